/*
 * Exercises BTFileUtils in a temporary folder. It covers extension and name splitting, recursive
 * search, and making, writing, hashing, copying, reading and deleting files. It also covers tree
 * walks, permission setting, class-loader resources, and adding folders and jars to the class
 * path. Missing files are expected to give empty strings or null rather than exceptions.
 */
package com.jalrinix.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BTFileUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void extensions() {
		// The extension comes after the last dot of the file name only, so the dot in dir.d is
		// ignored and a leading dot as in .rc gives no extension.
		assertEquals("JPG", BTFileUtils.getFileExtension("dir.d/photo.JPG"));
		assertEquals("", BTFileUtils.getFileExtension("dir.d/photo"));
		assertEquals("", BTFileUtils.getFileExtension(".rc"));
		assertTrue(BTFileUtils.hasImageFileExtension(new File("a.PNG")));
		assertFalse(BTFileUtils.hasImageFileExtension(new File("a.txt")));
	}

	@Test
	public void fileNameWithoutExtension() {
		assertEquals("a", BTFileUtils.getFileNameWithoutExtension("a.txt"));
		assertEquals("a.tar", BTFileUtils.getFileNameWithoutExtension("a.tar.gz"));
		assertEquals("a", BTFileUtils.getFileNameWithoutExtension("a"));
		// A leading dot belongs to the name and a trailing dot is kept, so only a dot with text on
		// both sides splits the name.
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

	@Test
	public void filesAreMadeCopiedHashedAndDeleted() throws Exception {
		File dir = BTFileUtils.makeIfNotExists(tmp.getRoot(), "d", true);
		assertTrue(dir.isDirectory());
		assertEquals(dir, BTFileUtils.makeIfNotExists(dir.getPath(), false));
		File text = BTFileUtils.makeIfNotExists(new File(dir, "a.txt"), false);
		assertTrue(text.isFile());
		// A folder whose parents do not exist is not created; the call gives null instead.
		assertNull(BTFileUtils.makeIfNotExists(new File(tmp.getRoot(), "no/such/dir"), true));

		BTFileUtils.writeToFile(text, "abc");
		assertEquals("900150983cd24fb0d6963f7d28e17f72", BTFileUtils.md5Sum(text));
		assertEquals("", BTFileUtils.md5Sum(new File(dir, "missing")));
		File copy = BTFileUtils.copyFile(text, new File(dir, "sub.txt").getPath());
		// The copy reads back as the written text plus a trailing newline, both by File and by
		// URL. For missing files, md5Sum and getATextFile give an empty string and copyFile gives
		// null.
		assertEquals("abc\n", BTFileUtils.getATextFile(copy));
		assertEquals("abc\n", BTFileUtils.getATextFile(copy.toURI().toURL()));
		assertEquals("", BTFileUtils.getATextFile(new File(dir, "missing")));
		assertNull(BTFileUtils.copyFile(new File(dir, "missing"), new File(dir, "x")));

		assertTrue(BTFileUtils.deleteDirectory(dir));
		assertFalse(dir.exists());
	}

	@Test
	public void visitAndScanWalkTheTree() throws Exception {
		File sub = tmp.newFolder("sub");
		File a = tmp.newFile("a.txt");
		File b = new File(sub, "b.txt");
		b.createNewFile();

		final List<File> visited = new ArrayList<>();
		BTFileUtils.visitFile(tmp.getRoot(), item -> {
			visited.add(item);
			return null;
		});
		// visitFile calls the visitor for the root and for every folder and file beneath it. Root,
		// sub, a.txt and b.txt make four, with the root first and each folder before its contents.
		assertEquals(4, visited.size());
		assertEquals(tmp.getRoot(), visited.get(0));
		assertTrue(visited.indexOf(sub) < visited.indexOf(b));

		final List<File> scanned = new ArrayList<>();
		BTFileUtils.recurcsivelyScan(tmp.getRoot(), scanned::add);
		// recurcsivelyScan passes only plain files, so just the two text files arrive.
		assertEquals(2, scanned.size());
		assertTrue(scanned.contains(a) && scanned.contains(b));

		// The folder's permissions are saved before setPermissions so the test can require that
		// only files, not folders, become rw-------.
		Object folderPermissions = Files.getPosixFilePermissions(sub.toPath());
		BTFileUtils.setPermissions(tmp.getRoot(), "rw-------");
		assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(b.toPath())));
		assertEquals(folderPermissions, Files.getPosixFilePermissions(sub.toPath()));
	}

	@Test
	public void resourcesComeFromTheClassLoader() {
		assertTrue(BTFileUtils.getTextFileFromClassLoader(this, "scripts/greet.js").startsWith("var greeting"));
		assertNull(BTFileUtils.getTextFileFromClassLoader(this, "scripts/none.js"));
		assertNotNull(BTFileUtils.getResourceFromClassLoader(BTFileUtilsTest.class, "scripts/greet.js"));
		assertEquals("file", BTFileUtils.getResourceFromFileSystem("x.txt").getProtocol());
	}

	@Test
	public void foldersAndJarsAddedToTheClassPathAreFound() throws Exception {
		File folder = tmp.newFolder("extra", "j19");
		new File(folder, "in-folder.txt").createNewFile();
		File jar = tmp.newFile("extra.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("j19/in-jar.txt"));
			out.write("x".getBytes());
		}
		ClassLoader system = ClassLoader.getSystemClassLoader();
		// The system class loader must not see the folder's file yet, so finding it afterwards
		// shows the addition took effect.
		assertNull(system.getResource("j19/in-folder.txt"));

		// The parent of j19 is added, so resources resolve as j19/..., the same prefix used for
		// the entry inside the jar.
		BTFileUtils.addFileToClassPath(folder.getParent());
		BTFileUtils.addFileToClassPath(jar);
		assertNotNull(system.getResource("j19/in-folder.txt"));
		assertNotNull(system.getResource("j19/in-jar.txt"));
	}
}
