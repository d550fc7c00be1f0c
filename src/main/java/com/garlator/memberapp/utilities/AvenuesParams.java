/*
 * Holds the fixed parameter names of a payment request as string constants, so callers use one
 * spelling for each key; the class has no state and no methods. The keys are grouped as account
 * and URL fields, billing details, free merchant fields one to five, amount and currency, and the
 * fields needed to process the request.
 */
package com.garlator.memberapp.utilities;

public class AvenuesParams {
    public static final String ACCESS_CODE = "access_code";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String ORDER_ID = "order_id";
    public static final String REDIRECT_URL = "redirect_url";
    public static final String CANCEL_URL = "cancel_url";
    public static final String BILLING_NAME = "billing_name";
    public static final String BILLING_ADDRESS = "billing_address";
    public static final String BILLING_CITY = "billing_city";
    public static final String BILLING_STATE = "billing_state";
    public static final String BILLING_ZIPCODE = "billing_zip";
    public static final String BILLING_COUNTRY = "billing_country";
     public static final String BILLING_TEL = "billing_tel";
    public static final String BILLING_EMAIL = "billing_email";

    /**
     * The Java name differs from the key; the key actually sent is "customer_identifier".
     */
    public static final String CLIENT_IDENTITY = "customer_identifier";
    public static final String MERCHANT_PARAM1 = "merchant_param1";
    public static final String MERCHANT_PARAM2 = "merchant_param2";
    public static final String MERCHANT_PARAM3 = "merchant_param3";
    public static final String MERCHANT_PARAM4 = "merchant_param4";
    public static final String MERCHANT_PARAM5 = "merchant_param5";


    public static final String CURRENCY = "currency";
    public static final String AMOUNT = "amount";

    //required to process the request
    public static final String COMMAND = "command";
    public static final String ENC_VAL = "enc_val";
    public static final String RSA_KEY_URL = "rsa_key_url";
}
