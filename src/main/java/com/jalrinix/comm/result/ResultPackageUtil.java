/*
 * Static helpers that build a fresh ResultPackage per call, fill it for success or failure, and
 * return the string NVJsonStringTranslator makes of it, so a reply text takes one call.
 */
package com.jalrinix.comm.result;

import com.jalrinix.types.namedvalue.NVBase;
import com.jalrinix.types.namedvalue.NVObject;
import com.jalrinix.types.namedvalue.NVString;
import com.jalrinix.types.namedvalue.stringtranslators.NVJsonStringTranslator;

public class ResultPackageUtil {

	public static String fail(String message) {
		NVJsonStringTranslator translator = new NVJsonStringTranslator();
		ResultPackage resultPackage = new ResultPackage();
		resultPackage.setResultOperationFailed(message);
		return translator.to(resultPackage.getResult());
	}
	

	public static String fail(String message, String ctx, String x, String s) {
	   // Wraps the three strings into a named-value object built by NVObject.parseWith with the
	   // name list "ctx, x, s" and sends it as the meta field.
	   return fail(message, NVObject.parseWith("ctx, x, s", ctx, x, s));
	}
	
	/**
	 * Unlike its siblings this overload is an instance method, so callers need a ResultPackageUtil
	 * object; it adds a code field next to the message.
	 */
	public String fail(String message, String code) {
		NVJsonStringTranslator translator = new NVJsonStringTranslator();
		ResultPackage resultPackage = new ResultPackage();
		resultPackage.setResultOperationFailed(message, code);
		return translator.to(resultPackage.getResult());
	}

	public static String fail(String message, NVBase debug) {
		NVJsonStringTranslator translator = new NVJsonStringTranslator();
		ResultPackage resultPackage = new ResultPackage();
		resultPackage.setResultOperationFailed(message, debug);
		return translator.to(resultPackage.getResult());
	}

	public static String fail(String message, Exception e) {
		NVJsonStringTranslator translator = new NVJsonStringTranslator();
		ResultPackage resultPackage = new ResultPackage();
		// "load failed" with exception message "timeout" gives "load failed. Reason : timeout"; a
		// null exception message prints as "null".
		resultPackage.setResultOperationFailed(message + ". Reason : "
				+ e.getMessage());
		return translator.to(resultPackage.getResult());
	}

	public static String ok(NVBase base) {
		NVJsonStringTranslator translator = new NVJsonStringTranslator();
		ResultPackage resultPackage = new ResultPackage();
		resultPackage.setResultOperationOK(base);
		return translator.to(resultPackage.getResult());
	}
	
	public static String ok(NVBase base, NVBase debug) {
		NVJsonStringTranslator translator = new NVJsonStringTranslator();
		ResultPackage resultPackage = new ResultPackage();
		resultPackage.setResultOperationOK(base, debug);
		return translator.to(resultPackage.getResult());
	}

	public static String ok(NVBase base, String ctx, String x, String s) {
		// Same pattern as the three-string fail, but with the name list "input, action, s".
		return ok(base, NVObject.parseWith("input, action, s", ctx, x, s));
	}
	
	public static String ok(String message) {
		NVJsonStringTranslator translator = new NVJsonStringTranslator();
		ResultPackage resultPackage = new ResultPackage();
		resultPackage.setResultOperationOK(new NVString(message));
		return translator.to(resultPackage.getResult());
	}
}
