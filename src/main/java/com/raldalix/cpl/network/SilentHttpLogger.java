package com.raldalix.cpl.network;

// discards all HTTP log output
final class SilentHttpLogger implements g.b.a_2.Logger {
    @Override
    public void a(String message) {
    }
}
