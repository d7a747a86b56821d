/*
 * Loads the track files from a trackData folder under the working directory.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.track;

import java.io.File;

public class Haha {
	public static void main(String[] args) throws Exception {		
		TrackUtil.init(System.getProperty("user.dir") + File.separatorChar + "trackData");
	}
}
