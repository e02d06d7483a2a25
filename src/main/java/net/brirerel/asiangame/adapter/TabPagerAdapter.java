/*
 * Supplies a ViewPager with one TabBabakFragment per title; the tab labels and page count both
 * come from the titles array.
 */
package net.brirerel.asiangame.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.brirerel.asiangame.TabBabakFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    String[] titles;

    public TabPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // The fragment receives position + 1, so the first tab is numbered 1.
        return new TabBabakFragment().newInstance(position+1);
    }
}
