// Stand-in for OkHttp 3's MediaType under its shrunk name g.C: hands on to okhttp3.MediaType
// (okhttp 3.14.9); static b(String) = parse.
package g;

import okhttp3.MediaType;

public class C {
    final MediaType type;

    C(MediaType type) {
        this.type = type;
    }

    public static C b(String type) {
        return new C(MediaType.parse(type));
    }
}
