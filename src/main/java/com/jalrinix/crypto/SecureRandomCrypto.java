package com.jalrinix.crypto;

import java.io.InputStream;

import javax.crypto.CipherOutputStream;

public class SecureRandomCrypto extends BaseCrypto {

    public SecureRandomCrypto(String seed) throws Exception {
	 setKey(CryptoUtils.generateRawKey(seed, "AES"));
    }

    @Override
    protected void saveOut(CipherOutputStream out) throws Exception {

    }

    @Override
    protected void loadIn(InputStream in) throws Exception {

    }

}
