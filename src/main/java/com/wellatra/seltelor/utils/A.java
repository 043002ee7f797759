/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, carrying ciphertext as an
 * uppercase hex string. Encrypt and Decrypt both require a 16-character key and a non-empty IV
 * string; otherwise they log and return null. Encrypt lets cipher exceptions reach the caller,
 * while Decrypt catches every failure, logs it and returns null. The two hex helpers connect them:
 * Encrypt's output is the text that parseHexStr2Byte turns back into bytes inside Decrypt.
 */
package com.wellatra.seltelor.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class A {

	/**
	 * The key must be exactly 16 characters long. A null or wrongly sized key, or an empty IV, is
	 * logged and yields null rather than an exception.
	 */
	public static String Encrypt(String sSrc, String sKey, String ivKey)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		String encryptStr = null;
		// 判断Key是否正确
		if (sKey == null || sKey.length() != 16) {
			L.e("===>Key\u4e3a\u7a7anull\u6216\u8005\u5927\u4e8e16");
		} else if (Util.isEmpty(ivKey)) {
			L.e("===>iv \u662f\u7a7a");
		} else {
			L.w("====> Encrypt");

			byte[] raw = sKey.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			// "算法/模式/补码方式"
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding"); // 算法/模式/补码方式
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(
					ivKey.getBytes()));
			// The whole plaintext is encrypted in one doFinal call. The result is then hex
			// encoded, so 16 cipher bytes become 32 characters.
			byte[] encrypted = cipher.doFinal(sSrc.getBytes());
			encryptStr = parseByte2HexStr(encrypted);

		}
		return encryptStr;
	}

	/**
	 * Reverses Encrypt. A wrong key, wrong IV, bad hex or bad padding all end in a logged message
	 * and a null result.
	 */
	public static String Decrypt(String sSrc, String sKey, String ivKey)
	{
		String decryptStr = null;
		try {
			// 判断Key是否正确
			if (sKey == null || sKey.length() != 16) {
				L.e("===>Key\u4e3a\u7a7anull\u6216\u8005\u5927\u4e8e16");
			} else if (Util.isEmpty(ivKey)) {
				L.e("===>iv \u662f\u7a7a");
			} else {
				L.e("====> Decrypt sSrc: " + sSrc);

				// Here the key bytes are taken as ASCII.
				byte[] raw = sKey.getBytes("ASCII");
				SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
				// "算法/模式/补码方式"
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
				cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(
						ivKey.getBytes()));
				byte[] encrypted1 = parseHexStr2Byte(sSrc);
				// This inner try keeps doFinal failures apart from setup failures. Both only log
				// and leave decryptStr null.
				try {
					byte[] original = cipher.doFinal(encrypted1);
					decryptStr = new String(original);

				} catch (Exception e) {
					L.e("========>" + e.toString());

				}
			}
		} catch (Exception e) {
			L.e("========>" + e.toString());

		}
		return decryptStr;
	}

	// 二进制转十六进制字符串
	public static String parseByte2HexStr(byte buf[]) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < buf.length; i++) {
			// The & 0xFF maps a signed byte into 0..255, so byte -1 becomes 255 and prints as
			// "ff". A single digit such as "a" gets a leading zero, so each byte yields exactly
			// two characters.
			String hex = Integer.toHexString(buf[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * Reads pairs of hex digits as high nibble * 16 + low nibble: "7F" gives 7*16+15 = 127, and
	 * "FF" gives 255, which the cast turns into -1. An empty string returns null. An odd trailing
	 * character is dropped because length / 2 truncates. A non-hex character throws
	 * NumberFormatException.
	 */
	public static byte[] parseHexStr2Byte(String hexStr) {
		if (hexStr.length() < 1)
			return null;
		byte[] result = new byte[hexStr.length() / 2];
		for (int i = 0; i < hexStr.length() / 2; i++) {
			int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
			int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2),
					16);
			result[i] = (byte) (high * 16 + low);
		}
		return result;
	}

	/**
	 * Encrypts a sample string with sample key and IV values and prints the hex result.
	 */
	public static void main(String[] args) {
		try {
			String cKey = "key\u503c 16\u4f4d\u957f\u5ea6\u7684\u5b57\u7b26\u4e32";
			String ivKey = "\u504f\u79fb\u91cf 16\u4f4d\u957f\u5ea6\u7684\u5b57\u7b26\u4e32";
			// 需要加密的字串
			String cSrc = "\u6211\u662f\u52a0\u5bc6\u6597\u6bb4";
			// 加密
			String enString = A.Encrypt(cSrc, cKey, ivKey);
			System.out.print(enString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
