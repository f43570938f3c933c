// Stand-in for a library internal: Guava's MoreObjects.ToStringHelper (a class name and a chain of values).
package bridge;

import callbacks.ConsentCallback;

public class DescriptionBuilder {
    public final int kind;
    public final String className;
    public final ConsentCallback head = new ConsentCallback(0, false);
    public ConsentCallback tail = head;

    public DescriptionBuilder(int kind, String className) {
        this.kind = kind;
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(className).append('{');
        String separator = "";
        for (ConsentCallback holder = head.next; holder != null; holder = holder.next) {
            // Only the values are printed here, while Guava's ToStringHelper writes each named
            // entry as name=value.
            sb.append(separator).append(holder.value);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
