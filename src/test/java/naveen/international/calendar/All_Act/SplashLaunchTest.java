/*
 * Robolectric tests of the launch path. The splash screen fetches ad config from a local
 * ConfigServer, whose address is passed through the "config.base.url" system property. It copies
 * values into static ad managers, holds an offline dialog until the network is back, and routes to
 * the country list, or to home once "s_country" is set. Because the config request finishes in
 * real time while Robolectric's clock is paused, the helpers mix real-time sleeps with main-looper
 * idling. Each setUp resets the loaders' statics, since they survive between tests.
 */
package naveen.international.calendar.All_Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.BannerAdManager;
import ads.InterstitialAdManager;
import ads.config.AdsLoader;
import configserver.ConfigServer;
import naveen.international.calendar.Ads.Cal_Splash_Open_Ads;
import naveen.international.calendar.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashLaunchTest {
    /**
     * Local config server on a free port, started before and stopped after each test.
     */
    private ConfigServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // A fresh process: the launch's statics as class loading sets them (Robolectric keeps them between tests).
        Cal_Splash_Act.splashShown = false;
        Cal_Splash_Act.networkDialogShowing = false;
        AdsLoader.adsApi = null;
        AdsLoader.timeoutRunnable = null;
        AdsLoader.elapsedTime = 0;
        AdsLoader.dataLoaded = false;
        AdsLoader.firstLaunch = true;
        Cal_Splash_Open_Ads.appOpenAd = null;
        Cal_Splash_Open_Ads.showing = Cal_Splash_Open_Ads.loading = Cal_Splash_Open_Ads.retried = false;
        Cal_Splash_Open_Ads.paused = Cal_Splash_Open_Ads.loadFailed = false;
        BannerAdManager.yesNoPrefA = BannerAdManager.ratingFlag = "no";
        // A fresh banner manager for the application, replacing one left from an earlier test.
        BannerAdManager.instance = new BannerAdManager(RuntimeEnvironment.getApplication());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Port 0 lets the OS choose a free port; baseUrl() reports it.
        server = ConfigServer.start(0);
        System.setProperty("config.base.url", server.baseUrl());
        // Registers the androidx Startup provider under the app's authority so its initializers
        // run, as on a real process start.
        Robolectric.setupContentProvider(InitializationProvider.class, "naveen.international.calendar.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so a URL changed inside a test cannot reach the next one.
        System.clearProperty("config.base.url");
    }

    @Test
    public void onlineAppliesTheServerConfigAndEndsOnTheCountryList() throws Exception {
        Cal_Splash_Act splash = launch();
        assertEquals(Cal_All_Countrys_Act.class.getName(), nextScreen(splash));
        // Unit IDs and the interstitial limit must equal the values for those keys in
        // ConfigServer.CONFIG_FILE.
        assertEquals(configValue("google_appopensplash"), BannerAdManager.appOpenUnitB);
        assertEquals(Integer.parseInt(configValue("ginter_max_inter_ads_show")), InterstitialAdManager.showLimit);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withCountriesSavedTheLaunchEndsOnHome() throws Exception {
        // With "s_country" true, routing skips the country list.
        prefs.edit().putBoolean("s_country", true).commit();
        assertEquals(Cal_Home_Act.class.getName(), nextScreen(launch()));
    }

    @Test
    public void offlineTheNetworkDialogStaysUntilTheNetworkIsBack() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept to restore the network later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the shadow reports offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Cal_Splash_Act splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && Cal_Splash_Act.networkDialogShowing);

        // The Wi-Fi button opens the system Wi-Fi settings for a result.
        dialog.findViewById(R.id.btnWifi).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
        // Still offline when DialogDismissListener checks again 3 s later: the dialog comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(dialog.isShowing());
        // Offline, no ads API is created; it stays null as setUp left it.
        assertNull(AdsLoader.adsApi);

        shadowOf(cm).setActiveNetworkInfo(online);
        // Returning from settings with the network back dismisses the dialog and resumes routing.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Cal_All_Countrys_Act.class.getName(), nextScreen(splash));
    }

    @Test
    public void closeOfflineShowsTheDialogAgainAndCloseOnlineGoesOnOnce() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Cal_Splash_Act splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnClose).performClick();
        waitFor(() -> AdsLoader.dataLoaded); // the countdown that Close resumes goes nowhere offline
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // The dialog is showing again and the splash has not routed.
        assertTrue(dialog.isShowing() && Cal_Splash_Act.networkDialogShowing && !Cal_Splash_Act.splashShown);

        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.btnClose).performClick();
        assertEquals(Cal_All_Countrys_Act.class.getName(), nextScreen(splash));
        // Idles past the splash delay plus the 3 s recheck so any delayed callback left over can
        // run; none may start a second screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashDelay + 3500));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void unansweredConfigTimesOutAndGoesOnWithStoredUnits() throws Exception {
        // "firsttime_load" set with a stored unit ID that the timed-out launch must fall back to.
        prefs.edit().putBoolean("firsttime_load", true).putString("google_appopensplash", "ca-app-pub-stored/7").commit();
        // A loopback socket that is never accepted: the connection is queued but no reply comes,
        // so the request hangs until the socket closes.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("config.base.url", "http://localhost:" + silent.getLocalPort() + "/");
            Cal_Splash_Act splash = launch();
            // Advancing the fake clock just past splashDelay runs out the loader's countdown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashDelay + 200));
            // The loader's elapsed count stops at 5 when the timeout fires.
            assertEquals(5, AdsLoader.elapsedTime);
            assertEquals("ca-app-pub-stored/7", BannerAdManager.appOpenUnitB);
            assertEquals(Cal_All_Countrys_Act.class.getName(), nextScreen(splash));
        }
        // The request then fails (socket closed): it must not route a second time.
        waitFor(() -> !AdsLoader.firstLaunch);
        // Checked on the application's shadow, so a start from any activity is caught.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aConfigCountThatIsNotANumberIsSkipped() {
        InterstitialAdManager.showLimit = 50;
        // Keys sit under data[0].config as key/value pairs; the empty value cannot be parsed as a
        // number.
        AdsLoader.parseAdConfig("{\"data\":[{\"config\":[{\"key\":\"ginter_max_inter_ads_show\",\"value\":\"\"}]}]}");
        // The unparsable count is skipped, leaving the earlier limit of 50.
        assertEquals(50, InterstitialAdManager.showLimit);
    }

    @Test
    public void theUpdateDialogShowsOnTheCurrentActivityAfterTheFirstIsGone() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        AdsLoader.currentActivity = first.get();
        AdsLoader.showUpdateDialog();
        // The first host is destroyed after showing the dialog; the second call must attach to the
        // live activity.
        first.destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        AdsLoader.currentActivity = second;
        AdsLoader.showUpdateDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().getOwnerActivity() == second);
    }

    @Test
    public void reopenedInALiveProcessGoesStraightOn() {
        // Stands in for a process whose first launch already routed on.
        Cal_Splash_Act.splashShown = true; // this process's first launch has routed on
        prefs.edit().putBoolean("s_country", true).commit();
        Cal_Splash_Act splash = launch();
        assertTrue(splash.isFinishing());
        // The reopen routes to home at once, without creating the ads API.
        assertNull(AdsLoader.adsApi);
        assertEquals(Cal_Home_Act.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private Cal_Splash_Act launch() {
        // setup() runs create, start and resume on the splash screen.
        Cal_Splash_Act splash = Robolectric.buildActivity(Cal_Splash_Act.class).setup().get();
        // ProcessLifecycleOwner stays bound to the first Application of this JVM: keep the process started.
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        // Sends ON_START only if the process lifecycle is not already started.
        if (!process.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((LifecycleRegistry) process).handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        return splash;
    }

    /** Waits (real time, fake clock held) for the config and the app-open ad, then for the routing. */
    private static String nextScreen(Activity splash) throws InterruptedException {
        // splashShown is set once routing is due.
        waitFor(() -> Cal_Splash_Act.splashShown);
        // 100 ms of fake time lets the posted start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Throws NullPointerException if no activity was started.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms sleep, about 10 s of real time; each round also runs ready
        // main-looper tasks without moving the fake clock.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with "timed out" if the condition is still false.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String configValue(String key) throws Exception {
        // Reads the JSON file named by ConfigServer.CONFIG_FILE, under data[0].config.
        JSONArray config = new JSONObject(new String(Files.readAllBytes(Paths.get(ConfigServer.CONFIG_FILE))))
                .getJSONArray("data").getJSONObject(0).getJSONArray("config");
        for (int i = 0; i < config.length(); i++) {
            if (config.getJSONObject(i).getString("key").equals(key)) {
                return config.getJSONObject(i).getString("value");
            }
        }
        // The missing key becomes the failure message.
        throw new AssertionError(key);
    }
}
