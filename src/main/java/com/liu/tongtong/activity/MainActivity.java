/*
 * Sets up the main screen. On a fresh start it puts a LeftFragment into menu_frame. One click
 * listener handles two buttons: the top button toggles the menu frame between shown and gone, and
 * the send button opens ExpressSendActivity with the typed address as its address extra.
 */
package com.liu.tongtong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.liu.tongtong.R;
import com.liu.tongtong.fragment.LeftFragment;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	private View menu_frame;
	private EditText edt_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// This runs only on a fresh start, because after recreation the fragment manager restores
		// the fragment itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.menu_frame, new LeftFragment()).commit();
		}
		menu_frame = findViewById(R.id.menu_frame);
		edt_address = (EditText) findViewById(R.id.edt_address);
		findViewById(R.id.topButton).setOnClickListener(this);
		findViewById(R.id.btn_sendExpress).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topButton:
			// Any state other than VISIBLE, INVISIBLE included, counts as hidden and turns to
			// VISIBLE.
			menu_frame.setVisibility(menu_frame.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			break;
		case R.id.btn_sendExpress:
			Intent intent = new Intent(this, ExpressSendActivity.class);
			intent.putExtra("address", edt_address.getText().toString());
			startActivity(intent);
			break;
		}
	}
}
