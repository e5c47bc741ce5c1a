// Stand-in for OkHttp 3's Request under its shrunk name g.J: hands on to okhttp3.Request
// (okhttp 3.14.9). Builder: a(M) = post, b(String) = url, a(String, String) = header, a() = build.
package g;

import okhttp3.Request;

public class J {
    final Request request;

    J(Request request) {
        this.request = request;
    }

    public static class Builder {
        final Request.Builder builder = new Request.Builder();

        public Builder a(M body) {
            builder.post(body.body);
            return this;
        }

        public Builder b(String url) {
            builder.url(url);
            return this;
        }

        public Builder a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public J a() {
            return new J(builder.build());
        }
    }
}
