/*
 * Runs the vendor-expiry, copied-workflow cleanup and weighbridge sync tasks directly against the
 * database the context is wired to, then reads the outcome back with plain SQL. Entities are saved
 * through the GPS common service bean, each task is started through its run method, and each
 * assertion queries one column or count by the entity's id. The static block runs at class
 * initialization, before the runner creates a test instance and so before the context is loaded
 * for it.
 */
package com.evmetix.digitalcity.esb.task;

import static org.junit.Assert.assertEquals;

import com.evmetix.digitalcity.esb.socket.SocketTestSupport;
import com.evmetix.digitalcity.esb.task.uphold.CleanCopyWorkFlowAndTacheTask;
import com.evmetix.digitalcity.esb.task.vendor.EndApplyBoothTask;
import com.evmetix.digitalcity.esb.task.vendor.EndDredgeAreaTask;
import com.evmetix.digitalcity.esb.task.vendor.EndForbidAreaTask;
import com.evmetix.digitalcity.esb.task.vendor.EndPublicTask;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;
import com.evmetix.kdum2.server.entities.vendor.ApplyBooth;
import com.evmetix.kdum2.server.entities.vendor.Booth;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;
import com.evmetix.kdum2.server.entities.vendor.Peddlery;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;

import java.sql.Timestamp;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Housekeeping and data-sync tasks of the program's context, run as the scheduler runs them. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class HousekeepingTasksTest {
	static {
		SocketTestSupport.freePorts();
	}

	@Resource(name = "endApplyBoothTask")
	private EndApplyBoothTask endApplyBoothTask;
	@Resource(name = "endDredgeAreaTask")
	private EndDredgeAreaTask endDredgeAreaTask;
	@Resource(name = "endForbidAreaTask")
	private EndForbidAreaTask endForbidAreaTask;
	@Resource(name = "endPublicTask")
	private EndPublicTask endPublicTask;
	@Resource(name = "cleanCopyWorkFlowAndTacheTask")
	private CleanCopyWorkFlowAndTacheTask cleanCopyWorkFlowAndTacheTask;
	@Resource(name = "synGarbageWeightRecordTask")
	private SynGarbageWeightRecordTask synGarbageWeightRecordTask;
	/** any DBPersistenceImpl saves the test's entities */
	@Resource(name = "GpsCommonServiceImpl")
	private IGpsCommonService db;
	@Resource(name = "dataSource")
	private DataSource dataSource;

	/**
	 * Exactly 24 hours (86,400,000 ms) before the test instance was made, so every end time set
	 * from it has already passed when the tasks run.
	 */
	private final Timestamp yesterday = new Timestamp(System.currentTimeMillis() - 86400000L);

	/**
	 * Saves an area whose end time and public end time have both passed; the two status arguments
	 * are the only thing that differs between the areas the first test saves.
	 */
	private DredgeArea area(int areaStatus, int dbStatus) throws Exception {
		DredgeArea a = new DredgeArea();
		a.setArea_status(areaStatus);
		a.setDb_status(dbStatus);
		a.setEnd_time(yesterday);
		a.setPublic_end_time(yesterday);
		db.add(a);
		return a;
	}

	/**
	 * Binds id to the single placeholder; queryForInt throws when no row matches, so checks on
	 * rows that may be gone are written as count(*) instead.
	 */
	private int value(String sql, String id) {
		return new JdbcTemplate(dataSource).queryForInt(sql, id);
	}

	@Test
	public void expiredVendorRecordsEndAndCopiedFlowsGo() throws Exception {
		// Three areas, (1,1), (2,1) and (1,0); the application below points at the third, whose
		// free-place count is checked at the end.
		DredgeArea dredge = area(1, 1);
		DredgeArea forbid = area(2, 1);
		DredgeArea published = area(1, 0);
		Peddlery p = new Peddlery();
		p.setAuthority(1);
		p.setIs_assign(true);
		db.add(p);
		Booth b = new Booth();
		b.setIs_occupied(true);
		db.add(b);
		ApplyBooth apply = new ApplyBooth();
		apply.setPeddlery(p);
		apply.setDis_booth(b);
		apply.setPre_dredge_area(published);
		apply.setApply_status(1);
		apply.setDb_status(1);
		apply.setDis_end_time(yesterday);
		// The application is active (status 1), its booth is occupied and its vendor holds
		// authority 1, with an end time a day past; each of these is expected to be undone after
		// the run.
		db.add(apply);
		WorkFlow copy = new WorkFlow();
		copy.setDb_status(-10);
		// A workflow saved with db_status -10 is expected to be removed outright by the cleanup
		// task, not just marked.
		db.add(copy);

		// The assertions run only after every task has run, so they show the end state and not
		// which task made each change.
		endDredgeAreaTask.run();
		endForbidAreaTask.run();
		endPublicTask.run();
		endApplyBoothTask.run();
		// the ended application is cancelled, so a second run frees no second place
		endApplyBoothTask.run();
		cleanCopyWorkFlowAndTacheTask.run();

		assertEquals(-1, value("select db_status from vdr_t_dredge_area where id = ?", dredge.getId()));
		assertEquals(-1, value("select db_status from vdr_t_dredge_area where id = ?", forbid.getId()));
		assertEquals(1, value("select count(*) from vdr_t_dredge_area where is_end_public = 1 and id = ?", published.getId()));
		// the booth is free, the vendor loses the place, the area has one more free place
		assertEquals(0, value("select count(*) from vdr_t_booth where is_occupied = 1 and id = ?", b.getId()));
		assertEquals(0, value("select authority from vdr_t_peddlery where id = ?", p.getId()));
		// An unused_num of 1 after two runs of endApplyBoothTask shows the place was given back
		// once only.
		assertEquals(1, value("select unused_num from vdr_t_dredge_area where id = ?", published.getId()));
		assertEquals(-1, value("select apply_status from vdr_t_apply_booth where id = ?", apply.getId()));
		assertEquals(0, value("select count(*) from wf_t_work_flow where id = ?", copy.getId()));
	}

	@Test
	public void weighbridgeRecordsAreTakenOver() throws Exception {
		// The nanoTime tag makes the car number, SIM and weighbridge row id unique per run, so
		// rows left by earlier runs do not match.
		String tag = "G" + System.nanoTime();
		CleWorkCar car = new CleWorkCar();
		car.setCarNo("CAR-" + tag);
		car.setSimid("SIM-" + tag);
		db.add(car);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// The weighbridge row is written by SQL and names the car only by its car number; the task
		// has to match it to the saved car to fill workcar_id.
		jdbc.update("insert into kdum_gf_t_weight (id, car_no, out_time, net_weight) values"
				+ " (?, ?, to_date('2024-03-01 08:30:00','yyyy-mm-dd hh24:mi:ss'), 8.25)", tag, car.getCarNo());

		synGarbageWeightRecordTask.run();

		// The source row is removed once taken over, and exactly one record carries its weight and
		// out time linked to the car's id.
		assertEquals(0, value("select count(*) from kdum_gf_t_weight where id = ?", tag));
		assertEquals(1, value("select count(*) from gts_t_car_work_weight_record where net_weight = 8.25"
				+ " and out_time = to_date('2024-03-01 08:30:00','yyyy-mm-dd hh24:mi:ss') and workcar_id = ?", car.getId()));
	}
}
