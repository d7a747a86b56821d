/*
 * Drives the task, group, approval and assessor services against the database and checks their
 * results through the services and through direct SQL. Time-based scans are triggered by editing a
 * task's dates with JDBC and then calling the scan once. Each test makes its own users, and every
 * name it creates carries the fixture's unique suffix.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTaskInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssUserInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.kdum2.server.entities.ass.AssApproval;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.ass.AssUser;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Collections;

import javax.annotation.Resource;

import org.junit.Test;

/** Tasks (assTaskService), groups, approvals and areas (assTaskCommService), assessors and their login (assUserService). */
public class AssTaskServiceTest extends AssFixture {

	@Resource(name = "assUserService")
	private IAssUserService users;

	@Test
	public void tasksAreListedGivenAssessorsAndEnded() {
		PmiUser man = user("t" + u);
		AssTask t = task(sClass(type(2), 100, 0, 10, 5), 2101, 2, 0, man, man);
		// The code is built from the current year, not from the task year 2101, together with the
		// task month 2.
		assertEquals("穗城管办[" + TimeUtil.getCurrentYear() + "]2月份暗检", t.getTaskCode());
		AssTaskInfo query = new AssTaskInfo();
		query.setTaskTitle("任务" + u);
		query.setTaskMouth(2);
		assertEquals(t.getId(), tasks.findAssTaskOnPage(query, 1, 10).getList().get(0).getId());
		assertEquals(man.getId(), tasks.getAssTaskInfoById(t.getId()).getResp_man().getId());

		AssUser assessor = new AssUser();
		assessor.setPmiUserId(man.getId());
		assertTrue(users.saveAssUser(assessor));
		// The assessor is saved but not yet attached to the task, so it counts as unregistered
		// until saveOrUpdUser stores the task's assessor set.
		assertFalse(tasks.testingUserIsReg(t.getId(), man.getId()));
		t.setAssUser(Collections.singleton(assessor));
		assertTrue(tasks.saveOrUpdUser(t));
		assertTrue(tasks.testingUserIsReg(t.getId(), man.getId()));
		assertEquals("用户t" + u, users.getAssUserByTask(t.getId()).get(0).getPmiUser().getUser_name());
		assertEquals(1, tasks.getAssUserByTask(t.getId()).size());
		// the end scan ends started tasks whose end date has passed
		jdbc().update("update ASS_T_TASK set endDate = ? where id = ?", TimeUtil.addFen(TimeUtil.now(), -5), t.getId());
		// The task was saved with status 3; after the scan it is expected to have status 4.
		tasks.generationStartOrEndTask();
		assertEquals(4, tasks.getAssTaskInfoById(t.getId()).getStatus());
	}

	@Test
	public void theScanStartsApprovedTasksWhoseStartDateHasCome() {
		PmiUser man = user("s" + u);
		AssTask t = task(sClass(type(2), 100, 0, 10, 5), 2103, 3, 0, man, man);
		// Marks the task approved (appStatus 3) and not started (status 2), with a start date
		// already past, so the scan should move it to status 3.
		jdbc().update("update ASS_T_TASK set appStatus = 3, status = 2, startDate = ? where id = ?", TimeUtil.addFen(TimeUtil.now(), -3000), t.getId());
		assertTrue(tasks.generationStartOrEndTask());
		assertEquals(3, tasks.getAssTaskInfoById(t.getId()).getStatus());
	}

	@Test
	public void theMonthlyDarkCheckIsMadeOncePerMonth() {
		// Makes sure a live type with type_type 2 exists; the count below joins on that type_type.
		type(2);
		assertTrue(tasks.generationTaskOnMouth());
		// The second run must not add another task for the same year and month.
		assertTrue(tasks.generationTaskOnMouth());
		assertEquals(1, jdbc().queryForInt("select count(*) from ASS_T_TASK t join ASS_T_TYPE y on y.id = t.asstype_id"
				+ " where y.type_type = 2 and t.taskYear = ? and t.taskMouth = ?", TimeUtil.getCurrentYear(), TimeUtil.getCurrentMonth()));
	}

	@Test
	public void groupsSumTheEventsOfTheirDistrictsAndApprovalsFollowTheTask() {
		PmiUser leader = user("g" + u);
		PmiUser approver = user("h" + u);
		District d = district("区" + u);
		AssGroup g = group(leader, approver, d);
		AssGroup read = taskComm.getAssGroupById(g.getId());
		assertEquals(d.getId(), read.getDistrict().iterator().next().getId());
		assertEquals(approver.getId(), read.getApp_man().getId());
		AssEventSmallClass s = sClass(type(2), 100, 0, 10, 5);
		// The task is saved directly with the group and without a title, period or status.
		AssTask t = new AssTask();
		t.setAssType(s.getAssEventBigClass().getAssContent().getAssType());
		t.setCreate_man(leader.getId());
		t.setAssGroup(Collections.singleton(g));
		assertTrue(tasks.savaAssTask(t));
		event(t, g, s, d, 1.5, 2, leader);
		event(t, g, s, d, 2, 3, leader);
		// The group total adds the events of status 2 and 3: 1.5 + 2 = 3.5, and the district total
		// by group gives the same.
		assertEquals(3.5, taskComm.getAssGroupByTask(t.getId()).get(0).getPoints(), 0);
		AssEventInfo q = new AssEventInfo();
		q.setAssTask(t);
		q.setAssGroup(g);
		assertEquals(3.5, taskComm.getDistrictByGroup(q).get(0).getPoints(), 0);
		// Filtered by status 3, only the 2-point event is left, so the district shows 2 points
		// from one event.
		q.setStatus(3);
		for (DistrictInfo di : taskComm.getDisAndPointByTask(q)) {
			if (di.getId().equals(d.getId())) {
				assertEquals(2, di.getPoints(), 0);
				assertEquals(1, di.getEventNum());
			}
		}

		AssApproval app = new AssApproval();
		app.setAssTask(t);
		app.setPmiUser(approver);
		app.setAppStatus(1);
		app.setAppOpinion("同意" + u);
		assertTrue(taskComm.saveAssApp(app));
		assertEquals("同意" + u, taskComm.getNowAssApp(app).getAppOpinion());
		assertEquals(2, taskComm.getAssAppList(app).size()); // with the creation, recorded as approved
		// Once the approval is updated to status 2, getNowAssApp returns no current approval.
		app.setAppStatus(2);
		assertTrue(taskComm.updAssApp(app));
		assertNull(taskComm.getNowAssApp(app));
	}

	@Test
	public void assessorsLogInOnlyWithTheRightPasswordAndATaskOfTheirGroup() {
		PmiUser man = user("l" + u);
		// doLogin returns its message at index 1: first an unknown login, then a wrong password
		// (the fixture stores the hash of "pw"), then no assessment while the user has neither a
		// group nor a task.
		assertEquals("用户名不存在!", users.doLogin("无" + u, "pw")[1]);
		assertEquals("密码错误!", users.doLogin("l" + u, "bad")[1]);
		assertEquals("无考评!", users.doLogin("l" + u, "pw")[1]);
		group(man, man, district("区" + u));
		AssTask t = task(sClass(type(2), 100, 0, 10, 5), 2102, 1, 0, man, man);
		// Once the user leads a group and is in charge of a task, the message is the user id and
		// name joined by #.
		assertEquals(man.getId() + "#用户l" + u, users.doLogin("l" + u, "pw")[1]);
		boolean listed = false;
		for (AssTask a : users.getAssTaskByLoginName("l" + u)) {
			listed |= a.getId().equals(t.getId());
		}
		assertTrue(listed);

		AssUser assessor = new AssUser();
		assessor.setPmiUserId(man.getId());
		assessor.setUser_type(2);
		// Returns true while the user has no assessor record and false once one is saved.
		assertTrue(users.judgeAssUserDouble(man.getId()));
		assertTrue(users.saveAssUser(assessor));
		assertFalse(users.judgeAssUserDouble(man.getId()));
		AssUserInfo q = new AssUserInfo();
		q.setPmiUser(new PmiUser());
		q.getPmiUser().setUser_name("l" + u);
		assertEquals(2, users.getAssUserOnPage(q, 1, 10).getList().get(0).getUser_type());
		assertTrue(users.delAssUser(assessor.getId()));
		// After the delete, the page list is null rather than empty.
		assertNull(users.getAssUserOnPage(q, 1, 10).getList());
	}
}
