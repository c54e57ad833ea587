/*
 * Byte-level helpers for HMAC-SHA1, MD5, Base64 and hex. The hash helpers take one array or
 * several, feeding the arrays in order so the result equals the hash of their concatenation, and
 * return null when the platform lacks the algorithm or rejects the key. fromHex(toHex(b)) gives b
 * back, and toHex output is lower case.
 */
package com.evbeto.apps.parttime.user.util;

import android.support.annotation.Nullable;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CodecUtils {

	/**
	 * HMAC over {a, b} equals HMAC over a and b joined into one array; a successful result is 20
	 * bytes.
	 */
	public static byte[] hmacSha1(byte[] key, byte[][] values) {
		byte[] res = null;
		Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA1");
        } catch (NoSuchAlgorithmException e) {
			Logger.e(e);
            return res;
        }
        SecretKeySpec secret = new SecretKeySpec(key, "Hmac");
        try {
            mac.init(secret);
        } catch (InvalidKeyException e1) {
			Logger.e(e1);
            return res;
        }
		for (byte[] value : values) {
			mac.update(value);
		}
        res = mac.doFinal();
		return res;
	}

	public static byte[] hmacSha1(byte[] key, byte[] value) {
		return hmacSha1(key, new byte[][] { value });
	}

	public static byte[] decodeBase64(String strs) {
		// DEFAULT accepts line breaks in the input, while encodeBase64 uses NO_WRAP so its output
		// is a single line.
		return Base64.decode(strs, Base64.DEFAULT);
	}

	public static String encodeBase64(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static String toHex(byte[] bytes) {
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Pads bytes below 0x10 so every byte takes two characters: 0x0a becomes "0a", not
			// "a".
			if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
				hexString.append("0");
			}
			hexString.append(Integer.toHexString(0xFF & bytes[i]));
		}
		return hexString.toString();
	}

	@Nullable
    public static byte[] fromHex(String hexstr) {
        byte[] b = null;
        if ((hexstr.length() & 0x1) != 0)
            return null;
        b = new byte[hexstr.length() / 2];
        for (int i = 0; i < hexstr.length(); i += 2) {
            b[i / 2] = (byte) ((Character.digit(hexstr.charAt(i), 16) << 4) + Character.digit(hexstr.charAt(i + 1), 16));
        }
        return b;
	}

    /**
     * get byte[] md5
     * 
     * @param data
     * @return byte[]
     */
	public static byte[] md5(byte[] data) {
		return md5(new byte[][] { data });
	}

    /**
     * get byte[] md5
     * 
     * @param datas
     * @return byte[]
     */
	public static byte[] md5(byte[][] datas) {
		byte[] res = null;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
			Logger.e(e);
            return null;
        }
		// The digest is 16 bytes however many arrays are fed in.
		for (byte[] data : datas) {
			digest.update(data);
		}
        res = digest.digest();
		return res;
	}

}
