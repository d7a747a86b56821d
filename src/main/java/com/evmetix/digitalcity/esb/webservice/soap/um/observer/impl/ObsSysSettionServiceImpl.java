/*
 * Writes rows of the dictionary group table through plain JDBC on the Hibernate session's
 * connection, and reads those rows back as a nested XML tree. Groups link to a parent through
 * FGROUP, and a group saved without a usable parent id gets a null FGROUP, so it appears at the
 * top of the tree. Both write methods catch every exception, log it, roll back the connection and
 * return false instead of throwing. The XML builder queries the top-level groups, then descends
 * depth-first with one query per group to attach its children.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsSysSettionService;
import com.evmetix.kdum2.server.entities.observer.ObserverDictionaryGroup;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.hibernate.Session;

/**
 * 物联网系统设置管理。
 *
 */
public class ObsSysSettionServiceImpl extends ObsCommonServiceImpl implements
		IObsSysSettionService {


	/**
	 * 保存数据字典组。
	 * @param dictionaryGroup 数据字典组。
	 * @return 保存成功返回true，保存失败返回false。
	 */
	public boolean saveDictionaryGroup(ObserverDictionaryGroup dictionaryGroup) {
		boolean result=false;
		if(dictionaryGroup!=null){
			Session session = this.getSession();
			// The connection comes from the session, and only the statement is closed below, never
			// the connection.
			Connection conn = session.connection();
			PreparedStatement pst = null;
			ResultSet rs = null;
			try {
				 pst = conn.prepareStatement("insert into OBS_T_OBSDICGROUP(ID,CODE,DESCRIP,FGROUP,GROUPNAME,SERIAL)values(?,?,?,?,?,?)");
	        	 // A fresh random UUID is used as ID, so any id already on the group is ignored.
	        	 pst.setString(1, UUID.randomUUID().toString());
	        	 // CODE is the current time as a millisecond count in text, so two saves in the
	        	 // same millisecond get the same code.
	        	 pst.setString(2, String.valueOf(System.currentTimeMillis()));
	        	 pst.setString(3, dictionaryGroup.getDescrip());
					// A missing parent and a blank parent id both store null, which makes the
					// group top-level.
					pst.setString(4, (dictionaryGroup.getFgroup() == null || StringUtils.isInvalid(dictionaryGroup.getFgroup().getId()))?null:dictionaryGroup.getFgroup().getId());
					pst.setString(5, dictionaryGroup.getGroupname());
	        	 pst.setString(6, dictionaryGroup.getSerial());
	        	 pst.executeUpdate();
	        	 result=true;
			} catch (Exception e) {
				logger.error(e.toString());
				try {
					// The rollback acts on the whole session connection, not just this insert, and
					// a failure in it is only logged.
					conn.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
			} finally {
				try {
					if(rs!=null)rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if(pst!=null)pst.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return result;
	}

	/**
	 * 更新数据字典组。
	 * @param dictionaryGroup 数据字典组。
	 * @return 更新成功返回true，更新失败返回false。
	 */
	public boolean updateDictionaryGroup(ObserverDictionaryGroup dictionaryGroup) {
		boolean result=false;
		// A null group or a blank id returns false with no update; an id matching no row still
		// returns true, because the affected-row count is not checked.
		if(dictionaryGroup!=null&&!StringUtils.isInvalid(dictionaryGroup.getId())){
			Session session = this.getSession();
			Connection conn = session.connection();
			PreparedStatement pst = null;
			ResultSet rs = null;
			try {
				 pst = conn.prepareStatement("update OBS_T_OBSDICGROUP set DESCRIP=?,FGROUP=?,GROUPNAME=?,SERIAL=? where id=?");
				pst.setString(1, dictionaryGroup.getDescrip());
				// The parent rule is the same as for saving: no parent or a blank parent id clears
				// FGROUP, moving the group to the top level.
				pst.setString(2, (dictionaryGroup.getFgroup() == null || StringUtils.isInvalid(dictionaryGroup.getFgroup().getId()))?null:dictionaryGroup.getFgroup().getId());
				pst.setString(3, dictionaryGroup.getGroupname());
	        	 pst.setString(4, dictionaryGroup.getSerial());
	        	 pst.setString(5, dictionaryGroup.getId());
	        	 pst.executeUpdate();
	        	 result=true;
			} catch (Exception e) {
				logger.error(e.toString());
				try {
					conn.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
			} finally {
				try {
					if(rs!=null)rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if(pst!=null)pst.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return result;
	}
	
	
	
	/**
	 * 获取数据字典组的Document。<br>
	 * <br>
	 *<?xml version="1.0" encoding="gbk"?>
	<tree id="0">
		<item text="字典组" id="root">
			<item text="公共对象地点" id="101427220100955051"/>
			<item text="中卫奖品" id="1014856007319028431"/>
			<item text="银川奖品" id="1014856227030014559"/>
			<item text="优秀义工" id="1015267634014029846"/>
			<item text="金牌志愿者" id="1015413507285012868">
				<item text="金牌志愿者" id="1015413507285012864"/>
			</item>
			<item text="银牌志愿者" id="1015413920212014659"/>
			<item text="铜牌志愿者" id="1015414083568017318"/>
			<item text="最佳志愿者" id="1015416087248035889"/>
		</item>
	</tree>
	 * @return XML打包的数据字典组。
	 */
	public String getDictionaryGroupXml() {
		Document d=DocumentHelper.createDocument();
		// The declared encoding is set to gbk, and asXML writes it into the XML declaration.
		d.setXMLEncoding("gbk");
		Element rt=d.addElement("tree");
		rt.addAttribute("id", "0");
		Element root=rt.addElement("item");
		root.addAttribute("text", "字典组");
		root.addAttribute("id", "root");
		// Top-level groups are those with a null FGROUP, ordered by SERIAL, and siblings at every
		// depth use the same ordering.
		List<Object[]> list=findBySQLAll("ID,GROUPNAME", "OBS_T_OBSDICGROUP where FGROUP is null", "order by SERIAL", null);
		addChild(list,root);
		return d.asXML();
	}
	
	/**
	 * Adds one item per row, then recurses with that row's ID as the parent, so a tree of n groups
	 * costs n+1 queries counting the top-level one. FGROUP links must form a tree, because the
	 * recursion has no depth limit or visited check.
	 */
	private void addChild(List<Object[]> list,Element e){
		if(list!=null && e!=null){
			for(Object[] o:list){
				Element ele=e.addElement("item");
				// o[1] is GROUPNAME and o[0] is ID, following the select list order.
				ele.addAttribute("text", (String)o[1]);
				ele.addAttribute("id", (String)o[0]);
				List<Object[]> l=this.findBySQLAll("ID,GROUPNAME", "OBS_T_OBSDICGROUP where FGROUP=?", "order by SERIAL", new Object[]{o[0]});
				this.addChild(l, ele);
			}
		}
	}
}
