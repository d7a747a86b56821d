/*
 * File record service. It gives each new record a random UUID id and a stored path built from that
 * id and the original extension, and it stamps the upload time. Records can be paged without a
 * filter, loaded by id, or have selected fields copied onto the stored copy.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebFileService;
import com.evmetix.kdum2.server.entities.web.WebFile;

import java.util.List;
import java.util.UUID;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Repository("webFileService")
public class WebFileServiceImpl extends WebDBPersistenceImpl implements IWebFileService {

	@Transactional(propagation=Propagation.SUPPORTS)
	public String saveEntity(WebFile entity,String fileName) {
		if(entity != null){
			//生成主键
			entity.setId(UUID.randomUUID().toString());
			// Only names containing a dot set filePath, using the text after the last dot. For
			// example, "plan.v2.pdf" gives "<uuid>.pdf". A name without a dot leaves filePath as
			// the caller set it.
			if(!StringUtils.isInvalid(fileName)&& fileName.indexOf(".")!=-1)
				entity.setFilePath(entity.getId()+"."+fileName.substring(fileName.lastIndexOf(".")+1));
			entity.setUploadTime(TimeUtil.now());
			super.saveObject(entity);
			
		}
		// Null input saves nothing and returns null.
		return entity != null ? entity.getId() : null;
	}
	public VO<WebFile> findByPage(int page, int pageSize) {
		VO<WebFile> vo = new VO<WebFile>(page, pageSize);
		// The where, parameters and orderby are all null, so every record is paged in the
		// database's default order.
		List<WebFile> list = super.findByHQLPage(WebFile.class, null, null, null, vo);
		vo.setList(list);
		return vo;
	}

	public WebFile getEntity(String id) {
		WebFile entity = null;
		if(!StringUtils.isInvalid(id)){
			entity = (WebFile)super.get(WebFile.class, id);
		}
		return entity;
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	public void updateEntity(WebFile entity) {
		// Six fields are copied from the argument onto the loaded record: status, description,
		// download count, name, path and type. The id and upload time keep their stored values. An
		// unknown id is ignored.
		if(entity != null && !StringUtils.isInvalid(entity.getId())){
			WebFile webFile = (WebFile)super.get(WebFile.class, entity.getId());
			if(webFile != null){
				webFile.setDb_status(entity.getDb_status());
				webFile.setDescript(entity.getDescript());
				webFile.setDownloadCount(entity.getDownloadCount());
				webFile.setFileName(entity.getFileName());
				webFile.setFilePath(entity.getFilePath());
				webFile.setType(entity.getType());
			}
		}
	}
	
	/**
	 * Behaves exactly like findByPage above: an unfiltered, unordered page.
	 */
	public VO<WebFile> query(int page, int pageSize) {
		VO<WebFile> vo = new VO<WebFile>(page, pageSize);
		List<WebFile> list = super.findByHQLPage(WebFile.class, null, null, null, vo);
		vo.setList(list);
		return vo;
	}
}
