/*
 * Shows the tracking history of one shipment. It reads the company code, company name and tracking
 * number from the launching intent, shows the number and company, and requests the trace from the
 * server with a GetOrdersDetailsTask. The task stores the reply in the shared resp field and posts
 * its numeric code to mHandler, which fills the list through processData on success.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.liu.tongtong.R;
import com.liu.tongtong.adapter.OrderDetailsAdapter;
import com.liu.tongtong.view.MyListView;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;

import org.json.JSONArray;
import org.json.JSONException;

public class ExpressDetailsActivity extends Activity {

	private Context context;
	private MyListView list_orderdetails;
	private GetOrdersDetailsTask getOrdersDetailsTask;
	private Response resp;
	private OrderDetailsAdapter adapter;
	private JSONArray jsonArray;
	private String companycode;// 物流公司编码
	private String companyname;// 快递公司名称
	private String shipperCode;// 物流单号

	private TextView txt_order;
	private TextView txt_company;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_expressdetail);

		context = ExpressDetailsActivity.this;

		list_orderdetails = (MyListView) findViewById(R.id.list_orderdetails);
		txt_order = (TextView) findViewById(R.id.txt_order);
		txt_company = (TextView) findViewById(R.id.txt_company);

		// Must run before the body is built below, since it fills companycode and shipperCode from
		// the intent.
		initDate();

		// The key shipperCode carries companycode and logisticCode carries the shipperCode field;
		// a missing extra is joined in as the text null.
		String param = "{\"shipperCode\":\"" + companycode
				+ "\",\"logisticCode\":\"" + shipperCode + "\"}";
		new GetOrdersDetailsTask(param).execute();
	}

	private void initDate() {
		Intent intent = getIntent();
		// The extra key is spelled comanycode, so the sender must put the value under that exact
		// key.
		companycode = intent.getStringExtra("comanycode");
		companyname = intent.getStringExtra("companyname");
		shipperCode = intent.getStringExtra("shipperCode");

		txt_order.setText("快递单号：" + shipperCode);
		txt_company.setText("快递公司：" + companyname);

	}

	public class GetOrdersDetailsTask extends
			AsyncTask<Integer, Integer, Response> {

		private String paramJson;

		public GetOrdersDetailsTask(String paramJson) {
			this.paramJson = paramJson;
		}

		@Override
		protected Response doInBackground(Integer... params) {
			resp = ServerAgent.getOrdersDetails(context, paramJson);
			return resp;
		}

		@Override
		protected void onPostExecute(Response result) {
			// respcode must be decimal text for parseInt; the handler reads resp itself rather
			// than the passed result.
			mHandler.sendEmptyMessage(Integer.parseInt(resp.respcode));
			super.onPostExecute(result);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				// Success shows no message here; codes other than these two are ignored.
				case 100000:
					processData(resp.data);
					break;
				case 100001:
					Toast.makeText(ExpressDetailsActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void processData(String data) {
		try {
			jsonArray = new JSONArray(data);

			// Reuses the adapter if one exists and only swaps its array; otherwise creates it.
			if (adapter == null) {
				adapter = new OrderDetailsAdapter(context, jsonArray);
			} else {
				adapter.setJSONArray(jsonArray);
			}

			list_orderdetails.setAdapter(adapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void goBack(View view) {

		finish();
	}
}
