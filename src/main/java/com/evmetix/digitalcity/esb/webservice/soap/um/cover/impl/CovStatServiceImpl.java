/*
 * Builds cover, gas and residual-mud facility counts per area, inside a read-only transaction.
 * getCoverStat returns the area tree from the inherited getStatTree unchanged. getCoverCompStat
 * takes that same tree and fills each community node in place with per-table sums read by native
 * SQL through the inherited session. getCoverCompNum instead asks the injected part query service
 * for per-area counts of a chosen list of table names, maps each count to a numbered field on a
 * new CommunityInfo row, and appends a grand-total row. Table names are matched by exact string
 * equality, so a name that matches no branch contributes nothing.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.cover.impl;

import com.evmetix.digitalcity.esb.common.part.PartStatisticsDetailInfo;
import com.evmetix.digitalcity.esb.common.part.PartStatisticsInfo;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.IPartQueryService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl.AssServiceTools;
import com.evmetix.digitalcity.esb.webservice.soap.um.cover.ICovStatService;
import com.evmetix.digitalcity.esb.webservice.soap.um.cover.entity.Statistical;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.CommunityInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.StreetInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a read-only transaction, so nothing here writes; getSession and
 * getStatTree come from the inherited tools class.
 */
@Transactional(readOnly = true)
@Controller("covStatService")
public class CovStatServiceImpl extends AssServiceTools implements
		ICovStatService {
	/**
	 * Supplies the per-area counts for getCoverCompNum; getCoverCompStat does not use it and reads
	 * the database through the session instead.
	 */
	@Autowired
	private IPartQueryService partQueryService;

	@Override
	public List<DistrictInfo> getCoverStat(Statistical stat) {
		// stat is passed on as given, including null, whereas getCoverCompStat swaps null for an
		// empty Statistical first.
		return getStatTree(stat);
	}

	@Override
	public List<DistrictInfo> getCoverCompStat(Statistical stat) {
		// One session from the inherited tools is reused for every community query in the loop
		// below.
		Session session = getSession();
		Query query = null;
		List<Object[]> objs = null;
		// A null filter becomes an empty Statistical so getStatTree always receives an object.
		if (stat == null) {
			stat = new Statistical();
		}
		List<DistrictInfo> disList = getStatTree(stat);
		// One positional parameter, the community id; only rows with AREA_LEVEL 4 are summed, and
		// the grouping yields one pair of table name and summed quantity per table.
		String sql = "select tblname,sum(QUANTITY) from TEMP_PART_COUNT_STATISTICS  WHERE AREA_ID = ? AND AREA_LEVEL = 4 group by tblname";
		DistrictInfo dis = null;
		StreetInfo str = null;
		CommunityInfo com = null;
		// A null or empty tree is returned as is; both exits return the same list, which the loops
		// have filled in place.
		if(disList != null && disList.size() >0){
			for(int z=0;z<disList.size();z++){
				dis = disList.get(z);
				// Null districts, streets or communities and empty child lists are skipped, so a
				// partial tree is still walked without failing.
				if(dis != null && dis.getStreet() != null && dis.getStreet().size() >0){
					for(int j=0;j<dis.getStreet().size();j++){
						str = dis.getStreet().get(j);
						if(str != null && str.getCommunity() != null && str.getCommunity().size() >0 ){
							 for(int i=0;i<str.getCommunity().size();i++){
								  com = str.getCommunity().get(i);
								  // A new query is built and run for each community, so the cost
								  // is one database round trip per community in the tree.
								  query = session.createSQLQuery(sql);
									query.setParameter(0, com.getId());
									objs = query.list();
									if (objs != null && objs.size() > 0) {
										for (Object[] o : objs) {
											// Each row is tested against every name below, and an
											// equal name sets one field. The SUM comes back as
											// BigDecimal, which is cast and truncated by intValue,
											// so 12 becomes 12 and 12.7 becomes 12; a null sum is
											// stored as 0. A table name that matches no branch
											// leaves the community's fields untouched.
											if (o[0] != null && ((String) o[0]).equals("GZ_0101_上水井盖")) {
												com.setCover_num_1((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0102_污水井盖")) {
												com.setCover_num_2((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0103_雨水井盖")) {
												com.setCover_num_3((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0104_雨水箅子")) {
												com.setCover_num_4((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0105_电力井盖")) {
												com.setCover_num_5((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0106_路灯井盖")) {
												com.setCover_num_6((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0107_通讯井盖")) {
												com.setCover_num_7((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0108_电视井盖")) {
												com.setCover_num_8((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0109_网络井盖")) {
												com.setCover_num_9((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											
											// The field numbering does not follow the table code:
											// 0111 goes to field 11, 0128 to 14, 0130 to 16, the
											// 21xx cover names to 18 to 20 and 0114 to 21.
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0111_燃气井盖")) {
												com.setCover_num_11((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0112_公安井盖")) {
												com.setCover_num_12((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0128_公交井盖")) {
												com.setCover_num_14((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0130_特殊井盖")) {
												com.setCover_num_16((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_2101_国防井盖")) {
												com.setCover_num_18((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_2102_园林井盖")) {
												com.setCover_num_19((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_2103_化粪池井盖")) {
												com.setCover_num_20((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0114_无主井盖")) {
												com.setCover_num_21((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											// Gas fields 2, 5 and 6 are filled here from these
											// three names, while getCoverCompNum fills its gas
											// fields from the GZ_2127 to GZ_2132 names.
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_2105_燃气服务站点及抢险队")) {
												com.setGas_num_2((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_2104_燃气站点")) {
												com.setGas_num_5((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
											if (o[0] != null
													&& ((String) o[0]).equals("GZ_0135_燃气调压站")) {
												com.setGas_num_6((o[1] == null ? 0: ((BigDecimal)o[1]).intValue()));
											}
										}
									}
							 }
						}
					}
				}
			}
		}else{
			return disList;
		}
		return disList;
	}
	

	@Override
	public List<CommunityInfo> getCoverCompNum(Statistical stat) {
		// Comma-separated table list passed to findPartStatistics. With a null stat, or a type
		// other than 1, 2 or 3, the default of 21 names is used: the 17 cover tables, three gas
		// tables and the residual-mud table.
		String tblNames = "GZ_0101_上水井盖,GZ_0102_污水井盖,GZ_0103_雨水井盖,GZ_0104_雨水箅子,GZ_0105_电力井盖,GZ_0106_路灯井盖,GZ_0107_通讯井盖,GZ_0108_电视井盖,GZ_0109_网络井盖,GZ_0111_燃气井盖,GZ_0112_公安井盖,GZ_0128_公交井盖,GZ_0130_特殊井盖,GZ_2101_国防井盖,GZ_2102_园林井盖,GZ_2103_化粪池井盖,GZ_0114_无主井盖,GZ_2105_燃气服务站点及抢险队,GZ_2104_燃气站点,GZ_0135_燃气调压站,GZ_2121_零星余泥排放点";
		// Type 1 keeps only the 17 cover tables, type 2 switches to six gas tables that are not in
		// the default list, and type 3 keeps just the mud table.
		if(stat != null && stat.getType() == 1){//井盖设施
			tblNames = "GZ_0101_上水井盖,GZ_0102_污水井盖,GZ_0103_雨水井盖,GZ_0104_雨水箅子,GZ_0105_电力井盖,GZ_0106_路灯井盖,GZ_0107_通讯井盖,GZ_0108_电视井盖,GZ_0109_网络井盖,GZ_0111_燃气井盖,GZ_0112_公安井盖,GZ_0128_公交井盖,GZ_0130_特殊井盖,GZ_2101_国防井盖,GZ_2102_园林井盖,GZ_2103_化粪池井盖,GZ_0114_无主井盖";
		}else if(stat != null && stat.getType() == 2){//燃气设施
			tblNames = "GZ_2127_液化气充装站,GZ_2128_汽车加气站,GZ_2129_天然气门站,GZ_2130_公司所在地,GZ_2131_服务网点和调度指挥中心,GZ_2132_抢险车";
		}else if(stat != null && stat.getType() == 3){//余泥设施
			tblNames = "GZ_2121_零星余泥排放点";
		}
		// Stays null unless the query returns at least one area, so callers get null, not an empty
		// list, when there is no data or an early exception.
		List<CommunityInfo> list = null;
		// Running totals across all areas, one per output field, copied into the total row at the
		// end; they are int sums, so very large counts wrap.
		int cover_num_1 = 0; //上水
		int cover_num_2 = 0; //污水
		int cover_num_3 = 0; //雨水
		int cover_num_4 = 0; //箅子
		int cover_num_5 = 0; //电力
		int cover_num_6 = 0; //路灯             
		int cover_num_7 = 0; //通讯
		int cover_num_8 = 0; //电视
		int cover_num_9 = 0; //网络 
		// No table name feeds fields 10, 13, 15 and 17, so their totals are written as 0.
		int cover_num_10 = 0;
		int cover_num_11 = 0; //燃气
		int cover_num_12 = 0; //公安
		int cover_num_13 = 0;
		int cover_num_14 = 0; //公交
		int cover_num_15 = 0;
		int cover_num_16 = 0; //特殊
		int cover_num_17 = 0;
		int cover_num_18 = 0; //国防
		int cover_num_19 = 0; //园林             
		int cover_num_20 = 0; //化粪池
		int cover_num_21 = 0; //无主井盖
		
		int gas_num_1 = 0; //液化气充装站 GZ_2127_
		int gas_num_2 = 0; //汽车加气站 GZ_2128_
		int gas_num_3 = 0; //天然气门站 GZ_2129_
		int gas_num_4 = 0; //公司所在地 GZ_2130_
		int gas_num_5 = 0; //服务网点和调度指挥中心 GZ_2131_
		int gas_num_6 = 0; //抢险车 GZ_2132_
		
		int yn_num_1 = 0;//零星余泥 GZ_2121_零星余泥排放点

		CommunityInfo com = null;
		// Level and parent id decide which areas findPartStatistics groups the counts by.
		int arealevel = 0;//区域级别
		String parentAreaid = null;//上级区域id
		try {
			// A district with a valid id and no street gives level 3 under that district. A street
			// with a valid id gives level 4 under that street. A district with a street whose id
			// is invalid, or a district with an invalid id and no usable street, leaves level 0
			// and parent null. No district at all gives level 2 with a null parent, whatever the
			// street holds.
			if(stat != null && stat.getDistrict() != null){
				if(!StringUtils.isInvalid(stat.getDistrict().getId()) && stat.getStreet() == null){
					parentAreaid = stat.getDistrict().getId();
					arealevel = 3;
				}else if (stat.getStreet() != null && !StringUtils.isInvalid(stat.getStreet().getId())){
					parentAreaid = stat.getStreet().getId();
					arealevel = 4;
				}
			}else{
				arealevel = 2;
			}
			// Each returned entry is one area with its per-table detail counts.
			List<PartStatisticsInfo> partList = partQueryService.findPartStatistics(tblNames,arealevel,parentAreaid);
			if(partList != null && partList.size() >0){
				list = new ArrayList<CommunityInfo>();
				for(PartStatisticsInfo p:partList){
					// A fresh row per area carrying its name and id; fields with no matching
					// detail are not set here.
					com = new CommunityInfo();
					com.setName(p.getAreaName());
					com.setId(p.getAreaId());
					if(p.getStatisticsInfo() != null && p.getStatisticsInfo().size()>0){
						for(PartStatisticsDetailInfo par:p.getStatisticsInfo()){
							// An exact name match picks one field; the row gets the area's count
							// while the accumulator adds it. If an area lists the same name twice,
							// the row holds the last count but the total includes both. Names
							// outside this chain set nothing.
							if(par.getObjname() != null && par.getObjname().equals("GZ_0101_上水井盖")){
								com.setCover_num_1(par.getObjnum());
								cover_num_1 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0102_污水井盖")){
								com.setCover_num_2(par.getObjnum());
								cover_num_2 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0103_雨水井盖")){
								com.setCover_num_3(par.getObjnum());
								cover_num_3 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0104_雨水箅子")){
								com.setCover_num_4(par.getObjnum());
								cover_num_4 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0105_电力井盖")){
								com.setCover_num_5(par.getObjnum());
								cover_num_5 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0106_路灯井盖")){
								com.setCover_num_6(par.getObjnum());
								cover_num_6 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0107_通讯井盖")){
								com.setCover_num_7(par.getObjnum());
								cover_num_7 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0108_电视井盖")){
								com.setCover_num_8(par.getObjnum());
								cover_num_8 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0109_网络井盖")){
								com.setCover_num_9(par.getObjnum());
								cover_num_9 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0111_燃气井盖")){
								com.setCover_num_11(par.getObjnum());
								cover_num_11 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0112_公安井盖")){
								com.setCover_num_12(par.getObjnum());
								cover_num_12 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0128_公交井盖")){
								com.setCover_num_14(par.getObjnum());
								cover_num_14 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0130_特殊井盖")){
								com.setCover_num_16(par.getObjnum());
								cover_num_16 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_2101_国防井盖")){
								com.setCover_num_18(par.getObjnum());
								cover_num_18 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_2102_园林井盖")){
								com.setCover_num_19(par.getObjnum());
								cover_num_19 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_2103_化粪池井盖")){
								com.setCover_num_20(par.getObjnum());
								cover_num_20 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_0114_无主井盖")){
								com.setCover_num_21(par.getObjnum());
								cover_num_21 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_2127_液化气充装站")){
								com.setGas_num_1(par.getObjnum());
								gas_num_1 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_2128_汽车加气站")){
								com.setGas_num_2(par.getObjnum());
								gas_num_2 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_2129_天然气门站")){
								com.setGas_num_3(par.getObjnum());
								gas_num_3 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_2130_公司所在地")){
								com.setGas_num_4(par.getObjnum());
								gas_num_4 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_2131_服务网点和调度指挥中心")){
								com.setGas_num_5(par.getObjnum());
								gas_num_5 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_2132_抢险车")){
								com.setGas_num_6(par.getObjnum());
								gas_num_6 +=par.getObjnum();
							}else if(par.getObjname() != null && par.getObjname().equals("GZ_2121_零星余泥排放点")){
								com.setYn_num_1(par.getObjnum());
								yn_num_1 +=par.getObjnum();
							}
						}
					}
					// The row is added even when it had no details, so every returned area appears
					// in the output.
					list.add(com);
				}
				// The total row comes last, named 总计 and with no id, and is only added when at
				// least one area came back, so the list holds n areas plus one. For example, two
				// areas with 3 and 5 of GZ_0101 give a total cover_num_1 of 8.
				com = new CommunityInfo();
				com.setName("总计");
				com.setCover_num_1(cover_num_1);
				com.setCover_num_2(cover_num_2);
				com.setCover_num_3(cover_num_3);
				com.setCover_num_4(cover_num_4);
				com.setCover_num_5(cover_num_5);
				com.setCover_num_6(cover_num_6);
				com.setCover_num_7(cover_num_7);
				com.setCover_num_8(cover_num_8);
				com.setCover_num_9(cover_num_9);
				com.setCover_num_10(cover_num_10);
				com.setCover_num_11(cover_num_11);
				com.setCover_num_12(cover_num_12);
				com.setCover_num_13(cover_num_13);
				com.setCover_num_14(cover_num_14);
				com.setCover_num_15(cover_num_15);
				com.setCover_num_16(cover_num_16);
				com.setCover_num_17(cover_num_17);
				com.setCover_num_18(cover_num_18);
				com.setCover_num_19(cover_num_19);
				com.setCover_num_20(cover_num_20);
				com.setCover_num_21(cover_num_21);
				com.setGas_num_1(gas_num_1);
				com.setGas_num_2(gas_num_2);
				com.setGas_num_3(gas_num_3);
				com.setGas_num_4(gas_num_4);
				com.setGas_num_5(gas_num_5);
				com.setGas_num_6(gas_num_6);
				com.setYn_num_1(yn_num_1);
				list.add(com);
			}
		} catch (Exception e) {
			// Any failure is printed and swallowed, and the method then returns what list holds:
			// null if it failed before the first area, or the areas built so far without the total
			// row.
			e.printStackTrace();
		}
		return list;
	}

}
