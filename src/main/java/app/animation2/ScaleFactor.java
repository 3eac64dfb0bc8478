/*
 * Mutable pair of width and height scales, 1 by 1 by default, printed as width "x" height.
 */
package app.animation2;

public final class ScaleFactor {
   public float width;
   public float height;

   public ScaleFactor(float width, float height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public final String toString() {
      return this.width + "x" + this.height;
   }

   public ScaleFactor() {
      this(1.0F, 1.0F);
   }
}
