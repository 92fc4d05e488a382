/*
 * Holds the four text values of one banner, set through the constructor and exposed through one
 * getter and setter each, with no checks or conversion.
 */
package com.solsalio.trovexlab.Model;

public class BannerModel {
    /**
     * These fields are package-private, so other classes in this package can read or change them
     * directly without the setters.
     */
    String BANNER_NAME, BANNER_VAR, BANNER_META, BANNER_IMG;

    public BannerModel(String BANNER_NAME, String BANNER_VAR, String BANNER_META, String BANNER_IMG) {
        this.BANNER_NAME = BANNER_NAME;
        this.BANNER_VAR = BANNER_VAR;
        this.BANNER_META = BANNER_META;
        this.BANNER_IMG = BANNER_IMG;
    }

    public String getBANNER_NAME() {
        return BANNER_NAME;
    }

    public void setBANNER_NAME(String BANNER_NAME) {
        this.BANNER_NAME = BANNER_NAME;
    }

    public String getBANNER_VAR() {
        return BANNER_VAR;
    }

    public void setBANNER_VAR(String BANNER_VAR) {
        this.BANNER_VAR = BANNER_VAR;
    }

    public String getBANNER_META() {
        return BANNER_META;
    }

    public void setBANNER_META(String BANNER_META) {
        this.BANNER_META = BANNER_META;
    }

    public String getBANNER_IMG() {
        return BANNER_IMG;
    }

    public void setBANNER_IMG(String BANNER_IMG) {
        this.BANNER_IMG = BANNER_IMG;
    }
}
