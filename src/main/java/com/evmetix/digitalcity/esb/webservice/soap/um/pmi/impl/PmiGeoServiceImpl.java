/*
 * Reads and maintains a four-level geographic hierarchy of districts, streets, communities and
 * cell grids, plus a single city record. Reads use the inherited findBySQLPage, findBySQLUnique
 * and findBySQLAll helpers against the V_ views and map each positional Object[] row into an
 * entity, attaching parent objects that carry only an id and name. Deletes are soft: they set
 * db_status to -20 in one JDBC batch on a separately opened session. Saves and updates delegate to
 * the inherited saveObject and updateObject. Level numbers 1 to 3 select district-to-street,
 * street-to-community and community-to-cell-grid lookups in the child queries.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiGeo;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.City;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level read-only transaction applies to every public method that does not declare its
 * own; the save and update methods below override it with SUPPORTS.
 */
@Transactional(readOnly = true)
@Controller("PmiGeoServiceImpl")
public class PmiGeoServiceImpl extends PmicommonService implements IPmiGeo{

	/**
	 * Soft-deletes cell grids by setting db_status to -20 rather than removing rows. It opens its
	 * own session from the factory, so the batch commits or rolls back on that session's
	 * connection, apart from the surrounding read-only transaction. All ids share one commit: any
	 * exception, including a null array or null element failing at trim, rolls everything back and
	 * returns false. An empty array commits an empty batch and returns true.
	 */
	@Override
	public boolean deleteCellGridByIds(String[] ids) {
		boolean result = true;
		String sql = "update geo_t_cellgrid set  db_status=-20 where id=?";
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			// Auto-commit is switched off so the queued updates form one unit that commit or
			// rollback can act on as a whole.
			connection.setAutoCommit(false);
			cstmt = connection.prepareStatement(sql);
			for (String id : ids) {
				// Ids are trimmed before binding, so " 12 " matches the row with id "12"; an id
				// with no row updates nothing and raises no error.
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();

		} catch (Exception ex) {
			// The caller sees only false; the cause is written to the log after the rollback
			// attempt.
			result = false;
			//回滚
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());

		}finally{
			// Resources are released in the reverse order they were acquired: statement, then
			// connection, then the opened session.
			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}

		return result;
	}

	/**
	 * Same batched soft delete as the cell-grid version, applied to geo_t_community with the same
	 * all-or-nothing commit and false on failure.
	 */
	@Override
	public boolean deleteCommunityByIds(String[] ids) {
		boolean result = true;
		String sql = "update geo_t_community set  db_status=-20 where id=?";
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			connection.setAutoCommit(false);
			cstmt = connection.prepareStatement(sql);
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();

		} catch (Exception ex) {
			result = false;
			//回滚
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());

		}finally{
			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}

		return result;
	}

	/**
	 * Same batched soft delete, applied to geo_t_district.
	 */
	@Override
	public boolean deleteDistrictByIds(String[] ids) {
		boolean result = true;
		String sql = "update geo_t_district set  db_status=-20 where id=?";
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			connection.setAutoCommit(false);
			cstmt = connection.prepareStatement(sql);
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();

		} catch (Exception ex) {
			result = false;
			//回滚
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());

		}
		finally{
			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}


		return result;
	}

	/**
	 * Same batched soft delete, applied to geo_t_street.
	 */
	@Override
	public boolean deleteStreetByIds(String[] ids) {
		boolean result = true;
		String sql = "update geo_t_street set  db_status=-20 where id=?";
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			connection.setAutoCommit(false);
			cstmt = connection.prepareStatement(sql);
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();

		} catch (Exception ex) {
			result = false;
			//回滚
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());

		}
		finally{
			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}

		return result;
	}

	/**
	 * Pages cell grids, optionally filtered by community id, a name substring and a status. Each
	 * filter is appended only when its argument is usable, with its parameter added in the same
	 * order as its placeholder. For example, comId "C1" and status 10 give "where 1=1 and COMID=?
	 * and STATUS = ?" with parameters [C1, 10]. The vo built from page and pageSize goes to
	 * findBySQLPage and then receives the mapped list, ordered by CODE ascending.
	 */
	@Override
	public VO<CellGrid> findCellGridList(String comId, String name, int status,
			int page, int pageSize) {
		VO<CellGrid> vo = new VO<CellGrid>(page, pageSize);

		// "1=1" lets every optional condition begin with " and" whether or not an earlier one was
		// added.
		StringBuilder sb = new StringBuilder(" V_CELLGRID where 1=1 ");
		List<Object> l = new ArrayList<Object>();

		if(!StringUtils.isInvalid(comId)){
			sb.append(" and COMID=? ");
			l.add(comId);
		}
		if(!StringUtils.isInvalid(name)){
			sb.append(" and NAME like ?");
			// The name is wrapped in % wildcards for a substring match: "north" becomes "%north%".
			l.add(new StringBuilder("%").append(name).append("%").toString());
		}
		// Status 0 means no status filter, so rows of every status, including -20, are returned.
		if(status!=0)	{
			sb.append(" and STATUS = ?");
			l.add(status);
		}

		List<Object[]> objects  = this.findBySQLPage("ID,NAME,CODE,STATUS,AREAAGE,DESCRIPT,CTIME,CREATERID,COMID,COMNAME,WID,WNAME",
				sb.toString()," order by CODE asc",l.toArray(), vo);
		List<CellGrid> list = new ArrayList<CellGrid>();
		// Row indexes follow the column list passed above; changing that list's order requires
		// changing every index below.
		if(objects!=null && objects.size()>0){
			for(Object[] o : objects){
				CellGrid cell = new CellGrid();
				cell.setId((String)o[0]);
				cell.setName((String)o[1]);
				cell.setCode((String)o[2]);
				// Numeric columns arrive as BigDecimal; a null STATUS or AREAAGE becomes 0 rather
				// than null.
				cell.setDb_status(o[3]!=null?((BigDecimal)o[3]).intValue():0);
				cell.setAreaage(o[4]!=null?((BigDecimal)o[4]).doubleValue():0);
				cell.setDescript((String)o[5]);
				// CTIME is read as a string and parsed by TimeUtil.parseTime; a null column leaves
				// create_time null.
				cell.setCreate_time(o[6]==null?null:TimeUtil.parseTime((String)o[6]));
				// The creator is represented by a PmiUser carrying only its id.
				if(o[7]!=null){
					cell.setCreate_man(new PmiUser());
					cell.getCreate_man().setId((String)o[7]);
				}
				// The community and work grid are created only when their id column is non-null,
				// each holding just an id and name.
				if(o[8]!=null){
					cell.setCommunity(new Community());
					cell.getCommunity().setId((String)o[8]);
					cell.getCommunity().setName((String)o[9]);
				}
				if(o[10]!=null){
					cell.setWorkGrid(new WorkGrid());
					cell.getWorkGrid().setId((String)o[10]);
					cell.getWorkGrid().setName((String)o[11]);
				}
				list.add(cell);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * Pages communities, optionally filtered by street id (STID), a name substring and a non-zero
	 * status, using the same dynamic-where pattern and CODE ordering as the cell-grid list.
	 */
	@Override
	public VO<Community> findCommunityList(String strId, String name,
			int status, int page, int pageSize) {
		VO<Community> vo = new VO<Community>(page, pageSize);

		StringBuilder sb = new StringBuilder(" V_COMMUNITY where 1=1 ");
		List<Object> l = new ArrayList<Object>();

		if(!StringUtils.isInvalid(strId)){
			sb.append(" and STID=? ");
			l.add(strId);
		}
		if(!StringUtils.isInvalid(name)){
			sb.append(" and NAME like ?");
			l.add(new StringBuilder("%").append(name).append("%").toString());
		}
		if(status!=0)	{
			sb.append(" and STATUS = ?");
			l.add(status);
		}

		List<Object[]> objects  = this.findBySQLPage("ID,NAME,CODE,STATUS,AREAAGE,GREENAREA,ROADELENTH,TOTALP,LOCALP,OTHERP,DESCRIPT,CTIME,CREATERID,STID,STNAME",
				sb.toString()," order by CODE asc",l.toArray(), vo);
		List<Community> list = new ArrayList<Community>();
		if(objects!=null && objects.size()>0){
			for(Object[] o : objects){
				Community com = new Community();
				com.setId((String)o[0]);
				com.setName((String)o[1]);
				com.setCode((String)o[2]);
				// Indexes 3 to 9 are numeric: status, area, green area and road length as doubles,
				// and the three population counts as ints, each defaulting to 0 when null.
				com.setDb_status(o[3]!=null?((BigDecimal)o[3]).intValue():0);
				com.setAreaage(o[4]!=null?((BigDecimal)o[4]).doubleValue():0);
				com.setGreen_area(o[5]!=null?((BigDecimal)o[5]).doubleValue():0);
				com.setRoad_length(o[6]!=null?((BigDecimal)o[6]).doubleValue():0);
				com.setTotal_population(o[7]!=null?((BigDecimal)o[7]).intValue():0);
				com.setLocal_population(o[8]!=null?((BigDecimal)o[8]).intValue():0);
				com.setOtherp_opulation(o[9]!=null?((BigDecimal)o[9]).intValue():0);
				com.setDescript((String)o[10]);
				com.setCreate_time(o[11]==null?null:TimeUtil.parseTime((String)o[11]));
				// Creator at index 12; the parent street is built from indexes 13 and 14 only when
				// the street id is present.
				if(o[12]!=null){
					com.setCreate_man(new PmiUser());
					com.getCreate_man().setId((String)o[12]);
				}
				if(o[13]!=null){
					com.setStreet(new Street());
					com.getStreet().setId((String)o[13]);
					com.getStreet().setName((String)o[14]);}
				list.add(com);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * Pages districts, optionally filtered by city id, a name substring and a non-zero status,
	 * with the same query building and CODE ordering.
	 */
	@Override
	public VO<District> findDistrictList(String cityId, String name,
			int status, int page, int pageSize) {
		VO<District> vo = new VO<District>(page, pageSize);

		StringBuilder sb = new StringBuilder(" V_DISTRICT where 1=1 ");
		List<Object> l = new ArrayList<Object>();

		if(!StringUtils.isInvalid(cityId)){
			sb.append(" and CITYID=? ");
			l.add(cityId);
		}
		if(!StringUtils.isInvalid(name)){
			sb.append(" and NAME like ?");
			l.add(new StringBuilder("%").append(name).append("%").toString());
		}
		if(status!=0) {
			sb.append(" and STATUS = ?");
			l.add(status);
		}

		List<Object[]> objects  = this.findBySQLPage("ID,NAME,CODE,STATUS,DESCRIPT,CTIME,CREATERID,CITYID,CITYNAME,dis_level",
				sb.toString()," order by CODE asc",l.toArray(), vo);
		List<District> list = new ArrayList<District>();
		if(objects!=null&&objects.size()>0){
			for(Object[] o : objects){
				District dis = new District();
				dis.setId((String)o[0]);
				dis.setName((String)o[1]);
				dis.setCode((String)o[2]);
				dis.setDb_status(o[3]!=null?((BigDecimal)o[3]).intValue():0);
				dis.setDescript((String)o[4]);
				dis.setCreate_time(o[5]==null?null:TimeUtil.parseTime((String)o[5]));
				if(o[6]!=null){
					dis.setCreate_man(new PmiUser());
					dis.getCreate_man().setId((String)o[6]);
				}
				// The city is attached only when CITYID is present, with CITYNAME as its name.
				if(o[7]!=null){
					dis.setCity(new City());
					dis.getCity().setId((String)o[7]);
					dis.getCity().setName((String)o[8]);
				}
				// dis_level is the last selected column, index 9, and defaults to 0 when null.
				dis.setDis_level(o[9]!=null?((BigDecimal)o[9]).intValue():0);
				list.add(dis);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * Pages streets, optionally filtered by district id (DISID), a name substring and a non-zero
	 * status.
	 */
	@Override
	public VO<Street> findStreetList(String disId, String name,
			int status, int page, int pageSize) {
		VO<Street> vo = new VO<Street>(page, pageSize);

		StringBuilder sb = new StringBuilder(" V_STREET where 1=1 ");
		List<Object> l = new ArrayList<Object>();

		if(!StringUtils.isInvalid(disId)){
			sb.append(" and DISID=? ");
			l.add(disId);
		}
		if(!StringUtils.isInvalid(name)){
			sb.append(" and NAME like ?");
			l.add(new StringBuilder("%").append(name).append("%").toString());
		}
		if(status!=0) {
			sb.append(" and STATUS = ?");
			l.add(status);
		}

		List<Object[]> objects  = this.findBySQLPage("ID,NAME,CODE,STATUS,DESCRIPT,CTIME,CREATERID,DISID,DISNAME",
				sb.toString()," order by CODE asc",l.toArray(), vo);
		List<Street> list = new ArrayList<Street>();
		if(objects!=null&&objects.size()>0){
			for(Object[] o : objects){
				Street str = new Street();
				str.setId((String)o[0]);
				str.setName((String)o[1]);
				str.setCode((String)o[2]);
				str.setDb_status(o[3]!=null?((BigDecimal)o[3]).intValue():0);
				str.setDescript((String)o[4]);
				str.setCreate_time(o[5]==null?null:TimeUtil.parseTime((String)o[5]));
				if(o[6]!=null){
					str.setCreate_man(new PmiUser());
					str.getCreate_man().setId((String)o[6]);
				}
				// The parent district is built from DISID and DISNAME only when DISID is non-null.
				if(o[7]!=null){
					str.setDistrict(new District());
					str.getDistrict().setId((String)o[7]);
					str.getDistrict().setName((String)o[8]);
				}
				list.add(str);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * Loads one cell grid by id using the same column list and index mapping as findCellGridList.
	 * It returns null when findBySQLUnique yields no row. No STATUS condition is added, so the row
	 * is returned whatever its status.
	 */
	@Override
	public CellGrid getCellGridById(String id) {
		String cloumn = "ID,NAME,CODE,STATUS,AREAAGE,DESCRIPT,CTIME,CREATERID,COMID,COMNAME,WID,WNAME";
		String fromWhere = " V_CELLGRID where ID=?";
		Object[] o = (Object[]) this.findBySQLUnique(cloumn, fromWhere, new Object[]{id});
		if(o==null){
			return null;
		}

		CellGrid cell = new CellGrid();
		cell.setId((String)o[0]);
		cell.setName((String)o[1]);
		cell.setCode((String)o[2]);
		cell.setDb_status(o[3]!=null?((BigDecimal)o[3]).intValue():0);
		cell.setAreaage(o[4]!=null?((BigDecimal)o[4]).doubleValue():0);
		cell.setDescript((String)o[5]);
		cell.setCreate_time(o[6]==null?null:TimeUtil.parseTime((String)o[6]));
		if(o[7]!=null){
			cell.setCreate_man(new PmiUser());
			cell.getCreate_man().setId((String)o[7]);
		}
		if(o[8]!=null){
			cell.setCommunity(new Community());
			cell.getCommunity().setId((String)o[8]);
			cell.getCommunity().setName((String)o[9]);
		}
		if(o[10]!=null){
			cell.setWorkGrid(new WorkGrid());
			cell.getWorkGrid().setId((String)o[10]);
			cell.getWorkGrid().setName((String)o[11]);
		}
		return cell;
	}

	/**
	 * Loads one community by id with the same 15-column mapping as findCommunityList; returns null
	 * when no row matches.
	 */
	@Override
	public Community getCommunityById(String id) {
		String cloumn = "ID,NAME,CODE,STATUS,AREAAGE,GREENAREA,ROADELENTH,TOTALP,LOCALP,OTHERP,DESCRIPT,CTIME,CREATERID,STID,STNAME";
		String fromWhere = " V_COMMUNITY where ID=?";
		Object[] o = (Object[]) this.findBySQLUnique(cloumn, fromWhere, new Object[]{id});
		if(o==null){
			return null;
		}
		Community com = new Community();
		com.setId((String)o[0]);
		com.setName((String)o[1]);
		com.setCode((String)o[2]);
		com.setDb_status(o[3]!=null?((BigDecimal)o[3]).intValue():0);
		com.setAreaage(o[4]!=null?((BigDecimal)o[4]).doubleValue():0);
		com.setGreen_area(o[5]!=null?((BigDecimal)o[5]).doubleValue():0);
		com.setRoad_length(o[6]!=null?((BigDecimal)o[6]).doubleValue():0);
		com.setTotal_population(o[7]!=null?((BigDecimal)o[7]).intValue():0);
		com.setLocal_population(o[8]!=null?((BigDecimal)o[8]).intValue():0);
		com.setOtherp_opulation(o[9]!=null?((BigDecimal)o[9]).intValue():0);
		com.setDescript((String)o[10]);
		com.setCreate_time(o[11]==null?null:TimeUtil.parseTime((String)o[11]));
		if(o[12]!=null){
			com.setCreate_man(new PmiUser());
			com.getCreate_man().setId((String)o[12]);
		}
		if(o[13]!=null){
			com.setStreet(new Street());
			com.getStreet().setId((String)o[13]);
			com.getStreet().setName((String)o[14]);
		}
		return com;
	}

	/**
	 * Loads one district by id with the same mapping as findDistrictList, including dis_level at
	 * index 9; returns null when absent.
	 */
	@Override
	public District getDistrictById(String id) {
		String cloumn = "ID,NAME,CODE,STATUS,DESCRIPT,CTIME,CREATERID,CITYID,CITYNAME,dis_level";
		String fromWhere = " V_DISTRICT where ID=?";
		Object[] o = (Object[]) this.findBySQLUnique(cloumn, fromWhere, new Object[]{id});
		if(o==null){
			return null;
		}
		District dis = new District();
		dis.setId((String)o[0]);
		dis.setName((String)o[1]);
		dis.setCode((String)o[2]);
		dis.setDb_status(o[3]!=null?((BigDecimal)o[3]).intValue():0);
		dis.setDescript((String)o[4]);
		dis.setCreate_time(o[5]==null?null:TimeUtil.parseTime((String)o[5]));
		if(o[6]!=null){
			dis.setCreate_man(new PmiUser());
			dis.getCreate_man().setId((String)o[6]);
		}
		if(o[7]!=null){
			dis.setCity(new City());
			dis.getCity().setId((String)o[7]);
			dis.getCity().setName((String)o[8]);
		}
		dis.setDis_level(o[9]!=null?((BigDecimal)o[9]).intValue():0);
		return dis;
	}

	/**
	 * Loads one street by id with the same mapping as findStreetList; returns null when absent.
	 */
	@Override
	public Street getStreetById(String id) {
		String cloumn = "ID,NAME,CODE,STATUS,DESCRIPT,CTIME,CREATERID,DISID,DISNAME";
		String fromWhere = " V_STREET where ID=?";
		Object[] o = (Object[]) this.findBySQLUnique(cloumn, fromWhere, new Object[]{id});
		if(o==null){
			return null;
		}
		Street str = new Street();
		str.setId((String)o[0]);
		str.setName((String)o[1]);
		str.setCode((String)o[2]);
		str.setDb_status(o[3]!=null?((BigDecimal)o[3]).intValue():0);
		str.setDescript((String)o[4]);
		str.setCreate_time(o[5]==null?null:TimeUtil.parseTime((String)o[5]));
		if(o[6]!=null){
			str.setCreate_man(new PmiUser());
			str.getCreate_man().setId((String)o[6]);
		}
		if(o[7]!=null){
			str.setDistrict(new District());
			str.getDistrict().setId((String)o[7]);
			str.getDistrict().setName((String)o[8]);
		}
		return str;
	}

	/**
	 * SUPPORTS joins a caller's transaction when one exists and otherwise runs without one; this
	 * replaces the class-level read-only setting for the write. The boolean comes straight from
	 * saveObject.
	 */
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean saveCellGrid(CellGrid cellGrid) {
		return this.saveObject(cellGrid);
	}

	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean saveCommunity(Community community) {
		return this.saveObject(community);
	}

	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean saveDistrict(District district) {
		return this.saveObject(district);
	}

	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean saveStreet(Street street) {
		return this.saveObject(street);
	}

	/**
	 * The update methods follow the same pattern as the saves, returning updateObject's result
	 * under SUPPORTS propagation.
	 */
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateCellGrid(CellGrid cellGrid) {
		return this.updateObject(cellGrid);
	}

	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateCommunity(Community community) {
		return this.updateObject(community);
	}

	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateDistrict(District district) {
		return this.updateObject(district);
	}

	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateStreet(Street street) {
		return this.updateObject(street);
	}

	/**
	 * Returns the first geo_t_city row with db_status 10, holding only its id and name, or null
	 * when there is none. The order clause is empty, so when several rows match, the one returned
	 * depends on the database's row order.
	 */
	@Override
	public City findCity() {
		List<Object[]> objs=this.findBySQLAll(" id,name", " geo_t_city where db_status = ?", "", new Object[]{10});
		if(objs!=null&&objs.size()>0)
		{
			Object[] cityObj =objs.get(0);
			City city =new City();
			city.setId(cityObj[0].toString());
			city.setName(cityObj[1].toString());
			return city;
		}
		return null;
	}

	/**
	 * Counts the direct children of the given id: level 1 counts a district's streets, level 2 a
	 * street's communities and level 3 a community's cell grids. Any other level returns -1
	 * without querying. The counts read the base tables with no db_status condition, so
	 * soft-deleted children (-20) are included.
	 */
	@Override
	public int findAreaChildCount(String id, int level) {
		int count=-1;
		if(level==1)//根据区查询下一级街道数量
		{
			// The count is read through Number so that whatever numeric type the driver returns
			// for count(id) converts to int.
			count=((Number)this.findBySQLUnique("count(id)", "geo_t_street where district_id = ? ", new Object[]{id})).intValue();
		}
		else if(level==2)
		{
			count=((Number)this.findBySQLUnique("count(id)", "geo_t_community where street_id = ? ", new Object[]{id})).intValue();
		}
		else if(level==3)
		{
			count=((Number)this.findBySQLUnique("count(id)", "geo_t_cellgrid where community_id = ? ", new Object[]{id})).intValue();
		}
		return count;
	}

	/**
	 * Looks for an active child (STATUS=10) of the given id at the same levels as
	 * findAreaChildCount. It returns the parent's name as carried on the first child row, or null
	 * when there is no active child or the level is outside 1 to 3. For example, level 2 with a
	 * street that has active communities returns that street's name from STNAME.
	 */
	@Override
	public String isHaveChild(String id,int level) {
		String name=null;
		List<Object> list=null;
		if(level==1)//根据区查询是否有下一级街道
		{
			list = this.findBySQLAll("DISNAME", "V_STREET where STATUS=10 and DISID = ? ", null, new Object[]{id});
		}
		else if(level==2)
		{
			list = this.findBySQLAll("STNAME", "V_COMMUNITY where STATUS=10 and STID = ? ", null, new Object[]{id});
		}
		else if(level==3)
		{
			list = this.findBySQLAll("COMNAME", "V_CELLGRID where STATUS=10 and COMID = ? ", null, new Object[]{id});
		}
		if(list!=null&&list.size()>0)
		{
			name=(String)list.get(0);
		}
		return name;
	}

	@Override
	public String getDistrictIdByName(String name) {
		String districtId="";

		// The name is matched as a substring among active districts (db_status 10). A null name
		// becomes the pattern "%null%", because StringBuilder appends null as the text "null".
		List<String> districtIds=this.findBySQLAll("id", "geo_t_district where db_status=10 and name like ?", "",
				new String[]{new StringBuilder("%").append(name).append("%").toString()});

		if(districtIds!=null&&districtIds.size()>0)
		{
			// Only the first matching id is used; with no match the method returns an empty
			// string, not null.
			districtId=districtIds.get(0);
		}
		return districtId;
	}

	/**
	 * Finds active streets whose name contains the given text and returns {districtId, streetId}.
	 */
	@Override
	public String[] getStreetIdByName(String name) {
		String districtId="";
		String streetId="";
		List<Object[]> objects=this.findBySQLAll("id,district_id", "geo_t_street where db_status=10 and name like ?", "",
				new String[]{new StringBuilder("%").append(name).append("%").toString()});

		if(objects!=null&&objects.size()>0)
		{
			// The loop overwrites both values on every row, so with several matches the result
			// comes from the last row returned; with none, both entries stay empty strings.
			for(Object[] obj:objects)
			{
				streetId=(String) obj[0];
				districtId=(String) obj[1];
			}
		}
		// The array order is district id first, then street id.
		String[] streetInfo={districtId,streetId};
		return streetInfo;
	}
}
