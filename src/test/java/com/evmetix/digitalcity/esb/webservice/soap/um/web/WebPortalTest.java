/*
 * Spring JUnit 4 tests that run the portal's services against the application context and check
 * how each one saves, pages, filters, counts and logs in. Each test builds its rows through the
 * injected services, or through raw JDBC on the shared DataSource, and then reads them back
 * through the same services. A test tags its codes, names and emails with System.nanoTime, so the
 * filters in that test can only match the rows it made. The serial, view-count and login checks
 * depend on saving first, because each later call reads back what was written.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.Leader;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.Notice;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.Policy;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.SubordinateUnit;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.UmNews;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.dto.SearchResult;
import com.evmetix.kdum2.server.entities.web.WebAdmin;
import com.evmetix.kdum2.server.entities.web.WebBbsArticle;
import com.evmetix.kdum2.server.entities.web.WebIndexWordLink;
import com.evmetix.kdum2.server.entities.web.WebInstitutionLeader;
import com.evmetix.kdum2.server.entities.web.WebNotice;
import com.evmetix.kdum2.server.entities.web.WebPolicy;
import com.evmetix.kdum2.server.entities.web.WebServerMessage;
import com.evmetix.kdum2.server.entities.web.WebSubordinateUnit;
import com.evmetix.kdum2.server.entities.web.WebUMNews;
import com.evmetix.kdum2.server.entities.web.WebUser;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;
import javax.security.auth.login.LoginException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The public web portal's content, its site search, and its users and administrators. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class WebPortalTest {

	@Resource(name = "webNoticeService")
	private IWebNoticeService notices;
	@Resource(name = "webPolicyService")
	private IWebPolicyService policies;
	@Resource(name = "webUMNewsService")
	private IWebUMNewsService news;
	@Resource(name = "webServerMessageService")
	private IWebServerMessageService messages;
	@Resource(name = "webInstitutionLeaderService")
	private IWebInstitutionLeaderService leaders;
	@Resource(name = "webSubordinateUnitService")
	private IWebSubordinateUnitService units;
	@Resource(name = "webIndexLinkService")
	private IWebIndexLinkService links;
	@Resource(name = "webSearchService")
	private IWebSearchService search;
	@Resource(name = "webUserService")
	private IWebUserService users;
	@Resource(name = "webAdminService")
	private IWebAdminService admins;
	@Resource(name = "webBBsService")
	private IWebBBsService bbs;
	/**
	 * Used only by the forum test, which inserts rows that have a sticky flag directly.
	 */
	@Resource
	private DataSource dataSource;

	/**
	 * The two instants are one day apart, so that time bounds and newest-first ordering can tell
	 * notices apart.
	 */
	private static final Timestamp DAY1 = Timestamp.valueOf("2015-03-01 08:00:00");
	private static final Timestamp DAY2 = Timestamp.valueOf("2015-03-02 08:00:00");

	/**
	 * Builds an unsaved notice; the description is derived from the title, so searching for the
	 * tag only finds notices whose description is set on purpose.
	 */
	private static WebNotice notice(String code, String title, int serial, int status, Timestamp created) {
		WebNotice n = new WebNotice();
		n.setCode(code);
		n.setTitle(title);
		n.setDescript(title + " 正文");
		n.setSerial(serial);
		n.setDb_status(status);
		n.setCreate_time(created);
		return n;
	}

	/** a text one character longer than its column takes; a save of it fails */
	private static String tooLong(int column) {
		// A new char array is all '\0' and replace turns each one into 'x'; for column 4000 this
		// gives 4001 characters.
		return new String(new char[column + 1]).replace('\0', 'x');
	}

	@Test
	public void articlesArePagedFilteredAndCounted() {
		String tag = "N" + System.nanoTime();
		// Starting above the current maximum puts these notices at the top of the serial order,
		// which findByTop follows.
		int serial = notices.getMaxSerial() + 1;
		String first = notices.saveEntity(notice(tag + "a", "停水通知" + tag, serial, 0, DAY1));
		notices.saveEntity(notice(tag + "b", "停水通知" + tag, serial + 1, 0, DAY2));
		// Status -1 marks this notice as deleted, and it holds the highest serial, which lets the
		// top list show that deleted rows are skipped.
		notices.saveEntity(notice(tag + "c", "道路施工" + tag, serial + 2, -1, DAY2));
		// The maximum still counts the deleted notice, so the next serial never reuses its number.
		assertEquals(serial + 2, notices.getMaxSerial());

		// title and code as substrings, time bounds inclusive, newest first
		Notice q = new Notice();
		q.setTitle("停水通知" + tag);
		VO<WebNotice> page = notices.findByPage(q, 1, 10);
		assertEquals(2, page.getTotalRow());
		// Notice b was created the later day, so newest first puts it at index 0.
		assertEquals(tag + "b", page.getList().get(0).getCode());
		// Using one instant for both bounds still finds the notice created at exactly that
		// instant, so both bounds are inclusive.
		q.setStartTime(DAY1);
		q.setEndTime(DAY1);
		page = notices.findByPage(q, 1, 10);
		assertEquals(1, page.getTotalRow());
		assertEquals(first, page.getList().get(0).getId());
		q = new Notice();
		q.setCode(tag);
		// The paged list matches the code tag on all three rows, including the deleted one.
		assertEquals(3, notices.findByPage(q, 1, 10).getTotalRow());
		// the public list hides deleted notices; top lists follow the serial
		assertEquals(tag + "b", notices.findByTop(1).get(0).getCode());
		// A count of zero yields null, not an empty list.
		assertNull(notices.findByTop(0));

		// read counts arrive as "id|count"; malformed entries are skipped
		assertTrue(notices.updateViewCount(Arrays.asList(first + "|7", "|3", "no bar")));
		assertEquals(Integer.valueOf(7), notices.getEntity(first).getReadCount());
		assertFalse(notices.updateViewCount(Collections.<String>emptyList()));

		// policies and news are filtered by their type as well
		for (int type = 1; type <= 2; type++) {
			WebPolicy p = new WebPolicy();
			p.setCode(tag);
			p.setTitle("条例" + type);
			p.setType(type);
			p.setSerial(type);
			policies.saveEntity(p);
			WebUMNews n = new WebUMNews();
			n.setCode(tag);
			n.setTitle("动态" + type);
			n.setType(type);
			n.setSerial(type);
			news.saveEntity(n);
		}
		Policy pq = new Policy();
		pq.setCode(tag);
		pq.setType(2);
		assertEquals("条例2", policies.findByPage(pq, 1, 10).getList().get(0).getTitle());
		// A null type drops the type filter, so both policies match.
		pq.setType(null);
		assertEquals(2, policies.findByPage(pq, 1, 10).getTotalRow());
		// A null type gives a null top list rather than every type.
		assertNull(policies.findByTop(null, 5));
		UmNews nq = new UmNews();
		nq.setCode(tag);
		nq.setType(1);
		assertEquals("动态1", news.findByPage(nq, 1, 10).getList().get(0).getTitle());
		// news that is not saved gets no id; a count for an unknown news item is not stored
		WebUMNews unsaved = new WebUMNews();
		// The description overruns its column, so the save fails and returns null in place of an
		// id.
		unsaved.setDescript(tooLong(4000));
		assertNull(news.saveEntity(unsaved));
		// Prefixing the id with "x" matches no row, so nothing is stored and the call returns
		// false.
		assertFalse(news.updateViewCount(Collections.singletonList("x" + tag + "|3")));

		// an update copies the editable fields onto the stored row and stamps its time
		WebNotice edit = notices.getEntity(first);
		edit.setTitle("已改" + tag);
		notices.updateEntity(edit);
		assertEquals("已改" + tag, notices.getEntity(first).getTitle());
		assertNotNull(notices.getEntity(first).getModify_time());
	}

	@Test
	public void siteSearchFindsEveryKindOfArticle() {
		String tag = "S" + System.nanoTime();
		// This notice's description comes from its title and does not contain the tag, so the
		// search must skip it.
		notices.saveEntity(notice("T1", "通知", 1, 0, DAY1));
		WebNotice n = notice("T2", "通知", 1, 0, DAY1);
		n.setDescript("关于" + tag + "的通知");
		notices.saveEntity(n);
		WebServerMessage m = new WebServerMessage();
		m.setCode("M1");
		m.setTitle("办事指南");
		m.setDescript("办理" + tag + "须知");
		m.setCreate_time(DAY2);
		messages.saveEntity(m);
		// The deleted message contains the tag as its whole text but must not be found.
		WebServerMessage gone = new WebServerMessage();
		gone.setDescript(tag);
		gone.setDb_status(-1);
		messages.saveEntity(gone);

		VO<SearchResult> found = search.findByPage(tag, 1, 10);
		assertEquals(2, found.getTotalRow());
		// The notice comes first and the message second; the type number tells the two kinds of
		// article apart.
		SearchResult r = found.getList().get(1);
		assertEquals(5, r.getType());
		assertEquals("办事指南", r.getTitle());
		// The note carries the article's code, and the last-modified time carries its creation
		// time.
		assertEquals("M1", r.getNote());
		assertEquals(DAY2, r.getLast_modify_time());
		assertEquals(2, found.getList().get(0).getType());
		// A blank keyword returns no result object at all. A keyword that matches nothing returns
		// a result whose list is null.
		assertNull(search.findByPage(" ", 1, 10));
		assertNull(search.findByPage("x" + tag, 1, 10).getList());
	}

	@Test
	public void leadersUnitsAndIndexLinks() throws InterruptedException {
		String tag = "L" + System.nanoTime();
		WebInstitutionLeader leader = new WebInstitutionLeader();
		leader.setCode(tag);
		leader.setName("张三");
		leader.setDb_status(1);
		// The picture name is the new id plus the extension of the file name given.
		String id = leaders.saveEntity(leader, "photo.jpg");
		assertEquals(id + ".jpg", leaders.getEntity(id).getPic());
		Leader lq = new Leader();
		lq.setCode(tag);
		lq.setName("张三");
		assertEquals(1, leaders.findByPage(lq, 1, 10).getTotalRow());
		// A partial leader name finds nothing, whereas unit names below match on a shared part.
		lq.setName("张");
		assertEquals(0, leaders.findByPage(lq, 1, 10).getTotalRow());
		// a leader whose duties overrun their column is not saved, and no id is handed back
		leader.setManagement(tooLong(4000));
		// The duties overrun their column even though no file name is passed.
		assertNull(leaders.saveEntity(leader, null));

		for (String name : new String[] { "一大队", "二大队" }) {
			WebSubordinateUnit unit = new WebSubordinateUnit();
			unit.setCode(tag);
			unit.setName(name);
			units.saveEntity(unit);
		}
		SubordinateUnit uq = new SubordinateUnit();
		uq.setCode(tag);
		uq.setName("大队");
		// The shared part of the two unit names finds both units.
		assertEquals(2, units.findByPage(uq, 1, 10).getTotalRow());

		// the index page shows only the latest batch of word links
		WebIndexWordLink old = new WebIndexWordLink();
		links.bulkSaveIndexWordLink(Collections.singletonList(old));
		// The pause gives the second batch a later save time than the first, so the batches cannot
		// tie as the latest.
		Thread.sleep(5);
		WebIndexWordLink a = new WebIndexWordLink(), b = new WebIndexWordLink();
		links.bulkSaveIndexWordLink(Arrays.asList(a, b));
		List<WebIndexWordLink> shown = links.getWebinIndexWordLinks();
		assertEquals(2, shown.size());
		// The ids are compared as sets because the order of the two links is not fixed.
		assertEquals(new HashSet<String>(Arrays.asList(a.getId(), b.getId())),
				new HashSet<String>(Arrays.asList(shown.get(0).getId(), shown.get(1).getId())));
	}

	@Test
	public void serverMessagesAndUnitsCountViewsAndNumberUnits() {
		// The unit gets a serial above both maxima and the message gets one 10 higher still. If
		// the units' maximum counted messages, it would come back as serial + 10.
		int serial = Math.max(units.getMaxSerial(), messages.getMaxSerial()) + 10;
		WebSubordinateUnit unit = new WebSubordinateUnit();
		unit.setSerial(serial);
		String unitId = units.saveEntity(unit);
		WebServerMessage message = new WebServerMessage();
		message.setSerial(serial + 10);
		String messageId = messages.saveEntity(message);
		// the units' next serial follows the units alone
		assertEquals(serial, units.getMaxSerial());

		// Units and messages take view counts in the same "id|count" form as notices.
		assertTrue(units.updateViewCount(Collections.singletonList(unitId + "|4")));
		assertEquals(Integer.valueOf(4), units.getEntity(unitId).getReadCount());
		assertTrue(messages.updateViewCount(Collections.singletonList(messageId + "|5")));
		assertEquals(Integer.valueOf(5), messages.getEntity(messageId).getReadCount());
	}

	@Test
	public void usersAndAdministratorsLogIn() throws Exception {
		String tag = "u" + System.nanoTime();
		WebUser user = new WebUser();
		user.setEmail(tag + "@example.org");
		user.setLoginName(tag);
		String userId = users.saveEntity(user);
		assertEquals(userId, users.getByEmail(tag + "@example.org").getId());
		// An empty email finds no user.
		assertNull(users.getByEmail(""));
		WebUser unsaved = new WebUser();
		unsaved.setLoginName(tooLong(255));
		// A 256-character login name overruns the column, so the save fails and returns null.
		assertNull(users.saveEntity(unsaved));

		WebAdmin admin = new WebAdmin();
		admin.setEmail(tag + "@admin.org");
		admin.setPassword("pw");
		admin.setState(1);
		// saveAdmin sets the id on the object passed in, which the next assertion compares
		// against.
		admins.saveAdmin(admin);
		WebAdmin in = admins.login(tag + "@admin.org", "pw");
		assertEquals(admin.getId(), in.getId());
		try {
			admins.login(tag + "@admin.org", "wrong");
			fail();
		} catch (LoginException e) {
			// A wrong password raises LoginException with this fixed message.
			assertEquals("用户名不存在或密码错误", e.getMessage());
		}
		// a stopped account may not log in
		in.setState(0);
		// The stopped state has to be written through updateAdmin before login sees it.
		admins.updateAdmin(in);
		try {
			admins.login(tag + "@admin.org", "pw");
			fail();
		} catch (LoginException e) {
			assertEquals("该账号已停用请与管理员联系", e.getMessage());
		}
	}

	@Test
	public void forumPagesListTheArticlesThatAreNotSticky() {
		String tag = "B" + System.nanoTime();
		// The rows are inserted straight into the table so that the sticky flag can be set. Only
		// the row with sticky 0 should come back.
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("insert into web_t_bbs_article (id, tagcode, status, sticky, readcount, replycount) values (?, ?, 0, 0, 0, 0)",
				tag + "a", tag);
		jdbc.update("insert into web_t_bbs_article (id, tagcode, status, sticky, readcount, replycount) values (?, ?, 0, 1, 0, 0)",
				tag + "s", tag);
		List<WebBbsArticle> page = bbs.findTimeOrderByPage(tag, 1, 10).getList();
		assertEquals(1, page.size());
		assertEquals(tag + "a", page.get(0).getId());
	}
}
