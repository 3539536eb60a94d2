/*
 * Shows a static screen: onCreate only calls the superclass and inflates the setting_map layout,
 * adding no behaviour.
 */
package com.dk.android.setting;

import android.app.Activity;
import android.os.Bundle;

import com.dk.android.R;

public class MapActivity extends Activity{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_map);  		
	}
	
	
}
