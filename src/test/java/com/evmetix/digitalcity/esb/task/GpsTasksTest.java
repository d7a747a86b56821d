/*
 * Runs the 808 terminal, GPS cache, mileage and SEG command tasks from the application context and
 * checks their effects on a live socket or in the database. Cars and fixes are saved through the
 * GPS service with the car and track helpers. A terminal connection is found on the server by its
 * client port and wrapped by hand as an authenticated 808 session, so the tasks can reach it
 * through SessionContext. Tasks are called directly with run() or tatolTrackTask().
 */
package com.evmetix.digitalcity.esb.task;

import static com.evmetix.digitalcity.esb.socket.SocketTestSupport.eventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SocketTestSupport;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_SessionWrapper;
import com.evmetix.digitalcity.esb.socket.jtt8082011.task.CheckOnLineTask;
import com.evmetix.digitalcity.esb.socket.jtt8082011.task.EyeCommandSendTask;
import com.evmetix.digitalcity.esb.socket.jtt8082011.task.GpsAlarm24Task;
import com.evmetix.digitalcity.esb.socket.seggps.SegGpsServerTest;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.ISegGpsCommandService;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMessageBean;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;

import java.io.InputStream;
import java.net.Socket;
import java.sql.Timestamp;
import java.util.UUID;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The 808 and GPS tasks of the program's context, run as the scheduler runs them. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GpsTasksTest {
	static {
		// This runs when the class is initialized, before any of its tests.
		SocketTestSupport.freePorts();
	}

	@Resource(name = "checkOnLineTask")
	private CheckOnLineTask checkOnLineTask;
	@Resource(name = "eyeCommandSendTask")
	private EyeCommandSendTask eyeCommandSendTask;
	@Resource(name = "gpsAlarm24Task")
	private GpsAlarm24Task gpsAlarm24Task;
	@Resource(name = "gpsCarOnlineCacheTask")
	private GpsCarOnlineCacheTask gpsCarOnlineCacheTask;
	@Resource(name = "gpsCarAlarmCacheTask")
	private GpsCarAlarmCacheTask gpsCarAlarmCacheTask;
	@Resource(name = "gpsTotalCarTrack")
	private GpsTotalCarTrack gpsTotalCarTrack;
	@Resource(name = "GpsCommonServiceImpl")
	private IGpsCommonService gps;
	@Resource(name = "jtt8082011Acceptor")
	private NioSocketAcceptor acceptor;
	@Resource(name = "sessionContext")
	private SessionContext sessionContext;
	@Resource(name = "segCommandSendTask")
	private SegCommandSendTask segCommandSendTask;
	@Resource(name = "SegGpsCommandServiceImpl")
	private ISegGpsCommandService seg;
	@Resource(name = "segGpsAcceptor")
	private NioSocketAcceptor segAcceptor;
	@Resource(name = "dataSource")
	private DataSource dataSource;

	/**
	 * Saves a car with plate "CAR-" plus the sim and db_status 1; the sim links the car to its
	 * online flag and its commands.
	 */
	private YNTransPortCar car(String sim) throws Exception {
		YNTransPortCar car = new YNTransPortCar();
		car.setCarNo("CAR-" + sim);
		car.setSimid(sim);
		car.setDb_status(1);
		gps.add(car);
		return car;
	}

	/**
	 * Stores one fix that is ago milliseconds old with the given range; computer time equals GPS
	 * time, and the position and speed 85 are the same for every fix.
	 */
	private void track(GpsCar car, long ago, double range) throws Exception {
		GpsTrack t = new GpsTrack();
		t.setGpsCar(car);
		t.setGpstime(new Timestamp(System.currentTimeMillis() - ago));
		t.setComptertime(t.getGpstime());
		t.setLatitude(23.125);
		t.setLongitude(113.25);
		t.setSpeed(85);
		t.setGpsstate(1);
		t.setRange(range);
		// overspeed
		t.setAlarmString("00000000000000000000000000000010");
		assertTrue(gps.addGpsTrack(t));
	}

	/**
	 * Returns null until the acceptor has registered the session for this client port.
	 */
	private IoSession serverSide(int clientPort) {
		for (IoSession s : acceptor.getManagedSessions().values()) {
			if (s.getRemoteAddress().toString().endsWith(":" + clientPort)) {
				return s;
			}
		}
		return null;
	}

	@Test
	public void terminalGetsItsCommandAndIsClosedWhenSilentAndStaleCarsAlarm() throws Exception {
		// The sim is "138" plus eight digits: nanoTime modulo 10^8 plus 10^8, without its leading
		// 1, which keeps leading zeros; for example 4567 gives 100004567 and then "00004567".
		final String sim = "138" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
		final JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		YNTransPortCar car = car(sim);
		// The car is marked online first, so its later change to offline can be seen.
		gps.updateGpsCarOnline(sim, true);
		Socket socket = SocketTestSupport.connect(acceptor);
		InputStream in = socket.getInputStream();
		final int port = socket.getLocalPort();
		eventually(() -> serverSide(port) != null);
		IoSession session = serverSide(port);
		// the terminal as the 808 server knows it once it has authenticated
		JTT8082011_SessionWrapper wrapper = new JTT8082011_SessionWrapper(session);
		wrapper.setGpsCar(car);
		// Once registered, the wrapper makes the tasks treat this socket as the car's terminal.
		sessionContext.addSession(wrapper);

		GpsMessageBean message = new GpsMessageBean();
		message.setContent("hello");
		// The text message reaches the socket only when eyeCommandSendTask runs.
		assertTrue(gps.sendTextMessage(message, new String[] { sim }));
		eyeCommandSendTask.run();
		byte[] frame = SocketTestSupport.readUntil(in, 0x7e, 2);
		assertEquals(0x83, frame[1] & 0xff);
		assertEquals(0x00, frame[2]);
		// The command row's sendstatus is set asynchronously, so it is polled.
		eventually(() -> jdbc.queryForInt("select count(*) from gps_t_command where simno = ? and sendstatus = 1", sim) == 1);

		// the first check asks, the second finds no answer: the session is closed and the car goes offline
		checkOnLineTask.run();
		// The first check leaves the session registered.
		assertTrue(sessionContext.getSessions().contains(wrapper));
		checkOnLineTask.run();
		// the status query of the first check may still be on its way: the stream ends after it
		int b;
		// Bytes are read and discarded until end of stream, because the status query may arrive
		// before the close.
		do {
			b = in.read();
		} while (b != -1);
		eventually(() -> jdbc.queryForInt("select doonline from gps_t_car where simid = ?", sim) == 0);

		// a car silent for two days: its alarm becomes a shutdown alarm
		track(car, 2 * 86400000L, 0);
		gpsAlarm24Task.run();
		// The maximum is taken over all monitor rows for this car, including any from earlier
		// steps.
		assertEquals(101, jdbc.queryForInt("select max(m.businessalramtype) from gps_t_monitor m where m.car_id = ?", car.getId()));
	}

	@Test
	public void mapCachesAndMileageAreRefreshed() throws Exception {
		String sim = "S" + System.nanoTime();
		YNTransPortCar car = car(sim);
		// Two fixes a minute apart, with ranges 100 and 112.5.
		track(car, 60000, 100);
		track(car, 0, 112.5);

		gpsCarOnlineCacheTask.run();
		// With argument 0 the online map data lists the car by its plate.
		assertTrue(gps.onlineEquInfoForMap(0).contains("CAR-" + sim));
		gpsCarAlarmCacheTask.run();
		assertTrue(gps.onlineEquAlarmToDayForMap(0).contains("CAR-" + sim));
		// The mileage stored for the car is the difference between its ranges, 112.5 - 100 = 12.5.
		gpsTotalCarTrack.tatolTrackTask();
		assertEquals(12.5, new JdbcTemplate(dataSource).queryForObject("select num from temp_car_tack_len where carid = ?",
				Double.class, car.getId()), 1e-9);
	}

	@Test
	public void speedLimitReachesTheLoggedInSegTerminal() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String sim = "L" + System.nanoTime();
		GpsEquipment device = new GpsEquipment();
		device.setId(UUID.randomUUID().toString());
		// The equipment row is inserted directly with isonline 0; it is found by its sim when the
		// terminal logs in.
		jdbc.update("insert into gps_t_equipment (id, name, simid, state, isonline, order_num) values (?, ?, ?, 1, 0, 0)",
				device.getId(), "SEG-" + sim, sim);
		SegGpsServerTest.treaty(jdbc, "b1");
		Socket socket = SocketTestSupport.connect(segAcceptor);
		InputStream in = socket.getInputStream();
		// The server's answer to the 0x80 frame is read here, so it cannot be mistaken for the
		// command read below.
		socket.getOutputStream().write(SegGpsServerTest.frame(0x80, sim));
		SocketTestSupport.readUntil(in, ']', 3);

		// The limit of 60 appears in the frame as SPD,060, padded to three digits.
		assertTrue(seg.sendLimitSpeedCommand(device, 60));
		segCommandSendTask.run();
		// [ 0x31 ('1'), device code 0100100001, length 13 ('\r'), (CMD,SPD,060) ]
		assertEquals("[10100100001\r(CMD,SPD,060)]", new String(SocketTestSupport.readUntil(in, ']', 3)));
		socket.close();
	}
}
