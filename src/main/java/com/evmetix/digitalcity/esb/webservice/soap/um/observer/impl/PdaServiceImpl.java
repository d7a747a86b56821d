/*
 * Stores, lists and edits handheld-device records (Pda) and their maintenance log, and releases
 * observer rows bound to a device. Reads go through the inherited findBySQLUnique and
 * findBySQLPage helpers against the V_PDA_INFO view and the log tables, and each Object[] row is
 * mapped to Pda, PdaVo or PdaMiantainLog by column position. Writes use either HQL on the Pda
 * entity or plain JDBC on the session's connection, with manual commit and rollback. Deletes are
 * soft: db_status becomes -1, and the queries skip rows where it is negative. Deleting a device,
 * or updating it to a status other than 1, is followed by delPdaConnObs, which clears pda_id on
 * the matching obs_t_observer rows.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IPDAService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.PdaBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PdaVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pda.Pda;
import com.evmetix.kdum2.server.entities.pda.PdaMiantainLog;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.hibernate.Query;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true)
@Controller("pdaOperate")
public class PdaServiceImpl extends ObsCommonServiceImpl implements IPDAService{

	private static final Logger logger = LoggerFactory.getLogger(PdaServiceImpl.class);

	@Transactional(propagation = Propagation.SUPPORTS)
	@Override
	public boolean savePda(Pda pda) {
		// The creation time is always stamped here, so any value the caller set is overwritten
		// before the inherited saveObject stores the entity and reports success.
		pda.setCreate_time(TimeUtil.now());
		return saveObject(pda);
	}

	@Override
	public Pda getPdaById(String id) {
		Pda pda=null;
		if(!StringUtils.isInvalid(id)){
			// Date columns are turned into text with to_char so that TimeUtil.parseTime can read
			// them back. The setters below depend on this exact column order, and pda stays null
			// when no row matches.
			Object[] objects=(Object[])findBySQLUnique(
					"ID,BRAND,CODE,to_char(CREATE_TIME,'YYYY-MM-DD HH24:MI:SS'),DESCRIPT,IEMI,ISCENTER,to_char(LAST_USER_TIME,'YYYY-MM-DD HH24:MI:SS')," +
					"MIANTAIN_COUNT,MODEL,to_char(MODIFY_TIME,'YYYY-MM-DD HH24:MI:SS')," +
					"NUM,PDASTATUS,PDAFITTING,PDAUSE,DB_STATUS,to_char(USETIME,'YYYY-MM-DD HH24:MI:SS'),VERSION," +
					"CREATE_MAN_ID,MODIFY_MAN_ID", "V_PDA_INFO where id=?",new Object[]{id});
			if(objects != null){
				pda=new Pda();
				pda.setId((String)objects[0]);
				pda.setBrand((String)objects[1]);
				pda.setCode((String)objects[2]);
				pda.setCreate_time(TimeUtil.parseTime((String)objects[3]));
				pda.setDescript((String)objects[4]);
				pda.setIemi((String)objects[5]);
				// Numeric columns arrive as BigDecimal. ISCENTER maps to true only for the value
				// 1, so 0, 2 or NULL all give false, and the other numeric columns fall back to 0
				// when NULL.
				BigDecimal b=(BigDecimal)objects[6];
				pda.setIscenter(b!=null&&b.intValue()==1);
				pda.setLast_user_time(TimeUtil.parseTime((String)objects[7]));
				b=(BigDecimal)objects[8];
				pda.setMiantain_count(b!=null?b.intValue():0);
				pda.setModel((String)objects[9]);
				pda.setModify_time(TimeUtil.parseTime((String)objects[10]));
				pda.setNum((String)objects[11]);
				b=(BigDecimal)objects[12];
				pda.setPdaStatus(b!=null?b.intValue():0);
				pda.setPdafitting((String)objects[13]);
				b=(BigDecimal)objects[14];
				pda.setPdause(b!=null?b.intValue():0);
				b=(BigDecimal)objects[15];
				pda.setDb_status(b!=null?b.intValue():0);
				pda.setUsetime(TimeUtil.parseTime((String)objects[16]));
				pda.setVersion((String)objects[17]);
			}
		}
		return pda;
	}

	@Override
	public VO<PdaVo> findPdaList(PdaBean bean,int page,int pageSize) {
		VO<PdaVo>vo = new VO<PdaVo>(page,pageSize);
		StringBuilder stringBuilder= new StringBuilder();
		List<Object>paramList = new ArrayList<Object>();		
		// "1=1" lets every optional filter start with "and". db_status>=0 hides soft-deleted rows.
		stringBuilder.append("V_PDA_INFO where 1=1 and db_status>=0 ");
		
		if(bean != null){
			if(!StringUtils.isInvalid(bean.getCode())){
				stringBuilder.append("and CODE like ? ");
				// Matches anywhere in the code after trimming, so " A12 " becomes the pattern
				// "%A12%". Each placeholder is appended together with its value, which keeps
				// paramList in step with the "?" markers.
				paramList.add(new StringBuilder("%")
									.append(bean.getCode().trim()).append("%").toString());
			}
			
			if(!StringUtils.isInvalid(bean.getPdamobile())){
				stringBuilder.append("and NUM like ? ");
				paramList.add(new StringBuilder("%")
									.append(bean.getPdamobile().trim()).append("%").toString());
			}
			
			if(bean.getUseStatus() != null){
				stringBuilder.append("and PDASTATUS = ? ");
				paramList.add(bean.getUseStatus());
			}
			if(bean.getUsetime1() != null){
				stringBuilder.append("and USETIME >=? ");
				paramList.add(bean.getUsetime1());
			}
			if(bean.getUsetime2() != null){
				stringBuilder.append("and USETIME <=? ");
				paramList.add(bean.getUsetime2());
			}
			if(bean.getMaintime1() != null){
				stringBuilder.append("and log_miantain_time >=? ");
				paramList.add(bean.getMaintime1());
			}
			if(bean.getMaintime2() != null){
				stringBuilder.append("and log_miantain_time <=? ");
				paramList.add(bean.getMaintime2());
			}
			if(bean.getPdause() != null){
				stringBuilder.append("and pdause =? ");
				paramList.add(bean.getPdause());
			}
			// Only a null iemi skips this filter, unlike code and number. An empty or blank string
			// becomes "%%", which matches any non-null iemi.
			if(bean.getIemi() != null){
				stringBuilder.append("and iemi like ? ");
				paramList.add(new StringBuilder("%")
									.append(bean.getIemi().trim()).append("%").toString());
			}
		}
		// The text after the select list is used as the from/where part, and rows come back
		// newest-modified first. The vo carries the requested page and page size into the helper.
		List<Object[]> objects = findBySQLPage("ID,CODE,PDASTATUS,to_char(USETIME,'yyyy-mm-dd hh24:mi:ss')," +
				"to_char(LAST_USER_TIME,'yyyy-mm-dd hh24:mi:ss'),MIANTAIN_COUNT,num,pdause,VERSION,DESCRIPT,user_name,iemi," +
				"PDAFITTING,to_char(CREATE_TIME,'yyyy-mm-dd hh24:mi:ss')",
				stringBuilder.toString(),
				"order by last_modify_time desc", paramList.toArray(), vo);
		// When nothing matches, the same vo is returned with no list set.
		if(objects !=null &&objects.size()>0){
			List<PdaVo> list = new ArrayList<PdaVo>();
			PdaVo pdaVo = null;
			for(Object[]o : objects){
				pdaVo = new PdaVo();
				pdaVo.setPid((String)o[0]);
				pdaVo.setCode((String)o[1]);
				pdaVo.setPdaStatus(SQLUtils.toInt((BigDecimal)o[2]));
				pdaVo.setUsetime((String)o[3]);
				pdaVo.setLasttime((String)o[4]);
				pdaVo.setMiancount(SQLUtils.toInt((BigDecimal)o[5]));
				pdaVo.setNum((String)o[6]);
				pdaVo.setPdause(SQLUtils.toInt((BigDecimal)o[7]));
				pdaVo.setVersion((String)o[8]);
				pdaVo.setDesc((String)o[9]);
				pdaVo.setUser_name((String)o[10]);
				pdaVo.setIemi((String)o[11]);
				pdaVo.setPdafitting((String)o[12]);
				pdaVo.setCreate_time((String)o[13]);
				list.add(pdaVo);
			}
			vo.setList(list);
			return vo;
		}
		return vo;
	}


	@Transactional(propagation = Propagation.SUPPORTS)
	@Override
	public boolean deletePda(String[] ids) {
		// Despite its name, fail holds the success flag. It is false for null or empty input or
		// when the batch throws, and otherwise it is the result of unbinding the observers.
		boolean fail = true;                                                    
		if (ids == null || ids.length == 0) {
			fail = false;
		}
		else{
			// Works on the session's own JDBC connection with auto-commit off, so every soft
			// delete in the batch commits together or rolls back together.
			Session session = this.getSession();
			Connection connection = session.connection();

			PreparedStatement cstmt = null;
			try {
				connection.setAutoCommit(false);
				// soft delete: db_status is set to -1
				String sql = "update PDA_T_PDA set db_status=?,modify_time=? where id=?";
				cstmt = connection.prepareStatement(sql);
				for(String id : ids){
					// Blank ids are skipped, and the rest are trimmed before binding.
					if(!StringUtils.isInvalid(id)){
						cstmt.setInt(1, -1);
						cstmt.setTimestamp(2, TimeUtil.now());
						cstmt.setString(3, id.trim());
						cstmt.addBatch();
					}
				}
				cstmt.executeBatch();
				connection.commit();
			} catch (SQLException ex) {
				fail = false;
				try {
					connection.rollback();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				logger.error(ex.toString());
			} finally {
				try {
					if (cstmt != null) {
						cstmt.close();
					}
					if (connection != null) {
						// Auto-commit is switched back on because the connection still belongs to
						// the session and is used again afterwards.
						connection.setAutoCommit(true);
					}
				} catch (SQLException ex) {
					logger.error(ex.toString());
				}
			}
		}
		if(fail){
			// Observers are released only after the soft delete committed. The untrimmed ids
			// array, blank entries included, is passed on.
			fail = delPdaConnObs(ids);
		}
		return fail;
	}

	@Override
	public boolean updatePda(Pda pda) {
		boolean b = false;
		List<Object> params = new ArrayList<Object>();
		// Builds the HQL SET list from the fields the caller filled in. pdause, iscenter and
		// pdaStatus are always written, so the list is never empty when the trailing comma is
		// removed.
		if(pda != null && !StringUtils.isInvalid(pda.getId())){
			Session session = this.getSession();
			StringBuffer hql= new StringBuffer(" update Pda set ");
			
			try {
				if(!StringUtils.isInvalid(pda.getBrand())){
					hql.append(" brand = ?,");
					params.add(pda.getBrand());
				}
				if(!StringUtils.isInvalid(pda.getDescript())){
					hql.append(" descript = ?,");
					params.add(pda.getDescript());
				}
				if(!StringUtils.isInvalid(pda.getIemi())){
					hql.append(" iemi = ?,");
					params.add(pda.getIemi());
				}
				// A caller-supplied modify_time only turns this column on. The value written is
				// always the current time.
				if(pda.getModify_time() != null){
					hql.append(" modify_time = ?,");
					params.add(TimeUtil.now());
				}
				if(!StringUtils.isInvalid(pda.getPdafitting())){
					hql.append(" pdafitting = ?,");
					params.add(pda.getPdafitting());
				}
				hql.append(" pdause = ?,");
				params.add(pda.getPdause());
				if(pda.getUsetime() != null){
					hql.append(" usetime = ?,");
					params.add(pda.getUsetime());
				}
				if(!StringUtils.isInvalid(pda.getVersion())){
					hql.append(" version = ?,");
					params.add(pda.getVersion());
				}
				if(!StringUtils.isInvalid(pda.getModel())){
					hql.append(" model = ?,");
					params.add(pda.getModel());
				}             
				hql.append(" iscenter = ?,");
				params.add(pda.getIscenter());
				hql.append(" pdaStatus = ?,");
				params.add(pda.getPdaStatus());
				if(!StringUtils.isInvalid(pda.getCode())){
					hql.append(" code = ?,");
					params.add(pda.getCode());
				}
				// Removes the comma left after the last assignment before the where clause is
				// added.
				hql.deleteCharAt(hql.length() - 1);
				hql.append(" where id = ?");
				params.add(pda.getId());
				Query query = session.createQuery(hql.toString());
				// Positional parameters are numbered from 0 in the order the assignments were
				// appended, with the id last.
				if(params != null && params.size()>0){
					for(int i=0;i<params.size();i++){
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				b = true;
			} catch (Exception e) {
				logger.error(e.toString());
			}
		}
		// Any status other than 1 releases observers bound to this device. The result of that call
		// does not change the returned value.
		if(b && pda.getPdaStatus() != 1)delPdaConnObs(pda.getId());
		return b;
	}

	@Override
	public VO<PdaMiantainLog> findMiantainList(String pdaid, int page, int pageSize) {
		VO<PdaMiantainLog>vo=new VO<PdaMiantainLog>(page,pageSize);
		if(! StringUtils.isInvalid(pdaid)){
			// The left join brings the device's current pdaStatus into each log row. nvl treats a
			// NULL db_status as 0, so those logs still count as live, and rows are sorted
			// oldest-created first.
			List<Object[]> objects=findBySQLPage(
					"log.id,to_char(log.MIANTAIN_TIME,'yyyy-mm-dd hh24:mi:ss')" +
					",log.REPAIRSUM,log.REASON,log.costtype,pda.pdaStatus", "PDA_T_PDA_MIANTAIN_LOG log " +
					"left join PDA_T_PDA pda on log.pda_id=pda.id where log.pda_id=? and nvl(log.db_status,0)>=0", "order by log.CREATE_TIME"
					,new Object[]{pdaid},vo);
			if(objects != null && objects.size() > 0){
				List<PdaMiantainLog> list=new ArrayList<PdaMiantainLog>();
				PdaMiantainLog log=null;
				for(Object[] o:objects){
					log=new PdaMiantainLog();
					log.setId((String)o[0]);
					log.setMiantain_time(TimeUtil.parseTime((String)o[1]));
					log.setRepairsum(o[2]!= null ?((BigDecimal)o[2]).doubleValue():0);
					log.setReason((String)o[3]);
					log.setCosttype(o[4]!= null ?((BigDecimal)o[4]).intValue():0);
					Pda pda = new Pda();
					// Only pdaStatus is filled on this Pda. It carries the device status and is
					// not a full device record.
					pda.setPdaStatus(o[5]!= null ?((BigDecimal)o[5]).intValue():0);
					log.setPda(pda);
					list.add(log);
				}
				vo.setList(list);
				return vo;
			}
		}
		return vo;
	}

	@Override
	public boolean saveMiantain(String pdaid, Date miantainTime, String reason) {
		boolean b=false;
		// All three arguments are required, and otherwise false is returned without touching the
		// database.
		if(!StringUtils.isInvalid(pdaid) &&!StringUtils.isInvalid(reason) && miantainTime !=null){
			Session session=getSession();
			Connection connection=session.connection();
			PreparedStatement ps = null;
			PreparedStatement updatePs = null;
			ResultSet rs = null;
			try {
				connection.setAutoCommit(false);
				// Times are bound as text and converted by TO_DATE, so TimeUtil.formatDateTime
				// must produce the YYYY-MM-DD HH24:MI:SS layout. COSTTYPE and STATUS start at '0'.
				ps = connection.prepareStatement("insert into PDA_T_PDA_MIANTAIN_LOG(ID,MIANTAIN_TIME, REASON," +
						"CREATE_TIME,COSTTYPE,STATUS,pda_id) values(?,TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS'),?," +
						"TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS'),'0','0',?)");
				ps.setString(1, UUID.randomUUID().toString());
				ps.setString(2, TimeUtil.formatDateTime(miantainTime));
				ps.setString(3, reason);
				ps.setString(4, TimeUtil.formatDateTime(TimeUtil.now()));
				ps.setString(5, pdaid);
				ps.executeUpdate();
				// Runs in the same transaction as the insert, so if this statement fails the log
				// row is rolled back too. An unknown pdaid updates no rows, yet the method still
				// commits and returns true.
				updatePs = connection.prepareStatement("update PDA_T_PDA set MIANTAIN_COUNT=MIANTAIN_COUNT+1,pdaStatus='2' where id=?");
				updatePs.setString(1, pdaid);
				updatePs.executeUpdate();
				connection.commit();
				b = true;
			} catch (SQLException e) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			} finally {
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

				try {
					if (updatePs != null)
						updatePs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return b;
	}


	@Override
	public boolean delMiantainLog(String[] ids) {
		boolean fail = true;
		if (ids == null || ids.length == 0) {
			fail = false;
		} else {

			Session session = this.getSession();
			Connection connection = session.connection();

			PreparedStatement cstmt = null;
			try {
				// Same batched soft delete as deletePda, applied to log rows. No observer cleanup
				// follows.
				connection.setAutoCommit(false);
				// soft delete: db_status is set to -1
				String sql = "update PDA_T_PDA_MIANTAIN_LOG set db_status=?,modify_time=? where id=?";
				cstmt = connection.prepareStatement(sql);
				for (String id : ids) {
					if (!StringUtils.isInvalid(id)) {
						cstmt.setInt(1, -1);
						cstmt.setTimestamp(2, TimeUtil.now());
						cstmt.setString(3, id.trim());
						cstmt.addBatch();
					}
				}
				cstmt.executeBatch();
				connection.commit();
			} catch (SQLException ex) {
				fail = false;
				try {
					connection.rollback();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				logger.error(ex.toString());
			} finally {
				try {
					if (cstmt != null) {
						cstmt.close();
					}
					if (connection != null) {
						connection.close();
					}
				} catch (SQLException ex) {
					logger.error(ex.toString());
				}
			}
		}
		return fail;
	}

	@Override
	public boolean updteMiantainLog(String id, double repairsum, int costtype,
			int pdaStatus, Date miantainTime, String reason) {
		boolean b=false;
		if(!StringUtils.isInvalid(id) && miantainTime !=null&&!StringUtils.isInvalid(reason)){
			Session session=getSession();
			Connection connection=session.connection();
			PreparedStatement ps = null;
			PreparedStatement updatePs = null;
			ResultSet rs = null;
			try {
				connection.setAutoCommit(false);
				ps = connection.prepareStatement("update PDA_T_PDA_MIANTAIN_LOG set REPAIRSUM=?,costtype=?," +
						"MIANTAIN_TIME=TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS'),REASON=?," +
						"MODIFY_TIME=TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS') where id=?");
				ps.setDouble(1, repairsum);
				ps.setInt(2, costtype);
				ps.setString(3, TimeUtil.formatDateTime(miantainTime));
				ps.setString(4, reason);
				ps.setString(5, TimeUtil.formatDateTime(TimeUtil.now()));
				ps.setString(6, id);
				ps.executeUpdate();
				// The subquery finds the owning device from the log id, so the caller never passes
				// the device id. Both updates commit together; for example, pdaStatus 2 marks that
				// device with status 2.
				updatePs = connection.prepareStatement("update PDA_T_PDA set pdaStatus=? " +
						"where id=(select pda_id from PDA_T_PDA_MIANTAIN_LOG where id=?)");
				updatePs.setInt(1, pdaStatus);
				updatePs.setString(2, id);
				updatePs.executeUpdate();
				connection.commit();
				b=true;
			} catch (SQLException e) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			} finally {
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

				try {
					if (updatePs != null)
						updatePs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return b;
	}

	@Override
	public PdaMiantainLog getMiantainLog(String id) {
		PdaMiantainLog log=null;
		if(!StringUtils.isInvalid(id)){
			// Column order here differs from findMiantainList: pdaStatus is at index 4 and
			// costtype at 5.
			Object[] objects=(Object[])findBySQLUnique(
					"log.id,to_char(log.MIANTAIN_TIME,'yyyy-mm-dd hh24:mi:ss')" +
					",log.REPAIRSUM,log.REASON,pda.pdaStatus,log.costtype","PDA_T_PDA_MIANTAIN_LOG log left join PDA_T_PDA pda " +
					"on log.pda_id=pda.id where log.id=?"
					,new Object[]{id});
			if(objects != null){
				log=new PdaMiantainLog();
				log.setId((String)objects[0]);
				log.setMiantain_time(TimeUtil.parseTime((String)objects[1]));
				log.setRepairsum(objects[2]!= null ?((BigDecimal)objects[2]).doubleValue():0);
				log.setReason((String)objects[3]);
				Pda pda = new Pda();
				pda.setPdaStatus(objects[4]!= null ?((BigDecimal)objects[4]).intValue():0);
				log.setPda(pda);
				log.setCosttype(objects[5]!= null ?((BigDecimal)objects[5]).intValue():0);
			}
		}
		return log;
	}

	// Unbinds the given PDAs from their observers.
	private boolean delPdaConnObs(String... pdaId) {
		// Returns true only when the update ran, and false for null or empty input or on any
		// exception.
		boolean fail = false;
		try {
			List<Object> params = new ArrayList<Object>();
			if(pdaId != null && pdaId.length>0){
				// The first placeholder is bound to null, which sets pda_id to NULL. For two ids
				// the text becomes "update obs_t_observer set pda_id = ? where pda_id in (?,?)"
				// with parameters [null, a, b].
				StringBuffer sb = new StringBuffer("update obs_t_observer set pda_id = ? where pda_id in ");
				sb.append("(");
				params.add(null);
				for(int i = 0;i<pdaId.length;i++){
					params.add(pdaId[i]);
					sb.append("?,");
				}
				sb.deleteCharAt(sb.length()-1);
				sb.append(")");
				// Native SQL on the observer table, followed by a flush so that the session's
				// pending changes go to the database.
				Query query = this.getSession().createSQLQuery(sb.toString());
				if(params != null && params.size()>0){
					for(int i=0;i<params.size();i++){
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				this.getSession().flush();
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fail;
	}
	
	@Override
	public boolean synchPdaInfo(String code, String iemi, String brand,
			String model,String version) {
		// Upserts a device keyed by iemi. A blank iemi does nothing and returns false.
		List<Object> params = new ArrayList<Object>();
		boolean fail = false;
		Pda pda = new Pda();
		Session session = this.getSession();
		Query query = null;
		StringBuffer hql = new StringBuffer("update Pda set ");
		if(!StringUtils.isInvalid(iemi)){
			pda.setCreate_time(TimeUtil.now());
			pda.setDb_status(0);
			pda.setPdaStatus(0);
			pda.setPdause(2);
			pda.setCode(code);
			pda.setIemi(iemi);
			pda.setBrand(brand);
			pda.setModel(model);
			pda.setVersion(version);
			// Counts only rows that are not soft-deleted. A device that exists only as a deleted
			// row therefore gets a new record.
			query = session.createQuery("select count(*) from Pda where db_status>=? and iemi = ?");
			query.setParameter(0, 0);
			query.setParameter(1, iemi);
			Number n = (Number)query.uniqueResult();
			// For an existing device only the non-blank arguments are written. If all four are
			// blank, the method returns true without writing.
			if(n.intValue()>0){
				if(!StringUtils.isInvalid(code)){
					hql.append("code = ?,");
					params.add(code);
				}
				if(!StringUtils.isInvalid(brand)){
					hql.append("brand = ?,");
					params.add(brand);				
				}
				if(!StringUtils.isInvalid(model)){
					hql.append("model = ?,");
					params.add(model);				
				}
				if(!StringUtils.isInvalid(version)){
					hql.append("version = ?,");
					params.add(version);				
				}
				if(params.isEmpty()){
					return true;
				}
				hql.deleteCharAt(hql.length()-1);
				// The where clause does not filter on db_status, so soft-deleted rows with the
				// same iemi are updated as well.
				hql.append(" where iemi = ? ");
				params.add(iemi);
				query = session.createQuery(hql.toString());
				if(params != null && params.size()>0){
					for(int i = 0; i<params.size();i++){
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				fail = true;
			}else{
				// A new device starts with db_status 0, pdaStatus 0 and pdause 2, and it is
				// flushed at once.
				session.save(pda);
				session.flush();
				fail = true;
			}
		}
		
		return fail;
	}

	@Override
	public boolean getPdaStatusByIemi(String iemi) {
		boolean fail = false;
		Session session = this.getSession();
		Query query = null;
		// True when a live device with this iemi has pdaStatus -1. No match, or any exception,
		// gives false.
		String hql = "select count(*) from Pda where iemi  = ? and pdaStatus = ? and db_status >=?";
		try{
			query = session.createQuery(hql);
			query.setParameter(0, iemi);
			query.setParameter(1, -1);
			query.setParameter(2, 0);
			Number n = (Number)query.uniqueResult();
			if(n.intValue()>0)fail=true;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return fail;
	}
}
