/*
 * Carries one coin purchase option. Coin names, price text, payment names and the image are
 * Strings, while amounts and identifiers are doubles. The constructor sets all twelve fields, and
 * each setter replaces one of them. The parameter order differs from the field order: COIN_IMAGE
 * comes last, after the doubles.
 */
package com.solsalio.trovexlab.Model;

public class UserBuyCoinModel {
    String COIN_NAME, COIN_PRICE, COIN_IS, COIN_FULL_NAME, PAYMENT_TYPE, PAYMENT_NAME, COIN_IMAGE;
    /**
     * The identifiers are doubles too, so a COIN_ID of 7 comes back from its getter as 7.0, and
     * callers needing an integer must cast or round it.
     */
    double AMOUNT, CURRENT_AMOUNT, COIN_ID, COIN_UNIT, PAYMENT_TYPE_ID;

    public UserBuyCoinModel(String COIN_NAME, String COIN_PRICE, String COIN_IS, String COIN_FULL_NAME, String PAYMENT_TYPE, String PAYMENT_NAME, double AMOUNT, double CURRENT_AMOUNT, double COIN_ID, double COIN_UNIT, double PAYMENT_TYPE_ID, String COIN_IMAGE) {
        this.COIN_NAME = COIN_NAME;
        this.COIN_PRICE = COIN_PRICE;
        this.COIN_IS = COIN_IS;
        this.COIN_FULL_NAME = COIN_FULL_NAME;
        this.PAYMENT_TYPE = PAYMENT_TYPE;
        this.PAYMENT_NAME = PAYMENT_NAME;
        this.AMOUNT = AMOUNT;
        this.CURRENT_AMOUNT = CURRENT_AMOUNT;
        this.COIN_ID = COIN_ID;
        this.COIN_UNIT = COIN_UNIT;
        this.PAYMENT_TYPE_ID = PAYMENT_TYPE_ID;
        this.COIN_IMAGE = COIN_IMAGE;
    }

    public String getCOIN_NAME() {
        return COIN_NAME;
    }

    public void setCOIN_NAME(String COIN_NAME) {
        this.COIN_NAME = COIN_NAME;
    }

    public String getCOIN_PRICE() {
        return COIN_PRICE;
    }

    public void setCOIN_PRICE(String COIN_PRICE) {
        this.COIN_PRICE = COIN_PRICE;
    }

    public String getCOIN_IS() {
        return COIN_IS;
    }

    public void setCOIN_IS(String COIN_IS) {
        this.COIN_IS = COIN_IS;
    }

    public String getCOIN_FULL_NAME() {
        return COIN_FULL_NAME;
    }

    public void setCOIN_FULL_NAME(String COIN_FULL_NAME) {
        this.COIN_FULL_NAME = COIN_FULL_NAME;
    }

    public String getPAYMENT_TYPE() {
        return PAYMENT_TYPE;
    }

    public void setPAYMENT_TYPE(String PAYMENT_TYPE) {
        this.PAYMENT_TYPE = PAYMENT_TYPE;
    }

    public String getPAYMENT_NAME() {
        return PAYMENT_NAME;
    }

    public void setPAYMENT_NAME(String PAYMENT_NAME) {
        this.PAYMENT_NAME = PAYMENT_NAME;
    }

    public double getAMOUNT() {
        return AMOUNT;
    }

    /**
     * Unlike the setters that follow, this one takes a double, so a fractional amount such as 0.25
     * is kept.
     */
    public void setAMOUNT(double AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public double getCURRENT_AMOUNT() {
        return CURRENT_AMOUNT;
    }

    /**
     * Takes an int, which Java widens to double, so only whole numbers can be set this way. A
     * fractional value such as 2.5 can reach this field only through the constructor. Every int
     * converts to double exactly, so no precision is lost.
     */
    public void setCURRENT_AMOUNT(int CURRENT_AMOUNT) {
        this.CURRENT_AMOUNT = CURRENT_AMOUNT;
    }

    public double getCOIN_ID() {
        return COIN_ID;
    }

    /**
     * The same widening applies here: after setCOIN_ID(12), getCOIN_ID() returns 12.0.
     */
    public void setCOIN_ID(int COIN_ID) {
        this.COIN_ID = COIN_ID;
    }

    public double getCOIN_UNIT() {
        return COIN_UNIT;
    }

    /**
     * Also int-only, so a fractional unit count can only come from the constructor.
     */
    public void setCOIN_UNIT(int COIN_UNIT) {
        this.COIN_UNIT = COIN_UNIT;
    }

    public double getPAYMENT_TYPE_ID() {
        return PAYMENT_TYPE_ID;
    }

    public void setPAYMENT_TYPE_ID(int PAYMENT_TYPE_ID) {
        this.PAYMENT_TYPE_ID = PAYMENT_TYPE_ID;
    }

    public String getCOIN_IMAGE() {
        return COIN_IMAGE;
    }

    public void setCOIN_IMAGE(String COIN_IMAGE) {
        this.COIN_IMAGE = COIN_IMAGE;
    }
}
