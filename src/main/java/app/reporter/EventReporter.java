/*
 * Sends event bundles through an EventToReporterProxy that the constructor builds once from the
 * context, the executor and two serializers. reportData forwards each bundle and catches any
 * Throwable, so a reporting failure never reaches the caller.
 */
package app.reporter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.metrica.rtm.service.EventToReporterProxy;

import java.util.concurrent.Executor;

public final class EventReporter implements BundleReporter {

    @NonNull
    public final EventToReporterProxy proxy;

    public EventReporter(@NonNull ReporterComponent reporterComponent,
                         @NonNull Context context,
                         @NonNull Executor executor,
                         @NonNull EventSettings settings) {
        // The component and settings arguments are not read here.
        proxy = new EventToReporterProxy(new PayloadSerializer(), context, executor,
                new EventDataSerializer());
    }

    @Override
    public final void reportData(@NonNull Bundle bundle) {
        try {
            proxy.reportData(bundle);
        } catch (Throwable ignore) {
            // Failures while reporting are ignored.
        }
    }
}
