/*
 * Shows the amount and coupon for an order passed in as JSON through the launching intent, lets
 * the user pick Alipay or WeChat, and asks the server for payment details. The pay button starts
 * GetPayInfoTask, which stores the server reply in the shared resp field and posts its response
 * code to mHandler. On code 100000 the handler hands the returned payinfo string to payCall, which
 * either runs the Alipay SDK on a worker thread and reports back through payHandler, or builds and
 * sends a WeChat PayReq. Both payment paths end by finishing the activity.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.app.sdk.AliPay;
import com.alipay.android.msp.demo.Result;
import com.liu.tongtong.R;
import com.liu.tongtong.util.PayUtil;
import com.liu.tongtong.view.LoadingDialog;
import com.liu.tontong.agent.Response;
import com.liu.tontong.agent.ServerAgent;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PayforActivity extends Activity {

	private static final String TAG = "PayActivity";
	private static final int RQF_PAY = 1;
	private static final int RQF_LOGIN = 2;
	
	private TextView txt_money;
	private TextView txt_coupon;
	private ImageButton img_zhifubao;
	private ImageButton img_weixin;
	private Button btn_payfor;
	private LoadingDialog dialog;
	private Intent resultIntent;
	private JSONObject jsonParam;
	private String couponmoney;
	private String money;
	private String ordercode;
	private String mobile;
	private String kmobile;
	private String orderid;
	private String price;
	/**
	 * Read when the server reply arrives, not when the button is pressed, so switching method
	 * while the request is running changes which SDK gets the payinfo.
	 */
	private int payway = 1;//支付方式:1支付宝支付，2微信支付
	private PayReq req;
	private Response resp;
	private Context context;
	
	/**
	 * Receives the server response code as msg.what and reads the message and data from the resp
	 * field that GetPayInfoTask filled before posting, so resp must be set before any message is
	 * sent here.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			try {
				switch (msg.what) {
				case 100000:
					Toast.makeText(PayforActivity.this, resp.respmsg, Toast.LENGTH_SHORT).show();
					// Only this branch parses resp.data; it must be a JSON object with a "payinfo"
					// string, which goes to aliPay for payway 1 and to wxPay for anything else.
					JSONObject json = new JSONObject(resp.data);
					if (payway == 1) {
						payCall.aliPay(json.getString("payinfo"));
					} else {
						payCall.wxPay(json.getString("payinfo"));
					}
					break;

				case 100001:
					Toast.makeText(PayforActivity.this, resp.respmsg, Toast.LENGTH_SHORT).show();
					break;

				case 100002:
					Toast.makeText(PayforActivity.this, resp.respmsg, Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
				}
				// Runs after every code, including unknown ones, so the loading dialog opened by
				// the pay button is closed once a reply has been handled.
				dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
	private IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	/**
	 * Receives the raw Alipay result string posted by the worker thread in aliPay and closes the
	 * screen after showing a toast.
	 */
	Handler payHandler = new Handler() {
		public void handleMessage(Message msg) {
			Result resultObj = new Result((String) msg.obj);
			switch (msg.what) {
			case RQF_PAY:
			case RQF_LOGIN: {

				// A result code of "9000" gives the success toast and any other code gives the
				// failure toast; both RQF_PAY and RQF_LOGIN take this branch.
				if (resultObj.getResultCode().equals("9000")) {
					Toast.makeText(PayforActivity.this, "支付成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(PayforActivity.this, "支付失败",
							Toast.LENGTH_SHORT).show();
				}
				finish();
			}
				break;
			default:
				break;
			}
		};
	};
	private PayUtil.CallBacks payCall = new PayUtil.CallBacks() {

		@Override
		public String wxPay(String param) {

			// A new PayReq is made for every call, and genPayReqByJson fills the req field before
			// sendPayReq reads it, so these three steps must stay in this order.
			req = new PayReq();
			genPayReqByJson(param);
			sendPayReq();

			return null;
		}

		@Override
		public String aliPay(final String orderInfo) {
			try {
				// The SDK pay call runs on its own thread and its result reaches the UI only
				// through payHandler, which is why the toast and finish happen there rather than
				// here.
				new Thread() {
					public void run() {

						AliPay alipay = new AliPay(PayforActivity.this,
								mHandler);
						String result = alipay.pay(orderInfo);
						Log.i("PAY", "result = " + result);
						Message msg = new Message();
						msg.what = RQF_PAY;
						msg.obj = result;
						payHandler.sendMessage(msg);
					}
				}.start();
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(PayforActivity.this, "Fail", Toast.LENGTH_SHORT)
						.show();
			}
			return null;
		}
	};
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.img_zhifubao) {
				img_zhifubao.setPressed(true);
				img_weixin.setPressed(false);
				img_zhifubao.setSelected(true);
				img_weixin.setSelected(false);
				payway = 1;
			} else if (v.getId() == R.id.img_weixin) {
				img_zhifubao.setPressed(false);
				img_weixin.setPressed(true);
				img_zhifubao.setSelected(false);
				img_weixin.setSelected(true);
				payway = 2;
			} else if (v.getId() == R.id.btn_payfor) {
				// initView already creates the dialog, so this branch only rebuilds it if the
				// field was cleared.
				if (dialog == null) {
					dialog = new LoadingDialog(PayforActivity.this);
					dialog.setTextStr("正在获取支付详情");
				}
				dialog.show();
				JSONObject json;
				try {
					json = new JSONObject();
					
					json.put("orderid", orderid);
					json.put("price", price);

					// This local object is separate from the jsonParam field filled in initDate.
					// For orderid "A1", price "10" and WeChat chosen, the body sent is
					// {"data":{"orderid":"A1","price":"10"},"type":2}.
					JSONObject jsonParam = new JSONObject();
					jsonParam.put("data", json);
					jsonParam.put("type", payway);
					new GetPayInfoTask(jsonParam.toString()).execute();
					} catch (
						JSONException e) {
							e.printStackTrace();
					}
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forpay);
		context=this;
		msgApi.registerApp("YOUR_WX_APP_ID");
		initView();
		// initDate must run before the two setText calls because it fills money and couponmoney
		// from the intent.
		initDate();
		txt_money.setText(money);
		// An empty coupon string shows "0元"; a value such as "5" shows "5元".
		txt_coupon.setText(couponmoney.equals("")?"0元":couponmoney+"元");
		
	}

	/**
	 * Fetches payment details off the main thread and forwards the reply's code to mHandler; the
	 * Integer params passed to execute are not used.
	 */
	public class GetPayInfoTask extends AsyncTask<Integer, Integer, Response> {

		private String paramJson;

		public GetPayInfoTask(String paramJson) {
			this.paramJson = paramJson;
		}

		@Override
		protected Response doInBackground(Integer... params) {

			resp = ServerAgent.getPayInfo(context, paramJson);
			return resp;
		}

		@Override
		protected void onPostExecute(Response result) {
			// respcode must be a decimal integer string because it becomes the message's what
			// value, which mHandler matches against 100000, 100001 and 100002.
			mHandler.sendEmptyMessage(Integer.parseInt(resp.respcode));
			super.onPostExecute(result);
		}
	}

	private void initDate() {
		Intent intent = getIntent();
		try {
			// Each field is read in order with getString, so a missing key stops the copying there
			// and leaves that field and all later ones null.
			jsonParam = new JSONObject(intent.getStringExtra("param"));
			couponmoney=jsonParam.getString("couponmoney");
			money=jsonParam.getString("money");
			ordercode=jsonParam.getString("ordercode");
			mobile=jsonParam.getString("mobile");
			kmobile=jsonParam.getString("kmobile");
			orderid=jsonParam.getString("orderid");
			price=jsonParam.getString("price");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		txt_money = (TextView) findViewById(R.id.txt_money);
		txt_coupon = (TextView) findViewById(R.id.txt_coupon);
		img_zhifubao = (ImageButton) findViewById(R.id.img_zhifubao);
		img_weixin = (ImageButton) findViewById(R.id.img_weixin);
		btn_payfor = (Button) findViewById(R.id.btn_payfor);

		// Alipay is shown as pressed at start to match the payway default of 1.
		img_zhifubao.setPressed(true);
		payway = 1;

		img_zhifubao.setOnClickListener(listener);
		img_weixin.setOnClickListener(listener);
		btn_payfor.setOnClickListener(listener);

		dialog = new LoadingDialog(this);
		dialog.setTextStr("正在获取支付详情");
		dialog.setCanceledOnTouchOutside(false);
	}

	private void genPayReqByJson(String str) {
		try {
			JSONObject json = new JSONObject(str);
			// Server keys are mapped one by one onto the PayReq fields; a missing key stops at
			// that field, leaves the rest unset, and the request is still sent afterwards.
			req.appId = json.getString("appid");
			req.partnerId = json.getString("mch_id");
			req.prepayId = json.getString("prepay_id");
			req.packageValue = json.getString("package");
			req.nonceStr = json.getString("nonce_str");
			req.timeStamp = json.getString("timestamp");
			req.sign = json.getString("sign");
			req.extData = "app data";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendPayReq() {
		msgApi.registerApp("YOUR_WX_APP_ID");
		msgApi.sendReq(req);
		finish();
	}
	
	
	private void dismissDialog() {
		// Checking isShowing lets this run after any reply without caring whether the dialog is
		// currently open.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	public void goBack(View view) {
		finish();
	}
}
