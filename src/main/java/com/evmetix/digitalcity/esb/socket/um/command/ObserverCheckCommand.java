/*
 * Records an observer's check result. decodeMessage builds an ObsSpottestImplement from
 * "id#content" plus any annexes carried on the bag, and stamps one back time on the record and all
 * of its annexes. execute passes the record to the PDA business proxy and replies Y or N with the
 * id. Only sessions that isExisted accepts get a reply.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.observer.ObsSpottestImplement;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.session.IoSession;

/**
 *描述:观察员核查命令
 * 输入RES		=核查单Id#正文内容#(附件)
 * 输出RES       =Y#核查单Id
 *                                    =N#核查单Id
 */
public class ObserverCheckCommand extends AbstractUMCommand {

    private static final long serialVersionUID = 1L;
    
    private IPdaBusinessProxy pdaBusinessProxy;
    
    @Override
    public Object decodeMessage(Object message) {
        MessageBag databag = (MessageBag) message;
        ObsSpottestImplement spot=null;
        // Trailing empty strings are dropped, so content of just "#" splits to an empty array and
        // no record is built; empty content gives one empty element and a record whose id is
        // empty.
        String [] data = ((MessageBag) message).getBagContent().split("#");
        if(data.length>0){
            spot = new ObsSpottestImplement();
         
            spot.setId(data[0].toString());
            if(data.length>1){
                spot.setSt_context(data[1].toString());
            }
            // This same timestamp is reused as the upload time of every annex below.
            spot.setBack_time(TimeUtil.now());
            if( databag.getBf_annexs() != null ){
                // Annex file names are numbered from 1 in the order the bag lists them, so the
                // second annex becomes "2." followed by getSuffix of its type.
                int ni = 1;
                MessageAnnex anx = null;
                UMSystemAnnexe uanx = null;
                List<UMSystemAnnexe> anxs = new ArrayList<UMSystemAnnexe>();
                for( MessageAnnex anx_bag: databag.getBf_annexs() ){
                    anx = anx_bag;
                    uanx = new UMSystemAnnexe();
                    uanx.setUploadtime(spot.getBack_time());
                    uanx.setAnnex_context(anx.getData());
                    uanx.setFilename(String.valueOf(ni)+"."+getSuffix(anx.getType()));
                    uanx.setFiletype(getType(anx.getType()));
                    anxs.add(uanx);
                    ni ++;
                }
                spot.setSt_annexes(anxs);
                // The record is returned whether or not it has annexes; without them, st_annexes
                // is left unset.
                return spot;
            }
        }
        return spot;
    }

    @Override
    public Object execute(SessionContext sessionContext, IoSession session, Object message) {
        MessageBag databag = (MessageBag) message;
        if( !databag.getBagCode().equals(getUCmd())){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        if(isExisted(sessionContext, session)){
            ObsSpottestImplement spot=(ObsSpottestImplement) decodeMessage(message);
            // A null record means the content held only separators; the reply is then "N#" with an
            // empty id.
            if(spot!=null){
                // The proxy's boolean alone decides between Y and N; both replies carry the record
                // id.
                boolean bl=pdaBusinessProxy.updateObsSpottestImplement(spot);
                if(bl){
                    sb.append("Y");
                    sb.append("#");
                    sb.append(spot.getId());
                } else {
                    sb.append("N");
                    sb.append("#");
                    sb.append(spot.getId());
                }
            } else {
                sb.append("N");
                sb.append("#");
                sb.append("");
            }
            
            super.sendCommand(session,sb);
        }
        return null;
    }

    @Override
    public String getLCmd() {
        return "55";
    }

    @Override
    public String getUCmd() {
        return "54";
    }

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}
	
}
