/*
 * Reads and writes outdoor advertisement records through the SQL helpers inherited from
 * AdvCommonServiceImpl. Each query passes a column list, a FROM/WHERE fragment, an ordering and
 * positional parameters to findBySQLPage or findBySQLUnique. It then copies each returned Object[]
 * row into an Advertisement by position, so each column string and the order of its reads must
 * stay in step. formatQueryWhere turns an AdvQueryInfo into AND clauses and parameters for the
 * list query. Saving and editing pass the entity straight to saveObject and updateObject.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvService;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity.AdvQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.advertisement.Advertisement;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 *------------------------类描述------------------------
 * 户外广告相关信息查询接口实现类
 * @see AdvServiceImpl
 */
@Controller("AdvServiceImpl")
public class AdvServiceImpl extends AdvCommonServiceImpl implements IAdvService {
	/**
	 * 组装where 条件
	 * @param queryInfo 查询条件
	 * @param where where条件拼装字符串
	 * @param param  参数信息
	 */
	private void formatQueryWhere(AdvQueryInfo queryInfo, StringBuilder where, List<Object> param) {
		// Mutates the caller's where builder and param list in place. Each appended clause holds
		// exactly one ?, and its value is added right after it, so clause order and parameter
		// order stay matched for positional binding.
		if (queryInfo == null) {
			return;
		}
		// Text fields are wrapped as %value% for a contains match. For example, code "A1" appends
		// " AND code like ?" and adds "%A1%" to param.
		if (!StringUtils.isInvalid(queryInfo.getCode())) {
			where.append(" AND code like ?");
			param.add(new StringBuilder("%").append(queryInfo.getCode()).append("%").toString());
		}
		if (!StringUtils.isInvalid(queryInfo.getName())) {
			where.append(" AND name like ?");
			param.add(new StringBuilder("%").append(queryInfo.getName()).append("%").toString());
		}
		if (!StringUtils.isInvalid(queryInfo.getCotent())) {
			where.append(" AND cotent like ?");
			param.add(new StringBuilder("%").append(queryInfo.getCotent()).append("%").toString());
		}
		if (!StringUtils.isInvalid(queryInfo.getLocation())) {
			where.append(" AND location like ?");
			param.add(new StringBuilder("%").append(queryInfo.getLocation()).append("%").toString());
		}
		if (!StringUtils.isInvalid(queryInfo.getRequest_name())) {
			where.append(" AND request_name like ?");
			param.add(new StringBuilder("%").append(queryInfo.getRequest_name()).append("%").toString());
		}
		// advType, advUse, sitetype and spStatu use = and are bound unwrapped, so they need an
		// exact match.
		if (!StringUtils.isInvalid(queryInfo.getAdvType())) {
			where.append(" AND advType = ?");
			param.add(queryInfo.getAdvType());
		}
		if (!StringUtils.isInvalid(queryInfo.getAdvUse())) {
			where.append(" AND advUse = ?");
			param.add(queryInfo.getAdvUse());
		}
		if (!StringUtils.isInvalid(queryInfo.getSitetype())) {
			where.append(" AND sitetype = ?");
			param.add(queryInfo.getSitetype());
		}
		if (!StringUtils.isInvalid(queryInfo.getSpCode())) {
			where.append(" AND spCode like ?");
			param.add(new StringBuilder("%").append(queryInfo.getSpCode()).append("%").toString());
		}
		if (!StringUtils.isInvalid(queryInfo.getSpStatu())) {
			where.append(" AND spStatu = ?");
			param.add(queryInfo.getSpStatu());
		}

	}
	
	/**
	 * 户外广告列表信息查询方法
	 *
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvService#findAdvList(com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity.AdvQueryInfo, com.evmetix.kdum2.server.entities.pmi.PmiUser, int, int)
	 * 
	 * @param queryInfo 查询条件对象
	 * @param curUser  当前登录用户
	 * @param page  页数
	 * @param pageSize 每页条数
	 * @return 户外广告信息集合对象
	 */
	@Override
	public VO<Advertisement> findAdvList(AdvQueryInfo queryInfo, PmiUser curUser, int page, int pageSize) {
		// The VO carries page and pageSize into findBySQLPage and later returns the mapped list to
		// the caller.
		VO<Advertisement> vo = new VO<Advertisement>(page, pageSize);
		// Lists 42 columns. Their order fixes the obj[] index each setter reads below: district_id
		// is index 23 and spTime is index 41. Adding or moving a column means changing the mapping
		// to match.
		String cloumn = "id,code,name,cotent,location,request_name,phone,address,legal_man,handling_man,"
				+ "business_license,advType,advUse,sitetype,length,width,thick,advSize,floor,word,light,"
				+ "subway,setway,district_id,street_id,community_id,streetname,workGrid_id,cellGrid_id,"
				+ "geo_x,geo_y,abs_x,abs_y,db_status,certificate_time,license_time_begin,license_time_end,spCode,spConent," +
				"spStatu,spUser,spTime";
		// "1=1" keeps the WHERE valid when no filter is set and lets every clause from
		// formatQueryWhere start with AND. With code "A1" and advType "2", the fragment becomes "
		// V_ADV_LIST where 1=1  AND code like ? AND advType = ?" with params ["%A1%", "2"].
		StringBuilder where = new StringBuilder(" V_ADV_LIST where 1=1 ");
		List<Object> param = new ArrayList<Object>();
		// A null query adds no clauses, so every row of the view is paged.
		if (queryInfo != null) {
			this.formatQueryWhere(queryInfo, where, param);
		}
			
		// Parameters are bound in the order formatQueryWhere added them, and rows are sorted by
		// spCode descending.
		List<Object[]> objects = this.findBySQLPage(cloumn, where.toString(), " order by spCode desc",
				param.toArray(), vo);
		List<Advertisement> list = new ArrayList<Advertisement>();
		// A null or empty result still leaves an empty list, not null, on the VO.
		if (objects != null && objects.size() > 0) {
			Advertisement adv;

			for (Object[] obj : objects) {
				// i restarts at 0 for each row. Every read uses i++, so the cursor moves one
				// column per setter and must follow the column string exactly.
				int i = 0;
				adv = new Advertisement();
				adv.setId((String) obj[i++]);
				adv.setCode((String) obj[i++]);
				adv.setName((String) obj[i++]);
				adv.setCotent((String) obj[i++]);
				adv.setLocation((String) obj[i++]);
				adv.setRequest_name((String) obj[i++]);
				adv.setPhone((String) obj[i++]);
				adv.setAddress((String) obj[i++]);
				adv.setLegal_man((String) obj[i++]);
				adv.setHandling_man((String) obj[i++]);
				adv.setBusiness_license((String) obj[i++]);
				adv.setAdvType((String) obj[i++]);
				adv.setAdvUse((String) obj[i++]);
				adv.setSitetype((String) obj[i++]);
				// length, width and thick go through the inherited tofloat helper instead of a
				// String cast.
				adv.setLength(tofloat(obj[i++]));
				adv.setWidth(tofloat(obj[i++]));
				adv.setThick(tofloat(obj[i++]));
				adv.setAdvSize((String) obj[i++]);
				adv.setFloor((String) obj[i++]);
				adv.setWord((String) obj[i++]);
				adv.setLight((String) obj[i++]);
				adv.setSubway((String) obj[i++]);
				adv.setSetway((String) obj[i++]);
				// Foreign-key columns become stub District, Street, Community, WorkGrid and
				// CellGrid objects holding only the id. A null column leaves the reference unset.
				// The i++ stays outside the if so the cursor moves on even when the value is null.
				if (obj[i] != null) {
					adv.setDistrict(new District());
					adv.getDistrict().setId((String) obj[i]);
				}
				i++;
				if (obj[i] != null) {
					adv.setStreet(new Street());
					adv.getStreet().setId((String) obj[i]);
				}
				i++;
				if (obj[i] != null) {
					adv.setCommunity(new Community());
					adv.getCommunity().setId((String) obj[i]);
				}
				i++;
				adv.setStreetname((String) obj[i++]);
				if (obj[i] != null) {
					adv.setWorkGrid(new WorkGrid());
					adv.getWorkGrid().setId((String) obj[i]);
				}
				i++;
				if (obj[i] != null) {
					adv.setCellGrid(new CellGrid());
					adv.getCellGrid().setId((String) obj[i]);
				}
				i++;
				adv.setGeo_x((String) obj[i++]);
				adv.setGeo_y((String) obj[i++]);
				adv.setAbs_x((String) obj[i++]);
				adv.setAbs_y((String) obj[i++]);
				// db_status goes through toint, and the four time columns here and spTime go
				// through toTimestamp.
				adv.setDb_status(toint(obj[i++]));
				adv.setCertificate_time(toTimestamp(obj[i++]));
				adv.setLicense_time_begin(toTimestamp(obj[i++]));
				adv.setLicense_time_end(toTimestamp(obj[i++]));
				adv.setSpCode((String) obj[i++]);
				adv.setSpConent((String) obj[i++]);
				adv.setSpStatu((String) obj[i++]);
				adv.setSpUser((String) obj[i++]);
				adv.setSpTime(toTimestamp(obj[i++]));
				list.add(adv);
			}
		}
		// The list is set even when empty, so callers always get a list from the VO.
		vo.setList(list);
		return vo;
	}
			
	/**
	 * 按id查询户外广告基本信息
	 *
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvService#getAdvById(java.lang.String)
	 * 
	 * @param id
	 * @return
	 */
	@Override
	public Advertisement getAdvById(String id) {
		// Uses the same 42 columns in the same order as findAdvList but reads from V_ADV_DETAIL.
		// The mapping below must follow this list index for index.
		String cloumn = "id,code,name,cotent,location,request_name,phone,address,legal_man,handling_man,"
				+ "business_license,advType,advUse,sitetype,length,width,thick,advSize,floor,word,light,"
				+ "subway,setway,district_id,street_id,community_id,streetname,workGrid_id,cellGrid_id,"
				+ "geo_x,geo_y,abs_x,abs_y,db_status,certificate_time,license_time_begin,license_time_end,spCode,spConent,"
				+ "spStatu,spUser,spTime";
		String fromWhere = " V_ADV_DETAIL where id=? ";
		// The single row comes back as an Object[] bound to the id parameter. A null result is
		// returned to the caller as null.
		Object[] obj = (Object[]) this.findBySQLUnique(cloumn, fromWhere, new Object[] { id });
		if (obj == null) {
			return null;
		}
		Advertisement adv = new Advertisement();
		int i = 0;
		adv.setId((String) obj[i++]);
		adv.setCode((String) obj[i++]);
		adv.setName((String) obj[i++]);
		adv.setCotent((String) obj[i++]);
		adv.setLocation((String) obj[i++]);
		adv.setRequest_name((String) obj[i++]);
		adv.setPhone((String) obj[i++]);
		adv.setAddress((String) obj[i++]);
		adv.setLegal_man((String) obj[i++]);
		adv.setHandling_man((String) obj[i++]);
		adv.setBusiness_license((String) obj[i++]);
		adv.setAdvType((String) obj[i++]);
		adv.setAdvUse((String) obj[i++]);
		adv.setSitetype((String) obj[i++]);
		adv.setLength(tofloat(obj[i++]));
		adv.setWidth(tofloat(obj[i++]));
		adv.setThick(tofloat(obj[i++]));
		adv.setAdvSize((String) obj[i++]);
		adv.setFloor((String) obj[i++]);
		adv.setWord((String) obj[i++]);
		adv.setLight((String) obj[i++]);
		adv.setSubway((String) obj[i++]);
		adv.setSetway((String) obj[i++]);
		// A null id column leaves the related object unset, and i advances either way to stay
		// aligned.
		if (obj[i] != null) {
			adv.setDistrict(new District());
			adv.getDistrict().setId((String) obj[i]);
		}
		i++;
		if (obj[i] != null) {
			adv.setStreet(new Street());
			adv.getStreet().setId((String) obj[i]);
		}
		i++;
		if (obj[i] != null) {
			adv.setCommunity(new Community());
			adv.getCommunity().setId((String) obj[i]);
		}
		i++;
		adv.setStreetname((String) obj[i++]);
		if (obj[i] != null) {
			adv.setWorkGrid(new WorkGrid());
			adv.getWorkGrid().setId((String) obj[i]);
		}
		i++;
		if (obj[i] != null) {
			adv.setCellGrid(new CellGrid());
			adv.getCellGrid().setId((String) obj[i]);
		}
		i++;
		adv.setGeo_x((String) obj[i++]);
		adv.setGeo_y((String) obj[i++]);
		adv.setAbs_x((String) obj[i++]);
		adv.setAbs_y((String) obj[i++]);
		adv.setDb_status(toint(obj[i++]));
		adv.setCertificate_time(toTimestamp(obj[i++]));
		adv.setLicense_time_begin(toTimestamp(obj[i++]));
		adv.setLicense_time_end(toTimestamp(obj[i++]));
		adv.setSpCode((String) obj[i++]);
		adv.setSpConent((String)obj[i++]);
		adv.setSpStatu((String) obj[i++]);
		adv.setSpUser((String) obj[i++]);
		adv.setSpTime(toTimestamp(obj[i++]));
		return adv;
	}

	/**
	 * 户外广告到期提醒方法
	 *
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvService#getOutTimeAdvList(int, int)
	 * 
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@Override
	public VO<Advertisement> getOutTimeAdvList(int page, int pageSize) {
		// The VO carries paging into findBySQLPage and returns the mapped rows.
		VO<Advertisement> vo = new VO<Advertisement>(page, pageSize);
		// Lists 24 columns in their own order: ADVID fills id, BEGIN_TIME and END_TIME fill
		// license_time_begin and license_time_end, and request_name and phone come last.
		String cloumn = " ADVID,CODE,NAME,ADVUSE,LENGTH,WIDTH,THICK,ADVSIZE,LOCATION,CERTIFICATE_TIME,BEGIN_TIME," +
				"END_TIME,streetname,geo_x,geo_y,abs_x,abs_y,spCode,spConent,spStatu,spUser,spTime,request_name,phone";
		// There is no WHERE clause and the parameter array is empty. The rows are whatever
		// V_ADV_OUT yields, paged, with the latest END_TIME first.
		StringBuilder where = new StringBuilder(" V_ADV_OUT ");
		List<Object> param = new ArrayList<Object>();
		List<Object[]> objects = this.findBySQLPage(cloumn, where.toString(), " order by  END_TIME  desc", param.toArray(),
				vo);
		// A null or empty result still yields an empty list on the VO.
		List<Advertisement> list = new ArrayList<Advertisement>();
		if (objects != null && objects.size() > 0) {
			Advertisement adv;
			for (Object[] obj : objects) {
				int i = 0;
				adv = new Advertisement();
				// Indexes here follow this method's 24-column list, not the 42-column list used
				// elsewhere.
				adv.setId((String) obj[i++]);
				adv.setCode((String) obj[i++]);
				adv.setName((String) obj[i++]);
				adv.setAdvUse((String) obj[i++]);
				adv.setLength(tofloat(obj[i++]));
				adv.setWidth(tofloat(obj[i++]));
				adv.setThick(tofloat(obj[i++]));
				adv.setAdvSize((String) obj[i++]);
				adv.setLocation((String) obj[i++]);
				adv.setCertificate_time(toTimestamp(obj[i++]));
				adv.setLicense_time_begin(toTimestamp(obj[i++]));
				adv.setLicense_time_end(toTimestamp(obj[i++]));
				adv.setStreetname((String) obj[i++]);
				adv.setGeo_x((String) obj[i++]);
				adv.setGeo_y((String) obj[i++]);
				adv.setAbs_x((String) obj[i++]);
				adv.setAbs_y((String) obj[i++]);
				adv.setSpCode((String) obj[i++]);
				adv.setSpConent((String) obj[i++]);
				adv.setSpStatu((String) obj[i++]);
				adv.setSpUser((String) obj[i++]);
				adv.setSpTime(toTimestamp(obj[i++]));
				adv.setRequest_name((String) obj[i++]);
				adv.setPhone((String) obj[i++]);
				list.add(adv);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/**
	 * 保存户外广告基础信息接口
	 *
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvService#saveAdv(com.evmetix.kdum2.server.entities.advertisement.Advertisement)
	 * 
	 * @param adv
	 * @return 保存结果，true 保存成功 false 保存失败
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveAdv(Advertisement adv){
		// With SUPPORTS, the call joins a caller's transaction if one exists and otherwise runs
		// without one. The boolean returned is whatever saveObject reports.
		return this.saveObject(adv);
	}
	
	/**
	 * 修改户外广告基础信息接口
	 *
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvService#editAdv(com.evmetix.kdum2.server.entities.advertisement.Advertisement)
	 * 
	 * @param adv
	 * @return 保存结果，true 保存成功 false 保存失败
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean editAdv(Advertisement adv){
		// The same SUPPORTS rule applies. The boolean returned comes straight from updateObject.
		return this.updateObject(adv);
	}
}
