/*
 * Checks that ReflectionAccess.impl is the legacy variant when Gson's JavaVersion reports a major
 * version below 9, and the modern one otherwise. It also checks that each variant's makeAccessible
 * lets a private field of a private nested class be read and written.
 */
package core.reflect;

import static org.junit.Assert.assertEquals;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.Field;

import org.junit.Test;

/** The reflection access variant follows the Java version and opens private members. */
public class ReflectionAccessTest {
    @SuppressWarnings("unused")
    private static final class Holder {
        /**
         * Starts at 41, so a successful read-increment-write yields 42.
         */
        private int secret = 41;
    }

    @Test
    public void variantFollowsTheJavaMajorVersion() {
        Class<?> expected = JavaVersion.getMajorJavaVersion() < 9 ? ReflectionAccessLegacy.class : ReflectionAccessModern.class;
        assertEquals(expected, ReflectionAccess.impl.getClass());
    }

    @Test
    public void bothVariantsMakeAPrivateFieldUsable() throws Exception {
        // Field and Holder are taken anew on each pass, so each variant starts from 41.
        for (ReflectionAccess access : new ReflectionAccess[]{new ReflectionAccessLegacy(), new ReflectionAccessModern()}) {
            Field field = Holder.class.getDeclaredField("secret");
            access.makeAccessible(field);
            Holder holder = new Holder();
            field.setInt(holder, field.getInt(holder) + 1);
            assertEquals(42, holder.secret);
        }
    }
}
