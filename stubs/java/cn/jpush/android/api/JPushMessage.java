/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushMessage; not served): the result of
 * an alias or tag operation, handed to JPushMessageReceiver's callbacks.
 */
package cn.jpush.android.api;

public class JPushMessage {

    private int sequence;
    private String alias;
    private int errorCode;

    public JPushMessage(int sequence, String alias, int errorCode) {
        this.sequence = sequence;
        this.alias = alias;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
