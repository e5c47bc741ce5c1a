// Stand-in for OkHttp 3's RequestBody under its shrunk name g.M: hands on to okhttp3.RequestBody
// (okhttp 3.14.9); static a(C, String) = create.
package g;

import okhttp3.RequestBody;

public class M {
    final RequestBody body;

    M(RequestBody body) {
        this.body = body;
    }

    public static M a(C type, String content) {
        return new M(RequestBody.create(type.type, content));
    }
}
