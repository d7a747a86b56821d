/*
 * Runs whole JT/T 808 conversations against the live acceptor within the Spring context. Each test
 * gets a fresh car and SIM from carAndTerminal, sends frames with rising serials through write and
 * reads the next answer through reply; registerAndAuthenticate performs the two-step login that
 * the session tests need first. Results are checked through the returned frames, direct SQL on the
 * car, track, command, question and log tables, and the session list. eventually polls because the
 * server stores data after it has answered.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

import static com.evmetix.digitalcity.esb.socket.SocketTestSupport.eventually;
import static com.evmetix.digitalcity.esb.socket.jtt8082011.Jtt808ProtocolTest.frame;
import static com.evmetix.digitalcity.esb.socket.jtt8082011.Jtt808ProtocolTest.raw;
import static com.evmetix.digitalcity.esb.socket.jtt8082011.Jtt808ProtocolTest.unframe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.gzgps.IKdumGpsService;
import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.SocketTestSupport;
import com.evmetix.digitalcity.esb.socket.UserCategoryModel;
import com.evmetix.digitalcity.esb.socket.UserModel;
import com.evmetix.digitalcity.esb.socket.jtt8082011.task.EyeCommandSendTask;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.IServerContextService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.UserLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** A JT/T 808-2011 vehicle terminal talking to the program's acceptor, its car made through the outside GPS API. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class Jtt808ServerTest {
	static {
		SocketTestSupport.freePorts();
	}

	/**
	 * Injected only to learn the port the acceptor bound.
	 */
	@Resource(name = "jtt8082011Acceptor")
	private NioSocketAcceptor acceptor;
	@Resource(name = "kdumGpsService")
	private IKdumGpsService kdumGpsService;
	@Resource(name = "gpsCommonServiceProxy")
	private IGpsCommonServiceProxy gpsCommonServiceProxy;
	@Resource(name = "ServerContextServiceImpl")
	private IServerContextService serverContextService;
	@Resource(name = "sessionContext")
	private SessionContext sessionContext;
	@Resource(name = "dataSource")
	private DataSource dataSource;

	private JdbcTemplate jdbc;
	private String sim;
	private String carNo;
	private Socket socket;
	private InputStream in;
	/**
	 * Serial of the last frame sent; write increments it first, so the first frame has serial 1
	 * and replies can be matched against it.
	 */
	private int serial;

	@Before
	public void carAndTerminal() throws Exception {
		jdbc = new JdbcTemplate(dataSource);
		// 139 plus 8 digits gives an 11-digit number. For a non-negative nanoTime, the remainder
		// plus 10^8 has 9 digits, and dropping the first keeps leading zeros; the value changes
		// per run so rows from earlier runs do not collide.
		sim = "139" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
		carNo = "T-" + sim;
		// addCar returns 1 on success; the SIM passed here is what later queries match on as
		// simid.
		assertEquals(1, kdumGpsService.addCar(carNo, "VIN" + sim, "FDJ" + sim, null, 1, null, null, null, null, null,
				0, 0, null, null, sim, null, null, null, null, 0, null, null));
		// Every test opens a socket here, so tests the server does not disconnect close it
		// themselves.
		socket = SocketTestSupport.connect(acceptor);
		in = socket.getInputStream();
	}

	private void write(int id, byte[] body) throws IOException {
		// The property is only the body length, so no split or encryption bit is set.
		socket.getOutputStream().write(frame(id, body.length, sim, ++serial, body));
	}

	/** The next reply, unescaped, from its id on. */
	private IoBuffer reply() throws IOException {
		// A minimum of 2 keeps the opening 0x7E from ending the read, which then stops at the
		// closing flag.
		return unframe(SocketTestSupport.readUntil(in, 0x7e, 2));
	}

	private int count(String sql) {
		// The SIM is the one bind parameter of every query passed in.
		return jdbc.queryForInt(sql, sim);
	}

	/** 0x0100 registration, then 0x0102 authentication with the code it gave. */
	private void registerAndAuthenticate() throws Exception {
		// The fixed prefix is followed by byte 1 and the plate number, encoded in GBK.
		write(0x0100, ("4401F0001TYPE0001T000001\1" + carNo).getBytes("GBK"));
		IoBuffer r = reply();
		assertEquals(0x8100, r.getUnsignedShort());
		// 10 bytes are property 2, BCD number 6 and the reply's own serial 2; what follows is the
		// echoed serial of the registration.
		r.skip(10);
		assertEquals(serial, r.getShort());
		assertEquals(JTT8082011_Constants.REGIST_OK, r.get());
		// The rest of the body is the authentication code, read at its absolute position in the
		// backing array.
		String code = new String(r.array(), r.position(), r.remaining());
		// The reply can arrive before the code is saved on the car row.
		eventually(() -> code.equals(jdbc.queryForObject("select validatecode from gps_t_car where simid = ?",
				String.class, sim)));

		write(0x0102, code.getBytes());
		r = reply();
		// The general reply body is the answered serial, the answered id 0x0102, then result 0.
		assertEquals(0x8001, r.getUnsignedShort());
		r.skip(10);
		assertEquals(serial, r.getShort());
		assertEquals(0x0102, r.getShort());
		assertEquals(0, r.get());
		// Login counts as done only when a session wrapper carries the car and the car row reads
		// online as 1.
		eventually(() -> wrapper() != null && count("select doonline from gps_t_car where simid = ?") == 1);
	}

	private JTT8082011_SessionWrapper wrapper() {
		for (SessionWrapper sw : sessionContext.getSessions()) {
			// the car is set on the wrapper just after it is registered
			if (sw instanceof JTT8082011_SessionWrapper && ((JTT8082011_SessionWrapper) sw).getGpsCar() != null
					&& sim.equals(((JTT8082011_SessionWrapper) sw).getGpsCar().getSimid())) {
				return (JTT8082011_SessionWrapper) sw;
			}
		}
		// null means no live session holds this car, which tests use to see that a session ended.
		return null;
	}

	/** 0x0200 body: emergency alarm, located, 22.54321 N 113.935 E, 65.5 km/h, now, mileage 1234.5 km. */
	private static byte[] position() {
		// Alarm 4, status 4, latitude 4 and longitude 4 in millionths of a degree, altitude 2,
		// speed 2 in tenths, direction 2, BCD time 6, then item id 1, length 1 and a 4-byte
		// mileage: 28 bytes before the item, 34 with it.
		IoBuffer io = IoBuffer.allocate(34);
		io.putInt(0x01).putInt(0x02).putInt(22543210).putInt(113935000);
		io.putShort((short) 35).putShort((short) 655).putShort((short) 90);
		// Now, formatted yyMMddHHmmss and packed into 6 BCD bytes.
		io.put(Coding.str2Bcd(new SimpleDateFormat("yyMMddHHmmss").format(new Date())));
		io.put((byte) 0x01).put((byte) 4).putInt(12345);
		return io.array();
	}

	@Test
	public void terminalRegistersAuthenticatesReportsAndLeaves() throws Exception {
		registerAndAuthenticate();
		write(0x0002, new byte[0]);
		assertEquals(0x8001, reply().getUnsignedShort());

		// a position, then a 0x0900 pass-through (type 0) carrying a whole 0x0200 frame, dispatched again
		write(0x0200, position());
		// The inner frame is left unescaped; the outer write escapes the whole body once.
		byte[] inner = raw(0x0200, 34, sim, 1, position());
		// A new array is zero-filled, so index 0 already holds the type byte before the copy.
		byte[] pass = new byte[inner.length + 1];
		System.arraycopy(inner, 0, pass, 1, inner.length);
		Thread.sleep(200);
		write(0x0900, pass);
		String track = " from gps_t_track t join gps_t_car c on c.id = t.gpscar_id where c.simid = ?";
		// One track from the direct report and one from the pass-through.
		eventually(() -> count("select count(*)" + track) == 2);
		// Latitude is stored in degrees; times 10^6 and rounded gives back 22543210.
		assertEquals(22543210, count("select round(max(t.latitude) * 1000000)" + track));
		// 655 tenths is 65.5 km/h, which the int result of count compares as 65.
		assertEquals(65, count("select max(t.speed)" + track));
		// the emergency bit became an alarm of the car, one a day
		assertEquals(1, count("select count(*) from gps_t_monitor m join gps_t_car c on c.id = m.car_id"
				+ " where c.simid = ? and m.alarmindex = 0"));

		// 0x0104 parameter reply (max speed 80) answers a pending request
		jdbc.update("insert into gps_t_parameterrequest (userid, simid, requesttime) values ('u', ?, sysdate)", sim);
		// Answered serial 1, 1 parameter, id 0x0055, length 4, value 80: 2+1+4+1+4 = 12 bytes.
		write(0x0104, IoBuffer.allocate(12).putShort((short) 1).put((byte) 1).putInt(0x0055).put((byte) 4).putInt(80).array());
		eventually(() -> count("select count(*) from gps_t_parameterrequest where simid = ?"
				+ " and parameters like '%最高时速：80公里/小时%'") == 1);

		// 0x0302 answer 2 to question serial 5 -> 8001, the answer is stored
		String question = UUID.randomUUID().toString();
		jdbc.update("insert into gps_t_question (id, sn, question, receives, reply) values (?, '5', 'Q', ?, '1是；2否')",
				question, "," + sim + ",");
		// Question serial 0x0005 and answer id 2, matching the stored option '2否'.
		write(0x0302, new byte[] { 0, 5, 2 });
		IoBuffer r = reply();
		assertEquals(0x8001, r.getUnsignedShort());
		// 2+6+2+2+2 = 14 skips property, number, own serial, answered serial and answered id to
		// reach the result byte.
		r.skip(14);
		assertEquals(0, r.get());
		assertEquals("2否", jdbc.queryForObject("select replaycontent from gps_t_question_reply where question_id = ?",
				String.class, question));

		// 0x0101 deregistration: the server closes the connection and the car goes offline
		write(0x0101, new byte[0]);
		// -1 means the server closed the socket.
		assertEquals(-1, in.read());
		eventually(() -> wrapper() == null && count("select doonline from gps_t_car where simid = ?") == 0);
	}

	@Test
	public void positionWithoutAdditionalItemsIsStored() throws Exception {
		registerAndAuthenticate();
		// the body ends after the time: no additional information item
		write(0x0200, Arrays.copyOf(position(), 28));
		eventually(() -> count("select count(*) from gps_t_track t join gps_t_car c on c.id = t.gpscar_id"
				+ " where c.simid = ?") == 1);
	}

	@Test
	public void unknownSimIsAnsweredWithResultFour() throws Exception {
		// The prefix 136 gives a SIM with no car; the car from carAndTerminal keeps its 139
		// number.
		sim = "136" + sim.substring(3);
		write(0x0100, ("4401F0001TYPE0001T000001\1" + carNo).getBytes("GBK"));
		IoBuffer r = reply();
		assertEquals(0x8100, r.getUnsignedShort());
		r.skip(10);
		assertEquals(serial, r.getShort());
		assertEquals(JTT8082011_Constants.REGIST_NO_GPS, r.get());
	}

	@Test
	public void queuedCommandsReachTheConnectedTerminal() throws Exception {
		registerAndAuthenticate();
		assertEquals(1, kdumGpsService.setMaxSpeed(carNo, 80));

		EyeCommandSendTask task = new EyeCommandSendTask();
		task.setGpsCommonServiceProxy(gpsCommonServiceProxy);
		task.setSessionContext(sessionContext);
		// The task is run once, directly on this thread.
		task.run();

		// 0x8103 set parameters: one parameter, 0x0055 max speed, 4 bytes, 80
		IoBuffer r = reply();
		assertEquals(0x8103, r.getUnsignedShort());
		// Skips property, number and serial (10 bytes) to reach the parameter count.
		r.skip(10);
		assertEquals(1, r.get());
		assertEquals(0x0055, r.getInt());
		assertEquals(4, r.get());
		assertEquals(80, r.getInt());
		// The command row for this SIM is marked as sent.
		eventually(() -> count("select count(*) from gps_t_command where simno = ? and sendstatus = 1") == 1);
		socket.close();
		eventually(() -> wrapper() == null);
	}

	@Test
	public void onlineTerminalIsListedKilledAndLogged() throws Exception {
		registerAndAuthenticate();
		UserModel found = null;
		// Searches every category for the session whose login name is the SIM, and checks its
		// category and that its user name is the plate.
		for (UserCategoryModel c : serverContextService.getUserCategorys()) {
			for (UserModel u : c.getUsers()) {
				if (sim.equals(u.getLoginName())) {
					found = u;
					assertEquals("伊爱GPS终端用户", c.getCategory());
				}
			}
		}
		assertEquals(carNo, found.getUserName());

		// Killing by session id closes the terminal's socket, which the next read sees as end of
		// stream.
		assertTrue(serverContextService.killBySessionId(found.getSessionId()));
		assertEquals(-1, in.read());

		UserLog filter = new UserLog();
		filter.setUserLoginName(sim);
		StringBuilder texts = new StringBuilder();
		for (UserLog l : serverContextService.findLogs(filter, null, null)) {
			texts.append(l.getLogText()).append('\n');
		}
		// The SIM's logs must hold both the authentication entry and the forced-logout entry
		// naming the same session id.
		assertTrue(texts.toString(), texts.indexOf("鉴权成功") >= 0);
		assertTrue(texts.toString(), texts.indexOf("被监管系统强制退出登录，会话ID：【" + found.getSessionId() + "】") >= 0);
	}

	@Test
	public void aCarCannotTakeTheNumberOfAnother() throws Exception {
		String other = "U-" + sim;
		assertEquals(1, kdumGpsService.addCar(other, "VINU" + sim, "FDJU" + sim, null, 1, null, null, null, null, null,
				0, 0, null, null, null, null, null, null, null, 0, null, null));
		// Renaming the second car to carNo returns -2, and carNo still matches exactly one row.
		assertEquals(-2, kdumGpsService.updateCar(other, carNo, "VINU" + sim, "FDJU" + sim, null, 1, null, null, null, null,
				null, 0, 0, null, null, null, null, null, null, null, 0, null, null));
		assertEquals(1, count("select count(*) from gps_t_car where car_no = 'T-' || ?"));
		socket.close();
	}

	@Test
	public void aCarKeepsItsUnitWhenAddedAndUpdated() throws Exception {
		// The unit row is inserted first so the car can refer to its id.
		jdbc.update("insert into fac_t_cle_unit (unit_id, unit_name, artisan_count, cat_cunt, staff_count) values (?, ?, 0, 0, 0)",
				"CU" + sim, "CU" + sim);
		String other = "W-" + sim, unitOf = "select car_department_unit_id from gps_t_car where car_no = 'W-' || ?";
		assertEquals(1, kdumGpsService.addCar(other, "VINW" + sim, "FDJW" + sim, null, 1, null, null, null, null, null,
				0, 0, null, null, null, null, null, null, null, 0, "CU" + sim, null));
		assertEquals("CU" + sim, jdbc.queryForObject(unitOf, String.class, sim));
		assertEquals(1, kdumGpsService.updateCar(other, other, "VINW" + sim, "FDJW" + sim, null, 1, null, null, null, null,
				null, 0, 0, null, null, null, null, null, null, null, 0, "CU" + sim, null));
		assertEquals("CU" + sim, jdbc.queryForObject(unitOf, String.class, sim));
		socket.close();
	}

	@Test
	public void pagedLogsCarryTheirRowCount() throws Exception {
		for (String text : new String[] { "登录", "退出" }) {
			jdbc.update("insert into t_sys_user_log (id, logText, logTime, userLoginName) values (?, ?, sysdate, ?)",
					UUID.randomUUID().toString(), text, sim);
		}
		UserLog filter = new UserLog();
		filter.setUserLoginName(sim);
		// Two log rows match the SIM; even though the page is limited by VO(1, 1), the total row
		// count is 2.
		assertEquals(2, serverContextService.findLogsByPage(filter, null, null, new VO<UserLog>(1, 1)).getTotalRow());
		socket.close();
	}
}
