/*
 * Touch listener that either defers to Y3_2.c and returns its result, or, in every other mode,
 * feeds events to a gesture detector held as the target. The detector path always returns false,
 * so the view keeps its own touch handling.
 */
package app.screen.capture;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Y3_2;

import logging.ParserLog;

public final class ViewTouchDispatcher implements View.OnTouchListener {
   public final int mode;
   public final Object target;

   public ViewTouchDispatcher(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch (mode) {
         case 0: {
            return Y3_2.c((Y3_2) target, view, event);
         }
         default: {
            com.my.target.S_2.e_2 detector = (com.my.target.S_2.e_2) target;
            int action = event.getAction();
            // Actions 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. A down
            // always reaches the detector, and a move reaches it only while inside the view's
            // bounds.
            if (action != 0) {
               if (action != 1) {
                  if (action == 2) {
                     View detectorView = detector.a;
                     if (detectorView != null) {
                        // Bounds are in local coordinates from 0 to the view's width and height,
                        // edges included. For example, x = 100 on a view 100 pixels wide still
                        // counts as inside.
                        boolean inside = event.getX() >= 0.0F && event.getX() <= (float) detectorView.getWidth()
                                && event.getY() >= 0.0F && event.getY() <= (float) detectorView.getHeight();
                        if (inside) {
                           detector.onTouchEvent(event);
                        }
                     }
                  }
               } else if (detector.b != null) {
                  ParserLog.log(null, "BannerWebView$ViewGestureDetector: Gestures - user clicked");
                  com.my.target.S_2 banner = (com.my.target.S_2) detector.b.b;
                  banner.e = true;
               } else {
                  ParserLog.log(null, "BannerWebView$ViewGestureDetector: View's onUserClick() is not registered");
               }
            } else {
               detector.onTouchEvent(event);
            }
            return false;
         }
      }
   }
}
