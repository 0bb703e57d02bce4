// Stand-in for Unity's AndroidJavaRunnable proxy: a Kotlin function handed to Java as a Runnable.
package unnamed;

public class ObjectProxy implements Runnable {
    public Object function;

    public ObjectProxy() {
    }

    public ObjectProxy(Object p0, byte p1) {
        function = p0;
    }

    @Override
    public void run() {
        ((kotlin.jvm.functions.Function0) function).invoke();
    }
}
