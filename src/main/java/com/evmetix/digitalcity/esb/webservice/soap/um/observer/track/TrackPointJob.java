package com.evmetix.digitalcity.esb.webservice.soap.um.observer.track;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService;
import com.evmetix.kdum2.server.entities.observer.Observer;

import java.util.Set;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

/**
 * Quartz job. Each run records the next stored track point for every grid code that has an
 * observer.
 */
public class TrackPointJob extends QuartzJobBean{
	
	private IObsBusinessService service;


	@Override
	protected void executeInternal(JobExecutionContext context)
			throws JobExecutionException {		
		
		// Data is loaded only when the instance is first created. Later runs reuse the shared
		// static map.
		TrackUtil util = TrackUtil.getInstance(TrackUtil.track_date);
		Set<String> set = util.getGridList();
		for(String s : set){
			Observer observer = getobserver(s);
			// Grid codes with no observer are skipped, and their position in the track list does
			// not advance.
			if(observer == null) continue;
			String str = util.getLocation(s);
			str = StringUtils.replace(str);
			// Each track line is read as "a|b"; the first two fields become the two coordinate
			// values passed on, e.g. "1.5|2.5" gives 1.5 and 2.5.
			// Lines without two numeric fields are skipped so the other grid codes still get a point.
			String[] arr = str.split("\\|");
			if(arr.length < 2) continue;
			Double x, y;
			try{
				x = Double.valueOf(arr[0]);
				y = Double.valueOf(arr[1]);
			}catch(NumberFormatException e){
				continue;
			}
			service.insertPoint(s, observer.getId(), observer.getPda().getId(),x,y);
		}
		
	}	
	
	private Observer getobserver(String gridcode){
		return service.getObserverByGridCode(gridcode);
	}


	public void setService(IObsBusinessService service) {
		this.service = service;
	}

}
