package com.solsalio.trovexlab.Activity;

import com.solsalio.trovexlab.R;

/**
 * The app's privacy policy page, shown as AboutUs shows its own.
 */
public class PrivacyPolicy extends AboutUs {
    /**
     * Runs before onCreate, so AboutUs inflates this layout and asks for this page.
     */
    public PrivacyPolicy() {
        layout = R.layout.activity_privacy_policy;
        contentType = "privacy_policy";
    }
}
