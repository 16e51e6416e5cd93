/*
 * Picks one shared makeAccessible implementation when the class loads: the legacy subclass before
 * Java 9, the modern one from then on.
 */
package core.reflect;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;

public abstract class ReflectionAccess {
  public static final ReflectionAccess impl = JavaVersion.getMajorJavaVersion() < 9
      ? new ReflectionAccessLegacy()
      : new ReflectionAccessModern();

  public abstract void makeAccessible(AccessibleObject object);
}
