/*
 * Starts arrival handling from an express number that is typed in or scanned. The query button
 * trims the input, stores it in AppContext under "express_number" and sets "fromAutoScan" to
 * false. It then calls AppController.getArrivalInfoBySid behind a progress dialog, sending any
 * exception to ErrorOperator with the code "13". The barcode icon instead stores the ARRIVAL_SCAN
 * scan type and opens CaptureActivity in QR code mode. initView must run before the listeners are
 * attached, because it binds the views and the singletons they use.
 */
package com.dk.android.arrival;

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

public class ArrivalScanActivity extends Activity {
	private NetworkErrorHandler networkErrorHandler;
	private EditText expressNumberText;
	private Button expressQueryButton;
	private ImageView barcodeScanImage;
	private AppContext appContext;
	private AppController appController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_sign_scan);
		
		initView();
		
		expressQueryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Trimming makes whitespace-only input count as empty, so it gets the validation
				// toast.
				String expressNumber = expressNumberText.getText().toString().trim();
				// 如停超单号不是null也不是空则调用查询单号
				if (StringUtil.isEmpty(expressNumber)) {
					MyToast.makeText(ArrivalScanActivity.this,
							getResources().getString(R.string.validate_express_number),
							Toast.LENGTH_SHORT);
				} else {
					// Stored before the lookup runs. ArrivalConfirmActivity reads this key in its
					// onCreate.
					appContext.addBusinessData("express_number", expressNumber);
					new ProgressDialogHelper(ArrivalScanActivity.this).showProgressDialog(null, "读取信息...",
							new ProgressDialogHelper.ProgressCallBack() {
								@Override
								public void action() {
									try {
										appContext.addBusinessData("fromAutoScan", false);
										
										// The field is read and trimmed again when the callback
										// runs, rather than reusing expressNumber.
										appController.getArrivalInfoBySid(ArrivalScanActivity.this, expressNumberText
												.getText().toString().trim());
									} catch (Exception e) {
										ErrorOperator.deal(e, networkErrorHandler, "13");
									}
								}
							});
				}
			}
		});

		barcodeScanImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Uses startActivity rather than startActivityForResult, so no scan result comes
				// back to this activity. The scan type is put into AppContext just before launch.
				Intent intent = new Intent(ArrivalScanActivity.this, CaptureActivity.class);
				intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
				appContext.addBusinessData("scan_type", AppContext.SCAN_TYPE.ARRIVAL_SCAN);
				startActivity(intent);
			}
		});
		
	}

	private void initView() {
		((ImageView) findViewById(R.id.backImageButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		((TextView) findViewById(R.id.title)).setText("到件扫描");
		expressNumberText = (EditText) findViewById(R.id.et_sign_signScan_express_number);
		expressQueryButton = (Button) findViewById(R.id.b_sign_signScan_express_query);
		expressQueryButton.setText("到件查询");
		expressQueryButton.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), expressQueryButton));
		
		barcodeScanImage = (ImageView) findViewById(R.id.iv_sign_signScan_barcode_scan);
		barcodeScanImage.setOnTouchListener(new ViewTouchListener(
				getApplicationContext(), barcodeScanImage));

		appController = AppController.getInstance();
		appContext = AppContext.getInstance();
		
		// Built with the activity as context, whereas ArrivalConfirmActivity passes the
		// application context.
		networkErrorHandler = new NetworkErrorHandler(this);
	}
}
