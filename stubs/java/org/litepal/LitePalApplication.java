/*
 * Stand-in for the LitePal library (org.litepal, 1.x; not served): an Application that keeps its
 * own context so that DataSupport can open the SQLite database without being handed one.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
