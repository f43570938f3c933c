/*
 * Wraps another Supplier and calls it at most once, caching the result, null included, for all
 * later get calls on any thread. It uses double-checked locking on a volatile flag. Because the
 * cache fields are transient, a deserialized copy starts empty and calls the delegate again.
 */
package supplier;


import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
   public final Supplier delegate;
   /**
    * Volatile so that a thread reading true also sees the value written before the flag was set.
    */
   public volatile transient boolean initialized;
   public transient Object value;

   public MemoizingSupplier(Supplier delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object get() {
      if (!this.initialized) {
         synchronized(this) {
            // Checked again under the lock so that two threads that both passed the first check
            // call the delegate only once; if the delegate throws, the flag stays false and the
            // next get tries again.
            if (!this.initialized) {
               Object t = this.delegate.get();
               this.value = t;
               this.initialized = true;
               return t;
            }
         }
      }

      return this.value;
   }

   @Override
   public final String toString() {
      Object delegateOrValue;
      if (this.initialized) {
         String valueString = String.valueOf(this.value);
         // 25 is the 24 characters of the prefix plus the closing angle bracket.
         delegateOrValue = new StringBuilder(valueString.length() + 25)
               .append("<supplier that returned ")
               .append(valueString)
               .append(">")
               .toString();
      } else {
         delegateOrValue = this.delegate;
      }

      String delegateString = String.valueOf(delegateOrValue);
      // 19 is the 18 characters of the prefix plus the closing parenthesis.
      return new StringBuilder(delegateString.length() + 19)
            .append("Suppliers.memoize(")
            .append(delegateString)
            .append(")")
            .toString();
   }
}
