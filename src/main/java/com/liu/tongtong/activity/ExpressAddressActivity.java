/*
 * Lets the user pick a province, then a city, then a district from lists loaded one level at a
 * time, and hands the joined choice back to the calling screen as a result. Each tapped row stores
 * its name, advances getType and starts a GetAddressTask for the next level. The task writes the
 * shared resp field in the background, and onPostExecute posts its code to mHandler, which
 * rebuilds the list through processData. Picking a district, pressing the back key or tapping back
 * all go through backTo, which returns whatever has been chosen so far.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.liu.tongtong.R;
import com.liu.tongtong.adapter.ExpressAddressAdapter;
import com.liu.tongtong.view.MyListView;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressAddressActivity extends Activity {

	private Activity context;
	private MyListView listView;

	private GetAddressTask getAddressTask;
	private Response resp;
	private ExpressAddressAdapter adapter;

	private JSONArray jsonArray;
	private int getType = 0;// 0代表省，1市，2县区
	private String selectid = "";// 选择某个省或者市的id

	private String selectPro = "";
	private String selectCity = "";
	private String selectDist = "";

	private TextView txt_address;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_expressaddress);

		context = ExpressAddressActivity.this;

		initView();

		initData();
	}

	private void initView() {
		listView = (MyListView) findViewById(R.id.list_expressaddress);
		txt_address = (TextView) findViewById(R.id.txt_address);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View selectView,
					int position, long id) {

				// while the next level loads, the list still shows the level being left
				if (getAddressTask != null && getAddressTask.getStatus() != AsyncTask.Status.FINISHED) {
					return;
				}
				try {
					// the list has a header row, so items are offset by one
					JSONObject json = jsonArray.getJSONObject(position - 1);

					selectid = json.getString("commonid");

					if (getType == 0) {
						selectPro = json.getString("commonstr");
						// Set before execute because doInBackground reads getType when the task
						// runs, so this request asks for the cities of the chosen province.
						getType = 1;
						// The chosen id becomes the request body, e.g. id 11 gives {"id":"11"}.
						String param = "{\"id\":\"" + selectid + "\"}";
						getAddressTask = new GetAddressTask(param);
						getAddressTask.execute();
					} else if (getType == 1) {
						selectCity = json.getString("commonstr");
						getType = 2;
						String param = "{\"id\":\"" + selectid + "\"}";
						getAddressTask = new GetAddressTask(param);
						getAddressTask.execute();
					} else if (getType == 2) {
						// At the last level no request is made; the result carries the three names
						// joined by spaces, plus the city alone.
						selectDist = json.getString("commonstr");
						backTo(selectPro + " " + selectCity + " " + selectDist,selectCity);
					}

					txt_address.setText(selectPro + " " + selectCity + " "
							+ selectDist);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	private void initData() {
		// A null body with getType still 0 asks for the top-level list.
		new GetAddressTask(null).execute();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				// Only this code loads a new list; the other two listed codes just show the
				// message, and any other code is ignored.
				case 100000:
					Toast.makeText(ExpressAddressActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					processData(resp.data);
					break;
				case 100001:
					Toast.makeText(ExpressAddressActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				case 100002:
					Toast.makeText(ExpressAddressActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public class GetAddressTask extends AsyncTask<Integer, Integer, Response> {

		private String paramJson;

		public GetAddressTask(String paramJson) {
			this.paramJson = paramJson;
		}

		@Override
		protected Response doInBackground(Integer... params) {
			resp = ServerAgent.getAddress(context, getType, paramJson);
			return resp;
		}

		@Override
		protected void onPostExecute(Response result) {
			// respcode must be decimal text for parseInt; mHandler then reads the same resp field
			// for its message and data.
			mHandler.sendEmptyMessage(Integer.parseInt(resp.respcode));
			super.onPostExecute(result);
		}
	}

	private void processData(String data) {
		try {
			jsonArray = new JSONArray(data);

			// The adapter is made once and then handed each new level's array, so one list view
			// serves every level.
			if (adapter == null) {
				adapter = new ExpressAddressAdapter(context, jsonArray);
			} else {
				adapter.setJSONArray(jsonArray);
			}

			listView.setAdapter(adapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static final int code_address = 1000;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returns a partial choice if the user leaves early, e.g. after picking only province
			// P the address is "P  " and the city is empty.
			backTo(selectPro + " " + selectCity + " " + selectDist,selectCity);
		}
		return false;
	}

	public void goBack(View view) {

		backTo(selectPro + " " + selectCity + " " + selectDist,selectCity);

		finish();
	}

	private void backTo(String adress, String city) {
		Intent mIntent = new Intent();
		mIntent.putExtra("address", adress);
		mIntent.putExtra("city",city);
		// code_address is used as the result code, so the caller must check for 1000 rather than
		// RESULT_OK.
		setResult(code_address, mIntent);
		finish();
	}

}
