/*
 * Events sent to the offer server's track call, each as its name().
 */
package com.raldalix.cpl.track;

public enum TrackEvent {
    OPEN_CPL,
    EXIT_EMAIL
}
