// Stand-in for a library internal: the AdMob ad request builder (a request per format, whose response resolves to the ad handle).
package adrequests;

import android.content.Context;
import android.os.Bundle;

import banners.BannerHandle;

public class AdRequestBuilder {
    public Context context;

    public Request buildRequest(Context context, Object adSize, String format, Object adUnit, Object targeting,
            int adCount, Object listener, Bundle extras, Object options) {
        return new Request(new Response(new BannerHandle(format, extras)));
    }

    public static class Request {
        public final Response response;

        public Request(Response response) {
            this.response = response;
        }
    }

    public static class Response {
        private final Object value;

        public Response(Object value) {
            this.value = value;
        }

        public Object resolve() {
            return value;
        }
    }
}
