/*
 * Lists express orders from a JSON array, one object per row: order code, time, amount, sender and
 * receiver addresses, a label derived from "orderstate", and a phone icon that calls the number in
 * "kmobile". Every field is read by key with getString, so each object needs every key; a missing
 * one throws, the catch logs it, and the fields not yet reached keep a recycled row's old values.
 * The array is held by reference and replaced through setJSONArray.
 */
package com.liu.tongtong.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.liu.tongtong.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressOrderAdapter extends BaseAdapter {
	ExpressOrderAdapter mAdapter = this;

	private Context context;
	private JSONArray jsonarray;

	public ExpressOrderAdapter(Context context, JSONArray jsonarray) {
		this.context = context;
		this.jsonarray = jsonarray;
	}

	public void setJSONArray(JSONArray array) {
		if(array==null)jsonarray = new JSONArray();
		else jsonarray = array;
		notifyDataSetInvalidated();
	}
	public JSONArray getJSONArray() {
		return jsonarray==null?new JSONArray():jsonarray;
	}

	@Override
	public int getCount() {
		return jsonarray.length();
	}

	@Override
	public Object getItem(int position) {
		Object data = null;
		try {
			data = jsonarray.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		try {
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(context, R.layout.items_expressorder, null);
				holder.txt_code = (TextView)convertView.findViewById(R.id.txt_code);
				holder.txt_send = (TextView)convertView.findViewById(R.id.txt_send);
				holder.txt_accept = (TextView)convertView.findViewById(R.id.txt_accept);
				holder.txt_time = (TextView)convertView.findViewById(R.id.txt_time);
				holder.txt_money = (TextView)convertView.findViewById(R.id.txt_money);
				holder.txt_status = (TextView)convertView.findViewById(R.id.txt_status);
				holder.img_phone = (ImageView)convertView.findViewById(R.id.img_phone);
				convertView.setTag(holder);
			} else {
				holder = (Holder)convertView.getTag();
			}
			JSONObject json = jsonarray.getJSONObject(position);
			holder.txt_code.setText(json.getString("ordercode"));
			holder.txt_time.setText(json.getString("ordertime"));
			// An empty amount stays empty instead of showing a bare ￥; "15" shows as "￥15".
			holder.txt_money.setText(json.getString("money").equals("")?"":"￥"+json.getString("money"));
			String status = json.getString("orderstate");
			holder.txt_send.setText(json.getString("sendaddress"));
			holder.txt_accept.setText(json.getString("acceptaddress"));
			// 订单状态（orderstate）转换为显示文字
			String statusStr = "";
			// Codes "1" and "10" share a label; any code other than 0 to 6 or 10 leaves the label
			// empty, which also clears a recycled row's old label.
			if(status.equals("0")){
				statusStr = "已取消";
			}else if(status.equals("1")||status.equals("10")){
				statusStr = "待抢单";
			}else if(status.equals("2")){
				statusStr = "待收件";
			}else if(status.equals("3")){
				statusStr = "待支付";
			}else if(status.equals("4")){
				statusStr = "待评价";
			}else if(status.equals("5")){
				statusStr = "已评价";
			}else if(status.equals("6")){
				statusStr = "支付失败";
			}
			// Captured by the click listener below, which is why it must stay effectively final.
			String number = json.getString("kmobile");
			holder.txt_status.setText(statusStr);
			holder.img_phone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// ACTION_CALL places the call straight away rather than opening the dialer,
					// and it needs the CALL_PHONE permission; the activity starts from the
					// adapter's stored context.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));  
					context.startActivity(intent);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	private static class Holder {
		private TextView txt_code,txt_send,txt_accept,txt_time,txt_money,txt_status;
		private ImageView img_phone;
	}

}
