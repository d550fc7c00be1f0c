/*
 * Holds twelve String values named in upper case, from ORDER_ID and TXN_AMOUNT to MERCHANT_KEY.
 * Each field has a getter and setter whose names repeat the field name exactly, such as
 * getORDER_ID and setORDER_ID, and each setter stores its argument unchanged.
 */
package com.garlator.memberapp.daos.request;

public class PaytmCheckSumRequest {
    private String ORDER_ID;
    private String CUST_ID;
    private String MID;
    /**
     * TXN_AMOUNT is a String like the rest, so the amount's format, such as its decimal places, is
     * set entirely by whoever fills it in.
     */
    private String TXN_AMOUNT;
    private String CHANNEL_ID;
    private String INDUSTRY_TYPE_ID;
    private String WEBSITE;
    private String MOBILE_NO;
    private String EMAIL;
    private String CALLBACK_URL;
    private String MERC_UNQ_REF;
    /**
     * MERCHANT_KEY sits in the same object as the other values, so code that copies or prints
     * every field of this object includes it.
     */
    private String MERCHANT_KEY;

    public String getORDER_ID() {
        return this.ORDER_ID;
    }

    public void setORDER_ID(String value) {
        this.ORDER_ID = value;
    }

    public String getCUST_ID() {
        return this.CUST_ID;
    }

    public void setCUST_ID(String value) {
        this.CUST_ID = value;
    }

    public String getMID() {
        return this.MID;
    }

    public void setMID(String value) {
        this.MID = value;
    }

    public String getTXN_AMOUNT() {
        return this.TXN_AMOUNT;
    }

    public void setTXN_AMOUNT(String value) {
        this.TXN_AMOUNT = value;
    }

    public String getCHANNEL_ID() {
        return this.CHANNEL_ID;
    }

    public void setCHANNEL_ID(String value) {
        this.CHANNEL_ID = value;
    }

    public String getINDUSTRY_TYPE_ID() {
        return this.INDUSTRY_TYPE_ID;
    }

    public void setINDUSTRY_TYPE_ID(String value) {
        this.INDUSTRY_TYPE_ID = value;
    }

    public String getWEBSITE() {
        return this.WEBSITE;
    }

    public void setWEBSITE(String value) {
        this.WEBSITE = value;
    }

    public String getMOBILE_NO() {
        return this.MOBILE_NO;
    }

    public void setMOBILE_NO(String value) {
        this.MOBILE_NO = value;
    }

    public String getEMAIL() {
        return this.EMAIL;
    }

    public void setEMAIL(String value) {
        this.EMAIL = value;
    }

    public String getCALLBACK_URL() {
        return this.CALLBACK_URL;
    }

    public void setCALLBACK_URL(String value) {
        this.CALLBACK_URL = value;
    }

    public String getMERC_UNQ_REF() {
        return this.MERC_UNQ_REF;
    }

    public void setMERC_UNQ_REF(String value) {
        this.MERC_UNQ_REF = value;
    }

    public String getMERCHANT_KEY() {
        return this.MERCHANT_KEY;
    }

    public void setMERCHANT_KEY(String value) {
        this.MERCHANT_KEY = value;
    }


}
