/*
 * First step of the problem-parcel flow. The user types a tracking number, or opens the QR
 * scanner, and a lookup for the typed number runs through AppController under a progress dialog.
 * Before the lookup, the number is stored in the shared AppContext as "express_number", which
 * IssueCommitActivity later displays. Opening the scanner first marks AppContext with the
 * exception scan type, then starts CaptureActivity.
 */
package com.dk.android.sent;

import android.app.Activity;
import android.content.Intent;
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
import com.dk.android.customized.ProgressDialogHelper.ProgressCallBack;
import com.dk.android.customized.ViewTouchListener;
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;
import com.dk.android.tools.StringUtil;
import com.dk.tools.MyToast;
import com.zxing.activity.CaptureActivity;

/**
 * <pre>
 * 问题件扫描界面
 * </pre>
 * 
 */
public class IssueScanActivity extends Activity {

    //app数据
    private AppContext appContext;

    private AppController appController;

    //网络错误
    private NetworkErrorHandler networkErrorHandler;

    private EditText expressNumberText;

    private Button expressQueryButton;

    private ImageView barcodeScanImage;

    /**
     * initView must run first, because the listeners set here use expressQueryButton,
     * barcodeScanImage and the service fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sent_sent_scan);
        initView();
        expressQueryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a number made only of spaces counts as empty and shows the
                // validation toast.
                String expressNumber = expressNumberText.getText().toString().trim();
                if (StringUtil.isEmpty(expressNumber)) {
                    MyToast.makeText(IssueScanActivity.this, getResources().getString(R.string.validate_express_number),
                        Toast.LENGTH_SHORT);
                } else {
                	/*******
                     * 在应用上下文信息中保存扫描的快递单号
                     ******/
                    appContext.addBusinessData("express_number", expressNumber);
                    // Inside the callback, the number is read from the field again rather than
                    // reusing expressNumber. Any exception from the lookup goes to ErrorOperator
                    // with the code "17".
                    new ProgressDialogHelper(IssueScanActivity.this).showProgressDialog(null, "读取信息...",
                        new ProgressCallBack() {
                            @Override
                            public void action() {
                                try {
                                    appController.getExceptionInfoBySid(IssueScanActivity.this, expressNumberText.getText()
                                        .toString().trim());
                                } catch (Exception e) {
                                    ErrorOperator.deal(e, networkErrorHandler, "17");
                                }
                            }
                           
                        });
                }
            }
        });
        barcodeScanImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	/**********
                 * 扫描二维码
                 ************/
                Intent intent = new Intent(IssueScanActivity.this, CaptureActivity.class);
                // Asks the scanner for QR mode and tags the shared context with EXCEPTION_SCAN
                // before the scanner activity starts.
                intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                appContext.addBusinessData("scan_type", AppContext.SCAN_TYPE.EXCEPTION_SCAN);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        ImageView backImageButton = (ImageView) findViewById(R.id.backImageButton);
        backImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("问题件扫描");

        expressNumberText = (EditText) findViewById(R.id.et_sent_sentScan_express_number);

        expressQueryButton = (Button) findViewById(R.id.b_sent_sentScan_express_query);

        // Sets the button text in code, replacing whatever label the layout gives it.
        expressQueryButton.setText("问题件扫描");

        expressQueryButton.setOnTouchListener(new ViewTouchListener(this.getApplicationContext(), expressQueryButton));

        barcodeScanImage = (ImageView) findViewById(R.id.iv_sent_sentScan_barcode_scan);

        barcodeScanImage.setOnTouchListener(new ViewTouchListener(this.getApplicationContext(), barcodeScanImage));

        // These singletons and the error handler are fetched here, before onCreate attaches the
        // listeners that use them.
        appController = AppController.getInstance();
        appContext = AppContext.getInstance();
        networkErrorHandler = new NetworkErrorHandler(this);

    }

}
