/*
 * Runs the splash LogoActivity and the SMS-code LoginActivity under Robolectric with the test
 * backend. afterSplash starts a fresh splash and waits until it either finishes or shows a dialog;
 * the tests then check which activity it opened, or which dialog it showed, for each login and
 * network state. Login tests read the issued code from the log that the SMSSDK class writes under
 * the tag "SMSSDK". They then check the saved login, the backend's users and the toasts shown.
 */
package com.liu.tongtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;


import com.liu.tongtong.activity.LoginActivity;
import com.liu.tongtong.activity.LogoActivity;
import com.liu.tongtong.activity.MainActivity;
import com.liu.tongtong.util.PreferenceUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The start and the login by SMS code. */
public class StartAndLoginTest extends AppTest {

	private Activity afterSplash() throws Exception {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// Both outcomes end the wait: with a network the splash finishes and opens the next
		// screen, without one it shows a dialog and stays.
		await(() -> logo.isFinishing() || ShadowDialog.getLatestDialog() != null);
		return logo;
	}

	@Test
	public void startOpensLoginWithoutSavedLoginAndMainWithIt() throws Exception {
		// With no saved login the splash leads to LoginActivity; after saveLogin, the same start
		// leads to MainActivity.
		follow(afterSplash(), LoginActivity.class);
		saveLogin();
		follow(afterSplash(), MainActivity.class);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile gives no info and only Wi-Fi is connected; the splash still opens MainActivity,
		// so Wi-Fi alone counts as a network.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		follow(afterSplash(), MainActivity.class);
	}

	@Test
	public void startWithoutNetworkAsksToSetItUp() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and Wi-Fi report DISCONNECTED, which makes the splash show the no-network
		// dialog.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		Activity logo = afterSplash();
		Dialog dialog = awaitDialog();
		assertEquals("当前无网络，点击确定去设置网络", ((TextView) dialog.findViewById(R.id.dialog_message)).getText());
		dialog.findViewById(R.id.right_button).performClick();
		// The right button opens the wireless settings screen.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(logo).getNextStartedActivity().getAction());
		logo = afterSplash();
		// A second splash shows the dialog again; its left button closes the splash instead.
		awaitDialog().findViewById(R.id.left_button).performClick();
		assertTrue(logo.isFinishing());
	}

	private LoginActivity loginScreen(String phone) {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.edt_phone, phone);
		return login;
	}

	/**
	 * The SMSSDK class logs "... your code is " plus 1000 + nextInt(9000), a code from 1000 to
	 * 9999, so the last four characters are the code.
	 */
	private String smsCode() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
		// The latest log entry is used, so a second request gives the newest code.
		String sms = logs.get(logs.size() - 1).msg;
		return sms.substring(sms.length() - 4);
	}

	@Test
	public void loginWithTheSmsCodeRegistersSavesAndOpensMain() throws Exception {
		LoginActivity login = loginScreen("13600000000");
		login.findViewById(R.id.btn_validate).performClick();
		awaitToast("验证码已经发送");
		type(login, R.id.edt_validate, smsCode());
		login.findViewById(R.id.btn_login).performClick();
		// The phone is changed after login is tapped; only 13600000000 ends up in users, so login
		// uses the number it had when tapped.
		type(login, R.id.edt_phone, "13600000001");
		await(login::isFinishing);
		follow(login, MainActivity.class);
		assertEquals("13600000000", savedLogin().getString("mobile"));
		assertTrue(backend.data.getJSONObject("users").has("13600000000"));
		assertTrue(!backend.data.getJSONObject("users").has("13600000001"));
	}

	@Test
	public void loginRefusesEmptyPhoneEmptyCodeAndWrongCode() throws Exception {
		LoginActivity login = loginScreen("");
		login.findViewById(R.id.btn_validate).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		// Both buttons check for an empty phone first.
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.edt_phone, ME);
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.btn_validate).performClick();
		String code = smsCode();
		// The code typed is sure to differ from the issued one: 4321 when 1234 was issued,
		// otherwise 1234.
		type(login, R.id.edt_validate, code.equals("1234") ? "4321" : "1234");
		login.findViewById(R.id.btn_login).performClick();
		awaitToast("验证码错误");
		assertNull(shadowOf(login).getNextStartedActivity());
		// A refused login saves nothing, so the stored login data stays an empty string.
		assertEquals("", PreferenceUtils.getLoginData(login));
	}

	@Test
	public void loginAgainstAnUnreachableServerShowsNetUtilsFailure() throws Exception {
		// The SMS code is still issued with the server down, because it comes from the local
		// SMSSDK class; only the login request fails.
		backend.stop();
		LoginActivity login = loginScreen(ME);
		login.findViewById(R.id.btn_validate).performClick();
		type(login, R.id.edt_validate, smsCode());
		login.findViewById(R.id.btn_login).performClick();
		awaitToast("Not connected to the server!");
		assertTrue(!login.isFinishing());
	}
}
