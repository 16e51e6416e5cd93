// Stand-in for com.yandex.metrica.YandexMetrica of Yandex Metrica (an analytics service, not rebuilt): keeps the
// activation and logs each reported event (what would be sent).
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class YandexMetrica {
    private static final String TAG = "YandexMetrica";
    private static volatile YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig yandexConfig) {
        // The real activate also starts sending collected data; this stub only keeps the config
        // and logs.
        config = yandexConfig;
        Log.i(TAG, "activated with API key " + yandexConfig.apiKey);
    }

    /** Reports each activity resume as an event "activity_resumed: <class name>". */
    public static void enableActivityAutoTracking(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                reportEvent("activity_resumed: " + activity.getClass().getName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void reportEvent(String eventName) {
        // The real call sends the event to the analytics service; here it only reaches logcat.
        Log.i(TAG, "event: " + eventName + (config == null ? " (not activated)" : ""));
    }
}
