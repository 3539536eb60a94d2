/*
 * Confirmation screen for a forward scan that shows the order an earlier step put into AppContext
 * under "order", together with the express number stored under "express_number". onCreate fills
 * the labels from the order's lane, address, customer and lading item data. It then turns the unit
 * and transport-mode ids into display names through the local SQLite tables weight, volume and
 * transportMode before closing the database. Touching the next-site field opens
 * LocationSelectorActivity, and onActivityResult writes the chosen site back into the order's lane
 * info. Save runs appController.saveForwardScanInfo behind a progress dialog and closes the screen
 * when it returns true.
 */
package com.dk.android.forward;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.customized.DataBaseActivity;
import com.dk.android.customized.ErrorOperator;
import com.dk.android.customized.NetworkErrorHandler;
import com.dk.android.customized.ProgressDialogHelper;
import com.dk.android.customized.ViewTouchListener;
import com.dk.android.dialog.LocationSelectorActivity;
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;
import com.dk.android.tools.StringUtil;
import com.dk.ce.business.object.address.AddressInfo;
import com.dk.ce.business.object.bol.LaneInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;
import com.dk.ce.business.object.bol.customer.CustomerInfo;
import com.dk.tools.MyToast;

import java.util.HashMap;
import java.util.Map;

public class ForwardConfirmActivity extends DataBaseActivity
{
	private AppController appController;
	private AppContext appContext;

	private TextView expressNumberText;
	private EditText nextSiteText;
	private TextView sendSiteText;
	private TextView transportModeUnit;
	private TextView weightText;
	private TextView volumeText;
	private TextView receiveSiteText;
	private TextView receiveCustomerText;
	private TextView lastSiteText;
	private TextView receiveAddressText;
	private TextView sendCustomerText;
	private TextView sendAddressText;
	private Button saveButton;
	private Button cancelButton;

	private TextView titleView;

	private NetworkErrorHandler networkErrorHandler;

	private ImageView receiveCustomerArrow;
	private ImageView sendCustomerArrow;

	private CustomerInfo orginCustomerInfo;
	private CustomerInfo destinCustomerInfo;

	/**
	 * Opened in initView and closed at the end of onCreate, so only onCreate reads it.
	 */
	private SQLiteDatabase sQLiteDatabase;
	private Map<String, String> weightUomsMap;
	private Map<String, String> volumeUomsMap;
	private Map<String, String> transportModesMap;

	/**
	 * The order read from AppContext in onCreate; onActivityResult edits the object AppContext
	 * returns rather than this field.
	 */
	private PhoneOrderInfo scanInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forward__confirm);
		// initView must run first because it assigns the view fields, appContext, appController
		// and the database that the rest of onCreate uses.
		initView();
		// The order is cast to PhoneOrderInfo, and toString is called directly on the
		// express_number entry, so both must already be in AppContext.
		scanInfo=(PhoneOrderInfo)appContext.getBusinessData("order");
		expressNumberText.setText(appContext.getBusinessData("express_number").toString());

		// lastSiteText is assigned here, after initView, so nothing before this line can use it.
		lastSiteText=(TextView)findViewById(R.id.et_forward2arrival_forwardConfirm_lastSite);

		// Without lane info, both site labels keep their layout text.
		if(scanInfo.getLaneInfo()!=null){
			lastSiteText.setText((scanInfo.getLaneInfo().getOriginAreaName()!=null?scanInfo.getLaneInfo().getOriginAreaName():""));
			nextSiteText.setText(scanInfo.getLaneInfo().getDestAreaName()!=null?scanInfo.getLaneInfo().getDestAreaName():"");
		}

		AddressInfo dAddress=scanInfo.getDestAddressInfo();
		if(dAddress!=null){
			// Region, city and town are joined with no separator, and a null part adds nothing;
			// for example, a region and a city with a null town show as just those two names run
			// together.
			receiveAddressText.setText
			((dAddress.getRegionName()!=null?dAddress.getRegionName():"")
			+(dAddress.getCityName()!=null?dAddress.getCityName():"")
			+(dAddress.getTownName()!=null?dAddress.getTownName():""));
		}

		AddressInfo oAddress=scanInfo.getOriginAddressInfo();
		if(oAddress!=null){
			sendAddressText.setText
			((oAddress.getRegionName()!=null?oAddress.getRegionName():"")
			+(oAddress.getCityName()!=null?oAddress.getCityName():"")
			+(oAddress.getTownName()!=null?oAddress.getTownName():""));
		}

		// The ultra lane's destination name fills the send-site label and its origin name fills
		// the receive-site label, and a null name is shown as empty.
		sendSiteText.setText(scanInfo.getUltraLaneInfo().getDestAreaName()!=null?scanInfo.getUltraLaneInfo().getDestAreaName():"");
		receiveSiteText.setText(scanInfo.getUltraLaneInfo().getOriginAreaName()!=null?scanInfo.getUltraLaneInfo().getOriginAreaName():"");


		if(scanInfo.getLadingItemInfo()!=null){
			// Plain amounts come first; the unit lookups below replace them with the amount plus
			// the unit name when a matching unit row is found.
			weightText.setText(""+scanInfo.getLadingItemInfo().getWeightAmount());
			volumeText.setText(""+scanInfo.getLadingItemInfo().getVolumeAmount());
		}

		orginCustomerInfo=scanInfo.getOriginCustomerInfo();
		destinCustomerInfo=scanInfo.getDestCustomerInfo();

		// Name and phone are separated by one space, so a null phone leaves the name followed by
		// that trailing space.
		if(destinCustomerInfo!=null){
			receiveCustomerText.setText
			(destinCustomerInfo.getCustomerName()+" "
			+(destinCustomerInfo.getMobilePhone()!=null?destinCustomerInfo.getMobilePhone():""));
		}

		if(orginCustomerInfo!=null){
			sendCustomerText.setText
			(orginCustomerInfo.getCustomerName()+" "
			+(orginCustomerInfo.getMobilePhone()!=null?orginCustomerInfo.getMobilePhone():""));
		}

		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String expressNumber=expressNumberText.getText().toString().trim();
				// The express number label was filled from AppContext in onCreate, so this rejects
				// an empty value, after trimming, before saving.
				if(StringUtil.isEmpty(expressNumber)){
					MyToast.makeText(ForwardConfirmActivity.this, getResources().getString(R.string.validate_express_number), Toast.LENGTH_SHORT);
				}else{
					// The save runs inside the progress dialog's callback. A false result leaves
					// the screen open with no message, and any exception goes to ErrorOperator
					// with the network handler and code "22".
					new ProgressDialogHelper(ForwardConfirmActivity.this).showProgressDialog(null, "保存中...", new ProgressDialogHelper.ProgressCallBack()
					{
						public void action()
						{
							Message.obtain();
							try
							{
								boolean saved=appController.saveForwardScanInfo(getApplicationContext());
								if(saved){
									finish();
								}

							} catch (Exception e)
							{
								ErrorOperator.deal(e, networkErrorHandler, "22");
							}
						}
					});
				}
			}
		});

		//显示重量单位
		Cursor wCursor=sQLiteDatabase.query("weight", new String[]{
		}, null, null, null, null, null);
		// The loop walks the weight rows and stops at the first one whose column 0 equals the
		// order's weight unit id. For example, amount 2.5 with a matching row whose column 1 is kg
		// shows 2.5kg, and with no match the plain amount stays.
		weightUomsMap=new HashMap<String, String>();
		wCursor.moveToFirst();
		while (!wCursor.isAfterLast()){
			// As above, an order without getLadingItemInfo keeps the plain fields.
			if(scanInfo.getLadingItemInfo()!=null&&wCursor.getString(0).equals(scanInfo.getLadingItemInfo().getWeightUomId())){
				weightText.setText(scanInfo.getLadingItemInfo().getWeightAmount()+wCursor.getString(1));
				break;
			}
			wCursor.moveToNext();
		}
		wCursor.close();

		//显示体积单位
		Cursor vCursor=sQLiteDatabase.query("volume", new String[]{
		}, null, null, null, null, null);
		// This is the same first-match lookup, keyed on the volume unit id.
		volumeUomsMap=new HashMap<String, String>();
		vCursor.moveToFirst();
		while (!vCursor.isAfterLast()){
			if(scanInfo.getLadingItemInfo()!=null&&vCursor.getString(0).equals(scanInfo.getLadingItemInfo().getVolumeUomId())){
				volumeText.setText(scanInfo.getLadingItemInfo().getVolumeAmount()+vCursor.getString(1));
				break;
			}
			vCursor.moveToNext();
		}
		vCursor.close();

		//显示运输方式
		Cursor tCursor=sQLiteDatabase.query("transportMode", new String[]{
		}, null, null, null, null, null);
		transportModesMap=new HashMap<String, String>();
		tCursor.moveToFirst();
		while (!tCursor.isAfterLast()){
			// Rows are matched on the movement param info's transport mode id; with no matching
			// row, the label keeps its layout text.
			if(tCursor.getString(0).equals(scanInfo.getMovementParamInfo().getTransportModeId())){
				transportModeUnit.setText(tCursor.getString(1));
				break;
			}
			tCursor.moveToNext();
		}
		tCursor.close();
		sQLiteDatabase.close();
	}

	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		// Only a non-null data intent gates the update; resultCode is not checked, so any returned
		// data for request 100 is applied.
		if(data!=null){
			String orgName="";
			String orgId="";
			PhoneOrderInfo scanInfo=(PhoneOrderInfo)appContext.getBusinessData("order");
			switch (requestCode)
			{
				case 100:
					orgName=data.getStringExtra("orgName");
					orgId=data.getStringExtra("orgId");
					nextSiteText.setText(orgName);
					// orgId is assumed non-null; a result without "orgId" would throw here. An order
					// without lane info gets one.
					if(scanInfo.getLaneInfo()==null){
						scanInfo.setLaneInfo(new LaneInfo());
					}
					// The lane's destination id and name change only when the picked id differs
					// from the current one, so picking the same site again leaves the order as it
					// is.
					if(!orgId.equals(scanInfo.getLaneInfo().getDestAreaId())){
						scanInfo.getLaneInfo().setDestAreaId(orgId);
						scanInfo.getLaneInfo().setDestAreaName(orgName);
					}
					break;
			}
		}
	}


	private void initView()
	{
		((ImageView)findViewById(R.id.backImageButton)).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
		titleView=(TextView)findViewById(R.id.title);
		titleView.setText("发件确认");

		nextSiteText=(EditText)findViewById(R.id.et_forward2arrival_forwardConfirm_nextSite);
		nextSiteText.setInputType(InputType.TYPE_NULL);// 关闭软件盘
		nextSiteText.setOnTouchListener(new View.OnTouchListener()
		{
			// Every touch is consumed by returning true, and only ACTION_DOWN launches the
			// selector with request code 100, which onActivityResult matches.
			public boolean onTouch(View v,MotionEvent event)
			{
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						Intent in=new Intent(ForwardConfirmActivity.this, LocationSelectorActivity.class);
						startActivityForResult(in, 100);
						break;
				}
				return true;
			}
		});

		expressNumberText = (TextView) findViewById(R.id.tv_sign_signConfirm_expressNumber);
		sendSiteText=(TextView)findViewById(R.id.et_sign_signConfirm_sendSite);
		transportModeUnit=(TextView)findViewById(R.id.et_sign_signConfirm_transportModeUnit);
		weightText=(TextView)findViewById(R.id.et_sign_signConfirm_weight);
		volumeText=(TextView)findViewById(R.id.et_sign_signConfirm_volume);
		receiveSiteText=(TextView)findViewById(R.id.et_sign_signConfirm_receiveSite);
		receiveCustomerText=(TextView)findViewById(R.id.tv_sign_signConfirm_receiveCustomer);
		receiveAddressText=(TextView)findViewById(R.id.tv_sign_signConfirm_receiveAddress);
		receiveCustomerArrow=(ImageView)findViewById(R.id.iv_sign_signConfirm_receiveArrow);
		receiveCustomerArrow.setOnTouchListener(new ViewTouchListener(getApplicationContext(), receiveCustomerArrow));
		sendCustomerArrow=(ImageView)findViewById(R.id.iv_sign_signConfirm_sendArrow);
		sendCustomerArrow.setOnTouchListener(new ViewTouchListener(getApplicationContext(), sendCustomerArrow));
		sendCustomerText=(TextView)findViewById(R.id.tv_sign_signConfirm_sendCustomer);
		sendAddressText=(TextView)findViewById(R.id.tv_sign_signConfirm_sendAddress);
		saveButton=(Button)findViewById(R.id.b_sign_signConfirm_save);
		saveButton.setOnTouchListener(new ViewTouchListener(getApplicationContext(), saveButton));
		cancelButton=(Button)findViewById(R.id.b_sign_signConfirm_cancel);
		cancelButton.setOnTouchListener(new ViewTouchListener(getApplicationContext(), cancelButton));
		appContext=AppContext.getInstance();
		appController=AppController.getInstance();
		sQLiteDatabase = openOrCreateDatabase("", Context.MODE_PRIVATE, null);
		networkErrorHandler=new NetworkErrorHandler(getApplicationContext());
	}
}
