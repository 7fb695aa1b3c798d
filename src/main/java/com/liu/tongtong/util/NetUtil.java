/*
 * Static helpers that label the device's connection, build a configured Apache HttpClient, and
 * post requests to the server rooted at url. Each sendMessage method builds a new client and hands
 * the request to a doPost method. It then parses the reply JSON into a Response with respcode,
 * respmsg and data, and shuts the client's connection manager down. doPostJson sends either a raw
 * string body or a UTF-8 form, while the two upload methods write multipart bodies by hand over
 * HttpURLConnection. Every request URL begins with url followed by the method string, so url is
 * mutable state shared by all calls.
 */
package com.liu.tongtong.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.liu.tontong.agent.Response;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NetUtil {
	/**
	 * url is not final and is read at call time, so reassigning it redirects every later request.
	 * Method strings are appended with no separator added.
	 */
	public static String url = "http://203.0.113.10:8099/tongtong";
	/**
	 * This class writes only NETWORK_BACK_FALIURE, for local failures; otherwise respcode is
	 * copied unchanged from the server JSON.
	 */
	public static final String NETWORK_BACK_SUCCESS = "100000";
	public static final String NETWORK_BACK_FALIURE = "100001";
	public static final String NETWORK_BACK_ERROR = "100002";
	public static final String NETWORK_STATUS_2G = "2g";
	public static final String NETWORK_STATUS_3G = "3g";
	public static final String NETWORK_STATUS_WIFI = "wifi";
	public static final String NETWORK_STATUS_CLOSE = "close";

	/**
	 * Checks run in a fixed order: a default proxy host gives "2g" even on Wi-Fi, and a connected
	 * or connecting mobile network wins over Wi-Fi, so when both are up the result is "3g". The
	 * labels reflect this order, not measured speed.
	 */
	public static String checkNetStatus(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// a device without a mobile or a Wi-Fi radio has no NetworkInfo for it
		NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
		NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
		String proxyHost = Proxy.getDefaultHost();
		if (proxyHost != null && !proxyHost.equals("")) {
			return NETWORK_STATUS_2G;
		} else if (mobile == NetworkInfo.State.CONNECTED
				|| mobile == NetworkInfo.State.CONNECTING) {
			return NETWORK_STATUS_3G;
		} else if (wifi == NetworkInfo.State.CONNECTED
				|| wifi == NetworkInfo.State.CONNECTING) {
			return NETWORK_STATUS_WIFI;
		}
		return NETWORK_STATUS_CLOSE;
	}

	/**
	 * Compares the APN name without regard to case, e.g. "CTWAP" matches "ctwap", and picks a
	 * fixed gateway on port 80. A null or unknown APN, or a non-mobile network, yields null,
	 * meaning no proxy.
	 */
	public static HttpHost getProxy(Context mContext) {
		String apn = getNetworkType(mContext);
		HttpHost proxy = null;
		if (apn != null && apn.equalsIgnoreCase("cmwap"))
			proxy = new HttpHost("10.0.0.172", 80, "http");
		else if (apn != null && apn.equalsIgnoreCase("uniwap"))
			proxy = new HttpHost("10.0.0.172", 80, "http");
		else if (apn != null && apn.equalsIgnoreCase("ctwap"))
			proxy = new HttpHost("10.0.0.200", 80, "http");
		else
			proxy = null;
		return proxy;
	}

	/**
	 * For a mobile network getExtraInfo gives the APN name. The result is null for Wi-Fi, for no
	 * active network, or when an exception is caught.
	 */
	public static String getNetworkType(Context mContext) {
		String proxyStr = null;
		try {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null
					&& "mobile".equalsIgnoreCase(mNetworkInfo.getTypeName())) {
				proxyStr = mNetworkInfo.getExtraInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return proxyStr;
	}

	/**
	 * Each call returns a new client with its own ThreadSafeClientConnManager, so the caller must
	 * shut it down, as the sendMessage methods do. The timeouts are 20 s to connect and 120 s per
	 * read.
	 */
	public static synchronized HttpClient getHttpClient(Context mContext) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 120000);
		HttpClientParams.setRedirecting(params, true);
		String userAgent = "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.14) Gecko/20110218 Firefox/3.6.14";
		HttpProtocolParams.setUserAgent(params, userAgent);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpClientParams.setCookiePolicy(params,
				CookiePolicy.BROWSER_COMPATIBILITY);
		// With expect-continue off, the body goes out at once without waiting for a 100 response.
		HttpProtocolParams.setUseExpectContinue(params, false);
		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
				params, schReg);
		// The proxy is set after the manager is created, but on the same params object that
		// DefaultHttpClient receives, so it still applies.
		HttpHost proxy = NetUtil.getProxy(mContext);
		if (null != proxy)
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		params.setParameter("Accept-Encoding", "gzip,deflate");
		HttpClient mHttpClient = new DefaultHttpClient(conMgr, params);
		return mHttpClient;
	}

	private static final String CHARSET = HTTP.UTF_8;

	/**
	 * The paramJson string is sent raw as the body. The HTTP status is not checked: any reply is
	 * parsed, and a missing respcode, respmsg or data key throws JSONException, which turns into
	 * NETWORK_BACK_FALIURE with the exception text.
	 */
	public static Response sendMessageJson(Context mContext, String method,
			String paramJson) {
		Response responser = new Response();
		HttpClient hc = getHttpClient(mContext);
		HttpResponse response = null;
		// paramJson is declared as String, so the raw-body overload is chosen at compile time.
		response = doPostJson(mContext, hc, method, null, null, paramJson);
		try {
			if (null != response) {
				String resultJson = EntityUtils
						.toString(response.getEntity());
				JSONObject json = new JSONObject(resultJson);
				responser.respcode = json.getString("respcode");
				responser.respmsg = json.getString("respmsg");
				responser.data = json.getString("data");
			} else {
				responser.respcode = NETWORK_BACK_FALIURE;
				responser.respmsg = "Not connected to the server!";
				responser.data = null;
			}
		} catch (Exception e) {
			responser.respcode = NETWORK_BACK_FALIURE;
			responser.respmsg = e.getMessage() != null ? e.getMessage() : e.toString();
			responser.data = null;
			e.printStackTrace();
		}
		// The manager is shut down on both paths, because every exception above is caught first.
		hc.getConnectionManager().shutdown();
		return responser;
	}

	/**
	 * Wraps paramJson as the single form field "paramstr"; a null paramJson sends a POST with no
	 * body.
	 */
	public static Response sendMessageJsonPair(Context mContext, String method,
			String paramJson) {
		Response responser = new Response();
		HttpClient hc = getHttpClient(mContext);
		HttpResponse response = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			if (paramJson != null) {
				NameValuePair pair = new BasicNameValuePair("paramstr", paramJson);
				params.add(pair);
			}else{
				// A null list makes doPostJson skip setting an entity.
				params = null;
			}
			response = doPostJson(mContext, hc, method, null, null, params);
			if (null != response) {
				String resultJson = EntityUtils
						.toString(response.getEntity());
				JSONObject json = new JSONObject(resultJson);
				responser.respcode = json.getString("respcode");
				responser.respmsg = json.getString("respmsg");
				responser.data = json.getString("data");
			} else {
				responser.respcode = NETWORK_BACK_FALIURE;
				responser.respmsg = "Not connected to the server!";
				responser.data = null;
			}
		} catch (Exception e) {
			responser.respcode = NETWORK_BACK_FALIURE;
			responser.respmsg = e.getMessage() != null ? e.getMessage() : e.toString();
			responser.data = null;
			e.printStackTrace();
		}
		hc.getConnectionManager().shutdown();
		return responser;
	}

	/**
	 * doPostUpload returns "" on any failure, and new JSONObject("") throws JSONException, so
	 * failed uploads show up as "Not connected to the server!".
	 */
	public static Response sendMessageFile(Context mContext, String method,
			String param, String filePath) {
		Response responser = new Response();
		HttpClient hc = getHttpClient(mContext);
		String resp = doPostUpload(mContext, hc, method, param, filePath);
		try {
			JSONObject json = new JSONObject(resp);
			responser.respcode = json.getString("respcode");
			responser.respmsg = json.getString("respmsg");
			responser.data = json.getString("data");
		} catch (JSONException e) {
			responser.respcode = NETWORK_BACK_FALIURE;
			responser.respmsg = "Not connected to the server!";
			responser.data = null;
			e.printStackTrace();
		}
		hc.getConnectionManager().shutdown();
		return responser;
	}

	/**
	 * The "data" key must exist even when "imgurl" is present: without it JSONException fires
	 * before the imgurl check. When both exist, data holds the imgurl value.
	 */
	public static Response sendMessageFiles(Context mContext, String method,
			String param, List<String> filePath) {
		Response responser = new Response();
		HttpClient hc = getHttpClient(mContext);
		String resp = doPostUploadImages(mContext, hc, method, param, filePath);
		try {
			JSONObject json = new JSONObject(resp);
			responser.respcode = json.getString("respcode");
			responser.respmsg = json.getString("respmsg");
			responser.data = json.getString("data");
			if (json.has("imgurl"))
				responser.data = json.getString("imgurl");
		} catch (JSONException e) {
			responser.respcode = NETWORK_BACK_FALIURE;
			responser.respmsg = "Not connected to the server!";
			responser.data = null;
			e.printStackTrace();
		}
		hc.getConnectionManager().shutdown();
		return responser;
	}

	/**
	 * Returns null instead of throwing on any exception, including a malformed URL or an IO error,
	 * and callers treat null as not connected.
	 */
	public static HttpResponse doPostJson(Context mContext,
			HttpClient httpClient, String method, String params,
			String ransomkey, String paramJson) {
		HttpResponse response = null;
		StringBuilder builder = new StringBuilder(url);
		builder.append(method);
		String httpurl = builder.toString();
		try {
			HttpPost httpRequest = new HttpPost(httpurl);
			if (paramJson != null) {
				StringEntity requestHttpEntity = new StringEntity(paramJson);
				httpRequest.setEntity(requestHttpEntity);
			}
			response = httpClient.execute(httpRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * The pairs are form-encoded in UTF-8, e.g. paramstr={"a":1} goes out as
	 * paramstr=%7B%22a%22%3A1%7D.
	 */
	public static HttpResponse doPostJson(Context mContext,
			HttpClient httpClient, String method, String params,
			String ransomkey, List<NameValuePair> pairs) {
		HttpResponse response = null;
		StringBuilder builder = new StringBuilder(url);
		builder.append(method);
		String httpurl = builder.toString();
		try {
			HttpPost httpRequest = new HttpPost(httpurl);
			if (pairs != null) {
				httpRequest.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
			}
			response = httpClient.execute(httpRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * params is appended straight onto the URL, so it must already be query text, e.g. method
	 * "/up" with params "?id=3" gives url + "/up?id=3". The body is one part, named "file1",
	 * declared image/png.
	 */
	public static String doPostUpload(Context mContext, HttpClient httpClient,
			String method, String params, String filePath) {
		StringBuilder builder = new StringBuilder(url);
		builder.append(method).append(params);
		String httpurl = builder.toString();
		HttpURLConnection conn = null;
		DataOutputStream outStream = null;
		StringBuilder sb = new StringBuilder();
		StringBuilder result = new StringBuilder();
		String res = "";
		try {
			// The delimiter lines are "--" plus this boundary, and they must match the boundary
			// named in the Content-Type header.
			String BOUNDARY = "*****";
			String MULTIPART_FORM_DATA = "multipart/form-data";
			URL url_ = new URL(httpurl);
			File file = new File(filePath);
			sb = new StringBuilder();
			sb.append("--");
			sb.append(BOUNDARY).append("\r\n");
			sb.append("Content-Disposition:form-data;name=\"file1\";filename=\""
					+ file.getName() + "\"\r\n");
			sb.append("Content-Type:image/png\r\n\r\n");
			byte[] end_data = ("--" + BOUNDARY + "--" + "\r\n").getBytes();
			// The file is opened before any connection; a missing file throws
			// FileNotFoundException, an IOException, so "" is returned.
			FileInputStream fIS = new FileInputStream(file);
			conn = (HttpURLConnection) url_.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", MULTIPART_FORM_DATA
					+ ";boundary=" + BOUNDARY);
			conn.setRequestProperty("Charset", "UTF-8");
			outStream = new DataOutputStream(conn.getOutputStream());
			outStream.write(sb.toString().getBytes());
			int len2;
			byte[] buffer = new byte[1024];
			while ((len2 = fIS.read(buffer)) != -1) {
				outStream.write(buffer, 0, len2);
			}
			fIS.close();
			// The CRLF ends the file part before the closing delimiter; the two hyphens after the
			// boundary mark the end of the body.
			outStream.write("\r\n".getBytes());
			outStream.write(end_data);
			outStream.flush();
			// Reading the response code completes the request and waits for the server's reply.
			int responseCode = conn.getResponseCode();
			// A non-200 status leaves res as "", which the callers report as a failure.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				System.out.println("上传失败");
			} else {
				InputStream is = conn.getInputStream();
				InputStreamReader ins = new InputStreamReader(is, "UTF-8");
				int ch;
				// The reply is decoded as UTF-8 and appended one char at a time.
				while ((ch = ins.read()) != -1) {
					result.append((char) ch);
				}
				res = result.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return res;
	}

	/**
	 * Writes a text part "paramstr" first, then one "image" part for each existing file, then the
	 * closing delimiter. An empty list sends only the text part. Any Exception, including a null
	 * list, is caught and yields "".
	 */
	public static String doPostUploadImages(Context mContext,
			HttpClient httpClient, String method, String params,
			List<String> filePath) {
		StringBuilder builder = new StringBuilder(url);
		builder.append(method);
		String httpurl = builder.toString();
		HttpURLConnection conn = null;
		DataOutputStream outStream = null;
		StringBuilder result = new StringBuilder();
		String res = "";
		try {
			String BOUNDARY = "---------------------------7da2137580612";
			String MULTIPART_FORM_DATA = "multipart/form-data";
			URL url_ = new URL(httpurl);
			conn = (HttpURLConnection) url_.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", MULTIPART_FORM_DATA
					+ ";boundary=" + BOUNDARY);
			conn.setRequestProperty("Charset", "UTF-8");
			outStream = new DataOutputStream(conn.getOutputStream());
			StringBuilder sb = new StringBuilder();
			sb.append("--").append(BOUNDARY).append("\r\n");
			sb.append("Content-Disposition:form-data;name=\"paramstr\"")
					.append("\r\n\r\n");
			// String concatenation turns a null params into the text "null" in the body.
			sb.append(params + "\r\n");
			outStream.write(sb.toString().getBytes());
			for (int i = 0; i < filePath.size(); i++) {
				File file = new File(filePath.get(i));
				// Paths that do not exist are skipped without notice, so the server may receive
				// fewer images than were listed.
				if (file.exists()) {
					String contentDisposition = "Content-Disposition:form-data;name=\"image\";filename=\""
							+ file.getName() + "\"\r\n";
					int len;
					byte[] buffer = new byte[1024];
					FileInputStream fIS = new FileInputStream(file);
					outStream.write(("--" + BOUNDARY + "\r\n"
							+ contentDisposition
							+ "Content-Type:image/png image/jpg image/gif"
							+ "\r\n" + "\r\n").getBytes());
					while ((len = fIS.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}
					fIS.close();
					outStream.write("\r\n".getBytes());
				}
			}
			// The closing delimiter is written once, after all file parts.
			byte[] end_data = ("--" + BOUNDARY + "--" + "\r\n").getBytes();
			outStream.write(end_data);
			outStream.flush();
			int responseCode = conn.getResponseCode();
			// Only a 200 reply is read; any other status prints a message and returns "".
			if (responseCode != HttpURLConnection.HTTP_OK) {
				System.out.println("上传失败");
			} else {
				InputStream is = conn.getInputStream();
				InputStreamReader ins = new InputStreamReader(is, "UTF-8");
				int ch;
				while ((ch = ins.read()) != -1) {
					result.append((char) ch);
				}
				res = result.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return res;
	}
}
