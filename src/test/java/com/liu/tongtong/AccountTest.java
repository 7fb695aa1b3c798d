/*
 * Drives the grading, coupon, profile and invite screens against the test backend and checks both
 * what they show and what they store there. Grading is started directly with an order from
 * backend.order; the coupon, profile and invite screens need a saved login first. The profile test
 * serves a picked image through the Images provider. The invite test registers a proxy for the SMS
 * service so that SmsManager can send.
 */
package com.liu.tongtong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.IInterface;
import android.telephony.SmsManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.liu.tongtong.activity.CouponActivity;
import com.liu.tongtong.activity.GradeActivity;
import com.liu.tongtong.activity.InviteActivity;
import com.liu.tongtong.activity.UserInfoActivity;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

/** Grading the courier, coupons, profile, inviting a friend. */
public class AccountTest extends AppTest {

	/**
	 * Starts GradeActivity with the backend's copy of the order, serialised to text, as its param
	 * extra.
	 */
	private GradeActivity grade(String orderid) throws Exception {
		return start(GradeActivity.class, new Intent().putExtra("param", backend.order(orderid).toString()));
	}

	@Test
	public void gradingShowsTheCourierAndStoresThreeStars() throws Exception {
		GradeActivity grade = grade("1004");
		await(() -> text(grade, R.id.tv_name).equals("王师傅"));
		assertEquals("长沙市   顺丰速运", text(grade, R.id.express_name));
		int[] stars = { R.id.img_grade1, R.id.img_grade2, R.id.img_grade3, R.id.img_grade4, R.id.img_grade5 };
		// The first star is clicked twice, and afterwards it shows img_grade_no, so the second
		// click unlights it.
		grade.findViewById(R.id.img_grade1).performClick();
		grade.findViewById(R.id.img_grade1).performClick();
		assertEquals(R.drawable.img_grade_no, shadowOf(((ImageView) grade.findViewById(stars[0])).getDrawable())
				.getCreatedFromResId());
		// Clicking the third star lights stars one to three and leaves four and five unlit, as the
		// loop checks.
		grade.findViewById(R.id.img_grade3).performClick();
		for (int i = 0; i < stars.length; i++) {
			Drawable star = ((ImageView) grade.findViewById(stars[i])).getDrawable();
			assertEquals(i < 3 ? R.drawable.img_grade : R.drawable.img_grade_no, shadowOf(star).getCreatedFromResId());
		}
		grade.findViewById(R.id.img_phone).performClick();
		assertEquals(Uri.parse("tel:13900000001"), shadowOf(grade).getNextStartedActivity().getData());
		grade.findViewById(R.id.btn_sendExpress).performClick();
		await(grade::isFinishing);
		// After the screen finishes, the backend's order must hold grade 3 and state 5.
		assertEquals("3", backend.order("1004").getString("grade"));
		assertEquals("5", backend.order("1004").getString("orderstate"));
	}

	@Test
	public void gradingWithoutACourierRefusesTheCall() throws Exception {
		GradeActivity grade = grade("1006");
		// Order 1006 has no courier: the screen toasts that on load, and the phone icon then
		// refuses to dial.
		awaitToast("快递员不存在");
		grade.findViewById(R.id.img_phone).performClick();
		awaitToast("电话号码有误，请确认");
	}

	@Test
	public void couponsAreListedWithTheirStatus() throws Exception {
		saveLogin();
		ListView list = (ListView) start(CouponActivity.class, null).findViewById(R.id.list_coupon);
		// There are three coupons, one per status, and the labels and amounts are checked row by
		// row in this order.
		assertEquals(3, awaitRows(list));
		for (int i = 0; i < 3; i++) {
			assertEquals(Arrays.asList("优惠券（未使用）", "优惠券（已使用）", "优惠券（失效）").get(i), rowText(list, i, R.id.txt_name));
			assertEquals(Arrays.asList("￥5", "￥10", "￥8").get(i), rowText(list, i, R.id.txt_count));
		}
	}

	/** The gallery's images, as the picker hands them over: a content uri with the file's path. */
	public static class Images extends ContentProvider {
		/**
		 * The field is static because Robolectric creates the provider instance itself, so the
		 * path must be set before the pick.
		 */
		static String path;

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Answers any query with one row holding the path. That row has a single value, so it
			// fits only a one-column projection.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void profileSavesTheNicknameAndUploadsAndShowsTheHead() throws Exception {
		saveLogin();
		UserInfoActivity profile = start(UserInfoActivity.class, null);
		assertEquals("小刘", text(profile, R.id.txt_username));
		// The double quote checks that the nick survives the trip to the backend and into the
		// saved login unchanged.
		type(profile, R.id.txt_username, "刘\"二");
		profile.submit(null);
		await(() -> {
			try {
				return savedLogin().getString("usernick").equals("刘\"二");
			} catch (Exception e) {
				// Any exception, such as the key not yet being stored, counts as not saved yet.
				return false;
			}
		});
		assertEquals("刘\"二", backend.data.getJSONObject("users").getJSONObject(ME).getString("usernick"));

		File image = new File("src/main/res/drawable/img_grade.png");
		Images.path = image.getAbsolutePath();
		Robolectric.setupContentProvider(Images.class, "gallery");
		profile.findViewById(R.id.layout_header).performClick();
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
		ImageView head = (ImageView) profile.findViewById(R.id.img_header);
		// Waits until the header shows the decoded bitmap at a width of 32 pixels.
		await(() -> head.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 32);
		awaitToast("头像已上传");
		JSONObject user = backend.data.getJSONObject("users").getJSONObject(ME);
		// The backend stores the head at /head/ plus the mobile. The saved login must carry that
		// same url and still keep the nick saved earlier.
		assertEquals("/head/" + ME + ".png", user.getString("headurl"));
		assertEquals(user.getString("headurl"), savedLogin().getString("headurl"));
		assertEquals("刘\"二", savedLogin().getString("usernick"));
	}

	@Test
	public void inviteSendsTheSmsAndStoresTheInvitationOnce() throws Exception {
		saveLogin();
		// The device's SMS service, which Robolectric lacks: it only names the subscription to use.
		Class<? extends IInterface> service = Class.forName("com.android.internal.telephony.ISms").asSubclass(IInterface.class);
		// The proxy answers asBinder with a new Binder, every int method with 1, every boolean
		// method with false and anything else with null.
		ShadowServiceManager.addBinderService("isms", service, (IInterface) Proxy.newProxyInstance(service.getClassLoader(),
				new Class<?>[] { service }, (proxy, method, args) -> method.getName().equals("asBinder") ? new Binder()
						: method.getReturnType() == int.class ? (Object) 1 : method.getReturnType() == boolean.class ? false : null));
		InviteActivity invite = start(InviteActivity.class, null);
		type(invite, R.id.edt_phone, "13500000000");
		invite.findViewById(R.id.btn_validate).performClick();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13500000000", sms.getDestinationAddress());
		assertEquals(invite.getString(R.string.txt_msg), sms.getText());
		await(invite::isFinishing);
		// The first invitation becomes the first grooms entry, holding the invited number and the
		// inviter's mobile.
		JSONObject stored = backend.data.getJSONArray("grooms").getJSONObject(0);
		assertArrayEquals(new String[] { "13500000000", ME },
				new String[] { stored.getString("groommobile"), stored.getString("usermobile") });

		InviteActivity again = start(InviteActivity.class, null);
		type(again, R.id.edt_phone, "13500000000");
		again.findViewById(R.id.btn_validate).performClick();
		// A second invitation to the same number is refused with a toast, and grooms stays at one
		// entry.
		awaitToast("该号码已被邀请");
		assertEquals(1, backend.data.getJSONArray("grooms").length());
	}
}
