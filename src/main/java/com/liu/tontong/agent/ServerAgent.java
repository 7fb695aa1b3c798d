/*
 * Maps each server operation to one static call that returns a Response. Most methods send a JSON
 * string to a fixed relative path through NetUtil.sendMessageJsonPair. login and userinfoSubmit
 * build that JSON themselves, while the rest pass the caller's paramJson through unchanged.
 * userInfo, getCommon, getAdList and doFunct go through NetUtil.sendMessageJson with a method name
 * instead, and the two upload calls use NetUtil's file senders. No state is kept between calls,
 * and each method returns NetUtil's result as is.
 */
package com.liu.tontong.agent;

import android.content.Context;

import com.liu.tongtong.util.NetUtil;

import java.util.List;

import org.json.JSONObject;

public class ServerAgent {
	/**
	 * Each constant is a path starting with "/", passed to NetUtil together with the caller's
	 * context.
	 */
	private static final String login = "/user/userLogin.do";
	private static final String userSubmit = "/user/updateUser.do";//修改用户资料
	private static final String getCouponList = "/user/getUserCouponList.do";//获取用户优惠券
	/**
	 * Same path as getCouponList, so getCoupontList and getCoupontListNopage send identical
	 * requests unless their paramJson differs.
	 */
	private static final String getCouponListNoPage = "/user/getUserCouponList.do";//获取用户优惠券
	private static final String sendExpress = "/order/addOrder.do";//下发订单接口
	private static final String getExpressOrder = "/order/getUserOrderList.do";//查询用户订单
	private static final String getExpressPackage = "/order/getOrderExpressCode.do";//查询物流信息
	private static final String cancleorder = "/order/cancelOrder.do";//取消订单
	private static final String evalute = "/order/evaluateKuser.do";//评论订单
	private static final String selectOne = "/user/selectOneUser.do";//学生用户信息
	private static final String getPayInfo = "/order/getPayInfo.do";
	private static final String getProvince = "/user/getProvice.do";//省
	private static final String getCity = "/user/getCity.do";//市
	private static final String getDistrict = "/user/getDistrict.do";//区
	private static final String getExpressCompany = "/order/getExpressCompany.do";//快捷公司
	private static final String getOrdersDetails = "/order/getOrderTracesByJson.do";//物流跟踪
	private static final String doGroom = "/user/olduserGroom.do";
	/**
	 * Ends with an empty mobile= query value; upLoadIamge passes mobile to sendMessageFile as a
	 * separate argument rather than appending it here.
	 */
	private static final String uploadHead = "/servlet/uploadServlet?imgtype=1&&mobile=";
	
	/**
	 * For mobile "123" this builds {"mobile":"123", "usertype":"1"}, and usertype is always "1".
	 * Values are quoted with JSONObject.quote, so quotes and backslashes in them are escaped.
	 */
	public static Response login(Context context,String mobile){
		String paramJson = "{"+
			"\"mobile\":" + JSONObject.quote(mobile) + ", "+
			"\"usertype\":\"" + "1" + "\"}";
		Response response = NetUtil.sendMessageJsonPair(context, login, paramJson);
		return response;
	}
	/**
	 * Same quoting rule applies to mobile and username.
	 */
	public static Response userinfoSubmit(Context context,String mobile,String username){
		String paramJson = "{"+
			"\"mobile\":" + JSONObject.quote(mobile) + ", "+
			"\"usernick\":" + JSONObject.quote(username) + "}";
		Response response = NetUtil.sendMessageJsonPair(context, userSubmit, paramJson);
		return response;
	}
	/**
	 * The caller supplies the whole JSON body, and nothing here checks that it parses.
	 */
	public static Response getCoupontList(Context context,String paramJson){
		
		Response response = NetUtil.sendMessageJsonPair(context, getCouponList, paramJson);
		return response;
	}
	public static Response getCoupontListNopage(Context context,String paramJson){
		Response response = NetUtil.sendMessageJsonPair(context, getCouponListNoPage, paramJson);
		return response;
	}
	public static Response sendExpress(Context context,String paramJson){
		
		Response response = NetUtil.sendMessageJsonPair(context, sendExpress, paramJson);
		return response;
	}
	public static Response getExpressOrderList(Context context,String paramJson){
		
		Response response = NetUtil.sendMessageJsonPair(context, getExpressOrder, paramJson);
		return response;
	}
	public static Response getExpressPackageList(Context context,String paramJson){
		
		Response response = NetUtil.sendMessageJsonPair(context, getExpressPackage, paramJson);
		return response;
	}
	public static Response cancleOrder(Context context,String paramJson){
		
		Response response = NetUtil.sendMessageJsonPair(context, cancleorder, paramJson);
		return response;
	}
	public static Response sendEvalute(Context context,String paramJson){
		
		Response response = NetUtil.sendMessageJsonPair(context, evalute, paramJson);
		return response;
	}
	public static Response getUserInfo(Context context,String paramJson){
		
		Response response = NetUtil.sendMessageJsonPair(context, selectOne, paramJson);
		return response;
	}
	public static Response getPayInfo(Context context,String paramJson){
		
		Response response = NetUtil.sendMessageJsonPair(context, getPayInfo, paramJson);
		return response;
	}
	/**
	 * type picks the level: 0 province, 1 city, 2 district. Any other value leaves url as "" and
	 * the request is still sent, e.g. type 3 calls sendMessageJsonPair(context, "", paramJson).
	 */
	public static Response getAddress(Context context,int type,String paramJson){
		String url="";
		if(type==0){
			url=getProvince;
		}else if(type==1){
			url=getCity;
		}else if(type==2){
			url=getDistrict;
		}
		Response response = NetUtil.sendMessageJsonPair(context, url, paramJson);
		return response;
	}
	public static Response getCompany(Context context,String paramJson){
		
		Response response = NetUtil.sendMessageJsonPair(context, getExpressCompany, paramJson);
		return response;
	}
	public static Response getOrdersDetails(Context context,String paramJson){
		
		Response response = NetUtil.sendMessageJsonPair(context, getOrdersDetails, paramJson);
		return response;
	}
	public static Response groom(Context context,String paramJson){
		
		Response response = NetUtil.sendMessageJsonPair(context, doGroom, paramJson);
		return response;
	}
	/**
	 * Single-file upload to the fixed uploadHead path; mobile and imagePath are passed to
	 * sendMessageFile unchanged.
	 */
	public static Response upLoadIamge(Context context,String mobile,String imagePath){
		
		Response response = NetUtil.sendMessageFile(context, uploadHead, mobile,imagePath);
		return response;
	}
	/**
	 * Unlike upLoadIamge, the target path comes from the caller, so the list of files can go to
	 * any endpoint.
	 */
	public static Response upLoadIamges(Context context,String url,String mobile,List<String> imagePath){
		
		Response response = NetUtil.sendMessageFiles(context, url, mobile,imagePath);
		return response;
	}
	/**
	 * Sent through sendMessageJson by method name rather than by path. The school argument fills
	 * the "schooltype" field, and every value is quoted with JSONObject.quote.
	 */
	public static Response userInfo(Context context,String phoneNumber,String userName,String sex,
			String age,String province,String school,String schoolId,String major){
			
		String paramJson = "{\"phone\":" + JSONObject.quote(phoneNumber) + ",\"username\":" + JSONObject.quote(userName) +
				",\"age\":" + JSONObject.quote(age) +",\"province\":" + JSONObject.quote(province)+",\"sex\":" + JSONObject.quote(sex)+",\"schooltype\":" 
				+ JSONObject.quote(school) +",\"schoolid\":" + JSONObject.quote(schoolId)+",\"major\":" + JSONObject.quote(major) + "}";
		Response response = NetUtil.sendMessageJson(context, "StudentInfoComplete", paramJson);
		return response;
	}
	
	/**
	 * getCommon, getAdList and doFunct are identical pass-throughs: method names the operation and
	 * params is the JSON body, and both are forwarded to sendMessageJson unchanged.
	 */
	public static Response getCommon(Context context,String method,String params){
		Response response = NetUtil.sendMessageJson(context, method, params);
		return response;
	}
	
	public static Response getAdList(Context context,String method,String params){
		Response response = NetUtil.sendMessageJson(context, method, params);
		return response;
	}
	
	
	public static Response doFunct(Context context,String method,String params){
		Response response = NetUtil.sendMessageJson(context, method, params);
		return response;
	}
	
}
