// Stand-in for OkHttp 3's FormBody under its shrunk name g.x: hands on to okhttp3.FormBody
// (okhttp 3.14.9). Builder: a(String, String) = add, a() = build.
package g;

import okhttp3.FormBody;

public class x extends M {
    x(FormBody body) {
        super(body);
    }

    public static class Builder {
        final FormBody.Builder builder = new FormBody.Builder();

        public Builder a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public x a() {
            return new x(builder.build());
        }
    }
}
