/*
 * Holds one bank account record as a flat data object. Identifiers and the contact number sit in
 * boxed numeric fields, and everything else, including the account number and the timestamps, is
 * kept as raw strings. Values go in through the constructor or the setters and come back unchanged
 * from the getters; nothing is validated, parsed or formatted.
 */
package com.solsalio.trovexlab.Model;

public class CompanyBankDetailModel {

    /**
     * USER_NAME is Integer and USER_CONTACTNO Long, so a JSON string value here fails parsing
     * unless it is numeric; a ten-digit contact number fits the Long.
     */
    Integer ADMINBANK_ID, BANK_ID, USER_NAME, USER_ID;
    Long USER_CONTACTNO;
    /**
     * The account number is kept as text, so leading zeros survive: "00123" stays five characters,
     * where a numeric type would hold 123. The two timestamp strings are stored as received, so
     * they are compared or ordered only as text unless a caller parses them.
     */
    String BANK_NAME, BANK_TYPE, NAME_AT_BANK, BANK_BRANCH, BANK_ACCOUNT, BANK_IFSCODE, BANKACCOUNT_TYPE, BANK_LOGO, BANK_STATUS, BANK_CREATEDAT, BANK_UPDATEDAT;

    /**
     * USER_CONTACTNO comes third here, ahead of USER_NAME and USER_ID, which differs from the
     * field order. The four Integer parameters are interchangeable to the compiler, and so are the
     * eleven trailing String parameters, so swapped arguments compile without error.
     */
    public CompanyBankDetailModel(Integer ADMINBANK_ID, Integer BANK_ID, Long USER_CONTACTNO, Integer USER_NAME, Integer USER_ID, String BANK_NAME, String BANK_TYPE, String NAME_AT_BANK, String BANK_BRANCH, String BANK_ACCOUNT, String BANK_IFSCODE, String BANKACCOUNT_TYPE, String BANK_LOGO, String BANK_STATUS, String BANK_CREATEDAT, String BANK_UPDATEDAT) {
        this.ADMINBANK_ID = ADMINBANK_ID;
        this.BANK_ID = BANK_ID;
        this.USER_CONTACTNO = USER_CONTACTNO;
        this.USER_NAME = USER_NAME;
        this.USER_ID = USER_ID;
        this.BANK_NAME = BANK_NAME;
        this.BANK_TYPE = BANK_TYPE;
        this.NAME_AT_BANK = NAME_AT_BANK;
        this.BANK_BRANCH = BANK_BRANCH;
        this.BANK_ACCOUNT = BANK_ACCOUNT;
        this.BANK_IFSCODE = BANK_IFSCODE;
        this.BANKACCOUNT_TYPE = BANKACCOUNT_TYPE;
        this.BANK_LOGO = BANK_LOGO;
        this.BANK_STATUS = BANK_STATUS;
        this.BANK_CREATEDAT = BANK_CREATEDAT;
        this.BANK_UPDATEDAT = BANK_UPDATEDAT;
    }

    public Integer getADMINBANK_ID() {
        return ADMINBANK_ID;
    }

    public void setADMINBANK_ID(Integer ADMINBANK_ID) {
        this.ADMINBANK_ID = ADMINBANK_ID;
    }

    public Integer getBANK_ID() {
        return BANK_ID;
    }

    public void setBANK_ID(Integer BANK_ID) {
        this.BANK_ID = BANK_ID;
    }

    /**
     * Returns the boxed value, which is null when it was never set; assigning that to a primitive
     * long throws NullPointerException.
     */
    public Long getUSER_CONTACTNO() {
        return USER_CONTACTNO;
    }

    public void setUSER_CONTACTNO(Long USER_CONTACTNO) {
        this.USER_CONTACTNO = USER_CONTACTNO;
    }

    /**
     * Returns an Integer, so String.valueOf(getUSER_NAME()) gives "42" for 42 and the four letters
     * "null" when the field is null.
     */
    public Integer getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(Integer USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public Integer getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(Integer USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public void setBANK_NAME(String BANK_NAME) {
        this.BANK_NAME = BANK_NAME;
    }

    public String getBANK_TYPE() {
        return BANK_TYPE;
    }

    public void setBANK_TYPE(String BANK_TYPE) {
        this.BANK_TYPE = BANK_TYPE;
    }

    public String getNAME_AT_BANK() {
        return NAME_AT_BANK;
    }

    public void setNAME_AT_BANK(String NAME_AT_BANK) {
        this.NAME_AT_BANK = NAME_AT_BANK;
    }

    public String getBANK_BRANCH() {
        return BANK_BRANCH;
    }

    public void setBANK_BRANCH(String BANK_BRANCH) {
        this.BANK_BRANCH = BANK_BRANCH;
    }

    public String getBANK_ACCOUNT() {
        return BANK_ACCOUNT;
    }

    public void setBANK_ACCOUNT(String BANK_ACCOUNT) {
        this.BANK_ACCOUNT = BANK_ACCOUNT;
    }

    public String getBANK_IFSCODE() {
        return BANK_IFSCODE;
    }

    public void setBANK_IFSCODE(String BANK_IFSCODE) {
        this.BANK_IFSCODE = BANK_IFSCODE;
    }

    public String getBANKACCOUNT_TYPE() {
        return BANKACCOUNT_TYPE;
    }

    public void setBANKACCOUNT_TYPE(String BANKACCOUNT_TYPE) {
        this.BANKACCOUNT_TYPE = BANKACCOUNT_TYPE;
    }

    public String getBANK_LOGO() {
        return BANK_LOGO;
    }

    public void setBANK_LOGO(String BANK_LOGO) {
        this.BANK_LOGO = BANK_LOGO;
    }

    public String getBANK_STATUS() {
        return BANK_STATUS;
    }

    public void setBANK_STATUS(String BANK_STATUS) {
        this.BANK_STATUS = BANK_STATUS;
    }

    public String getBANK_CREATEDAT() {
        return BANK_CREATEDAT;
    }

    public void setBANK_CREATEDAT(String BANK_CREATEDAT) {
        this.BANK_CREATEDAT = BANK_CREATEDAT;
    }

    /**
     * Returns the last-update timestamp exactly as stored, with no parsing or time-zone handling.
     */
    public String getBANK_UPDATEDAT() {
        return BANK_UPDATEDAT;
    }

    public void setBANK_UPDATEDAT(String BANK_UPDATEDAT) {
        this.BANK_UPDATEDAT = BANK_UPDATEDAT;
    }
}
