/*
 * Holds one coin purchase transaction as a flat data object. The identifiers and the unit count
 * are Double fields, while the price, amount, status and date are strings. The constructor fills
 * every field at once and each getter returns the stored value unchanged, so any arithmetic on the
 * string fields needs the caller to parse them first.
 */
package com.solsalio.trovexlab.Model;

public class GetUserBuyInfoModel {

    /**
     * All four are Double, so whole identifiers become decimals: an ID of 5 prints as "5.0"
     * through String.valueOf, and Double.valueOf(5).equals(Integer.valueOf(5)) is false, so
     * comparing against an Integer needs intValue() or doubleValue().
     */
    Double ID,COIN_ID,PAYMENT_TYPE_ID,COIN_UNIT;
            /**
             * Price and amount are text: Double.parseDouble("12.50") gives 12.5, while a
             * non-numeric string such as "N/A" throws NumberFormatException.
             */
            String TXN_ID,SERVICE_TYPE,COIN_NAME,COIN_IMAGE,
            COIN_PRICE,COIN_FULL_NAME,PAYMENT_TYPE,
            PAYMENT_NAME, AMOUNT, TXN_STATUS,TXN_DATE;

    /**
     * Takes the four Double values first and then the eleven String values; because the Strings
     * share one type, passing two of them in swapped order compiles and goes unnoticed.
     */
    public GetUserBuyInfoModel(Double ID, Double COIN_ID, Double PAYMENT_TYPE_ID, Double COIN_UNIT, String TXN_ID, String SERVICE_TYPE, String COIN_NAME, String COIN_IMAGE, String COIN_PRICE, String COIN_FULL_NAME, String PAYMENT_TYPE, String PAYMENT_NAME, String AMOUNT, String TXN_STATUS, String TXN_DATE) {
        this.ID = ID;
        this.COIN_ID = COIN_ID;
        this.PAYMENT_TYPE_ID = PAYMENT_TYPE_ID;
        this.COIN_UNIT = COIN_UNIT;
        this.TXN_ID = TXN_ID;
        this.SERVICE_TYPE = SERVICE_TYPE;
        this.COIN_NAME = COIN_NAME;
        this.COIN_IMAGE = COIN_IMAGE;
        this.COIN_PRICE = COIN_PRICE;
        this.COIN_FULL_NAME = COIN_FULL_NAME;
        this.PAYMENT_TYPE = PAYMENT_TYPE;
        this.PAYMENT_NAME = PAYMENT_NAME;
        this.AMOUNT = AMOUNT;
        this.TXN_STATUS = TXN_STATUS;
        this.TXN_DATE = TXN_DATE;
    }

    public Double getID() {
        return ID;
    }

    public void setID(Double ID) {
        this.ID = ID;
    }

    public Double getCOIN_ID() {
        return COIN_ID;
    }

    public void setCOIN_ID(Double COIN_ID) {
        this.COIN_ID = COIN_ID;
    }

    public Double getPAYMENT_TYPE_ID() {
        return PAYMENT_TYPE_ID;
    }

    public void setPAYMENT_TYPE_ID(Double PAYMENT_TYPE_ID) {
        this.PAYMENT_TYPE_ID = PAYMENT_TYPE_ID;
    }

    /**
     * Being a Double, the unit count can hold fractional values such as 0.25.
     */
    public Double getCOIN_UNIT() {
        return COIN_UNIT;
    }

    public void setCOIN_UNIT(Double COIN_UNIT) {
        this.COIN_UNIT = COIN_UNIT;
    }

    public String getTXN_ID() {
        return TXN_ID;
    }

    public void setTXN_ID(String TXN_ID) {
        this.TXN_ID = TXN_ID;
    }

    public String getSERVICE_TYPE() {
        return SERVICE_TYPE;
    }

    public void setSERVICE_TYPE(String SERVICE_TYPE) {
        this.SERVICE_TYPE = SERVICE_TYPE;
    }

    public String getCOIN_NAME() {
        return COIN_NAME;
    }

    public void setCOIN_NAME(String COIN_NAME) {
        this.COIN_NAME = COIN_NAME;
    }

    public String getCOIN_IMAGE() {
        return COIN_IMAGE;
    }

    public void setCOIN_IMAGE(String COIN_IMAGE) {
        this.COIN_IMAGE = COIN_IMAGE;
    }

    public String getCOIN_PRICE() {
        return COIN_PRICE;
    }

    public void setCOIN_PRICE(String COIN_PRICE) {
        this.COIN_PRICE = COIN_PRICE;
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

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getTXN_STATUS() {
        return TXN_STATUS;
    }

    public void setTXN_STATUS(String TXN_STATUS) {
        this.TXN_STATUS = TXN_STATUS;
    }

    /**
     * Returns the transaction date as the raw string stored, with no parsing.
     */
    public String getTXN_DATE() {
        return TXN_DATE;
    }

    public void setTXN_DATE(String TXN_DATE) {
        this.TXN_DATE = TXN_DATE;
    }
}
