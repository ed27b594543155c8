/*
 * Encrypts and decrypts short byte arrays with RSA and carries ciphertext as Base64 text. Each
 * public method turns keys or Base64 input into Java objects, then hands off to processData, which
 * runs one Cipher pass in the requested mode. Two static settings, the cipher transformation and
 * the Base64 flags, are shared by every call and can be replaced through init. Checked crypto
 * failures are printed and returned as null, and the String variants pass that null through.
 */
package com.daltator.logistics.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAUtil {
    /**
     * Flags for every Base64 encode and decode here. When unset it is 0, which is Base64.DEFAULT
     * and wraps long output with line breaks.
     */
    private static int sBase64Mode;
    /**
     * Transformation used for every Cipher; init can replace it.
     */
    private static String sTransform = "RSA/NONE/PKCS1Padding";

    /**
     * Changes both shared settings for all later calls, so both sides of an exchange must use the
     * same transformation and Base64 flags.
     */
    public static void init(String transform, int base64Mode){
        sTransform = transform;
        sBase64Mode = base64Mode;
    }

    /**随机生成RSA密钥对
     *@param keyLength 密钥长度
     */
    public static KeyPair generateRSAKeyPair(int keyLength) {
        // Stays null when no RSA generator is available. An unsupported keyLength throws from
        // initialize, and that exception is not caught here.
        KeyPair kp = null;
        try {
            KeyPairGenerator kpg=KeyPairGenerator.getInstance("RSA");
            kpg.initialize(keyLength);
            kp=kpg.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return kp;
    }

    /**
     * Runs the whole input through a single doFinal, so it must fit one RSA block. With PKCS1
     * padding and a 1024-bit key, that is at most 128 − 11 = 117 bytes to encrypt and exactly 128
     * bytes to decrypt. Larger input ends in IllegalBlockSizeException and a null result.
     */
    private static byte[] processData(byte[] data, Key key, int mode) {
        try {
            Cipher cipher = Cipher.getInstance(sTransform);
            cipher.init(mode, key);
            byte[] bytes = cipher.doFinal(data);
            return bytes;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**用公钥加密*/
    public static String encryptDataByPublicKey(byte[] buf, PublicKey rsaPublicKey) {
        // A null from processData stays null instead of being encoded.
        byte[] bytes = processData(buf, rsaPublicKey, Cipher.ENCRYPT_MODE);
        return bytes == null ? null : Base64.encodeToString(bytes, sBase64Mode);
    }

    public static String encryptDataByPublicKey(byte[] buf) {
        // Parses the embedded public key anew on each call.
        PublicKey rsaPublicKey = RSAUtil.keyStrToPublicKey(RSAKeys.PUBLIC_KEY);
        byte[] bytes = processData(buf, rsaPublicKey, Cipher.ENCRYPT_MODE);
        return bytes == null ? null : Base64.encodeToString(bytes, sBase64Mode);
    }

    /** 用私钥解密*/
    public static byte[] decryptDataByPrivate(String decryptedData, PrivateKey rsaPrivateKey){
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it, so it reaches the caller.
        return processData(Base64.decode(decryptedData, sBase64Mode), rsaPrivateKey, Cipher.DECRYPT_MODE);
    }

    public static byte[] decryptDataByPrivate(String decryptedData){
        // Uses RSAKeys.PRIVATE_KEY, parsed as PKCS#8 on every call.
        PrivateKey rsaPrivateKey = RSAUtil.keyStrToPrivate(RSAKeys.PRIVATE_KEY);
        return processData(Base64.decode(decryptedData, sBase64Mode), rsaPrivateKey, Cipher.DECRYPT_MODE);
    }

    public static String decryptedToStrByPrivate(String decryptedData, PrivateKey rsaPrivateKey){
        byte[] bytes = decryptDataByPrivate(decryptedData, rsaPrivateKey);
        // Turns the bytes into text with the platform default charset.
        return bytes == null ? null : new String(bytes);
    }

    public static String decryptedToStrByPrivate(String decryptedData, PrivateKey rsaPrivateKey, String charset){
        try {
            byte[] bytes = decryptDataByPrivate(decryptedData, rsaPrivateKey);
            // An unknown charset name is printed and gives null, the same as a failed decryption.
            return bytes == null ? null : new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 用私钥加密*/
    public static String encryptDataByPrivateKey(byte[] data, PrivateKey rsaPrivateKey){
        // Counterpart of decryptDataByPublicKey: only the matching public key recovers data
        // encrypted this way.
        byte[] bytes = processData(data, rsaPrivateKey, Cipher.ENCRYPT_MODE);
        return bytes == null ? null : Base64.encodeToString(bytes, sBase64Mode);
    }

    /** 用公钥解密*/
    public static byte[] decryptDataByPublicKey(String encryptedData, PublicKey rsaPublicKey){
        return processData(Base64.decode(encryptedData, sBase64Mode), rsaPublicKey, Cipher.DECRYPT_MODE);
    }

    public static String decryptedToStrByPublicKey(String encryptedData, PublicKey rsaPublicKey){
        byte[] bytes = decryptDataByPublicKey(encryptedData, rsaPublicKey);
        return bytes == null ? null : new String(bytes);
    }

    public static String decryptedToStrByPublicKey(String encryptedData, PublicKey rsaPublicKey, String charset){
        try {
            byte[] bytes = decryptDataByPublicKey(encryptedData, rsaPublicKey);
            return bytes == null ? null : new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**根据公钥字符串，获取公钥*/
    public static PublicKey keyStrToPublicKey(String str){
        byte[] keyBytes ;
        // The key string must be Base64 in the sBase64Mode encoding and wrap a DER X.509
        // SubjectPublicKeyInfo structure.
        keyBytes = Base64.decode(str, sBase64Mode);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory;
        PublicKey publicKey = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
            // Stays null when the bytes are not a valid RSA public key.
            publicKey = keyFactory.generatePublic(x509KeySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return publicKey;
    }


    /**根据私钥字符串，获取私钥*/
    public static PrivateKey keyStrToPrivate(String str){
        byte[] keyBytes ;
        keyBytes = Base64.decode(str, sBase64Mode);
        // Expects PKCS#8. A key in another encoding fails with InvalidKeySpecException, and the
        // method then returns null.
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory;
				PrivateKey privateKey = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
            privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
				} catch (InvalidKeySpecException e) {
					e.printStackTrace();
				}
        return privateKey;
    }
}
