/*
 * Holds the Base64 key strings that the no-key overloads in RSAUtil load: PRIVATE_KEY is parsed as
 * PKCS#8 and PUBLIC_KEY as X.509.
 */
package com.daltator.logistics.util;

public class RSAKeys {
    public static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";
    public static final String PUBLIC_KEY ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi7rF3EQk0mWbKTinTxpVOwl0WXAE6mycs+HmN1uY2CCqLMrxjJ2yNzQpTCNLVyL+REIDDOMiQ4zpt2DFGW1JB+Ih11R/qAKTSNwhy++CbpZi4zANNvEqU9lIF7ck9Xyw1mg+eV9SpARcgI6C2JpFziScJI0ePYYK7ywg9hpd4LQIDAQAB";
}
