/*
 * Dispatches text commands to methods of registered objects through their Expression patterns.
 * Registering an object scans its methods once and builds a ScriptStatement for each annotated
 * method, keyed by the pattern text. execute asks each registered object for a matching statement,
 * converts the line's variable words into arguments, and invokes the method through BTLangUtil. A
 * separate name-to-value map holds shared script variables.
 */
package com.jalrinix.simplescript;

import com.jalrinix.lang.BTLangUtil;
import com.jalrinix.types.tuples.Tuple2;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleScriptManager {
	/**
	 * Keyed by runtime class, so registering a second object of the same class replaces the first.
	 */
	private Map<Class<?>, ScriptObjectContext> mcla_scriptableObjects = new HashMap<Class<?>, ScriptObjectContext>();
	private Map<String, Object> mcla_variables = new HashMap<String, Object>();
	
	
	public void registerScriptable(Object stepsObject) {
		mcla_scriptableObjects.put(stepsObject.getClass(), new ScriptObjectContext(stepsObject));
	}
	
	public<T> T getScriptableByClass(Class<T> clazz) {
		if (!mcla_scriptableObjects.containsKey(clazz)) {
			return null;
		} else {
			// The key is the stored object's exact class, so the cast to T holds.
			return (T) mcla_scriptableObjects.get(clazz).getObject();
		}
	}
	
	public String getScriptsVocab() {
		String lstr_temp = "";
		for (ScriptObjectContext lcl_script : mcla_scriptableObjects.values()) {
			for (String lstr_key : lcl_script.getKeys()) {
				lstr_temp += lstr_key + "\n";
			}
		}
		return lstr_temp;
	}
	
	public<T> T getVar(String name) {
		return (T) mcla_variables.get(name);
	}
	
	public void putVar(String name, Object value) {
		mcla_variables.put(name, value);
	}

	/**
	 * Given a line, finds the matching expression in each registered object and invokes its method
	 * with the resolved variables.
	 * @param str_line
	 */
	public void execute(String str_line) {
		// Every registered object is tried, so a line matching patterns in several objects invokes
		// a method in each of them.
		for (ScriptObjectContext lcl_ctx : mcla_scriptableObjects.values()) {
			Tuple2<ScriptStatement, Method> lcl_target = lcl_ctx.containsExpression(str_line);
			if (lcl_target != null) {
				// Arguments follow pattern order: "move $x $y" with "move 3 4" passes the words 3
				// and 4, each converted by the type tests in resolveVariables.
				Object[] lcla_params = lcl_target.getV1().resolveVariables(str_line);
				System.out.println("params " + Arrays.toString(lcla_params));
				// A false result is reported on standard output rather than thrown, and the loop
				// continues.
				if (!BTLangUtil.invoke(lcl_ctx.getObject(), lcl_target.getV2(), lcla_params)) {
					System.out.println("Command failed to execute. " + str_line);
				}
			}
		}
	}
	
	private static class ScriptObjectContext {
		private Object mcl_obj;
		private Map<String, Tuple2<ScriptStatement, Method>> mcla_targets;
		
		public ScriptObjectContext(Object cl_obj) {
			mcl_obj = cl_obj;
			mcla_targets = new HashMap<String, Tuple2<ScriptStatement, Method>>();
			populateTargets();
		}
		
		private void populateTargets() {
			List<Method> lcla_methods = BTLangUtil.getMethodsOfClass(mcl_obj.getClass());
			for (Method lcl_m : lcla_methods) {
				if (lcl_m.isAnnotationPresent(Expression.class)) {
					Expression lcl_s = lcl_m.getAnnotation(Expression.class);
					ScriptStatement lcl_st = new ScriptStatement();
					lcl_st.fromLine(lcl_s.value());
					// Keyed by pattern text, so two methods with the same pattern leave only the
					// one stored later.
					mcla_targets.put(lcl_s.value(), new Tuple2<ScriptStatement, Method>(lcl_st, lcl_m));
				}
			}
		}
		
		public void executeTarget(Tuple2<ScriptStatement, Method> cl_target, Object[] cla_params) {
			try {
				System.out.println("params " + Arrays.toString(cla_params));
				cl_target.getV2().invoke(mcl_obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public Tuple2<ScriptStatement, Method> containsExpression(String str_expr) {
			// HashMap order is unspecified, so if several patterns match one line, the one
			// returned is not fixed.
			for (Tuple2<ScriptStatement, Method> lcl_value : mcla_targets.values()) {
				if (lcl_value.getV1().match(str_expr)) {
					return lcl_value;
				}
			}
			return null;
		}

		public Object getObject() {
			return mcl_obj;
		}
		
		public Collection<String> getKeys() {
			// Returns the map's live key view, not a copy.
			return mcla_targets.keySet();
		}
	}
}
