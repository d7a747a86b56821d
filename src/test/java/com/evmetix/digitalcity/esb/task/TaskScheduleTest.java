/*
 * Checks the scheduler's registrations against the settings: for each interval task held by any
 * ScheduledTaskRegistrar in the context, it finds the bean the task calls, derives the setting key
 * from that bean's name and compares interval and initial delay. It also checks that no scheduled
 * future is already due, and that every expected task bean was found among the registrations.
 */
package com.evmetix.digitalcity.esb.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.socket.SocketTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.scheduling.config.IntervalTask;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;
import org.springframework.scheduling.support.ScheduledMethodRunnable;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.util.ReflectionTestUtils;

/** Every task is on the scheduler with its interval from the settings; in tests none is due before the run ends. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TaskScheduleTest {
	static {
		SocketTestSupport.freePorts();
	}

	@Autowired
	private ApplicationContext context;

	@Test
	@SuppressWarnings("unchecked")
	public void tasksAreScheduledWithTheirSettings() {
		// Every interval task must start after this same delay, read from the settings as text and
		// parsed as milliseconds.
		long initialDelay = Long.parseLong(SysConfigUtil.readPoperties("task.initial.delay"));
		List<String> scheduled = new ArrayList<String>();
		for (ScheduledTaskRegistrar registrar : context.getBeansOfType(ScheduledTaskRegistrar.class).values()) {
			for (String list : new String[] { "fixedDelayTasks", "fixedRateTasks" }) {
				// The registrar keeps its lists in private fields; a list is null when no task of
				// that kind was registered, so null is treated as an empty list.
				List<IntervalTask> tasks = (List<IntervalTask>) ReflectionTestUtils.getField(registrar, list);
				for (IntervalTask t : tasks == null ? new ArrayList<IntervalTask>() : tasks) {
					// bean xTask (or x) is run every task.x.interval ms
					Object target = ((ScheduledMethodRunnable) t.getRunnable()).getTarget();
					String name = null;
					// The bean name is found by identity: the key kept is that of the entry whose
					// instance is the very object the task calls.
					for (Map.Entry<String, ?> e : context.getBeansOfType(target.getClass()).entrySet()) {
						name = e.getValue() == target ? e.getKey() : name;
					}
					scheduled.add(name);
					// Only a trailing "Task" is removed: endApplyBoothTask gives
					// task.endApplyBooth.interval, while gpsTotalCarTrack keeps its whole name and
					// gives task.gpsTotalCarTrack.interval.
					String key = "task." + name.replaceFirst("Task$", "") + ".interval";
					assertEquals(key, Long.parseLong(SysConfigUtil.readPoperties(key)), t.getInterval());
					assertEquals(initialDelay, t.getInitialDelay());
				}
			}
			for (ScheduledFuture<?> f : (Iterable<ScheduledFuture<?>>) ReflectionTestUtils.getField(registrar, "scheduledFutures")) {
				// A positive remaining delay means none of the scheduled runs is due yet when the
				// test reaches this point.
				assertTrue(f.getDelay(TimeUnit.MILLISECONDS) > 0);
			}
		}
		assertTrue(scheduled.toString(), scheduled.containsAll(Arrays.asList("checkOnLineTask", "eyeCommandSendTask",
				"gpsAlarm24Task", "gpsCarTimeoutAlarmTask", "segCommandSendTask", "gpsCarAlarmCacheTask",
				"gpsCarOnlineCacheTask", "gpsTotalCarTrack", "synGarbageWeightRecordTask", "synAdvDataTask", "synSMSSendServiceTask",
				"cleanCopyWorkFlowAndTacheTask", "endApplyBoothTask", "endDredgeAreaTask", "endForbidAreaTask",
				"endPublicTask")));
	}
}
