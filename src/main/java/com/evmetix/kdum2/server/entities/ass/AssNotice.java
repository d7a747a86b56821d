/*
 * Maps one row of ASS_T_NOTICE to a JPA entity with one field per column and a getter/setter pair
 * per field. Because @Id sits on a field, JPA uses field access. The annotations on the fields
 * therefore drive the persistence mapping, while the annotations on the getters only affect JAXB
 * XML output. A notice links to a single annexe and a creator through foreign keys, and to any
 * number of annexes through a separate link table.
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
 * 考核通知
 */
@javax.persistence.Entity
@Table(name = "ASS_T_NOTICE")
public class AssNotice implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Left null on new instances, because Hibernate's uuid generator fills it in when the entity
	 * is first persisted. The column holds up to 36 characters.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String notice_name;
	/**
	 * notice_type and type_type are primitive ints, so a new notice starts at 0 and a NULL in
	 * either column cannot be loaded into them.
	 */
	private int notice_type;
	private int type_type;
	@Column(length = 4000)
	private String descript;
	@ManyToOne
	@JoinColumn(name = "ANNEXE_ID")
	private UMSystemAnnexe annexe;
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	private Timestamp create_time;
	private int db_status;
	@ManyToMany
	@JoinTable(name = "ASS_T_NOTICE_COM_T_UM_ANNEXE", joinColumns = @JoinColumn(name = "ASS_T_NOTICE_ID"), inverseJoinColumns = @JoinColumn(name = "ANNSET_ID"))
	private Set<UMSystemAnnexe> annSet;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNotice_name() {
		return notice_name;
	}

	public void setNotice_name(String notice_name) {
		this.notice_name = notice_name;
	}

	public int getNotice_type() {
		return notice_type;
	}

	public void setNotice_type(int notice_type) {
		this.notice_type = notice_type;
	}

	public int getType_type() {
		return type_type;
	}

	public void setType_type(int type_type) {
		this.type_type = type_type;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public UMSystemAnnexe getAnnexe() {
		return annexe;
	}

	public void setAnnexe(UMSystemAnnexe annexe) {
		this.annexe = annexe;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	/**
	 * JAXB marshals this property through TimestampAdapter. Persistence ignores annotations on
	 * getters here because the mapping is field-based.
	 */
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
