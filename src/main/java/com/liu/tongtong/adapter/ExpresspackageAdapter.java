/*
 * Shows one package per row from a JSON array, putting each object's "expresscode" string into a
 * single text view; the array is held by reference, replaced through setJSONArray and read back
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

public class ExpresspackageAdapter extends BaseAdapter {
	ExpresspackageAdapter mAdapter = this;

	private Context context;
	private JSONArray jsonarray;

	public ExpresspackageAdapter(Context context, JSONArray jsonarray) {
		this.context = context;
		this.jsonarray = jsonarray;
	}

	/**
	 * Null is swapped for an empty array so getCount keeps working; observers are then told the
	 * old data is invalid.
	 */
	public void setJSONArray(JSONArray array) {
		if(array==null)jsonarray = new JSONArray();
		else jsonarray = array;
		notifyDataSetInvalidated();
	}
	public JSONArray getJSONArray() {
		// Returns the live array, not a copy; the empty fallback is not stored, so edits to it are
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
			// An index with no value makes get throw; that is logged and null is returned.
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
				convertView = View.inflate(context, R.layout.items_express, null);
				holder.txt_excode = (TextView) convertView.findViewById(R.id.txt_excode);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			JSONObject json = jsonarray.getJSONObject(position);
			holder.txt_excode.setText(json.getString("expresscode"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	private static class Holder {
		private TextView txt_excode;
	}

}
