/*
 * Lets the user type or scan a parcel's express number and starts loading its sign-for
 * information. The query button trims and validates the typed number and stores it in the shared
 * AppContext under "express_number". It also sets "fromAutoScan" to false, then asks AppController
 * to fetch the data inside a progress dialog. The scan icon instead records the sign-scan type in
 * AppContext and opens the QR capture screen.
 */
package com.dk.android.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.customized.ErrorOperator;
import com.dk.android.customized.NetworkErrorHandler;
import com.dk.android.customized.ProgressDialogHelper;
import com.dk.android.customized.ViewTouchListener;
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;
import com.dk.android.tools.StringUtil;
import com.dk.tools.MyToast;
import com.zxing.activity.CaptureActivity;

/**
 * 签收扫描界面
 */
public class SignScanActivity extends Activity {
	private EditText expressNumberText;//货运单号
	private Button expressQueryButton;//查询按钮
	private ImageView barcodeScanImage;//扫描二维码
	private AppContext appContext;
	private AppController appController;
	private NetworkErrorHandler networkErrorHandler;//网络错误封装对象
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_sign_scan);
		initView();
		expressQueryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed before the check, so input made only of spaces counts as blank and is
				// rejected with the validation toast.
				final String expressNumber = expressNumberText.getText().toString().trim();
				if(StringUtil.isEmpty(expressNumber)){
					MyToast.makeText(SignScanActivity.this, getResources().getString(R.string.validate_express_number), Toast.LENGTH_SHORT);
					return;
				}
				// Stored before the fetch starts, so the key already holds this number when
				// SignConfirmActivity reads it.
				appContext.addBusinessData("express_number", expressNumber);
				new ProgressDialogHelper(SignScanActivity.this).showProgressDialog(null, "读取信息...", new ProgressDialogHelper.ProgressCallBack() {
					@Override
					public void action() {
						Message message = new Message();
						try {
							// False marks this lookup as typed rather than scanned, and it is set
							// before the fetch.
							appContext.addBusinessData("fromAutoScan", false);
							// Reads and trims the view text again instead of using expressNumber.
							// Any failure goes to ErrorOperator with code "15".
							appController.getSignInfoBySid(SignScanActivity.this, expressNumberText.getText().toString().trim());
						} catch (Exception e) {
							ErrorOperator.deal(e, networkErrorHandler, "15");
						}
					}
				});
			}
		});
		barcodeScanImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SignScanActivity.this, CaptureActivity.class);
				intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
				// Set before startActivity, so the scan type is already in AppContext when the
				// capture screen starts.
				appContext.addBusinessData("scan_type", AppContext.SCAN_TYPE.SIGN_SCAN);
				startActivity(intent);
			}
		});
	}
	/**
	 * init view
	 */
	private void initView(){
		ImageView backImageButton = (ImageView)findViewById(R.id.backImageButton);
		backImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("签收扫描");
		//货运单号
		expressNumberText = (EditText)findViewById(R.id.et_sign_signScan_express_number);
		//查询按钮
		expressQueryButton = (Button)findViewById(R.id.b_sign_signScan_express_query);
		expressQueryButton.setOnTouchListener(new ViewTouchListener(getApplicationContext(), expressQueryButton));
		//扫描二维码
		barcodeScanImage = (ImageView)findViewById(R.id.iv_sign_signScan_barcode_scan);
		barcodeScanImage.setOnTouchListener(new ViewTouchListener(getApplicationContext(), barcodeScanImage));
		// Shared singletons, the same instances SignConfirmActivity obtains.
		appController = AppController.getInstance();
		appContext = AppContext.getInstance();
		networkErrorHandler = new NetworkErrorHandler(this);
	}
}
