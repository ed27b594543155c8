/*
 * Index constants for the home, track, supply and me fragments (0 to 3), plus a security-check
 * value of 4.
 */
package com.daltator.logistics.util;

public class ConstantValues {

    public final static int HOME_FRAGMENT_INDEX = 0;

    public final static int TRACK_FRAGMENT_INDEX = 1;

    public final static int SUPPLY_FRAGMENT_INDEX = 2;

    public final static int ME_FRAGMENT_INDEX = 3;

    public final static int SECURITY_CHECK = 4;

}
