/*
 * Spring bean, in a read-only transaction by default, that saves, deletes, updates and queries
 * sanitation facility rows in FAC_T_MANAGE using the inherited session, save and paging helpers.
 * Both save methods first turn the district, street and community names on the incoming entity
 * into IDs with native SQL, then swap each nested object for one holding only the ID before
 * saving. The listing methods run a paged ten-column query and map each row array by position into
 * a new FacManage, while the single-record lookup joins the district table and reads 44 columns.
 * Most methods print exceptions and return null, false or a page without its list.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.facility.IFacService;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.FacManage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 环卫设施
 *
 */
@Transactional(readOnly = true)
@Controller(value = "FacServiceImpl")
public class FacServiceImpl extends FacCommonServiceImpl implements IFacService {

	public static final Logger logger = LoggerFactory
			.getLogger(FacServiceImpl.class);

	// runs a lookup whose single placeholder is bound to the trimmed name
	@SuppressWarnings("unchecked")
	private List<Object[]> selectByName(String sql, String name) {
		// Any exception is printed and turned into null, which both save methods treat the same as
		// finding no matching row.
		try {
			Query query = this.getSession().createSQLQuery(sql);
			// Trimming lets a name sent with surrounding spaces still match the stored name;
			// callers only get here when the name is non-null.
			query.setParameter(0, name.trim());
			return query.list();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean saveFacility(FacManage facilityManage) {
		if(facilityManage!=null){
			String disSql="select id,code from GEO_T_DISTRICT where name=?";
			String steetSql ="select id,code from GEO_T_STREET where name=?";
			String commySql ="select id,code from GEO_T_COMMUNITY where name=?";
			// getDistrict(), getStreet() and getCommunity() must all be non-null, or this throws
			// outside any catch; a null name skips the lookup and leaves that nested object
			// untouched.
			if(facilityManage.getDistrict().getName()!=null){
				List<Object[]> objects=new ArrayList<Object[]>();
				objects=selectByName(disSql, facilityManage.getDistrict().getName());
				// An unknown name returns false before saving, but lookups resolved earlier have
				// already replaced nested objects on the caller's entity.
				if(objects==null||objects.size()==0)return false;
				District district=new District();
				// When several rows share the name, each pass overwrites the ID, so the last row
				// returned wins: rows with ids a then b leave b; the code column is read but never
				// used.
				for(Object[] obj:objects){			
					district.setId((String)obj[0]);
					facilityManage.setDistrict(district);
				}
			}
			if(facilityManage.getStreet().getName()!=null){
				List<Object[]> objects=new ArrayList<Object[]>();
				objects=selectByName(steetSql, facilityManage.getStreet().getName());
				if(objects==null||objects.size()==0)return false;
				for(Object[] obj:objects){			
					Street street=new Street();
					street.setId((String)obj[0]);
					facilityManage.setStreet(street);
				}
			}
			if(facilityManage.getCommunity().getName()!=null){
				List<Object[]> objects=new ArrayList<Object[]>();
				objects=selectByName(commySql, facilityManage.getCommunity().getName());
				if(objects==null||objects.size()==0)return false;
				for(Object[] obj:objects){			
					Community comm=new Community();
					comm.setId((String)obj[0]);
					facilityManage.setCommunity(comm);
				}
			}
			// Reached only when every non-null name matched at least one row; the inherited save
			// decides the result.
			return super.save(facilityManage);
		}		
		return false;
	}

	@Override
	public boolean delFacility(String id){
		try {
			if(id==null)return false;
			FacManage facilityManage=new FacManage();
			facilityManage.setId(id);
			// The entity carries only the ID, so deletion is keyed on the primary key alone.
			return super.deleteObject(facilityManage, true);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean updateFacility(FacManage facilityManage) {
		// The whole entity goes to the inherited update, so any field the caller left null is
		// passed through as null.
		if(facilityManage!=null)return super.updateObject(facilityManage);		
		return false;
	}

	@Override
	public PageVO<FacManage> getFacilityOnPage(FacManage facilityManage, int page, int pageSize) {
		PageVO<FacManage> vo=new PageVO<FacManage>(page, pageSize);
		List<Object[]> objList=new ArrayList<Object[]>();
		List<FacManage> list=null;
		// Column order here fixes the array indexes read below, so adding or moving a column means
		// shifting every index after it.
		String columns=" ID,FAC_ID,FAC_NAME,FAC_NODE,FAC_STATE,FAC_TEL,FAC_TYPE,FAC_CREATION_TIME,ZGUNIT,OBJPOS ";
        // No WHERE clause is built, so the facilityManage argument never filters; it is only
        // reused as the loop variable.
        String fromAndWhere=" FAC_T_MANAGE ";
		try {
			objList=super.findBySQLPage(null, columns, fromAndWhere,null, vo);
			
			// With no rows the list stays null, so callers get a page whose list is null rather
			// than empty.
			if(objList!=null&&objList.size()!=0){
				list=new ArrayList<FacManage>();
                for(Object[] o:objList){
                	facilityManage=new FacManage();
                	facilityManage.setId(o[0]==null?null:(String)o[0]);
                	facilityManage.setFac_id(o[1]==null?null:(String)o[1]);
                	facilityManage.setFac_name(o[2]==null?null:(String)o[2]);
                	facilityManage.setFac_node(o[3]==null?null:(String)o[3]);
                	facilityManage.setFac_state(o[4]==null?null:(String)o[4]);
                	// Numeric columns come back from the native query as BigDecimal and are
                	// narrowed with intValue, which drops any fraction, e.g. 12.9 becomes 12.
                	facilityManage.setFac_tel(o[5]==null?null:((BigDecimal)o[5]).intValue());
                	facilityManage.setFac_type(o[6]==null?null:(String)o[6]);
                	facilityManage.setFac_creation_time(o[7]==null?null:(String)o[7]);
                	facilityManage.setZgunit(o[8]==null?null:(String)o[8]);
                	facilityManage.setOBJPOS(o[9]==null?null:(String)o[9]);                	
                	list.add(facilityManage);
				}			
			}
			// If the query or mapping throws, this line is skipped and the page goes back without
			// a list.
			vo.setList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	@Override
	public List<FacManage> getFacilityList(FacManage facilityManage) {
		// Page 1 with a page size of Integer.MAX_VALUE fetches every row at once; the result is
		// null when the table is empty, and the argument has no effect.
		return getFacilityOnPage(facilityManage, 1, Integer.MAX_VALUE).getList();
	}

	@SuppressWarnings("unchecked")
	@Override
	public FacManage selCleFacById(String id) {
		// The inner join on GEO_T_DISTRICT means a facility whose district ID is null or unmatched
		// is not found and null is returned; the select order sets indexes 0 to 43.
		StringBuffer  sql=new StringBuffer("select P.ID,P.FAC_ID,P.FAC_NAME,P.FAC_NODE,P.FAC_STATE,P.FAC_TEL,P.FAC_TYPE,P.FAC_CREATION_TIME,P.FAC_COORD_Y,P.FAC_COORD_X," +
				"P.ZGUNIT,P.QSUNIT,P.WHUNIT,P.BGCODE,P.CHDATE,P.DATASOURCE,P.FAC_DISTRICT_ID,P.FAC_STREET_ID,P.FAC_COMMUNITY_ID,P.GRADE,P.MALE_URINAL,P.MAN_SQUAT,P.FEMALE_URINAL," +
				"P.WZA_SQUAT,P.AREA,P.IFM,P.IFP,P.IFZ,P.LJSJZ_TYPE,P.LJT_NUM,P.YSZ_NUM,P.IFY,P.OWNER_NAME,P.SPEC,P.MATERIAL,P.FWX_TYPE,P.OBJPOS,P.SJAREA,P.YSAREA," +
				"P.FWMATERIAL,P.FWSPEC,P.YSLJSJZ_TYPE,P.DYCODE,U.NAME " +
				"FROM FAC_T_MANAGE P,GEO_T_DISTRICT U where P.FAC_DISTRICT_ID=U.ID AND P.ID=?");
		FacManage fac=null;
		try {
			Session session = this.getSession();
			Query query = session.createSQLQuery(sql.toString());
			// A null id throws here and is caught, so the method returns null.
			query.setParameter(0, id.trim());
			List<Object[]> list = query.list();
			if(list!=null&&list.size()>0){
				fac=new FacManage();								
				District dis=new District();
				Street street=new Street();
				Community comm=new Community();
				// Only the first row is read; the P.ID filter is meant to yield at most one row.
				Object[] o=list.get(0);				
				fac.setId(o[0]==null?null:(String)o[0]);
				fac.setFac_id(o[1]==null?null:(String)o[1]);
				fac.setFac_name(o[2]==null?null:(String)o[2]);
				fac.setFac_node(o[3]==null?null:(String)o[3]);
				fac.setFac_state(o[4]==null?null:(String)o[4]);
				fac.setFac_tel(o[5]==null?null:((BigDecimal)o[5]).intValue());
				fac.setFac_type(o[6]==null?null:(String)o[6]);
				fac.setFac_creation_time(o[7]==null?null:(String)o[7]);
				// Coordinates are parsed through toString, so any numeric column type works; Y is
				// index 8 and X index 9, matching the select order.
				fac.setFac_coord_Y(o[8]==null?null:Float.parseFloat(o[8].toString()));
				fac.setFac_coord_x(o[9]==null?null:Float.parseFloat(o[9].toString()));
				fac.setZgunit(o[10]==null?null:(String)o[10]);
				fac.setQsunit(o[11]==null?null:(String)o[11]);
				fac.setWhunit(o[12]==null?null:(String)o[12]);
				fac.setBGCode(o[13]==null?null:(String)o[13]);
				
				fac.setCHDate(o[14]==null?null:(String)o[14]);
				fac.setDatasource(o[15]==null?null:((BigDecimal)o[15]).intValue());				
				// Street and community get only their IDs, while the district also gets its name
				// from index 43 below.
				dis.setId(o[16]==null?null:(String)o[16]);
				street.setId(o[17]==null?null:(String)o[17]);
				comm.setId(o[18]==null?null:(String)o[18]);				
				fac.setGrade(o[19]==null?null:(String)o[19]);
				fac.setMale_urinal(o[20]==null?null:((BigDecimal)o[20]).intValue());
				fac.setMan_squat(o[21]==null?null:((BigDecimal)o[21]).intValue());
				fac.setFemale_urinal(o[22]==null?null:((BigDecimal)o[22]).intValue());
	    	    fac.setWZA_Squat(o[23]==null?null:((BigDecimal)o[23]).intValue());   
	    	    fac.setArea(o[24]==null?null:((BigDecimal)o[24]).doubleValue());
	    	    fac.setIfM(o[25]==null?null:(String)o[25]);
	    	    fac.setIfP(o[26]==null?null:(String)o[26]);
	    	    fac.setIfZ(o[27]==null?null:(String)o[27]);
	    	    fac.setLjsjz_type(o[28]==null?null:((BigDecimal)o[28]).intValue());  
	    	    fac.setLjt_Num(o[29]==null?null:((BigDecimal)o[29]).intValue());
	    	    fac.setYsz_Num(o[30]==null?null:((BigDecimal)o[30]).intValue());
	    	    fac.setIfy(o[31]==null?null:(String)o[31]);
	    	    fac.setOwner_name(o[32]==null?null:(String)o[32]);
	    	    fac.setSpec(o[33]==null?null:((BigDecimal)o[33]).intValue());
	    	    fac.setMaterial(o[34]==null?null:((BigDecimal)o[34]).intValue());
	    	    fac.setFwx_type(o[35]==null?null:((BigDecimal)o[35]).intValue());
	    	    fac.setOBJPOS(o[36]==null?null:(String)o[36]);
	    	    // SJAREA is parsed from its string form, whereas YSAREA on the next line must
	    	    // arrive as a BigDecimal.
	    	    fac.setSjarea(o[37]==null?null:Double.parseDouble(o[37].toString()));
	    	    fac.setYsarea(o[38]==null?null:((BigDecimal)o[38]).doubleValue()); 	    	    
	    	    fac.setFwmaterial(o[39]==null?null:((BigDecimal)o[39]).intValue());
	    	    fac.setFwspec(o[40]==null?null:(String)o[40]);
	    	    fac.setYsljsjz_type(o[41]==null?null:((BigDecimal)o[41]).intValue());
	    	    fac.setDYCode(o[42]==null?null:(String)o[42]);
	    	    dis.setName(o[43]==null?null:(String)o[43]);//地区名称
				
				// The nested objects are attached only after every column has been read.
				fac.setDistrict(dis);
				fac.setStreet(street);
				fac.setCommunity(comm);
			}
		} catch (Exception e) {
			// fac is created before mapping starts, so a failed cast partway through returns a
			// partly filled entity without its district, street or community.
			e.printStackTrace();
		}
		return fac;
	}

	@Override
	public PageVO<FacManage> getSelectFacility(FacManage facilityManage, int page, int pageSize) {
		PageVO<FacManage> vo=new PageVO<FacManage>(page,pageSize);
		String column =" ID,FAC_ID,FAC_NAME,FAC_NODE,FAC_STATE,FAC_TEL,FAC_TYPE,FAC_CREATION_TIME,ZGUNIT,OBJPOS ";
        // The constant 1=1 lets every optional filter append with a leading AND, whether or not an
        // earlier filter was added.
        StringBuffer sb = new StringBuffer(" FAC_T_MANAGE  where 1=1 ");
    	// Values are added in the same order as the placeholders, which the positional binding
    	// relies on.
    	List<Object> params = new ArrayList<Object>();
    	List<FacManage> list=null;
		 // A null facilityManage throws before the try block and reaches the caller; the name
		 // filter is a substring match, e.g. "park" becomes %park%.
		 if(!(null==facilityManage.getFac_name()) && !StringUtils.isInvalid(facilityManage.getFac_name())){
         	sb.append(" AND FAC_NAME LIKE ? ");
         	params.add("%"+facilityManage.getFac_name()+"%");
         }
		 if(!(null==facilityManage.getFac_state()) && !facilityManage.getFac_state().equals("") &&  !StringUtils.isInvalid(facilityManage.getFac_state())){
         	sb.append(" AND FAC_STATE = ? ");
         	params.add(facilityManage.getFac_state());
         }
		 if(!(null==facilityManage.getFac_type()) && !facilityManage.getFac_type().equals("") &&   !StringUtils.isInvalid(facilityManage.getFac_type())){
         	sb.append(" AND FAC_TYPE = ? ");
         	params.add(facilityManage.getFac_type());
         }
		 try {
			List<Object[]> objList=new ArrayList<Object[]>();
			// The same ten-column row mapping as the unfiltered listing follows, so column changes
			// must be made in both places.
			objList=super.findBySQLPage(params.toArray(), column, sb.toString(),null, vo);
			
			if(objList!=null&&objList.size()!=0){
				list=new ArrayList<FacManage>();
                for(Object[] o:objList){
                	facilityManage=new  FacManage();
	               	facilityManage.setId(o[0]==null?null:(String)o[0]);
	               	facilityManage.setFac_id(o[1]==null?null:(String)o[1]);
	               	facilityManage.setFac_name(o[2]==null?null:(String)o[2]);
	               	facilityManage.setFac_node(o[3]==null?null:(String)o[3]);
	               	facilityManage.setFac_state(o[4]==null?null:(String)o[4]);
	               	facilityManage.setFac_tel(o[5]==null?null:((BigDecimal)o[5]).intValue());
	               	facilityManage.setFac_type(o[6]==null?null:(String)o[6]);
	               	facilityManage.setFac_creation_time(o[7]==null?null:(String)o[7]);
	               	facilityManage.setZgunit(o[8]==null?null:(String)o[8]);
	               	facilityManage.setOBJPOS(o[9]==null?null:(String)o[9]);                	
	               	list.add(facilityManage);
				}			
			}
			vo.setList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	@Override
	public List<CleUnit> getCleUnitList() {
		// Rows come in whatever order the database returns, since there is no ORDER BY.
		String sql="SELECT UNIT_ID,UNIT_NAME FROM FAC_T_CLE_UNIT ";
		List<Object[]> objects=super.selectInfo(sql, null);
		if(objects!=null&&objects.size()!=0){
			List<CleUnit> list=new ArrayList<CleUnit>();
			// The first entry is a placeholder with no ID whose name means "all", placed ahead of
			// the real units.
			CleUnit unit=new CleUnit();
			unit.setUnit_name("全部");
			list.add(unit);
			for(Object[] obj:objects){
				unit =new CleUnit();
				unit.setUnit_id((String)obj[0]);
				unit.setUnit_name((String)obj[1]);
				list.add(unit);
			}
			return list;
		}
		// When the table is empty the caller gets null, not a list holding only the placeholder.
		return null;
	}

	@Override
	public FacManage saveFac(FacManage facilityManage) {
		if(facilityManage!=null){
			String disSql="select id,code from GEO_T_DISTRICT where name=?";
			String steetSql ="select id,code from GEO_T_STREET where name=?";
			String commySql ="select id,code from GEO_T_COMMUNITY where name=?";
			if(facilityManage.getDistrict().getName()!=null){
				List<Object[]> objects=new ArrayList<Object[]>();
				objects=selectByName(disSql, facilityManage.getDistrict().getName());
				// As in saveFacility, a lookup miss leaves the caller's entity partly rewritten
				// with the IDs resolved so far.
				if(objects==null||objects.size()==0)return null;
				District district=new District();
				for(Object[] obj:objects){			
					district.setId((String)obj[0]);
					facilityManage.setDistrict(district);
				}
			}
			if(facilityManage.getStreet().getName()!=null){
				List<Object[]> objects=new ArrayList<Object[]>();
				objects=selectByName(steetSql, facilityManage.getStreet().getName());
				if(objects==null||objects.size()==0)return null;
				for(Object[] obj:objects){			
					Street street=new Street();
					street.setId((String)obj[0]);
					facilityManage.setStreet(street);
				}
			}
			if(facilityManage.getCommunity().getName()!=null){
				List<Object[]> objects=new ArrayList<Object[]>();
				objects=selectByName(commySql, facilityManage.getCommunity().getName());
				if(objects==null||objects.size()==0)return null;
				for(Object[] obj:objects){			
					Community comm=new Community();
					comm.setId((String)obj[0]);
					facilityManage.setCommunity(comm);
				}
			}		
			// On success the same instance the caller passed is returned, with its nested objects
			// now holding only IDs.
			if(super.save(facilityManage)){//保存成功返回对象 否则返回null
				return facilityManage;
				}	
			}
		return null;
		}

}
