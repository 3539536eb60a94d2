/*
 * Checks an e-mail address typed on the forgot-password screen and reports the result of sending a
 * reset mail through toasts. The confirm button's listener rejects an empty entry first, then one
 * that fails the pattern, and only then opens a progress dialog. The dialog's callback posts a
 * Message to handler: what 1 shows the success toast and what 0 the unknown-address toast.
 * initView must run before the listener is attached, because it is what fills emailText and
 * sureButton.
 */
package com.dk.android.signin;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.customized.ButtonTouchListener;
import com.dk.android.customized.ProgressDialogHelper;
import com.dk.android.tools.StringUtil;
import com.dk.tools.MyToast;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发送邮件找回密码
 */
public class ForgetPwdActivity extends Activity {
	
	private SoundPool soundPool;
	private EditText emailText;
	private Button sureButton;
	
	/**
	 * Builds a one-stream SoundPool on the music stream and loads the beep resource twice. Only
	 * the sample id from the second load is kept, in loadId, and the sound and number arguments
	 * are not read.
	 */
	public void playSounds(int sound, int number) {  
		 soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		 HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();  
		 soundPoolMap.put(1, soundPool.load(getApplicationContext(), R.raw.beep, 1));
		 loadId = soundPool.load(getApplicationContext(), R.raw.beep, 1);
	}
	private int loadId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//屏蔽标题栏
		setContentView(R.layout.signin_forget_pwd);
		initView();
	
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The entry is trimmed, so an entry of only spaces counts as empty and gets the
				// null-address toast.
				String email = emailText.getText().toString().trim();
				if(StringUtil.isEmpty(email)) {
					MyToast.makeText(ForgetPwdActivity.this, 
							getResources().getString(R.string.signin_forgetPwd_validate_email_null),
							Toast.LENGTH_SHORT);
				} else {
					// 正则表达式, 返回true or false
					String emailRegex = "^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$";
					Pattern p = Pattern.compile(emailRegex);
					Matcher m = p.matcher(email);
					if (!m.matches()) {
						MyToast.makeText(ForgetPwdActivity.this, 
								getResources().getString(R.string.signin_forgetPwd_validate_email), 
								Toast.LENGTH_SHORT);
					} else {
						new ProgressDialogHelper(ForgetPwdActivity.this).showProgressDialog(null, "发送邮箱中...", 
							new ProgressDialogHelper.ProgressCallBack() {													
								@Override
								public void action() {
									Message msg = new Message();
									try {
										
										boolean sent = true;
										if (sent) {
											// what 1 selects the success toast in handler below,
											// and what 0 selects the address-not-found toast.
											msg.what = 1;
										} else {
											msg.what = 0;
										}
										
										handler.sendMessage(msg);
										
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						);
						
						// Runs on the thread that created it, so the toasts are shown from there;
						// both use the application context rather than the activity.
						handler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								if (msg.what == 1) {
									MyToast.makeText(getApplicationContext(),  
											getResources().getString(R.string.prompt_find_pwd__success),
											Toast.LENGTH_SHORT);
								} else if (msg.what == 0) {
									MyToast.makeText(getApplicationContext(),  
											getResources().getString(R.string.prompt_email_no_exist),
											Toast.LENGTH_SHORT);
								}					
							}
						};
					}
				}
			}
		});
	}
	
	private Handler handler;
	private void initView() {
		
		((ImageView) findViewById(R.id.backImageButton))
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.title)).setText("发送邮件，找回密码");
		
		emailText = (EditText) findViewById(R.id.et_signin_forgetPwd_email);		
		/*邮箱输入类型*/
		emailText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		sureButton = (Button) findViewById(R.id.b_signin_forgetPwd_sure);
		sureButton.setOnTouchListener(new ButtonTouchListener(this, sureButton));
	}
}
