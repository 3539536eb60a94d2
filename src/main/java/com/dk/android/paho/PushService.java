/*
 * Runs an MQTT client inside a service so orders pushed from the server land in the local lists.
 * Static helpers send intents that onStartCommand routes; connect builds the single static client,
 * whose callbacks subscribe after each connect and turn each arrived message into list rows. The
 * owner string is computed at connect and reused for the subscription and the stored rows, while
 * actionPubish uses the same static client from outside the service.
 */
package com.dk.android.paho;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.dk.android.R;
import com.dk.android.ReceivingExpress;
import com.dk.android.SendingExpress;
import com.dk.android.SigningExpress;
import com.dk.android.UriProvider;
import com.dk.android.constant.ObjectMapperProducer;
import com.dk.android.constant.QFUserPreferences;
import com.dk.android.constant.TokenManager;
import com.dk.android.pojo.BigExpress;
import com.dk.android.pojo.QFUser;
import com.dk.android.service.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Push over MQTT: connects to mqttUrl with the user id as client id and subscribes to
 * "<owner>/#". A retained JSON array of orders on "<owner>/receiving", "/sending" or "/signing"
 * is stored in that list's table through MultiDataChangeProvider. The received scan is published
 * to "<owner>/received".
 */
public class PushService extends Service implements MqttCallbackExtended {

	/**
	 * Set when the user switches push off; the system then does not restart the service.
	 */
	public static boolean closeByButton = false;

	private static final String ACTION_START = "PushService.START";
	private static final String ACTION_STOP = "PushService.STOP";
	private static final String ACTION_START_FOREGROUND = "PushService.START_FOREGROUND";
	private static final String ACTION_STOP_FOREGROUND = "PushService.STOP_FOREGROUND";
	private static final int NOTIFICATION_ID = 1;

	/**
	 * Static so actionPubish can reach it without a service instance; null means no client exists,
	 * and connect will not build a second one while it is set.
	 */
	private static MqttAsyncClient client;
	private String owner;

	public static void actionStart(Context ctx) {
		closeByButton = false;
		send(ctx, ACTION_START);
	}

	public static void actionStop(Context ctx) {
		send(ctx, ACTION_STOP);
	}

	public static void actionStartForeground(Context ctx) {
		send(ctx, ACTION_START_FOREGROUND);
	}

	public static void actionStopForeground(Context ctx) {
		send(ctx, ACTION_STOP_FOREGROUND);
	}

	/**
	 * Publishes the current "order" as JSON and waits for the broker; throws when push is not
	 * connected.
	 */
	public static void actionPubish(Context ctx) throws Exception {
		if (client == null) {
			throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
		}
		// Serialised with the shared mapper and sent at QoS 1, not retained; waitForCompletion
		// blocks the caller until the broker acknowledges or the client throws.
		byte[] payload = ObjectMapperProducer.getInstance().writeValueAsBytes(AppContext.getInstance().getBusinessData("order"));
		client.publish(getOwner(ctx) + "/received", payload, 1, false).waitForCompletion();
	}

	private static void send(Context ctx, String action) {
		Intent i = new Intent(ctx, PushService.class);
		i.setAction(action);
		ctx.startService(i);
	}

	/**
	 * The owner string of the list tables, as MultiDataUtils builds it.
	 */
	private static String getOwner(Context ctx) {
		QFUser user = QFUserPreferences.getInstance(ctx).getUser();
		// Uses the remembered user, or else the session's user; when neither exists getUser
		// returns null and this throws, which connect catches but actionPubish passes to its
		// caller.
		return user.getLogonName() + "@" + user.getMasterOrgId();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A service restarted by the system gets no intent: it connects again.
		String action = intent != null ? intent.getAction() : ACTION_START;
		if (ACTION_START.equals(action)) {
			connect();
		} else if (ACTION_STOP.equals(action)) {
			stopSelf();
		} else if (ACTION_START_FOREGROUND.equals(action)) {
			Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.app_icon)
					.setContentTitle(getString(R.string.app_name)).build();
			startForeground(NOTIFICATION_ID, notification);
		} else if (ACTION_STOP_FOREGROUND.equals(action)) {
			stopForeground(true);
		}
		return closeByButton ? START_NOT_STICKY : START_STICKY;
	}

	private void connect() {
		if (client != null) {
			return;
		}
		try {
			owner = getOwner(this);
			// The client id is the session's user id from TokenManager, so login must have run
			// first; the broker url comes from the mqttUrl string resource.
			client = new MqttAsyncClient(getString(R.string.mqttUrl), TokenManager.getInstance().getUserId(), new MemoryPersistence());
			client.setCallback(this);
			MqttConnectOptions options = new MqttConnectOptions();
			// With automatic reconnect the library retries after a lost connection and calls
			// connectComplete again, which subscribes again.
			options.setAutomaticReconnect(true);
			client.connect(options);
		} catch (Exception e) {
			e.printStackTrace();
			// A failure while building or starting the connection clears the client so a later
			// start command tries again instead of returning early.
			client = null;
		}
	}

	@Override
	public void onDestroy() {
		if (client != null) {
			try {
				client.disconnect();
			} catch (MqttException e) {
				e.printStackTrace();
			}
			client = null;
		}
		super.onDestroy();
	}

	/**
	 * Called on the first connect and on each automatic reconnect, which starts a clean session.
	 */
	@Override
	public void connectComplete(boolean reconnect, String serverURI) {
		try {
			// Wildcard over the owner's whole subtree at QoS 1; messageArrived then picks what it
			// handles by the last topic level.
			client.subscribe(owner + "/#", 1);
		} catch (MqttException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void connectionLost(Throwable cause) {
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) {
		// The last topic level picks the list, e.g. "u1@o1/sending" gives "sending"; any other
		// level, including "received", is ignored.
		String list = topic.substring(topic.lastIndexOf('/') + 1);
		try {
			Class<? extends BigExpress> type;
			String key;
			Uri uri;
			if ("receiving".equals(list)) {
				type = ReceivingExpress.class;
				key = AppContext.RECEIVING_EXPRESS_LIST;
				uri = UriProvider.ReceivingColumns.CONTENT_URI;
			} else if ("sending".equals(list)) {
				type = SendingExpress.class;
				key = AppContext.SENDING_EXPRESS_LIST;
				uri = UriProvider.SendingColumns.CONTENT_URI;
			} else if ("signing".equals(list)) {
				type = SigningExpress.class;
				key = AppContext.SIGNING_EXPRESS_LIST;
				uri = UriProvider.SigningColumns.CONTENT_URI;
			} else {
				return;
			}
			ObjectMapper om = ObjectMapperProducer.getInstance();
			List<BigExpress> expresses = new ArrayList<BigExpress>();
			// The payload must parse as a JSON array; each element's sid text (null if absent or
			// not text) and the whole element re-serialised become one row.
			for (JsonNode order : om.readTree(message.getPayload())) {
				BigExpress express = type.newInstance();
				express.setSid(order.path("sid").getTextValue());
				express.setStr(order.toString());
				express.setOwner(owner);
				expresses.add(express);
			}
			// The rows are handed over through AppContext under the list's key, then an insert
			// with no values on that list's uri has its provider store them.
			AppContext.getInstance().addBusinessData(key, expresses);
			getContentResolver().insert(uri, null);
		} catch (Exception e) {
			// Any parse or storage failure only drops this message, and the error is logged.
			e.printStackTrace();
		}
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
	}
}
