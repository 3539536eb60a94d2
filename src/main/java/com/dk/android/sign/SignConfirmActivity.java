/*
 * Shows a read-only confirmation of a parcel about to be signed for, and saves the sign-off.
 * onCreate binds the views through initView and fills them from the PhoneOrderInfo and express
 * number held in the shared AppContext. It then replaces the raw weight, size and transport mode
 * values with labels looked up in three local SQLite tables. The confirm button saves through
 * AppController inside a progress dialog and, on success, deletes the parcel's rows from the local
 * sending and signing tables before closing. Cancel and back only close the screen, and the arrow
 * icons open the receiver and sender customer screens.
 */
package com.dk.android.sign;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.MultiDataUtils;
import com.dk.android.R;
import com.dk.android.UriProvider;
import com.dk.android.customized.DataBaseActivity;
import com.dk.android.customized.ErrorOperator;
import com.dk.android.customized.NetworkErrorHandler;
import com.dk.android.customized.ProgressDialogHelper;
import com.dk.android.customized.ViewTouchListener;
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;
import com.dk.android.tools.StringUtil;
import com.dk.ce.business.object.address.AddressInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;
import com.dk.ce.business.object.bol.customer.CustomerInfo;
import com.dk.tools.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 签收确认界面
 */
public class SignConfirmActivity extends DataBaseActivity {
	private TextView titleView;//标题
	private TextView expressNumberText;//快递号
	private TextView sendSiteText;//目的地网点
	private TextView weightText;//重量
	private TextView volumeText;//尺寸
	private TextView receiveSiteText;//始发地网点
	private TextView receiveCustomerText;//收件人
	private ImageView receiveCustomerArrow;//跳转收件人管理界面
	private TextView receiveAddressText;//收件人地址
	private TextView sendCustomerText;//寄件人
	private ImageView sendCustomerArrow;//跳转寄件人管理界面
	private TextView sendAddressText;//寄件人地址
	private Button saveButton;//确认
	private Button cancelButton;//取消
	/**
	 * Order read from AppContext under the key "order"; almost every field on the screen is taken
	 * from it.
	 */
	private PhoneOrderInfo scanInfo;
	private CustomerInfo destinCustomerInfo;
	private CustomerInfo orginCustomerInfo;
	private TextView transportModeUnit;//运输方式
	private Map<String, String> transportModesMap;
	private Map<String, String> weightUomsMap;
	private Map<String, String> volumeUomsMap;
	private AppContext appContext;
	/**
	 * Database opened in initView; onCreate reads its weight, volume and transportMode tables to
	 * turn ids into display labels.
	 */
	private SQLiteDatabase sQLiteDatabase;
	private AppController appController;
	private NetworkErrorHandler networkErrorHandler;//网络错误封装对象
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_sign_confirm);
		// Must run first: it binds every view and obtains appContext, appController and the
		// database, and all of the lines below use them.
		initView();
		scanInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
		// SignScanActivity stores this value under the same key before fetching the order.
		expressNumberText.setText(appContext.getBusinessData("express_number").toString());
		AddressInfo destAddressInfo = scanInfo.getDestAddressInfo();//收件人地址
		// A missing part becomes an empty string, so region "A", no city and town "C" show as
		// "AC". Without an address object the view keeps its layout text.
		if(destAddressInfo != null){//地市、区、镇
			receiveAddressText.setText((destAddressInfo.getRegionName() != null ? destAddressInfo.getRegionName() : "") 
					+ (destAddressInfo.getCityName() != null ? destAddressInfo.getCityName() : "") 
					+ (destAddressInfo.getTownName() != null ? destAddressInfo.getTownName() : ""));
		}
		AddressInfo originAddressInfo = scanInfo.getOriginAddressInfo();//寄件人地址
		if(originAddressInfo != null){
			sendAddressText.setText((originAddressInfo.getRegionName() != null ? originAddressInfo.getRegionName() : "") 
					+ (originAddressInfo.getCityName() != null ? originAddressInfo.getCityName() : "") 
					+ (originAddressInfo.getTownName() != null ? originAddressInfo.getTownName(): ""));
		}
		//目的地
		sendSiteText.setText(scanInfo.getUltraLaneInfo().getDestAreaName() != null ? scanInfo.getUltraLaneInfo().getDestAreaName(): "");
		//始发地
		receiveSiteText.setText(scanInfo.getUltraLaneInfo().getOriginAreaName() != null ? scanInfo.getUltraLaneInfo().getOriginAreaName() : "");
		//重量
		if(scanInfo.getLadingItemInfo() != null){
			// This is the bare amount with no unit. The weight lookup below overwrites it with the
			// amount plus a unit label when a matching row exists, so this text remains only if no
			// row matches.
			weightText.setText("" + scanInfo.getLadingItemInfo().getWeightAmount());
			//尺寸
			volumeText.setText("" + scanInfo.getLadingItemInfo().getVolumeAmount());
		}
		//寄件人
		orginCustomerInfo = scanInfo.getOriginCustomerInfo();
		//收件人
		destinCustomerInfo = scanInfo.getDestCustomerInfo();
		// Name and phone are joined by one space, so a missing phone leaves the name followed by a
		// trailing space.
		if(destinCustomerInfo != null){
			receiveCustomerText.setText(destinCustomerInfo.getCustomerName() + " " + (destinCustomerInfo.getMobilePhone() != null ? destinCustomerInfo.getMobilePhone() : ""));
		}
		if(orginCustomerInfo != null){
			sendCustomerText.setText(orginCustomerInfo.getCustomerName() + " " + (orginCustomerInfo.getMobilePhone() != null ? orginCustomerInfo.getMobilePhone() : ""));
		}
		
		// Closes without saving anything.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the number back from the displayed view rather than from AppContext. It
				// refuses to save when the number is blank after trimming and shows the validation
				// toast instead.
				String expressNumber = expressNumberText.getText().toString().trim();
				if(StringUtil.isEmpty(expressNumber)){
					MyToast.makeText(SignConfirmActivity.this, getResources().getString(R.string.validate_express_number), Toast.LENGTH_SHORT);
					return;
				}
				new ProgressDialogHelper(SignConfirmActivity.this).showProgressDialog(null, "保存中...", new ProgressDialogHelper.ProgressCallBack() {
					@Override
					public void action() {
						Message message = Message.obtain();
						try {
							// Only the application context is passed here; the express number and
							// the order are not handed to the controller by this code.
							boolean modifyResult = appController.saveSignScanInfo(getApplicationContext());
							// When the result is false the screen stays open and this code shows
							// no message.
							if (modifyResult) {// 改签收成功
								// Deletes the parcel's rows from the local sending table and, on
								// the next line, the signing table, matched by the express number
								// shown on screen.
								MultiDataUtils.deleteExpressInfoBySid(getApplicationContext(), UriProvider.SendingColumns.CONTENT_URI, expressNumberText.getText().toString());
								MultiDataUtils.deleteExpressInfoBySid(getApplicationContext(), UriProvider.SigningColumns.CONTENT_URI, expressNumberText.getText().toString());
								SignConfirmActivity.this.finish();
							}
						} catch (Exception e) {
							// Any exception, including one from the deletes, goes to ErrorOperator
							// with code "25" and the network error handler, and the screen is not
							// closed.
							ErrorOperator.deal(e, networkErrorHandler, "25");
						}
					}
				});
				
			}
		});
		// Each lookup scans a table row by row, comparing column 0 with the order's unit or mode
		// id and showing column 1 as the label. For example, amount 2.5 and a matching row
		// labelled "kg" give "2.5kg". On an empty table isAfterLast is true at once, so the loop
		// is skipped.
		Cursor cursor = sQLiteDatabase.query("weight", new String[]{}, null, null, null, null, null);
		cursor.moveToFirst();
		weightUomsMap = new HashMap<String, String>();
		while(!cursor.isAfterLast()){
			// An order without a lading item, which the check above allows, matches no row.
			if(scanInfo.getLadingItemInfo() != null && cursor.getString(0).equals(scanInfo.getLadingItemInfo().getWeightUomId())){
				weightText.setText(scanInfo.getLadingItemInfo().getWeightAmount() + cursor.getString(1));//重量
				// Stops at the first matching row, so any later duplicate ids are ignored.
				break;
			}
			cursor.moveToNext();
		}
		// Closed before the variable is reused for the next table.
		cursor.close();
		cursor = sQLiteDatabase.query("volume", new String[]{}, null, null, null, null, null);
		cursor.moveToFirst();
		volumeUomsMap = new HashMap<String, String>();
		while(!cursor.isAfterLast()){
			if(scanInfo.getLadingItemInfo() != null && cursor.getString(0).equals(scanInfo.getLadingItemInfo().getVolumeUomId())){
				volumeText.setText(scanInfo.getLadingItemInfo().getVolumeAmount() + cursor.getString(1));//尺寸
				break;
			}
			cursor.moveToNext();
		}
		cursor.close();
		//运输方式
		cursor = sQLiteDatabase.query("transportMode", new String[]{}, null, null, null, null, null);
		cursor.moveToFirst();
		transportModesMap = new HashMap<String, String>();
		while(!cursor.isAfterLast()){
			// Shows the transport mode label. If no row matches, the view keeps its layout text.
			if(cursor.getString(0).equals(scanInfo.getMovementParamInfo().getTransportModeId())){
				transportModeUnit.setText(cursor.getString(1));//运输方式
				break;
			}
			cursor.moveToNext();
		}
		cursor.close();
	}
	/**
	 * init view
	 */
	private void initView(){
		// Back behaves like cancel and closes the screen without saving.
		ImageView backImageButton = (ImageView)findViewById(R.id.backImageButton);
		backImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("签收确认");
		//快递号
		expressNumberText = (TextView)findViewById(R.id.tv_sign_signConfirm_expressNumber);
		//目的地网点
		sendSiteText = (TextView)findViewById(R.id.et_sign_signConfirm_sendSite);
		//运输方式
		transportModeUnit = (TextView)findViewById(R.id.et_sign_signConfirm_transportModeUnit);
		//重量
		weightText = (TextView)findViewById(R.id.et_sign_signConfirm_weight);
		//尺寸
		volumeText = (TextView)findViewById(R.id.et_sign_signConfirm_volume);
		//始发地网点
		receiveSiteText = (TextView)findViewById(R.id.et_sign_signConfirm_receiveSite);
		//收件人
		receiveCustomerText = (TextView)findViewById(R.id.tv_sign_signConfirm_receiveCustomer);
		//收件人地址
		receiveAddressText = (TextView)findViewById(R.id.tv_sign_signConfirm_receiveAddress);
		//跳转收件人管理界面按钮
		receiveCustomerArrow = (ImageView)findViewById(R.id.iv_sign_signConfirm_receiveArrow);
		// Each tappable view gets a ViewTouchListener in addition to its click handler.
		receiveCustomerArrow.setOnTouchListener(new ViewTouchListener(getApplicationContext(), receiveCustomerArrow));
		receiveCustomerArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the receiver customer screen with no extras. This screen fills its fields
				// only in onCreate.
				Intent intent = new Intent(SignConfirmActivity.this, ReceivedCustomerActivity.class);
				startActivity(intent);
			}
		});
		//跳转寄件人管理界面按钮
		sendCustomerArrow = (ImageView)findViewById(R.id.iv_sign_signConfirm_sendArrow);
		sendCustomerArrow.setOnTouchListener(new ViewTouchListener(getApplicationContext(), sendCustomerArrow));
		sendCustomerArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SignConfirmActivity.this, SentCustomerActivity.class);
				startActivity(intent);
			}
		});
		//寄件人
		sendCustomerText = (TextView)findViewById(R.id.tv_sign_signConfirm_sendCustomer);
		//寄件人地址
		sendAddressText = (TextView)findViewById(R.id.tv_sign_signConfirm_sendAddress);
		//确认按钮
		saveButton = (Button)findViewById(R.id.b_sign_signConfirm_save);
		saveButton.setOnTouchListener(new ViewTouchListener(getApplicationContext(), saveButton));
		//取消按钮
		cancelButton = (Button)findViewById(R.id.b_sign_signConfirm_cancel);
		cancelButton.setOnTouchListener(new ViewTouchListener(getApplicationContext(), cancelButton));
		appContext = AppContext.getInstance();
		appController = AppController.getInstance();
		// Opens the private database that the three lookups in onCreate query.
		sQLiteDatabase = openOrCreateDatabase("", Context.MODE_PRIVATE, null);
		networkErrorHandler = new NetworkErrorHandler(getApplicationContext());
	}
}
