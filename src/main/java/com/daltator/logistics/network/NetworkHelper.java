/*
 * Sends HTTP and HTTPS GET or POST requests, each on a new background thread, and reports the
 * outcome through an HttpCallbackListener. Parameters from a map are URL-encoded into a query
 * string. GET appends that string to the URL, and POST writes it as the request body. Each request
 * path first configures its connection, then hands it to a callback helper. That helper reads the
 * whole body on status 200 and reports an error for any other status. An optional static hook, set
 * through setCheckRequest, is shared by all requests and sees each 200 body after the listener,
 * unless the listener throws.
 */
package com.daltator.logistics.network;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class NetworkHelper {
    /**
     * Shared by every request thread and read when each 200 response arrives, so replacing it
     * affects responses handled afterwards. Null disables the hook.
     */
    private static ICheckRequest mCheckRequest;
    public static void setCheckRequest(ICheckRequest checkRequest){
        mCheckRequest = checkRequest;
    }
    /**
     * Hook for inspecting raw 200 response bodies from any request. It is called on that request's
     * worker thread, after the listener's onSuccess.
     */
    public interface ICheckRequest{
        void checkRequest(byte[] content);
    }


    private static final String REQUEST_METHOD_GET = "GET";
    private static final String REQUEST_METHOD_POST = "POST";
    private static final int CONNECTION_TIMEOUT = 30 * 1000; //连接超时（毫秒）
    private static final int READ_TIMEOUT = 40 * 1000; // 读数据超时（毫秒）

    /**
     * Joins URL-encoded key=value pairs with '&' in the map's key iteration order; for example
     * {a=1, b="x y"} gives "a=1&b=x+y". A null or empty map yields an empty string, never null.
     */
    private static String prepareParam(Map<String, Object> params) {
        StringBuffer stringBuffer = new StringBuffer();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // The buffer is empty only before the first pair, because every appended pair
                // contains at least '='. This test therefore decides whether a leading '&' is
                // needed.
                if (stringBuffer.length() < 1) {
                    stringBuffer.append(encodeParam(key)).append("=").append(encodeParam(value));
                } else {
                    stringBuffer.append("&").append(encodeParam(key)).append("=").append(encodeParam(value));
                }
            }
            return stringBuffer.toString();
        }
        return "";
    }

    /**
     * A null key or value becomes the text "null" through String.valueOf. The Java platform always
     * supports UTF-8, so the unencoded fallback is not expected to run.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Must be applied before the connection is used, because the request method cannot be reset
     * once the connection has connected.
     */
    private static void setHttpURLConnection(HttpURLConnection connection, String method) throws ProtocolException {
        connection.setRequestMethod(method);
        connection.setConnectTimeout(CONNECTION_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
    }

    private static void setHttpsURLConnection(HttpsURLConnection connection, String method) throws ProtocolException, NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException {
        // Any exception declared here propagates to the request thread's catch and so reaches the
        // listener's onError.
        connection.setSSLSocketFactory(MyX509TrustManager.getSSFactory());
        connection.setRequestMethod(method);
        connection.setConnectTimeout(CONNECTION_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, so the entire body is held in memory. An
     * empty body yields an empty array.
     */
    private static byte[] getDataForInputStream(InputStream inputStream) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = bis.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        byte[] data = baos.toByteArray();
        baos.close();
        return data;
    }

    /**
     * Only status 200 counts as success; any other code, including other 2xx codes, becomes a
     * NetworkHelperException carrying that code. getResponseCode sends the request if it has not
     * gone out yet, so a POST body must already be written and flushed.
     */
    private static void prepareHttpCallBack(HttpURLConnection connection, HttpCallbackListener listener) throws IOException {
        if (connection.getResponseCode() == 200) {
            InputStream in = connection.getInputStream();
            byte[] data = getDataForInputStream(in);
            // Runtime exceptions from the listener or the hook are only printed. A throwing
            // onSuccess therefore skips the hook and never turns into an onError call.
            // IOExceptions from reading the body happen before this block and go to the caller's
            // catch instead.
            try {
                listener.onSuccess(data);
                if(mCheckRequest != null){
                    mCheckRequest.checkRequest(data);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            listener.onError(new NetworkHelperException("this response code is " + connection.getResponseCode()));
        }
    }

    /**
     * Same handling as prepareHttpCallBack, applied to HTTPS connections.
     */
    private static void prepareHttpsCallBack(HttpsURLConnection connection, HttpCallbackListener listener) throws IOException {
        if (connection.getResponseCode() == 200) {
            InputStream in = connection.getInputStream();

            byte[] data = getDataForInputStream(in);
            try {
                listener.onSuccess(data);
                if(mCheckRequest != null){
                    mCheckRequest.checkRequest(data);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            listener.onError(new NetworkHelperException("this response code is " + connection.getResponseCode()));
        }
    }

    /**
     * Returns at once, because the request runs on a new thread and the listener's methods are
     * called on that thread. A null listener means no request is sent at all.
     */
    public static void doGet(final String urlString, final Map<String, Object> paramMap, final HttpCallbackListener listener) {
        if (listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    String param = prepareParam(paramMap);
                    URL url = null;
                    // The '?' and query are added only when there is something non-blank to add.
                    // With {id=7}, for example, the URL becomes urlString followed by "?id=7".
                    if (param != null && param.trim().length() >= 1) {
                        url = new URL(urlString + "?" + param);
                    } else {
                        url = new URL(urlString);
                    }
                    connection = (HttpURLConnection) url.openConnection();
                    setHttpURLConnection(connection, REQUEST_METHOD_GET);
                    // Every plain HTTP request carries this fixed JSESSIONID cookie, while the
                    // HTTPS methods set no cookie.
                    connection.setRequestProperty("Cookie", "JSESSIONID=YOUR_SESSION_ID");
                    prepareHttpCallBack(connection, listener);
                } catch (Exception exception) {
                    listener.onError(exception);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Sends the encoded parameters as the request body instead of in the URL. With no parameters
     * the body is empty, but the POST is still sent.
     */
    public static void doPost(final String urlString, final Map<String, Object> paramMap, final HttpCallbackListener listener) {
        if (listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedOutputStream dos = null;
                try {
                    URL url = new URL(urlString);
                    connection = (HttpURLConnection) url.openConnection();
                    setHttpURLConnection(connection, REQUEST_METHOD_POST);
                    connection.setRequestProperty("Cookie", "JSESSIONID=YOUR_SESSION_ID");

                    connection.setDoInput(true);
                    // Output must be enabled before getOutputStream is called, or that call fails.
                    connection.setDoOutput(true);
                    String param = prepareParam(paramMap);
                    dos = new BufferedOutputStream(connection.getOutputStream());
                    byte[] data = param.getBytes("UTF-8");
                    dos.write(data);
                    // The body is flushed before prepareHttpCallBack asks for the response code,
                    // which completes the request.
                    dos.flush();
                    prepareHttpCallBack(connection, listener);
                } catch (Exception exception) {
                    listener.onError(exception);
                } finally {
                    // The output stream is closed before disconnecting. A failure on close is only
                    // printed, because by this point the listener has already received either
                    // onSuccess or onError.
                    if (dos != null) {
                        try {
                            dos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Same flow as doGet, but over HTTPS with the custom socket factory and no cookie. If the URL
     * does not open an HTTPS connection, the cast fails and the error is reported through onError.
     */
    public static void doHttpsGet(final String urlString, final Map<String, Object> paramMap, final HttpCallbackListener listener) {
        if (listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpsURLConnection connection = null;
                try {
                    String param = prepareParam(paramMap);
                    URL url = null;
                    if (param != null && param.trim().length() >= 1) {
                        url = new URL(urlString + "?" + param);
                    } else {
                        url = new URL(urlString);
                    }
                    connection = (HttpsURLConnection) url.openConnection();
                    setHttpsURLConnection(connection, REQUEST_METHOD_GET);
                    prepareHttpsCallBack(connection, listener);
                } catch (Exception exception) {
                    listener.onError(exception);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * HTTPS counterpart of doPost, with the same body encoding and the same order of write, flush
     * and response read, but without the cookie header.
     */
    public static void doHttpsPost(final String urlString, final Map<String, Object> paramMap, final HttpCallbackListener listener) {
        if (listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpsURLConnection connection = null;
                BufferedOutputStream dos = null;
                try {
                    URL url = new URL(urlString);
                    connection = (HttpsURLConnection) url.openConnection();
                    setHttpsURLConnection(connection, REQUEST_METHOD_POST);

                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    String param = prepareParam(paramMap);
                    dos = new BufferedOutputStream(connection.getOutputStream());
                    byte[] data = param.getBytes("UTF-8");
                    dos.write(data);
                    dos.flush();
                    prepareHttpsCallBack(connection, listener);
                } catch (Exception exception) {
                    listener.onError(exception);
                } finally {
                    if (dos != null) {
                        try {
                            dos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
