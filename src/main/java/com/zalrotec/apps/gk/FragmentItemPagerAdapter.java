/*
 * Supplies a ViewPager with one PaheliFragment for each Paheli in the list. Each page gets its
 * item through the fragment arguments under "PAHELI", which PaheliFragment reads back.
 */
package com.zalrotec.apps.gk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * One PaheliFragment page for each trick.
 */
public class FragmentItemPagerAdapter extends FragmentStatePagerAdapter {

    private List<Paheli> data;

    /**
     * The list is kept by reference, so getCount and getItem read it as it currently stands.
     */
    public FragmentItemPagerAdapter(FragmentManager fm, List<Paheli> data, ViewPager pager) {
        super(fm);
        this.data = data;
    }

    /**
     * The pager calls this with positions 0 to getCount() - 1, and each call builds a fresh
     * fragment. A position outside that range makes data.get throw.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putParcelable("PAHELI", data.get(position));
        Fragment fragment = new PaheliFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
