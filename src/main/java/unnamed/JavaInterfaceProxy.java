/*
 * Routes calls on a dynamic proxy of a named interface to same-named public methods of the
 * subclass, found by reflection on each call. getProxy builds the proxy once under the lock and
 * reuses it.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Implements a Java interface named at run time (e.g. a Play services listener): calls on the
 * proxy go to the subclass's public method of the same name and arity, with object arguments
 * wrapped in ObjectKey.
 */
public abstract class JavaInterfaceProxy extends ProxyProvider implements InvocationHandler {
    public final String interfaceName;
    private Object proxy;

    public JavaInterfaceProxy(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    /** The proxy object implementing the interface (made on first use). */
    @Override
    public final synchronized Object getProxy() {
        if (proxy == null) {
            Class<?> type = Reflect.findClass(interfaceName);
            proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
        }
        return proxy;
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString reach the handler too; they are answered here by identity
        // and a fixed label, not forwarded.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals": return self == args[0];
                case "hashCode": return System.identityHashCode(self);
                default: return "JavaInterfaceProxy(" + interfaceName + ")";
            }
        }
        int n = args == null ? 0 : args.length;
        for (Method m : getClass().getMethods()) {
            // Matching looks at name and argument count only, and getMethods has no fixed order,
            // so two overloads of equal arity are ambiguous.
            if (!m.getName().equals(method.getName()) || m.getParameterCount() != n) continue;
            Object[] call = new Object[n];
            Class<?>[] types = m.getParameterTypes();
            for (int i = 0; i < n; i++) {
                Object a = args[i];
                // Wraps a non-null argument only when the parameter type is exactly ObjectKey and
                // the argument is not one already.
                call[i] = types[i] == ObjectKey.class && a != null && !(a instanceof ObjectKey) ? new ObjectKey(a) : a;
            }
            return m.invoke(this, call);
        }
        // No match returns null; for a primitive return type the proxy then throws
        // NullPointerException.
        return null;
    }
}
