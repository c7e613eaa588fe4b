// Stand-in for the app family's MD5 helper (not served by any registry): hex MD5 of UTF-8 text,
// 32 characters, or the middle 16 when is32 is false. The server stand-in hashes the same way.
package com.external.aes;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	public static String GetMD5Code(String text, boolean is32) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return is32 ? hex.toString() : hex.substring(8, 24);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
