/*
 * Confirmation screen that reads a PhoneOrderInfo and an express number from the shared
 * AppContext. It shows receiver and sender names, phones and addresses, plus weight and volume.
 * The user picks a contract attribute and a member from dropdowns filled from local SQLite tables.
 * onCreate must call initView first, because that binds the views and obtains AppContext,
 * AppController and the database. Picks travel from OptionsAdapter through two Handlers into
 * contractAttributeId and memberId. The save button packs these, with the express number and tid,
 * into a PhoneScanInfo stored under "scan" before AppController.saveTurnScanInfo runs inside a
 * progress dialog.
 */
package com.dk.android.turn;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;
import com.dk.android.tools.StringUtil;
import com.dk.ce.business.object.address.AddressInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;
import com.dk.ce.business.object.bol.PhoneScanInfo;
import com.dk.ce.business.object.bol.customer.CustomerInfo;
import com.dk.tools.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TurnConfirmActivity extends DataBaseActivity {

	/** 上下文 **/
	private AppContext appContext;
	/**
	 * Singleton obtained in initView; the screen finishes only when its saveTurnScanInfo returns
	 * true.
	 */
	private AppController appController;
	/** 运单号 **/
	private TextView expressNumberText;
	/** 承包属性选择框 **/
	private TextView contractAttributeText;
	/**
	 * A new popup is created on each click of the contract attribute field, and the handler
	 * dismisses the most recent one after a pick.
	 */
	private PopupWindow contractAttributePopupWindow;
	/**
	 * Inflated once in setcontractAttributeSpinner and reused as the content of every popup
	 * created afterwards.
	 */
	private View contractAttributeWindow;

	/**
	 * Maps the contractAttrib id in column 0 to its label in column 1. Keys become
	 * contractAttributeId and values fill the dropdown rows.
	 */
	private Map<String, String> contractAttributeMap;
	/**
	 * Same id-to-label layout as contractAttributeMap, built from the member table; keys become
	 * memberId.
	 */
	private Map<String, String> memberMap;
	private Map<String, String> weightUomsMap;
	private Map<String, String> volumeUomsMap;
	/** 转出成员选择框 **/
	private TextView memeberListText;
	private PopupWindow memberPopupWindow;
	private View memberWindow;
	/** 收件人客户电话 **/
	private TextView receiveCustomerText;
	/** 收件人地址 **/
	private TextView receiveAddressText;

	/** 寄件人客户电话 **/
	private TextView sendCustomerText;
	/** 寄件人地址 **/
	private TextView sendAddressText;
	/** 重量 **/
	private TextView weightText;
	/** 体积 **/
	private TextView volumeText;

	/** 运单ID **/
	private TextView tidText;

	/** 展开收件客户箭头 **/
	private ImageView receiveCustomerArrow;
	/** 展开寄件客户箭头 **/
	private ImageView sendCustomerArrow;
	/** 确认按钮 **/
	private Button saveButton;
	/** 取消按钮 **/
	private Button cancelButton;
	/** 页面标题 **/
	private TextView titleView;
	/** 扫描信息 **/
	private PhoneOrderInfo scanInfo;
	/** 收件人信息 **/
	private CustomerInfo destinCustomerInfo;
	/** 寄件人信息 **/
	private CustomerInfo orginCustomerInfo;
	/**
	 * Opened in initView and closed at the end of onCreate, so every query must happen inside
	 * onCreate.
	 */
	private SQLiteDatabase sQLiteDatabase;
	/**
	 * Starts as the first key of contractAttributeMap and is replaced by each dropdown pick. It
	 * stays null when the contractAttrib table is empty.
	 */
	private String contractAttributeId;
	private String memberId;
	/**
	 * Passed to ErrorOperator.deal when the save throws.
	 */
	private NetworkErrorHandler networkErrorHandler;

	private Handler contractAttributeHandler = new Handler() {

		public void handleMessage(Message msg) {
			// The key list is rebuilt from keySet and indexed by msg.what. It lines up with the
			// dropdown because OptionsAdapter received values() of the same unchanged HashMap,
			// which iterates keys and values in matching order. For example, with iteration order
			// [k1, k2], msg.what 1 picks k2, shows map.get(k2) and stores k2 as the id.
			ArrayList<String> array = new ArrayList<String>(contractAttributeMap.keySet());
			String key = array.get(msg.what);
			contractAttributeText.setText(contractAttributeMap.get(key));
			contractAttributeId = key;
			contractAttributePopupWindow.dismiss();
		}
	};

	private Handler memberHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Same index-to-key lookup as contractAttributeHandler, applied to memberMap and
			// memberId.
			ArrayList<String> array = new ArrayList<String>(memberMap.keySet());
			String key = array.get(msg.what);
			memeberListText.setText(memberMap.get(key));
			memberId = key;
			memberPopupWindow.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.turn_turn_confirm);
		initView();
		scanInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
		expressNumberText.setText(appContext.getBusinessData("express_number").toString());

		// Region, city and town are joined with no separator, and null parts become empty text.
		// For example, region A, a null city and town C show "AC".
		AddressInfo dAddress = scanInfo.getDestAddressInfo();
		if (dAddress != null) {
			receiveAddressText.setText((dAddress.getRegionName() != null ? dAddress.getRegionName() : "")
					+ (dAddress.getCityName() != null ? dAddress.getCityName() : "")
					+ (dAddress.getTownName() != null ? dAddress.getTownName() : ""));
		}

		AddressInfo oAddress = scanInfo.getOriginAddressInfo();
		if (oAddress != null) {
			sendAddressText.setText((oAddress.getRegionName() != null ? oAddress.getRegionName() : "")
					+ (oAddress.getCityName() != null ? oAddress.getCityName() : "")
					+ (oAddress.getTownName() != null ? oAddress.getTownName() : ""));
		}

		// Plain amounts are shown first. The unit lookups further down overwrite them with amount
		// plus unit label when a matching unit row exists.
		if (scanInfo.getLadingItemInfo() != null) {
			weightText.setText("" + scanInfo.getLadingItemInfo().getWeightAmount());
			volumeText.setText("" + scanInfo.getLadingItemInfo().getVolumeAmount());
		}

		orginCustomerInfo = scanInfo.getOriginCustomerInfo();
		destinCustomerInfo = scanInfo.getDestCustomerInfo();
		if (destinCustomerInfo != null) {
			// Shows the name, a space, then the mobile phone, or empty text when the phone is
			// null.
			receiveCustomerText.setText(destinCustomerInfo.getCustomerName()
					+ " "
					+ (destinCustomerInfo.getMobilePhone() != null ? destinCustomerInfo.getMobilePhone() : ""));
		}
		if (orginCustomerInfo != null) {
			sendCustomerText.setText(orginCustomerInfo.getCustomerName()
					+ " "
					+ (orginCustomerInfo.getMobilePhone() != null ? orginCustomerInfo.getMobilePhone() : ""));
		}
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The express number comes from the label filled in onCreate. Both checks run on
				// trimmed text and stop at the first empty value with a toast.
				String expressnumber = expressNumberText.getText().toString().trim();
				if (StringUtil.isEmpty(expressnumber)) {
					MyToast.makeText(
							TurnConfirmActivity.this,
							getResources().getString(R.string.validate_express_number),
							Toast.LENGTH_SHORT);
				} else {
					String tid = tidText.getText().toString().trim();
					if (StringUtil.isEmpty(tid)) {
						MyToast.makeText(TurnConfirmActivity.this, "运单编号不能为空", Toast.LENGTH_SHORT);
					} else {
						// contractAttributeId and memberId can still be null here when their
						// tables were empty.
						PhoneScanInfo submitInfo = new PhoneScanInfo();
						submitInfo.setSid(expressNumberText.getText().toString().trim());
						submitInfo.setTid(tidText.getText().toString().trim());
						submitInfo.setContractAttributeId(contractAttributeId);
						submitInfo.setOutCarrierOrgId(memberId);
						// saveTurnScanInfo receives only a Context, so the submission reaches it
						// through AppContext, and this store must come before the call.
						appContext.addBusinessData("scan", submitInfo);
						new ProgressDialogHelper(TurnConfirmActivity.this).showProgressDialog(null, "保存中...", new ProgressDialogHelper.ProgressCallBack() {

							@Override
							public void action() {
								Message.obtain();
								try {
									// Runs in ProgressDialogHelper's callback while the saving
									// message shows. A false result leaves the screen open, and
									// any exception goes to ErrorOperator with networkErrorHandler
									// and the code "27".
									boolean saved = appController.saveTurnScanInfo(getApplicationContext());
									if (saved) {
										finish();
									}
								} catch (Exception e) {
									ErrorOperator.deal(e, networkErrorHandler, "27");
								}
							}
						});
					}
				}
			}
		});

		// An empty column array selects all columns, and the loop reads column 0 as the unit id
		// and column 1 as its label. The scan stops at the first id that equals the waybill's
		// weight unit and appends the label, so amount 2.5 with label kg shows "2.5kg". With no
		// match, the plain amount stays.
		Cursor cursor = sQLiteDatabase.query("weight", new String[0], null, null, null, null, null);

		weightUomsMap = new HashMap<String, String>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// As with the null check above, a waybill without getLadingItemInfo() keeps the plain fields.
			if (scanInfo.getLadingItemInfo() != null && cursor.getString(0).equals(scanInfo.getLadingItemInfo().getWeightUomId())) {
				weightText.setText(scanInfo.getLadingItemInfo().getWeightAmount() + cursor.getString(1));
				break;
			}
			cursor.moveToNext();
		}
		cursor.close();

		// Same unit lookup for volume, matched against getVolumeUomId.
		Cursor volumeCursor = sQLiteDatabase.query("volume", new String[0], null, null, null, null, null);
		volumeUomsMap = new HashMap<String, String>();
		volumeCursor.moveToFirst();
		while (!volumeCursor.isAfterLast()) {
			if (scanInfo.getLadingItemInfo() != null && volumeCursor.getString(0).equals(scanInfo.getLadingItemInfo().getVolumeUomId())) {
				volumeText.setText(scanInfo.getLadingItemInfo().getVolumeAmount() + volumeCursor.getString(1));
				break;
			}
			volumeCursor.moveToNext();
		}
		volumeCursor.close();

		// Every row is put into the map, so a repeated id keeps the later label. Dropdown order
		// follows HashMap iteration, not table order.
		Cursor contractAttributeCursor = sQLiteDatabase.query("contractAttrib", new String[0], null, null, null, null, null);
		contractAttributeMap = new HashMap<String, String>();
		contractAttributeCursor.moveToFirst();
		while (!contractAttributeCursor.isAfterLast()) {
			contractAttributeMap.put(contractAttributeCursor.getString(0), contractAttributeCursor.getString(1));
			contractAttributeCursor.moveToNext();
		}
		// The spinner is built only after the map is complete, because its adapter copies values()
		// into a new list at this point.
		setcontractAttributeSpinner(contractAttributeMap);
		// getFirstKey calls next() without checking, so, as for the member table below, an empty
		// contractAttrib table leaves contractAttributeId null.
		if (!contractAttributeMap.isEmpty()) {
			contractAttributeId = getFirstKey(contractAttributeMap);
			contractAttributeText.setText(getFirstValue(contractAttributeMap));
		}
		contractAttributeCursor.close();

		Cursor memberCursor = sQLiteDatabase.query("member", new String[0], null, null, null, null, null);
		memberMap = new HashMap<String, String>();
		memberCursor.moveToFirst();
		while (!memberCursor.isAfterLast()) {
			memberMap.put(memberCursor.getString(0), memberCursor.getString(1));
			memberCursor.moveToNext();
		}
		setMemberSpinner(memberMap);
		if (!memberMap.isEmpty()) {
			memberId = getFirstKey(memberMap);
			memeberListText.setText(getFirstValue(memberMap));
		}

		memberCursor.close();
		// Closed after the last query and not reopened anywhere in this class.
		sQLiteDatabase.close();

	}

	/**
	 * Turns the contract attribute field into a dropdown. The option list is inflated once, and
	 * the field is made non-editable and non-focusable. Each click opens a new focusable popup as
	 * wide as the field, directly below it. The field uses the selected background while the popup
	 * is open and the default one after dismissal.
	 */
	private void setcontractAttributeSpinner(Map<String, String> map) {
		LayoutInflater inflater = getLayoutInflater();
		contractAttributeWindow = inflater.inflate(R.layout.common_options, null);
		ListView lv = (ListView) contractAttributeWindow.findViewById(R.id.lv_common_list);
		// 屏蔽输入法
		contractAttributeText.setInputType(InputType.TYPE_NULL);
		OptionsAdapter adapter = new OptionsAdapter(this, contractAttributeHandler, new ArrayList<String>(map.values()));
		lv.setAdapter(adapter);
		contractAttributeText.setFocusable(false);
		contractAttributeText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				contractAttributePopupWindow = new PopupWindow(contractAttributeWindow, contractAttributeText
						.getWidth(), LayoutParams.WRAP_CONTENT, true);
				contractAttributePopupWindow.setOutsideTouchable(true);
				// Setting a background drawable lets outside touches dismiss the popup on older
				// platform versions.
				contractAttributePopupWindow.setBackgroundDrawable(new BitmapDrawable());
				contractAttributePopupWindow.showAsDropDown(contractAttributeText, 0, 0);
				contractAttributePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						contractAttributeText.setBackgroundResource(R.drawable.textfield_default);
					}
				});
				contractAttributeText.setBackgroundResource(R.drawable.textfield_selected);
			}
		});
		// On touch-down, any open soft keyboard is hidden first. Returning false lets the click
		// listener still receive the tap.
		contractAttributeText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					closeBoard();
					break;
				default:
					break;
				}
				return false;
			}
		});
	}

	/**
	 * Same dropdown setup as setcontractAttributeSpinner, for the member field, memberWindow,
	 * memberPopupWindow and memberHandler.
	 */
	private void setMemberSpinner(Map<String, String> map) {
		LayoutInflater inflater = getLayoutInflater();
		memberWindow = inflater.inflate(R.layout.common_options, null);
		ListView lv = (ListView) memberWindow.findViewById(R.id.lv_common_list);
		// 屏蔽输入法
		memeberListText.setInputType(InputType.TYPE_NULL);
		OptionsAdapter adapter = new OptionsAdapter(this, memberHandler, new ArrayList<String>(map.values()));
		lv.setAdapter(adapter);
		memeberListText.setFocusable(false);
		memeberListText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				memberPopupWindow = new PopupWindow(memberWindow, memeberListText.getWidth(),
						LayoutParams.WRAP_CONTENT, true);
				memberPopupWindow.setOutsideTouchable(true);
				memberPopupWindow.setBackgroundDrawable(new BitmapDrawable());
				memberPopupWindow.showAsDropDown(memeberListText, 0, 0);
				memberPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						memeberListText.setBackgroundResource(R.drawable.textfield_default);
					}
				});
				memeberListText.setBackgroundResource(R.drawable.textfield_selected);
			}
		});
		memeberListText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					closeBoard();
					break;
				default:
					break;
				}
				return false;
			}
		});
	}

	/**
	 * Hides the soft keyboard attached to whichever view currently has focus.
	 */
	public void closeBoard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus() returns null when no view has focus; then there is nothing to hide.
		if (TurnConfirmActivity.this.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(TurnConfirmActivity.this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Returns the first key in the map's iteration order, which for a HashMap is not insertion
	 * order. On an empty map, next() throws NoSuchElementException, so callers check isEmpty
	 * first.
	 */
	public String getFirstKey(Map<String, String> map) {
		Set<String> set = map.keySet();
		Iterator<String> ite = set.iterator();
		return ite.next();
	}

	/**
	 * Looks up the same first key as getFirstKey, so the two results pair up while the map is
	 * unchanged.
	 */
	public String getFirstValue(Map<String, String> map) {
		Set<String> set = map.keySet();
		Iterator<String> ite = set.iterator();
		// 若要map的第一个值，则用：
		String firstKey = ite.next();
		return map.get(firstKey);
	}

	/**
	 * Binds every view and the shared objects. onCreate calls this right after setContentView,
	 * because findViewById needs the layout and later steps use appContext, appController and
	 * sQLiteDatabase.
	 */
	private void initView() {
		((ImageView) findViewById(R.id.backImageButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("转件确认");
		expressNumberText = (TextView) findViewById(R.id.tv_sign_signConfirm_expressNumber);
		tidText = (TextView) findViewById(R.id.et_turn_turnConfirm_tid);
		memeberListText = (TextView) findViewById(R.id.et_turn_turnConfirm_memberList);
		contractAttributeText = (TextView) findViewById(R.id.et_turn_turnConfirm_contractAttributeId);
		weightText = (TextView) findViewById(R.id.et_sign_signConfirm_weight);
		volumeText = (TextView) findViewById(R.id.et_sign_signConfirm_volume);
		receiveCustomerText = (TextView) findViewById(R.id.tv_sign_signConfirm_receiveCustomer);
		receiveAddressText = (TextView) findViewById(R.id.tv_sign_signConfirm_receiveAddress);
		receiveCustomerArrow = (ImageView) findViewById(R.id.iv_sign_signConfirm_receiveArrow);
		// ViewTouchListener adds press feedback to the arrows and both buttons; the buttons' click
		// actions are attached later, in onCreate.
		receiveCustomerArrow.setOnTouchListener(new ViewTouchListener(getApplicationContext(), receiveCustomerArrow));
		sendCustomerArrow = (ImageView) findViewById(R.id.iv_sign_signConfirm_sendArrow);
		sendCustomerArrow.setOnTouchListener(new ViewTouchListener(getApplicationContext(), sendCustomerArrow));
		sendCustomerText = (TextView) findViewById(R.id.tv_sign_signConfirm_sendCustomer);
		sendAddressText = (TextView) findViewById(R.id.tv_sign_signConfirm_sendAddress);
		saveButton = (Button) findViewById(R.id.b_sign_signConfirm_save);
		saveButton.setOnTouchListener(new ViewTouchListener(getApplicationContext(), saveButton));
		cancelButton = (Button) findViewById(R.id.b_sign_signConfirm_cancel);
		cancelButton.setOnTouchListener(new ViewTouchListener(getApplicationContext(), cancelButton));
		appContext = AppContext.getInstance();
		appController = AppController.getInstance();
		sQLiteDatabase = this.openOrCreateDatabase("", MODE_PRIVATE, null);
		networkErrorHandler = new NetworkErrorHandler(getApplicationContext());
	}
}
