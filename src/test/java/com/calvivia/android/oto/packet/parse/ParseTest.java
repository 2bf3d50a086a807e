package com.calvivia.android.oto.packet.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParseTest {
	@Test
	public void callReplyGivesAccessNumberAndRejectsWrongTypes() {
		Parse3690 p = new Parse3690();
		assertTrue(p.parse(" {\"ret_code\":1,\"service_num\":\"0215880000\"} "));
		assertEquals(1, p.retCode);
		assertEquals("0215880000", p.serviceNum);

		Parse3690 bad = new Parse3690();
		assertFalse(bad.parse("{\"ret_code\":\"1\"}"));
		assertFalse(bad.parse(""));
		assertEquals(-1, bad.retCode);
	}

	@Test
	public void rateReplyKeepsNumbersAsText() {
		Parse3300 p = new Parse3300();
		assertTrue(p.parse("{\"ret_code\":1,\"ri_ver\":12,\"free_minute\":30,\"is_ad\":\"Y\"}"));
		assertEquals("12", p.riVer);
		assertEquals("30", p.freeMinute);
		assertEquals("Y", p.isAd);
		assertFalse(new Parse3300().parse("{\"ri_ver\":\"12\"}"));
	}
}
