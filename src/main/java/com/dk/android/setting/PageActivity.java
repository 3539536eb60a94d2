/*
 * Drives the settings screen: initView binds the row views and restores the push and night-mode
 * checkboxes from SettingPreferences, then onCreate attaches a click listener to each row. The two
 * toggle rows flip their checkbox, save the new state, and either start or stop PushService or add
 * or remove a translucent black overlay through WindowManager. Other rows open sub-screens, an SMS
 * composer or a phone call. The version row runs a check inside a progress dialog and posts a
 * result code (1 newer, 0 not newer, -1 error) to a Handler, which opens an update prompt or shows
 * a toast.
 */
package com.dk.android.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.constant.SettingPreferences;
import com.dk.android.core.MainActivity;
import com.dk.android.customized.ProgressDialogHelper;
import com.dk.android.paho.PushService;
import com.dk.android.service.AppController;
import com.dk.android.tools.PhonePlayer;
import com.dk.android.tools.VersionUpdatePlayer;

public class PageActivity extends Activity {

	/**
	 * 快捷操作
	 */
	private RelativeLayout nightMode;
	/**
	 * Night-mode checkbox; its checked state is what the click handler reads to decide the
	 * direction and what onDestroy checks before removing the overlay.
	 */
	private CheckBox checkBox;
	private SettingPreferences settingPreferences;
	/**
	 * Set in initView; night() and day() add and remove the overlay through it.
	 */
	private WindowManager mWindowManager;
	
	/**
	 * 信息中心
	 */
	private RelativeLayout serviceMode;
	
	/**
	 * 设置页面
	 */
	private RelativeLayout pushMode;  //Push新服务
	private CheckBox pushModeCheckBox;
	private RelativeLayout smsShare;  //短信分享
	private RelativeLayout feedback;  //意见反馈
	private RelativeLayout map;       //地图标准
	private RelativeLayout code;       //快递缩写
	private RelativeLayout versionCheck;   //版本更新
	private RelativeLayout aboutDK;        //关于dk
	private Button logoutButton;       //退出登录
	/**
	 * Compared numerically with the server's version through Double.parseDouble, so a server value
	 * of "0.2" counts as newer and "0.1" does not.
	 */
	final String currentVersion = "0.1";
	/**
	 * Written by the version-check action and read by the handler when msg.what is 1.
	 */
	private String newVersion;
	/**
	 * Assigned on each version-row click; the check's action reports its result code to it.
	 */
	private Handler handler;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_page);
		// Must run before the listeners below are attached, because it assigns every row field
		// they dereference.
		initView();
		/**
		 * 夜间模式
		 */
		nightMode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checkbox holds the current mode; initView sets it from the saved preference.
				boolean checked = checkBox.isChecked();
				// Checked means night mode is on. Turning it off clears the box, calls the
				// NightStatus hook, saves false and removes the overlay. The else branch saves
				// true and adds the overlay.
				if (checked) {
					checkBox.setChecked(false);
					NightStatus.night(getApplicationContext());
					settingPreferences.setNightModeOpen(false);
					day();
				} else {
					checkBox.setChecked(true);
					settingPreferences.setNightModeOpen(true);
					night();
				}
			}
		});
		/**
		 * Push方式切换
		 */
		pushMode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean checked = pushModeCheckBox.isChecked();
				// Turning push off stops the foreground state before the service and sets
				// PushService.closeByButton. Turning it on starts the service first, then its
				// foreground state. Either way the choice is saved, so initView restores it next
				// time.
				if (checked) {
					pushModeCheckBox.setChecked(false);
					PushService.actionStopForeground(getApplicationContext());
					PushService.actionStop(getApplicationContext());
					PushService.closeByButton = true;
					settingPreferences.setPushModeOpen(false);
				} else {
					pushModeCheckBox.setChecked(true);
					PushService.actionStart(getApplicationContext());
					PushService.actionStartForeground(getApplicationContext());
					settingPreferences.setPushModeOpen(true);
				}
			}
		});
		
		/**
		 * 推荐给好友(短信分享)
		 */
		smsShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				  // An empty smsto: address lets the user pick the recipient in the messaging app;
				  // the sms_body extra prefills the text.
				  Uri smsToUri = Uri.parse("smsto:");
				  Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
				  mIntent.putExtra("sms_body", "我在使用快递员智能终端，很好用，推荐给你，赶紧去www.courier-app.example下载使用吧!");
				  startActivity(mIntent);
			}
		});
		
		/**
		 * 意见反馈
		 */
		feedback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(PageActivity.this, FeedbackActivity.class);
				startActivity(mIntent);
			}
		});
		/**
		 * 地图标准
		 */
		map.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(PageActivity.this, MapActivity.class);
				startActivity(mIntent);
			}
		});
		/**
		 * 关于dk
		 */
		aboutDK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(PageActivity.this, AboutDK.class);
				startActivity(mIntent);
			}
		});
		
		/**
		 * 快递缩写
		 */
		code.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(PageActivity.this, CodeActivity.class);
				startActivity(mIntent);
			}
		});
		/**
		 * 信息中心
		 */
		serviceMode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PhonePlayer.makeCall(PageActivity.this, "4000000000");
			}
		});
		
		/**
		 * 版本更新
		 */
		versionCheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The version check runs in the dialog's action callback and reports back only by
				// sending a Message to handler.
				new ProgressDialogHelper(PageActivity.this).showProgressDialog(
						null, "检查ing...", new ProgressDialogHelper.ProgressCallBack() {

							@Override
							public void action() {
								Message msg = Message.obtain();
								try {
									AppController appController = AppController
											.getInstance();
									newVersion = appController.getCurrentVersion(getApplicationContext());
									if (newVersion != null) {

										// Example: server "0.2" against current "0.1" gives what =
										// 1, and "0.1" gives 0. A null version gives -1. A
										// non-numeric string throws NumberFormatException, which
										// the catch below also turns into -1.
										if (Double.parseDouble(newVersion) > Double.parseDouble(currentVersion)) {
											msg.what = 1;
										} else {
											msg.what = 0;
										}
									} else {
										msg.what = -1;
									}
									handler.sendMessage(msg);
								} catch (Exception e) {
									// Any exception in the lookup or the parsing still sends -1,
									// so the handler shows the error toast instead of leaving the
									// user without a result.
									msg.what = -1;
									handler.sendMessage(msg);
								}
							}
						});

				handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// A result of 1 opens the update prompt with the new version and its
						// download address. A result of 0 calls the same prompt with false and the
						// current version. A result of -1 shows an error toast.
						if (msg.what == 1) {					
							VersionUpdatePlayer.makeCall(PageActivity.this, true, newVersion, "http://203.0.113.5/share.php?method=Share.download&cqid=CQID_PLACEHOLDER&dt=DT_PLACEHOLDER&e=1394341653&fhash=FHASH_PLACEHOLDER&fname=QFDeliveryClientV2.apk&fsize=2901560&nid=NID_PLACEHOLDER&scid=20&st=ST_PLACEHOLDER&xqid=XQID_PLACEHOLDER");
						}
						if (msg.what == 0) {
							VersionUpdatePlayer.makeCall(PageActivity.this, false, currentVersion, "http");
						}
						if (msg.what == -1) {
							Toast.makeText(PageActivity.this, "更新出错...",
									Toast.LENGTH_SHORT).show();
						}

					}
				};
			}
		});
	}

	private void initView() {
		/**
		 * 返回主页
		 */
		ImageView homeButton = (ImageView) findViewById(R.id.backImageButton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Switches MainActivity to tab 0 rather than finishing this activity.
				MainActivity.moveToSpecifiedTab(getApplicationContext(), 0);
			}
		});
		TextView tx = (TextView) findViewById(R.id.title);
		tx.setText("更多");
		nightMode = (RelativeLayout) findViewById(R.id.nigntMode);
		checkBox = (CheckBox) findViewById(R.id.checkBox);
		pushModeCheckBox = (CheckBox)findViewById(R.id.pushModeCheckBox);
		settingPreferences = SettingPreferences.getInstance(this);
		// Only a saved "on" state is applied here; otherwise the box keeps the state the layout
		// gives it.
		if (settingPreferences.getPushModeOpen()) {
			pushModeCheckBox.setChecked(true);
		}
		logoutButton = (Button) findViewById(R.id.b_setting_page_logout);
		logoutButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(PageActivity.this, ExitFromSettings.class);
					startActivity(intent);
			}
		});
		pushMode  = (RelativeLayout) findViewById(R.id.pushMode);
		smsShare = (RelativeLayout) findViewById(R.id.smsShare);
		feedback = (RelativeLayout) findViewById(R.id.feedback);
		map = (RelativeLayout) findViewById(R.id.mapMode);
		aboutDK = (RelativeLayout) findViewById(R.id.aboutDK);
		code =  (RelativeLayout) findViewById(R.id.codeMode);
		serviceMode = (RelativeLayout) findViewById(R.id.serviceMode);
		versionCheck = (RelativeLayout) findViewById(R.id.versionCheck);
       
		// Must be assigned before night() below, which adds the overlay through it.
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Night mode saved as on: the box and the overlay show it again.
		if (settingPreferences.getNightModeOpen()) {
			checkBox.setChecked(true);
			night();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The overlay belongs to this screen; the next one adds its own.
		if (checkBox.isChecked()) {
			day();
		}
	}

	/**
	 * Created on the first night() call and reused after that, so switching night mode on again
	 * re-adds the same TextView.
	 */
	private View mNightView = null; // 黑色遮罩层

	// 通过 WindowManager 添加遮罩层
	public void night() {
		// A full-screen application window that can take neither focus nor touches, so taps pass
		// through to the screen beneath. The TRANSLUCENT format lets the black colour with alpha
		// 0x80 (about half opacity) dim the content instead of hiding it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		// With BOTTOM gravity, y offsets the window 10 pixels up from the bottom edge.
		lp.gravity = Gravity.BOTTOM;
		lp.y = 10;

		if (mNightView == null) {
			mNightView = new TextView(this);
			mNightView.setBackgroundColor(0x80000000); // 半透明黑色
		}
		// addView throws if the view is already attached. The exception is printed and swallowed,
		// so a repeated night() call leaves a single overlay.
		try {
			mWindowManager.addView(mNightView, lp);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 取消遮罩层显示
	public void day() {
		// If the overlay is not attached, removeView throws; the exception is printed and ignored.
		try {
			mWindowManager.removeView(mNightView);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
