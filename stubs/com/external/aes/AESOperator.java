// Stand-in for the app family's AES helper (not served by any registry): AES/CBC/PKCS5Padding with
// the key and iv fitted to 16 bytes (cut, or padded with '0'), Base64 text. The server stand-in
// decrypts with decrypt().
package com.external.aes;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESOperator {
	private static final AESOperator instance = new AESOperator();

	public static AESOperator getInstance() {
		return instance;
	}

	public String encrypt(String key, String iv, String text) throws Exception {
		byte[] data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(data);
	}

	public String decrypt(String key, String iv, String text) throws Exception {
		byte[] data = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.getDecoder().decode(text));
		return new String(data, StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(fit(key), "AES"), new IvParameterSpec(fit(iv)));
		return cipher;
	}

	private static byte[] fit(String text) {
		byte[] bytes = Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), 16);
		for (int i = text.getBytes(StandardCharsets.UTF_8).length; i < 16; i++) {
			bytes[i] = '0';
		}
		return bytes;
	}
}
