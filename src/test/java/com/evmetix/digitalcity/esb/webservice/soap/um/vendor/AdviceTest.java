/*
 * Checks the services that take public questions and area votes as XML strings, answer with a
 * reply holding retCode 0 or 1, and store the rows. The handling service then audits a question,
 * and the statistics service counts questions per zone and month and votes per area. Zone and area
 * names carry System.nanoTime, so every count covers only this test's rows.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.AdviceInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PublicAdviceInfo;
import com.evmetix.kdum2.server.entities.comment.PublicAdvice;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.Advice;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Public advice from the exchange platform (XML), its handling, and the statistics over it. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class AdviceTest {

	@Resource(name = "PublicAdviceServiceImpl")
	private IPublicAdviceService publicAdviceService;

	@Resource(name = "AdviceServiceImpl")
	private IAdviceService adviceService;

	@Resource(name = "VendorStatisticsServiceImpl")
	private IVendorStatisticsService statisticsService;

	@Resource(name = "VDFreWordsServiceImpl")
	private IVendorCommonService common;

	/**
	 * Substrings looked for in the XML replies.
	 */
	private static final String OK = "<retCode>0</retCode>", FAILED = "<retCode>1</retCode>";

	@Test
	public void submittedQuestionsAreStoredHandledAndCountedPerZoneAndMonth() {
		String zone = "Z" + System.nanoTime();
		// Two questions go into the same zone with question type 08.
		for (int i = 1; i <= 2; i++) {
			assertTrue(publicAdviceService.submitQuestionInfo("<info><title>t" + i + "</title><zone>" + zone
					+ "</zone><questionType>08</questionType><content>stalls on the pavement</content></info>").contains(OK));
		}
		// An empty submission is answered with retCode 1.
		assertTrue(publicAdviceService.submitQuestionInfo("").contains(FAILED));

		PublicAdvice query = new PublicAdvice();
		query.setZone(zone);
		List<PublicAdvice> list = publicAdviceService.findPublicAdviceList(query, 1, 10).getList();
		assertEquals(2, list.size());
		// A new question starts with answer status "D" and an accept time.
		assertEquals("D", list.get(0).getAnswerStatus());
		assertNotNull(list.get(0).getAcceptTime());

		PmiUser officer = new PmiUser();
		officer.setUser_name("officer");
		assertTrue(common.save(officer));
		PublicAdvice answer = new PublicAdvice();
		// Only id, status and answer are set; handling records the officer's user name as audit
		// user and stamps an audit time.
		answer.setId(list.get(0).getId());
		answer.setAnswerStatus("B");
		answer.setAnswerInfo("removed");
		publicAdviceService.handlePublicAdvice(answer, officer);
		PublicAdvice handled = publicAdviceService.findPublicAdviceById(answer.getId());
		assertEquals("officer", handled.getAuditUser());
		assertNotNull(handled.getAuditTime());

		// two questions, one answered in time: the other one is open, 50% handled, grade 3
		String year = new SimpleDateFormat("yyyy").format(new Date());
		List<PublicAdviceInfo> stats = statisticsService.showPublicAdviceList(zone, year, 1, 10).getList();
		assertEquals(1, stats.size());
		assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), stats.get(0).getYear_month());
		assertEquals(Integer.valueOf(2), stats.get(0).getAdvice_num());
		assertEquals(Integer.valueOf(1), stats.get(0).getReply_ontime_num());
		assertEquals("50.0%", stats.get(0).getProcess_rate());
		assertEquals(Integer.valueOf(3), stats.get(0).getEvaluate());
		// Another year yields no rows.
		assertEquals(0, statisticsService.showPublicAdviceList(zone, "1999", 1, 10).getList().size());
	}

	@Test
	public void votesOnAPublishedAreaAreStoredAndCounted() {
		DredgeArea da = new DredgeArea();
		da.setName("area-" + System.nanoTime());
		assertTrue(common.save(da));
		// Votes 0, 0, 1, 2 give 2 agree, 1 disagree and 1 other.
		int[] votes = { 0, 0, 1, 2 };
		for (int vote : votes) {
			// lssdqId carries the area id; the reply is passed as the assertion message so a
			// failure shows it.
			String reply = adviceService.gsyj("<gsyj><lssdqId>" + da.getId() + "</lssdqId><name>Wang</name>"
					+ "<phone>138</phone><advice>fine</advice><vote>" + vote + "</vote></gsyj>");
			assertTrue(reply, reply.contains(OK));
		}
		List<Advice> list = adviceService.findAdviceByDAId(da.getId(), 1, 10).getList();
		assertEquals(4, list.size());
		assertEquals("Wang", list.get(0).getName());
		// 0 agrees, 1 disagrees, anything else is other
		AdviceInfo info = adviceService.adviceFeedbackInfo(da.getId());
		assertEquals(Integer.valueOf(4), info.getTotal_num());
		assertEquals(Integer.valueOf(2), info.getAgree_num());
		assertEquals(Integer.valueOf(1), info.getDisagree_num());
		assertEquals(Integer.valueOf(1), info.getOther_num());
		assertEquals(4, statisticsService.findAdviceByDAId(da.getId(), 1, 10).getList().size());
	}

	@Test
	public void advicesArePagedByArea() {
		DredgeArea da = new DredgeArea();
		da.setName("paged-" + System.nanoTime());
		assertTrue(common.save(da));
		// Three votes; page 2 with 2 rows per page holds only the third, in both services.
		for (int i = 0; i < 3; i++) {
			assertTrue(adviceService.gsyj("<gsyj><lssdqId>" + da.getId() + "</lssdqId><vote>0</vote></gsyj>").contains(OK));
		}
		assertEquals(1, adviceService.findAdviceByDAId(da.getId(), 2, 2).getList().size());
		assertEquals(1, statisticsService.findAdviceByDAId(da.getId(), 2, 2).getList().size());
	}
}
