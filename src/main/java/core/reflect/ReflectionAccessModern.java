package core.reflect;

import com.google.gson.JsonIOException;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

/**
 * Java 9 and later, where modules may refuse setAccessible: first sets AccessibleObject's
 * override flag through sun.misc.Unsafe, and only when that is not possible calls setAccessible.
 */
final class ReflectionAccessModern extends ReflectionAccess {
  private static final Object UNSAFE = loadUnsafe();
  private static final Field OVERRIDE_FIELD = loadOverrideField();

  private static Object loadUnsafe() {
    try {
      Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
      Field field = unsafeClass.getDeclaredField("theUnsafe");
      field.setAccessible(true);
      return field.get(null);
    } catch (Exception e) {
      return null;
    }
  }

  private static Field loadOverrideField() {
    try {
      return AccessibleObject.class.getDeclaredField("override");
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public void makeAccessible(AccessibleObject object) {
    if (setOverrideWithUnsafe(object)) {
      return;
    }
    try {
      object.setAccessible(true);
    } catch (SecurityException e) {
      throw new JsonIOException("Cannot make " + object + " accessible: neither sun.misc.Unsafe nor setAccessible works", e);
    }
  }

  private static boolean setOverrideWithUnsafe(AccessibleObject object) {
    if (UNSAFE == null || OVERRIDE_FIELD == null) {
      return false;
    }
    try {
      Class<?> unsafeClass = UNSAFE.getClass();
      long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class).invoke(UNSAFE, OVERRIDE_FIELD);
      unsafeClass.getMethod("putBoolean", Object.class, long.class, boolean.class).invoke(UNSAFE, object, offset, true);
      return true;
    } catch (Exception e) {
      return false;
    }
  }
}
