/*
 * Follows a return scan started from the camera. The barcode button opens CaptureActivity, a
 * synthetic preview frame carrying a Code 128 waybill number is fed to its camera, and the confirm
 * screen must show the decoded number.
 */
package com.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.back.BackConfirmActivity;
import com.dk.android.back.BackScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The camera way into a flow: a scan screen's barcode button, a frame holding the code, the confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class CaptureFlowTest extends BackendTest {

	/** A 640x480 NV21 preview frame: light paper with the sid's Code 128 bars across its middle. */
	private static byte[] frame(String sid) {
		// NV21 holds a full 640x480 luma plane followed by interleaved chroma at quarter
		// resolution: 307200 + 153600 = 460800 bytes.
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		Arrays.fill(nv21, (byte) 235);
		BitMatrix bars = new Code128Writer().encode(sid, BarcodeFormat.CODE_128, 400, 120);
		for (int y = 0; y < bars.getHeight(); y++) {
			for (int x = 0; x < bars.getWidth(); x++) {
				if (bars.get(x, y)) {
					// The 400x120 bars are centred: x offset (640-400)/2 = 120 and y offset
					// (480-120)/2 = 180. The last bar pixel lands at 299*640+519 = 191879, inside
					// the luma plane, and the value 16 shows dark against 235.
					nv21[(180 + y) * 640 + 120 + x] = 16;
				}
			}
		}
		return nv21;
	}

	@Test
	public void aScannedBarcodeOpensTheConfirmScreen() throws Exception {
		BackScanActivity scan = TestHost.openFromHome(TestHost.home(), 7, BackScanActivity.class);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		scan.findViewById(R.id.iv_sign_signScan_barcode_scan).performClick();
		final CaptureActivity capture = TestHost.next(CaptureActivity.class);
		// The activity's private camera field is read so that its shadow can hand the frame to the
		// registered preview callback.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		shadowOf(camera).invokePreviewCallback(frame("300000000003"));
		TestHost.waitUntil(() -> capture.isFinishing());
		BackConfirmActivity confirm = TestHost.next(BackConfirmActivity.class);
		assertEquals("300000000003", TestHost.text(confirm, R.id.tv_sign_signConfirm_expressNumber));
	}
}
