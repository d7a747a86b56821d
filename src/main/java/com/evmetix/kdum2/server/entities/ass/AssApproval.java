/*
 * Maps one ASS_T_APPROVAL row that ties an AssTask to a PmiUser with three integer codes, a
 * free-text opinion, a creator and a creation time. The two user links use separate columns,
 * PMIUSER_ID and CREATE_MAN_ID, so the user named on the row and the user who created it can
 * differ. Values are stored as given, and no logic ties the codes together.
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
 * 考核任务审批
 */
@javax.persistence.Entity
@Table(name = "ASS_T_APPROVAL")
public class AssApproval implements Entity {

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
	/**
	 * appLink, appType and appStatus are primitive ints with no constraint here. An unset one
	 * persists as 0, so 0 cannot be told apart from a value that was never set.
	 */
	private int appLink;
	private int appType;
	private int appStatus;
	/**
	 * Sized to 4000 characters for schema generation. This class does not trim longer text.
	 */
	@Column(length = 4000)
	private String appOpinion;
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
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

	public int getAppLink() {
		return appLink;
	}

	public void setAppLink(int appLink) {
		this.appLink = appLink;
	}

	public int getAppType() {
		return appType;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public int getAppStatus() {
		return appStatus;
	}

	public void setAppStatus(int appStatus) {
		this.appStatus = appStatus;
	}

	public String getAppOpinion() {
		return appOpinion;
	}

	public void setAppOpinion(String appOpinion) {
		this.appOpinion = appOpinion;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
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
