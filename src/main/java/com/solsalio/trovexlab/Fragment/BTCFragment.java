package com.solsalio.trovexlab.Fragment;

import com.solsalio.trovexlab.R;

/**
 * BTC-priced coin list, searched as the USD list is.
 */
public class BTCFragment extends USDFragment {
    /**
     * Set in the constructor, so the fields hold BTC values before any view is created.
     */
    public BTCFragment() {
        layout = R.layout.fragment_b_t_c;
        currency = "BTC";
    }
}
