/*
 * Holds one gas company's registration, contact, officer, certificate and staffing details as a
 * flat set of String properties, each read and written through a plain getter and setter pair with
 * no logic between them. Instances start with every field null through the implicit no-argument
 * constructor. Callers fill them by calling setters in any order. No field is derived from or
 * checked against another, so totals and their parts can disagree. Counts, dates, money and
 * coordinates are all kept as text, so any arithmetic or date handling needs the caller to parse
 * them and cope with null first.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

/**
 * 燃气企业信息
 */
public class GasCompanyInfo {
	/**
	 * abs_x and abs_y are separate Strings with separate setters; nothing here requires both to be
	 * set together or either to hold a number, so an instance can carry one without the other.
	 */
	private String abs_x;
	private String abs_y;
	/**
	 * area, community, street and district are four independent text fields with no accessor that
	 * joins them. A caller wanting one combined location must build it and skip any that are still
	 * null.
	 */
	private String area;
	private String community;
	private String street;
	private String district;
	/**
	 * fddbr_dh, zyfzr_dh, aqfzr_dh and jsfzr_dh share prefixes with the fddbr, zyfzr, aqfzr and
	 * jsfzr fields further down, but the class keeps no link between them, so setting a name
	 * leaves its matching _dh field untouched and the reverse.
	 */
	private String fddbr_dh;
	private String response_phone;
	private String zyfzr_dh;
	private String aqfzr_dh;
	private String jsfzr_dh;
	/**
	 * dispatchPhone is camelCase while its neighbours use underscores; bean introspection takes
	 * the name from the getter, so getDispatchPhone exposes dispatchPhone and getResponse_phone
	 * exposes response_phone, and each outside name follows its getter exactly.
	 */
	private String dispatchPhone;

	/**
	 * 企业ID
	 */
	private String aoge_id;
	/**
	 * 燃气企业名称
	 */
	private String sqdw;
	/**
	 * 注册地址
	 */
	private String address;
	/**
	 * 邮政编码
	 */
	private String post;
	/**
	 * 成立时间
	 */
	private String clsj;
	/**
	 * 工商注册登记号
	 */
	private String gszcdjh;
	/**
	 * 联系人
	 */
	private String ywlxr;
	/**
	 * 联系人电话
	 */
	private String ywlxrtel;
	/**
	 * 电子邮件
	 */
	private String email;
	/**
	 * 企业住址
	 */
	private String qywz;
	/**
	 * 法定代表人
	 */
	private String fddbr;
	/**
	 * Each of the prefixes fddbr, zyfzr, aqfzr and jsfzr has a plain field, a Zw field and a Zc
	 * field, all set independently; filling the Zw or Zc field does not require the plain field to
	 * be set first.
	 */
	private String fddbrZw;
	/**
	 * 法定代表人执照年限
	 */
	private String fddbrZc;
	/**
	 * 企业行政负责人
	 */
	private String zyfzr;
	/**
	 * Same Zw slot as fddbrZw, for the zyfzr prefix, stored as free text with no check against a
	 * fixed set of values.
	 */
	private String zyfzrZw;
	/** 
	 * 企业行政负责人执照年限
	 */
	private String zyfzrZc;
	/** 
	 *  安全负责人
	 */
	private String aqfzr;
	/**
	 * Zw slot for the aqfzr prefix; like the other Zw fields it stays null unless setAqfzrZw is
	 * called.
	 */
	private String aqfzrZw;
	/** 
	 *  安全负责人执证年限
	 */
	private String aqfzrZc;
	/** 
	 *  抄表员
	 */
	private String cz;
	/** 
	 *  技术负责人
	 */
	private String jsfzr;
	/**
	 * Zw slot for the jsfzr prefix, independent of jsfzr and jsfzrZc.
	 */
	private String jsfzrZw;
	/** 
	 *  技术负责人执证年限
	 */
	private String jsfzrZc;
	/** 
	 *  注册资金
	 */
	private String zczj;
	/** 
	 *  企业类型
	 */
	private String qylx;
	/** 
	 *  经营范围
	 */
	private String jyfw;
	/** 
	 *  供气区域
	 */
	private String gqqy;
	/**
	 * 110服务电话
	 */
	private String fwdh;
	/**
	 * 110抢修电话
	 */
	private String qxdh;
	/**
	 * 企业简介
	 */
	private String qyjj;
	/** 
	 *  经营地址
	 */
	private String region;
	/**
	 * 维修工数量
	 */
	private String rs_wxg;
	/**
	 * 燃气调压箱
	 */
	private String dwsl_jyrq;
	/**
	 * 经营燃气单位数量
	 */
	private String dwsl_gyrq;
	/**
	 * 其他气体施工单位数
	 */
	private String gasOther_num;
	/**
	 * 证书编号
	 */
	private String zsbh;
	/**
	 * 发证日期
	 */
	private String fzrq;
	/**
	 * 发送日期
	 */
	private String yxq;
	/**
	 * 发证机构
	 */
	private String fzjg;
	/**
	 * 中级数量
	 */
	private String xljy_ssys_sl;
	/**
	 * 中级备注
	 */
	private String xljy_ssys_ms;
	/**
	 * 初级数量
	 */
	private String xljy_bkys_sl;
	/**
	 * 初级备注
	 */
	private String xljy_bkys_ms;
	/**
	 * 高级数量
	 */
	private String xljy_zkys_sl;
	/**
	 * 高级备注
	 */
	private String xljy_zkys_ms;
	/**
	 * 新技术数量
	 */
	private String xljy_hj_sl;
	/**
	 * 新技术备注
	 */
	private String xljy_hj_ms;
	/**
	 * 高级数量
	 */
	private String zyjsry_gj_sl;
	/**
	 * 高级备注
	 */
	private String zyjsry_gj_ms;
	/**
	 * 中级数量
	 */
	private String zyjsry_zj_sl;
	/**
	 * 中级备注
	 */
	private String zyjsry_zj_ms;
	/**
	 * 初级数量
	 */
	private String zyjsry_cj_sl;
	/** 
	 *  初级备注
	 */
	private String zyjsry_cj_ms;
	/** 
	 *  合计数量
	 */
	private String zyjsry_hj_sl;
	/** 
	 *  合计备注
	 */
	private String zyjsry_hj_ms;
	/** 
	 *  注册安全工程师数量
	 */
	private String aqglry_zcaqgcs_sl;
	/** 
	 *  注册安全工程师备注
	 */
	private String aqglry_zcaqgcs_ms;
	/** 
	 *  国家注册安全主任数量
	 */
	private String aqglry_zcgjaqzr_sl;
	/**
	 * 国家注册安全主任备注
	 */
	private String aqglry_zcgjaqzr_ms;
	/**
	 * 中级注册安全主任数量
	 */
	private String aqglry_zczjaqzr_sl;
	/**
	 * 中级注册安全主任备注
	 */
	private String aqglry_zczjaqzr_ms;
	/**
	 * 初级注册安全主任数量
	 */
	private String aqglry_zccjaqzr_sl;
	/**
	 * 初级注册安全主任备注
	 */
	private String aqglry_zccjaqzr_ms;
	/**
	 * 全体从业人数
	 */
	private String cyryzs;
	/**
	 * 检索码
	 */
	private String comCode;
	
	/**
	 * repair_man_total, service_man_total and safe_man_num are totals by name but Strings by type.
	 * A value such as "12" must be parsed by the reader, and a non-numeric value passes through
	 * the setter unchanged.
	 */
	private String repair_man_total;
	
	/**
	 * template_code is only ever read and written through its own accessors here; no other field
	 * is derived from it or feeds into it.
	 */
	private String template_code;
	
	/**
	 * service_man_total and repair_man_total are kept apart from rs_wxg; the class never copies
	 * one into another, so a caller that fills only one leaves the others null.
	 */
	private String service_man_total;
	/**
	 * safe_man_num and safe_man_des form a count-and-text pair in the same shape as the _sl and
	 * _ms fields, again with no rule tying one to the other.
	 */
	private String safe_man_num;
	private String safe_man_des;
	
	/**
	 * Getter names keep the field's underscores, and Java Beans introspection lower-cases only the
	 * first letter after get. So getAoge_id exposes the property aoge_id, and renaming a getter
	 * renames the property that any bean-based mapper sees.
	 */
	public String getAoge_id() {
		return aoge_id;
	}
	/**
	 * Setters store the argument as given, null and empty strings included, with no trimming or
	 * format check; every setter in this class works the same way.
	 */
	public void setAoge_id(String aoge_id) {
		this.aoge_id = aoge_id;
	}
	public String getSqdw() {
		return sqdw;
	}
	public void setSqdw(String sqdw) {
		this.sqdw = sqdw;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPost() {
		return post;
	}
	public void setPost(String post) {
		this.post = post;
	}
	/**
	 * clsj is text, not a Date, so its format is whatever the caller supplied, and no ordering or
	 * range check happens here.
	 */
	public String getClsj() {
		return clsj;
	}
	public void setClsj(String clsj) {
		this.clsj = clsj;
	}
	public String getGszcdjh() {
		return gszcdjh;
	}
	public void setGszcdjh(String gszcdjh) {
		this.gszcdjh = gszcdjh;
	}
	public String getYwlxr() {
		return ywlxr;
	}
	public void setYwlxr(String ywlxr) {
		this.ywlxr = ywlxr;
	}
	public String getYwlxrtel() {
		return ywlxrtel;
	}
	public void setYwlxrtel(String ywlxrtel) {
		this.ywlxrtel = ywlxrtel;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getQywz() {
		return qywz;
	}
	public void setQywz(String qywz) {
		this.qywz = qywz;
	}
	public String getFddbr() {
		return fddbr;
	}
	public void setFddbr(String fddbr) {
		this.fddbr = fddbr;
	}
	public String getFddbrZw() {
		return fddbrZw;
	}
	public void setFddbrZw(String fddbrZw) {
		this.fddbrZw = fddbrZw;
	}
	public String getFddbrZc() {
		return fddbrZc;
	}
	public void setFddbrZc(String fddbrZc) {
		this.fddbrZc = fddbrZc;
	}
	public String getZyfzr() {
		return zyfzr;
	}
	public void setZyfzr(String zyfzr) {
		this.zyfzr = zyfzr;
	}
	public String getZyfzrZw() {
		return zyfzrZw;
	}
	public void setZyfzrZw(String zyfzrZw) {
		this.zyfzrZw = zyfzrZw;
	}
	public String getZyfzrZc() {
		return zyfzrZc;
	}
	public void setZyfzrZc(String zyfzrZc) {
		this.zyfzrZc = zyfzrZc;
	}
	public String getAqfzr() {
		return aqfzr;
	}
	public void setAqfzr(String aqfzr) {
		this.aqfzr = aqfzr;
	}
	public String getAqfzrZw() {
		return aqfzrZw;
	}
	public void setAqfzrZw(String aqfzrZw) {
		this.aqfzrZw = aqfzrZw;
	}
	public String getAqfzrZc() {
		return aqfzrZc;
	}
	public void setAqfzrZc(String aqfzrZc) {
		this.aqfzrZc = aqfzrZc;
	}
	public String getCz() {
		return cz;
	}
	public void setCz(String cz) {
		this.cz = cz;
	}
	public String getJsfzr() {
		return jsfzr;
	}
	public void setJsfzr(String jsfzr) {
		this.jsfzr = jsfzr;
	}
	public String getJsfzrZw() {
		return jsfzrZw;
	}
	public void setJsfzrZw(String jsfzrZw) {
		this.jsfzrZw = jsfzrZw;
	}
	public String getJsfzrZc() {
		return jsfzrZc;
	}
	public void setJsfzrZc(String jsfzrZc) {
		this.jsfzrZc = jsfzrZc;
	}
	/**
	 * zczj is returned exactly as stored, so a caller comparing amounts must parse it and decide
	 * what a null or blank value means.
	 */
	public String getZczj() {
		return zczj;
	}
	public void setZczj(String zczj) {
		this.zczj = zczj;
	}
	public String getQylx() {
		return qylx;
	}
	public void setQylx(String qylx) {
		this.qylx = qylx;
	}
	public String getJyfw() {
		return jyfw;
	}
	public void setJyfw(String jyfw) {
		this.jyfw = jyfw;
	}
	public String getGqqy() {
		return gqqy;
	}
	public void setGqqy(String gqqy) {
		this.gqqy = gqqy;
	}
	public String getFwdh() {
		return fwdh;
	}
	public void setFwdh(String fwdh) {
		this.fwdh = fwdh;
	}
	public String getQxdh() {
		return qxdh;
	}
	public void setQxdh(String qxdh) {
		this.qxdh = qxdh;
	}
	public String getQyjj() {
		return qyjj;
	}
	public void setQyjj(String qyjj) {
		this.qyjj = qyjj;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	/**
	 * rs_wxg is returned as stored; a caller adding it to other counts must parse it and handle
	 * null, since Integer.parseInt(null) throws NumberFormatException.
	 */
	public String getRs_wxg() {
		return rs_wxg;
	}
	public void setRs_wxg(String rs_wxg) {
		this.rs_wxg = rs_wxg;
	}
	public String getDwsl_jyrq() {
		return dwsl_jyrq;
	}
	public void setDwsl_jyrq(String dwsl_jyrq) {
		this.dwsl_jyrq = dwsl_jyrq;
	}
	public String getDwsl_gyrq() {
		return dwsl_gyrq;
	}
	public void setDwsl_gyrq(String dwsl_gyrq) {
		this.dwsl_gyrq = dwsl_gyrq;
	}
	public String getGasOther_num() {
		return gasOther_num;
	}
	public void setGasOther_num(String gasOther_num) {
		this.gasOther_num = gasOther_num;
	}
	public String getZsbh() {
		return zsbh;
	}
	public void setZsbh(String zsbh) {
		this.zsbh = zsbh;
	}
	/**
	 * fzrq is stored as text alongside zsbh, fzjg and yxq; nothing compares fzrq with yxq, so any
	 * order between the two dates is the caller's concern.
	 */
	public String getFzrq() {
		return fzrq;
	}
	public void setFzrq(String fzrq) {
		this.fzrq = fzrq;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	/**
	 * Each xljy_ group pairs an _sl count with an _ms note, and each setter touches only its own
	 * field. Changing xljy_ssys_sl therefore leaves xljy_hj_sl as it was.
	 */
	public String getXljy_ssys_sl() {
		return xljy_ssys_sl;
	}
	public void setXljy_ssys_sl(String xljy_ssys_sl) {
		this.xljy_ssys_sl = xljy_ssys_sl;
	}
	public String getXljy_ssys_ms() {
		return xljy_ssys_ms;
	}
	public void setXljy_ssys_ms(String xljy_ssys_ms) {
		this.xljy_ssys_ms = xljy_ssys_ms;
	}
	public String getXljy_bkys_sl() {
		return xljy_bkys_sl;
	}
	public void setXljy_bkys_sl(String xljy_bkys_sl) {
		this.xljy_bkys_sl = xljy_bkys_sl;
	}
	public String getXljy_bkys_ms() {
		return xljy_bkys_ms;
	}
	public void setXljy_bkys_ms(String xljy_bkys_ms) {
		this.xljy_bkys_ms = xljy_bkys_ms;
	}
	public String getXljy_zkys_sl() {
		return xljy_zkys_sl;
	}
	public void setXljy_zkys_sl(String xljy_zkys_sl) {
		this.xljy_zkys_sl = xljy_zkys_sl;
	}
	public String getXljy_zkys_ms() {
		return xljy_zkys_ms;
	}
	public void setXljy_zkys_ms(String xljy_zkys_ms) {
		this.xljy_zkys_ms = xljy_zkys_ms;
	}
	/**
	 * xljy_hj_sl is stored like the others rather than computed. If the three other _sl fields
	 * hold "1", "2" and "3", this still returns null until setXljy_hj_sl is called.
	 */
	public String getXljy_hj_sl() {
		return xljy_hj_sl;
	}
	public void setXljy_hj_sl(String xljy_hj_sl) {
		this.xljy_hj_sl = xljy_hj_sl;
	}
	public String getXljy_hj_ms() {
		return xljy_hj_ms;
	}
	public void setXljy_hj_ms(String xljy_hj_ms) {
		this.xljy_hj_ms = xljy_hj_ms;
	}
	/**
	 * The zyjsry_ group repeats the _sl and _ms pairing for four slots, gj, zj, cj and hj, each
	 * backed by its own field.
	 */
	public String getZyjsry_gj_sl() {
		return zyjsry_gj_sl;
	}
	public void setZyjsry_gj_sl(String zyjsry_gj_sl) {
		this.zyjsry_gj_sl = zyjsry_gj_sl;
	}
	public String getZyjsry_gj_ms() {
		return zyjsry_gj_ms;
	}
	public void setZyjsry_gj_ms(String zyjsry_gj_ms) {
		this.zyjsry_gj_ms = zyjsry_gj_ms;
	}
	public String getZyjsry_zj_sl() {
		return zyjsry_zj_sl;
	}
	public void setZyjsry_zj_sl(String zyjsry_zj_sl) {
		this.zyjsry_zj_sl = zyjsry_zj_sl;
	}
	public String getZyjsry_zj_ms() {
		return zyjsry_zj_ms;
	}
	public void setZyjsry_zj_ms(String zyjsry_zj_ms) {
		this.zyjsry_zj_ms = zyjsry_zj_ms;
	}
	public String getZyjsry_cj_sl() {
		return zyjsry_cj_sl;
	}
	public void setZyjsry_cj_sl(String zyjsry_cj_sl) {
		this.zyjsry_cj_sl = zyjsry_cj_sl;
	}
	public String getZyjsry_cj_ms() {
		return zyjsry_cj_ms;
	}
	public void setZyjsry_cj_ms(String zyjsry_cj_ms) {
		this.zyjsry_cj_ms = zyjsry_cj_ms;
	}
	/**
	 * This value is not derived from the gj, zj and cj counts. Setting zyjsry_gj_sl to "3" and
	 * zyjsry_zj_sl to "2" leaves this at null until it is set directly.
	 */
	public String getZyjsry_hj_sl() {
		return zyjsry_hj_sl;
	}
	public void setZyjsry_hj_sl(String zyjsry_hj_sl) {
		this.zyjsry_hj_sl = zyjsry_hj_sl;
	}
	public String getZyjsry_hj_ms() {
		return zyjsry_hj_ms;
	}
	public void setZyjsry_hj_ms(String zyjsry_hj_ms) {
		this.zyjsry_hj_ms = zyjsry_hj_ms;
	}
	/**
	 * The aqglry_ group follows the same _sl and _ms pattern over four slots, with no total field
	 * of its own.
	 */
	public String getAqglry_zcaqgcs_sl() {
		return aqglry_zcaqgcs_sl;
	}
	public void setAqglry_zcaqgcs_sl(String aqglry_zcaqgcs_sl) {
		this.aqglry_zcaqgcs_sl = aqglry_zcaqgcs_sl;
	}
	public String getAqglry_zcaqgcs_ms() {
		return aqglry_zcaqgcs_ms;
	}
	public void setAqglry_zcaqgcs_ms(String aqglry_zcaqgcs_ms) {
		this.aqglry_zcaqgcs_ms = aqglry_zcaqgcs_ms;
	}
	public String getAqglry_zcgjaqzr_sl() {
		return aqglry_zcgjaqzr_sl;
	}
	public void setAqglry_zcgjaqzr_sl(String aqglry_zcgjaqzr_sl) {
		this.aqglry_zcgjaqzr_sl = aqglry_zcgjaqzr_sl;
	}
	public String getAqglry_zcgjaqzr_ms() {
		return aqglry_zcgjaqzr_ms;
	}
	public void setAqglry_zcgjaqzr_ms(String aqglry_zcgjaqzr_ms) {
		this.aqglry_zcgjaqzr_ms = aqglry_zcgjaqzr_ms;
	}
	public String getAqglry_zczjaqzr_sl() {
		return aqglry_zczjaqzr_sl;
	}
	public void setAqglry_zczjaqzr_sl(String aqglry_zczjaqzr_sl) {
		this.aqglry_zczjaqzr_sl = aqglry_zczjaqzr_sl;
	}
	public String getAqglry_zczjaqzr_ms() {
		return aqglry_zczjaqzr_ms;
	}
	public void setAqglry_zczjaqzr_ms(String aqglry_zczjaqzr_ms) {
		this.aqglry_zczjaqzr_ms = aqglry_zczjaqzr_ms;
	}
	public String getAqglry_zccjaqzr_sl() {
		return aqglry_zccjaqzr_sl;
	}
	public void setAqglry_zccjaqzr_sl(String aqglry_zccjaqzr_sl) {
		this.aqglry_zccjaqzr_sl = aqglry_zccjaqzr_sl;
	}
	public String getAqglry_zccjaqzr_ms() {
		return aqglry_zccjaqzr_ms;
	}
	public void setAqglry_zccjaqzr_ms(String aqglry_zccjaqzr_ms) {
		this.aqglry_zccjaqzr_ms = aqglry_zccjaqzr_ms;
	}
	/**
	 * cyryzs is not computed from any group count; it holds only the last value passed to
	 * setCyryzs.
	 */
	public String getCyryzs() {
		return cyryzs;
	}
	public void setCyryzs(String cyryzs) {
		this.cyryzs = cyryzs;
	}
	/**
	 * comCode is returned exactly as stored, with no lookup, trimming or case folding.
	 */
	public String getComCode() {
		return comCode;
	}
	public void setComCode(String comCode) {
		this.comCode = comCode;
	}
	
	public String getTemplate_code() {
		return template_code;
	}
	public void setTemplate_code(String template_code) {
		this.template_code = template_code;
	}
	/**
	 * The yxq accessors sit near the end of the class while the field is declared with zsbh, fzrq
	 * and fzjg; member order has no effect on behaviour or on bean property names.
	 */
	public String getYxq() {
		return yxq;
	}
	public void setYxq(String yxq) {
		this.yxq = yxq;
	}
	
	/**
	 * Returns the coordinate text as stored. Converting it to a number is left to the caller, and
	 * null means the setter was never called or was given null.
	 */
	public String getAbs_x() {
		return abs_x;
	}
	public void setAbs_x(String abs_x) {
		this.abs_x = abs_x;
	}
	public String getAbs_y() {
		return abs_y;
	}
	public void setAbs_y(String abs_y) {
		this.abs_y = abs_y;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getCommunity() {
		return community;
	}
	public void setCommunity(String community) {
		this.community = community;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getFddbr_dh() {
		return fddbr_dh;
	}
	public void setFddbr_dh(String fddbr_dh) {
		this.fddbr_dh = fddbr_dh;
	}
	public String getResponse_phone() {
		return response_phone;
	}
	public void setResponse_phone(String response_phone) {
		this.response_phone = response_phone;
	}
	public String getZyfzr_dh() {
		return zyfzr_dh;
	}
	public void setZyfzr_dh(String zyfzr_dh) {
		this.zyfzr_dh = zyfzr_dh;
	}
	public String getAqfzr_dh() {
		return aqfzr_dh;
	}
	public void setAqfzr_dh(String aqfzr_dh) {
		this.aqfzr_dh = aqfzr_dh;
	}
	public String getJsfzr_dh() {
		return jsfzr_dh;
	}
	public void setJsfzr_dh(String jsfzr_dh) {
		this.jsfzr_dh = jsfzr_dh;
	}
	public String getDispatchPhone() {
		return dispatchPhone;
	}
	public void setDispatchPhone(String dispatchPhone) {
		this.dispatchPhone = dispatchPhone;
	}
	
	public String getService_man_total() {
		return service_man_total;
	}
	public void setService_man_total(String service_man_total) {
		this.service_man_total = service_man_total;
	}
	public String getSafe_man_num() {
		return safe_man_num;
	}
	public void setSafe_man_num(String safe_man_num) {
		this.safe_man_num = safe_man_num;
	}
	public String getSafe_man_des() {
		return safe_man_des;
	}
	public void setSafe_man_des(String safe_man_des) {
		this.safe_man_des = safe_man_des;
	}
	/**
	 * getRepair_man_total exposes the bean property repair_man_total. It and getService_man_total
	 * read separate fields, so neither falls back to the other when empty.
	 */
	public String getRepair_man_total() {
		return repair_man_total;
	}
	public void setRepair_man_total(String repair_man_total) {
		this.repair_man_total = repair_man_total;
	}
	
}
