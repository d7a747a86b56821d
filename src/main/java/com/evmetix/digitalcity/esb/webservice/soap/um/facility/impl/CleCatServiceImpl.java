/*
 * Serves sanitation work vehicles (CleWorkCar rows in gps_t_car) through the ICleCatService
 * interface. The paged search appends optional filters and their matching positional parameters,
 * then hands them to the inherited findBySQLPage. Each resulting row is mapped to a vehicle
 * through GpsCarBean. The full list reuses that search as one unbounded page. Saves and updates go
 * to the base class, and deletion only marks rows. The two dropdown builders put a "全部" entry with
 * no id at the top.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsCarBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.facility.ICleCatService;
import com.evmetix.kdum2.server.entities.sanitationfacility.ClePerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("CleCatServiceImpl")
public class CleCatServiceImpl extends FacCommonServiceImpl implements
		ICleCatService {

	private List<Object> params;

	/**
	 * 删除卫生环卫车辆信息
	 */
	public boolean delCleWorkCat(String id) {
		// A null id returns false without touching the session.
		try {
			if (id == null) {
				return false;
			}
			
			// This is a soft delete: db_status is set to -1 and the row stays in the table. The
			// statement is native SQL, so it runs through createSQLQuery.
			String hql = "update gps_t_car t set db_status = -1 where t.id = ?";
			
			Query query = getSession().createSQLQuery(hql);
			query.setParameter(0, id);
			query.executeUpdate();
			
			// Flushing pushes the update to the database before true is returned.
			getSession().flush();
			
			return true;
			
		} catch (Exception e) {
			// Any failure is printed and reported to the caller as false.
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 获取卫生环卫车辆信息列表信息
	 */
	public List<CleWorkCar> getCleWorkCatList(CleWorkCar cleCat) {
		// With onLineType -1 the online filter is skipped, since only 0 or 1 add it, and a null
		// userid skips the district filter. Page 1 with size Integer.MAX_VALUE returns every
		// match; when nothing matches, the list is null.
		return getCleWorkCatOnPage(cleCat, -1, null, 1, Integer.MAX_VALUE).getList();
	}

	/**
	 * 根据条件在页面获取车辆信息
	 */
	public PageVO<CleWorkCar> getCleWorkCatOnPage(CleWorkCar cleCat,
			int onLineType, String userid, int page, int pageSize) {
		PageVO<CleWorkCar> vo = new PageVO<CleWorkCar>(page, pageSize);

		List<CleWorkCar> list = null;
		List<Object[]> objList = new ArrayList<Object[]>();

		StringBuffer columns = new StringBuffer();
		// The column list comes from GpsCarBean so that its order matches what
		// GpsCarBean.getGpsCarBean reads from each row.
		columns.append(GpsCarBean.getGpsCarColumnSqlString());

		// Holds the FROM clause as well as the WHERE clause. "1 = 1" lets every later filter start
		// with "and", and only cars with car_state 1 are included.
		StringBuffer where = new StringBuffer();
		where.append(" gps_t_car t ");
		where.append(" left join fac_t_cle_unit u ");
		where.append(" on t.car_department_unit_id = u.unit_id ");
		where.append(" left join yn_t_enterprise e ");
		where.append(" on t.enterprise_id = e.id ");
		where.append(" left join gps_t_person p ");
		where.append(" on t.driver_id = p.id ");
		where.append(" where 1 = 1 ");
		where.append("  and t.car_state = 1 ");

		// Parameters must be added in the same order as their "?" placeholders are appended.
		List<Object> params = new ArrayList<Object>();

		where.append(" and t.dtype = '" + CleWorkCar.class.getSimpleName()
				+ "'");

		// When cleCat is null, no optional filter applies, not even the userid district filter.
		if (cleCat != null) {
			if (!StringUtils.isInvalid(cleCat.getCarNo())) {
				where.append(" and t.car_No like ? ");
				// Both wildcards give a substring match: carNo "A12" matches "XA123".
				params.add("%" + cleCat.getCarNo() + "%");
			}
			if (cleCat.getCar_use_type() != null) {
				where.append(" and t.car_use_type = ? ");
				params.add(cleCat.getCar_use_type());
			}
			if (userid != null && userid.length() > 0) {
				where.append("  and u.district_id in (select puser.district_id from pmi_t_user puser where puser.id = ? )  ");
				params.add(userid);
			}
			// A car_type of 0 means any type.
			if (cleCat.getCar_type() != 0) {
				where.append(" and t.car_type = ? ");
				params.add(cleCat.getCar_type());
			}
			if (!StringUtils.isInvalid(cleCat.getSimid())) {
				where.append(" and t.simid like ? ");
				params.add("%" + cleCat.getSimid() + "%");
			}
			if (!StringUtils.isInvalid(cleCat.getVinNo())) {
				where.append(" and t.vinno like ? ");
				params.add("%" + cleCat.getVinNo() + "%");
			}
			if (onLineType == 1 || onLineType == 0) {
				where.append(" and t.doonline = ? ");
				params.add(onLineType);
			}
			if (cleCat.getCleUnit() != null && cleCat.getCleUnit().getUnit_id() != null
					&& cleCat.getCleUnit().getUnit_id().trim().length() > 0) {//加上车辆的单位ID
				where.append(" and t.car_department_unit_id = ? ");
				params.add(cleCat.getCleUnit().getUnit_id());
			}
		}

		String orderby = " order by t.order_num, t.car_no asc ";

		try {
			objList = super.findBySQLPage(params.toArray(), columns.toString(),
					where.toString(), orderby, vo);
			System.out.println(">>" + where.toString());

			// With no rows, list stays null, so callers get a null list rather than an empty one.
			if (objList != null && objList.size() != 0) {
				list = new ArrayList<CleWorkCar>();
				for (Object[] o : objList) {
					GpsCarBean bean = GpsCarBean.getGpsCarBean(o);
					list.add(bean.getCleWorkCar());
				}
			}
			vo.setList(list);
		} catch (Exception e) {
			// After an exception the error is printed and the page object is still returned,
			// without a list being set.
			e.printStackTrace();
		}
		return vo;
	}

	/**
	 * 保存卫生环卫车辆信息
	 */
	public boolean saveCleWorkCat(CleWorkCar cleCat) {
		if (cleCat != null) {
			return super.save(cleCat);
		}
		return false;
	}

	/**
	 * 获取要修改的卫生环卫车辆信息
	 */
	public CleWorkCar selCleWorkCatById(String id) {
		
		StringBuffer sql = new StringBuffer();
		sql.append(GpsCarBean.getGpsCarFullSqlString());

		// A null or blank id adds no id condition. The query then covers every row of the full
		// SQL, and the check below turns that into a result only if exactly one row comes back.
		boolean hasId = id != null && id.trim().length() > 0;
		if (hasId) {
			sql.append("AND t.id = ?");
		}

		Query query = getSession().createSQLQuery(sql.toString());
		if (hasId) {
			query.setParameter(0, id.trim());
		}
		List<Object[]> obs = query.list();

		// Zero rows or several rows both give null.
		if (obs != null && obs.size() == 1) {
			GpsCarBean bean = GpsCarBean.getGpsCarBean(obs.get(0));
			return bean.getCleWorkCar();
		}

		return null;
	}

	/**
	 * 修改卫生环卫车辆信息
	 */
	public boolean updateCleWorkCat(CleWorkCar cleCat) {
		if (cleCat != null) {
			return super.updateObject(cleCat);
		}
		return false;
	}

	/**
	 * 获取下拉列表信息
	 */
	public List<CleUnit> getCleUnitList() {
		String sql = "SELECT UNIT_ID,UNIT_NAME FROM FAC_T_CLE_UNIT ";
		List<Object[]> objects = super.selectInfo(sql, null);
		if (objects != null && objects.size() != 0) {
			List<CleUnit> list = new ArrayList<CleUnit>();

			// The first entry has only the name "全部" and a null id, so it can serve as an "all
			// units" choice. If the table is empty the method returns null.
			CleUnit unit = new CleUnit();

			unit.setUnit_name("全部");

			list.add(unit);

			for (Object[] obj : objects) {
				unit = new CleUnit();
				unit.setUnit_id((String) obj[0]);
				unit.setUnit_name((String) obj[1]);
				list.add(unit);
			}

			return list;
		}
		return null;
	}

	/**
	 * Builds the person dropdown the same way, limited to ClePerson rows by dtype, with a leading
	 * "全部" entry that has no id.
	 */
	public List<ClePerson> getClePersonList() {
		String sql = "select t.id, t.realname from gps_t_person t where t.dtype = '"
				+ ClePerson.class.getSimpleName() + "'";
		List<Object[]> objects = super.selectInfo(sql, null);
		if (objects != null && objects.size() != 0) {
			List<ClePerson> list = new ArrayList<ClePerson>();

			ClePerson person = new ClePerson();

			person.setRealname("全部");

			list.add(person);

			for (Object[] obj : objects) {
				person = new ClePerson();
				person.setId((String) obj[0]);
				person.setRealname((String) obj[1]);
				list.add(person);
			}

			return list;
		}
		return null;
	}
}
