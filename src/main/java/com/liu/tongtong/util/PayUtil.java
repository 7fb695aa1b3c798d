/*
 * Declares a nested callback interface with two methods, each taking an order-info string and
 * returning a string.
 */
package com.liu.tongtong.util;

public class PayUtil {

	public interface CallBacks{
		public String aliPay(String orderInfo);
		public String wxPay(String orderInfo);
	}
	
	
}
