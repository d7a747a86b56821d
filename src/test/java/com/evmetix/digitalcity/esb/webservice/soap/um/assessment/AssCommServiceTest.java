/*
 * Tests of the assessment configuration service comm, inherited from AssFixture. A type with a
 * small class and points is saved, read back through the getAssType tree, and used to check the
 * weight and point-limit validators. Both validators return an Object[] with a Boolean at index 0
 * and a message at index 1.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventSClassInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTypeInfo;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssPoints;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.ass.AssType;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import org.junit.Test;

/** Configuration of types, contents, classes and points, and the checks of weights and points (assCommService). */
public class AssCommServiceTest extends AssFixture {

	@Test
	public void configuredTreeIsListedAndContentWeightsStayWithinAHundred() {
		AssType type = new AssType();
		type.setType_name("类型" + u);
		type.setType_type(9);
		assertTrue(comm.saveAssType(type));
		assertFalse(comm.judgeAssTypeDouble("类型" + u, null));
		AssEventSmallClass s = sClass(type, 100, 40, 10, 5);
		for (int i = 1; i <= 2; i++) {
			AssPoints p = new AssPoints();
			p.setPoint_name("扣分项" + i + u);
			p.setPoints(i);
			p.setAssEventSClass(s);
			assertTrue(comm.saveAssPoints(p));
		}
		assertEquals(2, comm.getAssPointBySId(s.getId()).size());
		// getAssType returns every type, so the loop picks out the one saved here and reads down
		// from type to content to big class to small class.
		for (AssTypeInfo t : comm.getAssType()) {
			if (t.getId().equals(type.getId())) {
				AssEventSClassInfo read = t.getAssConList().get(0).getAssBList().get(0).getAssEventSClass().get(0);
				assertEquals(5, read.getPointUpper(), 0);
				assertEquals(2, read.getAssPointList().size());
			}
		}
		// Of a total weight of 100, the 40 passed to sClass is already taken, leaving 60: a weight
		// of 60 passes, and 61 fails with that remainder in the message.
		assertEquals(Boolean.TRUE, comm.valiAssConWeigth(type.getId(), 60)[0]);
		Object[] over = comm.valiAssConWeigth(type.getId(), 61);
		assertEquals(Boolean.FALSE, over[0]);
		assertEquals("设置权限值超标，剩余权限：60.0", over[1]);
	}

	@Test
	public void pointsOfATaskInADistrictStayWithinEachUpperLimit() {
		AssEventSmallClass s = sClass(type(2), 100, 0, 8, 5);
		PmiUser man = user("c" + u);
		AssTask t = task(s, 2100, 1, 0, man, man);
		District d = district("区" + u);
		// The small class allows 5 points and its big class 8; with nothing recorded yet, 5 points
		// pass.
		assertEquals(Boolean.TRUE, comm.valiAssPoint(s.getId(), t.getId(), 5, 5, d.getId())[0]);
		event(t, null, s, d, 4, 1, man);
		event(t, null, s, d, 3, 4, man); // voided by the group leader: not counted
		// Only the 4-point event counts: 4 + 2 = 6 exceeds 5, leaving 1.0, while 4 + 1 = 5 passes
		// below.
		Object[] small = comm.valiAssPoint(s.getId(), t.getId(), 5, 2, d.getId());
		assertEquals(Boolean.FALSE, small[0]);
		assertEquals("小类" + u + "扣分超出上限，剩余分数：1.0", small[1]);
		assertEquals(Boolean.TRUE, comm.valiAssPoint(s.getId(), t.getId(), 5, 1, d.getId())[0]);
		// n = 0 checks no limit, only that the classes exist
		assertEquals(Boolean.TRUE, comm.valiAssPoint(s.getId(), t.getId(), 0, 50, d.getId())[0]);
		// the big class (8) is checked next: another small class of it fills it
		AssEventSmallClass s2 = new AssEventSmallClass();
		s2.setSmallClass_name("小类二" + u);
		s2.setAssEventBigClass(s.getAssEventBigClass());
		assertTrue(comm.saveAssSClass(s2));
		// The big class now holds 4 + 3 = 7 of its 8; 2 more fits s2's own limit of 5 but not the
		// big class, leaving 1.0.
		event(t, null, s2, d, 3, 2, man);
		assertEquals("大类" + u + "扣分超出上限，剩余分数：1.0", comm.valiAssPoint(s2.getId(), t.getId(), 5, 2, d.getId())[1]);
		// another district counts apart; an unknown small class is refused
		assertEquals(Boolean.TRUE, comm.valiAssPoint(s.getId(), t.getId(), 5, 5, district("区二" + u).getId())[0]);
		// An id that names no small class fails with the not-found message.
		Object[] none = comm.valiAssPoint("无" + u, t.getId(), 5, 1, d.getId());
		assertEquals(Boolean.FALSE, none[0]);
		assertEquals("考评小类不存在或其大类、内容、类型不存在!", none[1]);
	}
}
