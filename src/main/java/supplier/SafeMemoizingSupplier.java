/*
 * Caches the result of a delegate Supplier on the first get, like MemoizingSupplier, but then
 * drops the delegate so it can be garbage collected. No constructor sets the delegate, so it has
 * to be assigned before the first get. The class is not Serializable.
 */
package supplier;


import java.util.Objects;

public final class SafeMemoizingSupplier implements Supplier {
   public volatile Supplier delegate;
   public volatile boolean initialized;
   /**
    * Not volatile, yet readers see it: it is written before the volatile initialized flag, and
    * other threads read it only after seeing that flag as true.
    */
   public Object value;

   @Override
   public final Object get() {
      if (!this.initialized) {
         synchronized(this) {
            if (!this.initialized) {
               Supplier d = this.delegate;
               // Calling get before delegate is assigned throws NullPointerException here.
               Objects.requireNonNull(d);
               Object t = d.get();
               this.value = t;
               this.initialized = true;
               // Clearing the delegate releases it and also tells toString that a value exists.
               this.delegate = null;
               return t;
            }
         }
      }

      return this.value;
   }

   @Override
   public final String toString() {
      Object delegateOrValue = this.delegate;
      // A null delegate is read as already computed; one that was never assigned also shows as
      // having returned null.
      if (delegateOrValue == null) {
         String valueString = String.valueOf(this.value);
         delegateOrValue = new StringBuilder(valueString.length() + 25)
               .append("<supplier that returned ")
               .append(valueString)
               .append(">")
               .toString();
      }

      String delegateString = String.valueOf(delegateOrValue);
      return new StringBuilder(delegateString.length() + 19)
            .append("Suppliers.memoize(")
            .append(delegateString)
            .append(")")
            .toString();
   }
}
