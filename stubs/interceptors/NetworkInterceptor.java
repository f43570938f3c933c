// Stand-in for a library internal: the last interceptor of the view-inflation chain, which creates the view through the request's fallback factory.
package interceptors;

import android.view.View;

import chain.ViewInterceptorChain;
import inflation.ViewInterceptor;
import inflation.ViewRequest;
import inflation.ViewResult;

public class NetworkInterceptor implements ViewInterceptor {
    @Override
    public ViewResult intercept(ViewInterceptorChain chain) {
        ViewRequest request = chain.request;
        View view = request.fallback == null ? null
                : request.fallback.onCreateView(request.parent, request.name, request.context, request.attrs);
        return new ViewResult(view, request.name);
    }
}
