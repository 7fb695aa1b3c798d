package com.alipay.android.msp.demo;

/**
 * Part of the Alipay stand-in: reads the status out of a result string of the form
 * resultStatus={...};memo={...};result={...}.
 */
public class Result {
	private String resultCode = "";

	public Result(String result) {
		if (result == null) {
			return;
		}
		for (String part : result.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				resultCode = part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
	}

	public String getResultCode() {
		return resultCode;
	}
}
