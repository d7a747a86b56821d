/*
 * Logs one outgoing message per row in OBS_T_OBS_SEND_MS_LOG. Each row holds the target Observer
 * and a pdaid string, two type codes, the content, the creating user and a second PmiUser link,
 * then send, receipt and view state with their times. It also keeps a message code, reply text, a
 * batch id, a filtrate string and the time of the last status update. The class carries no logic;
 * whatever sends, receives or retries the message writes these fields through the setters.
 */
package com.evmetix.kdum2.server.entities.observer;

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

@javax.persistence.Entity
@Table(name = "OBS_T_OBS_SEND_MS_LOG")
public class ObserverSendMessageLog implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	@ManyToOne
	@JoinColumn(name = "observer_ID")
	private Observer observer;

	/**
	 * pdaid is a plain string kept apart from the observer link, so nothing here keeps the two
	 * consistent.
	 */
	private String pdaid;

	private int type;

	/**
	 * The DDL default 0 applies only to inserts that leave this column out. The Java field already
	 * starts at 0, so rows built through this class hold 0 unless set.
	 */
	@Column(columnDefinition = "number(10,0) default 0")
	private int userType;

	@Column(length = 4000)
	private String content;

	/**
	 * create_man and pmiUser are two separate PmiUser links with their own foreign key columns,
	 * and both load eagerly by default.
	 */
	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	@ManyToOne
	@JoinColumn(name = "pmiUser_ID")
	private PmiUser pmiUser;

	private Timestamp create_time;

	private Timestamp send_time;

	/**
	 * send_status has no DDL default, while sendcount below does. Nothing here increments
	 * sendcount, so callers update it.
	 */
	private int send_status;

	@Column(columnDefinition = "number(10,0) default 0")
	private int sendcount;

	/**
	 * isread is an int while is_received and is_view are booleans, so it can carry values other
	 * than 0 and 1.
	 */
	private int isread;

	/**
	 * Booleans are stored as a one-digit number defaulting to 0. is_received and is_view pair with
	 * received_time and view_time, which are not set automatically when the flags change.
	 */
	@Column(columnDefinition = "number(1,0) default 0")
	private boolean is_received;

	private Timestamp received_time;

	/**
	 * receivedContent and replyMsg each hold at most 4000 characters.
	 */
	@Column(length = 4000)
	private String receivedContent;

	@Column(columnDefinition = "number(1,0) default 0")
	private boolean is_view;

	private Timestamp view_time;

	private String msgCode;

	@Column(length = 4000)
	private String replyMsg;

	/**
	 * batchID is free text, and nothing here groups rows by it, so a query that needs one batch
	 * must filter on this column.
	 */
	private String batchID;

	private String filtrate;

	private Timestamp update_status_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Observer getObserver() {
		return observer;
	}

	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	public String getPdaid() {
		return pdaid;
	}

	public void setPdaid(String pdaid) {
		this.pdaid = pdaid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	public PmiUser getPmiUser() {
		return pmiUser;
	}

	public void setPmiUser(PmiUser pmiUser) {
		this.pmiUser = pmiUser;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSend_time() {
		return send_time;
	}

	public void setSend_time(Timestamp send_time) {
		this.send_time = send_time;
	}

	public int getSend_status() {
		return send_status;
	}

	public void setSend_status(int send_status) {
		this.send_status = send_status;
	}

	public int getSendcount() {
		return sendcount;
	}

	public void setSendcount(int sendcount) {
		this.sendcount = sendcount;
	}

	public int getIsread() {
		return isread;
	}

	public void setIsread(int isread) {
		this.isread = isread;
	}

	public boolean isIs_received() {
		return is_received;
	}

	public void setIs_received(boolean is_received) {
		this.is_received = is_received;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReceived_time() {
		return received_time;
	}

	public void setReceived_time(Timestamp received_time) {
		this.received_time = received_time;
	}

	public String getReceivedContent() {
		return receivedContent;
	}

	public void setReceivedContent(String receivedContent) {
		this.receivedContent = receivedContent;
	}

	public boolean isIs_view() {
		return is_view;
	}

	public void setIs_view(boolean is_view) {
		this.is_view = is_view;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getView_time() {
		return view_time;
	}

	public void setView_time(Timestamp view_time) {
		this.view_time = view_time;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public String getReplyMsg() {
		return replyMsg;
	}

	public void setReplyMsg(String replyMsg) {
		this.replyMsg = replyMsg;
	}

	public String getBatchID() {
		return batchID;
	}

	public void setBatchID(String batchID) {
		this.batchID = batchID;
	}

	public String getFiltrate() {
		return filtrate;
	}

	public void setFiltrate(String filtrate) {
		this.filtrate = filtrate;
	}

	/**
	 * JAXB converts update_status_time through TimestampAdapter, like the other timestamps here.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getUpdate_status_time() {
		return update_status_time;
	}

	public void setUpdate_status_time(Timestamp update_status_time) {
		this.update_status_time = update_status_time;
	}

}
