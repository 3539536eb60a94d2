/*
 * Lets the user type or scan a return shipment's express number and starts the lookup for it. The
 * query button checks the typed number, stores it in AppContext under "express_number" and then,
 * inside a progress dialog, calls AppController.getBackInfoBySid with it. The barcode icon instead
 * opens CaptureActivity in QR mode after recording the back-scan type in AppContext. initView must
 * run first, because it assigns the controller, context and error handler that both listeners use.
 */
package com.dk.android.back;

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

public class BackScanActivity extends Activity {

	private EditText expressNumberText;// 快递单号
	private Button expressQueryButton;// 快递查询
	private ImageView barcodeScanImage;// 条形码
	private AppController appController;
	private AppContext appContext;
	private NetworkErrorHandler networkErrorHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_sign_scan);
		initView();

		// --- 快递查询按钮监听 ----------------------------------------------------

		expressQueryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String expressNumber = expressNumberText.getText().toString()
						.trim();
				// A blank entry only shows a toast; no business data is written and no lookup
				// starts.
				if (StringUtil.isEmpty(expressNumber)) {
					MyToast.makeText(BackScanActivity.this,
							getResources().getString(R.string.validate_express_number), Toast.LENGTH_SHORT);
				} else {
					// Stored before the dialog opens; BackConfirmActivity shows the value under
					// this key as its express number.
					appContext.addBusinessData(
							"express_number", expressNumber);
					new ProgressDialogHelper(BackScanActivity.this)
							.showProgressDialog(null, "读取信息...",
									new ProgressDialogHelper.ProgressCallBack() {
										@Override
										public void action() {
											new Message();
											try {
												// Records false under "fromAutoScan" for this typed
												// query before the controller is called.
												appContext
														.addBusinessData(
																"fromAutoScan",
																false);
												// The number is read and trimmed again from the
												// field here, so it is the text present when the
												// dialog runs its action.
												appController
														.getBackInfoBySid(
																BackScanActivity.this,
																expressNumberText
																		.getText()
																		.toString()
																		.trim());
											} catch (Exception e) {
												// Failures go to ErrorOperator with code "16", while
												// the confirm screen's save uses "26".
												ErrorOperator
														.deal(e,
																networkErrorHandler,
																"16");
											}
										}
									});
				}
			}
		});
		// --- 条形码按钮监听 ------------------------------------------------------

		barcodeScanImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BackScanActivity.this,
						CaptureActivity.class);
				intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
				// The scan type is stored before startActivity, so it is already in AppContext
				// when the scanner activity starts.
				appContext.addBusinessData("scan_type",
						AppContext.SCAN_TYPE.BACK_SCAN);
				BackScanActivity.this.startActivity(intent);
			}
		});
	}

	private void initView() {
		ImageView backImageButton = (ImageView) findViewById(R.id.backImageButton);
		backImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("退件扫描");
		expressNumberText = (EditText) findViewById(R.id.et_sign_signScan_express_number);

		expressQueryButton = (Button) findViewById(R.id.b_sign_signScan_express_query);
		// Relabels the layout's query button for this screen.
		expressQueryButton.setText("退件查询");
		expressQueryButton.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), expressQueryButton));
		barcodeScanImage = (ImageView) findViewById(R.id.iv_sign_signScan_barcode_scan);
		barcodeScanImage.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), barcodeScanImage));

		appController = AppController.getInstance();
		appContext = AppContext.getInstance();

		networkErrorHandler = new NetworkErrorHandler(BackScanActivity.this);

	}
}
