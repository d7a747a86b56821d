package com.evmetix.digitalcity.esb.procedure;

import java.math.BigDecimal;
import java.math.MathContext;

import org.h2.api.Interval;
import org.h2.value.Value;

/**
 * Functions of the database that H2 (the stand-in for Oracle) lacks, exposed with CREATE ALIAS in
 * schema/gps.sql.
 */
public class GpsProcedures {

	private static final BigDecimal NANOS_PER_DAY = BigDecimal.valueOf(86400000000000L);

	/**
	 * TO_NUMBER: text or a number as a number. Oracle's date minus date is a number of days, H2's is
	 * an interval: an interval gives its length in days, so to_number(a - b) * 1440 is minutes on
	 * both.
	 */
	public static BigDecimal toNumber(Value v) {
		Object value = v == null ? null : v.getObject();
		if (value == null) {
			return null;
		}
		if (value instanceof Interval) {
			Interval i = (Interval) value;
			long nanos = (((i.getDays() * 24 + i.getHours()) * 60 + i.getMinutes()) * 60 + i.getSeconds()) * 1000000000L
					+ i.getNanosOfSecond();
			return BigDecimal.valueOf(nanos).divide(NANOS_PER_DAY, MathContext.DECIMAL64);
		}
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		return new BigDecimal(v.getString().trim());
	}
}
