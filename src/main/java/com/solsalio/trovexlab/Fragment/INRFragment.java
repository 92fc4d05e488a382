package com.solsalio.trovexlab.Fragment;

import com.solsalio.trovexlab.R;

/**
 * INR-priced coin list, searched as the USD list is.
 */
public class INRFragment extends USDFragment {
    /**
     * Set in the constructor, so the fields hold INR values before any view is created.
     */
    public INRFragment() {
        layout = R.layout.fragment_i_n_r;
        currency = "INR";
    }
}
