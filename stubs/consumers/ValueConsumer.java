// Stand-in for a library internal: a Consumer of one value.
package consumers;

public interface ValueConsumer {
    void accept(Object value);
}
