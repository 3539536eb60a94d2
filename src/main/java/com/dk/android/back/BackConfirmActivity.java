/*
 * Shows a confirmation screen for a return shipment and lets the user save it. onCreate first
 * calls initView to bind the widgets, fetch the AppContext and AppController instances and open
 * the local database. It then fills the labels from the PhoneOrderInfo stored under "order" and
 * the number stored under "express_number" in AppContext. Next it looks up unit and transport-mode
 * display names in the local tables weight, volume and transportMode, adds them to the shown
 * values, and closes the database. Saving calls AppController.saveBackScanInfo behind a progress
 * dialog and closes the screen when that returns true.
 */
package com.dk.android.back;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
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

public class BackConfirmActivity extends DataBaseActivity {
	private TextView titleView;// 标题栏
	private TextView expressNumberText;// 快递单号
	private TextView sendSiteText;// 发货网点
	private TextView transportModeUnit;// 运输方式
	private TextView weightText;// 重量
	private TextView volumeText;// 体积
	private TextView receiveSiteText;// 收货网点
	private TextView receiveCustomerText;// 收货客户
	private TextView receiveAddressText;// 收货地址
	private ImageView receiveCustomerArrow;// 收货客户箭头
	private ImageView sendCustomerArrow;// 发货客户箭头
	private TextView sendCustomerText;// 发货客户
	private TextView sendAddressText;// 发货地址
	private Button saveButton;
	private Button cancelButton;
	private NetworkErrorHandler networkErrorHandler;
	private AppContext appContext;
	private AppController appController;
	/**
	 * Read from AppContext in onCreate and used only there, both to fill the labels and to match
	 * the unit and transport-mode ids in the lookups.
	 */
	private PhoneOrderInfo scanInfo;// 数据中心返回的获取到的信息
	private CustomerInfo orginCustomerInfo;// 发货客户信息
	private CustomerInfo destinCustomerInfo;// 收货客户信息

	private Map<String, String> transportModesMap;// 运输方式列表
	private Map<String, String> weightUomsMap;// 重量单位列表
	private Map<String, String> volumeUomsMap;// 体积单位列表
	/**
	 * Opened in initView and closed at the end of onCreate after the three lookup queries; no
	 * other method in this class uses it.
	 */
	private SQLiteDatabase sQLiteDatabase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_sign_confirm);
		// Must run first, because it assigns appContext, appController and sQLiteDatabase, and
		// every later step in onCreate reads them.
		initView();
		scanInfo = (PhoneOrderInfo) appContext
				.getBusinessData("order");// 获取到数据中心返回的数据

		// BackScanActivity stores the trimmed number it queried under this key; toString() is
		// called on whatever object is stored there.
		expressNumberText.setText(appContext.getBusinessData(
				"express_number").toString());

		// 收货地址
		AddressInfo destAddInfo = scanInfo.getDestAddressInfo();
		if (destAddInfo != null) {
			// Joins region, city and town with no separator and skips null parts, so region "A",
			// city null and town "C" give "AC"; a null address object leaves the label with its
			// layout text.
			StringBuffer destAddStr = new StringBuffer();
			destAddStr.append(destAddInfo.getRegionName() != null ? destAddInfo
					.getRegionName() : "");
			destAddStr.append(destAddInfo.getCityName() != null ? destAddInfo
					.getCityName() : "");
			destAddStr.append(destAddInfo.getTownName() != null ? destAddInfo
					.getTownName() : "");
			receiveAddressText.setText(destAddStr.toString());
		}

		// 发货地址
		AddressInfo originAddInfo = scanInfo.getOriginAddressInfo();
		if (originAddInfo != null) {
			// The same concatenation as the receive address, applied to the origin address.
			StringBuffer originAddStr = new StringBuffer();
			originAddStr.append(originAddInfo.getRegionName() != null ? originAddInfo
					.getRegionName() : "");
			originAddStr.append(originAddInfo.getCityName() != null ? originAddInfo
					.getCityName() : "");
			originAddStr.append(originAddInfo.getTownName() != null ? originAddInfo
					.getTownName() : "");
			sendAddressText.setText(originAddStr.toString());
		}

		// 发货网点
		sendSiteText
				.setText((scanInfo.getUltraLaneInfo().getDestAreaName() != null ? scanInfo
						.getUltraLaneInfo().getDestAreaName()
						: ""));

		// 收货网点
		receiveSiteText
				.setText(scanInfo.getUltraLaneInfo().getOriginAreaName() != null ? scanInfo
						.getUltraLaneInfo().getOriginAreaName() : "");

		// 重量
		if (scanInfo.getLadingItemInfo() != null) {
			// Sets the plain amount first; the weight table lookup below replaces it with amount
			// plus unit name when a unit id matches, so 12.5 with a matching row ("W1", "kg") ends
			// as "12.5kg".
			weightText.setText(""
					+ scanInfo.getLadingItemInfo().getWeightAmount());

			// 体积
			volumeText.setText(""
					+ scanInfo.getLadingItemInfo().getVolumeAmount());
		}
		// 发货客户信息

		orginCustomerInfo = scanInfo.getOriginCustomerInfo();

		// 收货客户信息
		destinCustomerInfo = scanInfo.getDestCustomerInfo();

		// Shows the name, a space, then the mobile phone or nothing, so a customer with no phone
		// shows the name followed by a trailing space.
		if (destinCustomerInfo != null) {
			receiveCustomerText
					.setText(destinCustomerInfo.getCustomerName()
							+ " "
							+ (destinCustomerInfo.getMobilePhone() != null ? destinCustomerInfo
									.getMobilePhone() : ""));
		}
		if (orginCustomerInfo != null) {
			sendCustomerText
					.setText(orginCustomerInfo.getCustomerName()
							+ " "
							+ (orginCustomerInfo.getMobilePhone() != null ? orginCustomerInfo
									.getMobilePhone() : ""));
		}
		// ----------------------------按钮监听
		// 取消
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 保存
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the number back from this screen's label, which was filled from
				// AppContext; an empty value only shows a toast and saves nothing.
				String expressNumber = expressNumberText.getText().toString()
						.trim();
				if (StringUtil.isEmpty(expressNumber)) {
					MyToast.makeText(BackConfirmActivity.this,
							getResources().getString(R.string.validate_express_number), Toast.LENGTH_SHORT);
				} else {
					// The save runs inside the progress dialog's callback; the activity finishes
					// only when saveBackScanInfo returns true, and no message is shown here for a
					// false result.
					new ProgressDialogHelper(BackConfirmActivity.this)
							.showProgressDialog(null, "保存中...",
									new ProgressDialogHelper.ProgressCallBack() {
										@Override
										public void action() {
											boolean saved = false;
											Message.obtain();
											try {
												saved = appController
														.saveBackScanInfo(getApplicationContext());
												if (saved) {
													finish();
												}
											} catch (Exception e) {
												// Any exception from the save goes to ErrorOperator
												// with the networkErrorHandler and code "26", and
												// the screen stays open.
												ErrorOperator
														.deal(e,
																networkErrorHandler,
																"26");
											}
										}
									});
				}
			}
		});

		// --- 重量单位初始化 ------------------------------------------------------
		Cursor weightUomCursor = sQLiteDatabase.query("weight",
				new String[] {}, null, null, null, null, null);
		weightUomsMap = new HashMap<String, String>();
		// The query above passes an empty column array, which selects every column. On an empty
		// table moveToFirst leaves the cursor after the last row, so the loop body never runs and
		// the plain amount stays.
		weightUomCursor.moveToFirst();
		while (!weightUomCursor.isAfterLast()) {
			// Column 0 holds the unit id and column 1 its display name. As in the block above, an
			// order without getLadingItemInfo() keeps the plain fields.
			if (scanInfo.getLadingItemInfo() != null && weightUomCursor.getString(0).equals(
					scanInfo.getLadingItemInfo().getWeightUomId())) {
				weightText.setText(scanInfo.getLadingItemInfo()
						.getWeightAmount()
						+ weightUomCursor.getString(1));
				// Stops at the first matching id, so when several rows share an id only the first
				// row's name is shown.
				break;
			}
			weightUomCursor.moveToNext();
		}
		weightUomCursor.close();

		// --- 体积单位初始化 ------------------------------------------------------
		Cursor volumeUomCursor = sQLiteDatabase.query("volume",
				new String[] {}, null, null, null, null, null);
		volumeUomsMap = new HashMap<String, String>();
		// The same lookup as for weight, run against the volume table and matched on
		// getVolumeUomId.
		volumeUomCursor.moveToFirst();
		while (!volumeUomCursor.isAfterLast()) {

			if (scanInfo.getLadingItemInfo() != null && volumeUomCursor.getString(0).equals(
					scanInfo.getLadingItemInfo().getVolumeUomId())) {
				volumeText.setText(scanInfo.getLadingItemInfo()
						.getVolumeAmount()
						+ volumeUomCursor.getString(1));
				break;
			}
			volumeUomCursor.moveToNext();
		}
		volumeUomCursor.close();

		// --- 运输方式初始化 ------------------------------------------------------

		Cursor transportModeCursor = sQLiteDatabase.query(
				"transportMode", new String[] {}, null, null, null,
				null, null);
		transportModesMap = new HashMap<String, String>();
		transportModeCursor.moveToFirst();
		while (!transportModeCursor.isAfterLast()) {
			// Matches column 0 against the order's transport mode id and shows column 1; if no row
			// matches, the label keeps its layout text.
			if (transportModeCursor.getString(0).equals(
					scanInfo.getMovementParamInfo().getTransportModeId())) {
				transportModeUnit.setText(transportModeCursor.getString(1));
				break;
			}

			transportModeCursor.moveToNext();
		}
		transportModeCursor.close();
		// Closed only after all three cursors are done and closed; it is opened again only when a
		// new onCreate runs initView.
		sQLiteDatabase.close();
	}

	/***************************************************************************
	 * 初始化
	 * */
	private void initView() {
		ImageView backImageButton = (ImageView) findViewById(R.id.backImageButton);
		backImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("退件确认");
		expressNumberText = (TextView) findViewById(R.id.tv_sign_signConfirm_expressNumber);
		sendSiteText = (TextView) findViewById(R.id.et_sign_signConfirm_sendSite);
		transportModeUnit = (TextView) findViewById(R.id.et_sign_signConfirm_transportModeUnit);
		weightText = (TextView) findViewById(R.id.et_sign_signConfirm_weight);
		volumeText = (TextView) findViewById(R.id.et_sign_signConfirm_volume);
		receiveSiteText = (TextView) findViewById(R.id.et_sign_signConfirm_receiveSite);
		receiveCustomerText = (TextView) findViewById(R.id.tv_sign_signConfirm_receiveCustomer);
		receiveAddressText = (TextView) findViewById(R.id.tv_sign_signConfirm_receiveAddress);
		// The two customer arrows only get a ViewTouchListener; this class attaches no click
		// handler to them.
		receiveCustomerArrow = (ImageView) findViewById(R.id.iv_sign_signConfirm_receiveArrow);
		receiveCustomerArrow
				.setOnTouchListener(new ViewTouchListener(
						getApplicationContext(), receiveCustomerArrow));
		sendCustomerArrow = (ImageView) findViewById(R.id.iv_sign_signConfirm_sendArrow);
		sendCustomerArrow.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), sendCustomerArrow));

		sendCustomerText = (TextView) findViewById(R.id.tv_sign_signConfirm_sendCustomer);
		sendAddressText = (TextView) findViewById(R.id.tv_sign_signConfirm_sendAddress);
		saveButton = (Button) findViewById(R.id.b_sign_signConfirm_save);
		saveButton.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), saveButton));

		cancelButton = (Button) findViewById(R.id.b_sign_signConfirm_cancel);
		cancelButton.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), cancelButton));
		// onCreate reads its business data from appContext and saves through appController, so
		// both must be assigned before initView returns.
		appContext = AppContext.getInstance();
		appController = AppController.getInstance();
		// Opened in private mode here so that it is ready for the three lookups in onCreate, which
		// closes it.
		sQLiteDatabase = openOrCreateDatabase("", MODE_PRIVATE,
				null);
		networkErrorHandler = new NetworkErrorHandler(getApplicationContext());
	}

}
