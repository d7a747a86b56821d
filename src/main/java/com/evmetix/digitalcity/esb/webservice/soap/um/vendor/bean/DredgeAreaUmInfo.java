/*
 * Groups the attachments of one dredge area into eight categories, each a separate list of
 * UMVendorAnnexe, one per category noted on its field. There is no logic beyond storing and
 * returning the lists.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

import com.evmetix.kdum2.server.entities.vendor.UMVendorAnnexe;

import java.util.List;

/** 
 * @ClassName: DredgeAreaUmInfo 
 * @Description: 疏导区域附件集合
 */
public class DredgeAreaUmInfo {

	/**
	 * Each list is null until set, so an absent category reads as null rather than as an empty
	 * list.
	 */
	private List<UMVendorAnnexe> gzfa_um;//工作方案
	private List<UMVendorAnnexe> rcgl_um;//日常管理制度
	private List<UMVendorAnnexe> rcjc_um;//日常例会制度
	private List<UMVendorAnnexe> jtxf_um;//经停系房
	private List<UMVendorAnnexe> pmbz_um;//评议表彰
	private List<UMVendorAnnexe> gsyj_um;//公示意见
	private List<UMVendorAnnexe> jycr_um;//居委会意见
	private List<UMVendorAnnexe> xztp_um;//选址图片
	
	/**
	 * Getters return the held list itself, and setters store the list they are given, so a change
	 * made through either reference shows in both.
	 */
	public List<UMVendorAnnexe> getGzfa_um() {
		return gzfa_um;
	}
	public void setGzfa_um(List<UMVendorAnnexe> gzfa_um) {
		this.gzfa_um = gzfa_um;
	}
	public List<UMVendorAnnexe> getRcgl_um() {
		return rcgl_um;
	}
	public void setRcgl_um(List<UMVendorAnnexe> rcgl_um) {
		this.rcgl_um = rcgl_um;
	}
	public List<UMVendorAnnexe> getRcjc_um() {
		return rcjc_um;
	}
	public void setRcjc_um(List<UMVendorAnnexe> rcjc_um) {
		this.rcjc_um = rcjc_um;
	}
	public List<UMVendorAnnexe> getJtxf_um() {
		return jtxf_um;
	}
	public void setJtxf_um(List<UMVendorAnnexe> jtxf_um) {
		this.jtxf_um = jtxf_um;
	}
	public List<UMVendorAnnexe> getPmbz_um() {
		return pmbz_um;
	}
	public void setPmbz_um(List<UMVendorAnnexe> pmbz_um) {
		this.pmbz_um = pmbz_um;
	}
	public List<UMVendorAnnexe> getGsyj_um() {
		return gsyj_um;
	}
	public void setGsyj_um(List<UMVendorAnnexe> gsyj_um) {
		this.gsyj_um = gsyj_um;
	}
	public List<UMVendorAnnexe> getJycr_um() {
		return jycr_um;
	}
	public void setJycr_um(List<UMVendorAnnexe> jycr_um) {
		this.jycr_um = jycr_um;
	}
	public List<UMVendorAnnexe> getXztp_um() {
		return xztp_um;
	}
	public void setXztp_um(List<UMVendorAnnexe> xztp_um) {
		this.xztp_um = xztp_um;
	}
}
