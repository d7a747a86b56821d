/*
 * Maps one row of RES_T_TRANSPORTPLAN that ties a ResidueSource, a TransportLine and a
 * ResidueDisposalField together with an accept code and a tonnage. It records a declaration step
 * as a plain user string and a time, separately from an approval step made up of a linked PmiUser,
 * a time, an integer status and comments. All five entity links are eager many-to-one joins, so
 * loading a plan also loads those rows. Unlike the other residue entities, it has no create_date
 * or order_num.
 */
package com.evmetix.kdum2.server.entities.residue;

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
@Table(name = "RES_T_TRANSPORTPLAN")
public class TransportPlan implements Entity {

	/**
	 * The key comes from the uuid generator on first save, in a column of at most 36 characters.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * The accept code is a free string, and no mapping here links it to a ResAcceptCode row.
	 */
	private String accept_code;

	/**
	 * The DDL type is number. As a primitive, a new plan carries 0.0 tonnage until it is set.
	 */
	@Column(columnDefinition = "number")
	private double tonnage;

	/**
	 * The declaring user is stored as text, while the approving user below is a foreign key to
	 * PmiUser, so the two cannot be joined in the same way.
	 */
	private String declaration_user;

	private Timestamp declaration_time;

	@ManyToOne
	@JoinColumn(name = "approval_user_ID")
	private PmiUser approval_user;

	private Timestamp approval_time;

	/**
	 * A primitive int: a new plan starts at 0, and a NULL column cannot be loaded into it. This
	 * class fixes no meaning for the values.
	 */
	private int approval_status;

	/**
	 * Approval comments are widened to 4000 characters.
	 */
	@Column(length = 4000)
	private String approval_comments;

	private int db_status;

	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	@ManyToOne
	@JoinColumn(name = "residueSource_ID")
	private ResidueSource residueSource;

	@ManyToOne
	@JoinColumn(name = "transportLine_ID")
	private TransportLine transportLine;

	/**
	 * The join column is named desposal_ID to match the field name.
	 */
	@ManyToOne
	@JoinColumn(name = "desposal_ID")
	private ResidueDisposalField desposal;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccept_code() {
		return accept_code;
	}

	public void setAccept_code(String accept_code) {
		this.accept_code = accept_code;
	}

	public double getTonnage() {
		return tonnage;
	}

	public void setTonnage(double tonnage) {
		this.tonnage = tonnage;
	}

	public String getDeclaration_user() {
		return declaration_user;
	}

	public void setDeclaration_user(String declaration_user) {
		this.declaration_user = declaration_user;
	}

	/**
	 * Both timestamp getters, here and for approval_time, carry the JAXB adapter. It affects only
	 * XML conversion, not storage.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDeclaration_time() {
		return declaration_time;
	}

	public void setDeclaration_time(Timestamp declaration_time) {
		this.declaration_time = declaration_time;
	}

	public PmiUser getApproval_user() {
		return approval_user;
	}

	public void setApproval_user(PmiUser approval_user) {
		this.approval_user = approval_user;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getApproval_time() {
		return approval_time;
	}

	public void setApproval_time(Timestamp approval_time) {
		this.approval_time = approval_time;
	}

	public int getApproval_status() {
		return approval_status;
	}

	public void setApproval_status(int approval_status) {
		this.approval_status = approval_status;
	}

	public String getApproval_comments() {
		return approval_comments;
	}

	public void setApproval_comments(String approval_comments) {
		this.approval_comments = approval_comments;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	public ResidueSource getResidueSource() {
		return residueSource;
	}

	public void setResidueSource(ResidueSource residueSource) {
		this.residueSource = residueSource;
	}

	public TransportLine getTransportLine() {
		return transportLine;
	}

	public void setTransportLine(TransportLine transportLine) {
		this.transportLine = transportLine;
	}

	public ResidueDisposalField getDesposal() {
		return desposal;
	}

	public void setDesposal(ResidueDisposalField desposal) {
		this.desposal = desposal;
	}

}
