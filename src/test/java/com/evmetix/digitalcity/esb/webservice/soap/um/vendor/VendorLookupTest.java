/*
 * Integration tests for lookup and statistics services, run under Spring. They cover role flags
 * derived from a user's roles, the district-street tree string, paged area statistics with totals
 * over every match, and paging of frequent words by type, owner and weight. Every fixture, of
 * whatever entity type, is saved through the words service, and nanoTime tags keep names unique.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DAStatisticsVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.RoleFlag;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;
import com.evmetix.kdum2.server.entities.vendor.FreqWords;

import java.util.Arrays;
import java.util.HashSet;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Common lookups (ISysCommonService), area statistics and frequent words. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class VendorLookupTest {

	/**
	 * Builds role flags and the district-street tree.
	 */
	@Resource(name = "SysCommomServiceImpl")
	private ISysCommonService sysCommon;

	/**
	 * Pages area rows and also returns totals over every matching area.
	 */
	@Resource(name = "VendorStatisticsServiceImpl")
	private IVendorStatisticsService statistics;

	/**
	 * Pages, reads and updates frequent words; its save also stores the other fixture entities.
	 */
	@Resource(name = "VDFreWordsServiceImpl")
	private IVDFreqWordsService words;

	@Test
	public void roleFlagsTreeAndStatisticsComeFromTheData() {
		String tag = "" + System.nanoTime();
		PmiUser user = new PmiUser();
		user.setRole_list(new HashSet<PmiRole>());
		// Two vd_ codes that map to flags and one code that maps to none. A flag is Integer 1 when
		// its role is present and null when absent.
		for (String code : new String[] { "vd_jdgzry", "vd_qfwzxld", "other" }) {
			PmiRole role = new PmiRole();
			role.setRole_code(code);
			assertTrue(words.save(role));
			user.getRole_list().add(role);
		}
		assertTrue(words.save(user));
		RoleFlag flag = sysCommon.getRoleFlag(user);
		assertEquals(Integer.valueOf(1), flag.getIs_jdgzry());
		assertEquals(Integer.valueOf(1), flag.getIs_qfwzxld());
		assertNull(flag.getIs_qgzry());
		// Only the codes that matched flags reach receive_code_list; the comparison uses sets, so
		// order is not checked.
		assertEquals(new HashSet<String>(Arrays.asList("vd_jdgzry", "vd_qfwzxld")), new HashSet<String>(flag.getReceive_code_list()));

		District d = new District();
		d.setName("D" + tag);
		d.setDb_status(10);
		assertTrue(words.save(d));
		for (int i = 1; i <= 2; i++) {
			Street s = new Street();
			s.setName("S" + i + tag);
			s.setDistrict(d);
			s.setDb_status(10);
			assertTrue(words.save(s));
		}
		// The district entry must hold exactly two leaf children named S1 and S2 in either order
		// ([12]); their ids are not checked ([^']*).
		String tree = sysCommon.getDSTree();
		assertTrue(tree, tree.matches(".*\\{id:'" + d.getId() + "',text:'D" + tag + "',children:\\[\\{id:'[^']*',text:'S[12]" + tag
				+ "',leaf:true\\},\\{id:'[^']*',text:'S[12]" + tag + "',leaf:true\\}\\]\\}.*"));

		// areas in use of the district: the page and the totals over all of them
		for (int booths : new int[] { 10, 6 }) {
			// Booth counts 10 and 6 give areas of 25 and 15 (40 in total), 16 booths and 5 + 3 = 8
			// unused, as asserted at 623 to 626.
			DredgeArea da = new DredgeArea();
			da.setDistrict(d);
			da.setArea_status(1);
			da.setDb_status(1);
			da.setArea(booths * 2.5f);
			da.setBooth_num(booths);
			da.setUnused_num(booths / 2);
			assertTrue(words.save(da));
		}
		DredgeQueryInfo q = new DredgeQueryInfo();
		q.setDistrict_id(d.getId());
		// Page 1 with size 1 returns a single row, while da_num and the other totals still cover
		// both areas.
		DAStatisticsVO<DredgeAreaInfo> vo = statistics.findDredgeInfoList(q, 1, 1);
		assertEquals(1, vo.getList().size());
		assertEquals("D" + tag, vo.getList().get(0).getDistrict_name());
		assertEquals(2, vo.getDa_num());
		assertEquals(40f, vo.getArea_num(), 0.001f);
		assertEquals(16, vo.getBt_num());
		assertEquals(8, vo.getUnuse_bt_num());
	}

	@Test
	public void publicWordsAreListedByWeightAndCanBeChanged() {
		String tag = "" + System.nanoTime();
		FreqWords[] list = new FreqWords[3];
		for (int i = 0; i < 3; i++) {
			list[i] = new FreqWords();
			list[i].setWord("w" + i + tag);
			list[i].setType(i == 2 ? 0 : 1);
			// Weights -10, -11 and -12. Only w2 is type 0 with no owner set, so it is left off the
			// page.
			list[i].setWeight(-10 - i);
			assertTrue(words.save(list[i]));
		}
		PmiUser user = new PmiUser();
		assertTrue(words.save(user));
		// public words (type 1) by weight; another user's own word (type 0) is not shown
		java.util.List<FreqWords> page = words.findByPage(user, 1, 2).getList();
		// Listed by ascending weight: w1 (-11) comes before w0 (-10).
		assertEquals("w1" + tag, page.get(0).getWord());
		assertEquals("w0" + tag, page.get(1).getWord());

		// At -99 the changed word sorts first, so a one-row page returns it.
		list[0].setWeight(-99);
		list[0].setWord("changed" + tag);
		assertTrue(words.updateWords(list[0]));
		FreqWords changed = words.getFreqWordsById(list[0].getId());
		assertEquals("changed" + tag, changed.getWord());
		assertEquals(-99, changed.getWeight());
		assertEquals("changed" + tag, words.findByPage(user, 1, 1).getList().get(0).getWord());
	}

	@Test
	public void aPrivateWordIsListedForItsOwner() {
		PmiUser owner = new PmiUser();
		assertTrue(words.save(owner));
		FreqWords mine = new FreqWords();
		mine.setWord("mine" + System.nanoTime());
		// The weight of -1000 puts the owner's word at the top of a one-row page.
		mine.setWeight(-1000);
		mine.setUser(owner);
		assertTrue(words.save(mine));
		assertEquals(mine.getWord(), words.findByPage(owner, 1, 1).getList().get(0).getWord());
	}

	@Test
	public void storedAreasAreCountedWhenAskedFor() {
		District d = new District();
		d.setName("D" + System.nanoTime());
		assertTrue(words.save(d));
		DredgeArea da = new DredgeArea();
		da.setDistrict(d);
		da.setArea_status(1);
		da.setDb_status(2);
		assertTrue(words.save(da));
		DredgeQueryInfo q = new DredgeQueryInfo();
		q.setDistrict_id(d.getId());
		// Asking with db_status 1 still counts an area stored with db_status 2.
		q.setDb_status(1);
		assertEquals(1, statistics.findDredgeInfoList(q, 1, 10).getDa_num());
	}
}
