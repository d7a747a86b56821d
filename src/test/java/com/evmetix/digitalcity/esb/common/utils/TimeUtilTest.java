/*
 * Round-trips one instant through TimeUtil's parse and format helpers and checks the edge cases:
 * null or mismatching text gives null, and the day bounds cover a full day.
 */
package com.evmetix.digitalcity.esb.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

/**
 * TimeUtil 的文本格式须与 SQL 中的 'YYYY-MM-DD' / 'YYYY-MM-DD HH24:MI:SS' 一致。
 */
public class TimeUtilTest {

	@Test
	public void parsesAndFormatsTheSqlLayouts() {
		Date t = TimeUtil.parseTime("2013-05-06 07:08:09");
		assertEquals("2013-05-06 07:08:09", TimeUtil.formatDateTime(t));
		assertEquals("2013-05-06", TimeUtil.formatDate(t));
		assertEquals("20130506070809", TimeUtil.formatDate(t, "yyyyMMddHHmmss"));
		// a driver value's toString carries a fraction, which is ignored
		assertEquals(t, TimeUtil.parseTime("2013-05-06 07:08:09.0"));
		assertEquals(t, TimeUtil.parseFor_yyyyMMddHHmmss("20130506070809"));
	}

	@Test
	public void parseTakesDateOrDateTime() {
		// parse accepts both layouts, and a date alone becomes midnight.
		assertEquals("2013-05-06 00:00:00", TimeUtil.formatDateTime(TimeUtil.parse("2013-05-06")));
		assertEquals("2013-05-06 07:08:09", TimeUtil.formatDateTime(TimeUtil.parse("2013-05-06 07:08:09")));
	}

	@Test
	public void badOrMissingTextGivesNull() {
		assertNull(TimeUtil.parseTime(null));
		assertNull(TimeUtil.parseTime("2013-05-06"));
		assertNull(TimeUtil.parse("not a date"));
		assertNull(TimeUtil.formatDateTime(null));
	}

	@Test
	public void dayBoundsCoverTheWholeDay() {
		Date t = TimeUtil.parseTime("2013-05-06 07:08:09");
		assertEquals("2013-05-06 00:00:00", TimeUtil.formatDateTime(TimeUtil.getDayStart(t)));
		// The day end is checked only to the second, 23:59:59.
		assertEquals("2013-05-06 23:59:59", TimeUtil.formatDateTime(TimeUtil.getDayEnd(t)));
		assertEquals(TimeUtil.getDayStart(t), TimeUtil.getFilterDate(t));
		// A null date falls back to the start of the current day; both sides call new Date()
		// separately, so a run across midnight can fail.
		assertEquals(TimeUtil.getDayStart(new Date()), TimeUtil.getFilterDate(null));
		// 86400 seconds moves 07:08:09 on the 6th to the same time on the 7th.
		assertEquals("2013-05-07 07:08:09", TimeUtil.formatDateTime(TimeUtil.addseconds(t, 24 * 60 * 60)));
	}
}
