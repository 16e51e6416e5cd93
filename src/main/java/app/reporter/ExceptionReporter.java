/*
 * Contract for reporting a failure with an optional message; both arguments may be null.
 */
package app.reporter;

import androidx.annotation.Nullable;

public interface ExceptionReporter {
    void reportException(@Nullable String msg, @Nullable Throwable exception);
}
