/*
 * Keeps work grids, their observer assignments and the cell grids that belong to them, mostly
 * through hand-built JDBC batches on the Hibernate session's connection. Creating or editing a
 * work grid first writes the GEO_T_WORKGRID row, then relinks its cell grids with
 * relationCellGrid, then creates or updates the matching OBS_T_OBSERVER_WORKGRID row with
 * saveWorkGrid or updateWorkGrid. When ObserverConstants.PDA_MODE_GRID is on, those observer
 * methods also keep OBS_T_WORKGRID_PDA and the PDA's own grid, street and status columns in step.
 * Deletes are soft: rows get db_status -1, and list queries filter on db_status.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.ObserverConstants;
import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsWorkGridService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.WorkGridBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.GeoGridVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObWorkGridVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkGrid;
import com.evmetix.kdum2.server.entities.pda.Pda;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service bean registered under the name "workGridOperate"; the class-level read-only transaction
 * applies to every public method, so the writes below commit or roll back the JDBC connection
 * themselves.
 */
@Transactional(readOnly=true)
@Controller("workGridOperate")
public class ObsWorkGridServiceImpl extends ObsCommonServiceImpl implements
		IObsWorkGridService {
	/**
	 * Doubles each single quote so a value can sit inside a quoted SQL literal, e.g. O'Neil
	 * becomes O''Neil. A null input stays null.
	 */
	private static String escapeSql(String s){
		return s==null?null:s.replace("'", "''");
	}
	/**
	 * Makes cellList the full set of cell grids linked to the given work grid. It skips silently
	 * when the grid id is invalid or the list is null or empty, so existing links stay as they are
	 * in that case. Errors are logged and rolled back but not reported to the caller.
	 */
	private void relationCellGrid(String grid,List<String> cellList){
		if(!StringUtils.isInvalid(grid)&&cellList!=null&&cellList.size()>0){				
			Session session = this.getSession();
			Connection connection=session.connection();
			Statement ps = null;
			ResultSet rs=null;
			try {
				ps = connection.createStatement();
				// Collects the ids of cells now linked to this grid so each one can be unlinked
				// before the new links are written.
				List<String> oldcell=new ArrayList<String>();
				rs=ps.executeQuery(new StringBuilder("select id from GEO_T_CELLGRID")
								   .append(" where WORKGRID_ID='").append(escapeSql(grid.trim())).append("'").toString());
				while(rs.next()){
					oldcell.add(rs.getString(1));
				}
				// Unlink statements are queued before link statements, so a cell that is in both
				// the old and new sets is cleared first and then linked again, and ends up linked.
				List<String> sqlList=new ArrayList<String>();
				if(oldcell.size()>0){
					for(String s:oldcell){
						sqlList.add(new StringBuilder("update GEO_T_CELLGRID")
											.append(" set WORKGRID_ID=null where id='").append(s).append("'").toString());
					}
				}
				for(String s:cellList){
					// Blank entries in cellList are skipped rather than producing an update with
					// an empty id.
					if(!StringUtils.isInvalid(s)){
						String updateString=new StringBuilder("update GEO_T_CELLGRID")
											.append(" set WORKGRID_ID='").append(escapeSql(grid.trim())).append("' where id='").append(escapeSql(s)).append("'").toString();						
						sqlList.add(updateString);
					}
				}
				// Autocommit is switched off only now, after the read, so the unlink and link
				// updates commit together or roll back together.
				connection.setAutoCommit(false);
				if (sqlList.size() > 0) {
					for (String s : sqlList) {
						ps.addBatch(s);
					}
				}
				ps.executeBatch();
				connection.commit();
			} catch (SQLException e) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			}finally{
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (ps != null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
	}
	/**
	 * Builds an HQL query that returns one id of the entity whose columns match any of the given
	 * values. Columns are joined with "or", and params must follow the same order as column
	 * because they bind by position. For columns {"code","name"} the text "select id from X where
	 * code=? or name=? or " is cut by its last three characters to "... code=? or name=? ". Only
	 * the first match is returned, or null when none matches.
	 */
	private String judgeDobule(Class<?> entityClass,String[] params,String[] column){
		StringBuffer hql=new StringBuffer("select id from ");
		hql.append(new StringBuilder(entityClass.getName()).append(" where ").toString());
		if(column!=null){
			for(int i=0;i<column.length;i++){
				hql.append(new StringBuilder(column[i]).append("=? or ").toString());
			}
		}
		Session session = this.getSession();
		Query query=session.createQuery(hql.substring(0, hql.length()-3));
		if(params!=null){
			for(int i=0;i<params.length;i++){
				query.setParameter(i, params[i]);
			}
		}
		return (String)query.setMaxResults(1).uniqueResult();
	}
	@Override
	public boolean saveGeoGrid(String code,double areaAge,String name,String note,Integer inspectLevel,Integer inspectFrequency,List<String> cellList){
		boolean b=false;
		String id=null;
		if(!StringUtils.isInvalid(code)){	
			Session session = this.getSession();
			Connection connection=session.connection();
			PreparedStatement ps = null;
			ResultSet rs=null;
			try {
				id=UUID.randomUUID().toString();
				ps = connection.prepareStatement("insert into GEO_T_WORKGRID(ID,AREA_BASE,AREAAGE,CODE,CREATE_TIME,DB_STATUS,DESCRIPT,GRIDTYPE,LOCAL_POPULATION,NAME,OTHERP_OPULATION,REPORT_BASE,SITE_NUM,TOTAL_POPULATION,CREATE_MAN_ID,STREET_ID,INSPECTLEVEL,INSPECTFREQUENCY) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				ps.setString(1, id);
				ps.setDouble(2, 0);
				ps.setDouble(3, areaAge);
				ps.setString(4, code);
				ps.setTimestamp(5, TimeUtil.now());
				ps.setInt(6, 0);
				ps.setString(7, note);
				ps.setInt(8, 1);
				ps.setInt(9, 0);
				ps.setString(10, name);
				ps.setInt(11, 0);
				ps.setInt(12, 0);
				ps.setInt(13, 0);
				ps.setInt(14, 0);
				ps.setString(15, null);
				ps.setString(16, null);	
				// A null inspectLevel is stored as 3 and a null inspectFrequency as 4.
				// updateGeoGrid uses the same defaults.
				if(inspectLevel==null)
					ps.setInt(17, 3);
				else
					ps.setInt(17, inspectLevel);
				if(inspectFrequency==null)
					ps.setInt(18, 4);
				else
					ps.setInt(18, inspectFrequency);
				ps.execute();
				b=true;
			} catch (SQLException e) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			}finally{
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (ps != null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		// Cell linking and creation of the observer work grid run only after the insert succeeds,
		// and they reuse its UUID. Their own failures do not change the returned value, which
		// reflects only the insert.
		if(b){
			this.relationCellGrid(id, cellList);
			// pdaId is passed as null, so when PDA_MODE_GRID is on the guard in saveWorkGrid
			// rejects the call and no observer row is created here.
			this.saveWorkGrid(id, null, true, null, name);
		}
		return b;
	}
	@Override
	public boolean saveWorkGrid(String geoGridId,String pdaId,boolean ispatrol,String comContext,String ctContext){
		boolean b=false;
		if(!StringUtils.isInvalid(geoGridId)&&(!ObserverConstants.PDA_MODE_GRID ||!StringUtils.isInvalid(pdaId))){	
			Session session = this.getSession();
			Connection connection=session.connection();
			Statement ps = null;
			ResultSet rs=null;
			try {
				String pdanum=null;
				String street=null;
				ps = connection.createStatement();
				// The PDA's num column, not its id, is what gets stored in PDAMOBILEID. It stays
				// null when no PDA row matches.
				if(ObserverConstants.PDA_MODE_GRID){
					rs=ps.executeQuery(new StringBuilder("select pda.num from PDA_T_PDA")
									   .append(" pda where id='").append(escapeSql(pdaId)).append("'").toString());
					if(rs.next()){
						pdanum=rs.getString(1);
					}
					rs.close();
				}
				// Reads the grid's street so it can be copied onto the PDA below. It stays null
				// when the grid row is missing or has no street.
				rs=ps.executeQuery(new StringBuilder("select STREET_ID from GEO_T_WORKGRID")
								   .append(" where id='").append(escapeSql(geoGridId)).append("'").toString());
				if(rs.next())
				street=rs.getString(1);
				connection.setAutoCommit(false);				
				String idString=UUID.randomUUID().toString();
				// ispatrol is stored as the quoted string '1' or '0'. SQLUtils.strToSQL renders
				// each optional text value, and the creation time is sent as a formatted string
				// for TO_DATE.
				String insert=new StringBuilder("insert into OBS_T_OBSERVER_WORKGRID")
									.append("(ID,WKGRID_ID,PDAMOBILEID,ISPATROL,COM_CONTEXT,CT_CONTEXT,CREATE_TIME,DB_STATUS) ")
									.append("values('").append(idString).append("','").append(escapeSql(geoGridId.trim())).append("',")
									.append(SQLUtils.strToSQL(pdanum)).append(",'").append(ispatrol?1:0).append("',")
									.append(SQLUtils.strToSQL(comContext)).append(",").append(SQLUtils.strToSQL(ctContext))
									.append(",TO_DATE('").append(TimeUtil.formatDateTime(TimeUtil.now())).append("', 'YYYY-MM-DD HH24:MI:SS'),'0')").toString();					
				ps.addBatch(insert);
				// In PDA mode the link row and the PDA update go into the same batch as the
				// insert, so the observer row, the link and the PDA state commit together or not
				// at all.
				if(ObserverConstants.PDA_MODE_GRID){
					insert=new StringBuilder("insert into OBS_T_WORKGRID_PDA")
										.append("(WORKGRID_ID,PDA_ID) values('")
										.append(idString).append("','").append(escapeSql(pdaId)).append("')").toString();
					ps.addBatch(insert);
					String updateString=new StringBuilder("update PDA_T_PDA")
										.append(" set WRKGRID_ID='").append(escapeSql(geoGridId.trim()))
										.append("',street_id=").append(SQLUtils.strToSQL(street))
										.append(", PDASTATUS='1' where id='").append(escapeSql(pdaId)).append("'").toString();	
					ps.addBatch(updateString);	
				}
				ps.executeBatch();
				connection.commit();
				b=true;
			} catch (SQLException e) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			}finally{
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (ps != null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return b;
	}
	//更新网格
	@Override
	public boolean updateGeoGrid(String id,String code,double areaAge,String name,String note,Integer inspectLevel,Integer inspectFrequency,List<String> cellList){
		boolean b=false;
		if(!StringUtils.isInvalid(code)){	
			// The update runs on a separately opened session, which the finally block closes.
			Session session = this.getSession().getSessionFactory().openSession();
			Connection connection=session.connection();
			PreparedStatement ps = null;
			ResultSet rs=null;
			try {				
				ps = connection.prepareStatement("update GEO_T_WORKGRID set AREA_BASE=?,AREAAGE=?,CODE=?,MODIFY_TIME=?,DESCRIPT=?,GRIDTYPE=?,LOCAL_POPULATION=?,NAME=?,OTHERP_OPULATION=?,REPORT_BASE=?,SITE_NUM=?,TOTAL_POPULATION=?,MODIFY_MAN_ID=?,STREET_ID=?,INSPECTLEVEL=?,INSPECTFREQUENCY=? where id=?");			
				ps.setDouble(1, 0);
				ps.setDouble(2, areaAge);
				ps.setString(3, code);
				ps.setTimestamp(4, TimeUtil.now());				
				ps.setString(5, note);
				ps.setInt(6, 1);
				ps.setInt(7, 0);
				ps.setString(8, name);
				ps.setInt(9, 0);
				ps.setInt(10, 0);
				ps.setInt(11, 0);
				ps.setInt(12, 0);
				ps.setString(13, null);
				ps.setString(14, null);		
				if(inspectLevel==null)
					ps.setInt(15, 3);
				else
					ps.setInt(15, inspectLevel);
				if(inspectFrequency==null)
					ps.setInt(16, 4);
				else
					ps.setInt(16, inspectFrequency);
				ps.setString(17, id);
				ps.execute();
				b=true;
			} catch (SQLException e) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			}finally{
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (ps != null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				if(session!=null)
					session.close();
			}
		}
		if(b){
			this.relationCellGrid(id, cellList);
			// Finds the observer row for this grid, considering only rows with db_status 0 or
			// above, so a soft-deleted row is not updated. The result of updateWorkGrid is
			// ignored, and the method still returns true.
			String workgrid_id=(String)findBySQLUnique("id","OBS_T_OBSERVER_WORKGRID where wkgrid_id=? and db_status>=?", new Object[]{id,0});
			this.updateWorkGrid(workgrid_id, null, true, null, name);
		}
		return b;
	}
	@Override
	public boolean updateWorkGrid(String workGridId,String pdaId,boolean ispatrol,String comContext,String ctContext){
		boolean b=false;
		if(!StringUtils.isInvalid(workGridId)&&(!ObserverConstants.PDA_MODE_GRID ||!StringUtils.isInvalid(pdaId))){	
			Session session = this.getSession();
			Connection connection=session.connection();
			Statement ps = null;
			ResultSet rs=null;
			try {
				String oldpda=null;
				String geoGrid=null;
				String pdanum=null;
				String street=null;
				ps = connection.createStatement();
				if(ObserverConstants.PDA_MODE_GRID){
					// Only the first linked PDA is read, so only that one is released further
					// down.
					rs=ps.executeQuery(new StringBuilder("select PDA_ID from OBS_T_WORKGRID_PDA")
								   		.append("  where WORKGRID_ID='").append(escapeSql(workGridId.trim())).append("'").toString());
					if(rs.next()){
						oldpda=rs.getString(1);
					}
					rs.close();
					rs=ps.executeQuery(new StringBuilder("select pda.num from PDA_T_PDA")
								   		.append(" pda where id='").append(escapeSql(pdaId.trim())).append("'").toString());
					if(rs.next()){
						pdanum=rs.getString(1);
					}
					rs.close();
				}
				// The geo grid comes from the observer row itself. It is then used to find the
				// street and, in PDA mode, becomes the new PDA's WRKGRID_ID.
				rs=ps.executeQuery(new StringBuilder("select WKGRID_ID from OBS_T_OBSERVER_WORKGRID")
								   .append("  where id='").append(escapeSql(workGridId)).append("'").toString());
				if(rs.next()){
					geoGrid=rs.getString(1);
				}
				rs.close();
				if(!StringUtils.isInvalid(geoGrid)){
					rs=ps.executeQuery(new StringBuilder("select STREET_ID from GEO_T_WORKGRID")
									   .append(" where id='").append(geoGrid).append("'").toString());
					if(rs.next())
					street=rs.getString(1);
					rs.close();
				}
				connection.setAutoCommit(false);
				// The old link is deleted and the old PDA is released before the new link is
				// inserted and the new PDA assigned. If the same PDA is assigned again, its later
				// update leaves it at status '1' with the current grid.
				if(ObserverConstants.PDA_MODE_GRID && !StringUtils.isInvalid(oldpda)){
					String delete=new StringBuilder("delete OBS_T_WORKGRID_PDA").append(" where WORKGRID_ID='")
						.append(escapeSql(workGridId)).append("'").toString();
					ps.addBatch(delete);
					String update=new StringBuilder("update PDA_T_PDA")
											.append(" set WRKGRID_ID=null,PDASTATUS='0',STREET_ID=null where id='")
											.append(oldpda).append("'").toString();
					ps.addBatch(update);
				}
				// PDAMOBILEID is overwritten on every call. Outside PDA mode pdanum stays null, so
				// strToSQL renders that value for the column.
				String update=new StringBuilder("update OBS_T_OBSERVER_WORKGRID ")
										.append(" set PDAMOBILEID=").append(SQLUtils.strToSQL(pdanum))
										.append(",ISPATROL='").append(ispatrol?1:0)
										.append("',COM_CONTEXT=").append(SQLUtils.strToSQL(comContext))
										.append(",CT_CONTEXT=").append(SQLUtils.strToSQL(ctContext))
										.append(",MODIFYTIME=TO_DATE('").append(TimeUtil.formatDateTime(TimeUtil.now()))
										.append("', 'YYYY-MM-DD HH24:MI:SS') where id='").append(escapeSql(workGridId)).append("'").toString();	
				ps.addBatch(update);
				if(ObserverConstants.PDA_MODE_GRID){
					String insert=new StringBuilder("insert into OBS_T_WORKGRID_PDA")
										.append("(WORKGRID_ID,PDA_ID) values('")
										.append(escapeSql(workGridId)).append("','").append(escapeSql(pdaId)).append("')").toString();
					ps.addBatch(insert);
					String updateString=new StringBuilder("update PDA_T_PDA")
										.append(" set WRKGRID_ID=").append(SQLUtils.strToSQL(geoGrid))
										.append(", PDASTATUS='1',STREET_ID=").append(SQLUtils.strToSQL(street))
										.append(" where id='").append(escapeSql(pdaId)).append("'").toString();	
					ps.addBatch(updateString);	
				}
				ps.executeBatch();
				connection.commit();
				b=true;
			} catch (SQLException e) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			}finally{
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (ps != null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return b;
	}
	@Override
	public VO<GeoGridVO> findCanAssignGrid(String streetId,String code,String name,int page,int pageSize){
		VO<GeoGridVO> vo=new VO<GeoGridVO>(page, pageSize);
		
		StringBuilder sbBuilder=new StringBuilder("V_GRID_CAN_ASSIGN where db_status>=0 ");
		List<Object> paramList=new ArrayList<Object>();
		if(!StringUtils.isInvalid(streetId)){
			sbBuilder.append("and street_id =? ");
			paramList.add(streetId.trim());
		}
		if(!StringUtils.isInvalid(code)){
			sbBuilder.append("and code like ? ");
			paramList.add(new StringBuilder("%").append(code.trim()).append("%").toString());
		}	
		if(!StringUtils.isInvalid(name)){
			sbBuilder.append("and name like? ");
			paramList.add(new StringBuilder("%").append(name.trim()).append("%").toString());
		}
		// The column list order sets the array indexes read below. Numeric columns arrive as
		// BigDecimal and are converted through SQLUtils. When no rows come back, the VO keeps its
		// paging data but no list is set.
		List<Object[]> objects=findBySQLPage("id,name,code,areaage,total_population,sname", sbBuilder.toString(), null, paramList.toArray(), vo);
		if(objects!=null&&objects.size()>0){
			List<GeoGridVO> list=new ArrayList<GeoGridVO>();
			GeoGridVO gridVO=null;
			for(Object[] o:objects){
				gridVO=new GeoGridVO();
				gridVO.setId((String)o[0]);
				gridVO.setName((String)o[1]);//网格名
				gridVO.setCode((String)o[2]);//网格编号
				gridVO.setArea(SQLUtils.toDobule((java.math.BigDecimal) o[3]));//网格面积
				gridVO.setPopulation(SQLUtils.toInt((java.math.BigDecimal) o[4]));
				gridVO.setSname((String)o[5]);
				list.add(gridVO);
			}
			vo.setList(list);
		}
		return vo;
	}
	@Override
	public VO<ObWorkGridVO> findWorkGridList(WorkGridBean bean,int page,int pageSize){
		VO<ObWorkGridVO> vo=new VO<ObWorkGridVO>(page,pageSize);
	
		StringBuilder sb=new StringBuilder();
		List<Object> parameList=new ArrayList<Object>();		
		sb.append("V_WORK_GRID where db_status>=0 ");
		if(bean!=null){
			if(!StringUtils.isInvalid(bean.getCode())){
				sb.append("and CODE like ? ");
				parameList.add(new StringBuilder("%").append(bean.getCode().trim()).append("%").toString());
			}
			if(!StringUtils.isInvalid(bean.getStreet())){
				sb.append("and SID =? ");
				parameList.add(bean.getStreet().trim());
			}
			if(!StringUtils.isInvalid(bean.getPdaMobileId())){
				sb.append("and pdamobile_num like ? ");
				parameList.add(new StringBuilder("%").append(bean.getPdaMobileId().trim()).append("%").toString());
			}
			if(bean.getIspatrol()!=null){
				sb.append("and ISPATROL = ? ");
				parameList.add(bean.getIspatrol());
			}
		}
		List<Object[]> objects=findBySQLPage("id,code,gname,sname,ispatrol,pdamobile_num,com_context,ct_context,gid", sb.toString(), "order by create_time desc", parameList.toArray(), vo);
		if(objects!=null&&objects.size()>0){
			List<ObWorkGridVO> list=new ArrayList<ObWorkGridVO>();
			ObWorkGridVO gridVO=null;
			for(Object[] o:objects){
				gridVO=new ObWorkGridVO();
				gridVO.setWkid((String)o[0]);
				gridVO.setWkcode((String)o[1]);
				gridVO.setWkname((String)o[2]);
				gridVO.setSname((String)o[3]);
				// ispatrol comes back as a number. Only the value 1 maps to true, and null or any
				// other value maps to false.
				BigDecimal ispatrol=(BigDecimal)o[4];
				gridVO.setIspatrol(ispatrol!=null&&ispatrol.intValue()==1);
				gridVO.setPadmobileId((String)o[5]);
				gridVO.setCom_context((String)o[6]);
				gridVO.setCt_context((String)o[7]);
				gridVO.setGid((String)o[8]);
				list.add(gridVO);
			}
			vo.setList(list);
		}
		return vo;
	}
	
	@Override
	public VO<ObWorkGridVO> findForSchedule(String streetid, int page, int pageSize){
		VO<ObWorkGridVO> vo=new VO<ObWorkGridVO>(page,pageSize);
		StringBuilder sb=new StringBuilder();
		List<Object> parameList=new ArrayList<Object>();		
		sb.append("V_WORK_GRID where db_status>=0 ");
		if(!StringUtils.isInvalid(streetid)){
			sb.append("and SID =? ");
			parameList.add(streetid.trim());
		}
		List<Object[]> objects=findBySQLPage("id,code,gname,sname,ispatrol,pdamobile_num,com_context,ct_context,gid,sid,group_id", sb.toString(), "order by create_time desc", parameList.toArray(), vo);
		if(objects!=null&&objects.size()>0){
			List<ObWorkGridVO> list=new ArrayList<ObWorkGridVO>();
			ObWorkGridVO gridVO=null;
			for(Object[] o:objects){
				gridVO=new ObWorkGridVO();
				gridVO.setWkid((String)o[0]);
				gridVO.setWkcode((String)o[1]);
				gridVO.setWkname((String)o[2]);
				gridVO.setSname((String)o[3]);
				BigDecimal ispatrol=(BigDecimal)o[4];
				gridVO.setIspatrol(ispatrol!=null&&ispatrol.intValue()==1);
				gridVO.setPadmobileId((String)o[5]);
				gridVO.setCom_context((String)o[6]);
				gridVO.setCt_context((String)o[7]);
				gridVO.setGid((String)o[8]);
				gridVO.setSid((String)o[9]);
				gridVO.setGroupid((String)o[10]);
				list.add(gridVO);
			}
			vo.setList(list);
		}
		return vo;
	}
	
	@Override
	public boolean deleteGeoGrid(String[] ids){
		boolean result=true;
		if(ids!=null&&ids.length!=0){
			Session session=this.getSession();
			Connection conn=session.connection();
			Statement cstmt=null;
			try{
				 conn.setAutoCommit(false);
				 cstmt=conn.createStatement();
				 for(String id:ids){
					 // Invalid ids are skipped. If every id is invalid, the method still returns
					 // true.
					 if(!StringUtils.isInvalid(id)){
						 String updateGeoGrid=new StringBuilder("update GEO_T_WORKGRID")
						 								.append(" set db_status='-1',MODIFY_TIME=").append(SQLUtils.timeToSql(TimeUtil.now()))
						 								.append(" where id='").append(escapeSql(id.trim())).append("'").toString();
						 cstmt.addBatch(updateGeoGrid);
						 String updateWorkGrid=new StringBuilder("update OBS_T_OBSERVER_WORKGRID")
							.append(" set db_status='-1',MODIFYTIME=").append(SQLUtils.timeToSql(TimeUtil.now()))
							.append(" where wkgrid_id='").append(escapeSql(id.trim())).append("'").toString();
						 cstmt.addBatch(updateWorkGrid);		
						 String updateString=new StringBuilder("update GEO_T_CELLGRID")
								.append(" set WORKGRID_ID=null where WORKGRID_ID='").append(escapeSql(id.trim())).append("'").toString();						
						 cstmt.addBatch(updateString);
					 }
				 }
				 cstmt.executeBatch();
				 conn.commit();
			}catch(SQLException ex){
				result=false;
				try {
					conn.rollback();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				logger.error(ex.toString());
			}finally{
				try{
					if(cstmt!=null)
					   cstmt.close();
					if(conn!=null)
					  conn.close();
				}catch(SQLException ex){
					logger.error(ex.toString());
				}
			}
		}else
			result=false;
		return result;
	}
	
	@Override
	public boolean deleteObsWorkGrid(String[] ids){
		boolean result=true;
		if(ids!=null&&ids.length!=0){
			Session session=this.getSession();
			Connection conn=session.connection();
			PreparedStatement cstmt=null;
			try{
				conn.setAutoCommit(false);
				cstmt=conn.prepareStatement("update OBS_T_OBSERVER_WORKGRID set db_status=?,MODIFYTIME=? where id=?");
				for(String id:ids){
					if(!StringUtils.isInvalid(id)){
						cstmt.setInt(1, -1);
						cstmt.setTimestamp(2, TimeUtil.now());
						cstmt.setString(3, id.trim());
						cstmt.addBatch();
					}
				}
				cstmt.executeBatch();
				conn.commit();
			}catch(SQLException ex){
				result=false;
				try {
					conn.rollback();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				logger.error(ex.toString());
			}finally{
				try{
					if(cstmt!=null)
						cstmt.close();
					if(conn!=null)
						conn.close();
				}catch(SQLException ex){
					logger.error(ex.toString());
				}
			}
		}else
			result=false;
		return result;
	}
	
	@Override
	public ObserverWorkGrid getObsWorkGridByID(String id){
		ObserverWorkGrid workGrid=null;
		if(!StringUtils.isInvalid(id)){
			Object[] objects=(Object[])findBySQLUnique("id,com_context,ct_context," +
					"ispatrol,pdamobile_num,db_status,gid," +
					"code,sid,sname,pdaid,pdacode", "V_WORK_GRID where id=?", new Object[]{id});
			if(objects!=null){
				workGrid=new ObserverWorkGrid();
				workGrid.setId((String)objects[0]);
				workGrid.setCom_context((String)objects[1]);
				workGrid.setCt_context((String)objects[2]);
				BigDecimal b=(BigDecimal)objects[3];
				workGrid.setIspatrol(b!=null&&b.intValue()==1);
				workGrid.setPdamobileId((String)objects[4]);				
				b=(BigDecimal)objects[5];
				// A null db_status becomes 0. Note that ispatrol above maps null to false.
				workGrid.setDb_status(b!=null?b.intValue():0);
				WorkGrid grid=new WorkGrid();
				grid.setId((String)objects[6]);
				grid.setCode((String)objects[7]);
				Street street=new Street();
				street.setId((String)objects[8]);
				street.setName((String)objects[9]);
				grid.setStreet(street);
				workGrid.setWkgrid(grid);				
				Pda pda=new Pda();
				pda.setId((String)objects[10]);
				pda.setCode((String)objects[11]);
				workGrid.setPda(pda);
			}
		}
		return workGrid;
	}
	
	@Override
	public VO<GeoGridVO> findGeoGridList(String name,int page,int pageSize){
		VO<GeoGridVO> vo=new VO<GeoGridVO>(page,pageSize);
		StringBuilder sBuilder=new StringBuilder("GEO_T_WORKGRID g where db_status=0 ");
		List<Object> params=new ArrayList<Object>();
		if(!StringUtils.isInvalid(name)){
			sBuilder.append("and name like ?");
			params.add(new StringBuilder("%").append(name.trim()).append("%").toString());
		}
		List<Object[]> objects=findBySQLPage("g.id,g.code,g.name,g.areaage,g.descript,(select count(*) from geo_t_cellgrid where WORKGRID_ID=g.id)", sBuilder.toString(), null, params.toArray(), vo);
		if(objects!=null&&objects.size()>0){
			List<GeoGridVO> list=new ArrayList<GeoGridVO>();
			GeoGridVO geoGrid=null;
			for(Object[] o:objects){
				geoGrid=new GeoGridVO();
				geoGrid.setId((String)o[0]);
				geoGrid.setCode((String)o[1]);
				geoGrid.setName((String)o[2]);
				geoGrid.setArea(SQLUtils.toDobule((java.math.BigDecimal) o[3]));
				geoGrid.setNote((String)o[4]);
				// The count's numeric type depends on the driver, so it is read through Number
				// rather than cast to one concrete class.
				geoGrid.setCellCount(((Number) o[5]).intValue());
				list.add(geoGrid);
			}
			vo.setList(list);
		}
		return vo;
	}
	@Override
	public WorkGrid getGeoGrid(String id){
		WorkGrid workGrid=null;
		if(!StringUtils.isInvalid(id)){
			Object[] objects=(Object[])findBySQLUnique("id,code,name,AREAAGE,DESCRIPT,INSPECTLEVEL,INSPECTFREQUENCY", "GEO_T_WORKGRID where id=?", new Object[]{id});
			if(objects!=null){
				workGrid=new WorkGrid();
				workGrid.setId((String)objects[0]);
				workGrid.setCode((String)objects[1]);
				workGrid.setName((String)objects[2]);
				workGrid.setAreaage(SQLUtils.toDobule((java.math.BigDecimal) objects[3]));
				workGrid.setDescript((String) objects[4]);
				workGrid.setInspectLevel(SQLUtils.toInt((BigDecimal) objects[5]));
				workGrid.setInspectFrequency(SQLUtils.toInt((BigDecimal) objects[6]));
				List<Object[]> cellObjects=findBySQLAll("ID,NAME,CODE,AREAAGE,DESCRIPT", "GEO_T_CELLGRID where WORKGRID_ID=?", null, new Object[]{workGrid.getId()});
				// The cell list is set whenever the query result is non-null, even when it is
				// empty, so callers get an empty list rather than the previous value.
				if(cellObjects!=null&&cellObjects.size()>=0){
					List<CellGrid> list=new ArrayList<CellGrid>();
					CellGrid cellGrid=null;
					for(Object[] o:cellObjects){
						cellGrid=new CellGrid();
						cellGrid.setId((String)o[0]);
						cellGrid.setName((String)o[1]);
						cellGrid.setCode((String)o[2]);
						cellGrid.setAreaage(SQLUtils.toDobule((java.math.BigDecimal) o[3]));
						cellGrid.setDescript((String) o[4]);
						list.add(cellGrid);
					}
					workGrid.setCell_list(list);
				}
			}
		}
		return workGrid;
	}
	@Override
	public List<GeoGridVO> findAllGridList(){
		List<GeoGridVO> list=new ArrayList<GeoGridVO>();
		List<Object[]> objects=findBySQLAll("id,code,name,areaage,descript", " GEO_T_WORKGRID where db_status =0", "order by create_time desc", null);
		if(objects!=null&&objects.size()>0){
			GeoGridVO geoGrid=null;
			for(Object[] o:objects){
				geoGrid=new GeoGridVO();
				geoGrid.setId((String)o[0]);
				geoGrid.setCode((String)o[1]);
				geoGrid.setName((String)o[2]);
				geoGrid.setArea(SQLUtils.toDobule((java.math.BigDecimal) o[3]));
				geoGrid.setNote((String) o[4]);
				list.add(geoGrid);
			}
		}
		return list;
	}
	@Override
	public VO<CellGrid> findCellGrid(String code,String district,String street,String communit,
			List<String> addList,List<String> removeList,int page,int pageSize){
		VO<CellGrid> vo=new VO<CellGrid>(page,pageSize);
		StringBuilder sBuilder=new StringBuilder("GEO_T_CELLGRID	cg"
				+ " left join GEO_T_COMMUNITY community on cg.community_id=community.id" 
				+ " left join GEO_T_STREET street on community.STREET_ID=street.id"
				+ " left join GEO_T_DISTRICT district on street.DISTRICT_ID=district.id"
				+ " where cg.db_status>=0");
		List<Object> param=new ArrayList<Object>();
		if(!StringUtils.isInvalid(code)){
			sBuilder.append(" and cg.code like ?");
			param.add(new StringBuilder("%").append(code).append("%").toString());
		}
		if(!StringUtils.isInvalid(district)){
			sBuilder.append(" and district.id=?");
			param.add(district);
		}
		if(!StringUtils.isInvalid(street)){
			sBuilder.append(" and street.id=?");
			param.add(street);
		}
		if(!StringUtils.isInvalid(communit)){
			sBuilder.append(" and community.id=?");
			param.add(communit);
		}
		List<CellGrid> list=null;	
		// Starts the exclusion list from cells linked to a grid whose db_status is 0 or above.
		// Cells on soft-deleted grids therefore stay selectable.
		List<String> notInList=findBySQLAll("cg.id", "GEO_T_CELLGRID cg left join geo_t_workgrid wg on cg.workgrid_id=wg.id where wg.db_status>=0 and cg.WORKGRID_ID is not null", null, null);
		// addList lets cells the caller is about to keep show up again. List.remove drops only the
		// first copy of a duplicate id.
		if(addList!=null&&addList.size()>0){
			for(String s:addList){
				if(notInList.contains(s))
					notInList.remove(s);
			}
		}
		if(removeList!=null&&removeList.size()>0){
			notInList.addAll(removeList);
		}		
		// split the exclusion list into chunks of 1000 ids per "not in" clause
		if(notInList!=null&&notInList.size()>0){
			// Each chunk covers at most 1000 ids. For 2500 ids, (2500-1)/1000 is 2, so j runs 0 to
			// 2 and the clauses cover indexes 0-999, 1000-1999 and 2000-2499. The chunks are
			// joined with "and".
			for(int j=0;j<=(notInList.size()-1)/1000;j++){
				sBuilder.append(" and cg.id not in(");
				for(int i=j*1000;i<(notInList.size()>1000*(j+1)?1000*(j+1):notInList.size());i++){
					String s=notInList.get(i);
					sBuilder.append("?,");
					param.add(s);
				}
				// Removes the comma after the last placeholder before closing the parenthesis.
				sBuilder.deleteCharAt(sBuilder.length()-1);
				sBuilder.append(")");
			}
		}
		List<Object[]> objects=findBySQLPage("cg.id,cg.name,cg.code,cg.areaage,"
				+"community.id cmm_id,community.name cmm_name", sBuilder.toString(), "", param.toArray(), vo);
		// The list is built only when rows come back. Each cell carries a Community holding just
		// the id and name from the join.
		if(objects!=null&&objects.size()>0){
			CellGrid cell=null;
			list=new ArrayList<CellGrid>();
			for(Object[] o:objects){
				cell=new CellGrid();
				cell.setId((String)o[0]);
				cell.setName((String)o[1]);
				cell.setCode((String)o[2]);
				cell.setAreaage(SQLUtils.toDobule((java.math.BigDecimal) o[3]));
				Community community=new Community();
				community.setId((String)o[4]);
				community.setName((String)o[5]);
				cell.setCommunity(community);
				list.add(cell);
			}
			vo.setList(list);
		}
		return vo;
	}
	 
	@Override
	public String getCellGrNameById(String name){
		Session session = this.getSession();
		Connection connection=session.connection();
		String result=null;
		String sql="select id from GEO_T_CELLGRID where name = ?";
		String trimmedName=name==null?null:name.trim();
		PreparedStatement ps = null;
		ResultSet rs=null;
			if(!StringUtils.isInvalid(name)){
				try{
					ps=connection.prepareStatement(sql);
					ps.setString(1, trimmedName);
					rs=ps.executeQuery();
					while(rs.next()){
						result = rs.getString(1);
					}
				}catch(Exception e){
					throw new RuntimeException(e);
				}finally{
					try {
						if (rs != null)
							rs.close();
					} catch (SQLException e) {
						logger.error(e.toString());
					}
					try {
						if (ps != null)
							ps.close();
					} catch (SQLException e) {
						logger.error(e.toString());
					}
				}
			}
		return result;		
	}
	
	@Override
	public boolean saveCellGrid(String code,String name,double areaage,String communityId,
			String workGridId,String descript){
		String id=null;
		boolean fail=false;
		Session session = this.getSession();
		Connection connection=session.connection();
		PreparedStatement ps = null;
		ResultSet rs=null;
		try {
			id=UUID.randomUUID().toString();
			String sql="insert into "
					+"GEO_T_CELLGRID(ID,AREAAGE,CODE,CREATE_TIME,DESCRIPT,MODIFY_TIME,NAME,COMMUNITY_ID,CREATE_MAN_ID,MODIFY_MAN_ID,WORKGRID_ID,DB_STATUS)"
					+ " values(?,?,?,?,?,?,?,?,?,?,?,?)";
			ps = connection.prepareStatement(sql);
			ps.setString(1,id);
			ps.setDouble(2, areaage);
			ps.setString(3, code);
			// The creation time is taken from the JVM clock. The modify time and the creator and
			// modifier ids are written as null.
			ps.setTimestamp(4, new Timestamp(Calendar.getInstance().getTimeInMillis()));
			ps.setString(5, descript);
			ps.setTime(6,null);
			ps.setString(7, name);
			ps.setString(8, communityId);
			ps.setString(9, null);
			ps.setString(10, null);	
			ps.setString(11, workGridId);
			ps.setInt(12, 10);
			ps.execute();
			connection.commit();
			fail=true;
		} catch (SQLException e) {
			try {
			  connection.rollback();
			} catch (SQLException e1) {
			  e1.printStackTrace();
			}
			e.printStackTrace();
		}finally{
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					  e.printStackTrace();
				}
				try {
					if (ps != null)
						ps.close();
				} catch (SQLException e) {					  
					   e.printStackTrace();
				}
				// This method also closes the session's connection, which the other write methods
				// leave open.
				try {
					if (connection != null)
						connection.close();
				} catch (SQLException e) {					  
					   e.printStackTrace();
				}
		   }
		return fail;
	}
	@Override
	public boolean judgeCellGridDouble(String code,String name){
		if(StringUtils.isInvalid(judgeDobule(CellGrid.class, new String[]{code,name}, new String[]{"code","name"})))
			return true;
		return false;
	}
	
	@Override
	public String getWorkGrIdByName(String name){
		String result=null;
		Session session = this.getSession();
		Connection connection=session.connection();
		PreparedStatement st = null;
		ResultSet rs=null;
		String sql="select id from GEO_T_WORKGRID where name = ?";
		String trimmedName=name.trim();
		try{
			st=connection.prepareStatement(sql);
			st.setString(1, trimmedName);
			rs=st.executeQuery();
			if(rs!=null){
				while(rs.next()){
					result=rs.getString(1);
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
				logger.error(e.toString());
			}
			try {
				if (st != null)
					st.close();
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}
		return result;
	}
}
