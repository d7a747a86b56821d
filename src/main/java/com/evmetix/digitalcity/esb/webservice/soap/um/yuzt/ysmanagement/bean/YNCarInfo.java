/*
 * Flat record of vehicle details whose fields are all strings, including the dates and validity
 * periods, so no parsing or format check happens here. Each field has a getter and a setter that
 * pass the value through unchanged.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

public class YNCarInfo
{

	private String id; // 主键
	private String sqdw; // 申请单位(物流公司) 企业名字
	private String cjh; // 车架号
	private String cphm; // 车牌号码
	private String zyzh; // 营运证(道路运营证)号码
	/**
	 * zyzyxq, ccrq, djrq and xszyxrq are text, so callers must agree on their format, and any
	 * ordering of them by string comparison depends on that format.
	 */
	private String zyzyxq; // 营运证有效期
	private String cx; // 车型
	private String ccrq; // 车出厂日期
	private String djrq; // 车登记日期
	private String fdjh; // 发动机号
	private String xszyxrq; // 行驶证有效期
	/**
	 * gpsno is stored as text, so leading zeros or letters in the serial are kept as given.
	 */
	private String gpsno; // gps序列号
	private String shr; // 审核人
	/**
	 * shrqStr holds the time already rendered as text rather than as a date object.
	 */
	private String shrqStr; // 审核时间
	private String remark; // 备注

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getSqdw()
	{
		return sqdw;
	}

	public void setSqdw(String sqdw)
	{
		this.sqdw = sqdw;
	}

	public String getCjh()
	{
		return cjh;
	}

	public void setCjh(String cjh)
	{
		this.cjh = cjh;
	}

	public String getCphm()
	{
		return this.cphm;
	}

	public void setCphm(String cphm)
	{
		this.cphm = cphm;
	}

	public String getZyzh()
	{
		return this.zyzh;
	}

	public void setZyzh(String zyzh)
	{
		this.zyzh = zyzh;
	}

	public String getZyzyxq()
	{
		return this.zyzyxq;
	}

	public void setZyzyxq(String zyzyxq)
	{
		this.zyzyxq = zyzyxq;
	}

	public String getCx()
	{
		return this.cx;
	}

	public void setCx(String cx)
	{
		this.cx = cx;
	}

	public String getCcrq()
	{
		return ccrq;
	}

	public void setCcrq(String ccrq)
	{
		this.ccrq = ccrq;
	}

	public String getDjrq()
	{
		return djrq;
	}

	public void setDjrq(String djrq)
	{
		this.djrq = djrq;
	}

	public String getFdjh()
	{
		return fdjh;
	}

	public void setFdjh(String fdjh)
	{
		this.fdjh = fdjh;
	}

	public String getXszyxrq()
	{
		return xszyxrq;
	}

	public void setXszyxrq(String xszyxrq)
	{
		this.xszyxrq = xszyxrq;
	}

	public String getGpsno()
	{
		return gpsno;
	}

	public void setGpsno(String gpsno)
	{
		this.gpsno = gpsno;
	}

	public String getShr()
	{
		return shr;
	}

	public void setShr(String shr)
	{
		this.shr = shr;
	}

	public String getShrqStr()
	{
		return shrqStr;
	}

	public void setShrqStr(String shrqStr)
	{
		this.shrqStr = shrqStr;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}
}
