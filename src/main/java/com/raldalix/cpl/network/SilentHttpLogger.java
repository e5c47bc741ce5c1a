package com.raldalix.cpl.network;

import okhttp3.logging.HttpLoggingInterceptor;

// discards all HTTP log output
final class SilentHttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
    }
}
