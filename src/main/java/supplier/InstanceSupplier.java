/*
 * A Supplier that returns the single value given at construction, null included. Equality, hash
 * and text form all follow that value.
 */
package supplier;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements Supplier, Serializable {
   public final Object value;

   public InstanceSupplier(Object value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object o) {
      if (o instanceof InstanceSupplier) {
         InstanceSupplier that = (InstanceSupplier)o;
         Object thatval = that.value;
         // Equal when both values are the same reference, which covers both being null, or when
         // equals says so.
         return this.value == thatval || (this.value != null && this.value.equals(thatval));
      } else {
         return false;
      }
   }

   @Override
   public final Object get() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      // Hashing a one-element array gives 31 plus the value's hash, or 31 for null, so a null
      // value doesn't throw.
      return Arrays.hashCode(new Object[]{this.value});
   }

   @Override
   public final String toString() {
      String valueString = String.valueOf(this.value);
      // The extra 22 covers the fixed text: 21 characters of prefix plus the closing parenthesis.
      return new StringBuilder(valueString.length() + 22)
            .append("Suppliers.ofInstance(")
            .append(valueString)
            .append(")")
            .toString();
   }
}
