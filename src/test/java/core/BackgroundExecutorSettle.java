package core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Tests' wait: lets the background executor and then the main looper finish what they were given. */
public final class BackgroundExecutorSettle {
    private BackgroundExecutorSettle() {
    }

    public static void settle() throws InterruptedException {
        // Three rounds, so work that hops between the executor and the main looper is drained up
        // to three hops deep.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            BackgroundExecutor.execute(() -> {
                done.countDown();
                return null;
            });
            // The ten-second bound fails the test instead of hanging it.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
