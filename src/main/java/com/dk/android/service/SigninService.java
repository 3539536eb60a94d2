package com.dk.android.service;

import com.dk.android.pojo.QFUser;

/**
 * login reports success as a boolean, while the version call returns the raw reply text.
 */
public interface SigninService {
	
	/**
	 * 登录
	 * @param url
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public boolean login(String url,QFUser user)throws Exception;
	
	
	/**
	 * 获取服务器端最新版版本号
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public String getDeliveryAppVersion(String url)throws Exception;
	
}
