/*
 * Maps one row of FAC_T_MANAGE to a facility record that Hibernate persists field by field. The
 * record mixes descriptive text, numeric counts and measurements, two coordinates, and many-to-one
 * links to District, Street and Community rows. Because the @Id annotation sits on a field,
 * Hibernate reads and writes the fields directly and takes each column name from the field name.
 * The getters and setters are therefore only for application code and do no checking. No method
 * depends on another, and setters can be called in any order.
 */
package com.evmetix.kdum2.server.entities.sanitationfacility;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;

/**
 * Uses the fully qualified annotation name because the simple name Entity is already taken by the
 * imported interface this class implements.
 */
@javax.persistence.Entity
@Table(name = "FAC_T_MANAGE")
public class FacManage implements Entity {

	/**
	 * Primary key filled by Hibernate's uuid generator when a new instance is first saved;
	 * application code leaves it null so the instance is treated as new.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * A string column separate from the generated id; nothing here ties the two together or checks
	 * that it is unique.
	 */
	private String fac_id;

	private String fac_name;

	/**
	 * Widened to 4000 characters; unannotated String fields such as fac_name keep the JPA default
	 * length of 255.
	 */
	@Column(length = 4000)
	private String fac_node;

	private String fac_state;

	/**
	 * Primitive int: a new record holds 0 rather than null, values are capped at 2147483647, and a
	 * database NULL in this column cannot be loaded into it.
	 */
	private int fac_tel;

	private String fac_type;

	/**
	 * Held as free text, not a date type, so no format is checked or converted on save or load.
	 */
	private String fac_creation_time;

	/**
	 * The column type is passed verbatim as number to schema generation while the Java side is a
	 * float; near 121, adjacent float values are about 0.0000076 apart, so digits past the fifth
	 * decimal are not kept exactly.
	 */
	@Column(columnDefinition = "number")
	private float fac_coord_x;

	/**
	 * The capital Y is part of the field name and so of the default column name; renaming the
	 * field renames the mapped column.
	 */
	@Column(columnDefinition = "number")
	private float fac_coord_Y;

	/**
	 * zgunit, qsunit and whunit are plain strings of default length; nothing here relates them to
	 * other tables.
	 */
	private String zgunit;

	private String qsunit;

	private String whunit;

	/**
	 * BGCode, CHDate and DYCode keep their capitals in the default column names; CHDate is a
	 * string, so any date it carries is unparsed text.
	 */
	private String BGCode;

	private String CHDate;

	private String DYCode;

	@Column(length = 4000)
	private String OBJPOS;

	/**
	 * Like the other int fields, defaults to 0 when not set, so 0 cannot be told apart from an
	 * unset value.
	 */
	private int datasource;

	private String grade;

	/**
	 * male_urinal, man_squat, female_urinal and WZA_Squat are independent counts; nothing here
	 * sums them or checks them against facNum or other totals.
	 */
	private int male_urinal;

	private int man_squat;

	private int female_urinal;

	private int WZA_Squat;

	/**
	 * Stored as a double with a verbatim number column type; unlike the float coordinates, a
	 * double keeps about 15 to 17 significant digits.
	 */
	@Column(columnDefinition = "number")
	private double area;

	/**
	 * ifM, ifP, ifZ and ify are strings, not booleans, so whatever values they hold go unchecked;
	 * the lowercase y in the last one also sets its column name.
	 */
	private String ifM;

	private String ifP;

	private String ifZ;

	private String ify;

	/**
	 * The type and material codes in this group are plain ints with no enum or range check, and
	 * they default to 0.
	 */
	private int ljsjz_type;

	private int ljt_Num;

	private int ysz_Num;

	private String owner_name;

	private int spec;

	private int material;

	private int fwx_type;

	/**
	 * sjarea and ysarea use the same verbatim number column type as area.
	 */
	@Column(columnDefinition = "number")
	private double sjarea;

	@Column(columnDefinition = "number")
	private double ysarea;

	private int fwmaterial;

	/**
	 * Unlike spec, which is an int, fwspec is held as text.
	 */
	private String fwspec;

	private int ysljsjz_type;

	/**
	 * From here to yuniNum the fields come mostly in Count and Num pairs of plain ints; no method
	 * derives one from another, so callers must keep any relationship between them themselves.
	 */
	private int facNum;

	private int cesuoCount;

	private int cesuoNum;

	private int commy_fac_Num;

	private int commy_fac_count;

	private int cszspCount;

	private int cszspNum;

	private int dis_fac_count;

	private int guopiCount;

	private int guopiNum;

	private int huanweiCount;

	private int huanweiNum;

	private int lajiCount;

	private int lajiNum;

	private int lajizhuangyunCount;

	private int lajizhuangyunNum;

	private int shaishuiCount;

	private int shaishuiNum;

	private int siChuCount;

	private int siChuNum;

	/**
	 * steet_fac_Num and steet_fac_count map to columns with exactly this spelling; changing the
	 * spelling would map them to different columns.
	 */
	private int steet_fac_Num;

	private int steet_fac_count;

	private int yuniCount;

	private int yuniNum;

	/**
	 * Many-to-one links use the JPA default of eager fetching, so loading a record also loads its
	 * district, street and community; each may be null, and nothing checks that the three agree
	 * with one another.
	 */
	@ManyToOne
	@JoinColumn(name = "FAC_DISTRICT_ID")
	private District district;

	@ManyToOne
	@JoinColumn(name = "FAC_STREET_ID")
	private Street street;

	@ManyToOne
	@JoinColumn(name = "FAC_COMMUNITY_ID")
	private Community community;

	/**
	 * Accessors below are plain pass-throughs with no validation; Hibernate bypasses them because
	 * it uses field access.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFac_id() {
		return fac_id;
	}

	public void setFac_id(String fac_id) {
		this.fac_id = fac_id;
	}

	public String getFac_name() {
		return fac_name;
	}

	public void setFac_name(String fac_name) {
		this.fac_name = fac_name;
	}

	public String getFac_node() {
		return fac_node;
	}

	public void setFac_node(String fac_node) {
		this.fac_node = fac_node;
	}

	public String getFac_state() {
		return fac_state;
	}

	public void setFac_state(String fac_state) {
		this.fac_state = fac_state;
	}

	public int getFac_tel() {
		return fac_tel;
	}

	public void setFac_tel(int fac_tel) {
		this.fac_tel = fac_tel;
	}

	public String getFac_type() {
		return fac_type;
	}

	public void setFac_type(String fac_type) {
		this.fac_type = fac_type;
	}

	public String getFac_creation_time() {
		return fac_creation_time;
	}

	public void setFac_creation_time(String fac_creation_time) {
		this.fac_creation_time = fac_creation_time;
	}

	public float getFac_coord_x() {
		return fac_coord_x;
	}

	public void setFac_coord_x(float fac_coord_x) {
		this.fac_coord_x = fac_coord_x;
	}

	public float getFac_coord_Y() {
		return fac_coord_Y;
	}

	public void setFac_coord_Y(float fac_coord_Y) {
		this.fac_coord_Y = fac_coord_Y;
	}

	public String getZgunit() {
		return zgunit;
	}

	public void setZgunit(String zgunit) {
		this.zgunit = zgunit;
	}

	public String getQsunit() {
		return qsunit;
	}

	public void setQsunit(String qsunit) {
		this.qsunit = qsunit;
	}

	public String getWhunit() {
		return whunit;
	}

	public void setWhunit(String whunit) {
		this.whunit = whunit;
	}

	public String getBGCode() {
		return BGCode;
	}

	public void setBGCode(String BGCode) {
		this.BGCode = BGCode;
	}

	public String getCHDate() {
		return CHDate;
	}

	public void setCHDate(String CHDate) {
		this.CHDate = CHDate;
	}

	public String getDYCode() {
		return DYCode;
	}

	public void setDYCode(String DYCode) {
		this.DYCode = DYCode;
	}

	public String getOBJPOS() {
		return OBJPOS;
	}

	public void setOBJPOS(String OBJPOS) {
		this.OBJPOS = OBJPOS;
	}

	public int getDatasource() {
		return datasource;
	}

	public void setDatasource(int datasource) {
		this.datasource = datasource;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public int getMale_urinal() {
		return male_urinal;
	}

	public void setMale_urinal(int male_urinal) {
		this.male_urinal = male_urinal;
	}

	public int getMan_squat() {
		return man_squat;
	}

	public void setMan_squat(int man_squat) {
		this.man_squat = man_squat;
	}

	public int getFemale_urinal() {
		return female_urinal;
	}

	public void setFemale_urinal(int female_urinal) {
		this.female_urinal = female_urinal;
	}

	public int getWZA_Squat() {
		return WZA_Squat;
	}

	public void setWZA_Squat(int WZA_Squat) {
		this.WZA_Squat = WZA_Squat;
	}

	public double getArea() {
		return area;
	}

	public void setArea(double area) {
		this.area = area;
	}

	public String getIfM() {
		return ifM;
	}

	public void setIfM(String ifM) {
		this.ifM = ifM;
	}

	public String getIfP() {
		return ifP;
	}

	public void setIfP(String ifP) {
		this.ifP = ifP;
	}

	public String getIfZ() {
		return ifZ;
	}

	public void setIfZ(String ifZ) {
		this.ifZ = ifZ;
	}

	public String getIfy() {
		return ify;
	}

	public void setIfy(String ify) {
		this.ify = ify;
	}

	public int getLjsjz_type() {
		return ljsjz_type;
	}

	public void setLjsjz_type(int ljsjz_type) {
		this.ljsjz_type = ljsjz_type;
	}

	public int getLjt_Num() {
		return ljt_Num;
	}

	public void setLjt_Num(int ljt_Num) {
		this.ljt_Num = ljt_Num;
	}

	public int getYsz_Num() {
		return ysz_Num;
	}

	public void setYsz_Num(int ysz_Num) {
		this.ysz_Num = ysz_Num;
	}

	public String getOwner_name() {
		return owner_name;
	}

	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}

	public int getSpec() {
		return spec;
	}

	public void setSpec(int spec) {
		this.spec = spec;
	}

	public int getMaterial() {
		return material;
	}

	public void setMaterial(int material) {
		this.material = material;
	}

	public int getFwx_type() {
		return fwx_type;
	}

	public void setFwx_type(int fwx_type) {
		this.fwx_type = fwx_type;
	}

	public double getSjarea() {
		return sjarea;
	}

	public void setSjarea(double sjarea) {
		this.sjarea = sjarea;
	}

	public double getYsarea() {
		return ysarea;
	}

	public void setYsarea(double ysarea) {
		this.ysarea = ysarea;
	}

	public int getFwmaterial() {
		return fwmaterial;
	}

	public void setFwmaterial(int fwmaterial) {
		this.fwmaterial = fwmaterial;
	}

	public String getFwspec() {
		return fwspec;
	}

	public void setFwspec(String fwspec) {
		this.fwspec = fwspec;
	}

	public int getYsljsjz_type() {
		return ysljsjz_type;
	}

	public void setYsljsjz_type(int ysljsjz_type) {
		this.ysljsjz_type = ysljsjz_type;
	}

	public int getFacNum() {
		return facNum;
	}

	public void setFacNum(int facNum) {
		this.facNum = facNum;
	}

	public int getCesuoCount() {
		return cesuoCount;
	}

	public void setCesuoCount(int cesuoCount) {
		this.cesuoCount = cesuoCount;
	}

	public int getCesuoNum() {
		return cesuoNum;
	}

	public void setCesuoNum(int cesuoNum) {
		this.cesuoNum = cesuoNum;
	}

	public int getCommy_fac_Num() {
		return commy_fac_Num;
	}

	public void setCommy_fac_Num(int commy_fac_Num) {
		this.commy_fac_Num = commy_fac_Num;
	}

	public int getCommy_fac_count() {
		return commy_fac_count;
	}

	public void setCommy_fac_count(int commy_fac_count) {
		this.commy_fac_count = commy_fac_count;
	}

	public int getCszspCount() {
		return cszspCount;
	}

	public void setCszspCount(int cszspCount) {
		this.cszspCount = cszspCount;
	}

	public int getCszspNum() {
		return cszspNum;
	}

	public void setCszspNum(int cszspNum) {
		this.cszspNum = cszspNum;
	}

	public int getDis_fac_count() {
		return dis_fac_count;
	}

	public void setDis_fac_count(int dis_fac_count) {
		this.dis_fac_count = dis_fac_count;
	}

	public int getGuopiCount() {
		return guopiCount;
	}

	public void setGuopiCount(int guopiCount) {
		this.guopiCount = guopiCount;
	}

	public int getGuopiNum() {
		return guopiNum;
	}

	public void setGuopiNum(int guopiNum) {
		this.guopiNum = guopiNum;
	}

	public int getHuanweiCount() {
		return huanweiCount;
	}

	public void setHuanweiCount(int huanweiCount) {
		this.huanweiCount = huanweiCount;
	}

	public int getHuanweiNum() {
		return huanweiNum;
	}

	public void setHuanweiNum(int huanweiNum) {
		this.huanweiNum = huanweiNum;
	}

	public int getLajiCount() {
		return lajiCount;
	}

	public void setLajiCount(int lajiCount) {
		this.lajiCount = lajiCount;
	}

	public int getLajiNum() {
		return lajiNum;
	}

	public void setLajiNum(int lajiNum) {
		this.lajiNum = lajiNum;
	}

	public int getLajizhuangyunCount() {
		return lajizhuangyunCount;
	}

	public void setLajizhuangyunCount(int lajizhuangyunCount) {
		this.lajizhuangyunCount = lajizhuangyunCount;
	}

	public int getLajizhuangyunNum() {
		return lajizhuangyunNum;
	}

	public void setLajizhuangyunNum(int lajizhuangyunNum) {
		this.lajizhuangyunNum = lajizhuangyunNum;
	}

	public int getShaishuiCount() {
		return shaishuiCount;
	}

	public void setShaishuiCount(int shaishuiCount) {
		this.shaishuiCount = shaishuiCount;
	}

	public int getShaishuiNum() {
		return shaishuiNum;
	}

	public void setShaishuiNum(int shaishuiNum) {
		this.shaishuiNum = shaishuiNum;
	}

	public int getSiChuCount() {
		return siChuCount;
	}

	public void setSiChuCount(int siChuCount) {
		this.siChuCount = siChuCount;
	}

	public int getSiChuNum() {
		return siChuNum;
	}

	public void setSiChuNum(int siChuNum) {
		this.siChuNum = siChuNum;
	}

	public int getSteet_fac_Num() {
		return steet_fac_Num;
	}

	public void setSteet_fac_Num(int steet_fac_Num) {
		this.steet_fac_Num = steet_fac_Num;
	}

	public int getSteet_fac_count() {
		return steet_fac_count;
	}

	public void setSteet_fac_count(int steet_fac_count) {
		this.steet_fac_count = steet_fac_count;
	}

	public int getYuniCount() {
		return yuniCount;
	}

	public void setYuniCount(int yuniCount) {
		this.yuniCount = yuniCount;
	}

	public int getYuniNum() {
		return yuniNum;
	}

	public void setYuniNum(int yuniNum) {
		this.yuniNum = yuniNum;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public Street getStreet() {
		return street;
	}

	public void setStreet(Street street) {
		this.street = street;
	}

	public Community getCommunity() {
		return community;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}

}
