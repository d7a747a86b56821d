/*
 * Sets TrackUtil's shared root to the web application's real path when the application starts,
 * then loads the track files under that root. Shutdown only logs a debug message.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.track;

import java.io.File;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartupListener implements ServletContextListener {
	private Logger logger = LoggerFactory.getLogger(StartupListener.class);

	@Override
	public void contextDestroyed(ServletContextEvent arg0) {
		logger.debug("监听器销毁");
	}

	@Override
	public void contextInitialized(ServletContextEvent arg0) {
		ServletContext context = arg0.getServletContext();
		TrackUtil.root = context.getRealPath("");
		try {
			// root must be set on the line above before this call, because the folder passed to
			// init is built from root plus track_date.
			TrackUtil.init(TrackUtil.root + File.separatorChar + TrackUtil.track_date);
		} catch (Exception e) {
		}
	}

}
