/*
 * Base class for the Robolectric tests. Before each test it starts a Backend on a free port with
 * test-data.json and points NetUtil.url at it; after the test it stops the backend. Replies come
 * on real threads, so await idles the main looper and polls until a condition holds or ten seconds
 * pass. The list helpers shift data rows past ListView header rows, so row 0 means the first data
 * item.
 */
package com.liu.tongtong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.liu.tongtong.util.NetUtil;
import com.liu.tongtong.util.PreferenceUtils;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared set-up: the backend replacement on a free loopback port with the tests' data file. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * The mobile that keys the logged-in user in the backend's users object.
	 */
	protected static final String ME = "13800000000";
	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		// Port 0 asks for a free port, and the port chosen is read back through backend.port().
		backend = new Backend(0, new File(AppTest.class.getResource("/test-data.json").toURI()));
		NetUtil.url = "http://127.0.0.1:" + backend.port() + "/tongtong";
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	protected void saveLogin() throws Exception {
		// Saves the backend's own record for ME as the login, so screens start logged in with the
		// same data the server holds.
		PreferenceUtils.saveLoginData(RuntimeEnvironment.getApplication(),
				backend.data.getJSONObject("users").getJSONObject(ME).toString());
	}

	protected JSONObject savedLogin() throws Exception {
		return new JSONObject(PreferenceUtils.getLoginData(RuntimeEnvironment.getApplication()));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the last started intent names, as the system would. */
	protected static Activity follow(Activity from, Class<? extends Activity> expected) {
		// Consumes the next started intent and fails unless that intent names the expected class.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("expected " + expected.getSimpleName() + ", got " + next,
				next != null && next.getComponent().getClassName().equals(expected.getName()));
		return start(expected, next);
	}

	/** Runs the main looper until the condition holds; the server answers on real threads. */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The deadline is checked only after an idle and a failed test of the condition, so a
			// condition met late still passes.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	protected static void awaitToast(String text) throws InterruptedException {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static Dialog awaitDialog() throws InterruptedException {
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** Waits until the list shows rows beside its header, then gives how many. */
	protected static int awaitRows(ListView list) throws InterruptedException {
		// The count must be strictly greater than the header count, so an adapter that holds only
		// headers still counts as empty.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	protected static String rowText(ListView list, int row, int id) {
		// Builds a new row view from the adapter rather than reading a shown child, so rows that
		// are off screen can be read too.
		View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static void clickRow(ListView list, int row) {
		int position = row + list.getHeaderViewsCount();
		// Uses the position as the item id as well.
		list.performItemClick(null, position, position);
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
