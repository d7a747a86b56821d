/*
 * Keeps, for each SIM id, the last recorded time of every numbered status and every numbered
 * alarm. The map is static, so all callers share it. updateEntry creates an entry the first time a
 * SIM appears and afterwards overwrites times index by index. getPreviousTime reads one status
 * time and one alarm time together, and remove forgets a SIM completely.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GpsStatusCache {
	
	private static Map<String,GpsStatusEntry> entrys = new HashMap<String,GpsStatusEntry>();
	
	/**
	 * Drops all status and alarm times for the SIM, so the next getPreviousTime for it returns two
	 * nulls.
	 */
	public static void remove(String simid) {
		entrys.remove(simid);
	}
	
	public static void cacheTo(String simid,GpsStatusEntry entry) {
		entrys.put(simid, entry);
	}
	
	public static GpsStatusEntry getGpsEntry(String simid) {
		return entrys.get(simid);
	}
	
	
	/**
	 * Returns a two-slot array with the status time first and the alarm time second. A slot stays
	 * null when the SIM has no entry or that index was never stored, so an unknown SIM gives
	 * [null, null].
	 */
	public static Date[] getPreviousTime(String simid,int statusIndex,int alarmIndex) {
		Date[] time = new Date[2];
		GpsStatusEntry entry = getGpsEntry(simid);
		if(entry!=null) {
			time[0] = entry.getPreviousStatusTime(statusIndex);
			time[1] = entry.getPreviousAlarmTime(alarmIndex);
		}
		return time;
	}
	
	
	public static void updateEntry(String simid,int statusIndex,Date previousStatusTime,int alarmIndex,Date previousAlarmTime) {
		GpsStatusEntry entry = getGpsEntry(simid);
		// On the first update the constructor stores both times. Later updates add or overwrite
		// only the given indexes and keep every other index's time.
		if(entry==null) {
			entry =  new GpsStatusEntry(simid,statusIndex,previousStatusTime,alarmIndex,previousAlarmTime);
			entrys.put(simid, entry);
		} else {
			entry.setPreviousAlarmTime(alarmIndex, previousAlarmTime);
			entry.setPreviousStatusTime(statusIndex, previousStatusTime);
		}
	}
	
	public static class GpsStatusEntry{
		
		private String simid;
		private Map<Integer,Date> status = new HashMap<Integer,Date>();
		private Map<Integer,Date> alarms = new HashMap<Integer,Date>();
	
		public GpsStatusEntry(String simid) {
			this.simid = simid;
		}
		
		// The initial status and alarm times are stored under their indexes.
		public GpsStatusEntry(String simid,int statusIndex,Date previousStatusTime,int alarmIndex,Date previousAlarmTime) {
			this.simid = simid;
			status.put(statusIndex, previousStatusTime);
			alarms.put(alarmIndex, previousAlarmTime);
		}
		public String getSimid() {
			return simid;
		}
		public void setSimid(String simid) {
			this.simid = simid;
		}
		public Date getPreviousStatusTime(int index) {
			return status.get(index);
		}
		public void setPreviousStatusTime(int index,Date previousStatusTime) {
			status.put(index, previousStatusTime);
		}
		public Date getPreviousAlarmTime(int index) {
			return alarms.get(index);
		}
		public void setPreviousAlarmTime(int index,Date previousAlarmTime) {
			this.alarms.put(index, previousAlarmTime);
		}
		
		public void removeStatus(int index) {
			status.remove(index);
		}
		
		public void removeAlarms(int index) {
			alarms.remove(index);
		}
		
		@Override
		public String toString() {
			return simid;
		}
	
	}


}
