/*
 * Returns a fresh, empty ArrayList each time it is called.
 */
package app.applist;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ListSupplier implements Callable {
   @Override
   public final Object call() {
      return new ArrayList();
   }
}
