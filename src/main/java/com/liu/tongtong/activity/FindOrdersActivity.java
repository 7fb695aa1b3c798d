/*
 * Lets the user type a tracking number, pick a courier company through CompanyActivity (request
 * 1001) and open ExpressDetailsActivity, and it refuses to search without both. Each searched
 * number is added to a comma-separated history of at most five entries, stored through
 * PreferenceUtils under "historydata". When the empty input gains focus, a HISTORY_KEY message
 * makes the handler reload the history newest first and show it in a list. Tapping an entry copies
 * it into the input and hides the list.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.liu.tongtong.R;
import com.liu.tongtong.adapter.CompleteListAdapter;
import com.liu.tongtong.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class FindOrdersActivity extends Activity implements View.OnClickListener{
	private static final int HOT_KEY = 0;
	private static final int COMPLETE_KEY = 1;
	private static final int HISTORY_KEY = 2;
	private static final int GAMEBEGIN_KEY = 3;
	private static final int GAMEOVER_KEY = 4;
	private static final int LOADING_KEY = 5;
	
	private EditText edt_orders;
	private TextView txt_express;
	private ImageButton btn_scanorder;
	private Button btn_findorders;
	/**
	 * comanycode and companyname come from CompanyActivity's result and stay null until a company
	 * is chosen, which blocks the search.
	 */
	private String shipperCode,comanycode,companyname;

    private FrameLayout history;
    private ListView historyListView;
    public CompleteListAdapter completeListAdapter;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_findorders);
		initView();
		
	}
	private void initView(){
		edt_orders = (EditText)findViewById(R.id.edt_orders);
		txt_express = (TextView)findViewById(R.id.txt_express);
		btn_scanorder = (ImageButton)findViewById(R.id.btn_scanorder);
		btn_findorders = (Button)findViewById(R.id.btn_findorders);
		historyListView = (ListView)findViewById(R.id.history_list);
		
		btn_findorders.setOnClickListener(this);
		txt_express.setOnClickListener(this);
		history = (FrameLayout)findViewById(R.id.history);
		// Hidden until the empty input gains focus.
		history.setVisibility(View.GONE);
		edt_orders.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					
					// The list is requested only when the input is empty; the hint is cleared so
					// it does not show behind the list.
					if(edt_orders.getText().toString() == null || edt_orders.getText().toString().equals("")){
						edt_orders.setHint("");
						handler.sendEmptyMessage(HISTORY_KEY);
					}
				}else{
					edt_orders.setHint("请输入您要搜索的快递单号");
				}
			}
		});
		historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// initHistory reloads storage in the same newest-first order the adapter shows, so
				// the position matches while storage is unchanged.
				String str = initHistory().get(position);
				edt_orders.setText(str);
				history.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * Every initHistory call clears and refills this one list and returns it, so the adapter
	 * holding it is refreshed in place.
	 */
	List<String> hitoryList ;
	private List<String> initHistory(){
		if(hitoryList==null)
			hitoryList = new ArrayList<String>();
		else
			hitoryList.clear();
		getSharedPreferences("historylist",MODE_PRIVATE);
		String longhistory = PreferenceUtils.getKeyValue(this, "historydata");
		Log.e("longhistory List", longhistory);
		// An empty stored string gives an empty list, not one "" element.
		String[] histories = longhistory.equals("") ? new String[0] : longhistory.split(",");
		// newest entry first
		for (int i = histories.length-1; i >=0; i--) {
			hitoryList.add(histories[i]);
		}
		return hitoryList;
	}
	/**
	 * Keeps at most five comma-separated entries, oldest first. For example, "a,b,c,d,e" plus "f"
	 * gives "b,c,d,e,f". The duplicate check compares whole entries, so "12" is added while "123"
	 * is stored.
	 */
	private void saveHistory(String text){
		String longhistory = PreferenceUtils.getKeyValue(this, "historydata");
		
		// An entry is appended only if it is absent and fewer than four commas (five entries) are
		// stored. An entry already present stays where it is.
		if(!("," + longhistory + ",").contains("," + text + ",") && charCount(longhistory,',') < 4){
			if(longhistory.equals("")){
				longhistory += text;
			}else{
				longhistory += ("," + text);
			}
		}else if(!("," + longhistory + ",").contains("," + text + ",") && charCount(longhistory,',') >= 4){
			// Drops everything up to and including the first comma, which is the oldest entry.
			longhistory = longhistory.substring(longhistory.indexOf(',')+1,longhistory.length());
			Log.e("longhistory before deal", longhistory);
			longhistory += ("," + text);
			Log.e("longhistory after deal", longhistory);
		}
		// Written back even when nothing changed.
		PreferenceUtils.saveKeyValue(this, "historydata", longhistory);
	}
	/**
	 * Counts occurrences of c; a non-empty history holds this count plus one entries.
	 */
	int charCount(String str,char c){
    	int count=0;
    	for (int i = 0; i < str.length(); i++) {
			if(str.charAt(i)==c) count++;
		}
    	return count;
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_findorders:
			shipperCode = edt_orders.getText().toString();
			// The number is checked before the company, so only one toast shows at a time.
			if(TextUtils.isEmpty(shipperCode)){
				Toast.makeText(this, "订单号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}else if(TextUtils.isEmpty(comanycode)){
				Toast.makeText(this, "快递公司不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// History is saved only after both checks pass.
			saveHistory(shipperCode);
			Intent intent = new Intent(this, ExpressDetailsActivity.class);
			intent.putExtra("shipperCode", shipperCode);
			intent.putExtra("comanycode", comanycode);
			intent.putExtra("companyname", companyname);
			startActivity(intent);
			 
			break;
		case R.id.txt_express:
			Intent  intent2 = new Intent(this,CompanyActivity.class);
			startActivityForResult(intent2, 1001);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// no result when the company screen was left without choosing
		if(data == null){
			return;
		}
		if(requestCode==1001){
			companyname = data.getStringExtra("companyname");
			comanycode = data.getStringExtra("companycode");
			txt_express.setText(companyname);
    	}
	}
	
	/**
	 * Runs on the main thread and acts only on HISTORY_KEY.
	 */
	final Handler handler=new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case HISTORY_KEY:
				// Each initHistory call reloads storage into the same list, so all three calls see
				// the same entries.
				if(initHistory()!=null && initHistory().size()>0)
				{
					completeListAdapter=new CompleteListAdapter(FindOrdersActivity.this, initHistory());
					historyListView.setAdapter(completeListAdapter);
					history.setVisibility(View.VISIBLE);
				}else{
					history.setVisibility(View.GONE);
				}
				break;
			}
		}
	};
	public void goBack(View view) {
		finish();
	}

}
