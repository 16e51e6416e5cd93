package core.reflect;

import java.lang.reflect.AccessibleObject;

/** Before Java 9: setAccessible is always allowed. */
final class ReflectionAccessLegacy extends ReflectionAccess {
  @Override
  public void makeAccessible(AccessibleObject object) {
    // Under a security manager a SecurityException can still come from here, and it is passed on
    // unwrapped.
    object.setAccessible(true);
  }
}
