/*
 * Single-method value source implemented by InstanceSupplier, MemoizingSupplier and
 * SafeMemoizingSupplier.
 */
package supplier;

public interface Supplier {
   Object get();
}
