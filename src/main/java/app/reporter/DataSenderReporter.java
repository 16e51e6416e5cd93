/*
 * Constructing this target builds a DataSender from a new ServiceReporterStub and a
 * ReporterDescriptor holding the API key and logs flag; no field keeps that sender.
 */
package app.reporter;

import androidx.annotation.NonNull;

import com.yandex.metrica.rtm.client.DataSender;
import com.yandex.metrica.rtm.client.ReporterDescriptor;

public final class DataSenderReporter implements DataSenderTarget {

    public DataSenderReporter(@NonNull DataSenderConfig settings,
                              @NonNull String apiKey,
                              boolean logsEnabled) {
        new DataSender(new ServiceReporterStub(),
                new ReporterDescriptor(apiKey, logsEnabled));
    }
}
