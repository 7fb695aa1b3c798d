/*
 * Shows a list of strings, one per row in a single text view, reading straight from itemList so
 * callers can change it in place. Each notifyDataSetChanged refreshes attached views first and
 * then calls the one registered OnAdapterChanged listener, if any, so an owner can react to every
 * content change. Row ids are simply positions.
 */
package com.liu.tongtong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.liu.tongtong.R;

import java.util.List;

/**
 * Plain string list. itemList is public, so callers may swap or edit it and then call
 * notifyDataSetChanged.
 */
public class CompleteListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    public List<String> itemList;
    OnAdapterChanged adapterChanged;

    public CompleteListAdapter(Context context, List<String> items) {
        mInflater = LayoutInflater.from(context);
        itemList = items;
        this.context = context;
    }

    class ViewHolder {
        TextView itemText;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers read itemList.get(position) for the row's text.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.complete_list_items, null);
            holder = new ViewHolder();
            holder.itemText = (TextView) convertView.findViewById(R.id.complete_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null list or a position at or past its end returns the row unbound, so a recycled view
        // keeps whatever text it last showed.
        if (itemList == null || itemList.size() <= position) {
            return convertView;
        }
        String item = itemList.get(position);
         holder.itemText.setText(item);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Super runs first so attached views are refreshed before the listener is told.
        super.notifyDataSetChanged();
        if(adapterChanged!=null){
            adapterChanged.onAdapterChanged();
        }
    }
    public interface OnAdapterChanged{
        void onAdapterChanged();
    }
    /**
     * Only one listener is kept: a new call replaces the old one, and passing null removes it.
     */
    public void setOnAdapterChangedListener(OnAdapterChanged listener){
        adapterChanged = listener;
    }
}
