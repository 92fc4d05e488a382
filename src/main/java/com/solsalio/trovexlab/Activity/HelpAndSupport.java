package com.solsalio.trovexlab.Activity;

import com.solsalio.trovexlab.R;

/**
 * The app's help and support page, shown as AboutUs shows its own.
 */
public class HelpAndSupport extends AboutUs {
    /**
     * Runs before onCreate, so AboutUs inflates this layout and asks for this page.
     */
    public HelpAndSupport() {
        layout = R.layout.activity_help_and_support;
        contentType = "help_and_support";
    }
}
