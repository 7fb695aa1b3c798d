/*
 * Plain holder of three public string fields, returned by every ServerAgent call.
 */
package com.liu.tontong.agent;

public class Response {
	public String respcode;
	public String respmsg;
	public String data;
}
