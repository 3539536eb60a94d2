/*
 * Shows the arrival-confirmation screen for the order that an earlier step left in the shared
 * AppContext under "order", with its number under "express_number". onCreate calls initView first
 * to bind views, fetch the singletons and open the local database. It then fills sites, addresses,
 * customers, weight and volume from the order, and looks up unit names in the local weight, volume
 * and transportMode tables before closing the database. Edits to weight, weight unit and next site
 * are written back into the order object, and the Save button then calls
 * AppController.saveArrivalScanInfo behind a progress dialog.
 */
package com.dk.android.arrival;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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

public class ArrivalConfirmActivity extends DataBaseActivity {
	private TextView titleView;
	private ImageView receiveCustomerArrow;
	private ImageView sendCustomerArrow;
	private EditText nextSiteText;
	/**
	 * Maps weight unit id (column 0 of the weight table) to display name (column 1). Its key order
	 * also gives the row order of the popup list.
	 */
	private Map<String, String> weightUomsMap;
	private Map<String, String> volumeUomsMap;
	
	/**
	 * Inflated once in setWeightUnitSpinner and reused as the content of each new popup.
	 */
	private View weightWindow;
	/**
	 * A new PopupWindow is created on every click of the weight unit field, so this holds only the
	 * latest one.
	 */
	private PopupWindow weightSelectPopupWindow;
	private AppContext appContext;
	// 单号、出发站、当前站菜单控件
	private TextView expressNumberText;
	private TextView lastSiteText;
	// 重量、体积、重量单位、所属站点标签控件
	private EditText weightText;
	private TextView volumeText;
	private EditText weightUnit;
	private TextView receiveSiteText;
	
	// 收件客户、收件公司地址标签控件
	private TextView receiveCustomerText;
	private TextView receiveAddressText;
	// 寄件客户、寄件公司地址控件
	private TextView sendCustomerText;
	private TextView sendAddressText;
	private TextView sendSiteText;
	// 保存、取消按钮控件
	private Button saveButton;
	private Button cancelButton;
	
	private Map<String, String> transportModesMap;
	private TextView transportModeUnit;
	private NetworkErrorHandler networkErrorHandler;
	/**
	 * The order taken from AppContext. Weight, weight unit and lane edits on this screen are set
	 * on this object.
	 */
	private PhoneOrderInfo scanInfo;
	private AppController appController;
	/**
	 * Opened in initView and closed at the end of onCreate, so it can't be queried after onCreate
	 * returns.
	 */
	private SQLiteDatabase sQLiteDatabase;
	private CustomerInfo orginCustomerInfo;
	private CustomerInfo destinCustomerInfo;
	
	/**
	 * Treats msg.what as the row position in the weight list. It turns that position back into a
	 * unit id by indexing keySet(). This lines up with the values() order used to build the
	 * adapter because both views come from the same unchanged HashMap. For example, tapping row 1
	 * picks the second key, whose name is values()[1].
	 */
	private Handler weightUnitHandler = new Handler() { // 选择重量单位后隐藏菜单列表
			@Override
			public void handleMessage(Message msg) {
				ArrayList<String> array = new ArrayList<String>(weightUomsMap.keySet());
				String key = array.get(msg.what);
				weightUnit.setText(weightUomsMap.get(key));
				// An order without a lading item gets an empty one, so the chosen unit id has
				// somewhere to go.
				if (scanInfo.getLadingItemInfo() == null){
					scanInfo.setLadingItemInfo(new LadingItemInfo());
				}
				scanInfo.getLadingItemInfo().setWeightUomId(key);
				weightSelectPopupWindow.dismiss();
			}
		};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.forward2arrival__confirm);
		// Must run before anything below, because it assigns appContext, appController and
		// sQLiteDatabase.
		initView();
		
		// Both "order" and "express_number" must already be in AppContext. The number is
		// dereferenced with toString() at once.
		scanInfo = (PhoneOrderInfo)appContext.getBusinessData("order");
		expressNumberText.setText(appContext.getBusinessData("express_number")
				.toString());
		
		// Bound here rather than in initView, so it is usable only from this line on.
		lastSiteText = (TextView)findViewById(R.id.et_forward2arrival_forwardConfirm_lastSite);
		
		// The lane's origin fills the last-site field and its destination fills the next-site
		// field. A null name becomes an empty string.
		if (scanInfo.getLaneInfo() != null){
			lastSiteText.setText(scanInfo.getLaneInfo().getOriginAreaName()!=null?scanInfo.getLaneInfo().getOriginAreaName():"");
			nextSiteText.setText(scanInfo.getLaneInfo().getDestAreaName()!=null?scanInfo.getLaneInfo().getDestAreaName():"");
		}
		
		// Region, city and town names are joined with no separator, and a null part adds nothing.
		// For example, region "A", city null and town "C" give "AC".
		AddressInfo dAddress = scanInfo.getDestAddressInfo();
		if (dAddress != null)
			receiveAddressText.setText(
					(dAddress.getRegionName()!=null?dAddress.getRegionName():"") + 
					(dAddress.getCityName()!=null?dAddress.getCityName():"") + 
					(dAddress.getTownName()!=null?dAddress.getTownName():""));
		AddressInfo oAddress = scanInfo.getOriginAddressInfo();
		if (oAddress != null)
			sendAddressText.setText(
					(oAddress.getRegionName()!=null?oAddress.getRegionName():"") + 
					(oAddress.getCityName()!=null?oAddress.getCityName():"") + 
					(oAddress.getTownName()!=null?oAddress.getTownName():""));

		// The send site shows the ultra lane's destination and the receive site shows its origin.
		// The order must carry ultra lane info, since it is read here without a null check.
		sendSiteText.setText(scanInfo.getUltraLaneInfo().getDestAreaName()!=null ? scanInfo.getUltraLaneInfo().getDestAreaName() : "");
		receiveSiteText.setText(scanInfo.getUltraLaneInfo().getOriginAreaName()!=null ? scanInfo.getUltraLaneInfo().getOriginAreaName() : "");
		if (scanInfo.getLadingItemInfo() != null){
			// The watcher is not attached yet, so these setText calls don't write back into the
			// order. Concatenating a double gives text such as "12.5".
			weightText.setText("" + scanInfo.getLadingItemInfo().getWeightAmount());
			volumeText.setText("" + scanInfo.getLadingItemInfo().getVolumeAmount());
		}
		// Each edit of the weight field is parsed as a double and stored as the weight amount.
		// Text that won't parse, such as an empty field, shows the toast and leaves the previous
		// amount unchanged.
		weightText.addTextChangedListener(new TextWatcher(){    
            public void onTextChanged(CharSequence s, int start, int before, int count) {    
            	}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {    
            	}
            public void afterTextChanged(Editable s) {   
            	try{
            		if (scanInfo.getLadingItemInfo() == null){
            			scanInfo.setLadingItemInfo(new LadingItemInfo());
            		}
            		scanInfo.getLadingItemInfo().setWeightAmount(Double.parseDouble(s.toString()));
            	}
            	catch(Exception exc){
            		Toast.makeText(ArrivalConfirmActivity.this, "输入正确数字", Toast.LENGTH_SHORT).show();
            	}
        		
            }    
        }); 
		
		orginCustomerInfo = scanInfo.getOriginCustomerInfo();
		destinCustomerInfo = scanInfo.getDestCustomerInfo();
		
		if (destinCustomerInfo != null){
			receiveCustomerText.setText(destinCustomerInfo.getCustomerName() + " " + (destinCustomerInfo.getMobilePhone()!=null?destinCustomerInfo.getMobilePhone():""));
		}
		if (orginCustomerInfo != null){
			sendCustomerText.setText(orginCustomerInfo.getCustomerName() + " " + (orginCustomerInfo.getMobilePhone()!=null?orginCustomerInfo.getMobilePhone():""));
		}
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// A blank express number only shows the validation toast. Otherwise the save runs inside
		// the progress-dialog callback. The activity closes only when saveArrivalScanInfo returns
		// true, and any exception goes to ErrorOperator with the network handler and the code
		// "23".
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String expressNumber = expressNumberText.getText().toString()
						.trim();
				// 单号为空时提示，否则保存到件信息
				if (StringUtil.isEmpty(expressNumber)) {
					MyToast.makeText(ArrivalConfirmActivity.this,
							getResources().getString(R.string.validate_express_number),
							Toast.LENGTH_SHORT);
				} else {
					new ProgressDialogHelper(ArrivalConfirmActivity.this)
							.showProgressDialog(null, "保存中...", new ProgressDialogHelper.ProgressCallBack() {
										@Override
										public void action() {
											Message msg = Message
													.obtain();

											try {
												// Only the application context is passed in, so what
												// gets saved is not handed over from this screen.
												boolean saved = appController
														.saveArrivalScanInfo(getApplicationContext());

												if (saved) {
													finish();
												}
												
											} catch (Exception e) {
												ErrorOperator
														.deal(e,
																networkErrorHandler,
																"23");
											}
										}
									});
				}
			}
		});
		
		// The weight watcher is attached by now, so this setText fires afterTextChanged and stores
		// the parsed amount back into the lading item.
		if (scanInfo.getLadingItemInfo() != null){
			weightText.setText("" + scanInfo.getLadingItemInfo().getWeightAmount());
		}
		// An empty column array selects every column. Column 0 is then read as the unit id and
		// column 1 as its display name.
		Cursor cursor = sQLiteDatabase.query("weight", new String[]{}, 
				null, null, null, null, null);
		weightUomsMap = new HashMap<String, String>();
		// On an empty table moveToFirst fails and isAfterLast is true, so the loop is skipped and
		// the map stays empty.
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			weightUomsMap.put(cursor.getString(0), cursor.getString(1));
			cursor.moveToNext();
		}
		setWeightUnitSpinner(weightUomsMap);
		cursor.close();
		
		// Scans for the row whose id equals the order's volume unit id and stops at the first
		// match. For example, an amount of 2.0 and a name of X shows "2.0X". With no match, or no
		// lading item, the raw amount set earlier stays.
		cursor = sQLiteDatabase.query("volume", new String[]{}, 
				null, null, null, null, null);
		volumeUomsMap = new HashMap<String, String>();
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			if (scanInfo.getLadingItemInfo() != null && cursor.getString(0).equals(scanInfo.getLadingItemInfo().getVolumeUomId())){
				volumeText.setText(scanInfo.getLadingItemInfo().getVolumeAmount() + cursor.getString(1));
				break;
			}
			else{	
				cursor.moveToNext();
			}
		}
		cursor.close();

		// Same first-match search for the transport mode name. The order must have movement
		// params, since they are read here without a null check.
		cursor = sQLiteDatabase.query("transportMode", new String[]{}, 
				null, null, null, null, null);
		transportModesMap = new HashMap<String, String>();
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			if (cursor.getString(0).equals(scanInfo.getMovementParamInfo().getTransportModeId())){
				transportModeUnit.setText(cursor.getString(1));
				break;
			}
			else{	
				cursor.moveToNext();
			}
		}
		cursor.close();
		// The database is closed here, so nothing after onCreate may use sQLiteDatabase.
		sQLiteDatabase.close();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned Intent is handled, whatever the result code.
		if(data != null){
			// Reads the order from AppContext again instead of using the field.
			PhoneOrderInfo scanInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
			switch (requestCode) {
				// Request code 100 is the one used when initView starts LocationSelectorActivity
				// from the next-site field. The result must include an "orgId" extra, because
				// orgId.equals is called on it.
				case 100:
					String orgName = data.getStringExtra("orgName");
					String orgId = data.getStringExtra("orgId");
					nextSiteText.setText(orgName);
					// The lane is written only when a different site was picked. The screen text
					// is updated either way. An order without lane info gets one.
					if (scanInfo.getLaneInfo() == null){
						scanInfo.setLaneInfo(new LaneInfo());
					}
					if(!orgId.equals(scanInfo.getLaneInfo().getDestAreaId())){
						scanInfo.getLaneInfo().setDestAreaId(orgId);
						scanInfo.getLaneInfo().setDestAreaName(orgName);
					}
	
					break;
			}
		}
	}
	
	/**
	 * Turns the weight unit field into a picker. It can't take focus and uses TYPE_NULL input, so
	 * no keyboard opens for it. It first shows the name of the order's current unit, then builds
	 * the option list once from the map's values. Clicks open the list as a dropdown, and a pick
	 * is handled by weightUnitHandler.
	 */
	private void setWeightUnitSpinner(Map<String, String> weightUomsMap){
		weightUnit.setFocusable(false);

		if (scanInfo.getLadingItemInfo() != null){
			weightUnit.setText(weightUomsMap.get(scanInfo.getLadingItemInfo().getWeightUomId()));
		}
		LayoutInflater mLayoutInflater = getLayoutInflater();
		weightWindow = mLayoutInflater.inflate(R.layout.common_options_right, null);
	
		ListView weightList = (ListView) weightWindow.findViewById(R.id.lv_common_list);
		weightUnit.setInputType(InputType.TYPE_NULL); 
		OptionsAdapter adapter = new OptionsAdapter(this, weightUnitHandler, new ArrayList<String>(weightUomsMap.values()));
		weightList.setAdapter(adapter);
		
		weightUnit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passing true makes the popup focusable. Outside touch together with a background
				// drawable lets a tap outside the popup dismiss it.
				weightSelectPopupWindow = new PopupWindow(weightWindow, 
						WindowManager.LayoutParams.WRAP_CONTENT, 
						WindowManager.LayoutParams.WRAP_CONTENT, true);
				weightSelectPopupWindow.setOutsideTouchable(true);
				weightSelectPopupWindow.setBackgroundDrawable(new BitmapDrawable()); 
				weightSelectPopupWindow.showAsDropDown(weightUnit, 0, 0);
				weightSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
					@Override
					public void onDismiss() {
						weightUnit.setBackgroundResource(R.drawable.textfield_default);
					}
					
				});
				// While the popup is open the field shows the selected background. The dismiss
				// listener above puts back the default one.
				weightUnit.setBackgroundResource(R.drawable.textfield_selected);
			}
		});
		// Hides the keyboard on press. Returning false leaves the event unconsumed, so the click
		// listener still opens the popup.
		weightUnit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						closeBoard();
						break;
				}

				return false;
			}
		});
	}
	
	/**
	 * Hides the soft keyboard from whichever view has focus, if one has.
	 */
	public void closeBoard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	private void initView() {
		((ImageView)findViewById(R.id.backImageButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("到件确认");
		
		nextSiteText = (EditText)findViewById(R.id.et_forward2arrival_forwardConfirm_nextSite);
		nextSiteText.setInputType(InputType.TYPE_NULL);
		// This listener returns true for every event, so the field never handles touches itself.
		// Each ACTION_DOWN starts the location picker with request code 100.
		nextSiteText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Intent in = new Intent(ArrivalConfirmActivity.this, LocationSelectorActivity.class);
					startActivityForResult(in, 100);
					break;
				default:
					break;
				}
				return true;
			}
		});
		
		expressNumberText = (TextView)findViewById(R.id.tv_sign_signConfirm_expressNumber);
		sendSiteText = (TextView)findViewById(R.id.et_sign_signConfirm_sendSite);
		
		transportModeUnit = (TextView)findViewById(R.id.et_sign_signConfirm_transportModeUnit);
		weightText = (EditText)findViewById(R.id.et_sign_signConfirm_weight);
		volumeText = (TextView)findViewById(R.id.et_sign_signConfirm_volume);
		weightUnit = (EditText)findViewById(R.id.et_received_receivedConfirm_weightUnit);
		receiveSiteText = (TextView)findViewById(R.id.et_sign_signConfirm_receiveSite);
		receiveCustomerText = (TextView)findViewById(R.id.tv_sign_signConfirm_receiveCustomer);
		receiveAddressText = (TextView)findViewById(R.id.tv_sign_signConfirm_receiveAddress);
		receiveCustomerArrow = (ImageView)findViewById(R.id.iv_sign_signConfirm_receiveArrow);
		receiveCustomerArrow.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), receiveCustomerArrow));
		
		sendCustomerArrow = (ImageView)findViewById(R.id.iv_sign_signConfirm_sendArrow);
		sendCustomerArrow.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), sendCustomerArrow));
		
		sendCustomerText = (TextView)findViewById(R.id.tv_sign_signConfirm_sendCustomer);
		sendAddressText = (TextView)findViewById(R.id.tv_sign_signConfirm_sendAddress);
		
		saveButton = (Button)findViewById(R.id.b_sign_signConfirm_save);
		saveButton.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), saveButton));
		
		cancelButton = (Button)findViewById(R.id.b_sign_signConfirm_cancel);
		cancelButton.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), cancelButton));
	
		// onCreate relies on these being set here before it reads the order and queries the
		// database.
		appContext = AppContext.getInstance();
		appController = AppController.getInstance();
		// Opened with MODE_PRIVATE. onCreate reads the weight, volume and transportMode tables
		// from it and then closes it.
		sQLiteDatabase = this.openOrCreateDatabase("", MODE_PRIVATE, null);
		networkErrorHandler = new NetworkErrorHandler(getApplicationContext());
	}
}
