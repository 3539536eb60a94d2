/*
 * Keeps a badge in step with a content URI: each time the observed data changes, onChange reads a
 * count for that URI through MultiDataUtils.getExpressCount and shows the badge with that number,
 * or hides it when the count is zero.
 */
package com.dk.android.customized;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.dk.android.MultiDataUtils;
import com.dk.android.R;

public class BadgeContentObserver extends ContentObserver {
	
	private Uri uri;
	private BadgeView badgeView;
	private Context context;
	
	/**
	 * Use this constructor for a working observer, because the one-argument constructor leaves
	 * uri, badgeView and context null.
	 */
	public BadgeContentObserver(Handler handler, Context context, Uri uri, BadgeView badgeView) {
		this(handler);
		this.uri = uri;
		this.badgeView = badgeView;
		this.context = context;
	}

	public BadgeContentObserver(Handler handler) {
		super(handler);
	}

    @Override  
    public boolean deliverSelfNotifications() {  
        return super.deliverSelfNotifications();  
    }  
   
    
    @Override  
    public void onChange(boolean selfChange) {  
    	super.onChange(selfChange);
		int count = MultiDataUtils.getExpressCount(context, uri);
		// Any nonzero count shows the badge; for example, a count of 3 is displayed as "3".
		if(count != 0) {
			badgeView.setText(count + "");
			badgeView.setBadgeBackgroundColor(context.getResources().getColor(R.color.core_homepage_badge_color));
			badgeView.show();
		}else{
			badgeView.hide();
		}
    }  

}
