/*
 * IServiceReporter implementation with only an empty constructor, handed to DataSender by
 * DataSenderReporter.
 */
package app.reporter;

import com.yandex.metrica.rtm.client.IServiceReporter;

public final class ServiceReporterStub implements IServiceReporter {

    public ServiceReporterStub() {
    }
}
