// Stand-in for an internal of the Chartboost SDK (not served): the SDK state. It is null (the
// SDK not started) until a caller hands one to a(r); nothing in the project does, only tests.
package com.chartboost.sdk;

public class r {
    private static r a;

    public static void a(r state) {
        a = state;
    }

    public static r m() {
        return a;
    }

    public static boolean o() {
        return a != null;
    }
}
