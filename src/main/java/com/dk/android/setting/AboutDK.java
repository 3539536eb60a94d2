/*
 * Shows a static about screen: onCreate only calls the superclass and inflates the
 * setting_about_dk layout.
 */
package com.dk.android.setting;

import android.app.Activity;
import android.os.Bundle;

import com.dk.android.R;

public class AboutDK extends Activity{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about_dk);  		
	}
	
	
}
