/*
 * Drives the GPS monitoring service the way device reports and map pages use it: tracks are fed in
 * through addGpsTrack, and the tests then read the monitor and online tables with SQL and call the
 * service's map, list, tree and track queries. Commands are queued and read back per SIM, and
 * parameter replies are cached and read once. Each test tags its car numbers, SIMs and unit names
 * with nanoTime, so rows from other runs do not match its filters.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsAlarmIndexBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsAlarmStaticBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMessageBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMonitorBean1;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQuestionBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQueryInfoGpsTrack;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiTreeSelector;
import com.evmetix.kdum2.server.entities.gps.GpsCommand;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Vehicle monitoring through GpsCommonServiceImpl: track intake, alarms, map data, the command queue, parameters. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GpsCommonServiceTest {

	@Resource(name = "GpsCommonServiceImpl")
	private IGpsCommonService service;

	@Resource(name = "GpsTrackServiceImpl")
	private IGpsTrackService trackService;

	@Resource(name = "PmiTreeSelectorImpl")
	private IPmiTreeSelector trees;

	@Resource(name = "dataSource")
	private DataSource dataSource;

	/**
	 * The alarm string stored with each track in these tests; the first test expects it to produce
	 * a monitor row with alarmindex 1.
	 */
	private static final String OVERSPEED = "00000000000000000000000000000010";

	/**
	 * Saves an active car (db_status 1) with number CAR-tag and SIM SIM-tag, in the given unit or
	 * in none.
	 */
	private CleWorkCar car(String tag, CleUnit unit) throws Exception {
		CleWorkCar car = new CleWorkCar();
		car.setCarNo("CAR-" + tag);
		car.setSimid("SIM-" + tag);
		car.setDb_status(1);
		car.setCleUnit(unit);
		service.add(car);
		return car;
	}

	/**
	 * A track taken ago milliseconds in the past, with its computer time equal to its GPS time, at
	 * the given latitude and a fixed longitude, speed and state; only time, latitude and alarms
	 * differ between tracks.
	 */
	private GpsTrack track(GpsCar car, String alarms, double lat, long ago) {
		GpsTrack t = new GpsTrack();
		t.setGpsCar(car);
		t.setGpstime(new Timestamp(System.currentTimeMillis() - ago));
		t.setComptertime(t.getGpstime());
		t.setLatitude(lat);
		t.setLongitude(113.25);
		t.setSpeed(85);
		t.setGpsstate(1);
		t.setAlarmString(alarms);
		return t;
	}

	@Test
	public void tracksMakeAlarmsOnlineRowsAndMapData() throws Exception {
		String tag = "T" + System.nanoTime();
		CleWorkCar car = car(tag, null);
		// Two reports a minute apart with the same alarm, the later one at latitude 23.5.
		assertTrue(service.addGpsTrack(track(car, OVERSPEED, 23.125, 60000)));
		assertTrue(service.addGpsTrack(track(car, OVERSPEED, 23.5, 0)));
		// a track without a car is refused
		assertFalse(service.addGpsTrack(new GpsTrack()));

		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// the continuing overspeed alarm stays one monitor row; the car has one online row
		assertEquals(1, jdbc.queryForInt("select count(*) from gps_t_monitor where car_id = ? and alarmindex = 1", car.getId()));
		assertEquals(1, jdbc.queryForInt("select count(*) from temp_gps_online_car where car_id = ?", car.getId()));

		// Each map read comes after a cache refresh, so the strings reflect the tracks just added;
		// the online string carries the latest latitude.
		service.updateGpsCarOnlineCache(1);
		String online = service.onlineEquInfoForMap(1);
		assertTrue(online, online.contains("CAR-" + tag) && online.contains("23.5"));
		service.updateGpsCarAlarmCache(1);
		assertTrue(service.onlineEquAlarmToDayForMap(1).contains("CAR-" + tag));
		// the alarm list by alarm kind: overspeed shows the car's alarm, fatigue does not
		assertEquals(1, service.findGpsMonitorInfo(null, null, "CAR-" + tag, 1, new GpsAlarmIndexBean("超速报警", 30, 0), null, 1, 10).getList().size());
		assertEquals(0, service.findGpsMonitorInfo(null, null, "CAR-" + tag, 1, new GpsAlarmIndexBean("疲劳驾驶", 29, 0), null, 1, 10).getList().size());

		String tracks = service.findGpsTracksByOld(null, null, "CAR-" + tag);
		assertTrue(tracks.contains("23.125") && tracks.contains("23.5"));
		// The window from an hour ago to now holds both tracks, the older one being a minute old.
		tracks = service.findGpsTracks(new Date(System.currentTimeMillis() - 3600000), new Date(), "CAR-" + tag);
		assertTrue(tracks.contains("23.125") && tracks.contains("23.5"));
		// the track of each car asked for, by car id
		List<GpsQueryInfoGpsTrack> byCar = trackService.findGpsTrackByIds(car.getId() + ",none-" + tag);
		assertEquals("CAR-" + tag, byCar.get(0).getCarNo());
		// the car's latest track
		assertEquals(23.5, byCar.get(0).getLatitude(), 1e-9);
		// The unknown id still yields an entry, in the order asked for, with a null id.
		assertNull(byCar.get(1).getId());

		// Marking the SIM offline shows up as doonline 0 in the map view.
		assertTrue(service.updateGpsCarOnline("SIM-" + tag, false));
		assertEquals(0, jdbc.queryForInt("select doonline from gps_v_onlineequinfoformap where car_id = ?", car.getId()));
		assertNull(service.findCarByGpsSim("SIM-none-" + tag));
	}

	@Test
	public void theCarTreeShowsACarWhoseFirstTrackComesAfterItWasRead() throws Exception {
		String tag = "C" + System.nanoTime();
		CleUnit unit = new CleUnit();
		unit.setUnit_name("U-" + tag);
		service.add(unit);
		CleWorkCar car = car(tag, unit);
		assertFalse(trees.getCarGPSTree().contains("CAR-" + tag));
		assertTrue(service.addGpsTrack(track(car, OVERSPEED, 23.1, 0)));
		assertTrue(trees.getCarGPSTree().contains("CAR-" + tag));
	}

	@Test
	public void messagesAndQuestionsAreQueuedPerSim() throws Exception {
		String tag = "M" + System.nanoTime();
		GpsMessageBean message = new GpsMessageBean();
		message.setContent("hello");
		// One 8300 command is queued per SIM, carrying the message text as its command string.
		assertTrue(service.sendTextMessage(message, new String[] { "S1" + tag, "S2" + tag }));
		List<GpsCommand> cmds = service.findNoSendCommands("S1" + tag);
		assertEquals(1, cmds.size());
		assertEquals("8300", cmds.get(0).getCode());
		assertEquals("hello", cmds.get(0).getCommandString());
		assertEquals(1, service.findNoSendCommands("S2" + tag).size());

		GpsQuestionBean q = new GpsQuestionBean();
		q.setQuestion("Done " + tag + "?");
		q.setReply1("yes");
		q.setReply2("no");
		q.setSn(tag);
		q.setReceives("S3" + tag);
		assertTrue(service.sendQuestion(q, new String[] { "S3" + tag }));
		// The question can be found again by its serial number together with the SIM.
		assertEquals(tag, service.findReplyQuestion(tag, "S3" + tag).getSn());
		// 0x8302: flag, question length, the question, then per answer its id, length and text
		int found = 0;
		// the question goes to the SIM it names
		for (GpsCommand c : service.findNoSendCommands("S3" + tag)) {
			if (q.getQuestion().equals(c.getCommandString())) {
				found++;
				assertEquals("8302", c.getCode());
				// For a question of length L, byte 1 holds L, the text fills bytes 2 to L+1, and
				// byte L+2 is the first answer's id, 1; the question is plain ASCII, so its length
				// in characters is also its length in bytes.
				assertEquals(q.getQuestion().length(), c.getCommand()[1]);
				assertEquals(1, c.getCommand()[2 + q.getQuestion().length()]);
			}
		}
		assertEquals(1, found);
	}

	@Test
	public void parameterReplyIsReadOnce() throws Exception {
		String tag = "P" + System.nanoTime();
		// Requesting parameters queues one command for the SIM; until a reply is cached, reading
		// returns null.
		service.requestGpsParameters("SIM-" + tag, "U-" + tag);
		assertEquals(1, service.findNoSendCommands("SIM-" + tag).size());
		assertNull(service.getGpsParameters("SIM-" + tag, "U-" + tag));
		service.cacheGpsParameters("SIM-" + tag, "speed=90");
		assertTrue(service.getGpsParameters("SIM-" + tag, "U-" + tag).contains("speed=90"));
		// A cached reply is handed out once; the second read finds nothing.
		assertNull(service.getGpsParameters("SIM-" + tag, "U-" + tag));
	}

	@Test
	public void alarmListsCountMinutesAndStaleCarsRaiseShutdownAlarms() throws Exception {
		String tag = "A" + System.nanoTime();
		CleUnit unit = new CleUnit();
		unit.setUnit_name("U-" + tag);
		service.add(unit);
		CleWorkCar stale = car(tag, unit);
		// A track two days old, so the car has reported nothing for more than a day when
		// gpsAlarm24 runs.
		assertTrue(service.addGpsTrack(track(stale, OVERSPEED, 23.1, 2 * 86400000L)));
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		Timestamp first = jdbc.queryForObject("select alarmtime from gps_t_monitor where car_id = ?", Timestamp.class, stale.getId());
		// Moving the last alarm time 30 minutes past the first gives the alarm a span that the
		// list reports as mistiming 30.
		jdbc.update("update gps_t_monitor set lastalarmtime = ? where car_id = ?", new Timestamp(first.getTime() + 30 * 60000), stale.getId());

		VO<GpsMonitorBean1> vo = service.findGpsMonitorInfo1(null, null, "CAR-" + tag, 1, 1, unit.getUnit_id(), -1, 1, 10);
		assertEquals(1, vo.getList().size());
		assertEquals(30, vo.getList().get(0).getMistiming());

		// no report for a day: the car's alarm becomes a shutdown alarm (index 31, business type 101)
		assertEquals(0, service.gpsAlarm24());
		assertEquals(101, jdbc.queryForInt("select businessalramtype from gps_t_monitor where car_id = ?", stale.getId()));
		// The loop returns at the car's row, so fail is reached only if the statistics leave the
		// car out.
		for (GpsAlarmStaticBean b : service.gpsAlarmStatic(1, null, null, null)) {
			if (stale.getId().equals(b.getCarid())) {
				// After the conversion the car's alarm is counted in a0 and not in a30.
				assertEquals(1, b.getA0());
				assertEquals(0, b.getA30());
				return;
			}
		}
		fail();
	}
}
