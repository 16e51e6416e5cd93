// Stand-in for com.yandex.metrica.rtm.client.DataSender of Yandex Metrica's rtm client: pairs a reporter with the
// descriptor it reports under (the app builds it and sends nothing through it).
package com.yandex.metrica.rtm.client;

public final class DataSender {
    public DataSender(IServiceReporter reporter, ReporterDescriptor descriptor) {
    }
}
