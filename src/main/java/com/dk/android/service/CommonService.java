package com.dk.android.service;

import com.dk.ce.business.object.bol.PhoneOrderInfo;

/**
 * Every call takes the complete endpoint URL from the caller and reports server rejections by
 * throwing.
 */
public interface CommonService {

	/**
	 * 通过sid获取详细运单信息
	 * @param url
	 * @param sid
	 * @return
	 * @throws Exception
	 */
	public PhoneOrderInfo getPhoneOrderInfoBySid(String url,String sid)throws Exception;
	
	/**
	 * 批量保存扫描信息
	 * @param url
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public boolean saveReceivedScanInfo(String url,Object obj)throws Exception; 
	
	/**
	 * 批量保存扫描信息
	 * @param url
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public boolean saveScanInfo(String url,Object obj)throws Exception;
	
	/**
	 * 获取返回的字符串
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public String getResponse(String url)throws Exception;
}
