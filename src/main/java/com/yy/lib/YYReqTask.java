/*
 * Builds a form-encoded body from the param map, POSTs it to the url on AsyncTask's background
 * thread and returns the reply decoded as UTF-8. ReqTask.onPostExecute then hands that string, or
 * null after any exception, to the delegate on the UI thread.
 */
package com.yy.lib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs the params form-encoded (UTF-8) to the url; a failed request gives the delegate null.
 */
public class YYReqTask extends ReqTask {
    private final Map<String, String> mParams;
    private final String mUrl;

    public YYReqTask(Delegate delegate, Map<String, String> params, String url) {
        super(delegate);
        mParams = params;
        mUrl = url;
    }

    @Override protected String doInBackground(Void... unused) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                // The '&' goes before each pair after the first, so {a=1, b=x y} gives
                // "a=1&b=x+y", since URLEncoder turns a space into '+'. Pairs follow the map's
                // iteration order.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(mUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream(); // throws on an HTTP error
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1, so a reply of any length is kept
            // whole before it is decoded.
            for (int n; (n = in.read(buf)) != -1; ) {
                reply.write(buf, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            // Any exception, such as a bad url, a refused connection or an error status, is logged
            // and becomes null for the delegate.
            YYLog.e("request " + mUrl + " failed: " + e);
            return null;
        } finally {
            // The connection is closed on every path, after success or failure, once it was
            // opened.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
