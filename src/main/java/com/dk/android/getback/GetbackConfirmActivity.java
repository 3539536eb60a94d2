/*
 * Shows the confirmation screen for a returned parcel and lets the user correct its weight, weight
 * unit and next site before saving. The order comes from the shared AppContext under "order".
 * onCreate calls initView first to bind views and obtain the singletons and database, then fills
 * the labels from the order. It then reads the weight, volume and transport-mode lookup tables
 * from local SQLite to turn stored ids into display names, and closes the database. Later edits
 * are written into the order object itself: weight by a text watcher, unit by the popup handler,
 * next site by onActivityResult. Save passes only the application context to AppController.
 */
package com.dk.android.getback;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.customized.DataBaseActivity;
import com.dk.android.customized.ErrorOperator;
import com.dk.android.customized.NetworkErrorHandler;
import com.dk.android.customized.OptionsAdapter;
import com.dk.android.customized.ProgressDialogHelper;
import com.dk.android.customized.ViewTouchListener;
import com.dk.android.dialog.LocationSelectorActivity;
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;
import com.dk.android.tools.StringUtil;
import com.dk.ce.business.object.address.AddressInfo;
import com.dk.ce.business.object.bol.LadingItemInfo;
import com.dk.ce.business.object.bol.LaneInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;
import com.dk.ce.business.object.bol.customer.CustomerInfo;
import com.dk.tools.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields hold views bound in initView, the shared singletons, and scanInfo, the order that
 * every edit handler writes into.
 */
public class GetbackConfirmActivity extends DataBaseActivity {
	private TextView titleView;
	private EditText weightText;
	private EditText weightUnit;
	private View weightWindow;
	private PopupWindow weightSelectPopupWindow;
	private TextView volumeText;
	private EditText nextSiteText;
	private TextView lastSiteText;
	private TextView transportModeUnit;
	private TextView receiveSiteText;
	private TextView receiveCustomerText;
	private TextView receiveAddressText;
	private TextView sendSiteText;
	private TextView expressNumberText;
	private TextView sendCustomerText;
	private TextView sendAddressText;
	private Button cancelButton;
	private Button saveButton;
	private ImageView receiveCustomerArrow;
	private ImageView sendCustomerArrow;
	private AppContext appContext;
	private AppController appController;
	private NetworkErrorHandler networkErrorHandler;
	private SQLiteDatabase sQLiteDatabase;
	private PhoneOrderInfo scanInfo;
	/**
	 * Maps weight-unit id to display name; filled in onCreate and read again by weightUnitHandler
	 * to turn a chosen list position back into an id.
	 */
	private Map<String, String> weightUomsMap;
	private Map<String, String> volumeUomsMap;
	private Map<String, String> transportModesMap;
	private CustomerInfo orginCustomerInfo;
	private CustomerInfo destinCustomerInfo;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forward2arrival__confirm);
		// 初始化控件
		initView();
		// initView must run before this line because it assigns appContext and every view field
		// used below.
		scanInfo = (PhoneOrderInfo)appContext.getBusinessData("order");
		expressNumberText.setText(appContext.getBusinessData("express_number").toString());
		// lastSiteText is bound here rather than in initView, so it is usable only from this line
		// on.
		lastSiteText = (TextView)findViewById(R.id.et_forward2arrival_forwardConfirm_lastSite);
		if(scanInfo.getLaneInfo()!=null){
			lastSiteText.setText(scanInfo.getLaneInfo().getOriginAreaName()!=null?scanInfo.getLaneInfo().getOriginAreaName():"");
			nextSiteText.setText(scanInfo.getLaneInfo().getDestAreaName()!=null?scanInfo.getLaneInfo().getDestAreaName():"");
		}
		// 目的地地址
		AddressInfo dAddress = scanInfo.getDestAddressInfo();
		String address;
		// Region, city and town are joined with no separator and nulls become empty, e.g. region
		// "A", city null, town "C" gives "AC".
		if (dAddress != null) {
			address = (dAddress.getRegionName() != null ? dAddress
					.getRegionName() : "");
			address = address
					+ (dAddress.getCityName() != null ? dAddress.getCityName()
							: "");
			address = address
					+ (dAddress.getTownName() != null ? dAddress.getTownName()
							: "");
			receiveAddressText.setText(address);
		}
		// 出发地地址
		AddressInfo oAddress = scanInfo.getOriginAddressInfo();
		if (oAddress != null) {
			address = (oAddress.getRegionName() != null ? oAddress
					.getRegionName() : "");
			address = address
					+ (oAddress.getCityName() != null ? oAddress.getCityName()
							: "");
			address = address
					+ (oAddress.getTownName() != null ? oAddress.getTownName()
							: "");
			sendAddressText.setText(address);
		}
		// 目的站
		sendSiteText.setText(scanInfo.getUltraLaneInfo().getDestAreaName() != null ? scanInfo
						.getUltraLaneInfo().getDestAreaName() : "");
		// 始发站
		receiveSiteText.setText(scanInfo.getUltraLaneInfo().getOriginAreaName() != null ? scanInfo
						.getUltraLaneInfo().getOriginAreaName() : "");
		// 重量和体积
		if(scanInfo.getLadingItemInfo()!=null){
			// The double is turned into text by string concatenation, so a weight of 12 shows as
			// "12.0".
			weightText.setText(""+scanInfo.getLadingItemInfo().getWeightAmount());
			volumeText.setText(""+scanInfo.getLadingItemInfo().getVolumeAmount());
		}
		// The watcher keeps the order's weight in step with the field on every edit, so save needs
		// no separate read of the field.
		weightText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any text that Double.parseDouble rejects, including an empty field, shows the
				// toast and leaves the previously stored weight unchanged; "12.5" stores 12.5.
				try{
					if(scanInfo.getLadingItemInfo()==null){
						scanInfo.setLadingItemInfo(new LadingItemInfo());
					}
					scanInfo.getLadingItemInfo().setWeightAmount(Double.parseDouble(s.toString()));
				}catch (Exception e) {
					Toast.makeText(GetbackConfirmActivity.this, "输入正确数字", Toast.LENGTH_SHORT).show();
				}

			}
		});
		// 寄件人信息
		orginCustomerInfo = scanInfo.getOriginCustomerInfo();
		// 收件人信息
		destinCustomerInfo = scanInfo.getDestCustomerInfo();
		if(destinCustomerInfo!=null){
			// Shows name, a space, then the mobile number; with no mobile the name is followed by
			// a lone space.
			receiveCustomerText.setText(destinCustomerInfo.getCustomerName()+" "+(destinCustomerInfo.getMobilePhone()!=null?destinCustomerInfo.getMobilePhone():""));
		}
		if(orginCustomerInfo!=null){
			sendCustomerText.setText(orginCustomerInfo.getCustomerName()+" "+(orginCustomerInfo.getMobilePhone()!=null?orginCustomerInfo.getMobilePhone():""));
		}
		// 取消按钮点击事件
		cancelButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// 取消
				finish();
			}
		});
		// 保存按钮点击事件
				saveButton.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						// The express number is checked again here because the label is filled
						// from AppContext and could be empty.
						String expressNumber=expressNumberText.getText().toString().trim();
						if(StringUtil.isEmpty(expressNumber)){
							Resources resources = getResources();
							String tipMessage = resources.getString(R.string.validate_express_number);
							MyToast.makeText(GetbackConfirmActivity.this, tipMessage, Toast.LENGTH_SHORT);
							return;
						}
						// The save runs inside the progress dialog's callback so the "saving"
						// indicator is visible while the controller works.
						new ProgressDialogHelper(GetbackConfirmActivity.this).showProgressDialog(null, "保存中...", new ProgressDialogHelper.ProgressCallBack() {
							@Override
							public void action() {
								Message msg=Message.obtain();
									try {
										// Only a true result closes the screen; false keeps it
										// open with the user's edits, and exceptions go to
										// ErrorOperator with code "28".
										boolean result=appController.saveGetbackScanInfo(getApplicationContext());
										if(result){
											finish();
										}
									} catch (Exception e) {
										ErrorOperator.deal(e, networkErrorHandler,"28");
									}
							}
						});

					}
				});
		// 重量单位
				if(scanInfo.getLadingItemInfo()!=null){
					// The text watcher is already attached, so this setText also runs
					// afterTextChanged and writes the same weight back into the order.
					weightText.setText(""+scanInfo.getLadingItemInfo().getWeightAmount());
				}
				// An empty column array makes the query select all columns, so column 0 is read as
				// the unit id and column 1 as its name; an empty table leaves the cursor after the
				// last row and the map empty.
				Cursor weightCursor = sQLiteDatabase.query("weight", new String[] {}, null, null,
						null, null, null);
				weightUomsMap = new HashMap<String, String>();
				weightCursor.moveToFirst();
				while (!weightCursor.isAfterLast()) {
					weightUomsMap.put(weightCursor.getString(0), weightCursor.getString(1));
					weightCursor.moveToNext();
				}
				// Must follow the loop, because the spinner looks up the current unit name and
				// builds its option list from the filled map.
				setWeightUnitSpinner(weightUomsMap);
				weightCursor.close();
				// 体积单位
				Cursor volumeCursor = sQLiteDatabase.query("volume", new String[] {}, null, null,
						null, null, null);
				volumeUomsMap = new HashMap<String, String>();
				volumeCursor.moveToFirst();
				while (!volumeCursor.isAfterLast()) {
					// Stops at the first row whose id matches the order's volume unit and shows
					// amount plus unit name, e.g. 2.5 and "m3" give "2.5m3"; with no match the
					// bare amount set earlier stays.
					if(scanInfo.getLadingItemInfo()!=null && volumeCursor.getString(0).equals(scanInfo.getLadingItemInfo().getVolumeUomId())){
						volumeText.setText(scanInfo.getLadingItemInfo().getVolumeAmount()+volumeCursor.getString(1));
						break;
					}
					volumeCursor.moveToNext();
				}
				volumeCursor.close();
				// 运输模式
				Cursor transportModeCursor = sQLiteDatabase.query("transportMode", new String[] {}, null,
						null, null, null, null);
				transportModesMap = new HashMap<String, String>();
				transportModeCursor.moveToFirst();
				while (!transportModeCursor.isAfterLast()) {
					// Same lookup for the transport mode: the first row whose id equals the
					// order's transport-mode id supplies the label text.
					if(transportModeCursor.getString(0).equals(scanInfo.getMovementParamInfo().getTransportModeId())){
						transportModeUnit.setText(transportModeCursor.getString(1));
						break;
					}
					transportModeCursor.moveToNext();
				}
				transportModeCursor.close();
				// Closed once all lookups are done; later handlers use only the in-memory
				// weightUomsMap.
				sQLiteDatabase.close();
				}
	/**
	 * Request code shared by the next-site touch handler and onActivityResult to recognise the
	 * location selector's reply.
	 */
	private static final int REQUEST_CODE=100;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no returned intent nothing changes; resultCode is not consulted, so any reply
		// carrying data is applied.
		if(data!=null){
			// Reads the order again from AppContext instead of using the field of the same name.
			PhoneOrderInfo scanInfo=(PhoneOrderInfo)appContext.getBusinessData("order");
			switch (requestCode) {
			case REQUEST_CODE:
				String orgName=data.getStringExtra("orgName");
				String orgId=data.getStringExtra("orgId");
				nextSiteText.setText(orgName);
				// This assumes the picker always returns "orgId"; an order without lane info gets one.
				// The label is always updated, but the order is changed only when the id differs.
				if(scanInfo.getLaneInfo()==null){
					scanInfo.setLaneInfo(new LaneInfo());
				}
				if(!orgId.equals(scanInfo.getLaneInfo().getDestAreaId())){
					scanInfo.getLaneInfo().setDestAreaId(orgId);
					scanInfo.getLaneInfo().setDestAreaName(orgName);
				}
				break;
			default:
				break;
			}

		}
	}

	// 设置重量单位下拉框
	private void setWeightUnitSpinner(Map<String, String> datas) {
		// The field cannot be focused and has input type TYPE_NULL, so no keyboard appears and the unit
		// can change only through the popup.
		weightUnit.setFocusable(false);
		// A weight-unit id missing from the map makes get return null, which leaves the field
		// showing no text.
		if(scanInfo.getLadingItemInfo()!=null){
			weightUnit.setText(datas.get(scanInfo.getLadingItemInfo().getWeightUomId()));
		}
		// 加载下拉菜单窗口布局
		weightWindow = getLayoutInflater().inflate(R.layout.common_options_right, null);
		ListView uomListView = (ListView) weightWindow.findViewById(R.id.lv_common_list);
		weightUnit.setInputType(InputType.TYPE_NULL);
		// The options list is built from values() and the handler indexes keySet(); both iterate
		// the same unchanged HashMap in the same order, so position n in the list matches the n-th
		// key.
		OptionsAdapter unitAdapter = new OptionsAdapter(GetbackConfirmActivity.this, weightUnitHandler, new ArrayList<String>(datas.values()));
		uomListView.setAdapter(unitAdapter);
		weightUnit.setOnClickListener(new View.OnClickListener() {
			// 点击重量单位下拉框弹出选择列表
			@Override
			public void onClick(View view) {
				// A new focusable popup is built on each click around the same inflated list view,
				// so it receives touches until dismissed.
				weightSelectPopupWindow = new PopupWindow(weightWindow,
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT, true);
				// 设置可触
				weightSelectPopupWindow.setOutsideTouchable(true);
				// 响应返回键必须的语句
				weightSelectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
				weightSelectPopupWindow.showAsDropDown(
						weightUnit, 0, 0);
				// 监听
				weightSelectPopupWindow.setOnDismissListener(new OnDismissListener() {
					public void onDismiss() {
						weightUnit
								.setBackgroundResource(R.drawable.textfield_default);
					}
				});
				// Highlights the field while the list is open; the dismiss listener above restores
				// the default background however the popup closes.
				weightUnit
						.setBackgroundResource(R.drawable.textfield_selected);
			}
		});

		// Returning false lets the touch continue to the click listener, so the keyboard is closed
		// first and then the popup opens.
		weightUnit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 关闭软键盘
					closeBoard();
					break;
				default:
					break;
				}

				return false;
			}
		});

	}

	private Handler weightUnitHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 获取点击的是哪个item
			ArrayList<String> keys = new ArrayList<String>(weightUomsMap.keySet());
			// msg.what is used as the position of the chosen row; with the key order described
			// above, position 1 maps to the second key of weightUomsMap.
			String key = keys.get(msg.what);
			weightUnit.setText(weightUomsMap.get(key));
			if(scanInfo.getLadingItemInfo()==null){
				scanInfo.setLadingItemInfo(new LadingItemInfo());
			}
			scanInfo.getLadingItemInfo().setWeightUomId(key);
			// Closing the popup also triggers its dismiss listener, which resets the field
			// background.
			weightSelectPopupWindow.dismiss();
		}
	};

	

	/**
	 * Hides the soft keyboard; called on every touch-down on the weight-unit field.
	 */
	public void closeBoard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only a focused view can hold the keyboard; with none, getCurrentFocus is null.
		if(this.getCurrentFocus()!=null){
			// HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Binds views, attaches touch feedback and listeners, and acquires AppContext, AppController,
	 * the database and the error handler; onCreate depends on all of them.
	 */
	private void initView() {
		ImageView backButton = (ImageView)findViewById(R.id.backImageButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// 标题
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("退件到件确认");
		// 下一站
		nextSiteText = (EditText) findViewById(R.id.et_forward2arrival_forwardConfirm_nextSite);
		// TYPE_NULL stops the keyboard, so the next site can change only through the location
		// selector.
		nextSiteText.setInputType(InputType.TYPE_NULL);
		nextSiteText.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					Intent in=new Intent(GetbackConfirmActivity.this,LocationSelectorActivity.class);
					startActivityForResult(in, REQUEST_CODE);
					break;
				}
				// Returning true consumes every touch, so the field never takes focus or text
				// input and each touch-down opens the selector.
				return true;
			}
		});
		// 快递单号
		expressNumberText = (TextView) findViewById(R.id.tv_sign_signConfirm_expressNumber);
		// 始发站
		sendSiteText = (TextView) findViewById(R.id.et_sign_signConfirm_sendSite);

		// 运输方式
		transportModeUnit = (TextView) findViewById(R.id.et_sign_signConfirm_transportModeUnit);

		// 重量
		weightText = (EditText) findViewById(R.id.et_sign_signConfirm_weight);

		// 体积
		volumeText = (TextView) findViewById(R.id.et_sign_signConfirm_volume);

		// 重量单位
		weightUnit = (EditText) findViewById(R.id.et_received_receivedConfirm_weightUnit);

		// 目的站
		receiveSiteText = (TextView) findViewById(R.id.et_sign_signConfirm_receiveSite);

		// 收件人
		receiveCustomerText = (TextView) findViewById(R.id.tv_sign_signConfirm_receiveCustomer);

		// 目的地地址
		receiveAddressText = (TextView) findViewById(R.id.tv_sign_signConfirm_receiveAddress);

		// 箭头
		receiveCustomerArrow = (ImageView) findViewById(R.id.iv_sign_signConfirm_receiveArrow);
		receiveCustomerArrow.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), receiveCustomerArrow));

		// 箭头
		sendCustomerArrow = (ImageView) findViewById(R.id.iv_sign_signConfirm_sendArrow);
		sendCustomerArrow.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), sendCustomerArrow));
		// 寄件人
		sendCustomerText = (TextView) findViewById(R.id.tv_sign_signConfirm_sendCustomer);

		// 出发地址
		sendAddressText = (TextView) findViewById(R.id.tv_sign_signConfirm_sendAddress);

		// 保存按钮
		saveButton = (Button) findViewById(R.id.b_sign_signConfirm_save);
		saveButton.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), saveButton));

		// 取消按钮
		cancelButton = (Button) findViewById(R.id.b_sign_signConfirm_cancel);
		cancelButton.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), cancelButton));
		appContext = AppContext.getInstance();
		appController = AppController.getInstance();
		// This database handle serves the lookup queries in onCreate and is closed there.
		sQLiteDatabase = this.openOrCreateDatabase("", Context.MODE_PRIVATE,
				null);
		networkErrorHandler = new NetworkErrorHandler(getApplicationContext());
	}

}
