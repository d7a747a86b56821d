/*
 * Holds one named rule for judging whether events repeat one another, in
 * EVT_T_EVENT_REPEAT_CONDITION. Boolean switches choose which criteria apply: class type, big and
 * small class, a time range, keywords, coordinates, parts code and useJieAnTache. Two of them
 * carry a numeric threshold, timeRangValue and coordValue. This entity only stores the settings,
 * plus an order number, an in-use flag and the creator.
 */
package com.evmetix.kdum2.server.entities.event;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 事件重复判定条件
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_REPEAT_CONDITION")
public class EventRepeatCondition implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String name;
	/**
	 * A plain int with no uniqueness rule, so two conditions can share a position.
	 */
	private int order_num;
	/**
	 * Primitive boolean, so a row saved without setting inuse is stored as false.
	 */
	private boolean inuse;
	private boolean useClassType;
	private boolean useBigClass;
	private boolean useSmallClass;
	/**
	 * timeRangValue pairs with useTimeRange by name only; nothing here ties them, so the value
	 * stays stored when the switch is off, and its unit is not set in this class.
	 */
	private boolean useTimeRange;
	private int timeRangValue;
	private boolean useKeyword;
	/**
	 * coordValue sits beside useCoord the same way; a row with neither set holds false and 0.
	 */
	private boolean useCoord;
	private int coordValue;
	private boolean usePartsCode;
	private boolean useJieAnTache;
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	/**
	 * Boolean accessors here use the get prefix, which JavaBeans introspection also accepts, so
	 * the property name is still inuse.
	 */
	public boolean getInuse() {
		return inuse;
	}

	public void setInuse(boolean inuse) {
		this.inuse = inuse;
	}

	public boolean getUseClassType() {
		return useClassType;
	}

	public void setUseClassType(boolean useClassType) {
		this.useClassType = useClassType;
	}

	public boolean getUseBigClass() {
		return useBigClass;
	}

	public void setUseBigClass(boolean useBigClass) {
		this.useBigClass = useBigClass;
	}

	public boolean getUseSmallClass() {
		return useSmallClass;
	}

	public void setUseSmallClass(boolean useSmallClass) {
		this.useSmallClass = useSmallClass;
	}

	public boolean getUseTimeRange() {
		return useTimeRange;
	}

	public void setUseTimeRange(boolean useTimeRange) {
		this.useTimeRange = useTimeRange;
	}

	public int getTimeRangValue() {
		return timeRangValue;
	}

	public void setTimeRangValue(int timeRangValue) {
		this.timeRangValue = timeRangValue;
	}

	public boolean getUseKeyword() {
		return useKeyword;
	}

	public void setUseKeyword(boolean useKeyword) {
		this.useKeyword = useKeyword;
	}

	public boolean getUseCoord() {
		return useCoord;
	}

	public void setUseCoord(boolean useCoord) {
		this.useCoord = useCoord;
	}

	public int getCoordValue() {
		return coordValue;
	}

	public void setCoordValue(int coordValue) {
		this.coordValue = coordValue;
	}

	public boolean getUsePartsCode() {
		return usePartsCode;
	}

	public void setUsePartsCode(boolean usePartsCode) {
		this.usePartsCode = usePartsCode;
	}

	public boolean getUseJieAnTache() {
		return useJieAnTache;
	}

	public void setUseJieAnTache(boolean useJieAnTache) {
		this.useJieAnTache = useJieAnTache;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}
}
