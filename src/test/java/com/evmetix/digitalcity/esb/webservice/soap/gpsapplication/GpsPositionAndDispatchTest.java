/*
 * Spring-run tests of device positions, dispatch orders and treaties against the shared database.
 * Devices and catalogue rows are stored through the generic saveObject of the basic service.
 * Positions go through the coordinate service together with an alarm record whose flags are all
 * zeroed. Each test keys its rows by a value built from the clock: a type code in the first test,
 * a product code in the second. Lookups by that value are expected to meet only rows written in
 * the same run.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;
import com.evmetix.kdum2.server.entities.gps.GpsAlarm_SEG;
import com.evmetix.kdum2.server.entities.gps.GpsDispatchOrder;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsEquipmentType;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeCoord;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Positions of the SEG devices (ICoordService), dispatch orders and treaties over JDBC, catalogue lookups, SEG product code. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GpsPositionAndDispatchTest {

	@Resource(name = "CoordServiceImpl")
	private ICoordService coords;
	@Resource(name = "gpsBasicService")
	private IGpsBasicService basic;
	@Resource(name = "GpsTreatyServiceImpl")
	private IGpsTreatyService treaties;
	@Resource(name = "GpsTreatyServiceImpl2")
	private IGpsTreatyService2 treaties2;
	@Resource(name = "GpsDispatchOrderServiceImpl2")
	private IGpsDispatchOrderService2 orders;
	@Resource(name = "SegGpsCommandServiceImpl")
	private ISegGpsCommandService seg;

	/**
	 * The gps id doubles as the name; the first test looks devices up by it.
	 */
	private GpsEquipment device(String gpsid, GpsEquipmentType type) {
		GpsEquipment e = new GpsEquipment();
		e.setGpsid(gpsid);
		e.setName(gpsid);
		e.setEquipmentType(type);
		assertTrue(basic.saveObject(e));
		return e;
	}

	/**
	 * Stores one position of e at instant at, with latitude lat, altitude 0 and azimuth 90.
	 */
	private void coord(GpsEquipment e, double lat, long at) throws Exception {
		GpsRealtimeCoord c = new GpsRealtimeCoord();
		c.setEquipment(e);
		c.setGpstime(new Timestamp(at));
		c.setComptertime(new Timestamp(at));
		c.setLatitude(lat);
		c.setAltitude(0.0);
		c.setAzimuth(90.0);
		GpsAlarm_SEG alarm = new GpsAlarm_SEG();
		// Each public setter whose name starts with setAram is called with byte 0, so every such
		// flag is set without naming it; invoke throws if one of them does not take a single byte.
		for (Method m : GpsAlarm_SEG.class.getMethods()) {
			if (m.getName().startsWith("setAram")) {
				m.invoke(alarm, (byte) 0);
			}
		}
		assertTrue(coords.saveGpsRealtimeCoord(c, alarm));
	}

	@Test
	public void lastPositionOfEachDeviceAndLookupsByTypeCode() throws Exception {
		String tag = "C" + System.nanoTime();
		GpsEquipmentType type = new GpsEquipmentType();
		type.setCode(tag);
		assertTrue(basic.saveObject(type));
		GpsEquipment a = device(tag + "a", type);
		GpsEquipment b = device(tag + "b", type);
		long now = System.currentTimeMillis();
		// 86400000 ms is one day, so a's older position lies two days back and 23.2 is its latest.
		coord(a, 23.1, now - 86400000L * 2);
		coord(a, 23.2, now);
		coord(b, 24.5, now);

		// Three comma-separated ids, one unknown: the result keeps one slot per id in order, with
		// latitudes 23.2 and 24.5 and null for the unknown id.
		List<GpsRealtimeCoord> last = coords.findGpsLastLocationByIds(tag + "a," + tag + "b," + tag + "none");
		assertEquals(3, last.size());
		assertEquals(23.2, last.get(0).getLatitude(), 1e-9);
		assertEquals(24.5, last.get(1).getLatitude(), 1e-9);
		assertNull(last.get(2));
		// With no time bounds, both of a's positions are returned, not just the latest.
		assertEquals(2, coords.findGpsLocationByTime(tag + "a", null, null, false).size());

		assertEquals(2, basic.findGpsEquipmentByTypeCode(tag).size());
		assertEquals(b.getId(), basic.findGpsEquipmentByGpsId(tag + "b").getId());
	}

	@Test
	public void newDispatchOrdersOfAProductAndTheirFlag() {
		// nanoTime % 100000 + 1000 changes from run to run, so the new orders for this product are
		// expected to be just the two saved below.
		int product = (int) (System.nanoTime() % 100000) + 1000;
		GpsTreaty treaty = new GpsTreaty();
		treaty.setCode("TR" + product);
		treaty.setCodeProduct(product);
		assertTrue(treaties.saveGpsTreaty(treaty));
		assertEquals(treaty.getId(), treaties2.findGpsTreaty(treaty).getId());
		GpsAlarmType alarm = new GpsAlarmType();
		alarm.setTypeName("AT" + product);
		assertTrue(basic.saveObject(alarm));
		// The send time has a non-zero time of day, so a value stored as a date alone would fail
		// the comparison further down.
		Timestamp sent = Timestamp.valueOf("2024-03-25 08:30:15");

		GpsDispatchOrder first = null;
		for (int i = 0; i < 2; i++) {
			GpsDispatchOrder o = new GpsDispatchOrder();
			o.setId(UUID.randomUUID().toString());
			o.setCode("99");
			o.setFlag(1);
			o.setTreaty(treaty);
			o.setAlarm_type(alarm);
			o.setSendtime(sent);
			assertTrue(orders.saveGpsDispatchOrder(o));
			// Keeps the first order saved; it is flagged and read again below.
			first = first == null ? o : first;
		}
		assertEquals(2, orders.findAllNewGpsDispatchOrder(product).size());
		assertEquals(treaty.getId(), orders.findAllNewGpsDispatchOrder(product).get(0).getTreaty().getId());

		first.setFlag(2);
		// Once its flag is 2, the order no longer counts as new for the product.
		orders.updateGpsDispatchOrderFlag(first);
		assertEquals(1, orders.findAllNewGpsDispatchOrder(product).size());
		// Looks the order up by its id, with the other filters null and -1.
		GpsDispatchOrder read = orders.findGpsDispatchOrderByDevice(first.getId(), null, null, null, -1);
		assertEquals(2, read.getFlag());
		// the send time keeps its time of day and the alarm type comes back
		assertEquals(sent.getTime(), read.getSendtime().getTime());
		assertEquals(alarm.getId(), read.getAlarm_type().getId());
		// an order with the same id again is refused
		assertFalse(orders.saveGpsDispatchOrder(first));

		// The SEG service is expected to report product code 2.
		assertEquals(2, seg.getCodeProduct());
	}
}
