// Stand-in for OkHttp 3's OkHttpClient under its shrunk name g.F: hands on to okhttp3.OkHttpClient
// (okhttp 3.14.9). Builder: b/c/d = connect/read/write timeouts, c(boolean) =
// retryOnConnectionFailure, a(interceptor) = addInterceptor, a() = build; a(J) = newCall.
package g;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class F {
    final OkHttpClient client;

    F(OkHttpClient client) {
        this.client = client;
    }

    public f_2 a(J request) {
        return new f_2(client.newCall(request.request));
    }

    public static class Builder {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public Builder b(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder c(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public Builder d(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public Builder c(boolean retry) {
            builder.retryOnConnectionFailure(retry);
            return this;
        }

        public Builder a(g.b.a_2 interceptor) {
            builder.addInterceptor(interceptor.interceptor);
            return this;
        }

        public F a() {
            return new F(builder.build());
        }
    }
}
