/*
 * Pulls gas-company, transport-enterprise and transport-vehicle records from a remote SOAP
 * service, and gas company, site and emergency-point records from XML files on an SMB share, then
 * maps the entries onto Hibernate entities and inserts or updates them. Remote pulls build an Axis
 * call to IKingdomDataService for page 1 with 50 rows. File imports first check that the path lies
 * under gas.basic.data.location, then decode the file as UTF-8 and parse it with JOXBeanInStream.
 * sysnGasBasicData drives the file imports in two passes: company files first, then site and
 * emergency-equipment files, because new sites find their owning company by aoge_id among the
 * stored GasCompany rows. Insert or update is chosen by whether the entity has an id, which comes
 * either from a lookup through the gas services or from an HQL query on the shared session. The
 * methods report success as a boolean and print exceptions instead of throwing them.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.impl;

import com.evmetix.digitalcity.esb.common.utils.JOXBeanInStream;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl.AssServiceTools;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.GasConstants;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasCompanyService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasGisService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasSynDataService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasComData;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasCompanyBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasCompanyData;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasCompanyInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasEquipData;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasEquipInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSiteEquip;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasStationData;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasStationInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSupplyData;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSupplyInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNEnterPriseService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortCarService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.YNCarData;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.YNCarInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.YNEnterData;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.YNEnterpriseInfo;
import com.evmetix.kdum2.server.entities.gas.GasApplCompany;
import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.gas.GasCondCompay;
import com.evmetix.kdum2.server.entities.gas.GasLiquidCompany;
import com.evmetix.kdum2.server.entities.gas.GasSite;
import com.evmetix.kdum2.server.entities.gas.site.GasBotLiqRes;
import com.evmetix.kdum2.server.entities.gas.site.GasBotLiqSupply;
import com.evmetix.kdum2.server.entities.gas.site.GasCondOutlets;
import com.evmetix.kdum2.server.entities.gas.site.GasEmergency;
import com.evmetix.kdum2.server.entities.gas.site.GasHighPressure;
import com.evmetix.kdum2.server.entities.gas.site.GasLNGGasification;
import com.evmetix.kdum2.server.entities.gas.site.GasLPGGasification;
import com.evmetix.kdum2.server.entities.gas.site.GasLipCarAerated;
import com.evmetix.kdum2.server.entities.gas.site.GasNaturalCarAerated;
import com.evmetix.kdum2.server.entities.gas.site.GasNaturalStation;
import com.evmetix.kdum2.server.entities.gas.site.GasSiteEquipment;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.commons.lang.math.NumberUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 燃气数据同步接口
 */
@Transactional(readOnly=true)
@Controller("gasSynDataService")
public class GasSynDataServiceImpl extends AssServiceTools implements IGasSynDataService {

	/**
	 * Finds a stored company from a probe GasCompany that carries aoge_id and name. The result is
	 * cast to the subtype the import is handling, so a stored company of another subtype throws
	 * ClassCastException and ends that import with false.
	 */
	@Autowired
	private IGasCompanyService gasComService;
	
	/**
	 * Used twice: to find a stored site from a probe GasSite that carries aoge_id and site name
	 * (cast to the expected site subtype, with the same casting rule as companies), and to save
	 * each equipment row in sysoGasEquip.
	 */
	@Autowired
	private IGasGisService gasGisService;
	
	/**
	 * Persists transport enterprises in sysnYnYsqyDatas. save is called when the HQL lookup by
	 * aogeId finds no id; update is called otherwise.
	 */
	@Autowired
	private IYNEnterPriseService YNEnterPriseServiceImpl;
	
	/**
	 * Persists transport vehicles in sysnYnCarDatas, with the same save-or-update choice keyed by
	 * augeId.
	 */
	@Autowired
	private IYNTransPortCarService YNTransPortCarServiceImpl;
	
	/**
	 * Logs the start of a file exchange, each company file handled, and the full text of
	 * supply-station files. Caught exceptions go to printStackTrace, not to this logger.
	 */
	private static final Logger logger = LoggerFactory.getLogger(GasSynDataServiceImpl.class);

	/**
	 * 同步燃气经营许可企业
	 */
	@Override
	public boolean synGasCompanyData(){
		// Holds the raw XML string the remote call returns. Only page "1" with size "50" is
		// requested and no further pages are fetched, so one run imports at most what the service
		// returns for that first page.
		String result ="";
		//页码
		String pageNo = "1";
		//每页显示数量
		String pageSize = "50";
		//同步服务地址
		String sysconfigPath = SysConfigUtil.readPoperties("auge.file.sysn");
		//系统编码
		String charSet = SysConfigUtil.readPoperties("system.charset");
		// A blank system.charset falls back to utf-8. The value is used both to turn the response
		// string into bytes and to tell JOXBeanInStream how to read those bytes, so the two agree.
		if(StringUtils.isInvalid(charSet)){
			charSet = "utf-8";
		}
		// Without the sync base address there is no endpoint, so the method fails before any call.
		// A base B gives the endpoint B + "/gzcgwsp/services/IKingdomDataService", which is also
		// the namespace of the operation QName.
		if(StringUtils.isInvalid(sysconfigPath)){
			return false;
		}
		//连接路径
		String targetEendPoint = new StringBuilder().append(sysconfigPath)
				.append("/gzcgwsp/services/IKingdomDataService").toString();
		
		// A fresh instance is assigned for each entry, so no field values carry over from one
		// company to the next.
		GasCondCompay gasCom = null;
		
		// Any failure lands in the catch below and makes the method return false: a bad URL, the
		// remote call, parsing, date conversion or Integer.parseInt. Entries already passed to
		// saveOrUpdateGasCom before the failure are not reverted by this method.
		try {
			// An Axis dynamic call needs its endpoint, operation name, parameters and return type
			// set before invoke. The two IN parameters are declared in the same order as the
			// argument array given to invoke.
			Service service = new Service();
			Call call = (Call) service.createCall();
			//webservice请求路径
			call.setTargetEndpointAddress(new URL(targetEendPoint));
			//设置要调用服务的方法
			call.setOperationName(new QName(targetEendPoint, "getRqjyxkDatas"));
			//请求参数
			call.addParameter("pageNo", Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("pageSize", Constants.XSD_STRING, ParameterMode.IN);
			// The service returns all its data as one XML string, so the return type is xsd:string
			// and the result is cast to String.
			call.setReturnType(Constants.XSD_STRING);
			//返回值
			result = (String) call.invoke(new Object[] { pageNo, pageSize });
			// A null response makes getBytes throw here, which is reported as false.
			ByteArrayInputStream xmlData = new ByteArrayInputStream(result.getBytes(charSet));
		    JOXBeanInStream joxIn = new JOXBeanInStream(xmlData, charSet);
		    // Maps the XML onto GasComData, whose jyxk array holds one GasCompanyBean per company.
		    GasComData gasComData = (GasComData)joxIn.readObject(GasComData.class);
		    // A missing object or an empty jyxk array counts as failure. The transport-enterprise
		    // pull differs: there an empty list still returns true.
		    if(gasComData!=null&&gasComData.getJyxk()!=null&&gasComData.getJyxk().length>0){
		    	for(GasCompanyBean comBean : gasComData.getJyxk()){
		    		// Each bean becomes a new GasCondCompay without any lookup of a stored record.
		    		// No id is set in this loop, so saveOrUpdateGasCom decides on whatever id the
		    		// new object carries.
		    		gasCom = new GasCondCompay(); 
		    		gasCom.setComName(comBean.getSqdw());
		    		gasCom.setComAddress(comBean.getAddress());
		    		gasCom.setPostalCode(comBean.getPost());
		    		gasCom.setSetUpTime(TimeUtil.parseTime(comBean.getClsj()));
		    		gasCom.setRegeditCode(comBean.getGszcdjh());
		    		gasCom.setContact_person(comBean.getYwlxr());
		    		gasCom.setContact_Phone(comBean.getYwlxrtel());
		    		gasCom.setEmail(comBean.getEmail());
		    		gasCom.setWebsite(comBean.getQywz());
		    		gasCom.setLegal_person(comBean.getFddbr());
		    		gasCom.setLegal_post(comBean.getFddbrZw());
		    		gasCom.setLegal_title(comBean.getFddbrZc());
		    		gasCom.setFix(comBean.getCz());
		    		gasCom.setResponse_person(comBean.getZyfzr());
		    		gasCom.setResponse_post(comBean.getZyfzrZw());
		    		gasCom.setResponse_title(comBean.getZyfzrZc());
		    		gasCom.setSafe_person(comBean.getAqfzr());
		    		gasCom.setSafe_post(comBean.getAqfzrZw());
		    		gasCom.setSafe_title(comBean.getAqfzrZc());
		    		gasCom.setSkill_person(comBean.getJsfzr());
		    		gasCom.setSkill_post(comBean.getJsfzrZw());
		    		gasCom.setSkill_title(comBean.getJsfzrZc());
		    		gasCom.setRegedit_capital(comBean.getZczj());
		    		// Integer.parseInt throws on a null or non-numeric qylx, which stops the loop
		    		// at that entry and returns false. The file imports use NumberUtils.toInt
		    		// instead, which yields 0 for such input.
		    		gasCom.setComType(Integer.parseInt(comBean.getQylx()));
		    		gasCom.setManage_range(comBean.getJyfw());
		    		gasCom.setSupply_range(comBean.getGqqy());
		    		gasCom.setServicePhone(comBean.getFwdh());
		    		gasCom.setRescuePhone(comBean.getQxdh());
		    		gasCom.setComIntrod(comBean.getQyjj());
		    		// Every record this loop writes gets a create time of now and both db_status
		    		// and comStatus set to 1.
		    		gasCom.setCreate_time(TimeUtil.now());
		    		gasCom.setDb_status(1);
		    		gasCom.setComStatus(1);
		    		//同步燃气经营许可企业
		    		this.saveOrUpdateGasCom(gasCom);
		    	}
		    }else{
		    	return false;
		    }
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Chooses insert or update from the id alone. An id that StringUtils.isInvalid rejects goes to
	 * save; any other id goes to update. Companies returned by gasComService keep their stored id
	 * and are updated; newly built ones are saved.
	 */
	private void saveOrUpdateGasCom(GasCompany gasCom){
		if(StringUtils.isInvalid(gasCom.getId())){
			this.save(gasCom);
		}else{
			this.update(gasCom);
		}
	}
	
	
	/**
	 * 运输企业同步接口
	 */
	@Override
	public Boolean sysnYnYsqyDatas() {
		// fail is the success flag despite its name. It starts false and becomes true once a
		// non-null YNEnterData is parsed and its entries are written. Any exception leaves it
		// false.
		boolean fail = false;
		String result ="";
		//页码
		String pageNo = "1";
		//每页显示数量
		String pageSize = "50";
		//同步服务地址
		String sysconfigPath = SysConfigUtil.readPoperties("auge.file.sysn");
		// The endpoint base is checked before the charset here, the reverse of synGasCompanyData;
		// either way a missing base returns false before any call is made.
		if(StringUtils.isInvalid(sysconfigPath)){
			return false; 
		}
		//系统编码
		String charSet = SysConfigUtil.readPoperties("system.charset");
		if(StringUtils.isInvalid(charSet)){
			charSet = "utf-8";
		}
		//连接路径
		String targetEendPoint = new StringBuilder().append(sysconfigPath)
				.append("/gzcgwsp/services/IKingdomDataService").toString();
		
		// The entity and the query are reassigned for each entry. The session comes from
		// getSession and is shared by every lookup in the loop.
		YNEnterprise en = null;
		Session session = this.getSession();
		Query query = null;
		
		try {
			Service service = new Service();
			Call call = (Call) service.createCall();
			//webservice请求路径
			call.setTargetEndpointAddress(new URL(targetEendPoint));
			//设置要调用服务的方法
			call.setOperationName(new QName(targetEendPoint, "getYnYsqyDatas"));
			//请求参数
			call.addParameter("pageNo", Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("pageSize", Constants.XSD_STRING, ParameterMode.IN);
			call.setReturnType(Constants.XSD_STRING);
			//返回值
			result = (String) call.invoke(new Object[] { pageNo, pageSize });
			// A null response throws on getBytes and is caught, leaving fail false.
			ByteArrayInputStream xmlData = new ByteArrayInputStream(result.getBytes(charSet));
		    JOXBeanInStream joxIn = new JOXBeanInStream(xmlData, charSet);
		    // Parses the response into YNEnterData, whose ynysqy array holds one YNEnterpriseInfo
		    // per enterprise.
		    YNEnterData yn = (YNEnterData)joxIn.readObject(YNEnterData.class);
		    // Only the parsed object is checked before fail is set, so a null or empty ynysqy
		    // array still ends in true with nothing written.
		    if(yn!=null){
		    	if(yn.getYnysqy()!=null&&yn.getYnysqy().length>0){
		    		for(YNEnterpriseInfo y : yn.getYnysqy()){
		    			en = new YNEnterprise();
		    			en.setEnterprisemc(y.getSqdw());
		    			en.setTel(y.getQyphone());
		    			en.setRegedit_capital(y.getZczj());
		    			en.setParkArea(y.getTccmj());
		    			en.setLocation(y.getAddress());
		    			en.setPost(y.getPost());
		    			en.setFax(y.getCz());
		    			en.setFrName(y.getFrxm());
		    			en.setFrPhone(y.getFrphone());
		    			en.setPerson(y.getYwlxr());
		    			en.setPhone(y.getYwlxrtel());
		    			en.setZyCode(y.getZydm());
		    			en.setRegistCode(y.getGszcdjh());
		    			// TimeUtil.parseTime converts the registration and transport-licence
		    			// validity texts; an exception from it ends the run with false.
		    			en.setRegistVailDate(TimeUtil.parseTime(y.getGszcdjyxq()));
		    			en.setDlysCode(y.getQydlyszh());
		    			en.setDlysVailDate(TimeUtil.parseTime(y.getQydlyszyxq()));
		    			en.setQyLevel(y.getZzdj());
		    			// Integer.parseInt on the vehicle count throws for a null or non-numeric
		    			// cls. That ends the loop and leaves fail false.
		    			en.setCarCount(Integer.parseInt(y.getCls()));
		    			// The remote id is stored as aogeId, which is the key the lookup just
		    			// below uses to find an existing row.
		    			en.setAogeId(y.getId());
		    			//查询aogeId在系统中是否存在
		    			//是：更新  否：插入
		    			query = session.createQuery("select id from YNEnterprise where aogeId = ?");
		    			query.setParameter(0, y.getId());
		    			en.setId((String) query.uniqueResult());
		    			if(StringUtils.isInvalid(en.getId())){
		    				YNEnterPriseServiceImpl.save(en);
		    			}else{
		    				YNEnterPriseServiceImpl.update(en);
		    			}
		    		}
		    	}
		    	fail =true;
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fail;
	}
	
	/**
	 * 运输车辆同步接口
	 */
	@Override
	public Boolean sysnYnCarDatas() {
		// As in the enterprise pull, fail is the success flag: it becomes true once YNCarData is
		// parsed and written, and stays false on any exception.
		boolean fail = false;
		String result ="";
		//页码
		String pageNo = "1";
		//每页显示数量
		String pageSize = "50";
		//同步服务地址
		String sysconfigPath = SysConfigUtil.readPoperties("auge.file.sysn");
		if(StringUtils.isInvalid(sysconfigPath)){
			return false; 
		}
		//系统编码
		String charSet = SysConfigUtil.readPoperties("system.charset");
		if(StringUtils.isInvalid(charSet)){
			charSet = "utf-8";
		}
		//连接路径
		String targetEendPoint = new StringBuilder().append(sysconfigPath)
				.append("/gzcgwsp/services/IKingdomDataService").toString();
		
		// The session is shared by both lookups in each loop pass: the enterprise by name and the
		// existing car by augeId.
		YNTransPortCar car = null;
		Session session = this.getSession();
		Query query = null;
		
		try {
			Service service = new Service();
			Call call = (Call) service.createCall();
			//webservice请求路径
			call.setTargetEndpointAddress(new URL(targetEendPoint));
			//设置要调用服务的方法
			call.setOperationName(new QName(targetEendPoint, "getYnYsclDatas"));
			//请求参数
			call.addParameter("pageNo", Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("pageSize", Constants.XSD_STRING, ParameterMode.IN);
			call.setReturnType(Constants.XSD_STRING);
			//返回值
			result = (String) call.invoke(new Object[] { pageNo, pageSize });
			ByteArrayInputStream xmlData = new ByteArrayInputStream(result.getBytes(charSet));
		    JOXBeanInStream joxIn = new JOXBeanInStream(xmlData, charSet);
		    // Parses the response into YNCarData, whose ynyscl array holds one YNCarInfo per
		    // vehicle.
		    YNCarData yn = (YNCarData)joxIn.readObject(YNCarData.class);
		    if(yn!=null){
		    	if(yn.getYnyscl()!=null&&yn.getYnyscl().length>0){
		    		for(YNCarInfo y :yn.getYnyscl()){
		    			car = new YNTransPortCar();
		    			car.setAugeId(y.getId());
		    			// The owning enterprise is a new YNEnterprise that carries only the
		    			// applicant name and the id found by the query below, so the vehicle is
		    			// linked to the stored enterprise through that id.
		    			car.setEnterprise(new YNEnterprise());
		    			car.getEnterprise().setEnterprisemc(y.getSqdw());
		    			// Matches the enterprise by exact name among rows with db_status of 0 or
		    			// more. No match leaves the enterprise id null. Two matches make
		    			// uniqueResult throw, which ends the run with false. Enterprises stored by
		    			// sysnYnYsqyDatas are found here through the same sqdw name.
		    			query =session.createQuery("select id  from YNEnterprise where enterprisemc = ? and db_status >=?");
		    			query.setParameter(0, y.getSqdw());
		    			query.setParameter(1, 0);
		    			car.getEnterprise().setId((String) query.uniqueResult());
		    			car.setVinNo(y.getCjh());
		    			car.setCarNo(y.getCphm());
		    			car.setZyzh(y.getZyzh());
		    			// Each date text goes through TimeUtil.parseTime; an exception from any of
		    			// them ends the whole run with false.
		    			car.setZyzyxq(TimeUtil.parseTime(y.getZyzyxq()));
		    			car.setCar_model(y.getCx());
		    			car.setCcrq(TimeUtil.parseTime(y.getCcrq()));
		    			car.setDjrq(TimeUtil.parseTime(y.getDjrq()));
		    			car.setFdjNo(y.getFdjh());
		    			car.setXszyxrq(TimeUtil.parseTime(y.getXszyxrq()));
		    			car.setSimid(y.getGpsno());
		    			car.setShrq(TimeUtil.parseTime(y.getShrqStr()));
		    			car.setRemarks(y.getRemark());
		    			car.setShr(y.getShr());
		    			//查询augeId在系统中是否存在
		    			//是：更新  否：插入
		    			query = session.createQuery("select id from YNTransPortCar where augeId = ?");
		    			query.setParameter(0, y.getId());
		    			car.setId((String) query.uniqueResult());
		    			if(StringUtils.isInvalid(car.getId())){
		    				this.YNTransPortCarServiceImpl.save(car);
		    			}else{
		    				this.YNTransPortCarServiceImpl.update(car);
		    			}
		    		}
		    	}
		    	fail = true;
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fail;
	}
	
	/**
	 * Imports gas companies from an XML file on the share. The first segment of each entry's
	 * template code picks the company subtype; entries with a blank aoge_id or an unrecognised
	 * template are skipped. Returns false when the path is outside the configured location or on
	 * any exception, and true otherwise, including when the file holds no entries.
	 */
	@Override
	public Boolean sysnGasPipeDatas(@WebParam(name = "path")String path){
		//系统编码
		String charSet = SysConfigUtil.readPoperties("system.charset");
		if(StringUtils.isInvalid(charSet)){
			charSet = "utf-8";
		}
		
		SmbFileInputStream inStream = null;
		try {
			// The path check runs inside the try, so an SMB error while resolving paths is
			// reported as false. A path outside gas.basic.data.location returns false before
			// anything is opened, and the finally block then sees a null stream.
			if(!this.isInBasicDataLocation(path)){
				return false;
			}
			// Opens the smb: URL given by the caller. The finally block closes it however the
			// method exits.
			inStream = new SmbFileInputStream(path);
		    // The file is decoded as UTF-8 whatever system.charset says. The same charset turns
		    // the string back into bytes for JOXBeanInStream, so the text and the parser agree.
		    charSet = "utf-8";
			//inputstream 转 String
			String data  = StringUtils.inputStreamTOString(inStream,charSet);
			ByteArrayInputStream xmlData = new ByteArrayInputStream(data.getBytes(charSet));
		    JOXBeanInStream joxIn = new JOXBeanInStream(xmlData, charSet);
		    // GasCompanyData's jyxk array holds one GasCompanyInfo per company in the file.
		    GasCompanyData gasCompanyData = (GasCompanyData)joxIn.readObject(GasCompanyData.class);
		    GasCompany gasCompany = null;
		    GasCondCompay gasCondCompay = null;
		    GasApplCompany gasAppCompany = null;
		    GasLiquidCompany gasLiquidCompany = null;
		    if(gasCompanyData!=null){
		    	GasCompanyInfo[] gasCompanyArr = gasCompanyData.getJyxk();
		    	if(gasCompanyArr!=null && gasCompanyArr.length>0){
		    		for(GasCompanyInfo gasCompanyInfo : gasCompanyArr){
		    			// Entries without aoge_id are skipped. The id is part of the lookup probe,
		    			// and the site and equipment imports later use it to link sites to
		    			// companies.
		    			if(StringUtils.isInvalid(gasCompanyInfo.getAoge_id())){
		    				continue;
		    			}
		    			// gasCompany serves only as the lookup probe carrying aoge_id and name; it
		    			// is never saved.
		    			gasCompany = new GasCompany();
		    			gasCompany.setAoge_id(gasCompanyInfo.getAoge_id());
				    	gasCompany.setComName(gasCompanyInfo.getSqdw());
		    			//根据模板编码获取企业类型
		    			String[] aogeIdArr = gasCompanyInfo.getTemplate_code().split("-");
		    			//管道供气
		    			if(aogeIdArr[0].equals("rqjyxkz_gdqy")){
		    				// Reached when the template code, split on "-", has "rqjyxkz_gdqy" as
		    				// its first segment. Example: "rqjyxkz_gdqy-01" lands here. A null
		    				// template code throws on split and the method returns false.
		    				gasCompany.setAoge_id(gasCompanyInfo.getAoge_id());
					    	gasCompany.setComName(gasCompanyInfo.getSqdw());
		    				// A stored company is cast to GasCondCompay and keeps its id, so it is
		    				// updated. A null result starts a new object, which saveOrUpdateGasCom
		    				// inserts.
		    				gasCondCompay = (GasCondCompay)gasComService.getCompanyByName(gasCompany);
		    				if(gasCondCompay==null){
		    					gasCondCompay = new GasCondCompay();
		    				}
		    				gasCondCompay.setAoge_id(gasCompanyInfo.getAoge_id());
		    				gasCondCompay.setComName(gasCompanyInfo.getSqdw());
		    				gasCondCompay.setComAddress(gasCompanyInfo.getAddress());
		    				gasCondCompay.setPostalCode(gasCompanyInfo.getPost());
		    				gasCondCompay.setSetUpTime(TimeUtil.parseTime(gasCompanyInfo.getClsj()));
		    				gasCondCompay.setRegeditCode(gasCompanyInfo.getGszcdjh());
		    				gasCondCompay.setContact_person(gasCompanyInfo.getYwlxr());
		    				gasCondCompay.setContact_Phone(gasCompanyInfo.getYwlxrtel());
		    				gasCondCompay.setEmail(gasCompanyInfo.getEmail());
		    				gasCondCompay.setWebsite(gasCompanyInfo.getQywz());
		    				gasCondCompay.setLegal_person(gasCompanyInfo.getFddbr());
		    				gasCondCompay.setLegal_post(gasCompanyInfo.getFddbrZw());
		    				gasCondCompay.setLegal_title(gasCompanyInfo.getFddbrZc());
		    				gasCondCompay.setResponse_person(gasCompanyInfo.getZyfzr());
		    				gasCondCompay.setResponse_post(gasCompanyInfo.getZyfzrZw());
		    				gasCondCompay.setResponse_title(gasCompanyInfo.getZyfzrZc());
		    				gasCondCompay.setSafe_person(gasCompanyInfo.getAqfzr());
		    				gasCondCompay.setSafe_post(gasCompanyInfo.getAqfzrZw());
		    				gasCondCompay.setSafe_title(gasCompanyInfo.getAqfzrZc());
		    				gasCondCompay.setFix(gasCompanyInfo.getCz());
		    				gasCondCompay.setSkill_person(gasCompanyInfo.getJsfzr());
		    				gasCondCompay.setSkill_post(gasCompanyInfo.getJsfzrZw());
		    				gasCondCompay.setSkill_title(gasCompanyInfo.getJsfzrZc());
		    				gasCondCompay.setRegedit_capital(gasCompanyInfo.getZczj());
		    				// NumberUtils.toInt turns a null or non-numeric value into 0 instead
		    				// of throwing, so a bad count does not abort the import.
		    				gasCondCompay.setComType(NumberUtils.toInt(gasCompanyInfo.getQylx()));
		    				gasCondCompay.setManage_range(gasCompanyInfo.getJyfw());
		    				gasCondCompay.setSupply_range(gasCompanyInfo.getGqqy());
		    				gasCondCompay.setServicePhone(gasCompanyInfo.getFwdh());
		    				gasCondCompay.setRescuePhone(gasCompanyInfo.getQxdh());
		    				gasCondCompay.setComIntrod(gasCompanyInfo.getQyjj());
		    				gasCondCompay.setCret1_code(gasCompanyInfo.getZsbh());
		    				gasCondCompay.setCret1_end_time(TimeUtil.parseTime(gasCompanyInfo.getYxq()));
		    				gasCondCompay.setCret1_start_time(TimeUtil.parseTime(gasCompanyInfo.getFzrq()));
		    				// The issuing-authority text is mapped through GasConstants. An
		    				// unknown value gives null, which is stored as 0.
		    				Integer institution = GasConstants.getGasIssuedInsValue(gasCompanyInfo.getFzjg());
		    				gasCondCompay.setInstitutions(institution!=null?institution.intValue():0);
		    				gasCondCompay.setMaster_num(NumberUtils.toInt(gasCompanyInfo.getXljy_ssys_sl()));
		    				gasCondCompay.setMaster_descript(gasCompanyInfo.getXljy_ssys_ms());
		    				gasCondCompay.setCourse_num(NumberUtils.toInt(gasCompanyInfo.getXljy_bkys_sl()));
		    				gasCondCompay.setCourse_descript(gasCompanyInfo.getXljy_bkys_ms());
		    				gasCondCompay.setSpecialty_num(NumberUtils.toInt(gasCompanyInfo.getXljy_zkys_sl()));
		    				gasCondCompay.setSpecialty_descript(gasCompanyInfo.getXljy_zkys_ms());
		    				gasCondCompay.setEducation_num(NumberUtils.toInt(gasCompanyInfo.getXljy_hj_sl()));
		    				gasCondCompay.setEducation_descript(gasCompanyInfo.getXljy_hj_ms());
		    				gasCondCompay.setTech_senior_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_gj_sl()));
		    				gasCondCompay.setTech_senior_des(gasCompanyInfo.getZyjsry_gj_ms());
		    				gasCondCompay.setTech_middle_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_zj_sl()));
		    				gasCondCompay.setTech_middle_des(gasCompanyInfo.getZyjsry_zj_ms());
		    				gasCondCompay.setTech_primary_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_cj_sl()));
		    				gasCondCompay.setTech_primary_des(gasCompanyInfo.getZyjsry_cj_ms());
		    				gasCondCompay.setTech_total_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_hj_sl()));
		    				gasCondCompay.setTech_total_des(gasCompanyInfo.getZyjsry_hj_ms());
		    				gasCondCompay.setSafe_engineer_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zcaqgcs_sl()));
		    				gasCondCompay.setSafe_engineer_des(gasCompanyInfo.getAqglry_zcaqgcs_ms());
		    				gasCondCompay.setSafe_senior_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zcgjaqzr_sl()));
		    				gasCondCompay.setSafe_senior_des(gasCompanyInfo.getAqglry_zcgjaqzr_ms());
		    				gasCondCompay.setSafe_middle_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zczjaqzr_sl()));
		    				gasCondCompay.setSafe_middle_des(gasCompanyInfo.getAqglry_zczjaqzr_ms());
		    				gasCondCompay.setSafe_primary_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zccjaqzr_sl()));
		    				gasCondCompay.setSafe_primary_des(gasCompanyInfo.getAqglry_zccjaqzr_ms());
		    				gasCondCompay.setCy_man_total(NumberUtils.toInt(gasCompanyInfo.getCyryzs()));
		    				gasCondCompay.setComCode(gasCompanyInfo.getComCode());
		    				gasCondCompay.setRegion(gasCompanyInfo.getRegion());
		    				gasCondCompay.setAbs_x(gasCompanyInfo.getAbs_x());
		    				gasCondCompay.setAbs_y(gasCompanyInfo.getAbs_y());
		    				gasCondCompay.setArea(NumberUtils.toDouble(gasCompanyInfo.getArea()));
		    				gasCondCompay.setCommunity(gasCompanyInfo.getCommunity());
		    				gasCondCompay.setStreet(gasCompanyInfo.getStreet());
		    				gasCondCompay.setDistrict(gasCompanyInfo.getDistrict());
		    				gasCondCompay.setLegal_phone(gasCompanyInfo.getFddbr_dh());
		    				gasCondCompay.setResponse_phone(gasCompanyInfo.getZyfzr_dh());
		    				gasCondCompay.setSafe_phone(gasCompanyInfo.getAqfzr_dh());
		    				gasCondCompay.setSkill_phone(gasCompanyInfo.getJsfzr_dh());
		    				gasCondCompay.setDispatchPhone(gasCompanyInfo.getDispatchPhone());
		    				gasCondCompay.setService_man_total(NumberUtils.toInt(gasCompanyInfo.getService_man_total()));
		    				gasCondCompay.setRepair_man_total(NumberUtils.toInt(gasCompanyInfo.getRepair_man_total()));
		    				// safe_engineer_num and safe_engineer_des were already set from the
		    				// aqglry_zcaqgcs fields above. These later assignments from
		    				// safe_man_num and safe_man_des are the values that remain.
		    				gasCondCompay.setSafe_engineer_num(NumberUtils.toInt(gasCompanyInfo.getSafe_man_num()));
		    				gasCondCompay.setSafe_engineer_des(gasCompanyInfo.getSafe_man_des());
		    				// Create time, db_status 1 and comStatus 1 are stamped on both new and
		    				// found companies, so an update also resets them.
		    				gasCondCompay.setCreate_time(TimeUtil.now());
		    				gasCondCompay.setDb_status(1);
		    				gasCondCompay.setComStatus(1);
		    				this.saveOrUpdateGasCom(gasCondCompay);
		    				
		    			//液化石油气企业
		    			}else if(aogeIdArr[0].equals("rqjyxkz_pzqy")){
		    				// Reached for the first segment "rqjyxkz_pzqy". The mapping matches
		    				// the branch above field for field; only the subtype differs.
		    				gasCompany.setAoge_id(gasCompanyInfo.getAoge_id());
					    	gasCompany.setComName(gasCompanyInfo.getSqdw());
		    				// A stored company of another subtype makes this cast throw, which
		    				// ends the whole file with false.
		    				gasLiquidCompany = (GasLiquidCompany)gasComService.getCompanyByName(gasCompany);
		    				if(gasLiquidCompany==null){
		    					gasLiquidCompany = new GasLiquidCompany();
		    				}
		    				gasLiquidCompany.setAoge_id(gasCompanyInfo.getAoge_id());
		    				gasLiquidCompany.setComName(gasCompanyInfo.getSqdw());
		    				gasLiquidCompany.setComAddress(gasCompanyInfo.getAddress());
		    				gasLiquidCompany.setPostalCode(gasCompanyInfo.getPost());
		    				gasLiquidCompany.setSetUpTime(TimeUtil.parseTime(gasCompanyInfo.getClsj()));
		    				gasLiquidCompany.setRegeditCode(gasCompanyInfo.getGszcdjh());
		    				gasLiquidCompany.setContact_person(gasCompanyInfo.getYwlxr());
		    				gasLiquidCompany.setContact_Phone(gasCompanyInfo.getYwlxrtel());
		    				gasLiquidCompany.setEmail(gasCompanyInfo.getEmail());
		    				gasLiquidCompany.setWebsite(gasCompanyInfo.getQywz());
		    				gasLiquidCompany.setLegal_person(gasCompanyInfo.getFddbr());
		    				gasLiquidCompany.setLegal_post(gasCompanyInfo.getFddbrZw());
		    				gasLiquidCompany.setLegal_title(gasCompanyInfo.getFddbrZc());
		    				gasLiquidCompany.setResponse_person(gasCompanyInfo.getZyfzr());
		    				gasLiquidCompany.setResponse_post(gasCompanyInfo.getZyfzrZw());
		    				gasLiquidCompany.setResponse_title(gasCompanyInfo.getZyfzrZc());
		    				gasLiquidCompany.setSafe_person(gasCompanyInfo.getAqfzr());
		    				gasLiquidCompany.setSafe_post(gasCompanyInfo.getAqfzrZw());
		    				gasLiquidCompany.setSafe_title(gasCompanyInfo.getAqfzrZc());
		    				gasLiquidCompany.setFix(gasCompanyInfo.getCz());
		    				gasLiquidCompany.setSkill_person(gasCompanyInfo.getJsfzr());
		    				gasLiquidCompany.setSkill_post(gasCompanyInfo.getJsfzrZw());
		    				gasLiquidCompany.setSkill_title(gasCompanyInfo.getJsfzrZc());
		    				gasLiquidCompany.setRegedit_capital(gasCompanyInfo.getZczj());
		    				gasLiquidCompany.setComType(NumberUtils.toInt(gasCompanyInfo.getQylx()));
		    				gasLiquidCompany.setManage_range(gasCompanyInfo.getJyfw());
		    				gasLiquidCompany.setSupply_range(gasCompanyInfo.getGqqy());
		    				gasLiquidCompany.setServicePhone(gasCompanyInfo.getFwdh());
		    				gasLiquidCompany.setRescuePhone(gasCompanyInfo.getQxdh());
		    				gasLiquidCompany.setComIntrod(gasCompanyInfo.getQyjj());
		    				gasLiquidCompany.setCret1_code(gasCompanyInfo.getZsbh());
		    				gasLiquidCompany.setCret1_end_time(TimeUtil.parseTime(gasCompanyInfo.getYxq()));
		    				gasLiquidCompany.setCret1_start_time(TimeUtil.parseTime(gasCompanyInfo.getFzrq()));
		    				Integer institution = GasConstants.getGasIssuedInsValue(gasCompanyInfo.getFzjg());
		    				gasLiquidCompany.setInstitutions(institution!=null?institution.intValue():0);
		    				gasLiquidCompany.setMaster_num(NumberUtils.toInt(gasCompanyInfo.getXljy_ssys_sl()));
		    				gasLiquidCompany.setMaster_descript(gasCompanyInfo.getXljy_ssys_ms());
		    				gasLiquidCompany.setCourse_num(NumberUtils.toInt(gasCompanyInfo.getXljy_bkys_sl()));
		    				gasLiquidCompany.setCourse_descript(gasCompanyInfo.getXljy_bkys_ms());
		    				gasLiquidCompany.setSpecialty_num(NumberUtils.toInt(gasCompanyInfo.getXljy_zkys_sl()));
		    				gasLiquidCompany.setSpecialty_descript(gasCompanyInfo.getXljy_zkys_ms());
		    				gasLiquidCompany.setEducation_num(NumberUtils.toInt(gasCompanyInfo.getXljy_hj_sl()));
		    				gasLiquidCompany.setEducation_descript(gasCompanyInfo.getXljy_hj_ms());
		    				gasLiquidCompany.setTech_senior_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_gj_sl()));
		    				gasLiquidCompany.setTech_senior_des(gasCompanyInfo.getZyjsry_gj_ms());
		    				gasLiquidCompany.setTech_middle_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_zj_sl()));
		    				gasLiquidCompany.setTech_middle_des(gasCompanyInfo.getZyjsry_zj_ms());
		    				gasLiquidCompany.setTech_primary_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_cj_sl()));
		    				gasLiquidCompany.setTech_primary_des(gasCompanyInfo.getZyjsry_cj_ms());
		    				gasLiquidCompany.setTech_total_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_hj_sl()));
		    				gasLiquidCompany.setTech_total_des(gasCompanyInfo.getZyjsry_hj_ms());
		    				gasLiquidCompany.setSafe_engineer_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zcaqgcs_sl()));
		    				gasLiquidCompany.setSafe_engineer_des(gasCompanyInfo.getAqglry_zcaqgcs_ms());
		    				gasLiquidCompany.setSafe_senior_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zcgjaqzr_sl()));
		    				gasLiquidCompany.setSafe_senior_des(gasCompanyInfo.getAqglry_zcgjaqzr_ms());
		    				gasLiquidCompany.setSafe_middle_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zczjaqzr_sl()));
		    				gasLiquidCompany.setSafe_middle_des(gasCompanyInfo.getAqglry_zczjaqzr_ms());
		    				gasLiquidCompany.setSafe_primary_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zccjaqzr_sl()));
		    				gasLiquidCompany.setSafe_primary_des(gasCompanyInfo.getAqglry_zccjaqzr_ms());
		    				gasLiquidCompany.setCy_man_total(NumberUtils.toInt(gasCompanyInfo.getCyryzs()));
		    				gasLiquidCompany.setComCode(gasCompanyInfo.getComCode());
		    				gasLiquidCompany.setRegion(gasCompanyInfo.getRegion());
		    				gasLiquidCompany.setAbs_x(gasCompanyInfo.getAbs_x());
		    				gasLiquidCompany.setAbs_y(gasCompanyInfo.getAbs_y());
		    				gasLiquidCompany.setArea(NumberUtils.toDouble(gasCompanyInfo.getArea()));
		    				gasLiquidCompany.setCommunity(gasCompanyInfo.getCommunity());
		    				gasLiquidCompany.setStreet(gasCompanyInfo.getStreet());
		    				gasLiquidCompany.setDistrict(gasCompanyInfo.getDistrict());
		    				gasLiquidCompany.setLegal_phone(gasCompanyInfo.getFddbr_dh());
		    				gasLiquidCompany.setResponse_phone(gasCompanyInfo.getZyfzr_dh());
		    				gasLiquidCompany.setSafe_phone(gasCompanyInfo.getAqfzr_dh());
		    				gasLiquidCompany.setSkill_phone(gasCompanyInfo.getJsfzr_dh());
		    				gasLiquidCompany.setDispatchPhone(gasCompanyInfo.getDispatchPhone());
		    				gasLiquidCompany.setService_man_total(NumberUtils.toInt(gasCompanyInfo.getService_man_total()));
		    				gasLiquidCompany.setRepair_man_total(NumberUtils.toInt(gasCompanyInfo.getRepair_man_total()));
		    				// As in the first branch, the safe_man values replace the
		    				// safe_engineer values set a few lines earlier.
		    				gasLiquidCompany.setSafe_engineer_num(NumberUtils.toInt(gasCompanyInfo.getSafe_man_num()));
		    				gasLiquidCompany.setSafe_engineer_des(gasCompanyInfo.getSafe_man_des());
		    				gasLiquidCompany.setCreate_time(TimeUtil.now());
		    				gasLiquidCompany.setDb_status(1);
		    				gasLiquidCompany.setComStatus(1);
		    				this.saveOrUpdateGasCom(gasLiquidCompany);
		    			
		    			}else if(aogeIdArr[0].equals("rqrsqjazwxqyzz")){
		    				// Reached for the first segment "rqrsqjazwxqyzz". The stored or new
		    				// company is a GasApplCompany, filled the same way as the other two
		    				// branches. Any other first segment matches no branch and the entry is
		    				// dropped.
		    				gasCompany.setAoge_id(gasCompanyInfo.getAoge_id());
					    	gasCompany.setComName(gasCompanyInfo.getSqdw());
		    				gasAppCompany= (GasApplCompany)gasComService.getCompanyByName(gasCompany);
		    				if(gasAppCompany==null){
		    					gasAppCompany = new GasApplCompany();
		    				}
		    				gasAppCompany.setAoge_id(gasCompanyInfo.getAoge_id());
		    				gasAppCompany.setComName(gasCompanyInfo.getSqdw());
		    				gasAppCompany.setComAddress(gasCompanyInfo.getAddress());
		    				gasAppCompany.setPostalCode(gasCompanyInfo.getPost());
		    				gasAppCompany.setSetUpTime(TimeUtil.parseTime(gasCompanyInfo.getClsj()));
		    				gasAppCompany.setRegeditCode(gasCompanyInfo.getGszcdjh());
		    				gasAppCompany.setContact_person(gasCompanyInfo.getYwlxr());
		    				gasAppCompany.setContact_Phone(gasCompanyInfo.getYwlxrtel());
		    				gasAppCompany.setEmail(gasCompanyInfo.getEmail());
		    				gasAppCompany.setWebsite(gasCompanyInfo.getQywz());
		    				gasAppCompany.setLegal_person(gasCompanyInfo.getFddbr());
		    				gasAppCompany.setLegal_post(gasCompanyInfo.getFddbrZw());
		    				gasAppCompany.setLegal_title(gasCompanyInfo.getFddbrZc());
		    				gasAppCompany.setResponse_person(gasCompanyInfo.getZyfzr());
		    				gasAppCompany.setResponse_post(gasCompanyInfo.getZyfzrZw());
		    				gasAppCompany.setResponse_title(gasCompanyInfo.getZyfzrZc());
		    				gasAppCompany.setSafe_person(gasCompanyInfo.getAqfzr());
		    				gasAppCompany.setSafe_post(gasCompanyInfo.getAqfzrZw());
		    				gasAppCompany.setSafe_title(gasCompanyInfo.getAqfzrZc());
		    				gasAppCompany.setFix(gasCompanyInfo.getCz());
		    				gasAppCompany.setSkill_person(gasCompanyInfo.getJsfzr());
		    				gasAppCompany.setSkill_post(gasCompanyInfo.getJsfzrZw());
		    				gasAppCompany.setSkill_title(gasCompanyInfo.getJsfzrZc());
		    				gasAppCompany.setRegedit_capital(gasCompanyInfo.getZczj());
		    				gasAppCompany.setComType(NumberUtils.toInt(gasCompanyInfo.getQylx()));
		    				gasAppCompany.setManage_range(gasCompanyInfo.getJyfw());
		    				gasAppCompany.setSupply_range(gasCompanyInfo.getGqqy());
		    				gasAppCompany.setServicePhone(gasCompanyInfo.getFwdh());
		    				gasAppCompany.setRescuePhone(gasCompanyInfo.getQxdh());
		    				gasAppCompany.setComIntrod(gasCompanyInfo.getQyjj());
		    				gasAppCompany.setCret1_code(gasCompanyInfo.getZsbh());
		    				gasAppCompany.setCret1_end_time(TimeUtil.parseTime(gasCompanyInfo.getYxq()));
		    				gasAppCompany.setCret1_start_time(TimeUtil.parseTime(gasCompanyInfo.getFzrq()));
		    				Integer institution = GasConstants.getGasIssuedInsValue(gasCompanyInfo.getFzjg());
		    				gasAppCompany.setInstitutions(institution!=null?institution.intValue():0);
		    				gasAppCompany.setMaster_num(NumberUtils.toInt(gasCompanyInfo.getXljy_ssys_sl()));
		    				gasAppCompany.setMaster_descript(gasCompanyInfo.getXljy_ssys_ms());
		    				gasAppCompany.setCourse_num(NumberUtils.toInt(gasCompanyInfo.getXljy_bkys_sl()));
		    				gasAppCompany.setCourse_descript(gasCompanyInfo.getXljy_bkys_ms());
		    				gasAppCompany.setSpecialty_num(NumberUtils.toInt(gasCompanyInfo.getXljy_zkys_sl()));
		    				gasAppCompany.setSpecialty_descript(gasCompanyInfo.getXljy_zkys_ms());
		    				gasAppCompany.setEducation_num(NumberUtils.toInt(gasCompanyInfo.getXljy_hj_sl()));
		    				gasAppCompany.setEducation_descript(gasCompanyInfo.getXljy_hj_ms());
		    				gasAppCompany.setTech_senior_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_gj_sl()));
		    				gasAppCompany.setTech_senior_des(gasCompanyInfo.getZyjsry_gj_ms());
		    				gasAppCompany.setTech_middle_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_zj_sl()));
		    				gasAppCompany.setTech_middle_des(gasCompanyInfo.getZyjsry_zj_ms());
		    				gasAppCompany.setTech_primary_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_cj_sl()));
		    				gasAppCompany.setTech_primary_des(gasCompanyInfo.getZyjsry_cj_ms());
		    				gasAppCompany.setTech_total_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_hj_sl()));
		    				gasAppCompany.setTech_total_des(gasCompanyInfo.getZyjsry_hj_ms());
		    				gasAppCompany.setSafe_engineer_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zcaqgcs_sl()));
		    				gasAppCompany.setSafe_engineer_des(gasCompanyInfo.getAqglry_zcaqgcs_ms());
		    				gasAppCompany.setSafe_senior_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zcgjaqzr_sl()));
		    				gasAppCompany.setSafe_senior_des(gasCompanyInfo.getAqglry_zcgjaqzr_ms());
		    				gasAppCompany.setSafe_middle_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zczjaqzr_sl()));
		    				gasAppCompany.setSafe_middle_des(gasCompanyInfo.getAqglry_zczjaqzr_ms());
		    				gasAppCompany.setSafe_primary_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zccjaqzr_sl()));
		    				gasAppCompany.setSafe_primary_des(gasCompanyInfo.getAqglry_zccjaqzr_ms());
		    				gasAppCompany.setCy_man_total(NumberUtils.toInt(gasCompanyInfo.getCyryzs()));
		    				gasAppCompany.setComCode(gasCompanyInfo.getComCode());
		    				gasAppCompany.setRegion(gasCompanyInfo.getRegion());
		    				gasAppCompany.setAbs_x(gasCompanyInfo.getAbs_x());
		    				gasAppCompany.setAbs_y(gasCompanyInfo.getAbs_y());
		    				gasAppCompany.setArea(NumberUtils.toDouble(gasCompanyInfo.getArea()));
		    				gasAppCompany.setCommunity(gasCompanyInfo.getCommunity());
		    				gasAppCompany.setStreet(gasCompanyInfo.getStreet());
		    				gasAppCompany.setDistrict(gasCompanyInfo.getDistrict());
		    				gasAppCompany.setLegal_phone(gasCompanyInfo.getFddbr_dh());
		    				gasAppCompany.setResponse_phone(gasCompanyInfo.getZyfzr_dh());
		    				gasAppCompany.setSafe_phone(gasCompanyInfo.getAqfzr_dh());
		    				gasAppCompany.setSkill_phone(gasCompanyInfo.getJsfzr_dh());
		    				gasAppCompany.setDispatchPhone(gasCompanyInfo.getDispatchPhone());
		    				gasAppCompany.setService_man_total(NumberUtils.toInt(gasCompanyInfo.getService_man_total()));
		    				gasAppCompany.setRepair_man_total(NumberUtils.toInt(gasCompanyInfo.getRepair_man_total()));
		    				gasAppCompany.setSafe_engineer_num(NumberUtils.toInt(gasCompanyInfo.getSafe_man_num()));
		    				gasAppCompany.setSafe_engineer_des(gasCompanyInfo.getSafe_man_des());
		    				gasAppCompany.setCreate_time(TimeUtil.now());
		    				gasAppCompany.setDb_status(1);
		    				gasAppCompany.setComStatus(1);
		    				this.saveOrUpdateGasCom(gasAppCompany);
		    			}
		    			
		    		}
		    	}
		    }
		    
		} catch (Exception e) {
			// Any exception ends the import with false, including a parse error or a
			// ClassCastException from a lookup. Companies saved earlier in the loop are not
			// reverted here.
			e.printStackTrace();
			return false;
		}finally{
			// Closes the share stream on every exit path, including the early false return. A
			// close error is only printed and does not change the result.
			if(inStream!=null){
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Also reached when the file parsed to nothing or held only skipped entries.
		return true;
	}
	
	/**
	 * Every entry in the file is written as a GasApplCompany. There is no template-code filter. An
	 * entry whose name is already stored is updated, otherwise a new object without an id is made.
	 */
	@Override
	public Boolean sysnGasToolDatas(@WebParam(name = "path") String path) {
		//系统编码
		String charSet = SysConfigUtil.readPoperties("system.charset");
		if(StringUtils.isInvalid(charSet)){
			charSet = "utf-8";
		}
		
		SmbFileInputStream inStream = null;
		try {
			// The same location check as in the other file imports; a path outside it returns
			// false without opening anything.
			if(!this.isInBasicDataLocation(path)){
				return false;
			}
			inStream = new SmbFileInputStream(path);
		    // Forced to UTF-8 for both decoding and parsing, regardless of the configured charset.
		    charSet = "utf-8";
			//inputstream 转 String
			String data  = StringUtils.inputStreamTOString(inStream,charSet);
			ByteArrayInputStream xmlData = new ByteArrayInputStream(data.getBytes(charSet));
		    JOXBeanInStream joxIn = new JOXBeanInStream(xmlData, charSet);
		    GasCompanyData gasCompanyData = (GasCompanyData)joxIn.readObject(GasCompanyData.class);
		    GasApplCompany gasApplCompany = null;
		    if(gasCompanyData!=null){
		    	GasCompanyInfo[] gasCompanyArr = gasCompanyData.getJyxk();
		    	if(gasCompanyArr!=null && gasCompanyArr.length>0){
		    		for(GasCompanyInfo gasCompanyInfo : gasCompanyArr){
		    			// Unlike sysnGasPipeDatas, entries with a blank aoge_id are not skipped;
		    			// the probe still carries aoge_id and the name to the lookup.
		    			GasCompany gasCompany = new GasCompany();
		    			gasCompany.setAoge_id(gasCompanyInfo.getAoge_id());
		    			gasCompany.setComName(gasCompanyInfo.getSqdw());
		    			// The found company is cast to GasApplCompany, so a stored company of
		    			// another subtype throws and the method returns false.
		    			gasApplCompany = (GasApplCompany)gasComService.getCompanyByName(gasCompany);
		    			if(gasApplCompany==null){
		    				gasApplCompany = new GasApplCompany();
		    			}
		    			gasApplCompany.setAoge_id(gasCompanyInfo.getAoge_id());
		    			gasApplCompany.setComName(gasCompanyInfo.getSqdw());
		    			gasApplCompany.setComAddress(gasCompanyInfo.getAddress());
		    			gasApplCompany.setPostalCode(gasCompanyInfo.getPost());
		    			gasApplCompany.setSetUpTime(TimeUtil.parseTime(gasCompanyInfo.getClsj()));
		    			gasApplCompany.setRegeditCode(gasCompanyInfo.getGszcdjh());
		    			gasApplCompany.setContact_person(gasCompanyInfo.getYwlxr());
		    			gasApplCompany.setContact_Phone(gasCompanyInfo.getYwlxrtel());
		    			gasApplCompany.setEmail(gasCompanyInfo.getEmail());
		    			gasApplCompany.setWebsite(gasCompanyInfo.getQywz());
		    			gasApplCompany.setLegal_person(gasCompanyInfo.getFddbr());
		    			gasApplCompany.setLegal_post(gasCompanyInfo.getFddbrZw());
		    			gasApplCompany.setLegal_title(gasCompanyInfo.getFddbrZc());
		    			gasApplCompany.setResponse_person(gasCompanyInfo.getZyfzr());
		    			gasApplCompany.setResponse_post(gasCompanyInfo.getZyfzrZw());
		    			gasApplCompany.setResponse_title(gasCompanyInfo.getZyfzrZc());
		    			gasApplCompany.setSafe_person(gasCompanyInfo.getAqfzr());
		    			gasApplCompany.setSafe_post(gasCompanyInfo.getAqfzrZw());
		    			gasApplCompany.setSafe_title(gasCompanyInfo.getAqfzrZc());
		    			gasApplCompany.setFix(gasCompanyInfo.getCz());
		    			gasApplCompany.setSkill_person(gasCompanyInfo.getJsfzr());
		    			gasApplCompany.setSkill_post(gasCompanyInfo.getJsfzrZw());
		    			gasApplCompany.setSkill_title(gasCompanyInfo.getJsfzrZc());
		    			gasApplCompany.setRegedit_capital(gasCompanyInfo.getZczj());
		    			gasApplCompany.setComType(NumberUtils.toInt(gasCompanyInfo.getQylx()));
		    			gasApplCompany.setManage_range(gasCompanyInfo.getJyfw());
		    			gasApplCompany.setSupply_range(gasCompanyInfo.getGqqy());
		    			gasApplCompany.setServicePhone(gasCompanyInfo.getFwdh());
		    			gasApplCompany.setRescuePhone(gasCompanyInfo.getQxdh());
		    			gasApplCompany.setComIntrod(gasCompanyInfo.getQyjj());
		    			gasApplCompany.setArea(NumberUtils.toDouble(gasCompanyInfo.getArea()));
		    			// Three counts that only this import maps: dwsl_jyrq, dwsl_gyrq and
		    			// gasOther_num. Each becomes 0 when missing or not numeric.
		    			gasApplCompany.setGasApp_num(NumberUtils.toInt(gasCompanyInfo.getDwsl_jyrq()));
		    			gasApplCompany.setGasWelfare_num(NumberUtils.toInt(gasCompanyInfo.getDwsl_gyrq()));
		    			gasApplCompany.setGasOther_num(NumberUtils.toInt(gasCompanyInfo.getGasOther_num()));
		    			gasApplCompany.setCret1_code(gasCompanyInfo.getZsbh());
		    			gasApplCompany.setCret1_start_time(TimeUtil.parseTime(gasCompanyInfo.getFzrq()));
		    			Integer institution = GasConstants.getGasIssuedInsValue(gasCompanyInfo.getFzjg());
		    			gasApplCompany.setInstitutions(institution!=null?institution.intValue():0);
		    			gasApplCompany.setMaster_num(NumberUtils.toInt(gasCompanyInfo.getXljy_ssys_sl()));
		    			gasApplCompany.setMaster_descript(gasCompanyInfo.getXljy_ssys_ms());
		    			gasApplCompany.setCourse_num(NumberUtils.toInt(gasCompanyInfo.getXljy_bkys_sl()));
		    			gasApplCompany.setCourse_descript(gasCompanyInfo.getXljy_bkys_ms());
		    			gasApplCompany.setSpecialty_num(NumberUtils.toInt(gasCompanyInfo.getXljy_zkys_sl()));
		    			gasApplCompany.setSpecialty_descript(gasCompanyInfo.getXljy_zkys_ms());
		    			gasApplCompany.setEducation_num(NumberUtils.toInt(gasCompanyInfo.getXljy_hj_sl()));
		    			gasApplCompany.setEducation_descript(gasCompanyInfo.getXljy_hj_ms());
		    			gasApplCompany.setTech_senior_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_gj_sl()));
		    			gasApplCompany.setTech_senior_des(gasCompanyInfo.getZyjsry_gj_ms());
		    			gasApplCompany.setTech_middle_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_zj_sl()));
		    			gasApplCompany.setTech_middle_des(gasCompanyInfo.getZyjsry_zj_ms());
		    			gasApplCompany.setTech_primary_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_cj_sl()));
		    			gasApplCompany.setTech_primary_des(gasCompanyInfo.getZyjsry_cj_ms());
		    			gasApplCompany.setTech_total_num(NumberUtils.toInt(gasCompanyInfo.getZyjsry_hj_sl()));
		    			gasApplCompany.setTech_total_des(gasCompanyInfo.getZyjsry_hj_ms());
		    			gasApplCompany.setSafe_engineer_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zcaqgcs_sl()));
		    			gasApplCompany.setSafe_engineer_des(gasCompanyInfo.getAqglry_zcaqgcs_ms());
		    			gasApplCompany.setSafe_senior_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zcgjaqzr_sl()));
		    			gasApplCompany.setSafe_senior_des(gasCompanyInfo.getAqglry_zcgjaqzr_ms());
		    			gasApplCompany.setSafe_middle_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zczjaqzr_sl()));
		    			gasApplCompany.setSafe_middle_des(gasCompanyInfo.getAqglry_zczjaqzr_ms());
		    			gasApplCompany.setSafe_primary_num(NumberUtils.toInt(gasCompanyInfo.getAqglry_zccjaqzr_sl()));
		    			gasApplCompany.setSafe_primary_des(gasCompanyInfo.getAqglry_zccjaqzr_ms());
		    			gasApplCompany.setCy_man_total(NumberUtils.toInt(gasCompanyInfo.getCyryzs()));
		    			gasApplCompany.setComCode(gasCompanyInfo.getComCode());
		    			gasApplCompany.setRegion(gasCompanyInfo.getRegion());
		    			gasApplCompany.setAbs_x(gasCompanyInfo.getAbs_x());
		    			gasApplCompany.setAbs_y(gasCompanyInfo.getAbs_y());
		    			gasApplCompany.setCommunity(gasCompanyInfo.getCommunity());
		    			gasApplCompany.setStreet(gasCompanyInfo.getStreet());
		    			gasApplCompany.setDistrict(gasCompanyInfo.getDistrict());
		    			gasApplCompany.setLegal_phone(gasCompanyInfo.getFddbr_dh());
		    			gasApplCompany.setResponse_phone(gasCompanyInfo.getZyfzr_dh());
		    			gasApplCompany.setSafe_phone(gasCompanyInfo.getAqfzr_dh());
		    			gasApplCompany.setSkill_phone(gasCompanyInfo.getJsfzr_dh());
		    			gasApplCompany.setDispatchPhone(gasCompanyInfo.getDispatchPhone());
		    			gasApplCompany.setService_man_total(NumberUtils.toInt(gasCompanyInfo.getService_man_total()));
		    			// The safe_man values replace the safe_engineer values set from the
		    			// aqglry_zcaqgcs fields above.
		    			gasApplCompany.setSafe_engineer_num(NumberUtils.toInt(gasCompanyInfo.getSafe_man_num()));
		    			gasApplCompany.setSafe_engineer_des(gasCompanyInfo.getSafe_man_des());
		    			gasApplCompany.setCreate_time(TimeUtil.now());
		    			gasApplCompany.setDb_status(1);
		    			gasApplCompany.setComStatus(1);
		    			// An object found by the lookup above keeps its stored id, and
		    			// saveOrUpdateGasCom picks insert or update from that id.
		    			this.saveOrUpdateGasCom(gasApplCompany);	
		    		}
		    	}
		    }
		    
		} catch (Exception e) {
			// A parse error, a failed cast or an SMB error all end here with false.
			e.printStackTrace();
			return false;
		}finally{
			// The finally block closes the stream on every path; close errors are printed only.
			if(inStream!=null){
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return true;
	}

	/**
	 * Imports gas sites from an XML file. The category text sslb picks one of nine site subtypes
	 * by exact match; entries with a null or unmatched category are skipped. A site not found by
	 * name and aoge_id is created and linked to the company with the same aoge_id, while a found
	 * site keeps its existing company link. Returns false on a bad path or any exception, and true
	 * otherwise.
	 */
	@Override
	public Boolean sysnGasStationDatas(@WebParam(name = "path") String path) {
		//系统编码
		String charSet = SysConfigUtil.readPoperties("system.charset");
		if(StringUtils.isInvalid(charSet)){
			charSet = "utf-8";
		}
		
		SmbFileInputStream inStream = null;
		// One session serves the company lookups in every branch; a fresh query is built for each
		// entry that needs one.
		Session session = this.getSession();
		Query query = null;
		try {
			if(!this.isInBasicDataLocation(path)){
				return false;
			}
			inStream = new SmbFileInputStream(path);
		    // Decoded and parsed as UTF-8 regardless of system.charset.
		    charSet = "utf-8";
			//inputstream 转 String
			String data  = StringUtils.inputStreamTOString(inStream,charSet);
			ByteArrayInputStream xmlData = new ByteArrayInputStream(data.getBytes(charSet));
		    JOXBeanInStream joxIn = new JOXBeanInStream(xmlData, charSet);
		    GasStationData gasStationData = (GasStationData)joxIn.readObject(GasStationData.class);
		    GasSite gasSite = null;
		    GasBotLiqRes gasBotLiqRes = null;
		    GasHighPressure gasHighPressure = null;
		    GasLipCarAerated gasLipCarAerated = null;
		    GasLNGGasification gasLNGGasification = null;
		    GasLPGGasification gasLPGGasification = null;
		    GasNaturalCarAerated gasNaturalCarAerated = null;
		    GasNaturalStation gasNaturalStation = null;
		    GasCondOutlets gasCondOut = null;
		    GasBotLiqSupply gasBotLiqSupply = null;
		    if(gasStationData!=null){
		    	// GasStationData's gyz array holds one GasStationInfo per site.
		    	GasStationInfo[] gasStationArr = gasStationData.getGyz();
		    	if(gasStationArr!=null && gasStationArr.length>0){
		    		for(GasStationInfo gasStationInfo : gasStationArr){
		    			// gasSite is only the lookup probe carrying aoge_id and site name.
		    			gasSite = new GasSite();
		    			gasSite.setAoge_id(gasStationInfo.getAoge_id());
		    			gasSite.setSiteName(gasStationInfo.getZdmc());
		    			String sslb = gasStationInfo.getSslb();
		    			if(sslb!= null){
		    				// Categories are compared with equals, so "加气站" matches only that
		    				// exact text and not "汽车加气站", which has its own branch. The order of
		    				// the branches therefore does not matter.
		    				if(sslb.equals("汽车加气站")){
		    					gasLipCarAerated =(GasLipCarAerated)gasGisService.getGasSiteByName(gasSite);
		    					if(gasLipCarAerated==null){
		    						gasLipCarAerated = new GasLipCarAerated();
		    						// Only new sites query for their company. The first GasCompany
		    						// whose aoge_id equals the site's aoge_id is linked through a
		    						// GasCompany object that holds just that id. No match leaves
		    						// the link empty. This is why sysnGasBasicData imports company
		    						// files in an earlier pass.
		    						query= session.createQuery("select id from GasCompany where aoge_id = ? ");
		    						query.setParameter(0,gasStationInfo.getAoge_id());
		    						List<String> ids = query.list();
		    						if(ids != null &&ids.size()>0){
		    							GasCompany gasCom = new GasCompany();
		    							gasCom.setId(ids.get(0));
		    							gasLipCarAerated.setGasCom(gasCom);
		    						}
		    					}
		    					gasLipCarAerated.setAoge_id(gasStationInfo.getAoge_id());
		    					gasLipCarAerated.setSiteName(gasStationInfo.getZdmc());
		    					gasLipCarAerated.setSite_area(NumberUtils.toDouble(gasStationInfo.getZdmj()));
		    					gasLipCarAerated.setResp_phone(gasStationInfo.getLxdh());
		    					gasLipCarAerated.setConAddress(gasStationInfo.getZddz());
		    					gasLipCarAerated.setService_phone(gasStationInfo.getService_phone());
		    					gasLipCarAerated.setResponse_person(gasStationInfo.getZyfzr());
		    					gasLipCarAerated.setSafe_person(gasStationInfo.getAqfzr());
		    					gasLipCarAerated.setComp_date(TimeUtil.parseTime(gasStationInfo.getComp_date()));
		    					gasLipCarAerated.setCret1_name(gasStationInfo.getZjmc());
		    					gasLipCarAerated.setCret1_code(gasStationInfo.getZsbh());
		    					gasLipCarAerated.setCret1_start_time(TimeUtil.parseTime(gasStationInfo.getFzrq()));
		    					gasLipCarAerated.setCret1_end_time(TimeUtil.parseTime(gasStationInfo.getYxq()));
		    					Integer institution = GasConstants.getGasIssuedInsValue(gasStationInfo.getFzjg());
		    					// An issuing authority unknown to GasConstants gives null, which
		    					// is stored as 0.
		    					gasLipCarAerated.setInstitutions(institution!= null? institution.intValue() :0);
		    					gasLipCarAerated.setSite_man(gasStationInfo.getCscqr());
		    					gasLipCarAerated.setSiteCode(gasStationInfo.getSiteCode());
		    					gasLipCarAerated.setCommunity(gasStationInfo.getCommunity());
		    					gasLipCarAerated.setStreet(gasStationInfo.getStreet());
		    					gasLipCarAerated.setDistrict(gasStationInfo.getDistrict());
		    					gasLipCarAerated.setAbs_x(gasStationInfo.getAbs_x());
		    					gasLipCarAerated.setAbs_y(gasStationInfo.getAbs_y());
		    					gasLipCarAerated.setDescript(gasStationInfo.getDescript());
		    					gasLipCarAerated.setRegion(gasStationInfo.getRegion());
		    					gasLipCarAerated.setPeriod_date(TimeUtil.parseTime(gasStationInfo.getPeriod_date()));
		    					gasLipCarAerated.setCreate_time(TimeUtil.now());
		    					gasLipCarAerated.setDb_status(1);
		    					// Install type and the three storage values (store_num,
		    					// store_cubic, one_max_cubic) are copied in five branches: 汽车加气站,
		    					// LNG气化站, 罐装站, 气化站 and 加气站. The other four branches leave these
		    					// fields as they are.
		    					gasLipCarAerated.setInstall_type(gasStationInfo.getAzxs());
		    					gasLipCarAerated.setStore_num(NumberUtils.toInt(gasStationInfo.getCgsl()));
		    					gasLipCarAerated.setStore_cubic(NumberUtils.toDouble(gasStationInfo.getCgzrj()));
		    					gasLipCarAerated.setOne_max_cubic(NumberUtils.toDouble(gasStationInfo.getDgzdrj()));
		    					// A found site keeps its id and is updated; a new one is inserted.
		    					this.saveOrUpdateGasSite(gasLipCarAerated);
		    				}else if(sslb.equals("LNG气化站")){
		    					// A stored site of another subtype makes this cast throw, which
		    					// ends the file import with false.
		    					gasLNGGasification = (GasLNGGasification)gasGisService.getGasSiteByName(gasSite);
		    					if(gasLNGGasification==null){
		    						gasLNGGasification = new GasLNGGasification();
		    						query =session.createQuery("select id from GasCompany where aoge_id = ? ");
		    						query.setParameter(0,gasStationInfo.getAoge_id());
		    						List<String> ids = query.list();
		    						if(ids != null &&ids.size()>0){
		    							GasCompany gasCom = new GasCompany();
		    							gasCom.setId(ids.get(0));
		    							gasLNGGasification.setGasCom(gasCom);
		    						}
		    					}
		    					gasLNGGasification.setAoge_id(gasStationInfo.getAoge_id());
		    					gasLNGGasification.setSiteName(gasStationInfo.getZdmc());
		    					gasLNGGasification.setSite_area(NumberUtils.toDouble(gasStationInfo.getZdmj()));
		    					gasLNGGasification.setResp_phone(gasStationInfo.getLxdh());
		    					gasLNGGasification.setConAddress(gasStationInfo.getZddz());
		    					gasLNGGasification.setService_phone(gasStationInfo.getService_phone());
		    					gasLNGGasification.setResponse_person(gasStationInfo.getZyfzr());
		    					gasLNGGasification.setSafe_person(gasStationInfo.getAqfzr());
		    					gasLNGGasification.setComp_date(TimeUtil.parseTime(gasStationInfo.getComp_date()));
		    					gasLNGGasification.setCret1_name(gasStationInfo.getZjmc());
		    					gasLNGGasification.setCret1_code(gasStationInfo.getZsbh());
		    					gasLNGGasification.setCret1_start_time(TimeUtil.parseTime(gasStationInfo.getFzrq()));
		    					gasLNGGasification.setCret1_end_time(TimeUtil.parseTime(gasStationInfo.getYxq()));
		    					Integer institution = GasConstants.getGasIssuedInsValue(gasStationInfo.getFzjg());
		    					gasLNGGasification.setInstitutions(institution!= null? institution.intValue() :0);
		    					gasLNGGasification.setSite_man(gasStationInfo.getCscqr());
		    					gasLNGGasification.setSiteCode(gasStationInfo.getSiteCode());
		    					gasLNGGasification.setCommunity(gasStationInfo.getCommunity());
		    					gasLNGGasification.setStreet(gasStationInfo.getStreet());
		    					gasLNGGasification.setDistrict(gasStationInfo.getDistrict());
		    					gasLNGGasification.setAbs_x(gasStationInfo.getAbs_x());
		    					gasLNGGasification.setAbs_y(gasStationInfo.getAbs_y());
		    					gasLNGGasification.setDescript(gasStationInfo.getDescript());
		    					gasLNGGasification.setRegion(gasStationInfo.getRegion());
		    					gasLNGGasification.setPeriod_date(TimeUtil.parseTime(gasStationInfo.getPeriod_date()));
		    					gasLNGGasification.setCreate_time(TimeUtil.now());
		    					gasLNGGasification.setDb_status(1);
		    					gasLNGGasification.setInstall_type(gasStationInfo.getAzxs());
		    					gasLNGGasification.setStore_num(NumberUtils.toInt(gasStationInfo.getCgsl()));
		    					gasLNGGasification.setStore_cubic(NumberUtils.toDouble(gasStationInfo.getCgzrj()));
		    					gasLNGGasification.setOne_max_cubic(NumberUtils.toDouble(gasStationInfo.getDgzdrj()));
		    					this.saveOrUpdateGasSite(gasLNGGasification);
		    				}else if(sslb.equals("罐装站")){
		    					// Same pattern as the branches above: look up the site, create it
		    					// and link its company if missing, then copy the fields.
		    					gasBotLiqRes = (GasBotLiqRes)gasGisService.getGasSiteByName(gasSite);
		    					if(gasBotLiqRes==null){
		    						gasBotLiqRes = new GasBotLiqRes();
		    						query = session.createQuery("select id from GasCompany where aoge_id = ? ");
		    						query.setParameter(0, gasStationInfo.getAoge_id());
		    						List<String> ids = query.list();
		    						if(ids != null&& ids.size()>0){
		    							GasCompany gasCom = new GasCompany();
		    							gasCom.setId(ids.get(0));
		    							gasBotLiqRes.setGasCom(gasCom);
		    						}
		    					}
		    					gasBotLiqRes.setAoge_id(gasStationInfo.getAoge_id());
		    					gasBotLiqRes.setSiteName(gasStationInfo.getZdmc());
		    					gasBotLiqRes.setSite_area(NumberUtils.toDouble(gasStationInfo.getZdmj()));
		    					gasBotLiqRes.setResp_phone(gasStationInfo.getLxdh());
		    					gasBotLiqRes.setConAddress(gasStationInfo.getZddz());
		    					gasBotLiqRes.setService_phone(gasStationInfo.getService_phone());
		    					gasBotLiqRes.setResponse_person(gasStationInfo.getZyfzr());
		    					gasBotLiqRes.setSafe_person(gasStationInfo.getAqfzr());
		    					gasBotLiqRes.setComp_date(TimeUtil.parseTime(gasStationInfo.getComp_date()));
		    					gasBotLiqRes.setCret1_name(gasStationInfo.getZjmc());
		    					gasBotLiqRes.setCret1_code(gasStationInfo.getZsbh());
		    					gasBotLiqRes.setCret1_start_time(TimeUtil.parseTime(gasStationInfo.getFzrq()));
		    					gasBotLiqRes.setCret1_end_time(TimeUtil.parseTime(gasStationInfo.getYxq()));
		    					Integer institution = GasConstants.getGasIssuedInsValue(gasStationInfo.getFzjg());
		    					gasBotLiqRes.setInstitutions(institution!= null? institution.intValue() :0);
		    					gasBotLiqRes.setSite_man(gasStationInfo.getCscqr());
		    					gasBotLiqRes.setSiteCode(gasStationInfo.getSiteCode());
		    					gasBotLiqRes.setCommunity(gasStationInfo.getCommunity());
		    					gasBotLiqRes.setStreet(gasStationInfo.getStreet());
		    					gasBotLiqRes.setDistrict(gasStationInfo.getDistrict());
		    					gasBotLiqRes.setAbs_x(gasStationInfo.getAbs_x());
		    					gasBotLiqRes.setAbs_y(gasStationInfo.getAbs_y());
		    					gasBotLiqRes.setDescript(gasStationInfo.getDescript());
		    					gasBotLiqRes.setRegion(gasStationInfo.getRegion());
		    					gasBotLiqRes.setPeriod_date(TimeUtil.parseTime(gasStationInfo.getPeriod_date()));
		    					gasBotLiqRes.setCreate_time(TimeUtil.now());
		    					gasBotLiqRes.setDb_status(1);
		    					gasBotLiqRes.setInstall_type(gasStationInfo.getAzxs());
		    					gasBotLiqRes.setStore_num(NumberUtils.toInt(gasStationInfo.getCgsl()));
		    					gasBotLiqRes.setStore_cubic(NumberUtils.toDouble(gasStationInfo.getCgzrj()));
		    					gasBotLiqRes.setOne_max_cubic(NumberUtils.toDouble(gasStationInfo.getDgzdrj()));
		    					this.saveOrUpdateGasSite(gasBotLiqRes);
		    				}else if(sslb.equals("气化站")){
		    					// Exact match on "气化站" keeps it apart from "LNG气化站".
		    					gasLPGGasification = (GasLPGGasification)gasGisService.getGasSiteByName(gasSite);
		    					if(gasLPGGasification==null){
		    						gasLPGGasification = new GasLPGGasification();
		    						query = session.createQuery("select id from GasCompany where aoge_id = ? ");
		    						query.setParameter(0, gasStationInfo.getAoge_id());
		    						List<String> ids = query.list();
		    						if(ids != null && ids.size()>0){
		    							GasCompany gasCom = new GasCompany();
		    							gasCom.setId(ids.get(0));
		    							gasLPGGasification.setGasCom(gasCom);
		    						}
		    					}
		    					gasLPGGasification.setAoge_id(gasStationInfo.getAoge_id());
		    					gasLPGGasification.setSiteName(gasStationInfo.getZdmc());
		    					gasLPGGasification.setSite_area(NumberUtils.toDouble(gasStationInfo.getZdmj()));
		    					gasLPGGasification.setResp_phone(gasStationInfo.getLxdh());
		    					gasLPGGasification.setConAddress(gasStationInfo.getZddz());
		    					gasLPGGasification.setService_phone(gasStationInfo.getService_phone());
		    					gasLPGGasification.setResponse_person(gasStationInfo.getZyfzr());
		    					gasLPGGasification.setSafe_person(gasStationInfo.getAqfzr());
		    					gasLPGGasification.setComp_date(TimeUtil.parseTime(gasStationInfo.getComp_date()));
		    					gasLPGGasification.setCret1_name(gasStationInfo.getZjmc());
		    					gasLPGGasification.setCret1_code(gasStationInfo.getZsbh());
		    					gasLPGGasification.setCret1_start_time(TimeUtil.parseTime(gasStationInfo.getFzrq()));
		    					gasLPGGasification.setCret1_end_time(TimeUtil.parseTime(gasStationInfo.getYxq()));
		    					Integer institution = GasConstants.getGasIssuedInsValue(gasStationInfo.getFzjg());
		    					gasLPGGasification.setInstitutions(institution!= null? institution.intValue() :0);
		    					gasLPGGasification.setSite_man(gasStationInfo.getCscqr());
		    					gasLPGGasification.setSiteCode(gasStationInfo.getSiteCode());
		    					gasLPGGasification.setCommunity(gasStationInfo.getCommunity());
		    					gasLPGGasification.setStreet(gasStationInfo.getStreet());
		    					gasLPGGasification.setDistrict(gasStationInfo.getDistrict());
		    					gasLPGGasification.setAbs_x(gasStationInfo.getAbs_x());
		    					gasLPGGasification.setAbs_y(gasStationInfo.getAbs_y());
		    					gasLPGGasification.setDescript(gasStationInfo.getDescript());
		    					gasLPGGasification.setRegion(gasStationInfo.getRegion());
		    					gasLPGGasification.setPeriod_date(TimeUtil.parseTime(gasStationInfo.getPeriod_date()));
		    					gasLPGGasification.setCreate_time(TimeUtil.now());
		    					gasLPGGasification.setDb_status(1);
		    					gasLPGGasification.setInstall_type(gasStationInfo.getAzxs());
		    					gasLPGGasification.setStore_num(NumberUtils.toInt(gasStationInfo.getCgsl()));
		    					gasLPGGasification.setStore_cubic(NumberUtils.toDouble(gasStationInfo.getCgzrj()));
		    					gasLPGGasification.setOne_max_cubic(NumberUtils.toDouble(gasStationInfo.getDgzdrj()));
		    					this.saveOrUpdateGasSite(gasLPGGasification);
		    				}else if(sslb.equals("门站")){
		    					gasNaturalStation = (GasNaturalStation)gasGisService.getGasSiteByName(gasSite);
		    					if(gasNaturalStation==null){
		    						gasNaturalStation = new GasNaturalStation();
		    						query = session.createQuery("select id from GasCompany where aoge_id = ? ");
		    						query.setParameter(0, gasStationInfo.getAoge_id());
		    						List<String> ids = query.list();
		    						if(ids != null && ids.size()>0){
		    							GasCompany gasCom = new GasCompany();
		    							gasCom.setId(ids.get(0));
		    							gasNaturalStation.setGasCom(gasCom);
		    						}
		    					}
		    					gasNaturalStation.setAoge_id(gasStationInfo.getAoge_id());
		    					gasNaturalStation.setSiteName(gasStationInfo.getZdmc());
		    					gasNaturalStation.setSite_area(NumberUtils.toDouble(gasStationInfo.getZdmj()));
		    					gasNaturalStation.setResp_phone(gasStationInfo.getLxdh());
		    					gasNaturalStation.setConAddress(gasStationInfo.getZddz());
		    					gasNaturalStation.setService_phone(gasStationInfo.getService_phone());
		    					gasNaturalStation.setResponse_person(gasStationInfo.getZyfzr());
		    					gasNaturalStation.setSafe_person(gasStationInfo.getAqfzr());
		    					gasNaturalStation.setComp_date(TimeUtil.parseTime(gasStationInfo.getComp_date()));
		    					gasNaturalStation.setCret1_name(gasStationInfo.getZjmc());
		    					gasNaturalStation.setCret1_code(gasStationInfo.getZsbh());
		    					gasNaturalStation.setCret1_start_time(TimeUtil.parseTime(gasStationInfo.getFzrq()));
		    					gasNaturalStation.setCret1_end_time(TimeUtil.parseTime(gasStationInfo.getYxq()));
		    					Integer institution = GasConstants.getGasIssuedInsValue(gasStationInfo.getFzjg());
		    					gasNaturalStation.setInstitutions(institution!= null? institution.intValue() :0);
		    					gasNaturalStation.setSite_man(gasStationInfo.getCscqr());
		    					gasNaturalStation.setSiteCode(gasStationInfo.getSiteCode());
		    					gasNaturalStation.setCommunity(gasStationInfo.getCommunity());
		    					gasNaturalStation.setStreet(gasStationInfo.getStreet());
		    					gasNaturalStation.setDistrict(gasStationInfo.getDistrict());
		    					gasNaturalStation.setAbs_x(gasStationInfo.getAbs_x());
		    					gasNaturalStation.setAbs_y(gasStationInfo.getAbs_y());
		    					gasNaturalStation.setDescript(gasStationInfo.getDescript());
		    					gasNaturalStation.setRegion(gasStationInfo.getRegion());
		    					gasNaturalStation.setPeriod_date(TimeUtil.parseTime(gasStationInfo.getPeriod_date()));
		    					gasNaturalStation.setCreate_time(TimeUtil.now());
		    					gasNaturalStation.setDb_status(1);
		    					// No install or storage fields are copied for this category.
		    					this.saveOrUpdateGasSite(gasNaturalStation);
		    				}else if(sslb.equals("加气站")){
		    					gasNaturalCarAerated = (GasNaturalCarAerated)gasGisService.getGasSiteByName(gasSite);
		    					if(gasNaturalCarAerated==null){
		    						gasNaturalCarAerated = new GasNaturalCarAerated();
		    						query = session.createQuery("select id from GasCompany where aoge_id = ? ");
		    						query.setParameter(0, gasStationInfo.getAoge_id());
		    						List<String> ids = query.list();
		    						if(ids != null && ids.size()>0){
		    							GasCompany gasCom = new GasCompany();
		    							gasCom.setId(ids.get(0));
		    							gasNaturalCarAerated.setGasCom(gasCom);
		    						}
		    					}
		    					gasNaturalCarAerated.setAoge_id(gasStationInfo.getAoge_id());
		    					gasNaturalCarAerated.setSiteName(gasStationInfo.getZdmc());
		    					gasNaturalCarAerated.setSite_area(NumberUtils.toDouble(gasStationInfo.getZdmj()));
		    					gasNaturalCarAerated.setResp_phone(gasStationInfo.getLxdh());
		    					gasNaturalCarAerated.setConAddress(gasStationInfo.getZddz());
		    					gasNaturalCarAerated.setService_phone(gasStationInfo.getService_phone());
		    					gasNaturalCarAerated.setResponse_person(gasStationInfo.getZyfzr());
		    					gasNaturalCarAerated.setSafe_person(gasStationInfo.getAqfzr());
		    					gasNaturalCarAerated.setComp_date(TimeUtil.parseTime(gasStationInfo.getComp_date()));
		    					gasNaturalCarAerated.setCret1_name(gasStationInfo.getZjmc());
		    					gasNaturalCarAerated.setCret1_code(gasStationInfo.getZsbh());
		    					gasNaturalCarAerated.setCret1_start_time(TimeUtil.parseTime(gasStationInfo.getFzrq()));
		    					gasNaturalCarAerated.setCret1_end_time(TimeUtil.parseTime(gasStationInfo.getYxq()));
		    					Integer institution = GasConstants.getGasIssuedInsValue(gasStationInfo.getFzjg());
		    					gasNaturalCarAerated.setInstitutions(institution!= null? institution.intValue() :0);
		    					gasNaturalCarAerated.setSite_man(gasStationInfo.getCscqr());
		    					gasNaturalCarAerated.setSiteCode(gasStationInfo.getSiteCode());
		    					gasNaturalCarAerated.setCommunity(gasStationInfo.getCommunity());
		    					gasNaturalCarAerated.setStreet(gasStationInfo.getStreet());
		    					gasNaturalCarAerated.setDistrict(gasStationInfo.getDistrict());
		    					gasNaturalCarAerated.setAbs_x(gasStationInfo.getAbs_x());
		    					gasNaturalCarAerated.setAbs_y(gasStationInfo.getAbs_y());
		    					gasNaturalCarAerated.setDescript(gasStationInfo.getDescript());
		    					gasNaturalCarAerated.setRegion(gasStationInfo.getRegion());
		    					gasNaturalCarAerated.setPeriod_date(TimeUtil.parseTime(gasStationInfo.getPeriod_date()));
		    					gasNaturalCarAerated.setCreate_time(TimeUtil.now());
		    					gasNaturalCarAerated.setDb_status(1);
		    					gasNaturalCarAerated.setInstall_type(gasStationInfo.getAzxs());
		    					gasNaturalCarAerated.setStore_num(NumberUtils.toInt(gasStationInfo.getCgsl()));
		    					gasNaturalCarAerated.setStore_cubic(NumberUtils.toDouble(gasStationInfo.getCgzrj()));
		    					gasNaturalCarAerated.setOne_max_cubic(NumberUtils.toDouble(gasStationInfo.getDgzdrj()));
		    					this.saveOrUpdateGasSite(gasNaturalCarAerated);
		    				}else if(sslb.equals("储配站")){
		    					gasHighPressure = (GasHighPressure)gasGisService.getGasSiteByName(gasSite);
		    					if(gasHighPressure==null){
		    						gasHighPressure = new GasHighPressure();
		    						query = session.createQuery("select id from GasCompany where aoge_id = ? ");
		    						query.setParameter(0, gasStationInfo.getAoge_id());
		    						List<String> ids = query.list();
		    						if(ids != null && ids.size()>0){
		    							GasCompany gasCom = new GasCompany();
		    							gasCom.setId(ids.get(0));
		    							gasHighPressure.setGasCom(gasCom);
		    						}
		    					}
		    					gasHighPressure.setAoge_id(gasStationInfo.getAoge_id());
		    					gasHighPressure.setSiteName(gasStationInfo.getZdmc());
		    					gasHighPressure.setSite_area(NumberUtils.toDouble(gasStationInfo.getZdmj()));
		    					gasHighPressure.setResp_phone(gasStationInfo.getLxdh());
		    					gasHighPressure.setConAddress(gasStationInfo.getZddz());
		    					gasHighPressure.setService_phone(gasStationInfo.getService_phone());
		    					gasHighPressure.setResponse_person(gasStationInfo.getZyfzr());
		    					gasHighPressure.setSafe_person(gasStationInfo.getAqfzr());
		    					gasHighPressure.setComp_date(TimeUtil.parseTime(gasStationInfo.getComp_date()));
		    					gasHighPressure.setCret1_name(gasStationInfo.getZjmc());
		    					gasHighPressure.setCret1_code(gasStationInfo.getZsbh());
		    					gasHighPressure.setCret1_start_time(TimeUtil.parseTime(gasStationInfo.getFzrq()));
		    					gasHighPressure.setCret1_end_time(TimeUtil.parseTime(gasStationInfo.getYxq()));
		    					Integer institution = GasConstants.getGasIssuedInsValue(gasStationInfo.getFzjg());
		    					gasHighPressure.setInstitutions(institution!= null? institution.intValue() :0);
		    					gasHighPressure.setSite_man(gasStationInfo.getCscqr());
		    					gasHighPressure.setSiteCode(gasStationInfo.getSiteCode());
		    					gasHighPressure.setCommunity(gasStationInfo.getCommunity());
		    					gasHighPressure.setStreet(gasStationInfo.getStreet());
		    					gasHighPressure.setDistrict(gasStationInfo.getDistrict());
		    					gasHighPressure.setAbs_x(gasStationInfo.getAbs_x());
		    					gasHighPressure.setAbs_y(gasStationInfo.getAbs_y());
		    					gasHighPressure.setDescript(gasStationInfo.getDescript());
		    					gasHighPressure.setRegion(gasStationInfo.getRegion());
		    					gasHighPressure.setPeriod_date(TimeUtil.parseTime(gasStationInfo.getPeriod_date()));
		    					gasHighPressure.setCreate_time(TimeUtil.now());
		    					gasHighPressure.setDb_status(1);
		    					// Like the 门站 branch, only the common site fields are written
		    					// here.
		    					this.saveOrUpdateGasSite(gasHighPressure);
		    				}else if(sslb.equals("燃气管网")){
		    					// Entries in the pipe-network category are also stored as sites,
		    					// as GasCondOutlets.
		    					gasCondOut = (GasCondOutlets)gasGisService.getGasSiteByName(gasSite);
		    					if(gasCondOut==null){
		    						gasCondOut = new GasCondOutlets();
		    						query = session.createQuery("select id from GasCompany where aoge_id = ? ");
		    						query.setParameter(0, gasStationInfo.getAoge_id());
		    						List<String> ids = query.list();
		    						if(ids != null && ids.size()>0){
		    							GasCompany gasCom = new GasCompany();
		    							gasCom.setId(ids.get(0));
		    							gasCondOut.setGasCom(gasCom);
		    						}
		    					}
		    					gasCondOut.setAoge_id(gasStationInfo.getAoge_id());
		    					gasCondOut.setSiteName(gasStationInfo.getZdmc());
		    					gasCondOut.setSite_area(NumberUtils.toDouble(gasStationInfo.getZdmj()));
		    					gasCondOut.setResp_phone(gasStationInfo.getLxdh());
		    					gasCondOut.setConAddress(gasStationInfo.getZddz());
		    					gasCondOut.setService_phone(gasStationInfo.getService_phone());
		    					gasCondOut.setResponse_person(gasStationInfo.getZyfzr());
		    					gasCondOut.setSafe_person(gasStationInfo.getAqfzr());
		    					gasCondOut.setComp_date(TimeUtil.parseTime(gasStationInfo.getComp_date()));
		    					gasCondOut.setCret1_name(gasStationInfo.getZjmc());
		    					gasCondOut.setCret1_code(gasStationInfo.getZsbh());
		    					gasCondOut.setCret1_start_time(TimeUtil.parseTime(gasStationInfo.getFzrq()));
		    					gasCondOut.setCret1_end_time(TimeUtil.parseTime(gasStationInfo.getYxq()));
		    					Integer institution = GasConstants.getGasIssuedInsValue(gasStationInfo.getFzjg());
		    					gasCondOut.setInstitutions(institution!= null? institution.intValue() :0);
		    					gasCondOut.setSite_man(gasStationInfo.getCscqr());
		    					gasCondOut.setSiteCode(gasStationInfo.getSiteCode());
		    					gasCondOut.setCommunity(gasStationInfo.getCommunity());
		    					gasCondOut.setStreet(gasStationInfo.getStreet());
		    					gasCondOut.setDistrict(gasStationInfo.getDistrict());
		    					gasCondOut.setAbs_x(gasStationInfo.getAbs_x());
		    					gasCondOut.setAbs_y(gasStationInfo.getAbs_y());
		    					gasCondOut.setDescript(gasStationInfo.getDescript());
		    					gasCondOut.setRegion(gasStationInfo.getRegion());
		    					gasCondOut.setPeriod_date(TimeUtil.parseTime(gasStationInfo.getPeriod_date()));
		    					gasCondOut.setCreate_time(TimeUtil.now());
		    					gasCondOut.setDb_status(1);
		    					this.saveOrUpdateGasSite(gasCondOut);
		    				}else if(sslb.equals("供应站")){
		    					// Builds the same GasBotLiqSupply subtype that sysnGasSupplyDatas
		    					// builds from its own file format.
		    					gasBotLiqSupply = (GasBotLiqSupply)gasGisService.getGasSiteByName(gasSite);
		    					if(gasBotLiqSupply==null){
		    						gasBotLiqSupply = new GasBotLiqSupply();
		    						query = session.createQuery("select id from GasCompany where aoge_id = ? ");
		    						query.setParameter(0, gasStationInfo.getAoge_id());
		    						List<String> ids = query.list();
		    						if(ids != null && ids.size()>0){
		    							GasCompany gasCom = new GasCompany();
		    							gasCom.setId(ids.get(0));
		    							gasBotLiqSupply.setGasCom(gasCom);
		    						}
		    					}
		    					gasBotLiqSupply.setAoge_id(gasStationInfo.getAoge_id());
		    					gasBotLiqSupply.setSiteName(gasStationInfo.getZdmc());
		    					gasBotLiqSupply.setSite_area(NumberUtils.toDouble(gasStationInfo.getZdmj()));
		    					gasBotLiqSupply.setResp_phone(gasStationInfo.getLxdh());
		    					gasBotLiqSupply.setConAddress(gasStationInfo.getZddz());
		    					gasBotLiqSupply.setService_phone(gasStationInfo.getService_phone());
		    					gasBotLiqSupply.setResponse_person(gasStationInfo.getZyfzr());
		    					gasBotLiqSupply.setSafe_person(gasStationInfo.getAqfzr());
		    					gasBotLiqSupply.setComp_date(TimeUtil.parseTime(gasStationInfo.getComp_date()));
		    					gasBotLiqSupply.setCret1_name(gasStationInfo.getZjmc());
		    					gasBotLiqSupply.setCret1_code(gasStationInfo.getZsbh());
		    					gasBotLiqSupply.setCret1_start_time(TimeUtil.parseTime(gasStationInfo.getFzrq()));
		    					gasBotLiqSupply.setCret1_end_time(TimeUtil.parseTime(gasStationInfo.getYxq()));
		    					Integer institution = GasConstants.getGasIssuedInsValue(gasStationInfo.getFzjg());
		    					gasBotLiqSupply.setInstitutions(institution!= null? institution.intValue() :0);
		    					gasBotLiqSupply.setSite_man(gasStationInfo.getCscqr());
		    					gasBotLiqSupply.setSiteCode(gasStationInfo.getSiteCode());
		    					gasBotLiqSupply.setCommunity(gasStationInfo.getCommunity());
		    					gasBotLiqSupply.setStreet(gasStationInfo.getStreet());
		    					gasBotLiqSupply.setDistrict(gasStationInfo.getDistrict());
		    					gasBotLiqSupply.setAbs_x(gasStationInfo.getAbs_x());
		    					gasBotLiqSupply.setAbs_y(gasStationInfo.getAbs_y());
		    					gasBotLiqSupply.setDescript(gasStationInfo.getDescript());
		    					gasBotLiqSupply.setRegion(gasStationInfo.getRegion());
		    					gasBotLiqSupply.setPeriod_date(TimeUtil.parseTime(gasStationInfo.getPeriod_date()));
		    					gasBotLiqSupply.setCreate_time(TimeUtil.now());
		    					gasBotLiqSupply.setDb_status(1);
		    					this.saveOrUpdateGasSite(gasBotLiqSupply);
		    				}
		    			}
		    		}
		    	}
		    }
		    
		} catch (Exception e) {
			// Any exception from parsing, a cast, a query or a save ends the import with false.
			e.printStackTrace();
			return false;
		}finally{
			if(inStream!=null){
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Also reached for an empty file or one whose categories all went unmatched.
		return true;
	}

	/**
	 * Reads a supply-station XML file (GasSupplyData with a gyz array of GasSupplyInfo) and builds
	 * a GasBotLiqSupply from each entry. Returns false for a path outside the configured location
	 * or on any exception, and true otherwise.
	 */
	@Override
	public Boolean sysnGasSupplyDatas(@WebParam(name = "path") String path) {
		//系统编码
		String charSet = SysConfigUtil.readPoperties("system.charset");
		if(StringUtils.isInvalid(charSet)){
			charSet = "utf-8";
		}
		
		SmbFileInputStream inStream = null;
		try {
			if(!this.isInBasicDataLocation(path)){
				return false;
			}
			inStream = new SmbFileInputStream(path);
		    // The file is decoded and parsed as UTF-8 whatever the configured charset is.
		    charSet = "utf-8";
			//inputstream 转 String
			String data  = StringUtils.inputStreamTOString(inStream,charSet);
			// The whole decoded file is logged at info level before parsing, so the log entry
			// grows with the file size.
			logger.info("燃气企业供应站String信息："+data);
			ByteArrayInputStream xmlData = new ByteArrayInputStream(data.getBytes(charSet));
		    JOXBeanInStream joxIn = new JOXBeanInStream(xmlData, charSet);
		    GasSupplyData gasSupplyData = (GasSupplyData)joxIn.readObject(GasSupplyData.class);
		    GasBotLiqSupply gasBotLiqSupply =  null ;//液化石油气供应站
		    if(gasSupplyData!=null){
		    	GasSupplyInfo[] gasSupplyArr = gasSupplyData.getGyz();
		    	if(gasSupplyArr!=null && gasSupplyArr.length>0){
		    		for(GasSupplyInfo gasSupplyInfo : gasSupplyArr){
		    			// Each entry starts a new object with no lookup of a stored site; aoge_id
		    			// and the site name are copied straight from the entry.
		    			gasBotLiqSupply = new GasBotLiqSupply();
		    			gasBotLiqSupply.setAoge_id(gasSupplyInfo.getAoge_id());
		    			gasBotLiqSupply.setSiteName(gasSupplyInfo.getZdmc());
		    			gasBotLiqSupply.setSite_area(NumberUtils.toDouble(gasSupplyInfo.getZdmj()));
		    			gasBotLiqSupply.setResp_phone(gasSupplyInfo.getLxdh());
		    			gasBotLiqSupply.setConAddress(gasSupplyInfo.getZddz());
		    			gasBotLiqSupply.setService_phone(gasSupplyInfo.getService_phone());
		    			gasBotLiqSupply.setResponse_person(gasSupplyInfo.getZyfzr());
		    			gasBotLiqSupply.setSafe_person(gasSupplyInfo.getAqfzr());
		    			gasBotLiqSupply.setSite_man(gasSupplyInfo.getCscqr());
		    			gasBotLiqSupply.setComp_date(TimeUtil.parseTime(gasSupplyInfo.getComp_date()));
		    			gasBotLiqSupply.setCret1_name(gasSupplyInfo.getZjmc());
		    			gasBotLiqSupply.setCret1_code(gasSupplyInfo.getZsbh());
		    			gasBotLiqSupply.setCret1_start_time(TimeUtil.parseTime(gasSupplyInfo.getFzrq()));
		    			gasBotLiqSupply.setCret1_end_time(TimeUtil.parseTime(gasSupplyInfo.getYxq()));
		    			Integer institution = GasConstants.getGasIssuedInsValue(gasSupplyInfo.getFzjg());
		    			// An unknown issuing authority is stored as 0.
		    			gasBotLiqSupply.setInstitutions(institution!= null? institution.intValue() :0);
		    			gasBotLiqSupply.setSiteCode(gasSupplyInfo.getSiteCode());
		    			gasBotLiqSupply.setCommunity(gasSupplyInfo.getCommunity());
		    			gasBotLiqSupply.setStreet(gasSupplyInfo.getStreet());
		    			gasBotLiqSupply.setDistrict(gasSupplyInfo.getDistrict());
		    			gasBotLiqSupply.setAbs_x(gasSupplyInfo.getAbs_x());
		    			gasBotLiqSupply.setAbs_y(gasSupplyInfo.getAbs_y());
		    			gasBotLiqSupply.setDescript(gasSupplyInfo.getDescript());
		    			gasBotLiqSupply.setRegion(gasSupplyInfo.getRegion());
		    			gasBotLiqSupply.setPeriod_date(TimeUtil.parseTime(gasSupplyInfo.getPeriod_date()));
		    			gasBotLiqSupply.setCreate_time(TimeUtil.now());
		    			gasBotLiqSupply.setDb_status(1);
		    			
		    		}
		    	}
		    }
		    
		    // The stream is closed here on the success path and the variable is set to null, so
		    // the finally block skips a second close. On an exception the finally block closes it
		    // instead.
		    inStream.close();
		    inStream = null;
		    
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			if(inStream!=null){
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return true;
	}

	/**
	 * Entry point of the file exchange. It lists the directory named by gas.basic.data.location
	 * and imports files by name prefix in two passes: rqqy_ company files first, then rqzd_ site
	 * files and rqqxd_ emergency-equipment files, so that sites created in the second pass can
	 * find their companies by aoge_id. Each file whose import returns true is copied to
	 * gas.copy.data.location. Returns false only when listing the directory throws; a failed
	 * import of a single file does not change the result.
	 */
	@Override
	@WebMethod
	public boolean sysnGasBasicData(){
		
		try {
			//读取配置文件
			String sysconfigPath = SysConfigUtil.readPoperties("gas.basic.data.location");
			String fileName = "";//文件名称
			String filePath = "";//文件路径
			SmbFile dir = new SmbFile("smb:" + sysconfigPath);
			// A null or empty listing skips both passes, and the method still returns true.
			SmbFile[] xmlfiles = dir.listFiles();
			logger.info("开始数据交换...");
			if (xmlfiles != null && xmlfiles.length > 0) {
				//第一次优先同步燃气企业
				for(SmbFile xmlfile : xmlfiles){
					filePath = "smb:" + xmlfile.getUncPath().replace("\\", "/");
					System.out.println("找到数据交换文件--" + filePath);
					fileName = xmlfile.getName();
					// The text before the first underscore selects the importer. A name with no
					// underscore splits into a single element and is skipped. Example: rqqy_a.xml
					// splits into rqqy and a.xml.
					String arrName[] = fileName.split("_");
					if(arrName!=null &&arrName.length>1){
						String s = arrName[0];
						if(s.equals("rqqy")){//读取燃气企业信息
							// Only a file whose import returned true is backed up.
							if(this.sysnGasPipeDatas(filePath)){
								//同步成功后备份
								this.copyFile(filePath);
							}
							
							logger.info("同步"+fileName+"成功");
						}
					}
						
				}
				//第二次同步燃气站点  抢修点设备
				for(SmbFile xmlfile : xmlfiles){
					// The second pass walks the same listing again. rqqy_ files were handled in
					// the first pass and match neither prefix here.
					filePath = "smb:" + xmlfile.getUncPath().replace("\\", "/");
					System.out.println("找到数据交换文件--" + filePath);
					fileName = xmlfile.getName();
					String arrName[] = fileName.split("_");
					if(arrName!=null &&arrName.length>1){
						String s = arrName[0];
						if(s.equals("rqzd")){//读取燃气站点信息
							
							// Site files run after every company file, so new sites can link to
							// companies stored in the first pass.
							if(this.sysnGasStationDatas(filePath)){
								//同步成功后备份
								this.copyFile(xmlfile.getUncPath().replace("\\", "/"));
							}
						}else{
							// rqqxd_ files hold emergency points and their equipment and go to
							// sysoGasEquip.
							if(s.equals("rqqxd")){//读取燃气设备信息
								if(this.sysoGasEquip(filePath)){
									//同步成功后备份
									this.copyFile(xmlfile.getUncPath().replace("\\", "/"));
								}
							}
						}
					}
						
				}
			}
			
		} catch (Exception e) {
			// Only an exception outside the per-file importers, such as an SMB listing error,
			// reaches this catch; the importers and copyFile catch their own.
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Imports emergency points and their equipment from an XML file (GasEquipData with a qxd
	 * array). Each point is found by name and aoge_id, or created and linked to a company by
	 * aoge_id. It is then stored before its equipment rows, which reference it. Returns false for
	 * a bad path or any exception, and true otherwise, including for an empty file.
	 */
	@Override
	@WebMethod
	public boolean sysoGasEquip(@WebParam(name = "path") String path){
		// One session serves the company lookups and the direct save of new points.
		Session session = this.getSession();
		Query query = null;
		//系统编码
		String charSet = SysConfigUtil.readPoperties("system.charset");
		if(StringUtils.isInvalid(charSet)){
			charSet = "utf-8";
		}
		
		SmbFileInputStream inStream = null;
		try {
			if(!this.isInBasicDataLocation(path)){
				return false;
			}
			//获得当前选中的READ文件
			inStream = new SmbFileInputStream(path);
		    // The file is decoded and parsed as UTF-8 regardless of system.charset.
		    charSet = "utf-8";
			//inputstream 转 String
			String data  = StringUtils.inputStreamTOString(inStream,charSet);
			ByteArrayInputStream xmlData = new ByteArrayInputStream(data.getBytes(charSet));
		    JOXBeanInStream joxIn = new JOXBeanInStream(xmlData, charSet);
		    GasEquipData gasEquipData = (GasEquipData)joxIn.readObject(GasEquipData.class);
		    GasEmergency gasEmer = null;
		    GasSiteEquipment gasSiteEquip = null;
		    if(gasEquipData!=null){
		    	GasEquipInfo[] gasEquipArr = gasEquipData.getQxd();
		    	if(gasEquipArr!=null && gasEquipArr.length>0){
		    		for(GasEquipInfo gasEquipInfo : gasEquipArr){
		    			GasSite gasSite = new GasSite();
		    			gasSite.setAoge_id(gasEquipInfo.getAoge_id());
		    			gasSite.setSiteName(gasEquipInfo.getMc());
		    			
		    			// A stored site of another subtype makes the cast to GasEmergency throw,
		    			// which ends the import with false.
		    			gasEmer = (GasEmergency)gasGisService.getGasSiteByName(gasSite);
		    			if(gasEmer==null){
		    				gasEmer = new GasEmergency();
		    				// Only a new point queries for its company; the first GasCompany id
		    				// with the same aoge_id is attached, and no match leaves the link
		    				// empty.
		    				query = session.createQuery("select id from GasCompany where aoge_id = ? ");
		    				query.setParameter(0, gasEquipInfo.getAoge_id());
		    				List<String> ids = query.list();
		    				if(ids!=null && ids.size()>0){
		    					GasCompany gasCom = new GasCompany();
		    					gasCom.setId(ids.get(0));
		    					gasEmer.setGasCom(gasCom);
		    				}
		    			}
	    				gasEmer.setAoge_id(gasEquipInfo.getAoge_id());
	    				gasEmer.setSiteName(gasEquipInfo.getMc());
	    				gasEmer.setResponse_person(gasEquipInfo.getFzr());
	    				gasEmer.setResp_phone(gasEquipInfo.getFzr_dh());
	    				gasEmer.setConAddress(gasEquipInfo.getDz());
	    				gasEmer.setService_phone(gasEquipInfo.getDh());
	    				// Rescue staff and vehicle counts become 0 when missing or not numeric.
	    				gasEmer.setRescue_man_num(NumberUtils.toInt(gasEquipInfo.getQxdrs()));
	    				gasEmer.setRescue_car_total(NumberUtils.toInt(gasEquipInfo.getQxcl()));
	    				gasEmer.setCreate_time(TimeUtil.now());
	    				gasEmer.setDb_status(1);
	    				//调用插入或更新的方法
	    				if(!StringUtils.isInvalid(gasEmer.getId())){
	    					this.update(gasEmer);
	    				}else{
	    					session.save(gasEmer);
	    					session.flush();
	    				}
	    				
	    				//插入燃气设备基础信息 调用插入
	    				if(gasEquipInfo.getQxsbs()!= null&&gasEquipInfo.getQxsbs().getQxsb()!=null&&gasEquipInfo.getQxsbs().getQxsb().length>0){
	    					for(GasSiteEquip eqiup:gasEquipInfo.getQxsbs().getQxsb()){
	    						// Each equipment row is a new GasSiteEquipment tied to the point
	    						// just stored. equi_name, equi_num and equi_code are copied as
	    						// given, and the row goes to gasGisService.saveOrUpdGasEquip.
	    						gasSiteEquip = new GasSiteEquipment();
	    						gasSiteEquip.setGasSite(gasEmer);
	    						gasSiteEquip.setCreate_time(TimeUtil.now());
	    						gasSiteEquip.setDb_status(1);
	    						gasSiteEquip.setEqui_name(eqiup.getMc());
	    						gasSiteEquip.setEqui_num(eqiup.getSl());
	    						gasSiteEquip.setEqui_code(eqiup.getGgxh());
	    						gasGisService.saveOrUpdGasEquip(gasSiteEquip);
	    					}
	    				}
		    		}
		    		// Returns from inside the array branch once every entry is written. The final
		    		// return covers a null data object or an empty array, so both paths give true.
		    		return true;
		    	}
		    }
		    
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			if(inStream!=null){
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return true;
	}
	
	/**
	 * 父对象到子对象
	 * @param father
	 * @param child
	 * @throws Exception
	 */
	private void fatherToChild(Object father, Object child) throws Exception {
		// Copies field values from a parent-class instance into a subclass instance by reflection.
		// Only father's own declared fields are copied, not inherited ones. Each value is read
		// through a public getter named get plus the field name with its first letter capitalised;
		// a field without such a getter makes getMethod throw NoSuchMethodException.
		Class fatherClass = null;
		// judge the instance whether is the child of father
		if (child.getClass().getSuperclass() != father.getClass()) {
			throw new Exception("子对象不是父对象的子类");
		}
		fatherClass = father.getClass();
		//get the father's fields
		Field[] fields = fatherClass.getDeclaredFields(); // all the fileds
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			//跳过序列化版本号
			if(field.getName().equals("serialVersionUID")){
				continue;
			}else {
				// Example: field comName leads to getComName. For a boolean field named active,
				// only getActive is tried, so an isActive getter is not found.
				Method m = fatherClass.getMethod("get"
						+ upperHeadChar(field.getName()));//get the getMethods of every field
				Object obj = m.invoke(father); // get the fatherValue
				// setAccessible lets a private field be written directly on child, bypassing any
				// setter.
				field.setAccessible(true);
				field.set(child, obj); //put the fatherValue in the child
			}
			
		}
	}
	
	/**
	 * 字符串首字母大写
	 * @param in
	 * @return
	 */
	private String upperHeadChar(String in) {
		// Example: "comName" gives "ComName". An empty string makes substring(0, 1) throw
		// StringIndexOutOfBoundsException.
		String head = in.substring(0, 1);
		String out = head.toUpperCase() + in.substring(1, in.length());
		return out;
	}

	/**
	 * Same rule as saveOrUpdateGasCom, applied to sites: a blank id means save, anything else
	 * means update. Sites found by gasGisService keep their id and are updated; new subtype
	 * instances are inserted.
	 */
	private void saveOrUpdateGasSite(GasSite gasSite) {
		if(StringUtils.isInvalid(gasSite.getId())){
			this.save(gasSite);
		}else{
			this.update(gasSite);
		}
	}
	
	/**
	 * Checks that an smb: path lies strictly inside the configured gas.basic.data.location
	 * directory. Both sides are compared as UNC paths, ignoring case, and the file path must be
	 * longer than the base, so the directory itself is rejected.
	 */
	private boolean isInBasicDataLocation(String path) throws IOException {
		String base = SysConfigUtil.readPoperties("gas.basic.data.location");
		// A missing setting or a blank path rejects the file.
		if(StringUtils.isInvalid(base) || StringUtils.isInvalid(path)){
			return false;
		}
		String baseUnc = new SmbFile("smb:" + base).getUncPath();
		// The trailing backslash stops sibling folders from matching by prefix. With base
		// \\server\share\gas\, the path \\server\share\gasold\x.xml fails while
		// \\server\share\gas\rqqy_a.xml passes.
		if(!baseUnc.endsWith("\\")){
			baseUnc = baseUnc + "\\";
		}
		// A malformed URL makes new SmbFile throw MalformedURLException, which is an IOException.
		// Callers run this check inside their try and report false.
		String fileUnc = new SmbFile(path).getUncPath();
		// regionMatches with ignoreCase set to true compares the first baseUnc.length() characters
		// of both strings without regard to case.
		return fileUnc.length() > baseUnc.length()
				&& fileUnc.regionMatches(true, 0, baseUnc, 0, baseUnc.length());
	}
	
	/**
	 * Backs up an imported file to gas.copy.data.location through UploadFileUtil.smbCopyFile. Any
	 * exception is printed and swallowed, so a failed backup does not change sysnGasBasicData's
	 * result.
	 */
	private void copyFile(String path) {
		//读取配置文件
		String sysconfigPath = SysConfigUtil.readPoperties("gas.copy.data.location");
		try {
			UploadFileUtil.smbCopyFile(path,sysconfigPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes the SMB file or directory at path if it exists. Returns true only when it existed
	 * and delete returned without throwing. A missing target or any SMB error gives false, and
	 * errors are printed.
	 */
	public boolean DeleteFolder(String path) {
		boolean flag = false;
	    try {
	      SmbFile sourceFile = new SmbFile(path);
	      if (sourceFile.exists()){
	        sourceFile.delete();
	        flag = true;
	      }
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return flag;
	}

}
