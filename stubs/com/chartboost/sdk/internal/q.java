// Stand-in for an internal of the Chartboost SDK (not served): the ad container.
package com.chartboost.sdk.internal;

import com.chartboost.sdk.h.e_2;

public class q extends e_2 {
}
