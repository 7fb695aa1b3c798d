/*
 * Lets the user rate a courier with one to five stars for an order and send the rating to the
 * server. onCreate reads the order fields from the "param" intent extra, then starts
 * GetExpressorInfoTask, whose response goes through sHandler to processData to fill in the
 * courier's name, city, company and avatar. Star taps change grade and redraw the stars through
 * setImgs. The send button builds a JSON string from the order fields and grade and runs
 * SendCommentTask, whose response goes to mHandler. Both tasks parse respcode into the message's
 * what, so each handler branches on that number.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.liu.tongtong.R;
import com.liu.tongtong.util.NetUtil;
import com.liu.tongtong.view.CircleImageView;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;
import com.talkweb.bitmap.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeActivity extends Activity implements View.OnClickListener {

	/**
	 * The five star images in display order, so index i is star i+1; setImgs depends on this
	 * order.
	 */
	private ImageView[] img_grade = new ImageView[5];
	/**
	 * Current rating from 0 to 5; 0 means no star is lit, and it is what gets sent if the user
	 * never taps a star.
	 */
	private int grade = 0;
	private Context context;
	private ImageLoader imgLoader;

	private String mobile = "";
	private String kmobile = "";
	private String orderid = "";
	private String money = "";
	private JSONObject jsonParam = null;

	private CircleImageView profile_image;
	private TextView tv_name, tv_grade, express_name, tv_money;
	private Button btn_sendExpress;
	private ImageView img_phone;
	private Response resp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forgrade);
		context = this;
		imgLoader = new ImageLoader(context);
		initView();
		// initView must run before initData because initData writes the amount into tv_money, and
		// initData must run before the request because the request needs kmobile.
		initData();
		// 根据得到的电话号码得到快递员的信息
		String param = "{\"mobile\":\"" + kmobile + "\",\"usertype\":\"2\"}";
		new GetExpressorInfoTask(param).execute();

	}

	private void initData() {
		// The extra must be a JSON object with kmobile, mobile, orderid and money; a missing key
		// throws at that read, so fields read before it keep their values, later ones stay empty
		// and the amount is not shown.
		String param = getIntent().getStringExtra("param");
		try {
			jsonParam = new JSONObject(param);
			kmobile = jsonParam.getString("kmobile");
			mobile = jsonParam.getString("mobile");
			orderid = jsonParam.getString("orderid");
			money = jsonParam.getString("money");
			tv_money.setText(money);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void initView() {
		img_grade[0] = (ImageView) findViewById(R.id.img_grade1);
		img_grade[1] = (ImageView) findViewById(R.id.img_grade2);
		img_grade[2] = (ImageView) findViewById(R.id.img_grade3);
		img_grade[3] = (ImageView) findViewById(R.id.img_grade4);
		img_grade[4] = (ImageView) findViewById(R.id.img_grade5);
		btn_sendExpress = (Button) findViewById(R.id.btn_sendExpress);
		btn_sendExpress.setOnClickListener(this);
		profile_image = (CircleImageView) findViewById(R.id.profile_image);
		tv_name = (TextView) findViewById(R.id.tv_name);
		express_name = (TextView) findViewById(R.id.express_name);
		tv_grade = (TextView) findViewById(R.id.tv_grade);
		tv_money = (TextView) findViewById(R.id.tv_money);
		img_phone = (ImageView) findViewById(R.id.img_phone);
		img_phone.setOnClickListener(this);
		// The null check skips any star id that findViewById did not find in the layout.
		for (ImageView img : img_grade) {
			if (img != null) {
				img.setOnClickListener(this);
			}
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_phone:
			call(kmobile);
			break;
		// Star one toggles: from 1 a tap clears the rating to 0, and from any other value, for
		// example 3, it sets 1.
		case R.id.img_grade1:
			if (grade != 1) {
				grade = 1;
			} else if (grade == 1) {
				grade = 0;
			}
			setImgs(grade);
			break;
		// Stars two to five set the rating directly, so tapping star 3 twice leaves grade at 3.
		case R.id.img_grade2:
			grade = 2;
			setImgs(grade);
			break;
		case R.id.img_grade3:
			grade = 3;
			setImgs(grade);
			break;
		case R.id.img_grade4:
			grade = 4;
			setImgs(grade);
			break;
		case R.id.img_grade5:
			grade = 5;
			setImgs(grade);
			break;
		case R.id.btn_sendExpress:
			// The rating travels as a quoted string, so grade 4 gives "code":"4".
			String params = "{\"orderid\":\"" + orderid + "\",\"mobile\":\""
					+ mobile + "\",\"kmobile\":\"" + kmobile + "\",\"code\":\""
					+ grade + "\"}";
			new SendCommentTask(params).execute();
			break;
		default:
			break;
		}
	}

	/**
	 * A null or empty number shows a toast instead of dialing; ACTION_CALL places the call
	 * directly and needs the CALL_PHONE permission.
	 */
	private void call(String kmobile) {
		if (TextUtils.isEmpty(kmobile)) {
			Toast.makeText(this, "电话号码有误，请确认", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + kmobile));
			startActivity(intent);
		}
	}

	/**
	 * Lights the first index stars and dims the rest; for example, index 3 lights positions 0 to 2
	 * and dims 3 and 4, and index 0 dims all five.
	 */
	private void setImgs(int index) {
		for (int i = 0; i < img_grade.length; i++) {
			if (i < index) {
				img_grade[i].setImageResource(R.drawable.img_grade);
			} else {
				img_grade[i].setImageResource(R.drawable.img_grade_no);
			}
		}
	}

	/**
	 * Handles SendCommentTask results: what is the parsed respcode and obj is the Response. Only
	 * 100000 closes the screen after showing respmsg; 100001 and 100002 just show it, and other
	 * codes do nothing.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				Response resp = (Response) msg.obj;
				// 根据协议，拿到respcode，来判断请求成功与否
				switch (msg.what) {
				case 100000:
					Toast.makeText(GradeActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					finish();
					break;
				case 100001:
					Toast.makeText(GradeActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				case 100002:
					Toast.makeText(GradeActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Handles GetExpressorInfoTask results; on 100000 the response data fills the courier card,
	 * and the other listed codes only show respmsg.
	 */
	private Handler sHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				Response resp = (Response) msg.obj;
				// 根据协议，拿到respcode，来判断请求成功与否
				switch (msg.what) {
				case 100000:
					processData(resp.data);
					break;
				case 100001:
					Toast.makeText(GradeActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				case 100002:
					Toast.makeText(GradeActivity.this, resp.respmsg,
							Toast.LENGTH_SHORT).show();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// data must be a JSON object with usernick, expresscompany, city and headurl; the first
		// missing key stops the update there.
		private void processData(String data) {
			try {
				JSONObject json = new JSONObject(data);
				String username = json.getString("usernick");
				String express = json.getString("expresscompany");
				String city = json.getString("city");
				// Reading headurl before any setText means a missing avatar key throws before any
				// view changes.
				json.getString("headurl");
				tv_name.setText(username);
				// tv_grade shows the city, and express_name shows the city and company separated
				// by three spaces.
				tv_grade.setText(city);
				express_name.setText(city + "   " + express);
				// headurl is treated as a path and appended directly to NetUtil.url.
				String url = NetUtil.url + json.getString("headurl");
				imgLoader.DisplayImage(url, profile_image,
						R.drawable.img_default_head, 100);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	public class SendCommentTask extends AsyncTask<Integer, Integer, Response> {

		private String paramJson;

		public SendCommentTask(String paramJson) {
			this.paramJson = paramJson;
		}

		@Override
		protected Response doInBackground(Integer... params) {
			// Runs off the main thread and also stores the response in the shared resp field.
			resp = ServerAgent.sendEvalute(context, paramJson);
			return resp;
		}

		@Override
		protected void onPostExecute(Response result) {
			// Runs on the UI thread; respcode is parsed with Integer.parseInt, so it must be a
			// decimal string.
			mHandler.obtainMessage(Integer.parseInt(result.respcode), result).sendToTarget();
			super.onPostExecute(result);
		}
	}

	public class GetExpressorInfoTask extends
			AsyncTask<Integer, Integer, Response> {

		private String paramJson;

		public GetExpressorInfoTask(String paramJson) {
			this.paramJson = paramJson;
		}

		@Override
		protected Response doInBackground(Integer... params) {
			resp = ServerAgent.getUserInfo(context, paramJson);
			return resp;
		}

		@Override
		protected void onPostExecute(Response result) {
			sHandler.obtainMessage(Integer.parseInt(result.respcode), result).sendToTarget();
			super.onPostExecute(result);
		}
	}

	public void goBack(View view) {
		finish();
	}

}
