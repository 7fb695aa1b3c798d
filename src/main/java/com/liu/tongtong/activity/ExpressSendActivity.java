/*
 * Collects a sender and a receiver address, package options and the logged-in user's name and
 * phone, then posts a send-express request. The starting sender address, city and coordinates come
 * from intent extras. Both address fields open ExpressAddressActivity with request code 1000, and
 * sendOrAccept records which field the returned address fills. The send button builds a nested
 * JSON body from the fields and runs SendExpressTask, whose response code is sent to mHandler for
 * a toast and, on 100000, a dialog. A grid of six company entries keeps a single selection in each
 * entry's "status" value.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.liu.tongtong.R;
import com.liu.tongtong.adapter.ExpressCompanyAdapter;
import com.liu.tongtong.util.DialogUtil;
import com.liu.tongtong.util.PreferenceUtils;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressSendActivity extends Activity{
	
	private TextView txt_send,txt_accept;
	private EditText edit_send_detail;
	private Button btn_sendExpress;
	private CheckBox cb_package,cb_box;
	private GridView gridView;
	private ExpressCompanyAdapter adapter;
	private Activity context;
	private Response resp;
	
	/**
	 * money starts at "10". remark is a string of digits built by the two checkboxes, and the
	 * address fields stay "" until filled.
	 */
	private String phone = "",money = "10",remark = "",weight="1",acceptaddress = "",
			sendaddress = "",sendcity = "",sendmobile = "",sendname = "";
	/**
	 * Set from extras with a default of 0, so String.valueOf sends "0.0" when no coordinates were
	 * passed.
	 */
	private Double latitude,longitude;
	private int sendOrAccept = 0;//0：发快递   1：收快递
	private JSONArray jsonArray;
	/**
	 * Rebuilt on every tap of the send button.
	 */
	private JSONObject json = null;
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			try{
				switch (msg.what) {
				case 100000:
					// Reads the shared resp field set by the task, since sendEmptyMessage carries
					// no object. 100000 shows a toast and a dialog, 100001 and 100002 show only a
					// toast, and other codes do nothing.
					Toast.makeText(ExpressSendActivity.this, resp.respmsg, Toast.LENGTH_SHORT).show();
					DialogUtil.showDialogAfterSend(ExpressSendActivity.this, resp.respmsg);
					break;
				case 100001:
					Toast.makeText(ExpressSendActivity.this, resp.respmsg, Toast.LENGTH_SHORT).show();
					break;
				case 100002:
					Toast.makeText(ExpressSendActivity.this, resp.respmsg, Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.activity_sendexpress);
		context = this;
		txt_send = (TextView)findViewById(R.id.txt_send);
		edit_send_detail = (EditText)findViewById(R.id.edit_send_detail);
		txt_accept = (TextView)findViewById(R.id.txt_accept);
		btn_sendExpress = (Button)findViewById(R.id.btn_sendExpress);
		cb_package = (CheckBox)findViewById(R.id.cb_package);
		cb_box = (CheckBox)findViewById(R.id.cb_box);
		gridView = (GridView)findViewById(R.id.gridview);
		// Six placeholder entries, all with status "0", so the grid starts with nothing selected.
		jsonArray = new JSONArray();
        try {
			jsonArray.put(new JSONObject("{\"status\":\"0\"}"));
        	jsonArray.put(new JSONObject("{\"status\":\"0\"}"));
        	jsonArray.put(new JSONObject("{\"status\":\"0\"}"));
        	jsonArray.put(new JSONObject("{\"status\":\"0\"}"));
        	jsonArray.put(new JSONObject("{\"status\":\"0\"}"));
        	jsonArray.put(new JSONObject("{\"status\":\"0\"}"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        adapter = new ExpressCompanyAdapter(this, jsonArray);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		try {
					// Only the tapped company is set to "1"; the grid is redrawn from the statuses.
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonArray.getJSONObject(i).put("status", i == position ? "1" : "0");
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
        
        btn_sendExpress.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// The mobile number is sent twice: at the top level and inside torderpostbean.
					json = new JSONObject();
					json.put("mobile", phone);
					json.put("money", money);
					json.put("remark", remark);
					json.put("lat", String.valueOf(latitude));
					json.put("lng", String.valueOf(longitude));
					
					// The nested object holds both addresses, the sender city and the sender's
					// name and phone.
					JSONObject torderpostbean = new JSONObject();
					torderpostbean.put("acceptaddress", acceptaddress);
					torderpostbean.put("sendaddress", sendaddress);
					torderpostbean.put("sendcity", sendcity);
					torderpostbean.put("mobile", phone);
					torderpostbean.put("sendname", sendname);
					json.put("torderpostbean", torderpostbean);
					
					// Fields are sent as they stand, so an address never chosen goes out as "".
					new SendExpressTask(json.toString()).execute();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
        
        cb_package.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Digits follow the order of checking: package then box gives "12", and
					// unchecking package then leaves "2".
					remark += "1";
				}else{
					remark = remark.replace("1", "");
				}
			}
		});
        cb_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					remark += "2";
				}else{
					remark = remark.replace("2", "");
				}
			}
		});
        
        txt_accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Must be set before launching, because onActivityResult relies on it to choose a
            	// field; both fields share request code 1000.
            	sendOrAccept = 1;
                Intent intent =  new Intent(ExpressSendActivity.this,ExpressAddressActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        txt_send.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		sendOrAccept = 0;
        		Intent intent =  new Intent(ExpressSendActivity.this,ExpressAddressActivity.class);
        		startActivityForResult(intent, 1000);
        	}
        });
        
        initDate();
        
	}
	private void initDate(){
		Intent intent = getIntent();
		// The sender address and city from these extras are used until the user picks another
		// address.
		sendaddress = intent.getStringExtra("address");
		sendcity = intent.getStringExtra("city");
		latitude = intent.getDoubleExtra("latitude", 0);
		longitude = intent.getDoubleExtra("longitude", 0);
		
		txt_send.setText(sendaddress);
		
		try {
			// Login data is stored as JSON. A parse failure or a missing key leaves phone and/or
			// sendname as "", and mobile is read first.
			JSONObject json = new JSONObject(PreferenceUtils.getLoginData(this));
			phone = json.getString("mobile");
			sendname = json.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // no result when the address screen was left without choosing
		 if(data == null){
			 return;
		 }
		 // The address is read before the request code is checked.
		 String result=data.getStringExtra("address");
		 if(requestCode==1000){
        		if(sendOrAccept == 1){
        			acceptaddress = result;
        			txt_accept.setText(result);
        		}else if(sendOrAccept == 0){
        			sendaddress = result;
        			txt_send.setText(result);
        			// Only a sender address also updates the city that is sent.
        			sendcity = data.getStringExtra("city");
        		}
		 } 
	 }
	 public class SendExpressTask extends AsyncTask<Integer, Integer, Response>{
		 
		 private String paramJson;
		 
		 public SendExpressTask(String paramJson){
			 this.paramJson = paramJson;
		 }
		 
		 @Override
		 protected Response doInBackground(Integer... params) {
			 resp = ServerAgent.sendExpress(context, paramJson);
			 return resp;
		 }
		 
		 @Override
		 protected void onPostExecute(Response result) {
			 // Uses the shared resp field, which doInBackground set to the same object as result.
			 mHandler.sendEmptyMessage(Integer.parseInt(resp.respcode));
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
