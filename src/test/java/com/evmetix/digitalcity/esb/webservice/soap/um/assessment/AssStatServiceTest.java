/*
 * Checks the scores that assStatService builds from events saved through the fixture. The first
 * test scores one big class in one district on the dark and bright tables, the summary and the
 * district detail. The second saves a weight set, then reads a new district's weighted row before
 * and after one more approved event, so only the change that event causes is asserted.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssContentInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssStatResult;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.ass.AssStatWeight;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Scores (assStatService): a big class scores its upper limit less the approved points (status 2 or
 * 3) in a district; the statistics weigh the kinds of checks. 越秀区 fills the first column.
 */
public class AssStatServiceTest extends AssFixture {

	@Resource(name = "assStatService")
	private IAssStatisticsService stat;

	/**
	 * Searches the rows in order for the content id and returns null when none matches, so a
	 * missing row surfaces as a NullPointerException at the caller.
	 */
	private static AssContentInfo content(List<AssContentInfo> list, String id) {
		for (AssContentInfo c : list) {
			if (id.equals(c.getId())) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void darkAndBrightTablesScoreEachBigClassPerDistrict() {
		PmiUser man = user("s" + u);
		District yuexiu = district("越秀区");
		// Content upper 30 with weight 50, big class upper 10, small class upper 5; type 2 serves
		// as the dark check here, and type 1 as the bright one in the next test.
		AssEventSmallClass s = sClass(type(2), 30, 50, 10, 5);
		String conId = s.getAssEventBigClass().getAssContent().getId();
		AssTask t = task(s, 2105, 1, 0, man, man);
		AssGroup g = group(man, man, yuexiu);
		event(t, g, s, yuexiu, 2, 2, man);
		event(t, g, s, yuexiu, 1.5, 3, man);
		event(t, g, s, yuexiu, 4, 1, man); // not approved yet

		// Only the two approved events count, so the first district column gets 10 − (2 + 1.5) =
		// 6.5; the 4-point event of status 1 is left out.
		List<AssContentInfo> dark = stat.getAssDarkStatInfoById(t.getId());
		AssContentInfo con = content(dark, conId);
		assertEquals("内容" + u + "(30分)", con.getContent_name());
		assertEquals(6.5, con.getAssBList().get(0).getPoint_1(), 0);
		// The big class list puts a subtotal row after the class, and the table ends with a grand
		// total row.
		assertEquals("小  计", con.getAssBList().get(1).getBigClass_name());
		assertEquals("合计总分(1000分)", dark.get(dark.size() - 1).getContent_name());
		// Dark scoring also stores the per-district big class score in TEMP_ASS_ITEM_POINTS.
		assertEquals(6.5, jdbc().queryForObject("select points from TEMP_ASS_ITEM_POINTS where disid = ? and bclassid = ?",
				Double.class, yuexiu.getId(), s.getAssEventBigClass().getId()), 0);

		AssStatResult bright = stat.getAssBrightStatInfoById(t.getId());
		assertEquals(6.5, content(bright.getAssStartList(), conId).getPoint_1(), 0);
		// The end list weighs the content by its weight of 50: 6.5 × 50% = 3.25.
		for (AssContentInfo c : bright.getAssEndList()) {
			if (c.getContent_name().equals("内容" + u + "(30.0分)占50%)")) {
				assertEquals(3.25, c.getPoint_1(), 0);
			}
		}
		assertEquals(1, content(stat.getAssDarkSummaryById(t.getId()), conId).getRank_num_1());
		// The district detail lists the two approved events and leaves out the third.
		for (DistrictInfo di : stat.getDackDetailStatById(t.getId())) {
			if (di.getId().equals(yuexiu.getId())) {
				assertEquals(2, di.getEventList().size());
			}
		}
	}

	@Test
	public void statisticsWeighTheMonthlyDarkAndHalfYearlyChecks() {
		// Weights in percent: monthly dark 40, first half-year bright 10, investigation 20; the
		// set is saved, renamed and read back by id.
		AssStatWeight w = new AssStatWeight();
		w.setStatName("权重" + u);
		w.setMouth_dark_weight(40);
		w.setByear_bright1_6_weight(10);
		w.setMan_1_6_Investigation_weight(20);
		assertTrue(stat.saveAssStat(w));
		w.setStatName("综合" + u);
		assertTrue(stat.updAssStat(w));
		assertEquals("综合" + u, stat.getAssStatById(w.getId()).getStatName());

		PmiUser man = user("w" + u);
		District d = district("区" + u);
		AssEventSmallClass dark = sClass(type(2), 30, 0, 10, 5);
		AssTask darkTask = task(dark, 2106, 7, 0, man, man);
		AssEventSmallClass bright = sClass(type(1), 30, 0, 8, 5);
		// A half-year task with one approved 3-point event makes the first half score 8 − 3 = 5,
		// while the second half, which has no task, scores 0.
		event(task(bright, 2106, 0, 1, man, man), null, bright, d, 3, 2, man);
		AssStatResult q = new AssStatResult();
		q.setId(w.getId());
		q.setYear(2106);
		q.setMouth(7);
		AssStatResult before = row(stat.getAssStatOnPage(q, 1, 10).getList(), d);
		assertEquals(5, before.getByear_bright1_6_point(), 0);
		assertEquals(0, before.getByear_bright7_12_point(), 0);
		event(darkTask, null, dark, d, 2, 3, man);
		AssStatResult after = row(stat.getAssStatOnPage(q, 1, 10).getList(), d);
		// The 2-point dark event lowers the monthly dark score by 2 and the total by 2 × 40% =
		// 0.8.
		assertEquals(before.getMouth_dark_point() - 2, after.getMouth_dark_point(), 1e-9);
		assertEquals(before.getStat_point() - 0.8, after.getStat_point(), 1e-9);
		assertTrue(stat.getAssStatToGis(w.getId(), 2106, 7).contains(d.getId()));
	}

	private static AssStatResult row(List<AssStatResult> rows, District d) {
		for (AssStatResult r : rows) {
			if (r.getDistrict().getId().equals(d.getId())) {
				return r;
			}
		}
		return null;
	}
}
