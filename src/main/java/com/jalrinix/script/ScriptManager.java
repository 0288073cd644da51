package com.jalrinix.script;

import com.jalrinix.io.BTFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/**
 * Used to manage scripts. Can invoke function specific to a name using multiple pieces of logic assigned to the same name
 * with this script manager
 */
public class ScriptManager {

    /**
     * Each name keeps its scripts in registration order. Duplicates are kept.
     */
    private Map<String, List<Invocable>> scriptsByName = new HashMap<>();

    public void addScriptFor(String sName, Invocable invocable) {
        List<Invocable> scripts = scriptsByName.get(sName);
        // The list is created on the first add for a name.
        if(scripts == null) {
            scripts = new ArrayList<>();
            scriptsByName.put(sName, scripts);

        }

        scripts.add(invocable);
    }


    /**
     * Populates the scripts from a folder. Script load failures are printed and skipped.
     * @param sName name to register the scripts under
     * @param folder folder to read scripts from
     * @param bRecurse whether to descend into subfolders
     */
    public void populateFromFolder(String sName, File folder, boolean bRecurse) {
        // Each getEngineByExtension call makes a new engine, so every file gets its own global
        // scope.
        ScriptEngineManager s = new ScriptEngineManager();

        // folder must be a readable directory, because listFiles returns null otherwise.
        for(File file : folder.listFiles()) {
            if(file.isDirectory()) {
                if(bRecurse) {
                    // Files in subfolders are registered under the same name.
                    populateFromFolder(sName, file, bRecurse);
                }
            } else if (!file.isHidden()) {
                // An unknown extension gives a null engine. The failure that follows is caught
                // below, like a failed cast to Invocable.
                ScriptEngine e = s.getEngineByExtension(BTFileUtils.getFileExtension(file.getName()));
                try {
                    // The script is evaluated before it is registered, so a file that fails to
                    // load is never added.
                    e.eval(BTFileUtils.getATextFile(file));
                    addScriptFor(sName, (Invocable) e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public List<Invocable> getByName(String sName){
        // Returns null for a name with no scripts. Otherwise it returns the live list.
        return scriptsByName.get(sName);
    }
}
