/*
 * Reads outgoing text messages that are still due from five tables (the observer send log, the
 * sent box, public evaluations, event accept messages and association messages) and maps each row
 * onto an SMSendEntity or SMSAllEntity. It then writes send results and replies back to those
 * rows. Reads go through the inherited findBySQLAll, which takes a column list, a FROM-and-WHERE
 * clause, an optional trailing clause and bound parameters. Writes run as raw JDBC on the
 * Hibernate session's connection and commit by hand. Every send-update method adds one to
 * sendcount, and the pending lists keep only rows with sendcount below 3, so a row drops out after
 * its third recorded attempt. The lookups by batchID map a gateway batch back to the row id that
 * the matching update methods take.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.sms.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.ISMSService;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity.SMSAllEntity;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity.SMSendEntity;
import com.evmetix.kdum2.server.entities.sms.SmsInbox;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Methods default to a read-only transaction; the update methods write through the session's JDBC
 * connection with their own commit, and insertSmsInbox overrides the propagation.
 */
@Transactional(readOnly = true)
@Controller("smsService")
public class SMSServiceImpl extends ObsCommonServiceImpl implements ISMSService{

	/**
	 * Pending type-1 log entries for one observer: send_status not 1 and fewer than 3 attempts.
	 * The mobile number comes from the joined observer row. Returns null, not an empty list, when
	 * nothing matches.
	 */
	@Override
	public List<SMSendEntity> findSmsByObserverId(String id) {
		String column="log.id,obs.mobile,log.content";
		String table=" obs_t_obs_send_ms_log log inner join obs_t_observer obs on log.observer_id=obs.id  where log.type=1 and log.send_status!=1  and log.sendcount<3 and obs.id=? ";
		List<Object[]> objects= findBySQLAll(column, table, null, new Object[]{id});
		if (objects == null || objects.size() == 0) {
            return null;
        }
		// One variable is reused, but a new entity is created on each pass, so list elements are
		// distinct; array slots 0..2 follow the column order above.
		SMSendEntity entity = null;
		List<SMSendEntity> list = new ArrayList<SMSendEntity>();
		for (Object[] obj : objects) {
			entity = new SMSendEntity();
			entity.setId((String)obj[0]);
			entity.setPhoneid((String)obj[1]);
			entity.setSmscontext((String)obj[2]);
			list.add(entity);
		}
		return list;
	}

	/**
	 * Sent-box rows for one receiver number that are not yet in state 1 and have fewer than 3
	 * attempts; null when none.
	 */
	@Override
	public List<SMSendEntity> findSmsByPhoneId(String phoneid) {
		String column="id,smsreceiveid,smscontext";
		String table=" sms_t_sentbox where smsstate!=1 and sendcount<3 and smsreceiveid=?";
		List<Object[]> objects= findBySQLAll(column, table, null, new Object[]{phoneid});
		if (objects == null || objects.size() == 0) {
            return null;
        }
		SMSendEntity entity = null;
		List<SMSendEntity> list = new ArrayList<SMSendEntity>();
		for (Object[] obj : objects) {
			entity = new SMSendEntity();
			entity.setId((String)obj[0]);
			entity.setPhoneid((String)obj[1]);
			entity.setSmscontext((String)obj[2]);
			list.add(entity);
		}
		return list;
	}
	/**
	 * Public evaluations not yet at sendresult 3 with fewer than 3 attempts; the smsid column is
	 * carried as the phone number. Here 3, not 1, marks a finished send.
	 */
	@Override
	public List<SMSendEntity> listAllPublicSms() {
        String column="id,smsid,smscontext";
        String table=" evt_t_pub_eval where sendresult!=3 and sendcount<3 ";
		List<Object[]> objects= findBySQLAll(column, table, null, null);
		if (objects == null || objects.size() == 0) {
            return null;
        }
		SMSendEntity entity = null;
		List<SMSendEntity> list = new ArrayList<SMSendEntity>();
		for (Object[] obj : objects) {
			entity = new SMSendEntity();
			entity.setId((String)obj[0]);
			entity.setPhoneid((String)obj[1]);
			entity.setSmscontext((String)obj[2]);
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * Same filter as findSmsByPhoneId but across all receivers, so it lists every pending sent-box
	 * message.
	 */
	@Override
	public List<SMSendEntity> listCommonSms() {
		String column="id,smsreceiveid,smscontext";
		String table=" sms_t_sentbox where smsstate!=1 and sendcount<3 ";
		List<Object[]> objects= findBySQLAll(column, table, null, null);
		if (objects == null || objects.size() == 0) {
            return null;
        }
		SMSendEntity entity = null;
		List<SMSendEntity> list = new ArrayList<SMSendEntity>();
		for (Object[] obj : objects) {
			entity = new SMSendEntity();
			entity.setId((String)obj[0]);
			entity.setPhoneid((String)obj[1]);
			entity.setSmscontext((String)obj[2]);
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * Event messages of sendtype 1 whose issendok is not 1; sendaddress becomes the phone number
	 * and sendcontext the text.
	 */
	@Override
	public List<SMSendEntity> listEventSms() {
		String column="id,sendaddress,sendcontext";
		String table=" evt_t_event_accept_message where sendtype=1 and issendok!=1 and sendcount<3 ";
		List<Object[]> objects= findBySQLAll(column, table, null, null);
		if (objects == null || objects.size() == 0) {
            return null;
        }
		SMSendEntity entity = null;
		List<SMSendEntity> list = new ArrayList<SMSendEntity>();
		for (Object[] obj : objects) {
			entity = new SMSendEntity();
			entity.setId((String)obj[0]);
			entity.setPhoneid((String)obj[1]);
			entity.setSmscontext((String)obj[2]);
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * Same join and filter as findSmsByObserverId without the observer condition, so pending
	 * messages for all observers come back in one list.
	 */
	@Override
	public List<SMSendEntity> listObserverSms() {
		String column="log.id,obs.mobile,log.content";
		String table=" obs_t_obs_send_ms_log log inner join obs_t_observer obs on log.observer_id=obs.id  where log.type=1 and log.send_status!=1  and log.sendcount<3 ";
		List<Object[]> objects= findBySQLAll(column, table, null, null);
		if (objects == null || objects.size() == 0) {
            return null;
        }
		SMSendEntity entity = null;
		List<SMSendEntity> list = new ArrayList<SMSendEntity>();
		for (Object[] obj : objects) {
			entity = new SMSendEntity();
			entity.setId((String)obj[0]);
			entity.setPhoneid((String)obj[1]);
			entity.setSmscontext((String)obj[2]);
			list.add(entity);
		}
		return list;
	}
	/**
	 * Unlike findSmsByObserverId, there is no status or attempt filter, so this returns every
	 * type-1 log entry for the observer, sent or not.
	 */
	@Override
	public List<SMSendEntity> findAllSmsByObserverId(String id) {
		String column="log.id,obs.mobile,log.content";
		String table=" obs_t_obs_send_ms_log log inner join obs_t_observer obs on log.observer_id=obs.id  where log.type=1  and obs.id=? ";
		List<Object[]> objects= findBySQLAll(column, table, null, new Object[]{id});
		if (objects == null || objects.size() == 0) {
            return null;
        }
		SMSendEntity entity = null;
		List<SMSendEntity> list = new ArrayList<SMSendEntity>();
		for (Object[] obj : objects) {
			entity = new SMSendEntity();
			entity.setId((String)obj[0]);
			entity.setPhoneid((String)obj[1]);
			entity.setSmscontext((String)obj[2]);
			list.add(entity);
		}
		return list;
	}

	/**
	 * Full sent-box history for one number, whatever its state, with send metadata. Classname is
	 * fixed to "SmsSentbox" so a consumer can tell which table each row came from.
	 */
	@Override
	public List<SMSAllEntity> findAllSmsByPhoneId(String phoneid) {
		String column="id,smsreceiveid,smscontext,sendtime,msgCode,filtrate";
		String table=" sms_t_sentbox where  smsreceiveid =?";
		List<Object[]> objects= findBySQLAll(column, table, null, new Object[]{phoneid});
		if (objects == null || objects.size() == 0) {
            return null;
        }
		SMSAllEntity entity = null;
		List<SMSAllEntity> list = new ArrayList<SMSAllEntity>();
		for (Object[] obj : objects) {
			entity = new SMSAllEntity();
			entity.setId((String)obj[0]);
			entity.setPhoneid((String)obj[1]);
			entity.setSmscontext((String)obj[2]);
			// A null sendtime stays null; otherwise the Date is converted to a Timestamp by
			// TimeUtil.
			entity.setSendtime(obj[3]==null?null:TimeUtil.dateToTimestamp((Date)obj[3]));
			entity.setMsgCode((String)obj[4]);
			entity.setFiltrate((String)obj[5]);
			entity.setClassname("SmsSentbox");
			list.add(entity);
		}
		return list;
	}

	/**
	 * Evaluations already sent (sendresult 3) with no reply time recorded, i.e. still waiting for
	 * an answer; they are tagged "EPublicEvaluation".
	 */
	@Override
	public List<SMSAllEntity> findNoReturnPublicSms() {
		String column="id,smsid,smscontext,sendtime,msgCode,filtrate,batchID";
		String table=" evt_t_pub_eval where sendresult=3 and retime is null ";
		List<Object[]> objects= findBySQLAll(column, table, null, null);
		if (objects == null || objects.size() == 0) {
            return null;
        }
		SMSAllEntity entity = null;
		List<SMSAllEntity> list = new ArrayList<SMSAllEntity>();
		for (Object[] obj : objects) {
			entity = new SMSAllEntity();
			entity.setId((String)obj[0]);
			entity.setPhoneid((String)obj[1]);
			entity.setSmscontext((String)obj[2]);
			entity.setSendtime(obj[3]==null?null:TimeUtil.dateToTimestamp((Date)obj[3]));
			entity.setMsgCode((String)obj[4]);
			entity.setFiltrate((String)obj[5]);
			entity.setBatchID((String)obj[6]);
			entity.setClassname("EPublicEvaluation");
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * The left join keeps a sent row when no inbox row shares its batchID, or when the matching
	 * inbox row has no sendtime. Together with smsstate=1 and is_need_replay=1, this yields sent
	 * messages that expect a reply but have none logged. A sent row matching two inbox rows
	 * without sendtime would appear twice.
	 */
	@Override
	public List<SMSAllEntity> findAllSms() {
		String column="sbox.id,sbox.smsreceiveid,sbox.smscontext,sbox.sendtime,sbox.msgCode,sbox.filtrate,sbox.batchID";
		String table=" sms_t_sentbox sbox left join sms_t_inbox ibox on sbox.batchID=ibox.batchID where ibox.sendtime is null and sbox.smsstate=1 and is_need_replay=1";
		List<Object[]> objects= findBySQLAll(column, table, null, null);
		if (objects == null || objects.size() == 0) {
            return null;
        }
		SMSAllEntity entity = null;
		List<SMSAllEntity> list = new ArrayList<SMSAllEntity>();
		for (Object[] obj : objects) {
			entity = new SMSAllEntity();
			entity.setId((String)obj[0]);
			entity.setPhoneid((String)obj[1]);
			entity.setSmscontext((String)obj[2]);
			entity.setSendtime(obj[3]==null?null:TimeUtil.dateToTimestamp((Date)obj[3]));
			entity.setMsgCode((String)obj[4]);
			entity.setFiltrate((String)obj[5]);
			entity.setBatchID((String)obj[6]);
			entity.setClassname("SmsSentbox");
			list.add(entity);
		}
		return list;
	}
	
	/**
	 * Records one send attempt on an evaluation: sendcount goes up by one and statu is stored as
	 * sendresult. With statu 3, the row leaves listAllPublicSms and shows up in
	 * findNoReturnPublicSms until a reply sets retime.
	 */
	@Override
	public void updateEPublicEvaluationSend(String id, int statu, String batchID, String msgCode, String filtrate, Timestamp sendtime) {
		String sql=" update  evt_t_pub_eval set sendcount=sendcount+1,sendresult=?,batchID=?,msgCode=?,filtrate=?,sendtime=? where id=? ";
		Session session = this.getSession();
		// Autocommit is switched off so the single update is committed or rolled back explicitly.
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
			con.setAutoCommit(false);
			psmt = con.prepareStatement(sql);
			psmt.setInt(1,statu);
			psmt.setString(2, batchID);
			psmt.setString(3, msgCode);
			psmt.setString(4, filtrate);
			psmt.setTimestamp(5, sendtime);
			psmt.setString(6, id);
			psmt.execute();
			con.commit();
		} catch (SQLException e) {
			try {
				con.rollback();
			} catch (SQLException e1) {
                e1.printStackTrace();
            }
			e.printStackTrace();
		}finally{
			// The statement is closed before the connection, each only if it was obtained.
			try {
				if(psmt != null){
					psmt.close();
				}
				if(con != null){
					con.close();
				}
			} catch (SQLException e) {
                e.printStackTrace();
            }
		}
	}
	
	
	/**
	 * Stores a reply on an evaluation and derives reresult from its text. Satisfaction stays 2
	 * when the reply is invalid per StringUtils.isInvalid or when no keyword occurs in it.
	 */
	@Override
	public void updateEPublicEvaluationReceive(String id, String proposal,Timestamp retime) {
		
		int satisfaction=2;
		
		// the first keyword (by order_num) contained in the reply decides the satisfaction
		if(!StringUtils.isInvalid(proposal)){
			String column="word,satisfaction";
			// Keywords come sorted by order_num descending, so the highest order_num is tested
			// first. Example: with "good" (order 5, satisfaction 1) and "not good" (order 9,
			// satisfaction 3), the reply "not good" matches order 9 first and stores 3.
			List<Object[]> objects= findBySQLAll(column, " sms_t_keyword", " order by order_num desc", null);
			if (objects != null && objects.size()>0) {
				for (Object[] obj : objects) {
					
					// indexOf is a case-sensitive substring test, so the keyword can sit anywhere
					// inside the reply.
					if(proposal.indexOf(obj[0].toString())>=0){
						// The satisfaction column is parsed from text. A non-numeric value throws
						// NumberFormatException before the try block, and no update is run.
						satisfaction=Integer.parseInt(obj[1].toString());
						break;
					}
				}
			}
		}
		
		// The proposal, reply time and derived satisfaction are written together; sendcount and
		// sendresult are left untouched.
		String sql=" update evt_t_pub_eval set proposal=?,retime=?,reresult=?  where id=? ";
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
			con.setAutoCommit(false);
			psmt = con.prepareStatement(sql);
			psmt.setString(1, proposal);
			psmt.setTimestamp(2, retime);
			psmt.setInt(3, satisfaction);
			psmt.setString(4, id);
			psmt.execute();
			con.commit();
		} catch (SQLException e) {
			try {
				con.rollback();
			} catch (SQLException e1) {
                e1.printStackTrace();
            }
			e.printStackTrace();

		}finally{
			try {
				if(psmt != null){
					psmt.close();
				}
				if(con != null){
					con.close();
				}
			} catch (SQLException e) {
                e.printStackTrace();
            }
		}
	}

	/**
	 * SUPPORTS joins a caller's transaction if one exists and otherwise runs without one,
	 * overriding the class-level read-only default. The entity is persisted through Hibernate
	 * rather than raw SQL.
	 */
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public void insertSmsInbox(SmsInbox smsinbox) {
		this.getSession().save(smsinbox);
	}

	/**
	 * Sent-box counterpart of updateEPublicEvaluationSend: statu goes to smsstate. A value of 1
	 * removes the row from the pending lists and makes it eligible for findAllSms when a reply is
	 * expected.
	 */
	@Override
	public void updateSmsSentboxSend(String id, int statu, String batchID, String msgCode, String filtrate, Timestamp sendtime) {
		String sql=" update  sms_t_sentbox set sendcount=sendcount+1,smsstate=?,batchID=?,msgCode=?,filtrate=?,sendtime=? where id=? ";
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
			con.setAutoCommit(false);
			psmt = con.prepareStatement(sql);
			psmt.setInt(1,statu);
			psmt.setString(2, batchID);
			psmt.setString(3, msgCode);
			psmt.setString(4, filtrate);
			psmt.setTimestamp(5, sendtime);
			psmt.setString(6, id);
			psmt.execute();
			con.commit();
		} catch (SQLException e) {
			try {
				con.rollback();
			} catch (SQLException e1) {
                e1.printStackTrace();
            }
			e.printStackTrace();

		}finally{
			try {
				if(psmt != null){
					psmt.close();
				}
				if(con != null){
					con.close();
				}
			} catch (SQLException e) {
                e.printStackTrace();
            }
		}
	}

	/**
	 * Same pattern for event messages; statu goes to issendok, and 1 removes the row from
	 * listEventSms.
	 */
	@Override
    public void updateEventSmsSend(String id, int statu, String batchID, String msgCode, String filtrate, Timestamp sendtime) {
        String sql=" update  evt_t_event_accept_message set sendcount=sendcount+1,issendok=?,batchID=?,msgCode=?,filtrate=?,sendtime=? where id=? ";
        Session session = this.getSession();
        Connection con = session.connection();
        PreparedStatement psmt = null;
        try {
            con.setAutoCommit(false);
            psmt = con.prepareStatement(sql);
            psmt.setInt(1,statu);
            psmt.setString(2, batchID);
            psmt.setString(3, msgCode);
            psmt.setString(4, filtrate);
            psmt.setTimestamp(5, sendtime);
            psmt.setString(6, id);
            psmt.execute();
            con.commit();
        } catch (SQLException e) {
            try {
                con.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();

        }finally{
            try {
                if(psmt != null){
                    psmt.close();
                }
                if(con != null){
                    con.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
	
	/**
	 * Observer log version; the timestamp is written to send_time rather than sendtime, and a
	 * send_status of 1 ends retries.
	 */
	@Override
	public void updateObserverSmsSend(String id, int statu, String batchID, String msgCode, String filtrate, Timestamp sendtime) {
		String sql=" update  obs_t_obs_send_ms_log set sendcount=sendcount+1,send_status=?,batchID=?,msgCode=?,filtrate=?,send_time=? where id=? ";
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
			con.setAutoCommit(false);
			psmt = con.prepareStatement(sql);
			psmt.setInt(1,statu);
			psmt.setString(2, batchID);
			psmt.setString(3, msgCode);
			psmt.setString(4, filtrate);
			psmt.setTimestamp(5, sendtime);
			psmt.setString(6, id);
			psmt.execute();
			con.commit();
		} catch (SQLException e) {
			try {
				con.rollback();
			} catch (SQLException e1) {
                e1.printStackTrace();
            }
			e.printStackTrace();

		}finally{
			try {
				if(psmt != null){
					psmt.close();
				}
				if(con != null){
					con.close();
				}
			} catch (SQLException e) {
                e.printStackTrace();
            }
		}
	}	
		
	/**
	 * Maps a gateway batch id back to an evaluation row id. An invalid id returns null without
	 * querying. With several matches the first row is returned, and the empty trailing clause sets
	 * no order.
	 */
	@Override
	public String findEPublicEvaluationSendBySmsid(String smsid) {
		if(StringUtils.isInvalid(smsid)){
			return null;
		}
		List<Object> objs = this.findBySQLAll(" id", " evt_t_pub_eval WHERE batchID = ?","", new Object[]{smsid});
		if(objs != null && objs.size()>0){
			return objs.get(0).toString();
		}
		return null;
	}

	/**
	 * Same batch lookup against the event message table.
	 */
	@Override
	public String findEventSmsSendBySmsid(String smsid) {

        if(StringUtils.isInvalid(smsid)){
            return null;
        }
        List<Object> objs = this.findBySQLAll(" id", " evt_t_event_accept_message WHERE batchID = ?","", new Object[]{smsid});
        if(objs != null && objs.size()>0){
            return objs.get(0).toString();
        }
        return null;
    }

	/**
	 * Same batch lookup against the observer send log.
	 */
	@Override
	public String findObserverSmsSendBySmsid(String smsid) {
		if(StringUtils.isInvalid(smsid)){
			return null;
		}
		List<Object> objs = this.findBySQLAll(" id", " obs_t_obs_send_ms_log WHERE batchID = ?","", new Object[]{smsid});
		if(objs != null && objs.size()>0){
			return objs.get(0).toString();
		}
		return null;
	}

	/**
	 * Same batch lookup against the sent box.
	 */
	@Override
    public String findSmsSentboxSendBySmsid(String smsid) {

        if(StringUtils.isInvalid(smsid)){
            return null;
        }
        List<Object> objs = this.findBySQLAll(" id", " sms_t_sentbox WHERE batchID = ?","", new Object[]{smsid});
        if(objs != null && objs.size()>0){
            return objs.get(0).toString();
        }
        return null;
    }

	/**
	 * Association messages not yet at is_send 2 with fewer than 3 attempts. Unlike the other
	 * lists, rows without a receiver number are skipped, so the result can be an empty list rather
	 * than null.
	 */
	@Override
	public List<SMSendEntity> listAssMessage() {
		String column="id,smsreceiveid,noticeContent";
		String table=" ass_t_message where is_send!=2 and sendcount<3 ";
		List<Object[]> objects= findBySQLAll(column, table, null, null);
		if (objects == null || objects.size() == 0) {
            return null;
        }
		SMSendEntity entity = null;
		List<SMSendEntity> list = new ArrayList<SMSendEntity>();
		for (Object[] obj : objects) 
		{
			// A null number would give an entity with no address, so such rows are left out of the
			// list.
			if (obj[1] != null) {
				entity = new SMSendEntity();
				entity.setId((String) obj[0]);
				entity.setPhoneid((String) obj[1]);
				entity.setSmscontext((String) obj[2]);
				list.add(entity);
			}
		}
		return list;
	}

	/**
	 * Association version of the send update: statu goes to is_send, and a value of 2 ends further
	 * sends.
	 */
	@Override
	public void updateAssMessageSend(String id, int statu, String batchID, String msgCode, String filtrate, Timestamp sendtime) {
		String sql=" update ass_t_message set sendcount=sendcount+1,is_send=?,batchID=?,msgCode=?,filtrate=?,sendtime=? where id=? ";
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
				con.setAutoCommit(false);
				psmt = con.prepareStatement(sql);
				psmt.setInt(1,statu);
				psmt.setString(2, batchID);
				psmt.setString(3, msgCode);
				psmt.setString(4, filtrate);
				psmt.setTimestamp(5, sendtime);
				psmt.setString(6, id);
				psmt.execute();
				con.commit();
		} catch (SQLException e) {
			try {
				con.rollback();
			} catch (SQLException e1) {
                e1.printStackTrace();
            }
			e.printStackTrace();
		}finally{
			try {
				if(psmt != null){
					psmt.close();
				}
				if(con != null){
					con.close();
				}
			} catch (SQLException e) {
                e.printStackTrace();
            }
		}
	}


}
