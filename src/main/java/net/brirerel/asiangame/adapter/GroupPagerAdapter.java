package net.brirerel.asiangame.adapter;

import android.support.v4.app.m;
import android.support.v4.app.q;

import java.util.ArrayList;
import java.util.List;

import net.brirerel.asiangame.GroupFragment;
import net.brirerel.asiangame.model.Fixture;

/**
 * One GroupFragment per title, each created with a one-based position; items is never read here.
 */
public class GroupPagerAdapter extends q {
    List<Fixture> items = new ArrayList<Fixture>();
    String[] titles;

    public GroupPagerAdapter(m fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence c(int position) {
        return titles[position];
    }

    @Override
    public int b() {
        return titles.length;
    }

    @Override
    public android.support.v4.app.h a(int position) {
        return new GroupFragment().newInstance(position+1);
    }
}
