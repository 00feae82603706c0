package com.obneria.foundation.building.api.service;

import com.obneria.foundation.building.api.model.entity.Picture;
import com.obneria.foundation.framework.model.exception.BizException;

import java.util.List;

/**
 * 图片service
 * 
 */
public interface PictureService {

	/**
	 * 新建
	 * @param picture
	 * @return
	 * @throws BizException
	 */
	public boolean createPicture(Picture picture) throws BizException;
	
	/**
	 * 修改
	 * @param picture
	 * @return
	 * @throws BizException
	 */
	public boolean modifyPicture(Picture picture) throws BizException;
	
	/**
	 * 删除
	 * @param id
	 * @return
	 * @throws BizException
	 */
	public boolean removePicture(Long id) throws BizException;
	
	/**
	 * 查询图片信息，返回图片列表
	 * 
	 * @param relatedId　相关ID
	 * @param pictureType 图片类别
	 * @return
	 * @throws BizException
	 */
	public List<Picture> findPictureList(Long relatedId, String pictureType) throws BizException;
}
