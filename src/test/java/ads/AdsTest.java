/*
 * Drives the app's banner, interstitial and app-open ad code under Robolectric, with the ad
 * managers' static fields reset before each test because they outlive it. Helpers switch the
 * reported network off and on, run or advance the main looper where the ad callbacks are posted,
 * and send the process lifecycle to the background and back. The banner helper reads each AdView's
 * unit id by reflection, so the distinct ids set in setUp show which unit a screen ended up with.
 */
package ads;

import static ads.InterstitialAdManager.*;
import static naveen.international.calendar.Ads.Cal_App_Open_Ads.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import naveen.international.calendar.Ads.Cal_App_Open_Ads;
import naveen.international.calendar.All_Act.Cal_Detail_Holiday_Act;
import naveen.international.calendar.All_Act.Cal_Home_Act;
import naveen.international.calendar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Banners, interstitial counting/cooldown/limit and the app-open ad, through the app's ad code. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The network info reported at the start, captured on the first network call so network(true)
     * can put it back.
     */
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        // The process lifecycle outlives a test: drop the app-open observers earlier tests' homes left on it.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Reads LifecycleRegistry's private observer map by name; getDeclaredField throws if the
        // field isn't there.
        Field observers = LifecycleRegistry.class.getDeclaredField("observerMap");
        observers.setAccessible(true);
        // Gathered first and removed after the loop, so the map isn't changed while it is being
        // walked.
        List<LifecycleObserver> stale = new ArrayList<>();
        for (Map.Entry<LifecycleObserver, ?> entry : (Iterable<Map.Entry<LifecycleObserver, ?>>) observers.get(process)) {
            if (entry.getKey() instanceof Cal_App_Open_Ads) {
                stale.add(entry.getKey());
            }
        }
        stale.forEach(process::removeObserver);
        // A fresh process's ad state (statics outlive a test); distinct unit ids.
        showCount = clickCount = 0;
        // The interstitial test relies on these values: a show needs more than 2 counted clicks,
        // and waits of cooldownMillis + 100 ms outlast the cooldown.
        showLimit = 50;
        clickThreshold = 2;
        cooldownMillis = 3000;
        interstitialAd = null;
        loadFailed = retryScheduled = cooldownActive = firstShown = false;
        BannerAdManager.bannerLoaded = BannerAdManager.bannerRequesting = BannerAdManager.bannerPending = false;
        BannerAdManager.instance = new BannerAdManager(app);
        // Each banner unit has its own id so banner() tells them apart: the home screen, the
        // detail screen, the fallback after a failed load, and the unit loaded on a banner click.
        BannerAdManager.bannerUnitD = "home";
        BannerAdManager.bannerUnitPrimary = "primary";
        BannerAdManager.bannerUnitFallback = "fallback";
        BannerAdManager.bannerUnitClick = "click";
        appOpenAd = null;
        isShowingAd = false;
        hasRetriedLoad = false;
        // Runs the androidx startup initializers as an app launch would.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The home screen is built with both calendar permissions already granted.
        shadowOf(app).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
    }

    private void network(boolean on) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        online = online == null ? cm.getActiveNetworkInfo() : online;
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(on ? online : null);
    }

    private static void idle() {
        // Runs every main-looper task that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void after(long millis) {
        // Moves the looper clock forward so delayed tasks, such as the end of the cooldown, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void backToForeground() {
        // ON_STOP then ON_START mimics leaving the app and returning, the moment the app-open ad
        // is tried.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    private static String unit(View adView) throws Exception {
        Field f = AdView.class.getDeclaredField("adUnitId");
        f.setAccessible(true);
        return (String) f.get(adView);
    }

    private static String banner(Activity screen) throws Exception {
        LinearLayout box = screen.findViewById(R.id.ll_banner);
        // Gives, for example, "home |" for a loaded home banner and "fallback |Loading Ad..."
        // while the fallback unit is still waiting.
        StringBuilder units = new StringBuilder();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof AdView) {
                units.append(unit(box.getChildAt(i))).append(' ');
            }
        }
        return units + "|" + ((TextView) screen.findViewById(R.id.banner_txt)).getText();
    }

    private static Cal_Home_Act home() {
        Cal_Home_Act home = Robolectric.buildActivity(Cal_Home_Act.class).setup().get();
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        // The process is moved to STARTED once, so later backToForeground calls start from a
        // foreground state.
        if (!process.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((LifecycleRegistry) process).handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        idle();
        return home;
    }

    private static Cal_Detail_Holiday_Act holiday() {
        Intent intent = new Intent().putExtra("title", "New Year").putExtra("description", "First day");
        Cal_Detail_Holiday_Act detail = Robolectric.buildActivity(Cal_Detail_Holiday_Act.class, intent).setup().get();
        idle();
        return detail;
    }

    @Test
    public void onlineTheAppShowsItsBannersExitInterstitialAndAppOpenAd() throws Exception {
        Cal_Home_Act home = home();
        assertEquals("home |", banner(home));
        // The one shared banner view is the one placed in the home screen's layout.
        assertSame(BannerAdManager.instance.bannerView, home.adLayout.getChildAt(0));
        assertTrue(BannerAdManager.bannerLoaded);
        AppOpenAd loaded = appOpenAd;
        assertNotNull(loaded);

        // Returning to the foreground shows the app-open ad loaded during home().
        backToForeground();
        idle();
        // Shown, then dismissed: AppOpenAdCallback dropped it and loaded the next one.
        assertNotSame(loaded, appOpenAd);
        assertNotNull(appOpenAd);
        assertFalse(isShowingAd);

        home.onBackPressed(); // to the event list
        home.onBackPressed(); // exit interstitial, then the exit dialog
        idle();
        assertTrue(home.exitDialog.isShowing());
        // The holiday detail screen loads the primary unit.
        assertEquals("primary |", banner(holiday()));
    }

    @Test
    public void offlineBannersRetryOnceWithTheFallbackUnitAndAClickReloadsOnline() throws Exception {
        network(false);
        // Kept as a controller so it can be paused and resumed once the network is back.
        ActivityController<Cal_Home_Act> first = Robolectric.buildActivity(Cal_Home_Act.class).setup();
        assertEquals("fallback |Loading Ad...", banner(home()));
        assertEquals("fallback", unit(BannerAdManager.instance.bannerView));
        assertFalse(BannerAdManager.bannerLoaded);
        assertEquals("fallback |Loading Ad...", banner(holiday()));
        // The app-open load failed offline, and hasRetriedLoad records that its retry was made.
        assertTrue(appOpenAd == null && hasRetriedLoad);

        network(true);
        first.pause().resume(); // both units failed: a later load still runs
        idle();
        assertTrue(BannerAdManager.bannerLoaded);
        Cal_Home_Act home = home();
        AdView shown = BannerAdManager.instance.bannerView;
        assertSame(shown, home.adLayout.getChildAt(0));
        // A banner click swaps in the click unit, replacing the old view rather than adding a
        // second one.
        shown.performClick();
        idle();
        assertEquals("click", unit(home.adLayout.getChildAt(0)));
        assertEquals(1, home.adLayout.getChildCount());
    }

    @Test
    public void interstitialFirstClickShowsThenThresholdCooldownAndLimitRule() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        requestInterstitial(screen);
        idle();
        InterstitialAd first = interstitialAd;
        // The very first click shows at once, without reaching the threshold, and starts the
        // cooldown.
        handleClick(screen, "t");
        idle();
        assertTrue(firstShown && cooldownActive);
        assertEquals(1, showCount);
        assertNotSame(first, interstitialAd); // the next one was preloaded while it showed

        for (int i = 0; i < 3; i++) {
            handleClick(screen, "t"); // counted, but the cooldown refuses
        }
        idle();
        assertEquals(1, showCount);
        assertEquals(3, clickCount);
        after(cooldownMillis + 100);
        assertFalse(cooldownActive);
        // The 3 clicks counted during the cooldown plus this one make 4, above the threshold of 2,
        // so it shows and the count resets to 0.
        handleClick(screen, "t"); // 4 > 2
        idle();
        assertEquals(2, showCount);
        assertEquals(0, clickCount);

        after(cooldownMillis + 100);
        handleClick(screen, "t");
        handleClick(screen, "t");
        idle();
        assertEquals(2, showCount); // 2 clicks do not pass a threshold of 2
        showLimit = 3;
        InterstitialAd third = interstitialAd;
        // The third click of this round passes the threshold, and showCount reaches showLimit 3.
        handleClick(screen, "t");
        idle();
        assertEquals(3, showCount);
        assertSame(third, interstitialAd); // the show reaching the limit preloads nothing
        after(cooldownMillis + 100);
        for (int i = 0; i < 5; i++) {
            handleClick(screen, "t");
        }
        idle();
        // At the limit nothing more shows, and clicks are no longer counted.
        assertEquals(3, showCount);
        assertEquals(0, clickCount);
    }

    @Test
    public void failedInterstitialLoadIsRequestedAgainOnAClickOnline() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        network(false);
        requestInterstitial(screen);
        idle(); // the fallback unit fails too and ends quietly
        assertTrue(loadFailed && retryScheduled);
        assertNull(interstitialAd);

        network(true);
        handleClick(screen, "t"); // no ad to show: asks for one
        idle();
        // The new request cleared loadFailed and this time succeeded.
        assertFalse(loadFailed);
        assertNotNull(interstitialAd);
        assertEquals(0, showCount);
    }

    @Test
    public void appOpenAdWaitsWhileAnotherFullScreenAdShows() {
        Cal_Home_Act home = home();
        AppOpenAd loaded = appOpenAd;
        requestInterstitial(home);
        idle();
        // The interstitial is now on screen, so the shared isShowingAd flag is set.
        handleClick(home, "t");
        assertTrue(isShowingAd);
        backToForeground();
        idle();
        assertEquals(1, showCount);
        // It was not shown while the interstitial was up: the same ad is still held.
        assertSame(loaded, appOpenAd);
        assertFalse(isShowingAd);

        // With nothing else on screen, this return shows it and a new one is loaded.
        backToForeground();
        idle();
        assertNotSame(loaded, appOpenAd);
    }
}
