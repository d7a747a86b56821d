/*
 * Maps a row of COM_T_SYSTEM_MESSAGE with a title, a large-object body, two timestamps and an
 * eagerly loaded creating PmiUser. Three join tables link it to attachments, receiver objects and
 * receiver users. This side owns all three lists, so changing a list and flushing rewrites the
 * matching rows keyed by MSG_ID in COM_T_SYS_MSG_ANNEXE, COM_T_SYS_MSG_RECOBJ or
 * COM_T_SYS_MSG_RECUSER. No cascade is set, so the linked rows must already be saved before the
 * message is flushed.
 */
package com.evmetix.kdum2.server.entities.commons;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 系统消息
 */
@javax.persistence.Entity
@Table(name = "COM_T_SYSTEM_MESSAGE")
public class SystemMessage implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Uses the default string column length of 255 when the schema is generated, unlike the body
	 * below.
	 */
	private String msg_title;

	@Lob
	private String msg_content;
	private Timestamp pubTime;
	/**
	 * Nothing here checks that finishTime falls after pubTime, and either may be null.
	 */
	private Timestamp finishTime;

	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	@ManyToMany
	@JoinTable(name = "COM_T_SYS_MSG_ANNEXE", joinColumns = @JoinColumn(name = "MSG_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	private List<UMSystemAnnexe> msg_annexe;

	@ManyToMany
	@JoinTable(name = "COM_T_SYS_MSG_RECOBJ", joinColumns = @JoinColumn(name = "MSG_ID"), inverseJoinColumns = @JoinColumn(name = "RECOBJ_ID"))
	private List<SystemMessageReceiveObj> msg_receive_obj;

	@ManyToMany
	@JoinTable(name = "COM_T_SYS_MSG_RECUSER", joinColumns = @JoinColumn(name = "MSG_ID"), inverseJoinColumns = @JoinColumn(name = "RECUSER_ID"))
	private List<SystemMessageReceiverUser> msg_receive_user;

	public SystemMessage() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMsg_title() {
		return msg_title;
	}

	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}

	public String getMsg_content() {
		return msg_content;
	}

	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}

	/**
	 * Only JAXB reads this annotation; it routes the value through TimestampAdapter during
	 * marshalling. The getter returns the entity's own mutable Timestamp, not a copy.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPubTime() {
		return pubTime;
	}

	public void setPubTime(Timestamp pubTime) {
		this.pubTime = pubTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Timestamp finishTime) {
		this.finishTime = finishTime;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	public List<UMSystemAnnexe> getMsg_annexe() {
		return msg_annexe;
	}

	public void setMsg_annexe(List<UMSystemAnnexe> msg_annexe) {
		this.msg_annexe = msg_annexe;
	}

	public List<SystemMessageReceiveObj> getMsg_receive_obj() {
		return msg_receive_obj;
	}

	public void setMsg_receive_obj(List<SystemMessageReceiveObj> msg_receive_obj) {
		this.msg_receive_obj = msg_receive_obj;
	}

	public List<SystemMessageReceiverUser> getMsg_receive_user() {
		return msg_receive_user;
	}

	public void setMsg_receive_user(List<SystemMessageReceiverUser> msg_receive_user) {
		this.msg_receive_user = msg_receive_user;
	}
}
