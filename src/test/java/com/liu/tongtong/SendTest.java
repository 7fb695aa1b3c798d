/*
 * Drives ExpressSendActivity and its ExpressAddressActivity picker under Robolectric against the
 * test backend, then checks both the screen and the order that lands in backend.data. pickAddress
 * opens the picker from an address field and taps the named province, city and district rows in
 * turn, each only once its name has appeared. It then passes the picker's result back to the
 * sending screen.
 */
package com.liu.tongtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.liu.tongtong.activity.ExpressAddressActivity;
import com.liu.tongtong.activity.ExpressSendActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Sending a parcel, addresses picked province, city, district from the server. */
public class SendTest extends AppTest {

	private void pickAddress(ExpressSendActivity send, int field, String... places) throws Exception {
		send.findViewById(field).performClick();
		// The request intent is read before follow so that receiveResult below can answer that
		// same request.
		Intent request = shadowOf(send).peekNextStartedActivityForResult().intent;
		Activity picker = follow(send, ExpressAddressActivity.class);
		ListView list = (ListView) picker.findViewById(R.id.list_expressaddress);
		for (String place : places) {
			int[] row = { -1 };
			await(() -> {
				for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - 1; i++) {
					// Keeps the index of a row whose text equals place; row stays -1 while the
					// list is empty or still holds the previous level, so await keeps polling.
					row[0] = rowText(list, i, R.id.txt_address).equals(place) ? i : row[0];
				}
				return row[0] >= 0;
			});
			clickRow(list, row[0]);
		}
		// After the third tap (district) the picker must have finished, having set its result.
		assertTrue(picker.isFinishing());
		ShadowActivity shadow = shadowOf(picker);
		shadowOf(send).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
	}

	@Test
	public void sendingStoresTheOrderWithItsAddressesAndShowsTheDialog() throws Exception {
		saveLogin();
		ExpressSendActivity send = start(ExpressSendActivity.class, null);
		// Each call walks province, city, district; the field then shows the three names joined by
		// single spaces.
		pickAddress(send, R.id.txt_send, "北京市", "市辖区", "海淀区");
		pickAddress(send, R.id.txt_accept, "广东省", "深圳市", "南山区");
		assertEquals("北京市 市辖区 海淀区", text(send, R.id.txt_send));
		((android.widget.CheckBox) send.findViewById(R.id.cb_box)).setChecked(true);
		send.findViewById(R.id.btn_sendExpress).performClick();
		Dialog dialog = awaitDialog();
		// addOrder appends to orders, so the last element is the order this tap created.
		JSONArray orders = backend.data.getJSONArray("orders");
		JSONObject order = orders.getJSONObject(orders.length() - 1);
		assertEquals("北京市 市辖区 海淀区", order.getString("sendaddress"));
		assertEquals("广东省 深圳市 南山区", order.getString("acceptaddress"));
		// sendcity holds the middle (city) name, here 市辖区.
		assertEquals("市辖区", order.getString("sendcity"));
		assertEquals("2", order.getString("remark"));
		assertEquals(ME, order.getString("mobile"));
		assertEquals("刘一", order.getString("sendname"));
		// The backend gives every new order state "1".
		assertEquals("1", order.getString("orderstate"));
		// The dialog shows the backend's respmsg for a successful addOrder.
		assertEquals("下单成功，请等待快递员上门取件", ((TextView) dialog.findViewById(R.id.dialog_message)).getText());
		dialog.findViewById(R.id.right_button).performClick();
		assertTrue(send.isFinishing());
	}

	@Test
	public void aSecondTapWhileTheCitiesLoadIsNotTakenAsTheCity() throws Exception {
		ExpressAddressActivity picker = start(ExpressAddressActivity.class, null);
		ListView list = (ListView) picker.findViewById(R.id.list_expressaddress);
		awaitRows(list);
		clickRow(list, 0);
		clickRow(list, 1);
		// 市辖区 at row 0 shows the list now holds 北京市's cities.
		await(() -> rowText(list, 0, R.id.txt_address).equals("市辖区"));
		// The header holds only 北京市 and two spaces, so no city or district was taken.
		assertEquals("北京市  ", text(picker, R.id.txt_address));
	}

	@Test
	public void pickingACompanySelectsOnlyThatOne() throws Exception {
		saveLogin();
		GridView grid = (GridView) start(ExpressSendActivity.class, null).findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 1);
		for (int i = 0; i < 2; i++) {
			// Only item 1 has status "1"; tapping it cleared item 0.
			assertEquals(i == 1 ? "1" : "0", ((JSONObject) grid.getAdapter().getItem(i)).getString("status"));
		}
		View row = grid.getAdapter().getView(1, null, grid);
		assertEquals(R.drawable.img_company,
				shadowOf(((ImageView) row.findViewById(R.id.img_express)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void sendingWithoutAddressesIsRefusedWithTheServersMessage() throws Exception {
		saveLogin();
		ExpressSendActivity send = start(ExpressSendActivity.class, null);
		int before = backend.data.getJSONArray("orders").length();
		send.findViewById(R.id.btn_sendExpress).performClick();
		awaitToast("请选择寄件地址和收件地址");
		// The refused order leaves the order count unchanged, and the screen stays open.
		assertEquals(before, backend.data.getJSONArray("orders").length());
		assertTrue(!send.isFinishing());
	}
}
