package unnamed;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Names the app and the Android release in the User-Agent of every request the app makes. */
public final class UserAgentInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", "RateGlance-Android/" + Build.VERSION.RELEASE)
                .build());
    }
}
