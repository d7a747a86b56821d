/*
 * Holds track lines in shared static maps, one line list per file name, and hands them out one
 * line at a time. init loads a folder; getInstance creates the single instance and calls init only
 * the first time; getGridList gives the names, and getLocation cycles through each name's lines.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.track;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrackUtil {
	private static final Logger logger = LoggerFactory
			.getLogger(TrackUtil.class);

	private static Map<String, Integer> countMap = new HashMap<String, Integer>();

	private static Map<String, List<String>> locatioMap = new Hashtable<String, List<String>>();

	public static String root;

	public static String track_date = File.separatorChar + "trackData";


	private static TrackUtil instance;

	private TrackUtil() {

	}

	public static TrackUtil getInstance(String root) {

		if (instance == null) {
			instance = new TrackUtil();
			try {
				init(root);
			} catch (Exception e) {
			}
		}

		return instance;
	}

	/**
	 * 初始化函数 将每一个文件夹下的轨迹文件加载进内存
	 * 
	 * @param testDataFolder
	 *            文件路径
	 */
	public static void init(String testDataFolder) throws Exception {
		// A file loads only if its name holds a dot and the text after the first dot is txt, and
		// it is keyed by the text before that dot: A01.txt loads as A01, while a.b.txt is skipped.
		File[] arr = FileUtil.getAll(testDataFolder);
		for (int i = 0; i < arr.length; i++) {
			File file = arr[i];
			String fileName = file.getName();
			if (fileName.indexOf(".") != -1) {
				String[] code = fileName.split("\\.");
				if (code[1].equals("txt")) {
					List<String> list = FileUtil.readLines(file);
					locatioMap.put(code[0], list);
				}
			}
		}
		logger.debug("初始化监督员轨迹数据：");
	}

	/**
	 * 轮询定位点
	 */
	public  String getLocation(String id) {
		if (locatioMap != null && locatioMap.get(id) != null) {
			List<String> list = locatioMap.get(id);
			Integer count = countMap.get(id);
			if (count == null || count.intValue() == list.size() - 1) {
				count = 0;
			} else {
				count++;
			}
			countMap.put(id, count);
			return list.get(countMap.get(id));
		} else {
			return null;
		}

	}

	/**
	 * 所有的监督员id，即文本轨迹文件的文件名
	 */
	public Set<String> getGridList() {

		return locatioMap.keySet();
	}
}
