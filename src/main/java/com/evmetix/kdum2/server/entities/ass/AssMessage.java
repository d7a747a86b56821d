/*
 * Maps one ASS_T_MESSAGE row: a text message tied to an AssTask and a recipient PmiUser, holding
 * the outgoing notice, any received reply and the delivery bookkeeping. Sending, viewing and
 * receiving are each tracked by a flag plus a timestamp. sendcount, batchID, smsreceiveid and
 * msgCode are kept as plain values for whatever sends the message. The class has no logic, so a
 * flag and its timestamp agree only when callers set both together.
 */
package com.evmetix.kdum2.server.entities.ass;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 考核短信
 */
@javax.persistence.Entity
@Table(name = "ASS_T_MESSAGE")
public class AssMessage implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "ASSTASK_ID")
	private AssTask assTask;
	@ManyToOne
	@JoinColumn(name = "PMIUSER_ID")
	private PmiUser pmiUser;
	private int message_type;
	/**
	 * Both texts are sized to 4000 characters for schema generation and are stored independently.
	 * receivedContent stays null until something sets it.
	 */
	@Column(length = 4000)
	private String noticeContent;
	@Column(length = 4000)
	private String receivedContent;
	/**
	 * is_send is an int while is_view and is_received are booleans, so the send state can hold
	 * more than two values. When unset, the three persist as 0 and false.
	 */
	private int is_send;
	private boolean is_view;
	private boolean is_received;
	private Timestamp sendTime;
	/**
	 * A primitive int that starts at 0. Nothing in this class increments it, so it changes only
	 * when a caller sets it.
	 */
	private int sendcount;
	/**
	 * smsreceiveid, batchID, msgCode and filtrate are free strings with no declared length. Schema
	 * generation therefore gives them the JPA default column width of 255.
	 */
	private String smsreceiveid;
	private String batchID;
	private String msgCode;
	private String filtrate;
	private Timestamp received_time;
	private Timestamp view_time;
	private Timestamp create_time;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public AssTask getAssTask() {
		return assTask;
	}

	public void setAssTask(AssTask assTask) {
		this.assTask = assTask;
	}

	public PmiUser getPmiUser() {
		return pmiUser;
	}

	public void setPmiUser(PmiUser pmiUser) {
		this.pmiUser = pmiUser;
	}

	public int getMessage_type() {
		return message_type;
	}

	public void setMessage_type(int message_type) {
		this.message_type = message_type;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public String getReceivedContent() {
		return receivedContent;
	}

	public void setReceivedContent(String receivedContent) {
		this.receivedContent = receivedContent;
	}

	public int getIs_send() {
		return is_send;
	}

	public void setIs_send(int is_send) {
		this.is_send = is_send;
	}

	public boolean isIs_view() {
		return is_view;
	}

	public void setIs_view(boolean is_view) {
		this.is_view = is_view;
	}

	public boolean isIs_received() {
		return is_received;
	}

	public void setIs_received(boolean is_received) {
		this.is_received = is_received;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSendTime() {
		return sendTime;
	}

	public void setSendTime(Timestamp sendTime) {
		this.sendTime = sendTime;
	}

	public int getSendcount() {
		return sendcount;
	}

	public void setSendcount(int sendcount) {
		this.sendcount = sendcount;
	}

	public String getSmsreceiveid() {
		return smsreceiveid;
	}

	public void setSmsreceiveid(String smsreceiveid) {
		this.smsreceiveid = smsreceiveid;
	}

	public String getBatchID() {
		return batchID;
	}

	public void setBatchID(String batchID) {
		this.batchID = batchID;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public String getFiltrate() {
		return filtrate;
	}

	public void setFiltrate(String filtrate) {
		this.filtrate = filtrate;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReceived_time() {
		return received_time;
	}

	public void setReceived_time(Timestamp received_time) {
		this.received_time = received_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getView_time() {
		return view_time;
	}

	public void setView_time(Timestamp view_time) {
		this.view_time = view_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
