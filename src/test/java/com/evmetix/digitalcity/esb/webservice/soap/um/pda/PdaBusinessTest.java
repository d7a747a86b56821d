/*
 * Integration tests for the handheld backend beans against the database of applicationContext.xml.
 * Each test seeds rows through PdaTestData, calls one or more service methods, then checks the
 * returned beans and the resulting rows with plain SQL. Names, codes and logins carry the
 * per-instance prefix `u`, so one test's rows don't match another's queries. A local Samba peer
 * runs for the whole class, because picture uploads and reads in several tests go through its
 * share.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.common.UMSystemAnnexeUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.EventBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.LookOverEventObVerifyLogBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.ObserverTrack;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverTaskBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.SmbPeer;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.EventAppendContent;
import com.evmetix.kdum2.server.entities.observer.ObsSpottestImplement;
import com.evmetix.kdum2.server.entities.observer.Observer;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;
import javax.sql.DataSource;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The handheld app's backend (pdaBusiness, as the PDA socket commands call it through pdaBusinessProxy), the PDA
 * devices (PdaServiceImpl), observers' tracks (GPSServiceImpl) and their lookups (observerWebService). Pictures go
 * to the upload share on the local Samba peer.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class PdaBusinessTest {

	/**
	 * Handle of the Samba peer process, started before the first test and passed to `SmbPeer.stop`
	 * after the last.
	 */
	private static Process smbd;

	@Resource(name = "pdaBusiness")
	private IPdaBusiness pda;

	@Resource(name = "PdaServiceImpl")
	private IPdaService devices;

	@Resource(name = "GPSServiceImpl")
	private IGPSService gps;

	@Resource(name = "observerWebService")
	private IObserverService observers;

	@Resource
	private DataSource dataSource;

	private JdbcTemplate jdbc;

	private PdaTestData data;

	/**
	 * JUnit 4 builds a new instance for each test method, so each test gets its own prefix.
	 */
	private final String u = "P" + System.nanoTime();

	@BeforeClass
	public static void startShare() throws Exception {
		smbd = SmbPeer.start();
	}

	@AfterClass
	public static void stopShare() throws Exception {
		SmbPeer.stop(smbd);
	}

	@Before
	public void setUp() {
		// Rebuilt per test from the injected DataSource; PdaTestData writes its rows through this
		// same template.
		jdbc = new JdbcTemplate(dataSource);
		data = new PdaTestData(jdbc);
	}

	@Test
	public void observersLogInAndOutAndChangeTheirPassword() {
		String grid = data.insert("GEO_T_WORKGRID", "CODE", u + "g", "NAME", u + "grid");
		String id = data.observer(u, "WORKGRID_ID", grid);
		// `PdaTestData.observer` sets the password to "pwd", so a wrong one must yield null rather
		// than an exception.
		assertNull(pda.login(u, "wrong", new Date()));
		Observer o = pda.login(u, "pwd", new Date());
		assertEquals(id, o.getId());
		assertEquals(u + "g", o.getWorkgrid().getCode());

		// Going online and offline flips `isonline` between 1 and 0, and each call writes one
		// login-log row.
		assertTrue(pda.saveLoginInfo(o, o.getWorkgrid(), new Date()));
		assertEquals(1, jdbc.queryForInt("select isonline from obs_t_observer where id = ?", id));
		assertTrue(pda.saveLogoutInfo(o, new Date()));
		assertEquals(0, jdbc.queryForInt("select isonline from obs_t_observer where id = ?", id));
		// `listagg` ordered by `logtype` gives "1,2" only when exactly one row of each type
		// exists, whatever order they were written in.
		assertEquals("1,2", jdbc.queryForObject("select listagg(logtype, ',') within group (order by logtype)"
				+ " from obs_t_observer_login_log where observer_id = ?", String.class, id));

		// A wrong old password leaves the stored one unchanged; the right one replaces it, and the
		// new value then logs in.
		assertFalse(pda.modifyObserverPassword(u, "wrong", "new"));
		assertTrue(pda.modifyObserverPassword(u, "pwd", "new"));
		assertNotNull(pda.login(u, "new", new Date()));
	}

	@Test
	public void checkInIsLoggedWithItsPictureAndJudgedAgainstTheShift() {
		String id = data.observer(u);
		String shift = data.insert("OBS_T_ORDEROFCLASSES", "CLASSESNAME", u, "STARTTIME", "08:00", "ENDTIME", "17:00");
		String workGrid = data.insert("OBS_T_OBSERVER_WORKGRID", "PDAMOBILEID", u);
		data.insert("OBS_T_OBSERVER_WORK_ARRANGE", "OBSERVER_ID", id, "ORDERCLASS_ID", shift, "WORKGRID_ID", workGrid,
				"PREP_DATE", TimeUtil.getFilterDate(null), "STARTTIME", "08:00", "ENDTIME", "17:00");
		Observer o = new Observer();
		o.setId(id);
		// Against the 08:00–17:00 arrangement for the PREP_DATE the lookup matches, 08:30 counts
		// as late and 07:55 does not. Likewise 16:00 counts as leaving early and 17:05 does not.
		assertTrue(pda.ObserverIsLate(o, "08:30:00"));
		assertFalse(pda.ObserverIsLate(o, "07:55:00"));
		assertTrue(pda.ObserverIsLeftEarly(o, "16:00:00"));
		assertFalse(pda.ObserverIsLeftEarly(o, "17:05:00"));

		MessageAnnex picture = new MessageAnnex();
		picture.setData(new byte[] { 1, 2, 3 });
		// A shift id with no arrangement for this observer gives null, and nothing is logged for
		// it.
		assertNull(pda.saveCheckInfo(o, u + "other shift", new Date(), 1, 113.2, 23.1, 10, 20, null));
		Date now = new Date(System.currentTimeMillis() / 1000 * 1000); // a DATE column keeps whole seconds
		// For the arranged shift, the returned bean carries the work grid of that arrangement.
		assertEquals(workGrid, pda.saveCheckInfo(o, shift, now, 1, 113.2, 23.1, 10, 20,
				new MessageAnnex[] { picture }).getWorkGrid().getId());
		assertEquals("the punch keeps its time", TimeUtil.formatDate(now, "HH:mm:ss"), jdbc.queryForObject(
				"select to_char(punch_time, 'hh24:mi:ss') from obs_t_observer_punch_log where observer_id = ?", String.class, id));
		// The single picture passed in becomes one image row linked to the punch log.
		assertEquals(1, jdbc.queryForInt("select count(*) from obs_t_observer_punch_img i join obs_t_observer_punch_log l"
				+ " on l.id = i.log_id where l.observer_id = ?", id));
		// The check-in above was saved with 1 in that argument position, so 1 reads as repeated
		// and 2 does not.
		assertTrue(pda.observerIsRepeated(o, 1, new Date()));
		assertFalse(pda.observerIsRepeated(o, 2, new Date()));
	}

	@Test
	public void reportedEventsKeepTheirPicturesAndAreNotTakenTwice() {
		// Seeds the class pair, a workflow and its InitialState step that `eventReport` needs to
		// file and route the event.
		String big = data.insert("EVT_T_EVENT_BIG_CLASS", "NAME", u + "big", "BIGTYPE", 1);
		data.insert("EVT_T_EVENT_SMALL_CLASS", "NAME", u + "small", "EVENTBIGCLASS_ID", big);
		String flow = data.insert("WF_T_WORK_FLOW", "WF_NAME", u, "MARKID", "kdum", "DB_STATUS", 10);
		String tache = data.insert("WF_T_WORK_TACHE", "DEF_NAME", u, "WT_CODE", "InitialState", "WT_TYPE", 1,
				"LIMIT_TIME", 30);
		data.insert("WF_T_WORK_FLOW_TACHE", "WORKFLOW_ID", flow, "WORKTACHE_ID", tache);

		EventBean event = event(u + "small");
		assertTrue(pda.eventReport(event));
		// Looks the event up by the device's unique id set in `event()` and returns its accept
		// code.
		String code = pda.isRepeatedEvent(u + "pda");
		assertEquals(event.getAccept_code(), code);
		assertEquals(event.getId(), pda.findEventByAcceptCode(code).getId());
		// The stored class name joins the literal prefix, the big-class name and the small-class
		// name with slashes.
		assertEquals("事件/" + u + "big/" + u + "small", jdbc.queryForObject("select eventclassname from evt_t_event"
				+ " where id = ?", String.class, event.getId()));
		// The before-picture is stored under a path on the local share, which the Samba peer
		// serves on 127.0.0.1.
		assertEquals(1, jdbc.queryForInt("select count(*) from evt_t_pic_before p join com_t_um_annexe a"
				+ " on a.id = p.annexe_id where p.event_id = ? and a.realfilepath like '//127.0.0.1/%'", event.getId()));
		assertEquals(1, jdbc.queryForInt("select count(*) from evt_t_event_accept_flow where event_id = ?", event.getId()));
		assertNull(pda.isRepeatedEvent(u + "other"));
		// An unknown small class makes the report fail, so it returns false.
		assertFalse(pda.eventReport(event(u + "no such class")));
	}

	@Test
	public void verificationTasksReachTheirObserverWithTheWholePicture() {
		String id = data.observer(u);
		String big = data.insert("EVT_T_EVENT_BIG_CLASS", "NAME", u + "big", "BIGTYPE", 1);
		String small = data.insert("EVT_T_EVENT_SMALL_CLASS", "NAME", u + "small", "EVENTBIGCLASS_ID", big);
		String event = data.insert("EVT_T_EVENT", "ACCEPT_CODE", u, "LOCATION", u + "street 1", "CONTENT", "litter",
				"GEO_X", "113.25", "EVENTSMALLCLASS_ID", small, "EVENT_RESOURCE", 20, "DB_STATUS", 1);
		// 3000 bytes from a fixed seed, so the byte-for-byte check later proves the whole file
		// came back from the share.
		byte[] picture = new byte[3000];
		new Random(7).nextBytes(picture);
		String path = UploadFileUtil.saveFile(picture, "p.jpg");
		String annexe = data.insert("COM_T_UM_ANNEXE", "FILENAME", "p.jpg", "FILETYPE", "jpg", "REALFILEPATH", path);
		data.insert("EVT_T_PIC_BEFORE", "EVENT_ID", event, "ANNEXE_ID", annexe);
		String task = data.insert("EVT_T_EVENT_OB_VERIFY_LOG", "EVENT_ID", event, "OBSERVER_ID", id, "VA_TYPE", 1,
				"NOTE", "look", "CREATE_TIME", new Timestamp(System.currentTimeMillis()));
		// A second task of type 3 without a create time must stay out of the list below, which
		// should hold only the first task.
		data.insert("EVT_T_EVENT_OB_VERIFY_LOG", "EVENT_ID", event, "OBSERVER_ID", id, "VA_TYPE", 3);

		List<SynObserverTaskBean> tasks = pda.findObVerifyBeans(id);
		assertEquals(1, tasks.size());
		assertEquals(u, tasks.get(0).getAccept_code());
		assertEquals(u + "street 1", tasks.get(0).getEaddress());

		LookOverEventObVerifyLogBean bean = pda.findObVerifyLogById(task);
		assertEquals(event, bean.getEvent_id());
		assertEquals(u + "small", bean.getSmall_class_name());
		assertEquals("113.25", bean.getGeo_x());
		assertEquals("look", bean.getNote());
		assertEquals(1, bean.getEvt_pic_annexe().size());
		assertArrayEquals(picture, bean.getEvt_pic_annexe().iterator().next().getAnnex_context());

		// Once the send time is set, the task is no longer pending, and the lookup returns null
		// rather than an empty list.
		pda.updateObverifyLogSendTime(task, new Date());
		assertNull(pda.findObVerifyBeans(id));
	}

	@Test
	public void aTaskWhoseEventHasNoLocationIsStillHandedOut() {
		String id = data.observer(u);
		// The event has no location, content or class, yet its task must still be found.
		String event = data.insert("EVT_T_EVENT", "ACCEPT_CODE", u, "DB_STATUS", 1);
		String task = data.insert("EVT_T_EVENT_OB_VERIFY_LOG", "EVENT_ID", event, "OBSERVER_ID", id, "VA_TYPE", 1,
				"CREATE_TIME", new Timestamp(System.currentTimeMillis()));
		assertEquals(task, pda.findObVerifyBeans(id).get(0).getId());
		pda.updateObverifyLogSendTime(task, new Date());
		// Resetting clears what the send-time update set, so the task counts as pending again.
		pda.resetInspectTask(task);
		assertEquals("a reset task is handed out again", task, pda.findObVerifyBeans(id).get(0).getId());
	}

	@Test
	public void appendedContentsAreFoundWithTheirAnnexes() {
		String event = data.insert("EVT_T_EVENT", "ACCEPT_CODE", u, "DB_STATUS", 1);
		String content = data.insert("EVT_T_APPEND_CONTENT", "EVENT_ID", event, "CONTENT", "more litter");
		String annexe = data.insert("COM_T_UM_ANNEXE", "FILENAME", "a.jpg", "FILETYPE", "jpg");
		data.insert("EVT_T_APPEND_ANNEXES", "APPEND_ID", content, "ANNEXE_ID", annexe);
		List<EventAppendContent> contents = pda.findAppendContentByEventId(event);
		assertEquals(1, contents.size());
		assertEquals(content, contents.get(0).getId());
		assertEquals("more litter", contents.get(0).getContent());
		assertEquals(event, contents.get(0).getEvent().getId());
		// Annexes are reached through the join table EVT_T_APPEND_ANNEXES, keyed by the content
		// id.
		assertEquals(annexe, contents.get(0).getAnnexes().iterator().next().getId());
	}

	@Test
	public void annexesTheShareHandsOutInSeveralReadsArriveWhole() throws Exception {
		byte[] picture = new byte[2500];
		new Random(8).nextBytes(picture);
		SmbFile file = new SmbFile("smb:" + UploadFileUtil.saveFile(picture, "r.jpg"));
		// Reads are capped at 1000 bytes, so the 2500-byte file arrives in reads of 1000, 1000 and
		// 500. The assert passes only if `smbInputStreamToByte` keeps reading until it has the
		// full content length.
		SmbFileInputStream in = new SmbFileInputStream(file) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				return super.read(b, off, Math.min(len, 1000));
			}
		};
		assertArrayEquals(picture, UMSystemAnnexeUtils.smbInputStreamToByte(in, file.getContentLength()));
	}

	@Test
	public void messagesLeaveAndSpotTestsAreHandedOutOnce() {
		String id = data.observer(u);
		String pending = data.insert("OBS_T_OBS_SEND_MS_LOG", "OBSERVER_ID", id, "TYPE", 2, "CONTENT", "come back",
				"CREATE_TIME", new Timestamp(System.currentTimeMillis()));
		// The row with SEND_STATUS 1 and the row with SENDCOUNT 3 must not be listed; only the
		// pending "come back" message is.
		data.insert("OBS_T_OBS_SEND_MS_LOG", "OBSERVER_ID", id, "CONTENT", "sent", "SEND_STATUS", 1);
		data.insert("OBS_T_OBS_SEND_MS_LOG", "OBSERVER_ID", id, "CONTENT", "given up", "SENDCOUNT", 3);
		assertEquals("come back", pda.findObMessages1(id).get(0).getContext());
		assertEquals(1, pda.findObMessages(id, 0).size());
		// With 7 as the second argument nothing matches, and the result is an empty list, not
		// null.
		assertEquals(Collections.emptyList(), pda.findObMessages(id, 7));
		// Marking the message sent leaves no pending message for the observer.
		pda.updateMessageLogSendStatus(pending, 1);
		assertEquals(0, pda.findObMessages1(id).size());

		String leave = data.insert("OBS_T_OBSERVER_LEAVE_LOG", "OBSERVER_ID", id, "ISAUDIT", 1, "ISPASS", 1,
				"AUDITLOG", "granted");
		// An audited, passed leave is returned until `updateObserverLeave` marks it; after that
		// the lookup gives null.
		assertEquals("granted", pda.ObserverLeave(id).getAuditlog());
		pda.updateObserverLeave(leave);
		assertNull(pda.ObserverLeave(id));

		String test = data.insert("OBS_T_SPOTTEST", "ST_SMS_CONTEXT", "where are you", "FAIL_TIME", 15, "ST_TIME",
				new Timestamp(System.currentTimeMillis()));
		String imp = data.insert("OBS_T_SPOTTEST_IMP", "SPOTTEST_ID", test, "ST_OBJECT_ID", id);
		// Called with the observer id, it returns that observer's pending spot-test row together
		// with its spot test.
		ObsSpottestImplement spot = pda.findObsSpottestImplementById(id);
		assertEquals(imp, spot.getId());
		assertEquals(15, spot.getSpottest().getFail_time().intValue());
		UMSystemAnnexe photo = new UMSystemAnnexe();
		photo.setAnnex_context(new byte[] { 9 });
		photo.setFilename("s.jpg");
		photo.setFiletype("jpg");
		spot.setSt_annexes(Arrays.asList(photo));
		spot.setBack_time(new Timestamp(System.currentTimeMillis()));
		// Saving the answer with one photo writes one annex row keyed by the implementation id.
		assertTrue(pda.updateObsSpottestImplementIssend(spot));
		assertEquals(1, jdbc.queryForInt("select count(*) from pmi_t_spottest_annex where spottest_id = ?", imp));
		// This marks the implementation as handled, so it is no longer returned.
		pda.updateObsSpottestImplementIssend1(imp);
		assertNull(pda.findObsSpottestImplementById(id));
	}

	@Test
	public void tracksRememberTheLastPositionAndAreLookedUpByObserver() {
		String district = data.insert("GEO_T_DISTRICT", "CODE", u + "d", "NAME", u + "d");
		String street = data.insert("GEO_T_STREET", "CODE", u + "s", "NAME", u + "s", "DISTRICT_ID", district);
		String grid = data.insert("GEO_T_WORKGRID", "CODE", u + "g", "NAME", u + "grid", "STREET_ID", street);
		String id = data.observer(u);
		// Two fixes a minute apart in the same grid, first at 113.1 and then at 113.2.
		gps.saveGPSTrack(track(id, grid, "2015-03-01 08:00:00", 113.1, 1));
		gps.saveGPSTrack(track(id, grid, "2015-03-01 08:01:00", 113.2, 0));
		// Each saved row keeps the previous fix's longitude, so the 113.2 row holds 113.1 as its
		// last longitude.
		assertEquals(113.1, jdbc.queryForObject("select last_longitude from obs_t_observer_track_log where observer_id = ?"
				+ " and longitude = 113.2", Double.class, id), 0.0001);
		assertEquals(1, jdbc.queryForInt("select gps_signal from obs_t_observer where id = ?", id));

		// Returns JSON for the newest fix. Its place reads district, street and grid names plus
		// the grid code, joined by slashes.
		String last = observers.getLastTrackerByObserverID(id);
		assertTrue(last, last.contains("\"longitude\":113.2"));
		assertTrue(last, last.contains(u + "d/" + u + "s/" + u + "grid/" + u + "g"));
		// The 07:00–09:00 window covers both fixes.
		assertEquals(2, net.sf.json.JSONArray.fromObject(
				observers.queryTracker(id, "2015-03-01 07:00:00", "2015-03-01 09:00:00")).size());
		// An observer with no track gives the string "null", not a Java null.
		assertEquals("null", observers.getLastTrackerByObserverID(u + "nobody"));
	}

	@Test
	public void devicesAreRegisteredOnceAndReportedWhenStolen() {
		// Fields are user, IMEI, brand, model and version. A second call with the same IMEI
		// updates the row: the model becomes m2 and the empty version leaves 1.0 in place.
		assertTrue(devices.synchPdaInfo(new String[] { u, u + "imei", "brand", "m1", "1.0" }));
		assertTrue(devices.synchPdaInfo(new String[] { u, u + "imei", "brand", "m2", "" }));
		assertEquals("m2,1.0", jdbc.queryForObject("select model || ',' || version from pda_t_pda where iemi = ?",
				String.class, u + "imei"));
		assertFalse(devices.getPdaStatusByIemi(u + "imei"));
		jdbc.update("update pda_t_pda set pdastatus = -1 where iemi = ?", u + "imei");
		// A `pdastatus` of -1 makes the status check return true. This is the value the test uses
		// for a stolen device.
		assertTrue(devices.getPdaStatusByIemi(u + "imei"));
		// An array with only user and IMEI is rejected.
		assertFalse(devices.synchPdaInfo(new String[] { u, u + "imei" }));
	}

	@Test
	public void aDeviceReportedEventEntersItsWorkflow() {
		String big = data.insert("EVT_T_EVENT_BIG_CLASS", "NAME", u + "big", "BIGTYPE", 1);
		data.insert("EVT_T_EVENT_SMALL_CLASS", "NAME", u + "small", "EVENTBIGCLASS_ID", big);
		// the one first step and the one receiving role that a deployment has
		if (jdbc.queryForInt("select count(*) from wf_t_work_tache where wt_code = 'InitialState'") == 0) {
			data.insert("WF_T_WORK_TACHE", "DEF_NAME", u, "WT_CODE", "InitialState", "WT_TYPE", 1);
		}
		// Seeds a role with code um_jxy, which the existing comment above calls the receiving
		// role.
		data.insert("PMI_T_ROLE", "ROLE_NAME", u, "ROLE_CODE", "um_jxy");
		// Returns the accept code of the new event, which is then used to find its accept-flow
		// row.
		String code = devices.eventReport(1, u + "big", u + "small", 113.2, 23.1, 1, 2, "street 1", "broken lamp", null,
				null, false);
		assertEquals(1, jdbc.queryForInt("select count(*) from evt_t_event_accept_flow f join evt_t_event e"
				+ " on e.id = f.event_id where e.accept_code = ?", code));
	}

	/**
	 * Every event built here shares the accept code `u + "code"` and the device id `u + "pda"`,
	 * and carries one two-byte before-picture.
	 */
	private EventBean event(String smallClass) {
		EventBean e = new EventBean();
		e.setEventType(1);
		e.setEventclassname(smallClass);
		e.setAccept_code(u + "code");
		e.setContent("broken lamp");
		e.setPdauniqueid(u + "pda");
		e.setCreate_time(new Timestamp(System.currentTimeMillis()));
		UMSystemAnnexe pic = new UMSystemAnnexe();
		pic.setAnnex_context(new byte[] { 4, 5 });
		pic.setFilename("e.jpg");
		pic.setFiletype("jpg");
		e.setEvt_pic_before(new HashSet<UMSystemAnnexe>(Arrays.asList(pic)));
		e.setEvt_pic_before_num(1);
		return e;
	}

	/**
	 * The observer id also serves as the PDA id, and latitude is fixed at 23.1, so only time,
	 * longitude and signal vary.
	 */
	private static ObserverTrack track(String observer, String grid, String time, double longitude, int signal) {
		ObserverTrack t = new ObserverTrack();
		t.setOid(observer);
		t.setPdaid(observer);
		t.setWorkid(grid);
		t.setGpstime(Timestamp.valueOf(time));
		t.setLongitude(longitude);
		t.setLatitude(23.1);
		t.setGps_signal(signal);
		return t;
	}
}
