// Stand-in for OkHttp 3's Call under its shrunk name g.f_2: hands on to okhttp3.Call
// (okhttp 3.14.9); a(g_2) = enqueue.
package g;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class f_2 {
    final Call call;

    f_2(Call call) {
        this.call = call;
    }

    public void a(g_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.a(f_2.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.a(f_2.this, new N(response));
            }
        });
    }
}
