/*
 * Starts a pick-up lookup for one parcel, either from a typed number or from the camera scanner. A
 * typed number is trimmed and checked, stored in the shared AppContext as "express_number", and
 * looked up through AppController while a progress dialog shows. The scan button instead records
 * the scan type and opens CaptureActivity, which runs the same pick-up lookup when it reads a
 * code. Lookup failures go to ErrorOperator with this screen's code "11".
 */
package com.dk.android.received;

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

//收件扫描界面
public class ReceivedScanActivity extends Activity {
	private AppContext appContext;
	private AppController appController;
	private NetworkErrorHandler networkErrorHandler;
	private ImageView barcodeScanImage;
	private Button expressQueryButton;
	private EditText expressNumberText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.received_received_scan);
		// initView must run first, because the listeners below use the views and singletons it
		// assigns.
		initView();

		expressQueryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String expressNumber = expressNumberText.getText().toString().trim();
				// The value was trimmed first, so spaces around a number never reach the lookup or
				// the stored "express_number".
				if (StringUtil.isEmpty(expressNumber))
					MyToast.makeText(ReceivedScanActivity.this,
							getResources().getString(R.string.validate_express_number), Toast.LENGTH_SHORT);
				else {
					// ReceivedConfirmActivity reads the number from here.
					appContext.addBusinessData("express_number", expressNumber);
					new ProgressDialogHelper(ReceivedScanActivity.this).showProgressDialog(null, "读取信息...",
							new ProgressDialogHelper.ProgressCallBack() {
								@Override
								public void action() {
									try {
										// Marks the number as typed. CaptureActivity stores true
										// for scanned numbers, and both paths write the flag
										// before their lookup runs.
										appContext.addBusinessData("fromAutoScan", false);
										appController.getReceivedInfoBySid(ReceivedScanActivity.this, expressNumber);
									} catch (Exception e) {
										// "11" is also the code CaptureActivity passes for
										// RECEIVED_SCAN failures, so typed and scanned lookups
										// report errors alike.
										ErrorOperator.deal(e, networkErrorHandler, "11");
									}
								}
							});
				}
			}
		});

		barcodeScanImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReceivedScanActivity.this, CaptureActivity.class);
				intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
				// Stored before the scanner starts, because CaptureActivity reads "scan_type"
				// after a decode to pick getReceivedInfoBySid and the error code "11" for this
				// flow.
				appContext.addBusinessData("scan_type", AppContext.SCAN_TYPE.RECEIVED_SCAN);
				startActivity(intent);
			}
		});
	}

	private void initView() {
		((ImageView) this.findViewById(R.id.backImageButton)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ReceivedScanActivity.this.finish();
			}
		});
		((TextView) this.findViewById(R.id.title)).setText("收件扫描");

		expressNumberText = (EditText) findViewById(R.id.et_received_receivedScan_express_number);
		expressQueryButton = (Button) findViewById(R.id.b_received_receivedScan_express_query);
		expressQueryButton.setOnTouchListener(new ViewTouchListener(getApplicationContext(), expressQueryButton));
		barcodeScanImage = (ImageView) findViewById(R.id.iv_received_receivedScan_barcode_scan);
		barcodeScanImage.setOnTouchListener(new ViewTouchListener(getApplicationContext(), barcodeScanImage));

		appController = AppController.getInstance();
		appContext = AppContext.getInstance();
		networkErrorHandler = new NetworkErrorHandler(this);
	}
}
