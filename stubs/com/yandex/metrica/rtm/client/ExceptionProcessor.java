// Stand-in for com.yandex.metrica.rtm.client.ExceptionProcessor of Yandex Metrica's rtm client: each exception is
// logged and reported as an event (YandexMetrica.reportEvent).
package com.yandex.metrica.rtm.client;

import android.content.Context;
import android.util.Log;

import com.yandex.metrica.YandexMetrica;

public final class ExceptionProcessor {
    /** The serializer shapes the real wire format, which the stand-in does not send. */
    public ExceptionProcessor(Context context, Object serializer) {
    }

    public void onException(String message, Throwable exception) {
        Log.e("YandexMetrica", "rtm exception: " + message, exception);
        YandexMetrica.reportEvent("rtm_exception: " + message + ": " + exception);
    }
}
