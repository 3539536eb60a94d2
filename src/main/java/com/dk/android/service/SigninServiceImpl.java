/*
 * Logs in by posting the account, logon name and password. On success it stores the returned
 * session id and user id in the TokenManager singleton. It also fetches the server's latest app
 * version string.
 */
package com.dk.android.service;

import com.dk.android.constant.ObjectMapperProducer;
import com.dk.android.constant.TokenManager;
import com.dk.android.pojo.QFUser;
import com.dk.android.tools.StringUtil;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.HttpManager;

import org.codehaus.jackson.JsonNode;

public class SigninServiceImpl implements SigninService{

	@Override
	public boolean login(String url, QFUser user)
			throws Exception {
		boolean res = false;
		WeiboParameters wp = new WeiboParameters();
		wp.add("account", user.getMasterOrgId());
		wp.add("logonName", user.getLogonName());
		wp.add("password", user.getPassword());
		try {
			String resp = HttpManager.tryOpenUrl(url, "POST", wp, null);
			JsonNode rootNode;
			// An empty reply, or a reply whose sessionId is missing or empty, leaves res false and
			// the token untouched. Only a non-empty sessionId stores both values and returns true.
			if(!StringUtil.isEmpty(resp)){
				rootNode = ObjectMapperProducer.getInstance()
						.readTree(resp);
				String sessionId = rootNode.path("sessionId").asText();
				TokenManager tm = TokenManager.getInstance();
				if(!StringUtil.isEmpty(sessionId)){
					tm.setToken(sessionId);
					tm.setUserId(rootNode.path("userId").asText());
					res = true;
				}
			}
			return res;
		} catch (Exception e) {
			throw e;
		} 
	}

	@Override
	public String getDeliveryAppVersion(String url) throws Exception {
		WeiboParameters wp = new WeiboParameters();
		try {
			String resp = HttpManager.tryOpenUrl(url, "GET", wp, null);
			// An empty reply becomes null; otherwise the raw text is returned unparsed.
			return (!StringUtil.isEmpty(resp))?resp:null;
		} catch (Exception e) {
			throw e;
		} 
	}
}
