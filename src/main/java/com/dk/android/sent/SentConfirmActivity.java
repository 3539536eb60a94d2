/*
 * Shows a delivery confirmation form filled from the "order" PhoneOrderInfo held in the shared
 * AppContext, and lets the user cancel, open an issue for the express number, or save. onCreate
 * calls initView first, then copies the order's sid, origin customer and origin address into the
 * views. Saving builds a new PhoneOrderInfo from the trimmed view text, stores it under "order",
 * and then calls AppController.saveSentScanInfo inside a progress dialog. The controller call
 * takes only a Context, so the order reaches it through AppContext. finish() is overridden so that
 * a screen launched with the "backToMain" extra opens MainActivity on close, unless the issue
 * screen was opened.
 */
package com.dk.android.sent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.core.MainActivity;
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

public class SentConfirmActivity extends Activity {
	
	private AppContext appContext;
	private AppController appController;
	private NetworkErrorHandler networkErrorHandler;
	/**
	 * Null until the first tap on save, which assigns it. The save callback's catch block reads
	 * it.
	 */
	private Handler handler;
	
	private TextView express_number;
	private EditText et_customer_name;
	private EditText et_customer_mobile;
	private TextView et_customer_region;
	private TextView et_customer_city;
	private TextView et_customer_town;
	private TextView et_customer_street;
	private EditText et_customer_postcode;
	private Button btn_send_cancel;
	private Button btn_send_issue;
	private Button btn_send_ok;
	/**
	 * Only the issue button sets this, and nothing resets it. Once an issue has been opened, every
	 * later finish() of this instance skips starting MainActivity.
	 */
	private boolean toSumitIssue = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sent_sent_confirm);
		// Must run before the reads below, because it assigns appContext and every view field they
		// use.
		initView();

		PhoneOrderInfo phoneOrderInfo = (PhoneOrderInfo) appContext
				.getBusinessData("order");
		// A missing "order" is replaced by an empty PhoneOrderInfo, so the getter calls below
		// never run on null.
		if (phoneOrderInfo == null)
			phoneOrderInfo = new PhoneOrderInfo();
		express_number.setText(phoneOrderInfo.getSid());
		CustomerInfo customerInfo = phoneOrderInfo.getOriginCustomerInfo() ;
		if (customerInfo == null)
			customerInfo = new CustomerInfo();
		et_customer_name.setText(customerInfo.getCustomerName());
		et_customer_mobile.setText(customerInfo.getMobilePhone());
		
		// Without an origin address, the region, city, town, street and postcode views keep their
		// layout contents.
		if(phoneOrderInfo.getOriginAddressInfo() != null ){
			AddressInfo addressInfo = phoneOrderInfo.getOriginAddressInfo() ;
			et_customer_region.setText(addressInfo.getRegionName());
			et_customer_city.setText(addressInfo.getCityName());
			et_customer_town.setText(addressInfo.getTownName());
			et_customer_street.setText(addressInfo.getStreet1());
			et_customer_postcode.setText(addressInfo.getPostalCode()) ;
		}
		
		// Goes through the overridden finish(), so the backToMain rule applies here as well.
		btn_send_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SentConfirmActivity.this.finish();
			}
		});
		
		btn_send_issue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the number as it is displayed, which onActivityResult may have replaced.
				String expressNumber = express_number.getText().toString().trim();
				if (StringUtil.isEmpty(expressNumber))
					MyToast.makeText(
							SentConfirmActivity.this,
							getResources().getString(
									R.string.validate_express_number),
							Toast.LENGTH_SHORT);
				else {
					Intent intent = new Intent(SentConfirmActivity.this,
							IssueCommitActivity.class);
					intent.putExtra("expressNumber", expressNumber);
					// 标识 跳转到提交异单时，不跳转到操作主界面
					toSumitIssue = true;
					startActivity(intent);
				}
			}
		});

		btn_send_ok.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("unused")
			@Override
			public void onClick(View v) {
				// Values come from the views rather than from the loaded order, so edits made on
				// screen are what gets saved.
				String name = et_customer_name.getText().toString().trim();
				String moblie = et_customer_mobile.getText().toString().trim();
				String province = et_customer_region.getText().toString()
						.trim();
				String city = et_customer_city.getText().toString().trim();
				String town = et_customer_town.getText().toString().trim();
				String street = et_customer_street.getText().toString().trim();
				String postCode = et_customer_postcode.getText().toString()
						.trim();

				// The new order carries only the origin customer and the sid. Anything else the
				// previous "order" held is dropped when it is replaced in AppContext.
				PhoneOrderInfo phoneOrderInfo = new PhoneOrderInfo();
				CustomerInfo customerInfo = new CustomerInfo();
				AddressInfo addressInfo = new AddressInfo();
				customerInfo.setCustomerName(name);
				customerInfo.setMobilePhone(moblie);
				addressInfo.setRegionName(province);
				addressInfo.setCityName(city);
				addressInfo.setTownName(town);
				addressInfo.setStreet1(street);
				addressInfo.setPostalCode(postCode);
				// The address is attached to the customer as its use address. The order's own
				// origin address stays unset.
				customerInfo.setUseAddressInfo(addressInfo);

				phoneOrderInfo.setOriginCustomerInfo(customerInfo);
				phoneOrderInfo.setSid(express_number.getText().toString()
						.trim());
				// Must happen before saveSentScanInfo, which receives only a Context and so has to
				// find the order in AppContext.
				appContext.addBusinessData("order", phoneOrderInfo);

				new ProgressDialogHelper(SentConfirmActivity.this).showProgressDialog(null, "保存中...",
						new ProgressDialogHelper.ProgressCallBack() {

							@Override
							public void action() {
								// Only the catch block below sends this message; on success it is
								// never used.
								Message msg = Message.obtain();
								try {
									boolean result = appController
											.saveSentScanInfo(getApplicationContext());
									// A false result leaves the screen open and shows nothing.
									if (result) {
										SentConfirmActivity.this.finish();
									}
								} catch (Exception e) {
									// The FAILURE message goes to whatever Handler the field holds
									// when the exception is caught.
									ErrorOperator.deal(e, networkErrorHandler,
											"24");
									msg.what = Constant.FAILURE;
									handler.sendMessage(msg);
								}
							}
						});
				// A new Handler replaces the old one on every tap of the save button. It shows a
				// toast only for what == SECCESS, which nothing here sends; FAILURE has no effect.
				handler = new Handler() {
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						if (msg.what == Constant.SECCESS) {
							MyToast.makeText(
									SentConfirmActivity.this,
									SentConfirmActivity.this.getResources()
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply changes the screen: its "result" extra replaces the displayed
		// express number.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String scanResult = bundle.getString("result");
			express_number.setText(scanResult);
		}
	}
	
	/**
	 * Binds the views, gives the three buttons press feedback through ViewTouchListener, and
	 * fetches the AppContext and AppController singletons that onCreate and the listeners depend
	 * on.
	 */
	private void initView() {
		((ImageView) this.findViewById(R.id.backImageButton))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SentConfirmActivity.this.finish();
					}
				});
		((TextView) this.findViewById(R.id.title)).setText("派件确认");

		express_number = (TextView) findViewById(R.id.tv_sent_sentConfirm_expressNumber);
		btn_send_cancel = (Button) findViewById(R.id.b_sent_sentConfirm_cancel);
		btn_send_cancel.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), btn_send_cancel));
		btn_send_issue = (Button) findViewById(R.id.b_sent_sentConfirm_issue);
		btn_send_issue.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), btn_send_issue));
		btn_send_ok = (Button) findViewById(R.id.b_sent_sentConfirm_save);
		btn_send_ok.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), btn_send_ok));

		et_customer_name = (EditText) findViewById(R.id.et_customer_name);
		et_customer_mobile = (EditText) findViewById(R.id.et_customer_mobile);
		// The province view is the one held as the region field; its text is read and saved as the
		// region name.
		et_customer_region = (TextView) findViewById(R.id.et_customer_province);
		et_customer_city = (TextView) findViewById(R.id.et_customer_city);
		et_customer_town = (TextView) findViewById(R.id.et_customer_town);
		et_customer_street = (TextView) findViewById(R.id.et_customer_street);
		et_customer_postcode = (EditText) findViewById(R.id.et_customer_postcode);

		appContext = AppContext.getInstance();
		appController = AppController.getInstance();
		networkErrorHandler = new NetworkErrorHandler(this);
	}
	
	@Override
	public void finish() {
		// Defaults to false when the extra is absent, so only callers that set it get the return
		// to MainActivity.
		boolean backToMain = getIntent().getBooleanExtra("backToMain", false);
		// Example: with backToMain true and the issue button never tapped, MainActivity starts and
		// this screen closes. With backToMain true after opening an issue, the screen only closes.
		if (backToMain && !toSumitIssue)
			startActivity(new Intent(this, MainActivity.class));
		// Runs in every case, after the optional startActivity.
		super.finish();
	}
}
