/*
 * Tests the JavaScript holders. BTScriptContainer evaluates scripts from the class path or from
 * files into one shared scope, so later scripts see globals defined by earlier ones. ScriptManager
 * loads .js files under a folder and registers them under a single name. Files with another
 * extension, and a script that does not parse, end up unregistered, yet the load still completes.
 */
package com.jalrinix.script;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;

import javax.script.Invocable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScriptTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File script(File dir, String name, String text) throws Exception {
		File f = new File(dir, name);
		// getBytes uses the platform default charset, which is fine for these ASCII scripts.
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	@Test
	public void scriptsLoadFromTheClassPathAndFromFiles() throws Exception {
		BTScriptContainer container = new BTScriptContainer();
		container.loadFromClassPath("scripts/greet.js");
		// invokeFunction calls a function defined by the loaded script, and get reads one of its
		// global variables.
		assertEquals("hello, Ada", container.invokeFunction("greet", "Ada"));
		assertEquals("hello", container.get("greeting"));

		// twice reads greeting from greet.js, so this file is evaluated in the same scope as the
		// first one.
		container.loadFromFile(script(tmp.getRoot(), "twice.js", "function twice(x) { return greeting + x * 2; }"));
		assertEquals("hello8", container.invokeFunction("twice", 4));
	}

	@Test(expected = FileNotFoundException.class)
	public void aMissingFileThrows() throws Exception {
		// A missing file surfaces as FileNotFoundException, not wrapped in another exception.
		new BTScriptContainer().loadFromFile(new File(tmp.getRoot(), "none.js"));
	}

	@Test
	public void populateFromFolderRegistersEachScriptUnderOneName() throws Exception {
		File sub = tmp.newFolder("sub");
		script(tmp.getRoot(), "a.js", "function id() { return 'a'; }");
		script(sub, "b.js", "function id() { return 'b'; }");
		script(tmp.getRoot(), "notes.txt", "not a script");
		// Not valid JavaScript; it must end up unregistered so that exactly two scripts are
		// registered.
		script(tmp.getRoot(), "broken.js", "function (");

		ScriptManager manager = new ScriptManager();
		manager.populateFromFolder("id", tmp.getRoot(), true);
		List<Invocable> scripts = manager.getByName("id");
		// With recursion, a.js and sub/b.js are loaded; notes.txt is excluded by its extension and
		// broken.js is dropped.
		assertEquals(2, scripts.size());
		String ids = "";
		for (Invocable inv : scripts) {
			// Each script answers id with its own letter, so the two same-named functions do not
			// overwrite each other; the order is not fixed, hence the contains checks.
			ids += inv.invokeFunction("id");
		}
		assertEquals(2, ids.length());
		assertEquals(true, ids.contains("a") && ids.contains("b"));

		ScriptManager flat = new ScriptManager();
		// Without recursion, only a.js at the top level is registered.
		flat.populateFromFolder("id", tmp.getRoot(), false);
		assertEquals(1, flat.getByName("id").size());
	}
}
