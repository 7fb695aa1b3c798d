/*
 * Sends an invitation SMS to a number the user types and reports the invitation to the server. At
 * creation the user's own mobile is read from the stored login JSON. A button tap sends the
 * message text from resources as SMS parts, then runs DoGroomTask with groommobile and usermobile.
 * The result code goes to mHandler, which reads the response from the shared resp field.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.liu.tongtong.R;
import com.liu.tongtong.util.PreferenceUtils;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends Activity {

	private Button btn_validate;
	private String sendPhone, myPhone;
	private EditText edt_phone;
	Context context;
	LoginActivity.DoLoginTask doLoginTask;
	private Response resp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_invite);
		context = this;
		String userInfo = PreferenceUtils.getLoginData(this);
		try {
			// If the stored login data is not JSON or has no "mobile" key, the exception is
			// printed and myPhone stays null.
			myPhone = new JSONObject(userInfo).getString("mobile");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		edt_phone = (EditText) findViewById(R.id.edt_phone);
		btn_validate = (Button) findViewById(R.id.btn_validate);
		btn_validate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendPhone = edt_phone.getText().toString();
				// Empty input does nothing and shows no message.
				if (!TextUtils.isEmpty(sendPhone)) {
					// 获取短信管理器
					SmsManager smsManager = SmsManager.getDefault();
					// 拆分短信内容（手机短信长度限制）
					List<String> divideContents = smsManager
							.divideMessage(getResources().getString(
									R.string.txt_msg));
					// divideMessage splits the text into parts that each fit one SMS; every part
					// is sent on its own with no sent or delivery intents, so no status comes
					// back.
					for (String text : divideContents) {
						smsManager.sendTextMessage(sendPhone, null, text, null,
								null);
					}
					String param = "{\"groommobile\":\"" + sendPhone
							+ "\",\"usermobile\":\"" + myPhone + "\"}";
					// The server call starts after the SMS sends are handed to SmsManager, and the
					// toast shows before the server replies.
					new DoGroomTask(param).execute();
					Toast.makeText(InviteActivity.this, "发送短信成功",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Messages carry only the code in what and no obj, so respmsg is read from the resp field set
	 * by doInBackground.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// 根据协议，拿到respcode，来判断请求成功与否
				switch (msg.what) {
				case 100000:
					finish();
				case 100001:
					Toast.makeText(InviteActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				case 100002:
					Toast.makeText(InviteActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public class DoGroomTask extends AsyncTask<Integer, Integer, Response> {

		private String param;

		public DoGroomTask(String param) {
			super();
			this.param = param;
		}

		@Override
		protected Response doInBackground(Integer... params) {
			resp = ServerAgent.groom(context, param);
			return resp;
		}

		@Override
		protected void onPostExecute(Response result) {
			// resp is the same object that doInBackground returned as result.
			mHandler.sendEmptyMessage(Integer.parseInt(resp.respcode));
			super.onPostExecute(result);
		}

	}

	public void goBack(View view) {
		finish();
	}

}
