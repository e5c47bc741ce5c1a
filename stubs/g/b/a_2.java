// Stand-in for OkHttp 3's HttpLoggingInterceptor under its shrunk name g.b.a_2: hands on to
// okhttp3.logging.HttpLoggingInterceptor (logging-interceptor 3.14.9); nested Logger's a(String) =
// log, a(Level) = setLevel.
package g.b;

import okhttp3.logging.HttpLoggingInterceptor;

public class a_2 {
    public final HttpLoggingInterceptor interceptor;

    public a_2(Logger logger) {
        interceptor = new HttpLoggingInterceptor(logger::a);
    }

    public a_2 a(Level level) {
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    public enum Level {
        BODY
    }

    public interface Logger {
        void a(String message);
    }
}
