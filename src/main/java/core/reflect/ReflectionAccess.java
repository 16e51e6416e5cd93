package core.reflect;

import java.lang.reflect.AccessibleObject;

import z8.g_2;

public abstract class ReflectionAccess {
  /**
   * Chosen once when the class loads; a value below 9 selects the legacy variant.
   */
  public static final ReflectionAccess impl = g_2.a < 9
      ? new ReflectionAccessLegacy()
      : new ReflectionAccessModern();

  public abstract void makeAccessible(AccessibleObject object);
}
