package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * Master data for the worklist tests, saved through a service's save() as a client would: a department and two
 * roles, a non-admin user (role, department), another user and an admin, the steps of a "kdum" work flow, a big
 * and small class and an area; every name carries a unique tag. event() and flow() add events and their flows.
 */
class EaFixture {

	final String tag = "T" + System.nanoTime();
	final IKDUMCommonService saver;
	final PmiDepartment dept = new PmiDepartment();
	final PmiRole role = new PmiRole();
	final PmiRole otherRole = new PmiRole();
	final PmiUser user = user("张", false);
	final PmiUser other = user("李", false);
	final PmiUser admin = user("王", true);
	final WorkTache liAn = tache("Li_An", 1, 60);
	final WorkTache chuLi = tache("Chu_Li", 5, 120);
	final WorkTache heShi = tache("He_Shi", 5, 30);
	final WorkTache zuoFei = tache("Zuo_Fei", 5, 0);
	final WorkTache suspend = tache("Suspend", 4, 0);
	final WorkTache stop = tache("StopState", 4, 0);
	final EventBigClass big = new EventBigClass();
	final EventSmallClass small = new EventSmallClass();
	final District district = new District();
	final Street street = new Street();
	final Community community = new Community();

	EaFixture(IKDUMCommonService saver) {
		this.saver = saver;
		dept.setDepartment_name("部门" + tag);
		dept.setAreaId("A" + tag);
		role.setRole_name("角色" + tag);
		otherRole.setRole_name("他角色" + tag);
		save(dept, role, otherRole);
		for (PmiUser u : new PmiUser[] { user, other, admin }) {
			u.setDepartment(dept);
			save(u);
		}
		user.setRole_list(new HashSet<PmiRole>(Collections.singleton(role)));
		other.setRole_list(new HashSet<PmiRole>(Collections.singleton(otherRole)));
		WorkFlow flow = new WorkFlow();
		flow.setWf_name("流程" + tag);
		flow.setMarkid("kdum");
		flow.setDb_status(10);
		flow.setWorkTaches(new HashSet<WorkTache>(Arrays.asList(liAn, chuLi, heShi, zuoFei, suspend, stop)));
		save(liAn, chuLi, heShi, zuoFei, suspend, stop, flow);
		big.setName("大类" + tag);
		small.setName("小类" + tag);
		small.setEventBigClass(big);
		small.setDisposeTimeA(4);
		small.setIsreckon(true);
		small.setNoworktime1("0000");
		small.setNoworktime2("2359");
		small.setSaturdaywork(true);
		small.setSundaywork(true);
		street.setDistrict(district);
		community.setStreet(street);
		save(big, small, district, street, community);
	}

	private PmiUser user(String name, boolean isAdmin) {
		PmiUser u = new PmiUser();
		u.setUser_name(name + tag);
		u.setLogin_name(name + tag);
		u.setIs_admin(isAdmin);
		return u;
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

	void save(Object... objects) {
		for (Object o : objects) {
			if (!saver.save(o)) {
				throw new IllegalStateException("not saved: " + o);
			}
		}
	}

	/** minutes before now, in whole seconds as the pages send times */
	static Timestamp ago(int minutes) {
		return new Timestamp((System.currentTimeMillis() / 1000 - minutes * 60L) * 1000);
	}

	/** an event at the step at, received minutesAgo, in the fixture's class and area */
	Event event(String content, WorkTache at, int level, int minutesAgo) {
		Event e = new Event();
		e.setAccept_code("广州城管2026字第" + content + tag + "号");
		e.setLocation("路口" + tag);
		e.setContent(content);
		e.setNote("备注" + tag);
		e.setKeyword("井盖");
		e.setEventclassname("市容/" + small.getName());
		e.setStreetname("街道");
		e.setEvent_level(level);
		e.setRegister_time(ago(minutesAgo));
		e.setReceive_time(ago(minutesAgo));
		e.setReport_time(ago(minutesAgo));
		e.setCworktache(at);
		e.setEventBigClass(big);
		e.setEventSmallClass(small);
		e.setDistrict(district);
		e.setStreet(street);
		e.setCommunity(community);
		e.setCreate_man(admin);
		save(e);
		return e;
	}

	/** a flow of the event at the step at (open when next is null), started minutesAgo with limit minutes */
	EventAcceptFlow flow(Event e, WorkTache at, WorkTache next, int minutesAgo, int limit) {
		EventAcceptFlow f = new EventAcceptFlow();
		f.setEvent(e);
		f.setCworkFlow(at);
		f.setLasteflow(at);
		f.setNextflow(next);
		f.setTache_start_time(ago(minutesAgo));
		f.setReceive_time(ago(minutesAgo));
		f.setTache_limit_time(limit);
		f.setHandlidea("意见" + tag);
		if (next != null) {
			f.setTache_end_time(ago(minutesAgo - 1));
		}
		save(f);
		return f;
	}
}
