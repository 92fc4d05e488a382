/*
 * Keeps two parallel lists, fragments and titles, which addFragment grows together, so one
 * position indexes both. getItem, getCount and getPageTitle only read those lists.
 */
package com.solsalio.trovexlab.ViewPager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments in the order they are added; the titles are the tab texts.
 */
public class PageAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public PageAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Positions follow the order of the calls, the first being position 0. Pages are meant to be
     * added before the adapter goes to the pager; a later addition needs notifyDataSetChanged
     * before the pager sees it.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
