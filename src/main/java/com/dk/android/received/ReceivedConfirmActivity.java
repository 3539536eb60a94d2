/*
 * Builds the receipt-confirmation screen for one scanned shipment order taken from the shared
 * AppContext, and writes every edit straight back into that order object. onCreate wires the views
 * through initView, fills them from the order, and loads unit lookup tables from a local SQLite
 * database into id-to-label maps. The unit fields open popup lists through OptionsAdapter; a
 * Handler per field turns the picked position back into a map key and stores it on the order. The
 * customer and site fields launch picker activities, and onActivityResult refreshes the text from
 * the shared order. Save runs AppController.saveReceivedScanInfo under a progress dialog and
 * closes the screen only on success.
 */
package com.dk.android.received;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.dk.android.sign.ReceivedCustomerActivity;
import com.dk.android.sign.SentCustomerActivity;
import com.dk.android.tools.PhonePlayer;
import com.dk.android.tools.StringUtil;
import com.dk.ce.business.object.address.AddressInfo;
import com.dk.ce.business.object.bol.BolExtDataInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;
import com.dk.ce.business.object.bol.customer.CustomerInfo;
import com.dk.tools.Constant;
import com.dk.tools.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ReceivedConfirmActivity extends DataBaseActivity {
	private AppContext appContext;
	private AppController appController;
	private SQLiteDatabase sQLiteDatabase;
	private TextView titleView;

	private TextView expressNumberText;
	private EditText sendSiteText;

	private TextView receiveSiteText;
	private TextView receiveCustomerText;
	private TextView receiveAddressText;
	private TextView receivePhone;
	private TextView sendPhone;
	private TextView sendCustomerText;
	private TextView sendAddressText;
	private EditText transportModeUnit;

	private EditText weightText;
	private EditText weightUnit;
	private EditText volumeText;
	private EditText volumeUnit;

	private EditText linehaulAmt; // 运输费
	private EditText linehaulAmtUnit; // 运输费单位
	private EditText insuranceAmtUnit; // 保价费单位
	private EditText insuranceAmt; // 保价费
	private EditText codAmtUnit; // 代签费用单位
	private EditText codAmt; // 代签费用

	private Button cancelButton;
	private Button saveButton;

	private ImageView receiveCustomerArrow;
	private ImageView sendCustomerArrow;
	private CustomerInfo orginCustomerInfo;
	private CustomerInfo destinCustomerInfo;
	private NetworkErrorHandler networkErrorHandler;

	private RelativeLayout receivedLayout;
	private RelativeLayout sentLayout;

	/**
	 * Request codes let onActivityResult tell which picker returned: the site selector or one of
	 * the two customer screens.
	 */
	private final int REQUEST_CODE_OF_SEND_SITE = 100;
	private final int REQUEST_CODE_OF_RECEIVED_CUSTOMER = 200;
	private final int REQUEST_CODE_OF_SENT_CUSTOMER = 300;

	private Handler handler;
	/**
	 * The weight, volume and transport popups are created again on each tap, so these fields
	 * always hold the most recent one, and that is the one the matching handler dismisses.
	 */
	private PopupWindow weightSelectPopupWindow;
	private PopupWindow volumeSelectPopupWindow;
	private PopupWindow transportModePopupWindow = null;
	private View weightWindow;
	private View volumeWindow;
	private View transportModeWindow;
	/**
	 * The shared order being confirmed. Watchers, unit handlers and pickers all change this object
	 * in place; the save call takes no order argument.
	 */
	private PhoneOrderInfo scanInfo;
	/**
	 * Each map holds id to display label from one lookup table; the key order of these HashMaps is
	 * what maps a picked list position back to an id.
	 */
	private Map<String, String> weightUomsMap;
	private Map<String, String> volumeUomsMap;
	private Map<String, String> transportModesMap;



	/**
	 * The three currency popups are built once in their set...UnitSpinner methods and reused on
	 * every tap; the unit handler classes dismiss them through these fields.
	 */
	private PopupWindow linehaulAmtUnitWindow;
	private PopupWindow insuranceAmtUnitWindow;
	private PopupWindow codAmtUnitWindow;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);// 创建activity
		setContentView(R.layout.received_received_confirm);// 设置布局内容
		// initView has to run first: it binds the views and sets appContext, appController and
		// sQLiteDatabase, which every later step reads.
		initView();
		// Requires that AppContext already holds "order" and "express_number" when this screen
		// starts; a missing order would fail on the next line.
		scanInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
		expressNumberText.setText((String) appContext.getBusinessData("express_number"));
		// The displayed express number is copied into the order's sid so the saved order carries
		// it.
		scanInfo.setSid(expressNumberText.getText().toString());
		AddressInfo dAddress = scanInfo.getDestAddressInfo();
		if (dAddress != null) {
			receiveAddressText
					.setText((dAddress.getRegionName() != null ? dAddress.getRegionName() : "")
							+ (dAddress.getCityName() != null ? dAddress.getCityName() : "")
							+ (dAddress.getTownName() != null ? dAddress.getTownName() : ""));
		}
		AddressInfo oAddress = scanInfo.getOriginAddressInfo();
		if (oAddress != null) {
			sendAddressText
					.setText((oAddress.getRegionName() != null ? oAddress.getRegionName() : "")
							+ (oAddress.getCityName() != null ? oAddress.getCityName() : "")
							+ (oAddress.getTownName() != null ? oAddress.getTownName() : ""));
		}

		BolExtDataInfo bolExtDataInfo = scanInfo.getBolExtDataInfo();
		// The three amount watchers are registered only when the order has ext data, so without it
		// amount edits are never recorded. The setText calls above run before the watchers exist,
		// so filling the fields does not fire them.
		if (bolExtDataInfo != null) {
			linehaulAmt.setText(bolExtDataInfo.getLinehaulAmt() + "");
			insuranceAmt.setText(bolExtDataInfo.getInsuranceAmt() + "");
			codAmt.setText(bolExtDataInfo.getCodAmt() + "");

			linehaulAmt.addTextChangedListener(new TextWatcher() {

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
					// Runs on every edit. An empty or partial entry such as "" or "." fails to
					// parse, shows a toast, and leaves the previous amount on the order.
					try {
						scanInfo.getBolExtDataInfo().setLinehaulAmt(
								Double.parseDouble(s.toString()));
					} catch (Exception e) {
						Toast.makeText(ReceivedConfirmActivity.this, "输入正确数字",
								Toast.LENGTH_SHORT).show();

					}
				}
			});

			insuranceAmt.addTextChangedListener(new TextWatcher() {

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
					try {
						scanInfo.getBolExtDataInfo().setInsuranceAmt(Double.parseDouble(s.toString()));
					} catch (Exception e) {
						Toast.makeText(ReceivedConfirmActivity.this, "输入正确数字", Toast.LENGTH_SHORT).show();
					}
				}
			});

			codAmt.addTextChangedListener(new TextWatcher() {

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
					try {
						scanInfo.getBolExtDataInfo().setCodAmt(Double.parseDouble(s.toString()));
					} catch (Exception e) {
						Toast.makeText(ReceivedConfirmActivity.this, "输入正确数字", Toast.LENGTH_SHORT).show();
					}

				}
			});

		}
		// The send-site field shows the lane's destination area name and the receive-site field
		// shows its origin area name; a null name shows as empty. The lane info itself is assumed
		// present.
		sendSiteText.setText(scanInfo.getUltraLaneInfo().getDestAreaName()!=null?scanInfo.getUltraLaneInfo().getDestAreaName():"");
		receiveSiteText.setText(scanInfo.getUltraLaneInfo().getOriginAreaName()!=null?scanInfo.getUltraLaneInfo().getOriginAreaName():"");


		// Unlike the amount watchers, the weight and volume watchers are attached before the
		// fields are filled below, so that first fill fires them and writes the same parsed value
		// back.
		weightText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					scanInfo.getLadingItemInfo().setWeightAmount(Double.parseDouble(s.toString()));
				} catch (Exception e) {
					Toast.makeText(ReceivedConfirmActivity.this, "输入正确数字",
							Toast.LENGTH_SHORT).show();

				}

			}
		});

		volumeText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					scanInfo.getLadingItemInfo().setVolumeAmount(
							Double.parseDouble(s.toString()));
				} catch (Exception e) {
					Toast.makeText(ReceivedConfirmActivity.this, "输入正确数字",
							Toast.LENGTH_SHORT).show();

				}

			}
		});
		// Doubles print in Java form, for example 12.5 becomes "12.5" and 0.0 becomes "0.0", which
		// parses back to the same value.
		if (scanInfo.getLadingItemInfo() != null) {
			weightText.setText(scanInfo.getLadingItemInfo().getWeightAmount() + "");
			volumeText.setText(scanInfo.getLadingItemInfo().getVolumeAmount() + "");
		}
		orginCustomerInfo = scanInfo.getOriginCustomerInfo();
		destinCustomerInfo = scanInfo.getDestCustomerInfo();

		if (destinCustomerInfo != null) {
			receiveCustomerText.setText(destinCustomerInfo.getCustomerName() != null ? destinCustomerInfo
					.getCustomerName() : "");
			receivePhone.setText(destinCustomerInfo.getMobilePhone() != null ? destinCustomerInfo
					.getMobilePhone() : "");
		}
		// Pressing turns the name red and releasing turns it gray, then dials the receiver phone
		// shown on screen. Returning true consumes the gesture, so no click listener on this view
		// runs. A cancelled gesture gets no ACTION_UP and leaves the text red.
		receiveCustomerText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Resources resource = getBaseContext().getResources();
				ColorStateList csl;
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						csl = resource.getColorStateList(R.color.red_color);
						receiveCustomerText.setTextColor(csl);
						break;
					case MotionEvent.ACTION_UP:
						csl = resource.getColorStateList(R.color.TextColor_Gray);
						receiveCustomerText.setTextColor(csl);
						if (StringUtil.isEmpty(receivePhone.getText().toString())) {
							Toast.makeText(ReceivedConfirmActivity.this, "没有电话",
									Toast.LENGTH_SHORT).show();
						} else {
							PhonePlayer.makeCall(ReceivedConfirmActivity.this, receivePhone
									.getText().toString());
						}
						break;
				}
				return true;
			}
		});

		// The sender name and phone are shown together in one view. sendPhone is filled only in
		// onActivityResult, so until a sender is picked the touch handler below finds it empty and
		// shows the no-phone toast.
		if (orginCustomerInfo != null) {
			sendCustomerText.setText(orginCustomerInfo.getCustomerName() + " "
					+ (orginCustomerInfo.getMobilePhone() != null ? orginCustomerInfo.getMobilePhone()
					: ""));
		}
		sendCustomerText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Resources resource = getBaseContext().getResources();
				ColorStateList csl;
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						csl = resource.getColorStateList(R.color.red_color);
						sendCustomerText.setTextColor(csl);
						break;
					case MotionEvent.ACTION_UP:
						csl = resource.getColorStateList(R.color.TextColor_Gray);
						sendCustomerText.setTextColor(csl);
						if (StringUtil.isEmpty(sendPhone.getText().toString())) {
							Toast.makeText(ReceivedConfirmActivity.this, "没有电话",
									Toast.LENGTH_SHORT).show();
						} else {
							PhonePlayer.makeCall(ReceivedConfirmActivity.this, sendPhone.getText()
									.toString());
						}
						break;
				}
				return true;
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReceivedConfirmActivity.this.finish();
			}
		});
		// 收件保存
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The trimmed number is only checked for emptiness here; an empty one stops the
				// save before any progress dialog opens.
				String expressNumber = expressNumberText.getText().toString().trim();
				if (StringUtil.isEmpty(expressNumber)) {
					MyToast.makeText(ReceivedConfirmActivity.this,
							getResources().getString(R.string.validate_express_number),
							Toast.LENGTH_SHORT);
					return;
				}
				// 点击保存后，进度条
				new ProgressDialogHelper(ReceivedConfirmActivity.this).showProgressDialog(null, "保存中...", new ProgressDialogHelper.ProgressCallBack() {
					@Override
					public void action() {
						Message msg = Message.obtain();
						try {
							// A false return and a thrown exception both end as FAILURE. An exception
							// is also passed to the network error handler with code "21".
							Boolean saved = appController.saveReceivedScanInfo(getApplicationContext());
							if (saved)
								msg.what = Constant.SECCESS;
							else
								msg.what = Constant.FAILURE;
							handler.sendMessage(msg);
						} catch (Exception e) {
							ErrorOperator.deal(e, networkErrorHandler, "21");
							msg.what = Constant.FAILURE;
							handler.sendMessage(msg);
						}
					}
				});

				// The callback reads the handler field when it sends its message, not when it is
				// built. This assignment has to be in place by the time the save finishes. Only
				// SECCESS is acted on, so after FAILURE the screen stays open for another try.
				handler = new Handler() {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == Constant.SECCESS) {
							MyToast.makeText(ReceivedConfirmActivity.this,
									getResources().getString(R.string.prompt_customer_success),
									Toast.LENGTH_SHORT);
							finish();
						}
					}
				};

			}
		});

		// An empty column array makes the query select every column; column 0 is taken as the id
		// and column 1 as the label. An empty table gives an empty map, and a repeated id keeps
		// the last row's label.
		Cursor weightCursor = sQLiteDatabase.query("weight", new String[] {}, null, null, null,
				null, null);
		weightUomsMap = new HashMap<String, String>();
		weightCursor.moveToFirst();
		while (!weightCursor.isAfterLast()) {
			weightUomsMap.put(weightCursor.getString(0), weightCursor.getString(1));
			weightCursor.moveToNext();
		}
		// The map has to be filled before this call, since the option list is built from a
		// snapshot of its values.
		setWeightUnitSpinner(weightUomsMap);
		weightCursor.close();

		Cursor volumeCursor = sQLiteDatabase.query("volume", new String[] {}, null, null, null,
				null, null);
		volumeUomsMap = new HashMap<String, String>();
		volumeCursor.moveToFirst();
		while (!volumeCursor.isAfterLast()) {
			volumeUomsMap.put(volumeCursor.getString(0), volumeCursor.getString(1));
			volumeCursor.moveToNext();
		}
		setVolumeUnitSpinner(volumeUomsMap);
		volumeCursor.close();

		Cursor transportModeCursor = sQLiteDatabase.query("transportMode", new String[] {}, null, null, null,
				null, null);
		transportModesMap = new HashMap<String, String>();
		transportModeCursor.moveToFirst();
		while (!transportModeCursor.isAfterLast()) {
			transportModesMap.put(transportModeCursor.getString(0), transportModeCursor.getString(1));
			transportModeCursor.moveToNext();
		}
		setTransPortUnitSpinner(transportModesMap);
		transportModeCursor.close();

		// One currency map serves all three amount units; each spinner gets its own popup and
		// handler.
		Cursor currencyUomsCursor = sQLiteDatabase.query("currencyUoms", new String[] {}, null, null, null,
				null, null);
		Map<String, String> currencyUomsMap = new HashMap<String, String>();
		currencyUomsCursor.moveToFirst();
		while (!currencyUomsCursor.isAfterLast()) {
			currencyUomsMap.put(currencyUomsCursor.getString(0), currencyUomsCursor.getString(1));
			currencyUomsCursor.moveToNext();
		}
		currencyUomsCursor.close();

		// MySetterCall lets one handler shape write to a different order field: the line-haul,
		// insurance or COD unit id.
		setLinehaulUnitSpinner(linehaulAmtUnit, currencyUomsMap, new LinehaulUnitHandler(currencyUomsMap, linehaulAmtUnit, new MySetterCall() {


			@Override
			public void setUomId(String key) {
				scanInfo.getBolExtDataInfo().setLinehaulUomId(key);
			}
		}));

		setInsuranceUnitSpinner(insuranceAmtUnit, currencyUomsMap, new InsuranceUnitHandler(insuranceAmtUnitWindow, currencyUomsMap, insuranceAmtUnit, new MySetterCall() {
			@Override
			public void setUomId(String key) {
				scanInfo.getBolExtDataInfo().setInsuranceUomId(key);
			}
		}));

		setCodUnitSpinner(codAmtUnit, currencyUomsMap, new CodUnitHandler(codAmtUnitWindow, currencyUomsMap, codAmtUnit, new MySetterCall() {
			@Override
			public void setUomId(String key) {
				scanInfo.getBolExtDataInfo().setCodUomId(key);
			}
		}));

		// This overrides the text the three unit spinners above set. All three amount units start on
		// the map's first entry in hash order, not table order, and it is only shown, not written
		// to the order.
		String value = getFirstValue(currencyUomsMap);
		linehaulAmtUnit.setText(value);
		insuranceAmtUnit.setText(value);
		codAmtUnit.setText(value);


	}

	@Override
	protected void onDestroy() {
		// Closes the lookup database opened in initView; the maps were already filled in onCreate,
		// so nothing reads it after this.
		sQLiteDatabase.close();
		super.onDestroy();
	}

	/**
	 * Shows the label of the order's current transport mode, or empty if that id is not in the
	 * table. Then it prepares the option list, whose rows carry the map's values in iteration
	 * order.
	 */
	@SuppressWarnings("static-access")
	private void setTransPortUnitSpinner(Map<String, String> map) {
		transportModeUnit.setText(map.get(scanInfo.getMovementParamInfo().getTransportModeId()) != null ? map.get(scanInfo.getMovementParamInfo().getTransportModeId()).toString() : "");
		transportModeWindow = getLayoutInflater().inflate(R.layout.common_options, null);
		ListView listView = (ListView) transportModeWindow.findViewById(R.id.lv_common_list);
		// With no input type and no focus, the field never takes typed text and a single tap
		// reaches the click listener.
		transportModeUnit.setInputType(InputType.TYPE_NULL);
		OptionsAdapter optionsAdapter = new OptionsAdapter(this, transPortUnitHandler, new ArrayList<String>(map
				.values()));
		listView.setAdapter(optionsAdapter);
		transportModeUnit.setFocusable(false);

		transportModeUnit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A focusable popup as wide as the field is made on every tap. The empty
				// background drawable lets outside touches dismiss it, which resets the field
				// background through the dismiss listener.
				transportModePopupWindow = new PopupWindow(transportModeWindow, transportModeUnit
						.getWidth(), LayoutParams.WRAP_CONTENT, true);

				transportModePopupWindow.setOutsideTouchable(true);
				transportModePopupWindow.setBackgroundDrawable(new BitmapDrawable());
				transportModePopupWindow.showAsDropDown(transportModeUnit, 0, 0);

				transportModePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						transportModeUnit.setBackgroundResource(R.drawable.textfield_default);
					}
				});
				transportModeUnit.setBackgroundResource(R.drawable.textfield_selected);

			}
		});

		// Returning false lets the tap continue to the click listener, so the keyboard is hidden
		// first and then the popup opens.
		transportModeUnit.setOnTouchListener(new View.OnTouchListener() {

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
	 * Built when the field is initialized, so it exists before onCreate passes it to
	 * OptionsAdapter, and it runs on the main thread's looper. keySet() and values() of one
	 * unchanged HashMap iterate in the same order, so msg.what, read as a row position, picks the
	 * key behind that row's label.
	 */
	private Handler transPortUnitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ArrayList<String> array = new ArrayList<String>(transportModesMap.keySet());

			// For example, if keys iterate as [a, b] and labels as [A, B], what = 1 gives key b,
			// shows B and stores b as the transport mode id.
			String key = array.get(msg.what);
			transportModeUnit.setText(transportModesMap.get(key));
			scanInfo.getMovementParamInfo().setTransportModeId(key);
			transportModePopupWindow.dismiss();
		}
	};

	/**
	 * Same scheme as the transport spinner, but for weight units, with a popup sized to its
	 * content. If the order's weight unit id is not in the table, map.get returns null and the
	 * field shows nothing.
	 */
	@SuppressWarnings("static-access")
	private void setWeightUnitSpinner(Map<String, String> map) {
		weightUnit.setFocusable(false);
		weightUnit.setText(map.get(scanInfo.getLadingItemInfo().getWeightUomId()));
		weightWindow = getLayoutInflater().inflate(R.layout.common_options_right, null);
		ListView listView = (ListView) weightWindow.findViewById(R.id.lv_common_list);
		weightUnit.setInputType(InputType.TYPE_NULL);
		OptionsAdapter optionsAdapter = new OptionsAdapter(this, weightUnitHandler, new ArrayList<String>(map
				.values()));
		listView.setAdapter(optionsAdapter);
		weightUnit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				weightSelectPopupWindow = new PopupWindow(weightWindow, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);

				weightSelectPopupWindow.setOutsideTouchable(true);
				weightSelectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
				weightSelectPopupWindow.showAsDropDown(weightUnit, 0, 0);

				weightSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						weightUnit.setBackgroundResource(R.drawable.textfield_default);
					}
				});

				weightUnit.setBackgroundResource(R.drawable.textfield_selected);
			}
		});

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
	 * Turns the picked row position into a weight unit id through the shared key order, updates
	 * the field and the order, and closes the popup opened by the latest tap.
	 */
	private Handler weightUnitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ArrayList<String> array = new ArrayList<String>(weightUomsMap.keySet());

			String key = array.get(msg.what);
			weightUnit.setText(weightUomsMap.get(key));
			scanInfo.getLadingItemInfo().setWeightUomId((key).toString());
			weightSelectPopupWindow.dismiss();
		}
	};

	/**
	 * Same scheme as setWeightUnitSpinner, applied to the volume unit field and its map.
	 */
	@SuppressWarnings("static-access")
	private void setVolumeUnitSpinner(Map<String, String> map) {
		volumeUnit.setFocusable(false);
		volumeUnit.setText(map.get(scanInfo.getLadingItemInfo().getVolumeUomId()));
		volumeWindow = getLayoutInflater().inflate(R.layout.common_options_right, null);
		ListView listView = (ListView) volumeWindow.findViewById(R.id.lv_common_list);
		volumeUnit.setInputType(InputType.TYPE_NULL);
		OptionsAdapter optionsAdapter = new OptionsAdapter(this, volumeUnitHandler, new ArrayList<String>(map
				.values()));
		listView.setAdapter(optionsAdapter);
		volumeUnit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				volumeSelectPopupWindow = new PopupWindow(volumeWindow, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);

				volumeSelectPopupWindow.setOutsideTouchable(true);
				volumeSelectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
				volumeSelectPopupWindow.showAsDropDown(volumeUnit, 0, 0);

				volumeSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						volumeUnit.setBackgroundResource(R.drawable.textfield_default);
					}
				});
				volumeUnit.setBackgroundResource(R.drawable.textfield_selected);
			}
		});

		volumeUnit.setOnTouchListener(new View.OnTouchListener() {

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
	 * Works like weightUnitHandler for volume units; it depends on volumeUomsMap not changing
	 * after the option list was built.
	 */
	private Handler volumeUnitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ArrayList<String> array = new ArrayList<String>(volumeUomsMap.keySet());
			String key = array.get(msg.what);
			volumeUnit.setText(volumeUomsMap.get(key));
			scanInfo.getLadingItemInfo().setVolumeUomId((key).toString());
			volumeSelectPopupWindow.dismiss();
		}
	};


	/**
	 * Shared shape of the three currency handlers: a row position becomes a currency key, the
	 * key's label goes into the unit field, and MySetterCall stores the key on the matching order
	 * field.
	 */
	private class LinehaulUnitHandler extends Handler {
		private PopupWindow popupWindow;
		private Map<String, String> currencyUomsMap;
		private TextView unitText;
		private MySetterCall mySetterCall;

		public LinehaulUnitHandler(Map<String, String> currencyUomsMap, TextView unitText, MySetterCall mySetterCall) {
			// The constructor takes no popup parameter, so this assigns the field to itself.
			// Dismissal goes through the field linehaulAmtUnitWindow instead.
			this.popupWindow = popupWindow;
			this.currencyUomsMap = currencyUomsMap;
			this.unitText = unitText;
			this.mySetterCall = mySetterCall;
		}

		@Override
		public void handleMessage(Message msg) {
			// A list is rebuilt from the key set on every pick so that positions line up with the
			// value order the option list was built from.
			ArrayList<String> array = new ArrayList<String>(currencyUomsMap.keySet());
			String key = array.get(msg.what);
			unitText.setText(currencyUomsMap.get(key));
			mySetterCall.setUomId(key);
			// The window is assigned in setLinehaulUnitSpinner before any option can be picked, so
			// it is set by the time a selection arrives.
			linehaulAmtUnitWindow.dismiss();
		}
	}


	/**
	 * Same as LinehaulUnitHandler, for the insurance currency unit. The popup is dismissed through the
	 * activity's field, not the one passed in.
	 */
	private class InsuranceUnitHandler extends Handler {
		private PopupWindow popupWindow;
		private Map<String, String> currencyUomsMap;
		private TextView unitText;
		private MySetterCall mySetterCall;

		public InsuranceUnitHandler(PopupWindow popupWindow, Map<String, String> currencyUomsMap, TextView unitText, MySetterCall mySetterCall) {
			this.popupWindow = popupWindow;
			this.currencyUomsMap = currencyUomsMap;
			this.unitText = unitText;
			this.mySetterCall = mySetterCall;
		}

		@Override
		public void handleMessage(Message msg) {
			ArrayList<String> array = new ArrayList<String>(currencyUomsMap.keySet());
			String key = array.get(msg.what);
			unitText.setText(currencyUomsMap.get(key));
			mySetterCall.setUomId(key);
			insuranceAmtUnitWindow.dismiss();
		}
	}

	/**
	 * Same as LinehaulUnitHandler, for the COD currency unit. The popup is dismissed through the
	 * activity's field, not the one passed in.
	 */
	private class CodUnitHandler extends Handler {
		private PopupWindow popupWindow;
		private Map<String, String> currencyUomsMap;
		private TextView unitText;
		private MySetterCall mySetterCall;

		public CodUnitHandler(PopupWindow popupWindow, Map<String, String> currencyUomsMap, TextView unitText, MySetterCall mySetterCall) {
			this.popupWindow = popupWindow;
			this.currencyUomsMap = currencyUomsMap;
			this.unitText = unitText;
			this.mySetterCall = mySetterCall;
		}

		@Override
		public void handleMessage(Message msg) {
			ArrayList<String> array = new ArrayList<String>(currencyUomsMap.keySet());
			String key = array.get(msg.what);
			unitText.setText(currencyUomsMap.get(key));
			mySetterCall.setUomId(key);
			codAmtUnitWindow.dismiss();
		}
	}

	/**
	 * resultCode is not checked; any return that carries an Intent is handled. The order is read
	 * again from AppContext rather than through the field.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			PhoneOrderInfo scanInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
			switch (requestCode) {
				case REQUEST_CODE_OF_SEND_SITE:
					// The site selector returns its choice as the "orgName" and "orgId" extras.
					// The shown name always changes, but the lane's destination id and name are
					// written only when the id differs from the current one.
					String orgName = data.getStringExtra("orgName");
					String orgId = data.getStringExtra("orgId");
					sendSiteText.setText(orgName);
					if (!orgId.equals(scanInfo.getUltraLaneInfo().getDestAreaId())) {
						scanInfo.getUltraLaneInfo().setDestAreaId(orgId);
						scanInfo.getUltraLaneInfo().setDestAreaName(orgName);
					}
					break;
				case REQUEST_CODE_OF_RECEIVED_CUSTOMER:
					// The customer screens return no data that is read here; the receiver name,
					// phone and address are refreshed from the shared order object.
					CustomerInfo destinCustomerInfo = scanInfo.getDestCustomerInfo();
					receiveCustomerText
							.setText(destinCustomerInfo.getCustomerName() != null ? destinCustomerInfo
									.getCustomerName() : "");
					receivePhone.setText(destinCustomerInfo.getMobilePhone() != null ? destinCustomerInfo
							.getMobilePhone() : "");

					AddressInfo dAddress = scanInfo.getDestAddressInfo();
					if (dAddress != null) {
						receiveAddressText.setText((dAddress.getRegionName() != null ? dAddress
								.getRegionName() : "")
								+ (dAddress.getCityName() != null ? dAddress.getCityName() : "")
								+ (dAddress.getTownName() != null ? dAddress.getTownName() : ""));
					}
					break;
				case REQUEST_CODE_OF_SENT_CUSTOMER:
					CustomerInfo orginCustomerInfo = scanInfo.getOriginCustomerInfo();
					sendCustomerText
							.setText(orginCustomerInfo.getCustomerName() != null ? orginCustomerInfo
									.getCustomerName() : "");
					sendPhone.setText(orginCustomerInfo.getMobilePhone() != null ? orginCustomerInfo
							.getMobilePhone() : "");

					// The address text is built as region + city + town with missing parts
					// skipped; for example a null city gives region + town.
					AddressInfo oAddress = scanInfo.getOriginAddressInfo();
					if (oAddress != null) {
						sendAddressText.setText((oAddress.getRegionName() != null ? oAddress
								.getRegionName() : "")
								+ (oAddress.getCityName() != null ? oAddress.getCityName() : "")
								+ (oAddress.getTownName() != null ? oAddress.getTownName() : ""));
					}

					break;
				default:
					break;
			}

		}
	}

	/**
	 * Binds every view this screen uses, attaches press feedback and picker launches, and sets up
	 * the singletons, lookup database and network error handler that onCreate and the save flow
	 * rely on.
	 */
	private void initView() {
		ImageView back = (ImageView) findViewById(R.id.backImageButton);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ReceivedConfirmActivity.this.finish();
			}
		});

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("收件确认");

		expressNumberText = (TextView) findViewById(R.id.tv_received_receivedConfirm_expressNumber);
		sendSiteText = (EditText) findViewById(R.id.et_received_receivedConfirm_sendSite);
		sendSiteText.setInputType(InputType.TYPE_NULL);
		// The site field opens LocationSelectorActivity when it is pressed down. Returning true
		// consumes the gesture, so no keyboard or text cursor appears.
		sendSiteText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						Intent in=new Intent(ReceivedConfirmActivity.this,LocationSelectorActivity.class);
						startActivityForResult(in, REQUEST_CODE_OF_SEND_SITE);
						break;
				}

				return true;
			}
		});
		transportModeUnit=(EditText) findViewById(R.id.et_received_receivedConfirm_transportModeUnit);
		weightText = (EditText) findViewById(R.id.et_received_receivedConfirm_weight);
		weightUnit = (EditText) findViewById(R.id.et_received_receivedConfirm_weightUnit);
		volumeText = (EditText) findViewById(R.id.et_received_receivedConfirm_volume);
		volumeUnit = (EditText) findViewById(R.id.et_received_receivedConfirm_volumeUnit);
		receiveSiteText = (TextView) findViewById(R.id.et_received_receivedConfirm_receiveSite);
		receiveCustomerText = (TextView) findViewById(R.id.tv_received_receivedConfirm_receiveCustomer);
		receiveAddressText = (TextView) findViewById(R.id.tv_received_receivedConfirm_receiveAddress);
		receivePhone = (TextView) findViewById(R.id.tv_received_receivedConfirm_receivePhone);
		sendPhone = (TextView) findViewById(R.id.tv_received_receivedConfirm_sendPhone);
		receivedLayout = (RelativeLayout) findViewById(R.id.received_customer);
		// ViewTouchListener handles the touch while the click listener starts the customer picker;
		// the result comes back under REQUEST_CODE_OF_RECEIVED_CUSTOMER.
		receivedLayout.setOnTouchListener(new ViewTouchListener(getApplicationContext(), receivedLayout));
		receivedLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReceivedConfirmActivity.this, ReceivedCustomerActivity.class);
				startActivityForResult(intent, REQUEST_CODE_OF_RECEIVED_CUSTOMER);
			}
		});
		sentLayout = (RelativeLayout) findViewById(R.id.sent_customer);
		sentLayout.setOnTouchListener(new ViewTouchListener(getApplicationContext(), sentLayout));
		sentLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ReceivedConfirmActivity.this, SentCustomerActivity.class);
				startActivityForResult(intent, REQUEST_CODE_OF_SENT_CUSTOMER);
			}
		});
		sendCustomerText = (TextView) findViewById(R.id.tv_received_receivedConfirm_sendCustomer);
		sendAddressText = (TextView) findViewById(R.id.tv_received_receivedConfirm_sendAddress);

		saveButton = (Button) findViewById(R.id.b_received_receivedConfirm_save);
		saveButton.setOnTouchListener(new ViewTouchListener(getApplicationContext(), saveButton));

		cancelButton = (Button) findViewById(R.id.b_received_receivedConfirm_cancel);
		cancelButton.setOnTouchListener(new ViewTouchListener(getApplicationContext(), cancelButton));

		linehaulAmt = (EditText) findViewById(R.id.et_received_receivedConfirm_linehaulAmt); // 运输费
		linehaulAmtUnit = (EditText) findViewById(R.id.et_received_receivedConfirm_linehaulAmtUnit); // 运输费单位
		insuranceAmtUnit = (EditText) findViewById(R.id.et_received_receivedConfirm_insuranceAmtUnit); // 保价费单位
		insuranceAmt = (EditText) findViewById(R.id.et_received_receivedConfirm_insuranceAmt); // 保价费
		codAmtUnit = (EditText) findViewById(R.id.et_received_receivedConfirm_codAmtUnit); // 代签费单位
		codAmt = (EditText) findViewById(R.id.et_received_receivedConfirm_codAmt); // 代签费

		appContext = AppContext.getInstance();
		appController = AppController.getInstance();
		sQLiteDatabase = this.openOrCreateDatabase("", MODE_PRIVATE, null);
		networkErrorHandler = new NetworkErrorHandler(getApplicationContext());
	}

	/**
	 * Hides the soft keyboard from the window of the view that currently has focus; the unit
	 * fields call it on ACTION_DOWN before their popup opens.
	 */
	public void closeBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Unlike the weight and volume spinners, this popup is made once here and reused on every tap
	 * through UnitOnClickListener.
	 */
	private void setLinehaulUnitSpinner(EditText unit, Map<String, String> map, Handler unitHandler) {
		View unitWindow;
		unit.setFocusable(false);
		unit.setText(map.get(scanInfo.getLadingItemInfo().getVolumeUomId()));
		unitWindow = getLayoutInflater().inflate(R.layout.common_options_right, null);
		ListView listView = (ListView) unitWindow.findViewById(R.id.lv_common_list);
		unit.setInputType(InputType.TYPE_NULL);
		OptionsAdapter optionsAdapter = new OptionsAdapter(this, unitHandler, new ArrayList<String>(map.values()));
		// Stored in a field so LinehaulUnitHandler can dismiss it.
		linehaulAmtUnitWindow = new PopupWindow(unitWindow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		listView.setAdapter(optionsAdapter);
		unit.setOnClickListener(new UnitOnClickListener(linehaulAmtUnitWindow, unit, unitWindow));
		// Returns false after hiding the keyboard so the tap still reaches UnitOnClickListener and
		// opens the popup.
		unit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

						break;
				}
				return false;
			}
		});

	}

	/**
	 * Same scheme as setLinehaulUnitSpinner, but the popup is stored in insuranceAmtUnitWindow,
	 * the field InsuranceUnitHandler dismisses.
	 */
	private void setInsuranceUnitSpinner(EditText unit, Map<String, String> map, Handler unitHandler) {
		View unitWindow;
		unit.setFocusable(false);
		unit.setText(map.get(scanInfo.getLadingItemInfo().getVolumeUomId()));
		unitWindow = getLayoutInflater().inflate(R.layout.common_options_right, null);
		ListView listView = (ListView) unitWindow.findViewById(R.id.lv_common_list);
		unit.setInputType(InputType.TYPE_NULL);
		OptionsAdapter optionsAdapter = new OptionsAdapter(this, unitHandler, new ArrayList<String>(map.values()));
		// The popup has to be created before the handler can receive a pick, because the handler
		// dismisses it through this field.
		insuranceAmtUnitWindow = new PopupWindow(unitWindow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		listView.setAdapter(optionsAdapter);
		unit.setOnClickListener(new UnitOnClickListener(insuranceAmtUnitWindow, unit, unitWindow));
		unit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

						break;
				}
				return false;
			}
		});
	}

	/**
	 * Same scheme as setLinehaulUnitSpinner for the COD unit; the popup goes into
	 * codAmtUnitWindow, which CodUnitHandler dismisses.
	 */
	private void setCodUnitSpinner(EditText unit, Map<String, String> map, Handler unitHandler) {
		View unitWindow;
		unit.setFocusable(false);
		unit.setText(map.get(scanInfo.getLadingItemInfo().getVolumeUomId()));
		unitWindow = getLayoutInflater().inflate(R.layout.common_options_right, null);
		ListView listView = (ListView) unitWindow.findViewById(R.id.lv_common_list);
		unit.setInputType(InputType.TYPE_NULL);
		OptionsAdapter optionsAdapter = new OptionsAdapter(this, unitHandler, new ArrayList<String>(map.values()));
		codAmtUnitWindow = new PopupWindow(unitWindow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		listView.setAdapter(optionsAdapter);
		unit.setOnClickListener(new UnitOnClickListener(codAmtUnitWindow, unit, unitWindow));
		unit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

						break;
				}
				return false;
			}
		});
	}

	/**
	 * Callback that stores a picked currency key on one specific order field, so the handler
	 * classes stay independent of which amount they serve.
	 */
	private interface MySetterCall {
		void setUomId(String key);
	}


	/**
	 * Shows a prebuilt popup under its unit field and marks the field selected; the popup's
	 * dismiss listener resets the field background.
	 */
	private class UnitOnClickListener implements View.OnClickListener {
		private TextView unit;
		private PopupWindow unitSelectPopupWindow;
		private View unitWindow;

		public UnitOnClickListener(PopupWindow unitSelectPopupWindow, TextView unit, View unitWindow) {
			this.unit = unit;
			this.unitSelectPopupWindow = unitSelectPopupWindow;
			this.unitWindow = unitWindow;
		}

		@Override
		public void onClick(View v) {
			// These settings are applied again on each show; they repeat the same values, so
			// reusing one popup is harmless.
			unitSelectPopupWindow.setOutsideTouchable(true);
			unitSelectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			unitSelectPopupWindow.showAsDropDown(unit, 0, 0);

			unitSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					unit.setBackgroundResource(R.drawable.textfield_default);
				}
			});
			unit.setBackgroundResource(R.drawable.textfield_selected);
		}
	}


	/**
	 * Returns the label of the key that comes first in the map's iteration order. On an empty map
	 * ite.next() throws NoSuchElementException, so onCreate needs at least one currency row.
	 */
	public String getFirstValue(Map<String, String> map) {

		Set<String> set = map.keySet();

		Iterator<String> ite = set.iterator();

		return map.get(ite.next());

	}

}
