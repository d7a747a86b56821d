package com.evmetix.digitalcity.esb.webservice.proxy.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaUmInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

/**
 * Forbidden areas reuse the dredge area types: the entity is DredgeArea, and list and status
 * results are DredgeAreaInfo and DredgeAreaUmInfo. A field added to those types affects both kinds
 * of area. Unlike IDredgeAreaServiceProxy, deleteForbidArea takes an array of ids, and
 * saveForbidArea takes the current user and returns Boolean.
 */
public interface IForbidAreaServiceProxy {
	/**
	 * 查询禁河列表
	 * @param queryInfo 查询条件
	 * @param pageIndex 当前页
	 * @param pageSize 每页显示总数
	 * @return 返回禁河信息
	 */
	public VO<DredgeAreaInfo> findForbidInfoList(DredgeQueryInfo queryInfo,int pageIndex,int pageSize);
	
	/**
	 * 根据id查询单条禁河数据
	 * @param id
	 * @return
	 */
	public DredgeArea findForbidAreaById(String id);
	
	/**
	 * （退回重新申请）修改禁河表信息
	 * @param forbidArea
	 * @return
	 */
	public boolean updateForbidArea(DredgeArea forbidArea,PmiUser curUser);
	
	/**
	 * 撤销多条禁河
	 * @param ids 禁河ids
	 * @return 成功返回true，出错返回false
	 */
	public boolean withdrawForbidArea(String[] ids);
	
	/**
	 * 根据id删除禁河
	 * @param ids
	 * @return
	 */
	public boolean deleteForbidArea(String[] ids);
	
	/**
	 * 保存禁河信息
	 * @param dredgeArea 禁河实体
	 * @return 中间确认返回值
	 */
	public Boolean saveForbidArea(DredgeArea dredgeArea,PmiUser curUser);
	/**
	 * 判断经营者是否配置了数据交互参数
	 * @param userName
	 * @return
	 */
	public Integer getCTacheFlag(String userName);
	/**
	 * 查询禁河状态及公告信息
	 * @param id
	 * @return
	 */
	public DredgeAreaUmInfo getForbidAreaUmInfo(String id);
	/**
	 * 更新禁河版本信息(数据交互使用)
	 * @param id
	 * @return
	 */
	public Boolean updateFbVersion(String id);
	/**
	 * 对已经执行的禁河进行自动结束处理
	 */
	public void autoEndForbidArea();
}
