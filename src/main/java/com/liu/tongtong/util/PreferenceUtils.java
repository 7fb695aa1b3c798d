/*
 * Reads and writes small values in Android SharedPreferences. Every save/get pair shares one
 * private store named "tongtong", with each pair on its own key. isFirstPlay alone checks for a
 * file under the app's shared_prefs directory and writes to a separate "FIRST" store. Every save
 * uses commit, which writes synchronously, so a get right after a save sees the new value. Getters
 * fall back to false, "" or "[]" when a key is unset.
 */
package com.liu.tongtong.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class PreferenceUtils {

	public static final String DATA_URL = "/data/data/";
	public static final String SHARE_PREFERENCES = "/shared_prefs";

	/**
	 * Builds /data/data/<package>/shared_prefs/<name>; nothing is appended to name, so it must
	 * include any extension.
	 */
	public static File getFileName(Context mContext, String name) {
		File file = new File(DATA_URL + mContext.getPackageName()
				+ SHARE_PREFERENCES, name);
		return file;
	}
	/**
	 * Returns true when the file already exists. Otherwise it stores FIRST_USE=true in the "FIRST"
	 * store and returns false. Android keeps that store as FIRST.xml in the same directory, so
	 * with name "FIRST.xml" the first call returns false and later calls return true.
	 */
	public static boolean isFirstPlay(Context mContext,String name) {
		boolean isReturn = true; 
		File file = getFileName(mContext, name);
		if(!file.exists()){
			SharedPreferences setInfo = mContext.getSharedPreferences("FIRST", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = setInfo.edit();
			editor.putBoolean("FIRST_USE", true);
			editor.commit();
			isReturn = false; 
		}
		return isReturn;

	}


	public static void saveFirst(Context context,boolean isFirst) {
		SharedPreferences prefs = context.getSharedPreferences("tongtong", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isfirst", isFirst);
		editor.commit();
	}
	public static boolean getFirst(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("tongtong", Context.MODE_PRIVATE);
		boolean isFirst = prefs.getBoolean("isfirst", false);
		return isFirst;
	}

	public static void saveLoginData(Context context,String data) {
		SharedPreferences prefs = context.getSharedPreferences("tongtong", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		 editor.putString("userinfo",data);
		editor.commit();
	}
	public static String getLoginData(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("tongtong", Context.MODE_PRIVATE);
		String data = prefs.getString("userinfo", "");
		return data;
	}
	
	public static void saveChecked(Context context,boolean checked) {
		SharedPreferences prefs = context.getSharedPreferences("tongtong", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		 editor.putBoolean("checked", checked);
		editor.commit();
	}

	public static boolean getChecked(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("tongtong", Context.MODE_PRIVATE);
		boolean checked = prefs.getBoolean("checked", false);
		return checked;
	}
	
	/**
	 * Writes into the same "tongtong" store as the fixed keys, so a key of "userinfo", "checked"
	 * or "isfirst" replaces those values.
	 */
	public static void saveKeyValue(Context context,String key,String value) {
		SharedPreferences prefs = context.getSharedPreferences("tongtong", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		 editor.putString(key,value);
		editor.commit();
	}

	public static String getKeyValue(Context context,String key) {
		SharedPreferences prefs = context.getSharedPreferences("tongtong", Context.MODE_PRIVATE);
		String value = prefs.getString(key, "");
		return value;
	}

	public static String getKeyValueJSON(Context context,String key) {
		SharedPreferences prefs = context.getSharedPreferences("tongtong", Context.MODE_PRIVATE);
		String value = prefs.getString(key, "[]");
		return value;
	}
}
