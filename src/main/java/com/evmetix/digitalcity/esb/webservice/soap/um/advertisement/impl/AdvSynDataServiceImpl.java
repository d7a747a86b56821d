/*
 * Pulls advertisement records from an external SOAP service page by page and stores those not yet
 * known locally. synAdvData first requests page 1 with size 1 only to learn the total count, then
 * requests pages of 50. It maps each returned AdvInfo onto an Advertisement through the string
 * converters and hands it to saveOrUpdate, which checks spCode before saving through the injected
 * IAdvService. getSynData performs each Axis call and parses the XML string reply into the
 * requested bean class, returning null on any error.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.impl;

import com.evmetix.digitalcity.esb.common.utils.JOXBeanInStream;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvService;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvSynDataService;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity.AdvBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity.AdvInfo;
import com.evmetix.kdum2.server.entities.advertisement.Advertisement;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.sql.Timestamp;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
    * 类描述：广告牌匾同步数据Service实现类
    * 项目名称：digitalcity-esb-webservice
    */
@Transactional(readOnly=true)
@Controller("advSynDataService")
public class AdvSynDataServiceImpl extends AdvCommonServiceImpl implements IAdvSynDataService{

	/**
	 * Performs the actual insert for records whose spCode is not found.
	 */
	@Autowired
	private IAdvService advService;
	/**
	 * 从外部Web服务分页获取广告数据并保存
	 * 
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean synAdvData() {
		String result = "";
		//初始页码
		int pageNo = 1;
		//同步请求每页返回50条数据
		int pageSize = 50;
		//总共要同步的数据
		int totalCount = 0;
		//总共要请求的次数
		int totalRow = 0;
		//同步访问地址
		String targetEendPoint = SysConfigUtil.readPoperties("adv.sync.webservice");
		//要调用的方法
		String method = "getHwggDatas";
		Advertisement adv = null;
		try {
			// This probe uses page size 1 because only totalcount is read from it; a null bean or
			// blank totalcount ends the sync with false.
			AdvBean bean = (AdvBean)getSynData(targetEendPoint,method,pageNo,1,AdvBean.class);
			if (bean != null && !StringUtils.isInvalid(bean.getTotalcount())) {
				//总共需要同步的数据
				totalCount = toint(bean.getTotalcount());
				//计算总共要执行的次数
				totalRow = totalCount / pageSize + 1;
				//逐页请求，直到所有的广告数据全部保存
				for (int i = 1; i <= totalRow; i++) {
					// The page count is totalCount / 50 + 1 by integer division, e.g. 120 records
					// give requests for pages 1 to 3; a page that fails to load comes back null
					// and is skipped, not retried.
					bean = (AdvBean)getSynData(targetEendPoint,method,i,pageSize,AdvBean.class);
					//保存数据
					if (bean != null && bean.getHwgg()!=null&&bean.getHwgg().length>0) {
						for (AdvInfo info : bean.getHwgg()) {
							adv = new Advertisement();
							adv.setCode(info.getCode());
							adv.setName(info.getName());
							adv.setCotent(info.getCotent());
							adv.setLocation(info.getLocation());
							adv.setRequest_name(info.getRequest_name());
							adv.setPhone(info.getPhone());
							adv.setAddress(info.getAddress());
							adv.setLegal_man(info.getLegal_man());
							adv.setHandling_man(info.getHandling_man());
							adv.setAdvType(info.getAdvType());
							adv.setAdvUse(info.getAdvUse());
							adv.setSitetype(info.getSitetype());
							adv.setLength(tofloat(info.getLength()));
							adv.setWidth(tofloat(info.getWidth()));
							adv.setThick(tofloat(info.getThick()));
							adv.setLicense_time_begin(totimestamp(info.getLicense_time_begin()));
							adv.setLicense_time_end(totimestamp(info.getLicense_time_end()));
							adv.setSpCode(info.getSpCode());
							adv.setSpConent(info.getSpConent());
							adv.setSpStatu(info.getSpStatu());
							adv.setSpTime(totimestamp(info.getSpTime()));
							// Every synced record is stored with db_status 1.
							adv.setDb_status(1);
							saveOrUpdate(adv);
						}
					}
				}
				// true is returned once the probe succeeded, even if later pages came back null. A
				// NumberFormatException from the converters lands in the catch below and gives
				// false, with records from earlier pages already passed to saveAdv.
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 
	* @Title: saveOrUpdate @Description: 按spCode查找，不存在时保存 @param adv 对象 @return boolean
	 */
	private boolean saveOrUpdate(Advertisement adv){
		// Only the id is fetched; when a row with the same spCode exists, its id is copied onto
		// adv and nothing is saved, so existing records are not updated from the feed.
		String hql = "select id from Advertisement where spCode = ? ";
		Session session = this.getSession();
		Query query = null;
		String id = null;
		boolean fail =false;
		try {
			query = session.createQuery(hql);
			query.setParameter(0, adv.getSpCode());
			List<String> list = query.list();
			if (list!=null && list.size()>0) {
				id = list.get(0);
				adv.setId(id);
			}
			if (StringUtils.isInvalid(id)) {
				advService.saveAdv(adv);
			}
			// Reached after the lookup whether or not a save happened; only an exception leaves
			// the return value false.
			fail = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	/**
	 * 
	* @Title: totimestamp @Description: 字符串转化为时间戳类型 @param str @return Timestamp
	 */
	private Timestamp totimestamp(String str){
		Timestamp result = null;
		// Blank input yields null instead of calling TimeUtil.parseTime.
		if (!StringUtils.isInvalid(str)) {
			result = TimeUtil.parseTime(str);
		}
		return result;
	}
	/**
	 * 
	* @Title: tofloat @Description: 字符串转化为float类型 @param str @return float
	 */
	private float tofloat(String str){
		float result = 0;
		// Blank input yields 0; non-numeric input throws from Float.parseFloat and is not caught
		// here.
		if (!StringUtils.isInvalid(str)) {
			result = Float.parseFloat(str);
		}
		return result;
	}
	/**
	 * 
	* @Title: toint @Description: 字符串转化为int类型 @param str @return int
	 */
	private int toint(String str){
		int result = 0;
		// Blank input yields 0; non-numeric input throws from Integer.parseInt and is not caught
		// here.
		if (!StringUtils.isInvalid(str)) {
			result = Integer.parseInt(str);
		}
		return result;
	}
	
	/**
	 * 
	* @Title: getSynData @Description: 获取同步返回数据 @param targetEendPoint 目标地址
	*  @param method 访问方法 @param pageNo 访问页码 @param pageSize 每页大小 @param objClass Class类型
	*  @return Object Object类型
	 */
	@SuppressWarnings("unchecked")
	private Object getSynData(String targetEendPoint, String method,
			int pageNo, int pageSize, Class<?> objClass) {
		Object obj = null;
		ByteArrayInputStream xmlData = null;
		JOXBeanInStream joxIn = null;
		try {
			Service service = new Service();
			Call call = (Call) service.createCall();
			call.setTargetEndpointAddress(new URL(targetEendPoint));
			// The operation's namespace URI is the endpoint address itself.
			call.setOperationName(new QName(targetEendPoint,method));   
			call.addParameter("pageNo", Constants.XSD_STRING,ParameterMode.IN);
			call.addParameter("pageSize", Constants.XSD_STRING,ParameterMode.IN);
			call.setReturnType(Constants.XSD_STRING);
			// Page number and size are sent as strings to match the XSD_STRING parameter
			// declarations.
			String result = (String) call.invoke(new Object[]{pageNo+"",pageSize+""});
			// The reply is encoded as UTF-8 bytes and read back with the same charset given to
			// JOXBeanInStream; a null reply fails here and yields null through the catch.
			xmlData = new ByteArrayInputStream(result.getBytes("utf-8"));
			joxIn = new JOXBeanInStream(xmlData, "utf-8");
			obj= joxIn.readObject(objClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
}
