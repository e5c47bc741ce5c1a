// Stand-in for an internal of the Chartboost SDK (not served): a parameter type of the banner's
// a(String, e_2), which c_2 passes as null; nothing of it is used.
package com.chartboost.sdk.b;

public class e_2 {
}
