/*
 * Lets the user enter or scan a returned parcel's express number and starts loading its order. The
 * query button rejects an empty number, stores it in AppContext under "express_number", where the
 * confirmation screen reads it back, and asks AppController to fetch the order inside a progress
 * dialog. The scan icon records the scan type in AppContext and opens the QR scanner.
 */
package com.dk.android.getback;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.dk.android.service.AppContext.SCAN_TYPE;
import com.dk.android.service.AppController;
import com.dk.android.tools.StringUtil;
import com.dk.tools.MyToast;
import com.zxing.activity.CaptureActivity;

/**
 * 退件到件--扫描
 */
public class GetbackScanActivity extends Activity {
	private EditText expressNumberText;
	private ImageView barcodeScanImage;
	private Button expressQueryButton;

	private AppController appController;
	private AppContext appContext;
	private NetworkErrorHandler networkErrorHandler;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_sign_scan);
		// 初始化
		initView();
		expressQueryButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// 调用查询运单基本信息方法
				String expressNumber=expressNumberText.getText().toString().trim();
				if(StringUtil.isEmpty(expressNumber)){
					Resources resources = getResources();
					String tipMessage = resources.getString(R.string.validate_express_number);
					MyToast.makeText(GetbackScanActivity.this,tipMessage , Toast.LENGTH_SHORT);
					return;
				}
				// Stored before the lookup so that the number is in AppContext when the
				// confirmation screen is built.
				appContext.addBusinessData("express_number", expressNumber);
				new ProgressDialogHelper(GetbackScanActivity.this).showProgressDialog(null, "读取信息...", new ProgressDialogHelper.ProgressCallBack() {
					@Override
					public void action() {
						try {
						// Set to false on this typed-in path before the controller call; errors
						// from the call go to ErrorOperator with code "18".
						appContext.addBusinessData("fromAutoScan", false);
						appController.getGetbackInfoBySid(GetbackScanActivity.this,expressNumberText
								.getText().toString().trim());
						} catch (Exception e) {
							ErrorOperator.deal(e, networkErrorHandler,"18");
						}
					}
				});

			}
		});
		// 扫描二维码图片点击事件
		barcodeScanImage.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// 启动扫码页面进行扫码
				Intent intent = new Intent(GetbackScanActivity.this,
						CaptureActivity.class);
                // The scanner is started in QR mode, and the getback scan type is put in
                // AppContext before it opens, so the value is present once scanning begins.
                intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                appContext.addBusinessData("scan_type", SCAN_TYPE.GETBACK_SCAN);
				startActivity(intent);
			}

		});

	}

	// 初始化控件
	private void initView() {
		ImageView backButton = (ImageView)findViewById(R.id.backImageButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		TextView title = (TextView)findViewById(R.id.title);
		title.setText("退件到件扫描");

		// 快递单号
		expressNumberText = (EditText) findViewById(R.id.et_sign_signScan_express_number);
		// 查询按钮
		expressQueryButton = (Button) findViewById(R.id.b_sign_signScan_express_query);
		expressQueryButton.setText("退件到件查询");
		expressQueryButton.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), expressQueryButton));
		// 扫描二维码图片
		barcodeScanImage = (ImageView) findViewById(R.id.iv_sign_signScan_barcode_scan);
		barcodeScanImage.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), barcodeScanImage));
		appController = AppController.getInstance();
		appContext = AppContext.getInstance();
		// Built with the activity itself as context, unlike the confirmation screen, which passes
		// the application context.
		networkErrorHandler = new NetworkErrorHandler(this);
	}

}
