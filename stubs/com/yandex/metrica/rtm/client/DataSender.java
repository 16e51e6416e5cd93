// Stand-in for com.yandex.metrica.rtm.client.DataSender of Yandex Metrica's rtm client: pairs a reporter with the
// descriptor it reports under.
package com.yandex.metrica.rtm.client;

public final class DataSender {
    public final IServiceReporter reporter;
    public final ReporterDescriptor descriptor;

    public DataSender(IServiceReporter reporter, ReporterDescriptor descriptor) {
        this.reporter = reporter;
        this.descriptor = descriptor;
    }
}
