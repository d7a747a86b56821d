package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 公司Vo对象
 *
 */
public class CompanyVO implements Serializable {
	private static final long serialVersionUID = -5586086704671538722L;
	/**公司名称*/
	private String name;
	/**公司地址*/
	private String address;
	/**负责人名称*/
	private String manageman;
	/**下面所属观察员数量*/
	private int ob_num;
	/**下面所属PDA数量*/
	private int pda_num;
	/**负责的工作区域集合*/
	private List<StreetVo> street;
	/**负责人*/
	private String link_man;
	/**公司座机号*/
	private String telephone;
	/**公司报价电话*/
	private String price;
	/**当前部署人员*/
	private int deploypersones;
	
	/**公司id*/
	private String id;
	
	/**公司联系电话*/
	private String comphone;
	/**传真*/
	private String faxes;
	/**描述*/
	private String descript;
	
	
	/**
	 * The no-argument constructor keeps the class usable as a plain bean filled through setters.
	 */
	public CompanyVO() {
		super();
	}
	/**
	 * Sets only id and name. Counts start at 0 and all other fields at null.
	 */
	public CompanyVO(String id,String name) {
		super();
		this.name = name;
		this.id= id;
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
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @return the manageman
	 */
	public String getManageman() {
		return manageman;
	}
	/**
	 * @param manageman the manageman to set
	 */
	public void setManageman(String manageman) {
		this.manageman = manageman;
	}
	/**
	 * @return the ob_num
	 */
	public int getOb_num() {
		return ob_num;
	}
	/**
	 * @param ob_num the ob_num to set
	 */
	public void setOb_num(int ob_num) {
		this.ob_num = ob_num;
	}
	/**
	 * @return the pda_num
	 */
	public int getPda_num() {
		return pda_num;
	}
	/**
	 * @param pda_num the pda_num to set
	 */
	public void setPda_num(int pda_num) {
		this.pda_num = pda_num;
	}
	/**
	 * @return the link_man
	 */
	public String getLink_man() {
		return link_man;
	}
	/**
	 * @param link_man the link_man to set
	 */
	public void setLink_man(String link_man) {
		this.link_man = link_man;
	}
	/**
	 * @return the telephone
	 */
	public String getTelephone() {
		return telephone;
	}
	/**
	 * @param telephone the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	/**
	 * @return the price
	 */
	public String getPrice() {
		return price;
	}
	/**
	 * @param price the price to set
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * Returns the held list itself, so changes to it show up in this object.
	 */
	public List<StreetVo> getStreet() {
		return street;
	}
	public void setStreet(List<StreetVo> street) {
		this.street = street;
	}
	public int getDeploypersones() {
		return deploypersones;
	}
	public void setDeploypersones(int deploypersones) {
		this.deploypersones = deploypersones;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getComphone() {
		return comphone;
	}
	public void setComphone(String comphone) {
		this.comphone = comphone;
	}
	public String getFaxes() {
		return faxes;
	}
	public void setFaxes(String faxes) {
		this.faxes = faxes;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	
	
}
