/*
 * Shows the user's phone, nickname and avatar from the login data saved in preferences and lets
 * the user change them. Picking an image starts UpLoadImageTask, and the submit button starts
 * UserInfoTask. Both tasks write the server reply into the shared resp field and post its code to
 * mHandler. On code 100000 the handler calls processData, which uses the type field to choose
 * between storing only the new avatar path and replacing the whole saved login record, and then
 * redraws the screen from preferences. type must therefore be set before each task is started.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.liu.tongtong.R;
import com.liu.tongtong.util.NetUtil;
import com.liu.tongtong.util.PreferenceUtils;
import com.liu.tongtong.view.CircleImageView;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;
import com.talkweb.bitmap.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends Activity {

	private EditText edt_phone;
	private EditText edt_username;
	private CircleImageView img_header;
	private RelativeLayout layout_header;
	private UpLoadImageTask upLoadImageTask;
	private UserInfoTask userInfoTask;
	private String phone = "";
	private ImageLoader imgLoader;
	/**
	 * Chosen when each task is started and read by processData only after the reply arrives.
	 */
	private int type=0;//0头像，1信息

	private Context context;
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				switch (msg.what) {
				case 100000:
					Toast.makeText(UserInfoActivity.this, resp.respmsg, Toast.LENGTH_SHORT)
							.show();
					// processData saves to preferences first, so the initData call after it
					// redraws the screen from the updated record.
					processData(resp.data);
					initData();
					break;

				case 100001:
					Toast.makeText(UserInfoActivity.this, resp.respmsg, Toast.LENGTH_SHORT)
							.show();
					break;

				case 100002:
					Toast.makeText(UserInfoActivity.this, resp.respmsg, Toast.LENGTH_SHORT)
							.show();
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
	private Response resp;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_userinfo);
		context=this;
		imgLoader=new ImageLoader(context);
		initView();
		initData();
	}

	private void initData() {
		String userInfo = PreferenceUtils.getLoginData(this);
		try {
			JSONObject json = new JSONObject(userInfo);
			// phone is what UpLoadImageTask checks; if "mobile" is missing it keeps its previous
			// value, which starts as "", and uploads are then skipped.
			phone = json.getString("mobile");
			edt_phone.setText(json.getString("mobile"));
			edt_username.setText(json.getString("usernick"));
			// The stored headurl is a relative path added onto NetUtil.url, so a stored "a.png" is
			// loaded from NetUtil.url followed by "a.png".
			String url=NetUtil.url+json.getString("headurl");
			Log.e("xtview", "the head url:"+url);
			imgLoader.DisplayImage(url,img_header, R.drawable.img_default_head,100);
			
		} catch (JSONException e) {
			e.printStackTrace();
			edt_username.setText("");
			// When the saved data can't be parsed, the default head drawable is shown.
			imgLoader.DisplayImage("",img_header, R.drawable.img_default_head,100);
		}
	}

	private void initView() {
		edt_phone = (EditText) findViewById(R.id.txt_phone);
		edt_username = (EditText) findViewById(R.id.txt_username);
		img_header = (CircleImageView) findViewById(R.id.img_header);
		layout_header = (RelativeLayout) findViewById(R.id.layout_header);

		layout_header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				// Request code 1000 is the one onActivityResult checks before it reads the picked
				// image.
				startActivityForResult(intent, 1000);
			}
		});
	}

	public class UpLoadImageTask extends AsyncTask<Integer, Integer, Response> {

		private String filePath;

		public UpLoadImageTask(String filePath) {
			this.filePath = filePath;
		}

		@Override
		protected Response doInBackground(Integer... params) {
			// No request is made when the phone number or the file path is empty, and the task
			// returns null instead.
			if (!phone.equals("") && !filePath.equals("")) {
				resp = ServerAgent.upLoadIamge(context, phone, filePath);
				return resp;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Response result) {
			// no upload happened when phone or path was empty
			if (result != null) {
				mHandler.sendEmptyMessage(Integer.parseInt(result.respcode));
			}
			super.onPostExecute(result);
		}
	}

	public class UserInfoTask extends AsyncTask<Integer, Integer, Response> {

		@Override
		protected Response doInBackground(Integer... params) {

			// The phone and nickname are whatever is in the two edit fields when the task runs, so
			// unsaved edits are the ones sent.
			resp = ServerAgent.userinfoSubmit(context, edt_phone.getText()
					.toString(), edt_username.getText().toString());
			return resp;
		}

		@Override
		protected void onPostExecute(Response result) {
			// This reads the shared resp field rather than result; both hold the same object,
			// which doInBackground set.
			mHandler.sendEmptyMessage(Integer.parseInt(resp.respcode));
			super.onPostExecute(result);
		}
	}

	private void processData(String data) {
		
		// For type 1 the reply data is taken as the full new login record. Otherwise it is the new
		// avatar path, merged into the saved record: stored {"mobile":"1","headurl":"old"} with
		// data "new" becomes {"mobile":"1","headurl":"new"}. If the saved record isn't valid JSON,
		// nothing is saved.
		if(type==1){
			PreferenceUtils.saveLoginData(this, data);
		}else{
			String userinfo = PreferenceUtils.getLoginData(this);
			try {
				JSONObject json = new JSONObject(userinfo);
				json.put("headurl", data);
				PreferenceUtils.saveLoginData(this, json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000 && resultCode == RESULT_OK && null != data) {

			try {
				// The picked content Uri is turned into a file path by querying the MediaStore
				// DATA column and reading the first row.
				Uri originalUri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(originalUri, proj, null, null,
						null);
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String filePath = cursor.getString(column_index);

				if (filePath == null || "".equals(filePath)) {
					Toast.makeText(UserInfoActivity.this, "请选择图片！",
							Toast.LENGTH_LONG).show();
				} else {
					// type is set to 0 before the upload so the handler only replaces headurl in
					// the saved data.
					type=0;
					new UpLoadImageTask(filePath).execute();
				}

			} catch (Exception e) {
				Log.e("TAG", e.toString());
			}
		}
	}

	public void submit(View v) {
		// Setting type to 1 makes the handler replace the whole saved login data with the server's
		// reply.
		type=1;
		userInfoTask = new UserInfoTask();
		userInfoTask.execute();
	}

	public void goBack(View view) {
		finish();
	}
}
