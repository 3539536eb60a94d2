/*
 * Shows the recipient of the current order read-only. onCreate fetches the PhoneOrderInfo stored
 * under "order" in AppContext. When the order lacks a destination customer or address, it attaches
 * a blank CustomerInfo or AddressInfo. It then copies the name, phone and address parts into text
 * views, using an empty string for each null value. initView must run first so the views exist.
 * The cancel, back and save buttons each just finish the activity, so nothing the screen shows is
 * written back.
 */
package com.dk.android.sign;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.android.R;
import com.dk.android.service.AppContext;
import com.dk.ce.business.object.address.AddressInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;
import com.dk.ce.business.object.bol.customer.CustomerInfo;

/**
 * 类描述：收件客户信息页面
 */

public class ReceivedCustomerActivity extends Activity {
	
	private TextView express_number;
	private TextView et_receive_name;
	private TextView et_customer_mobile;
	private TextView et_customer_province;
	private TextView et_customer_city;
	private TextView et_customer_town;
	private TextView et_customer_street;
	private TextView et_customer_postcode;
	private Button btn_customer_cancel;
	private Button btn_customer_save;
	private ImageView backImageButton;
	private TextView titleView;
	/**
	 * The order held in AppContext; blank customer and address objects created in onCreate are set
	 * on it through its setters.
	 */
	private PhoneOrderInfo scanInfo;
	private CustomerInfo destinCustomerInfo;
	private AddressInfo destinAddressInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_customer_info_read_only);
		initView();
		// If this returns null, the getSid call on the next line throws NullPointerException. An
		// order must therefore be stored under "order" before this screen starts.
		scanInfo = (PhoneOrderInfo) AppContext.getInstance().getBusinessData("order");
		express_number.setText(scanInfo.getSid());
		destinCustomerInfo = scanInfo.getDestCustomerInfo();
		// Replacing a missing customer with an empty one, and setting it on the order, keeps the
		// getter calls below from dereferencing null.
		if (destinCustomerInfo == null) {
			destinCustomerInfo = new CustomerInfo();
			scanInfo.setDestCustomerInfo(destinCustomerInfo);
		}
		destinAddressInfo = scanInfo.getDestAddressInfo();
		if (destinAddressInfo == null) {
			destinAddressInfo = new AddressInfo();
			scanInfo.setDestAddressInfo(destinAddressInfo);
		}
		// Each field falls back to an empty string when the stored value is null. A freshly
		// created blank object therefore shows all empty boxes.
		et_receive_name.setText(destinCustomerInfo.getCustomerName() != null ? destinCustomerInfo.getCustomerName() : "");
		et_customer_mobile.setText(destinCustomerInfo.getMobilePhone() != null ? destinCustomerInfo.getMobilePhone() : "");
		et_customer_province.setText(destinAddressInfo.getRegionName() != null ? destinAddressInfo.getRegionName() : "");
		et_customer_city.setText(destinAddressInfo.getCityName() != null ? destinAddressInfo.getCityName() : "");
		et_customer_town.setText(destinAddressInfo.getTownName() != null ? destinAddressInfo.getTownName() : "");
		et_customer_street.setText(destinAddressInfo.getStreet1() != null ? destinAddressInfo.getStreet1() : "");
		et_customer_postcode.setText(destinAddressInfo.getPostalCode() != null ? destinAddressInfo.getPostalCode() : "");
		btn_customer_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		backImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Save only closes the screen. The fields are plain TextViews and no value is copied back
		// to the order.
		btn_customer_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Binds views from the common_customer_info_read_only layout and sets the title. onCreate
	 * calls it before touching any field, because all the views are null until it runs.
	 */
	private void initView(){
		backImageButton = (ImageView) findViewById(R.id.backImageButton);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("收件客户信息");
		express_number = (TextView) findViewById(R.id.tv_express_number);
		btn_customer_cancel= (Button) findViewById(R.id.btn_customer_cancel);
		btn_customer_save = (Button) findViewById(R.id.btn_customer_save);
		et_receive_name = (TextView) findViewById(R.id.et_customer_name);
    	et_customer_mobile = (TextView) findViewById(R.id.et_customer_mobile);
    	et_customer_province = (TextView) findViewById(R.id.et_customer_province);
    	et_customer_city = (TextView) findViewById(R.id.et_customer_city);
    	et_customer_town = (TextView) findViewById(R.id.et_customer_town);
    	et_customer_street = (TextView) findViewById(R.id.et_customer_street);
    	et_customer_postcode = (TextView) findViewById(R.id.et_customer_postcode);
	}
	
    @Override  
    public void finish() {  
        super.finish();
    }
}
