/*
 * Looks up, once when the class loads, the public addSuppressed method of Throwable that takes
 * exactly one Throwable parameter and keeps it in a static field. The field holds null when the
 * scan finds no such method on the running platform.
 */
package belrovio;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableSuppressionMethod {
   /**
    * Null when no one-argument addSuppressed(Throwable) exists, so callers must check it before
    * invoking.
    */
   public static final Method addSuppressedMethod;

   static {
      Method[] methods = Throwable.class.getMethods();
      int methodCount = methods.length;
      int index = 0;

      Method found;
      while(true) {
         if (index < methodCount) {
            Method candidate = methods[index];
            if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
               Class[] parameterTypes = candidate.getParameterTypes();
               Class singleParameterType;
               // A candidate with zero or several parameters yields null here, so the type check
               // below fails and the scan moves to the next method.
               if (parameterTypes.length == 1) {
                  singleParameterType = parameterTypes[0];
               } else {
                  singleParameterType = null;
               }

               if (Intrinsics.areEqual(singleParameterType, Throwable.class)) {
                  found = candidate;
                  break;
               }
            }

            ++index;
            continue;
         }

         found = null;
         break;
      }

      addSuppressedMethod = found;
      Method[] allMethods = methods;
      methodCount = methods.length;

      for(index = 0; index < methodCount; ++index) {
         Method method = allMethods[index];
         if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
            break;
         }
      }

   }
}
