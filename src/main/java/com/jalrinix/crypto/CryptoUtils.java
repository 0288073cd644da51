/*
 * Static helpers for deriving keys, building ciphers and streaming one file through a cipher into
 * another. Keys come either from a password through a SecretKeyFactory or from a seeded
 * SecureRandom; initialiseCipher takes the transformation from the key's own algorithm, and the
 * file methods read input through a CipherInputStream, so the cipher's mode alone decides whether
 * bytes are encrypted or decrypted.
 */
package com.jalrinix.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class CryptoUtils {

	public final static int ITERATIONS = 10;
	public static byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };

	public static Key generateKeyFromPass(String pass, byte[] salt, String algorithm) throws Exception {

		// The algorithm must be one SecretKeyFactory knows, such as PBEWithMD5AndDES; an unknown
		// name throws NoSuchAlgorithmException.
		PBEKeySpec keySpec = new PBEKeySpec(pass.toCharArray(), salt, ITERATIONS);
		SecretKeyFactory kgen = SecretKeyFactory.getInstance(algorithm);
		return kgen.generateSecret(keySpec);
	}
	
	public static Key generateRawKey(String seed, String algorithm) throws Exception {
		KeyGenerator kgen = KeyGenerator.getInstance(algorithm);
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		sr.setSeed(seed.getBytes());
		// Asks for a 128-bit key drawn from the seeded generator; the algorithm must accept that
		// size, as AES does.
		kgen.init(128, sr);
		return kgen.generateKey();
	}

	public static Cipher initialiseCipher(Key key,
			AlgorithmParameterSpec spec, int mode) throws Exception {
		// With key.getAlgorithm() as transformation, the provider's default mode and padding
		// apply; a null key throws NullPointerException here.
		Cipher cipher = Cipher.getInstance(key.getAlgorithm());
		
		// PBE keys in this package come with a PBEParameterSpec, while AES keys pass null and init
		// without one.
		if (spec != null) {
			cipher.init(mode, key, spec);
		}else {
			cipher.init(mode, key);
		}

		return cipher;
	}

	public static Cipher initialiseEncryptionCypherFromKey(Key key) throws Exception {
		return initialiseCipher(key, null, Cipher.ENCRYPT_MODE);
	}

	public static Cipher initialiseEncryptionCypherFromKey(Key key, AlgorithmParameterSpec spec) throws Exception {
		return initialiseCipher(key, spec, Cipher.ENCRYPT_MODE);
	}

	public static Cipher initialiseDecryptionCypherFromKey(Key key) throws Exception {
		return initialiseCipher(key, null, Cipher.DECRYPT_MODE);
	}

	public static Cipher initialiseDecryptionCypherFromKey(Key key, AlgorithmParameterSpec spec) throws Exception {
		return initialiseCipher(key, spec, Cipher.DECRYPT_MODE);
	}

	public static void encryptFile(String inPath, String outPath, Key key, Cipher cipher) throws Exception {
		try (FileInputStream is = new FileInputStream(new File(inPath));
				CipherInputStream cis = new CipherInputStream(is, cipher)) {

			File out = new File(outPath);
			// The input is opened first, so a missing input throws before the existing output is
			// deleted.
			if (out.exists()) 
				out.delete();
			
			try (FileOutputStream fos = new FileOutputStream(new File(outPath))) {
				byte[] b = new byte[8192];
				// CipherInputStream runs the cipher's final step when input ends, before read
				// returns -1, so the last padded block is written too.
				int i = cis.read(b);
				while (i != -1) {
					fos.write(b, 0, i);
					i = cis.read(b);
				}
				fos.flush();
			}
		}
					
	}

	public static void encryptFile(String inPath, String outPath, Key key) throws Exception {
		Cipher cipher = initialiseEncryptionCypherFromKey(key);
		encryptFile(inPath, outPath, key, cipher);
	}

	public static void encryptFile(String inPath, String outPath, Key key,
			AlgorithmParameterSpec spec) throws Exception {
		Cipher cipher = initialiseEncryptionCypherFromKey(key, spec);
		encryptFile(inPath, outPath, key, cipher);
	}

	public static void decryptFile(String inPath, String outPath, Key key, Cipher cipher) throws Exception {
		try (FileInputStream is = new FileInputStream(new File(inPath));
				CipherInputStream cis = new CipherInputStream(is, cipher)) {
			
			File out = new File(outPath);
			if (out.exists()) {
				out.delete();
			}
						
			try (FileOutputStream fos = new FileOutputStream(new File(outPath))) {
				byte[] b = new byte[8192];
				int i = cis.read(b);
				while (i != -1) {
					fos.write(b, 0, i);
					i = cis.read(b);
				}
				fos.flush();
			}
		}
	}

	public static void decryptFile(String inPath, String outPath, Key key) throws Exception {
		Cipher cipher = initialiseDecryptionCypherFromKey(key);
		decryptFile(inPath, outPath, key, cipher);
	}

	public static void decryptFile(String inPath, String outPath, Key key,
			AlgorithmParameterSpec params) throws Exception {
		Cipher cipher = initialiseDecryptionCypherFromKey(key, params);
		decryptFile(inPath, outPath, key, cipher);
	}
}
