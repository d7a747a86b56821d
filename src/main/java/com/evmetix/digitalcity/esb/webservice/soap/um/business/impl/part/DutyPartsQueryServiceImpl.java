/*
 * Reads city components from geo_t_component for a duty-parts view. It offers a paged list
 * filtered by small class and area, per-class counts by area taken from level-specific views, and
 * one component's full record with its attachment paths. areaLevel picks the column matched (2
 * district, 3 street, 4 community), and areaName is wrapped in % for a substring LIKE; level 1
 * applies no area filter. Rows arrive as Object[] in the order of each column string, so the
 * indexes read afterwards must stay in step with those strings.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.part;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.DutyPatsStatisticsInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.part.IDutyPartsQueryService;
import com.evmetix.kdum2.server.entities.geo.GeoComponent;
import com.evmetix.kdum2.server.entities.geo.UMComponentAnnexe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("dutyPartsQueryService")
@Transactional(readOnly = true)
public class DutyPartsQueryServiceImpl extends KDUMCommonServiceImpl implements IDutyPartsQueryService {

	@SuppressWarnings("unchecked")
	public PageVO<GeoComponent> findByPage(int areaLevel, String areaName, String smallClassId, int page, int pageSize) {
		PageVO<GeoComponent> vo = new PageVO<GeoComponent>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		List<Object> parameList = new ArrayList<Object>();
		String columns = " id,objname,district,street,community,address,datasource,objstate";
		String from = " geo_t_component";
		String order = " ORDER BY OBJCODE";
		StringBuffer where = new StringBuffer();
		where.append(" WHERE smallclassname = ?");
		// The smallClassId argument is bound against the smallclassname column.
		parameList.add(smallClassId);
		switch (areaLevel) {
		case 2:
			where.append(" AND DISTRICT LIKE ?");
			parameList.add(new StringBuilder().append("%").append(areaName).append("%").toString());
			break;
		case 3:
			where.append(" AND STREET LIKE ?");
			parameList.add(new StringBuilder().append("%").append(areaName).append("%").toString());
			break;
		case 4:
			where.append(" AND COMMUNITY LIKE ?");
			parameList.add(new StringBuilder().append("%").append(areaName).append("%").toString());
			break;
		// Any other level, 1 included, keeps only the small-class filter, and the parameter list
		// stays at one entry.
		default:
			break;
		}
		// vo carries page and size in; the list is set on it only when rows are returned.
		List<Object[]> list = findBySQLPage(columns, from, where.toString(), order, parameList.toArray(), vo);
		if (list != null && list.size() > 0) {
			List<GeoComponent> partList = new ArrayList<GeoComponent>();
			for (Object[] objs : list) {
				partList.add(objArrayToEntity(objs));
			}
			vo.setList(partList);
		}
		return vo;
	}

	@SuppressWarnings("unchecked")
	public List<DutyPatsStatisticsInfo> findPartsStatisticsByArea(int areaLevel, String areaName) {
		// A level below 1 or an invalid area name returns null before any query runs. A valid name
		// is required even for level 1, where it is not used.
		if (areaLevel < 1 || StringUtils.isInvalid(areaName)) {
			return null;
		}
		String from = "";
		String where = "";
		List<Object> parameList = new ArrayList<Object>();
		switch (areaLevel) {
		case 1:
			// The city-wide view is read with no WHERE clause and no parameters.
			from = " V_DUTY_PARTS_QUERY_BY_CITY";
			break;
		case 2:
			from = " V_DUTY_PARTS_QUERY_BY_DISTRICT";
			where = " WHERE DISTRICT LIKE ?";
			parameList.add(new StringBuilder().append("%").append(areaName).append("%").toString());
			break;
		case 3:
			from = " V_DUTY_PARTS_QUERY_BY_STREET";
			where = " WHERE STREET LIKE ?";
			parameList.add(new StringBuilder().append("%").append(areaName).append("%").toString());
			break;
		case 4:
			from = " V_DUTY_PARTS_QUERY_BY_COMMUNIT";
			where = " WHERE COMMUNITY LIKE ?";
			parameList.add(new StringBuilder().append("%").append(areaName).append("%").toString());
			break;
		default:
			break;
		}
		List<Object[]> objs = findBySQLAll(" SMALLCLASSID,SMALLCLASSNAME,SMALLCLASSCOUNT", from, where, "", parameList
				.toArray());
		if (objs != null && objs.size() > 0) {
			List<DutyPatsStatisticsInfo> list = new ArrayList<DutyPatsStatisticsInfo>();
			for (Object[] obj : objs) {
				DutyPatsStatisticsInfo info = new DutyPatsStatisticsInfo();
				// Null cells become "" for id and name and "0" for the count, so every field is a
				// string.
				info.setSmallClass_id(obj[0] != null ? obj[0].toString() : "");
				info.setPartName(obj[1] != null ? obj[1].toString() : "");
				info.setPartCount(obj[2] != null ? obj[2].toString() : "0");
				list.add(info);
			}
			return list;
		}
		// An empty result gives null rather than an empty list.
		return null;
	}

	public GeoComponent getGeoComponentById(String id) {
		// When no row has this id, this empty GeoComponent is returned instead of null.
		GeoComponent geoComponent = new GeoComponent();
		StringBuffer sb = new StringBuffer();
		sb.append(" ID,objcode,objname,bigclassname,smallclassname,district,street,community,");
		sb.append(" address,deptcode1,deptname1,deptcode2,deptname2,deptcode3,deptname3,material,longitude,");
		sb.append(" latitude,map_x,map_y,bgcode,objstate,datasource,descript,bj_status");
		// The 25 selected columns map to indexes 0–24 below in this exact order; findBySQLUnique's
		// result is cast to a single row.
		Object[] object = (Object[]) this.findBySQLUnique(sb.toString(), " geo_t_component", " WHERE ID = ?",
				new Object[] { id });
		if (object != null) {
			geoComponent.setId(object[0].toString());
			geoComponent.setObjcode(object[1] != null ? object[1].toString() : null);
			geoComponent.setObjname(object[2] != null ? object[2].toString() : null);
			geoComponent.setBigclassname(object[3] != null ? object[3].toString() : null);
			geoComponent.setSmallclassname(object[4] != null ? object[4].toString() : null);
			geoComponent.setDistrict(object[5] != null ? object[5].toString() : null);
			geoComponent.setStreet(object[6] != null ? object[6].toString() : null);
			geoComponent.setCommunity(object[7] != null ? object[7].toString() : null);
			geoComponent.setAddress(object[8] != null ? object[8].toString() : null);
			geoComponent.setDeptcode1(object[9] != null ? object[9].toString() : null);
			geoComponent.setDeptname1(object[10] != null ? object[10].toString() : null);
			geoComponent.setDeptcode2(object[11] != null ? object[11].toString() : null);
			geoComponent.setDeptname2(object[12] != null ? object[12].toString() : null);
			geoComponent.setDeptcode3(object[13] != null ? object[13].toString() : null);
			geoComponent.setDeptname3(object[14] != null ? object[14].toString() : null);
			geoComponent.setMaterial(object[15] != null ? object[15].toString() : null);
			geoComponent.setLongitude(object[16] != null ? object[16].toString() : null);
			geoComponent.setLatitude(object[17] != null ? object[17].toString() : null);
			geoComponent.setMap_x(object[18] != null ? object[18].toString() : null);
			geoComponent.setMap_y(object[19] != null ? object[19].toString() : null);
			geoComponent.setBgcode(object[20] != null ? object[20].toString() : null);
			// Numeric columns are parsed from their text; a null cell gives 0, and a non-numeric
			// value would throw NumberFormatException.
			geoComponent.setObjstate(object[21] != null ? Integer.parseInt(object[21].toString()) : 0);
			geoComponent.setDatasource(object[22] != null ? Integer.parseInt(object[22].toString()) : 0);
			geoComponent.setDescript(object[23] != null ? object[23].toString() : null);
			geoComponent.setBj_status(object[24] != null ? Integer.parseInt(object[24].toString()) : 0);

			// 查询出所有附件信息
			StringBuffer sbAnnexe = new StringBuffer();
			sbAnnexe.append(" geo_t_component component");
			// With LEFT JOINs, a component with no attachments still returns a row whose annexe
			// columns are null; the loop skips such rows.
			sbAnnexe.append(" LEFT JOIN component_t_annexe component_annexe ON component_annexe.component_id = component.id");
			sbAnnexe.append(" LEFT JOIN geo_t_component_annexe annexe ON component_annexe.annexe_id = annexe.id");
			@SuppressWarnings("unchecked")
			List<Object[]> objs = findBySQLAll(" annexe_id,annexe.realFilePath", sbAnnexe.toString(),
					" WHERE component.id = ?", "", new Object[] { id });
			if (objs != null && objs.size() > 0) {
				UMComponentAnnexe annexe = null;
				Set<UMComponentAnnexe> annexes = new HashSet<UMComponentAnnexe>();
				// The configured base location is read once and used as the prefix of every
				// attachment path.
				String imgUrl = SysConfigUtil.readPoperties("component.file.location");
				for (Object[] obj : objs) {
					if (obj[0] == null || obj[1] == null) {
						continue;
					}
					annexe = new UMComponentAnnexe();
					annexe.setId(obj[0].toString());
					annexe.setRealFilePath(new StringBuilder(String.valueOf(imgUrl)).append(
							obj[1].toString().replace("\\", "/")).toString());
					annexes.add(annexe);
				}
				geoComponent.setAnnexes(annexes);
			}

		}
		return geoComponent;
	}
	
	/**
	 * Maps one paged-list row. Indexes 0, 6 and 7 must be non-null, since they are read without
	 * checks; null text columns become "".
	 */
	private GeoComponent objArrayToEntity(Object[] obj) {
		GeoComponent component = new GeoComponent();
		component.setId(obj[0].toString());
		component.setObjname(obj[1] != null ? obj[1].toString() : "");
		component.setDistrict(obj[2] != null ? obj[2].toString() : "");
		component.setStreet(obj[3] != null ? obj[3].toString() : "");
		component.setCommunity(obj[4] != null ? obj[4].toString() : "");
		component.setAddress(obj[5] != null ? obj[5].toString() : "");
		component.setDatasource(Integer.parseInt(obj[6].toString()));
		component.setObjstate(Integer.parseInt(obj[7].toString()));
		return component;
	}
}
