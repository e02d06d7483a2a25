/*
 * Supplies a ViewPager with one GroupFragment per title, so the page count and the tab labels both
 * come from the titles array given at construction.
 */
package net.brirerel.asiangame.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.brirerel.asiangame.GroupFragment;
import net.brirerel.asiangame.model.Fixture;

public class GroupPagerAdapter extends FragmentPagerAdapter {
    List<Fixture> items = new ArrayList<Fixture>();
    String[] titles;

    public GroupPagerAdapter(FragmentManager fm, String[] titles) {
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
        // The fragment receives position + 1, so the first tab gets 1. FragmentPagerAdapter calls
        // getItem only when it holds no fragment yet for that position, and each call builds a new
        // one.
        return new GroupFragment().newInstance(position+1);
    }
}
