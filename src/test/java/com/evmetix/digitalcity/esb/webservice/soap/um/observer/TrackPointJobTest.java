/*
 * Checks that the track-point Quartz job, reading a folder of track files, writes one track-log
 * row per run for the observer on duty in the matching grid, moving through the file's points and
 * wrapping back to the first. The test seeds an observer, an all-day shift, a grid and a duty for
 * today. It writes the files, points TrackUtil at the folder, fires the job three times while
 * polling the log table, then checks the count and the values.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quartz.Scheduler;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.track.TrackUtil;

/** The Quartz job replays the stored track of the grid's observer on duty, one point a run, round and round. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TrackPointJobTest {

	@Autowired
	private DataSource dataSource;

	@Autowired
	private Scheduler quartzScheduler;

	@Test
	public void storedPointsOfTheGridAreRecordedForItsObserverOnDuty() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		ObsTestData data = new ObsTestData(jdbc);
		// nanoTime keeps the code unique, so the per-observer counts and the target folder hold
		// only this run's rows and files.
		String code = "TRK" + System.nanoTime();
		String ob = data.observer(code);
		data.duty(ob, data.shift(code, "00:00", "23:59"), data.grid(code)[1], new Date(), "00:00", "23:59");
		// a grid nobody is on duty in is passed over
		File folder = new File("target/trackData-" + code);
		folder.mkdirs();
		// Two points, one `X|Y` pair per line, so three runs should log 113.1, 113.2, then 113.1
		// again.
		write(new File(folder, code + ".txt"), "113.1|23.1\n113.2|23.2\n");
		write(new File(folder, code + "X.txt"), "1|2\n");
		TrackUtil.init(folder.getPath());

		// Triggering is asynchronous. Each pass waits in 50 ms steps until the count reaches
		// `run`, or gives up after 5 s. A timeout fails nothing here, but it shows up in the count
		// assertion below.
		for (int run = 1; run <= 3; run++) {
			quartzScheduler.triggerJob("trackPointJob", Scheduler.DEFAULT_GROUP);
			long end = System.currentTimeMillis() + 5000;
			while (jdbc.queryForInt("select count(*) from OBS_T_OBSERVER_TRACK_LOG where OBSERVER_ID = ?", ob) < run
					&& System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
		}
		Map<String, Object> last = jdbc.queryForMap("select count(*) N, max(GEO_X) X, max(WORKGRIDID) G"
				+ " from OBS_T_OBSERVER_TRACK_LOG where OBSERVER_ID = ?", ob);
		assertEquals(3, ((Number) last.get("N")).intValue());
		assertEquals(113.2, ((Number) last.get("X")).doubleValue(), 1e-9);
		assertEquals(code, last.get("G"));
		// Two rows at 113.1 prove the wrap-around: run 3 went back to the file's first point.
		assertEquals(2, jdbc.queryForInt("select count(*) from OBS_T_OBSERVER_TRACK_LOG where OBSERVER_ID = ? and GEO_X = 113.1", ob));
	}

	private static void write(File file, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
