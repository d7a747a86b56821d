/*
 * Implements IGeoCodeService2 with Spring's JdbcTemplate over the geo_t_region table. Inserts and
 * updates bind every column through a PreparedStatementSetter. Lookups add one WHERE condition per
 * non-empty criterion, and the mapper turns each parent_id into a stub parent Region.
 * getRegionsToXMLTree first checks a static map keyed by key_region plus the root id, then builds
 * an XML tree of the root and its direct children; clearRegionsXMLTree removes that map entry.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.geo.impl;

import com.evmetix.digitalcity.esb.common.utils.Assert;
import com.evmetix.digitalcity.esb.common.utils.BeanPropertyRowMapper;
import com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoCodeService2;
import com.evmetix.digitalcity.esb.webservice.soap.um.geo.bean.RegionBean;
import com.evmetix.kdum2.server.entities.geo.Region;

import java.beans.PropertyDescriptor;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.stereotype.Controller;

@Controller("geoCodeService2")
public class GeoCodeServiceImpl2 extends JdbcDaoSupport implements
		IGeoCodeService2 {

	private static final long serialVersionUID = 637372514910831500L;
	
	/**
	 * Passes the container's DataSource to JdbcDaoSupport; getJdbcTemplate() relies on it being
	 * set first.
	 */
	@Autowired
	protected void doSetDataSource(DataSource dataSource){
		this.setDataSource(dataSource);
	}

	@Override
	public boolean saveRegion(final Region region) throws Exception {
		// An insert needs a parent with a non-empty id. A region without one, such as a would-be
		// top-level row, is refused with false and nothing is written.
		if(region == null || region.getParent() == null || region.getParent().getId() == null || region.getParent().getId().length() == 0){
			return false;
		}
		String sql = "insert into geo_t_region (id, code, name, pingying, shortPingying, db_status, parent_id) values (?,?,?,?,?,?,?)";
		int num = this.getJdbcTemplate().update(sql, new PreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				// A fresh random UUID becomes the primary key. Any id already on region is
				// ignored, and the new id is not passed back to the caller.
				ps.setString(1, UUID.randomUUID().toString());
				ps.setString(2, region.getCode());
				ps.setString(3, region.getName());
				ps.setString(4, region.getPingying());
				ps.setString(5, region.getShortPingying());
				ps.setInt(6, region.getDb_status());
				ps.setString(7, region.getParent() == null ? null : region.getParent().getId());
			}
		});
		// update returns the number of affected rows, so one inserted row gives true.
		if(num > 0){
			return true;
		}
		return false;
	}
	@Override
	public boolean updateRegion(final Region region) throws Exception {
		// region must not be null here. A missing or blank id returns false before any SQL runs.
		if(region.getId() == null || region.getId().trim().length() == 0){
			return false;
		}
		String sql = "update geo_t_region set code = ?, name = ?, pingying = ?, shortPingying = ?, db_status = ?, parent_id = ? where id = ?";
		int num = this.getJdbcTemplate().update(sql, new PreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, region.getCode());
				ps.setString(2, region.getName());
				ps.setString(3, region.getPingying());
				ps.setString(4, region.getShortPingying());
				ps.setInt(5, region.getDb_status());
				// A region with no parent writes NULL into parent_id, which makes it a top-level
				// row.
				ps.setString(6, region.getParent() == null ? null : region.getParent().getId());
				ps.setString(7, region.getId());
			}
		});
		// Zero affected rows means no row has this id, so false is returned.
		if(num > 0){
			return true;
		}
		return false;
	}
	@Override
	public void clearRegionsXMLTree(String regionCode){
		// Drops the cached tree under key_region + regionCode. The argument must equal the rootId
		// the tree was cached under, or nothing is removed.
		cache.remove(key_region + regionCode);
	}

	@Override
	public String getRegionsToXMLTree(String rootId, String rootText, boolean isInit) throws Exception {
		// A non-empty cached string is returned as is. This skips the database and ignores isInit
		// and rootText.
		String xml = cache.get(key_region + rootId);
		if(Assert.isNotEmptyText(xml)){
			return xml;
		}
		StringBuffer sb = new StringBuffer();

		Region root = null;
		
		if(root == null){
			root = ROOT;
		}
		// The declaration names gbk, but the method returns a Java String, so whoever writes it
		// out must encode with that charset for the header to match.
		sb.append("<?xml version=\"1.0\" encoding=\"gbk\"?>");
		// With isInit the root row is read and wrapped as an open item, e.g. rootId R gives <tree
		// id="0"><item id="R" text="name of R" open="1">children</item></tree>.
		if(isInit){
			root = findRegionById(rootId);
			sb.append("<tree id=\"0\">");
			sb.append("<item id=\"").append(escapeXml(root.getId())).append("\" text=\"").append(escapeXml(root.getName())).append("\" open=\"1\">");
		}else{
			// Without isInit, rootId itself becomes the tree id and the children sit directly
			// under the tree element.
			root = new Region(); root.setId(rootId); root.setName(rootId);
			sb.append("<tree id=\"").append(escapeXml(root.getId())).append("\">");
		}
		// Children are fetched without counts, so nothing here tells which of them actually have
		// descendants.
		List<RegionBean> list = getChilden(root.getId(), false);
		for(RegionBean r: list){
			appToTree(r, sb);
		}
		if(isInit){
			sb.append("</item>");
		}
		sb.append("</tree>");
		xml = sb.toString();
		return xml;
	}

	/**
	 * Writes one empty item per child and always flags it child="1". Only the id and name go
	 * through escapeXml.
	 */
	private void appToTree(RegionBean r, StringBuffer sb) throws Exception{
		sb.append("<item id=\"").append(escapeXml(r.getId())).append("\" text=\"").append(escapeXml(r.getName())).append("\" child=\"1\">");
		sb.append("</item>");
	}

	/**
	 * Escapes the five predefined XML entities so ids and names cannot break attribute quoting.
	 * For example, A&"B becomes A&amp;&quot;B. null passes through unchanged.
	 */
	private static String escapeXml(String s){
		if(s == null) return null;
		StringBuilder out = new StringBuilder(s.length());
		for(int i = 0; i < s.length(); i++){
			char c = s.charAt(i);
			switch(c){
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	@Override
	public Region findRegionById(String id) throws Exception {
		// A null id returns null. If Assert.isNotEmptyText rejects the id, no filter is added and
		// the first row of the whole table is returned.
		if(id == null) return null;
		StringBuffer sql = new StringBuffer(" SELECT t.* FROM geo_t_region t WHERE 1 = 1 ");
		StringBuffer where = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		if(Assert.isNotEmptyText(id)){
			where.append(" AND t.id = ? ");
			params.add(id);
		}
		sql.append(where);
		// The custom mapper fills Region from t.* and builds the parent stub from parent_id.
		List<Region> roots = this.getJdbcTemplate().query(sql.toString(), params.toArray(), new RegionBeanPropertyRowMapper(Region.class));
		if(roots != null && roots.size() > 0){
			return roots.get(0);
		}
		return null;
	}
	@Override
	public Region findRegionByCode(String code) throws Exception {
		StringBuffer sql = new StringBuffer(" SELECT t.* FROM geo_t_region t WHERE 1 = 1 ");
		StringBuffer where = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		// As with the id lookup, an unusable code adds no filter, so the first row of the
		// unfiltered query is returned.
		if(Assert.isNotEmptyText(code)){
			where.append(" AND t.code = ? ");
			params.add(code);
		}
		sql.append(where);
		List<Region> roots = this.getJdbcTemplate().query(sql.toString(), params.toArray(), new RegionBeanPropertyRowMapper(Region.class));
		if(roots != null && roots.size() > 0){
			return roots.get(0);
		}
		return null;
	}

	@Override
	public List<RegionBean> getChilden(String parentId, boolean isCalcChildCount) throws Exception{
		StringBuffer sql = new StringBuffer();
		// The correlated subquery counts each row's own children into a column aliased childen,
		// which the bean mapper reads along with id and name.
		if(isCalcChildCount){
			sql.append(" SELECT t.id, t.name, (SELECT COUNT(t1.id) FROM geo_t_region t1 WHERE t1.parent_id = t.id) childen FROM geo_t_region t WHERE 1 = 1 AND t.parent_id = ? ");
		}else{
			sql.append(" SELECT t.id, t.name FROM geo_t_region t WHERE 1 = 1 AND t.parent_id = ? ");
		}
		// A null parentId binds NULL, and parent_id = NULL matches no rows in SQL, so this query
		// returns no top-level regions.
		List<RegionBean> list = this.getJdbcTemplate().query(sql.toString(), new Object[]{parentId}, ParameterizedBeanPropertyRowMapper.newInstance(RegionBean.class));
		return list;
	}

	@Override
	public List<Region> findRegions(Region region, boolean isNullParent, String orderName) throws Exception {
		StringBuffer sql = new StringBuffer(" SELECT * FROM geo_t_region t WHERE 1 = 1 ");
		StringBuffer where = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		
		// Every criterion is optional, and each non-empty field adds one AND clause and one
		// parameter in the same order. For example, code A and name B give AND t.code = ? AND
		// t.name = ? with params [A, B].
		if(Assert.isNotEmptyText(region.getId())){
			where.append(" AND t.id = ? ");
			params.add(region.getId());
		}
		if(Assert.isNotEmptyText(region.getCode())){
			where.append(" AND t.code = ? ");
			params.add(region.getCode());
		}
		if(Assert.isNotEmptyText(region.getName())){
			where.append(" AND t.name = ? ");
			params.add(region.getName());
		}
		// isNullParent takes precedence: it restricts to rows with no parent and skips the
		// region's parent id entirely.
		if(isNullParent){
			where.append(" AND t.parent_id IS NULL ");
		}else if(Assert.isNotNull(region.getParent()) && Assert.isNotEmptyText(region.getParent().getId())){
			where.append(" AND t.parent_id = ? ");
			params.add(region.getParent().getId());
		}
		// A db_status of -1 means no status filter; any other value must match exactly.
		if(region.getDb_status() != -1){
			where.append(" AND t.db_status = ? ");
			params.add(region.getDb_status());
		}
		sql.append(where);
		// 排序字段只允许列名（可带 asc/desc），防止拼接SQL注入
		if(orderName != null && orderName.matches("[A-Za-z_][A-Za-z0-9_]*(\\s+(?i:asc|desc))?")){
			sql.append(" ORDER BY t.").append(orderName);
		}
		return this.getJdbcTemplate().query(sql.toString(), params.toArray(), new RegionBeanPropertyRowMapper(Region.class));
	}
	
	/**
	 * Extends the project's BeanPropertyRowMapper so that Region's parent property, an object
	 * rather than a plain column value, is filled from parent_id.
	 */
	private class RegionBeanPropertyRowMapper extends BeanPropertyRowMapper{

		public RegionBeanPropertyRowMapper(Class<?> mappedClass) {
			this.setMappedClass(mappedClass);
		}
		@Override
		protected String underscoreName(String name) {
			// The property name parent, in any letter case, maps to the column parent_id. All
			// other names use the inherited conversion.
			if("parent".equals(name.toLowerCase())){
				return "parent_id";
			}
			return super.underscoreName(name);
		}
		@Override
		protected Object getColumnValue(ResultSet rs, int index, PropertyDescriptor pd) throws SQLException {
			// Reads parent_id by column name rather than by index and wraps it in a stub Region. A
			// NULL parent_id still yields a stub with a null id, not a null parent.
			if("parent".equals(pd.getName())){
				String id = rs.getString("parent_id");
				Region c = new Region();
				c.setId(id);
				return c;
			}else{
				return super.getColumnValue(rs, index, pd);
			}
		}
	}
	
	//缓存数据
	private static final Map<String, String> cache = new HashMap<String, String>();

	private static final String ROOT_CODE = "100000000000";
	/**
	 * Cache keys are this prefix plus the root id, e.g. geo.coding.regions.R. The cache map is
	 * static, so every instance of this class shares it.
	 */
	private static final String key_region = "geo.coding.regions.";
	private static final Region ROOT = new Region(ROOT_CODE, "中华人民共和国", null, null, null, new ArrayList<Region>());
	
}
