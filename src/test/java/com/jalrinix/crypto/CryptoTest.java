/*
 * Round-trips data through the crypto classes. A string goes through BTCrypto with a password, and
 * a file goes through CryptoUtils with a generated AES key. Another file goes through a key saved
 * to disk and loaded back with BaseCrypto.fromFile. One test also checks that repeated file
 * encryption does not leave descriptors open.
 */
package com.jalrinix.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.Key;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CryptoTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void stringEncryptionRoundTrips() throws Exception {
		String secret = new BTCrypto("password").encrypt("hello, world");
		assertNotEquals("hello, world", secret);
		assertEquals("hello, world", new BTCrypto("password").decrypt(secret));
	}

	@Test
	public void fileEncryptionWithAKeyRoundTrips() throws Exception {
		// Byte i holds i*31 cut to eight bits (i=9 gives 279, stored as 23), so the 20000-byte
		// file is varied and far longer than one AES block.
		byte[] data = new byte[20000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (i * 31);
		}
		File plain = tmp.newFile("plain.bin");
		Files.write(plain.toPath(), data);
		Key key = CryptoUtils.generateRawKey("seed", "AES");
		String enc = new File(tmp.getRoot(), "enc.bin").getPath();
		String dec = new File(tmp.getRoot(), "dec.bin").getPath();

		CryptoUtils.encryptFile(plain.getPath(), enc, key);
		CryptoUtils.decryptFile(enc, dec, key);

		// The encrypted file must differ from the input, and only the decrypted file must match it
		// byte for byte.
		assertFalse(java.util.Arrays.equals(data, Files.readAllBytes(new File(enc).toPath())));
		assertArrayEquals(data, Files.readAllBytes(new File(dec).toPath()));
	}

	@Test
	public void fileEncryptionClosesTheFilesItOpens() throws Exception {
		File plain = tmp.newFile("closed.txt");
		Files.write(plain.toPath(), "text".getBytes());
		Key key = CryptoUtils.generateRawKey("seed", "AES");
		String enc = new File(tmp.getRoot(), "closed.enc").getPath();
		String dec = new File(tmp.getRoot(), "closed.dec").getPath();
		// Counts the process's open descriptors through /proc/self/fd, which exists on Linux. Ten
		// rounds each open several files, so growth of ten or more would mean files stay open.
		int before = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 10; i++) {
			CryptoUtils.encryptFile(plain.getPath(), enc, key);
			CryptoUtils.decryptFile(enc, dec, key);
		}
		assertTrue(new File("/proc/self/fd").list().length - before < 10);
	}

	@Test
	public void savedKeysLoadBackAndDecrypt() throws Exception {
		// Both subclasses go through the same check, so fromFile must rebuild the right subclass
		// from the key file alone.
		assertKeyFileRoundTrips(new PBECrypto("pass phrase"), "pbe");
		assertKeyFileRoundTrips(new SecureRandomCrypto("some seed"), "sr");
	}

	private void assertKeyFileRoundTrips(BaseCrypto original, String name) throws Exception {
		File plain = tmp.newFile(name + ".txt");
		Files.write(plain.toPath(), "the original text\nover two lines".getBytes());
		String enc = new File(tmp.getRoot(), name + ".enc").getPath();
		String dec = new File(tmp.getRoot(), name + ".dec").getPath();
		String keyFile = new File(tmp.getRoot(), name + ".key").getPath();
		original.encryptFile(plain.getPath(), enc);
		original.save(keyFile);

		// Standard output is swapped for a buffer only while the key loads and is restored in
		// finally. This lets the test require that loading prints nothing, and later tests still
		// see real output.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		BaseCrypto loaded;
		try {
			loaded = BaseCrypto.fromFile(keyFile);
		} finally {
			System.setOut(stdout);
		}

		assertEquals("", printed.toString());
		assertEquals(original.getClass(), loaded.getClass());
		loaded.decryptFile(enc, dec);
		assertEquals("the original text\nover two lines", new String(Files.readAllBytes(new File(dec).toPath())));
	}
}
