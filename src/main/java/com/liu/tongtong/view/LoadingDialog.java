/*
 * A dialog in loadingDialogStyle that shows dialog_loading; callers change its tv text through
 * setTextStr.
 */
package com.liu.tongtong.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.liu.tongtong.R;

public class LoadingDialog extends Dialog {

	private TextView tv;

	public LoadingDialog(Context context) {
		super(context, R.style.loadingDialogStyle);
		setContentView(R.layout.dialog_loading);
		tv = (TextView) findViewById(R.id.tv);
	}

	public void setTextStr(String str) {
		tv.setText(str);
	}
}
