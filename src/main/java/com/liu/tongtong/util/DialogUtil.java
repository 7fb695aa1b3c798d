/*
 * Builds alert dialogs from one shared layout and wires its buttons per case. The no-network
 * dialog's right button opens wireless settings and its left button finishes the activity. The
 * confirm dialog calls back only from its right button. The one-button dialog hides the left
 * button and finishes the activity. Each handler dismisses the dialog before it does anything
 * else.
 */
package com.liu.tongtong.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.liu.tongtong.R;
import com.liu.tongtong.inter.OnclickRightListener;

public class DialogUtil {

	/**
	 * All three public methods use this. They look up the buttons on the returned dialog, so
	 * dialog_alert must hold dialog_message, left_button and right_button.
	 */
	private static Dialog createDialog(Activity activity, String msg) {
		Dialog dialog = new Dialog(activity, R.style.AlertDialog);
		dialog.setContentView(R.layout.dialog_alert);
		((TextView) dialog.findViewById(R.id.dialog_message)).setText(msg);
		return dialog;
	}

	/**
	 * 无网络：右键去设置网络，左键关闭对话框和当前界面
	 */
	public static void showLoginNetWorkDialog(final Activity activity, String msg) {
		final Dialog dialog = createDialog(activity, msg);
		dialog.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
		});
		dialog.findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				activity.finish();
			}
		});
		dialog.show();
	}

	public static void showDialogWithCallBack(Activity activity, String msg,
			final OnclickRightListener listener) {
		final Dialog dialog = createDialog(activity, msg);
		dialog.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is dismissed first, so the listener runs with it already closed. The
				// left button only dismisses.
				listener.onClick();
			}
		});
		dialog.findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 下单成功：只有一个按钮，关闭对话框和发件界面
	 */
	public static void showDialogAfterSend(final Activity activity, String msg) {
		final Dialog dialog = createDialog(activity, msg);
		dialog.findViewById(R.id.left_button).setVisibility(View.GONE);
		dialog.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				activity.finish();
			}
		});
		dialog.show();
	}
}
