/*
 * Exercises three log services from the Spring context in applicationContext.xml. It saves logs
 * dated on the field day, lists them through a LogQueryInfo filter built by onTheDay, updates one
 * and reads it back by id. The first test saves a department before the logs that point to it. It
 * then keeps narrowing and widening one query object, by log type and then by error type, and
 * checks the count after each change. The second test repeats the save, list and update round trip
 * for visit reception logs and supervision logs.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.worklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.LogQueryInfo;
import com.evmetix.kdum2.server.entities.event.CommonLog;
import com.evmetix.kdum2.server.entities.event.ComplexInspectLog;
import com.evmetix.kdum2.server.entities.event.VisitReceptionLog;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Work logs, visit reception logs and general supervision logs: kept on a day of their own, listed, corrected. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class WorkLogTest {

	@Resource(name = "workLogService")
	private IWorkLogService workLogs;
	@Resource(name = "visitReceptionLogService")
	private IVisitReceptionLogService visits;
	@Resource(name = "generalSuperLogService")
	private IGeneralSuperLogService supervision;

	/** a day no other test writes logs on */
	private final Timestamp day = new Timestamp(Timestamp.valueOf("1990-01-01 09:00:00").getTime()
			+ (System.nanoTime() % 3000) * 86400000L);

	private LogQueryInfo onTheDay(int type) {
		LogQueryInfo q = new LogQueryInfo();
		q.setType(type);
		q.setLog_date_start(day);
		q.setLog_date_end(day);
		q.setLog_type(-1);
		q.setError_type(-1);
		return q;
	}

	@Test
	public void operatorLogsAreFilteredByKindAndCorrected() {
		PmiDepartment dept = new PmiDepartment();
		dept.setDepartment_name("坐席组");
		assertTrue(workLogs.save(dept));
		for (int kind = 3; kind <= 4; kind++) {
			CommonLog log = new CommonLog();
			log.setType(2);
			log.setLog_type(kind);
			log.setLog_date(day);
			log.setDepartment(dept);
			log.setCreate_time(day);
			log.setOther_conditions("交接" + kind);
			assertTrue(workLogs.save(log));
		}
		LogQueryInfo q = onTheDay(2);
		// Both filters are still -1, so both logs of the day match.
		assertEquals(2, workLogs.findByPage(q, 1, 10).getList().size());
		q.setLog_type(3);
		CommonLog found = (CommonLog) workLogs.findByPage(q, 1, 10).getList().get(0);
		assertEquals("交接3", found.getOther_conditions());
		assertEquals("坐席组", found.getDepartment().getDepartment_name());
		found.setError_type(1);
		found.setOther_conditions("无法提交");
		// After the update, the log is read again by id so the check sees the stored row rather
		// than the edited object.
		assertTrue(workLogs.updateLog(found));
		assertEquals("无法提交", workLogs.getCommonLogById(found.getId()).getOther_conditions());
		q.setLog_type(-1);
		q.setError_type(1);
		// Only the kind-3 log was given error type 1, so exactly one row matches.
		assertEquals(1, workLogs.findByPage(q, 1, 10).getList().size());
		// other kinds of log (type 1) are not mixed in
		assertNull(workLogs.findByPage(onTheDay(1), 1, 10).getList());
	}

	@Test
	public void visitAndSupervisionLogsOfADay() {
		for (int i = 1; i <= 2; i++) {
			VisitReceptionLog v = new VisitReceptionLog();
			v.setLog_date(day);
			v.setVisit_num(i);
			v.setText_frist("来访" + i);
			assertTrue(visits.save(v));
		}
		List<?> listed = visits.findByPage(onTheDay(0), 1, 10).getList();
		assertEquals(2, listed.size());
		VisitReceptionLog v = (VisitReceptionLog) listed.get(0);
		// 9 differs from both saved values 1 and 2, so the check below cannot pass on an unchanged
		// row.
		v.setVisit_num(9);
		assertTrue(visits.updateLog(v));
		assertEquals(9, visits.getVisitReceptionLogById(v.getId()).getVisit_num());

		ComplexInspectLog s = new ComplexInspectLog();
		s.setLog_date(day);
		s.setOverall_operation("运行正常");
		assertTrue(supervision.save(s));
		ComplexInspectLog read = (ComplexInspectLog) supervision.findByPage(onTheDay(0), 1, 10).getList().get(0);
		read.setHas_problem("无");
		assertTrue(supervision.updateLog(read));
		// Reading both fields after the update shows that a field set only at save time survives
		// an update of another field.
		assertEquals("无", supervision.getComplexInspectLogById(s.getId()).getHas_problem());
		assertEquals("运行正常", supervision.getComplexInspectLogById(s.getId()).getOverall_operation());
	}
}
