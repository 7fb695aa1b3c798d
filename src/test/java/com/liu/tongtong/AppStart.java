package com.liu.tongtong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.liu.tongtong.activity.LogoActivity;
import com.liu.tongtong.util.NetUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the host's part. Starts the backend replacement (stubs/server) with the shipped
 * data file on port tongtong.port (8099 unless given), points NetUtil.url at it, launches the
 * manifest's launcher, LogoActivity, with TongtongApplication, waits past the splash and prints
 * the screen reached and its texts. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		int port = Integer.parseInt(System.getProperty("tongtong.port", "8099"));
		Backend backend = new Backend(port, new File("stubs/server/data.json"));
		NetUtil.url = "http://127.0.0.1:" + backend.port() + "/tongtong";
		try {
			Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
			System.out.println("Started " + logo.getClass().getSimpleName() + ", backend at " + NetUtil.url);
			Intent next = null;
			for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end;) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(logo).getNextStartedActivity();
			}
			Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			System.out.println("Screen reached: " + screen.getClass().getSimpleName());
			print(screen.getWindow().getDecorView());
		} finally {
			backend.stop();
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) {
				System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText());
			} else if (text.getHint() != null) {
				System.out.println("  " + view.getClass().getSimpleName() + ": (hint) " + text.getHint());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
