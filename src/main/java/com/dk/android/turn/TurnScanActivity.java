/*
 * Runs a scan screen titled 转件扫描, where the user either types an express number and queries it, or
 * opens the camera scanner. Both paths write to the shared AppContext. The typed path stores the
 * number and a false fromAutoScan flag, then calls AppController.getTurnInfoBySid inside a
 * progress dialog. The scanner path stores the TURN_SCAN scan type and starts CaptureActivity.
 * initView has to run before the click listeners are attached, because it fills the view fields
 * they use.
 */
package com.dk.android.turn;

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
 * 交接扫描
 */
public class TurnScanActivity extends Activity {

    private EditText expressNumberText;
    private Button expressQueryButton;
    private ImageView barcodeScanImage;
    private AppController appController;
    private AppContext appContext;

    private NetworkErrorHandler networkErrorHandler;//错误异常提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the sign_sign_scan layout; initView then changes its title and button text for this
        // screen.
        setContentView(R.layout.sign_sign_scan);
        // Must come before the setOnClickListener calls below, since expressQueryButton and
        // barcodeScanImage are null until initView assigns them.
        initView();
        expressQueryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so spaces around the number are dropped before both the empty check and
                // storage.
                final String expressNumber = expressNumberText.getText().toString().trim();
                if(StringUtil.isEmpty(expressNumber)){
                    // On empty input only a toast is shown; no value is stored and no dialog
                    // opens.
                    MyToast.makeText(TurnScanActivity.this,TurnScanActivity.this.getResources().getString(R.string.validate_express_number),Toast.LENGTH_SHORT);
                }else {
                    // Stored before the dialog starts, so the number is in AppContext even if the
                    // lookup later fails.
                    appContext.addBusinessData("express_number", expressNumber);
                    // The lookup runs as the dialog's action callback; ProgressDialogHelper
                    // decides when that callback is called.
                    new ProgressDialogHelper(TurnScanActivity.this).showProgressDialog(null, "读取信息...", new ProgressDialogHelper.ProgressCallBack() {
                        @Override
                        public void action() {
                            Message message = new Message();
                            try {
                                // Set to false on each typed query; the scanner path in this class
                                // never writes this key.
                                appContext.addBusinessData("fromAutoScan", false);
                                // Reads the field again instead of using expressNumber, so it
                                // sends whatever the field holds when the action runs.
                                appController.getTurnInfoBySid(TurnScanActivity.this, expressNumberText.getText().toString().trim());
                            } catch (Exception e) {
                                // Any exception from the lookup goes to ErrorOperator.deal with
                                // the error handler and the code string 17, and is not rethrown
                                // here.
                                ErrorOperator.deal(e, networkErrorHandler, "17");
                            }

                        }
                    });
                }
            }
        });

        barcodeScanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TurnScanActivity.this, CaptureActivity.class);
                intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                // Written before startActivity, so the scan type is already in AppContext when
                // CaptureActivity is launched.
                appContext.addBusinessData("scan_type", AppContext.SCAN_TYPE.TURN_SCAN);
                startActivity(intent);
            }
        });

    }

    /**
     * 初始化一些参数
     */
    private void initView() {
        ImageView backImage= (ImageView) this.findViewById(R.id.backImageButton);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView titleText= (TextView) this.findViewById(R.id.title);
        titleText.setText("转件扫描");

        expressNumberText = (EditText) findViewById(R.id.et_sign_signScan_express_number);
        expressQueryButton = (Button) findViewById(R.id.b_sign_signScan_express_query);
        // Replaces the button text that the shared layout provides.
        expressQueryButton.setText("转件查询");
        expressQueryButton.setOnTouchListener(new ViewTouchListener(this.getApplicationContext(), expressQueryButton));
        barcodeScanImage = (ImageView) findViewById(R.id.iv_sign_signScan_barcode_scan);
        barcodeScanImage.setOnTouchListener(new ViewTouchListener(this.getApplicationContext(), barcodeScanImage));
        appController = AppController.getInstance();
        appContext = AppContext.getInstance();

        // Built with this activity; it is the handler passed to ErrorOperator.deal when a lookup
        // throws.
        networkErrorHandler = new NetworkErrorHandler(this);//错误异常提示
    }
}
