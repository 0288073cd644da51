/*
 * AES variant of BaseCrypto: the key comes from a seeded SecureRandom, is saved as its raw encoded
 * bytes, and loadIn wraps all remaining bytes back into an AES key.
 */
package com.jalrinix.crypto;

import java.io.InputStream;

import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class SecureRandomCrypto extends BaseCrypto {

    public SecureRandomCrypto() throws Exception {

    }

    public SecureRandomCrypto(String seed) throws Exception {
	 setKey(CryptoUtils.generateRawKey(seed, "AES"));
    }

    @Override
    protected void saveOut(CipherOutputStream out) throws Exception {
	out.write(getKey().getEncoded());
    }

    @Override
    protected void loadIn(InputStream in) throws Exception {
	setKey(new SecretKeySpec(in.readAllBytes(), "AES"));
    }

}
