/*
 * Shows one holiday's title and description under a bottom banner ad; the text arrives as the
 * "title" and "description" extras of the launching Intent. onCreate requests the banner first,
 * then binds the back button and the two text views, and reports the screen to three analytics
 * services. Google_Adaptive_Banner adds a fresh AdView to the banner layout. When loading fails,
 * the shared retried flag lets it try once more with the fallback unit id. Pause, resume and back
 * each log their own analytics event.
 */
package naveen.international.calendar.All_Act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import ads.BannerAdManager;
import db.AnalyticsLogger;
import naveen.international.calendar.Ads.Cal_MainApplication;
import naveen.international.calendar.R;

public class Cal_Detail_Holiday_Act extends AppCompatActivity {
    public TextView eventNameView;
    public TextView eventDescriptionView;
    public String title;
    public String description;
    public FirebaseAnalytics firebaseAnalytics;
    public String TAG = "HolidaysDetailActivity";
    public TextView bannerText;

    public LinearLayout adLayout;
    /**
     * Set by the first load failure and never cleared, so each activity instance makes at most one
     * fallback attempt; a failure of the fallback ad is only logged.
     */
    public boolean retried = false;



    @SuppressLint("LongLogTag")
    public final void Google_Adaptive_Banner(String Banner_Id)
    {
        // Both views are looked up again on every call, so the retry works on the same layout and
        // placeholder text as the first attempt.
        adLayout = findViewById(R.id.ll_banner);
        bannerText = findViewById(R.id.banner_txt);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp is pixels divided by density, truncated: 1080 px at density 3.0 gives 360
        // dp, and 1080 px at 2.625 gives 411 (411.43 cut down).
        int adWidth = (int)(widthPixels / density);

        AdView adview = new AdView(this);
        adview.setAdUnitId(Banner_Id);
        adLayout.addView(adview);
        AdRequest request = new AdRequest.Builder().build();
        // The banner spans the full screen width, and its height is capped at 70 dp.
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 70);
        adview.setAdSize(adSize);
        adview.loadAd(request);

        adview.setAdListener(new AdListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onAdLoaded()
            {
                // Once an ad is showing, the placeholder text under it is cleared.
                bannerText.setText("");
                Log.e(TAG,  "onAdLoaded...Google_Adaptive_Banner...MainActivity......." );
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                Log.e(TAG, "onAdFailedToLoad.....Google_Adaptive_Banner..MainActivity......"  + loadAdError.getMessage());
                // Retry loading the banner only once
                if (!retried)
                {
                    retried =  true;
                    // The failed view is removed; the retry adds a fresh AdView to the same layout.
                    adLayout.removeView(adview);
                    // Re-enters this method with the fallback unit id; retried is already true, so
                    // if that load also fails nothing further is tried.
                    Google_Adaptive_Banner(BannerAdManager.bannerUnitFallback);
                }
            }
        });

    }
    @SuppressLint("LongLogTag")
    @Override
    public void onBackPressed()
    {
        // The event is logged before super so it is recorded before the activity finishes.
        AnalyticsLogger.logEvent(this,"cal_HolidaysDetailActivity_onback");
        super.onBackPressed();

    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_country_holidays);
        AnalyticsLogger.logEvent(this,"cal_HolidaysDetailActivity");

        Google_Adaptive_Banner(BannerAdManager.bannerUnitPrimary);

        LinearLayout back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        eventNameView = findViewById(R.id.txt_event_name);
        eventDescriptionView = findViewById(R.id.txt_event_discription);

        // A missing extra reads as null, and TextView.setText shows null as empty text.
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        Log.e("kkkkkkk", "............descrip..............: " + description);


        eventNameView.setText(title);
        eventDescriptionView.setText(description);


        Log.d("cal_fire_log--", "cal_HolidaysDetailActivity");
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The Firebase event is sent with an empty parameter bundle.
        Bundle params = new Bundle();

        firebaseAnalytics.logEvent("cal_HolidaysDetailActivity", params);
        YandexMetrica.reportEvent("cal_HolidaysDetailActivity");

    }
    @SuppressLint("LongLogTag")
    @Override
    public void onPause()
    {
        super.onPause();
        Log.e("CalenderEvent-----", "cal_Holidaydetails_onPause");
        YandexMetrica.reportEvent("cal_Holidaydetails_onPause");
        // Pause and resume log through the application context rather than the activity.
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext,  "cal_Holidaydetails_onPause");
        if (BannerAdManager.adsEnabled)
        {

        }
        else
        {

        }
    }
    @SuppressLint("LongLogTag")
    @Override
    public void onResume()
    {
        super.onResume();
        Log.e("CalenderEvent-----", "cal_Holidaydetails_onresume");
        YandexMetrica.reportEvent("cal_Holidaydetails_onresume");
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext,  "cal_Holidaydetails_onresume");
        if (BannerAdManager.adsEnabled)
        {

        }
        else
        {

        }
    }
}
