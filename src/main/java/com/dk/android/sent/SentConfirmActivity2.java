/*
 * Shows a read-only summary of the "order" PhoneOrderInfo from AppContext: the express number, the
 * two sites, the transport mode, weight and volume with units, and the sending and receiving
 * customers and addresses. Unit and transport-mode names come from looking up ids in the weight,
 * volume and transportMode tables of a local SQLite database opened in initView. Saving calls
 * AppController.saveSentScanInfo inside a progress dialog. On a true result it deletes the local
 * express record by sid through MultiDataUtils, then finishes. Unlike SentConfirmActivity, nothing
 * here rebuilds the order from the screen, so whatever "order" AppContext already holds is what
 * gets saved.
 */
package com.dk.android.sent;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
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
import com.dk.tools.Constant;
import com.dk.tools.MyToast;

public class SentConfirmActivity2 extends DataBaseActivity {
	
	private AppContext appContext;
	private AppController appController;
	private NetworkErrorHandler networkErrorHandler;
	private Handler handler;
	/**
	 * Opened in initView and read only by the three table lookups in onCreate.
	 */
	private SQLiteDatabase sQLiteDatabase;
	private TextView expressNumberText;
	private TextView sendSiteText;
	private TextView receiveSiteText;
	private TextView transportModeUnit;
	private TextView weightText;
	private TextView volumeText;
	private TextView receiveCustomerText;
	private TextView receiveAddressText;
	private TextView sendCustomerText;
	private TextView sendAddressText;
	private Button btn_send_cancel;
	private Button btn_send_issue;
	private Button btn_send_ok;
	/**
	 * The order's origin customer, shown as the sender. When it is null, its text view keeps its
	 * layout contents.
	 */
	private CustomerInfo orginCustomerInfo;
	/**
	 * The order's destination customer, shown as the receiver. The same null rule applies.
	 */
	private CustomerInfo destinCustomerInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sent_sent_confirm2);
		// Must come first: it opens sQLiteDatabase and assigns appContext and the views used
		// below.
		initView();

		// A missing "order" falls back to an empty PhoneOrderInfo so the getter calls have an
		// object to run on.
		PhoneOrderInfo phoneOrderInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
		if (phoneOrderInfo == null)
			phoneOrderInfo = new PhoneOrderInfo();
		// The number comes from the "express_number" entry that SentScanActivity stores, not from
		// the order's sid. The entry must exist, since toString() is called on it.
		expressNumberText.setText(appContext.getBusinessData("express_number").toString());
		
		if(phoneOrderInfo.getDestAddressInfo() != null){
			AddressInfo destinAddress = phoneOrderInfo.getDestAddressInfo();
			// Null parts become "" and the parts are joined with no separator. For example, region
			// "A", city null and town "C" give "AC".
			receiveAddressText.setText((destinAddress.getRegionName() == null ? "" : destinAddress.getRegionName())
					+ (destinAddress.getCityName() == null ? "" : destinAddress.getCityName())
					+ (destinAddress.getTownName() == null ? "" : destinAddress.getTownName()));
		}
		//始发地址
		if (phoneOrderInfo.getOriginAddressInfo() != null) {
			AddressInfo originAddress = phoneOrderInfo.getOriginAddressInfo(); 
			sendAddressText.setText((originAddress.getRegionName() == null ? "" : originAddress.getRegionName())
					+ (originAddress.getCityName() == null ? "" : originAddress.getCityName())
					+ (originAddress.getTownName() == null ? "" : originAddress.getTownName()));
		}

		// Unlike the address blocks, getUltraLaneInfo() is used without a null check, so the order
		// must carry one. A null area name shows as empty.
		sendSiteText.setText(phoneOrderInfo.getUltraLaneInfo().getDestAreaName() == null ? "" : phoneOrderInfo.getUltraLaneInfo().getDestAreaName());
		receiveSiteText.setText(phoneOrderInfo.getUltraLaneInfo().getOriginAreaName() == null ? "" : phoneOrderInfo.getUltraLaneInfo().getOriginAreaName());
		//件重量体积
		if(phoneOrderInfo.getLadingItemInfo()!=null){
			// The plain amounts set here are what stays on screen when no unit row matches in the
			// lookups below.
			weightText.setText(""+phoneOrderInfo.getLadingItemInfo().getWeightAmount());
			volumeText.setText(""+phoneOrderInfo.getLadingItemInfo().getVolumeAmount());
		}
		//收件人
		orginCustomerInfo = phoneOrderInfo.getOriginCustomerInfo();
		destinCustomerInfo = phoneOrderInfo.getDestCustomerInfo();
		if (destinCustomerInfo != null) {
			// The mobile number is null-guarded but the name is not. With name "X" and no phone,
			// the text is "X " with a trailing space.
			receiveCustomerText.setText(destinCustomerInfo.getCustomerName() + " "
					+ (destinCustomerInfo.getMobilePhone() == null ? "" : destinCustomerInfo.getMobilePhone()));
		}

			// 取件人
		if (orginCustomerInfo != null) {
			sendCustomerText.setText(orginCustomerInfo.getCustomerName() + " "
					+ (orginCustomerInfo.getMobilePhone() == null ? "" : orginCustomerInfo.getMobilePhone()));
		}

		//显示重量单位
		Cursor cursorW = sQLiteDatabase.query("weight", new String[] {}, null,
				null, null, null, null);
		// An empty column array selects all columns. Each row's column 0 is compared with the
		// item's weight unit id, and the first match appends column 1 to the amount. For example,
		// amount 2.5 and a matching row whose column 1 is "kg" give "2.5kg".
		for (cursorW.moveToFirst();!cursorW.isAfterLast();cursorW.moveToNext()) {

			// An order without a lading item, which the block above allows, matches no row. Column 0
			// must not be null for equals().
			if(phoneOrderInfo.getLadingItemInfo()!=null && cursorW.getString(0).equals(phoneOrderInfo.getLadingItemInfo().getWeightUomId())){
				weightText.setText(""+phoneOrderInfo.getLadingItemInfo().getWeightAmount()+cursorW.getString(1));
				break;
			}
		}
		// Closed once the loop ends or breaks; no further reads use it.
		cursorW.close();
		
		//显示体积单位
		Cursor cursorV = sQLiteDatabase.query("volume", new String[] {}, null,
				null, null, null, null);
		// The same lookup for volume, matched against getVolumeUomId(). With no match, the plain
		// amount set earlier stays.
		for (cursorV.moveToFirst();!cursorV.isAfterLast();cursorV.moveToNext()) {

			if(phoneOrderInfo.getLadingItemInfo()!=null && cursorV.getString(0).equals(phoneOrderInfo.getLadingItemInfo().getVolumeUomId())){
				volumeText.setText(""+phoneOrderInfo.getLadingItemInfo().getVolumeAmount()+cursorV.getString(1));
				break;
			}
		}
		cursorV.close();
		
		//显示运输方式
		Cursor cursor = sQLiteDatabase.query("transportMode", new String[] {},
				null, null, null, null, null);
		// Requires getMovementParamInfo() to be non-null; there is no guard like the lading-item
		// check. Column 1 of the first row whose column 0 equals the transport mode id becomes the
		// text, and with no match the view keeps its layout contents.
		for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {

			if(cursor.getString(0).equals(phoneOrderInfo.getMovementParamInfo().getTransportModeId())){
				transportModeUnit.setText(cursor.getString(1));
				break;
			}
		}
		cursor.close();

		// This class does not override finish(), so cancelling only closes the screen.
		btn_send_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SentConfirmActivity2.this.finish();
			}
		});
		
		// No flag is set before starting the issue screen, unlike SentConfirmActivity.
		btn_send_issue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String expressNumber = expressNumberText.getText().toString().trim();
				if (StringUtil.isEmpty(expressNumber))
					MyToast.makeText(
							SentConfirmActivity2.this,
							getResources().getString(
									R.string.validate_express_number),
							Toast.LENGTH_SHORT);
				else {
					Intent intent = new Intent(SentConfirmActivity2.this,
							IssueCommitActivity.class);
					intent.putExtra("expressNumber", expressNumber);
					startActivity(intent);
				}
			}
		});

		btn_send_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saves the order exactly as stored in AppContext; nothing shown here is edited or
				// copied back first.
				new ProgressDialogHelper(SentConfirmActivity2.this).showProgressDialog(null, "保存中...",
						new ProgressDialogHelper.ProgressCallBack() {

							@Override
							public void action() {
								Message msg = Message.obtain();
								try {
									boolean result = appController
											.saveSentScanInfo(getApplicationContext());
									if (result) {
										// Runs only after a true result, and is keyed on the
										// displayed express number. A false result or an exception
										// leaves the local record in place and the screen open.
										MultiDataUtils.deleteExpressInfoBySid(getApplicationContext(), UriProvider.SendingColumns.CONTENT_URI, expressNumberText.getText().toString());
										SentConfirmActivity2.this.finish();
									}
								} catch (Exception e) {
									// Reports through networkErrorHandler. The FAILURE message
									// then goes to the Handler assigned by the most recent tap.
									ErrorOperator.deal(e, networkErrorHandler,
											"24");
									msg.what = Constant.FAILURE;
									handler.sendMessage(msg);
								}
							}
						});
				// Replaced on every tap; only what == SECCESS shows a toast, and nothing here sends
				// SECCESS.
				handler = new Handler() {
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						if (msg.what == Constant.SECCESS) {
							MyToast.makeText(
									SentConfirmActivity2.this,
									SentConfirmActivity2.this.getResources()
									.getString(
											R.string.prompt_customer_success),
									Toast.LENGTH_SHORT);
						}
						switch (msg.what) {
						case Constant.FAILURE:

							break;
						case Constant.SECCESS:

							break;
						default:
							break;
						}
					};
				};
			}
		});
	}
	
	/**
	 * Binds the views with press feedback, opens the local database, and fetches the singletons.
	 * onCreate's lookups and listeners all depend on these.
	 */
	private void initView() {
		((ImageView) this.findViewById(R.id.backImageButton))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SentConfirmActivity2.this.finish();
					}
				});
		((TextView) this.findViewById(R.id.title)).setText("派件确认");

		btn_send_cancel = (Button) findViewById(R.id.b_sent_sentConfirm_cancel);
		btn_send_cancel.setOnTouchListener(new ViewTouchListener(getApplicationContext(), btn_send_cancel));
		btn_send_issue = (Button) findViewById(R.id.b_sent_sentConfirm_issue);
		btn_send_issue.setOnTouchListener(new ViewTouchListener(getApplicationContext(), btn_send_issue));
		btn_send_ok = (Button) findViewById(R.id.b_sent_sentConfirm_save);
		btn_send_ok.setOnTouchListener(new ViewTouchListener(getApplicationContext(), btn_send_ok));
		expressNumberText = (TextView) findViewById(R.id.tv_sent_sentConfirm_expressNumber);
		sendSiteText = (TextView) findViewById(R.id.et_sent_sentConfirm_sendSite);
		transportModeUnit = (TextView) findViewById(R.id.et_sent_sentConfirm_transportModeUnit);
		weightText = (TextView) findViewById(R.id.et_sent_sentConfirm_weight);
		volumeText = (TextView) findViewById(R.id.et_sent_sentConfirm_volume);
		receiveSiteText = (TextView) findViewById(R.id.et_sent_sentConfirm_receiveSite);
		receiveCustomerText = (TextView) findViewById(R.id.tv_sent_sentConfirm_receiveCustomer);
		receiveAddressText = (TextView) findViewById(R.id.tv_sent_sentConfirm_receiveAddress);
		sendCustomerText = (TextView) findViewById(R.id.tv_sent_sentConfirm_sendCustomer);
		sendAddressText = (TextView) findViewById(R.id.tv_sent_sentConfirm_sendAddress);
		
		
		// Opened with an empty name and MODE_PRIVATE; the weight, volume and transportMode tables are
		// queried from this database.
		sQLiteDatabase = this.openOrCreateDatabase("", MODE_PRIVATE, null);
		appContext = AppContext.getInstance();
		appController = AppController.getInstance();
		networkErrorHandler = new NetworkErrorHandler(this);
	}
	
}
