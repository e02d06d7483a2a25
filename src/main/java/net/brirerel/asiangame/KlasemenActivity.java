package net.brirerel.asiangame;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

import net.brirerel.asiangame.model.Fixture;

import java.util.ArrayList;

public class KlasemenActivity extends android.support.v7.app.AppCompatActivity {

    private RecyclerView recyclerView;
    private ArrayList<Fixture> standings;
    private ProgressDialog progressDialog;
    private Context context;
    private RecyclerView.LayoutManager layoutManager;
    private StandingsAdapter adapter;
    private String standingId = "";
    private TextView titleView;

    public KlasemenActivity() {
        super();
        standings = new ArrayList<>();
    }

    /**
     * The activity closes only after the interstitial is dismissed when one is ready; otherwise it
     * closes immediately so the user is never blocked.
     */
    private void finishWithAd() {
        // The application creates and starts loading an ad here on first use, so it is usually not
        // ready on that first call.
        com.google.android.gms.ads.g interstitialAd = ((MyApplication) getApplication()).getInterstitialAd();
        if (interstitialAd.a()){
            // Replacing the listener on the shared ad drops the load logging set by the
            // application.
            interstitialAd.a(new com.google.android.gms.ads.a_2() {
                @Override
                public void c() {
                    super.c();
                    KlasemenActivity.this.finish();
                    // The shared ad outlives this screen, so it lets go of the listener.
                    interstitialAd.a((com.google.android.gms.ads.a_2) null);
                }
            });
            interstitialAd.b();
        } else {
            finish();
        }
    }


    /**
     * The request marks one device as a test device. The layout must contain an AdView with this
     * id, or the cast will fail.
     */
    public void loadBannerAd(){
        AdView adView = findViewById(R.id.adView);
        c_2 adRequest = new c_2.a()
                .b("C0A04C8D9FDC673057B5872E212BDB53")
                .a();
        adView.a(adRequest);
    }

    @Override
    public void onBackPressed() {
        finishWithAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classement);
        progressDialog = new ProgressDialog(this);
        context = this;
        titleView = findViewById(R.id.tv_title);
        // Enables the home-up arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.top_recycler_view);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        loadBannerAd();

        Intent intent = getIntent();

        // Without the extra, standingId stays empty and the title and adapter below still apply.
        if(intent.hasExtra("id")) {
            standingId = intent.getStringExtra("id");
            if (standingId.equals("1")) {
                titleView.setText(getResources().getString(R.string.standing));
                adapter = new StandingsAdapter(AppData.standings,context);
            } else {
                titleView.setText("Top 5 Assist");
                adapter = new StandingsAdapter(AppData.standings,context);
            }
        }

        // This overrides whatever the branch above set, so the title is always the standing string
        // and the displayed list is the header row and a copy of AppData.standings.
        titleView.setText(getResources().getString(R.string.standing));
        // The list was created in the constructor, so a recreated activity starts empty and fills
        // once, with the same header row first that GroupFragment puts over a group's table.
        standings.add(GroupFragment.createHeaderRow());
        standings.addAll(AppData.standings);
        adapter = new StandingsAdapter(standings ,context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tab_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Routes the action bar up arrow through the same ad-then-finish path as back.
        if (item.getItemId() == android.R.id.home){
            finishWithAd();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
