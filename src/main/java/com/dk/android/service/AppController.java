/*
 * Serves as the single entry point the app's screens call to log in, look up an order by sid, post
 * scan records and read messages, building each server URL from resource strings plus the current
 * session token. Order lookups fill in place names from the local SQLite database, store the order
 * under the "order" key of the shared AppContext and open the matching confirm screen; on an
 * IOException they fall back to a template order read from that same database. Scan saves read the
 * stored order (or a stored scan or quality record), convert it and post it, and on an IOException
 * queue its JSON with the URL prefix through the offline content provider before rethrowing. The
 * database is copied from a bundled raw resource on first use and shared through static fields,
 * and getInstance must run first because it sets every static collaborator.
 */
package com.dk.android.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dk.android.R;
import com.dk.android.arrival.ArrivalConfirmActivity;
import com.dk.android.back.BackConfirmActivity;
import com.dk.android.constant.ObjectMapperProducer;
import com.dk.android.constant.SettingPreferences;
import com.dk.android.constant.TokenManager;
import com.dk.android.core.MainActivity;
import com.dk.android.forward.ForwardConfirmActivity;
import com.dk.android.getback.GetbackConfirmActivity;
import com.dk.android.message.MessageInfo;
import com.dk.android.offline.AutoCommittor;
import com.dk.android.offline.OfflineItem;
import com.dk.android.offline.OfflineKeeper;
import com.dk.android.orm.DatabaseHelper;
import com.dk.android.paho.PushService;
import com.dk.android.pojo.LocationInfo;
import com.dk.android.pojo.PhoneMsgVO;
import com.dk.android.pojo.PhoneTypes;
import com.dk.android.pojo.QFCarrierMember;
import com.dk.android.pojo.QFCity;
import com.dk.android.pojo.QFLocation;
import com.dk.android.pojo.QFRegion;
import com.dk.android.pojo.QFTown;
import com.dk.android.pojo.QFUser;
import com.dk.android.received.ReceivedConfirmActivity;
import com.dk.android.sent.IssueCommitActivity;
import com.dk.android.sent.SentConfirmActivity2;
import com.dk.android.sign.SignConfirmActivity;
import com.dk.android.turn.TurnConfirmActivity;
import com.dk.ce.business.object.bol.BolQualityInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;
import com.dk.ce.business.object.bol.PhoneScanInfo;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;

/**
 * Only one instance exists, made by getInstance; the services and database handles are static, so
 * every caller shares the same ones.
 */
public class AppController {
	
	private static AppController controller = null;
	
	/**
	 * All set together on the first getInstance call and null before it, so every method here
	 * depends on getInstance having run.
	 */
	private static TokenManager tm = null;
	private static SigninService signinService = null;
	private static CommonService commonService = null;
	private static MessageService messageService = null;
	private static AppContext appContext = null;
	
	/**
	 * Cached helper and the database it wraps; updateLocations and updateMemberList set helper
	 * back to null, so the next getDatabaseHelper call opens the file again, while database keeps
	 * the last handle opened.
	 */
	private static DatabaseHelper helper;
	private static SQLiteDatabase database;
	/**
	 * An instance field, but with a private constructor and one instance it names the single local
	 * database file for all callers.
	 */
	final String DATABASE_FILENAME = "qf.db";
	
	/**
	 * Shared by order2Scan, keepOfflineItem and the refresh methods for every JSON read and write.
	 */
	private static ObjectMapper objectMapper = null;
	
	private AppController() {
		
	}
	
	/**
	 * Builds the singleton and, on that same first call only, the services, token manager and
	 * mapper; later calls return the cached instance untouched.
	 */
	public static AppController getInstance() {
		if (controller == null) {
			appContext = AppContext.getInstance();
			tm = TokenManager.getInstance();
			controller = new AppController();
			signinService = new SigninServiceImpl();
			commonService = new CommonServiceImpl();
			messageService = new MessageServiceImpl();
			objectMapper = ObjectMapperProducer.getInstance();
		}
		return controller;
	}
	
	/**
	 * Returns the service's login result; the setup steps run only on success and only when
	 * isRelogin is false.
	 */
	public boolean login(Context context, boolean isRelogin) throws Exception {
		QFUser user = (QFUser) appContext.getBusinessData("user");
		// Unlike every other request here, the login URL carries no jsessionid suffix.
		String url = context.getString(R.string.baseUrl) + context.getString(R.string.loginUrl);
		try {
			boolean loggedIn = signinService.login(url, user);
			if (loggedIn) {
				Intent intent = new Intent(context, MainActivity.class);
				if (!isRelogin) {
					// Refreshes location, carrier member and contract-attribute data before the
					// main screen opens; their false results are ignored, so a failed refresh
					// never stops login.
					updateLocations(context);
					updateMemberList(context);
					updateContractAttribute(context);
					context.startActivity(intent);
					// The static hasStarted flag keeps a second first-time login from starting the
					// auto committer again.
					if (!AutoCommittor.hasStarted) {
						AutoCommittor.actionStart(context);
					}
					SettingPreferences sp = SettingPreferences.getInstance(context);
					// Push starts only when the user setting is on, and uses the application
					// context so the service is not bound to the calling screen.
					if (sp.getPushModeOpen()) {
						PushService.actionStart(context.getApplicationContext());
						PushService.actionStartForeground(context.getApplicationContext());
					}
				}
				// Cleared on every successful login, relogin included, by storing null under the
				// key.
				appContext.addBusinessData("isRelogin", null);
			}
			return loggedIn;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Fetches the order for a scanned sid and opens the received confirm screen; the same flow is
	 * shared by the seven lookups below, which differ only in the screen opened.
	 */
	public PhoneOrderInfo getReceivedInfoBySid(Context context, String sid) throws Exception {
		// The token is appended as a ";jsessionid=" path parameter, the servlet convention for
		// carrying a session in the URL.
		String url = context.getString(R.string.baseUrl) + context.getString(R.string.getOrderUrl) + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo orderInfo = null;
		try {
			System.out.println("我是+"+sid);
			orderInfo = commonService.getPhoneOrderInfoBySid(url, sid);
			// A null answer from the service stores nothing, opens no screen and is returned as
			// null.
			if(orderInfo!=null){
				orderInfo = setOrderFieldName(context, orderInfo);
				appContext.addBusinessData("order", orderInfo);
				Intent intent = new Intent(context, ReceivedConfirmActivity.class);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			// Only an IOException, taken here as the server being unreachable, triggers the
			// offline fallback; every other exception reaches the caller.
			if (!(e instanceof IOException)) {
				throw e;
			}else{
				// Offline, the locally stored template order stands in for the server's answer,
				// with the scanned sid copied in so the confirm screen still shows it.
				orderInfo = getOrderInfoTemplate(context);
				orderInfo.setSid(sid);
				if(orderInfo!=null){
					orderInfo = setOrderFieldName(context, orderInfo);
					appContext.addBusinessData("order", orderInfo);
					Intent intent = new Intent(context, ReceivedConfirmActivity.class);
					context.startActivity(intent);
				}
			}
		}
		return orderInfo;
	}
	
	/**
	 * Same lookup and offline fallback as getReceivedInfoBySid, opening the sent confirm screen.
	 */
	public PhoneOrderInfo getSentInfoBySid(Context context, String sid) throws Exception {
		String url = context.getString(R.string.baseUrl) + context.getString(R.string.getOrderUrl) + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo orderInfo = null;
		try {
			orderInfo = commonService.getPhoneOrderInfoBySid(url, sid);
			if(orderInfo!=null){
				orderInfo = setOrderFieldName(context, orderInfo);
				appContext.addBusinessData("order", orderInfo);
				Intent intent = new Intent(context, SentConfirmActivity2.class);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			if (!(e instanceof IOException)) {
				throw e;
			}else{
				orderInfo = getOrderInfoTemplate(context);
				orderInfo.setSid(sid);
				if(orderInfo!=null){
					orderInfo = setOrderFieldName(context, orderInfo);
					appContext.addBusinessData("order", orderInfo);
					Intent intent = new Intent(context, SentConfirmActivity2.class);
					context.startActivity(intent);
				}
			}
		}
		return orderInfo;
	}
	
	/**
	 * Same lookup and offline fallback, opening the issue commit screen for recording an exception
	 * on the order.
	 */
	public PhoneOrderInfo getExceptionInfoBySid(Context context, String sid) throws Exception {
		String url = context.getString(R.string.baseUrl) + context.getString(R.string.getOrderUrl) + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo orderInfo = null;
		try {
			orderInfo = commonService.getPhoneOrderInfoBySid(url, sid);
			if(orderInfo!=null){
				orderInfo = setOrderFieldName(context, orderInfo);
				appContext.addBusinessData("order", orderInfo);
				Intent intent = new Intent(context, IssueCommitActivity.class);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			if (!(e instanceof IOException)) {
				throw e;
			}else{
				orderInfo = getOrderInfoTemplate(context);
				orderInfo.setSid(sid);
				if(orderInfo!=null){
					orderInfo = setOrderFieldName(context, orderInfo);
					appContext.addBusinessData("order", orderInfo);
					Intent intent = new Intent(context, IssueCommitActivity.class);
					context.startActivity(intent);
				}
			}
		}
		return orderInfo;
	}
	
	/**
	 * Same lookup and offline fallback, opening the sign confirm screen.
	 */
	public PhoneOrderInfo getSignInfoBySid(Context context, String sid) throws Exception {
		String url = context.getString(R.string.baseUrl) + context.getString(R.string.getOrderUrl) + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo orderInfo = null;
		try {
			orderInfo = commonService.getPhoneOrderInfoBySid(url, sid);
			if(orderInfo!=null){
				orderInfo = setOrderFieldName(context, orderInfo);
				appContext.addBusinessData("order", orderInfo);
				Intent intent = new Intent(context, SignConfirmActivity.class);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			if (!(e instanceof IOException)) {
				throw e;
			}else{
				orderInfo = getOrderInfoTemplate(context);
				orderInfo.setSid(sid);
				if(orderInfo!=null){
					orderInfo = setOrderFieldName(context, orderInfo);
					appContext.addBusinessData("order", orderInfo);
					Intent intent = new Intent(context, SignConfirmActivity.class);
					context.startActivity(intent);
				}
			}
		}
		return orderInfo;
	}
	
	/**
	 * Same lookup and offline fallback, opening the back confirm screen.
	 */
	public PhoneOrderInfo getBackInfoBySid(Context context, String sid) throws Exception {
		String url = context.getString(R.string.baseUrl) + context.getString(R.string.getOrderUrl) + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo orderInfo = null;
		try {
			orderInfo = commonService.getPhoneOrderInfoBySid(url, sid);
			if(orderInfo!=null){
				orderInfo = setOrderFieldName(context, orderInfo);
				appContext.addBusinessData("order", orderInfo);
				Intent intent = new Intent(context, BackConfirmActivity.class);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			if (!(e instanceof IOException)) {
				throw e;
			}else{
				orderInfo = getOrderInfoTemplate(context);
				orderInfo.setSid(sid);
				if(orderInfo!=null){
					orderInfo = setOrderFieldName(context, orderInfo);
					appContext.addBusinessData("order", orderInfo);
					Intent intent = new Intent(context, BackConfirmActivity.class);
					context.startActivity(intent);
				}
			}
		}
		return orderInfo;
	}
	
	/**
	 * Same lookup and offline fallback, opening the turn confirm screen.
	 */
	public PhoneOrderInfo getTurnInfoBySid(Context context, String sid) throws Exception {
		String url = context.getString(R.string.baseUrl) + context.getString(R.string.getOrderUrl) + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo orderInfo = null;
		try {
			orderInfo = commonService.getPhoneOrderInfoBySid(url, sid);
			if(orderInfo!=null){
				orderInfo = setOrderFieldName(context, orderInfo);
				appContext.addBusinessData("order", orderInfo);
				Intent intent = new Intent(context, TurnConfirmActivity.class);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			if (!(e instanceof IOException)) {
				throw e;
			}else{
				orderInfo = getOrderInfoTemplate(context);
				orderInfo.setSid(sid);
				if(orderInfo!=null){
					orderInfo = setOrderFieldName(context, orderInfo);
					appContext.addBusinessData("order", orderInfo);
					Intent intent = new Intent(context, TurnConfirmActivity.class);
					context.startActivity(intent);
				}
			}
		}
		return orderInfo;
	}
	
	/**
	 * Same lookup and offline fallback, opening the forward confirm screen.
	 */
	public PhoneOrderInfo getForwardInfoBySid(Context context, String sid) throws Exception {
		String url = context.getString(R.string.baseUrl) + context.getString(R.string.getOrderUrl) + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo orderInfo = null;
		try {
			orderInfo = commonService.getPhoneOrderInfoBySid(url, sid);
			if(orderInfo!=null){
				orderInfo = setOrderFieldName(context, orderInfo);
				appContext.addBusinessData("order", orderInfo);
				Intent intent = new Intent(context, ForwardConfirmActivity.class);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			if (!(e instanceof IOException)) {
				throw e;
			}else{
				orderInfo = getOrderInfoTemplate(context);
				orderInfo.setSid(sid);
				if(orderInfo!=null){
					orderInfo = setOrderFieldName(context, orderInfo);
					appContext.addBusinessData("order", orderInfo);
					Intent intent = new Intent(context, ForwardConfirmActivity.class);
					context.startActivity(intent);
				}
			}
		}
		return orderInfo;
	}
	
	/**
	 * Same lookup and offline fallback, opening the arrival confirm screen.
	 */
	public PhoneOrderInfo getArrivalInfoBySid(Context context, String sid) throws Exception {
		String url = context.getString(R.string.baseUrl) + context.getString(R.string.getOrderUrl) + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo orderInfo = null;
		try {
			orderInfo = commonService.getPhoneOrderInfoBySid(url, sid);
			if(orderInfo!=null){
				orderInfo = setOrderFieldName(context, orderInfo);
				appContext.addBusinessData("order", orderInfo);
				Intent intent = new Intent(context, ArrivalConfirmActivity.class);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			if (!(e instanceof IOException)) {
				throw e;
			}else{
				orderInfo = getOrderInfoTemplate(context);
				orderInfo.setSid(sid);
				if(orderInfo!=null){
					orderInfo = setOrderFieldName(context, orderInfo);
					appContext.addBusinessData("order", orderInfo);
					Intent intent = new Intent(context, ArrivalConfirmActivity.class);
					context.startActivity(intent);
				}
			}
		}
		return orderInfo;
	}
	
	/**
	 * Same lookup and offline fallback, opening the getback confirm screen.
	 */
	public PhoneOrderInfo getGetbackInfoBySid(Context context, String sid) throws Exception {
		String url = context.getString(R.string.baseUrl) + context.getString(R.string.getOrderUrl) + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo orderInfo = null;
		try {
			orderInfo = commonService.getPhoneOrderInfoBySid(url, sid);
			if(orderInfo!=null){
				orderInfo = setOrderFieldName(context, orderInfo);
				appContext.addBusinessData("order", orderInfo);
				Intent intent = new Intent(context, GetbackConfirmActivity.class);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			if (!(e instanceof IOException)) {
				throw e;
			}else{
				orderInfo = getOrderInfoTemplate(context);
				orderInfo.setSid(sid);
				if(orderInfo!=null){
					orderInfo = setOrderFieldName(context, orderInfo);
					appContext.addBusinessData("order", orderInfo);
					Intent intent = new Intent(context, GetbackConfirmActivity.class);
					context.startActivity(intent);
				}
			}
		}
		return orderInfo;
	}
	
	/**
	 * Asks the server for its current delivery app version string; failures reach the caller
	 * unchanged.
	 */
	public String getCurrentVersion(Context context) throws Exception {
		String url = context.getString(R.string.baseUrl) + context.getString(R.string.getDeliveryAppVersion) + ";jsessionid=" + tm.getToken();
		try {
			return signinService.getDeliveryAppVersion(url);
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Reads the order template JSON from column 1 of the first row of the "template" table. On an
	 * empty table json stays "", and readValue then fails rather than returning an empty order.
	 */
	public PhoneOrderInfo getOrderInfoTemplate(Context context) throws Exception {
		// Opens or reuses the shared database; if opening failed, database may be null or a handle
		// opened earlier.
		getDatabase(context);
		// An empty column array makes Android's query builder select every column, so index 1
		// below is the table's second column.
		Cursor cursor = database.query("template", new String[] {}, null, null, null, null, null);
		String json = "";
		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			json = cursor.getString(1);
		}
		cursor.close();
		return ObjectMapperProducer.getInstance().readValue(json, PhoneOrderInfo.class);
	}
	
	/**
	 * Returns true when the publish call throws nothing, and false on any exception, which is
	 * swallowed.
	 */
	public boolean pushReceivedScanInfo(Context context) {
		boolean res = false;
		try {
			PushService.actionPubish(context);
			res = true;
		} catch (Exception e) {
		}
		return res;
	}
	
	/**
	 * Starts the push service and brings it to the foreground with whatever context the caller
	 * passes.
	 */
	public void startPushService(Context context) {
		PushService.actionStart(context);
		PushService.actionStartForeground(context);
	}
	
	/**
	 * Posts the stored order as a received scan; the shape below is shared by the other
	 * order-based save methods.
	 */
	public boolean saveReceivedScanInfo(Context context) throws Exception {
		// The prefix is kept without the token because the offline copy is resent through
		// saveOfflineItemInfo, which appends the token current at resend time.
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.saveReceivedScanInfo);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo phoneOrderInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
		// The flag is set on the shared stored order itself, before conversion, so it is part of
		// the JSON that order2Scan copies.
		phoneOrderInfo.setIsUpdate(true);
		PhoneScanInfo scanInfo = order2Scan(phoneOrderInfo);
		try {
			return commonService.saveScanInfo(url, scanInfo);
		} catch (Exception e) {
			// Only network failures are queued offline; the exception is rethrown either way, so
			// the caller still sees the failure after the item has been queued.
			if (e instanceof IOException) {
				keepOfflineItem(scanInfo, urlPreffix, context);
			}
			throw e;
		}
	}
	
	/**
	 * Posts the stored order as a delivery scan, queuing it offline on an IOException.
	 */
	public boolean saveSentScanInfo(Context context) throws Exception {
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.saveDeliveryScanInfoUrl);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo phoneOrderInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
		phoneOrderInfo.setIsUpdate(true);
		PhoneScanInfo scanInfo = order2Scan(phoneOrderInfo);
		try {
			return commonService.saveScanInfo(url, scanInfo);
		} catch (Exception e) {
			if (e instanceof IOException) {
				keepOfflineItem(scanInfo, urlPreffix, context);
			}
			throw e;
		}
	}
	
	/**
	 * Posts the stored order as a customer sign scan, queuing it offline on an IOException.
	 */
	public boolean saveSignScanInfo(Context context) throws Exception {
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.saveCustomerSignScanInfoUrl);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo phoneOrderInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
		phoneOrderInfo.setIsUpdate(true);
		PhoneScanInfo scanInfo = order2Scan(phoneOrderInfo);
		try {
			return commonService.saveScanInfo(url, scanInfo);
		} catch (Exception e) {
			if (e instanceof IOException) {
				keepOfflineItem(scanInfo, urlPreffix, context);
			}
			throw e;
		}
	}
	
	/**
	 * Posts the stored order as a back scan, queuing it offline on an IOException.
	 */
	public boolean saveBackScanInfo(Context context) throws Exception {
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.saveBackScanInfo);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo phoneOrderInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
		phoneOrderInfo.setIsUpdate(true);
		PhoneScanInfo scanInfo = order2Scan(phoneOrderInfo);
		try {
			return commonService.saveScanInfo(url, scanInfo);
		} catch (Exception e) {
			if (e instanceof IOException) {
				keepOfflineItem(scanInfo, urlPreffix, context);
			}
			throw e;
		}
	}
	
	/**
	 * Unlike the others, posts a scan record already stored under "scan", with no order conversion
	 * and no isUpdate flag.
	 */
	public boolean saveTurnScanInfo(Context context) throws Exception {
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.saveTransferScanInfo);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		PhoneScanInfo phoneScanInfo = (PhoneScanInfo) appContext.getBusinessData("scan");
		try {
			return commonService.saveScanInfo(url, phoneScanInfo);
		} catch (Exception e) {
			if (e instanceof IOException) {
				keepOfflineItem(phoneScanInfo, urlPreffix, context);
			}
			throw e;
		}
	}
	
	/**
	 * Posts the stored order as a send scan, queuing it offline on an IOException.
	 */
	public boolean saveForwardScanInfo(Context context) throws Exception {
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.saveSendScanInfo);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo phoneOrderInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
		phoneOrderInfo.setIsUpdate(true);
		PhoneScanInfo scanInfo = order2Scan(phoneOrderInfo);
		try {
			return commonService.saveScanInfo(url, scanInfo);
		} catch (Exception e) {
			if (e instanceof IOException) {
				keepOfflineItem(scanInfo, urlPreffix, context);
			}
			throw e;
		}
	}
	
	/**
	 * Posts the stored order as an arrival scan, queuing it offline on an IOException.
	 */
	public boolean saveArrivalScanInfo(Context context) throws Exception {
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.saveArrivalScanInfo);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo phoneOrderInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
		phoneOrderInfo.setIsUpdate(true);
		PhoneScanInfo scanInfo = order2Scan(phoneOrderInfo);
		try {
			return commonService.saveScanInfo(url, scanInfo);
		} catch (Exception e) {
			if (e instanceof IOException) {
				keepOfflineItem(scanInfo, urlPreffix, context);
			}
			throw e;
		}
	}
	
	/**
	 * Posts the stored order as a return arrival scan, queuing it offline on an IOException.
	 */
	public boolean saveGetbackScanInfo(Context context) throws Exception {
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.saveReturnArrivalScanInfo);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		PhoneOrderInfo phoneOrderInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
		phoneOrderInfo.setIsUpdate(true);
		PhoneScanInfo scanInfo = order2Scan(phoneOrderInfo);
		try {
			return commonService.saveScanInfo(url, scanInfo);
		} catch (Exception e) {
			if (e instanceof IOException) {
				keepOfflineItem(scanInfo, urlPreffix, context);
			}
			throw e;
		}
	}
	
	/**
	 * Resends a queued item: the prefix saved by keepOfflineItem gets the current token, and the
	 * stored JSON string is posted as it is; failures are not queued again.
	 */
	public boolean saveOfflineItemInfo(Context context, String urlPreffix, String json) throws Exception {
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		try {
			return commonService.saveScanInfo(url, json);
		} catch (Exception e) {
			throw e;
		}
	}
	
	public boolean saveExceptionScanInfo(Context context) throws Exception {
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.saveExceptionScanInfo);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		BolQualityInfo bolQualityInfo = (BolQualityInfo) appContext.getBusinessData("bolQualityInfo");
		// The single quality record is wrapped in a one-element list, and that list is both what
		// is posted and what is queued, so the offline JSON is an array.
		List<BolQualityInfo> list = new ArrayList<BolQualityInfo>();
		list.add(bolQualityInfo);
		try {
			return commonService.saveScanInfo(url, list);
		} catch (Exception e) {
			if (e instanceof IOException) {
				keepOfflineItem(list, urlPreffix, context);
			}
			throw e;
		}
	}
	
	/**
	 * Fetches the common message list for the given query object.
	 */
	public List<MessageInfo> getCommonMessages(Context context, PhoneMsgVO phoneMsgVO) throws Exception {
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.getCommonMsgsInfos);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		return messageService.getMessages(url, phoneMsgVO);
	}
	
	/**
	 * Fetches the user's received messages using the same service call with a different endpoint.
	 */
	public List<MessageInfo> getPrivateMessages(Context context, PhoneMsgVO phoneMsgVO) throws Exception {
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.getReceieveMsgsInfo);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		return messageService.getMessages(url, phoneMsgVO);
	}
	
	/**
	 * Marks the message for the given message-user id as read on the server and returns the
	 * service's result.
	 */
	public boolean updateMessageHasread(Context context, String msgUserId) throws Exception {
		String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.updateAndGetMsgInfoByMsgUserId);
		String url = urlPreffix + ";jsessionid=" + tm.getToken();
		return messageService.updateMessageHasread(url, msgUserId);
	}
	
	/**
	 * Serializes the payload to JSON and queues it with its URL prefix for the auto committer to
	 * resend later.
	 */
	private void keepOfflineItem(Object object, String urlPreffix, Context context) {
		try {
			OfflineItem item = new OfflineItem();
			item.setJson(objectMapper.writeValueAsString(object));
			item.setUrl(urlPreffix);
			item.setStatus(0);
			appContext.addBusinessData("offline_item", item);
			// insert receives null values, so the item reaches the provider only through the
			// shared "offline_item" entry set just above, which must be stored first.
			context.getContentResolver().insert(OfflineKeeper.CONTENT_URI, null);
		} catch (Exception e) {
			// Failures are only printed, so the calling save method still goes on to rethrow its
			// original exception.
			e.printStackTrace();
		}
	}
	
	/**
	 * Downloads all locations and stores them locally, returning true only when every step
	 * succeeded.
	 */
	public boolean updateLocations(Context context) throws Exception {
		boolean res = false;
		try {
			getDatabaseHelper(context);
			String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.getAllLocations);
			String url = urlPreffix + ";jsessionid=" + tm.getToken();
			String response = commonService.getResponse(url);
			// Builds a List<LocationInfo> type so Jackson parses the response as an array of
			// LocationInfo.
			JavaType type = objectMapper.getTypeFactory().constructCollectionType(List.class, LocationInfo.class);
			final List<LocationInfo> locations = objectMapper.readValue(response, type);
			final Dao<QFLocation, String> locationDao = helper.getLocationDaoBeforeClear();
			// Creates all rows inside one ORMLite batch call; a failure on any row, for example a
			// null address area, ends the whole call.
			locationDao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					QFLocation location;
					for (LocationInfo locationInfo : locations) {
						location = new QFLocation();
						location.setCityId(locationInfo.getAddressAreaInfo().getCityId());
						location.setCountryId(locationInfo.getAddressAreaInfo().getCountryId());
						location.setRegionId(locationInfo.getAddressAreaInfo().getRegionId());
						location.setTownId(locationInfo.getAddressAreaInfo().getTownId());
						location.setLocationId(locationInfo.getLocationId());
						location.setLocationName(locationInfo.getLocationName());
						locationDao.create(location);
					}
					return null;
				}
			});
			// The helper is closed and forgotten, so the next getDatabaseHelper call opens the
			// database file again.
			helper.close();
			helper = null;
			res = true;
		} catch (Exception e) {
			
		}
		return res;
	}
	
	/**
	 * Downloads the carrier member list and stores each parsed member unchanged, with the same
	 * close and false-on-failure behavior as updateLocations.
	 */
	public boolean updateMemberList(Context context) throws Exception {
		boolean res = false;
		try {
			getDatabaseHelper(context);
			String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.getCarrierMemberListInfo);
			String url = urlPreffix + ";jsessionid=" + tm.getToken();
			String response = commonService.getResponse(url);
			JavaType type = objectMapper.getTypeFactory().constructCollectionType(List.class, QFCarrierMember.class);
			final List<QFCarrierMember> members = objectMapper.readValue(response, type);
			final Dao<QFCarrierMember, String> carrierMemberDao = helper.getCarrierMemberDaoBeforeClear();
			carrierMemberDao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for (QFCarrierMember member : members) {
						carrierMemberDao.create(member);
					}
					return null;
				}
			});
			helper.close();
			helper = null;
			res = true;
		} catch (Exception e) {
			
		}
		return res;
	}
	
	/**
	 * Downloads phone types and writes their contract attributes into the "contractAttrib" table
	 * through the shared database; this method does not close or clear the helper.
	 */
	public boolean updateContractAttribute(Context context) throws Exception {
		boolean res = false;
		try {
			getDatabaseHelper(context);
			String urlPreffix = context.getString(R.string.baseUrl) + context.getString(R.string.getPhoneTpyes);
			String url = urlPreffix + ";jsessionid=" + tm.getToken();
			String response = commonService.getResponse(url);
			PhoneTypes types = objectMapper.readValue(response, PhoneTypes.class);
			PhoneTypes.insertIntoTableByDb(database, types.getContractAttrib(), "contractAttrib");
			res = true;
		} catch (Exception e) {
			
		}
		return res;
	}
	
	/**
	 * Fills display names into the order in place from the local tables and returns the same
	 * object; an id with no matching row leaves that name unchanged, and for several matches the
	 * first row is used.
	 */
	public PhoneOrderInfo setOrderFieldName(Context context, PhoneOrderInfo phoneOrderInfo) {
		try {
			DatabaseHelper databaseHelper = getDatabaseHelper(context);
			Dao<QFLocation, String> locationDao = databaseHelper.getLocationDao();
			Dao<QFRegion, String> regionDao = databaseHelper.getRegionDao();
			Dao<QFCity, String> cityDao = databaseHelper.getCityDao();
			Dao<QFTown, String> townDao = databaseHelper.getTownDao();
			
			// Example: an ultra lane dest area id of "A1" with a location row whose locationId is
			// "A1" and name "North Hub" gives destAreaName "North Hub"; a null lane part is
			// skipped.
			if (phoneOrderInfo.getUltraLaneInfo() != null) {
				List<QFLocation> destAreas = locationDao.queryForEq("locationId", phoneOrderInfo.getUltraLaneInfo().getDestAreaId());
				if (destAreas.size() > 0) {
					phoneOrderInfo.getUltraLaneInfo().setDestAreaName(destAreas.get(0).getLocationName());
				}
				List<QFLocation> originAreas = locationDao.queryForEq("locationId", phoneOrderInfo.getUltraLaneInfo().getOriginAreaId());
				if (originAreas.size() > 0) {
					phoneOrderInfo.getUltraLaneInfo().setOriginAreaName(originAreas.get(0).getLocationName());
				}
			}
			
			if (phoneOrderInfo.getLaneInfo() != null) {
				List<QFLocation> destAreas = locationDao.queryForEq("locationId", phoneOrderInfo.getLaneInfo().getDestAreaId());
				if (destAreas.size() > 0) {
					phoneOrderInfo.getLaneInfo().setDestAreaName(destAreas.get(0).getLocationName());
				}
				List<QFLocation> originAreas = locationDao.queryForEq("locationId", phoneOrderInfo.getLaneInfo().getOriginAreaId());
				if (originAreas.size() > 0) {
					phoneOrderInfo.getLaneInfo().setOriginAreaName(originAreas.get(0).getLocationName());
				}
			}
			
			// Address names come from the region, city and town tables, matched on their typeId
			// column and taken from shortDesc.
			if (phoneOrderInfo.getOriginAddressInfo() != null) { 
				List<QFRegion> originRegions = regionDao.queryForEq("typeId", phoneOrderInfo.getOriginAddressInfo().getRegionId());
				if (originRegions.size() > 0) {
					phoneOrderInfo.getOriginAddressInfo().setRegionName(originRegions.get(0).getShortDesc());
				}
				List<QFCity> originCities = cityDao.queryForEq("typeId", phoneOrderInfo.getOriginAddressInfo().getCityId());
				if (originCities.size() > 0) {
					phoneOrderInfo.getOriginAddressInfo().setCityName(originCities.get(0).getShortDesc());
				}
				List<QFTown> originTowns = townDao.queryForEq("typeId", phoneOrderInfo.getOriginAddressInfo().getTownId());
				if (originTowns.size() > 0) {
					phoneOrderInfo.getOriginAddressInfo().setTownName(originTowns.get(0).getShortDesc());
				}
			}
			
			if (phoneOrderInfo.getDestAddressInfo() != null) { 
				List<QFRegion> destRegions = regionDao.queryForEq("typeId", phoneOrderInfo.getDestAddressInfo().getRegionId());
				if (destRegions.size() > 0) {
					phoneOrderInfo.getDestAddressInfo().setRegionName(destRegions.get(0).getShortDesc());
				}
				List<QFCity> destCities = cityDao.queryForEq("typeId", phoneOrderInfo.getDestAddressInfo().getCityId());
				if (destCities.size() > 0) {
					phoneOrderInfo.getDestAddressInfo().setCityName(destCities.get(0).getShortDesc());
				}
				List<QFTown> destTowns = townDao.queryForEq("typeId", phoneOrderInfo.getDestAddressInfo().getTownId());
				if (destTowns.size() > 0) {
					phoneOrderInfo.getDestAddressInfo().setTownName(destTowns.get(0).getShortDesc());
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return phoneOrderInfo;
	}
	
	/**
	 * Returns the cached helper, or on first use (or after a refresh nulled it) ensures the
	 * database file exists, opens it and caches a new helper; returns null if any step fails.
	 */
	public DatabaseHelper getDatabaseHelper(Context context) {
		// This local shadows the static field, which is read and written through this.helper.
		DatabaseHelper helper = null;
		if (this.helper != null) {
			helper = this.helper;
		} else {
			try {
				// The databases directory under the app's private data path; mkdir creates only
				// this last level.
				String DATABASES_PATH = "/data/data/" + 
						context.getPackageName() + "/databases";
				String databaseFilename = DATABASES_PATH + "/" + DATABASE_FILENAME;
				File dir = new File(DATABASES_PATH);
				if (!dir.exists()) {
					dir.mkdir();
				}
				// copy the bundled database on first use, beside it first and renamed only when
				// whole, so a copy that fails partway is made again on the next use
				if (!(new File(databaseFilename)).exists()) {
					InputStream is = context.getResources().openRawResource(
							R.raw.qf);
					FileOutputStream fos = new FileOutputStream(databaseFilename + ".tmp");
					try {
					byte[] buffer = new byte[8192];
					int count = 0;

					// read returns -1 at end of stream, which stops the loop; the finally block
					// closes both streams even if a write fails.
					while ((count = is.read(buffer)) > 0)
					{
						fos.write(buffer, 0, count);
					}

					} finally {
						fos.close();
						is.close();
					}
					new File(databaseFilename + ".tmp").renameTo(new File(databaseFilename));
				}
				// After the first copy the file already exists, so later calls just reopen it here
				// and replace the shared database handle.
				database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
				this.helper = new DatabaseHelper(database);
				helper = this.helper;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return helper;
	}
	
	/**
	 * Makes sure the database is open and returns the shared handle, which may be null or stale if
	 * opening failed.
	 */
	public SQLiteDatabase getDatabase(Context context) {
		getDatabaseHelper(context);
		return this.database;
	}
	
	/**
	 * Converts an order into a scan record; both the lane and ultra lane parts must be non-null or
	 * a NullPointerException is thrown.
	 */
	private PhoneScanInfo order2Scan(PhoneOrderInfo phoneOrderInfo) throws Exception {
		// Round-trips through JSON so every property with the same name in PhoneScanInfo is copied
		// from the order.
		String orderInfoString = objectMapper.writer().writeValueAsString(phoneOrderInfo);
		PhoneScanInfo phoneScanInfo = objectMapper.readValue(orderInfoString, PhoneScanInfo.class);
		// The current lane gives the last and next areas, while the ultra lane gives the overall
		// origin and destination areas.
		phoneScanInfo.setLastAreaId(phoneOrderInfo.getLaneInfo().getOriginAreaId());
		phoneScanInfo.setNextAreaId(phoneOrderInfo.getLaneInfo().getDestAreaId());
		phoneScanInfo.setOriginAreaId(phoneOrderInfo.getUltraLaneInfo().getOriginAreaId());
		phoneScanInfo.setDestAreaId(phoneOrderInfo.getUltraLaneInfo().getDestAreaId());
		return phoneScanInfo;
	}
	
}
