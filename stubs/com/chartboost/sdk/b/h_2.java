// Stand-in for an internal of the Chartboost SDK (not served): a show error, holding its code
// and a flag.
package com.chartboost.sdk.b;

public class h_2 {
    public enum Code {
        SESSION_NOT_STARTED
    }

    private final Code a;
    private final boolean b;

    public h_2(Code code, boolean flag) {
        a = code;
        b = flag;
    }

    @Override
    public String toString() {
        return "show error " + a + " " + b;
    }
}
