// Stand-in for an internal of the Chartboost SDK (not served): the ad request. Only named as a
// parameter type of c_2's constructor; nothing of it is used.
package com.chartboost.sdk.internal;

public class ia {
}
