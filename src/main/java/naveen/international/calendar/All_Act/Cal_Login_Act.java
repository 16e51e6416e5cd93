/*
 * Shows the signed-in Google account and the saved holiday countries, all read from the default
 * SharedPreferences. onCreate checks "islogin" and, when it is true, fills the name, email and
 * photo from the stored profile strings. It also parses the JSON under "country_value" with Gson
 * into mcountryListitem, and CountryAdapter renders one row per country. Each row's flag comes
 * from a switch on the item's calendar file name. The logout button signs out through a
 * GoogleSignInClient and hands the result to LogoutCallback; create, pause and resume each report
 * an analytics event to two services.
 */
package naveen.international.calendar.All_Act;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.yandex.metrica.YandexMetrica;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import ads.BannerAdManager;
import app.calendar.handlers.LogoutCallback;
import db.AnalyticsLogger;
import model.CountryItem;
import naveen.international.calendar.Ads.Cal_MainApplication;
import naveen.international.calendar.R;
import com.google.gson.Gson;

public class Cal_Login_Act extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * Built in onCreate before the logout listener is attached, so it exists by the time the
     * button can be tapped.
     */
    public GoogleSignInClient mgoogleSignInClient;
    public TextView firstnameview;
    public TextView emailview;
    public CircleImageView imageview;
    public TextView logoutbtn;
    public SharedPreferences prefs;
    public RecyclerView recyclerview;
    /**
     * Starts empty and stays empty when no country JSON is stored; onCreate may replace it with
     * the parsed list before the adapter is built.
     */
    public ArrayList<CountryItem> mcountryListitem = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_detail);

        // This screen only reads these preferences; it writes none of them.
        prefs = PreferenceManager.getDefaultSharedPreferences(Cal_Login_Act.this);


        imageview = (CircleImageView) findViewById(R.id.emailimage);
        emailview = (TextView) findViewById(R.id.email_address);
        firstnameview = (TextView) findViewById(R.id.fist_name);
        logoutbtn = (TextView) findViewById(R.id.btn_logout);
        toolbar = findViewById(R.id.toolbar);

        // Recycler for the saved countries, one row per CountryItem.
        recyclerview = findViewById(R.id.holidays_country);


        // The toolbar becomes the action bar, and its navigation button just finishes the
        // activity.
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The client is used here only to sign out; this screen never starts a sign-in flow.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mgoogleSignInClient = GoogleSignIn.getClient(Cal_Login_Act.this, googleSignInOptions);


        // Tapping logout starts the sign-out; any further handling is left to LogoutCallback.
        logoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // signOut runs as a Task; a listener registered with an activity is removed when
                // that activity stops, so LogoutCallback does not run if the Task completes after
                // that.
                mgoogleSignInClient.signOut()
                        .addOnCompleteListener(Cal_Login_Act.this, new LogoutCallback(Cal_Login_Act.this));
            }
        });


        // Defaults to false when the key was never written, so a fresh install shows no profile.
        boolean userislogin = prefs.getBoolean("islogin", false);
        prefs.getString("country_name", "");
        prefs.getString("country_value", "");


        Gson gson = new Gson();
        // The default is an empty string, so json is never null here; with no saved list (empty
        // string) the initial empty list stays.
        String json = prefs.getString("country_value", "");
        if (!json.isEmpty()) {
            // getType() supplies the full list type for Gson to build the elements; the parsed
            // list replaces the initial empty one.
            mcountryListitem = gson.fromJson(json, new CountryListType().getType());
        }

        // A span count of 1 gives a single column, laid out like a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter keeps this list reference, so the field must already hold the parsed or
        // empty list at this point.
        CountryAdapter countryadapter = new CountryAdapter(mcountryListitem);
        recyclerview.setAdapter(countryadapter);


        Log.e("kkkkkk", "f_name..........: " + userislogin);


        // When the flag is false the name, email and photo views keep what the layout gives them.
        if (userislogin)
        {
            // Missing keys read as empty strings rather than null.
            String id = prefs.getString("ac_id", "");
            String f_name = prefs.getString("f_name", "");
            String email = prefs.getString("email", "");
            String photoUrl = prefs.getString("pic_url", "");
            String ls_name = prefs.getString("l_name", "");

            Log.e("kkkkkk", "f_name..........: " + f_name);
            Log.e("kkkkkk", "id:............. " + id);
            Log.e("kkkkkk", "pic_url..........: " + photoUrl);

            // The two names are joined by a space: "Ana" and "" give "Ana ", and two empty strings
            // give a single space.
            firstnameview.setText(f_name + " " + ls_name);
            emailview.setText(email);

            // Glide loads the photo in the background, tied to this activity's lifecycle, and sets
            // it on the circle view once loaded.
            Glide.with(Cal_Login_Act.this).load(photoUrl).into(imageview);
        }


        // Reported at the end of onCreate, after the profile and list are set up.
        Log.e("CalenderEvent-----", "cal_Logindetails_onCreate");
        YandexMetrica.reportEvent("cal_Logindetails_onCreate");
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext,  "cal_Logindetails_onCreate");

    }

    @SuppressLint("LongLogTag")
    @Override
    public void onPause()
    {
        super.onPause();
        // Pause and resume events go through the application context held by Cal_MainApplication.
        Log.e("CalenderEvent-----", "cal_Logindetails_onPause");
        YandexMetrica.reportEvent("cal_Logindetails_onPause");
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext,  "cal_Logindetails_onPause");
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
        // Runs after onCreate on first start and again on each return to the screen, logging a
        // resume event every time.
        super.onResume();
        Log.e("CalenderEvent-----", "cal_Logindetails_onresume");
        YandexMetrica.reportEvent("cal_Logindetails_onresume");
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext,  "cal_Logindetails_onresume");
        if (BannerAdManager.adsEnabled)
        {

        }
        else
        {
        }
    }


    /**
     * Raw adapter type, so holders arrive as RecyclerView.ViewHolder and onBindViewHolder casts
     * them to CountryViewHolder.
     */
    public final class CountryAdapter extends RecyclerView.Adapter {

        /**
         * The same list object the activity passes in; the adapter makes no copy.
         */
        public ArrayList<CountryItem> country_list;


        public CountryAdapter(ArrayList<CountryItem> countrylist) {
            this.country_list = countrylist;
        }


        /**
         * Every row uses the same layout; viewType is not consulted.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // With attachToRoot false the parent only supplies layout params, and RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
            return new CountryAdapter.CountryViewHolder(view);
        }

        /**
         * Binding hands the item at this position to CountryViewHolder.bindTo.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // A null file here gives the string "null" in the log, but the switch in bindTo
            // throws on null.
            Log.e("kkkkk", "...getvalue...." + country_list.get(position).file);

            // The position indexes country_list directly, so it must lie between 0 and
            // getItemCount() - 1.
            CountryItem singleItem = country_list.get(position);
            ((CountryAdapter.CountryViewHolder) holder).bindTo(singleItem);

        }

        @Override
        public int getItemCount() {

            // An empty list gives zero rows, so nothing is bound.
            return country_list.size();

        }

        /**
         * Holds one row's views, looked up once when the holder is created and reused on every
         * bind.
         */
        public final class CountryViewHolder extends RecyclerView.ViewHolder {

            /**
             * nameview receives the country name and thumbcountry the flag.
             */
            public TextView nameview;
            public View checkimageview;
            public ImageView thumbcountry;

            public CountryViewHolder(View itemView) {
                super(itemView);

                nameview = itemView.findViewById(R.id.country_name);
                RelativeLayout relative = (RelativeLayout) itemView.findViewById(R.id.relative);
                checkimageview = itemView.findViewById(R.id.image_check);
                thumbcountry = (ImageView) itemView.findViewById(R.id.thumb_country);
            }

            // Shows the flag for the item's calendar file and its name
            public void bindTo(CountryItem currentitem) {

                // A String switch matches with equals, so the name must match exactly, case and
                // ".ics" suffix included: "spain.ics" shows flag_spain, but "Spain.ics" or "spain"
                // matches nothing. With no matching case the image is left as it was: the layout's
                // default for a new holder, or the last flag for a recycled one.
                switch (currentitem.file) {
                    // Keys don't always match drawable names (unitedkingdom.ics uses flag_uk,
                    // india1.ics uses flag_india), and drawables carry several prefixes, so a new
                    // country needs its exact resource name.
                    case "liechtenstein.ics":
                        thumbcountry.setImageResource(R.drawable.flag_liechtenstein);
                        break;
                    case "slovakia.ics":
                        thumbcountry.setImageResource(R.drawable.flag_slovakia);
                        break;
                    case "malaysia.ics":
                        thumbcountry.setImageResource(R.drawable.flag_malaysia);
                        break;
                    case "taiwan.ics":
                        thumbcountry.setImageResource(R.drawable.flag_taiwan);
                        break;
                    case "kazakhstan.ics":
                        thumbcountry.setImageResource(R.drawable.flag_kazakhstan);
                        break;
                    case "norway.ics":
                        thumbcountry.setImageResource(R.drawable.flag_norway);
                        break;
                    case "mexico.ics":
                        thumbcountry.setImageResource(R.drawable.flag_mexico);
                        break;
                    case "switzerland.ics":
                        thumbcountry.setImageResource(R.drawable.flag_switzerland);
                        break;
                    case "turkey.ics":
                        thumbcountry.setImageResource(R.drawable.flag_turkey);
                        break;
                    case "finland.ics":
                        thumbcountry.setImageResource(R.drawable.flag_finland);
                        break;
                    case "spain.ics":
                        thumbcountry.setImageResource(R.drawable.flag_spain);
                        break;
                    case "macedonia.ics":
                        thumbcountry.setImageResource(R.drawable.flag_macedonia);
                        break;
                    case "costarica.ics":
                        thumbcountry.setImageResource(R.drawable.flag_costarica);
                        break;
                    case "ukraine.ics":
                        thumbcountry.setImageResource(R.drawable.flag_ukraine);
                        break;
                    case "thailand.ics":
                        thumbcountry.setImageResource(R.drawable.flag_thailand);
                        break;
                    case "italy.ics":
                        thumbcountry.setImageResource(R.drawable.flag_italy);
                        break;
                    case "austria.ics":
                        thumbcountry.setImageResource(R.drawable.flag_austria);
                        break;
                    case "unitedkingdom.ics":
                        thumbcountry.setImageResource(R.drawable.flag_uk);
                        break;
                    case "nigeria.ics":
                        thumbcountry.setImageResource(R.drawable.nigeria_flag);
                        break;
                    case "canada.ics":
                        thumbcountry.setImageResource(R.drawable.flag_canada);
                        break;
                    case "germany.ics":
                        thumbcountry.setImageResource(R.drawable.flag_germany);
                        break;
                    case "unitedstates.ics":
                        thumbcountry.setImageResource(R.drawable.flag_unitedstates);
                        break;
                    case "australia.ics":
                        thumbcountry.setImageResource(R.drawable.flag_australia);
                        break;
                    case "portugal.ics":
                        thumbcountry.setImageResource(R.drawable.ic_portugal);
                        break;
                    case "brazil.ics":
                        thumbcountry.setImageResource(R.drawable.flag_brazil);
                        break;
                    case "china.ics":
                        thumbcountry.setImageResource(R.drawable.flag_china);
                        break;
                    case "ireland.ics":
                        thumbcountry.setImageResource(R.drawable.flag_ireland);
                        break;
                    case "algeria.ics":
                        thumbcountry.setImageResource(R.drawable.flag_algeria);
                        break;
                    case "colombia.ics":
                        thumbcountry.setImageResource(R.drawable.flag_colombia);
                        break;
                    case "croatia.ics":
                        thumbcountry.setImageResource(R.drawable.flag_croatia);
                        break;
                    case "czech.ics":
                        thumbcountry.setImageResource(R.drawable.ic_czech);
                        break;
                    case "belgium.ics":
                        thumbcountry.setImageResource(R.drawable.flag_belgium);
                        break;
                    case "lithuania.ics":
                        thumbcountry.setImageResource(R.drawable.flag_lithuania);
                        break;
                    case "slovenia.ics":
                        thumbcountry.setImageResource(R.drawable.flag_slovenia);
                        break;
                    case "argentina.ics":
                        thumbcountry.setImageResource(R.drawable.flag_argentina);
                        break;
                    case "uruguay.ics":
                        thumbcountry.setImageResource(R.drawable.flag_uruguay);
                        break;
                    case "greece.ics":
                        thumbcountry.setImageResource(R.drawable.flag_greece);
                        break;
                    case "estonia.ics":
                        thumbcountry.setImageResource(R.drawable.flag_estonia);
                        break;
                    case "poland.ics":
                        thumbcountry.setImageResource(R.drawable.ic_poland);
                        break;
                    case "latvia.ics":
                        thumbcountry.setImageResource(R.drawable.flag_latvia);
                        break;
                    case "singapore.ics":
                        thumbcountry.setImageResource(R.drawable.flag_singapore);
                        break;
                    case "iceland.ics":
                        thumbcountry.setImageResource(R.drawable.flag_iceland);
                        break;
                    case "romania.ics":
                        thumbcountry.setImageResource(R.drawable.ic_romania);
                        break;
                    case "india1.ics":
                        thumbcountry.setImageResource(R.drawable.flag_india);
                        break;
                    case "japan.ics":
                        thumbcountry.setImageResource(R.drawable.flag_japan);
                        break;
                    case "serbia.ics":
                        thumbcountry.setImageResource(R.drawable.ic_serbia);
                        break;
                    case "bulgaria.ics":
                        thumbcountry.setImageResource(R.drawable.flag_bulgaria);
                        break;
                    case "nicaragua.ics":
                        thumbcountry.setImageResource(R.drawable.flag_nicaragua);
                        break;
                    case "southafrica.ics":
                        thumbcountry.setImageResource(R.drawable.flag_southafrica);
                        break;
                    case "southkorea.ics":
                        thumbcountry.setImageResource(R.drawable.flag_southkorea);
                        break;
                    case "hungary.ics":
                        thumbcountry.setImageResource(R.drawable.flag_hungary);
                        break;
                    case "haiti.ics":
                        thumbcountry.setImageResource(R.drawable.flag_haiti);
                        break;
                    case "bolivia.ics":
                        thumbcountry.setImageResource(R.drawable.flag_bolivia);
                        break;
                    case "denmark.ics":
                        thumbcountry.setImageResource(R.drawable.flag_denmark);
                        break;
                    case "morocco.ics":
                        thumbcountry.setImageResource(R.drawable.flag_morocco);
                        break;
                    case "france.ics":
                        thumbcountry.setImageResource(R.drawable.flag_france);
                        break;
                    case "indonesia.ics":
                        thumbcountry.setImageResource(R.drawable.flag_indonesia);
                        break;
                    case "sweden.ics":
                        thumbcountry.setImageResource(R.drawable.flag_sweden);
                        break;
                    case "netherlands.ics":
                        thumbcountry.setImageResource(R.drawable.flag_netherlands);
                        break;
                    case "luxembourg.ics":
                        thumbcountry.setImageResource(R.drawable.flag_luxembourg);
                        break;
                    case "russia.ics":
                        thumbcountry.setImageResource(R.drawable.ic_russia);
                        break;
                    case "pakistan.ics":
                        thumbcountry.setImageResource(R.drawable.flag_pakistan);
                        break;
                }

                Log.e("kkkkkkkk", "onBindViewHolder: ...............title......." + currentitem.name);
                // The name is set on every bind, whether or not a flag case matched.
                nameview.setText(currentitem.name);
            }
        }
    }


}
