/*
 * Holds the five display values of one quick-buy entry as Strings. The constructor fills them, and
 * plain getters and setters expose them.
 */
package com.solsalio.trovexlab.Model;

public class QuickBuyModel {
    /**
     * Even the price and percent values are text, so any comparison a caller makes without parsing
     * them orders by characters, where "10" comes before "9".
     */
    String image, bitcoin, rupees, percent, buy;

    public QuickBuyModel(String image, String bitcoin, String rupees, String percent, String buy) {
        this.image = image;
        this.bitcoin = bitcoin;
        this.rupees = rupees;
        this.percent = percent;
        this.buy = buy;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBitcoin() {
        return bitcoin;
    }

    public void setBitcoin(String bitcoin) {
        this.bitcoin = bitcoin;
    }

    public String getRupees() {
        return rupees;
    }

    public void setRupees(String rupees) {
        this.rupees = rupees;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }
}
