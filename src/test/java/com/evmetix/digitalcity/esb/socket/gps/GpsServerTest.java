package com.evmetix.digitalcity.esb.socket.gps;

import static com.evmetix.digitalcity.esb.socket.SocketTestSupport.eventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.SocketTestSupport;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsBusinessService;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsEquipmentService;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeCoord;

import java.io.InputStream;
import java.net.Socket;
import java.util.Date;

import javax.annotation.Resource;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** An "@@" terminal: login, position and alarm reports. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GpsServerTest {
	static {
		SocketTestSupport.freePorts();
	}

	@Resource(name = "gpsAcceptor")
	private NioSocketAcceptor acceptor;
	@Resource(name = "GpsEquipmentServiceImpl")
	private IGpsEquipmentService equipments;
	@Resource(name = "gpsBusinessService")
	private IGpsBusinessService gps;

	/**
	 * @@, total length, ID padded with F to 7 bytes, command, [alarm code], content, checksum, CRLF. The
	 * length counts the whole frame: 17 bytes, the alarm code if any, and the content.
	 */
	private static byte[] frame(String id, String cmd, Integer alarm, String content) {
		IoBuffer io = IoBuffer.allocate(17 + content.length() + (alarm == null ? 0 : 1));
		io.put("@@".getBytes()).putShort((short) io.capacity());
		io.put(Coding.toByteArray(id + IConstants.FF_CHAR.substring(id.length()))).put(Coding.toByteArray(cmd));
		if (alarm != null) {
			io.put(alarm.byteValue());
		}
		io.put(content.getBytes());
		io.putShort((short) 0).put("\r\n".getBytes());
		return io.array();
	}

	@Test
	public void terminalLogsInAndReportsPositionsAndAlarms() throws Exception {
		long start = System.currentTimeMillis();
		String id = String.valueOf(start).substring(2);
		// registered through the equipment service: a generated id, the terminal id as its gpsid
		GpsEquipment equipment = new GpsEquipment();
		equipment.setName("GPS-" + id);
		equipment.setGpsid(id);
		assertTrue(equipments.saveGpsEquipment(equipment));

		Socket s = SocketTestSupport.connect(acceptor);
		InputStream in = s.getInputStream();
		// 5000 login -> 4000 with 01, CRC-CCITT over everything before it
		s.getOutputStream().write(frame(id, "5000", null, ""));
		IoBuffer reply = IoBuffer.wrap(SocketTestSupport.readUntil(in, '\n', 18));
		byte[] head = new byte[14];
		reply.get(head);
		assertEquals("40400012" + id + "FFF" + "400001", Coding.byte2HexStr(head));
		assertEquals(Coding.crc_ccitt(head), reply.getShort());

		// 9955 position (NMEA fields | ... | altitude) and 9999 alarm
		String rmc = "083015.000,A,2232.4500,N,11356.1000,E,10.0,90.0,250324|0|35.5";
		s.getOutputStream().write(frame(id, "9955", null, rmc));
		Thread.sleep(200);
		s.getOutputStream().write(frame(id, "9999", 3, rmc));
		// read back by the track and the monitoring (last location) calls
		eventually(() -> gps.findGpsLocationByTime(id, new Date(start), new Date()).size() == 2);
		GpsRealtimeCoord last = gps.findGpsLastLocationByID(id);
		assertTrue(last.isAlarm());
		assertEquals(35.5, last.getAltitude(), 1e-9);
		assertEquals(18.52, last.getSpeed(), 0.001);
		assertEquals(22.5408333, last.getLatitude(), 0.000001);
		s.close();
	}
}
