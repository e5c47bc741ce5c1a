// Stand-in for an internal of the Chartboost SDK (not served): its string check; a(String) is
// true for a null or empty string.
package com.chartboost.sdk.internal;

public class lb {
    private static final lb a = new lb();

    public static lb c() {
        return a;
    }

    public boolean a(String value) {
        return value == null || value.isEmpty();
    }
}
