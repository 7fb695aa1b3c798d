/*
 * Shows one order's addresses, time and id, taken from the JSON in the "param" extra, and loads
 * its packages from the server on a background task. Each task's reply goes back through mHandler,
 * which fills the package list via processData or closes the screen after a cancel. When the
 * "types" extra is 1, a cancel control asks for confirmation, then sends the order id and code to
 * the server. Tapping a package opens ExpressDetailsActivity with that package's codes, and
 * tapping the error text repeats the package request.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liu.tongtong.R;
import com.liu.tongtong.adapter.ExpresspackageAdapter;
import com.liu.tongtong.inter.OnclickRightListener;
import com.liu.tongtong.util.DialogUtil;
import com.liu.tongtong.view.MyListView;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressPackageActivity extends Activity{
	
	private Activity context;
	private TextView txt_code,txt_accept,txt_send,txt_time,txt_error,rightTv;
	private RelativeLayout layout_list;
	/**
	 * Both start empty and are filled by initData from the "param" extra; every request body below
	 * is built from them.
	 */
	private String orderid = "",ordercode = "";
	/**
	 * Read from the "types" extra, default 0: 0 hides the cancel control, while 1 shows it and
	 * hides the error text and the list until a reply arrives.
	 */
	private int types=0;
	/**
	 * Written on the worker thread by both tasks; the handler reads the Response carried in
	 * msg.obj instead.
	 */
	private Response resp;
	private GetExpressPackageTask getExpressPackageTask;
	private ExpresspackageAdapter adapter;
	/**
	 * Set by processData on each package reply; item taps look up rows in it.
	 */
	private JSONArray jsonArray;
	private MyListView listView;
	
	/**
	 * Only respcode 100000 is acted on; any other code is ignored. msg.obj holds the task's reply
	 * and msg.arg1 its type: 0 means a package list to show, 1 means a cancel reply that closes the
	 * screen.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			try{
				// Both tasks put their Response in obj, so this cast holds for every message they
				// send.
				Response resp = (Response) msg.obj;
				switch (msg.what) {
				case 100000:
					if(msg.arg1 == 0){
						processData(resp.data);
					}else if(msg.arg1 == 1){
						finish();
					}
					break;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_expresspackage);
		context = this;
		
		// initView must run first, because initData changes the visibility of the views it looks
		// up.
		initView();
		initData();
		
	}
	private void initView(){
        listView =  (MyListView)findViewById(R.id.list_expresspackage);
        txt_code = (TextView)findViewById(R.id.txt_code);
		txt_accept = (TextView)findViewById(R.id.txt_accept);
		txt_send = (TextView)findViewById(R.id.txt_send);
		txt_time = (TextView)findViewById(R.id.txt_time);
		txt_error = (TextView)findViewById(R.id.txt_error);
		layout_list = (RelativeLayout)findViewById(R.id.layout_list);
		rightTv = (TextView)findViewById(R.id.rightTv);
		
		txt_error.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each tap starts a new task with the same order id.
				String paramJson = "{\"orderid\":\""+orderid+"\"}";
				new GetExpressPackageTask(paramJson).execute();
			}
		});
		
		rightTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				DialogUtil.showDialogWithCallBack(ExpressPackageActivity.this, "确认取消订单？",new OnclickRightListener() {
					public void onClick() {
						// Runs only after the dialog's confirm callback, and sends both the order
						// id and the order code.
						String paramJson = "{\"orderid\":\""+orderid+"\",\"ordercode\":\""+ordercode+"\"}";
						new CancleOrderTask(paramJson).execute();
						
					}
				});
				
			}
		});
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		try {
        			// The row at position 1 reads element 0, so position 0 gives index -1, which
        			// throws the JSONException caught below.
        			JSONObject json = jsonArray.getJSONObject(position-1);
        			String expresscode = json.getString("expresscode");
					String comanycode = json.getString("companycode");
					String companyname = json.getString("companyname");
				
					Intent intent = new Intent(ExpressPackageActivity.this, ExpressDetailsActivity.class);
					// The keys "shipperCode" and "comanycode" match the ones FindOrdersActivity
					// uses when it opens the same screen.
					intent.putExtra("shipperCode", expresscode);
					intent.putExtra("comanycode", comanycode);
					intent.putExtra("companyname", companyname);
					startActivity(intent);
        		} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void initData(){
		Intent intent = getIntent();
		String param = intent.getStringExtra("param");
		types = intent.getIntExtra("types", 0);
    	if(types == 0){
    		rightTv.setVisibility(View.GONE);
    	}else if(types == 1){
    		rightTv.setVisibility(View.VISIBLE);
    		txt_error.setVisibility(View.GONE);
    		layout_list.setVisibility(View.INVISIBLE);
    	}
		try {
			// Keys are read in order, so a missing "ordercode" stops here and no package request
			// is sent.
			JSONObject json = new JSONObject(param);
			orderid = json.getString("orderid");
			ordercode = json.getString("ordercode");
			txt_time.setText(json.getString("ordertime"));
			txt_send.setText(json.getString("sendaddress"));
			txt_accept.setText(json.getString("acceptaddress"));
			
			// The package request goes out only when the order id is non-empty.
			if(orderid !=null && !orderid.equals("")){
				txt_code.setText(orderid);
				String paramJson = "{\"orderid\":\""+orderid+"\"}";
				new GetExpressPackageTask(paramJson).execute();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 将json数据填充到listview中显示
	 * @param data
	 */
	private void processData(String data){
		try {
			jsonArray = new JSONArray(data);
			// An empty array shows the error text in place of the list, and that text also acts as
			// the retry control.
			if(jsonArray != null && jsonArray.length()!=0){
				txt_error.setVisibility(View.GONE);
    			layout_list.setVisibility(View.VISIBLE);
			}else{
				txt_error.setVisibility(View.VISIBLE);
    			layout_list.setVisibility(View.GONE);
			}
			// A new adapter is built for each reply rather than updating the old one.
			adapter = new ExpresspackageAdapter(context, jsonArray);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取快递包裹
	 */
	public class GetExpressPackageTask extends AsyncTask<Integer, Integer, Response>{
		private String paramJson;
		
		public GetExpressPackageTask(String paramJson){
			this.paramJson = paramJson;
		}

		@Override
		protected Response doInBackground(Integer... params) {
			// Runs on the worker thread, so it must not touch views.
			resp = ServerAgent.getExpressPackageList(context, paramJson);
			return resp;
		}

		@Override
		protected void onPostExecute(Response result) {
			// The response code string becomes msg.what, and a non-numeric code throws
			// NumberFormatException here. arg1 0 marks a package-list reply.
			mHandler.obtainMessage(Integer.parseInt(result.respcode), 0, 0, result).sendToTarget();
			super.onPostExecute(result);
		}
		
	}
	/**
	 * 取消订单
	 */
	public class CancleOrderTask extends AsyncTask<Integer, Integer, Response>{
		
		private String paramJson;
		
		public CancleOrderTask(String paramJson){
			this.paramJson = paramJson;
		}

		@Override
		protected Response doInBackground(Integer... params) {
			resp = ServerAgent.cancleOrder(context, paramJson);
			return resp;
		}

		@Override
		protected void onPostExecute(Response result) {
			// arg1 1 marks a cancel reply, so a 100000 code closes the screen.
			mHandler.obtainMessage(Integer.parseInt(result.respcode), 1, 0, result).sendToTarget();
			super.onPostExecute(result);
		}
		
	}
	/**
	 * 返回
	 * @param view
	 */
	public void goBack(View view) {
		finish();
	}
}
