/*
 * Checks the shared persistence rules through two service beans from the context: paging by SQL
 * and by HQL, marking and removing rows, refusing a table name with extra words, and the
 * conversion helpers. Rows are saved with db_status 10, so marking one as deleted (-1) shows up as
 * a change.
 */
package com.evmetix.digitalcity.esb.webservice.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsBusinessService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.IRescommonService;
import com.evmetix.kdum2.server.entities.geo.District;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.aop.framework.Advised;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The rules of DBPersistenceImpl that every service rests on, through beans as the context wires them:
 * gpsBusinessService (a direct subclass) and RescommonService (through AdvCommonServiceImpl). Table GEO_T_DISTRICT.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class DBPersistenceImplTest {

	@Resource(name = "gpsBusinessService")
	private IGpsBusinessService persistence;

	@Resource(name = "RescommonService")
	private IRescommonService common;

	/**
	 * Saves a district whose code and name are both the given code; the save must report success.
	 */
	private District district(String code) {
		District d = new District();
		d.setCode(code);
		d.setName(code);
		d.setDb_status(10);
		assertTrue(persistence.saveObject(d));
		return d;
	}

	@Test
	public void pagingCountsRowsAndClampsThePage() {
		// Five codes, PG1 to PG5, all matched by the like pattern below.
		for (int i = 1; i <= 5; i++) {
			district("PG" + i);
		}
		Object[] params = new Object[] { "PG%" };
		// Page 9 of size 2 over 5 rows: 3 pages (5/2 rounded up), the page is cut back to 3, and
		// that page holds only PG5. Each row is an Object[] of the selected columns, with code at
		// index 1.
		VO<Object> vo = common.findBySQLPage("id,code", "geo_t_district where code like ?", "order by code", params, 9, 2);
		assertEquals(5, vo.getTotalRow());
		assertEquals(3, vo.getTotalPage());
		assertEquals(3, vo.getPage());
		assertEquals("PG5", ((Object[]) vo.getList().get(0))[1]);
		assertEquals(1, vo.getList().size());

		// A page below 1 becomes page 1, which holds the first two rows.
		vo = common.findBySQLPage("id,code", "geo_t_district where code like ?", "order by code", params, 0, 2);
		assertEquals(1, vo.getPage());
		assertEquals(2, vo.getList().size());

		// The HQL variant returns entities: page 2 of size 2 holds the third and fourth codes.
		vo = common.findByHQLPage(District.class, "code like ?", params, "order by code", 2, 2);
		assertEquals(5, vo.getTotalRow());
		List<Object> list = vo.getList();
		assertEquals("PG3", ((District) list.get(0)).getCode());
		assertEquals("PG4", ((District) list.get(1)).getCode());

		// With no rows there are 0 pages, yet the page reported is 1 and the list is empty rather
		// than null.
		vo = common.findBySQLPage("id", "geo_t_district where code = ?", null, new Object[] { "NONE" }, 4, 10);
		assertEquals(0, vo.getTotalPage());
		assertEquals(1, vo.getPage());
		assertTrue(vo.getList().isEmpty());
	}

	@Test
	public void deleteObjectMarksOrRemoves() {
		District d = district("DEL1");
		Object[] id = new Object[] { d.getId() };
		// false marks the row with db_status -1 and keeps it; true then deletes it, so the unique
		// lookup returns null.
		assertTrue(persistence.deleteObject(d, false));
		assertEquals(-1, ((Number) common.findBySQLUnique("db_status", "geo_t_district where id = ?", id)).intValue());
		assertTrue(persistence.deleteObject(d, true));
		assertNull(common.findBySQLUnique("id", "geo_t_district where id = ?", id));
	}

	@Test
	public void deleteBySqlTakesOneTableName() {
		District d = district("DEL2");
		Object[] id = new Object[] { d.getId() };
		// a table name followed by a second word is not one table name
		assertFalse(common.deleteBySql("geo_t_district d", new String[] { d.getId() }, false));
		// The refused call leaves the row untouched at status 10.
		assertEquals(10, ((Number) common.findBySQLUnique("db_status", "geo_t_district where id = ?", id)).intValue());
		assertTrue(common.deleteBySql("geo_t_district", new String[] { d.getId() }, false));
		assertEquals(-1, ((Number) common.findBySQLUnique("db_status", "geo_t_district where id = ?", id)).intValue());
	}

	@Test
	public void conversions() throws Exception {
		// The bean is a Spring AOP proxy; its target is unwrapped so the conversion helpers are
		// called on the implementation itself.
		DBPersistenceImpl p = (DBPersistenceImpl) ((Advised) persistence).getTargetSource().getTarget();
		// Numbers of different Number types convert, and null converts to 0.
		assertEquals(7, p.toint(new BigDecimal("7")));
		assertEquals(3, p.toint(Long.valueOf(3)));
		assertEquals(0, p.toint(null));
		assertEquals(1.5d, p.todouble(Double.valueOf(1.5)), 0d);
		assertEquals(0d, p.todouble(null), 0d);
		Timestamp t = Timestamp.valueOf("2015-03-04 05:06:07");
		// The same instant is accepted as text and as a java.util.Date, while null stays null.
		assertEquals(t, p.toTimestamp("2015-03-04 05:06:07"));
		assertEquals(t, p.toTimestamp(new java.util.Date(t.getTime())));
		assertNull(p.toTimestamp(null));
	}
}
