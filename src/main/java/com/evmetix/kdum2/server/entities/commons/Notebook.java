/*
 * Maps a row of COM_T_NOTEBOOK. An entry is numbered and typed, with title, content, client_ip,
 * status and creation time. It links to an Observer and a PmiUser, and can point to another
 * Notebook row. Relations are eager by default, so loading one entry also pulls in its observer,
 * its user and the referenced Notebook along with that row's own references.
 */
package com.evmetix.kdum2.server.entities.commons;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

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

/**
 * 留言
 */
@javax.persistence.Entity
@Table(name = "COM_T_NOTEBOOK")
public class Notebook implements Entity {

	/**
	 * Assigned by Hibernate's uuid generator on first persist; up to 36 characters.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * notebook_num is a plain int set by callers. No generator or uniqueness rule is declared for
	 * it, so two entries can share a number.
	 */
	private int notebook_num;
	private int notebook_type;
	private String title;

	@Column(length = 4000)
	private String content;
	/**
	 * Stored exactly as given at the default column length, with no address format check.
	 */
	private String client_ip;
	private int db_status;
	private Timestamp create_time;

	/**
	 * Either or both of observer and puser may be null; the class does not require one of them to
	 * be set.
	 */
	@ManyToOne
	@JoinColumn(name = "observer_ID")
	private Observer observer;

	@ManyToOne
	@JoinColumn(name = "puser_ID")
	private PmiUser puser;

	/**
	 * A self-reference through reply_notebooks_ID, so many rows can point at the same Notebook;
	 * null means no referenced entry. Nothing in this class prevents a row from pointing at
	 * itself.
	 */
	@ManyToOne
	@JoinColumn(name = "reply_notebooks_ID")
	private Notebook reply_notebooks;

	/**
	 * JPA instantiates entries through this no-argument constructor; all fields start at their
	 * defaults.
	 */
	public Notebook() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNotebook_num() {
		return notebook_num;
	}

	public void setNotebook_num(int notebook_num) {
		this.notebook_num = notebook_num;
	}

	public int getNotebook_type() {
		return notebook_type;
	}

	public void setNotebook_type(int notebook_type) {
		this.notebook_type = notebook_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getClient_ip() {
		return client_ip;
	}

	public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * The XML output of create_time goes through TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public Observer getObserver() {
		return observer;
	}

	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	public PmiUser getPuser() {
		return puser;
	}

	public void setPuser(PmiUser puser) {
		this.puser = puser;
	}

	public Notebook getReply_notebooks() {
		return reply_notebooks;
	}

	public void setReply_notebooks(Notebook reply_notebooks) {
		this.reply_notebooks = reply_notebooks;
	}
}
