/*
 * Maps one PART_T_RENEW_DATA_ITEM row, an item belonging to a PartRenewData through
 * PARTRENEWDATA_ID. It holds big and small event classes, identifiers, GIS text fields and a set
 * of image attachments. The image set lives in the PART_T_RENEW_ITEM_IMAGE join table, keyed by
 * ITEM_ID and ANNEXE_ID.
 */
package com.evmetix.kdum2.server.entities.event;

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

/**
 * 部件普查数据项
 */
@javax.persistence.Entity
@Table(name = "PART_T_RENEW_DATA_ITEM")
public class PartRenewDataItem implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Owning side of the item-to-record link. PartRenewData holds no collection back, so a
	 * record's items are reached by querying this column.
	 */
	@ManyToOne
	@JoinColumn(name = "PARTRENEWDATA_ID")
	private PartRenewData partRenewData;
	/**
	 * bigClass and smallClass are set separately; the mapping does not check that the small class
	 * falls under the big class.
	 */
	@ManyToOne
	@JoinColumn(name = "BIGCLASS_ID")
	private EventBigClass bigClass;
	@ManyToOne
	@JoinColumn(name = "SMALLCLASS_ID")
	private EventSmallClass smallClass;
	private String partId;
	private String partCode;
	private String gisObjpos;
	@Column(length = 4000)
	private String gisNote;
	/**
	 * Coordinates are stored as strings, so they are not parsed or range-checked here and sort as
	 * text.
	 */
	private String gisAbsX;
	private String gisAbsY;
	private Timestamp create_time;
	/**
	 * Lazily loaded by default and null on a new item until set, so reading it outside an open
	 * session can fail.
	 */
	@ManyToMany
	@JoinTable(name = "PART_T_RENEW_ITEM_IMAGE", joinColumns = @JoinColumn(name = "ITEM_ID"), inverseJoinColumns = @JoinColumn(name = "ANNEXE_ID"))
	private Set<UMSystemAnnexe> itemImages;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public PartRenewData getPartRenewData() {
		return partRenewData;
	}

	public void setPartRenewData(PartRenewData partRenewData) {
		this.partRenewData = partRenewData;
	}

	public EventBigClass getBigClass() {
		return bigClass;
	}

	public void setBigClass(EventBigClass bigClass) {
		this.bigClass = bigClass;
	}

	public EventSmallClass getSmallClass() {
		return smallClass;
	}

	public void setSmallClass(EventSmallClass smallClass) {
		this.smallClass = smallClass;
	}

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public String getPartCode() {
		return partCode;
	}

	public void setPartCode(String partCode) {
		this.partCode = partCode;
	}

	public String getGisObjpos() {
		return gisObjpos;
	}

	public void setGisObjpos(String gisObjpos) {
		this.gisObjpos = gisObjpos;
	}

	public String getGisNote() {
		return gisNote;
	}

	public void setGisNote(String gisNote) {
		this.gisNote = gisNote;
	}

	public String getGisAbsX() {
		return gisAbsX;
	}

	public void setGisAbsX(String gisAbsX) {
		this.gisAbsX = gisAbsX;
	}

	public String getGisAbsY() {
		return gisAbsY;
	}

	public void setGisAbsY(String gisAbsY) {
		this.gisAbsY = gisAbsY;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	/**
	 * Returns the field itself, so changes to the result are written to the join table on flush.
	 */
	public Set<UMSystemAnnexe> getItemImages() {
		return itemImages;
	}

	public void setItemImages(Set<UMSystemAnnexe> itemImages) {
		this.itemImages = itemImages;
	}
}
