/*
 * Saves a notebook entry sent by a logged-in user. decodeMessage turns "title#content" into a
 * Notebook. execute saves it through the notebook service under the session user's id, then
 * replies Y with the new id and the current server time, or replies N.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.INotebookServiceProxy;
import com.evmetix.kdum2.server.entities.commons.Notebook;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.mina.core.session.IoSession;

public class NotebookCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	
	private INotebookServiceProxy notebookServiceProxy;
	
	@Override
	public Object decodeMessage(Object message) {
		MessageBag bag=(MessageBag) message;
		// The -1 limit keeps trailing empty fields, so "title#" gives an empty content; content
		// with no # leaves data one element long, and data[1] then throws.
		String [] data=bag.getBagContent().split("#", -1);
		Notebook notebook=new Notebook();
		notebook.setTitle(data[0]);
		notebook.setContent(data[1]);
		return notebook;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		MessageBag databag = (MessageBag) message;
		if(!databag.getBagCode().equals(getUCmd())) {
			return null;
		}
		StringBuffer sb=new StringBuffer();
		if(isExisted(sessionContext, session)){
			Notebook notebook=(Notebook) decodeMessage(message);
			SessionWrapper sw = sessionContext.findSession(session.getId());
			if (sw != null && sw instanceof UserSessionWrapper) {
				UserWrapper user = ((UserSessionWrapper) sw).getUser();
				// When the user, its useman or the id is null, the service is not called and the
				// decoded notebook is kept, so the reply below is still Y.
				if(user!=null&&user.getUseman()!=null&&user.getUseman().getId()!=null){
					notebook=notebookServiceProxy.saveNotebook(notebook, 2, user.getUseman().getId());
				}
			}
			// A null result from saveNotebook is the only path to the N reply.
			if(notebook==null){
				sb.append("N");
			}else{
				sb.append("Y");
				sb.append("#");
				sb.append(notebook.getId());
				sb.append("#");
				// The time is taken when the reply is built, not from the saved notebook, and is
				// formatted as year-month-day then 24-hour time.
				sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			}
			super.sendCommand(session, sb);
		}
		return null;
	}

	@Override
	public String getUCmd() {
		return "37";
	}

	@Override
	public String getLCmd() {
		return "38";
	}

	public INotebookServiceProxy getNotebookServiceProxy() {
		return notebookServiceProxy;
	}

	public void setNotebookServiceProxy(INotebookServiceProxy notebookServiceProxy) {
		this.notebookServiceProxy = notebookServiceProxy;
	}
}
