// Stand-in for com.yandex.metrica.rtm.client.IServiceReporter of Yandex Metrica's rtm client: the reporter a
// DataSender sends through (the app's implementation adds nothing, so the stand-in has no abstract members).
package com.yandex.metrica.rtm.client;

public interface IServiceReporter {
}
