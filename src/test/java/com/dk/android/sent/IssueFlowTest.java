/*
 * Drives the problem-report (问题件) screens from the home grid against the backend. A number lookup
 * on IssueScanActivity opens IssueCommitActivity, whose area class, problem class and notify
 * fields are then picked before saving. The first test saves a known order, then checks that an
 * unknown number gets a toast and the screen stays open. The second adds a row to the app's
 * database before the lookup. It then shows that changing the area class clears the problem class,
 * and that a save without reopening the list takes the new class's first problem class.
 */
package com.dk.android.sent;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.service.AppContext;
import com.dk.ce.business.object.bol.BolQualityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 问题件: a problem reported on an order, with its area class, problem class and whom to notify. */
@RunWith(RobolectricTestRunner.class)
public class IssueFlowTest extends BackendTest {

	/**
	 * Number field and query button on the scan screen; both tests type into and press these views
	 * on IssueScanActivity.
	 */
	private static final int NUMBER = R.id.et_sent_sentScan_express_number, QUERY = R.id.b_sent_sentScan_express_query;

	@Test
	public void reportsAProblemAndRefusesAnUnknownNumber() throws Exception {
		// Position 6 of the home grid is the one expected to open the issue scan screen.
		IssueScanActivity scan = TestHost.openFromHome(TestHost.home(), 6, IssueScanActivity.class);
		final IssueCommitActivity commit = TestHost.lookUpAfterEmptyQuery(scan, NUMBER, QUERY, "300000000005", IssueCommitActivity.class);
		assertEquals("300000000005", text(commit, R.id.tv_sent_issueCommit_expressNumber));
		// Weight and volume come from the looked-up order, shown with their units appended, e.g.
		// 1.0 with 千克.
		assertEquals("1.0千克", text(commit, R.id.tv_sent_issueCommit_weight));
		assertEquals("0.01立方米", text(commit, R.id.tv_sent_issueCommit_volume));
		TestHost.pickOption(commit.findViewById(R.id.et_express_category), "地址问题");
		TestHost.pickOption(commit.findViewById(R.id.et_type), "收件人搬迁");
		TestHost.pickOption(commit.findViewById(R.id.et_related_site), "通知全部网点");
		assertEquals("地址问题", text(commit, R.id.et_express_category));
		assertEquals("收件人搬迁", text(commit, R.id.et_type));
		assertEquals("通知全部网点", text(commit, R.id.et_related_site));
		// The finish is polled rather than asserted at once, since it is not expected to happen
		// inside the click itself.
		commit.findViewById(R.id.b_sent_issueCommit_sure).performClick();
		TestHost.waitUntil(() -> commit.isFinishing());

		// A number the stand-in has never seen opens as a blank waybill; its problem report is refused.
		final IssueCommitActivity unknown = TestHost.lookUp(scan, NUMBER, QUERY, "300000000099", IssueCommitActivity.class);
		assertEquals("300000000099", text(unknown, R.id.tv_sent_issueCommit_expressNumber));
		unknown.findViewById(R.id.b_sent_issueCommit_sure).performClick();
		// The refusal appears only as a toast; the next line checks the screen was not closed.
		TestHost.waitUntil(() -> "面单号不存在，不能执行问题件扫描".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(unknown.isFinishing());
	}

	@Test
	public void anotherAreaClassResetsTheProblemClass() throws Exception {
		IssueScanActivity scan = TestHost.openFromHome(TestHost.home(), 6, IssueScanActivity.class);
		// An area class that has no problem classes yet.
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.dk.android/databases/qf.db", null, 0);
		db.execSQL("INSERT INTO reasonGroup VALUES ('RG3', '其他问题')");
		db.close();
		final IssueCommitActivity commit = TestHost.lookUp(scan, NUMBER, QUERY, "300000000005", IssueCommitActivity.class);
		TestHost.pickOption(commit.findViewById(R.id.et_express_category), "地址问题");
		TestHost.pickOption(commit.findViewById(R.id.et_type), "收件人搬迁");
		// Switching the area class after a problem class was chosen empties the problem field
		// rather than keeping 收件人搬迁.
		TestHost.pickOption(commit.findViewById(R.id.et_express_category), "其他问题");
		assertEquals("", text(commit, R.id.et_type));
		// Tapping the problem field opens a popup; its list has zero entries because RG3 has no
		// problem classes.
		TestHost.tap(commit.findViewById(R.id.et_type));
		assertEquals(0, ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_common_list)).getAdapter().getCount());
		// Saved without opening the problem list: the new area class's first problem class goes.
		TestHost.pickOption(commit.findViewById(R.id.et_express_category), "包装问题");
		// The problem field is never opened after picking 包装问题. The saved BolQualityInfo, kept in
		// AppContext under "bolQualityInfo", must still carry R101.
		commit.findViewById(R.id.b_sent_issueCommit_sure).performClick();
		TestHost.waitUntil(() -> commit.isFinishing());
		assertEquals("R101", ((BolQualityInfo) AppContext.getInstance().getBusinessData("bolQualityInfo")).getReasonId());
	}
}
