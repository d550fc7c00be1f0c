package com.garlator.memberapp.utilities;

public class Constants {
	/**
	 * Separator and assignment characters used to join request fields as key=value pairs.
	 */
	public static final String PARAMETER_SEP = "&";
	public static final String PARAMETER_EQUALS = "=";
	/**
	 * Gateway endpoint that starts a transaction; the system property memberapp.gateway.trans points it elsewhere.
	 */
	public static String TRANS_URL = System.getProperty("memberapp.gateway.trans", "https://secure.ccavenue.com/transaction/initTrans");

	public static final String CANCEL_URL = "https://www.memberapp.example/cancellationHandler.jsp";
	public static final String REDIRECT_URL = "https://www.memberapp.example/mobile/ccavResponseHandler.jsp";
	/**
	 * Page that supplies the public key used to encrypt the request; the system property memberapp.gateway.rsa points it elsewhere.
	 */
	public static String RSA_KEY_URL = System.getProperty("memberapp.gateway.rsa", "https://www.memberapp.example/mobile/GetRSA.jsp");

	/**
	 * Placeholder credentials; requests built with these values carry them unchanged.
	 */
	public static final String ACCESS_CODE = "YOUR_ACCESS_CODE";
	public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
	public static final String CURRENCY = "INR";

}
