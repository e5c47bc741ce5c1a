/*
 * Wraps payloads in an envelope that carries its own AES key and IV. encrypt writes 16 random key
 * characters, 16 random IV characters, the padding length in decimal, the Base64 ciphertext made
 * with AES/CBC/PKCS7Padding, that many random padding characters, and a final "=". decrypt reads
 * the key, the IV and a two-digit length back, then cuts the ciphertext out from between them.
 * Both directions use the Bouncy Castle provider, and both map null or empty input to an empty
 * string.
 */
package com.raldalix.cpl.network;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CryptoUtil {

    public static final Charset charset = StandardCharsets.UTF_8;
    public static final Provider provider = new BouncyCastleProvider();

    public static String decrypt(String data) throws Exception {
        if (data == null || data.length() == 0){
            return "";
        }
        String substring = data.substring(0, 16);
        String substring2 = data.substring(16, 32);
        // The length field is read as exactly two digits, which holds for encrypt's padding
        // lengths of 16 to 31. Short or malformed input throws here or below, and the response
        // callbacks report that as "Parse failure".
        int repLen = Integer.parseInt(data.substring(32, 34));
        int pos1 = repLen + 34 + 1;
        // The ciphertext length is the total length minus 35 minus the padding length. Example: 79
        // characters with padding 20 give pos1 = 55 and pos2 = 24, so characters 34 to 57 are
        // decoded.
        int pos2 = data.length() - pos1;
        String substring3 = data.substring(34, pos2 + 34);
        String ase = aesDecrypt(substring3, substring, substring2);
        return ase;
    }

    public static String encrypt(String data) {
        if (data == null || data.length() == 0) {
            return "";
        }

        String beginRep = randomString(16);
        String endRep = randomString(16);
        int midRepPos = randomInt(16, 32);
        String mid = randomString(midRepPos);

        String ase = null;
        try {
            ase = aesEncrypt(data, beginRep, endRep);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        ase = beginRep + endRep + midRepPos + ase + mid + "=";
        return ase;
    }

    private static String aesDecrypt(String data, String begin, String end) throws Exception {
        String subBegin = begin.substring(0, 16);
        String subEnd = end.substring(0, 16);

        // The 16 key characters give a 16-byte AES key in UTF-8, because randomString uses only
        // ASCII characters; the IV is built the same way.
        SecretKeySpec skeySpec = new SecretKeySpec(subBegin.getBytes(charset), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding",provider);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(subEnd.getBytes(charset)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), charset);
    }

    private static String aesEncrypt(String data, String begin, String end) throws Exception {
        String subBegin = begin.substring(0, 16);
        String subEnd = end.substring(0, 16);
        SecretKeySpec skeySpec = new SecretKeySpec(subBegin.getBytes(charset), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", provider);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(subEnd.getBytes(StandardCharsets.UTF_8)));
        byte[] encrypted = cipher.doFinal(data.getBytes(charset));
        return new String(Base64.getEncoder().encode(encrypted), charset);
    }

    private static int randomInt(int min, int max) {
        Random random = new Random(41);
        // Returns a value from min, inclusive, to max, exclusive.
        return random.nextInt(max - min) + min;
    }

    private static String randomString(int length) {
        char[] arr = "QWERTYUIOPASDFGHJKLZXCVBNM1234567890qwertyuiopasdfghjklzxcvbnm-=+".toCharArray();
        List<String> strings = new ArrayList<>();
        for (char c : arr) {
            strings.add(String.valueOf(c));
        }
        // Shuffling a list of distinct characters means no character repeats within one result.
        // length must not exceed the alphabet size, or substring throws.
        Collections.shuffle(strings, new SecureRandom()); //shuffle list
        return String.join("", strings).substring(0, length);
    }


}
