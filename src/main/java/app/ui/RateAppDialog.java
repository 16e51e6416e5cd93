/*
 * Shows a five-star rating dialog that opens the app's store listing on submit, or shares that
 * link through a chooser. The constructor reads the stored SubmitClick count from the default
 * preferences. onCreate inflates the layout, acquires a wake lock, binds the views and draws the
 * default three-star rating. Star taps change rating and redraw the stars. onStop releases the
 * wake lock taken in onCreate, so the two calls must stay paired.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import naveen.international.calendar.R;

public final class RateAppDialog extends AlertDialog implements View.OnClickListener {
    public ImageView close_iv;
    /**
     * Filled in onCreate with the five star views in order; updateStars indexes it, so it must be
     * filled before the first call.
     */
    public ImageView[] ivRatingList = new ImageView[5];

    public ImageView iv_star1;
    public ImageView iv_star2;
    public ImageView iv_star3;
    public ImageView iv_star4;

    public ImageView iv_star5;

    public TextView share;

    public TextView submit;
    public Context context;
    /**
     * Read once in the constructor and not updated afterwards.
     */
    public int count;

    /**
     * Number of selected stars, 1 to 5 after a tap; starts at 3.
     */
    public int rating = 3;

    public SharedPreferences sharedPreferences;

    /** Held while the dialog shows; released when it is dismissed. */
    public PowerManager.WakeLock wakeLock;


    public RateAppDialog(Context context) {
        super(context);
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        count = sharedPreferences.getInt("SubmitClick", 0);
    }

    public void updateStars() {
        // Stars with an index below rating get the selected image: rating 3 selects indices 0, 1
        // and 2 and clears 3 and 4.
        for (int i = 0; i < ivRatingList.length; i++) {
            if (i < rating) {
                ivRatingList[i].setImageResource(R.drawable.ic_select);
            } else {
                ivRatingList[i].setImageResource(R.drawable.ic_unselect);
            }
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_star1) {
            rating = 1;
            updateStars();
        } else if (view.getId() == R.id.iv_star2) {
            rating = 2;
            updateStars();
        } else if (view.getId() == R.id.iv_star3) {
            rating = 3;
            updateStars();
        } else if (view.getId() == R.id.iv_star4) {
            rating = 4;
            updateStars();
        } else if (view.getId() == R.id.iv_star5) {
            rating = 5;
            updateStars();
        } else if (view.getId() == R.id.share) {
            // The dialog closes before the share chooser opens; any exception from building or
            // launching the intent is dropped.
            dismiss();
            Log.d("cal_fire_log--", "cal_shareApp");
            try {
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("text/plain");
                // The shared text is the share_string resource, a blank line, then the store link
                // built from the package name.
                String shareBody = "https://play.google.com/store/apps/details?id=" + this.context.getPackageName();
                sharingIntent.putExtra("android.intent.extra.SUBJECT", this.context.getResources().getString(R.string.app_name));
                sharingIntent.putExtra("android.intent.extra.TEXT", this.context.getString(R.string.share_string) + "\n\n" + shareBody);
                this.context.startActivity(Intent.createChooser(sharingIntent, "choose one"));
            } catch (Exception e) {
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_app_dialog);
        // A color of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Taps outside do not close the dialog, but the back key still does.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Acquired without a timeout, so the lock stays held until the release in onStop.
        wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock");
        wakeLock.acquire();
        this.share = (TextView) findViewById(R.id.share);
        this.submit = (TextView) findViewById(R.id.submit);
        this.close_iv = (ImageView) findViewById(R.id.close);
        this.iv_star1 = (ImageView) findViewById(R.id.iv_star1);
        this.iv_star2 = (ImageView) findViewById(R.id.iv_star2);
        this.iv_star3 = (ImageView) findViewById(R.id.iv_star3);
        this.iv_star4 = (ImageView) findViewById(R.id.iv_star4);
        this.iv_star5 = (ImageView) findViewById(R.id.iv_star5);

        this.share.setOnClickListener(this);
        this.iv_star1.setOnClickListener(this);
        this.iv_star2.setOnClickListener(this);
        this.iv_star3.setOnClickListener(this);
        this.iv_star4.setOnClickListener(this);
        this.iv_star5.setOnClickListener(this);

        this.ivRatingList[0] = this.iv_star1;
        this.ivRatingList[1] = this.iv_star2;
        this.ivRatingList[2] = this.iv_star3;
        this.ivRatingList[3] = this.iv_star4;
        this.ivRatingList[4] = this.iv_star5;

        updateStars();

        this.close_iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RateAppDialog.this.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // The stored count grows by one per submit only while it is below 2, so it stops
                // at 2; because count itself is not refreshed, repeated submits in one dialog
                // write the same value.
                if (count < 2) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("SubmitClick", count + 1);
                    editor.commit();
                }


                Toast.makeText(context, "Thanks For Rating", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", context.getPackageName())));
                context.startActivity(intent);
                dismiss();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        wakeLock.release();
    }
}
