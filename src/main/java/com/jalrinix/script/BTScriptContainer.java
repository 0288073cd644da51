/*
 * Holds one javax.script engine, created from the first loaded file's extension and reused for
 * every later load, so a load must run before get or invokeFunction can reach the engine.
 */
package com.jalrinix.script;

import com.jalrinix.io.BTFileUtils;
import com.jalrinix.lang.BTLangUtil;
import com.jalrinix.log.BTLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/**
 * Contains the objects related to script Engine
 */
public class BTScriptContainer {
    private ScriptEngine script;

    public void loadFromClassPath(String sPath) throws Exception {
        File f = new File(BTLangUtil.getResourceFromClassLoader(this, sPath).toURI());
        loadFromFile(f);
    }

    public void loadFromFile(File f) throws Exception {
        if(!f.exists()) {
            BTLog.error(this, "loadFromTemplate", "no script file exists at " + f);
            throw new FileNotFoundException("No file found for  " + f.getPath());
        }

        // Later files are evaluated in this same engine whatever their extension, so their
        // definitions accumulate.
        if(script == null) {
            ScriptEngineManager s = new ScriptEngineManager();
            script = s.getEngineByExtension(BTFileUtils.getFileExtension(f));
        }

        // The reader is closed even when eval throws.
        try (FileReader reader = new FileReader(f)) {
            script.eval(reader);
        }
    }

    public Object get(String sName) {
        return script.get(sName);
    }


    public Object invokeFunction(String sFunctionName, Object...sObject) throws Exception {
        // Engines that are not Invocable fail here with a plain Exception.
        if(!(script instanceof Invocable)) {
            throw new Exception("Script is not invocable");
        }

        Invocable inv = (Invocable) script;
        return inv.invokeFunction(sFunctionName, sObject);
    }


}
