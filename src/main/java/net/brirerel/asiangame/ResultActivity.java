/*
 * Shows match results read from a local SQLite database, grouped by kickoff day, with a club
 * filter and a native ad slot. onCreate opens the database and sets up the recycler views, then
 * calls showTodayResults. That method loads the matches, groups them by day into dayGroups,
 * installs an ExpandableFixtureAdapter and wires the club spinner. Each spinner selection runs
 * filterByClub, which rebuilds filteredMatches; showFilteredResults then refills dayGroups newest
 * day first behind a fresh ScoreAdapter. Back and the home button both leave through
 * finishWithInterstitial, and onDestroy closes the database handles.
 */
package net.brirerel.asiangame;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.i;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import net.brirerel.asiangame.adapter.ScoreAdapter;
import net.brirerel.asiangame.model.Fixture;
import net.brirerel.asiangame.model.Match;

public class ResultActivity extends android.support.v7.app.AppCompatActivity {

    public ArrayList<Fixture> groups = new ArrayList<>();
    public static int maxItems = 9;


    /**
     * Assigned only in showTodayResults. Every club filter starts again from this list, so
     * switching clubs never loses rows.
     */
    ArrayList<Match> matches = new ArrayList<>();
    /**
     * Emptied and refilled on each filterByClub call, then grouped by showFilteredResults.
     */
    ArrayList<Match> filteredMatches = new ArrayList<>();

    Context context;
    MatchCache cache;
    DatabaseHelper matchDatabase;
    SQLiteDatabase writableDb;
    FabSpeedDial fabSpeedDial;
    TextView todayLabel;
    boolean loaded = false;
    ArrayList<Match> history = new ArrayList<>();
    /**
     * Shared by both display paths. showFilteredResults clears it before refilling;
     * showTodayResults only appends to it.
     */
    ArrayList<FixtureGroup> dayGroups = new ArrayList<>();

    private ProgressDialog progressDialog;
    private RecyclerView resultRecycler, matchRecycler;
    private Spinner clubSpinner;
    private GridLayoutManager matchLayoutManager;           // LayoutManager recycler view
    private RecyclerView.LayoutManager linearLayoutManager;

    private String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Filled from the "ISRATE" preference in loadRatingPreference, with "0" when the key is
     * absent.
     */
    private String rateFlag="0";

    /**
     * Binds the child views of the inflated layout to the adView slots, then copies the ad's
     * values into them.
     */
    private void populateAdView(com.google.android.gms.ads.formats.f unifiedNativeAd, NativeAppInstallAdView adView) {
        unifiedNativeAd.j().a(new i.a()
        {
            @Override
            public void d() {
                super.d() ;
            }
        });
        // These set calls must run before the get calls below, which read back the same views and
        // cast them to TextView, Button, ImageView or RatingBar.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.b());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.d());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.f());
        ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.e().a());

        // Price, store and rating are optional. INVISIBLE hides each one but keeps its space, so
        // the layout does not shift between ads.
        if (unifiedNativeAd.i() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.i());
        }

        if (unifiedNativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.h());
        }

        if (unifiedNativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedNativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Called last, after every view has been filled and bound.
        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Builds an ad loader for adUnitId. Its callback inflates a fresh ad layout for each ad
     * received and swaps it into the placeholder.
     */
    private void loadNativeAd() {
        com.google.android.gms.ads.b_2.a builder = new com.google.android.gms.ads.b_2.a(this, adUnitId);

        builder.a(new com.google.android.gms.ads.formats.f.a() {
            @Override
            public void a(com.google.android.gms.ads.formats.f unifiedNativeAd)
            {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_custom, null);
                populateAdView(unifiedNativeAd, adView);
                // Removing the old children first means a later ad replaces the earlier one
                // instead of stacking under it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
             }
        });

        com.google.android.gms.ads.b_2  adLoader = builder.a(new com.google.android.gms.ads.formats.c.a()
                .a()).a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a(int i) {
            }
        }).a();
        adLoader.a(new c_2.a().b("C0A04C8D9FDC673057B5872E212BDB53").a());
    }

    /**
     * The spinner and its adapter share AppData.teamNames, so a selected position indexes straight
     * into that list.
     */
    private void setupClubSpinner() {
        clubSpinner = findViewById(R.id.spinnerClub);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, AppData.teamNames);
        clubSpinner.setAdapter(dataAdapter);
        clubSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String cur = AppData.teamNames.get(position);
                // Android normally reports an initial selection once the spinner is laid out. That
                // first call replaces the day grouping built by showTodayResults.
                filterByClub(cur);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Runs once from onCreate, after writableDb and matchRecycler exist.
     */
    private void showTodayResults() {
        Date today = new Date();


        // Appends midnight to today's formatted date and passes it, with an empty first argument,
        // to getFixtures.
        String sdate = AppData.dateFormat.format(today) + " 00:00:00";

        matches = matchDatabase.getFixtures(writableDb, "", sdate);

        Set<String> filter = new HashSet<>();
        String[] parts;

        // The day key is the kickoff text before its first space. With kickoffs "A 18:00", "B
        // 19:00" and "B 21:00" the set holds {A, B}.
        for (Match m : matches) {
            parts = m.getKickoff().split(" ");
            filter.add(parts[0]);
        }
        ArrayList<String> sortedFixtures = new ArrayList<>();
        sortedFixtures.addAll(filter);

        // Days are sorted as strings, so they come out in calendar order only if the day text
        // sorts that way. Each day then scans every match, costing days times matches comparisons.
        Collections.sort(sortedFixtures);
        for (String day : sortedFixtures) {
            ArrayList<Match> dayFixtures = new ArrayList<>();
            for (Match m : matches) {
                parts = m.getKickoff().split(" ");
                if (day.equals(parts[0])) {
                    dayFixtures.add(m);
                }
            }
            dayGroups.add(new FixtureGroup(day, dayFixtures));
        }

        ExpandableFixtureAdapter fixtureAdapter = new ExpandableFixtureAdapter(dayGroups);
        GridLayoutManager mGridLayoutManager1 = new GridLayoutManager(this, getResources().getInteger(R.integer.grid_span_1));
        matchRecycler.setLayoutManager(mGridLayoutManager1);
        fixtureAdapter.setLayoutManager(mGridLayoutManager1);
        matchRecycler.setAdapter(fixtureAdapter);

        // Wired last so that matches is already loaded when the first selection runs filterByClub.
        setupClubSpinner();
    }

    /**
     * Groups filteredMatches by day the same way as showTodayResults, but in the opposite order.
     */
    private void showFilteredResults() {

        dayGroups.clear();

        Set<String> filter = new HashSet<>();
        String[] parts;

        for (Match m : filteredMatches) {
            parts = m.getKickoff().split(" ");
            filter.add(parts[0]);
        }
        ArrayList<String> sortedFixtures = new ArrayList<>();
        sortedFixtures.addAll(filter);

        Collections.sort(sortedFixtures);
        // Reversing the ascending sort puts the most recent day first: keys {A, B} display as B,
        // then A.
        Collections.reverse(sortedFixtures);
        for (String day : sortedFixtures) {
            ArrayList<Match> dayFixtures = new ArrayList<>();
            for (Match m : filteredMatches) {
                parts = m.getKickoff().split(" ");
                if (day.equals(parts[0])) {
                    dayFixtures.add(m);
                }
            }
            dayGroups.add(new FixtureGroup(day, dayFixtures));
        }
        // A new ScoreAdapter is built on every filter change. It shares matchLayoutManager, the
        // manager already attached to matchRecycler in onCreate.
        ScoreAdapter adapter = new ScoreAdapter(dayGroups, context);
        adapter.setLayoutManager(matchLayoutManager);
        matchRecycler.setAdapter(adapter);

    }


    private void loadRatingPreference() {
        // getPreferences uses a preference file belonging to this activity alone, not the app-wide
        // default.
        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        rateFlag = sharedPref.getString("ISRATE", "0");
    }

    @Override
    public void onBackPressed() {
        finishWithInterstitial();
    }

    /**
     * If the interstitial's a() check passes, registers a listener and calls b() to show the ad.
     * Otherwise the activity finishes at once.
     */
    private void finishWithInterstitial() {
        com.google.android.gms.ads.g mInterstitialAd = ((MyApplication) getApplication()).getInterstitialAd();
        if (mInterstitialAd.a()) {
            mInterstitialAd.a(new com.google.android.gms.ads.a_2() {
                @Override
                public void c() {
                    super.c();
                    // Finishing is deferred to the listener's c() callback. The listener is then
                    // cleared so this activity is not kept in the shared ad object held by
                    // MyApplication.
                    finish();
                    mInterstitialAd.a((com.google.android.gms.ads.a_2) null);
                }
            });
            mInterstitialAd.b();  // interstitial show
        } else {
            finish();
        }
    }

    /**
     * Also public, so callers other than the spinner can apply a club filter.
     */
    public void filterByClub(String clubName) {
        filteredMatches.clear();

        // The all-clubs label is compared exactly, case included, and selects every loaded match.
        if (clubName.equals(getResources().getString(R.string.allclub))){
            filteredMatches.addAll(matches);
        } else {
            for (Match m : matches) {
                // The || test adds a match once even if both sides carry the same name. A club
                // with no matches gives an empty list, and therefore no day groups.
                if (m.getHome().equals(clubName) || m.getAway().equals(clubName)) {
                    filteredMatches.add(m);
                }
            }
        }

        showFilteredResults();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadRatingPreference();
        context = this;

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_main);

        matchDatabase = new DatabaseHelper(context);

        try {
            matchDatabase.checkDatabase();
        } catch (SQLException e) {
            // A failed database check becomes an Error, which stops startup instead of continuing
            // without data.
            throw new Error("Unable to create database");
        }

        try {
            // The database is opened and writableDb obtained before showTodayResults, which
            // queries through it.
            matchDatabase.openDatabase();
            writableDb = matchDatabase.getWritableDatabase();
        } catch (SQLException err) {
            throw err;
        }

        // ini subtitle
        todayLabel = findViewById(R.id.tvtoday);
        todayLabel.setText( getResources().getString(R.string.matchresult ));

        progressDialog = new ProgressDialog(this);

        matchRecycler = findViewById(R.id.list);
        // This grid manager is the one ScoreAdapter receives later. showTodayResults attaches its
        // own manager for the unfiltered view.
        matchLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.grid_span_1));
        matchRecycler.setLayoutManager(matchLayoutManager);

        resultRecycler = findViewById(R.id.my_recycler_view);
        resultRecycler.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        resultRecycler.setLayoutManager(linearLayoutManager);

        cache = new MatchCache(context);

        fabSpeedDial = findViewById(R.id.fab_speed_dial);
        fabSpeedDial.setVisibility(View.GONE);

        this.getSupportActionBar().setHomeButtonEnabled(true);
        // Data loading comes after every view lookup. The ad request comes last, so the results do
        // not wait on it.
        showTodayResults();
        loadNativeAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_tab_group, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Handles are closed in this order. Any exception is discarded, so destruction always
        // finishes, though the closes after a failing one are skipped.
        try {
            writableDb.close();
            matchDatabase.close();
            matchDatabase.closeDatabase();
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action bar home button leaves through the same interstitial path as the back
            // key.
            case android.R.id.home:
                finishWithInterstitial();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
