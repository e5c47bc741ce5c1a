// Stand-in for an internal of the Chartboost SDK (not served): a cache error, holding its code.
package com.chartboost.sdk.b;

public class c_2 {
    public enum Code {
        INTERNAL, SESSION_NOT_STARTED
    }

    private final Code a;

    public c_2(Code code) {
        a = code;
    }

    @Override
    public String toString() {
        return "cache error " + a;
    }
}
