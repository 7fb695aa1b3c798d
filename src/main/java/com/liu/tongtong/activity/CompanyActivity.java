/*
 * Lets the user pick a company from a server-supplied list and returns the choice to the caller.
 * GetCompanyTask stores the reply in the shared resp field, and onPostExecute posts the numeric
 * response code to mHandler. On success the handler parses resp.data into jsonArray and binds it.
 * A tap, the back key or goBack all end in backTo, which sends back the name and code under
 * code_company and finishes.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.liu.tongtong.R;
import com.liu.tongtong.adapter.CompanyAdapter;
import com.liu.tongtong.view.MyListView;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyActivity extends Activity {

	private MyListView listView;
	private Activity context;
	private CompanyAdapter adapter;
	private GetCompanyTask getCompanyTask;
	private TextView txt_company;
	private JSONArray jsonArray;
	private int getType=0;

	private Response resp;
	private String selectcompany="";
	private String selectcompanycode="";
	/**
	 * Result code passed to setResult in backTo, so the caller can tell this screen's result apart
	 * from others.
	 */
	public static final int code_company = 1001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_company);
		context=this;
		initView();
		initData();
	}

	private void initView() {
		listView = (MyListView) findViewById(R.id.list_company);
		txt_company=(TextView)findViewById(R.id.txt_company);
		listView.setOnItemClickListener(new OnItemClickListener(){
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,long arg3) {
				try {
					// List positions are shifted by one against the array, so tapping position 1
					// reads element 0.
					JSONObject json=jsonArray.getJSONObject(pos-1);
                     selectcompany=json.getString("companyname");
                     selectcompanycode=json.getString("companycode");
                     txt_company.setText(selectcompany);
                     
					backTo(selectcompany,selectcompanycode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void initData() {
		// No filter is sent: the request carries a null parameter.
		new GetCompanyTask(null).execute();		
	}
	
	public class GetCompanyTask extends AsyncTask<Integer, Integer, Response> {
		private String paramJson;
		public GetCompanyTask(String paramJson) {
			this.paramJson=paramJson;
		}
		protected Response doInBackground(Integer... params) {
			resp = ServerAgent.getCompany(context, paramJson);
			return resp;
		}
		protected void onPostExecute(Response result) {
			// This runs on the main thread, and respcode must parse as an integer. The handler
			// then reads the shared resp field rather than result.
			mHandler.sendEmptyMessage(Integer.parseInt(resp.respcode));
			super.onPostExecute(result);
		}

	}

	private void processData(String data) {
		try {
			jsonArray =new JSONArray(data);
			//数据填写
			if(adapter==null)adapter=new CompanyAdapter(context, jsonArray);
			else adapter.setJSONArray(jsonArray);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		

	}

	
	private void backTo(String companyname,String companycode ){
		
		// The result extras are keyed companyname and companycode. When nothing was picked, both
		// are empty strings.
		Intent mIntent = new Intent();
		mIntent.putExtra("companyname", companyname);
		mIntent.putExtra("companycode", companycode);
		// 设置结果，并进行传送
		setResult(code_company, mIntent);
		this.finish();
	}
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				// Only code 100000 loads the list. Codes 100001 and 100002 just show the server
				// message, and other codes are ignored.
				case 100000:
					// 更新界面的操作要放在这个判断里面
					Toast.makeText(CompanyActivity.this, resp.respmsg, Toast.LENGTH_SHORT).show();
					processData(resp.data);
					break;
			
				case 100001:
					Toast.makeText(CompanyActivity.this, resp.respmsg, Toast.LENGTH_SHORT).show();
					break;
				
				case 100002:
					Toast.makeText(CompanyActivity.this, resp.respmsg, Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
		 
	 public boolean onKeyDown(int keyCode, KeyEvent event){
		 boolean ret=true;
		 // Back always returns a result, even with nothing picked, and returning true consumes the
		 // key.
		 if(keyCode==KeyEvent.KEYCODE_BACK){
			 Toast.makeText(this, "没有选择值", Toast.LENGTH_LONG).show();
			 backTo(selectcompany,selectcompanycode);
		 }else{
			 ret= super.onKeyDown(keyCode, event);
		 }
		 return ret;
	 }
	   /**
	    * Same exit as the back key, but without the toast.
	    */
	   public void goBack(View view) {
		   backTo(selectcompany,selectcompanycode);
	    }
}
