/*
 * Error handed to onError when a response status is not 200.
 */
package com.daltator.logistics.network;

public class NetworkHelperException extends Exception {
    public NetworkHelperException(String message){
        super(message);
    }
}
