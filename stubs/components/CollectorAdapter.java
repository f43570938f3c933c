// Stand-in for a library internal: a flow collector that passes each value on to a downstream collector.
package components;

import flows.FlowSink;
import kotlin.coroutines.Continuation;

public class CollectorAdapter implements FlowSink {
    public final int kind;
    public final FlowSink downstream;

    public CollectorAdapter(int kind, FlowSink downstream) {
        this.kind = kind;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(value, continuation);
    }
}
