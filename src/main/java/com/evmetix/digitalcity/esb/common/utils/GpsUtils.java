/*
 * Builds fixed lists of GPS alarm beans, each with a label, an alarm index and a trailing 0, for
 * display and selection. It also expands grouped alarm codes into their member indices. Each list
 * call returns a new ArrayList, so a caller can change its copy without affecting other callers.
 */
package com.evmetix.digitalcity.esb.common.utils;

import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsAlarmIndexBean;

import java.util.ArrayList;
import java.util.List;

public class GpsUtils {
	
	/**
	 * The indices that getAlarmIndex groups under 1001 (8, 10) and 1002 (21, 27, 23, 22) all
	 * appear in this list with their own labels.
	 */
	public static List<GpsAlarmIndexBean> getAlarmIndexBeans(){
		List<GpsAlarmIndexBean> beans = new ArrayList<GpsAlarmIndexBean>();
        beans.add(new GpsAlarmIndexBean("超速报警",30,0));
        beans.add(new GpsAlarmIndexBean("疲劳驾驶",29,0));
        beans.add(new GpsAlarmIndexBean("偏航报警",8,0));
        beans.add(new GpsAlarmIndexBean("偏离线路",10,0));
        beans.add(new GpsAlarmIndexBean("超出区域",11,0));
        beans.add(new GpsAlarmIndexBean("TTS模块故障",21,0));
        beans.add(new GpsAlarmIndexBean("GNSS模块故障",27,0));
        beans.add(new GpsAlarmIndexBean("终端主电源掉电",23,0));
        beans.add(new GpsAlarmIndexBean("终端LCD或显示器故障",22,0));
		return beans;
	}


	/**
	 * 生成索引列表
	 */
	public static List<GpsAlarmIndexBean> getGpsAlarmIndexBeans(){
		List<GpsAlarmIndexBean> beans = new ArrayList<GpsAlarmIndexBean>();
        // The list starts with a "全部" entry at index -1, followed by six alarm types.
        beans.add(new GpsAlarmIndexBean("全部",-1,0));
        beans.add(new GpsAlarmIndexBean("超速报警",1,0));
        beans.add(new GpsAlarmIndexBean("疲劳驾驶",2,0));
        beans.add(new GpsAlarmIndexBean("越界报警",20,0));
        beans.add(new GpsAlarmIndexBean("偏航报警",16,0));
        beans.add(new GpsAlarmIndexBean("设备故障",32,0));
        beans.add(new GpsAlarmIndexBean("设备关机",31,0));
		return beans;
	}
	
	public static List<GpsAlarmIndexBean> getGpsAlarmIndexBeansShow(){
		// Labels repeat here: 偏航报警 covers three indices and 设备故障 covers nine. Each index therefore
		// maps to one label, but a label does not pick out a single index.
		List<GpsAlarmIndexBean> beans = new ArrayList<GpsAlarmIndexBean>();
        beans.add(new GpsAlarmIndexBean("超速报警",1,0));
        beans.add(new GpsAlarmIndexBean("疲劳驾驶",2,0));
        beans.add(new GpsAlarmIndexBean("越界报警",20,0));
        beans.add(new GpsAlarmIndexBean("偏航报警",16,0));
        beans.add(new GpsAlarmIndexBean("偏航报警",21,0));
        beans.add(new GpsAlarmIndexBean("偏航报警",23,0));
        beans.add(new GpsAlarmIndexBean("设备故障",32,0));
        beans.add(new GpsAlarmIndexBean("设备故障",4,0));
        beans.add(new GpsAlarmIndexBean("设备故障",5,0));
        beans.add(new GpsAlarmIndexBean("设备故障",6,0));
        beans.add(new GpsAlarmIndexBean("设备故障",7,0));
        beans.add(new GpsAlarmIndexBean("设备故障",8,0));
        beans.add(new GpsAlarmIndexBean("设备故障",9,0));
        beans.add(new GpsAlarmIndexBean("设备故障",10,0));
        beans.add(new GpsAlarmIndexBean("设备故障",11,0));
        beans.add(new GpsAlarmIndexBean("设备关机",31,0));
        
		return beans;
	}
	/**
	 * 返回序列
	 * @param index
	 */
	public static Integer[] getAlarmIndex(Integer index){
		
		// Any index other than 1001 or 1002 returns a one-element array holding itself. index must
		// be non-null, because the switch unboxes it.
		Integer[] k = new Integer[]{index};
		switch (index) {
		case 1001: //偏航报警、偏离线路
			k = new Integer[]{8, 10};
			break;
		case 1002: //终端模块故障
			k = new Integer[]{21, 27, 23, 22};
			break;
		default:
			break;
		}
		return k;
	}
}
