/*
 * Checks the express lookup's validation, the company picker round trip, the search history kept
 * in preferences, and how the payment screen handles three orders. The picker's result is passed
 * back by hand with receiveResult, because the two activities are started separately. The payment
 * tests start PayforActivity with an order from the backend and read toasts, the finishing state
 * or the WXAPI log.
 */
package com.liu.tongtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.liu.tongtong.activity.CompanyActivity;
import com.liu.tongtong.activity.ExpressDetailsActivity;
import com.liu.tongtong.activity.FindOrdersActivity;
import com.liu.tongtong.activity.PayforActivity;
import com.liu.tongtong.util.PreferenceUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The express lookup with its company picker and history, and payment. */
public class LookupAndPayTest extends AppTest {

	@Test
	public void lookupChecksNumberAndCompanyThenOpensTrackingWithBoth() throws Exception {
		FindOrdersActivity find = start(FindOrdersActivity.class, null);
		// With both fields empty, the number is checked first; once a number is typed, the missing
		// company is refused next.
		find.findViewById(R.id.btn_findorders).performClick();
		assertEquals("订单号不能为空", ShadowToast.getTextOfLatestToast());
		type(find, R.id.edt_orders, "ZTO2000000002");
		find.findViewById(R.id.btn_findorders).performClick();
		assertEquals("快递公司不能为空", ShadowToast.getTextOfLatestToast());

		find.findViewById(R.id.txt_express).performClick();
		// The intent is peeked, not taken, so that follow can still consume it to start the
		// picker.
		Intent request = shadowOf(find).peekNextStartedActivityForResult().intent;
		Activity companies = follow(find, CompanyActivity.class);
		ListView list = (ListView) companies.findViewById(R.id.list_company);
		assertEquals(2, awaitRows(list));
		assertEquals("中通快递", rowText(list, 1, R.id.txt_company));
		// Row 1 is the second company. Picking it must show its name on txt_express and send its
		// code in the tracking intent.
		clickRow(list, 1);
		ShadowActivity picked = shadowOf(companies);
		shadowOf(find).receiveResult(request, picked.getResultCode(), picked.getResultIntent());
		assertEquals("中通快递", text(find, R.id.txt_express));

		find.findViewById(R.id.btn_findorders).performClick();
		Intent details = shadowOf(find).getNextStartedActivity();
		assertEquals(ExpressDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("ZTO2000000002", details.getStringExtra("shipperCode"));
		assertEquals("ZTO", details.getStringExtra("comanycode"));
	}

	@Test
	public void leavingTheCompanyPickerWithoutAPickKeepsTheLookupRefused() throws Exception {
		FindOrdersActivity find = start(FindOrdersActivity.class, null);
		find.findViewById(R.id.txt_express).performClick();
		Intent request = shadowOf(find).peekNextStartedActivityForResult().intent;
		Activity companies = follow(find, CompanyActivity.class);
		// Backing out toasts that nothing was chosen, and the result left behind gives the lookup
		// no company.
		companies.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("没有选择值", ShadowToast.getTextOfLatestToast());
		shadowOf(find).receiveResult(request, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
		type(find, R.id.edt_orders, "SF1000000001");
		find.findViewById(R.id.btn_findorders).performClick();
		assertEquals("快递公司不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historyKeepsTheNewestFiveAndShowsThemNewestFirst() throws Exception {
		FindOrdersActivity find = start(FindOrdersActivity.class, null);
		find.findViewById(R.id.txt_express).performClick();
		// Hands the screen a pick directly, with result code 1001, instead of going through the
		// picker.
		shadowOf(find).receiveResult(shadowOf(find).getNextStartedActivityForResult().intent, 1001,
				new Intent().putExtra("companycode", "SF").putExtra("companyname", "顺丰速运"));
		// Seven searches with n6 repeated: the stored history keeps the five newest distinct
		// numbers, oldest first, so n1 and the repeat drop out.
		for (String number : new String[] { "n1", "n2", "n3", "n4", "n5", "n6", "n6" }) {
			type(find, R.id.edt_orders, number);
			find.findViewById(R.id.btn_findorders).performClick();
		}
		assertEquals("n2,n3,n4,n5,n6", PreferenceUtils.getKeyValue(find, "historydata"));
		type(find, R.id.edt_orders, "");
		// Moving focus away and back onto the empty number field is what brings up the history
		// panel.
		find.findViewById(R.id.btn_findorders).requestFocus();
		find.findViewById(R.id.edt_orders).requestFocus();
		await(() -> find.findViewById(R.id.history).getVisibility() == View.VISIBLE);
		ListView history = (ListView) find.findViewById(R.id.history_list);
		assertEquals("n6", rowText(history, 0, R.id.complete_name));
		// The panel lists the newest first, so position 4 of five is the oldest entry, n2, and
		// clicking it fills the field.
		history.performItemClick(null, 4, 4);
		assertEquals("n2", text(find, R.id.edt_orders));
	}

	private PayforActivity pay(String orderid) throws Exception {
		return start(PayforActivity.class, new Intent().putExtra("param", backend.order(orderid).toString()));
	}

	@Test
	public void alipayPaymentEndsUnpaidAndCloses() throws Exception {
		PayforActivity pay = pay("1003");
		// Order 1003 is 12 to pay with a 2 yuan coupon. Paying without picking img_weixin ends in
		// the failure toast and closes the screen.
		assertEquals("12", text(pay, R.id.txt_money));
		assertEquals("2元", text(pay, R.id.txt_coupon));
		pay.findViewById(R.id.btn_payfor).performClick();
		awaitToast("支付失败");
		assertTrue(pay.isFinishing());
	}

	@Test
	public void wechatPaymentHandsThePayInfoToWechat() throws Exception {
		PayforActivity pay = pay("1007");
		pay.findViewById(R.id.img_weixin).performClick();
		assertTrue(pay.findViewById(R.id.img_weixin).isSelected());
		pay.findViewById(R.id.btn_payfor).performClick();
		await(pay::isFinishing);
		List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("WXAPI");
		String request = sent.get(sent.size() - 1).msg;
		// The last request logged under WXAPI must carry the backend's prepay and partner ids and
		// end in a sign of 32 upper-case hex digits.
		assertTrue(request, request.contains("prepayId=wxTT1007") && request.contains("partnerId=tongtong-mch")
				&& request.matches(".*sign=[0-9A-F]{32}$"));
	}

	@Test
	public void payInfoRefusedForAnOrderNotToPayIsShownAsAToast() throws Exception {
		PayforActivity pay = pay("1004");
		pay.findViewById(R.id.btn_payfor).performClick();
		// The backend refuses pay info for order 1004. The refusal appears as a toast and the
		// screen stays open.
		awaitToast("该订单不需要支付");
		assertTrue(!pay.isFinishing());
	}
}
