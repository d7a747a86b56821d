/*
 * Maps one ASS_T_AEC row through JPA and exposes it to JAXB through its getters. Each row points
 * by foreign key at one AssAndSup record and one AssEvent record, names the creating PmiUser, and
 * owns a join table of UMSystemAnnexe attachments. The class only holds state in field/setter
 * pairs and checks nothing, so callers must set every link before persisting.
 */
package com.evmetix.kdum2.server.entities.ass;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 考核整改
 */
@javax.persistence.Entity
@Table(name = "ASS_T_AEC")
public class AssAectification implements Entity {

	/**
	 * Read only by Java serialization; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "ASSSUP_ID")
	private AssAndSup assSup;
	@ManyToOne
	@JoinColumn(name = "ASSEVENT_ID")
	private AssEvent assEvent;
	/**
	 * A primitive int, so an unset value persists as 0 and a NULL in this column cannot be loaded
	 * back into it.
	 */
	private int pass_type;
	@Column(length = 4000)
	private String descript;
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	private Timestamp create_time;
	private int db_status;
	/**
	 * With no mappedBy, this side owns ASS_T_AEC_COM_T_UM_ANNEXE: adding or removing annexes
	 * changes the join rows on flush. The set loads lazily by JPA default, so reading it after the
	 * session closes can fail.
	 */
	@ManyToMany
	@JoinTable(name = "ASS_T_AEC_COM_T_UM_ANNEXE", joinColumns = @JoinColumn(name = "ASS_T_AEC_ID"), inverseJoinColumns = @JoinColumn(name = "ANNSET_ID"))
	private Set<UMSystemAnnexe> annSet;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public AssAndSup getAssSup() {
		return assSup;
	}

	public void setAssSup(AssAndSup assSup) {
		this.assSup = assSup;
	}

	public AssEvent getAssEvent() {
		return assEvent;
	}

	public void setAssEvent(AssEvent assEvent) {
		this.assEvent = assEvent;
	}

	public int getPass_type() {
		return pass_type;
	}

	public void setPass_type(int pass_type) {
		this.pass_type = pass_type;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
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

	public Set<UMSystemAnnexe> getAnnSet() {
		return annSet;
	}

	public void setAnnSet(Set<UMSystemAnnexe> annSet) {
		this.annSet = annSet;
	}
}
