/*
 * Splash screen that starts push services, waits about one second on a background thread, and then
 * decides where to go. After the delay, handler receives INIT_SUCCESS and, unless the activity is
 * finishing, validateLocalData checks the network and the stored login data. With no network it
 * shows a settings dialog and stays open. With empty login data it opens LoginActivity, and
 * otherwise it opens MainActivity.
 */
package com.liu.tongtong.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.liu.tongtong.R;
import com.liu.tongtong.util.DialogUtil;
import com.liu.tongtong.util.NetUtil;
import com.liu.tongtong.util.PreferenceUtils;

@SuppressLint("NewApi")
public class LogoActivity extends Activity {
	public long time;
	public static String NETWORK_STATUS = "";// 判断是否网络
	protected static final String TAG = "LogoActivity";
	boolean isFirst = true;
	private static final int INIT_SUCCESS = 1;// 初始化成功

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		JPushInterface.init(getApplicationContext());
		JPushInterface.resumePush(getApplicationContext());
		try {
			setContentView(R.layout.activity_logo);
			// Stored in the static NETWORK_STATUS so other classes can read it; it is checked
			// again when routing.
			NETWORK_STATUS = NetUtil.checkNetStatus(this);
			isFirst = PreferenceUtils.getFirst(this);
			startThread();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					"启动异常，请稍候再试\n" + e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	public void startThread() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// An interrupt only cuts the wait short; the message is still sent.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// handler was created on the main thread, so routing runs there.
				handler.sendEmptyMessage(INIT_SUCCESS);
			}
		}).start();
	}

	/**
	 * 判断是否存储本地信息，并且判断网络连接情况
	 */
	private boolean validateLocalData() {
		try {
			NETWORK_STATUS = NetUtil.checkNetStatus(this);
			// Any status other than NETWORK_STATUS_CLOSE counts as connected.
			if (!NETWORK_STATUS.equals(NetUtil.NETWORK_STATUS_CLOSE)) {
				// 判断是否已经存储登录的手机号码信息，如果有存储，就直接进入主界面
				if (PreferenceUtils.getLoginData(this).equals("")) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
					finish();
				} else if (!PreferenceUtils.getLoginData(this).equals("")) {
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
					finish(); // 跳转到主界面
				}
			} else {
				DialogUtil.showLoginNetWorkDialog(this, "当前无网络，点击确定去设置网络");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 接收handler信息
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				// isFinishing skips routing if the user left during the delay.
				if (msg.what == INIT_SUCCESS && !isFinishing()) {// 初始化成功，且未按返回键离开
					validateLocalData();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	public void onResume() {
		// JPush is told about each resume and pause so it can follow this screen's lifecycle.
		JPushInterface.onResume(this);

		super.onResume();
	}

	public void onPause() {
		JPushInterface.onPause(this);
		super.onPause();

	}

}
