/*
 * Builds the tabbed trades screen, a ViewPager with four pages in the order INR, USDT, USD and
 * BTC, each a coin list with the name passed beside it as its tab title.
 */
package com.solsalio.trovexlab.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solsalio.trovexlab.R;
import com.solsalio.trovexlab.ViewPager.PageAdapter;
import com.google.android.material.tabs.TabLayout;

public class TradesFragment extends Fragment {
    ViewPager viewPager;
    TabLayout tab_layout;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trades, container, false);


        viewPager = root.findViewById(R.id.viewPager);
        tab_layout = root.findViewById(R.id.tab_layout);
        // Linked before the adapter is set. TabLayout watches the pager for adapter changes, so
        // the tabs appear once setAdapter runs below.
        tab_layout.setupWithViewPager(viewPager);

        // With this behavior only the page on screen reaches the resumed state; the pages beside
        // it stay started.
        PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pageAdapter.addFragment(new INRFragment(), getString(R.string.inr));

        pageAdapter.addFragment(new USDTFragment(), getString(R.string.usdt));
        pageAdapter.addFragment(new USDFragment(), getString(R.string.usd));
        pageAdapter.addFragment(new BTCFragment(), getString(R.string.btc));
        viewPager.setAdapter(pageAdapter);

        return root;
    }


}
