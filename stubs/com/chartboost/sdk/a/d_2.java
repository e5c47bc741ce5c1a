// Stand-in for an internal of the Chartboost SDK (not served): the banner manager's interface
// that c_2 implements.
package com.chartboost.sdk.a;

public interface d_2 {
    void a(String value);

    void b();

    void c();

    void d();
}
