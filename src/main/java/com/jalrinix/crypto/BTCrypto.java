/*
 * Encrypts and decrypts strings with password-based triple-DES (PBEWithSHA1AndDESede) and carries
 * ciphertext as URL-safe Base64 text. The constructor builds one encrypting and one decrypting
 * cipher from the same password, salt and iteration count, so decrypt reverses encrypt only for
 * text made with the same password.
 */
package com.jalrinix.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.commons.codec.binary.Base64;

public class BTCrypto {

	private Cipher enc;
	private Cipher dec;

	private final byte[] salt = "'~7&amp;03~/.".getBytes();
	private final int nIterations = 1;

	private static Cipher createCipher(char[] password, int mode, byte[] salt,
			int nIterations) throws Exception {
		PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, nIterations);
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
		SecretKeyFactory keyFac = SecretKeyFactory
				.getInstance("PBEWithSHA1AndDESede");
		SecretKey key = keyFac.generateSecret(pbeKeySpec);
		Cipher cipher = Cipher.getInstance("PBEWithSHA1AndDESede");
		cipher.init(mode, key, pbeParamSpec);

		return cipher;
	}

	public BTCrypto(String password) throws Exception {
		enc = createCipher(password.toCharArray(), Cipher.ENCRYPT_MODE, salt,
				nIterations);
		dec = createCipher(password.toCharArray(), Cipher.DECRYPT_MODE, salt,
				nIterations);
	}

	/**
	 * Synchronized because each method reuses one stateful Cipher and doFinal resets it for the
	 * next call; string bytes use the platform default charset on both sides.
	 */
	public synchronized String encrypt(String in) throws Exception {
		return Base64.encodeBase64URLSafeString(enc.doFinal(in.getBytes()));
	}

	public synchronized String decrypt(String in) throws Exception {
		byte[] bytes = Base64.decodeBase64(in);
		return new String(dec.doFinal(bytes));
	}

}
