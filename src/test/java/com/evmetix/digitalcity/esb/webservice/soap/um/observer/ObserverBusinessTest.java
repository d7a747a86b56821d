/*
 * Exercises positions and tracks, task statistics, alarms, spot tests, regulations, PDAs, street
 * lookups and the dictionary tree. Observers, duties, track points, events and logs go straight
 * into the tables through ObsTestData. The tests then check the distances, counts, rates and XML
 * that the services derive from them. Coordinates are chosen so that distances are easy to trace,
 * such as 3-4-5 triangles. Unique prefixes from System.nanoTime() keep each run's rows apart.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.AlarmBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.AuditVerifyBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.PdaBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ProvisionBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverDutyVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.SpottestVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.StatistiaclPageVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.StreetVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.WorkGridDutyVO;
import com.evmetix.kdum2.server.entities.observer.ObserverDictionaryGroup;
import com.evmetix.kdum2.server.entities.observer.ObserverProvision;
import com.evmetix.kdum2.server.entities.observer.ObserverSpotTest;
import com.evmetix.kdum2.server.entities.pda.Pda;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import net.sf.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Positions and tracks (observerBusiness), task statistics (taskStatistics, procedures OB_MAN_STATISTICS,
 * OB_DATE_STATISTICS, OB_WORKGRID_STATISTICS, OB_LEAVE_STATICS_OB), smart alarms (smartAlarmService), spot tests
 * (spottestService), regulations (obsProvision), PDAs (pdaOperate), lookups (observerCommonService) and the
 * dictionary (obsSysSettionService).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ObserverBusinessTest {

	/**
	 * Each service is injected by the bean name used in applicationContext.xml.
	 */
	@Resource(name = "observerBusiness")
	private IObsBusinessService business;

	@Resource(name = "taskStatistics")
	private ITaskStatisticsService statistics;

	@Resource(name = "smartAlarmService")
	private IObsSmartAlarmService alarms;

	@Resource(name = "spottestService")
	private ISpottestService spotTests;

	@Resource(name = "obsProvision")
	private IObsProvisionService provisions;

	@Resource(name = "pdaOperate")
	private IPDAService pdas;

	@Resource(name = "observerCommonService")
	private IObsCommonService common;

	@Resource(name = "obsSysSettionService")
	private IObsSysSettionService dictionary;

	@Resource
	private DataSource dataSource;

	/**
	 * near is on duty with two track points today, while far is online with one point and no duty.
	 * An event at (0.1, 0.1) must rank near first.
	 */
	@Test
	public void positionsTracksAndTheNearestObservers() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "T" + System.nanoTime();
		Date today = new Date();
		String near = data.observer(u + "near", "ISONLINE", 1, "GPS_SIGNAL", 1);
		String far = data.observer(u + "far", "ISONLINE", 1);
		data.duty(near, data.shift(u, "00:00", "23:59"), data.grid(u)[1], today, "00:00", "23:59");
		// near moves from (0.003, 0.004) at 10:00 to (0, 0) at 10:05, a straight distance of
		// sqrt(0.003² + 0.004²) = 0.005.
		data.insert("OBS_T_OBSERVER_TRACK_LOG", "OBSERVER_ID", near, "LATITUDE", 0.003, "LONGITUDE", 0.004,
				"PDA_TIME", ObsTestData.day(today, 10, 0), "CREATE_TIME", ObsTestData.day(today, 10, 0));
		data.insert("OBS_T_OBSERVER_TRACK_LOG", "OBSERVER_ID", near, "LATITUDE", 0, "LONGITUDE", 0,
				"PDA_TIME", ObsTestData.day(today, 10, 5), "CREATE_TIME", ObsTestData.day(today, 10, 5));
		// far sits at (3, 4), a distance of 5 from the origin and far from the event.
		data.insert("OBS_T_OBSERVER_TRACK_LOG", "OBSERVER_ID", far, "LATITUDE", 3, "LONGITUDE", 4,
				"PDA_TIME", ObsTestData.day(today, 10, 0), "CREATE_TIME", ObsTestData.day(today, 10, 0));
		// ABS_X and ABS_Y are stored as strings.
		String event = data.insert("EVT_T_EVENT", "ABS_X", "0.1", "ABS_Y", "0.1");

		// The history track comes back as JSON text, and both of near's points fall inside the
		// 00:00–23:00 window.
		assertEquals(2, JSONArray.fromObject(business.findObsHistroyTrack(near, ObsTestData.day(today, 0, 0),
				ObsTestData.day(today, 23, 0))).size());
		// The expected value is 0.005 / 1000 = 0.000005, with a tolerance of 1e-9.
		assertEquals("0.005 apart, in thousands", 0.000005,
				business.getObserverTackerLength(near, ObsTestData.day(today, 0, 0), ObsTestData.day(today, 23, 0)), 1e-9);
		// Both results are text searched for names: far is online, and near's duty lies in the
		// work grid named u+"grid".
		assertTrue(business.findAllOnLineObserver().contains(u + "far"));
		assertTrue(business.findOnDutyObserver(near).contains(u + "grid"));
		ObserverBean bean = new ObserverBean();
		bean.setName(u);
		// With a limit of 5 both observers come back nearest first; a limit of 1 keeps only near.
		List<ObserverBean> nearest = business.getObsListByEvent(event, 5, false, bean);
		assertEquals(2, nearest.size());
		assertEquals(u + "near", nearest.get(0).getName());
		assertEquals(1, business.getObsListByEvent(event, 1, false, bean).size());
		// Restricted to observers on duty now, only near remains because far has no duty. near's
		// 00:00–23:59 shift covers all but the last minute of the day.
		assertEquals("only observers on duty now", u + "near", business.getObsListByEvent(event, 5, true, bean).get(0).getName());
		assertEquals(1, business.getObsListByEvent(event, 5, true, bean).size());
	}

	/**
	 * One observer of a street with two events, one of them marked DB_STATUS -1, and three
	 * verify-log rows that the statistics services must count.
	 */
	@Test
	public void tasksOfObserversAndGridsAreCounted() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "K" + System.nanoTime();
		Date today = new Date();
		String street = data.insert("GEO_T_STREET", "NAME", u, "CODE", u);
		String ob = data.observer(u, "STREET_ID", street);
		String[] grid = data.grid(u);
		data.duty(ob, data.shift(u, "08:00", "17:00"), grid[1], today, "08:00", "17:00");
		// Events point at the geographic grid grid[0], while the duty uses the work grid grid[1].
		String valid = data.insert("EVT_T_EVENT", "OBSERVER_ID", ob, "WORKGRID_ID", grid[0], "EVENT_RESOURCE", 20,
				"REGISTER_TIME", ObsTestData.day(today, 9, 0), "ACCEPT_CODE", u + "1");
		data.insert("EVT_T_EVENT", "OBSERVER_ID", ob, "WORKGRID_ID", grid[0], "EVENT_RESOURCE", 20, "DB_STATUS", -1,
				"REGISTER_TIME", ObsTestData.day(today, 9, 30), "ACCEPT_CODE", u + "2");
		// a verification done 4 hours after it was sent, 2 allowed; a check waiting; a verification answered late
		data.insert("EVT_T_EVENT_OB_VERIFY_LOG", "EVENT_ID", valid, "OBSERVER_ID", ob, "VA_TYPE", 2, "VA_STATUS", 3,
				"VERIFY_TIME", 2, "CREATE_TIME", ObsTestData.day(today, 9, 10), "FEEDBACK_TIME", ObsTestData.day(today, 13, 10));
		data.insert("EVT_T_EVENT_OB_VERIFY_LOG", "EVENT_ID", valid, "OBSERVER_ID", ob, "VA_TYPE", 1, "VA_STATUS", 0,
				"CREATE_TIME", ObsTestData.day(today, 9, 20));
		data.insert("EVT_T_EVENT_OB_VERIFY_LOG", "EVENT_ID", valid, "OBSERVER_ID", ob, "VA_TYPE", 2, "VA_STATUS", 1,
				"VERIFY_TIME", 2, "CREATE_TIME", ObsTestData.day(today, 9, 10), "FEEDBACK_TIME", ObsTestData.day(today, 14, 10));

		// Expected counts: 2 events reported and 1 invalid. Of the verify rows, one counts as
		// verified and late (feedback 4 hours after sending, against 2 allowed), none in time, and
		// the waiting check gives one audit needed.
		StatistiaclPageVo<ObserverDutyVO> man = statistics.manStatistics(null, street, null, u, 1, today, today, 1, 10);
		ObserverDutyVO o = man.getList().get(0);
		assertEquals(2, o.getReport_total());
		assertEquals(1, o.getReport_invaild());
		assertEquals(1, o.getVerify_num());
		assertEquals(1, o.getVerify_outtime());
		assertEquals(0, o.getVerify_intime());
		assertEquals(1, o.getAduit_need());
		// A report rate of 50% means one valid event out of the two reported.
		assertEquals("50%", man.getTotal().getReport_rate());
		assertEquals(2, statistics.dateStatistics(null, street, null, u, today, 1, 10).getList().get(0).getReport_total());
		// Tomorrow is today plus 86,400,000 ms; no duty exists then, and the list is expected to
		// be null rather than empty.
		assertEquals("nobody of the street is on duty tomorrow", null, statistics.dateStatistics(null, street, null, u,
				new Date(today.getTime() + 24L * 3600 * 1000), 1, 10).getList());
		WorkGridDutyVO g = statistics.gridStatistics(u, today, today, 1, 10).getList().get(0);
		assertEquals(u, g.getCode());
		assertEquals(1, g.getVerify_num());
		assertEquals(u, statistics.gridEventList(today, today, grid[0], null, 3, 1, 10).getList().get(0).getCode());
		// obsEvent for the observer today returns both events, the invalid one included.
		assertEquals(2, statistics.obsEvent(ob, 1, today).size());

		AuditVerifyBean bean = new AuditVerifyBean();
		bean.setObname(u);
		bean.setTime1(ObsTestData.day(today, 0, 0));
		bean.setTime2(ObsTestData.day(today, 23, 0));
		// The row answered at 14:10, five hours after 09:10, is late against its VERIFY_TIME of 2;
		// the test expects one row for both type arguments 5 and 7.
		assertEquals("answered later than allowed", 1, statistics.auditVerifyStatistics(bean, 5, 1, 10).getTotalRow());
		assertEquals(1, statistics.auditVerifyStatistics(bean, 7, 1, 10).getTotalRow());

		// A leave from 08:00 to 18:00 today that applies for 4 days; leaveStatisticsByObs must
		// report the APPLY_DAY text "4".
		data.insert("OBS_T_OBSERVER_LEAVE_LOG", "OBSERVER_ID", ob, "APPLY_DAY", "4",
				"STARTTIME", ObsTestData.day(today, 8, 0), "ENDTIME", ObsTestData.day(today, 18, 0));
		assertEquals("4", statistics.leaveStatisticsByObs(street, null, u, today, today, 1, 10).getList().get(0).getLeaveDay());
	}

	/**
	 * An alarm of type 7 found by observer name, a setting text replaced, a spot test on one duty
	 * audited, a regulation stored as bytes, and a PDA maintained once.
	 */
	@Test
	public void alarmsSpotTestsRegulationsAndPdas() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "A" + System.nanoTime();
		String ob = data.observer(u);
		String setting = data.insert("OBS_T_ALARM_SETTING", "TYPECODE", 7, "TYPE_NAME", u, "VALUE", "<a/>");
		data.insert("OBS_T_ALARM_LOG", "ALARMSETTING_ID", setting, "OBSERVER_ID", ob, "MSG_BODY", "left the grid",
				"MSG_STATUS", 1, "CREATE_TIME", new Timestamp(System.currentTimeMillis()));
		AlarmBean alarm = new AlarmBean();
		alarm.setObsName(u);
		alarm.setType(7);
		assertEquals("left the grid", alarms.findAlarmList(alarm, 1, 10).getList().get(0).getAlarm_content());
		// A blank XML text is refused, and a non-blank one replaces the stored value read back by
		// getSettingXML.
		assertFalse("a setting needs its text", alarms.updateSetting(setting, " "));
		assertTrue(alarms.updateSetting(setting, "<b/>"));
		assertEquals("<b/>", alarms.getSettingXML(setting));

		String duty = data.duty(ob, data.shift(u, "08:00", "17:00"), data.grid(u)[1], new Date(), "08:00", "17:00");
		ObserverSpotTest test = new ObserverSpotTest();
		test.setSt_sms_context(u);
		test.setFail_time(30);
		// The spot test targets the duty ID; fail_time 30 is set but not checked.
		assertTrue(spotTests.saveSprotTest(test, new String[] { duty }));
		// A window of one minute on either side of now (60000 ms) finds the spot test just saved.
		SpottestVO tested = spotTests.findSpottestList(new Date(System.currentTimeMillis() - 60000),
				new Date(System.currentTimeMillis() + 60000), 1, 100).getList().get(0);
		// The work time is the duty's start and end joined by "--".
		assertEquals("08:00--17:00", tested.getWorkTime());
		assertTrue(spotTests.audit(tested.getId(), "fine", 1));
		assertEquals("fine", spotTests.findSpottById(tested.getId()).getNote());

		ObserverProvision provision = new ObserverProvision();
		provision.setTitlename(u);
		provision.setPrv_type(1);
		provision.setPrv_context("rule".getBytes());
		assertTrue(provisions.saveObsProvision(provision, null));
		ProvisionBean query = new ProvisionBean();
		query.setTitle(u);
		ObserverProvision saved = provisions.findObsProvisionList(query, 1, 10).getList().get(0);
		assertEquals("rule", new String(provisions.getProvision(saved.getId()).getPrv_context()));

		Pda pda = new Pda();
		pda.setCode(u);
		pda.setIemi(u);
		// savePda sets the ID on the Pda passed in, and the calls below use that ID.
		assertTrue(pdas.savePda(pda));
		assertTrue(pdas.saveMiantain(pda.getId(), new Date(), "screen"));
		PdaBean pdaQuery = new PdaBean();
		pdaQuery.setCode(u);
		// One maintenance gives a miancount of 1, and the PDA status is then expected to be 2.
		assertEquals(1, pdas.findPdaList(pdaQuery, 1, 10).getList().get(0).getMiancount());
		assertEquals(2, pdas.getPdaById(pda.getId()).getPdaStatus());
	}

	/**
	 * A new street must show up in findAllStreet with its ID and name, and a dictionary group
	 * saved under another must appear nested in the XML tree.
	 */
	@Test
	public void lookupsAndTheDictionaryTree() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "X" + System.nanoTime();
		String district = data.insert("GEO_T_DISTRICT", "NAME", u, "CODE", u);
		String street = data.insert("GEO_T_STREET", "NAME", u + "s", "CODE", u + "s", "DISTRICT_ID", district);
		boolean found = false;
		for (StreetVo s : common.findAllStreet()) {
			// Once any entry matches, found stays true.
			found |= street.equals(s.getId()) && (u + "s").equals(s.getName());
		}
		assertTrue(found);

		ObserverDictionaryGroup root = new ObserverDictionaryGroup();
		root.setGroupname(u + "root");
		root.setSerial("1");
		assertTrue(dictionary.saveDictionaryGroup(root));
		String xml = dictionary.getDictionaryGroupXml();
		// (?s) lets .* span line breaks, and the group captures the id attribute right after
		// text="<u>root". If nothing matches, replaceAll returns the whole XML unchanged, and that
		// text becomes the parent id.
		String rootId = xml.replaceAll("(?s).*text=\"" + u + "root\" id=\"([^\"]*)\".*", "$1");
		ObserverDictionaryGroup child = new ObserverDictionaryGroup();
		child.setGroupname(u + "child");
		child.setFgroup(new ObserverDictionaryGroup());
		child.getFgroup().setId(rootId);
		assertTrue(dictionary.saveDictionaryGroup(child));
		// Checks that the child's item element directly follows the root item's opening tag, so
		// the child is nested as the root's first child.
		assertTrue(dictionary.getDictionaryGroupXml().matches("(?s).*" + u + "root\" id=\"[^\"]*\"><item text=\"" + u + "child.*"));
	}

	/**
	 * east is at longitude 4, latitude 3 and north at longitude 3, latitude 4. An event with ABS_X
	 * 4 and ABS_Y 3 must pick east, so ABS_X is paired with longitude.
	 */
	@Test
	public void theArrangementNowAndTheNearestObserverByLongitudeAndLatitude() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "E" + System.nanoTime();
		Date today = new Date();
		String east = data.observer(u + "east", "ISONLINE", 1);
		String north = data.observer(u + "north", "ISONLINE", 1);
		data.duty(east, data.shift(u, "00:00", "23:59"), data.grid(u)[1], today, "00:00", "23:59");
		// Noon today lies inside east's 00:00–23:59 duty, so the returned arrangement text must
		// not be empty.
		assertTrue(business.getArrWorkGrod(ObsTestData.day(today, 12, 0), east).length() > 0);

		data.insert("OBS_T_OBSERVER_TRACK_LOG", "OBSERVER_ID", east, "LONGITUDE", 4, "LATITUDE", 3,
				"PDA_TIME", ObsTestData.day(today, 10, 0), "CREATE_TIME", ObsTestData.day(today, 10, 0));
		data.insert("OBS_T_OBSERVER_TRACK_LOG", "OBSERVER_ID", north, "LONGITUDE", 3, "LATITUDE", 4,
				"PDA_TIME", ObsTestData.day(today, 10, 0), "CREATE_TIME", ObsTestData.day(today, 10, 0));
		String event = data.insert("EVT_T_EVENT", "ABS_X", "4", "ABS_Y", "3");
		ObserverBean bean = new ObserverBean();
		bean.setName(u);
		assertEquals(u + "east", business.getObsListByEvent(event, 1, false, bean).get(0).getName());
		// east's first track point must report latitude 3.0, not the longitude 4.
		assertEquals(3.0, JSONArray.fromObject(business.findObsHistroyTrack(east, ObsTestData.day(today, 0, 0),
				ObsTestData.day(today, 23, 0))).getJSONObject(0).getDouble("latitude"), 1e-9);
	}

	/**
	 * Looks up a type-8 setting by ID and checks that its alarm keeps a time. updateSetting must
	 * refuse both an unknown ID (u) and a null ID.
	 */
	@Test
	public void alarmSettingsAreFoundByIdAndAlarmsKeepTheirTime() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "L" + System.nanoTime();
		String setting = data.insert("OBS_T_ALARM_SETTING", "TYPECODE", 8, "TYPE_NAME", u, "VALUE", "<a/>");
		data.insert("OBS_T_ALARM_LOG", "ALARMSETTING_ID", setting, "OBSERVER_ID", data.observer(u), "MSG_BODY", u,
				"MSG_STATUS", 1, "CREATE_TIME", new Timestamp(System.currentTimeMillis()));
		assertEquals(u, alarms.getAlarmSettingById(setting).getType_name());
		AlarmBean alarm = new AlarmBean();
		alarm.setObsName(u);
		alarm.setType(8);
		assertNotNull(alarms.findAlarmList(alarm, 1, 10).getList().get(0).getAlarm_time());
		assertFalse("no such setting", alarms.updateSetting(u, "<b/>"));
		assertFalse("no id", alarms.updateSetting(null, "<b/>"));
	}

	/**
	 * After its maintenance log is deleted, the PDA lists a total of 0 logs, and synchPdaInfo with
	 * a blank first argument still returns true.
	 */
	@Test
	public void deletedMaintenanceLogsAreNotListed() {
		String u = "M" + System.nanoTime();
		Pda pda = new Pda();
		pda.setCode(u);
		pda.setIemi(u);
		assertTrue(pdas.savePda(pda));
		assertTrue(pdas.saveMiantain(pda.getId(), new Date(), "screen"));
		String log = pdas.findMiantainList(pda.getId(), 1, 10).getList().get(0).getId();
		assertTrue(pdas.delMiantainLog(new String[] { log }));
		assertEquals(0, pdas.findMiantainList(pda.getId(), 1, 10).getTotalRow());
		assertTrue("nothing to change", pdas.synchPdaInfo(" ", u, null, null, null));
	}
}
