/*
 * Shows one address per row from a JSON array, taking each object's "commonstr" string into a
 * single text view; the array is kept by reference, swapped through setJSONArray and read back
 * live through getJSONArray.
 */
package com.liu.tongtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.liu.tongtong.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressAddressAdapter extends BaseAdapter {
	ExpressAddressAdapter mAdapter = this;

	private Context context;
	private JSONArray jsonarray;

	public ExpressAddressAdapter(Context context, JSONArray jsonarray) {
		this.context = context;
		this.jsonarray = jsonarray;
	}

	/**
	 * A null array becomes an empty one so getCount keeps working; observers are then told the old
	 * data is no longer valid.
	 */
	public void setJSONArray(JSONArray array) {
		if(array==null)jsonarray = new JSONArray();
		else jsonarray = array;
		notifyDataSetInvalidated();
	}
	public JSONArray getJSONArray() {
		// Live array, not a copy; the empty fallback is not stored, so anything added to it is
		// lost.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		try {
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(context, R.layout.items_address, null);
				holder.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			JSONObject json = jsonarray.getJSONObject(position);
			holder.txt_address.setText(json.getString("commonstr"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	private static class Holder {
		private TextView txt_address;
	}

}
