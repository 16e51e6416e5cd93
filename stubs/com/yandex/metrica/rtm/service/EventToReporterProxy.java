// Stand-in for com.yandex.metrica.rtm.service.EventToReporterProxy of Yandex Metrica's rtm service: each data bundle
// is reported, on the given executor, as an event "rtm_event: {key=value, ...}" (YandexMetrica.reportEvent).
package com.yandex.metrica.rtm.service;

import android.content.Context;
import android.os.Bundle;

import com.yandex.metrica.YandexMetrica;

import java.util.TreeMap;
import java.util.concurrent.Executor;

public final class EventToReporterProxy {
    private final Executor executor;

    /** The serializers shape the real wire format, which the stand-in does not send. */
    public EventToReporterProxy(Object payloadSerializer, Context context, Executor executor, Object eventSerializer) {
        this.executor = executor;
    }

    public void reportData(Bundle bundle) {
        final TreeMap<String, Object> data = new TreeMap<>();
        for (String key : bundle.keySet()) {
            data.put(key, bundle.get(key));
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                YandexMetrica.reportEvent("rtm_event: " + data);
            }
        });
    }
}
