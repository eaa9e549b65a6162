/*
 * Computes MD5 digests as lowercase hex, and signs a parameter map by hashing its entries in key
 * order.
 */
package com.calrarex.pay.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class MD5Utils {

	public static String md5(String text) {
		try {
			return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// MD5 is one of the digests every Java platform must provide, so this checked
			// exception is rethrown as unchecked.
			throw new IllegalStateException(e);
		}
	}

	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// %02x keeps the leading zero and prints a negative byte as its low two hex digits, so
			// 10 gives 0a and (byte) -1 gives ff.
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	// The params sorted by key, joined as k=v&k=v.
	public static String getAccountSign(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		// The TreeMap copy orders entries by key whatever order the caller's map has, so {b=2,
		// a=1} is hashed as a=1&b=2, with values left unencoded.
		for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return md5(sb.toString());
	}
}
