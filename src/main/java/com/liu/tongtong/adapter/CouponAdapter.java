/*
 * Binds a JSON array of coupons to rows, one object per row, showing the "money" amount with a ￥
 * prefix and styling each row by its "status" code. The status picks the background drawable and
 * the label in txt_name, while the text colours are the same for all three known codes. The array
 * is held by reference, replaced through setJSONArray and read back live through getJSONArray.
 */
package com.liu.tongtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liu.tongtong.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponAdapter extends BaseAdapter {
	CouponAdapter mAdapter = this;

	private Context context;
	private JSONArray jsonarray;

	public CouponAdapter(Context context, JSONArray jsonarray) {
		this.context = context;
		this.jsonarray = jsonarray;
	}

	/**
	 * Null becomes an empty array so getCount stays valid; observers are then told the old data is
	 * invalid.
	 */
	public void setJSONArray(JSONArray array) {
		if(array==null)jsonarray = new JSONArray();
		else jsonarray = array;
		notifyDataSetInvalidated();
	}
	/**
	 * Live array, not a copy; the empty fallback is not kept.
	 */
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
				convertView = View.inflate(context, R.layout.items_coupon, null);
				holder.layout_bg = (LinearLayout) convertView.findViewById(R.id.layout_bg);
				// txt_content only has its colour set in getView; its text is never set here.
				holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
				holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
				holder.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			JSONObject json = jsonarray.getJSONObject(position);
			// For example a "money" of "20" shows as "￥20".
			holder.txt_count.setText("￥"+json.getString("money"));
			// getString throws when the key is missing; the catch below then leaves the rest of a
			// recycled row as it was.
			String status = json.getString("status");
			//优惠劵状态(1-可用;2-已经使用；3-失效)
			if(status.equals("1")){
				// Only usable coupons get the yellow background; used and expired share the gray
				// one and differ only in the label. A code other than 1, 2 or 3 matches no branch,
				// so a recycled row keeps the previous coupon's background and label.
				holder.layout_bg.setBackgroundResource(R.drawable.coupon_bg_yellow);
				holder.txt_content.setTextColor(context.getResources().getColor(R.color.coupongraytr));
				holder.txt_name.setTextColor(context.getResources().getColor(R.color.coupongray));
				holder.txt_count.setTextColor(context.getResources().getColor(R.color.white));
				holder.txt_name.setText("优惠券（未使用）");
			}else if(status.equals("2")){
				holder.layout_bg.setBackgroundResource(R.drawable.coupon_bg_gray);
				holder.txt_content.setTextColor(context.getResources().getColor(R.color.coupongraytr));
				holder.txt_name.setTextColor(context.getResources().getColor(R.color.coupongray));
				holder.txt_count.setTextColor(context.getResources().getColor(R.color.white));
				holder.txt_name.setText("优惠券（已使用）");
			}else if(status.equals("3")){
				holder.layout_bg.setBackgroundResource(R.drawable.coupon_bg_gray);
				holder.txt_content.setTextColor(context.getResources().getColor(R.color.coupongraytr));
				holder.txt_name.setTextColor(context.getResources().getColor(R.color.coupongray));
				holder.txt_count.setTextColor(context.getResources().getColor(R.color.white));
				holder.txt_name.setText("优惠券（失效）");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	private static class Holder {
		private LinearLayout layout_bg;
		private TextView txt_name,txt_content,txt_count;
	}

}
