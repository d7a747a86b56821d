/*
 * Runs UnlockEventTask once against entities saved through a persistence bean and checks which
 * locks it cleared. Two events and a complaint form are saved, and their lock columns are then set
 * directly in SQL. One lock is ten minutes old and one is fresh, so a single run shows both sides
 * of the age cutoff.
 */
package com.evmetix.digitalcity.esb.task;

import static org.junit.Assert.assertEquals;

import com.evmetix.digitalcity.esb.socket.SocketTestSupport;
import com.evmetix.digitalcity.esb.task.business.UnlockEventTask;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;
import com.evmetix.kdum2.server.entities.event.ComplaintForm;
import com.evmetix.kdum2.server.entities.event.Event;

import java.sql.Timestamp;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The business tasks of the program's context, run as the scheduler runs them. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class BusinessTasksTest {
	static {
		// This runs when the class is initialized, before any of its tests.
		SocketTestSupport.freePorts();
	}

	@Resource(name = "unlockEventTask")
	private UnlockEventTask unlockEventTask;
	/** any DBPersistenceImpl saves the test's entities */
	@Resource(name = "GpsCommonServiceImpl")
	private IGpsCommonService db;
	@Resource(name = "dataSource")
	private DataSource dataSource;

	@Test
	public void locksOlderThanTheIntervalAreReleased() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		Event old = new Event(), recent = new Event();
		ComplaintForm complaint = new ComplaintForm();
		// The updates below find these rows by getId(), so the ids must be set once add returns.
		db.add(old);
		db.add(recent);
		db.add(complaint);
		// unlockevent.time.interval is 5 minutes
		jdbc.update("update evt_t_event set islock = 1, locked_time = ? where id = ?", new Timestamp(System.currentTimeMillis() - 600000), old.getId());
		// A lock set now is inside the interval and must stay.
		jdbc.update("update evt_t_event set islock = 1, locked_time = ? where id = ?", new Timestamp(System.currentTimeMillis()), recent.getId());
		// The complaint form is locked by its locked_time alone; no islock is set on it.
		jdbc.update("update evt_t_complaint_form set locked_time = ? where id = ?", new Timestamp(System.currentTimeMillis() - 600000), complaint.getId());

		unlockEventTask.run();

		assertEquals(0, jdbc.queryForInt("select islock from evt_t_event where id = ?", old.getId()));
		assertEquals(1, jdbc.queryForInt("select islock from evt_t_event where id = ?", recent.getId()));
		// Release clears locked_time on the complaint form, so no row with a non-null time
		// remains.
		assertEquals(0, jdbc.queryForInt("select count(*) from evt_t_complaint_form where locked_time is not null and id = ?", complaint.getId()));
	}
}
