/*
 * Declares SOAP operations for three kinds of notice: bulletins, conferences and file notices.
 * Each kind is listed page by page through a NoticeMsgBean filter and saved or updated with sets
 * of target ids. Attachments are saved, fetched and deleted through separate calls, while
 * conference and file-notice calls take sets of annexe ids. findObserverByPage pages candidate
 * recipients, and delMessage removes messages by id array.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.NoticeMsgBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.Bulletin;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.Conference;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.FileNotice;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.observer.ObserverNoticeMessage;

import java.util.List;
import java.util.Set;

import javax.jws.WebService;

@WebService
public interface IObsMessageService {

	VO<Bulletin> findBulletinByPage(NoticeMsgBean queryBean, int page, int pageSize);

	VO<Conference> findConferenceByPage(NoticeMsgBean queryBean, int page, int pageSize);

	VO<FileNotice> findFileNoticeByPage(NoticeMsgBean queryBean, int page, int pageSize);
		
	/**
	 * 新增或保存附件信息
	 * 
	 * @param annexe
	 * @return
	 */
	String saveAnnexe(UMSystemAnnexe annexe);
	/**
	 * 删除附件信息
	 * @param ids
	 * @return
	 */
	boolean delAnnexe(String[] ids);
	
	UMSystemAnnexe getAnnexeInfo(String id);
	
	/**
	 * Bulletins are built from plain title and content strings, while conferences and file notices
	 * take a full ObserverNoticeMessage.
	 */
	boolean saveBulletin(String title, String content, Set<String> targetIds);
	
	/**
	 * Names the message by messageID, followed by the same fields as saveBulletin.
	 */
	boolean updateBulletin(String messageID,String title, String content, Set<String> targetIds);
	
	/**
	 * 新增（时政会议）公告对象信息
	 * @param message
	 * @param observerIds
	 * @param annexeIds
	 * @return
	 */
	boolean saveConference(ObserverNoticeMessage message, Set<String> observerIds, Set<String> annexeIds);
	/**
	 * 编辑时政会议公告信息
	 * @param message
	 * @param observerIds
	 * @param annexeIds
	 * @return
	 */
	boolean updateConference(ObserverNoticeMessage message, Set<String> observerIds, Set<String> annexeIds);
	
	/**
	 * File notices add a groupIds set to the observer and annexe sets; the conference calls take
	 * no group set.
	 */
	boolean saveFileNOtice(ObserverNoticeMessage message, Set<String> observerIds, Set<String> groupIds, Set<String> annexeIds);
	
	boolean updateFileNOtice(ObserverNoticeMessage message, Set<String> observerIds, Set<String> groupIds, Set<String> annexeIds);
	
	ObserverNoticeMessage getMessageById(String id);
	/**
	 * 根据查询条件分页查询消息下发对象
	 * @param name
	 * @param code
	 * @param districtId 街道或市局代码
	 * @param candicateIds
	 * @param page
	 * @param pageSize
	 * @return
	 */
	VO<ObserverVO> findObserverByPage(String name, String code, String districtId,  List<String> candicateIds, int page, int pageSize);
	/**
	 * 删除消息公告信息
	 * @param ids
	 * @return
	 */
	boolean delMessage(String[] ids);
}
