// Stand-in for OkHttp 3's ResponseBody under its shrunk name g.P: hands on to okhttp3.ResponseBody
// (okhttp 3.14.9); m() = byteStream.
package g;

import java.io.InputStream;

import okhttp3.ResponseBody;

public class P {
    final ResponseBody body;

    P(ResponseBody body) {
        this.body = body;
    }

    public InputStream m() {
        return body.byteStream();
    }
}
