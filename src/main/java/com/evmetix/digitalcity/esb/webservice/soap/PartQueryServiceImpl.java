/*
 * Computes part counts per administrative area from TEMP_PART_COUNT_STATISTICS. findPartStatistics
 * splits the table-name list, then picks the area table by level: city, district, street or
 * community. For each area it sums QUANTITY per name, yielding one PartStatisticsInfo per area
 * with one detail entry per name in input order. Queries go through findBySQLAll and
 * findBySQLUnique inherited from KDUMCommonServiceImpl. A blank name list or a level outside 1 to
 * 4 returns null, while finding no areas returns an empty list.
 */
package com.evmetix.digitalcity.esb.webservice.soap;

import com.evmetix.digitalcity.esb.common.part.PartStatisticsDetailInfo;
import com.evmetix.digitalcity.esb.common.part.PartStatisticsInfo;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;

@Controller("partQueryService")
public class PartQueryServiceImpl extends KDUMCommonServiceImpl implements IPartQueryService
{

	@SuppressWarnings("unchecked")
	@Override
	public List<PartStatisticsInfo> findPartStatistics(String tblNames, int areaLevel, String parentAreaid)
	{
		// A blank list returns null, not the empty list that the other early exits return.
		if (StringUtils.isInvalid(tblNames))
		{
			return null;
		}
		List<PartStatisticsInfo> result = null;

		// The names are split on commas without trimming, so "a, b" searches for the names "a" and
		// " b". A repeated name produces a repeated detail entry.
		String[] tblNamesArr = tblNames.split(",");
		PartStatisticsInfo statisticsInfo = null;
		PartStatisticsDetailInfo info = null;
		List<PartStatisticsDetailInfo> infoList = null;
		result = new ArrayList<PartStatisticsInfo>();

		List<Object[]> areaObjs = null;
		Object objs = null;

		// At level 1, parentAreaid is ignored and active cities are read with status 10 passed as
		// a bound parameter.
		if (areaLevel == 1) // 市
		{
			// The arguments are columns, table, where clause, order clause (empty here) and bind
			// values.
			areaObjs = this.findBySQLAll(" id,name", " geo_t_city", "  where db_status = ?", "",
					new Object[] { Integer.valueOf(10) });
			if (areaObjs == null || areaObjs.size() <= 0)
			{
				return result;
			}

			// 只统计第一个市
			Object[] areaObj = areaObjs.get(0);
			// 遍历统计各个部件
			statisticsInfo = new PartStatisticsInfo();
			// Index 0 is id and index 1 is name, following the " id,name" column order.
			statisticsInfo.setAreaId(areaObj[0].toString());
			statisticsInfo.setAreaLevel(areaLevel);
			statisticsInfo.setAreaName(areaObj[1].toString());

			infoList = new ArrayList<PartStatisticsDetailInfo>();

			for (String tblname : tblNamesArr)
			{
				// The city total sums every AREA_LEVEL = 2 row for the name regardless of AREA_ID,
				// so it equals the sum over all districts. For example, district rows of 5 and 7
				// give 12.
				objs = this.findBySQLUnique(" SUM(QUANTITY)", " TEMP_PART_COUNT_STATISTICS", " WHERE TBLNAME = ? AND AREA_LEVEL = 2", new Object[]
				{ tblname});
				info = new PartStatisticsDetailInfo();
				info.setObjname(tblname);

				if (objs != null)
				{
					// The sum is converted through its text form, so it must print as a whole
					// number such as 12 to parse.
					info.setObjnum(Integer.parseInt(objs.toString()));
				}
				else
				{
					// SQL SUM over no rows yields NULL, which is recorded as 0 so that every
					// requested name still gets an entry.
					info.setObjnum(0);
				}

				infoList.add(info);
			}
			statisticsInfo.setStatisticsInfo(infoList);
			result.add(statisticsInfo);
		}
		else if (areaLevel == 2) // 区
		{
			// 遍历区
			if (StringUtils.isInvalid(parentAreaid))
			{
				areaObjs = this.findBySQLAll(" id,name", " geo_t_district", "  where db_status = 10", " order by CODE asc",
						null);
			}
			else
			{
				// With a parent id, only districts whose city_id matches are returned.
				areaObjs = this.findBySQLAll(" id,name", " geo_t_district", "  where city_id = ? and db_status = 10",
						" order by CODE asc", new Object[]
						{ parentAreaid });
			}

			if (areaObjs == null || areaObjs.size() <= 0)
			{
				return result;
			}

			// 遍历统计各个部件
			for (Object[] district : areaObjs)
			{
				statisticsInfo = new PartStatisticsInfo();
				statisticsInfo.setAreaId(district[0].toString());
				statisticsInfo.setAreaLevel(areaLevel);
				statisticsInfo.setAreaName(district[1].toString());

				infoList = new ArrayList<PartStatisticsDetailInfo>();

				for (String tblname : tblNamesArr)
				{
					// Each district's count is restricted to its own AREA_ID at level 2, unlike
					// the level-1 city total.
					objs = this.findBySQLUnique(" SUM(QUANTITY)", " TEMP_PART_COUNT_STATISTICS", " WHERE TBLNAME = ? AND AREA_ID = ? AND AREA_LEVEL = 2",
							new Object[]
							{ tblname, statisticsInfo.getAreaId() });
					info = new PartStatisticsDetailInfo();
					info.setObjname(tblname);

					if (objs != null)
					{
						info.setObjnum(Integer.parseInt(objs.toString()));
					}
					else
					{
						info.setObjnum(0);
					}

					infoList.add(info);
				}
				statisticsInfo.setStatisticsInfo(infoList);
				result.add(statisticsInfo);
			}
		}
		else if (areaLevel == 3) // 街道
		{
			// 遍历街道
			if (StringUtils.isInvalid(parentAreaid))
			{
				// At level 3, the parent id filters streets by district_id. Without one, all
				// active streets are used.
				areaObjs = this.findBySQLAll(" id,name", " geo_t_street", "  where db_status = 10", " order by CODE asc", null);
			}
			else
			{
				areaObjs = this.findBySQLAll(" id,name", " geo_t_street", "  where district_id = ? and db_status = 10",
						" order by CODE asc", new Object[]
						{ parentAreaid });
			}

			if (areaObjs == null || areaObjs.size() <= 0)
			{
				return result;
			}
			// 遍历统计各个部件
			for (Object[] street : areaObjs)
			{
				statisticsInfo = new PartStatisticsInfo();
				statisticsInfo.setAreaId(street[0].toString());
				statisticsInfo.setAreaLevel(areaLevel);
				statisticsInfo.setAreaName(street[1].toString());

				infoList = new ArrayList<PartStatisticsDetailInfo>();

				for (String tblname : tblNamesArr)
				{
					// Street counts use AREA_LEVEL = 3 rows matched by the street's id.
					objs = this.findBySQLUnique(" SUM(QUANTITY)", " TEMP_PART_COUNT_STATISTICS", " WHERE TBLNAME = ? AND AREA_ID = ? AND AREA_LEVEL = 3",
							new Object[]
							{ tblname, statisticsInfo.getAreaId() });
					info = new PartStatisticsDetailInfo();
					info.setObjname(tblname);

					if (objs != null)
					{
						info.setObjnum(Integer.parseInt(objs.toString()));
					}
					else
					{
						info.setObjnum(0);
					}

					infoList.add(info);
				}
				statisticsInfo.setStatisticsInfo(infoList);
				result.add(statisticsInfo);
			}
		}
		else if (areaLevel == 4) // 社区
		{
			// 遍历社区
			if (StringUtils.isInvalid(parentAreaid))
			{
				// At level 4, the parent id filters communities by street_id. Without one, all
				// active communities are used.
				areaObjs = this
						.findBySQLAll(" id,name", " geo_t_community", "  where db_status = 10", " order by CODE asc", null);
			}
			else
			{
				areaObjs = this.findBySQLAll(" id,name", " geo_t_community", "  where street_id = ? and db_status = 10",
						" order by CODE asc", new Object[]
						{ parentAreaid });
			}

			if (areaObjs == null || areaObjs.size() <= 0)
			{
				return result;
			}

			// 遍历统计各个部件
			for (Object[] community : areaObjs)
			{
				statisticsInfo = new PartStatisticsInfo();
				statisticsInfo.setAreaId(community[0].toString());
				statisticsInfo.setAreaLevel(areaLevel);
				statisticsInfo.setAreaName(community[1].toString());

				infoList = new ArrayList<PartStatisticsDetailInfo>();

				for (String tblname : tblNamesArr)
				{
					// Community counts use AREA_LEVEL = 4 rows matched by the community's id.
					objs = this.findBySQLUnique(" SUM(QUANTITY)", " TEMP_PART_COUNT_STATISTICS", " WHERE TBLNAME = ? AND AREA_ID = ? AND AREA_LEVEL = 4",
							new Object[]
							{ tblname, statisticsInfo.getAreaId() });
					info = new PartStatisticsDetailInfo();
					info.setObjname(tblname);

					if (objs != null)
					{
						info.setObjnum(Integer.parseInt(objs.toString()));
					}
					else
					{
						info.setObjnum(0);
					}

					infoList.add(info);
				}
				statisticsInfo.setStatisticsInfo(infoList);
				result.add(statisticsInfo);
			}
		}
		else
		{
			// Any level other than 1 to 4, for example 0 or 5, returns null.
			return null;
		}
		// The result holds one entry per area found, in the order of the area query. Level 1 is
		// the exception and holds only its first city.
		return result;
	}
}
