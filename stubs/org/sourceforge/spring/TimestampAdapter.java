/*
 * Stand-in for org.sourceforge.spring.TimestampAdapter, a JAXB adapter the project's beans and
 * entities name on their java.sql.Timestamp properties; no package registry serves it. Only what
 * JAXB calls: Timestamp <-> "yyyy-MM-dd HH:mm:ss" text (null or blank text gives null).
 */
package org.sourceforge.spring;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class TimestampAdapter extends XmlAdapter<String, Timestamp> {

	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	@Override
	public Timestamp unmarshal(String text) throws Exception {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		return new Timestamp(new SimpleDateFormat(PATTERN).parse(text.trim()).getTime());
	}

	@Override
	public String marshal(Timestamp time) throws Exception {
		if (time == null) {
			return null;
		}
		return new SimpleDateFormat(PATTERN).format(time);
	}
}
