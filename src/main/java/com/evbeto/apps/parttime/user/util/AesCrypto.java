/*
 * Encrypts and decrypts byte arrays with AES in CBC mode. The device-key pair derives a key from
 * DeviceInfo.getDeviceId() through deriveKey and uses the fixed iv field, while the public
 * encrypt, decrypt and decryptNoPadding take any key and IV and use 16 zero bytes when the IV is
 * null. Every JCE failure becomes a null return, so callers must check for null; only the decrypt
 * methods log it. Decrypting with the device key needs the same getDeviceId() value that encrypted
 * the data.
 */
package com.evbeto.apps.parttime.user.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

	/**
	 * Sixteen bytes, the AES block size that CBC requires of an IV; both device-key methods share
	 * it so their output round-trips.
	 */
	private static final byte[] iv = { 0x7e, 0x0c, (byte) 0xcb, 0x56, 0x1c, 0x3a, (byte) 0x82, 0x7d, (byte) 0xb4, 0x66, 0x76, (byte) 0xcd,
			(byte) 0xe8, (byte) 0x8c, 0x0b, 0x39 };

	/**
	 * Turns a hex seed into key bytes of half its length: each byte is multiplied as an int, only
	 * the low 8 bits survive the cast, and the result is XORed with the previous output byte (0x7f
	 * for the first). Example: a first seed byte 0x01 gives 60863847, low byte 0x67, and 0x67 XOR
	 * 0x7f = 0x18. Odd-length hex throws IllegalStateException; getDeviceId()'s 32 hex characters
	 * give a 16-byte key, so AES-128.
	 */
	private static byte[] deriveKey(String keySeedHex) {
		byte[] key = CodecUtils.fromHex(keySeedHex);
		if (key == null)
            throw new IllegalStateException();
		byte last = 0x7f;
		for (int i = 0; i < key.length; i++) {
			// Chains on the just-written output byte rather than the seed byte, so changing one
			// seed byte alters every later key byte.
			key[i] = (byte) (last ^ (key[i] * 60863847));
			last = key[i];
		}
		return key;
	}

	/**
	 * The key is recomputed from the device id on every call.
	 */
	public static byte[] encryptWithDeviceKey(byte[] v) {
		return encryptWithKeySeed(v, DeviceInfo.getDeviceId());
	}

	private static byte[] encryptWithKeySeed(byte[] v, String keySeedHex) {
		return encrypt(deriveKey(keySeedHex), v, iv);
	}

	/**
	 * PKCS5 padding rounds the output up to the next multiple of 16 above the input length: 20
	 * bytes become 32, and exactly 16 also become 32. A key length AES rejects fails init and
	 * yields null.
	 */
	public static byte[] encrypt(byte[] key, byte[] v, byte[] iv) {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		IvParameterSpec IV;
		if (iv == null)
			IV = new IvParameterSpec(new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 });
        else
			IV = new IvParameterSpec(iv);
        byte[] encrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IV);
            encrypted = cipher.doFinal(v);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException
                | InvalidAlgorithmParameterException ignored) {
			// Failures leave no log; the null result is the only sign.
			encrypted = null;
		}
		return encrypted;
	}

	public static byte[] decryptWithDeviceKey(byte[] e) {
		return decryptWithKeySeed(e, DeviceInfo.getDeviceId());
	}

	private static byte[] decryptWithKeySeed(byte[] e, String keySeedHex) {
		return decrypt(deriveKey(keySeedHex), e, iv);
	}

	/**
	 * Input must come from the padded encrypt with the same key and IV; a wrong key usually
	 * surfaces as BadPaddingException and so as null.
	 */
	public static byte[] decrypt(byte[] key, byte[] v, byte[] iv) {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		IvParameterSpec IV;
		if (iv == null)
			IV = new IvParameterSpec(new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 });
        else
			IV = new IvParameterSpec(iv);
        byte[] result;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, IV);
            result = cipher.doFinal(v);
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | NoSuchPaddingException | IllegalBlockSizeException
                | InvalidKeyException | BadPaddingException e) {
			Logger.e(e);
            result = null;
        }
		return result;
	}

	/**
	 * Input length must be a multiple of 16, or IllegalBlockSizeException gives null; the result
	 * keeps any padding bytes, which the caller must strip.
	 */
	public static byte[] decryptNoPadding(byte[] key, byte[] v, byte[] iv) {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		IvParameterSpec IV;
		if (iv == null)
			IV = new IvParameterSpec(new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 });
        else
			IV = new IvParameterSpec(iv);
        byte[] result;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, IV);
            result = cipher.doFinal(v);
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | NoSuchPaddingException | IllegalBlockSizeException
                | InvalidKeyException | BadPaddingException e) {
			Logger.e(e);
            result = null;
        }
		return result;
	}

}
