/*
 * Builds a reply envelope in a named-value object: each setter writes "status" as ok or fail, plus
 * whichever of "result", "message", "code" and "meta" that overload takes.
 */
package com.jalrinix.comm.result;

import com.jalrinix.types.namedvalue.NVBase;
import com.jalrinix.types.namedvalue.NVObject;

public class ResultPackage {

	public final static String OK = "ok";
	public final static String FAIL = "fail";
	private NVObject result;

	public ResultPackage() {
		result = new NVObject();
	}

	public NVObject getResult() {
		return result;
	}

	public void setResultOperationOK(NVBase value) {
		// Clearing first means a reused package holds only the latest outcome, never fields left
		// from an earlier call.
		result.clear();
		result.with("status", OK);
		result.with("result", value);
	}

	public void setResultOperationOK() {
		result.clear();
		result.with("status", OK);
	}

	public void setResultOperationFailed(String reason) {
		result.clear();
		result.with("status", FAIL);
		result.with("message", reason);
	}

	public void setResultOperationFailed(String reason, String code) {
		result.clear();
		result.with("status", FAIL);
		result.with("message", reason);
		result.with("code", code);
	}

	public void setResultOperationOK(NVBase value, NVBase debug) {
		result.clear();
		result.with("status", OK);
		result.with("result", value);
		result.with("meta", debug);
	}

	public void setResultOperationFailed(String reason, NVBase debug) {
		result.clear();
		result.with("status", FAIL);
		result.with("message", reason);
		result.with("meta", debug);
	}

}
