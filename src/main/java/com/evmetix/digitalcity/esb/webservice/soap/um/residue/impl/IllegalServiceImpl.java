/*
 * Serves violation records. Deletes run as one JDBC batch on a separately opened session and
 * commit by hand. Page and single-row reads go through the V_Illegal view, and each row's columns
 * are copied by position into an Illegal with stub user, car and category objects. Save and update
 * go to the base class. statistics builds a table with one row per car on the requested page of
 * the injected car service and one count column per active category. Time filters send dates as
 * text from TimeUtil.formatDateTime, which the SQL turns back into dates with to_date.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.IIllegalService;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.IResidueCarService;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.entity.IllegalQueryInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.residue.Illegal;
import com.evmetix.kdum2.server.entities.residue.IllegalCategory;
import com.evmetix.kdum2.server.entities.residue.ResidueCar;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 违规信息服务接口实现 提供违规信息创建、修改、查找、删除及统计等功能
 */
@Transactional(readOnly = true)
@Controller("IllegalServiceImpl")
public class IllegalServiceImpl extends RescommonService implements IIllegalService {

	/**
	 * Supplies the page of cars that become the rows of the statistics table.
	 */
	@Autowired(required = true)
	private IResidueCarService CarService;

	/**
	 * 删除 违规信息可以一次删除多条记录
	 * 
	 * @param ids
	 *            违规信息Id列表
	 */
	@Override
	public boolean deleteByIds(String[] ids) {

		boolean result = true;
		// The session is opened fresh, so its connection is committed or rolled back here by hand
		// and not by the class-level read-only transaction.
		Session session = getSession().getSessionFactory().openSession();
		Connection connection = session.connection();

		PreparedStatement cstmt = null;
		try {
			// With auto-commit off, the whole batch commits or rolls back together. For example,
			// ids {"a", " b "} queue two deletes, for "a" and "b", because each id is trimmed.
			connection.setAutoCommit(false);

			cstmt = connection.prepareStatement("delete from  res_t_Illegal where id=?");
			// A null array or a null element throws inside the try, so the method rolls back and
			// returns false. An id that matches no row is not an error.
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}

			cstmt.executeBatch();
			connection.commit();
		} catch (Exception ex) {
			// Every failure, including a failed rollback, is only logged, and the caller sees
			// false instead of an exception.
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {
			try {
				if (cstmt != null)
					cstmt.close();
				if (connection != null)
					connection.close();
				if (session != null)
					session.close();
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}
		return result;
	}

	/**
	 * 查询 查询符合条件的，按页返回数据
	 * 
	 * @param object
	 *            查询条件
	 * @return 违规信息列表，分页
	 */
	@Override
	public VO<Illegal> findList(IllegalQueryInfo object, int page, int pageSize) {
		// Null criteria give null, not an empty page.
		if (object == null)
			return null;
		VO<Illegal> vo = new VO<Illegal>(page, pageSize);

		// "1=1" lets every optional filter start with " and ". List l collects parameters in the
		// same order as the placeholders are appended.
		StringBuilder sb = new StringBuilder(" V_Illegal where 1=1");

		List<Object> l = new ArrayList<Object>();
		if (!StringUtils.isInvalid(object.getCar())) {
			sb.append(" and rcid = ?");
			l.add(object.getCar());
		}

		if (!StringUtils.isInvalid(object.getCategory())) {
			sb.append(" and icid = ?");
			l.add(object.getCategory());
		}

		if (object.getStime() != null) {
			// Illegal_time comes from the view as text, so both sides go through to_date. The
			// bounds are strict, so a record exactly at stime or etime is left out.
			sb.append(" and to_date(Illegal_time, 'yyyy-mm-dd hh24:mi:ss') > to_date(?, 'yyyy-mm-dd hh24:mi:ss')");

			l.add(TimeUtil.formatDateTime(object.getStime()));
		}
		if (object.getEtime() != null) {
			sb.append(" and to_date(Illegal_time, 'yyyy-mm-dd hh24:mi:ss') < to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			l.add(TimeUtil.formatDateTime(object.getEtime()));
		}

		// The column order fixes the indexes below, from 0 id to 9 icname, so any change to this
		// list must change the mapping too. Rows sort by create_date, then id.
		List<Object[]> objects = findBySQLPage(
				"id,content,remarks,Illegal_time,create_date,create_user_id ,rcid,licenseplate,icid,icname",
				sb.toString(), " order by create_date,id asc", l.toArray(), vo);
		List<Illegal> list = new ArrayList<Illegal>();

		// A null or empty result still returns the vo, with an empty list.
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				Illegal entity = new Illegal();
				entity.setId((String) obj[0]);
				entity.setContent((String) obj[1]);
				entity.setRemarks((String) obj[2]);
				
				entity.setIllegal_time(toTimestamp(obj[3]));
				entity.setCreate_date(toTimestamp(obj[4]));
				// The user, car and category are stubs that carry only ids, plus plate or name. A
				// null foreign key leaves that reference null.
				if (obj[5] != null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[5]);
				}
				if (obj[6] != null) {
					entity.setCar(new ResidueCar());
					entity.getCar().setId((String) obj[6]);
					entity.getCar().setLicenseplate((String) obj[7]);
				}
				if (obj[8] != null) {
					entity.setCategory(new IllegalCategory());
					entity.getCategory().setId((String) obj[8]);
					entity.getCategory().setName((String) obj[9]);
				}
				list.add(entity);
			}
		}

		vo.setList(list);

		return vo;
	}

	/**
	 * 读取 按给定的id读取记录，获取一条信息
	 * 
	 * @param id
	 *            违规信息Id
	 * @return 违规信息
	 */
	@Override
	public Illegal getById(String id) {
		// Uses the same column list and index mapping as findList, and the two must change
		// together.
		String cloumn = "id,content,remarks,Illegal_time,create_date,create_user_id ,rcid,licenseplate,icid,icname";
		String fromWhere = " V_Illegal where id=?";

		Object[] obj = (Object[]) findBySQLUnique(cloumn, fromWhere, new Object[] { id });
		if (obj == null)
			return null;

		Illegal entity = new Illegal();
		entity.setId((String) obj[0]);
		entity.setContent((String) obj[1]);
		entity.setRemarks((String) obj[2]);
		entity.setIllegal_time(toTimestamp(obj[3]));
		entity.setCreate_date(toTimestamp(obj[4]));
		if (obj[5] != null) {
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String) obj[5]);
		}

		if (obj[6] != null) {
			entity.setCar(new ResidueCar());
			entity.getCar().setId((String) obj[6]);
			entity.getCar().setLicenseplate((String) obj[7]);
		}
		if (obj[8] != null) {
			entity.setCategory(new IllegalCategory());
			entity.getCategory().setId((String) obj[8]);
			entity.getCategory().setName((String) obj[9]);
		}

		return entity;
	}

	/**
	 * 保存 保存违规信息
	 * 
	 * @param entity
	 *            待保存的违规信息
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(Illegal entity) {
		// SUPPORTS joins a caller's transaction if there is one and otherwise runs without one,
		// overriding the class-level read-only setting.
		return saveObject(entity);
	}

	/**
	 * 更新 更新违规信息
	 * 
	 * @param entity
	 *            待更新的违规信息
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(Illegal entity) {
		return updateObject(entity);
	}

	/**
	 * 按车辆、违规类型统计违规数，首行为表头
	 */
	@Override
	public List<Object[]> statistics(Date stime, Date etime, int page, int pageSize) {

		// An empty ResidueCar is the criteria. page and pageSize therefore page the car rows of
		// the table, not the categories.
		VO<ResidueCar> vo = CarService.findList(new ResidueCar(), page, pageSize);
		List<ResidueCar> cars = vo.getList();

		String column = "id,name";
		String orderby = " order by order_num asc ";
		String table = " res_t_IllegalCategory ";
		StringBuilder sb = new StringBuilder(table + "  where db_status=1 ");

		List<Object[]> objects = findBySQLAll(column, sb.toString(), orderby, null);

		// With no category at db_status=1, the method returns null even when cars exist.
		if (objects == null || objects.size() == 0)
			return null;

		int typeNums = objects.size();

		int beforeColumns = 2;
		int afterColumns = 1;

		// For example, three categories give 2 + 3 + 1 = 6 columns: row number, plate, three
		// counts and the total.
		int tableColumns = typeNums + beforeColumns + afterColumns;

		Object[] IllegalCategoryIds = new Object[objects.size()];

		Object[] tableHead = new Object[tableColumns];
		tableHead[0] = "*";
		tableHead[1] = "车辆";

		for (int i = 0; i < objects.size(); i++) {
			IllegalCategoryIds[i] = objects.get(i)[0];
			tableHead[i + beforeColumns] = objects.get(i)[1];
		}

		tableHead[tableColumns - 1] = "总违规数";

		column = "count(*)";
		// The counts read the base table res_t_Illegal, where Illegal_time is compared to to_date
		// directly.
		sb = new StringBuilder(" res_t_Illegal where 1=1");

		List<Object> param = new ArrayList<Object>();

		if (stime != null) {
			sb.append(" and Illegal_time > to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			param.add(TimeUtil.formatDateTime(stime));
		}

		if (etime != null) {
			sb.append(" and Illegal_time < to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			param.add(TimeUtil.formatDateTime(etime));
		}
		
		// The car and category placeholders come last, so their values are pushed onto the end of
		// param and popped off inside the loops below.
		sb.append(" and car_id=? ");
		sb.append(" and category_id=? ");

		List<Object[]> returnList = new ArrayList<Object[]>();

		returnList.add(tableHead);

		for (int i = 0; i < cars.size(); i++) {
			ResidueCar car = cars.get(i);

			Object[] tr = new Object[tableColumns];
			// Row numbers start again at 1 on every page.
			tr[0] = i + 1;
			tr[1] = car.getLicenseplate();

			// param now holds [stime?, etime?, carId]. The inner loop adds one category id,
			// queries, then removes it, so with both bounds each query gets [s, e, car, cat].
			param.add(car.getId());
			
			int count = 0;
			for (int v = 0; v < IllegalCategoryIds.length; v++) {
				param.add(IllegalCategoryIds[v]);
				// One count query runs per car per category; for example, 10 cars and 3 categories
				// make 30 queries. The count is read through Number.
				int num = ((Number) findBySQLUnique(column, sb.toString(), param.toArray())).intValue();
				count += num;
				tr[v + beforeColumns] = num;
				param.remove(param.size() - 1);
			}
			// The total is the sum of the category cells, e.g. 2, 0 and 5 give 7.
			tr[tableColumns - 1] = count;
			returnList.add(tr);
			// Removing the car id leaves only the time bounds, ready for the next car.
			param.remove(param.size() - 1);
		}

		return returnList;
	}

}
