/*
 * Prepares HTTPDNS requests. It DES-encrypts text as hex for Tencent's service and decrypts that
 * service's hex answers, and it signs Aliyun requests with an MD5 over the host, a secret and an
 * expiry.
 */
package com.calrarex.pay.pa.rooturl;

import com.calrarex.pay.core.MD5Utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Util {

	private static final String ALI_SECRET = "YOUR_SECRET";

	// Tencent HTTPDNS: DES/ECB/PKCS5Padding with the 8-byte key, cipher text as hex.
	public static String encoding(String key, String text) {
		return MD5Utils.toHex(des(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decode(String key, String hex) {
		// Each pair of hex digits becomes one byte, so "0aff" gives {10, -1}. An odd length drops
		// the last digit, and a non-hex pair throws NumberFormatException.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(des(Cipher.DECRYPT_MODE, key, data), StandardCharsets.UTF_8);
	}

	private static byte[] des(int mode, String key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			// Any failure, such as a bad key, wrong padding or a missing algorithm, surfaces as an
			// unchecked IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}

	// Aliyun HTTPDNS: MD5 of host-secret-expires.
	public static String signAliYun(String host, Long expires) {
		// expires is appended as decimal, so host a.com with expires 100 hashes
		// a.com-<secret>-100, and a null Long appears as null.
		return MD5Utils.md5(host + "-" + ALI_SECRET + "-" + expires);
	}
}
