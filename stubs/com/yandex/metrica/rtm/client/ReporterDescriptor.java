// Stand-in for com.yandex.metrica.rtm.client.ReporterDescriptor of Yandex Metrica's rtm client: API key and log flag.
package com.yandex.metrica.rtm.client;

public final class ReporterDescriptor {
    public final String apiKey;
    public final boolean logsEnabled;

    public ReporterDescriptor(String apiKey, boolean logsEnabled) {
        this.apiKey = apiKey;
        this.logsEnabled = logsEnabled;
    }
}
