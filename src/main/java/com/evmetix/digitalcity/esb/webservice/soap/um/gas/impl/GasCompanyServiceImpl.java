/*
 * Serves gas companies and three company subtypes through paged searches, lookups by id or name,
 * id-and-name lists, and save, update and delete calls that pass to the inherited AssServiceTools
 * helpers. The paged searches share one pattern: a where string and a parameter list grown in
 * lockstep. The first parameter is 0 for the db_status test. Text filters are wrapped in % for
 * substring matches, and numeric filters are skipped when 0. A district, street and community
 * filter is nested so each level applies only under the one above it. The native SQL lists map
 * Object[] rows by position into objects holding only id and name, and return null when nothing
 * matches. Query failures are rethrown wrapped in RuntimeException.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl.AssServiceTools;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasCompanyService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasComInfo;
import com.evmetix.kdum2.server.entities.gas.GasApplCompany;
import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.gas.GasCondCompay;
import com.evmetix.kdum2.server.entities.gas.GasLiquidCompany;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.jws.WebParam;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 安监公司管理服务接口实现
 */

@Transactional(readOnly = true)
@Controller("gasComService")
public class GasCompanyServiceImpl extends AssServiceTools implements IGasCompanyService {

    /**
     * 通过分页对象查询
     */
    public PageVO<GasCompany> getCompamyOnPage(GasComInfo gasCom,int page,int pageSize) {
        // The page object is created before the try; a failed query is passed on to the caller.
        PageVO<GasCompany> vo = new PageVO<GasCompany>(page, pageSize);
        // Unlike the subtype searches, this clause starts with " and " and is passed with a column
        // list, so findByHQLPage returns Object[] rows that are copied by hand into GasCompany
        // objects.
        List<Object> params = new ArrayList<Object>();
        List<GasCompany> gasComList = null;
        GasCompany gasComInfo = null;
        StringBuffer where = new StringBuffer(" and db_status >= ?");
        // The column order fixes the row indexes used below: 0 id through 7 comStatus.
        String columns = "id,comName,comCode,comType,regeditCode,comAddress,create_time,comStatus";
        // This 0 binds the db_status placeholder that opens the where clause, so it must stay
        // first.
        params.add(0);
        try {
            if (gasCom!=null) {
                if (!StringUtils.isInvalid(gasCom.getComCode())) {
                    where.append(" and comCode like ?");
                    params.add("%"+gasCom.getComCode()+"%");
                }
                if (!StringUtils.isInvalid(gasCom.getComName())) {
                    where.append(" and comName like ?");
                    params.add("%"+gasCom.getComName()+"%");
                }
                // A comType or comStatus of 0 means that filter is not applied.
                if (gasCom.getComType() != 0) {
                    where.append(" and comType = ?");
                    params.add(gasCom.getComType());
                }
                if (gasCom.getComStatus() != 0) {
                    where.append(" and comStatus = ?");
                    params.add(gasCom.getComStatus());
                }
                if (!StringUtils.isInvalid(gasCom.getRegeditCode())) {
                    where.append(" and regeditCode like ?");
                    params.add("%"+gasCom.getRegeditCode()+"%");
                }
                if (!StringUtils.isInvalid(gasCom.getComAddress())) {
                    where.append(" and comAddress like ?");
                    params.add("%"+gasCom.getComAddress()+"%");
                }
                // A street is only matched when a district is given, and a community only when a
                // street is too. Example: district "A", an invalid street and community "C" give
                // the district test alone.
                if(!StringUtils.isInvalid(gasCom.getDistrict())){
                    where.append(" and district = ?");
                    params.add(gasCom.getDistrict());
                    if(!StringUtils.isInvalid(gasCom.getStreet())){
                        where.append(" and street = ?");
                        params.add(gasCom.getStreet());
                        if(!StringUtils.isInvalid(gasCom.getCommunity())){
                            where.append(" and community = ?");
                            params.add(gasCom.getCommunity());
                        }
                    }
                }
                // The setUpTime bounds are bound as given, with no day-start or day-end
                // adjustment.
                if (gasCom.getStartDate() != null) {
                    where.append(" and setUpTime >= ?");
                    params.add(gasCom.getStartDate());
                }
                if (gasCom.getEndDate() != null) {
                    where.append(" and setUpTime <= ?");
                    params.add(gasCom.getEndDate());
                }
            }           
            List<Object[]>list = this.findByHQLPage(GasCompany.class, where.toString(), columns, params==null?null:
                params.toArray(), "order by create_time desc",vo); 
            // With no rows, setList is never called, so the page object keeps whatever list it
            // started with.
            if(list != null && list.size()>0){
                gasComList = new ArrayList<GasCompany>();
                for(Object[] o:list){
                    gasComInfo = new GasCompany();
                    gasComInfo.setId(o[0]==null?null:(String)o[0]);
                    gasComInfo.setComName(o[1]==null?null:(String)o[1]);
                    gasComInfo.setComCode(o[2]==null?null:(String)o[2]);
                    // Null numeric columns map to 0 and null text or time columns stay null.
                    gasComInfo.setComType(o[3]==null?0:(Integer)o[3]);
                    gasComInfo.setRegeditCode(o[4]==null?null:(String)o[4]);
                    gasComInfo.setComAddress(o[5]==null?null:(String)o[5]);
                    gasComInfo.setCreate_time(o[6]==null?null:(Timestamp)o[6]);
                    gasComInfo.setComStatus(o[7]==null?0:(Integer)o[7]);
                    gasComList.add(gasComInfo);
                }
                vo.setList(gasComList);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return vo;
    }

    /**
     * 通过Id查询公司 
     */
    public GasCompany getCompanyById(String id) {
        return (GasCompany) get(GasCompany.class, id);
    }

    /**
     * 同步数据方法
     */
    public boolean SynchronizationData(Object[] obj) {
        // Always returns false and ignores its argument.
        return false;
    }

    public boolean saveGasCompany(GasCompany gasCom) {
        return save(gasCom);
    }

    /**
     * 根据安监部门 检查组 查询公司
     */
    public List<GasCompany> getCompanyBySec(String id) {
        List<GasCompany> gasComList = null;
        GasCompany gasCom = null;
        // The query goes from the security-check link table to its groups, then to their
        // companies. distinct drops repeats when one company sits in several groups of the same
        // check. Because the joins are left joins, a group with no company gives a row whose id
        // and name are null, and that row still becomes a GasCompany.
        String sql = "select distinct com.id,com.comName  from  GAS_T_SECCHE_GAS_T_GROUP scom "+ 
                        " left join GAS_T_GROUP_GAS_T_COMPANY gtc on gtc.GAS_T_GROUP_ID = scom.GASGROUP_ID "+
                        "left join  GAS_T_COMPANY com on gtc.GASCOM_ID = com.id "+
                        "where scom.GAS_T_SECCHE_ID = ?";
        Session session = this.getSession();
        Query query = null;
        try {
           query = session.createSQLQuery(sql);
           // The single positional parameter is the security-check id compared to GAS_T_SECCHE_ID.
           query.setParameter(0, id);
           List<Object[]> list = query.list();
           // Returns null rather than an empty list when nothing matches.
           if(list != null && list.size()>0){
               gasComList = new ArrayList<GasCompany>();
               for(Object[] o :list){
                   gasCom = new GasCompany();
                   gasCom.setId(o[0]==null?null:(String)o[0]);
                   gasCom.setComName(o[1]==null?null:(String)o[1]);
                   gasComList.add(gasCom);
               }
               return gasComList;
           }
           
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return gasComList;
    }
    
    /**
     * 查询所有燃气公司
     */
    public List<GasCompany> getCompanyList() {
        List<GasCompany> gasComList = null;
        GasCompany gasCom = null;
        // Reads every row of GAS_T_COMPANY with no db_status filter, and returns null when the
        // table is empty.
        String sql = "select com.id,com.comName  from   GAS_T_COMPANY com ";
        Session session = this.getSession();
        Query query = null;
        try {
           query = session.createSQLQuery(sql);
           List<Object[]> list = query.list();
           if(list != null && list.size()>0){
               gasComList = new ArrayList<GasCompany>();
               for(Object[] o :list){
                   gasCom = new GasCompany();
                   gasCom.setId(o[0]==null?null:(String)o[0]);
                   gasCom.setComName(o[1]==null?null:(String)o[1]);
                   gasComList.add(gasCom);
               }
               return gasComList;
           }
           
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return gasComList;
        
    }
    
    public boolean updGasCompany(GasCompany gasCom) {
        return update(gasCom);
    }

    public boolean delGasCompany(String id) {
        // A new entity holding only the id is handed to the inherited delete.
        GasCompany com1 = new GasCompany();
        com1.setId(id);
        return this.delete(com1,false);
    }
    
    /**
     * 根据公司id，安监部门id 判断是否没有整改记录
     */
    private boolean getResComStat(String cId,String sId)
    {
        // Starts as true and is set to false only when the count of GasRectify rows for this check
        // and company, with db_status of 0 or more, is above zero. If the query throws, the stack
        // trace is printed and true is returned.
        boolean fail = true;
        Session session = getSession();
        Query query =null;
        String hql = "select count(*)  from GasRectify where secChe.id = ? and gasCom.id = ? and db_status>=?"; 
        try {
            query =session.createQuery(hql);
            query.setParameter(0, sId);
            query.setParameter(1, cId);
            query.setParameter(2, 0);
           // count(*) comes back as a Number whose exact type depends on the query engine, so it
           // is read through intValue.
           Number n = (Number) query.uniqueResult();
           if(n.intValue()>0)
           {
               
               fail = false;
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fail;
    }

    /**
     * Without a column list, findByHQLPage returns GasApplCompany entities that go straight into
     * the page.
     */
    public PageVO<GasApplCompany> getGasAppCompany(GasApplCompany gasCom, int page, int pageSize) {
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer("db_status >=? ");
        params.add(0);
        PageVO<GasApplCompany> vo = new PageVO<GasApplCompany>(page, pageSize);
        try {
            if(gasCom != null){
                if (!StringUtils.isInvalid(gasCom.getComName())) {
                    where.append(" and comName like ?");
                    params.add("%"+gasCom.getComName()+"%");
                }
                if (!StringUtils.isInvalid(gasCom.getRegeditCode())) {
                    where.append(" and regeditCode like ?");
                    params.add("%"+gasCom.getRegeditCode()+"%");
                }
                if (gasCom.getComType() != 0) {
                    where.append(" and comType = ?");
                    params.add(gasCom.getComType());
                }
                if(!StringUtils.isInvalid(gasCom.getDistrict())){
                    where.append(" and district = ?");
                    params.add(gasCom.getDistrict());
                    if(!StringUtils.isInvalid(gasCom.getStreet())){
                        where.append(" and street = ?");
                        params.add(gasCom.getStreet());
                        if(!StringUtils.isInvalid(gasCom.getCommunity())){
                            where.append(" and community = ?");
                            params.add(gasCom.getCommunity());
                        }
                    }
                }
            }  
            List<GasApplCompany> list = super.findByHQLPage(GasApplCompany.class, where.toString(), params.toArray(), " order by create_time desc",
                vo);        
            vo.setList(list);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        
        return vo;
    }
    /**
     * Same filters and order as getGasAppCompany, applied to GasCondCompay.
     */
    public PageVO<GasCondCompay> getGasCondCompany(GasCondCompay gasCom, int page, int pageSize) {
        List<Object> params = new ArrayList<Object>();
        PageVO<GasCondCompay> vo = new PageVO<GasCondCompay>(page, pageSize);
        StringBuffer where = new StringBuffer("db_status >=? ");
        params.add(0);
        try {
            if(gasCom != null){
                if (!StringUtils.isInvalid(gasCom.getComName())) {
                    where.append(" and comName like ?");
                    params.add("%"+gasCom.getComName()+"%");
                }
                if (!StringUtils.isInvalid(gasCom.getRegeditCode())) {
                    where.append(" and regeditCode like ?");
                    params.add("%"+gasCom.getRegeditCode()+"%");
                }
                if (gasCom.getComType() != 0) {
                    where.append(" and comType = ?");
                    params.add(gasCom.getComType());
                }
                if(!StringUtils.isInvalid(gasCom.getDistrict())){
                    where.append(" and district = ?");
                    params.add(gasCom.getDistrict());
                    if(!StringUtils.isInvalid(gasCom.getStreet())){
                        where.append(" and street = ?");
                        params.add(gasCom.getStreet());
                        if(!StringUtils.isInvalid(gasCom.getCommunity())){
                            where.append(" and community = ?");
                            params.add(gasCom.getCommunity());
                        }
                    }
                }
            }              
            List<GasCondCompay> list = super.findByHQLPage(GasCondCompay.class, where.toString(), params.toArray(), " order by create_time desc",
                vo);        
            vo.setList(list);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return vo;
    }
    /**
     * Same filters and order as getGasAppCompany, applied to GasLiquidCompany.
     */
    public PageVO<GasLiquidCompany> getGasLiquidCompany(GasLiquidCompany gasCom, int page,
            int pageSize) {
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer("db_status >=? ");
        params.add(0);
        PageVO<GasLiquidCompany> vo = new PageVO<GasLiquidCompany>(page, pageSize);
        try {
            if(gasCom != null){
                if (!StringUtils.isInvalid(gasCom.getComName())) {
                    where.append(" and comName like ?");
                    params.add("%"+gasCom.getComName()+"%");
                }
                if (!StringUtils.isInvalid(gasCom.getRegeditCode())) {
                    where.append(" and regeditCode like ?");
                    params.add("%"+gasCom.getRegeditCode()+"%");
                }
                if (gasCom.getComType() != 0) {
                    where.append(" and comType = ?");
                    params.add(gasCom.getComType());
                }
                if(!StringUtils.isInvalid(gasCom.getDistrict())){
                    where.append(" and district = ?");
                    params.add(gasCom.getDistrict());
                    if(!StringUtils.isInvalid(gasCom.getStreet())){
                        where.append(" and street = ?");
                        params.add(gasCom.getStreet());
                        if(!StringUtils.isInvalid(gasCom.getCommunity())){
                            where.append(" and community = ?");
                            params.add(gasCom.getCommunity());
                        }
                    }
                }
            }              
            List<GasLiquidCompany> list = super.findByHQLPage(GasLiquidCompany.class, where.toString(), params.toArray(), " order by create_time desc",
                vo);        
            vo.setList(list);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return vo;
    }

    public GasApplCompany getAppCompanyById(String id) {
        return (GasApplCompany) this.get(GasApplCompany.class, id);
    }

    public GasLiquidCompany getLiquidCompanyById(String id) {
        return (GasLiquidCompany) this.get(GasLiquidCompany.class, id);
    }

    public GasCondCompay getCondCompanyById(String id) {
        return (GasCondCompay) this.get(GasCondCompay.class, id);
    }

    public boolean updCondCompany(@WebParam(name = "entity") GasCondCompay entity) {
        return this.update(entity);
    }

    public boolean delCondCompany(@WebParam(name = "entity") GasCondCompay entity) {
        // The given entity is passed whole to the inherited delete, with the same false flag that
        // the id-only deletes use.
        return this.delete(entity, false);
    }

    public boolean updLipCompany(@WebParam(name = "entity") GasLiquidCompany entity) {
        return this.update(entity);
    }

    public boolean delLipCompany(@WebParam(name = "entity") GasLiquidCompany entity) {
        return this.delete(entity, false);
    }

    public boolean updAppCompany(@WebParam(name = "entity") GasApplCompany entity) {
        return this.update(entity);
    }

    public boolean delAppCompany(@WebParam(name = "entity") GasApplCompany entity) {
        return this.delete(entity, false);
    }

    public List<GasComInfo> getAllGasCompany() {
        Session session = this.getSession();
        Query query = null;
        List<GasComInfo> comList = null;
        GasComInfo com = null;
        // Reads id, name and DTYPE for every row with no db_status filter; the raw DTYPE value is
        // copied into system_ind.
        String sql = "select id,comName,DTYPE from GAS_T_COMPANY";
        try {
            query = session.createSQLQuery(sql);
            List<Object[]> list = query.list();
            if(list != null && list.size()>0){
                comList = new ArrayList<GasComInfo>();
                for(Object[] o:list){
                    com = new GasComInfo();
                    com.setId(o[0]==null?null:(String)o[0]);
                    com.setComName(o[1]==null?null:(String)o[1]);
                    com.setSystem_ind(o[2]==null?null:(String)o[2]);
                    comList.add(com);
                }
                return comList;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return comList;
    }

    public boolean saveGasAppCompany(@WebParam(name = "gasAppCom") GasApplCompany gasAppCom) {
        return this.save(gasAppCom);
    }

    public <T extends GasCompany> T getCompanyByName(@WebParam(name = "gasCom") GasCompany gasCom) {
        String id = "";
        Session session = this.getSession();
        Query query = null;
        // Matches the exact name among rows with db_status of 0 or more. With no order by, when
        // several rows share a name, which id is first depends on the database.
        String hql = "select id from GasCompany where comName = ? and db_status >= ?";
        query = session.createQuery(hql);
        query.setParameter(0,gasCom.getComName());
        query.setParameter(1, 0);
        List<String> list = query.list();
        if(list!= null && list.size()>0){
           // If nothing matches, id keeps its initial value.
           id = list.get(0);
        } 
        // The entity is loaded through the argument's runtime class, so passing a subtype instance
        // returns that subtype. The cast to T is unchecked.
        return (T) this.get(gasCom.getClass(), id);
    }

}
