/*
 * Reads and updates frequent-word entries for vendors in the vdr_t_freqword table, returning
 * FreqWords objects built from native SQL rows. The paged queries show shared entries (type 1)
 * plus the current user's own entries (type 0) through the inherited findBySQLPage, which fills
 * the page held in the VO. Native numeric columns arrive as BigDecimal and are converted to int,
 * with null becoming 0. The update runs raw JDBC on the session's connection inside a writable
 * transaction that overrides the class-level read-only one.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IVDFreqWordsService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.FreqWords;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller(value = "VDFreWordsServiceImpl")
@Transactional(readOnly = true)
public class VDFreqWordsServiceImpl extends VendorCommonServiceImpl
								implements IVDFreqWordsService{
		
	@Override  //查询所有词条，摊主只能查询到自定义和公共词条,摊主不可见别人自定义词条，摊主也不可见词条创建时间
	public VO<FreqWords> findByPage(PmiUser curUser, int page, int pageSize) {
		VO<FreqWords> vo = new VO<FreqWords>(page, pageSize);
		StringBuffer columns = new StringBuffer();
		columns.append(" id,type,word,weight ");
		
		StringBuffer fromAndWhere = new StringBuffer(" vdr_t_freqword");
		// curUser must not be null, since its id fills the single placeholder that limits type 0
		// rows to that user.
		fromAndWhere.append(" WHERE type = 1 OR (type = 0 and user_id = ?)");
		// Lower weights sort first; among equal weights the newest entries lead.
		String order = " ORDER BY weight,create_time desc";	
		List<Object[]> objects = findBySQLPage(columns.toString(), fromAndWhere
				.toString(), order,
				new String[] {curUser.getId()}, vo);
				
		List<FreqWords> list = new ArrayList<FreqWords>();
		if(objects != null && objects.size() > 0 ){
			for (Object[] obj : objects) {
				FreqWords freqwords = new FreqWords();
				freqwords.setId((String) obj[0]);
				freqwords.setType(obj[1] != null ? ((BigDecimal)obj[1]).intValue() : 0);			
				freqwords.setWord((String) obj[2]);
				freqwords.setWeight(obj[3] != null ? ((BigDecimal)obj[3]).intValue() : 0); 				
				list.add(freqwords);
			}
		}
		vo.setList(list);
		return vo;		
	}
	
	
	
	@Override //查询所有词条，摊主只能查询到自定义和公共词条,摊主不可见别人自定义词条，摊主也不可见词条创建时间	
	//供ajax调用
	public VO<FreqWords> findByPageForAjax(PmiUser curUser, int page, int pageSize) {
		VO<FreqWords> vo = new VO<FreqWords>(page, pageSize);
		String columns =" id,type,word";
		StringBuffer fromAndWhere = new StringBuffer(" vdr_t_freqword");
		fromAndWhere.append(" WHERE type = 1 OR (type = 0 and user_id = ?)");
		// Sorting on type before weight puts the user's own type 0 entries ahead of the shared
		// ones; weight is not returned to the caller.
		String order = " ORDER BY type,weight";
		List<Object> parameList = new ArrayList<Object>();
		parameList.add(curUser.getId());
		List<Object[]> objects = findBySQLPage(columns.toString(), fromAndWhere.toString(), order, parameList.toArray(),vo);
		List<FreqWords> list = new ArrayList<FreqWords>();
		if(objects != null && objects.size() > 0 ){
			for (Object[] obj : objects) {
				FreqWords freqwords = new FreqWords();
				freqwords.setId((String) obj[0]);
				freqwords.setType(obj[1] != null ? ((BigDecimal)obj[1]).intValue() : 0);
				freqwords.setWord((String) obj[2]);
				list.add(freqwords);
			}
		}
		vo.setList(list);
		return vo;		
	}
	
	
	@Override
	public FreqWords getFreqWordsById(String id) {
		// An invalid id gives null, while a valid id that matches no row gives an empty FreqWords,
		// so callers see two different results.
		if(StringUtils.isInvalid(id)) return null;
		Session session = this.getSession();
		String sql = "select id,type,word,weight from vdr_t_freqword where id = ?";
		Query query = session.createSQLQuery(sql);
		query.setParameter(0, id);
		List<Object[]> results = query.list();
		Object[] obj = results.isEmpty() ? null : results.get(0);
		FreqWords freqwords = new FreqWords();
		if(obj != null){
			freqwords.setId((String) obj[0]);
			freqwords.setType(obj[1] != null ? ((BigDecimal)obj[1]).intValue() : 0);			
			freqwords.setWord((String) obj[2]);
			freqwords.setWeight(obj[3] != null ? ((BigDecimal)obj[3]).intValue() : 0);			
		}
		return freqwords;
	}
	
	
	/**
	 * 根据词条id,更改相应词条的类型，词条名称和权重
	 */
	@Override
	@Transactional(readOnly = false)
	public boolean updateWords(FreqWords freqwords) {
		String sql = "update vdr_t_freqword set type = ?,word = ?,weight = ? where id = ?";
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setInt(1, freqwords.getType());
			pstmt.setString(2, freqwords.getWord());
			pstmt.setInt(3, freqwords.getWeight());
			pstmt.setString(4, freqwords.getId());
			// The affected row count is not checked, so an id matching no row still returns true;
			// only an exception returns false.
			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				// The statement is closed in every case, and errors from closing it are ignored so
				// they cannot change the result.
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException e) {
			}
		}
		
		return true;
	}

}
