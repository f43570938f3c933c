/*
 * The present case of Optional, holding a value that get returns and that equality, hash and text
 * form are built from.
 */
package supplier;

public final class Present extends Optional {
   public final Object value;

   public Present(Object value) {
      this.value = value;
   }

   @Override
   public final boolean isPresent() {
      return true;
   }

   @Override
   public final Object get() {
      return value;
   }

   @Override
   public final boolean equals(Object object) {
      if (object instanceof Present) {
         Present other = (Present) object;
         // equals and hashCode call methods on value directly, so the value must be non-null or
         // they throw NullPointerException.
         return this.value.equals(other.value);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode() + 1502476572;
   }

   @Override
   public final String toString() {
      String valueString = String.valueOf(this.value);
      // 13 is the 12 characters of the prefix plus the closing parenthesis.
      return new StringBuilder(valueString.length() + 13)
            .append("Optional.of(")
            .append(valueString)
            .append(")")
            .toString();
   }
}
