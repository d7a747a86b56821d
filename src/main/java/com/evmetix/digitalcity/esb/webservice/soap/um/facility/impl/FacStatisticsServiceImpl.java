/*
 * Reports sanitation facility counts and cell-grid area totals per area, where level 1 means all
 * districts, 2 the streets of a district, 3 the communities of a street and 4 one community.
 * getFacilityOnPage lists the child areas of a level and passes each to getListFacManage, which
 * writes that area's per-type counts into a FacManage and then calls getFacCountNum to add
 * citywide per-type totals to the same object. findDeptAppraisalForPublic sums grid area per child
 * area and uses getGridCountNum to attach the scope total. getCoverStat builds a district, street,
 * community tree with nested HQL queries on one session; the other reads run native SQL through
 * the inherited selectInfo.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility.impl;

import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.cover.entity.Statistical;
import com.evmetix.digitalcity.esb.webservice.soap.um.facility.IFacStatisticsService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.CommunityInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.StreetInfo;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.sanitationfacility.FacManage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method runs in a read-only transaction; native SQL goes through the inherited selectInfo,
 * and getCoverStat takes its Hibernate session from the inherited getSession.
 */
@Transactional(readOnly = true)
@Controller("FacStatisticsServiceImpl")
public  class FacStatisticsServiceImpl extends FacCommonServiceImpl implements IFacStatisticsService {
    /**
     * Returns one FacManage per child area of the chosen level, each filled by getListFacManage.
     * Level 2 lists the streets of unit's district, 3 the communities of unit's street, 4 only
     * unit's own community, and 1, any other level or a null unit lists all districts. For levels
     * 2 to 4, unit must carry that district, street or community, or the id lookup throws. Any
     * failure, including the checked exception from getListFacManage, is rethrown as a
     * RuntimeException.
     */
    @Override
    public List<FacManage> getFacilityOnPage(FacManage unit, String parentId,int level) {
        String judge = "";
        List<FacManage> list = null;
        String tableName = "";
        // Only id and name are read; the row loop relies on them being at index 0 and 1.
        String where = " id,name ";
        List<Object> params = new ArrayList<Object>();
        if (unit != null) {
            if (level == 2) {
                // tableName carries the WHERE clause too, so its single placeholder lines up with
                // the one parameter added next.
                tableName = " GEO_T_STREET WHERE DISTRICT_ID = ? ";
                params.add(unit.getDistrict().getId());
                judge = "district";
            } else if (level == 3) {
                tableName = " GEO_T_COMMUNITY WHERE STREET_ID = ? ";
                params.add(unit.getStreet().getId());
                judge = "street";
            } else if(level==4){
                // Selects only unit's own community, so the result has at most one entry.
                tableName = " GEO_T_COMMUNITY WHERE ID = ?";
                params.add(unit.getCommunity().getId());
                judge = "community";
            }else if(level==1){
                tableName = " GEO_T_DISTRICT ";
                judge = "all";
            }else{
                tableName = " GEO_T_DISTRICT ";
                judge = "all";
            }
        }else{
            tableName = " GEO_T_DISTRICT ";
            judge = "all";
            // Forcing level 1 makes getListFacManage join facilities by district, matching the
            // district rows queried here.
            level = 1;
        }
        
        try {
            List<Object[]> objList = new ArrayList<Object[]>();
            list = new ArrayList<FacManage>();
            // For level 2 this gives "select id,name from GEO_T_STREET WHERE DISTRICT_ID = ? "
            // with the district id bound; in the district cases params is empty.
            objList = super.selectInfo("select" + where + "from" + tableName,params.toArray());
            // No child areas gives an empty list, not null.
            if(objList==null||objList.size()==0){
                return list;
            }
            District district = null;
            Street street = null;
            Community community = null;
            FacManage facMan = null;
            for (Object[] o : objList) {
                // judge decides which area entity the row becomes; level is passed on so the count
                // query joins facilities on the matching area column.
                if(judge.equals("district")){
                    street = new Street();
                    facMan = new FacManage();    
                    street.setId(o[0] == null ? null : (String) o[0]);
                    street.setName(o[1] == null ? null : (String) o[1]);
                    facMan.setStreet(street);
                    // getListFacManage fills and returns this same object, or null when its area
                    // query yields null or the citywide query finds no rows, so the list can hold
                    // null entries.
                    facMan = getListFacManage(facMan,street.getId(),level);
                }else if(judge.equals("street")){
                    community = new Community();
                    facMan = new FacManage();
                    community.setId(o[0] == null ? null : (String) o[0]);
                    community.setName(o[1] == null ? null : (String) o[1]);
                    facMan.setCommunity(community);
                    facMan = getListFacManage(facMan,community.getId(),level);
                }else if(judge.equals("community")){
                    // Level 4 rows are communities as well; getListFacManage handles types 3 and 4
                    // alike.
                    community = new Community();
                    facMan = new FacManage();
                    community.setId(o[0] == null ? null : (String) o[0]);
                    community.setName(o[1] == null ? null : (String) o[1]);
                    facMan.setCommunity(community);
                    facMan = getListFacManage(facMan,community.getId(),level);
                }else{
                    district = new District();
                    facMan = new FacManage();    
                    district.setId(o[0] == null ? null : (String) o[0]);
                    district.setName(o[1] == null ? null : (String) o[1]);
                    facMan.setDistrict(district);
                    facMan = getListFacManage(facMan,district.getId(),level);
                }
                list.add(facMan);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return list;
    }
    /**
     * Fills the per-type facility counts of the given area into {@code fac},
     * then the overall per-type totals.
     */
    private FacManage getListFacManage(FacManage fac,String id,int type) throws Exception {
        // For type 2 and id S1 the statement reads SELECT COUNT(P.ID),P.FAC_TYPE,(count of all
        // facilities of street S1) FROM Fac_t_manage P,GEO_T_STREET U WHERE P.FAC_STREET_ID=U.ID
        // AND U.ID ='S1'group by P.FAC_TYPE, giving one row per facility type present in that
        // area. Type 1 and any unknown type join districts, 3 and 4 communities.
        StringBuffer where = new StringBuffer(" FROM Fac_t_manage P");
        StringBuffer column = new StringBuffer(" SELECT COUNT(P.ID),P.FAC_TYPE");
            if(type==1){
                // The scalar subquery repeats the area's total facility count on every row,
                // whatever its type.
                column.append(",(select count(e.id) from Fac_t_manage e,GEO_T_DISTRICT U where e.FAC_DISTRICT_ID=U.ID  and  U.ID = '"+id+"' group by U.ID ) ");
                where.append(",GEO_T_DISTRICT U WHERE  P.FAC_DISTRICT_ID=U.ID AND U.ID = '"+id+"'");
            }else if (type == 2) {
                column.append(",(select count(e.id) from Fac_t_manage e,GEO_T_STREET U where e.FAC_STREET_ID=U.ID  and  U.ID = '"+id+"' group by U.ID ) ");
                where.append(",GEO_T_STREET U WHERE  P.FAC_STREET_ID=U.ID AND U.ID ='" + id + "'");
            } else if (type == 3) {
                column.append(",(select count(e.id) from Fac_t_manage e,GEO_T_COMMUNITY U where e.FAC_COMMUNITY_ID=U.ID  and  U.ID = '"+id+"' group by U.ID ) ");
                where.append(",GEO_T_COMMUNITY U WHERE  P.FAC_COMMUNITY_ID=U.ID AND U.ID = '" +id + "'");                
            }else if(type==4){
                column.append(",(select count(e.id) from Fac_t_manage e,GEO_T_COMMUNITY U where e.FAC_COMMUNITY_ID=U.ID  and  U.ID = '"+id+"' group by U.ID ) ");
                where.append(",GEO_T_COMMUNITY U WHERE  P.FAC_COMMUNITY_ID=U.ID AND U.ID = '" +id + "'");   
            }else{
                column.append(",(select count(e.id) from Fac_t_manage e,GEO_T_DISTRICT U where e.FAC_DISTRICT_ID=U.ID  and  U.ID = '"+id+"' group by U.ID ) ");
                where.append(",GEO_T_DISTRICT U WHERE  P.FAC_DISTRICT_ID=U.ID AND U.ID = '"+id+"'");
            }
            where.append("group by P.FAC_TYPE");
        String sql = column.toString() + where.toString();

        try {
            // The id is written into the SQL text as a quoted literal, so no parameters are bound.
            List<Object[]> objList = super.selectInfo(sql, null);  
            // An empty list skips the loop but still goes on to the citywide totals, leaving every
            // area count unset.
            if(objList==null){               
                return null;
            }
            String facType = null;
            // Rows (3,"1",5) and (2,"2",5) set cesuoCount to 3 and huanweiCount to 2, leave the
            // other per-type counts untouched, and set dis_fac_count to 5.
            for (Object[] objData : objList) {
                // Types are compared as strings, so a FAC_TYPE outside "1" to "11" only updates
                // dis_fac_count.
                facType = objData[1] == null?null:objData[1].toString();
                if ("1".equals(facType)) {                    
                    fac.setCesuoCount(objData[0] == null ? null : Integer.parseInt(objData[0].toString()));
                } else if ("2".equals(facType)) {                    
                    fac.setHuanweiCount(objData[0] == null ? null : Integer.parseInt(objData[0].toString()));
                }else if ("3".equals(facType)) {                   
                    fac.setLajiCount(objData[0] == null ? null : Integer.parseInt(objData[0].toString()));
                }else if ("4".equals(facType)) {                   
                    fac.setLajizhuangyunCount(objData[0] == null ? null : Integer.parseInt(objData[0].toString()));
                }else if ("5".equals(facType)) {                    
                    fac.setGuopiCount(objData[0] == null ? null : Integer.parseInt(objData[0].toString()));
                } else if ("6".equals(facType)) {                    
                    fac.setShaishuiCount(objData[0] == null ? null : Integer.parseInt(objData[0].toString()));
                }else if ("7".equals(facType)) {                   
                    fac.setSiChuCount(objData[0] == null ? null : Integer.parseInt(objData[0].toString()));
                }else if ("8".equals(facType)) {                   
                    fac.setYuniCount(objData[0] == null ? null : Integer.parseInt(objData[0].toString()));
                }else if ("9".equals(facType)) {                   
                    fac.setSteet_fac_count(objData[0] == null ? null : Integer.parseInt(objData[0].toString()));
                }else if ("10".equals(facType)) {                   
                    fac.setCommy_fac_count(objData[0] == null ? null : Integer.parseInt(objData[0].toString()));
                }else if ("11".equals(facType)) {                   
                    fac.setCszspCount(objData[0] == null ? null : Integer.parseInt(objData[0].toString()));
                }   
                // Every row carries the same subquery value, so repeated writes leave the area
                // total unchanged.
                fac.setDis_fac_count(objData[2] == null ? null : Integer.parseInt(objData[2].toString()));
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // Rethrown wrapped. getFacilityOnPage passes it on to its caller unchecked.
            throw new Exception(e.getMessage(), e);
        }        
        // The citywide totals go into the same object; if that query finds no facility rows, null
        // is returned instead of fac.
        return getFacCountNum(fac);
    }    

    
    /**
     * Writes the citywide count of each facility type into the per-type Num fields of fac and the
     * overall count into facNum, then returns the same object. The table is grouped by type once,
     * with a scalar subquery repeating the full row count on each row. Rows (4,"1",10) and
     * (6,"3",10) give cesuoNum 4, lajiNum 6 and facNum 10. With no rows at all it returns null and
     * leaves fac unchanged.
     */
    public FacManage getFacCountNum(FacManage fac) {
        String sql = "select count(id),fac_type,(select count(id) from Fac_t_manage  ) from Fac_t_manage group by  fac_type";
        List<Object[]> objects = super.selectInfo(sql, null);
        if (objects == null || objects.size() == 0) {
            return null;
        }
        String facType = null;
        for (Object[] obj : objects) {
            facType = obj[1] == null ? null : obj[1].toString();
            // A row matches at most one type test, so these separate ifs act like an else-if
            // chain.
            if ("1".equals(facType)) {              
                fac.setCesuoNum(obj[0] == null ? null : Integer.parseInt(obj[0].toString()));
            }
            if ("2".equals(facType)) {                
                fac.setHuanweiNum(obj[0] == null ? null : Integer.parseInt(obj[0].toString()));
            }
            if ("3".equals(facType)) {                
                fac.setLajiNum(obj[0] == null ? null : Integer.parseInt(obj[0].toString()));
            }
            if ("4".equals(facType)) {                
                fac.setLajizhuangyunNum(obj[0] == null ? null : Integer.parseInt(obj[0].toString()));
            }
            if ("5".equals(facType)) {
               
                fac.setGuopiNum(obj[0] == null ? null : Integer.parseInt(obj[0].toString()));
            }
            if ("6".equals(facType)) {               
                fac.setShaishuiNum(obj[0] == null ? null : Integer.parseInt(obj[0].toString()));
            }
            if ("7".equals(facType)) {              
                fac.setSiChuNum(obj[0] == null ? null : Integer.parseInt(obj[0].toString()));
            }
            if ("8".equals(facType)) {              
                fac.setYuniNum(obj[0] == null ? null : Integer.parseInt(obj[0].toString()));
            }
            if ("9".equals(facType)) {              
                fac.setSteet_fac_Num(obj[0] == null ? null : Integer.parseInt(obj[0].toString()));
            }
            if ("10".equals(facType)) {              
                fac.setCommy_fac_Num(obj[0] == null ? null : Integer.parseInt(obj[0].toString()));
            }
            if ("11".equals(facType)) {              
                fac.setCszspNum(obj[0] == null ? null : Integer.parseInt(obj[0].toString()));
            }
            // Rewritten on each row with the same overall total.
            fac.setFacNum(obj[2] == null?null:Integer.parseInt(obj[2].toString()));
        }
        return fac;
    }


    @Override
    public List<FacManage> findAreaAppraisalForPublic(String startDate, String endDate, String parentId, int level) {
        return null;
    }

    @Override
    public List<FacManage> findDeptAppraisal(Date startDate, Date endDate) {
        return null;
    }

    @Override
    public List<FacManage> findFacManage(Date startDate, Date endDate, String parentId, int level) {
        return null;
    }

    /**
     * Builds a district, street, community tree with nested HQL queries on one session: districts
     * first, then the streets of each district, then the communities of each street. The district,
     * street and community of stat each narrow their own level by exact id and by code substring,
     * when isInvalid does not reject the value. Lower filters never drop parents: with street id
     * S1, every district is returned, but only the one holding S1 gets a one-element street list.
     * No matching district, or any exception, gives null.
     */
    public List<DistrictInfo> getCoverStat(Statistical stat) {
        // Replaced for each street and community query.
        List<Object> params = new ArrayList<Object>();
        Session session =getSession();
        Query query = null;
        List<DistrictInfo> disList  = null;
        DistrictInfo dis = null;
        StringBuffer disSql = new StringBuffer("select id,name from District where 1=1");
        List<StreetInfo> strList = null;
        StreetInfo str = null;
        List<CommunityInfo> comList = null;
        CommunityInfo com = null;
        try {
            // A null stat is replaced so the getters below can be called; the filters then depend
            // only on what a new Statistical holds.
            if (stat == null) {
                stat = new Statistical();
            }
            if (stat.getDistrict()!=null&&!StringUtils.isInvalid(stat.getDistrict().getId())) {
                disSql.append(" and id = ?");
                params.add(stat.getDistrict().getId());
            }

            if (stat.getDistrict()!=null&&!StringUtils.isInvalid(stat.getDistrict().getCode())) {
                disSql.append(" and code like ?");
                // Wrapped in % so the code matches anywhere in the column, e.g. 01 matches both
                // 0101 and 1010.
                params.add("%" + stat.getDistrict().getCode() + "%");
            }
            query = session.createQuery(disSql.toString());
            // Positions start at 0 and follow the order in which the conditions were appended.
            if (params != null && params.size() > 0) {
                for (int i = 0; i < params.size(); i++) {
                    query.setParameter(i, params.get(i));
                }
            }
            List<Object[]> dList = query.list();
            if (dList != null && dList.size() > 0) {
                // disList is created only here, so with no matching district it stays null and
                // null is returned.
                disList = new ArrayList<DistrictInfo>();
                for (Object[] d : dList) {                    
                    dis = new DistrictInfo();
                    dis.setId(d[0] == null ? null : (String) d[0]);
                    dis.setName(d[1] == null ? null : (String) d[1]);
                    // 街道
                    params = new ArrayList<Object>();                    
                    // The street query binds the district id first, then the optional street id
                    // and code in that order.
                    StringBuffer strSql = new StringBuffer(
                            "select id,name from Street  where district.id = ? ");
                    params.add(dis.getId());
                    
                    if (stat.getStreet()!=null) {
                        if (!StringUtils.isInvalid(stat.getStreet().getId())) {
                            strSql.append(" and id = ? ");
                            params.add(stat.getStreet().getId());
                        }

                        if (!StringUtils.isInvalid(stat.getStreet().getCode())) {
                            strSql.append(" and code like ? ");
                            params.add("%" + stat.getStreet().getCode() + "%");
                        }
                    }                    
                    query = session.createQuery(strSql.toString());
                    if (params != null && params.size() > 0) {
                        for (int i = 0; i < params.size(); i++) {
                            query.setParameter(i, params.get(i));
                        }
                    }
                    // A district with no matching streets skips the block below and is still
                    // added, with no street list set.
                    List<Object[]> sList = query.list();
                    // 判断条件处理
                    if (sList != null && sList.size() > 0) {
                        // A new list per district, so each district owns its own streets.
                        strList = new ArrayList<StreetInfo>();
                        for (Object[] s : sList) {
                            str = new StreetInfo();
                            str.setId(s[0] == null ? null : (String) s[0]);
                            str.setName(s[1] == null ? null : (String) s[1]);
                            // 居委会
                            params = new ArrayList<Object>();
                            StringBuffer comSql = new StringBuffer(
                                    "select id,name from Community  where street.id = ? ");
                            // The community query binds the street id first, then the optional
                            // community id and code.
                            params.add(str.getId());
                            
                            if (stat.getCommunity()!=null) {
                                if (!StringUtils.isInvalid(stat.getCommunity().getId())) {
                                    comSql.append(" and id = ? ");
                                    params.add(stat.getCommunity().getId());
                                }

                                if (!StringUtils.isInvalid(stat.getCommunity().getCode())) {
                                    comSql.append(" and code like ? ");
                                    params.add("%" + stat.getCommunity().getCode() + "%");
                                }
                            }                            
                            query = session.createQuery(comSql.toString());
                            if (params != null && params.size() > 0) {
                                for (int i = 0; i < params.size(); i++) {
                                    query.setParameter(i, params.get(i));
                                }
                            }
                            List<Object[]> cList = query.list();

                            // A street with no matching communities is still added, without a
                            // community list.
                            if (cList != null && cList.size() > 0) {
                                comList = new ArrayList<CommunityInfo>();
                                for (Object[] c : cList) {
                                    com = new CommunityInfo();
                                    com.setId(c[0] == null ? null : (String) c[0]);
                                    com.setName(c[1] == null ? null : (String) c[1]);
                                    comList.add(com);
                                }
                                str.setCommunity(comList);
                            }
                            strList.add(str);
                        }
                        dis.setStreet(strList);
                    }
                    disList.add(dis);
                }
                return disList;
            }
        } catch (Exception e) {
            // Any failure returns null, as a failed district query does.
            e.printStackTrace();
            return null;
        }
        return disList;
    }

    /**
     * Returns one CellGrid per child area, holding that area's grid area summed and rounded to two
     * decimals, plus the total of the whole scope in fac_numareaage. Level 2 groups the grids of
     * district parentId by street name, level 3 those of street parentId by community name, level
     * 4 takes grid's own community, and level 1, any other level or a null grid groups all grids
     * by district name with nothing bound. The group name always goes into the result's community
     * name, whatever the level.
     */
    @Override
    public List<CellGrid> findDeptAppraisalForPublic(CellGrid grid, String parentId, int level) {
        List<CellGrid> list = null;
        StringBuffer where = new StringBuffer(" FROM geo_t_cellgrid p LEFT JOIN GEO_T_COMMUNITY u on p.COMMUNITY_ID=u.id ");
        StringBuffer column = new StringBuffer(" SELECT ROUND(sum(p.AREAAGE),2),");
        // numsql sums the same scope without grouping; only its first, rounded column is read.
        String numsql = "";
        // bound to the single placeholder shared by both queries
        Object[] sqlParams = new Object[0];
        if (grid != null) {
            if(level==2){
                column.append("G.NAME ");
                where.append(" LEFT join GEO_T_COMMUNITY e ON e.id=p.COMMUNITY_ID LEFT JOIN GEO_T_STREET G ON e.STREET_ID = G.id where G.DISTRICT_ID = ? group by G.NAME");
                numsql = "select ROUND(sum(p.AREAAGE),2),sum(p.AREAAGE) from geo_t_cellgrid p LEFT JOIN GEO_T_COMMUNITY u on p.COMMUNITY_ID=u.id LEFT JOIN GEO_T_COMMUNITY e ON e.id=p.COMMUNITY_ID LEFT JOIN GEO_T_STREET G ON e.STREET_ID = G.id where G.DISTRICT_ID = ?";
                sqlParams = new Object[] { parentId };
            }else if(level==3){
                column.append("u.NAME ");
                where.append("  where u.STREET_ID = ? group by u.NAME");
                numsql = "select ROUND(sum(p.AREAAGE),2),sum(p.AREAAGE) from geo_t_cellgrid p LEFT JOIN GEO_T_COMMUNITY u on p.COMMUNITY_ID=u.id LEFT JOIN GEO_T_COMMUNITY e ON p.COMMUNITY_ID=e.id where e.STREET_ID = ?";
                sqlParams = new Object[] { parentId };
            }else if(level==4){
                column.append("e.NAME ");
                where.append(" LEFT join GEO_T_COMMUNITY e ON e.id=p.COMMUNITY_ID where p.COMMUNITY_ID = ? group by e.NAME");
                numsql = "select ROUND(sum(p.AREAAGE),2),sum(p.AREAAGE) from geo_t_cellgrid p LEFT JOIN GEO_T_COMMUNITY u on p.COMMUNITY_ID=u.id LEFT JOIN GEO_T_COMMUNITY e ON e.id=p.COMMUNITY_ID where p.COMMUNITY_ID = ?";
                // Level 4 reads the id from grid's community rather than from parentId, so grid
                // must carry a community.
                sqlParams = new Object[] { grid.getCommunity().getId() };
            }else if(level==1){
                // With no filter and only LEFT JOINs, grids lacking a community, street or
                // district fall into one group with a null name.
                column.append("A.NAME ");
                where.append(" LEFT JOIN GEO_T_COMMUNITY e ON e.id=p.COMMUNITY_ID LEFT JOIN GEO_T_STREET G ON e.STREET_ID = G.id LEFT JOIN GEO_T_DISTRICT A ON G.DISTRICT_ID = A.id group by A.NAME");
                numsql ="select ROUND(sum(p.AREAAGE),2),sum(p.AREAAGE) from geo_t_cellgrid p LEFT JOIN GEO_T_COMMUNITY u on p.COMMUNITY_ID=u.id LEFT JOIN GEO_T_COMMUNITY e ON e.id=p.COMMUNITY_ID LEFT JOIN GEO_T_STREET G ON e.STREET_ID = G.id LEFT JOIN GEO_T_DISTRICT A ON G.DISTRICT_ID = A.id";
            }else{
                column.append("A.NAME ");
                where.append(" LEFT JOIN GEO_T_COMMUNITY e ON e.id=p.COMMUNITY_ID LEFT JOIN GEO_T_STREET G ON e.STREET_ID = G.id LEFT JOIN GEO_T_DISTRICT A ON G.DISTRICT_ID = A.id group by A.NAME");
                numsql ="select ROUND(sum(p.AREAAGE),2),sum(p.AREAAGE) from geo_t_cellgrid p LEFT JOIN GEO_T_COMMUNITY u on p.COMMUNITY_ID=u.id LEFT JOIN GEO_T_COMMUNITY e ON e.id=p.COMMUNITY_ID LEFT JOIN GEO_T_STREET G ON e.STREET_ID = G.id LEFT JOIN GEO_T_DISTRICT A ON G.DISTRICT_ID = A.id";
            }

        } else {
            column.append("A.NAME ");
            where.append(" LEFT JOIN GEO_T_COMMUNITY e ON e.id=p.COMMUNITY_ID LEFT JOIN GEO_T_STREET G ON e.STREET_ID = G.id LEFT JOIN GEO_T_DISTRICT A ON G.DISTRICT_ID = A.id group by A.NAME");
            numsql = "select ROUND(sum(p.AREAAGE),2),sum(p.AREAAGE) from geo_t_cellgrid p LEFT JOIN GEO_T_COMMUNITY u on p.COMMUNITY_ID=u.id LEFT JOIN GEO_T_COMMUNITY e ON e.id=p.COMMUNITY_ID LEFT JOIN GEO_T_STREET G ON e.STREET_ID = G.id LEFT JOIN GEO_T_DISTRICT A ON G.DISTRICT_ID = A.id";
        }
        // For level 3 this gives SELECT ROUND(sum(p.AREAAGE),2),u.NAME FROM geo_t_cellgrid p LEFT
        // JOIN GEO_T_COMMUNITY u on p.COMMUNITY_ID=u.id where u.STREET_ID = ? group by u.NAME.
        String sql = column.toString() + where.toString();
        try {
            List<Object[]> objList = new ArrayList<Object[]>();
            list = new ArrayList<CellGrid>();
            objList = super.selectInfo(sql, sqlParams);
            // No grouped rows gives an empty list, not null.
            if (objList == null || objList.size() == 0) {
                return list;
            }
            Community community = null;
            CellGrid grids = null;
            for (Object[] o : objList) {
                grids = new CellGrid();                
                community = new Community();
                
                // The cast requires the driver to return the rounded sum as BigDecimal. Any other
                // type throws, and the failure is passed on to the caller.
                grids.setFac_areaage(StringUtils.formatNumber(SQLUtils.toDobule((BigDecimal)o[0])));                

                community.setName(o[1] == null ? null : (String) o[1]);
                grids.setCommunity(community);                
                // The total query is rerun for every row with the same parameters, so every item
                // gets the same total; if it returns no rows, null is added to the list.
                grids = getGridCountNum(grids, numsql, sqlParams);
                list.add(grids);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return list;
    }

    /**
     * For total queries without a placeholder; delegates with no parameters bound.
     */
    public CellGrid getGridCountNum(CellGrid grid, String str) {
        return getGridCountNum(grid, str, null);
    }

    /**
     * Writes the formatted rounded sum from the first column into fac_numareaage and returns the
     * same grid; with several rows the last one wins, and with none it returns null and leaves
     * grid unchanged.
     */
    private CellGrid getGridCountNum(CellGrid grid, String str, Object[] sqlParams) {
        List<Object[]> objects = super.selectInfo(str, sqlParams);
        if (objects == null || objects.size() == 0) {
            return null;
        }
        for (Object[] obj : objects) {
            grid.setFac_numareaage(StringUtils.formatNumber(SQLUtils.toDobule((BigDecimal)obj[0])));
        }
        return grid;
    }   
    /**
     * Rounds to two decimals by scaling: 3.14159 gives Math.round(314.159) = 314, then 3.14. The
     * product is a double, so 1.005 scales to 100.49999999999999 and gives 1.0. A null area throws
     * on unboxing.
     */
    public Double getAreaa(Double area){
        return  (double) Math.round(area*100)/100;
    }
    /**
     * Prints at most the first two characters after the decimal point of Double.toString(value),
     * cut off rather than rounded and with no line break: 3.14159 prints 14, 2.5 prints 5, and
     * 1.0E10 prints 0E. NaN and the infinities contain no dot and print nothing.
     */
    public  static void test(double value) {
        String str=Double.toString(value);     
        int dotIndex = str.indexOf(".");  
        if(-1 == dotIndex) {  
            return;  
        }else {  
            if(str.length() - dotIndex - 1 >= 2) {
                str=str.substring(dotIndex+1, dotIndex+3);
            }else {
                str=str.substring(dotIndex+1, str.length());
            }  
            System.out.print(str); 
        }  
    }
}
