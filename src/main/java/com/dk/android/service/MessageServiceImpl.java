/*
 * Fetches a user's message list and marks a message as read over HTTP, parsing the JSON replies
 * with the shared ObjectMapper. A reply that is not JSON is checked for the re-login and
 * no-permission phrases, which become HtmlException codes 100 and 400. Any other non-JSON reply is
 * printed and ends in a plain Exception.
 */
package com.dk.android.service;

import com.dk.android.constant.ObjectMapperProducer;
import com.dk.android.exception.HtmlException;
import com.dk.android.message.MessageCluster;
import com.dk.android.message.MessageInfo;
import com.dk.android.pojo.PhoneMsgVO;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.HttpManager;

import java.util.List;

import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;

public class MessageServiceImpl implements MessageService{

	@Override
	public List<MessageInfo> getMessages(String url, PhoneMsgVO phoneMsgVO)
			throws Exception {
		String resp = null;
		try {
			// The PhoneMsgVO is posted as the request body; the reply is read as a MessageCluster
			// and only its rows are returned.
			resp = HttpManager.postUrlWithObject(url, phoneMsgVO);
			ObjectMapper om = ObjectMapperProducer.getInstance();
			MessageCluster clu = om.readValue(resp, MessageCluster.class);
			return clu.getRows();
		} catch(JsonProcessingException jpe){
			//对这种情况进行统一处理
			if(resp.contains("您需要重新登录")){
				throw new HtmlException(100);
			}
			if(resp.contains("对不起, 您无权限进行该操作!")){
				throw new HtmlException(400);
			}
			System.out.println("未知错误--"+resp);
			jpe.printStackTrace();
			throw new Exception();
		}  catch (Exception e) {
			throw e;
		}
	}

	@Override
	public boolean updateMessageHasread(String url,String msgUserId)
			throws Exception {
		String resp = null;
		WeiboParameters wp = new WeiboParameters();
		wp.add("msgUserId", msgUserId);
		try {
			resp = HttpManager.tryOpenUrl(url, "GET", wp, null);
			ObjectMapper om = ObjectMapperProducer.getInstance();
			// The parsed MessageInfo is not used. Parsing serves only to detect a non-JSON reply,
			// and any JSON reply that maps onto MessageInfo returns true.
			MessageInfo info = om.readValue(resp, MessageInfo.class);
			return true;
		} catch(JsonProcessingException jpe){
			//对这种情况进行统一处理
			if(resp.contains("您需要重新登录")){
				throw new HtmlException(100);
			}
			if(resp.contains("对不起, 您无权限进行该操作!")){
				throw new HtmlException(400);
			}
			System.out.println("未知错误--"+resp);
			jpe.printStackTrace();
			throw new Exception();
		}  catch (Exception e) {
			throw e;
		}
	}
	

}
