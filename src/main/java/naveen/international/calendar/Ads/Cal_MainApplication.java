/*
 * Application subclass that sets up process-wide services once in onCreate. It publishes itself
 * and its context in static fields and creates the shared BannerAdManager if none exists. It then
 * obtains the Firebase Analytics instance read by the ad code and may force the English locale.
 * Next it installs secondary dex files when the VM lacks multidex support, and finally starts
 * Yandex Metrica and OneSignal. Other classes read these statics, so they are only set after
 * onCreate has run.
 */
package naveen.international.calendar.Ads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import ads.BannerAdManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import core.BackgroundExecutor;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

import multidex.MultiDexInstaller;

import utils.ToastUtils;

public class Cal_MainApplication extends Application {
     public static Cal_MainApplication instance;
    public static Context appContext;

     public String yandexApiKey = "YOUR_YANDEX_METRICA_API_KEY";
    /**
     * Stays null until onCreate. Cal_App_Open_Ads checks it for null before every event it logs.
     */
    public static FirebaseAnalytics firebaseAnalytics = null;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // The null check keeps an existing manager if one was created before this point.
        if (BannerAdManager.instance == null) {
            BannerAdManager.instance = new BannerAdManager(this);
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        SharedPreferences prefs = getSharedPreferences("CalenderPref", Context.MODE_PRIVATE);
        prefs.edit().commit();
        // Forces the English locale when the config asks for it, unless
        // BackgroundExecutor.isTiramisuPlus() is true.
        if (ToastUtils.getAppPrefs(this).getUseEnglish() && !BackgroundExecutor.isTiramisuPlus()) {
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            // Assigns the deprecated locale field on the current configuration, then pushes it
            // back through updateConfiguration with the current display metrics.
            config.locale = Locale.ENGLISH;
            Resources appResources = getResources();
            resources = getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            appResources.updateConfiguration(config, metrics);
        }
        HashSet installedApk = MultiDexInstaller.installedApk;
        Log.i("MultiDex", "Installing application");
        // Install secondary dex files unless the VM supports multidex natively.
        install: {
            // When the VM loads multiple dex files itself, the whole install block is skipped and
            // only a log line is written.
            if (MultiDexInstaller.vmMultidexCapable) {
                Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            } else {
                try {
                    ApplicationInfo applicationInfo;
                    try {
                        applicationInfo = getApplicationInfo();
                    } catch (RuntimeException e) {
                        Log.w("MultiDex",
                                "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                                e);
                        applicationInfo = null;
                    }
                    // A missing ApplicationInfo, as on a test context, leaves the block through
                    // break install without installing and without failing.
                    if (applicationInfo == null) {
                        Log.i("MultiDex",
                                "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                        break install;
                    }
                    MultiDexInstaller.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                } catch (Exception e) {
                    Log.e("MultiDex", "MultiDex installation failure", e);
                    throw new RuntimeException("MultiDex installation failed (" + e.getMessage()
                            + ").");
                }
                Log.i("MultiDex", "install done");
            }
        }
        // Yandex Metrica is activated with yandexApiKey, and automatic activity tracking is then
        // enabled through this Application.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(yandexApiKey).build();
        YandexMetrica.activate(getApplicationContext(),config);
        YandexMetrica.enableActivityAutoTracking(this);
        // The OneSignal log levels are set before initWithContext, and the app id is supplied
        // after initialization.
        OneSignal.logCatLevel = 7;
        OneSignal.visualLogLevel = 1;
        OneSignal.initWithContext(this);

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

    }

    /**
     * Returns the static set in onCreate, which is null before onCreate has run.
     */
    public static Cal_MainApplication getInstance(){
        return instance;
    }
}
