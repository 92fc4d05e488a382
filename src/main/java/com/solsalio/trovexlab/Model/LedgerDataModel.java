/*
 * Holds one ledger row as a mutable bean. The constructor fills every field at once, and each
 * getter and setter pair then reads or replaces a single field with no checks or conversion.
 * Member, "TO" counterparty and balance details sit side by side, and numeric-looking amounts are
 * kept as text, so any arithmetic or formatting is left to callers. The fields have no access
 * modifier, so other code in the same package can change them directly without going through the
 * setters.
 */
package com.solsalio.trovexlab.Model;

public class LedgerDataModel {
    /**
     * These three identifiers are boxed Integers, so they may hold null, and unboxing a null one
     * into an int throws NullPointerException.
     */
    Integer LadgerID,Reg_id,SN;
    /**
     * Every amount, balance and the transaction date are plain Strings that nothing here parses,
     * so a value such as "100.50" is stored exactly as given and the several balance fields are
     * never checked against each other. TOReg_id is a String while Reg_id above is an Integer.
     */
    String MemberID,MemberFirstName,MemberLastName,TOReg_id,TOMemberID,TOMemberFirstName,
            TOMemberLastName,Transactionid,OP_BAL,AmountCredited,AmountDedited,CURRENT_BAL,Description,
            LedgerType,BalanceType,CurrentBalance,UtilityBalance,RemittanceBalance,TransFrom,TransactionDate;

    /**
     * Arguments are copied by position into the matching fields, and twenty of them are adjacent
     * Strings. Swapping two of them, for example amountCredited and amountDedited, still compiles
     * and silently stores each value in the other's field. Null is accepted for every parameter.
     */
    public LedgerDataModel(Integer ladgerID, Integer reg_id, Integer SN, String memberID, String memberFirstName, String memberLastName, String TOReg_id, String TOMemberID, String TOMemberFirstName, String TOMemberLastName, String transactionid, String OP_BAL, String amountCredited, String amountDedited, String CURRENT_BAL, String description, String ledgerType, String balanceType, String currentBalance, String utilityBalance, String remittanceBalance, String transFrom, String transactionDate) {
        LadgerID = ladgerID;
        Reg_id = reg_id;
        // The parameter SN has the same name as the field, so "this." is needed here. Without it
        // the parameter would be assigned to itself and the field would stay null. The same holds
        // for every later assignment written with "this.".
        this.SN = SN;
        MemberID = memberID;
        MemberFirstName = memberFirstName;
        MemberLastName = memberLastName;
        this.TOReg_id = TOReg_id;
        this.TOMemberID = TOMemberID;
        this.TOMemberFirstName = TOMemberFirstName;
        this.TOMemberLastName = TOMemberLastName;
        Transactionid = transactionid;
        this.OP_BAL = OP_BAL;
        AmountCredited = amountCredited;
        AmountDedited = amountDedited;
        this.CURRENT_BAL = CURRENT_BAL;
        Description = description;
        LedgerType = ledgerType;
        BalanceType = balanceType;
        CurrentBalance = currentBalance;
        UtilityBalance = utilityBalance;
        RemittanceBalance = remittanceBalance;
        TransFrom = transFrom;
        TransactionDate = transactionDate;
    }

    public Integer getLadgerID() {
        return LadgerID;
    }

    public void setLadgerID(Integer ladgerID) {
        LadgerID = ladgerID;
    }

    public Integer getReg_id() {
        return Reg_id;
    }

    public void setReg_id(Integer reg_id) {
        Reg_id = reg_id;
    }

    public Integer getSN() {
        return SN;
    }

    public void setSN(Integer SN) {
        this.SN = SN;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getMemberFirstName() {
        return MemberFirstName;
    }

    public void setMemberFirstName(String memberFirstName) {
        MemberFirstName = memberFirstName;
    }

    public String getMemberLastName() {
        return MemberLastName;
    }

    public void setMemberLastName(String memberLastName) {
        MemberLastName = memberLastName;
    }

    public String getTOReg_id() {
        return TOReg_id;
    }

    public void setTOReg_id(String TOReg_id) {
        this.TOReg_id = TOReg_id;
    }

    public String getTOMemberID() {
        return TOMemberID;
    }

    public void setTOMemberID(String TOMemberID) {
        this.TOMemberID = TOMemberID;
    }

    public String getTOMemberFirstName() {
        return TOMemberFirstName;
    }

    public void setTOMemberFirstName(String TOMemberFirstName) {
        this.TOMemberFirstName = TOMemberFirstName;
    }

    public String getTOMemberLastName() {
        return TOMemberLastName;
    }

    public void setTOMemberLastName(String TOMemberLastName) {
        this.TOMemberLastName = TOMemberLastName;
    }

    public String getTransactionid() {
        return Transactionid;
    }

    public void setTransactionid(String transactionid) {
        Transactionid = transactionid;
    }

    /**
     * Returns the opening balance text unchanged, so a caller must parse it before doing
     * arithmetic.
     */
    public String getOP_BAL() {
        return OP_BAL;
    }

    public void setOP_BAL(String OP_BAL) {
        this.OP_BAL = OP_BAL;
    }

    public String getAmountCredited() {
        return AmountCredited;
    }

    public void setAmountCredited(String amountCredited) {
        AmountCredited = amountCredited;
    }

    public String getAmountDedited() {
        return AmountDedited;
    }

    public void setAmountDedited(String amountDedited) {
        AmountDedited = amountDedited;
    }

    public String getCURRENT_BAL() {
        return CURRENT_BAL;
    }

    public void setCURRENT_BAL(String CURRENT_BAL) {
        this.CURRENT_BAL = CURRENT_BAL;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLedgerType() {
        return LedgerType;
    }

    public void setLedgerType(String ledgerType) {
        LedgerType = ledgerType;
    }

    public String getBalanceType() {
        return BalanceType;
    }

    public void setBalanceType(String balanceType) {
        BalanceType = balanceType;
    }

    /**
     * CurrentBalance and CURRENT_BAL are separate fields, so setting one leaves the other as it
     * was.
     */
    public String getCurrentBalance() {
        return CurrentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        CurrentBalance = currentBalance;
    }

    public String getUtilityBalance() {
        return UtilityBalance;
    }

    public void setUtilityBalance(String utilityBalance) {
        UtilityBalance = utilityBalance;
    }

    public String getRemittanceBalance() {
        return RemittanceBalance;
    }

    public void setRemittanceBalance(String remittanceBalance) {
        RemittanceBalance = remittanceBalance;
    }

    public String getTransFrom() {
        return TransFrom;
    }

    public void setTransFrom(String transFrom) {
        TransFrom = transFrom;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }
}
