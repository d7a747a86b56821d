/*
 * Integration tests that run against the Spring context in applicationContext.xml and fetch
 * event-setup services by bean name. They cover accept-code numbering, big and small classes with
 * their tree XML, step time limits, suspend types, repeat conditions, the Excel import of classes
 * and knowledge, help documents, and special-step support. Most tests build their data through an
 * EventFixture that saves through the class service. Every name carries a unique tag, so the
 * assertions can pick out this run's rows in a shared database.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.RepeatEvtPageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.WorkTacheTimeoutInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IEventClassService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IEventRepeatConditionService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IEventSuspendTypeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IWorkTacheTimeOutService;
import com.evmetix.kdum2.server.entities.commons.SystemHelp;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptCode;
import com.evmetix.kdum2.server.entities.event.EventRepeatCondition;
import com.evmetix.kdum2.server.entities.event.EventSuspendType;
import com.evmetix.kdum2.server.entities.event.KnowledgeBase;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.io.File;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Accept codes, event setup, the class and knowledge import, tree selectors, online help. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class EventSetupTest {

	/**
	 * Each service is injected by bean name, so a bean renamed in the context leaves its field
	 * unresolved and the context fails to start.
	 */
	@Resource(name = "eventCodeService")
	private IEventCode codes;
	@Resource(name = "eventClassService")
	private IEventClassService classes;
	@Resource(name = "eventSuspendTypeService")
	private IEventSuspendTypeService suspendTypes;
	@Resource(name = "eventRepeatConditionService")
	private IEventRepeatConditionService repeats;
	@Resource(name = "workTacheTimeOutService")
	private IWorkTacheTimeOutService timeouts;
	@Resource(name = "impClassAndKnowledgeService")
	private IEventImport importer;
	@Resource(name = "eventBasicInfoService")
	private IEventBasicInfo basic;
	@Resource(name = "eventClassTreeService")
	private IBusinessSelector classTree;
	@Resource(name = "departmentTreeService")
	private IBusinessSelector deptTree;
	@Resource(name = "systemHelpDocService")
	private ISystemHelpDocService help;
	@Resource(name = "specialTacheSupportService")
	private ISpecialTacheSupportService special;
	/**
	 * Gives each test a fresh directory, removed after the test, for the generated .xls files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void acceptCodesCountUpWithinTheYear() {
		// The year comes from the JVM's default calendar, and both codes and the stored counter
		// are checked against it.
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		String a = codes.getNewAcceptCode();
		String b = codes.getNewAcceptCode();
		assertTrue(a, a.startsWith("广州城管" + year + "字第") && a.endsWith("号"));
		// Takes the digits between the marker and the last character. For a code ending in 字第41号
		// this gives 41, so b must end in 42号 and the stored counter must then read 43, the next
		// number to hand out.
		int n = Integer.parseInt(a.substring(a.indexOf("字第") + 2, a.length() - 1));
		assertEquals("广州城管" + year + "字第" + (n + 1) + "号", b);
		assertEquals(String.valueOf(n + 2), codes.getEventAcceptCode().getEvtNumber());
		// The current year must be among the years that have codes.
		assertTrue(codes.getAcceptCodeYears().contains(year));
	}

	@Test
	public void theFirstAcceptCodeOfANewYearStartsAtOne() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		EventAcceptCode counter = codes.getEventAcceptCode();
		// Backdating the counter's year by one, then saving it, makes the next request look like
		// the first of a new year, so numbering must restart at 1.
		counter.setCurYear(String.valueOf(year - 1));
		assertTrue(classes.update(counter));
		assertEquals("广州城管" + year + "字第1号", codes.getNewAcceptCode());
	}

	@Test
	public void classesStepLimitsAndSuspendTypesAreKept() {
		EventFixture fx = new EventFixture(classes);
		// After deletion, the lookup below returns null rather than an empty list, so this first
		// lookup must find the fixture's small class at index 0.
		assertEquals(fx.small.getId(), classes.findSmallClassByBigClassId(fx.big.getId()).get(0).getId());
		assertEquals(4, classes.getSmallClassById(fx.small.getId()).getDisposeTimeA());
		// The match is on the exact text, so the attribute order and quoting of the item element
		// are part of what is checked.
		assertTrue(classTree.buildTreeXmlStr().contains("<item text=\"小类" + fx.tag + "\" id=\"" + fx.small.getId() + "\">"));
		assertTrue(deptTree.buildTreeXmlStr().contains("<item text=\"部门" + fx.tag + "\""));
		assertTrue(classes.delSmallClass(fx.small));
		assertNull(classes.findSmallClassByBigClassId(fx.big.getId()));

		// step time limits: listed per work flow, changed by id
		WorkTache tache = EventFixture.copy(fx.chuLi);
		// The update goes by id and must hit the stored step with fx.chuLi's id; the listing below
		// must then show 99 for it.
		tache.setLimit_time(99);
		assertTrue(timeouts.update(tache));
		// Without this flag, a listing that skipped the step would leave the loop asserting
		// nothing and the test would pass.
		boolean listed = false;
		for (WorkTacheTimeoutInfo info : timeouts.findAllWorkTache()) {
			if (info.getTacheId().equals(fx.chuLi.getId())) {
				listed = true;
				assertEquals(99, info.getLimitTime());
				assertEquals("流程" + fx.tag, info.getWfname());
			}
			// system steps (type 4) are not listed
			assertFalse(info.getTacheId().equals(fx.suspend.getId()));
		}
		assertTrue(listed);

		EventSuspendType type = new EventSuspendType();
		type.setName("待审批" + fx.tag);
		type.setCreate_time(new Timestamp(System.currentTimeMillis()));
		// Save assigns the id used by the lookup on the next line.
		assertTrue(suspendTypes.save(type));
		assertEquals("待审批" + fx.tag, suspendTypes.getEventSuspendTypeById(type.getId()).getName());
		// An unknown id gives null, not an exception.
		assertNull(suspendTypes.getEventSuspendTypeById("none"));
	}

	@Test
	public void repeatedEventsAreFoundByTheConditionsInUse() {
		EventFixture fx = new EventFixture(classes);
		Event twin = new Event();
		twin.setAccept_code("twin" + fx.tag);
		// The twin is given the fixture's small class, so a small-class-only condition links it to
		// fx.event.
		twin.setBigtype(1);
		twin.setEventSmallClass(fx.small);
		twin.setRegister_time(new Timestamp(System.currentTimeMillis()));
		assertTrue(classes.save(twin));

		EventRepeatCondition byClass = new EventRepeatCondition();
		byClass.setName("同小类" + fx.tag);
		byClass.setInuse(true);
		// The condition matches on small class only. Being in use and owned by fx.user is what
		// lets the search below apply it.
		byClass.setUseSmallClass(true);
		byClass.setCreate_man(fx.user);
		assertTrue(repeats.save(byClass));
		// queryType 0: the condition the user has in use, the source event itself left out
		RepeatEvtPageVO<Event> vo = repeats.findRepeatEventsByCondition(fx.user, fx.event, null, 0, 1, 10);
		// Exactly one hit: the twin, with the source event excluded although it shares the small
		// class.
		assertEquals(1, vo.getTotalRow());
		assertEquals("twin" + fx.tag, vo.getList().get(0).getAccept_code());
		// a user without a condition in use gets nothing
		assertNull(repeats.findRepeatEventsByCondition(fx.other, fx.event, null, 0, 1, 10));
	}

	@Test
	public void aConditionKeepsItsCloseStepFlagWhenUpdated() {
		EventRepeatCondition c = new EventRepeatCondition();
		// nanoTime keeps the name unique across runs.
		c.setName("结案" + System.nanoTime());
		assertTrue(repeats.save(c));
		// The flag is set only after the first save, so the read-back shows that updateCondition
		// stores it.
		c.setUseJieAnTache(true);
		assertTrue(repeats.updateCondition(c));
		assertTrue(repeats.getEventRepeatConditionById(c.getId()).getUseJieAnTache());
	}

	@Test
	public void classesAndKnowledgeAreImportedFromExcel() throws Exception {
		String tag = "I" + System.nanoTime();
		File xls = folder.newFile("classes.xls");
		WritableWorkbook book = Workbook.createWorkbook(xls);
		WritableSheet sheet = book.createSheet("classes", 0);
		// The header has five cells. The first data row reaches index 14, with the legal standard
		// at index 12 and 2 and 3 at indexes 5 and 6. The second row stops at index 5.
		String[][] rows = { { "类型", "大类编码", "大类", "小类编码", "小类" },
				{ "事", "01", "市容" + tag, "0101", "暴露垃圾" + tag, "2", "3", "", "", "", "", "", "法规" + tag, "", "城管" },
				{ "部", "02", "设施" + tag, "0201", "井盖" + tag, "1" } };
		for (int r = 0; r < rows.length; r++) {
			for (int c = 0; c < rows[r].length; c++) {
				sheet.addCell(new Label(c, r, rows[r][c]));
			}
		}
		// An empty cell at index 14 widens the second row to 15 columns, the width the bad sheet
		// below lacks.
		sheet.addCell(new Label(14, 2, ""));
		// Both write and close must run before the import can read a complete file.
		book.write();
		book.close();
		// a Java caller: the file stays on this machine (importFile is not published over SOAP)
		assertTrue(importer.importFile(xls));

		String smallId = classes.findSmallClassByName("暴露垃圾" + tag).getId();
		KnowledgeBase k = basic.getEventKnowledgeBase(smallId);
		assertEquals("法规" + tag, k.getLegalstd());
		assertEquals("市容" + tag, k.getSmallClass().getEventBigClass().getName());
		// The 2 placed at index 5 of the first data row must come back as the small class's verify
		// time.
		assertEquals(2, k.getSmallClass().getVerifytime());
		// "部" makes a part class (bigtype 2)
		assertNull(classes.findBigClassByName(1, "设施" + tag));
		// Under bigtype 2 the class exists and has a non-empty id.
		assertTrue(classes.findBigClassByName(2, "设施" + tag).getId().length() > 0);

		// a sheet without the 15 columns is refused
		File bad = folder.newFile("bad.xls");
		book = Workbook.createWorkbook(bad);
		book.createSheet("x", 0).addCell(new Label(0, 0, "事"));
		book.write();
		book.close();
		// A one-cell sheet and a null file both give false rather than an exception.
		assertFalse(importer.importFile(bad));
		assertFalse(importer.importFile(null));
	}

	@Test
	public void helpDocumentsAreListedAndDeleted() {
		SystemHelp doc = new SystemHelp();
		doc.setDoc_describe("操作手册" + System.nanoTime());
		doc.setDoc_type(1);
		doc.setCreate_time(new Timestamp(System.currentTimeMillis()));
		// Save assigns the id that the listing check and the deletion use.
		assertTrue(help.saveSystemHelpDoc(doc));
		assertTrue(contains(help.showSystemHelpDoc(), doc));
		assertTrue(help.delSystemHelpDoc(doc.getId()));
		assertFalse(contains(help.showSystemHelpDoc(), doc));
		// A blank id is refused with false.
		assertFalse(help.delSystemHelpDoc(" "));
	}

	/**
	 * Matches by id, then also requires the same description. Returns false when the id is absent,
	 * which is the expected state after deletion.
	 */
	private static boolean contains(List<SystemHelp> docs, SystemHelp doc) {
		for (SystemHelp d : docs) {
			if (d.getId().equals(doc.getId())) {
				return doc.getDoc_describe().equals(d.getDoc_describe());
			}
		}
		return false;
	}

	@Test
	public void specialStepsOfferDisposeLimitsAndDepartments() {
		EventFixture fx = new EventFixture(classes);
		// The fixture event's dispose types come in a fixed order: the general limit, labelled
		// with 4 hours, at index 0, and the engineering limit at index 1.
		assertEquals("一般性处置时限(4时)", special.getAllDisposeTypeByEventId(fx.event.getId()).get(0).getApplytypeStr());
		assertEquals("工程性处置时限(视情况而定)", special.getAllDisposeTypeByEventId(fx.event.getId()).get(1).getApplytypeStr());
		assertEquals(fx.event.getAccept_code(), special.getSimpleEventInfoById(fx.event.getId()).getAccept_code());
		// The fixture department has no children; the service answers null, not an empty list.
		assertNull(special.getAllDeptByParentId(fx.dept.getId()));
	}
}
