/*
 * Reflection bridge that finds classes, fields and methods by name and invokes them, caching class
 * and method lookups in concurrent maps. callMethod unwraps each argument and builds a cache key
 * from the receiver class, the static flag, the method name and the argument runtime types. It
 * then looks for a match first among public methods and then among declared methods up the
 * superclass chain. A found method is swapped for a public equivalent on a public type when one
 * exists, otherwise made accessible, and then cached. Arguments are coerced to numeric parameter
 * types before the call, and callee failures surface as AndroidJavaException.
 */
package unnamed;

import dranonor.engine.AndroidJavaException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Reflect {
   /**
    * Keyed by the class name exactly as passed to findClass, slashes included.
    */
   public static final ConcurrentHashMap classCache = new ConcurrentHashMap();
   /**
    * Keyed by the strings callMethod builds; each value is the Method that is actually invoked.
    */
   public static final ConcurrentHashMap methodCache = new ConcurrentHashMap();
   public static final ConcurrentHashMap fieldCache = new ConcurrentHashMap();
   public static final Object LOCK = new Object();

   // Invokes the method; a failure inside the callee is logged and reported, and null is returned.
   public static Object invokeMethod(Method method, Object thisObj, Object[] args) {
      try {
         try {
            // The arguments are copied, so the callee cannot change the caller's array through
            // varargs.
            return method.invoke(thisObj, Arrays.copyOf(args, args.length));
         } catch (InvocationTargetException e) {
            // The callee's own exception is logged instead of the reflective wrapper whenever the
            // wrapper carries one.
            Throwable ex = e;
            Throwable cause = e.getTargetException();
            if (cause != null) {
               ex = cause;
            }

            String msg = String.valueOf(ex);
            String stackTrace = ThrowableUtils.stackTraceString(ex);
            LogLevel type = LogLevel.Exception;
            ChainUtils.logSink.invoke(type, msg);
            ActionCallback reporter = DebugLogHolder.logHandler;
            // The report handler is optional; without it the failure is only sent to logSink.
            if (reporter != null) {
               reporter.report(msg, stackTrace, type);
            }
            return null;
         }
      } catch (Throwable t) {
         // Other throwables, such as IllegalAccessException, are rethrown as they are, without
         // wrapping and without being declared.
         throw sneakyThrow(t);
      }
   }

   /**
    * Slashes become dots before loading, so "java/lang/String" loads java.lang.String. The cache
    * uses the original name, so "a/B" and "a.B" are cached separately.
    */
   public static Class findClass(String className) {
      Object cached = classCache.get(className);
      if (cached == null) {
         try {
            String binaryName = className.replace('/', '.');
            cached = Class.forName(binaryName);
         } catch (ClassNotFoundException e) {
            // A missing class is reported with the name as passed, not the dotted form.
            throw new AndroidJavaException("java.lang.ClassNotFoundException: " + className, e);
         }

         // If two threads load the same name at once, putIfAbsent keeps the first stored Class and
         // both callers return it.
         Object previous = classCache.putIfAbsent(className, cached);
         if (previous != null) {
            cached = previous;
         }
      }

      return (Class) cached;
   }

   static final void coerceArgumentsUnused() {
   }

   /**
    * Converts arguments in place to the Number type of their parameter: long or Long, float or
    * Float, double or Double, int or Integer. For example, an Integer 5 bound to a long parameter
    * becomes Long 5. Null arguments and other parameter types are left alone. args must be at
    * least as long as params, and a non-Number argument for a numeric parameter throws
    * ClassCastException.
    */
   public static void coerceArguments(Class[] params, Object[] args) {
      int count = params.length;

      for (int i = 0; i < count; ++i) {
         Object arg = args[i];
         if (arg != null) {
            Class param = params[i];
            Object coerced;
            if (!CameraAccess.areEqual(param, Long.TYPE) && !CameraAccess.areEqual(param, Long.class)) {
               if (!CameraAccess.areEqual(param, Float.TYPE) && !CameraAccess.areEqual(param, Float.class)) {
                  if (!CameraAccess.areEqual(param, Double.TYPE) && !CameraAccess.areEqual(param, Double.class)) {
                     coerced = arg;
                     if (CameraAccess.areEqual(param, Integer.TYPE) || CameraAccess.areEqual(param, Integer.class)) {
                        coerced = ((Number) arg).intValue();
                     }
                  } else {
                     coerced = ((Number) arg).doubleValue();
                  }
               } else {
                  coerced = ((Number) arg).floatValue();
               }
            } else {
               coerced = ((Number) arg).longValue();
            }

            args[i] = coerced;
         }
      }

   }

   public static Object wrap(Class type, Object value) {
      return wrapValue(type, value);
   }

   public static Object invokeMethod(Class targetClass, Object thisObj, String methodName, Object[] args) {
      return callMethod(targetClass, thisObj, methodName, args);
   }

   /**
    * Null stays null. When ObjectKey is requested, an existing ObjectKey is reused or the value is
    * wrapped in a new one. When ClassHandle is requested, the value must be a Class and is
    * resolved again through findClass by its name. Any other type returns the value unchanged.
    */
   public static Object wrapValue(Class type, Object value) {
      if (value == null) {
         return null;
      } else if (type.equals(ObjectKey.class)) {
         ObjectKey key;
         if (value instanceof ObjectKey) {
            key = (ObjectKey) value;
         } else {
            key = null;
         }

         return key != null ? key : new ObjectKey(value);
      } else {
         return type.equals(ClassHandle.class) ? new ClassHandle(findClass(((Class) value).getName())) : value;
      }
   }

   /**
    * Searches the class and then each superclass, so a subclass field shadows one of the same name
    * higher up; interfaces are not searched. The field found is made accessible before it is
    * returned.
    */
   public static Field findField(Class clazz, String name) {
      for (Class cls = clazz; cls != null; cls = cls.getSuperclass()) {
         Field field;
         try {
            field = cls.getDeclaredField(name);
         } catch (NoSuchFieldException e) {
            continue;
         }

         field.setAccessible(true);
         return field;
      }

      throw new AndroidJavaException(TextUtil.concat("java.lang.NoSuchFieldError: ", clazz.getName(), ".", name), null);
   }

   public static Object callMethod(Class targetClass, Object thisObj, String methodName, Object[] args) {
      try {
         int argCount = args.length;
         Object[] argArray = new Object[argCount];

         for (int i = 0; i < argCount; ++i) {
            // ObjectKey and proxy-provider wrappers are stripped before matching, so the cache key
            // and the overload choice use the real argument types.
            argArray[i] = unwrapArgument(args[i]);
         }

         boolean isStatic;
         Class targetClassToUse;
         // With a receiver, its runtime class is searched as an instance call; targetClass is used
         // only for static calls and for the not-found message.
         if (thisObj != null) {
            targetClassToUse = thisObj.getClass();
            isStatic = false;
         } else {
            targetClassToUse = targetClass;
            isStatic = true;
         }

         // Cache key: class#static#name|argType|argType...
         StringBuilder keyBuilder = new StringBuilder(targetClassToUse.getName());
         keyBuilder.append('#');
         keyBuilder.append(isStatic);
         keyBuilder.append('#');
         keyBuilder.append(methodName);

         for (int i = 0; i < argCount; ++i) {
            Object val = argArray[i];
            keyBuilder.append('|');
            keyBuilder.append(val != null ? val.getClass().getName() : "null");
         }

         // For an instance call of foo on a String with one Integer, the key is
         // java.lang.String#false#foo|java.lang.Integer. A null argument adds "null", so calls
         // with null and non-null arguments are cached separately.
         String key = keyBuilder.toString();
         ConcurrentHashMap cache = methodCache;
         Method methodToReflect = (Method) cache.get(key);
         if (methodToReflect == null) {
            // getMethods includes inherited public methods in no fixed order, so with several
            // matching overloads the first one listed wins.
            Method[] publicMethods = targetClassToUse.getMethods();

            for (int i = 0; i < publicMethods.length; ++i) {
               Method m = publicMethods[i];
               if (matchesMethod(m, isStatic, methodName, argArray)) {
                  methodToReflect = m;
                  break;
               }
            }

            if (methodToReflect == null) {
               // The fallback also finds non-public methods, walking from the receiver class up to
               // Object until a match is found.
               for (Class cls = targetClassToUse; cls != null && methodToReflect == null; cls = cls.getSuperclass()) {
                  Method[] declaredMethods = cls.getDeclaredMethods();

                  for (int i = 0; i < declaredMethods.length; ++i) {
                     Method m = declaredMethods[i];
                     if (matchesMethod(m, isStatic, methodName, argArray)) {
                        methodToReflect = m;
                        break;
                     }
                  }
               }
            }

            if (methodToReflect != null) {
               Method callable;
               // A public method on a public class is invoked directly. Otherwise the same
               // signature is looked for on a public supertype or interface, so invoke works
               // without setAccessible.
               if (Modifier.isPublic(methodToReflect.getModifiers()) && Modifier.isPublic(methodToReflect.getDeclaringClass().getModifiers())) {
                  callable = methodToReflect;
               } else {
                  callable = findPublicMethod(new HashSet(), methodToReflect, methodToReflect.getDeclaringClass());
               }

               // If no public route exists, the private or package method itself is opened with
               // setAccessible.
               if (callable == null) {
                  methodToReflect.setAccessible(true);
                  callable = methodToReflect;
               }

               methodToReflect = callable;
               // Only successful lookups are cached, so a missing method is searched for again on
               // every call.
               cache.put(key, callable);
            }
         }

         if (methodToReflect == null) {
            // The message names the class, the method and the argument count, because no
            // type-exact match could be reported.
            String message = TextUtil.appendToString(argCount, " argument(s)",
                    StringBuilders.of("java.lang.NoSuchMethodError: ", targetClass.getName(), ".", methodName, " with "));
            throw new AndroidJavaException(message, null);
         }

         try {
            // Coercion runs after matching because matchesMethod accepts widenings; for example,
            // an Integer matched to a Long parameter must be converted to a Long before invoke.
            coerceArguments(methodToReflect.getParameterTypes(), argArray);
            return methodToReflect.invoke(thisObj, Arrays.copyOf(argArray, argCount));
         } catch (InvocationTargetException e) {
            Throwable ex = e;
            Throwable cause = e.getTargetException();
            if (cause != null) {
               ex = cause;
            }

            // The callee exception's class name and message become the message of the
            // AndroidJavaException, with that exception as its cause.
            String msg = new StringBuilder(ex.getClass().getName()).append(": ").append(ex.getMessage()).toString();
            ThrowableUtils.stackTraceString(ex);
            throw new AndroidJavaException(msg, ex);
         }
      } catch (Throwable t) {
         // Checked reflection exceptions such as IllegalAccessException escape unchecked and
         // unwrapped.
         throw sneakyThrow(t);
      }
   }

   // Accepts boxed arguments for primitive parameters and a few numeric widenings.
   public static boolean matchesMethod(Method method, boolean staticCall, String methodName, Object[] argArray) {
      // Name, parameter count and static flag must all match before any argument is checked.
      if (CameraAccess.areEqual(method.getName(), methodName) && method.getParameterTypes().length == argArray.length && Modifier.isStatic(method.getModifiers()) == staticCall) {
         Class[] parameterTypes = method.getParameterTypes();
         int count = parameterTypes.length;

         for (int index = 0; index < count; ++index) {
            Class parameterType = parameterTypes[index];
            Object argument = argArray[index];
            // A null argument rules out only primitive parameters; any reference parameter accepts
            // it.
            if (argument == null) {
               if (parameterType.isPrimitive()) {
                  return false;
               }
            } else {
               Class type = parameterType;
               // A primitive parameter is checked against its wrapper class, so a boxed Integer
               // matches an int parameter.
               if (parameterType.isPrimitive()) {
                  if (parameterType.equals(Integer.TYPE)) {
                     type = Integer.class;
                  } else if (parameterType.equals(Long.TYPE)) {
                     type = Long.class;
                  } else if (parameterType.equals(Boolean.TYPE)) {
                     type = Boolean.class;
                  } else if (parameterType.equals(Float.TYPE)) {
                     type = Float.class;
                  } else if (parameterType.equals(Double.TYPE)) {
                     type = Double.class;
                  } else if (parameterType.equals(Short.TYPE)) {
                     type = Short.class;
                  } else if (parameterType.equals(Byte.TYPE)) {
                     type = Byte.class;
                  } else if (parameterType.equals(Character.TYPE)) {
                     type = Character.class;
                  } else {
                     type = parameterType;
                  }
               }

               // Besides exact instances, these widenings are accepted: long or Long from Integer,
               // Short or Byte; float or Float from Integer or Double; double or Double from
               // Integer, Float or Long; int or Integer from Short or Byte. Boolean and char
               // parameters accept only their own wrapper. For example, a Double matches a float
               // parameter, while a Long does not match an int parameter.
               if (!type.isInstance(argument) && (!parameterType.equals(Long.TYPE) && !parameterType.equals(Long.class)
                       ? !parameterType.equals(Float.TYPE) && !parameterType.equals(Float.class)
                       ? !parameterType.equals(Double.TYPE) && !parameterType.equals(Double.class)
                       ? !parameterType.equals(Integer.TYPE) && !parameterType.equals(Integer.class) || !(argument instanceof Short) && !(argument instanceof Byte)
                       : !(argument instanceof Integer) && !(argument instanceof Float) && !(argument instanceof Long)
                       : !(argument instanceof Integer) && !(argument instanceof Double)
                       : !(argument instanceof Integer) && !(argument instanceof Short) && !(argument instanceof Byte))) {
                  return false;
               }
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Depth-first search that tries the type itself when it is public, then each interface, then
    * the superclass. The visited set stops interfaces reached by several routes from being
    * searched twice. It returns the first public declaration with the same name and parameter
    * types, or null when there is none.
    */
   public static final Method findPublicMethod(HashSet visited, Method method, Class type) {
      if (type != null && visited.add(type)) {
         if (Modifier.isPublic(type.getModifiers())) {
            try {
               Class[] parameterTypes = method.getParameterTypes();
               return type.getMethod(method.getName(), Arrays.copyOf(parameterTypes, parameterTypes.length));
            } catch (NoSuchMethodException e) {
               // not declared publicly here; keep searching interfaces and superclasses
            }
         }

         Class[] interfaces = type.getInterfaces();

         for (int i = 0; i < interfaces.length; ++i) {
            Method found = findPublicMethod(visited, method, interfaces[i]);
            if (found != null) {
               return found;
            }
         }

         return findPublicMethod(visited, method, type.getSuperclass());
      } else {
         return null;
      }
   }

   /**
    * Checks are made in order, so an argument that is both an ObjectKey and a ProxyProvider is
    * unwrapped as an ObjectKey. A zero-arity function is wrapped in an ObjectProxy.
    */
   public static Object unwrapArgument(Object argument) {
      if (argument instanceof ObjectKey) {
         return ((ObjectKey) argument).target;
      } else if (argument instanceof ProxyProvider) {
         return ((ProxyProvider) argument).getProxy();
      } else if (SharedHelpers.isFunctionOfArity(0, argument)) {
         return new ObjectProxy(argument, (byte) 0);
      } else {
         return argument;
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
