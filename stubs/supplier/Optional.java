// Stand-in for Guava's Optional (its constructor is not open to subclasses outside Guava): the base of supplier.Present.
package supplier;

public abstract class Optional {
    public abstract boolean isPresent();

    public abstract Object get();
}
