/*
 * Builds a department, a role, two admin users in that department, a six-step work flow, a big and
 * small event class, one event and its first accept flow, all in the constructor. Each object goes
 * through the given service's save. An object is saved only after those it refers to, so their ids
 * already exist: first the end and system steps, then Chu_Li, then Li_An, then the flow, the
 * classes, the event and finally its flow. step and copy then build id-only objects for tests to
 * send.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IEventClassService;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashSet;

/**
 * One event at the step "Li_An" of its own work flow (Li_An -> Chu_Li -> Jie_An, with the system steps
 * UntreadState and Suspend of Li_An and Chu_Li, and StopState), saved through eventClassService as a client
 * would; every name carries a unique tag.
 */
class EventFixture {

	/**
	 * nanoTime gives each fixture distinct names, so a test can build two fixtures side by side
	 * and find each one by its tag.
	 */
	final String tag = "E" + System.nanoTime();
	final PmiDepartment dept = new PmiDepartment();
	final PmiRole role = new PmiRole();
	final PmiUser user = new PmiUser();
	final PmiUser other = new PmiUser();
	final WorkFlow flow = new WorkFlow();
	/**
	 * Arguments are the step code, wt_type and limit time; tache also reuses the code as the
	 * markid and in the step name.
	 */
	final WorkTache liAn = tache("Li_An", 1, 30);
	final WorkTache chuLi = tache("Chu_Li", 5, 120);
	final WorkTache jieAn = tache("Jie_An", 2, 0);
	final WorkTache untread = tache("UntreadState", 4, 0);
	final WorkTache suspend = tache("Suspend", 4, 0);
	final WorkTache stop = tache("StopState", 4, 0);
	final EventBigClass big = new EventBigClass();
	final EventSmallClass small = new EventSmallClass();
	final Event event = new Event();
	final EventAcceptFlow first = new EventAcceptFlow();

	EventFixture(IEventClassService saver) {
		dept.setDepartment_name("部门" + tag);
		dept.setIsreceivecase(true);
		dept.setDb_status(10);
		save(saver, dept);
		role.setRole_name("角色" + tag);
		role.setAreaId("A" + tag);
		save(saver, role);
		for (PmiUser u : new PmiUser[] { user, other }) {
			u.setUser_name((u == user ? "张" : "李") + tag);
			u.setLogin_name(u.getUser_name());
			u.setDepartment(dept);
			u.setIs_admin(true);
			u.setDb_status(10);
			save(saver, u);
		}
		for (WorkTache t : new WorkTache[] { jieAn, untread, suspend, stop }) {
			save(saver, t);
		}
		chuLi.setSys_worktaches(new HashSet<WorkTache>(Arrays.asList(untread, suspend)));
		chuLi.setDf_worktaches(new HashSet<WorkTache>(Arrays.asList(jieAn)));
		chuLi.setFt_depatment(new HashSet<PmiDepartment>(Arrays.asList(dept)));
		save(saver, chuLi);
		liAn.setSys_worktaches(new HashSet<WorkTache>(Arrays.asList(untread, suspend)));
		liAn.setDf_worktaches(new HashSet<WorkTache>(Arrays.asList(chuLi)));
		liAn.setFt_roles(new HashSet<PmiRole>(Arrays.asList(role)));
		save(saver, liAn);
		flow.setWf_name("流程" + tag);
		flow.setMarkid("M" + tag);
		flow.setDb_status(10);
		flow.setWorkTaches(new HashSet<WorkTache>(Arrays.asList(liAn, chuLi, jieAn, untread, suspend, stop)));
		save(saver, flow);

		big.setCode("B" + tag);
		big.setName("大类" + tag);
		big.setBigtype(1);
		save(saver, big);
		small.setCode("S" + tag);
		small.setName("小类" + tag);
		small.setEventBigClass(big);
		// The first dispose time of 4 reappears in the tests as the limit of 240 on the Chu_Li
		// flow.
		small.setDisposeTimeA(4);
		small.setIsverify(true);
		small.setVerifytime(3);
		save(saver, small);

		// The event and its first flow share one instant, a minute before construction, for every
		// time field.
		Timestamp aMinuteAgo = new Timestamp(System.currentTimeMillis() - 60000);
		// The tag is the number in the accept code, and the advanced query searches by it.
		event.setAccept_code("广州城管2026字第" + tag + "号");
		event.setLocation("路口" + tag);
		event.setContent("井盖缺失");
		event.setEvent_level(1);
		event.setEvent_resource(1);
		event.setBigtype(1);
		event.setRegister_time(aMinuteAgo);
		event.setReceive_time(aMinuteAgo);
		event.setReport_time(aMinuteAgo);
		event.setCworktache(liAn);
		event.setWorkflow(flow);
		event.setEventBigClass(big);
		event.setEventSmallClass(small);
		event.setCreate_man(user);
		save(saver, event);

		// The first flow sits at Li_An as both the current and the last step, received by the
		// fixture's role with Li_An's limit of 30.
		first.setEvent(event);
		first.setCworkFlow(liAn);
		first.setLasteflow(liAn);
		first.setRecieve_role(role);
		first.setTache_start_time(aMinuteAgo);
		first.setReceive_time(aMinuteAgo);
		first.setTache_limit_time(30);
		save(saver, first);
	}

	private WorkTache tache(String code, int type, int limit) {
		WorkTache t = new WorkTache();
		t.setWt_code(code);
		t.setDef_name(code + "环节");
		t.setMarkid(code);
		t.setWt_type(type);
		t.setLimit_time(limit);
		t.setDb_status(10);
		return t;
	}

	private static void save(IEventClassService saver, Object o) {
		// A save that reports false stops the fixture with an exception naming the object.
		if (!saver.save(o)) {
			throw new IllegalStateException("not saved: " + o);
		}
	}

	/** A flow from the current step to the next one, as the pages send it. */
	EventAcceptFlow step(WorkTache from, WorkTache to, String idea) {
		// Only the ids are filled in the event and in both steps, so the service has to load
		// everything else itself.
		EventAcceptFlow f = new EventAcceptFlow();
		Event e = new Event();
		e.setId(event.getId());
		f.setEvent(e);
		f.setCworkFlow(copy(from));
		f.setNextflow(copy(to));
		f.setHandlidea(idea);
		return f;
	}

	static WorkTache copy(WorkTache t) {
		WorkTache c = new WorkTache();
		c.setId(t.getId());
		return c;
	}
}
