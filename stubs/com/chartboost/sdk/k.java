// Stand-in for an internal of the Chartboost SDK (not served): the SDK settings. Only named as a
// parameter type of c_2's constructor; nothing of it is used.
package com.chartboost.sdk;

public class k {
}
