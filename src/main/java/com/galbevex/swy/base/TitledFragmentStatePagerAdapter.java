/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter, which
 * destroys fragments that are off-screen and keeps only their saved state, and gives each page a
 * tab title from an optional parallel list of titles.
 */
package com.galbevex.swy.base;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * 带标题的 Fragment 页面适配器
 */
public class TitledFragmentStatePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public TitledFragmentStatePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // Both lists are kept by reference; without titles every page title is empty.
        this.fragments = fragments;
        titles = new ArrayList<>();
    }

    public TitledFragmentStatePagerAdapter(FragmentManager fm,  ArrayList<Fragment> fragments,  ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title falls back to empty text: with 3 fragments and 2 titles, page 2 gets "".
        return position <= titles.size() - 1 ? titles.get(position) : "";
    }

}
