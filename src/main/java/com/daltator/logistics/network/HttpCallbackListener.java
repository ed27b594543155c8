/*
 * Callback pair that receives either a response body or the failure that ended a request.
 */
package com.daltator.logistics.network;

public interface HttpCallbackListener {
    void onSuccess(byte [] content);
    void onError(Exception exception);
}
