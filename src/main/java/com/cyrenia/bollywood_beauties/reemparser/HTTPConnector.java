/*
 * Fetches a URL with a blocking HTTP GET and returns the whole body as a string. On any failure
 * getResponse returns the text Failed. If a Context was supplied, it also broadcasts an error code
 * through CommonMethods; without one the error is only printed. On Android's main thread the
 * network call raises an exception, which also ends as Failed.
 */
package com.cyrenia.bollywood_beauties.reemparser;

import android.content.Context;

import com.cyrenia.bollywood_beauties.CommonMethods;
import com.cyrenia.bollywood_beauties.Constants;

import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;

import org.apache.http.conn.ConnectTimeoutException;

public class HTTPConnector {
	public Context context;

	public HTTPConnector() {
	}

	public HTTPConnector(Context context) {
		super();
		this.context = context;
	}

	public String getResponse(String serviceFormat) {
		// Callers tell failure from success by comparing with Failed; an empty body yields the
		// empty string.
		String response = "";
		HttpURLConnection urlConnection = null;
		// Only spaces are percent-encoded here, so other reserved characters in appended
		// parameters must already be encoded.
		serviceFormat = serviceFormat.replace(" ", "%20");
		try {
			System.err.println("Requesting " + serviceFormat);
			URL url = new URL(serviceFormat);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(false);
			urlConnection.setRequestProperty("connection", "Keep-Alive");
			urlConnection.setRequestMethod("GET");
			urlConnection.setRequestProperty("Content-Type",
					"text/html:charset=UTF-8");
			// Timeouts are in milliseconds: 20 s to connect and 30 s between reads.
			int readTimeout = 30000;
			int connTimeout = 20000;
			urlConnection.setReadTimeout(readTimeout);
			urlConnection.setConnectTimeout(connTimeout);
			urlConnection.connect();
			// For status 400 and above getInputStream throws an IOException, which the generic
			// catch turns into Failed.
			urlConnection.getResponseCode();
			InputStreamReader isr = new InputStreamReader(
					urlConnection.getInputStream(), "UTF-8");
			char[] chars = new char[5120];
			StringBuffer sbuf = new StringBuffer();
			int bytesRead = 0;
			while (true) {
				bytesRead = isr.read(chars, 0, chars.length);
				if (bytesRead == -1) {
					break;
				}
				// Appends only the bytesRead characters filled by this read, because the buffer's
				// tail may still hold data from an earlier, longer read.
				char[] tempChar = Arrays.copyOf(chars, bytesRead);
				sbuf = sbuf.append(tempChar);
			}

			response = sbuf.toString();
			isr.close();
			urlConnection.disconnect();
		} catch (ConnectTimeoutException e) {
			response = "Failed";
			e.printStackTrace();
			if (context != null)
				CommonMethods.BroadCastErrorAlert(context.getApplicationContext(),
						Constants.ERR_TIMEOUT);

		} catch (SocketTimeoutException e) {
			response = "Failed";
			e.printStackTrace();
			if (context != null)
				CommonMethods.BroadCastErrorAlert(context.getApplicationContext(),
						Constants.ERR_TIMEOUT);

		} catch (ConnectException e) {
			// A refused connection is reported as ERR_SERVER; every other caught failure is
			// reported as ERR_TIMEOUT.
			response = "Failed";
			e.printStackTrace();
			if (context != null)
				CommonMethods.BroadCastErrorAlert(context.getApplicationContext(),
						Constants.ERR_SERVER);

		} catch (Exception e) {
			response = "Failed";
			e.printStackTrace();
			if (context != null)
				CommonMethods.BroadCastErrorAlert(context.getApplicationContext(),
						Constants.ERR_TIMEOUT);

		} finally {
			// Runs on success too, after the explicit disconnect above, and on every exception
			// path.
			if (urlConnection != null)
				urlConnection.disconnect();
		}

		return response;

	}

}
