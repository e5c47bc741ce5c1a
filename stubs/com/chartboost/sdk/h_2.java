// Stand-in for an internal of the Chartboost SDK (not served): a check c_2 makes before it
// reads the SDK state; it holds here.
package com.chartboost.sdk;

public class h_2 {
    public static boolean b() {
        return true;
    }
}
