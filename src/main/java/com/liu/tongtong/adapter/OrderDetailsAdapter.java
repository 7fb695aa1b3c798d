/*
 * Renders a tracking timeline from a JSON array, one step per row, showing each object's
 * "AcceptStation" text and "AcceptTime". The object at index 0 gets the highlighted circle and red
 * text, and every other row gets the plain style. The array is held by reference, replaced through
 * setJSONArray and read back live through getJSONArray.
 */
package com.liu.tongtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.liu.tongtong.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsAdapter extends BaseAdapter {
	OrderDetailsAdapter mAdapter = this;

	private Context context;
	private JSONArray jsonarray;
	public OrderDetailsAdapter(Context context, JSONArray jsonarray) {
		this.context = context;
		this.jsonarray = jsonarray;
	}

	/**
	 * Null becomes an empty array so getCount keeps working; observers are then told the old data
	 * is no longer valid.
	 */
	public void setJSONArray(JSONArray array) {
		if(array==null)jsonarray = new JSONArray();
		else jsonarray = array;
		notifyDataSetInvalidated();
	}
	/**
	 * Live array, not a copy; the empty fallback is not stored.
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
			// JSONArray.get throws for an index holding no value; that is logged and null is
			// returned.
			data = jsonarray.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public long getItemId(int position) {
		// Ids are only positions, so they do not follow an entry when the array is replaced or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		try {
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(context, R.layout.one_status_item, null);
				holder.txt_orderdetails = (TextView) convertView.findViewById(R.id.txt_orderdetails);
				holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
				holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// A missing key throws here, and the catch leaves a recycled row's texts, image and
			// colours as they were.
			JSONObject json = jsonarray.getJSONObject(position);
			holder.txt_orderdetails.setText(json.getString("AcceptStation"));
			holder.txt_time.setText(json.getString("AcceptTime"));
			// Only row 0 is marked with the filled circle and red text. The other rows get the
			// second circle and black text, also when their view was row 0's.
			if(position==0){
				holder.imageView1.setImageResource(R.drawable.one_status_circle);
				holder.txt_orderdetails.setTextColor(context.getResources().getColor(R.color.redstr));
				holder.txt_time.setTextColor(context.getResources().getColor(R.color.redstr));
			}else{
				holder.imageView1.setImageResource(R.drawable.two_status_circle);
				holder.txt_orderdetails.setTextColor(context.getResources().getColor(R.color.TextColorBlack));
				holder.txt_time.setTextColor(context.getResources().getColor(R.color.TextColorBlack));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	private static class Holder {
		private ImageView imageView1;
		private TextView txt_orderdetails,txt_time;
	}

}
