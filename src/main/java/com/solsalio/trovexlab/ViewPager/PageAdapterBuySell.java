package com.solsalio.trovexlab.ViewPager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * The BUY and SELL pages of BitCoinBuyAndSEll, paged as PageAdapter does.
 */
public class PageAdapterBuySell extends PageAdapter {
    /**
     * Pages exactly as PageAdapter does. The pages come from addFragment.
     */
    public PageAdapterBuySell(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
