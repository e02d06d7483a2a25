/*
 * Hosts the knockout-stage screen, a tabbed ViewPager whose TabPagerAdapter receives
 * AppData.roundNames. onCreate installs the toolbar as the action bar before enabling Up and
 * building the pager. Back and Up both leave through finishWithAd.
 */
package net.brirerel.asiangame;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import net.brirerel.asiangame.adapter.TabPagerAdapter;

public class TabBabakActivity extends android.support.v7.app.AppCompatActivity {
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private void setupPager(){
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), AppData.roundNames);
        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Linking comes after setAdapter so the tabs can be built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * When interstitial.a() is true, finish() waits for the c() callback of the listener
     * registered here, which then clears itself. Otherwise the screen closes at once.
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

    @Override
    public void onBackPressed() {
        finishWithAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_group);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is installed as the action bar before getSupportActionBar() is used, or it
        // would have no bar to enable Up on.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupPager();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tab_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here; every other item, including those from
        // menu_tab_group, goes to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finishWithAd();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
