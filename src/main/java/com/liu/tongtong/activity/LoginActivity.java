/*
 * Logs a user in by phone number with an SMS verification code. The validate button asks SMSSDK to
 * send a code, and the login button submits the typed code. SMSSDK reports back through the
 * EventHandler registered in initSMS, which forwards each event to smsHandler. A successful
 * submission starts DoLoginTask, whose result code goes to mHandler; on 100000 the response data
 * is saved as login data and MainActivity replaces this screen. The handler is unregistered in
 * onDestroy.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.liu.tongtong.R;
import com.liu.tongtong.util.PreferenceUtils;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

	private Button btn_validate, btn_login;
	private EditText edt_phone, edt_validate;
	private String phone;
	private Response resp;
	private Activity context;
	DoLoginTask doLoginTask;
	private EventHandler eh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		context = this;
		initView();
		initSMS();
	}

	private void initView() {
		edt_phone = (EditText) findViewById(R.id.edt_phone);
		edt_validate = (EditText) findViewById(R.id.edt_validate);
		btn_validate = (Button) findViewById(R.id.btn_validate);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		btn_validate.setOnClickListener(this);

	}

	private void processData(String data) {
		try {
			JSONArray array = new JSONArray(data);
			JSONObject json = array.getJSONObject(0);
			PreferenceUtils.saveLoginData(this, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_validate:
			phone = edt_phone.getText().toString();
			if (phone != null && !"".equals(phone)) {
				// The request only starts the send; the outcome arrives later as an SMSSDK event
				// in smsHandler.
				SMSSDK.getVerificationCode("86", phone);
			} else
				Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
			break;
		case R.id.btn_login:
			phone = edt_phone.getText().toString();
			String code = edt_validate.getText().toString();
			if (phone != null && !phone.equals("")) {
				if (code != null && !code.equals("")) {
					// The check is asynchronous; success comes back as
					// EVENT_SUBMIT_VERIFICATION_CODE, and only then does the server login start.
					SMSSDK.submitVerificationCode("86", phone, code);
				} else
					Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
			} else
				Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();

			break;

		default:
			break;
		}
	}

	/**
	 * arg1 is the event type, arg2 the result and obj the data, as packed in initSMS. Any result
	 * that is not RESULT_COMPLETE shows the wrong-code toast whatever the event was, and data is
	 * then cast to Throwable.
	 */
	Handler smsHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			if (result == SMSSDK.RESULT_COMPLETE) {
				// 根据服务器返回的网络请求，判断请求结果：成功
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
					Toast.makeText(getApplicationContext(), "提交验证码成功",
							Toast.LENGTH_SHORT).show();
					// DoLoginTask uses the phone field as set by the most recent button click.
					new DoLoginTask().execute();
				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					Toast.makeText(getApplicationContext(), "验证码已经发送",
							Toast.LENGTH_SHORT).show();
				} else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
					Toast.makeText(getApplicationContext(), "获取国家列表成功",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				((Throwable) data).printStackTrace();
				Toast.makeText(getApplicationContext(), "验证码错误",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	public class DoLoginTask extends AsyncTask<Integer, Integer, Response> {

		@Override
		protected Response doInBackground(Integer... params) {
			// Stores the response in the shared resp field, which mHandler reads, since the
			// message sent from onPostExecute carries no obj.
			resp = ServerAgent.login(context, phone);
			return resp;
		}

		@Override
		protected void onPostExecute(Response result) {
			mHandler.sendEmptyMessage(Integer.parseInt(resp.respcode));
			super.onPostExecute(result);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// 根据协议，拿到respcode，来判断请求成功与否
				switch (msg.what) {
				case 100000:
					Toast.makeText(LoginActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					// The saved string is what LogoActivity checks for being non-empty when it
					// decides to skip this screen.
					PreferenceUtils.saveLoginData(LoginActivity.this,
							resp.data);
					Intent intent = new Intent(LoginActivity.this,
							MainActivity.class);
					// context is this activity, so the main screen opens and login is closed and
					// removed from the back stack.
					context.startActivity(intent);
					context.finish();
					break;
				case 100001:
					Toast.makeText(LoginActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				case 100002:
					Toast.makeText(LoginActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void initSMS() {
		eh = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {

				// Copies the callback values into a Message so that the toasts and the task start
				// run on the thread that created smsHandler.
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				smsHandler.sendMessage(msg);
			}

		};
		SMSSDK.registerEventHandler(eh);
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops SMSSDK from delivering events to the handler of a destroyed
		// activity.
		SMSSDK.unregisterEventHandler(eh);
		super.onDestroy();
	}

	public void goBack(View view) {
		finish();
	}

}
