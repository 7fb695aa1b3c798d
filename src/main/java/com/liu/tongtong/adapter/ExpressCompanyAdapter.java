/*
 * Shows one company logo per element of a JSON array, where each object's "status" string marks
 * whether that company is chosen. Logos come from imgIds by row position, and tapping a row's
 * frame flips the status stored in the array's own object. The caller reads the choices back
 * through getJSONArray, which returns that same live array.
 */
package com.liu.tongtong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.liu.tongtong.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressCompanyAdapter extends BaseAdapter {
	ExpressCompanyAdapter mAdapter = this;

	private Context context;
	private JSONArray jsonarray;
	/**
	 * Six logos in fixed order, and row N uses imgIds[N], so the data must list companies in this
	 * order with at most six entries; otherwise the lookup throws and the catch leaves that row
	 * unbound.
	 */
	private int[] imgIds = { R.drawable.img_logo_sf, R.drawable.img_logo_st,
			R.drawable.img_logo_tt, R.drawable.img_logo_yd,
			R.drawable.img_logo_yt, R.drawable.img_logo_zt };

	public ExpressCompanyAdapter(Context context, JSONArray jsonarray) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		try {
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(context, R.layout.item_company, null);
				holder.img_express = (ImageView)convertView.findViewById(R.id.img_express);
				holder.frame_image = (FrameLayout)convertView.findViewById(R.id.frame_image);
				convertView.setTag(holder);
			} else {
				holder = (Holder)convertView.getTag();
			}
			holder.img_express.setBackgroundResource(imgIds[position]);
			// a recycled row shows this company's own status: selected, or no mark
			holder.img_express.setImageResource("1".equals(jsonarray.getJSONObject(position)
					.getString("status")) ? R.drawable.img_company : 0);
			// A new listener is attached on every bind, so a recycled frame always acts on its
			// current position and holder.
			holder.frame_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					JSONObject json;
					try {
						json = jsonarray.getJSONObject(position);
						// Status "0" becomes "1" and shows img_company; any other value becomes
						// "0" and shows img_company_selected. The write goes into the array's own
						// object, so it survives rebinding and is visible to callers of
						// getJSONArray.
						if(json.getString("status").equals("0")){
							holder.img_express.setImageResource(R.drawable.img_company);
							json.put("status", "1");
						}else{
							holder.img_express.setImageResource(R.drawable.img_company_selected);
							json.put("status", "0");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	private static class Holder {
		private ImageView img_express;
		private FrameLayout frame_image;
	}

}
