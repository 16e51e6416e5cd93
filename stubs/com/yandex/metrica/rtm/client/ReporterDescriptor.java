// Stand-in for com.yandex.metrica.rtm.client.ReporterDescriptor of Yandex Metrica's rtm client: API key and log flag
// (only handed to DataSender).
package com.yandex.metrica.rtm.client;

public final class ReporterDescriptor {
    public ReporterDescriptor(String apiKey, boolean logsEnabled) {
    }
}
