/*
 * Shows a modal version-update dialog built on DKDialog and the common alert layout. makeCall
 * shows the dialog, wires the title close icon and both buttons, then fills the message from
 * hasUpdate and version. With an update, confirm opens downloadUrl through a VIEW intent. Without
 * one, confirm only dismisses, and cancel is disabled and drawn pressed.
 */
package com.dk.android.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.android.R;
import com.dk.android.customized.ViewTouchListener;

public class VersionUpdatePlayer {


	/**
	 * 弹出版本更新提示对话框
	 * @param context
	 * @param hasUpdate 是否有新版本
	 * @param version 版本号
	 * @param downloadUrl
	 */
	public static void makeCall(final Activity context, final boolean hasUpdate, final String version,String downloadUrl){
		// 弹出模态对话框
		final DKDialog dialog = new DKDialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.common_alertdialog);
		dialog.show();
		// Views are looked up after setContentView, because findViewById searches the dialog's
		// inflated content.
		final TextView word = (TextView) dialog.findViewById(R.id.tv_common_alerdialog_content);
		// 标题
	    TextView mTitle = (TextView)dialog.findViewById(R.id.customviewtvTitle);
	    mTitle.setText("新版本？");
	    // 标题栏取消按钮
	    ImageView tvTitleCancel = (ImageView)dialog.findViewById(R.id.customviewtvimgCancel);
	    // The title close icon dismisses in both cases, so the dialog can be closed even while the
	    // update branch leaves it open.
	    tvTitleCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		
		Button buttonSure = (Button) dialog.findViewById(R.id.b_sure);
		buttonSure.setOnTouchListener(new ViewTouchListener(context, buttonSure));
		buttonSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
// With an update, confirming opens downloadUrl in a browser and leaves the dialog open.
if (hasUpdate){
					
					Intent intent = new Intent();        
					intent.setAction("android.intent.action.VIEW");    
					Uri content_url = Uri.parse(downloadUrl);   
					intent.setData(content_url);
					context.startActivity(intent); 
				}else{
					dialog.dismiss();
				}
				
			}
		});
		
		Button buttonCancel = (Button) dialog.findViewById(R.id.b_cancel);
		buttonCancel.setOnTouchListener(new ViewTouchListener(context, buttonCancel));
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		if (hasUpdate) {
			word.setText("最新版本是 " + version + ", 是否要更新?");
		} else {
			// setOnClickListener above had made the button clickable, so clickability is switched
			// off only afterwards. The no-op touch listener replaces the ViewTouchListener set
			// above, which removes its touch feedback. The pressed drawable then shows the button
			// as unavailable.
			buttonCancel.setClickable(false);
			buttonCancel.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			buttonCancel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_button_pressed));
			word.setText("当前版本是" + version + ",已经是最新的了");
		}
	}
}
