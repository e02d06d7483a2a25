/*
 * Shows a list built from AppData.adItems with native ads mixed in. onCreate copies adItems into
 * items and prepares a vertical list, then loadAds makes up to two sequential ad requests. Each
 * callback, success or failure, moves on to the next request. After the second, the collected ads
 * are spliced into items, the title is set and a MixedFeedAdapter is attached. Back and Up leave
 * through finishWithAd.
 */
package net.brirerel.asiangame;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.c_2;

import java.util.ArrayList;
import java.util.List;

import net.brirerel.asiangame.adapter.MixedFeedAdapter;

public class TopScoreActivity extends android.support.v7.app.AppCompatActivity {
    private TextView titleView;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private MixedFeedAdapter adapter;
    private Context context;
    private ProgressDialog progressDialog;
    private String keyword = "";

    /**
     * Rebuilt from AppData.adItems in onCreate, then given the native ads before the adapter sees
     * it.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Filled by the ad callbacks in arrival order and read once by insertNativeAds.
     */
    private List<com.google.android.gms.ads.formats.b> nativeAds = new ArrayList<>();

    /**
     * Recursive loader: positions 0 and 1 each request one native ad, and every outcome (install
     * ad, content ad or failure) calls back with position + 1. At 2 the loaded ads are inserted
     * and the list is built.
     */
    private void loadAds(int position){
        // Only the callbacks below advance the position, so if none fires for a request the chain
        // stops and no adapter is ever set.
        if (position >= 2){
            insertNativeAds();
            titleView.setText(getResources().getString(R.string.top_5_goal_scorer));
            adapter = new MixedFeedAdapter(items, context);
            recyclerView.setAdapter(adapter);
            return;
        }
        new com.google.android.gms.ads.b_2.a(this, "ca-app-pub-0000000000000000/0000000000")
                .a(new com.google.android.gms.ads.formats.f.a() {
                    @Override
                    public void a(com.google.android.gms.ads.formats.f appInstallAd) {
                        nativeAds.add(appInstallAd);
                        loadAds(position + 1);
                    }
                })
                .a(new com.google.android.gms.ads.formats.g.a() {
                    @Override
                    public void a(com.google.android.gms.ads.formats.g contentAd) {
                        nativeAds.add(contentAd);
                        loadAds(position + 1);
                    }
                })
                .a(new com.google.android.gms.ads.a_2() {
                       @Override
                       public void a(int errorCode) {
                           Log.e("MainActivity", "The previous native ad failed to load. Attempting to load"
                                   + " another.");
                           loadAds(position + 1);
                       }
                })
                .a()
                .a(new c_2.a()
                        .b("94E4595DB460A5D1C40C72B402AE37D1")
                        .b("C51D5155BA5D3203220611280AB23B12")
                        .b("1A80030F17AC04EB4D5221478FB5626E")
                        .b("C0A04C8D9FDC673057B5872E212BDB53")
                        .a());
    }

    /**
     * When interstitial.a() is true, finish() waits for the c() callback of the listener
     * registered here, which then clears itself. Otherwise the activity finishes at once.
     */
    private void finishWithAd(){
        com.google.android.gms.ads.g interstitial = ((MyApplication)getApplication()).getInterstitialAd();
        if (interstitial.a()){
            interstitial.a(new com.google.android.gms.ads.a_2(){
                public void c(){
                    super.c();
                    finish();
                    interstitial.a((com.google.android.gms.ads.a_2) null);
                }
            });
            interstitial.b();
        }else{
            finish();
        }
    }

    private void insertNativeAds() {

        // With no ads loaded, items is shown as copied, and the division below never runs with a
        // zero divisor.
        if ((nativeAds.size()) <= 0) {
            return;
        }

        // Ads are spread evenly from index 3. With 10 items and 2 ads, offset = 10/2 + 1 = 6, so
        // the first ad goes to index 3 and the second to 9, counted after the first insert grew
        // the list to 11.
        int offset = (items.size() / nativeAds.size()) + 1;
        int index = 3;
        for (com.google.android.gms.ads.formats.b ad : nativeAds) {
            items.add(index, ad);
            index = index + offset;
        }
    }

    private void startLoading(){
        loadAds(0);
    }

    @Override
    public void onBackPressed() {
        finishWithAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_score);

        progressDialog = new ProgressDialog(this);
        context = this;
        items.clear();
        // items is a separate list, so inserting ads leaves AppData.adItems itself unchanged.
        items.addAll(AppData.adItems);
        // titleView must be found before loadAds finishes, since its last step writes the title.
        titleView = findViewById(R.id.tv_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.top_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Started last, after the recycler view has its layout manager.
        startLoading();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tab_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            finishWithAd();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
