/*
 * Builds a side menu as a support-library Fragment: it shows the logged-in user's nickname and
 * avatar, and turns taps on its rows into activity launches or a logout. onCreateView creates the
 * image loader and binds the views before initData runs, because initData writes into those views
 * and uses the loader. Every tap goes through onClick to skipToNewAcitvity, which starts the
 * target only while the host is a MainActivity. The logout row instead shows a dialog whose
 * callback clears the stored login data, opens LogoActivity and finishes the host.
 */
package com.liu.tongtong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liu.tongtong.R;
import com.liu.tongtong.activity.CouponActivity;
import com.liu.tongtong.activity.ExpressOrdersActivity;
import com.liu.tongtong.activity.FindOrdersActivity;
import com.liu.tongtong.activity.InviteActivity;
import com.liu.tongtong.activity.LogoActivity;
import com.liu.tongtong.activity.MainActivity;
import com.liu.tongtong.activity.SettingActivity;
import com.liu.tongtong.activity.UserInfoActivity;
import com.liu.tongtong.inter.OnclickRightListener;
import com.liu.tongtong.util.DialogUtil;
import com.liu.tongtong.util.NetUtil;
import com.liu.tongtong.util.PreferenceUtils;
import com.liu.tongtong.view.CircleImageView;
import com.talkweb.bitmap.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class LeftFragment extends Fragment implements View.OnClickListener {
	private RelativeLayout layout_header;
	private View txt_order;
	private View txt_coupon;
	private View txt_set;
	private View txt_invite;
	private View txt_lougout;
	private TextView txt_name;
	private CircleImageView img_header;
	/**
	 * A new loader is built in each onCreateView; initData uses it to fetch the avatar.
	 */
	private ImageLoader imgLoader;
	private View txt_express;
	private View txt_address;
	private View txt_jifen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent, so layout params from the container are not
		// applied; the fragment manager attaches the returned view.
		View view = inflater.inflate(R.layout.layout_menu, null);
		imgLoader = new ImageLoader(getActivity());
		// This order matters: initData reads txt_name and img_header, which stay null until
		// findViews has bound them.
		findViews(view);
		initData();
		return view;
	}

	private void initData() {
		if (null != getActivity()) {
			try {
				// The stored login data must be a JSON object with "usernick" and "headurl". An
				// empty string or a missing key throws JSONException, which is caught, so the
				// header keeps its layout defaults. If only "headurl" is missing, the name is
				// still set.
				String userInfo = PreferenceUtils.getLoginData(getActivity());
				JSONObject json = new JSONObject(userInfo);
				txt_name.setText(json.getString("usernick"));
				// headurl is a server path appended to the shared base, e.g. NetUtil.url +
				// "/img/a.png".
				String url = NetUtil.url + json.getString("headurl");
				imgLoader.DisplayImage(url, img_header,
						R.drawable.img_default_head, 100);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The fragment is the single listener for every bound row, and onClick tells them apart by
	 * view id.
	 */
	public void findViews(View view) {
		txt_order = view.findViewById(R.id.txt_order);
		txt_coupon = view.findViewById(R.id.txt_coupon);
		txt_set = view.findViewById(R.id.txt_set);
		txt_invite = view.findViewById(R.id.txt_invite);
		txt_lougout = view.findViewById(R.id.txt_lougout);
		layout_header = (RelativeLayout) view.findViewById(R.id.layout_header);
		txt_name = (TextView) view.findViewById(R.id.txt_name);
		img_header = (CircleImageView) view.findViewById(R.id.profile_image);
		txt_express = view.findViewById(R.id.txt_express);

		txt_order.setOnClickListener(this);
		txt_coupon.setOnClickListener(this);
		txt_lougout.setOnClickListener(this);
		txt_set.setOnClickListener(this);
		txt_invite.setOnClickListener(this);
		layout_header.setOnClickListener(this);
		txt_express.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_order:
			skipToNewAcitvity(ExpressOrdersActivity.class);
			break;
		case R.id.txt_express:
			skipToNewAcitvity(FindOrdersActivity.class);
			break;
		case R.id.txt_coupon:
			skipToNewAcitvity(CouponActivity.class);
			break;
		case R.id.layout_header:
			skipToNewAcitvity(UserInfoActivity.class);
			break;
		case R.id.txt_set:
			skipToNewAcitvity(SettingActivity.class);
			break;
		case R.id.txt_invite:
			skipToNewAcitvity(InviteActivity.class);
			break;
		case R.id.txt_lougout:
			logout();
			break;
		default:
			break;
		}
	}

	/**
	 * A tap does nothing if the fragment is detached or the host is not a MainActivity.
	 */
	private void skipToNewAcitvity(Class clazz) {
		if (null != getActivity()) {
			if (getActivity() instanceof MainActivity) {
				Intent intent = new Intent(getActivity(), clazz);
				getActivity().startActivity(intent);
			}
		}
	}

	/**
	 * The dialog text and the listener go to DialogUtil, and the logout steps run only when
	 * DialogUtil calls the listener's onClick.
	 */
	private void logout() {
		DialogUtil.showDialogWithCallBack(getActivity(), "确认退出通通快递？",
				new OnclickRightListener() {
					@Override
					public void onClick() {
						// Storing an empty string means any later parse of the login data throws
						// JSONException, so no user shows as logged in.
						PreferenceUtils.saveLoginData(getActivity(), "");
						skipToNewAcitvity(LogoActivity.class);
						// Finishing the host keeps the back stack from returning to the logged-in
						// screen. It runs even when skipToNewAcitvity started nothing.
						getActivity().finish();
					}
				});
	}
}
