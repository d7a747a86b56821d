package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasItemInfo;
import com.evmetix.kdum2.server.entities.gas.GasCheItem;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 燃气管理
 *
 */
@WebService
public interface IGasCommService {
	/**
	 * 保存表项
	 * @param gas
	 * @return
	 */
	@WebMethod
	public boolean saveGasItem(@WebParam(name="gasItem")GasCheItem gas);
	/**
	 * 修改表项
	 * @param gas
	 * @return
	 */
	@WebMethod
	public boolean updGasItem(@WebParam(name="gasItem")GasCheItem gas);

	
	/**
	 * 删除表项
	 * @param id
	 * @return
	 */
	@WebMethod
	public boolean delGasItem(@WebParam(name="id")String id);
	/**
	 * 查看相应的表项
	 * @param id
	 * @return
	 */
	@WebMethod
	public GasCheItem getGasItemById(@WebParam(name="id")String id);
	/**
	 * 查询表项
	 * @param gas
	 * @return
	 */
	@WebMethod
	public PageVO<GasCheItem> getGasItemOnPage(@WebParam(name="gasItemInfo")GasItemInfo gas,@WebParam(name="page")int page,
			@WebParam(name="pageSize")int pageSize);
	/**
	 * 查询表项下拉列表
	 * @param ItemInfo 表项信息
	 * @return
	 */
	List<GasItemInfo> getItemList(@WebParam(name = "queryInfo") GasItemInfo ItemInfo);
	/**
	 * 查询表项(PDA)
	 * @return
	 */
	@WebMethod
	List<GasItemInfo> getItemListForPDA();
}
