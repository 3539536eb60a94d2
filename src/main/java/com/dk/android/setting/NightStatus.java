/*
 * Static night-mode hooks; PageActivity calls night(Context) while switching night mode off.
 */
package com.dk.android.setting;

import android.content.Context;

/**
 * Description:夜间模式修改
 */
public class NightStatus {
	
	public static void night(Context context) {
		
	} 
	
	public static void removeNight() {
		
	}

}
