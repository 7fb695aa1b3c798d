/*
 * Starts MainActivity with a saved login and checks the side menu, the send shortcut, the logout
 * dialog and the settings rows. Each menu entry is clicked in turn and follow checks that it
 * started the matching screen, so the entries and screens arrays must stay in the same order.
 */
package com.liu.tongtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.liu.tongtong.activity.AboutActivity;
import com.liu.tongtong.activity.AboutServiceActivity;
import com.liu.tongtong.activity.CouponActivity;
import com.liu.tongtong.activity.ExpressOrdersActivity;
import com.liu.tongtong.activity.ExpressSendActivity;
import com.liu.tongtong.activity.FindOrdersActivity;
import com.liu.tongtong.activity.InviteActivity;
import com.liu.tongtong.activity.LogoActivity;
import com.liu.tongtong.activity.MainActivity;
import com.liu.tongtong.activity.SettingActivity;
import com.liu.tongtong.activity.UserInfoActivity;
import com.liu.tongtong.util.PreferenceUtils;

import org.junit.Test;

/** The main screen and its menu, logout, settings. */
public class MainMenuTest extends AppTest {

	private MainActivity main() throws Exception {
		saveLogin();
		return start(MainActivity.class, null);
	}

	@Test
	public void menuShowsTheSavedNickAndEachEntryOpensItsScreen() throws Exception {
		MainActivity main = main();
		View menu = main.findViewById(R.id.menu_frame);
		// The first click makes the menu visible, so it began hidden; the last click in this test
		// hides it again.
		main.findViewById(R.id.topButton).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		// The menu's name comes from the nick in the saved login.
		assertEquals("小刘", text(main, R.id.txt_name));
		int[] entries = { R.id.txt_order, R.id.txt_express, R.id.txt_coupon, R.id.layout_header, R.id.txt_set,
				R.id.txt_invite };
		Class<?>[] screens = { ExpressOrdersActivity.class, FindOrdersActivity.class, CouponActivity.class,
				UserInfoActivity.class, SettingActivity.class, InviteActivity.class };
		for (int i = 0; i < entries.length; i++) {
			// follow consumes each started intent, so a missing or wrong start fails at that
			// entry.
			main.findViewById(entries[i]).performClick();
			follow(main, screens[i].asSubclass(Activity.class));
		}
		main.findViewById(R.id.topButton).performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void sendButtonOpensSendingWithTheTypedAddress() throws Exception {
		MainActivity main = main();
		type(main, R.id.edt_address, "湖南省 长沙市 岳麓区");
		main.findViewById(R.id.btn_sendExpress).performClick();
		Activity send = follow(main, ExpressSendActivity.class);
		// The typed address reaches the sending screen through the address extra.
		assertEquals("湖南省 长沙市 岳麓区", text(send, R.id.txt_send));
	}

	@Test
	public void logoutConfirmedClearsTheLoginAndReturnsToLogo() throws Exception {
		MainActivity main = main();
		main.findViewById(R.id.txt_lougout).performClick();
		// The confirm dialog's left button cancels, so the login stays saved.
		awaitDialog().findViewById(R.id.left_button).performClick();
		assertEquals(ME, savedLogin().getString("mobile"));
		main.findViewById(R.id.txt_lougout).performClick();
		// Confirming empties the saved login, finishes the main screen and starts LogoActivity.
		awaitDialog().findViewById(R.id.right_button).performClick();
		assertEquals("", PreferenceUtils.getLoginData(main));
		assertTrue(main.isFinishing());
		follow(main, LogoActivity.class);
	}

	@Test
	public void settingsRowsOpenAboutAndService() throws Exception {
		SettingActivity settings = start(SettingActivity.class, null);
		settings.findViewById(R.id.layout_hide).performClick();
		// Both settings rows open screens with the same about title.
		assertEquals("关于我们", text(follow(settings, AboutServiceActivity.class), R.id.topTv));
		settings.findViewById(R.id.layout_about).performClick();
		assertEquals("关于我们", text(follow(settings, AboutActivity.class), R.id.topTv));
	}
}
