/*
 * Holds one process-wide map of business data, keyed by the string constants declared here, so
 * that screens can pass objects such as the current user or scan lists through a single shared
 * instance. The map is created only on the first getInstance call, so getBusinessData and
 * addBusinessData must be reached through getInstance.
 */
package com.dk.android.service;

import java.util.HashMap;
import java.util.Map;

public class AppContext {

	public static final String USER = "user";// 当前用户
	public static final String SCAN_FLAG = "scan_type";// 扫描类型
	public static final String ORDER = "order";// 面单信息
	public static final String EXPRESS_NUMBER = "express_number";//快递号
	public static final String IS_RELOGIN = "isRelogin";//是否需要重新登录
	public static final String SENDING_EXPRESS_LIST = "sending_express_list";//待投递列表
	public static final String RECEIVING_EXPRESS_LIST = "receiving_express_list";//已揽件列表
	public static final String SIGNING_EXPRESS_LIST = "signing_express_list";//已签收列表
	public static final String OFFLINE_ITEM = "offline_item";//离线条目索引 
	/**
	 * Static and shared by every caller; values are stored as Object, so readers must cast to the
	 * type the writer stored.
	 */
	private static Map<String,Object> businessData;
	public static final String MESSAGE = "message";
	public static final String EXPRESS_LIST = "express_list";
	public static final String SCAN = "scan";
	private static AppContext context = null;
	public static  enum SCAN_TYPE {
		RECEIVED_SCAN, FORWAR_SCAN, ARRIVAL_SCAN, SENT_SCAN, SIGN_SCAN, BACK_SCAN,TURN_SCAN,EXCEPTION_SCAN,GETBACK_SCAN
	};

	private AppContext() {
		
	}

	/**
	 * Builds the map and the instance together on the first call; later calls return the same
	 * instance and keep the map contents.
	 */
	public static AppContext getInstance() {
		if (context == null) {
			businessData=new HashMap<String, Object>();
			context = new AppContext();
		}
		return context;
	}

	public Object getBusinessData(String key){
		return businessData.get(key);
	}
	
	public void addBusinessData(String key,Object value){
		businessData.put(key, value);
	}
}
