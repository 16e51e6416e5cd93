package naveen.international.calendar.All_Act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import ads.config.AdsLoadCallback;
import ads.config.AdsLoader;
import ads.config.ConfigApi;
import ads.config.LoadTimeoutTask;

import app.calendar.handlers.CloseClickListener;
import app.calendar.handlers.DataOptionClickListener;
import app.calendar.handlers.DialogDismissListener;
import app.calendar.handlers.SettingsResultCallback;
import app.calendar.handlers.WifiOptionClickListener;
import app.net.Retrofit;

import http.RequestBodyContent;

import naveen.international.calendar.R;

/**
 * The launcher. Online, startSplashTimer fetches the ad config and starts the countdown
 * (AdsLoader); the app-open ad (Cal_Splash_Open_Ads) or FallbackLaunchTask then opens the next
 * screen. Offline, the network dialog stays until the network is back.
 */
public class Cal_Splash_Act extends AppCompatActivity {
    /** Request code kept in activityResultCode while a settings screen of the network dialog is open. */
    public static final int SETTINGS_REQUEST = 1001;

    /** Set once the launch has been routed on (or the app-open ad shown). */
    public static boolean splashShown = false;
    /**
     * Static, so it is shared by every splash instance in the process.
     */
    public static boolean networkDialogShowing = false;

    /**
     * -1 until a settings screen of the network dialog is opened.
     */
    public int activityResultCode = -1;
    public Dialog networkDialog;
    /** True while the dialog is dismissed by the splash itself, so DialogDismissListener stays out. */
    public boolean dialogDismissed = false;
    /** How long the launch waits for the ad config, in milliseconds. */
    public long splashDelay = 5000;
    /** Created by DialogDismissListener for the network re-check. */
    public Handler handler;
    public Runnable splashTimeout;
    public ActivityResultLauncher<Intent> settingsLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (splashShown) {
            // Reopened in a live process: config and app-open ad were had at its first launch.
            boolean saved = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("s_country", false);
            // A true "s_country" preference goes to Cal_Home_Act; otherwise the launch goes to
            // Cal_All_Countrys_Act.
            startActivity(new Intent(this, saved ? Cal_Home_Act.class : Cal_All_Countrys_Act.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        // Registered in onCreate, before the activity starts, as registerForActivityResult
        // requires.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SettingsResultCallback(this));
        if (isNetworkAvailable(this)) {
            startSplashTimer(splashDelay);
        } else {
            showNetworkDialog();
        }
    }

    /**
     * Starts the countdown (LoadTimeoutTask) and the ad-config request. The base URL is the system
     * property config.base.url, else the string resource config_base_url.
     */
    public void startSplashTimer(long delay) {
        // Starting the countdown means the network dialog is no longer up.
        networkDialogShowing = false;
        AdsLoader.currentActivity = this;
        // The config API is built once per process and reused by later launches.
        if (AdsLoader.adsApi == null) {
            String baseUrl = System.getProperty("config.base.url", getString(R.string.config_base_url));
            AdsLoader.adsApi = new Retrofit(baseUrl).create(ConfigApi.class);
        }
        // A pending timeout from an earlier start is removed, so only one countdown runs.
        if (AdsLoader.timeoutRunnable != null) {
            AdsLoader.mainHandler.removeCallbacks(AdsLoader.timeoutRunnable);
        }
        // The countdown restarts from 0. Its first tick is posted one second from now.
        AdsLoader.elapsedTime = 0;
        AdsLoader.timeoutRunnable = new LoadTimeoutTask(delay);
        AdsLoader.mainHandler.postDelayed(AdsLoader.timeoutRunnable, 1000);
        AdsLoader.adsApi.fetchConfig(RequestBodyContent.create("application/x-www-form-urlencoded",
                "package=" + getPackageName())).enqueue(new AdsLoadCallback());
    }

    public void showNetworkDialog() {
        // The dialog and its listeners are built once and reused each time it is shown.
        if (networkDialog == null) {
            networkDialog = new Dialog(this);
            networkDialog.setContentView(R.layout.dialog_network);
            networkDialog.findViewById(R.id.btnWifi).setOnClickListener(new WifiOptionClickListener(this));
            networkDialog.findViewById(R.id.btnData).setOnClickListener(new DataOptionClickListener(this));
            networkDialog.findViewById(R.id.btnClose).setOnClickListener(new CloseClickListener(this));
            networkDialog.setOnDismissListener(new DialogDismissListener(this));
        }
        networkDialogShowing = true;
        networkDialog.show();
    }

    /**
     * Closes the dialog. Online, without the re-check of DialogDismissListener: the caller goes on.
     * Offline, the listener checks again and shows the dialog again.
     */
    public void dismissNetworkDialog() {
        dialogDismissed = true;
        networkDialogShowing = false;
        if (!isNetworkAvailable(this)) {
            networkDialog.dismiss();
            return;
        }
        // Dialog calls its dismiss listener later, from the main looper, when CloseClickListener has
        // already cleared dialogDismissed: this dismissal goes without the listener.
        networkDialog.setOnDismissListener(null);
        networkDialog.dismiss();
        // The listener is put back, so later dismissals check the network again.
        networkDialog.setOnDismissListener(new DialogDismissListener(this));
    }

    public boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        return info != null && info.isConnected();
    }

    /** The network dialog's settings screens open for a result (SettingsResultCallback). */
    @Override
    public void startActivity(Intent intent) {
        // Only android.settings actions go through the launcher, with activityResultCode marking
        // the trip. Every other intent starts normally.
        if (intent.getAction() != null && intent.getAction().startsWith("android.settings.")) {
            activityResultCode = SETTINGS_REQUEST;
            settingsLauncher.launch(intent);
        } else {
            super.startActivity(intent);
        }
    }

    /** Back from a settings screen with the network on: dismissing the dialog resumes the launch. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is dismissed only when it is showing and the network is back; otherwise it
        // stays up.
        if (requestCode == SETTINGS_REQUEST && networkDialog != null && networkDialog.isShowing()
                && isNetworkAvailable(this)) {
            networkDialog.dismiss();
        }
    }
}
