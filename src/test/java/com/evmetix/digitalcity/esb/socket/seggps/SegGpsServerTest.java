package com.evmetix.digitalcity.esb.socket.seggps;

import static com.evmetix.digitalcity.esb.socket.SocketTestSupport.eventually;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evmetix.digitalcity.esb.socket.SocketTestSupport;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.ICoordService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.UUID;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** A SEG terminal: login, position with status bits, heartbeat, dispatch order and its acknowledgement, logout. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SegGpsServerTest {
	static {
		SocketTestSupport.freePorts();
	}

	private static final String SN = "SN00000001";
	/** code, HHmmss, fix, latitude, longitude, knots, direction, ddMMyy, eight status digits */
	private static final String STATUS = "$001" + "083015" + "A" + "2232.4500N" + "11356.1000E" + "010.0" + "90" + "250324"
			+ "00000001";

	@Resource(name = "segGpsAcceptor")
	private NioSocketAcceptor acceptor;
	@Resource(name = "dataSource")
	private DataSource dataSource;
	@Resource(name = "CoordServiceImpl")
	private ICoordService coords;

	/** [ code, device code, length, content ] */
	public static byte[] frame(int code, String content) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write('[');
		out.write(code);
		out.write(SN.getBytes(), 0, 10);
		out.write(content.length());
		out.write(content.getBytes(), 0, content.length());
		out.write(']');
		return out.toByteArray();
	}

	/** The id of the SEG (product 2) treaty of this code, made if missing: the commands find it by code. */
	public static String treaty(JdbcTemplate jdbc, String code) {
		String sql = "select id from gps_t_treaty where code = ? and codeproduct = 2";
		if (jdbc.queryForList(sql, String.class, code).isEmpty()) {
			jdbc.update("insert into gps_t_treaty (id, code, codeproduct, sendtype, db_status, order_num) values (?, ?, 2, 0, 0, 0)",
					UUID.randomUUID().toString(), code);
		}
		return jdbc.queryForList(sql, String.class, code).get(0);
	}

	private int count(String sql, Object... args) {
		return new JdbcTemplate(dataSource).queryForInt(sql, args);
	}

	@Test
	public void terminalLogsInReportsIsDispatchedAndLogsOut() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String sim = String.valueOf(System.currentTimeMillis()).substring(2);
		String device = UUID.randomUUID().toString();
		jdbc.update("insert into gps_t_equipment (id, name, simid, gpsid, state, isonline, order_num) values (?, ?, ?, ?, 1, 0, 0)",
				device, "SEG-" + sim, sim, sim);
		String b1 = treaty(jdbc, "b1");
		treaty(jdbc, "43");
		String order = UUID.randomUUID().toString();
		jdbc.update("insert into gps_t_dispatch_order (id, bytelength, flag, equipment_id, treaty_id) values (?, 0, 1, ?, ?)",
				order, device, b1);
		int failed = count("select count(*) from t_sys_user_log where logtext like '登录失败，无此设备号%'");

		Socket s = SocketTestSupport.connect(acceptor);
		InputStream in = s.getInputStream();
		// an unknown device gets no answer, only a log line
		s.getOutputStream().write(frame(0x80, "X" + sim.substring(1)));
		s.setSoTimeout(500);
		try {
			fail("no answer expected, got " + in.read());
		} catch (SocketTimeoutException expected) {
		}
		s.setSoTimeout(5000);
		assertEquals(failed + 1, count("select count(*) from t_sys_user_log where logtext like '登录失败，无此设备号%'"));

		// 80 login -> 00 with the same device code and content; the device is online
		s.getOutputStream().write(frame(0x80, sim));
		assertArrayEquals(frame(0x00, sim), SocketTestSupport.readUntil(in, ']', 3));
		assertEquals(1, count("select isonline from gps_t_equipment where id = ?", device));

		// 90 status: 22°32.45' N, 113°56.1' E, 10 knots, status bits of the last digit
		long sent = System.currentTimeMillis();
		s.getOutputStream().write(frame(0x90, STATUS));
		eventually(() -> count("select count(*) from gps_t_realtime_coord where equipment_id = ?", device) == 1);
		// stored with its time of day: found by a time query from a second before
		assertEquals(1, coords.findGpsLocationByTime(sim, new Date(sent - 1000), null, false).size());
		assertEquals(22.5408333, jdbc.queryForObject("select latitude from gps_t_realtime_coord where equipment_id = ?",
				Double.class, device), 1e-6);
		assertEquals(1, count("select a.aram8_4 from gps_t_alarm_seg a"
				+ " join gps_t_realtime_coord c on c.id = a.realtimecoord_id where c.equipment_id = ?", device));

		// a connection that never logged in saves nothing, even after another one did
		Socket other = SocketTestSupport.connect(acceptor);
		other.getOutputStream().write(frame(0x90, STATUS));
		Thread.sleep(300);
		assertEquals(1, count("select count(*) from gps_t_realtime_coord where equipment_id = ?", device));
		other.close();

		// FF heartbeat -> [FF]
		s.getOutputStream().write(frame(0xFF, ""));
		assertArrayEquals(new byte[] { '[', (byte) 0xFF, ']' }, SocketTestSupport.readUntil(in, ']', 3));

		// 99: a test command for the device (its 2nd byte 'C' = 0x43 names the treaty) becomes a dispatch order
		s.getOutputStream().write(frame(0x99, sim + "(CMD,SPD,060)"));
		eventually(() -> count("select count(*) from gps_t_dispatch_order o join gps_t_treaty t on t.id = o.treaty_id"
				+ " where o.equipment_id = ? and t.code = '43' and o.flag = 1", device) == 1);
		// B1 acknowledges the device's B1 order: flag 0 (sent)
		s.getOutputStream().write(frame(0xB1, "(CMD,SPD,060)"));
		eventually(() -> count("select flag from gps_t_dispatch_order where id = ?", order) == 0);

		// 81 logout -> 01, the connection closes and the device goes offline
		s.getOutputStream().write(frame(0x81, sim));
		assertArrayEquals(frame(0x01, sim), SocketTestSupport.readUntil(in, ']', 3));
		assertEquals(-1, in.read());
		eventually(() -> count("select isonline from gps_t_equipment where id = ?", device) == 0);
	}
}
