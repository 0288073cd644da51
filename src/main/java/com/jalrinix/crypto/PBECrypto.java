/*
 * Password-based BaseCrypto that derives a PBEWithMD5AndDES key and stores count, salt and key
 * bytes.
 */
package com.jalrinix.crypto;

import java.io.InputStream;

import javax.crypto.CipherOutputStream;
import javax.crypto.spec.PBEParameterSpec;

public class PBECrypto extends BaseCrypto {

	private static byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
	
    public PBECrypto() throws Exception {
	
    }
	
	public PBECrypto(String pass) throws Exception {
		setKey(CryptoUtils.generateKeyFromPass(pass, SALT, "PBEWithMD5AndDES"));
		setParams(new PBEParameterSpec(SALT, CryptoUtils.ITERATIONS));
	}
	
	@Override
	protected void saveOut(CipherOutputStream out) throws Exception {
		PBEParameterSpec spec = (PBEParameterSpec)getParams();
		// write(int) keeps only the low byte, so counts above 255 would be cut; ITERATIONS of 10
		// is written as one byte of value 10.
		out.write(spec.getIterationCount());
		out.write(spec.getSalt());
		out.write(getKey().getEncoded());
	}

	@Override
	protected void loadIn(InputStream in) throws Exception {
		int count = in.read();
		// Reads saveOut's layout: one count byte, eight salt bytes, then all remaining bytes as
		// the password text.
		byte[] salt = in.readNBytes(8);
		String pass = new String(in.readAllBytes());
		setKey(CryptoUtils.generateKeyFromPass(pass, salt, "PBEWithMD5AndDES"));
		setParams(new PBEParameterSpec(salt, count));
	}

}
