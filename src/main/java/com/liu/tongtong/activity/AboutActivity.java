/*
 * Shows a static about screen with no title bar and sets the header text from the about string;
 * goBack closes it. The title feature is requested before setContentView because it must be set
 * before content is added.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.liu.tongtong.R;

public class AboutActivity extends Activity{
    private TextView topTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		
		topTv = (TextView)findViewById(R.id.topTv);
		topTv.setText(R.string.about);

	}
	
	 public void goBack(View view) {
		 this.finish();
	 }

}
