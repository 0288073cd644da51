/*
 * Holds a key and optional algorithm parameters for file encryption, and persists them as a key
 * file encrypted with a class-wide AES key made once in the static block. save writes the concrete
 * class name and a newline, then lets the subclass write its key data; fromFile decrypts the
 * stream, reads the name up to the newline, creates that class through its no-argument constructor
 * and lets loadIn read the rest. A key must be set before file or save calls.
 */
package com.jalrinix.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

public abstract class BaseCrypto implements Serializable {

	private static final long serialVersionUID = -8711978971460663745L;
	private Key key;

	private AlgorithmParameterSpec algoParams = null;

	private static Key privateKey;

	static {
		try {
			privateKey = CryptoUtils.generateRawKey(BaseCrypto.class.getName(),
					"AES");
		} catch (Exception e) {
			System.err.println("could not create private key");
			e.printStackTrace();
		}
	}

	public void encryptFile(String inPath, String outPath) throws Exception {

		if (key == null) {
			throw new IllegalStateException("Key has not been initialised");
		}

		Cipher cipher = CryptoUtils.initialiseCipher(key, algoParams,
				Cipher.ENCRYPT_MODE);
		CryptoUtils.encryptFile(inPath, outPath, key, cipher);
	}

	public void decryptFile(String inPath, String outPath) throws Exception {
		if (key == null) {
			throw new IllegalStateException("Key has not been initialised");
		}

		Cipher cipher = CryptoUtils.initialiseCipher(key, algoParams,
				Cipher.DECRYPT_MODE);
		CryptoUtils.decryptFile(inPath, outPath, key, cipher);
	}

	public void save(String keyPath) throws Exception {

		if (key == null) {
			throw new IllegalStateException(
					"Key has not been initialised, cannot save.");
		}

		File file = new File(keyPath);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = new FileOutputStream(file);

		Cipher cipher = CryptoUtils.initialiseCipher(privateKey, null,
				Cipher.ENCRYPT_MODE);

		CipherOutputStream cos = new CipherOutputStream(fos, cipher);
		// The name line must come first: fromFile reads up to the first newline to pick the class,
		// then hands the remaining bytes to loadIn.
		cos.write((getClass().getName() + "\n").getBytes());
		saveOut(cos);
		// closing the cipher stream writes the final block and closes fos
		cos.close();
	}

	protected abstract void saveOut(CipherOutputStream out) throws Exception;

	protected abstract void loadIn(InputStream in) throws Exception;

	protected void setKey(Key key) {
		this.key = key;
	}

	protected Key getKey() {
		return key;
	}

	protected void setParams(AlgorithmParameterSpec spec) {
		this.algoParams = spec;
	}

	protected AlgorithmParameterSpec getParams() {
		return algoParams;
	}

	public static BaseCrypto fromFile(String fileName) throws Exception {

		try (FileInputStream fis = new FileInputStream(fileName);
				CipherInputStream cis = new CipherInputStream(fis,
						CryptoUtils.initialiseCipher(privateKey, null,
								Cipher.DECRYPT_MODE))) {

			StringBuilder className = new StringBuilder();
			int c;
			while ((c = cis.read()) != -1 && c != '\n') {
				className.append((char) c);
			}
			// Needs a no-argument constructor, which is why each subclass declares an empty one; a
			// named class that is not a BaseCrypto fails the cast.
			BaseCrypto crypto = (BaseCrypto) Class.forName(className.toString())
					.getDeclaredConstructor().newInstance();
			crypto.loadIn(cis);
			return crypto;
		}
	}
}
