package com.dk.android.customized;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A ListView with pull-down-to-refresh above it and load-more at its end.
 * Pulling down while the list is at its top shows the header; released past the header's height,
 * it calls onRefresh and stays open until notifyDidRefresh. After notifyDidDataLoad the list gets
 * a footer: tapping it, or scrolling to within the given index of the last row, calls onLoadMore
 * once until notifyDidLoadMore. A notify call with isNoMoreData true stops load-more.
 */
public class PullDownView extends LinearLayout implements AbsListView.OnScrollListener {

	public interface OnPullDownListener {
		void onRefresh();

		void onLoadMore();
	}

	private ListView listView;
	private View header;
	private View headerArrow;
	private View headerLoading;
	private TextView headerText;
	private TextView headerDate;
	private View footer;
	private View footerLoading;
	private TextView footerText;
	private int headerHeight;
	private int touchSlop;
	private OnPullDownListener listener;

	private boolean autoFetchMore;
	private int fetchIndex;
	private boolean loaded;
	private boolean noMoreData;
	private boolean refreshing;
	private boolean loadingMore;
	private int scrollState = SCROLL_STATE_IDLE;
	private float downY;
	private boolean pulling;

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// A pull starts only after the finger moves down by more than the system touch slop. Taps
		// and small jitters still reach the list.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LayoutInflater inflater = LayoutInflater.from(context);

		// The header sits above the top edge and is shown by scrolling this view down, so the
		// list keeps its size and rows while pulling.
		header = inflater.inflate(R.layout.pulldown_header, this, false);
		headerArrow = header.findViewById(R.id.pulldown_header_arrow);
		headerText = (TextView) header.findViewById(R.id.pulldown_header_text);
		headerDate = (TextView) header.findViewById(R.id.pulldown_header_date);
		headerLoading = header.findViewById(R.id.pulldown_header_loading);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.pulldown_headerview_height);
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// With the header at minus its own height, scrollTo(0, -headerHeight) shows it fully.
		headerParams.topMargin = -headerHeight;
		addView(header, headerParams);
		setHeader(false);

		listView = new ListView(context);
		listView.setOnScrollListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The footer is inflated with listView as parent only for its layout params. It is added
		// on the first notifyDidDataLoad.
		footer = inflater.inflate(R.layout.pulldown_footer, listView, false);
		footerText = (TextView) footer.findViewById(R.id.pulldown_footer_text);
		footerLoading = footer.findViewById(R.id.pulldown_footer_loading);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
	}

	public ListView getListView() {
		return listView;
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		this.listener = listener;
	}

	/**
	 * index: how many rows before the last one reaching it starts loading more.
	 */
	public void enableAutoFetchMore(boolean enable, int index) {
		autoFetchMore = enable;
		fetchIndex = index;
	}

	public void notifyDidDataLoad(boolean isNoMoreData) {
		// The footer is added only once. Until then loadMore does nothing.
		if (!loaded) {
			// Not selectable, so list positions stay those of the caller's rows.
			listView.addFooterView(footer, null, false);
			loaded = true;
		}
		showUpdateTime();
		noMoreData = isNoMoreData;
		setFooter();
	}

	public void notifyDidRefresh(boolean isNoMoreData) {
		refreshing = false;
		// Scrolling back to 0 hides the header again.
		scrollTo(0, 0);
		setHeader(false);
		showUpdateTime();
		noMoreData = isNoMoreData;
		setFooter();
	}

	public void notifyDidLoadMore(boolean isNoMoreData) {
		loadingMore = false;
		noMoreData = isNoMoreData;
		setFooter();
	}

	private void refresh() {
		// While refreshing, no new pull can start, until notifyDidRefresh.
		refreshing = true;
		// The header stays fully open while the refresh runs.
		scrollTo(0, -headerHeight);
		headerArrow.setVisibility(View.GONE);
		headerLoading.setVisibility(View.VISIBLE);
		headerText.setText("正在刷新...");
		if (listener != null)
			listener.onRefresh();
	}

	private void loadMore() {
		// Nothing happens before the first load, during a load, after the last page, or without a
		// listener. So each onLoadMore is answered by one notifyDidLoadMore.
		if (!loaded || loadingMore || noMoreData || listener == null)
			return;
		loadingMore = true;
		setFooter();
		listener.onLoadMore();
	}

	private void setHeader(boolean releaseToRefresh) {
		headerArrow.setVisibility(View.VISIBLE);
		// The arrow turns upside down once a release would refresh.
		headerArrow.setRotation(releaseToRefresh ? 180 : 0);
		headerLoading.setVisibility(View.GONE);
		headerText.setText(releaseToRefresh ? "松开刷新" : "下拉刷新");
	}

	private void setFooter() {
		footerLoading.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
		// "No more" takes precedence over "loading".
		footerText.setText(noMoreData ? "没有更多了" : loadingMore ? "加载中..." : "点击加载更多");
	}

	private void showUpdateTime() {
		// Uses the default time zone. For example, 14:05 shows as "更新于 14:05".
		headerDate.setText("更新于 " + new SimpleDateFormat("HH:mm").format(new Date()));
		headerDate.setVisibility(View.VISIBLE);
	}

	private boolean listAtTop() {
		// An empty list counts as being at the top. Otherwise the first row must be visible with
		// its top not above the list's edge.
		return listView.getChildCount() == 0
				|| (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once pulling is true, the rest of the gesture goes to onTouchEvent instead of the list.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing
				&& ev.getY() - downY > touchSlop && listAtTop()) {
			pulling = true;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = false;
			return true;
		}
		// A pull can also start here, when no child took the touch on ACTION_DOWN.
		if (!pulling && !refreshing && ev.getY() - downY > touchSlop && listAtTop())
			pulling = true;
		if (!pulling)
			return true;
		// The header follows the finger at half its speed.
		int pull = Math.max(0, (int) (ev.getY() - downY) / 2);
		if (action == MotionEvent.ACTION_MOVE) {
			scrollTo(0, -pull);
			setHeader(pull >= headerHeight);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			pulling = false;
			// ACTION_CANCEL never refreshes, even when the pull is past the header height.
			if (action == MotionEvent.ACTION_UP && pull >= headerHeight) {
				refresh();
			} else {
				scrollTo(0, 0);
				setHeader(false);
			}
		}
		return true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
		fetchIfNearEnd();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fetchIfNearEnd();
	}

	/**
	 * Only a scroll by the user fetches, not the layout that follows new rows.
	 */
	private void fetchIfNearEnd() {
		// The footer is left out, so only the caller's rows count. For example, with 20 rows and
		// fetchIndex 3, loading starts once row 16 (0-based) is visible.
		int rows = listView.getCount() - listView.getFooterViewsCount();
		if (autoFetchMore && scrollState != SCROLL_STATE_IDLE && rows > 0
				&& listView.getLastVisiblePosition() >= rows - 1 - fetchIndex)
			loadMore();
	}
}
