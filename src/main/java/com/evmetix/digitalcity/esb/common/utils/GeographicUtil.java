package com.evmetix.digitalcity.esb.common.utils;

/**
 * 地理计算
 */
public abstract class GeographicUtil {

	/**
	 * 地球半径（米，WGS84 长半轴）
	 */
	private static final double EARTH_RADIUS = 6378137.0;

	/**
	 * 两个经纬度点之间的球面距离（haversine 公式）
	 * @param lng1 经度1
	 * @param lat1 纬度1
	 * @param lng2 经度2
	 * @param lat2 纬度2
	 * @return 距离（米）
	 */
	public static double calculateDistance(double lng1, double lat1, double lng2, double lat2){
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}
}
