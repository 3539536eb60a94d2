/*
 * Lets the user type or scan an express number and load its delivery information. The query button
 * stores the trimmed number in AppContext under "express_number", which SentConfirmActivity2
 * reads. It then calls AppController.getSentInfoBySid inside a progress dialog, and any exception
 * goes to ErrorOperator with networkErrorHandler. The scan icon records SENT_SCAN as the
 * AppContext "scan_type" and starts the zxing CaptureActivity. It uses startActivity, so no result
 * is returned to this screen.
 */
package com.dk.android.sent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

//派件扫描界面
public class SentScanActivity extends Activity {
	private AppContext appContext;
	private AppController appController;
	private NetworkErrorHandler networkErrorHandler;
	private ImageView barcodeScanImage;
	private Button expressQueryButton;
	private EditText expressNumberText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sent_sent_scan);
		initView();

		expressQueryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String expressNumber = expressNumberText.getText().toString()
						.trim();
				// The input is trimmed first, so text of only spaces is rejected with the toast
				// and nothing is stored.
				if (StringUtil.isEmpty(expressNumber))
					MyToast.makeText(
							SentScanActivity.this,
							getResources().getString(
									R.string.validate_express_number),
							Toast.LENGTH_SHORT);
				else {
					// Stored before the controller call starts, so the number is already in
					// AppContext while the sent information loads.
					appContext.addBusinessData("express_number",
							expressNumber);
					new ProgressDialogHelper(SentScanActivity.this).showProgressDialog(null, "读取信息...",
							new ProgressDialogHelper.ProgressCallBack() {
								@Override
								public void action() {
									try {
										// Re-reads and re-trims the field instead of using
										// expressNumber. The two match unless the text changes in
										// between.
										appController.getSentInfoBySid(
												SentScanActivity.this,
												expressNumberText.getText()
														.toString().trim());
									} catch (Exception e) {
										ErrorOperator
												.deal(e, networkErrorHandler,
														"14");
									}
								}
							});
				}
			}
		});

		barcodeScanImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SentScanActivity.this,
						CaptureActivity.class);
				intent.putExtra("SCAN_MODE",
						"QR_CODE_MODE");
				// Written to AppContext before the scanner starts; this class never reads it back.
				appContext.addBusinessData("scan_type",
						AppContext.SCAN_TYPE.SENT_SCAN);
				startActivity(intent);
			}
		});
	}

	/**
	 * Binds the views, adds press feedback to the query button and scan icon, and fetches the
	 * singletons that both listeners use.
	 */
	private void initView() {
		((ImageView) this.findViewById(R.id.backImageButton))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SentScanActivity.this.finish();
					}
				});
		((TextView) this.findViewById(R.id.title)).setText("派件扫描");

		expressNumberText = (EditText) findViewById(R.id.et_sent_sentScan_express_number);
		expressQueryButton = (Button) findViewById(R.id.b_sent_sentScan_express_query);
		expressQueryButton.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), expressQueryButton));
		barcodeScanImage = (ImageView) findViewById(R.id.iv_sent_sentScan_barcode_scan);
		barcodeScanImage.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), barcodeScanImage));

		appController = AppController.getInstance();
		appContext = AppContext.getInstance();
		networkErrorHandler = new NetworkErrorHandler(this);
	}
}
