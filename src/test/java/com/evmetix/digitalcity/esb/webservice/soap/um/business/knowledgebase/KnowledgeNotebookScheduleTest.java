/*
 * Integration tests that run the knowledge base, enactment, notebook and work schedule services
 * inside the Spring context loaded from applicationContext.xml and check the results callers get
 * back. Each test stores its fixtures through the knowledge base service's generic save, then
 * queries through the service under test. Stored names and contents carry a tag built from
 * System.nanoTime(), so that keyword and name filters match only the rows this run created, even
 * when the database already holds other data.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.knowledgebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookShowInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.OpWorkNoInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.OpWorkScheduleInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.notebook.INotebookService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.opschedule.IOpWorkScheduleService;
import com.evmetix.kdum2.server.entities.commons.Notebook;
import com.evmetix.kdum2.server.entities.event.EnactmentClass;
import com.evmetix.kdum2.server.entities.event.EnactmentContext;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.event.KnowledgeBase;
import com.evmetix.kdum2.server.entities.event.OpWorkNo;
import com.evmetix.kdum2.server.entities.event.OpWorkSchedule;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Knowledge base, enactments, notebook and the operators' work schedule, called as the pages call them. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class KnowledgeNotebookScheduleTest {

	/**
	 * The services are injected by bean name, so these names must match the beans defined in
	 * applicationContext.xml.
	 */
	@Resource(name = "knowledgeBaseService")
	private IKnowledgeBaseService knowledge;
	@Resource(name = "enactmentService")
	private IEnactmentService enactments;
	@Resource(name = "notebookService")
	private INotebookService notebooks;
	@Resource(name = "opWorkScheduleService")
	private IOpWorkScheduleService schedules;

	/**
	 * JUnit builds a fresh instance for each test method, so each test gets its own tag. The tests
	 * rely on substring matching of this tag, which keeps their filters from matching rows left by
	 * other tests or runs.
	 */
	private final String tag = "K" + System.nanoTime();

	/**
	 * Persists any entity through the knowledge base service's generic save and fails the test at
	 * once if the save reports false. It returns the same object, whose generated id the tests
	 * then read.
	 */
	private <T> T saved(T o) {
		assertTrue(knowledge.save(o));
		return o;
	}

	/**
	 * The user name is the given name plus the tag. The notebook tests later find the replier by
	 * exactly this user name.
	 */
	private PmiUser user(String name) {
		PmiUser u = new PmiUser();
		u.setUser_name(name + tag);
		u.setLogin_name(name + tag);
		u.setDb_status(10);
		return saved(u);
	}

	@Test
	public void knowledgeOfSmallClassesAndEnactmentsByClassAndKeyword() {
		EventBigClass big = new EventBigClass();
		big.setName("市容" + tag);
		big.setBigtype(2);
		saved(big);
		// Only the first two small classes get knowledge entries, so the third one exercises the
		// fallback lookup further down.
		EventSmallClass[] smalls = new EventSmallClass[3];
		for (int i = 0; i < 3; i++) {
			smalls[i] = new EventSmallClass();
			smalls[i].setName("小类" + i + tag);
			smalls[i].setEventBigClass(big);
			smalls[i].setDisposeTimeA(i + 1);
			saved(smalls[i]);
		}
		KnowledgeBase first = null;
		for (int i = 0; i < 2; i++) {
			KnowledgeBase kb = new KnowledgeBase();
			kb.setSmallClass(smalls[i]);
			kb.setKnowtype(2);
			kb.setLegalstd("立案标准" + i);
			saved(kb);
			// Keeps the first saved entry so that it can be read back by id.
			first = first == null ? kb : first;
		}
		// The query matches on knowledge type and on a small class name containing the tag. It
		// therefore finds both entries of this run and nothing else.
		KnowledgeBase query = new KnowledgeBase();
		query.setKnowtype(2);
		query.setSmallClass(new EventSmallClass());
		query.getSmallClass().setName(tag);
		assertEquals(2, knowledge.findByPage(query, 1, 10).getList().size());
		KnowledgeBase read = knowledge.getKnowledgeBaseById(first.getId());
		assertEquals("立案标准0", read.getLegalstd());
		assertEquals("市容" + tag, read.getSmallClass().getEventBigClass().getName());
		// a small class without an entry takes its big class's type, with no id
		KnowledgeBase none = knowledge.findKnowledgeBaseBySClassId(smalls[2].getId());
		assertNull(none.getId());
		assertEquals(2, none.getKnowtype());

		// This builds a two-level enactment tree: the chapter is the law's child, and both
		// articles sit under the chapter with the tag inside their keyword.
		EnactmentClass law = new EnactmentClass();
		law.setName("法规" + tag);
		saved(law);
		EnactmentClass chapter = new EnactmentClass();
		chapter.setName("章" + tag);
		chapter.setParent(law);
		saved(chapter);
		for (String key : new String[] { "道路" + tag, "绿化" + tag }) {
			EnactmentContext c = new EnactmentContext();
			c.setFclass(chapter);
			c.setEtitle("条文 " + key);
			c.setEwordkey(key);
			saved(c);
		}
		// The law is freshly saved, so its only child is the chapter.
		assertEquals(chapter.getId(), enactments.findEnactmentClassByParentId(law.getId()).get(0).getId());
		EnactmentContext byKey = new EnactmentContext();
		byKey.setFclass(chapter);
		// A bare keyword without the tag still narrows the result to one article, because only one
		// of this chapter's articles contains that word.
		byKey.setEwordkey("道路");
		List<EnactmentContext> found = enactments.findByPage(byKey, 1, 10).getList();
		assertEquals(1, found.size());
		assertEquals("条文 道路" + tag, enactments.getEnactmentContextById(found.get(0).getId()).getEtitle());
		// The test expects a class id of -1 to drop the class filter, so the tag keyword alone
		// then finds both articles.
		byKey.getFclass().setId("-1");
		byKey.setEwordkey(tag);
		assertEquals(2, enactments.findByPage(byKey, 1, 10).getList().size());
	}

	@Test
	public void notebookMessagesWithRepliesAndCountsPerSender() {
		PmiUser writer = user("留言人");
		PmiUser replier = user("回复人");
		Notebook note = null;
		// saveNotebook returns the stored note. After the loop, note refers to the second note,
		// which is the one the reply points at.
		for (int i = 1; i <= 2; i++) {
			Notebook n = new Notebook();
			n.setNotebook_num(i);
			n.setTitle("交班" + i);
			n.setContent("交班事项 " + tag);
			note = notebooks.saveNotebook(n, 1, writer.getId());
		}
		Notebook reply = new Notebook();
		reply.setTitle("回复");
		reply.setContent("收到 " + tag);
		reply.setReply_notebooks(note);
		notebooks.saveNotebook(reply, 1, replier.getId());

		NotebookQueryInfo q = new NotebookQueryInfo();
		q.setKeyword(tag);
		// The reply's content also contains the tag, yet only the two notes are expected, so
		// replies are not listed as entries of their own.
		List<NotebookShowInfo> shown = notebooks.findByPage(q, writer, 1, 10).getList();
		assertEquals(2, shown.size());
		// both notes may carry the same time: the replied one is either
		NotebookShowInfo replied = shown.get(0).getReply_msg() != null ? shown.get(0) : shown.get(1);
		assertEquals("回复人" + tag, replied.getReply_msg().get(0).getMsguser());
		// note still refers to the second saved note, so its title comes back as 交班2.
		assertEquals("交班2", notebooks.getNotebookById(note.getId()).getTitle());
		// With query type 1, the replier is expected to get a null list rather than an empty one.
		q.setQueryType(1);
		assertNull(notebooks.findByPage(q, replier, 1, 10).getList());
		// The statistics are called with a null argument and span all senders. The writer's send
		// count and the replier's reply count are picked out by id, and all other rows are
		// ignored.
		int sends = 0, replies = 0;
		for (com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookStatisticsInfo s : notebooks.getNotebookStatistics(null)) {
			if (s.getSenderId().equals(writer.getId())) {
				sends = s.getSendNum();
			} else if (s.getSenderId().equals(replier.getId())) {
				replies = s.getReplyNum();
			}
		}
		assertEquals(2, sends);
		assertEquals(1, replies);
	}

	@Test
	public void notebooksFoundByWhoRepliedToThem() {
		PmiUser writer = user("写者");
		// replied ends as the second note, which is the only note that receives a reply.
		Notebook replied = null;
		for (int i = 1; i <= 2; i++) {
			Notebook n = new Notebook();
			n.setTitle("通知" + i);
			n.setContent("通知事项 " + tag);
			replied = notebooks.saveNotebook(n, 1, writer.getId());
		}
		Notebook reply = new Notebook();
		reply.setTitle("回复");
		reply.setContent("已阅 " + tag);
		reply.setReply_notebooks(replied);
		notebooks.saveNotebook(reply, 1, user("答者").getId());

		NotebookQueryInfo q = new NotebookQueryInfo();
		q.setKeyword(tag);
		// Filtering by the replier's name keeps only notes that have a reply from that user, so
		// just the second note comes back.
		q.setReplyer("答者" + tag);
		List<NotebookShowInfo> found = notebooks.findByPage(q, writer, 1, 10).getList();
		assertEquals(1, found.size());
		assertEquals(replied.getId(), found.get(0).getId());
	}

	@Test
	public void scheduleOfAWeekFromMondayWithTheUsersOfEachWorkNumber() {
		PmiUser a = user("甲"), b = user("乙");
		OpWorkNo morning = new OpWorkNo();
		morning.setCName("早班" + tag);
		saved(morning);
		Timestamp monday = Timestamp.valueOf("2024-05-06 00:00:00");
		OpWorkSchedule s = new OpWorkSchedule();
		s.setWorkNo(morning);
		s.setWorkDate(monday);
		s.setOpUser(new PmiUser());
		// Both operators share one shift on a Monday. Their ids are passed joined by commas, with
		// a trailing comma, in the user id field.
		s.getOpUser().setId(a.getId() + "," + b.getId() + ",");
		schedules.saveSchedule(s);

		// A Wednesday afternoon inside that week yields seven days, from Monday midnight to Sunday
		// midnight, with the time of day dropped.
		List<OpWorkScheduleInfo> week = schedules.findByDate(Timestamp.valueOf("2024-05-08 15:30:00"));
		assertEquals(7, week.size());
		assertEquals(monday, week.get(0).getScheduleDate());
		assertEquals(Timestamp.valueOf("2024-05-12 00:00:00"), week.get(6).getScheduleDate());
		OpWorkNoInfo mine = null;
		// Picks this run's shift out of Monday's entries, which may also hold shifts from other
		// data.
		for (OpWorkNoInfo info : week.get(0).getOpWorkNoInfos()) {
			mine = info.getOpWorkNoId().equals(morning.getId()) ? info : mine;
		}
		// The ids come back without the trailing comma, and the names are joined with 、 in the
		// order the ids were given.
		assertEquals(a.getId() + "," + b.getId(), mine.getOpScheduleIds());
		assertEquals("甲" + tag + "、乙" + tag, mine.getOpScheduleNames());

		// Wednesday to Friday: two empty slots for Monday and Tuesday, then the three days
		List<OpWorkScheduleInfo> printed = schedules.printByDate(Timestamp.valueOf("2024-05-08 00:00:00"),
				Timestamp.valueOf("2024-05-10 00:00:00"));
		assertEquals(5, printed.size());
		// Index 1 is Tuesday's empty slot, and index 4 is Friday.
		assertNull(printed.get(1).getScheduleDate());
		assertEquals(Timestamp.valueOf("2024-05-10 00:00:00"), printed.get(4).getScheduleDate());
		// A null start date yields null rather than a list.
		assertNull(schedules.printByDate(null, monday));
	}
}
