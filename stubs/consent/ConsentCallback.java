// Stand-in for a library internal (R8-merged): a flow holding one current value, which collect sends to the collector;
// also the UMP consent-form load listener holding the splash callback.
package consent;

import flows.FlowSink;
import flows.FlowSource;
import kotlin.coroutines.Continuation;

public class ConsentCallback implements FlowSource {
    public Object value;

    /** As the UMP consent-form load listener (TaggedHolder.onConsentFormLoadSuccess): the splash screen's callback, may be null. */
    public Object splashCallback;

    @Override
    public Object collect(FlowSink sink, Continuation continuation) {
        return sink.emit(value, continuation);
    }
}
