/*
 * Holds one coin's listing and price data for Gson, mapping each field to a JSON key through
 * @SerializedName. The coin fields use upper-case keys and the two currency fields use lower-case
 * keys. Prices and commission are Float, the identifier is Integer, and the remaining values,
 * including the volume price and the timestamps, are strings. Either constructor can build an
 * instance in code, and plain getters and setters read and replace single fields without any
 * checks.
 */
package com.solsalio.trovexlab.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class INRModel {

    @SerializedName("ID")
    @Expose
    private Integer id;
    @SerializedName("COIN_NAME")
    @Expose
    private String coinName;
    @SerializedName("COIN_ISO")
    @Expose
    private String coinIso;
    /**
     * Float keeps about seven significant digits, so 1234567.89 is stored as 1234567.875 and
     * prints as 1234567.9; larger prices lose more of their fraction.
     */
    @SerializedName("COIN_PRICE")
    @Expose
    private Float coinPrice;
    /**
     * Unlike the Float prices, the volume price stays text and has to be parsed before any
     * arithmetic.
     */
    @SerializedName("COIN_VOLUME_PRICE")
    @Expose
    private String coinVolumePrice;
    @SerializedName("COIN_IMAGE")
    @Expose
    private String coinImage;
    @SerializedName("COIN_SYMBOL")
    @Expose
    private String coinSymbol;
    @SerializedName("COIN_COMMISSION")
    @Expose
    private Float coinCommission;
    @SerializedName("COIN_IS")
    @Expose
    private String coinIs;
    @SerializedName("COIN_STATUS")
    @Expose
    private String coinStatus;
    @SerializedName("COIN_ONADD")
    @Expose
    private String coinOnadd;
    @SerializedName("COIN_ONUPDATE")
    @Expose
    private String coinOnupdate;
    @SerializedName("COIN_OLD_PRICE")
    @Expose
    private Float coinOldPrice;
    /**
     * Gson matches keys case-sensitively, so this field is filled only from a lower-case
     * "currency" key; an upper-case CURRENCY key leaves it null.
     */
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("currency_symbol")
    @Expose
    private String currency_symbol;

    /**
     * Gson uses this no-argument constructor when it builds an instance, so every field starts as
     * null and is then set only for keys present in the JSON.
     */
    public INRModel() {
    }

    /**
     * Parameters follow the field order, with currency and currency_symbol last. Swapping any two
     * of the three Float arguments, or any two String arguments, still compiles.
     */
    public INRModel(Integer id, String coinName, String coinIso, Float coinPrice, String coinVolumePrice, String coinImage, String coinSymbol, Float coinCommission, String coinIs, String coinStatus, String coinOnadd, String coinOnupdate, Float coinOldPrice,String currency,String currency_symbol) {
        this.id = id;
        this.coinName = coinName;
        this.coinIso = coinIso;
        this.coinPrice = coinPrice;
        this.coinVolumePrice = coinVolumePrice;
        this.coinImage = coinImage;
        this.coinSymbol = coinSymbol;
        this.coinCommission = coinCommission;
        this.coinIs = coinIs;
        this.coinStatus = coinStatus;
        this.coinOnadd = coinOnadd;
        this.coinOnupdate = coinOnupdate;
        this.coinOldPrice = coinOldPrice;
        this.currency = currency;
        this.currency_symbol = currency_symbol;

    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The ID
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The coinName
     */
    public String getCoinName() {
        return coinName;
    }

    /**
     * @param coinName The COIN_NAME
     */
    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    /**
     * @return The coinIso
     */
    public String getCoinIso() {
        return coinIso;
    }

    /**
     * @param coinIso The COIN_ISO
     */
    public void setCoinIso(String coinIso) {
        this.coinIso = coinIso;
    }

    /**
     * @return The coinPrice
     */
    public Float getCoinPrice() {
        // Returns a boxed Float that is null when the key was absent; unboxing it into a float
        // then throws NullPointerException.
        return coinPrice;
    }

    /**
     * @param coinPrice The COIN_PRICE
     */
    public void setCoinPrice(Float coinPrice) {
        this.coinPrice = coinPrice;
    }

    /**
     * @return The coinVolumePrice
     */
    public String getCoinVolumePrice() {
        return coinVolumePrice;
    }

    /**
     * @param coinVolumePrice The COIN_VOLUME_PRICE
     */
    public void setCoinVolumePrice(String coinVolumePrice) {
        this.coinVolumePrice = coinVolumePrice;
    }

    /**
     * @return The coinImage
     */
    public String getCoinImage() {
        return coinImage;
    }

    /**
     * @param coinImage The COIN_IMAGE
     */
    public void setCoinImage(String coinImage) {
        this.coinImage = coinImage;
    }

    /**
     * @return The coinSymbol
     */
    public String getCoinSymbol() {
        return coinSymbol;
    }

    /**
     * @param coinSymbol The COIN_SYMBOL
     */
    public void setCoinSymbol(String coinSymbol) {
        this.coinSymbol = coinSymbol;
    }

    /**
     * @return The coinCommission
     */
    public Float getCoinCommission() {
        return coinCommission;
    }

    /**
     * @param coinCommission The COIN_COMMISSION
     */
    public void setCoinCommission(Float coinCommission) {
        this.coinCommission = coinCommission;
    }

    /**
     * @return The coinIs
     */
    public String getCoinIs() {
        return coinIs;
    }

    /**
     * @param coinIs The COIN_IS
     */
    public void setCoinIs(String coinIs) {
        this.coinIs = coinIs;
    }

    /**
     * @return The coinStatus
     */
    public String getCoinStatus() {
        return coinStatus;
    }

    /**
     * @param coinStatus The COIN_STATUS
     */
    public void setCoinStatus(String coinStatus) {
        this.coinStatus = coinStatus;
    }

    /**
     * @return The coinOnadd
     */
    public String getCoinOnadd() {
        return coinOnadd;
    }

    /**
     * @param coinOnadd The COIN_ONADD
     */
    public void setCoinOnadd(String coinOnadd) {
        this.coinOnadd = coinOnadd;
    }

    /**
     * @return The coinOnupdate
     */
    public String getCoinOnupdate() {
        return coinOnupdate;
    }

    /**
     * @param coinOnupdate The COIN_ONUPDATE
     */
    public void setCoinOnupdate(String coinOnupdate) {
        this.coinOnupdate = coinOnupdate;
    }

    /**
     * @return The coinOldPrice
     */
    public Float getCoinOldPrice() {
        // Returns the previous price as stored; this class never compares it with coinPrice.
        return coinOldPrice;
    }

    /**
     * @param coinOldPrice The COIN_OLD_PRICE
     */
    public void setCoinOldPrice(Float coinOldPrice) {
        this.coinOldPrice = coinOldPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns the value read from the lower-case currency_symbol key, or null when the JSON had no
     * such key.
     */
    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }
}
