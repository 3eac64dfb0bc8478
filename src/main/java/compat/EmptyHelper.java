/*
 * Holds a single static method that does nothing when called.
 */
package compat;

public final class EmptyHelper {

   public static void noop() { }
}
