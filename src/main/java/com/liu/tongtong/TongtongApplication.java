/*
 * Initializes the app-wide SDKs once, when the process starts. The Baidu map context comes first,
 * then SMS SDK registration, then JPush with its logging turned off and at most three recent
 * notifications kept.
 */
package com.liu.tongtong;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;

import com.baidu.mapapi.SDKInitializer;

public class TongtongApplication extends Application{

   public void onCreate() { 
        super.onCreate(); 
        //在使用SDK各组间之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(this);
        //注册SDK
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        //初始化推送
        JPushInterface.setDebugMode(false); 	//关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
        JPushInterface.setLatestNotificationNumber(this, 3);
    } 
}
