package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.util;

import com.evmetix.digitalcity.esb.common.utils.Arith;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EvaluationFormula {
	
	/**
	 * 计算及时结案数量得分
	 * 规则:
	 *     A/C达到100%,则得满分W
	 *     否则:A/C在90%以上折算为W*90%,在80%以上折算为W*80%,
	 *     再与A/B*W（四舍五入）比较,取较大者
	 * 
	 * @param A 当月及时结案数量
	 * @param B 上月及时胡结案数量
	 * @param C 月结案案件总数
	 * @param W 评分总分
	 * 
	 * @note 若C<=0,则直接返回-1
	 */
	public static double calc_OntimeCaseClosedNum_Score(int A,int B,int C,int W){
		
		double R=0;//最终的得分
		
		//判断其中的一个特殊情况
		if(C<=0){
			// -1 marks C<=0 and is returned before any division by C.
			R=-1;
		}else{
			// An A/C of 1 or more gives the full W, whatever B is.
			if(Arith.div(A, C)>=1.0){
				R = W;
			}else{
				double RA=0;//结案率折算
				double RB=0;//基础得分
				// Below 0.8 RA stays 0, so the A/B score alone decides. E.g. A=85, B=100, C=100,
				// W=10: RA=8, RB=8.5, result 8.5.
				if(Arith.div(A, C)>=0.9){
					RA=Arith.mul(W, 0.9);
				}else if(Arith.div(A, C)>=0.8){
					RA=Arith.mul(W, 0.8);
				}
				
				//A/B*S
				RB = Arith.mul(Arith.div(A, B, 2), W); //四舍五入 scale=2
				
				if(RA>RB){
					R = RA;
				}else{
					R = RB;
				}
			}
		}
		
		return R;
	}
	
   /**
     * 计算及时结案率得分
	 * 规则:   
     * 	   得分为: C/D*S（四舍五入）
	 * 
     * @param C  当月及时结案率
     * @param D  上月和本月案件结案率之和
     * @param W  评分总分
     */
	public static double calc_OntimeCaseClosedPercent_Score(double C ,double D ,int W){
		double R = 0;
		
		// C/D is rounded to 2 places first: C=0.456, D=1, W=10 gives 0.46*10=4.6.
		R = Arith.mul(Arith.div(C, D, 2), W);
		
		return R;
	}
	
   /**
     * 计算本区当月结案率得分
	 * 规则:   
     * 	   得分为: C*W/100
	 * 
     * @param C  结案率
     * @param W  评分总分
     */
	public static double calc_CaseClosedPercent_Score(double C ,int W){
		double R = 0;
		// C is on a 0-100 scale: C=85, W=20 gives 17.
		R = Arith.mul(C, Arith.div(W, 100.0));
		return R;
	}

   /**
     * 计算按期处置和遗留案件处置
     * 规则:   
	 *     D=E-A+F
	 *     若D<=0,则R=W
	 *     否则:
	 *     	R=min((A+B)/D, 1)*W
	 * 
     * @param A  按期处置案件
     * @param B  按期处置上期案件
     * @param E  结束期间所有案件总数
     * @param F  按期处置的上期案件总数
     * @param W  评分总分
     */
	public static double calc_OvertimeCaseClosedNumAndLegacyNum_Score(int A, int B, int E, int F, int W) {
		double R = 0;
		int D = E-A+F;
		if(D<=0){
			R=W;
		}else{
			// Capped at 1 below, so the score never exceeds W. E.g. A=5, B=3, E=10, F=2: D=7, 8/7
			// is capped, result W.
			double ab=Arith.div(A+B, D, 2);
			ab = ab>1?1.0:ab;
			R = Arith.mul(ab, W);
		}
		return R;
	}
	
	/**
     * 计算本月区民巡视平均得分
     * 
     * C=A/B
     * 
	 * C>=0.9: 得分=W
	 * 0.9>C>=0.8 得分=W * .9
	 * 0.8>C>=0.7 得分=W * .8
	 * 0.7>C>= 0.6 得分=W * .7
	 * else 得分为0
	 * 
     * @param A  得分
     * @param B  实际考核项得分分数之和
     * @param W  评分总分
     */
	public static double calc_DatumPoints_Score(int A, int B, int W) {
		double R=0;
		// Each band pays one tier below its floor: C=0.85, W=20 gives 18.
		double C=Arith.div(A, B, 2);
		if(C>=0.9){
			R=W;
		}else if(C>=0.8){
			R=Arith.mul(W, 0.9);
		}else if(C>=0.7){
			R=Arith.mul(W, 0.8);
		}else if(C>=0.6){
			R=Arith.mul(W, 0.7);		
		}else{
			R=0;
		}
		return R;
	}

	/**
	 * 计算综合得分,四舍五入保留2位,小于0时为0
	 * 
     * @param ontimeCaseClosedNum_score  计算及时结案数量得分结果
     * @param ontimeCaseClosedPercent_score  及时结案率得分
     * @param caseClosedPercent_score  结案率得分
     * @param datumPoints_score  区民回访得分值
     * @param overtimeCaseClosedNumAndLegacyNum_score  按期处置完成案件数和遗留案件处置数得分  
     * 
     * @param publicReport_deducted  公共事务举报扣分(负数)
     * @param rework_deducted  复工重建案件
     */
	public static double calc_comprehensitive_score(
			double ontimeCaseClosedNum_score, double ontimeCaseClosedPercent_score, 
			double caseClosedPercent_score, double datumPoints_score,
			double overtimeCaseClosedNumAndLegacyNum_score,
			double publicReport_deducted, double rework_deducted) {
		
		BigDecimal b1 = new BigDecimal(Double.toString(ontimeCaseClosedNum_score +
				ontimeCaseClosedPercent_score + caseClosedPercent_score +
				datumPoints_score + overtimeCaseClosedNumAndLegacyNum_score +
				publicReport_deducted+rework_deducted
				));
		
		// A negative total becomes 0 before rounding. Deductions are added as negative values.
		return b1.doubleValue()<0.0?0.0:Arith.round(b1.doubleValue(), 2);
	}
	
	public static void main(String[] arg){
		
		List<Double> list = new ArrayList<Double>();
		for(int i=0;i<2000;i++){
			list.add(Math.random()*10000);
		}
		
		long t1 = System.currentTimeMillis();
		long t2 = System.currentTimeMillis();
	}
}
