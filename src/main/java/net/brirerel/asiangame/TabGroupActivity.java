/*
 * Hosts the group-stage screen, a tabbed ViewPager whose GroupPagerAdapter receives
 * AppData.groupNames, the groups "A" to "F". onCreate installs the toolbar as the action bar,
 * enables Up and builds the pager. Back and Up both go through finishWithAd.
 */
package net.brirerel.asiangame;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import net.brirerel.asiangame.adapter.GroupPagerAdapter;

public class TabGroupActivity extends android.support.v7.app.AppCompatActivity {
    private GroupPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private void setupPager(){
        pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager(), AppData.groupNames);
        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Linking after setAdapter lets the TabLayout read the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * When interstitial.a() is true, finish() is deferred to the c() callback of the listener
     * registered here, which then clears itself with null. Otherwise the screen closes
     * immediately.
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
        // getSupportActionBar() depends on this toolbar being set as the action bar first.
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
        // Only android.R.id.home is consumed; everything else is passed to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finishWithAd();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
