package core.reflect;

import com.google.gson.JsonIOException;

import java.lang.reflect.AccessibleObject;

/** Java 9 and later, where modules may refuse setAccessible: a refusal comes as JsonIOException. */
final class ReflectionAccessModern extends ReflectionAccess {
  @Override
  public void makeAccessible(AccessibleObject object) {
    try {
      object.setAccessible(true);
    } catch (RuntimeException e) {
      // Both refusals arrive as RuntimeExceptions, InaccessibleObjectException from the module
      // system and SecurityException. The original is kept as the cause.
      throw new JsonIOException("Cannot make " + object + " accessible", e);
    }
  }
}
