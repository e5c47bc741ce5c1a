// Stand-in for OkHttp 3's Response under its shrunk name g.N: hands on to okhttp3.Response
// (okhttp 3.14.9); m() = body, o() = code, r() = isSuccessful, close().
package g;

import okhttp3.Response;

public class N {
    final Response response;

    N(Response response) {
        this.response = response;
    }

    public P m() {
        return new P(response.body());
    }

    public int o() {
        return response.code();
    }

    public boolean r() {
        return response.isSuccessful();
    }

    public void close() {
        response.close();
    }
}
