package com.evmetix.digitalcity.esb.socket.gps;

import static com.evmetix.digitalcity.esb.socket.SocketTestSupport.eventually;
import static org.junit.Assert.assertEquals;

import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.SocketTestSupport;

import java.io.InputStream;
import java.net.Socket;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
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
	@Resource(name = "dataSource")
	private DataSource dataSource;

	/**
	 * @@, total length, ID padded with F to 7 bytes, command, [alarm code], content, checksum, CRLF. The
	 * length counts 17 bytes plus the content, as the decoder reads it (not the alarm code).
	 */
	private static byte[] frame(String id, String cmd, Integer alarm, String content) {
		IoBuffer io = IoBuffer.allocate(17 + content.length() + (alarm == null ? 0 : 1));
		io.put("@@".getBytes()).putShort((short) (17 + content.length()));
		io.put(Coding.toByteArray(id + "FFFFFFFFFFFFFF".substring(id.length()))).put(Coding.toByteArray(cmd));
		if (alarm != null) {
			io.put(alarm.byteValue());
		}
		io.put(content.getBytes());
		io.putShort((short) 0).put("\r\n".getBytes());
		return io.array();
	}

	@Test
	public void terminalLogsInAndReportsPositionsAndAlarms() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String id = String.valueOf(System.currentTimeMillis()).substring(2);
		jdbc.update("insert into gps_t_equipment (id, name, simid, state, isonline, order_num) values (?, ?, ?, 1, 0, 0)",
				id, "GPS-" + id, "G" + id);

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
		eventually(() -> jdbc.queryForInt("select count(*) from gps_t_realtime_coord where equipment_id = ?", id) == 2);
		assertEquals(1, jdbc.queryForInt("select count(*) from gps_t_realtime_coord where equipment_id = ? and alarm = 1"
				+ " and altitude = 35.5 and abs(speed - 18.52) < 0.001 and abs(latitude - 22.5408333) < 0.000001", id));
		s.close();
	}
}
