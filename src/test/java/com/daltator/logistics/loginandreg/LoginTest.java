/*
 * Checks that a carrier login reaches the main screen and stores driverType "0" and the login name
 * in the loginInfo preferences.
 */
package com.daltator.logistics.loginandreg;

import static org.junit.Assert.assertEquals;

import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.util.PreforenceUtils;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void carrierLogsInAndSeesMainScreen() {
        MainActivity main = loginAs("carrier01");
        assertEquals("0", PreforenceUtils.getStringData("loginInfo", "driverType"));
        assertEquals("carrier01", PreforenceUtils.getStringData("loginInfo", "loginName"));
    }
}
