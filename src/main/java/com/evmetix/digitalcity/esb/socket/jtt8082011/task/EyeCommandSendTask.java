/*
 * Polls the service for unsent commands and writes each one to the matching terminal sessions.
 * run() skips commands already marked sent (status 1). It sends a command with a SIM number to
 * every session whose car has that SIM, and one with a blank SIM to every session that has a car.
 * Each send runs on its own thread. Once MINA reports the write done, the command is marked sent
 * with a send time and saved back through the proxy.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.task;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_SessionWrapper;
import com.evmetix.digitalcity.esb.socket.jtt8082011.command.JTT8082011_Command;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;
import com.evmetix.kdum2.server.entities.gps.GpsCommand;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

/**指令发送
 */
public class EyeCommandSendTask extends JTT8082011_Command
{
	private static final long serialVersionUID = 5684976737041853547L;
	private IGpsCommonServiceProxy gpsCommonServiceProxy;
	private SessionContext sessionContext;
	
	/**
	 * Message ID of the packet being built; set under the lock on this task just before
	 * sendCommand() reads it back through getLCmd().
	 */
	private String lcode;

	public void run()
	{
		try
		{
			List<GpsCommand> cmds = gpsCommonServiceProxy.findNoSendCommands(null);
			List<GpsCommand> qf = new ArrayList<GpsCommand>();
			List<GpsCommand> df = new ArrayList<GpsCommand>();
			for(int i=0;i<cmds.size();i++){
				GpsCommand cmd = cmds.get(i);
				if(cmd.getSendStatus()==1)continue;
				// A null or blank SIM number marks a command for all sessions with a car.
				if(cmd.getSimno()==null||cmd.getSimno().trim().length()<=0){
					qf.add(cmd);
				}else{
					df.add(cmd);
				}
			}
			
			//点对点
			for(GpsCommand cmd : df){
				for(SessionWrapper sw : sessionContext.getSessions())
				{
					if(sw instanceof JTT8082011_SessionWrapper){
						GpsCar e = ((JTT8082011_SessionWrapper)sw).getGpsCar();					
						if(e == null) continue;
						// Every session whose car SIM matches gets the command, not only the first
						// one found.
						if(!cmd.getSimno().equals(e.getSimid()))continue;
						doSendCommand(cmd,(JTT8082011_SessionWrapper)sw);
					}
				}
			}
			//全车
			for(GpsCommand cmd : qf){
				for(SessionWrapper sw : sessionContext.getSessions())
				{
					if(sw instanceof JTT8082011_SessionWrapper){
						GpsCar e = ((JTT8082011_SessionWrapper)sw).getGpsCar();
						if(e == null) continue;						
						doSendCommand(cmd,(JTT8082011_SessionWrapper)sw);
					}
				}
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	private void doSendCommand(final GpsCommand cmd,final JTT8082011_SessionWrapper sw){
		Thread t = new Thread(){
			
			@Override
			public void run(){
				WriteFuture wf;
				// lcode is shared and read back by getLCmd() while the packet is built
				synchronized(EyeCommandSendTask.this){
					lcode = cmd.getCode();
					JTT8082011_GPSDataBag bag = new JTT8082011_GPSDataBag();
					bag.setBagCode(lcode);
					// Each session gets a fresh serial number, even for the same broadcast
					// command.
					bag.setMsgSerialNumber(String.valueOf(JTT8082011_Command.getSerializableNumber()));
					bag.setSimNo(sw.getGpsCar().getSimid());
					wf = sendCommand(sw.getSession(),bag,cmd.getCommand());
				}
				// The listener runs when the write completes; a failed write leaves the command's
				// status unchanged, and a broadcast command is updated once per session written.
				wf.addListener(new IoFutureListener<IoFuture>(){
					public void operationComplete(IoFuture future) {
						if(((WriteFuture)future).isWritten()){
							cmd.setSendStatus(Short.valueOf("1"));
							cmd.setSendtime(new Date());
							try
							{
								gpsCommonServiceProxy.update(cmd);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				});
				
			}			
		};
		t.start();
		
	}
	
	@Override
	public WriteFuture sendCommand(IoSession session, JTT8082011_GPSDataBag bag, byte[] message)
	{
		return super.sendCommand(session, bag, message);
	}

	@Override
	public Object decodeMessage(Object message)
	{
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message)
	{
		return null;
	}

	@Override
	public String getLCmd()
	{
		return lcode;
	}

	@Override
	public String getUCmd()
	{
		return null;
	}
	
	public IGpsCommonServiceProxy getGpsCommonServiceProxy()
	{
		return gpsCommonServiceProxy;
	}

	public void setGpsCommonServiceProxy(IGpsCommonServiceProxy gpsCommonServiceProxy)
	{
		this.gpsCommonServiceProxy = gpsCommonServiceProxy;
	}

	public SessionContext getSessionContext()
	{
		return sessionContext;
	}

	public void setSessionContext(SessionContext sessionContext)
	{
		this.sessionContext = sessionContext;
	}
}
