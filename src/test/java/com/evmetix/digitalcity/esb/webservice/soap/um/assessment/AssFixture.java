package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import static org.junit.Assert.assertTrue;

import com.evmetix.kdum2.server.entities.ass.AssContent;
import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.ass.AssEventBigClass;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.ass.AssType;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.commons.codec.digest.DigestUtils;
import org.hibernate.SessionFactory;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Data the assessment tests share: users, districts and groups, a content with one big and one
 * small class (through assCommService), tasks (through assTaskService) and events (assEventService).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class AssFixture {

	@Resource(name = "assCommService")
	protected IAssCommService comm;
	@Resource(name = "assTaskService")
	protected IAssTaskService tasks;
	@Resource(name = "assEventService")
	protected IAssEventService events;
	@Resource(name = "assTaskCommService")
	protected IAssTaskCommService taskComm;
	@Resource
	protected SessionFactory sessionFactory;
	@Resource
	protected DataSource dataSource;

	protected final String u = "A" + System.nanoTime();

	protected JdbcTemplate jdbc() {
		return new JdbcTemplate(dataSource);
	}

	protected <T> T save(T entity) {
		new HibernateTemplate(sessionFactory).save(entity);
		return entity;
	}

	/** a live user whose password is "pw" */
	protected PmiUser user(String login) {
		PmiUser p = new PmiUser();
		p.setUser_name("用户" + login);
		p.setLogin_name(login);
		p.setLogin_password(DigestUtils.md5Hex("pw").toUpperCase());
		p.setDb_status(10);
		return save(p);
	}

	/** the live district of this name (the statistics know the twelve districts by name) */
	protected District district(String name) {
		List<String> ids = jdbc().queryForList("select id from GEO_T_DISTRICT where name = ? and db_status >= 0", String.class, name);
		District d = new District();
		d.setName(name);
		if (ids.isEmpty()) {
			return save(d);
		}
		d.setId(ids.get(0));
		return d;
	}

	/** a group of type 2 led by leader (resp_man), approved by approver, covering district d */
	protected AssGroup group(PmiUser leader, PmiUser approver, District d) {
		AssGroup g = new AssGroup();
		g.setGroupName("组" + u);
		g.setGroupType(2);
		g.setResp_man(leader);
		g.setApp_man(approver);
		g.setCreate_man(leader);
		g.setDistrict(Collections.singleton(d));
		g.setAssUser(Collections.singleton(leader));
		return taskComm.saveAssGroup(g);
	}

	/** the live type of this type_type (the code keeps one type per type_type), made when there is none */
	protected AssType type(int typeType) {
		List<String> ids = jdbc().queryForList("select id from ASS_T_TYPE where type_type = ? and db_status >= 0", String.class, typeType);
		AssType type = new AssType();
		type.setType_type(typeType);
		type.setType_name("类型" + u);
		if (ids.isEmpty()) {
			assertTrue(comm.saveAssType(type));
		} else {
			type.setId(ids.get(0));
		}
		return type;
	}

	/** a new content (upper, weight) of the type > big class (bUpper) > small class (sUpper) */
	protected AssEventSmallClass sClass(AssType type, double upper, int weight, double bUpper, double sUpper) {
		AssContent con = new AssContent();
		con.setContent_name("内容" + u);
		con.setAssType(type);
		con.setPointUpper(upper);
		con.setWeigth(weight);
		assertTrue(comm.saveAssContent(con));
		AssEventBigClass b = new AssEventBigClass();
		b.setBigClass_name("大类" + u);
		b.setAssContent(con);
		b.setPointUpper(bUpper);
		assertTrue(comm.saveAssBClass(b));
		AssEventSmallClass s = new AssEventSmallClass();
		s.setSmallClass_name("小类" + u);
		s.setAssEventBigClass(b);
		s.setPointUpper(sUpper);
		assertTrue(comm.saveAssSClass(s));
		return s;
	}

	/** a started task of the small class's type, made by creator, with respMan in charge */
	protected AssTask task(AssEventSmallClass s, int year, int mouth, int halfYear, PmiUser creator, PmiUser respMan) {
		AssTask t = new AssTask();
		t.setAssType(s.getAssEventBigClass().getAssContent().getAssType());
		t.setTaskTitle("任务" + u);
		t.setTaskYear(year);
		t.setTaskMouth(mouth);
		t.setHalfYear(halfYear);
		t.setStatus(3);
		t.setCreate_man(creator.getId());
		t.setResp_man(respMan);
		assertTrue(tasks.savaAssTask(t));
		return t;
	}

	/** an event of the task (and group, if any) in the district, reported by upMan */
	protected AssEvent event(AssTask t, AssGroup g, AssEventSmallClass s, District d, double points, int status, PmiUser upMan) {
		AssEvent e = new AssEvent();
		e.setAssTask(t);
		e.setAssGroup(g);
		e.setAssEventSClass(s);
		e.setDistrict(d);
		e.setPoints(points);
		e.setStatus(status);
		e.setUp_man(upMan);
		assertTrue(events.saveAssEvent(e));
		return e;
	}
}
