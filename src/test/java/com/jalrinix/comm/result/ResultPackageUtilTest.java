/*
 * Builds ok and fail result envelopes with ResultPackageUtil and reads them back through
 * BTJsonUtils, BTQuery and NVQuery. It checks the status flag, the result payload, the meta
 * object, the message and the error code.
 */
package com.jalrinix.comm.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrinix.json.util.BTJsonUtils;
import com.jalrinix.json.util.BTQuery;
import com.jalrinix.types.namedvalue.NVDouble;
import com.jalrinix.types.namedvalue.NVList;
import com.jalrinix.types.namedvalue.NVObject;
import com.jalrinix.types.namedvalue.NVQuery;

import org.junit.Test;

public class ResultPackageUtilTest {

	@Test
	public void okEnvelopeReadsBack() {
		// The second object goes under meta, so took=3 is read from there below, while id and
		// score are read from the result itself.
		String ok = ResultPackageUtil.ok(NVObject.make().with("id", "42").with("score", 1.5),
				NVObject.make().with("took", 3));
		assertTrue(BTJsonUtils.checkThatStatusIsOK(ok));
		assertFalse(BTJsonUtils.checkThatStatusIsFailed(ok));
		assertEquals("42", BTJsonUtils.getIDFromResult(ok));
		assertEquals("42", BTJsonUtils.getStringFromResult(ok, "id"));
		assertEquals(1.5, BTJsonUtils.getDoubleFromResult(ok, "score"), 0);
		assertEquals(3, BTQuery.getObj(ok, "meta").getLong("took"));

		// A plain string, a double node and a list each come back as the whole result, not as a
		// member of it.
		assertEquals("done", BTJsonUtils.getResultAsString(ResultPackageUtil.ok("done")));
		assertEquals(2.0, BTJsonUtils.getResultAsDouble(ResultPackageUtil.ok(new NVDouble(2.0))), 0);
		assertEquals(2, BTJsonUtils.getResultAsJsonArray(ResultPackageUtil.ok(NVList.from(1, 2))).size());
	}

	@Test
	public void failEnvelopesCarryTheirMessageAndMeta() {
		String fail = ResultPackageUtil.fail("bad input", "ctx", "x", "s");
		assertTrue(BTJsonUtils.checkThatStatusIsFailed(fail));
		assertFalse(BTJsonUtils.checkThatStatusIsOK(fail));
		NVQuery q = NVQuery.string(fail);
		assertEquals("bad input", q.find("message").asString());
		assertEquals("ctx", q.find("meta.ctx").asString());

		String coded = new ResultPackageUtil().fail("denied", "E403");
		assertEquals("E403", NVQuery.string(coded).find("code").asString());
		// The exception's message is appended after ". Reason : ", so boom and why give "boom.
		// Reason : why".
		String thrown = ResultPackageUtil.fail("boom", new Exception("why"));
		assertEquals("boom. Reason : why", NVQuery.string(thrown).find("message").asString());
		// A JSON array has no status member, so checking it for ok must give false without
		// throwing.
		assertFalse(BTJsonUtils.checkStatus("[1]", "ok"));
	}
}
