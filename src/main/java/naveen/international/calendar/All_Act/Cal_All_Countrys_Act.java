/*
 * Shows a single-column, searchable list of countries, each tied to a calendar file name ending in
 * .ics, with a flag and a check mark for countries already in the saved selection. onCreate loads
 * the saved selection from preferences as JSON, builds the master list `countries` and binds it to
 * CountryAdapter, whose `items` list the search listener replaces with filtered copies.
 * onCreateOptionsMenu uses `countries` and `adapter`, so it depends on onCreate having run first.
 * The save action sets the "s_country" flag and hands a progress dialog to CountryImportCallback
 * on BackgroundExecutor. Back navigation stays blocked until that flag has been read as true.
 */
package naveen.international.calendar.All_Act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import ads.BannerAdManager;
import ads.InterstitialAdManager;
import core.BackgroundExecutor;
import app.calendar.handlers.CountryImportCallback;
import db.AnalyticsLogger;
import app.calendar.handlers.TransactionRunner;
import model.CountryItem;
import naveen.international.calendar.Ads.Cal_MainApplication;
import naveen.international.calendar.R;

public class Cal_All_Countrys_Act extends TransactionRunner {

    public FirebaseAnalytics analytics;
    public int selectedIndex = -1;
    public EditText searchEditText;
    public SharedPreferences prefs;
    /**
     * Read once in onCreate from the "s_country" preference; pressing save writes the preference
     * but does not change this field.
     */
    public boolean countrySaved;

    /**
     * Hides the soft keyboard for whichever view in the activity has focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, a new unattached View stands in so the token lookup below has a
        // non-null view to call.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back is only allowed once a country selection has been saved
        if (countrySaved) {
            super.onBackPressed();
        }
    }


    /**
     * Raw map from boxed view id to View. It is created lazily on the first findCachedView
     * call.
     */
    public HashMap viewCache;
    public RecyclerView recyclerView;

    /**
     * Master list of every country, built once in onCreate; searches read from it and never modify
     * it, so any query can still reach all entries.
     */
    public ArrayList<CountryItem> countries = new ArrayList<>();

    /**
     * Starts out holding the same list object as `countries`; a search replaces the adapter's
     * `items` with a new list instead of editing this one.
     */
    public CountryAdapter adapter;
    /**
     * Countries saved earlier, shown with a check mark; membership is tested with
     * ArrayList.contains, so it depends on CountryItem equality rather than on identity.
     */
    public ArrayList<CountryItem> selectedCountries = new ArrayList<>();
    public Toolbar toolbar;

   



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country_dialog);
        toolbar = findViewById(R.id.toolbar);

        // Same default preference store that the save action writes "s_country" to.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        InterstitialAdManager.handleClick(this, "cal_SelectCountryActivity");

        Gson gson = new Gson();

        // A missing key yields the empty string, which the branch below treats as "nothing
        // selected yet".
        String json = prefs.getString("country_value", "");

        Log.e("kkkkkkkk", "onCreate: ..............json........" + json);
        if (json.equals("")) {
            selectedCountries = new ArrayList<>();
        } else {
            Log.e("kkkkkkkk", "onCreate: ..........111....json........" + json);
            // CountryListType carries the generic List<CountryItem> type to Gson; a stored JSON
            // literal null would leave the field null, and onBindViewHolder skips the check-mark
            // update in that case.
            selectedCountries = gson.fromJson(json, new CountryListType().getType());
        }

        hideKeyboard(this);

        countrySaved = prefs.getBoolean("s_country", false);
        Log.e("kkkkkkkk", "onCreate: ..........111....json....isAdded...." + countrySaved);


        setSupportActionBar(toolbar);

        ArrayList<CountryItem> countryItems = new ArrayList<>();
        // LinkedHashMap keeps insertion order, so the list shows entries in the order written here
        // and the ids assigned below follow that same order.
        LinkedHashMap<String, String> countryFiles = new LinkedHashMap<>();

        // Keys are the shown names, mostly in each country's own language, and are also what
        // search matches against; values are the file names that onBindViewHolder maps to flag
        // drawables.
        countryFiles.put("Algeria", "algeria.ics");
        countryFiles.put("Argentina", "argentina.ics");
        countryFiles.put("Australia", "australia.ics");
        countryFiles.put("België", "belgium.ics");
        countryFiles.put("Bolivia", "bolivia.ics");
        countryFiles.put("Brasil", "brazil.ics");
        countryFiles.put("България", "bulgaria.ics");
        countryFiles.put("Canada", "canada.ics");
        countryFiles.put("China", "china.ics");
        countryFiles.put("Colombia", "colombia.ics");
        countryFiles.put("Česká republika", "czech.ics");
        countryFiles.put("Danmark", "denmark.ics");
        countryFiles.put("Deutschland", "germany.ics");
        countryFiles.put("Eesti", "estonia.ics");
        countryFiles.put("España", "spain.ics");
        countryFiles.put("Éire", "ireland.ics");
        countryFiles.put("France", "france.ics");
        countryFiles.put("Fürstentum Liechtenstein", "liechtenstein.ics");
        countryFiles.put("Hellas", "greece.ics");
        countryFiles.put("Hrvatska", "croatia.ics");
        countryFiles.put("India", "india1.ics");
        countryFiles.put("Indonesia", "indonesia.ics");
        countryFiles.put("Ísland", "iceland.ics");
        countryFiles.put("Italia", "italy.ics");
        countryFiles.put("Қазақстан Республикасы", "kazakhstan.ics");
        countryFiles.put("المملكة المغربية", "morocco.ics");
        countryFiles.put("Latvija", "latvia.ics");
        countryFiles.put("Lietuva", "lithuania.ics");
        countryFiles.put("Luxemburg", "luxembourg.ics");
        countryFiles.put("Makedonija", "macedonia.ics");
        countryFiles.put("Malaysia", "malaysia.ics");
        countryFiles.put("Magyarország", "hungary.ics");
        countryFiles.put("México", "mexico.ics");
        countryFiles.put("Nederland", "netherlands.ics");
        countryFiles.put("República de Nicaragua", "nicaragua.ics");
        countryFiles.put("日本", "japan.ics");
        countryFiles.put("Nigeria", "nigeria.ics");
        countryFiles.put("Norge", "norway.ics");
        countryFiles.put("Österreich", "austria.ics");
        countryFiles.put("Pākistān", "pakistan.ics");
        countryFiles.put("Polska", "poland.ics");
        countryFiles.put("Portugal", "portugal.ics");
        countryFiles.put("Россия", "russia.ics");
        countryFiles.put("República de Costa Rica", "costarica.ics");
        countryFiles.put("República Oriental del Uruguay", "uruguay.ics");
        countryFiles.put("République d'Haïti", "haiti.ics");
        countryFiles.put("România", "romania.ics");
        countryFiles.put("Schweiz", "switzerland.ics");
        countryFiles.put("Singapore", "singapore.ics");
        countryFiles.put("한국", "southkorea.ics");
        countryFiles.put("Srbija", "serbia.ics");
        countryFiles.put("Slovenija", "slovenia.ics");
        countryFiles.put("Slovensko", "slovakia.ics");
        countryFiles.put("South Africa", "southafrica.ics");
        countryFiles.put("Suomi", "finland.ics");
        countryFiles.put("Sverige", "sweden.ics");
        countryFiles.put("Taiwan", "taiwan.ics");
        countryFiles.put("ราชอาณาจักรไทย", "thailand.ics");
        countryFiles.put("Türkiye Cumhuriyeti", "turkey.ics");
        countryFiles.put("Ukraine", "ukraine.ics");
        countryFiles.put("United Kingdom", "unitedkingdom.ics");
        countryFiles.put("United States", "unitedstates.ics");

        // Ids run from 0 in map order: Algeria gets 0, Argentina 1, and United States, the 62nd
        // entry, gets 61; a repeated key would keep its first position but take the later file
        // name.
        int i = 0;
        for (Map.Entry<String, String> entry : countryFiles.entrySet()) {
            countryItems.add(new CountryItem(i++, entry.getKey(), entry.getValue()));
        }
        countries = countryItems;


        recyclerView = findViewById(R.id.recyclerview_country);
        // A span count of 1 lays the grid out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new CountryAdapter(countries);
        recyclerView.setAdapter(adapter);

        // The same screen event name goes to both Firebase Analytics and AppMetrica, with an empty
        // parameter bundle.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        analytics.logEvent("cal_SelectCountryActivity", bundle);
        YandexMetrica.reportEvent("cal_SelectCountryActivity");


    }


    /**
     * Returning true keeps the menu shown without changing any of its items.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return true;
    }


    /**
     * Inflates the menu, restyles the search widget and installs the search listeners; the
     * listeners filter `countries` and refill `adapter`, which onCreate must already have set.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_country, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView;
            searchView = (SearchView) searchItem.getActionView();
            searchView.setQueryHint("Type something...");

             searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);

        // The collapsed search button, the clear button and the magnifier icon all have their
        // default images replaced with this app's drawables.
        ImageView closeButton = searchView.findViewById(R.id.search_button);
        closeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search));


        ImageView closeButton1 = searchView.findViewById(R.id.search_close_btn);
        closeButton1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close));

        ImageView closeButton2 = searchView.findViewById(R.id.search_mag_icon);
        closeButton2.setImageResource(R.drawable.ic_search);


        getSupportActionBar().setHomeButtonEnabled(true);
        // A white status bar combined with the light-status-bar flag gives dark status icons;
        // setSystemUiVisibility replaces every other system UI flag with this one.
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Both the typed text and the hint are set to black.
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.black));
        searchEditText.setHintTextColor(getResources().getColor(R.color.black));


        // Only the IME search action is consumed here: it submits the query, as the SearchView's
        // own listener that this one replaces did. Any other action returns false and keeps its
        // default handling.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Passing true as the submit argument sends the current query through
                    // onQueryTextSubmit below, so the keyboard button and the widget's own submit
                    // apply the same filter.
                    searchView.setQuery(searchView.getQuery(), true);

                    // toggleSoftInput flips the keyboard's current state; it is open while the
                    // user types, so this closes it.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    return true;
                }
                return false;
            }
        });


        // Filtering runs only on submit; onQueryTextChange does nothing, so clearing the text does
        // not restore the full list until another query is submitted.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d("nnnn.....", "Query changed :: " + query);

                // Any run of two spaces rejects the query before trimming, so "  ind" shows the
                // toast and leaves the list unchanged.
                if (query.contains("  ")) {
                    Toast.makeText(Cal_All_Countrys_Act.this, "Please enter valid name", Toast.LENGTH_SHORT).show();
                } else {
                    // Both the query and each name are lowercased and trimmed, so the match
                    // ignores case; a query of a single space trims to "" and then matches every
                    // name, restoring the full list.
                    String searchQuery = query.toLowerCase().trim();

                    final ArrayList<CountryItem> filteredList = new ArrayList<>();
                    // For example, "ind" matches only "India" and "Indonesia", while "germany"
                    // matches nothing because the stored name is "Deutschland".
                    for (CountryItem s : countries) {

                        final String country = s.name.toLowerCase().trim();

                        if (country.contains(searchQuery)) {
                            Log.e("kkkkkkk", "Query --> search song" + country);
                            filteredList.add(s);

                        }
                    }
                    // The adapter receives a new list rather than the filtered one, which keeps
                    // `countries` apart from later changes to `items`.
                    if (filteredList.size() > 0) {

                        adapter.items = new ArrayList<>();
                        adapter.items.addAll(filteredList);
                        adapter.notifyDataSetChanged();

                        return true;
                    } else {

                        // With no match the adapter is emptied, so the list goes blank, and false
                        // lets SearchView perform its default submit action.
                        filteredList.clear();
                        adapter.items = new ArrayList<>();
                        adapter.items.addAll(filteredList);
                        adapter.notifyDataSetChanged();

                        return false;

                    }
                }
                // Reached only after the double-space toast.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {


                // Returning true marks each text change as handled, which leaves the list as it is
                // while typing.
                return true;

            }
        });


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Save needs at least one selected country; otherwise only a toast is shown and the menu
        // event is still consumed.
        if (id == R.id.save) {
            if (selectedCountries.size() > 0) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = prefs.edit();
                // The flag is applied before the background work starts, so a later onCreate reads
                // it as true even while the import is still running.
                editor.putBoolean("s_country", true);
                editor.apply();

                // Nothing in this activity dismisses the dialog; it is passed to
                // CountryImportCallback together with the activity and preferences.
                final ProgressDialog progress = new ProgressDialog(this, R.style.AlertDialog);
                progress.setMessage("loading");
                progress.show();

                BackgroundExecutor.execute(new CountryImportCallback(this, prefs, progress));


                hideKeyboard(this);

            } else {
                Toast.makeText(this, "Please select country..", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onPause and onResume each report one lifecycle event to Logcat, AppMetrica and
     * AnalyticsLogger.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void onPause() {
        super.onPause();


        Log.e("CalenderEvent-----", "cal_Select_Country_onPause");
        YandexMetrica.reportEvent("cal_Select_Country_onPause");

        AnalyticsLogger.logEvent(this, "cal_Select_Country_onPause");

        if (BannerAdManager.adsEnabled) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        Log.e("CalenderEvent-----", "cal_Select_Country_onresume");
        YandexMetrica.reportEvent("cal_Select_Country_onresume");

        AnalyticsLogger.logEvent(this, "cal_Select_Country_onresume");

        if (BannerAdManager.adsEnabled) {
        }
    }


    @Override
    public View findCachedView(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        // A null lookup result is stored too, but get then returns null again, so a missing id is
        // looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    /**
     * Adapter whose `items` is the currently shown list, either the master list or a search
     * result; it reads the activity's `selectedCountries` to decide which rows show the check
     * mark.
     */
    public final class CountryAdapter extends RecyclerView.Adapter {
        public ArrayList<CountryItem> items;

        /**
         * Keeps the given list by reference without copying it, so at construction it is the
         * activity's `countries` list.
         */
        public CountryAdapter(ArrayList items) {
            this.items = items;
        }

        @NonNull
        @Override
        public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                    int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
            return new CountryViewHolder(view);
        }


        /**
         * Sets the flag from the row's file name, sets the check mark from the saved selection,
         * then sets the name and the click handler.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
            Log.e("kkkkk", "...getvalue...." + items.get(position).file);

            String countryCode = items.get(position).file;

            // A null file name throws NullPointerException here, before the switch is reached.
            Objects.requireNonNull(countryCode);
            // Each known file name selects its flag drawable, for example "india1.ics" gives
            // flag_india.
            switch (countryCode) {
                case "algeria.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_algeria);
                    break;
                case "argentina.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_argentina);
                    break;
                case "australia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_australia);
                    break;
                case "belgium.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_belgium);
                    break;
                case "bolivia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_bolivia);
                    break;
                case "brazil.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_brazil);
                    break;
                case "bulgaria.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_bulgaria);
                    break;
                case "canada.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_canada);
                    break;
                case "china.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_china);
                    break;
                case "colombia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_colombia);
                    break;
                case "czech.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.ic_czech);
                    break;
                case "denmark.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_denmark);
                    break;
                case "germany.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_germany);
                    break;
                case "estonia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_estonia);
                    break;
                case "spain.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_spain);
                    break;
                case "ireland.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_ireland);
                    break;
                case "france.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_france);
                    break;
                case "liechtenstein.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_liechtenstein);
                    break;
                case "greece.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_greece);
                    break;
                case "croatia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_croatia);
                    break;
                case "india1.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_india);
                    break;
                case "indonesia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_indonesia);
                    break;
                case "iceland.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_iceland);
                    break;
                case "italy.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_italy);
                    break;
                case "kazakhstan.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_kazakhstan);
                    break;
                case "morocco.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_morocco);
                    break;
                case "latvia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_latvia);
                    break;
                case "lithuania.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_lithuania);
                    break;
                case "luxembourg.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_luxembourg);
                    break;
                case "macedonia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_macedonia);
                    break;
                case "malaysia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_malaysia);
                    break;
                case "hungary.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_hungary);
                    break;
                case "mexico.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_mexico);
                    break;
                case "netherlands.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_netherlands);
                    break;
                case "nicaragua.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_nicaragua);
                    break;
                case "japan.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_japan);
                    break;
                case "nigeria.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.nigeria_flag);
                    break;
                case "norway.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_norway);
                    break;
                case "austria.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_austria);
                    break;
                case "pakistan.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_pakistan);
                    break;
                case "poland.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.ic_poland);
                    break;
                case "portugal.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.ic_portugal);
                    break;
                case "russia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.ic_russia);
                    break;
                case "costarica.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_costarica);
                    break;
                case "uruguay.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_uruguay);
                    break;
                case "haiti.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_haiti);
                    break;
                case "romania.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.ic_romania);
                    break;
                case "switzerland.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_switzerland);
                    break;
                case "singapore.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_singapore);
                    break;
                case "southkorea.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_southkorea);
                    break;
                case "serbia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.ic_serbia);
                    break;
                case "slovenia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_slovenia);
                    break;
                case "slovakia.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_slovakia);
                    break;
                case "southafrica.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_southafrica);
                    break;
                case "finland.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_finland);
                    break;
                case "sweden.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_sweden);
                    break;
                case "taiwan.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_taiwan);
                    break;
                case "thailand.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_thailand);
                    break;
                case "turkey.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_turkey);
                    break;
                case "ukraine.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_ukraine);
                    break;
                case "unitedkingdom.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_uk);
                    break;
                case "unitedstates.ics":
                    countryViewHolder.flagView.setImageResource(R.drawable.flag_unitedstates);
                    break;
                // An unlisted file name keeps whatever drawable the recycled ImageView already
                // had.
                default:
                    break;
            }

            // When the selection is null, the check mark keeps its previous visibility from the
            // recycled row.
            if (selectedCountries != null) {
                if (selectedCountries.contains(items.get(position))) {
                    countryViewHolder.checkView.setVisibility(View.VISIBLE);
                } else {
                    countryViewHolder.checkView.setVisibility(View.GONE);
                }
            }


            Log.e("kkkkkkkk", "onBindViewHolder: ...............title......." + items.get(position).name);

            countryViewHolder.nameView.setText(items.get(position).name);


            // The listener is given this adapter and the position from this bind, which indexes
            // `items` as it stands; each search calls notifyDataSetChanged, so rows are rebound
            // with positions in the new list.
            countryViewHolder.container.setOnClickListener(new CountryToggleClickListener(this, position));


        }

        @Override
        public int getItemCount() {
            // Zero after a search with no match, which leaves the list empty.
            return items.size();
        }

        /**
         * Looks up the row's name, container, check mark and flag views once, when the row is
         * inflated.
         */
        public final class CountryViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public View checkView;
            public ImageView flagView;

            public RelativeLayout container;

            public CountryViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.country_name);
                container = itemView.findViewById(R.id.relative);
                checkView = itemView.findViewById(R.id.image_check);
                flagView = itemView.findViewById(R.id.thumb_country);

            }
        }
    }

}
