/*
 * Shows the signed-in user's coupons. initData reads the saved login JSON and takes its mobile
 * field. Only when that field is non-empty does it start GetCouponTask. The task stores the server
 * reply in the shared resp field and posts its numeric code to mHandler. The handler toasts the
 * message and, on code 100000, builds a fresh adapter from resp.data.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.liu.tongtong.R;
import com.liu.tongtong.adapter.CouponAdapter;
import com.liu.tongtong.util.PreferenceUtils;
import com.liu.tongtong.view.MyListView;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends Activity {

	private MyListView listView;
	private Activity context;
	private CouponAdapter adapter;
	private GetCouponTask getCouponTask;

	private Response resp;
	private String phone = "";
	/**
	 * pagesize and pagenum only feed the parameter string built in initData.
	 */
	private int pagesize =5;
	private int pagenum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_coupon);
		context = this;
		initView();
		initData();
	}

	private void initView() {
		listView = (MyListView) findViewById(R.id.list_coupon);
	}

	private void initData() {
		try {

			String data = PreferenceUtils.getLoginData(this);
			JSONObject json = new JSONObject(data);
			// A missing mobile key throws JSONException, which is caught, so no request starts.
			phone = json.getString("mobile");
			if (phone != null && !"".equals(phone)) {
				String param = "{\"mobile\":\"" + phone + "\",\"pagesize\":\""+pagesize+"\",\"pagenum\":\""+pagenum+"\"}";
				new GetCouponTask(param).execute();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public class GetCouponTask extends AsyncTask<Integer, Integer, Response> {
		private String paramJson;

		public GetCouponTask(String paramJson) {
			this.paramJson = paramJson;
		}

		protected Response doInBackground(Integer... params) {
			// The request body is rebuilt here from phone alone, so the string passed to the
			// constructor is not what gets sent.
			paramJson = "{\"mobile\":\""+phone+"\"}";
			resp = ServerAgent.getCoupontListNopage(context, paramJson);
			return resp;
		}

		protected void onPostExecute(Response result) {
			// respcode must parse as an integer. The handler then reads the shared resp field, not
			// result.
			mHandler.sendEmptyMessage(Integer.parseInt(resp.respcode));
			super.onPostExecute(result);
		}

	}

	private void processData(String data) {
		try {
			JSONArray jsonArray = new JSONArray(data);
			// A new adapter is created on every successful load, replacing the previous one.
			adapter = new CouponAdapter(context, jsonArray);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 100000:
					// 更新界面的操作要放在这个判断里面
					Toast.makeText(CouponActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					processData(resp.data);
					break;

				case 100001:
					Toast.makeText(CouponActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;

				case 100002:
					Toast.makeText(CouponActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Closes the screen without setting a result.
	 */
	public void goBack(View view) {
		this.finish();
	}
}
