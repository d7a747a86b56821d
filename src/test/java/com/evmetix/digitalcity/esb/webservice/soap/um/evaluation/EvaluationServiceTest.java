/*
 * Checks the appraisal settings and the evaluation statistics services against rows that
 * PdaTestData writes with JDBC into the TEMP_SE_* tables, standing in for the statistics job. Each
 * test dates its rows in a year used by no other test, and the per-instance prefix u keeps event,
 * observer and area ids apart. The expected counts and percentages are worked out by hand from the
 * rows inserted just above each query. The empty-day tests check that shares come out as exact
 * zeros when there is nothing to divide. hotCase fills the Guangzhou statistics table for the two
 * hot case tests.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventSimpleInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.GzEventPartStatistics;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.GzHotCaseStatistics;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.PublicSatisfactionStatistics;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.StandardAppraisal;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.PdaTestData;
import com.evmetix.kdum2.server.entities.appraisal.AppraisalResultLevel;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Appraisal settings (AppraisalSetting) and the statistics over the TEMP_SE_* rows the statistics job leaves:
 * by area (standardStatisticsService), observers' appraisal (standardAppraisalService), public satisfaction and
 * the Guangzhou hot cases. Each test uses a year of its own for OPTIME.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class EvaluationServiceTest {

	@Resource(name = "AppraisalSetting")
	private IAppraisalSetting setting;

	@Resource(name = "standardStatisticsService")
	private IStandardStatisticsService statistics;

	@Resource(name = "standardAppraisalService")
	private IStandardAppraisalService appraisal;

	@Resource(name = "publicSatisfactionStatisticsService")
	private IPublicSatisfactionStatisticsService satisfaction;

	@Resource(name = "guangzhouStatisticsService")
	private IGuangzhouStatisticsService guangzhou;

	@Resource
	private DataSource dataSource;

	private PdaTestData data;

	/**
	 * JUnit 4 builds a new instance for each test method, so every test gets its own prefix.
	 */
	private final String u = "E" + System.nanoTime();

	@Before
	public void setUp() {
		// The test-data helper is rebuilt on every test around the shared DataSource; the strings
		// its insert returns are used as the row ids.
		data = new PdaTestData(new JdbcTemplate(dataSource));
	}

	@Test
	public void observersMarkedForAppraisalAreScoredFromTheirReportsAndTasks() {
		// a starts marked for appraisal and b does not. The update takes a in its first array and
		// b in its second, and the XML below shows a switched off and b switched on.
		String a = data.observer(u + "a", "IS_APPRAISE", 1);
		String b = data.observer(u + "b");
		assertTrue(setting.updateObserverIsAppraisal(new String[] { a }, new String[] { b }));
		String xml = setting.getObserverXml();
		// The match is on exact text, including a space and a tab after the id attribute, so any
		// change to the XML layout breaks these checks.
		assertTrue(xml.contains("id=\"" + a + "\"> \t<userdata name=\"isappraisal\">false<"));
		assertTrue(xml.contains("id=\"" + b + "\"> \t<userdata name=\"isappraisal\">true<"));
		// Two null arrays are expected to report failure rather than change nothing.
		assertFalse(setting.updateObserverIsAppraisal(null, null));

		String good = data.insert("SE_T_APPRAISAL_RESULT_LEVEL", "LEVELNAME", u + "good", "MINSCORE", 30, "MAXSCORE", 100,
				"COLOR", "#00FF00");
		data.insert("SE_T_APPRAISAL_RESULT_LEVEL", "LEVELNAME", u + "poor", "MINSCORE", 0, "MAXSCORE", 29, "COLOR", "#FF0000");
		List<AppraisalResultLevel> levels = setting.findAllAppraisalResultLevels();
		// Only the ends are compared: the first level's maximum score must not be below the last
		// one's, as with levels sorted by maximum score, highest first.
		assertTrue(levels.get(0).getMaxScore() >= levels.get(levels.size() - 1).getMaxScore());
		assertEquals(u + "good", setting.findAppraisalResultLevelById(good).getLevelName());

		// two reports (one valid), a verification in time, an inspection late, one public report
		Timestamp day = Timestamp.valueOf("1994-02-09 10:00:00");
		Timestamp deadline = Timestamp.valueOf("1994-02-09 12:00:00");
		data.insert("TEMP_SE_STANDARD_OB_FLOW", "EVENTID", u + "1", "OPTIME", day, "REPORT_OBSERVER", b, "EVENTSTATUS", 1);
		data.insert("TEMP_SE_STANDARD_OB_FLOW", "EVENTID", u + "2", "OPTIME", day, "REPORT_OBSERVER", b, "EVENTSTATUS", 0);
		// The He_Shi step ends at 11:00, before the 12:00 deadline, and the He_Cha step ends at
		// 13:00, after it; the checks below give 100 % and 0 %.
		data.insert("TEMP_SE_STANDARD_OB_FLOW", "EVENTID", u + "1", "OPTIME", day, "EVENTSTATUS", 1, "FLOWID", u + "f1",
				"TACHE_CODE", "He_Shi", "TACHE_ETIME", Timestamp.valueOf("1994-02-09 11:00:00"),
				"TACHE_OVERTIME_POINT", deadline, "OBSERVERID", b);
		data.insert("TEMP_SE_STANDARD_OB_FLOW", "EVENTID", u + "1", "OPTIME", day, "EVENTSTATUS", 1, "FLOWID", u + "f2",
				"TACHE_CODE", "He_Cha", "TACHE_ETIME", Timestamp.valueOf("1994-02-09 13:00:00"),
				"TACHE_OVERTIME_POINT", deadline, "OBSERVERID", b);
		data.insert("TEMP_SE_STANDARD_OB_PUB", "EVENTID", u + "3", "OPTIME", day, "OBSERVERID", b);
		// Start and end are the same day; every row above is dated on it.
		List<StandardAppraisal> list = appraisal.findObserverAppraisal(day, day);
		StandardAppraisal info = null;
		for (StandardAppraisal s : list) {
			assertFalse(a.equals(s.getId()));
			// Observer a was switched off, so it must not be listed, and the loop keeps b's row.
			info = b.equals(s.getId()) ? s : info;
		}
		assertEquals(2, info.getObs_report_num());
		assertEquals(50.0, info.getObs_valid_report_percent(), 0.001);
		assertEquals(100.0, info.getOntime_verifyied_percent(), 0.001);
		assertEquals(0.0, info.getOntime_inspect_percent(), 0.001);
		assertEquals(1, info.getPublic_report_valid_num());
		assertEquals(50.0, info.getPublic_report_percent(), 0.001);
		// A null start date is expected to give null instead of a list.
		assertNull(appraisal.findObserverAppraisal(null, day));
	}

	@Test
	public void areaStatisticsCountReportsFilingsAndClosingsPerDistrict() {
		String city = data.insert("GEO_T_CITY", "CODE", u + "c", "NAME", u + "city");
		String d1 = data.insert("GEO_T_DISTRICT", "CODE", u + "d1", "NAME", u + "d1", "CITY_ID", city, "DB_STATUS", 10);
		String d2 = data.insert("GEO_T_DISTRICT", "CODE", u + "d2", "NAME", u + "d2", "CITY_ID", city, "DB_STATUS", 10);
		Timestamp day = Timestamp.valueOf("1991-04-10 09:30:00");
		Timestamp end = Timestamp.valueOf("1991-04-11 09:30:00");
		// In d1, event 1 has status 0, event 2 status 1 and event 3 status 2 with both end times;
		// d2 has event 4 closed, and event 5 is dated on the next day.
		data.insert("TEMP_SE_STATISTICS_AREA", "EVENTID", u + "1", "OPTIME", day, "EVENTSTATUS", 0, "DISTRICTID", d1);
		data.insert("TEMP_SE_STATISTICS_AREA", "EVENTID", u + "2", "OPTIME", day, "EVENTSTATUS", 1, "END_STIME", day,
				"DISTRICTID", d1);
		data.insert("TEMP_SE_STATISTICS_AREA", "EVENTID", u + "3", "OPTIME", day, "EVENTSTATUS", 2, "END_STIME", day,
				"END_ETIME", end, "DISTRICTID", d1);
		data.insert("TEMP_SE_STATISTICS_AREA", "EVENTID", u + "4", "OPTIME", day, "EVENTSTATUS", 2, "END_STIME", day,
				"END_ETIME", end, "DISTRICTID", d2);
		data.insert("TEMP_SE_STATISTICS_AREA", "EVENTID", u + "5", "OPTIME", end, "EVENTSTATUS", 2, "DISTRICTID", d2);

		// Only the day is queried, so event 5 falls outside and 4 reports remain: d1 has 3 of
		// them.
		List<StandardAppraisal> list = statistics.findAreaStatistics(day, day, city, 1, 4, 3, 2);
		assertEquals(2, list.size());
		StandardAppraisal first = d1.equals(list.get(0).getId()) ? list.get(0) : list.get(1);
		assertEquals(3, first.getReport_num());
		// Worked figures for d1: 2 filed (events 2 and 3), 1 closed, 1 of 2 gives 50 %, and 3 of
		// the city's 4 reports give 75 %.
		assertEquals(2, first.getFiling_num());
		assertEquals(1, first.getCase_closed_num());
		assertEquals(50.0, first.getCase_closed_percent(), 0.001);
		assertEquals(75.0, first.getReport_percent_in_city(), 0.001);
		// A null start date is expected to give null.
		assertNull(statistics.findAreaStatistics(null, day, city, 1, 4, 3, 2));
	}

	@Test
	public void areaAppraisalCountsAnAbnormalCloseWithoutEndTimeAsClosedLate() {
		String city = data.insert("GEO_T_CITY", "CODE", u + "c", "NAME", u + "city");
		String d = data.insert("GEO_T_DISTRICT", "CODE", u + "d", "NAME", u + "d", "CITY_ID", city, "DB_STATUS", 10);
		Timestamp day = Timestamp.valueOf("1996-06-12 09:00:00");
		Timestamp deadline = Timestamp.valueOf("1996-06-13 09:00:00");
		// Both events are closed before the deadline; the first has END_ETIME set and the second
		// has none.
		data.insert("TEMP_SE_STANDARD_AREA", "EVENTID", u + "1", "OPTIME", day, "EVENT_RESOURCE", 20, "EVENTSTATUS", 2,
				"END_STIME", day, "END_ETIME", day, "END_OVERTIME_POINT", deadline, "DISTRICTID", d);
		data.insert("TEMP_SE_STANDARD_AREA", "EVENTID", u + "2", "OPTIME", day, "EVENT_RESOURCE", 20, "EVENTSTATUS", 2,
				"END_STIME", day, "END_OVERTIME_POINT", deadline, "DISTRICTID", d);
		StandardAppraisal info = appraisal.findAreaAppraisal(day, day, city, 1).get(0);
		assertEquals(100.0, info.getCase_closed_percent(), 0.001);
		// Both count as closed (100 %), but only the one with an end time counts as on time, which
		// gives 1 of 2 = 50 %.
		assertEquals(50.0, info.getOntime_case_closed_percent(), 0.001);
	}

	@Test
	public void publicSatisfactionCountsSurveysAnswersAndFailedSends() {
		data.insert("GEO_T_CITY", "CODE", u + "c", "NAME", u + "city");
		Timestamp day = Timestamp.valueOf("1993-02-19 08:00:00");
		// Event 1 has no message; events 2 and 3 each have one, with different send and reply
		// results.
		data.insert("TEMP_SE_PUBLIC_SATISFACTION", "EVENTID", u + "1", "OPTIME", day);
		data.insert("TEMP_SE_PUBLIC_SATISFACTION", "EVENTID", u + "2", "OPTIME", day, "EPUBLICMSGID", u + "m2",
				"MSG_SENDRESULT", 3, "MSG_RERESULT", 1);
		data.insert("TEMP_SE_PUBLIC_SATISFACTION", "EVENTID", u + "3", "OPTIME", day, "EPUBLICMSGID", u + "m3",
				"MSG_SENDRESULT", 1, "MSG_RERESULT", 0);
		// No area (null) and 0 are passed, and the first row is read; all three events are dated
		// on the day.
		PublicSatisfactionStatistics s = satisfaction.findStatisticsByArea(day, day, null, 0).get(0);
		assertEquals(3, s.getPublic_report_num());
		assertEquals(2, s.getSend_satisfaction_msg_num());
		assertEquals(1, s.getPublic_feedback_num());
		assertEquals(1, s.getSend_msg_fail_num());
		// 1 feedback out of 2 messages gives 50 %, and that single feedback is the one counted at
		// 100 %.
		assertEquals(50.0, s.getPublic_feedback_percent(), 0.001);
		assertEquals(100.0, s.getPublic_reresult_1_percent(), 0.001);
	}

	@Test
	public void hotCasesListTheBusiestSmallClassesAndATotalRow() {
		Timestamp day = Timestamp.valueOf("1992-07-18 14:00:00");
		Timestamp early = Timestamp.valueOf("1992-07-19 09:00:00");
		Timestamp deadline = Timestamp.valueOf("1992-07-20 09:00:00");
		// Class s1 gets two closed events, one disposed before the deadline and one after, plus
		// one open event; class s2 gets one event of status 1.
		hotCase("1", day, 2, u + "s1", early, deadline);
		hotCase("2", day, 2, u + "s1", Timestamp.valueOf("1992-07-21 09:00:00"), deadline);
		hotCase("3", day, 0, u + "s1", null, deadline);
		hotCase("4", day, 1, u + "s2", null, deadline);

		List<GzHotCaseStatistics> list = guangzhou.findHotCaseStatistics(day, day, null, 1, 3, 0);
		// The rows are s1, s2 and a closing row that adds up all four events.
		assertEquals(3, list.size());
		GzHotCaseStatistics top = list.get(0);
		assertEquals(u + "s1", top.getSmallClassId());
		assertEquals(3, top.getReport_count());
		assertEquals(2, top.getLian_count());
		assertEquals(1, top.getOntime_closed_num());
		assertEquals(1, top.getOvertime_closed_num());
		// 2 of s1's 3 events gives 66.666…, so the service is expected to round to two decimals;
		// the two closed events then make closed_percent 100.
		assertEquals(66.67, top.getLian_percent_inarea(), 0.001);
		assertEquals(100.0, top.getClosed_percent(), 0.001);
		assertEquals("9999", list.get(2).getSmallClassId());
		assertEquals(4, list.get(2).getReport_count());
		// an event type other than 0 (all), 1 or 2 is refused
		assertNull(guangzhou.findHotCaseStatistics(day, day, null, 1, 3, 5));
	}

	@Test
	public void hotCaseEventsListTheOvertimeClosedEventsTheRowCounts() {
		Timestamp day = Timestamp.valueOf("1995-03-14 14:00:00");
		Timestamp deadline = Timestamp.valueOf("1995-03-16 09:00:00");
		// Both events are closed; the first was disposed before the deadline and the second has no
		// department end time.
		hotCase("1", day, 2, u + "s", Timestamp.valueOf("1995-03-15 09:00:00"), deadline);
		hotCase("2", day, 2, u + "s", null, deadline);
		// closed without a department end time: overtime closed, as in the hot case row
		List<EventSimpleInfo> overtime = guangzhou.findHotCaseStatistics_events(day, day, null, 1, u + "s", 3, 0, 5);
		assertEquals(1, overtime.size());
		// EVENTCODE was written equal to EVENTID by hotCase, so the expected code is u + "2".
		assertEquals(u + "2", overtime.get(0).getEventCode());
	}

	@Test
	public void eventSourcesAnswerForADayWithoutEvents() {
		Timestamp day = Timestamp.valueOf("1981-05-06 10:00:00");
		// The assertion fails on NaN, so with no reports the share must be exactly 0.
		StandardAppraisal total = statistics.findEventResourceStatistics(day, day).get(0);
		assertEquals(0, total.getReport_num());
		assertEquals(0.0, total.getReport_percent_in_city(), 0);
	}

	@Test
	public void eventAndPartSharesAreZeroForADayWithoutEvents() {
		Timestamp day = Timestamp.valueOf("1982-05-06 10:00:00");
		// No events exist on this day, yet two rows are still expected, each with a zero share.
		List<GzEventPartStatistics> list = guangzhou.findEventPartStatistics(day, day, null, 1, null, 1, null);
		assertEquals(2, list.size());
		assertEquals(0.0, list.get(0).getLian_percent_inarea(), 0);
	}

	@Test
	public void districtSharesAreZeroForADayWithoutEvents() {
		String city = data.insert("GEO_T_CITY", "CODE", u + "c", "NAME", u + "city");
		data.insert("GEO_T_DISTRICT", "CODE", u + "d", "NAME", u + "d", "CITY_ID", city, "DB_STATUS", 10);
		// This method takes its dates as strings; the one district of the new city should give one
		// row.
		List<GzEventPartStatistics> list = guangzhou.findEventPartStatisticsByAreaAndClass("1983-05-06", "1983-05-06", city, 2,
				null, "1", 1);
		assertEquals(1, list.size());
		assertEquals(0.0, list.get(0).getClosed_percent(), 0);
	}

	/**
	 * ISDISPOSE follows from disposed: 0 when there is no department end time, 1 otherwise. All
	 * hot cases share one big class name, and each small class name is its id plus "name".
	 */
	private void hotCase(String n, Timestamp day, int status, String smallClass, Timestamp disposed, Timestamp deadline) {
		data.insert("TEMP_SE_GZ_STATISTICS", "EVENTID", u + n, "EVENTCODE", u + n, "OPTIME", day, "EVENT_RESOURCE", 20,
				"EVENT_TYPE", 1, "EVENT_STATUS", status, "ISDISPOSE", disposed == null ? 0 : 1, "DEPT_E_TIME", disposed,
				"OVERTIME_POINT", deadline, "BIGCLASSNAME", u + "big", "SMALLCLASSID", smallClass, "SMALLCLASSNAME",
				smallClass + "name");
	}
}
