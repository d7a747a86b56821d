/*
 * Holds one appraisal result as a mutable record: an identifier and name, an integer level beside
 * an AppraisalResultLevel value, a composite index value, and long runs of integer counts and
 * double-valued rates. Every method is a plain accessor that reads or overwrites one private
 * field, so nothing here computes, validates or keeps one value in step with another. Callers fill
 * an instance through the setters in any order and read it back through the getters. Anything
 * never set keeps the Java default of null, 0 or 0.0.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity;

import com.evmetix.kdum2.server.entities.appraisal.AppraisalResultLevel;

/**
 * No constructor is declared, so the implicit public no-argument one is the only way to create an
 * instance, which suits tools that build a bean first and then call its setters. No equals,
 * hashCode or toString is declared either, so two instances holding identical values are still
 * unequal under equals and hash by identity.
 */
public class StandardAppraisal {

	/**
	 * Returns null until setId is called, and nothing here requires the identifier to be unique or
	 * non-empty.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * The int level and the AppraisalResultLevel in appraisalLevel are stored independently.
	 * Changing one through its setter leaves the other as it was, so a caller that relies on both
	 * must set both.
	 */
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	/**
	 * Under JavaBeans introspection the underscore stays in the property name, so this pair
	 * exposes a property named comprehensive_index_value. Renaming either method changes that name
	 * for anything that maps properties by name.
	 */
	public double getComprehensive_index_value() {
		return comprehensive_index_value;
	}
	public void setComprehensive_index_value(double comprehensive_index_value) {
		this.comprehensive_index_value = comprehensive_index_value;
	}
	public AppraisalResultLevel getAppraisalLevel() {
		return appraisalLevel;
	}
	public void setAppraisalLevel(AppraisalResultLevel appraisalLevel) {
		this.appraisalLevel = appraisalLevel;
	}
	/**
	 * other1 through other3 are String fields, so any count placed in them travels as text and
	 * nothing in this class checks that it parses as a number. When unset, each reads as null
	 * rather than zero.
	 */
	public String getOther1() {
		return other1;
	}
	public void setOther1(String other1) {
		this.other1 = other1;
	}
	public String getOther2() {
		return other2;
	}
	public void setOther2(String other2) {
		this.other2 = other2;
	}
	public String getOther3() {
		return other3;
	}
	public void setOther3(String other3) {
		this.other3 = other3;
	}
	/**
	 * The rate fields are doubles with no declared scale. Nothing here fixes whether they hold
	 * fractions or values out of 100, so whoever writes and whoever reads them must agree, and an
	 * unset rate reads as 0.0.
	 */
	public double getReport_percent_in_city() {
		return report_percent_in_city;
	}
	public void setReport_percent_in_city(double report_percent_in_city) {
		this.report_percent_in_city = report_percent_in_city;
	}
	public double getFiling_percent_in_city() {
		return filing_percent_in_city;
	}
	public void setFiling_percent_in_city(double filing_percent_in_city) {
		this.filing_percent_in_city = filing_percent_in_city;
	}
	/**
	 * filing_percent is never derived from the counts. For example, after setFiling_num(30) and
	 * setCity_filing_num(120), this getter still returns whatever was last stored, which is 0.0 if
	 * it was never set, rather than 0.25 or 25.
	 */
	public double getFiling_percent() {
		return filing_percent;
	}
	public void setFiling_percent(double filing_percent) {
		this.filing_percent = filing_percent;
	}
	public double getCase_closed_percent_in_city() {
		return case_closed_percent_in_city;
	}
	public void setCase_closed_percent_in_city(double case_closed_percent_in_city) {
		this.case_closed_percent_in_city = case_closed_percent_in_city;
	}
	/**
	 * Count setters accept any int, negatives included. No check keeps a part such as
	 * city_case_closed_num at or below a total such as city_report_num.
	 */
	public int getCity_report_num() {
		return city_report_num;
	}
	public void setCity_report_num(int city_report_num) {
		this.city_report_num = city_report_num;
	}
	public int getCity_filing_num() {
		return city_filing_num;
	}
	public void setCity_filing_num(int city_filing_num) {
		this.city_filing_num = city_filing_num;
	}
	public int getCity_case_closed_num() {
		return city_case_closed_num;
	}
	public void setCity_case_closed_num(int city_case_closed_num) {
		this.city_case_closed_num = city_case_closed_num;
	}
	public int getObs_report_num() {
		return obs_report_num;
	}
	public void setObs_report_num(int obs_report_num) {
		this.obs_report_num = obs_report_num;
	}
	public int getPublic_report_num() {
		return public_report_num;
	}
	public void setPublic_report_num(int public_report_num) {
		this.public_report_num = public_report_num;
	}
	public int getPublic_report_closed_num() {
		return public_report_closed_num;
	}
	public void setPublic_report_closed_num(int public_report_closed_num) {
		this.public_report_closed_num = public_report_closed_num;
	}
	/**
	 * report_num and valid_report_num are separate fields. Setting obs_report_valid_num and
	 * public_report_valid_num does not touch valid_report_num, so if it should equal their sum,
	 * the caller must store that sum itself.
	 */
	public int getReport_num() {
		return report_num;
	}
	public void setReport_num(int report_num) {
		this.report_num = report_num;
	}
	public int getObs_report_valid_num() {
		return obs_report_valid_num;
	}
	public void setObs_report_valid_num(int obs_report_valid_num) {
		this.obs_report_valid_num = obs_report_valid_num;
	}
	public int getPublic_report_valid_num() {
		return public_report_valid_num;
	}
	public void setPublic_report_valid_num(int public_report_valid_num) {
		this.public_report_valid_num = public_report_valid_num;
	}
	public int getValid_report_num() {
		return valid_report_num;
	}
	public void setValid_report_num(int valid_report_num) {
		this.valid_report_num = valid_report_num;
	}
	/**
	 * A caller that stores should_verify_num 10, verified_num 8 and ontime_verified_num 6 still
	 * has to set verifyied_percent and ontime_verifyied_percent; otherwise both stay at 0.0.
	 */
	public int getShould_verify_num() {
		return should_verify_num;
	}
	public void setShould_verify_num(int should_verify_num) {
		this.should_verify_num = should_verify_num;
	}
	public int getVerified_num() {
		return verified_num;
	}
	public void setVerified_num(int verified_num) {
		this.verified_num = verified_num;
	}
	public int getOntime_verified_num() {
		return ontime_verified_num;
	}
	public void setOntime_verified_num(int ontime_verified_num) {
		this.ontime_verified_num = ontime_verified_num;
	}
	/**
	 * filing_num and ontime_filing_num sit beside ontime_filing_percent only by convention. Each
	 * setter writes one field and leaves the rate unchanged.
	 */
	public int getFiling_num() {
		return filing_num;
	}
	public void setFiling_num(int filing_num) {
		this.filing_num = filing_num;
	}
	public int getOntime_filing_num() {
		return ontime_filing_num;
	}
	public void setOntime_filing_num(int ontime_filing_num) {
		this.ontime_filing_num = ontime_filing_num;
	}
	/**
	 * correct_send_num and error_send_num are independent ints. Nothing requires them to add up to
	 * send_num, so each reads back exactly as stored.
	 */
	public int getShould_send_num() {
		return should_send_num;
	}
	public void setShould_send_num(int should_send_num) {
		this.should_send_num = should_send_num;
	}
	public int getSend_num() {
		return send_num;
	}
	public void setSend_num(int send_num) {
		this.send_num = send_num;
	}
	public int getOntime_send_num() {
		return ontime_send_num;
	}
	public void setOntime_send_num(int ontime_send_num) {
		this.ontime_send_num = ontime_send_num;
	}
	public int getCorrect_send_num() {
		return correct_send_num;
	}
	public void setCorrect_send_num(int correct_send_num) {
		this.correct_send_num = correct_send_num;
	}
	public int getError_send_num() {
		return error_send_num;
	}
	public void setError_send_num(int error_send_num) {
		this.error_send_num = error_send_num;
	}
	/**
	 * The disposal counts each hold whatever was last stored. The class keeps no ordering between
	 * them, so ontime_dispose_num may exceed dispose_num without any complaint.
	 */
	public int getShould_dispose_num() {
		return should_dispose_num;
	}
	public void setShould_dispose_num(int should_dispose_num) {
		this.should_dispose_num = should_dispose_num;
	}
	public int getDispose_num() {
		return dispose_num;
	}
	public void setDispose_num(int dispose_num) {
		this.dispose_num = dispose_num;
	}
	public int getOntime_dispose_num() {
		return ontime_dispose_num;
	}
	public void setOntime_dispose_num(int ontime_dispose_num) {
		this.ontime_dispose_num = ontime_dispose_num;
	}
	public int getOvertime_not_dispose_num() {
		return overtime_not_dispose_num;
	}
	public void setOvertime_not_dispose_num(int overtime_not_dispose_num) {
		this.overtime_not_dispose_num = overtime_not_dispose_num;
	}
	public int getAdvance_dispose_num() {
		return advance_dispose_num;
	}
	public void setAdvance_dispose_num(int advance_dispose_num) {
		this.advance_dispose_num = advance_dispose_num;
	}
	public int getShould_inspect_num() {
		return should_inspect_num;
	}
	public void setShould_inspect_num(int should_inspect_num) {
		this.should_inspect_num = should_inspect_num;
	}
	/**
	 * inspect_num and ontime_inspect_num are not bounded by should_inspect_num. Storing 3, 5 and 4
	 * respectively reads back as 3, 5 and 4.
	 */
	public int getInspect_num() {
		return inspect_num;
	}
	public void setInspect_num(int inspect_num) {
		this.inspect_num = inspect_num;
	}
	public int getOntime_inspect_num() {
		return ontime_inspect_num;
	}
	public void setOntime_inspect_num(int ontime_inspect_num) {
		this.ontime_inspect_num = ontime_inspect_num;
	}
	public int getShould_case_closed_num() {
		return should_case_closed_num;
	}
	public void setShould_case_closed_num(int should_case_closed_num) {
		this.should_case_closed_num = should_case_closed_num;
	}
	/**
	 * should_case_closed_num, case_closed_num and ontime_case_closed_num are written separately.
	 * Raising case_closed_num does not lower any other count or change case_closed_percent.
	 */
	public int getCase_closed_num() {
		return case_closed_num;
	}
	public void setCase_closed_num(int case_closed_num) {
		this.case_closed_num = case_closed_num;
	}
	public int getOntime_case_closed_num() {
		return ontime_case_closed_num;
	}
	public void setOntime_case_closed_num(int ontime_case_closed_num) {
		this.ontime_case_closed_num = ontime_case_closed_num;
	}
	/**
	 * overtime_case_closed_num and overtime_all_num are stored separately, so setting one does not
	 * adjust the other.
	 */
	public int getOvertime_case_closed_num() {
		return overtime_case_closed_num;
	}
	public void setOvertime_case_closed_num(int overtime_case_closed_num) {
		this.overtime_case_closed_num = overtime_case_closed_num;
	}
	public int getOvertime_all_num() {
		return overtime_all_num;
	}
	public void setOvertime_all_num(int overtime_all_num) {
		this.overtime_all_num = overtime_all_num;
	}
	public int getRepeatedly_happen_num() {
		return repeatedly_happen_num;
	}
	public void setRepeatedly_happen_num(int repeatedly_happen_num) {
		this.repeatedly_happen_num = repeatedly_happen_num;
	}
	public int getPostpone_num() {
		return postpone_num;
	}
	public void setPostpone_num(int postpone_num) {
		this.postpone_num = postpone_num;
	}
	public int getDelay_num() {
		return delay_num;
	}
	public void setDelay_num(int delay_num) {
		this.delay_num = delay_num;
	}
	public int getRework_num() {
		return rework_num;
	}
	public void setRework_num(int rework_num) {
		this.rework_num = rework_num;
	}
	/**
	 * rework_num and rework_num_sum are two distinct ints with no enforced relation, so either can
	 * change without the other.
	 */
	public int getRework_num_sum() {
		return rework_num_sum;
	}
	public void setRework_num_sum(int rework_num_sum) {
		this.rework_num_sum = rework_num_sum;
	}
	/**
	 * legacy_closed_num is not bounded by legacy_num. A caller can store 5 closed against 3 total,
	 * and both read back unchanged.
	 */
	public int getLegacy_num() {
		return legacy_num;
	}
	public void setLegacy_num(int legacy_num) {
		this.legacy_num = legacy_num;
	}
	public int getLegacy_closed_num() {
		return legacy_closed_num;
	}
	public void setLegacy_closed_num(int legacy_closed_num) {
		this.legacy_closed_num = legacy_closed_num;
	}
	public double getValid_report_percent() {
		return valid_report_percent;
	}
	public void setValid_report_percent(double valid_report_percent) {
		this.valid_report_percent = valid_report_percent;
	}
	public double getObs_valid_report_percent() {
		return obs_valid_report_percent;
	}
	public void setObs_valid_report_percent(double obs_valid_report_percent) {
		this.obs_valid_report_percent = obs_valid_report_percent;
	}
	public double getPublic_report_percent() {
		return public_report_percent;
	}
	public void setPublic_report_percent(double public_report_percent) {
		this.public_report_percent = public_report_percent;
	}
	/**
	 * The accessor names keep the field spelling verifyied, so the bean property is
	 * verifyied_percent. Changing the spelling in only the getter or only the setter would split
	 * it into one read-only and one write-only property under JavaBeans introspection.
	 */
	public double getVerifyied_percent() {
		return verifyied_percent;
	}
	public void setVerifyied_percent(double verifyied_percent) {
		this.verifyied_percent = verifyied_percent;
	}
	public double getOntime_verifyied_percent() {
		return ontime_verifyied_percent;
	}
	public void setOntime_verifyied_percent(double ontime_verifyied_percent) {
		this.ontime_verifyied_percent = ontime_verifyied_percent;
	}
	public double getOntime_filing_percent() {
		return ontime_filing_percent;
	}
	public void setOntime_filing_percent(double ontime_filing_percent) {
		this.ontime_filing_percent = ontime_filing_percent;
	}
	public double getOntime_send_percent() {
		return ontime_send_percent;
	}
	public void setOntime_send_percent(double ontime_send_percent) {
		this.ontime_send_percent = ontime_send_percent;
	}
	public double getCorrect_send_percent() {
		return correct_send_percent;
	}
	public void setCorrect_send_percent(double correct_send_percent) {
		this.correct_send_percent = correct_send_percent;
	}
	public double getFirst_correct_send_percent() {
		return first_correct_send_percent;
	}
	public void setFirst_correct_send_percent(double first_correct_send_percent) {
		this.first_correct_send_percent = first_correct_send_percent;
	}
	public double getPostpone_send_percent() {
		return postpone_send_percent;
	}
	public void setPostpone_send_percent(double postpone_send_percent) {
		this.postpone_send_percent = postpone_send_percent;
	}
	/**
	 * delay_percent is not tied to delay_num or postpone_num. Setting either count leaves this
	 * rate at its last stored value.
	 */
	public double getDelay_percent() {
		return delay_percent;
	}
	public void setDelay_percent(double delay_percent) {
		this.delay_percent = delay_percent;
	}
	public double getDispose_percent() {
		return dispose_percent;
	}
	public void setDispose_percent(double dispose_percent) {
		this.dispose_percent = dispose_percent;
	}
	public double getOntime_dispose_percent() {
		return ontime_dispose_percent;
	}
	public void setOntime_dispose_percent(double ontime_dispose_percent) {
		this.ontime_dispose_percent = ontime_dispose_percent;
	}
	/**
	 * dispose_percent, ontime_dispose_percent and overtime_dispose_percent are not required to sum
	 * to anything or stay within a bound. Each setter accepts any double, including NaN and
	 * negative values.
	 */
	public double getOvertime_dispose_percent() {
		return overtime_dispose_percent;
	}
	public void setOvertime_dispose_percent(double overtime_dispose_percent) {
		this.overtime_dispose_percent = overtime_dispose_percent;
	}
	public double getSuspend_percent() {
		return suspend_percent;
	}
	public void setSuspend_percent(double suspend_percent) {
		this.suspend_percent = suspend_percent;
	}
	public double getRework_percent() {
		return rework_percent;
	}
	public void setRework_percent(double rework_percent) {
		this.rework_percent = rework_percent;
	}
	public double getReject_percent() {
		return reject_percent;
	}
	public void setReject_percent(double reject_percent) {
		this.reject_percent = reject_percent;
	}
	public double getOnce_completed_percent() {
		return once_completed_percent;
	}
	public void setOnce_completed_percent(double once_completed_percent) {
		this.once_completed_percent = once_completed_percent;
	}
	public double getInspect_percent() {
		return inspect_percent;
	}
	public void setInspect_percent(double inspect_percent) {
		this.inspect_percent = inspect_percent;
	}
	public double getOntime_inspect_percent() {
		return ontime_inspect_percent;
	}
	public void setOntime_inspect_percent(double ontime_inspect_percent) {
		this.ontime_inspect_percent = ontime_inspect_percent;
	}
	public double getCase_closed_percent() {
		return case_closed_percent;
	}
	public void setCase_closed_percent(double case_closed_percent) {
		this.case_closed_percent = case_closed_percent;
	}
	public double getOntime_case_closed_percent() {
		return ontime_case_closed_percent;
	}
	public void setOntime_case_closed_percent(double ontime_case_closed_percent) {
		this.ontime_case_closed_percent = ontime_case_closed_percent;
	}
	public double getOvertime_closed_percent() {
		return overtime_closed_percent;
	}
	public void setOvertime_closed_percent(double overtime_closed_percent) {
		this.overtime_closed_percent = overtime_closed_percent;
	}
	/**
	 * chain_percent is a single stored double, and no value from another period is kept in this
	 * class. Whatever it stands for is computed outside before the setter is called.
	 */
	public double getChain_percent() {
		return chain_percent;
	}
	public void setChain_percent(double chain_percent) {
		this.chain_percent = chain_percent;
	}


	/**
	 * Every field is private, so the accessors above are the only way in or out. Field order has
	 * no effect on behaviour.
	 */
	private String id;
	private String name;
	private int level;
	private double comprehensive_index_value;
	/**
	 * The setter stores the reference exactly as given, null included, and the getter hands back
	 * that same reference.
	 */
	private AppraisalResultLevel appraisalLevel;
	private String other1; 							//普通处置次数
	private String other2; 							//重大处置次数
	private String other3; 							//特重大处置次数
	///////////////////issue量指标/////////////////////
	private double report_percent_in_city;			//呈报百分比
	/**
	 * The _in_city rates sit beside the city_*_num totals but are not computed from them. Each
	 * keeps only its last stored value.
	 */
	private double filing_percent_in_city;			//立案百分比
	private double filing_percent;					//立案率
	private double case_closed_percent_in_city;		//结案百分比
	private int city_report_num; 						//呈报总量
	 private int city_filing_num; 						//立案总量
	 private int city_case_closed_num; 					//结案总量
	private int obs_report_num; 						//到场核实问题量
	private int public_report_num; 					//报警信件核实问题量
	private int public_report_closed_num; 			//报警信件结案量
	private int report_num; 							//呈报量
	private int obs_report_valid_num; 					//到场核实问题有效量
	private int public_report_valid_num; 				//报警信件核实问题有效量
	private int valid_report_num; 						//有效呈报量
	//////////////////核实指标////////////////////
	private int should_verify_num; 					//应核实量
	/**
	 * The verification counts are read and written individually. Nothing links them to the
	 * verification rates further down.
	 */
	private int verified_num; 							//核实量
	private int ontime_verified_num; 					//按时核实量
	/////////////////立案率/////////////////////
	private int filing_num; 							//立案量
	private int ontime_filing_num; 					//按时立案量
	////////////////协同分发指标//////////////////
	private int should_send_num; 						//应分发量
	private int send_num; 								//分发量
	private int ontime_send_num; 						//按时分发量
	private int correct_send_num; 						//准确分发量
	private int error_send_num; 						//错误分发量
	/////////////////协同处置指标///////////////////
	private int should_dispose_num; 					//应处置量(被按时受理的分发量)
	/**
	 * dispose_num is independent of should_dispose_num. A value above it is stored as is.
	 */
	private int dispose_num; 							//处置量
	private int ontime_dispose_num; 					//按时处置量
	private int overtime_not_dispose_num; 				//超期未处置量
	private int advance_dispose_num; 					//提前处置量
	///////////////协同核查指标//////////////////
	private int should_inspect_num; 					//应核查量
	private int inspect_num; 							//核查量
	private int ontime_inspect_num; 					//按时核查量
	//////////////件结率////////////////
	private int should_case_closed_num; 				//应结案量
	private int case_closed_num; 						//结案量
	private int ontime_case_closed_num; 				//按时结案量
	private int overtime_case_closed_num; 				//超时结案量
	private int overtime_all_num; 						//超时量
	private int repeatedly_happen_num; 				//重复发生量
	private int postpone_num; 							//延期申请量
	private int delay_num; 							//拖延量
	///////维护满意度/////////////////
	private int rework_num; 							//返工问题量
	/**
	 * Both rework counts default to 0 when unset, which reads the same as an explicit zero.
	 */
	private int rework_num_sum; 						//返工问题发生量
	/////////////////遗留问题/////////////////
	private int legacy_num; 							//遗留问题量
	private int legacy_closed_num; 					//遗留问题结案量
	//**********************************************************************
	//*								有效呈报率										*
	///*********************************************************************
	private double valid_report_percent; 				//有效呈报率
	/**
	 * obs_valid_report_percent and public_report_percent are stored apart from their count pairs.
	 * Changing obs_report_valid_num leaves them as they were.
	 */
	private double obs_valid_report_percent; 			//到场核实有效率
	private double public_report_percent; 				//报警信件核实有效率
	///*********************************************************************
	//*							核实指标考核指标										*
	//*********************************************************************
	private double verifyied_percent;  				//核实率
	private double ontime_verifyied_percent; 			//按时核实率
	//*********************************************************************
	//*								立案率												*
	//**********************************************************************
	private double ontime_filing_percent;				//按时立案率
	//*********************************************************************
	//*						协同分发率指标											*
	//**********************************************************************
	private double ontime_send_percent; 				//按时分发率
	/**
	 * correct_send_percent and first_correct_send_percent are separate doubles. Setting one does
	 * not set or limit the other.
	 */
	private double correct_send_percent; 				//准确分发率
	private double first_correct_send_percent;			//初次准确分发率
	private double postpone_send_percent; 				//申请延期率
	private double delay_percent; 						//拖延率
	//**********************************************************************
	// *						协同处置率指标											*
	//*********************************************************************
	private double dispose_percent; 					//处置率
	/**
	 * Unset rates read as 0.0, so a reader cannot tell an unset rate from a measured zero through
	 * the getters alone.
	 */
	private double ontime_dispose_percent; 			//按时处置率
	private double overtime_dispose_percent; 			//超期未处置率
	private double suspend_percent; 					//未决问题占比
	private double rework_percent; 					//返工问题占比
	private double reject_percent; 					//驳回问题占比
	private double once_completed_percent; 			//一次性办结率
	//*********************************************************************
	// *							协同核查率指标											*
	// **********************************************************************
	private double inspect_percent; 					//核查率
	/**
	 * ontime_inspect_percent is not checked against inspect_percent. Either may exceed the other.
	 */
	private double ontime_inspect_percent; 			//按时核查率
	//*********************************************************************
	// *							件结率												*
	//*********************************************************************
	private double case_closed_percent; 				//结案率
	/**
	 * ontime_case_closed_percent and overtime_closed_percent are stored independently. Nothing
	 * makes them add up to case_closed_percent.
	 */
	private double ontime_case_closed_percent; 		//按时结案率
	private double overtime_closed_percent; 			//超时结案率
	/**
	 * chain_percent is a plain double, so a negative value, such as a drop between periods, is
	 * accepted and returned unchanged.
	 */
	private double chain_percent; 						//环比
}
