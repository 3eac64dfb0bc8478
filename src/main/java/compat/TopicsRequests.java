/*
 * Returns a new GetTopicsRequest.Builder for the caller to configure and build.
 */
package compat;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsRequests {
   public static GetTopicsRequest.Builder newBuilder() {
      return new GetTopicsRequest.Builder();
   }
}
