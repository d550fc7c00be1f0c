package com.garlator.memberapp.utilities;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * <h1>Use to Encrypt request</h1>
 * This library implements the same algorithm as on CCAvenue side to encrypt request
 */

public class RSAUtility  {

    /**
     * <h1>This function is used to encrypt request</h1>
     *
     * @param  data
     * @param  key
     * @return the Base64 encoded cipher text, or null on failure
     */
    public static String encrypt(String data, String key) {
        // Stays null if any step fails, which callers see as the failure result.
        String encVal = null;
        try
        {
            // The key must be Base64 text of an X.509-encoded RSA public key.
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key,Base64.DEFAULT)));
            // PKCS#1 v1.5 padding caps plaintext at the key size in bytes minus 11, e.g. 245 bytes
            // for a 2048-bit key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Base64.DEFAULT inserts line breaks into the output.
            encVal = Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")),Base64.DEFAULT);


        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return encVal;
    }

}
