/*
 * Builds JT/T 808 frames by hand and runs them through DataBagUtil and the decoder without a
 * server. frame and raw write a frame, unframe checks one that comes back, and decode collects
 * what the decoder emits; Jtt808ServerTest imports frame, raw and unframe. The tests trace
 * escaping and the check code on fixed bytes, show how the decoder reads the header property bits,
 * and show how alarm and status bit strings become alarm entries.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsAlarmIndexBean;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilter.NextFilter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;
import org.junit.Test;

/** JT/T 808-2011 framing: escaping, XOR check code, message-body property bits, alarm and status bits. */
public class Jtt808ProtocolTest {

	/** 0x7E, id, property, BCD number, serial, body, check code, 0x7E; escaped. */
	static byte[] frame(int id, int property, String sim, int serial, byte[] body) {
		// Escaping runs after the check code is computed, so the check covers unescaped bytes, and
		// a 0x7E or 0x7D in the body or check code gets escaped as well.
		return DataBagUtil.outEscapesBag(raw(id, property, sim, serial, body));
	}

	/** The same frame unescaped. */
	static byte[] raw(int id, int property, String sim, int serial, byte[] body) {
		// 15 fixed bytes: two flags, id 2, property 2, BCD number 6, serial 2 and check code 1.
		// This assumes the number packs into 6 bytes, as 11 or 12 digits do.
		IoBuffer io = IoBuffer.allocate(15 + body.length);
		io.put((byte) 0x7e).putShort((short) id).putShort((short) property).put(Coding.str2Bcd(sim));
		io.putShort((short) serial).put(body);
		byte check = 0;
		// Starting at index 1 skips the opening flag, and position stops before the check code, so
		// the XOR covers id through body.
		for (int i = 1; i < io.position(); i++) {
			check ^= io.get(i);
		}
		// The allocation is filled exactly, so array() is the complete frame.
		return io.put(check).put((byte) 0x7e).array();
	}

	/** A frame's id, serial and body after unescaping, checked against its check code. */
	static IoBuffer unframe(byte[] frame) {
		byte[] raw = DataBagUtil.inEscapesBag(frame);
		// The check code is the second-to-last byte, just before the closing flag; recomputing it
		// over the unescaped bytes must give the same value.
		assertEquals("check code", DataBagUtil.getInValidateCodeByte(raw), raw[raw.length - 2]);
		// Offset 1 and length minus 3 leave out the opening flag, check code and closing flag, so
		// reading starts at the message id. Position is absolute in the backing array.
		return IoBuffer.wrap(raw, 1, raw.length - 3);
	}

	private static List<JTT8082011_GPSDataBag> decode(byte[] frame, MessageDecoderResult expected) throws Exception {
		final List<JTT8082011_GPSDataBag> bags = new ArrayList<JTT8082011_GPSDataBag>();
		// Collects decoded bags in order instead of passing them down a filter chain; flush does
		// nothing.
		ProtocolDecoderOutput out = new ProtocolDecoderOutput() {
			public void write(Object message) {
				bags.add((JTT8082011_GPSDataBag) message);
			}

			public void flush(NextFilter nextFilter, IoSession session) {
			}
		};
		// The session passed is null, so these frames must decode without the decoder using it.
		assertEquals(expected, new JTT8082011_GPSDataDecoder().decode(null, IoBuffer.wrap(frame), out));
		return bags;
	}

	@Test
	public void escapingAndCheckCode() {
		// The 0x7E in the middle becomes 7D 02 and 0x7D becomes 7D 01, while the end flags stay;
		// unescaping restores the original.
		byte[] raw = { 0x7e, 0x30, 0x7e, 0x08, 0x7d, 0x55, 0x7e };
		byte[] escaped = DataBagUtil.outEscapesBag(raw);
		assertArrayEquals(new byte[] { 0x7e, 0x30, 0x7d, 0x02, 0x08, 0x7d, 0x01, 0x55, 0x7e }, escaped);
		assertArrayEquals(raw, DataBagUtil.inEscapesBag(escaped));
		// heartbeat of 013800138000, serial 1: check code A9
		byte[] hb = frame(0x0002, 0, "13800138000", 1, new byte[0]);
		// XOR of 00 02, 00 00, 01 38 00 13 80 00 and 00 01 is A9, a byte that needs no escaping.
		assertEquals("7E0002000001380013800000" + "01A97E", Coding.byte2HexStr(hb));
		assertEquals((byte) 0xA9, DataBagUtil.getInValidateCodeByte(hb));
	}

	@Test
	public void frameIsUnescapedReadAndChecked() throws Exception {
		// 0x7E and 0x7D in the body make escaping add bytes; the property length 4 counts the
		// unescaped body.
		byte[] body = { 0x01, 0x7e, 0x7d, 0x02 };
		List<JTT8082011_GPSDataBag> bags = decode(frame(0x0200, body.length, "13800138000", 7, body),
				MessageDecoderResult.OK);
		JTT8082011_GPSDataBag bag = bags.get(0);
		assertEquals("0200", bag.getBagCode());
		assertEquals("13800138000", bag.getSimNo());
		// The serial comes back as decimal text.
		assertEquals("7", bag.getMsgSerialNumber());
		assertArrayEquals(body, bag.getMsgBodyArray());
		assertFalse(bag.isSplitBag());
		assertFalse(bag.isEncode());
		// a wrong check code: nothing comes out
		byte[] f = frame(0x0002, 0, "13800138000", 1, new byte[0]);
		// Flipping the low bit turns A9 into A8, which still needs no escape, but the check code
		// is now wrong.
		f[f.length - 2] ^= 0x01;
		assertTrue(decode(f, MessageDecoderResult.NOT_OK).isEmpty());
	}

	@Test
	public void propertyBits() throws Exception {
		// bit 13: split; count 2 and index 1 come before the body
		byte[] part = { 0x00, 0x02, 0x00, 0x01, 0x11, 0x22 };
		// Property 0x2002 means bit 13 plus body length 2; the 4 split bytes, count 0x0002 and
		// index 0x0001, sit ahead of the 2 content bytes 11 22.
		JTT8082011_GPSDataBag bag = decode(frame(0x0801, 0x2000 | 2, "13800138000", 3, part), MessageDecoderResult.OK).get(0);
		assertTrue(bag.isSplitBag());
		assertEquals(2, bag.getBagCount());
		// The single frame yields one sub-bag, index 1, holding just the content bytes.
		assertEquals(1, bag.getSubBags().get(0).getBagIndex());
		assertArrayEquals(new byte[] { 0x11, 0x22 }, bag.getSubBags().get(0).getBagContent());
		// bit 10: RSA encrypted; bit 14 is reserved and splits nothing
		bag = decode(frame(0x0200, 0x4000 | 0x0400 | 1, "13800138000", 4, new byte[] { 0x05 }), MessageDecoderResult.OK).get(0);
		assertTrue(bag.isEncode());
		assertFalse(bag.isSplitBag());
		assertEquals(1, bag.getMsgBodyLength());
	}

	@Test
	public void alarmAndStatusBits() {
		GpsTrack t = new GpsTrack();
		t.setGpstime(new Timestamp(System.currentTimeMillis()));
		t.setSpeed(90);
		// bit 0 emergency, bit 1 over speed, bit 14 (not examined)
		t.setAlarmString(Coding.integer2binary(0x00004003));
		// Two entries come out, bit 0 first, then over speed, whose text carries the track speed
		// 90 as 90.0.
		List<GpsAlarmIndexBean> alarms = DataBagUtil.getAlaramDescription(t, new GpsStatusCache.GpsStatusEntry("1"));
		assertEquals(2, alarms.size());
		assertEquals(0, alarms.get(0).getIndex());
		assertEquals("超速报警：90.0KM/H；", alarms.get(1).getName());
		// The one-character string "1" gives null, not an empty list, so callers have to check for
		// null.
		t.setAlarmString("1");
		assertNull(DataBagUtil.getAlaramDescription(t, new GpsStatusCache.GpsStatusEntry("1")));
		// status bit 1: located
		assertTrue(DataBagUtil.isLocated(Coding.integer2binary(0x02)));
		assertFalse(DataBagUtil.isLocated(Coding.integer2binary(0x01)));
	}
}
