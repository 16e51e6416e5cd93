package app.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

/**
 * What differs by runtime: default interface methods, and where callbacks are delivered.
 */
public final class Platform {
    public static final Platform INSTANCE = new Platform();

    public boolean isDefaultMethod(Method method) {
        return method.isDefault();
    }

    /** Runs the interface's own body of a default method on the proxy. */
    public Object invokeDefaultMethod(Method method, Class declaringClass, Object proxy, Object[] args)
            throws Throwable {
        // The default body is called directly, not back through the proxy, so it does not recurse.
        return InvocationHandler.invokeDefault(proxy, method, args);
    }

    /** Callbacks go to the main thread. */
    public Executor defaultCallbackExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Each task is posted to the main looper and runs after the current main-thread work,
        // never inline.
        return handler::post;
    }
}
