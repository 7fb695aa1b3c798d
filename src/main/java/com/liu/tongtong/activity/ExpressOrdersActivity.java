/*
 * Lists the logged-in user's express orders in one of three categories chosen by tab buttons, and
 * opens a different screen for a tapped order depending on its state. The phone number comes from
 * stored login data; each request sends it with the current type, pagesize and pagenum in a JSON
 * body through GetExpressOrderTask. onResume reloads the current tab whenever the screen comes to
 * the foreground, while a tab tap resets to the first page, reloads and shows the loading dialog.
 * The task leaves its reply in the shared resp field and posts its code to mHandler, which closes
 * the dialog and rebuilds the list from the reply's rows array.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.liu.tongtong.R;
import com.liu.tongtong.adapter.ExpressOrderAdapter;
import com.liu.tongtong.util.PreferenceUtils;
import com.liu.tongtong.view.LoadingDialog;
import com.liu.tongtong.view.MyListView;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressOrdersActivity extends Activity implements View.OnClickListener {

	private Activity context;
	private Button btn_school_yan;
	private Button btn_school_ben;
	private Button btn_school_zikao;

	private MyListView listView;

	private Response resp;
	private ExpressOrderAdapter adapter;
	private JSONArray jsonArray;
	private LoadingDialog dialog;

	private String phone = "";
	/**
	 * Page settings sent with every request; pagenum is only ever set to 1 in this screen.
	 */
	private int pagesize = 10;
	private int pagenum = 1;
	/**
	 * Order category sent as type: 1, 2 or 3 for the three tab buttons.
	 */
	private int type = 1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_expressorder);

		context = ExpressOrdersActivity.this;

		initView();
	}

	private void initView() {

		btn_school_yan = (Button) findViewById(R.id.btn_school_yan);
		btn_school_ben = (Button) findViewById(R.id.btn_school_ben);
		btn_school_zikao = (Button) findViewById(R.id.btn_school_zikao);

		// Matches the starting type of 1.
		btn_school_yan.setSelected(true);

		btn_school_yan.setOnClickListener(this);
		btn_school_ben.setOnClickListener(this);
		btn_school_zikao.setOnClickListener(this);

		dialog = new LoadingDialog(this);
		dialog.setTextStr("正在获取支付详情");
		dialog.setCanceledOnTouchOutside(false);

		listView = (MyListView) findViewById(R.id.list_expressorder);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					// the list has a header row, so items are offset by one
					JSONObject json = jsonArray.getJSONObject(position - 1);
					// States 1, 10 and 2 open the package screen with types 1, state 5 opens it
					// with types 0, 3 and 6 go to payment, 4 to grading, and any other state does
					// nothing.
					String status = json.getString("orderstate");
					// open the screen matching the order state
					if (status.equals("1") || status.equals("10")
							|| status.equals("2")) {
						Intent intent = new Intent(ExpressOrdersActivity.this,
								ExpressPackageActivity.class);
						intent.putExtra("types", 1);
						// The whole order object is passed as JSON text, so the next screen gets
						// every field of the row.
						intent.putExtra("param", json.toString());
						startActivity(intent);
					} else if (status.equals("3") || status.equals("6")) {
						Intent intent = new Intent(ExpressOrdersActivity.this,
								PayforActivity.class);
						intent.putExtra("param", json.toString());
						startActivity(intent);
					} else if (status.equals("4")) {
						Intent intent = new Intent(ExpressOrdersActivity.this,
								GradeActivity.class);
						intent.putExtra("param", json.toString());
						startActivity(intent);
					} else if (status.equals("5")) {
						Intent intent = new Intent(ExpressOrdersActivity.this,
								ExpressPackageActivity.class);
						intent.putExtra("types", 0);
						intent.putExtra("param", json.toString());
						startActivity(intent);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloading here refreshes the list when returning from an order screen, keeping the
		// current tab and page.
		initData();
	}

	private void initData() {
		try {
			// The stored login data must be a JSON object with a mobile field; if parsing or the
			// lookup fails, the exception is caught and no request is sent.
			String str = PreferenceUtils.getLoginData(this);
			JSONObject json = new JSONObject(str);
			phone = json.getString("mobile");
			// An empty phone also skips the request; this path never shows the loading dialog.
			if (phone != null && !"".equals(phone)) {

				JSONObject tempJson = new JSONObject();
				tempJson.put("mobile", phone);
				tempJson.put("type", type);

				JSONObject paramJson = new JSONObject();
				paramJson.put("data", tempJson);
				// E.g. the second tab holds data with mobile and type 2, pagesize 10 and pagenum
				// 1.
				paramJson.put("pagesize", pagesize);
				paramJson.put("pagenum", pagenum);

				new GetExpressOrderTask(paramJson.toString()).execute();

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void processData(String data) {
		try {
			// If data lacks a rows array, getJSONArray throws, jsonArray stays this empty array
			// and the list keeps its previous adapter.
			jsonArray = new JSONArray();
			JSONObject json = new JSONObject(data);
			jsonArray = json.getJSONArray("rows");

			// A new adapter is built for each reply rather than refilled.
			adapter = new ExpressOrderAdapter(context, jsonArray);
			listView.setAdapter(adapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_school_yan:
			type = 1;
			// Switching tab starts again from the first page and marks only the tapped button as
			// selected.
			pagenum = 1;
			btn_school_yan.setSelected(true);
			btn_school_ben.setSelected(false);
			btn_school_zikao.setSelected(false);
			break;
		case R.id.btn_school_ben:
			type = 2;
			pagenum = 1;
			btn_school_yan.setSelected(false);
			btn_school_ben.setSelected(true);
			btn_school_zikao.setSelected(false);
			break;
		case R.id.btn_school_zikao:
			type = 3;
			pagenum = 1;
			btn_school_yan.setSelected(false);
			btn_school_ben.setSelected(false);
			btn_school_zikao.setSelected(true);
			break;
		}

		try {
			// 发送服务器重新请求原始数据然后显示在页面
			JSONObject tempJson = new JSONObject();
			tempJson.put("mobile", phone);
			tempJson.put("type", type);

			JSONObject paramJson = new JSONObject();
			paramJson.put("data", tempJson);
			paramJson.put("pagesize", pagesize);
			paramJson.put("pagenum", pagenum);

			new GetExpressOrderTask(paramJson.toString()).execute();

			if (dialog == null) {
				dialog = new LoadingDialog(this);
				dialog.setTextStr("正在查询订单");
			}

			// A tab tap, unlike onResume, shows the loading dialog; mHandler closes it when any
			// reply arrives.
			dialog.show();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void skipToNewAcitvity(Class clazz) {
		Intent intent = new Intent(ExpressOrdersActivity.this, clazz);
		startActivity(intent);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Dismissed before the switch so the dialog closes for every reply code, including
				// ones the switch ignores.
				dismissDialog();
				switch (msg.what) {
				case 100000:
					Toast.makeText(ExpressOrdersActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					processData(resp.data);
					break;
				case 100001:
					Toast.makeText(ExpressOrdersActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				case 100002:
					Toast.makeText(ExpressOrdersActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public class GetExpressOrderTask extends
			AsyncTask<Integer, Integer, Response> {

		private String paramJson;

		public GetExpressOrderTask(String paramJson) {
			this.paramJson = paramJson;
		}

		@Override
		protected Response doInBackground(Integer... params) {
			resp = ServerAgent.getExpressOrderList(context, paramJson);
			return resp;
		}

		@Override
		protected void onPostExecute(Response result) {
			// respcode must be decimal text for parseInt; the handler reads the shared resp field
			// for message and data.
			mHandler.sendEmptyMessage(Integer.parseInt(resp.respcode));
			super.onPostExecute(result);
		}
	}

	public void goBack(View view) {

		finish();
	}

	private void dismissDialog() {
		// Checks isShowing because onResume loads without showing the dialog, yet every reply
		// still reaches this call.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

}
