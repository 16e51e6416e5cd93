/*
 * Reports exceptions through an ExceptionProcessor that the constructor builds from the context
 * and a PayloadSerializer. reportException passes the message and throwable straight on, and any
 * Throwable raised while reporting is caught so the caller never sees it.
 */
package app.reporter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.rtm.client.ExceptionProcessor;

public final class ExceptionReporterImpl implements ExceptionReporter {

    @NonNull
    public final ExceptionProcessor processor;

    public ExceptionReporterImpl(@NonNull ReporterComponent reporterComponent,
                                 @NonNull Context context) {
        processor = new ExceptionProcessor(context, new PayloadSerializer());
    }

    @Override
    public final void reportException(@Nullable String msg, @Nullable Throwable exception) {
        try {
            processor.onException(msg, exception);
        } catch (Throwable ignore) {
            // Failures while reporting are ignored.
        }
    }
}
