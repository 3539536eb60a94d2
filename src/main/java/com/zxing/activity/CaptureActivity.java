package com.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.dk.android.R;
import com.dk.android.customized.ErrorOperator;
import com.dk.android.customized.NetworkErrorHandler;
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;
import com.dk.android.util.PlaySoundPool;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Camera scan screen. The back camera's preview frames are decoded (1-D codes and QR) on a worker
 * thread; a number read is stored as "express_number" and looked up for the flow that started the
 * scan (AppContext "scan_type"), which opens that flow's confirm screen, and the screen closes.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Filled once in the static block and only read afterwards, so decoding threads can share it.
	 */
	private static final Map<DecodeHintType, Object> HINTS = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

	static {
		HINTS.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
				BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.ITF, BarcodeFormat.EAN_13,
				BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.QR_CODE));
	}

	private AppContext appContext;
	private AppController appController;
	private NetworkErrorHandler networkErrorHandler;
	private PlaySoundPool playSoundPool;
	private ImageView lightImage;
	private Camera camera;
	private Camera.Size previewSize;
	private SurfaceHolder surfaceHolder;
	private boolean lightOn = false;
	/**
	 * True while a frame is being decoded, and for good once a number is read.
	 */
	private volatile boolean decoding = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
		findViewById(R.id.btn_cancel_scan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lightImage = (ImageView) findViewById(R.id.iv_camera_light);
		lightImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchLight();
			}
		});
		appContext = AppContext.getInstance();
		appController = AppController.getInstance();
		networkErrorHandler = new NetworkErrorHandler(this);
		playSoundPool = new PlaySoundPool(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// From API 23 the camera permission is asked at run time; until it is granted onResume
		// stops here and camera stays null.
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
			return;
		}
		// Opens the first back-facing camera.
		camera = Camera.open();
		// Only the on-screen preview turns; frames given to onPreviewFrame keep the sensor's
		// orientation, hence the rotated copy in decode.
		camera.setDisplayOrientation(90);
		Camera.Parameters parameters = camera.getParameters();
		// Continuous focus only where the camera offers it; otherwise its default mode stays.
		if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			camera.setParameters(parameters);
		}
		// Read once here; decode assumes every frame has this size.
		previewSize = parameters.getPreviewSize();
		camera.setPreviewCallback(this);
		// Surface and camera can be ready in either order; whichever comes second starts the
		// preview.
		if (surfaceHolder != null) {
			startPreview();
		}
	}

	/**
	 * A refused camera closes the screen; a granted one opens in the onResume that follows.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result, as when the request is interrupted, counts as refused.
		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// Cleared first so no frame is delivered while the camera is being released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
			// Releasing the camera turns its torch off, so the flag and icon are reset to match.
			lightOn = false;
			lightImage.setImageResource(R.drawable.common_light_off);
		}
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so that a later onResume waits for surfaceCreated before starting the preview.
		surfaceHolder = null;
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void switchLight() {
		// Does nothing while no camera is open, as before permission is granted or after onPause.
		if (camera == null) {
			return;
		}
		lightOn = !lightOn;
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
		lightImage.setImageResource(lightOn ? R.drawable.common_light_on : R.drawable.common_light_off);
	}

	/**
	 * Takes one NV21 frame at a time; frames that arrive while one is decoded are dropped.
	 */
	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		// Volatile because the worker thread writes it while camera callbacks read it on another
		// thread.
		if (decoding) {
			return;
		}
		// Set before the worker starts so later frames are dropped; left true after a read so no
		// second number is taken.
		decoding = true;
		// Taken now, so the worker uses the size this frame was made with.
		final int width = previewSize.width;
		final int height = previewSize.height;
		new Thread() {
			@Override
			public void run() {
				String sid = decode(data, width, height);
				if (sid == null) {
					decoding = false;
				} else {
					onDecoded(sid);
				}
			}
		}.start();
	}

	/**
	 * Reads the frame's luminance as it is and turned a quarter, so that a 1-D code held across
	 * the portrait screen is read as well; null when neither holds a code.
	 */
	private String decode(byte[] data, int width, int height) {
		// An NV21 frame starts with a width*height luminance plane; only that plane is copied and
		// decoded.
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Turns the plane a quarter clockwise: pixel (x, y) goes to row x, column
				// height-1-y. At 640x480, (0, 0) lands at index 479.
				rotated[x * height + height - 1 - y] = data[y * width + x];
			}
		}
		// The rotated plane is height pixels wide and width tall, hence the swapped sizes.
		LuminanceSource[] sources = { new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false),
				new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false) };
		// A new reader per call, so no decoder state carries over between frames.
		MultiFormatReader reader = new MultiFormatReader();
		reader.setHints(HINTS);
		for (LuminanceSource source : sources) {
			try {
				// The first orientation that yields a code wins; the upright frame is tried first.
				return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
			} catch (ReaderException e) {
				// Clears the state decodeWithState kept from the failed try before the other
				// orientation is tried.
				reader.reset();
			}
		}
		return null;
	}

	/**
	 * Runs on the decoding thread: the lookup opens the confirm screen itself; its errors go to
	 * the handler with the code of the flow's own scan screen.
	 */
	private void onDecoded(String sid) {
		playSoundPool.play();
		appContext.addBusinessData("express_number", sid);
		// true tells the confirm screen the number was scanned; ReceivedScanActivity sets false
		// for a typed one.
		appContext.addBusinessData("fromAutoScan", true);
		String uiType = null;
		// uiType is set before each lookup so the catch reports the flow whose lookup failed.
		try {
			// When scan_type is unset, the switch throws on the null, and the catch reports it
			// with uiType still null.
			switch ((AppContext.SCAN_TYPE) appContext.getBusinessData("scan_type")) {
			case RECEIVED_SCAN:
				// The same code ReceivedScanActivity passes for a typed lookup.
				uiType = "11";
				appController.getReceivedInfoBySid(this, sid);
				break;
			case FORWAR_SCAN:
				uiType = "12";
				appController.getForwardInfoBySid(this, sid);
				break;
			case ARRIVAL_SCAN:
				uiType = "13";
				appController.getArrivalInfoBySid(this, sid);
				break;
			case SENT_SCAN:
				uiType = "14";
				appController.getSentInfoBySid(this, sid);
				break;
			case SIGN_SCAN:
				uiType = "15";
				appController.getSignInfoBySid(this, sid);
				break;
			case BACK_SCAN:
				uiType = "16";
				appController.getBackInfoBySid(this, sid);
				break;
			case TURN_SCAN:
				uiType = "17";
				appController.getTurnInfoBySid(this, sid);
				break;
			case EXCEPTION_SCAN:
				uiType = "17";
				appController.getExceptionInfoBySid(this, sid);
				break;
			case GETBACK_SCAN:
				uiType = "18";
				appController.getGetbackInfoBySid(this, sid);
				break;
			}
		} catch (Exception e) {
			ErrorOperator.deal(e, networkErrorHandler, uiType);
		}
		// finish must run on the UI thread; the screen closes whether the lookup succeeded or
		// failed.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}
}
