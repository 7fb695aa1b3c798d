/*
 * Covers the order list's three tabs, one order's parcels and its cancel, and a parcel's tracking
 * steps. The rows helper waits for data and reads one text per row. switchTab clicks a tab, checks
 * that a loading dialog shows while the list's adapter is replaced, and checks that it is hidden
 * afterwards. The other screens are started directly with intents built from the backend's orders.
 */
package com.liu.tongtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.liu.tongtong.activity.ExpressDetailsActivity;
import com.liu.tongtong.activity.ExpressOrdersActivity;
import com.liu.tongtong.activity.ExpressPackageActivity;
import com.liu.tongtong.activity.GradeActivity;
import com.liu.tongtong.activity.PayforActivity;
import com.liu.tongtong.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My orders by tab, an order's parcels and its cancel, tracking steps. */
public class OrdersTest extends AppTest {

	private List<String> rows(ListView list, int id) throws Exception {
		List<String> texts = new ArrayList<String>();
		// awaitRows is called on each pass, so it also waits for the list to fill before the first
		// read.
		for (int i = 0; i < awaitRows(list); i++) {
			texts.add(rowText(list, i, id));
		}
		return texts;
	}

	private ListView switchTab(Activity orders, int tab) throws Exception {
		ListView list = (ListView) orders.findViewById(R.id.list_expressorder);
		// The old adapter is kept so that the wait below ends only when the tab has set a new one.
		Object before = list.getAdapter();
		orders.findViewById(tab).performClick();
		LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// The dialog must be showing with this text before the reply arrives, and be gone once the
		// new adapter is in place.
		assertEquals("正在获取支付详情", ((TextView) loading.findViewById(R.id.tv)).getText());
		await(() -> list.getAdapter() != before);
		assertTrue(!loading.isShowing());
		return list;
	}

	@Test
	public void tabsListTheirStatesWithLabelsAndEachStateOpensItsScreen() throws Exception {
		saveLogin();
		ExpressOrdersActivity orders = start(ExpressOrdersActivity.class, null);
		ListView list = (ListView) orders.findViewById(R.id.list_expressorder);
		assertEquals(Arrays.asList("TT1008", "TT1002", "TT1001"), rows(list, R.id.txt_code));
		assertEquals(Arrays.asList("待抢单", "待收件", "待抢单"), rows(list, R.id.txt_status));
		clickRow(list, 0);
		Intent packages = shadowOf(orders).getNextStartedActivity();
		assertEquals(ExpressPackageActivity.class.getName(), packages.getComponent().getClassName());
		// On the default tab, the first row opens ExpressPackageActivity with types 1.
		assertEquals(1, packages.getIntExtra("types", 0));

		switchTab(orders, R.id.btn_school_ben);
		assertEquals(Arrays.asList("TT1007", "TT1003"), rows(list, R.id.txt_code));
		assertEquals(Arrays.asList("支付失败", "待支付"), rows(list, R.id.txt_status));
		// On the second tab, the money column shows ￥12 for the order to pay, and that row opens
		// PayforActivity.
		assertEquals("￥12", rows(list, R.id.txt_money).get(1));
		clickRow(list, 1);
		follow(orders, PayforActivity.class);

		switchTab(orders, R.id.btn_school_zikao);
		assertEquals(Arrays.asList("TT1006", "TT1005", "TT1004"), rows(list, R.id.txt_code));
		assertEquals(Arrays.asList("已取消", "已评价", "待评价"), rows(list, R.id.txt_status));
		// On the third tab, the cancelled order shows no money. The order to grade opens
		// GradeActivity, the graded order opens parcels with types 0, and the cancelled order
		// starts nothing.
		assertEquals("", rows(list, R.id.txt_money).get(0));
		clickRow(list, 2);
		follow(orders, GradeActivity.class);
		clickRow(list, 1);
		assertEquals(0, shadowOf(orders).getNextStartedActivity().getIntExtra("types", 1));
		clickRow(list, 0);
		assertEquals(null, shadowOf(orders).getNextStartedActivity());
	}

	private ExpressPackageActivity packages(String orderid, int types) throws Exception {
		// types is passed as an int extra, the same kind of extra the order list sets.
		Intent intent = new Intent().putExtra("param", backend.order(orderid).toString()).putExtra("types", types);
		return start(ExpressPackageActivity.class, intent);
	}

	@Test
	public void parcelsAreListedAndOpenTheirTrackingAndCancelConfirmedClosesTheOrder() throws Exception {
		ExpressPackageActivity screen = packages("1001", 1);
		// With types 1 the cancel text rightTv is shown; with types 0 it is hidden, as the
		// parcel-less test checks.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rightTv).getVisibility());
		ListView list = (ListView) screen.findViewById(R.id.list_expresspackage);
		assertEquals(Arrays.asList("SF1000000001"), rows(list, R.id.txt_excode));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_list).getVisibility());
		clickRow(list, 0);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals("SF1000000001", details.getStringExtra("shipperCode"));
		assertEquals("SF", details.getStringExtra("comanycode"));

		// Confirming the cancel dialog sets the order's state to 0 on the backend and closes the
		// screen.
		screen.findViewById(R.id.rightTv).performClick();
		awaitDialog().findViewById(R.id.right_button).performClick();
		await(screen::isFinishing);
		assertEquals("0", backend.order("1001").getString("orderstate"));
	}

	@Test
	public void anOrderWithoutParcelsShowsTheRetryText() throws Exception {
		ExpressPackageActivity screen = packages("1005", 0);
		assertEquals(View.GONE, screen.findViewById(R.id.rightTv).getVisibility());
		// With no parcels, the list layout is hidden and the error text is shown instead.
		await(() -> screen.findViewById(R.id.layout_list).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_error).getVisibility());
	}

	@Test
	public void trackingListsTheStepsNewestFirstWithTheFirstMarked() throws Exception {
		Intent intent = new Intent().putExtra("comanycode", "SF").putExtra("shipperCode", "SF1000000001")
				.putExtra("companyname", "顺丰速运");
		ExpressDetailsActivity details = start(ExpressDetailsActivity.class, intent);
		assertEquals("快递单号：SF1000000001", text(details, R.id.txt_order));
		ListView list = (ListView) details.findViewById(R.id.list_orderdetails);
		assertEquals(Arrays.asList("已签收", "已发往广州", "快递员已揽件"), rows(list, R.id.txt_orderdetails));
		// Position 1 skips the list's one header row, so it is the newest step. It alone is drawn
		// in redstr with one_status_circle, and the second step is not red.
		View first = list.getAdapter().getView(1, null, list);
		int red = details.getResources().getColor(R.color.redstr);
		assertEquals(red, ((TextView) first.findViewById(R.id.txt_orderdetails)).getCurrentTextColor());
		assertEquals(R.drawable.one_status_circle,
				shadowOf(((ImageView) first.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
		View second = list.getAdapter().getView(2, null, list);
		assertTrue(red != ((TextView) second.findViewById(R.id.txt_orderdetails)).getCurrentTextColor());
	}

	@Test
	public void trackingAnUnknownNumberShowsTheRefusal() throws Exception {
		Intent intent = new Intent().putExtra("comanycode", "ZTO").putExtra("shipperCode", "X1");
		start(ExpressDetailsActivity.class, intent);
		// A number the company does not know is answered with a no-tracking toast.
		awaitToast("暂无物流信息");
	}
}
