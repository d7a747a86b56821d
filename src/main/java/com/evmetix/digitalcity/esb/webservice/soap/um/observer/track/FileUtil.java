/*
 * Provides two static helpers for track files: one lists a folder's entries and one reads a text
 * file into lines. The listing never returns null, so callers can feed each entry to the reader
 * directly.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.track;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹文件读取工具
 */
public class FileUtil {

	/**
	 * 文件夹下的所有文件；文件夹不存在时为空数组
	 */
	public static File[] getAll(String folder) {
		// listFiles returns null when the path is missing, is not a directory or cannot be read;
		// the next line turns that into an empty array. Only direct entries are listed,
		// subdirectories included, with no recursion.
		File[] files = new File(folder).listFiles();
		return files == null ? new File[0] : files;
	}

	/**
	 * 按行读取文本文件
	 */
	public static List<String> readLines(File file) throws IOException {
		List<String> lines = new ArrayList<String>();
		// UTF-8 is named explicitly, so decoding does not depend on the platform default charset.
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		try {
			String line;
			// readLine strips line terminators and returns null at end of file, so an empty file
			// gives an empty list and a trailing newline adds no extra blank line.
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} finally {
			// Runs even when reading throws, so the file handle is released while the IOException
			// still propagates to the caller.
			reader.close();
		}
		return lines;
	}
}
