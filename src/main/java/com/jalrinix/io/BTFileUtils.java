/*
 * Static file helpers for parsing names and extensions; creating, copying, hashing and deleting
 * files; reading whole text files from disk, URLs or the class path; and walking directory trees.
 * The walkers recurse: visitFile hands every file and directory to a visitor before its children,
 * recurcsivelyScan hands only non-directories to a handler, and setPermissions builds on
 * recurcsivelyScan. Several methods print or log I/O failures and return null or empty results
 * instead of throwing.
 */
package com.jalrinix.io;

import com.jalrinix.log.BTLog;
import com.jalrinix.util.IVisitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.MessageDigest;
import java.util.Set;

public class BTFileUtils {
	public static String userDir() {
		return System.getProperty("user.dir");
	}
	
	/**
	 * Goes through File so only the last path segment is examined; a dot in a directory name is
	 * ignored.
	 */
	public static String getFileExtension(String fileName) {
		File tmpFile = new File(fileName);
		return getFileExtension(tmpFile);
	}
	
	/**
	 * Works on the whole string. "a.txt" gives "a"; names with no extension, such as "a", ".rc"
	 * or "a.", stay as they are.
	 */
	public static String getFileNameWithoutExtension(String fileName) {
	    int dotPos = fileName.lastIndexOf('.');
	    if (dotPos == -1) {
	    	return fileName;
	    } else if  (dotPos>0 && dotPos <= fileName.length() - 2 ) {
	        return fileName.substring(0, dotPos);
	    }
	    return fileName;
	}
	
	public static String getFileExtension(File file) {
	    int dotPos = file.getName().lastIndexOf('.');
	    // A dot at index 0 or at the end means no extension: "a.txt" gives "txt" (dot at 1, within
	    // length 5 minus 2), while ".rc" and "a." give an empty string.
	    if  (dotPos>0 && dotPos <= file.getName().length() - 2 ) {
	        return file.getName().substring(dotPos+1);
	    }
	    return "";
	}
	
	public static boolean hasImageFileExtension(File file) {
		String ext = BTFileUtils.getFileExtension(file);
		ext = ext.toLowerCase();
		if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("bmp") || ext.equals("tga") || ext.equals("gif")) {
			return true;
		}
		return false;
	}
	
	public static File makeIfNotExists(String filepath, boolean isDir) throws Exception {
		return makeIfNotExists(new File(filepath), isDir);
	}

	public static File makeIfNotExists(File root, String filepath, boolean isDir) throws Exception {
		return makeIfNotExists(new File(root,  filepath), isDir);
	}
	
	public static File makeIfNotExists(File file, boolean isDir) throws Exception {
		// An existing path is returned as is, whether or not it matches isDir.
		if (file.exists()) {
			return file;
		} else {
			if (isDir) {
				// mkdir creates only the last level, so a missing parent gives null here.
				return file.mkdir() ? file : null;
			} else {
				return file.createNewFile() ? file : null;
			}
		}
	}
	
	public static final String md5Sum(final File file) throws Exception {
		final MessageDigest digest = MessageDigest.getInstance("MD5");
		byte[] bytes = null;
		try {
			bytes = fileToByteArray(file);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		final byte[] result = digest.digest(bytes);
		final StringBuilder sb = new StringBuilder();
		for (byte b : result) {
			// Masks the signed byte to 0 to 255; values up to 15 get a leading zero, so 10 becomes
			// "0a" and the sum is always 32 lowercase hex digits.
			final int value = b & 0xFF;
			if (value<=0x0F) {
				sb.append("0" + Integer.toHexString(value));
			} else {
				sb.append(Integer.toHexString(value));
			}
		}
		return sb.toString();
	}

	public static final byte[] fileToByteArray(File file) throws Exception {
		byte[] bytes = new byte[(int) file.length()];
		FileInputStream data = new FileInputStream(file);
		data.read(bytes);
		data.close();
		return bytes;
	}	
	
	public static boolean deleteDirectory(File path) {
		if( path.exists() ) {
			File[] files = path.listFiles();
			// Children go first because File.delete fails on a non-empty directory; the result
			// reflects only the final delete of path itself, which is also false when path does
			// not exist.
			for(int i=0; i<files.length; i++) {
				if(files[i].isDirectory()) {
					deleteDirectory(files[i]);
				}
				else {
					files[i].delete();
				}
			}
		}
		return( path.delete() );
	}

	public static File copyFile(File src, String dst) {
		File newFile = new File(dst);
		return copyFile(src, newFile);
	}
	
	public static File copyFile(File src, File dst) {
		// An existing destination is removed before copying; on any failure the streams are still
		// closed by try-with-resources and null is returned.
		if(dst.exists()) {
			dst.delete();
		}
		try (InputStream in = new FileInputStream(src);
				FileOutputStream out = new FileOutputStream(dst)) {
			byte[] buff = new byte[1024];
			int read = 0;
			while(read != -1) {
				read = in.read(buff);
				if(read != -1) {
					out.write(buff, 0, read);
				}
			}
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return dst;
	}
	
	
	public static void addFileToClassPath(String file) throws IOException {
		addFileToClassPath(new File(file));
	}
	
	public static void addFileToClassPath(File file) throws IOException {
		addURLToClassPath(file.toURI().toURL());
	}
	
	public static void addURLToClassPath(URL url) throws IOException {
		URLClassLoader systemLoader = (URLClassLoader)ClassLoader.getSystemClassLoader();
		Class<?> systemClass = URLClassLoader.class;
		
		try {
			Method method = systemClass.getDeclaredMethod("addURL", new Class[]{URL.class});
			method.setAccessible(true); // addURL is not public, so open it up via reflection
			method.invoke(systemLoader, new Object[]{url});
		} catch (Throwable t) {
			t.printStackTrace();
			throw new IOException("Error, could not add URL to system classloader");
		}
	}
	
	public static URL getResourceFromClassLoader(Object obj, String location) {
		// Uses the loader of the object's runtime class, so location is resolved from the class
		// path root, not relative to the class's package.
		return obj.getClass().getClassLoader().getResource(location);
	}
	
	public static URL getResourceFromClassLoader(Class clsz, String location) {
		return clsz.getClassLoader().getResource(location);
	}
	
	public static URL getResourceFromFileSystem(String location) {
		File file = new File(location);
		try {
			return file.toURI().toURL();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns the first file or folder at any depth whose name matches, searchIn itself included.
	 */
	public static File searchForFile(File searchIn, File searchFor) {
		// Only names are compared, not paths, so the first same-named entry found wins.
		if (searchIn.getName().equals(searchFor.getName())) {
			return searchIn;
		} else if (searchIn.isDirectory()) {
			// Depth-first in listFiles order, which the platform does not guarantee.
			for (File f : searchIn.listFiles()) {
				File found = searchForFile(f, searchFor);
				if (found != null)
					return found;
			}
		} else {
			return null;
		}
		return null;
	}
		
	public interface IHandleScannedFile {
		void handleScannedFile(final File file);
	}
	
	public static void visitFile(final File parent, final IVisitor<Void, File> visitor) {
		// Pre-order: the visitor sees a directory before its contents.
		visitor.visit(parent);
		if (parent.isDirectory()) {
			// One try covers the whole loop, so an exception in any child stops the remaining
			// siblings of this directory and is logged with the parent's path.
			try {
				for (final File f : parent.listFiles()) {
					visitFile(f, visitor);
				}
			} catch (Exception e) {
				BTLog.error(BTFileUtils.class, "visitFile", "Exception occured on " + parent.getPath() + ", Type = " + e.getMessage());
			}
		}
	}
	
	public static void recurcsivelyScan(final File parent, final IHandleScannedFile handler) {
		// Directories are descended into but never passed to the handler; exceptions propagate to
		// the caller.
		if (parent.isDirectory()) {
			for (File f : parent.listFiles()) {
				recurcsivelyScan(f, handler);
			}
		} else {
			handler.handleScannedFile(parent);
		}
	}
	
	public static final void writeToFile(final File out, final String data) throws Exception {
		// Truncates any existing file; the text is encoded with the platform default charset.
		final FileOutputStream stream = new FileOutputStream(out);
		stream.write(data.getBytes());
		stream.flush();
		stream.close();
	}
	
	public static String getTextFileFromClassLoader(Object obj, String location) {
		final URL url = getResourceFromClassLoader(obj, location);
		if (url==null)
			return null;
		else
			return getATextFile(url);
	}

	public static void setPermissions(final File root, final String perms) {
		// Expects the nine-character form such as "rwxr-x---"; since recurcsivelyScan skips
		// directories, only non-directories get the permissions, and a failure on one file is
		// printed while the rest continue.
		final Set<PosixFilePermission> permSet = PosixFilePermissions.fromString(perms);
		recurcsivelyScan(root, new IHandleScannedFile() {
			public void handleScannedFile(File file) {
				Path path = file.toPath();
				try {
					Files.setPosixFilePermissions(path, permSet);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		});
	}
	
	public static String getATextFile(final URL loc) {
		StringBuffer text = new StringBuffer();
		// Every line, the last included, gets a "\n", so a non-empty result always ends with one;
		// on error the text read so far is returned.
		try {
			InputStream stream = loc.openStream();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(stream));
			String line = reader.readLine();
			while (line != null) {
				text.append(line + "\n");
				line = reader.readLine();
			}
			reader.close();
		} catch (Exception e) {
			System.out.println("Error reading file, e = " + e.getMessage());
		}
		return text.toString();
	}


	public static String getATextFile(File file) {
		StringBuffer text = new StringBuffer();
		try {
			FileReader in = new FileReader(file);
			BufferedReader reader = new BufferedReader(in);
			String line = reader.readLine();
			while (line != null) {
				text.append(line + "\n");
				line = reader.readLine();
			}
			reader.close();
		} catch (FileNotFoundException e) {
			System.out.println("Error reading file, e = " + e.getMessage());
		} catch (IOException e) {
			System.out.println("Error reading file, e = " + e.getMessage());
		}
		return text.toString();
	}

}
