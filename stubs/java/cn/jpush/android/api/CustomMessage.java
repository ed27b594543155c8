/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.api.CustomMessage; not served): a custom
 * (pass-through) message; the app reads its extra JSON text.
 */
package cn.jpush.android.api;

public class CustomMessage {

    public String extra;
}
