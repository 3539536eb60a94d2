/*
 * Lets the user file a problem report for a scanned parcel. The screen shows the tracking number
 * and the order's weight and volume, and offers three drop-down choices: problem group, problem
 * reason and which site to notify. The group, reason and unit lists come from tables in a local
 * SQLite database opened in initView; each group's reasons are stored as a JSON object that is
 * parsed into a key-to-label map. Each drop-down is an OptionsAdapter list shown in a PopupWindow,
 * and a pick comes back as a Handler message carrying the list position, which is mapped back to a
 * key. On confirm, the chosen ids are copied into a BolQualityInfo, put into the shared AppContext
 * and passed to AppController for saving.
 */
package com.dk.android.sent;

import android.app.ActionBar;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.constant.ObjectMapperProducer;
import com.dk.android.customized.DataBaseActivity;
import com.dk.android.customized.ErrorOperator;
import com.dk.android.customized.NetworkErrorHandler;
import com.dk.android.customized.OptionsAdapter;
import com.dk.android.customized.ProgressDialogHelper;
import com.dk.android.customized.ProgressDialogHelper.ProgressCallBack;
import com.dk.android.customized.ViewTouchListener;
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;
import com.dk.android.tools.StringUtil;
import com.dk.ce.business.object.bol.BolQualityInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;
import com.dk.tools.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 * 问题件上传界面    
 * </pre>
 * 
 */
public class IssueCommitActivity extends DataBaseActivity {

    //app数据
    private AppContext appContext;

    private AppController appController;

    //网络错误
    private NetworkErrorHandler networkErrorHandler;

    /**
     * Read from AppContext under "order" in onCreate. It supplies the sid sent on save and the
     * weight and volume figures shown on screen.
     */
    private PhoneOrderInfo scanInfo;
    /**
     * Created once in onCreate and filled only inside the save callback. A retry after a failed
     * save reuses and overwrites this same object.
     */
    private BolQualityInfo bolQualityInfo;

    private EditText expressCategoryText, expressTypeText, relativeSiteText;

    private EditText reasonGroupText, reasonText, notifyText;

    /**
     * Keys of the chosen entries in reasonGroupMap and reasonMap. reasonId is what the save sends,
     * and it stays null while the chosen group has no parsed reasons.
     */
    private String reasonGroupId, reasonId;

    /**
     * Starts as "1", one of the notifyMap keys, so a save made without opening the notify list
     * still sends 1. Integer.valueOf at save time relies on this always holding one of the numeric
     * keys.
     */
    private String notifyId = "1";

    private TextView expressNumberText, weightText, volumeText;

    private Button cancelButton, sureButton;

    /**
     * Option-list views, inflated again by each set...Spinner call. The PopupWindows below wrap
     * them anew on every tap.
     */
    private View reasonGroupWindow, reasonWindow, notifyWindow;

    /**
     * Maps from key to label. Each list shows values() in iteration order, and each handler maps
     * the tapped position back through keySet(). For the same unmodified map both views iterate in
     * the same order, so a map must not change between building its list and handling a pick.
     */
    private Map<String, String> reasonGroupMap;

    private Map<String, String> reasonMap;

    private Map<String, String> notifyMap;

    /**
     * Built on each tap of the matching field, so each one is null until that list has been opened
     * once. The handlers dismiss them, and a handler only runs after its list was shown.
     */
    private PopupWindow reasonGroupPopupWindow, reasonPopupWindow, notifyPopupWindow;
    
    /**
     * Opened in initView and closed in onDestroy. Every query in this class reads a whole table
     * and filters the rows in Java.
     */
    private SQLiteDatabase sQLiteDatabase;
    
    /**
     * Receives a pick from the group list, where msg.what is the row position. For example, a tap
     * on the third row gives what = 2, so the third key of reasonGroupMap becomes reasonGroupId
     * and its label fills the field. The handler then scans reasonsByGroup (column 0 is the group
     * id, column 1 the reasons JSON) and rebuilds the reason list for the new group.
     */
    private Handler reasonGroupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ArrayList<String> array = new ArrayList<String>(reasonGroupMap.keySet());
            String key = array.get(msg.what);
            reasonGroupText.setText(reasonGroupMap.get(key));
            reasonGroupId = key;
            /**********
             * 查询指定问题区域下的问题分类
             *********/
            Cursor cursor = sQLiteDatabase.query("reasonsByGroup", new String[] {}, null,null, null, null, null);
            // Reset before the lookup, so an unknown group or a parse failure leaves an empty map,
            // an empty reason list and no reasonId. A group with reasons defaults to its first
            // one, as on opening the screen.
            reasonMap = new HashMap<String, String>();
            reasonId = null;
            reasonText.setText("");
            setReasonSpinner(reasonMap);
            // On an empty table, moveToFirst leaves isAfterLast true, so the loop body never runs
            // and the reset state stays.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
            	if(cursor.getString(0).equals(reasonGroupId)){
            		String reasonsJson = cursor.getString(1);
            		try {
						// Parses the JSON object into id-to-label pairs. A malformed string
						// throws, and the catch below leaves the empty state set above.
						Map<String, String> map = ObjectMapperProducer.getInstance().readValue(reasonsJson, Map.class);
						reasonMap = map;
						// If the JSON is an empty object, reasonMap is already the empty parsed
						// map when getFirstKey throws NoSuchElementException. The catch then
						// leaves reasonId null and keeps the empty list built above.
						reasonId = getFirstKey(reasonMap);
	                    setReasonSpinner(map);
					} catch (Exception e) {
						e.printStackTrace();
					}
            		// Only the first row whose group id matches is used; later duplicates are
            		// ignored.
            		break;
            	}
            	cursor.moveToNext();
            }
            cursor.close();
            reasonGroupPopupWindow.dismiss();
        }
    };

    /**
     * Uses the same position-to-key mapping as the group handler, over the current reasonMap. That
     * map is always the one the reason list was last built from, because each replacement of
     * reasonMap is followed by a setReasonSpinner call.
     */
    private Handler reasonHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ArrayList<String> array = new ArrayList<String>(reasonMap.keySet());
            String key = array.get(msg.what);
            reasonText.setText(reasonMap.get(key));
            reasonId = key;
            reasonPopupWindow.dismiss();
        }
    };

    /**
     * Maps a tap to one of the five fixed keys. For example, the second row of notifyMap.values()
     * gives the key at index 1 of keySet(). That key need not be "2", since HashMap order is not
     * insertion order, but the key and label always match.
     */
    private Handler notifyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ArrayList<String> array = new ArrayList<String>(notifyMap.keySet());
            String key = array.get(msg.what);
            notifyText.setText(notifyMap.get(key));
            notifyId = key;
            notifyPopupWindow.dismiss();
        }
    };

    /**
     * Order matters here. initView must run first, because it binds the views and opens the
     * database that every later step reads, and scanInfo must be set before the unit lookups use
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bolQualityInfo = new BolQualityInfo();
        setContentView(R.layout.sent_issue_commit);
        initView();
        
        // This cast expects AppContext to hold a PhoneOrderInfo under "order" when the screen
        // starts.
        scanInfo = (PhoneOrderInfo) appContext.getBusinessData("order");
        //显示扫描的快递单号
        expressNumberText.setText(appContext.getBusinessData("express_number").toString());
        
		/*******设置重量、体积********/
        String weightUnit = null;
		// The weight table maps a unit id (column 0) to a display unit (column 1). The loop stops
		// at the first row that matches the order's weight unit id; the volume lookup below works
		// the same way.
		Cursor cursor = sQLiteDatabase.query("weight", new String[] {}, null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()){
			if(scanInfo.getLadingItemInfo() != null && cursor.getString(0).equals(scanInfo.getLadingItemInfo().getWeightUomId())){
				weightUnit = cursor.getString(1);
				break;
			}
			cursor.moveToNext();
		}
		cursor.close();
		String volumeUnit = null;
		Cursor volumeCursor = sQLiteDatabase.query("volume", new String[] {}, null, null, null, null, null);
		volumeCursor.moveToFirst();
		while (!volumeCursor.isAfterLast()){
			if(scanInfo.getLadingItemInfo() != null && volumeCursor.getString(0).equals(scanInfo.getLadingItemInfo().getVolumeUomId())){
				volumeUnit = volumeCursor.getString(1);
				break;
			}
			volumeCursor.moveToNext();
		}
		volumeCursor.close();
		// Amount and unit are joined with no space, so an amount of 2.5 with unit kg shows as
		// 2.5kg. With no lading item, both fields keep their layout text.
		if(scanInfo.getLadingItemInfo() != null){
			weightText.setText(scanInfo.getLadingItemInfo().getWeightAmount()+weightUnit);
			volumeText.setText(scanInfo.getLadingItemInfo().getVolumeAmount()+volumeUnit);
		}
        
		/*********
		 * 设置取消按钮处理事件
		 *********/
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    finish();
			}
		});

		/********
		 * 问题区域分类信息初始化
		 ********/
		Cursor reasonGroupCursor = sQLiteDatabase.query("reasonGroup", new String[] {}, null, null, null, null, null);
		// Rows are copied in cursor order, but the HashMap decides the list order. If a group id
		// repeats, the last label read wins.
		reasonGroupMap = new HashMap<String, String>();
		reasonGroupCursor.moveToFirst();
		while (!reasonGroupCursor.isAfterLast()){
			reasonGroupMap.put(reasonGroupCursor.getString(0), reasonGroupCursor.getString(1));
			reasonGroupCursor.moveToNext();
		}
		// Builds the group list and also sets the field text and reasonGroupId from the first key.
		// If the reasonGroup table is empty, getFirstKey throws NoSuchElementException here and
		// onCreate stops.
		setReasonGroupSpinner(reasonGroupMap);
		reasonGroupCursor.close();
		reasonGroupId = getFirstKey(reasonGroupMap);
		
        /*********
         * 问题分类初始化
         *********/
        Cursor reasonCursor = sQLiteDatabase.query("reasonsByGroup", new String[] {}, null, null, null, null, null);
        reasonMap = new HashMap<String, String>();
        reasonCursor.moveToFirst();
        while (!reasonCursor.isAfterLast()){
        	if(reasonCursor.getString(0).equals(reasonGroupId)){
        		String reasonsJson = reasonCursor.getString(1);
        		try {
					Map<String, String> map = ObjectMapperProducer.getInstance().readValue(reasonsJson, Map.class);
					reasonMap = map;
					// As the group handler does, this sets a default reasonId from the initial
					// group, so saving without opening the reason list still sends a reason.
					reasonId = getFirstKey(reasonMap);
                    setReasonSpinner(map);
				} catch (Exception e) {
					e.printStackTrace();
				}
        		break;
        	}
        	reasonCursor.moveToNext();
        }
        reasonCursor.close();
        
        /** 通知初始化. **/
        notifyMap = new HashMap<String, String>();
        // The keys are the numeric codes that the save step turns into the notify organisation
        // type with Integer.valueOf.
        notifyMap.put("1", "通知收件网店");
        notifyMap.put("2", "通知上一网点");
        notifyMap.put("3", "通知下一网点");
        notifyMap.put("4", "通知派件网点");
        notifyMap.put("5", "通知全部网点");
        setNotifySpinner(notifyMap);
    }

    /**
     * Closes the database before the superclass teardown; no query in this class runs after this
     * point.
     */
    @Override
    protected void onDestroy() {
        sQLiteDatabase.close();
        super.onDestroy();
    }
    
    /**
     * Returns whichever key the map's iterator yields first, which for a HashMap is not
     * necessarily the first one inserted. An empty map makes ite.next() throw
     * NoSuchElementException. The default group, the initial reason and the reason chosen after a
     * group change all come from this.
     */
    public String getFirstKey(Map<String, String> map){
    	 Set<String> set = map.keySet();
         Iterator<String> ite = set.iterator();
         return ite.next();
    }

    /**
     * <b>setReasonGroupSpinner</b> 问题区域设置监听.
     * 
     * @param reasonMap
     */
    private void setReasonGroupSpinner(Map<String, String> reasonMap) {
        // Inflates a new list view on each call, so the popup built on the next tap shows the
        // latest options.
        reasonGroupWindow = getLayoutInflater().inflate(R.layout.common_options, null);

        ListView listView = (ListView) reasonGroupWindow.findViewById(R.id.lv_common_list);

        // TYPE_NULL together with setFocusable(false) below turns the field into a tap target: a
        // click opens the list instead of editing text.
        reasonGroupText.setInputType(InputType.TYPE_NULL);
        reasonGroupText.setText(reasonMap.get(getFirstKey(reasonMap)));
        reasonGroupId = getFirstKey(reasonMap);

        OptionsAdapter optionsAdapter = new OptionsAdapter(IssueCommitActivity.this, reasonGroupHandler, new ArrayList<String>(
            reasonMap.values()));

        listView.setAdapter(optionsAdapter);

        reasonGroupText.setFocusable(false);

        reasonGroupText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click builds a fresh focusable PopupWindow at the field's current width.
                // The background drawable and setOutsideTouchable let a tap outside the popup
                // dismiss it.
                reasonGroupPopupWindow = new PopupWindow(reasonGroupWindow, reasonGroupText.getWidth(),
                    ActionBar.LayoutParams.WRAP_CONTENT, true);

                reasonGroupPopupWindow.setOutsideTouchable(true);
                reasonGroupPopupWindow.setBackgroundDrawable(new BitmapDrawable());

                reasonGroupPopupWindow.showAsDropDown(reasonGroupText, 0, 0);

                // Any dismiss, whether from a pick or an outside tap, swaps back the default
                // background that replaces the selected one set below.
                reasonGroupPopupWindow.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        reasonGroupText.setBackgroundResource(R.drawable.textfield_default);
                    }
                });

                reasonGroupText.setBackgroundResource(R.drawable.textfield_selected);
            }
        });

        reasonGroupText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        closeBoard();
                        break;

                    default:
                        break;
                }

                // Returning false leaves the event unconsumed, so the click listener still fires.
                return false;
            }

        });
    }

    /**
     * <b>setReasonSpinner</b>问题类型设置监听 .
     * 
     * @param reasonMap
     */
    private void setReasonSpinner(Map<String,String> reasonMap) {
        // Called again with the new map on every group change, replacing reasonWindow and the
        // field's listeners. It does not set reasonText or reasonId; the callers do that.
        reasonWindow = getLayoutInflater().inflate(R.layout.common_options, null);

        ListView listView = (ListView) reasonWindow.findViewById(R.id.lv_common_list);

        reasonText.setInputType(InputType.TYPE_NULL);

        OptionsAdapter optionsAdapter = new OptionsAdapter(IssueCommitActivity.this, reasonHandler, new ArrayList<String>(
            reasonMap.values()));

        listView.setAdapter(optionsAdapter);

        reasonText.setFocusable(false);

        reasonText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reasonPopupWindow = new PopupWindow(reasonWindow, reasonText.getWidth(),
                    ActionBar.LayoutParams.WRAP_CONTENT, true);

                reasonPopupWindow.setOutsideTouchable(true);
                reasonPopupWindow.setBackgroundDrawable(new BitmapDrawable());

                reasonPopupWindow.showAsDropDown(reasonText, 0, 0);

                reasonPopupWindow.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        reasonText.setBackgroundResource(R.drawable.textfield_default);
                    }
                });

                reasonText.setBackgroundResource(R.drawable.textfield_selected);
            }
        });

        reasonText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        closeBoard();
                        break;

                    default:
                        break;
                }

                return false;
            }
        });

    }

    /**
     * <b>setNotifySpinner</b> 通知对象设置监听.
     * 
     * @param notifyMap
     */
    private void setNotifySpinner(Map<String,String> notifyMap) {
        // Unlike the group list, this fills neither the field nor the id; notifyId keeps its field
        // default until the user picks.
        notifyWindow = getLayoutInflater().inflate(R.layout.common_options, null);

        ListView listView = (ListView) notifyWindow.findViewById(R.id.lv_common_list);

        notifyText.setInputType(InputType.TYPE_NULL);

        OptionsAdapter optionsAdapter = new OptionsAdapter(IssueCommitActivity.this, notifyHandler, new ArrayList<String>(
            notifyMap.values()));

        listView.setAdapter(optionsAdapter);

        notifyText.setFocusable(false);

        notifyText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyPopupWindow = new PopupWindow(notifyWindow, notifyText.getWidth(),
                    ActionBar.LayoutParams.WRAP_CONTENT, true);

                notifyPopupWindow.setOutsideTouchable(true);
                notifyPopupWindow.setBackgroundDrawable(new BitmapDrawable());

                notifyPopupWindow.showAsDropDown(notifyText, 0, 0);

                notifyPopupWindow.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        notifyText.setBackgroundResource(R.drawable.textfield_default);
                    }
                });

                notifyText.setBackgroundResource(R.drawable.textfield_selected);
            }
        });

        notifyText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        closeBoard();
                        break;

                    default:
                        break;
                }

                return false;
            }
        });

    }

    public void closeBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Binds the views, fetches the app singletons and opens the database. It must run before
     * anything in onCreate that reads these fields.
     */
    private void initView() {
        ImageView backImageButton = (ImageView) findViewById(R.id.backImageButton);
        backImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.title);
        
        title.setText("问题件提交");

        expressNumberText = (TextView) findViewById(R.id.tv_sent_issueCommit_expressNumber);

        cancelButton = (Button) findViewById(R.id.b_sent_issueCommit_cancel);

        cancelButton.setOnTouchListener(new ViewTouchListener(this.getApplicationContext(), cancelButton));

        sureButton = (Button) findViewById(R.id.b_sent_issueCommit_sure);

        sureButton.setOnTouchListener(new ViewTouchListener(this.getApplicationContext(), sureButton));

        weightText = (TextView) findViewById(R.id.tv_sent_issueCommit_weight);

        volumeText = (TextView) findViewById(R.id.tv_sent_issueCommit_volume);

        expressCategoryText = (EditText) findViewById(R.id.et_express_category);

        expressTypeText = (EditText) findViewById(R.id.et_type);

        /**区域分类**/
        reasonGroupText = (EditText) findViewById(R.id.et_express_category);
        
        /**问题分类**/
        reasonText = (EditText) findViewById(R.id.et_type);

        /**通知.**/
        notifyText = (EditText) findViewById(R.id.et_related_site);
        //获取应用上下文信息对象
        appContext = AppContext.getInstance();
        //获取应用控制器对象
        appController = AppController.getInstance();
        //网络错误处理类
        networkErrorHandler = new NetworkErrorHandler(this);
        sQLiteDatabase = this.openOrCreateDatabase("", MODE_PRIVATE, null);
        
        // Checks the displayed number first, then runs the save inside ProgressDialogHelper's
        // callback. Any exception there is passed to ErrorOperator with the code "27".
        sureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String expressNumber = expressNumberText.getText().toString().trim();
                if (StringUtil.isEmpty(expressNumber)) {
                    MyToast.makeText(IssueCommitActivity.this, getResources().getString(R.string.validate_express_number),
                        Toast.LENGTH_SHORT);
                } else {
                    new ProgressDialogHelper(IssueCommitActivity.this).showProgressDialog(null, "保存中...",
                        new ProgressCallBack() {
                            @Override
                            public void action() {
                                Message.obtain();
                                try {
                                    // The scan's sid fills both the sid and the bolId.
                                    bolQualityInfo.setSid(scanInfo.getSid());

                                    bolQualityInfo.setBolId(scanInfo.getSid());

                                    bolQualityInfo.setReasonId(reasonId);

                                    // A non-numeric notifyId would make Integer.valueOf throw
                                    // NumberFormatException, which the catch below also passes to
                                    // ErrorOperator.
                                    bolQualityInfo.setNotifyOrgType(Integer.valueOf(notifyId));

                                    // Put into AppContext before the save call, which takes no
                                    // record argument.
                                    appContext.addBusinessData("bolQualityInfo", bolQualityInfo);
                                    boolean saved = appController.saveExceptionScanInfo(IssueCommitActivity.this);
                                    // Only a true result closes the screen; false leaves the form
                                    // open with its choices for another try.
                                    if (saved) {
                                        finish();
                                    }
                                } catch (Exception e) {
                                    ErrorOperator.deal(e, networkErrorHandler, "27");
                                }
                            }
                         
                        });

                }
            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
