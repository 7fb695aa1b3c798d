/*
 * Feeds a list one row per element of a JSON array, showing each object's "companyname" string in
 * a single text view; the array is held by reference, swapped through setJSONArray and read back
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

public class CompanyAdapter extends BaseAdapter {
	CompanyAdapter mAdapter = this;

	private Context context;
	private JSONArray jsonarray;

	public CompanyAdapter(Context context, JSONArray jsonarray) {
		this.context = context;
		this.jsonarray = jsonarray;
	}

	/**
	 * A null array is replaced by an empty one so getCount keeps working, then observers are told
	 * the old data is no longer valid.
	 */
	public void setJSONArray(JSONArray array) {
		if(array==null)jsonarray = new JSONArray();
		else jsonarray = array;
		notifyDataSetInvalidated();
	}
	public JSONArray getJSONArray() {
		// Hands back the live array, not a copy; the empty fallback is not stored, so edits made
		// to it are lost.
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
				// Inflation and view lookup happen once per new row; reused rows get their holder
				// back from the tag.
				convertView = View.inflate(context, R.layout.items_company, null);
				holder.txt_company = (TextView) convertView.findViewById(R.id.txt_company);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			JSONObject json = jsonarray.getJSONObject(position);
			holder.txt_company.setText(json.getString("companyname"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	private static class Holder {
		private TextView txt_company;
	}

}
