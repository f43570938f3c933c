// Stand-in for a library internal: one interceptor of the view-inflation chain.
package inflation;

import chain.ViewInterceptorChain;

public interface ViewInterceptor {
    ViewResult intercept(ViewInterceptorChain chain);
}
