// Stand-in for a library internal: the view-inflation interceptor chain from a given position.
package chain;

import java.util.List;

import inflation.ViewInterceptor;
import inflation.ViewRequest;
import inflation.ViewResult;

public class ViewInterceptorChain {
    public final List interceptors;
    public final int index;
    public final ViewRequest request;

    public ViewInterceptorChain(List interceptors, int index, ViewRequest request) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    /** Hands the request to the interceptor at this position. */
    public ViewResult proceed(ViewRequest request) {
        if (index >= interceptors.size()) {
            throw new AssertionError("no interceptors left in the chain");
        }
        return ((ViewInterceptor) interceptors.get(index)).intercept(new ViewInterceptorChain(interceptors, index + 1, request));
    }
}
