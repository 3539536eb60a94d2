package com.dk.android.service;

import com.dk.android.message.MessageInfo;
import com.dk.android.pojo.PhoneMsgVO;

import java.util.List;

/**
 * Callers pass the complete endpoint URL; server rejections come back as exceptions.
 */
public interface MessageService {
	/**
	 * 获取消息列表
	 * @param url
	 * @param phoneMsgVO
	 * @return
	 * @throws Exception
	 */
	public List<MessageInfo> getMessages(String url,PhoneMsgVO phoneMsgVO)
			throws Exception;

	/**
	 * 将消息标记为已读
	 * @param url
	 * @param msgUserId
	 * @return
	 * @throws Exception
	 */
	public boolean updateMessageHasread(String url, String msgUserId)
			throws Exception;
}
