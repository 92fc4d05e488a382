/*
 * Gathers the five sign-up values in the order name, mobile, referral code, email and password,
 * and stores them unchanged.
 */
package com.solsalio.trovexlab.Model;

/**
 * Body of the registration call; Gson sends the fields under these names.
 */
public class RequestModel {
    String name, mobile, referral_code, email, password;

    public RequestModel(String name, String mobile, String referral_code, String email, String password) {
        this.name = name;
        this.mobile = mobile;
        this.referral_code = referral_code;
        this.email = email;
        this.password = password;
    }

    @Override
    public String toString() {
        // The password is left out of this string, while the other four fields are shown.
        return "RequestModel{name=" + name + ", mobile=" + mobile + ", referral_code=" + referral_code + ", email=" + email + "}";
    }
}
