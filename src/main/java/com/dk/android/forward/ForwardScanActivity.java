/*
 * Entry screen for a forward scan that reuses the sign-scan layout with its own title and button
 * text. The user either types an express number and presses the query button, or taps the barcode
 * icon. The query button stores the number in AppContext and calls
 * appController.getForwardInfoBySid behind a progress dialog. The barcode icon opens
 * CaptureActivity with the scan type set to the forward scan.
 */
package com.dk.android.forward;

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

public class ForwardScanActivity extends Activity {
    private AppController appController;
    private AppContext appContext;
    private NetworkErrorHandler networkErrorHandler;

    private EditText expressNumberText;          // 运单输入框
    private Button expressQueryButton;           // 运单查询按钮
    private ImageView barcodeScanImage;          // 条码扫描图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_sign_scan);
        // initView assigns the button, icon and singletons used by the listeners below, so it must
        // run before they are set.
        initView();
        expressQueryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String expressNumber = expressNumberText.getText().toString().trim();
                // The trimmed input is checked first; an empty value only shows a toast, and
                // nothing is stored.
                if (StringUtil.isEmpty(expressNumber)) {
                    MyToast.makeText(ForwardScanActivity.this, getResources().getString(R.string.validate_express_number), Toast.LENGTH_SHORT);
                } else {
                    // express_number is stored before the lookup starts, and it is the entry the
                    // confirm screen reads back from AppContext.
                    appContext.addBusinessData("express_number", expressNumber);
                    new ProgressDialogHelper(ForwardScanActivity.this).showProgressDialog(null, "读取信息...", new ProgressDialogHelper.ProgressCallBack() {
                        public void action() {
                            try {
                                // fromAutoScan is set to false for this typed lookup, and any
                                // exception from it is passed to ErrorOperator with code "12".
                                appContext.addBusinessData("fromAutoScan", false);
                                appController.getForwardInfoBySid(ForwardScanActivity.this, expressNumberText.getText().toString().trim());
                            } catch (Exception e) {
                                ErrorOperator.deal(e, networkErrorHandler, "12");
                            }
                        }
                    });
                }
            }
        });

        barcodeScanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The barcode path sets scan_type before starting CaptureActivity and uses
                // startActivity, so no result comes back to this screen.
                Intent intent = new Intent(ForwardScanActivity.this, CaptureActivity.class);
                intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                appContext.addBusinessData("scan_type", AppContext.SCAN_TYPE.FORWAR_SCAN);
                startActivity(intent);
            }
        });
    }

    private void initView()
    {
        ((ImageView)findViewById(R.id.backImageButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.title)).setText("发件扫描");

        expressNumberText = (EditText) findViewById(R.id.et_sign_signScan_express_number);
        expressQueryButton = (Button) findViewById(R.id.b_sign_signScan_express_query);
        // The layout is shared, so the button text and the title are set here.
        expressQueryButton.setText("发件查询");
        expressQueryButton.setOnTouchListener(new ViewTouchListener(getApplicationContext(), expressQueryButton));
        barcodeScanImage = (ImageView) findViewById(R.id.iv_sign_signScan_barcode_scan);
        barcodeScanImage.setOnTouchListener(new ViewTouchListener(getApplicationContext(), barcodeScanImage));
        appController = AppController.getInstance();
        appContext = AppContext.getInstance();
        networkErrorHandler=new NetworkErrorHandler(this);
    }

}
