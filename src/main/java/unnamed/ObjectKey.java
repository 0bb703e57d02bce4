/*
 * Wraps an instance or a bare class for reflective calls through Reflect.callMethod, and serves as
 * a key. Two keys are equal when CameraAccess.areEqual holds for their targets and their classes
 * match. Keys built from a class have a null target, so hashCode and toString then fall back to
 * the class.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ObjectKey {
  public final Object target;
  
  public final Class targetClass;
  
  public ObjectKey(Object target) {
    this.target = target;
    this.targetClass = target.getClass();
  }
  
  public ObjectKey(Class targetClass) {
    this.target = null;
    this.targetClass = targetClass;
  }
  
  /**
   * Same call as call, but the result is dropped.
   */
  public final void invokeMethod(String methodName, Object... args) {
    ConcurrentHashMap cache = Reflect.classCache;
    Reflect.callMethod(this.targetClass, this.target, methodName, args);
  }
  
  public final Object call(String methodName, Object... args) {
    return Reflect.callMethod(this.targetClass, this.target, methodName, args);
  }
  
  @Override
  public final boolean equals(Object other) {
    if (other instanceof ObjectKey) {
      ObjectKey key = (ObjectKey)other;
      if (!CameraAccess.areEqual(key.target, this.target))
        return false; 
      if (key.targetClass.equals(this.targetClass))
        return true; 
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    Object object = this.target;
    return (object != null) ? object.hashCode() : this.targetClass.hashCode();
  }
  
  @Override
  public final String toString() {
    Object object = this.target;
    String text = (object != null) ? object.toString() : null;
    // Also falls back to the class name when the target's toString returns null.
    return (text != null) ? text : this.targetClass.getName();
  }
}
