package com.dk.android.customized;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.android.R;

import java.util.List;

/**
 * Rows of a drop-down option list. Tapping a row sends its position to the handler as msg.what;
 * the handler maps it back to the option and closes the popup.
 */
public class OptionsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Handler handler;
	private List<String> options;

	public OptionsAdapter(Context context, Handler handler, List<String> options) {
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;
		this.options = options;
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.common_option_item, parent, false);
		((TextView) convertView.findViewById(R.id.tv_common_item_text)).setText(options.get(position));
		// The listener is set again on every bind. Otherwise a recycled row would send the
		// position it was first bound to.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler receives every value from 0 to getCount() - 1 as msg.what and must
				// map each one to an option.
				handler.sendEmptyMessage(position);
			}
		});
		return convertView;
	}
}
