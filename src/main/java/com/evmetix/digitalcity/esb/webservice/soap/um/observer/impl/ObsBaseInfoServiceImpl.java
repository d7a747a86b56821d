/*
 * Serves observer and work-group records from the database: paged and full observer searches by
 * status category, loading and saving one observer with an optional picture, batch status changes,
 * PDA binding, and creating, editing and soft-deleting work groups with their links. Reads use the
 * inherited findBySQL helpers with positional binds, while writes mostly use the session's JDBC
 * connection with their own commit and rollback. The fields stringBuilder and params are shared
 * scratch state that condition and delPdaConObs overwrite, so the methods touching them are
 * synchronized. Black, leave, recycle and generic status changes commit one batch, then
 * delPdaConObs frees in-use devices and clears pda_id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBaseInfoService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.GeoGridVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObsWorkGroupVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverBlack;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverLeave;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverRecycle;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverCompany;
import com.evmetix.kdum2.server.entities.observer.ObserverExtend;
import com.evmetix.kdum2.server.entities.pda.Pda;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import java.sql.Blob;

import org.hibernate.Query;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean named observerBaseInfo whose methods default to a read-only transaction;
 * saveObserver and delObsWorkGroup declare Propagation.SUPPORTS instead. The JDBC write methods
 * switch auto-commit and call commit or rollback on the session's connection themselves.
 */
@Transactional(readOnly = true)
@Controller("observerBaseInfo")
public class ObsBaseInfoServiceImpl extends ObsCommonServiceImpl implements
        IObsBaseInfoService {
    /**
     * The JDBC write methods log a caught SQLException here with toString() and do not rethrow it,
     * so a caller sees the failure only as a false return.
     */
    public static final Logger logger = LoggerFactory.getLogger(ObsBaseInfoServiceImpl.class);

    /**
     * WHERE-clause text that condition() rebuilds and that its callers then extend. It is instance
     * state shared by every call, which is why each method that reads it right after condition()
     * is synchronized on this object.
     */
    private StringBuilder stringBuilder;
    /**
     * Bind values for each ? appended to stringBuilder, in the same order. delPdaConObs also
     * reuses this field for its own statements, replacing whatever condition() left there.
     */
    private List<Object> params;

    /**
     * Rebuilds the shared clause and bind list from an ObserverBean, discarding both fields'
     * previous contents. The clause always starts with "where 1 = 1" so every filter can be
     * appended as " and ...". Example: district " D1 ", name "Li" and no dbStatus give " where 1 =
     * 1  and district_id=? and REALNAME like ? and db_status >=?" with params ["D1", "%Li%", 0]. A
     * null bean yields the bare clause with no params, so even the db_status default is left out.
     */
    private void condition(ObserverBean obsBean) {
        stringBuilder = new StringBuilder(" where 1 = 1 ");
        params = new ArrayList<Object>();
        if (obsBean != null) {
            // A string filter is added only when StringUtils.isInvalid returns false for it, and
            // the bound value is trimmed, so surrounding spaces never reach the comparison.
            if (!StringUtils.isInvalid(obsBean.getDistrict())) {
                stringBuilder.append(" and district_id=?");
                params.add(obsBean.getDistrict().trim());
            }
            if (!StringUtils.isInvalid(obsBean.getStreet())) {
                stringBuilder.append(" and STREET_ID =?");
                params.add(obsBean.getStreet().trim());
            }
            if (!StringUtils.isInvalid(obsBean.getCommunity())) {
                stringBuilder.append(" and community_id=?");
                params.add(obsBean.getCommunity().trim());
            }
            if (!StringUtils.isInvalid(obsBean.getCompany())) {
                stringBuilder.append(" and COM_ID =?");
                params.add(obsBean.getCompany().trim());
            }
            // Name and ID card use LIKE with the trimmed value wrapped in %, so any row whose
            // column contains that text matches; a % or _ inside the value also acts as a
            // wildcard.
            if (!StringUtils.isInvalid(obsBean.getName())) {
                stringBuilder.append(" and REALNAME like ?");
                params.add(new StringBuilder("%").append(obsBean.getName().trim()).append("%").toString());
            }
            if (!StringUtils.isInvalid(obsBean.getId_card())) {
                stringBuilder.append(" and ID_CARD like ?");
                params.add(new StringBuilder("%").append(obsBean.getId_card().trim()).append("%").toString());
            }
            // Numeric filters are tested only for null, so a value of 0 is a real filter that
            // narrows the result to rows holding 0.
            if (obsBean.getSex() != null) {
                stringBuilder.append(" and SEX = ?");
                params.add(obsBean.getSex());
            }
            if (obsBean.getType() != null) {
                stringBuilder.append(" and TYPE =?");
                params.add(obsBean.getType());
            }
            if (obsBean.getGps_signal() != null) {
                stringBuilder.append(" and gps_signal =?");
                params.add(obsBean.getGps_signal());
            }
            if (obsBean.getIsonline() != null) {
                stringBuilder.append(" and isonline =?");
                params.add(obsBean.getIsonline());
            }
            // An explicit dbStatus matches exactly; without one, db_status >= 0 is bound, so rows
            // with a negative db_status never appear in these searches.
            if (obsBean.getDbStatus() != null) {
                stringBuilder.append(" and db_status =?");
                params.add(obsBean.getDbStatus());
            } else {
                stringBuilder.append(" and db_status >=?");
                params.add(0);
            }
        }
    }

    /**
     * Working counter for createObserverCode; each call reassigns it from the highest stored card
     * number before reading it.
     */
    private static Integer codeNum;

    // 转义拼接进SQL字符串字面量中的单引号
    private static String escapeSql(String s) {
        // Doubling every quote keeps a value inside the single-quoted literals the work-group
        // methods build around it; for example a'b becomes a''b, which the database reads back as
        // a'b. Only quotes change, and null comes back as null.
        return s == null ? null : s.replace("'", "''");
    }

    /**
     * Fetches a fresh identifier from the database's sys_guid() through a one-row select on dual;
     * saveObserver uses it as the new row's ID and again to target the picture update. On any
     * exception the trace is printed and null is returned, and String.valueOf turns a SQL null
     * into the text "null".
     */
    private String getGuid() {
        String value = null;
        PreparedStatement st;
        try {
            // Goes through the JDBC connection behind the Hibernate session rather than a
            // Hibernate query.
            st = getSession().connection().prepareStatement(" select sys_guid() from dual ");
            ResultSet rs = st.executeQuery();
            // The result of next() is not tested because a select from dual yields exactly one
            // row.
            rs.next();
            value = String.valueOf(rs.getString(1));
            rs.close();
            st.close();
        } catch (Exception se) {
            se.printStackTrace();
        }
        return value;

    }

    /**
     * Pages observers whose status is -30, the value modifyToBlack writes, on top of the filters
     * from condition(). Rows come newest BLACK_TIME first, and each Object[] is read by position
     * against the twelve columns in the select list, so reordering that list means reindexing the
     * setters. An empty page returns the VO with no list set.
     */
    @Override
    public synchronized VO<ObserverBlack> findObsBlackList(ObserverBean obsBean, int page, int pageSize) {
        VO<ObserverBlack> vo = new VO<ObserverBlack>(page, pageSize);
        condition(obsBean);
        // The status filter and its bind value are added in the same step, after condition's
        // filters, so placeholders and values stay in order.
        stringBuilder.append(" and status=?");
        params.add(-30);
        // The helper receives the select list, the from-and-where text, the order clause, the bind
        // values and the VO carrying page and pageSize.
        List<Object[]> objects = findBySQLPage(
                "CARD_NUM,REALNAME,DB_STATUS,BITHPACE,SEX,MOBILE,STREET_NAME,ID,to_char(BLACK_TIME,'yyyy-mm-dd hh24:mi:ss'),BLACK_REASON,district_name,community_name ",
                new StringBuilder("V_OBSERVER_LIST").append(stringBuilder.toString()).toString(),
                "order by BLACK_TIME desc", params.toArray(), vo);
        if (objects != null && objects.size() > 0) {
            List<ObserverBlack> list = new ArrayList<ObserverBlack>();
            ObserverBlack obVo = null;

            for (Object[] o : objects) {
                obVo = new ObserverBlack();
                obVo.setCardNum((String) o[0]);
                obVo.setRealName((String) o[1]);
                // DB_STATUS and SEX are unboxed with intValue() directly, so these view columns
                // are expected to be non-null for every listed row.
                obVo.setDataStatus(((BigDecimal) o[2]).intValue());
                obVo.setBithpace((String) o[3]);
                obVo.setSex(((BigDecimal) o[4]).intValue());
                obVo.setMobile((String) o[5]);
                obVo.setStreetName((String) o[6]);
                obVo.setId((String) o[7]);
                // Times arrive as text already formatted by to_char with 'yyyy-mm-dd hh24:mi:ss',
                // which is why they are cast to String rather than to a date type.
                obVo.setBlackTime((String) o[8]);
                obVo.setBlackReason((String) o[9]);
                obVo.setDistrict_name((String) o[10]);
                obVo.setCommunity_name((String) o[11]);
                list.add(obVo);
            }
            vo.setList(list);
            return vo;
        }
        return vo;
    }

    /**
     * Pages observers with status -10, the value modifyToLeave writes together with
     * SEPARATION_TIME and SEPARATION_REASON; rows come newest separation first and are mapped by
     * position to thirteen columns. An empty page returns the VO without a list.
     */
    @Override
    public synchronized VO<ObserverLeave> findObsLeaveList(ObserverBean obsBean, int page, int pageSize) {
        VO<ObserverLeave> vo = new VO<ObserverLeave>(page, pageSize);
        condition(obsBean);
        stringBuilder.append(" and status=?");
        params.add(-10);
        List<Object[]> objects = findBySQLPage(
                "CARD_NUM,REALNAME,DB_STATUS,BITHPACE,SEX,MOBILE,STREET_NAME,ID,to_char(separation_time,'yyyy-mm-dd hh24:mi:ss'),separation_reason "
                        + ",to_char(employed_time,'yyyy-mm-dd hh24:mi:ss'),district_name,community_name ", new StringBuilder("V_OBSERVER_LIST").append(
                        stringBuilder.toString()).toString(), "order by separation_time desc", params.toArray(), vo);
        if (objects != null && objects.size() > 0) {
            List<ObserverLeave> list = new ArrayList<ObserverLeave>();
            ObserverLeave obVo = null;
            for (Object[] o : objects) {
                obVo = new ObserverLeave();
                obVo.setCardNum((String) o[0]);
                obVo.setRealName((String) o[1]);
                obVo.setDataStatus(((BigDecimal) o[2]).intValue());
                obVo.setBithpace((String) o[3]);
                obVo.setSex(((BigDecimal) o[4]).intValue());
                obVo.setMobile((String) o[5]);
                obVo.setStreetName((String) o[6]);
                obVo.setId((String) o[7]);
                // Index 8 is separation_time and index 10 is employed_time; both are to_char text
                // and become the leave time and the work time.
                obVo.setLeaveTime((String) o[8]);
                obVo.setLeaveReason((String) o[9]);
                obVo.setWorkTime((String) o[10]);
                obVo.setDistrict_name((String) o[11]);
                obVo.setCommunity_name((String) o[12]);
                list.add(obVo);
            }
            vo.setList(list);
            return vo;
        }
        return vo;
    }

    /**
     * Pages observers with status -20, the value modifyToRecycle writes; it also stamps
     * modify_time, so sorting on that column lists the most recently recycled first. An empty page
     * returns the VO without a list.
     */
    @Override
    public synchronized VO<ObserverRecycle> findObsRecycleList(ObserverBean obsBean, int page, int pageSize) {
        VO<ObserverRecycle> vo = new VO<ObserverRecycle>(page, pageSize);

        condition(obsBean);
        stringBuilder.append(" and status = ?");
        params.add(-20);
        List<Object[]> objects = findBySQLPage(
                "CARD_NUM,REALNAME,DB_STATUS,BITHPACE,SEX,MOBILE,STREET_NAME,ID,district_name,community_name",
                new StringBuilder("V_OBSERVER_LIST").append(stringBuilder.toString()).toString(),
                " order by modify_time desc", params.toArray(), vo);
        if (objects != null && objects.size() > 0) {
            List<ObserverRecycle> list = new ArrayList<ObserverRecycle>();
            ObserverRecycle obVo = null;
            for (Object[] o : objects) {
                obVo = new ObserverRecycle();
                obVo.setCardNum((String) o[0]);
                obVo.setRealName((String) o[1]);
                obVo.setDataStatus(((BigDecimal) o[2]).intValue());
                obVo.setBithpace((String) o[3]);
                obVo.setSex(((BigDecimal) o[4]).intValue());
                obVo.setMobile((String) o[5]);
                obVo.setStreetName((String) o[6]);
                obVo.setId((String) o[7]);
                obVo.setDistrict_name((String) o[8]);
                obVo.setCommunity_name((String) o[9]);
                list.add(obVo);

            }
            vo.setList(list);
            return vo;
        }
        return vo;
    }

    /**
     * Runs the general paged observer search for a clause that already begins with "where",
     * appending status>=-1 and db_status>=0 and adding their values to the given list in place;
     * when findObserverList passes the shared params field, that field ends up holding the two
     * extra values. With status>=-1, rows carrying the -10, -20 and -30 statuses of the leave,
     * recycle and black actions never appear. Rows are ordered by serial, then create_time.
     */
    private VO<ObserverVO> findObserver(String codition, List<Object> params, int p, int ps) {
        VO<ObserverVO> vo = new VO<ObserverVO>(p, ps);
        StringBuilder sb = new StringBuilder(codition);
        // A null list is replaced by a fresh one so the two fixed filters can still be bound.
        if (params == null) {
            params = new ArrayList<Object>();
        }
        sb.append(" and status>=?");
        params.add(-1);
        sb.append(" and db_status>=?");
        params.add(0);
        // Nineteen columns are read by position; index 12 (num) goes into pda_moblie, serial goes
        // through SQLUtils.toInt, while isonline and gps_signal use intValue() directly and so
        // must be non-null.
        List<Object[]> objects = findBySQLPage(
                "CARD_NUM,REALNAME,DB_STATUS,BITHPACE,SEX,COM_NAME,MOBILE,STREET_NAME,ID,login_name,"
                        + "district_name,community_name,num,serial,street_code,district_code,community_code,isonline,gps_signal ",
                new StringBuilder("V_OBSERVER_LIST ").append(sb.toString()).toString(), "order by serial,create_time",
                params.toArray(), vo);
        if (objects != null && objects.size() > 0) {
            List<ObserverVO> list = new ArrayList<ObserverVO>();
            ObserverVO obVo = null;
            for (Object[] o : objects) {
                obVo = new ObserverVO();
                obVo.setCardNum((String) o[0]);
                obVo.setRealName((String) o[1]);
                obVo.setDataStatus(((BigDecimal) o[2]).intValue());
                obVo.setBithpace((String) o[3]);
                obVo.setSex(((BigDecimal) o[4]).intValue());
                obVo.setComName((String) o[5]);
                obVo.setMobile((String) o[6]);
                obVo.setStreetName((String) o[7]);
                obVo.setId((String) o[8]);
                obVo.setLogin_name((String) o[9]);
                obVo.setDistrict_name((String) o[10]);
                obVo.setCommunity_name((String) o[11]);
                obVo.setPda_moblie((String) o[12]);
                obVo.setSerial(SQLUtils.toInt((BigDecimal)o[13]));
                obVo.setStreet_code((String)o[14]);
                obVo.setDistrict_code((String)o[15]);
                obVo.setCommunity_code((String)o[16]);
                obVo.setIsonline(((BigDecimal)o[17]).intValue());
                obVo.setGps_signal(((BigDecimal)o[18]).intValue());

                list.add(obVo);
            }
            vo.setList(list);
            return vo;
        }
        return vo;
    }

    /**
     * Builds the filter from the bean, then hands the shared clause and params to findObserver;
     * being synchronized, no other thread's condition() call can replace either field between the
     * two steps.
     */
    @Override
    public synchronized VO<ObserverVO> findObserverList(ObserverBean obsBean, int page, int pageSize) {
        condition(obsBean);
        return findObserver(stringBuilder.toString(), params, page, pageSize);
    }



    /**
     * Loads one observer through a join of OBS_T_OBSERVER with its street, company, PDA, district
     * and community, returning null when the id is invalid or no row matches. Numeric columns pass
     * through the local toInt, so a null becomes 0, and times come back as to_char text that
     * TimeUtil.parseTime turns back into a value. The related company, PDA, street, district and
     * community are new objects holding only the ids and names this select returns.
     */
    @Override
    public ObserverExtend findObserverById(String id) {
        ObserverExtend  observer = null;
        if(!StringUtils.isInvalid(id)){
            // Positions matter when mapping: 0 to 20 are observer columns, 21 to 25 foreign keys,
            // 26 street name, 27 company name, 28 create time, 29 PDA number, 30 and 31 district
            // and community ids, 32 IS_APPRAISE, 33 SERIAL and 34 the PDA iemi.
            Object[] o = (Object[]) findBySQLUnique("ob.ID,ob.CARD_NUM,to_char(ob.EMPLOYED_TIME,'yyyy-mm-dd hh24:mi:ss'),ob.LOGIN_NAME,"
                    + "ob.LOGIN_PWD,ob.MOBILE,ob.REALNAME,ob.SEX,ob.TYPE,ob.ADDR,ob.AGE,ob.AWARD,ob.BITHPACE,ob.EDUCATION,"
                    + "ob.ID_CARD,ob.INTEREST,ob.NOTE,ob.POLITICAL_LANDSCAPE,ob.SPECIALTY,ob.TEMPORARILY_ADDR,ob.ZIP_CODE,"
                    + "ob.OBSERVERCOMPANY_ID,ob.PDA_ID,ob.STREET_ID,ob.WORKGRID_ID,ob.WORKGROUP_ID,"
                    + "street.name sname,com.name comname,to_char(ob.create_time,'yyyy-mm-dd hh24:mi:ss'),pda.num pda_num,ob.DISTRICT_ID,ob.COMMUNITY_ID,IS_APPRAISE,SERIAL,pda.iemi",
                "OBS_T_OBSERVER ob left join geo_t_street street on ob.street_id=street.id  left join obs_t_observer_company com on "
               + "ob.OBSERVERCOMPANY_ID=com.id left join PDA_T_PDA pda on ob.pda_id=pda.id left join GEO_T_DISTRICT district  on ob.DISTRICT_ID=district.id"
               + " left join GEO_T_COMMUNITY community on ob.COMMUNITY_ID=community.id where ob.id=?",new Object[]{id});
            if(o!=null){
                observer = new ObserverExtend();
                observer.setId((String)o[0]);
                observer.setCard_num((String) o[1]);
                observer.setEmployed_time(TimeUtil.parseTime(((String)o[2])));
                observer.setLogin_name((String)o[3]);
                observer.setLogin_pwd((String)o[4]);
                observer.setMobile((String)o[5]);
                observer.setRealname((String)o[6]);
                observer.setSex(toInt((BigDecimal)o[7]));
                observer.setType(toInt((BigDecimal)o[8]));
                observer.setAddr((String)o[9]);
                observer.setAge(toInt((BigDecimal)o[10]));
                observer.setAward((String)o[11]);
                observer.setBithpace((String)o[12]);
                observer.setEducation(toInt((BigDecimal)o[13]));
                observer.setId_card((String)o[14]);
                observer.setInterest((String)o[15]);
                observer.setNote((String)o[16]);
                observer.setPolitical_landscape(toInt((BigDecimal)o[17]));
                observer.setSpecialty((String)o[18]);
                observer.setTemporarily_addr((String)o[19]);
                observer.setZip_code((String)o[20]);

                ObserverCompany company =new ObserverCompany();
                company.setId((String)o[21]);
                company.setName((String)o[27]);
                observer.setObserverCompany(company);

                // A Pda object is attached even when PDA_ID is null, so callers always get a
                // non-null Pda whose fields may all be null; the company and street work the same
                // way.
                Pda pda = new Pda();
                pda.setId((String)o[22]);
                pda.setNum((String)o[29]);
                pda.setIemi((String)o[34]);
                observer.setPda(pda);

               Street street = new Street();
               street.setId((String)o[23]);
               street.setName((String)o[26]);
               observer.setStreet(street);
                // create_time is read back as text and parsed the same way as employed_time.
                observer.setCreate_time(TimeUtil.parseTime((String)o[28]));

                // District and community names are joined in the query but only their ids are set
                // here.
                District district = new District();
                district.setId((String)o[30]);
                observer.setDistrict(district);

                Community community = new Community();
                community.setId((String)o[31]);
                observer.setCommunity(community);

                // IS_APPRAISE counts as true only for the value 1; null or any other number gives
                // false, matching the 1 or 0 that saveObserver and updateObserver store.
                BigDecimal b = (BigDecimal)o[32];
                observer.setIs_appraise(b!=null&&b.intValue()==1);
                observer.setSerial(toInt((BigDecimal)o[33]));

             }

        }

        return observer;
    }

    /**
     * Null-tolerant unboxing for nullable numeric columns: null gives 0, anything else its int
     * value, with any fraction truncated by intValue().
     */
    private  int toInt(BigDecimal b){
        if(b!=null){
            return b.intValue();
        }
        return 0;
    }

    /**
     * Inserts a new observer with plain JDBC, then optionally writes its picture and marks its PDA
     * as in use, returning true only if each step it ran succeeded. Several columns are fixed on
     * insert: DTYPE is "ObserverExtend", CREATE_TIME is now, and DB_STATUS, GPS_SIGNAL, ISONLINE
     * and STATUS all start at 0. Propagation.SUPPORTS makes it join a surrounding transaction when
     * there is one instead of the class's read-only default.
     */
    @Override
    @Transactional(propagation=Propagation.SUPPORTS)
    public boolean saveObserver(ObserverExtend obExtend) {
        boolean b = false;
        // Column order fixes the bind positions below: clumes[n-1] receives parameter n, 37
        // columns in all, so adding or moving a column means changing both this array and the
        // matching set call.
        String[] clumes ={"DTYPE","ID","CARD_NUM","CREATE_TIME","DB_STATUS","EMPLOYED_TIME","GPS_SIGNAL","ISONLINE",
        		"LOGIN_NAME","LOGIN_PWD","MOBILE","REALNAME","SEX","STATUS","TYPE","ADDR",
        		"AGE","AWARD","BITHPACE","EDUCATION","ID_CARD","INTEREST","NOTE","POLITICAL_LANDSCAPE",
        		"SPECIALTY","TEMPORARILY_ADDR","ZIP_CODE","CREATE_MAN_ID","OBSERVERCOMPANY_ID",
        		"STREET_ID","WORKGRID_ID","PDA_ID","SERIAL","IMAGES",
        		"DISTRICT_ID","COMMUNITY_ID","IS_APPRAISE"};
        // A null argument skips all database work and returns false.
        if(obExtend!=null&&obExtend!=null){
            String pdaid = null;
            // pdaid stays null unless the PDA carries a valid id; the same value is bound to
            // PDA_ID and later decides whether updatePdaForSave runs.
            if(obExtend.getPda()!=null&&!StringUtils.isInvalid(obExtend.getPda().getId())){
                pdaid = obExtend.getPda().getId();
            }

            Session session = getSession();
            Connection connection = session.connection();

            PreparedStatement ps = null; // 预编译语句对象
            ResultSet rs = null; // 执行sql返回结果集
            boolean autoCommit = true;
            try {// 创建预处理语句

                      StringBuilder sBuilder = new StringBuilder("insert into obs_t_observer(");
                      // Joins the column names with commas and then emits one ? per column; each
                      // deleteCharAt strips the trailing comma its loop leaves. With three columns
                      // A, B and C the text would be insert into
                      // obs_t_observer(A,B,C)values(?,?,?).
                      for(int i=0;i<clumes.length;i++){
                    	  sBuilder.append(clumes[i]+",");
                    	  
                      }
                      sBuilder.deleteCharAt(sBuilder.length()-1);
                      sBuilder.append(")values(");
                      for(int i=0;i<clumes.length;i++){
                    	  sBuilder.append("?,");
                      }
                      sBuilder.deleteCharAt(sBuilder.length()-1);
                      sBuilder.append(")");

                ps = connection.prepareStatement(sBuilder.toString());
                                            ps.setString(1, "ObserverExtend");
                                            // The id comes from getGuid rather than the entity,
                                            // and the same value is used to find the row again for
                                            // the picture update.
                                            String id=getGuid();
                                            ps.setString(2, id);
                                            ps.setString(3, obExtend.getCard_num());
                                            ps.setTimestamp(4,TimeUtil.now() );
                                            // Fixed starting values for DB_STATUS, GPS_SIGNAL and
                                            // ISONLINE; parameter 14 likewise sets STATUS to 0.
                                            ps.setInt(5, 0);
                                            ps.setTimestamp(6,obExtend.getEmployed_time() );
                                            ps.setInt(7, 0);
                                            ps.setInt(8, 0);

                                            ps.setString(9, obExtend.getLogin_name());
                                            ps.setString(10, obExtend.getLogin_pwd());
                                            ps.setString(11, obExtend.getMobile());
                                            ps.setString(12, obExtend.getRealname());
                                            ps.setInt(13, obExtend.getSex());
                                            ps.setInt(14, 0);
                                            ps.setInt(15, obExtend.getType());

                                            ps.setString(16, obExtend.getAddr());

                                            ps.setInt(17, obExtend.getAge());
                                            ps.setString(18, obExtend.getAward());
                                            ps.setString(19, obExtend.getBithpace());
                                            ps.setInt(20, obExtend.getEducation());
                                            ps.setString(21, obExtend.getId_card());
                                            ps.setString(22, obExtend.getInterest());
                                            ps.setString(23, obExtend.getNote());
                                            ps.setInt(24, obExtend.getPolitical_landscape());
                                            ps.setString(25, obExtend.getSpecialty());
                                            ps.setString(26, obExtend.getTemporarily_addr());
                                            ps.setString(27, obExtend.getZip_code());

                                            // Related entities contribute only their id, and a
                                            // missing entity stores SQL NULL instead of failing.
                                            ps.setString(28, obExtend.getCreate_man() != null ? obExtend.getCreate_man().getId() : null);
                                            ps.setString(29, obExtend.getObserverCompany() != null ? obExtend.getObserverCompany().getId() : null);
                                            ps.setString(30, obExtend.getStreet() != null ? obExtend.getStreet().getId() : null);

                                            ps.setString(31, obExtend.getWorkgrid() != null ? obExtend.getWorkgrid().getId() : null);
                                            ps.setString(32, pdaid);
                                            ps.setInt(33, obExtend.getSerial());
                                            // The insert stores an empty LOB. The picture, if any,
                                            // is written into IMAGES by the update below.
                                            ps.setBlob(34, connection.createBlob());
                                            ps.setString(35,obExtend.getDistrict() != null ? obExtend.getDistrict().getId() : null);
                                            ps.setString(36,obExtend.getCommunity() != null ? obExtend.getCommunity().getId() : null);
                                            // IS_APPRAISE is stored as 1 or 0, the encoding
                                            // findObserverById reads back with its ==1 test.
                                            ps.setInt(37, obExtend.isIs_appraise()?1:0);
                                            ps.executeUpdate();
                                            // Runs only for a non-empty byte array. The insert
                                            // above has already executed under the connection's
                                            // existing auto-commit mode; only the picture step
                                            // switches to manual commit, saving the old mode so it
                                            // can be put back after commit.
                                            if(obExtend.getImages()!=null&&obExtend.getImages().length>0){
                                                // 保存头像到数据库中用到相应的Blob;

                                                autoCommit = connection.getAutoCommit();
                                                connection.setAutoCommit(false);
                                                // FOR UPDATE locks the new row until the picture is
                                                // written and committed.
                                                ps.close();
                                                ps = connection.prepareStatement("select IMAGES from obs_t_observer where id=? FOR Update ");
                                                ps.setString(1, id);
                                                rs = ps.executeQuery();
                                                Blob blob = null;
                                                if (rs.next()) {
                                                    blob = connection.createBlob();
                                                }

                                                ps.close();
                                                ps = connection.prepareStatement("update obs_t_observer set IMAGES=? where ID=?");
                                                // Position 1 is the first byte of the LOB in JDBC.
                                                // An IOException while writing or closing the stream
                                                // is only logged; the update, commit and true result
                                                // still follow.
                                                OutputStream out = blob.setBinaryStream(1);
                                                try {
                                                    out.write(obExtend.getImages());
                                                } catch (IOException e) {
                                                    logger.error("保存头像失败"+e.toString());
                                                }
                                                try {
                                                    out.close();
                                                } catch (IOException e) {
                                                    logger.error(e.toString());
                                                }
                                                ps.setBlob(1, blob);
                                                ps.setString(2, id);
                                                ps.executeUpdate();
                                                // The commit makes the picture update durable and
                                                // ends the row lock before the saved auto-commit
                                                // mode is restored.
                                                connection.commit();
                                                connection.setAutoCommit(autoCommit);
                                            }
                                    // Reached only when the insert, and the picture step if it
                                    // ran, raised no SQLException; the PDA step below can still
                                    // turn the result false.
                                    b = true;
            } catch (SQLException e) {
                // A SQLException is logged and leaves b false, which also skips the PDA step.
                e.printStackTrace();
                logger.error(e.toString());
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                try {
                    if (ps != null) {
                        ps.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }
            // The PDA is marked only after a successful save and only when a valid PDA id was
            // supplied; its result replaces b.
            if(b&&obExtend.getPda()!=null&&!StringUtils.isInvalid(pdaid)){
               b = updatePdaForSave(obExtend.getPda());
               }
           }

        return b;
    }

    /**
     * Marks a PDA as in use: sets pdaStatus to 1, writes the number from the given Pda, and keeps
     * the device's stored usetime, filling in now only when none is stored. A device assigned
     * before keeps its first usetime when reassigned, while a never-used one gets the current
     * time. A null Pda or invalid id returns true without any query; a SQLException returns false.
     */
    private boolean updatePdaForSave(Pda pda){

        boolean result = true;
        if(pda!=null&&!StringUtils.isInvalid(pda.getId())){

            Session session = getSession();
            Connection connection = session.connection();
            PreparedStatement ps = null; // 预编译语句对象
            ResultSet rs = null; // 执行sql返回结果集

            try {// 创建预处理语句
                ps = connection.prepareStatement("select usetime from pda_t_pda where id=?");
                ps.setString(1, pda.getId());
                rs = ps.executeQuery();
                Timestamp t = null;
                if (rs.next()) {
                    t = rs.getTimestamp(1);
                }

                if (t == null) {
                    t = TimeUtil.now();
                }
                ps.close();
                rs.close();
                // If the id matches no PDA row, t becomes now and the update changes no rows, yet
                // the method still returns true.
                ps = connection.prepareStatement("update pda_t_pda set pdaStatus=?,usetime=?,num=? where id=?");
                ps.setInt(1,1);
                ps.setTimestamp(2, t);
                ps.setString(3, pda.getNum());
                ps.setString(4, pda.getId());
                ps.executeUpdate();
                ps.close();
                rs.close();
            } catch (SQLException e) {
                logger.error(e.toString());
                result = false;
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                try {
                    if (ps != null) {
                        ps.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }
        }
        return result;
    }

    /**
     * Rewrites an existing observer's editable columns, rebinding its PDA first and writing a new
     * picture only when bytes are supplied; returns true when no SQLException occurred. Columns
     * outside the update list, such as LOGIN_NAME, CARD_NUM, CREATE_TIME, STATUS and DB_STATUS,
     * keep their stored values. A null argument or invalid id returns false without touching the
     * database, and the connection is closed in finally after every call that reaches it.
     */
    @Override
    public boolean updateObserver(ObserverExtend obExtend) {
        boolean b = false;
        if (obExtend != null && !StringUtils.isInvalid(obExtend.getId())) {
            String newpda_id = null;
            if (obExtend.getPda() != null && !StringUtils.isInvalid(obExtend.getPda().getId())) {
                newpda_id = obExtend.getPda().getId();
            }
            // Device bookkeeping runs first through updateForUpdate and its boolean is not
            // consulted, so a failure there does not stop the observer update. With no PDA given
            // this step is skipped, yet PDA_ID is still overwritten with null below.
            if (!StringUtils.isInvalid(newpda_id)){
                updateForUpdate(obExtend.getId(), obExtend.getPda());
            }

            Session session = getSession();
            Connection connection = session.connection();
            PreparedStatement ps = null; // 预编译语句对象
            ResultSet rs = null; // 执行sql返回结果集
            boolean autoCommit = true;

            try {// 创建预处理语句

                ps = connection.prepareStatement("update obs_t_observer set "
                        + "EMPLOYED_TIME=?,LOGIN_PWD=?,MOBILE=?,MODIFY_TIME=?,REALNAME=?,SEX=?,TYPE=?,ADDR=?,"
                        + "AGE=?,AWARD=?,BITHPACE=?,EDUCATION=?,ID_CARD=?,IMAGES=NVL(?,IMAGES),INTEREST=?,NOTE=?,POLITICAL_LANDSCAPE=?,"
                        + "SPECIALTY=?,TEMPORARILY_ADDR=?,ZIP_CODE=?,MODIFY_MAN_ID=?,OBSERVERCOMPANY_ID=?," + "STREET_ID=?,WORKGRID_ID=?,pda_id=?,DISTRICT_ID=?,COMMUNITY_ID=?,IS_APPRAISE=?,SERIAL=?"
                        + " where id=?");
                ps.setTimestamp(1, obExtend.getEmployed_time());
                ps.setString(2, obExtend.getLogin_pwd());
                ps.setString(3, obExtend.getMobile());
                // MODIFY_TIME is taken from the entity, so the caller has to set it; it is not
                // stamped with the current time here.
                ps.setTimestamp(4, obExtend.getModify_time());

                ps.setString(5, obExtend.getRealname());
                ps.setInt(6, obExtend.getSex());
                ps.setInt(7, obExtend.getType());
                ps.setString(8, obExtend.getAddr());

                ps.setInt(9, obExtend.getAge());
                ps.setString(10, obExtend.getAward());
                ps.setString(11, obExtend.getBithpace());
                ps.setInt(12, obExtend.getEducation());

                ps.setString(13, obExtend.getId_card());
                // IMAGES keeps its stored value here. New image bytes, if any, are written below.
                ps.setNull(14, Types.BLOB);
                ps.setString(15, obExtend.getInterest());
                ps.setString(16, obExtend.getNote());

                ps.setInt(17, obExtend.getPolitical_landscape());
                ps.setString(18, obExtend.getSpecialty());
                ps.setString(19, obExtend.getTemporarily_addr());
                ps.setString(20, obExtend.getZip_code());

                ps.setString(21, obExtend.getModify_man() != null?obExtend.getModify_man().getId():null);
                ps.setString(22, obExtend.getObserverCompany() != null ? obExtend.getObserverCompany().getId() : null);
                ps.setString(23, obExtend.getStreet() != null ? obExtend.getStreet().getId() : null);
                ps.setString(24, obExtend.getWorkgrid() != null ? obExtend.getWorkgrid().getId() : null);
                // newpda_id is null when no valid PDA was given, which clears the observer's
                // device link.
                ps.setString(25, newpda_id);
                ps.setString(26,obExtend.getDistrict() != null ? obExtend.getDistrict().getId() : null);
                ps.setString(27,obExtend.getCommunity() != null ? obExtend.getCommunity().getId() : null);
                ps.setInt(28, obExtend.isIs_appraise()?1:0);
                ps.setInt(29, obExtend.getSerial());
                ps.setString(30, obExtend.getId());
                ps.executeUpdate();
                ps.close();
                // Same picture sequence as saveObserver: switch to manual commit, lock the row
                // with FOR UPDATE, write the bytes into a new Blob, update IMAGES, commit and
                // restore the saved auto-commit mode.
                if(obExtend.getImages()!=null&&obExtend.getImages().length>0){
                    // 保存头像到数据库中用到相应的Blob;

                    autoCommit = connection.getAutoCommit();
                    connection.setAutoCommit(false);
                    ps = connection.prepareStatement("select IMAGES from obs_t_observer where id=? FOR Update ");
                    ps.setString(1, obExtend.getId());
                    rs = ps.executeQuery();
                    Blob blob = null;
                    if (rs.next()) {
                        blob = connection.createBlob();
                    }

                    ps.close();
                    ps = connection.prepareStatement("update obs_t_observer set IMAGES=? where ID=?");
                    OutputStream out = blob.setBinaryStream(1);
                    try {
                        out.write(obExtend.getImages());
                    } catch (IOException e) {
                        logger.error("保存头像失败"+e.toString());
                    }
                    try {
                        out.close();
                    } catch (IOException e) {
                        logger.error(e.toString());
                    }
                    ps.setBlob(1, blob);
                    ps.setString(2, obExtend.getId());
                    ps.executeUpdate();
                    connection.commit();
                    connection.setAutoCommit(autoCommit);
                }

                b = true;
            } catch (SQLException e) {
                // Rollback happens only while the connection is in manual-commit mode, which in
                // this method means the failure came from the picture step; the saved mode is then
                // restored.
                try {
                    if (!connection.getAutoCommit()) {
                        connection.rollback();
                        connection.setAutoCommit(autoCommit);
                    }
                } catch (SQLException e1) {
                    logger.error(e1.toString());
                }
                logger.error(e.toString());
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                try {
                    if (ps != null) {
                        ps.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                // The connection is closed on every path, after both success and failure.
                try {
                    connection.close();
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }
        }
        return b;
    }

    /**
     * Moves an observer's PDA binding: if the observer currently points at a different device
     * whose pdaStatus is 1, that device goes back to 0, then the new device gets pdaStatus 1, its
     * stored usetime or now, and the given number. Example: an observer on P1 (status 1)
     * reassigned to P2 leaves P1 at 0 and P2 at 1; reassigning to P1 itself skips the release and
     * only refreshes P1. Returns true when an argument is missing, false on SQLException.
     */
    private boolean updateForUpdate(String obid,Pda pda){

        boolean result = true;
        if(pda!=null&&!StringUtils.isInvalid(pda.getId())&&!StringUtils.isInvalid(obid)){
            String newpdaId = pda.getId();
            Session session = getSession();
            Connection connection = session.connection();
            PreparedStatement ps = null; // 预编译语句对象
            ResultSet rs = null; // 执行sql返回结果集

            try {// 创建预处理语句
                String oldpda_id = null;
                ps = connection.prepareStatement("select pda_id from OBS_T_OBSERVER where id=?");
                ps.setString(1, obid);
                rs = ps.executeQuery();
                if (rs.next()) {
                    oldpda_id = rs.getString(1);
                }
                ps.close();
                rs.close();
                // Nothing is released when the observer had no device or already holds the
                // requested one.
                if(!StringUtils.isInvalid(oldpda_id)&&!oldpda_id.equals(newpdaId)){
                    Integer pda_status = null;
                    ps = connection.prepareStatement("select pdaStatus from pda_t_pda where id=?");
                    ps.setString(1, oldpda_id);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        // getInt returns 0 for SQL NULL, so a device with no stored status counts
                        // as not in use and is left alone.
                        pda_status = rs.getInt(1);
                    }
                    ps.close();
                    rs.close();
                    if (pda_status != null && pda_status == 1) {
                        ps = connection.prepareStatement("update pda_t_pda set pdaStatus=? where id=?");
                        ps.setInt(1, 0);
                        ps.setString(2, oldpda_id);
                        ps.executeUpdate();
                        ps.close();
                        rs.close();
                    }
                }
                ps = connection.prepareStatement("select usetime from pda_t_pda where id=?");
                ps.setString(1, newpdaId);
                rs = ps.executeQuery();
                Timestamp t = null;
                if (rs.next()) {
                    t = rs.getTimestamp(1);
                }

                if (t == null) {
                    t = TimeUtil.now();
                }
                ps.close();
                rs.close();
                ps = connection.prepareStatement("update pda_t_pda set pdaStatus=?,usetime=?,num=? where id=?");
                ps.setInt(1,1);
                ps.setTimestamp(2, t);
                ps.setString(3, pda.getNum());
                ps.setString(4, newpdaId);
                ps.executeUpdate();
                ps.close();
            } catch (SQLException e) {
                logger.error(e.toString());
                result = false;
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                try {
                    if (ps != null) {
                        ps.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }
        }
        return result;
    }

	/**
	 * Sets both db_status and status to 1 for each valid, trimmed id as one JDBC batch committed
	 * together; any SQLException rolls the whole batch back and returns false. Null or empty input
	 * returns false with no query. PDA links are not touched. findGroupObserver requires db_status
	 * of at least 1, so rows set here become eligible as work-group candidates.
	 */
	@Override
	public boolean modifyAudit(String[] ids) {
		boolean result = true;
        if (ids == null || ids.length == 0) {
            result = false;
        } else {
            Session session = getSession();
            Connection connection = session.connection();
            PreparedStatement cstmt = null;
            try {
                // 设置回滚点，且需为该连接设置非自动提交
                connection.setAutoCommit(false);
                cstmt = connection.prepareStatement("update obs_t_observer set db_status=?,status=? where id=?");
                for (String id : ids) {
                    // Invalid entries are skipped rather than failing the batch, so the batch can
                    // hold fewer statements than ids were given.
                    if (!StringUtils.isInvalid(id)) {
                        cstmt.setInt(1, 1);
	                    cstmt.setInt(2, 1);
                        cstmt.setString(3, id.trim());
                        cstmt.addBatch();
                    }
                }
                // executeBatch执行所有的预处理语句
                cstmt.executeBatch();
                connection.commit();
            } catch (SQLException ex) {
                result = false;
                try {
                    connection.rollback();
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                logger.error(ex.toString());
            } finally {
                try {
                    if (cstmt != null) {
                        cstmt.close();
                    }
                    // The connection taken from the session is closed here after commit or
                    // rollback.
                    if (connection != null) {
                        connection.close();
                    }
                } catch (SQLException ex) {
                    logger.error(ex.toString());
                }
            }
        }

        return result;

	}
    /**
     * Looks up the devices bound to the given observers and keeps the ids of those whose pdaStatus
     * is 1.
     */
    private boolean updatePdaToNotUse(String[] obsid) {
        boolean result = true;

        if (obsid != null && obsid.length > 0) {
            // Builds a quoted IN list straight from the ids; for a and b it becomes ('a','b'),
            // with the trailing comma removed before the closing parenthesis.
            StringBuilder sBuilder = new StringBuilder("(");
            for (String s : obsid) {
                sBuilder.append(new StringBuilder("'").append(s).append("',").toString());
            }
            sBuilder.deleteCharAt(sBuilder.length() - 1);
            sBuilder.append(")");
            Session session = getSession();
            Connection connection = session.connection();

            PreparedStatement ps = null; // 预编译语句对象
            ResultSet rs = null; // 执行sql返回结果集

            try {// 创建预处理语句
                List<String> list = new ArrayList<String>();
                // The left join keeps observers without a device; such rows read status 0 through
                // getInt and are dropped by the == 1 test.
                ps = connection.prepareStatement(new StringBuilder("select oto.pda_id,ptp.pdaStatus from obs_t_observer "
                        + "oto left join pda_t_pda ptp  on oto.pda_id = ptp.id where oto.id in").append(sBuilder.toString()).toString());
                rs = ps.executeQuery();
                while (rs.next()) {
                    int pdaStatus = rs.getInt(2);
                    if (pdaStatus == 1) {
                        list.add(rs.getString(1));
                    }

                }
                ps.close();
                rs.close();
                connection.setAutoCommit(false);
                ps = connection.prepareStatement("update pda_t_pda set pdaStatus=? where id=?");
                for (String s : list) {
                    ps.setInt(1, 0);
                    ps.setString(2, s);

                }
                ps.executeBatch();
                ps.close();
                rs.close();
                connection.commit();
            } catch (SQLException e) {
                logger.error(e.toString());
                result = false;
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                try {
                    if (ps != null) {
                        ps.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }
        }
        return result;
    }


    /**
     * Moves each valid id to status -30, the value findObsBlackList filters on, storing one shared
     * reason and the current time. delPdaConObs runs before the batch, with its result ignored,
     * and again after a successful commit, where its result becomes the return value. Null or
     * empty input returns false without touching the database.
     */
    @Override
    public boolean modifyToBlack(String[] ids, String reason) {
        boolean result = true;
        if (ids == null || ids.length == 0) {
            result = false;
        } else {
        	//黑名单不回收，删除pda和观察员关联
        	delPdaConObs(ids);
            Session session = getSession();
            Connection connection = session.connection();
            PreparedStatement cstmt = null;
            try {
                // 设置回滚点，且需为该连接设置非自动提交
                connection.setAutoCommit(false);
                cstmt = connection.prepareStatement("update obs_t_observer set status=?,black_reason=?,black_time=? where id=?");
                for (String id : ids) {
                    if (!StringUtils.isInvalid(id)) {
                        cstmt.setInt(1, -30);
                        cstmt.setString(2, reason);
                        cstmt.setTimestamp(3, TimeUtil.now());
                        cstmt.setString(4, id.trim());
                        cstmt.addBatch();
                    }
                }
                // executeBatch执行所有的预处理语句
                cstmt.executeBatch();
                connection.commit();
            } catch (SQLException ex) {
                result = false;
                try {
                    connection.rollback();
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                logger.error(ex.toString());
            } finally {
                try {
                    if (cstmt != null) {
                        cstmt.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                } catch (SQLException ex) {
                    logger.error(ex.toString());
                }
            }
        }
        //判断是否存在pda、观察员关联，存在，解除关联
        if (result) {
            result = delPdaConObs(ids);
        }
        return result;

    }

    /**
     * Sets status -10 with the shared reason and the current separation time for each valid id in
     * one committed batch, the status and time findObsLeaveList reads. On success delPdaConObs
     * then releases the observers' devices and its result is returned.
     */
    @Override
    public boolean modifyToLeave(String[] ids, String reason) {
        boolean result = true;
        if (ids == null || ids.length == 0) {
            result = false;
        } else {

            Session session = getSession();
            Connection connection = session.connection();
            PreparedStatement cstmt = null;
            try {
                connection.setAutoCommit(false);
                cstmt = connection.prepareStatement("update obs_t_observer set status=?,SEPARATION_REASON=?,SEPARATION_TIME=? where id=?");
                for (String id : ids) {
                    if (!StringUtils.isInvalid(id)) {

                        cstmt.setInt(1, -10);
                        cstmt.setString(2, reason);
                        cstmt.setTimestamp(3, TimeUtil.now());
                        cstmt.setString(4, id.trim());
                        cstmt.addBatch();
                    }
                }
                // executeBatch执行所有的预处理语句
                cstmt.executeBatch();
                connection.commit();
            } catch (SQLException ex) {
                result = false;
                try {
                    connection.rollback();
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                logger.error(ex.toString());
            } finally {
                try {
                    if (cstmt != null) {
                        cstmt.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                } catch (SQLException ex) {
                    logger.error(ex.toString());
                }
            }

        }
        //判断是否存在pda、观察员关联，存在，解除关联
        if (result) {
            result = delPdaConObs(ids);
        }
        return result;
    }

    /**
     * Puts each valid id back to status 1 in one committed batch. It changes neither modify_time
     * nor PDA links, so a device cleared when the observer was blacklisted, left or recycled is
     * not reattached here.
     */
    @Override
    public boolean modifyToRecover(String[] ids) {
        boolean result = true;
        if (ids == null || ids.length == 0) {
            result = false;
        } else {

            Session session = getSession();
            Connection connection = session.connection();
            PreparedStatement cstmt = null;
            try {
                connection.setAutoCommit(false);
                cstmt = connection.prepareStatement("update obs_t_observer set status=? where id=?");
                for (String id : ids) {
                    if (!StringUtils.isInvalid(id)) {

                        cstmt.setInt(1, 1);
                        cstmt.setString(2, id.trim());
                        cstmt.addBatch();
                    }
                }
                cstmt.executeBatch();
                connection.commit();
            } catch (SQLException ex) {
                result = false;
                try {
                    connection.rollback();
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                logger.error(ex.toString());
            } finally {
                try {
                    if (cstmt != null) {
                        cstmt.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                } catch (SQLException ex) {
                    logger.error(ex.toString());
                }
            }
        }
        return result;
    }

    /**
     * Sets status -20 and stamps modify_time with now for each valid id in one committed batch,
     * which is what findObsRecycleList filters and sorts on. On success delPdaConObs releases the
     * observers' devices and its result is returned.
     */
    @Override
    public boolean modifyToRecycle(String[] ids) {

        boolean result = true;
        if (ids == null || ids.length == 0) {
            result = false;
        } else {

            Session session = getSession();
            Connection connection = session.connection();
            PreparedStatement cstmt = null;
            try {
                connection.setAutoCommit(false);
                cstmt = connection.prepareStatement("update obs_t_observer set status=?,modify_time=? where id=?");
                for (String id : ids) {
                    if (!StringUtils.isInvalid(id)) {

                        cstmt.setInt(1, -20);
                        cstmt.setTimestamp(2, TimeUtil.now());
                        cstmt.setString(3, id.trim());
                        cstmt.addBatch();
                    }
                }
                // executeBatch执行所有的预处理语句
                cstmt.executeBatch();
                connection.commit();
            } catch (SQLException ex) {
                result = false;
                try {
                    connection.rollback();
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                logger.error(ex.toString());
            } finally {
                try {
                    if (cstmt != null) {
                        cstmt.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                } catch (SQLException ex) {
                    logger.error(ex.toString());
                }
            }
        }
        //判断是否存在pda、观察员关联，存在，解除关联
        if (result) {
            result = delPdaConObs(ids);
        }
        return result;
    }

    /**
     * Loads one observer from V_OBSERVER_LIST with no status or db_status filter, unlike
     * findObserver, so a row of any status is returned. Only the first fourteen of findObserver's
     * columns are read, leaving online, GPS and code fields unset. Returns null for an invalid id
     * or no match.
     */
    private ObserverVO findObVOByid(String id) {
        ObserverVO obVo = null;
        if (!StringUtils.isInvalid(id)) {
            Object[] o = (Object[]) findBySQLUnique(
                    "CARD_NUM,REALNAME,DB_STATUS,BITHPACE,SEX,COM_NAME,MOBILE,STREET_NAME,ID,login_name,"
                            + "district_name,community_name,num,serial",
                    "V_OBSERVER_LIST where id=?", new Object[] { id });
            if (o != null) {
                obVo = new ObserverVO();
                obVo.setCardNum((String) o[0]);
                obVo.setRealName((String) o[1]);
                obVo.setDataStatus(((BigDecimal) o[2]).intValue());
                obVo.setBithpace((String) o[3]);
                obVo.setSex(((BigDecimal) o[4]).intValue());
                obVo.setComName((String) o[5]);
                obVo.setMobile((String) o[6]);
                obVo.setStreetName((String) o[7]);
                obVo.setId((String) o[8]);
                obVo.setLogin_name((String) o[9]);
                obVo.setDistrict_name((String) o[10]);
                obVo.setCommunity_name((String) o[11]);
                obVo.setPda_moblie((String) o[12]);
                obVo.setSerial(SQLUtils.toInt((BigDecimal) o[13]));
            }
        }
        return obVo;
    }

    /**
     * Builds a full work-group view from the V_OBSERVER_GROUP row plus its admin through
     * findObVOByid, members through findOblistByGroup and grids through findGeoGridVOByGroup, so
     * one call runs up to four queries. Returns null when no group row matches.
     */
    @Override
    public ObsWorkGroupVO getObsWorkGroupById(String id) {
        Object[] o = (Object[]) findBySQLUnique(
                "id,descript,groupname,admin_id,adminname,street_id,street_name,order_num,district_id",
                "V_OBSERVER_GROUP where id=?", new Object[] { id });
        ObsWorkGroupVO obsWorkGroupVO = null;
        if (o != null) {
            obsWorkGroupVO = new ObsWorkGroupVO();
            obsWorkGroupVO.setId((String) o[0]);
            obsWorkGroupVO.setDesc((String) o[1]);
            obsWorkGroupVO.setGroupName((String) o[2]);
            // Index 3 holds the admin's observer id, which is resolved into a full ObserverVO by a
            // separate query.
            obsWorkGroupVO.setAdmin(findObVOByid((String) o[3]));
            obsWorkGroupVO.setSid((String) o[5]);
            obsWorkGroupVO.setSname((String) o[6]);
            // A null ORDER_NUM becomes 0.
            obsWorkGroupVO.setOrder(o[7] != null ? ((BigDecimal) o[7]).intValue() : 0);
            obsWorkGroupVO.setObList(findOblistByGroup(obsWorkGroupVO.getId()));
            obsWorkGroupVO.setGridList(findGeoGridVOByGroup(obsWorkGroupVO.getId()));
            obsWorkGroupVO.setDistrictId((String)o[8]);
        }
        return obsWorkGroupVO;
    }

    /**
     * Lists a work group's members by joining the membership table to V_OBSERVER_LIST. Returns
     * null, not an empty list, when the id is invalid or the group has no members. Because the
     * join is a left join, a membership whose observer is absent from the view still yields an
     * ObserverVO, with null id and name.
     */
    private List<ObserverVO> findOblistByGroup(String groupId) {
        List<ObserverVO> list = null;
        if (!StringUtils.isInvalid(groupId)) {

            List<Object[]> observers = findBySQLAll(
                    "v.id,v.realname,v.card_num,v.num,v.mobile,v.status,v.num",
                    " OBS_T_WKGROUP_OBSERVER g left join V_OBSERVER_LIST v on g.observer_id=v.id "
                            + "where g.wkgroup_id=?", null, new Object[] { groupId });
            if (observers != null && observers.size() > 0) {
                list = new ArrayList<ObserverVO>();
                ObserverVO observerVO = null;
                for (Object[] object : observers) {
                    observerVO = new ObserverVO();
                    observerVO.setId((String) object[0]);
                    observerVO.setRealName((String) object[1]);
                    observerVO.setCardNum((String) object[2]);
                    observerVO.setPda_moblie((String) object[3]);
                    observerVO.setMobile((String) object[4]);
                    observerVO.setStatus(SQLUtils.toInt((BigDecimal) object[5]));
                    observerVO.setPda_moblie((String) object[6]);
                    list.add(observerVO);
                }
                return list;
            }

        }
        return list;
    }

    /**
     * Resolves a group's grids through two levels of ids: obs_t_wkgroup_wkgrid holds
     * OBS_T_OBSERVER_WORKGRID ids, and those rows' WKGRID_ID values are the GEO_T_WORKGRID ids
     * returned. Returns null only for an invalid group id; a valid group with no grids gives an
     * empty list.
     */
    private List<GeoGridVO> findGeoGridVOByGroup(String groupId) {
        List<GeoGridVO> list = null;
        if (!StringUtils.isInvalid(groupId)) {

            List<Object[]> objects = findBySQLAll(
                    "id,code,name,areaage,DESCRIPT",
                    " GEO_T_WORKGRID where id in (select WKGRID_ID from OBS_T_OBSERVER_WORKGRID where id "
                            + "in(select WKGRID_ID from obs_t_wkgroup_wkgrid where WKGROUP_ID=?)) ",
                    null, new Object[] { groupId });
            list = new ArrayList<GeoGridVO>();
            GeoGridVO geo = null;
            if (objects != null && objects.size() > 0) {
                geo = new GeoGridVO();
                for (Object[] o : objects) {
                    geo = new GeoGridVO();
                    geo.setId((String) o[0]);
                    geo.setCode((String) o[1]);
                    geo.setName((String) o[2]);
                    geo.setArea(SQLUtils.toDobule((BigDecimal) o[3]));
                    geo.setNote((String) o[4]);
                    list.add(geo);
                }
                return list;
            }

        }

        return list;
    }

    /**
     * Removes every observer membership of each given group and marks the group row deleted with
     * DB_STATUS -1, a cleared admin and a fresh modify_time, all in one Statement batch with a
     * single commit. The -1 keeps the group out of findObsWorkGroupByPage and getGroupStreetList,
     * which both require DB_STATUS>=0. Null or empty input returns false without touching the
     * database; a SQLException rolls back and returns false.
     */
    @Override
    @Transactional(propagation=Propagation.SUPPORTS)
    public boolean delObsWorkGroup(String[] ids) {
        boolean b = false;
        if (ids != null && ids.length != 0) {
            Session session = getSession();
            Connection connection = session.connection();
            Statement ps = null; // 预编译语句对象
            ResultSet rs = null; // 执行sql返回结果集
            try {// 创建预处理语句

                ps = connection.createStatement();
                for (int i = 0; i < ids.length; i++) {
                    // Values go into the SQL text as quoted literals, so each id passes through
                    // escapeSql first.
                    String deleteString = new StringBuilder("delete from OBS_T_WKGROUP_OBSERVER "
                            + "where WKGROUP_ID='").append(escapeSql(ids[i])).append("'").toString();
                    ps.addBatch(deleteString);
                    // The time is embedded as text, so TimeUtil.formatDateTime has to produce the
                    // 'YYYY-MM-DD HH24:MI:SS' shape given to TO_DATE here.
                    String updateString = new StringBuilder("update OBS_T_OBSERVER_WORK_GROUP set modify_time="
                            + "TO_DATE('").append(TimeUtil.formatDateTime(TimeUtil.now())).append(
                            "', 'YYYY-MM-DD HH24:MI:SS'),DB_STATUS='-1',GROUPADMIN_ID=NULL where id='").append(escapeSql(ids[i])).append("'").toString();
                    ps.addBatch(updateString);

                }
                // executeBatch执行所有的预处理语句
                ps.executeBatch();
                connection.commit();
                b = true;
            } catch (SQLException e) {
                try {
                    connection.rollback();
                } catch (SQLException e1) {
                    logger.error(e1.toString());
                }
                logger.error(e.toString());
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                try {
                    if (ps != null) {
                        ps.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }

        }

        return b;
    }

    /**
     * Replaces a group's header and both link sets in one batch: update the group row, delete all
     * its observer links, insert one per valid obIds entry, delete all its grid links, insert one
     * per grid that maps to a work-grid id. Because deletes precede inserts, the result is exactly
     * the given sets; null obIds or grid_ids leave the group with no members or no grids. One
     * commit covers the batch, and a SQLException rolls it all back and returns false.
     */
    @Override
    public boolean updateObsWorkGroup(String group_id, String name, String admin, int order,
                                      String descript, String[] grid_ids, String[] obIds) {
        boolean b = false;
        if (!StringUtils.isInvalid(name) && !StringUtils.isInvalid(group_id)) {
            Session session = getSession();
            Connection connection = session.connection();
            Statement ps = null; // 预编译语句对象
            ResultSet rs = null; // 执行sql返回结果集
            // 设置回滚点，且需为该连接设置非自动提交
            try {// 创建预处理语句
                ps = connection.createStatement();
                connection.setAutoCommit(false);
                // descript is appended without surrounding quotes, so SQLUtils.strToSQL must
                // return a complete SQL expression; name, admin and group_id are quoted here and
                // pass through escapeSql.
                String update = new StringBuilder("update OBS_T_OBSERVER_WORK_GROUP set MODIFY_TIME=TO_DATE('").
                        append(TimeUtil.formatDateTime(TimeUtil.now())).
                        append("', 'YYYY-MM-DD HH24:MI:SS')").append(",DESCRIPT=").
                        append(SQLUtils.strToSQL(descript)).append(",GROUPNAME='").
                        append(escapeSql(name)).append("',ORDER_NUM='").append(order).
                        append("',GROUPADMIN_ID='").append(escapeSql(admin)).append("' where id='").append(escapeSql(group_id)).append("'").toString();
                ps.addBatch(update);

                String del = new StringBuilder("delete from OBS_T_WKGROUP_OBSERVER "
                        + "where WKGROUP_ID='").append(escapeSql(group_id)).append("'").toString();
                ps.addBatch(del);
                if (obIds != null && obIds.length > 0) {
                    for (int i = 0; i < obIds.length; i++) {
                        if (!StringUtils.isInvalid(obIds[i])) {
                            String insert = new StringBuilder("insert into "
                                    + "OBS_T_WKGROUP_OBSERVER(WKGROUP_ID,OBSERVER_ID)"
                                    + "values('").append(escapeSql(group_id)).append("',").append("'").
                                    append(escapeSql(obIds[i])).append("')").toString();
                            ps.addBatch(insert);
                        }
                    }
                }
                // Batch statements run in the order added, so the grid links are cleared after the
                // observer inserts and before the grid inserts.
                del = new StringBuilder("delete from obs_t_wkgroup_wkgrid "
                        + "where WKGROUP_ID='").append(escapeSql(group_id)).append("'").toString();
                ps.addBatch(del);
                if (grid_ids != null && grid_ids.length > 0) {
                    for (int i = 0; i < grid_ids.length; i++) {
                        if (!StringUtils.isInvalid(grid_ids[i])) {
                            // Each geo grid id is translated through getWorkIdByGeoGridId, a
                            // separate query run while the batch is still being built; grids with
                            // no active work-grid row are skipped without error.
                            String workgridId = getWorkIdByGeoGridId(grid_ids[i]);
                            if (!StringUtils.isInvalid(workgridId)) {
                                String insert = new StringBuilder("insert into "
                                        + "obs_t_wkgroup_wkgrid(WKGROUP_ID,wkgrid_id)"
                                        + "values('").append(escapeSql(group_id)).append("',").append("'").
                                        append(escapeSql(workgridId)).append("')").toString();
                                ps.addBatch(insert);
                            }
                        }
                    }
                }

                // executeBatch执行所有的预处理语句
                ps.executeBatch();
                connection.commit();
                b = true;
            } catch (SQLException e) {
                try {
                    connection.rollback();
                } catch (SQLException e1) {
                    logger.error(e1.toString());
                }
                logger.error(e.toString());
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                try {
                    if (ps != null) {
                        ps.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }

        }

        return b;
    }

    /**
     * Maps a GEO_T_WORKGRID id to an OBS_T_OBSERVER_WORKGRID id whose db_status is 0 or more,
     * returning the first row found or null. The query has no order by, so with several matching
     * rows the database decides which comes first.
     */
    private String getWorkIdByGeoGridId(String id) {
        String grid = null;
        if (!StringUtils.isInvalid(id)) {
            List<String> list = findBySQLAll("ID",
                    "OBS_T_OBSERVER_WORKGRID where WKGRID_ID=? and db_status>=0", null, new Object[] { id });
            if (list != null && list.size() > 0) {
                grid = list.get(0);
            }
        }
        return grid;
    }

    /**
     * Pages observers in street did who are free to join a work group. Everyone already in a group
     * for that street is excluded, except ids in addList, which stay selectable; ids in removeList
     * are excluded too. Example: groups hold A and B, addList is [A], removeList is [C]; the
     * exclusion becomes [B, C], giving where street_id=? and 1=1 and id not in(?,?). An invalid
     * did returns an empty VO without querying.
     */
    @Override
    public VO<ObserverVO> getGroupObserverList(String did, String obName, String obcode,
                                               List<String> addList, List<String> removeList, int page, int pageSize) {
        VO<ObserverVO> vo = new VO<ObserverVO>(page, pageSize);
        if (!StringUtils.isInvalid(did)) {
            StringBuilder sb = new StringBuilder("where street_id=? and 1=1");
            List<Object> param = new ArrayList<Object>();
            param.add(did);
            if (!StringUtils.isInvalid(obName)) {
                sb.append(" and REALNAME like ?");
                param.add(new StringBuilder("%").append(obName.trim()).append("%").toString());
            }
            if (!StringUtils.isInvalid(obcode)) {
                sb.append(" and CARD_NUM=?");
                param.add(obcode.trim());
            }
            // Observers already in a group for this street; this list is edited in place by
            // addList and removeList before it becomes the exclusion.
            List<String> hasInGroup = findBySQLAll("id", "V_OBSERVER_IN_GROUP where street_id=?",
                    null, new Object[] { did.trim() });
            if (addList != null && addList.size() > 0) {
                for (String s : addList) {
                    // remove(s) drops one occurrence per addList entry.
                    if (hasInGroup.contains(s)) {
                        hasInGroup.remove(s);
                    }
                }
            }
            if (removeList != null && removeList.size() > 0) {
                hasInGroup.addAll(removeList);
            }
            if (hasInGroup.size() > 0) {
                // One ? per excluded id is emitted and the id appended to param in the same loop,
                // keeping placeholders and values aligned; the trailing comma is removed
                // afterwards.
                sb.append(" and id not in(");
                for (String s : hasInGroup) {
                    sb.append("?,");
                    param.add(s);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
            }
            vo = findGroupObserver(sb.toString(), param, page, pageSize);

        }
        return vo;
    }

    /**
     * Shared paged query for the group-candidate searches: appends status>=0 and db_status>=1 to
     * the given clause, so only rows with a non-negative status and a db_status of at least 1, the
     * value modifyAudit writes, qualify, newest llast_modify first. The params list is appended to
     * in place.
     */
    private VO<ObserverVO> findGroupObserver(String codition, List<Object> params, int p, int ps) {
        VO<ObserverVO> vo = new VO<ObserverVO>(p, ps);
        StringBuilder sb = new StringBuilder(codition);
        if (params == null) {
            params = new ArrayList<Object>();
        }
        sb.append(" and status>=?");
        params.add(0);
        sb.append(" and db_status>=?");
        params.add(1);
        List<Object[]> objects = findBySQLPage(
                "CARD_NUM,REALNAME,DB_STATUS,BITHPACE,SEX,MOBILE,STREET_NAME,ID,login_name,NUM,district_name,community_name",
                new StringBuilder("V_OBSERVER_LIST ").append(sb.toString()).toString(),
                "order by llast_modify desc", params.toArray(), vo);
        if (objects != null && objects.size() > 0) {
            List<ObserverVO> list = new ArrayList<ObserverVO>();
            ObserverVO obVo = null;
            for (Object[] o : objects) {
                obVo = new ObserverVO();
                obVo.setCardNum((String) o[0]);
                obVo.setRealName((String) o[1]);
                obVo.setDataStatus(((BigDecimal) o[2]).intValue());
                obVo.setBithpace((String) o[3]);
                obVo.setSex(((BigDecimal) o[4]).intValue());
                obVo.setMobile((String) o[5]);
                obVo.setStreetName((String) o[6]);
                obVo.setId((String) o[7]);
                obVo.setLogin_name((String) o[8]);
                obVo.setPda_moblie((String) o[9]);
                obVo.setDistrict_name((String) o[10]);
                obVo.setCommunity_name((String)o[11]);
                list.add(obVo);
            }
            vo.setList(list);
            return vo;
        }
        return vo;
    }

    /**
     * Creates a work group with a random UUID id, DB_STATUS 0 and the current time, then inserts
     * its observer and grid links, all in one Statement batch with a single commit. A name and
     * district are required, otherwise false is returned without touching the database; a
     * SQLException rolls back the batch and returns false.
     */
    @Override
    public boolean saveObsWorkGroup(String name, String dristrict, String admin, int order,
                                    String descript, String[] grid_ids, String[] obIds) {
        boolean b = false;
        if (!StringUtils.isInvalid(name) && !StringUtils.isInvalid(dristrict)) {
            Session session = getSession();
            Connection connection = session.connection();

            Statement ps = null; // 预编译语句对象
            ResultSet rs = null; // 执行sql返回结果集
            // 设置回滚点，且需为该连接设置非自动提交
            try {// 创建预处理语句
                ps = connection.createStatement();
                connection.setAutoCommit(false);
                // UUID.toString yields only hex digits and hyphens, so this id is put into the SQL
                // text without escaping.
                String groupid = UUID.randomUUID().toString();
                // admin goes through SQLUtils.primaryKey and descript through SQLUtils.strToSQL,
                // both appended without quotes, so those helpers supply the whole SQL value; name
                // and district are quoted and escaped here.
                String insert = new StringBuilder("insert into OBS_T_OBSERVER_WORK_GROUP(ID,CREATE_TIME,DESCRIPT"
                        + ",GROUPNAME,ORDER_NUM,GROUPADMIN_ID,DISTRICT_ID,DB_STATUS)" + "values('").append(groupid).
                        append("',").append("TO_DATE('").append(TimeUtil.formatDateTime(TimeUtil.now())).
                        append("', 'YYYY-MM-DD HH24:MI:SS'),").append(SQLUtils.strToSQL(descript)).
                        append(",'").append(escapeSql(name)).append("','").append(order).append("',").append(
                        SQLUtils.primaryKey(admin)).append(",'").append(escapeSql(dristrict)).append(
                        "','0')").toString();
                // The group row is the first statement in the batch, ahead of the link inserts
                // that carry its id.
                ps.addBatch(insert);
                if (obIds != null && obIds.length > 0) {
                    for (int i = 0; i < obIds.length; i++) {
                        if (!StringUtils.isInvalid(obIds[i])) {
                            insert = new StringBuilder("insert into "
                                    + "OBS_T_WKGROUP_OBSERVER(WKGROUP_ID,OBSERVER_ID)"
                                    + "values('").append(groupid).append("',").append("'").
                                    append(escapeSql(obIds[i])).append("')").toString();
                            ps.addBatch(insert);
                        }
                    }
                }
                if (grid_ids != null && grid_ids.length > 0) {
                    for (int i = 0; i < grid_ids.length; i++) {
                        if (!StringUtils.isInvalid(grid_ids[i])) {
                            String workgridId = getWorkIdByGeoGridId(grid_ids[i]);
                            if (!StringUtils.isInvalid(workgridId)) {
                                insert = new StringBuilder("insert into "
                                        + "obs_t_wkgroup_wkgrid(WKGROUP_ID,wkgrid_id)"
                                        + "values('").append(groupid).append("',").append("'").append(
                                        escapeSql(workgridId)).append("')").toString();
                                ps.addBatch(insert);
                            }
                        }
                    }
                }

                // executeBatch执行所有的预处理语句
                ps.executeBatch();
                connection.commit();
                b = true;
            } catch (SQLException e) {
                try {
                    connection.rollback();
                } catch (SQLException e1) {
                    logger.error(e1.toString());
                }
                logger.error(e.toString());
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                try {
                    if (ps != null) {
                        ps.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }

        }
        return b;
    }

    /**
     * Pages work groups with DB_STATUS>=0, optionally within one district, ordered by order_num.
     * For each group on the page it runs one query for the admin and one for the members, so a
     * page of ten groups costs twenty extra queries. Members carry only id and real name, obList
     * is null for a group with no members, and gridCount comes from the view.
     */
    @Override
    public VO<ObsWorkGroupVO> findObsWorkGroupByPage(String district_id, int page, int pageSize) {
        VO<ObsWorkGroupVO> vo = new VO<ObsWorkGroupVO>(page, pageSize);
        List<Object> paramlist = new ArrayList<Object>();
        StringBuilder sBuilder = new StringBuilder("V_OBSERVER_GROUP where DB_STATUS>=0");
        if (!StringUtils.isInvalid(district_id)) {
            sBuilder.append(" and district_id=?");
            paramlist.add(district_id);
        }
        List<Object[]> objects = findBySQLPage(
                "id,descript,groupname,admin_id,adminname,street_id,street_name,grid_count",
                sBuilder.toString(),"order by order_num", paramlist .toArray(), vo);
        if (objects != null && objects.size() > 0) {
            List<ObsWorkGroupVO> list = new ArrayList<ObsWorkGroupVO>();
            ObsWorkGroupVO obsWorkGroupVO = null;
            for (Object[] o : objects) {
                obsWorkGroupVO = new ObsWorkGroupVO();
                obsWorkGroupVO.setId((String) o[0]);
                obsWorkGroupVO.setDesc((String) o[1]);
                obsWorkGroupVO.setGroupName((String) o[2]);
                obsWorkGroupVO.setAdmin(findObVOByid((String) o[3]));
                obsWorkGroupVO.setSid((String) o[5]);
                obsWorkGroupVO.setSname((String) o[6]);
                // Member names come from V_GROUP_OB keyed by this group's id, through the
                // ObserverVO constructor that takes id and real name.
                List<Object[]> observers = findBySQLAll("id,realname",
                        "V_GROUP_OB where wkgroup_id=?", null, new Object[] { obsWorkGroupVO
                        .getId() });
                List<ObserverVO> obsererList = null;
                if (observers != null && observers.size() > 0) {
                    obsererList = new ArrayList<ObserverVO>();
                    for (Object[] object : observers) {
                        obsererList
                                .add(new ObserverVO((String) object[0], (String) object[1]));
                    }
                }
                obsWorkGroupVO.setGridCount(SQLUtils.toInt((BigDecimal) o[7]));
                obsWorkGroupVO.setObList(obsererList);
                list.add(obsWorkGroupVO);
            }
            vo.setList(list);
            return vo;
        }

        return vo;
    }

    /**
     * Street ids of every work group with DB_STATUS>=0, one entry per group, so a street with two
     * groups appears twice.
     */
    @Override
    public List<String> getGroupStreetList() {
        return findBySQLAll("street_id", "OBS_T_OBSERVER_WORK_GROUP where DB_STATUS>=0", null, null);
    }

    /**
     * Builds the next card number as today's yyyyMMdd prefix followed by a counter: 1001 when no
     * card_num with that prefix exists, otherwise the largest stored suffix plus one. Example:
     * with prefix P and P1005 as the highest stored card_num, substring(8) gives "1005", the
     * counter becomes 1006 and the code is P1006. The part after the eight-character prefix has to
     * parse as an integer.
     */
    @Override
    public String createObserverCode() {
        String code = null;
        Session session = getSession();

        Connection connection = session.connection();
        PreparedStatement ps = null; // 预编译语句对象
        ResultSet rs = null; // 执行sql返回结果集

        try {
            code = TimeUtil.formatDate(new Date(), "yyyyMMdd");
            // max over strings compares text, so the largest suffix is picked lexicographically;
            // this matches numeric order while the suffixes have equal length.
            ps = connection.prepareStatement("select max(card_num) from obs_t_observer where card_num like ?");
            ps.setString(1, new StringBuilder(code).append("%").toString());
            rs = ps.executeQuery();
            String maxCode = null;
            if (rs.next()) {
                maxCode = rs.getString(1);
            }
            if (maxCode == null) {
                codeNum = new Integer(1001);
            } else {
                String prefix = maxCode.substring(8);
                codeNum = Integer.valueOf(prefix);
                codeNum += 1;
            }

            code = new StringBuilder(code).append(codeNum.toString()).toString();
            codeNum += 1;
        } catch (SQLException e) {
            // 回滚事务
            try {
                // On SQLException the rollback runs and code still holds the bare date prefix set
                // before the query, so that prefix is what the caller receives.
                connection.rollback();
            } catch (SQLException e1) {
                logger.error(e1.toString());
            }
            logger.error(e.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                logger.error(e.toString());
            }
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
                logger.error(e.toString());
            }
        }

        return code;
    }



    /**
     * Same candidate search as getGroupObserverList but scoped by DISTRICT_ID: observers of the
     * district already in one of its groups are excluded unless listed in addList, removeList ids
     * are excluded as well, and findGroupObserver pages the rest.
     */
    @Override
    public VO<ObserverVO> findObservForWkgroup(String did, String obName, String obcode,
                                               List<String> addList, List<String> removeList, int page, int pageSize) {
        VO<ObserverVO> vo = new VO<ObserverVO>(page, pageSize);
        if (!StringUtils.isInvalid(did)) {
            StringBuilder sb = new StringBuilder("where DISTRICT_ID=? and 1=1");
            List<Object> param = new ArrayList<Object>();
            param.add(did);
            if (!StringUtils.isInvalid(obName)) {
                sb.append(" and REALNAME like ?");
                param.add(new StringBuilder("%").append(obName.trim()).append("%").toString());
            }
            if (!StringUtils.isInvalid(obcode)) {
                sb.append(" and CARD_NUM=?");
                param.add(obcode.trim());
            }
            List<String> hasInGroup = findBySQLAll("id", "V_OBSERVER_IN_GROUP where DISTRICT_ID=?",
                    null, new Object[] { did.trim() });
            if (addList != null && addList.size() > 0) {
                for (String s : addList) {
                    if (hasInGroup.contains(s)) {
                        hasInGroup.remove(s);
                    }
                }
            }
            if (removeList != null && removeList.size() > 0) {
                hasInGroup.addAll(removeList);
            }
            if (hasInGroup.size() > 0) {
                sb.append(" and id not in(");
                for (String s : hasInGroup) {
                    sb.append("?,");
                    param.add(s);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
            }
            vo = findGroupObserver(sb.toString(), param, page, pageSize);

        }
        return vo;
    }

    /**
     * Pages grids with db_status 0 that are not yet linked to any work group, with an optional
     * name substring filter and an exact code filter, newest create_time first. The exclusion
     * comes from every group's grid links, not one group's; ids in add are taken out of it and ids
     * in remove put into it. The name value is used untrimmed.
     */
    @Override
    public VO<GeoGridVO> findGridForWkgroup(String name, String code, List<String> add,
                                            List<String> remove, int page, int pageSize) {
        VO<GeoGridVO> vo = new VO<GeoGridVO>(page, pageSize);
        StringBuilder sb = new StringBuilder("geo_t_workgrid where db_status=?");
        List<Object> param = new ArrayList<Object>();
        param.add(0);
        if (!StringUtils.isInvalid(name)) {
            sb.append(" and name like ?");
            param.add(new StringBuilder("%").append(name).append("%").toString());
        }
        if (!StringUtils.isInvalid(code)) {
            sb.append(" and code=?");
            param.add(code);
        }
        // The left join turns each link's OBS_T_OBSERVER_WORKGRID id into its WKGRID_ID, so hasIn
        // holds geo_t_workgrid ids, the same kind of id the not in filter compares.
        List<String> hasIn = findBySQLAll("grid.wkgrid_id ",
                "obs_t_wkgroup_wkgrid g left join OBS_T_OBSERVER_WORKGRID grid on "
                        + "g.wkgrid_id=grid.id", null, null);
        if (add != null && add.size() > 0) {
            for (String s : add) {
                // Each id in add is removed from hasIn once, whether or not it was present.
                if (add.contains(s)) {
                    hasIn.remove(s);
                }
            }
        }
        if (remove != null && remove.size() > 0) {
            hasIn.addAll(remove);
        }
        if (hasIn.size() > 0) {
            sb.append(" and id not in(");
            for (String s : hasIn) {
                sb.append("?,");
                param.add(s);
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(")");
        }
        // list stays null and the VO carries no list when the page is empty.
        List<GeoGridVO> list = null;
        List<Object[]> objects = findBySQLPage("id,code,name,areaage,descript", sb.toString(),
                " order by create_time desc", param.toArray(), vo);
        if (objects != null && objects.size() > 0) {
            list = new ArrayList<GeoGridVO>();
            GeoGridVO geoGrid = null;
            for (Object[] o : objects) {
                geoGrid = new GeoGridVO();
                geoGrid.setId((String) o[0]);
                geoGrid.setCode((String) o[1]);
                geoGrid.setName((String) o[2]);
                geoGrid.setArea(SQLUtils.toDobule((BigDecimal) o[3]));
                geoGrid.setNote((String) o[4]);
                list.add(geoGrid);
            }
            vo.setList(list);
            return vo;
        }
        return vo;
    }

    /**
     * Returns every matching observer without paging: condition's filters plus status>=0 and
     * db_status>=0, newest llast_modify first, so unlike findObserver rows with status -1 are left
     * out. It reuses the shared fields, hence synchronized. Returns null rather than an empty list
     * when nothing matches, and SEX goes through SQLUtils.toInt instead of intValue().
     */
    @Override
    public synchronized List<ObserverVO> findAllOnJobObsList(ObserverBean obsBean) {
        condition(obsBean);
        List<ObserverVO> list = null;
        if (params == null) {
            params = new ArrayList<Object>();
        }
        stringBuilder.append(" and status>=?");
        params.add(0);
        stringBuilder.append(" and db_status>=?");
        params.add(0);
        if (obsBean != null && obsBean.getIsonline() != null) {
            stringBuilder.append(" and isonline=?");
            params.add(obsBean.getIsonline());
        }

        List<Object[]> objects = findBySQLAll(
                "CARD_NUM,REALNAME,BITHPACE,SEX,MOBILE,STREET_NAME,ID,login_name,"
                        + "district_name,community_name," + "num ",
                new StringBuilder("V_OBSERVER_LIST ").append(stringBuilder.toString()).toString(),
                "order by llast_modify desc", params.toArray());
        if (objects != null && objects.size() > 0) {
            list = new ArrayList<ObserverVO>();
            ObserverVO obVo = null;
            for (Object[] o : objects) {
                obVo = new ObserverVO();
                obVo.setCardNum((String) o[0]);
                obVo.setRealName((String) o[1]);
                obVo.setBithpace((String) o[2]);
                obVo.setSex(SQLUtils.toInt((BigDecimal) o[3]));
                obVo.setMobile((String) o[4]);
                obVo.setStreetName((String) o[5]);
                obVo.setId((String) o[6]);
                obVo.setLogin_name((String) o[7]);
                obVo.setDistrict_name((String) o[8]);
                obVo.setCommunity_name((String) o[9]);
                obVo.setPda_moblie((String) o[10]);
                list.add(obVo);
            }
            return list;
        }

        return list;
    }

    @Override
    public void updateObImg(String id, byte[] b) {
    }
    /**
     * Reads name, sex and mobile of every OBS_T_OBSERVER row with no status or db_status filter,
     * so blacklisted, departed and recycled observers are included. A null SEX reads as 0 through
     * getInt. Any exception is printed and the rows read so far are returned; the connection is
     * closed in finally.
     */
    @Override
    public List<Observer> getAddressBookList() {
    	Session session = getSession();
        Connection connection = session.connection();

        Statement st = null;
        ResultSet rs = null;
        List<Observer> obsList = new ArrayList<Observer>();
        Observer obs = null;
        String sql = "select REALNAME,SEX,MOBILE  from OBS_T_OBSERVER";
        try {
              st = connection.createStatement();
              rs = st.executeQuery(sql);
              while (rs.next()) {
            	  obs = new Observer();
            	  obs.setRealname(rs.getString(1));
            	  obs.setSex(rs.getInt(2));
            	  obs.setMobile(rs.getString(3));
            	  obsList.add(obs);
              }
        }catch(Exception e){
                 e.printStackTrace();
        }finally {
                 if (rs != null) {
                         try {
                                 rs.close();
                         } catch (SQLException e) {
                                 e.printStackTrace();
                        }
                 }
                 if (st != null) {
                         try {
                                 st.close();
                         } catch (SQLException e) {
                                 e.printStackTrace();
                         }
                 }
                 if (connection != null) {
                         try {
                                 connection.close();
                         } catch (SQLException e) {
                                 e.printStackTrace();
                         }
                  }
        }

		return obsList;
    }
    // 登录名未被占用时返回true，已存在或查询出错时返回false
	@Override
	public boolean judgeLoginNameDouble(String login_name) {
		String sql = "select count(*) from OBS_T_OBSERVER where LOGIN_NAME = ?";
		boolean fail = true;
		Query query = null;
		Number number = 0;
		try {
			query = this.getSession().createSQLQuery(sql);
			// The comparison is plain equality on LOGIN_NAME, and the positional index for this
			// native query starts at 0.
			query.setParameter(0, login_name);
			number = (Number) query.uniqueResult();
			this.getSession().flush();

			// count(*) always returns exactly one row, so number is set whenever the query
			// succeeds.
			if (number.intValue() > 0) {
				fail = false;
			}
		} catch (Exception e) {
			fail = false;
			e.printStackTrace();
		}
		return fail;
	}
	/**
	 * 根据观察员删除关联表（pda_t_pda、obs_t_observer）
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	private synchronized boolean delPdaConObs(String ...obsId){
		// Three steps for the given observer ids: read each observer's pda_id and device status,
		// set every device with status 1 back to 0 in one statement, then set pda_id to null on
		// all the given observers. It reassigns the shared params field, hence synchronized. Ids
		// are used as given, without the trimming or isInvalid filtering the batch callers apply.
		// Returns true when all steps ran without an exception, false for empty input or any
		// exception, which is only printed.
		boolean fail = false;
		try {
			if (obsId != null && obsId.length > 0) {
				params = new ArrayList<Object>();
				StringBuffer sb = new StringBuffer("  obs_t_observer oto left join pda_t_pda ptp on oto.pda_id = ptp.id where oto.id in ");
				sb.append("(");
				for (int i = 0; i < obsId.length; i++) {
					sb.append("?,");
					params.add(obsId[i]);
				}
				sb.deleteCharAt(sb.length() - 1);
				sb.append(")");
				// This overload takes the bind values first, then null for both the order clause
				// and the paging VO; each row comes back as [pda_id, pdastatus].
				List<Object[]> list = findBySQLPage(params.toArray(),"oto.pda_id,pdastatus",sb.toString(),null,null);
				sb = new StringBuffer("update pda_t_pda set pdastatus = ? where id in ");
				params = new ArrayList<Object>();
				params.add(0);
				if (list != null && list.size() > 0) {
					// When rows exist but none has status 1, the deleteCharAt below removes the
					// opening parenthesis instead of a comma; params then holds only the status
					// value and the size check skips the statement.
					sb.append("(");
					for (Object[] s : list) {
						if(s[0] != null && s[1] != null && ((BigDecimal)s[1]).intValue() == 1){
							sb.append("?,");
							params.add(String.valueOf(s[0]));
						}
					}
					sb.deleteCharAt(sb.length() - 1);
					sb.append(")");
				}
				// 只有存在使用中的PDA时才更新其状态
				if (params.size() > 1) {
					// params always starts with the status value 0, so a size above one means at
					// least one device id was added. Example: observers A and B where only A's
					// device P1 has status 1 give update pda_t_pda set pdastatus = ? where id in
					// (?) with [0, P1].
					Query query = this.getSession().createSQLQuery(sb.toString());
			    	if(params != null && params.size() > 0){
			    		for(int i = 0; i < params.size(); i++){
			    			query.setParameter(i, params.get(i));
			    		}
			    	}
			    	query.executeUpdate();
					this.getSession().flush();
				}
				

				// The first bind value is null for pda_id, followed by one ? per observer id, so
				// every given observer loses its device link whether or not that device was in
				// use.
				sb = new StringBuffer("update obs_t_observer set pda_id = ? where id in ");
				params = new ArrayList<Object>();
				params.add(null);
				sb.append("(");
				for (int i = 0; i < obsId.length; i++) {
					sb.append("?,");
					params.add(obsId[i]);
				}
				sb.deleteCharAt(sb.length() - 1);
				sb.append(")");

				Query query = this.getSession().createSQLQuery(sb.toString());
		    	if(params != null && params.size() > 0){
		    		for(int i = 0; i < params.size(); i++){
		    			query.setParameter(i, params.get(i));
		    		}
		    	}
		    	query.executeUpdate();
				this.getSession().flush();

				fail = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	/**
	 * 按给定状态批量更新观察员，并解除其PDA关联
	 */
	@Override
    public boolean modifyObsStatus(String[] ids, int status) {
        // The status is stored exactly as passed, with no range check, and modify_time is stamped
        // with now. delPdaConObs then runs after any successful commit, so even setting status 1
        // releases the observers' devices.
        boolean result = true;
        if (ids == null || ids.length == 0) {
            result = false;
        } else {
            Session session = getSession();
            Connection connection = session.connection();
            PreparedStatement cstmt = null;
            try {
                // 设置回滚点，且需为该连接设置非自动提交
                connection.setAutoCommit(false);
                cstmt = connection.prepareStatement("update obs_t_observer set status=?,modify_time=? where id=?");
                for (String id : ids) {
                    if (!StringUtils.isInvalid(id)) {
                        cstmt.setInt(1, status);
                        cstmt.setTimestamp(2, TimeUtil.now());
                        cstmt.setString(3, id.trim());
                        cstmt.addBatch();
                    }
                }
                // executeBatch执行所有的预处理语句
                cstmt.executeBatch();
                connection.commit();
            } catch (SQLException ex) {
                result = false;
                try {
                    connection.rollback();
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                logger.error(ex.toString());
            } finally {
                try {
                    if (cstmt != null) {
                        cstmt.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                } catch (SQLException ex) {
                    logger.error(ex.toString());
                }
            }
        }
        //判断是否存在pda、观察员关联，存在，解除关联
        if (result) {
        	result = delPdaConObs(ids);
        }
        return result;

    }
}
