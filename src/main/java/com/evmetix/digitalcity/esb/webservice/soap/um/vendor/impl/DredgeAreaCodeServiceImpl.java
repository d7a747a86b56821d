/*
 * Builds code strings for booths, dredge areas and booth applications from values found through
 * the inherited findBySQLUnique(column, table-and-condition, params) helper. The area codes
 * combine part of a street code with a three-digit sequence taken from a count of existing areas
 * plus one. The application code combines part of the area's code with a six-digit count. An
 * invalid id gives null from getBtCode and an empty string from the other methods.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDredgeAreaCodeService;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/** 疏导区编码接口实现.
 */
@Transactional(readOnly = true)
@Controller("DredgeAreaCodeServiceImpl")
public class DredgeAreaCodeServiceImpl extends VendorCommonServiceImpl implements IDredgeAreaCodeService{
    /** 
	 * 获取摊位编码
	 * @Title:getBtCode
	 * @param id 摊位id
	 * @return String
	 */
	@Override
	public String getBtCode(String id) {
		String code = null;
		if(!StringUtils.isInvalid(id)){
			// This returns null when the id is invalid or when the helper finds no booth.
			code = (String) this.findBySQLUnique("booth_code", "vdr_t_booth where id=?", new String[]{id});
		}
		return code;
	}
	/** 
	 * 获取跨街区周街疏导区编码：街道编码(去掉前3位)+3位疏导区序号
	 * @Title:getDaCode
	 * @param id 街道id
	 * @return String
	 */
	@Override
	public String getDaCode(String id) {
		StringBuilder code;
		if(!StringUtils.isInvalid(id)){
			String street_code = (String) this.findBySQLUnique("code", "geo_t_street where id=?", new String[]{id});
			// The id must match a street whose code has at least three characters, because the
			// code is dereferenced and cut with no null or length check.
			code = new StringBuilder(street_code.substring(3));
			// Only areas with area_status 1 are counted, so the sequence here runs separately from
			// the status-2 sequence in getFbCode.
			Number p = (Number) this.findBySQLUnique("count(*)","vdr_t_dredge_area where street_id=? and area_status = 1", new String[]{id});
			int count = p!=null? p.intValue():0;
			// The next number is the existing count plus one, padded to three digits: 12 areas
			// give 13, so "013" is appended. From 999 areas up, the number has four digits.
			if(++count<10){
				code.append(new StringBuilder("00").append(count).toString());
			}else if(count<100){
				code.append(new StringBuilder("0").append(count).toString());
			}else{
				code.append(count);
			}
			return code.toString();
		}
		return "";
	}

	/** 
	 * 获取店面疏导区编码：2+街道编码(去掉前3位)+3位疏导区序号
	 * @Title:getFbCode
	 * @param id 街道id
	 * @return String
	 */
	@Override
	public String getFbCode(String id) {
		StringBuilder code;
		if(!StringUtils.isInvalid(id)){
			String street_code = (String) this.findBySQLUnique("code", "geo_t_street where id=?", new String[]{id});
			code = new StringBuilder("2").append(street_code.substring(3));//2+街道编码去掉前3位
			
			// Only areas with area_status 2 are counted, separately from getDaCode.
			Number p = (Number) this.findBySQLUnique("count(*)","vdr_t_dredge_area where street_id=? and area_status = 2", new String[]{id});
			int count = p!=null? p.intValue():0;
			// The padding is the same as in getDaCode: with no status-2 areas, ++count gives 1 and
			// "001" is appended.
			if(++count<10){
				code.append(new StringBuilder("00").append(count).toString());
			}else if(count<100){
				code.append(new StringBuilder("0").append(count).toString());
			}else{
				code.append(count);
			}
			return code.toString();
		}
		return "";
	}

	/** 
	 * 获取摊位申请编码：疏导区编码第2至4位+6位摊位申请序号
	 * @Title:getApBtCode
	 * @param id 疏导区id
	 * @return String
	 */
	@Override
	public String getApBtCode(String id) {
		StringBuilder code = new StringBuilder();
		if(!StringUtils.isInvalid(id)){
			String dredge_code = (String) this.findBySQLUnique("dredge_code", "vdr_t_dredge_area where id=?", new String[]{id});
			// The area's dredge_code must have at least four characters.
			code.append(dredge_code.substring(1,4));
			Number p = (Number) this.findBySQLUnique("count(ap.id)","vdr_t_apply_booth ap where  ap.pre_dredge_area_id = ? ", new String[]{id});
			// Adding 1000000 and then dropping the first character pads the count to six digits,
			// e.g. 42 gives 1000042 and then "000042". The count is not incremented here, so an
			// area with no applications yields "000000".
			Integer num = 1000000+p.intValue();//疏导区下的摊位申请数，不足6位补零
			code.append(num.toString().substring(1));
			return code.toString();
		}
		return "";
	}
}
