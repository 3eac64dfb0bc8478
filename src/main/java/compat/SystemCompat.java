/*
 * Thin static wrappers over platform and Material APIs. They create a context through
 * createDeviceContext, set handwriting bound offsets on a SearchBar, and construct a
 * DeletionRequest builder without keeping it.
 */
package compat;

import android.adservices.measurement.DeletionRequest;
import android.content.Context;

import com.google.android.material.search.SearchBar;

public final class SystemCompat {

   public static Context createDeviceContext(int displayId, Context baseContext) {
      return baseContext.createDeviceContext(displayId);
   }

   public static void setHandwritingOffsets(SearchBar bar, float startOffset, float endOffset) {
      // Only the horizontal offsets come from the caller; the top and bottom offsets are always 0.
      bar.setHandwritingBoundsOffsets(startOffset, 0f, endOffset, 0f);
   }

   public static void newDeletionRequestBuilder() {
      new DeletionRequest.Builder();
   }
}
