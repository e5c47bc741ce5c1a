// Stand-in for OkHttp 3's Callback under its shrunk name g.g_2 (okhttp 3.14.9's okhttp3.Callback):
// a(f_2, IOException) = onFailure, a(f_2, N) = onResponse.
package g;

import java.io.IOException;

public interface g_2 {
    void a(f_2 call, IOException e);

    void a(f_2 call, N response) throws IOException;
}
