/*
 * Stand-in for the Baidu location SDK (com.baidu.location.BDAbstractLocationListener; not served):
 * the callback that the stand-in LocationClient hands its fixes to.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    /** The stand-in never sends diagnostics; an app may override it anyway. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
