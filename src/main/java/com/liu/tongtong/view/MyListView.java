package com.liu.tongtong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.liu.tongtong.R;

/**
 * A ListView with the lv_header row on top, so row 1 shows data item 0.
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addHeaderView(LayoutInflater.from(context).inflate(R.layout.lv_header, this, false),
				null, false);
	}
}
