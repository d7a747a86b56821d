package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 公司请假信息
 *
 */
public class LeaveByCom implements Serializable{

	private static final long serialVersionUID = 2985431290129699247L;
	/**公司id*/
	private String id;
	/**公司名字*/
	private String name;
	/**应请假天数*/
	private String leaveDay;
	/**实际请假天数*/
	private String actualDay;
	
	
	/**
	 * No-argument constructor for bean use; all fields start null.
	 */
	public LeaveByCom(){
		
	}
	public LeaveByCom(String id,String name,BigDecimal leaveDay,	BigDecimal actualDay){
		this.id=id;
		this.name=name;
		// Null or zero day counts become null, not "0". Fractions are dropped, e.g. 2.5 gives "2"
		// and 0.5 gives null.
		this.leaveDay = ((leaveDay == null)||(leaveDay.intValue() == 0))?null:String.valueOf(leaveDay.intValue());
		this.actualDay = ((actualDay == null)||(actualDay.intValue() == 0))?null:String.valueOf(actualDay.intValue());
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the leaveDay
	 */
	public String getLeaveDay() {
		return leaveDay;
	}
	/**
	 * @param leaveDay the leaveDay to set
	 */
	public void setLeaveDay(String leaveDay) {
		this.leaveDay = leaveDay;
	}
	/**
	 * @return the actualDay
	 */
	public String getActualDay() {
		return actualDay;
	}
	/**
	 * @param actualDay the actualDay to set
	 */
	public void setActualDay(String actualDay) {
		this.actualDay = actualDay;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
