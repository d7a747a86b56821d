/*
 * Checks two utilities on fixed inputs: which strings count as blank, and the exact decimal
 * results of division, rounding and addition.
 */
package com.evmetix.digitalcity.esb.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * StringUtils.isInvalid 决定查询条件是否加入；Arith 的除法和舍入决定各项比率。
 */
public class StringUtilsArithTest {

	@Test
	public void blankTextIsInvalid() {
		assertTrue(StringUtils.isInvalid(null));
		assertTrue(StringUtils.isInvalid(""));
		assertTrue(StringUtils.isInvalid(" \t\n"));
		assertFalse(StringUtils.isInvalid("a"));
		// Only all-whitespace text is invalid; padding around a character, as in " 0 ", leaves it
		// valid.
		assertFalse(StringUtils.isInvalid(" 0 "));
	}

	@Test
	public void divisionRoundsHalfUpToTheScale() {
		assertEquals(0.38, Arith.div(3, 8, 2), 0);
		assertEquals(0.46, Arith.div(0.456, 1, 2), 0);
		assertEquals(0.3333333333, Arith.div(1, 3), 0);
		// The double 2.675 lies slightly below 2.675 in binary, yet it rounds to 2.68, so rounding
		// follows the decimal value.
		assertEquals(2.68, Arith.round(2.675, 2), 0);
		assertEquals(0.3, Arith.add(0.1, 0.2), 0);
	}

	@Test
	public void divisionByZeroGivesZero() {
		// A zero divisor gives 0 instead of an exception.
		assertEquals(0, Arith.div(1, 0, 2), 0);
	}
}
