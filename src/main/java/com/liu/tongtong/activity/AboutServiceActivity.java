/*
 * Shows the activity_aboutservice layout with no title bar, and its header reuses the about
 * string. goBack finishes the activity, and no result is returned to the caller.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.liu.tongtong.R;

public class AboutServiceActivity extends Activity{
    private TextView topTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_aboutservice);
		topTv = (TextView)findViewById(R.id.topTv);
		topTv.setText(R.string.about);

	}
	
	 public void goBack(View view) {
		 this.finish();
	 }

}
