/*
 * Describes one grid: id, code, name, area, note, population, count of unit grids and the name of
 * its street. Numeric fields are primitives and read 0 until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

/**
 * 网格Vo对象
 */
public class GeoGridVO implements Serializable {

	/**
	 * Explicit serialization version used to match serialized instances to this class.
	 */
	private static final long serialVersionUID = 2377575716058623802L;
	/**网格id*/
	private String id;
	/**网格编号*/
	private String code;
	/**网格名称*/
	private String name;
	/**网格面积*/
	private double area;
	/**描述*/
	private String note;
	/**人口*/
	private int population;
	/**单元网格数*/
	private int cellCount;
	/**所属街道名称*/
	private String sname;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Double, so fractional areas are kept; 0.0 when unset.
	 */
	public double getArea() {
		return area;
	}

	public void setArea(double area) {
		this.area = area;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Int counts; an unset grid reports 0 population and 0 unit grids rather than null.
	 */
	public int getPopulation() {
		return population;
	}

	public void setPopulation(int population) {
		this.population = population;
	}

	public int getCellCount() {
		return cellCount;
	}

	public void setCellCount(int cellCount) {
		this.cellCount = cellCount;
	}

	/**
	 * Holds the street name only, with no street id.
	 */
	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}
}
