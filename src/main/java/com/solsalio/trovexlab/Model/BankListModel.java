/*
 * Holds one bank entry as a plain data object that Gson fills from JSON, with each field bound to
 * an upper-case key through @SerializedName. It has a constructor for building entries in code and
 * a getter and setter per field. Nothing is validated or derived, and every getter returns exactly
 * what was last stored, including null for keys absent from the JSON.
 */
package com.solsalio.trovexlab.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankListModel {
    @SerializedName("BANK_ID")
    @Expose
    private Integer bankId;
    @SerializedName("BANK_NAME")
    @Expose
    private String bankName;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a string stays a
     * String, a number becomes a Double, and a JSON null stays null.
     */
    @SerializedName("BANK_IFSC")
    @Expose
    private Object bankIfsc;
    @SerializedName("BANK_STATUS")
    @Expose
    private String bankStatus;
    @SerializedName("BANK_TYPE")
    @Expose
    private String bankType;
    @SerializedName("CREATED_BY")
    @Expose
    private String createdBy;
    @SerializedName("CREATED_BYID")
    @Expose
    private Integer createdByid;

    /**
     * The class has no no-argument constructor, so Gson never runs this constructor while
     * deserializing and allocates the object directly; nothing set here applies to parsed entries.
     */
    public BankListModel(Integer bankId, String bankName, Object bankIfsc, String bankStatus, String bankType, String createdBy, Integer createdByid) {
        this.bankId = bankId;
        this.bankName = bankName;
        this.bankIfsc = bankIfsc;
        this.bankStatus = bankStatus;
        this.bankType = bankType;
        this.createdBy = createdBy;
        this.createdByid = createdByid;
    }

    /**
     *
     * @return
     * The bankId
     */
    public Integer getBankId() {
        return bankId;
    }

    /**
     *
     * @param bankId
     * The BANK_ID
     */
    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    /**
     *
     * @return
     * The bankName
     */
    public String getBankName() {
        return bankName;
    }

    /**
     *
     * @param bankName
     * The BANK_NAME
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     *
     * @return
     * The bankIfsc
     */
    public Object getBankIfsc() {
        // May hand back a String, a Double or null, so check the type before casting.
        return bankIfsc;
    }

    /**
     *
     * @param bankIfsc
     * The BANK_IFSC
     */
    public void setBankIfsc(Object bankIfsc) {
        this.bankIfsc = bankIfsc;
    }

    /**
     *
     * @return
     * The bankStatus
     */
    public String getBankStatus() {
        return bankStatus;
    }

    /**
     *
     * @param bankStatus
     * The BANK_STATUS
     */
    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    /**
     *
     * @return
     * The bankType
     */
    public String getBankType() {
        return bankType;
    }

    /**
     *
     * @param bankType
     * The BANK_TYPE
     */
    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    /**
     *
     * @return
     * The createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     *
     * @param createdBy
     * The CREATED_BY
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     *
     * @return
     * The createdByid
     */
    public Integer getCreatedByid() {
        return createdByid;
    }

    /**
     *
     * @param createdByid
     * The CREATED_BYID
     */
    public void setCreatedByid(Integer createdByid) {
        this.createdByid = createdByid;
    }

}
