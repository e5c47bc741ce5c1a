// Stand-in for the MoPub SDK's reward (the ad service is not served): the type that the rewarded
// video's completion carries, nothing more.
package com.mopub.common;

public class MoPubReward {
}
