/*
 * Scans the session context's protocol sessions, drops those whose StatusCache check fails and
 * keeps the rest marked online. Failed sessions are first removed from the cache and collected.
 * After the scan each one is reported offline through the service proxy and closed, so nothing is
 * closed while getSessions() is being walked.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.task;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.StatusCache;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.session.IoSession;

/**
 * 作用：定时监测在线状态，并移除无效的链接
 */
public class CheckOnLineTask implements Serializable
{
	private static final long serialVersionUID = 1L;
	private SessionContext sessionContext;
	private IGpsCommonServiceProxy gpsCommonServiceProxy;
	
	public void run()
	{
		try
		{
			List<SessionWrapper> removes = new ArrayList<SessionWrapper>();
			for(SessionWrapper sww : sessionContext.getSessions())
			{
				if(sww instanceof JTT8082011_SessionWrapper)
				{
					IoSession session = sww.getSession();
					GpsCar c = ((JTT8082011_SessionWrapper)sww).getGpsCar();
					boolean b = StatusCache.getInstance().checkStatus(session);
					if(!b)
					{
						StatusCache.getInstance().removeStatus(session);
						removes.add(sww);
						continue;
					}
					// A session with no GpsCar yet is not refreshed until its car is set.
					if(c != null)
						StatusCache.getInstance().updateStatus(session, c.getSimid(), true);
				}
			}
			for(SessionWrapper s : removes)
			{				
				try
				{
					// A failure reporting one session offline, including one whose car is null, is
					// printed and the session is still closed.
					GpsCar car = ((JTT8082011_SessionWrapper)s).getGpsCar();
					gpsCommonServiceProxy.updateGpsCarOnline(car.getSimid(), false);
				}
				catch (Exception e)
				{
					
					e.printStackTrace();
				}	
				// close(false) lets MINA flush queued writes before the session closes.
				s.close(false);				
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
	}
	
	public SessionContext getSessionContext()
	{
		return sessionContext;
	}

	public void setSessionContext(SessionContext sessionContext)
	{
		this.sessionContext = sessionContext;
	}
	
	public IGpsCommonServiceProxy getGpsCommonServiceProxy()
	{
		return gpsCommonServiceProxy;
	}

	public void setGpsCommonServiceProxy(IGpsCommonServiceProxy gpsCommonServiceProxy)
	{
		this.gpsCommonServiceProxy = gpsCommonServiceProxy;
	}
}
