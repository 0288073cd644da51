package com.jalrinix.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BTFileUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fileNameWithoutExtension() {
		assertEquals("a", BTFileUtils.getFileNameWithoutExtension("a.txt"));
		assertEquals("a.tar", BTFileUtils.getFileNameWithoutExtension("a.tar.gz"));
		assertEquals("a", BTFileUtils.getFileNameWithoutExtension("a"));
		assertEquals(".rc", BTFileUtils.getFileNameWithoutExtension(".rc"));
		assertEquals("a.", BTFileUtils.getFileNameWithoutExtension("a."));
	}

	@Test
	public void searchForFileReturnsTheMatchAtAnyDepth() throws Exception {
		File deep = new File(tmp.newFolder("x", "y"), "target.txt");
		deep.createNewFile();
		tmp.newFile("other.txt");
		assertEquals(deep, BTFileUtils.searchForFile(tmp.getRoot(), new File("target.txt")));
		assertNull(BTFileUtils.searchForFile(tmp.getRoot(), new File("missing.txt")));
	}
}
