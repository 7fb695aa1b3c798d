/*
 * Settings screen that opens other screens when rows are tapped. initView looks up the rows and
 * the logout button and registers the activity itself as click listener for the hide and about
 * rows. onClick then chooses the target activity by view id and starts it through
 * skipToNewAcitvity.
 */
package com.liu.tongtong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.liu.tongtong.R;

public class SettingActivity extends Activity implements View.OnClickListener {

	private RelativeLayout layout_hide;
	private RelativeLayout layout_help;
	private RelativeLayout layout_law;
	private RelativeLayout layout_about;
	private Button btn_logout;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		initView();
	}

	private void initView() {
		layout_hide = (RelativeLayout) findViewById(R.id.layout_hide);
		layout_help = (RelativeLayout) findViewById(R.id.layout_help);
		layout_law = (RelativeLayout) findViewById(R.id.layout_law);
		layout_about = (RelativeLayout) findViewById(R.id.layout_about);
		btn_logout = (Button) findViewById(R.id.btn_logout);

		// Only these two rows are routed to onClick, so the other views found above do nothing
		// when tapped here.
		layout_hide.setOnClickListener(this);
		layout_about.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_hide:
			skipToNewAcitvity(AboutServiceActivity.class);
			break;
		case R.id.layout_about:
			skipToNewAcitvity(AboutActivity.class);
			break;
		default:
			break;
		}
	}

	private void skipToNewAcitvity(Class clazz) {
		startActivity(new Intent(this, clazz));
	}

	public void goBack(View view) {
		finish();
	}

}
