// Stand-in for the MoPub SDK's log settings (the ad service is not served): the levels only.
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel { NONE, DEBUG, INFO }
}
