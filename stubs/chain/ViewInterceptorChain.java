// Stand-in for a library internal: the view-inflation interceptor chain from a given position.
package chain;

import java.util.List;

import inflation.ViewRequest;

public class ViewInterceptorChain {
    public final List interceptors;
    public final int index;
    public final ViewRequest request;

    public ViewInterceptorChain(List interceptors, int index, ViewRequest request) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }
}
