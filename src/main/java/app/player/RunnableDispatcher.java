/*
 * Runs one of many deferred tasks chosen by an integer kind, each casting the same payload to the
 * type that kind expects. Tasks include sending an event through a collector, releasing a hotspot
 * state receiver, a permission check, collapsing a toolbar action view, flushing batched records,
 * and calling static methods of com.inmobi.media classes. Kind and payload are fixed at
 * construction, so one instance repeats the same task on every run.
 */
package app.player;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission.ApPermissionActivity;

import app.filetransfer.util.DelayedRunner;
import app.logging.LogWriter;
import app.wifi.hotspot.ApStatusReceiver;
import app.wifi.hotspot.HotspotManager;

import com.inmobi.media.D8_2;
import com.inmobi.media.G1_2;
import com.inmobi.media.J4;
import com.inmobi.media.T7_2;
import com.inmobi.media.V8_2;
import com.inmobi.media.Ya_2;
import com.inmobi.media.f0_2;
import com.inmobi.media.kf;
import com.inmobi.media.l9_2;
import com.inmobi.media.lf;
import com.inmobi.media.m6;
import com.inmobi.media.o6_2;
import com.inmobi.media.t1_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import u8.Q_2;
import u8.T0_2;
import u8.u0_2;
import u8.u1_2;
import u8.y1_2;

public final class RunnableDispatcher implements Runnable {
   /**
    * Must match the payload's type for its branch; a mismatched pair fails with ClassCastException
    * in run.
    */
   public final int kind;
   public final Object payload;

   public RunnableDispatcher(Object payload, int kind) {
      super();
      this.kind = kind;
      this.payload = payload;
   }

   public final void run() {
      androidx.appcompat.view.menu.h expandedItem = null;
      switch(this.kind) {
         case 0:
            j_2 collector = (j_2)this.payload;
            // The event time is read first, given both to l0 and to a MixedTaskDispatcher of kind
            // 1, and collector.f.d() runs only after l0 returns.
            b_2.a_2 eventTime = collector.g0();
            collector.l0(eventTime, 1028, new MixedTaskDispatcher(eventTime, 1));
            collector.f.d();
            break;
         case 1:
            HotspotManager hotspotManager = ((ApStatusReceiver)this.payload).manager;
            // Needs both receiver and context set; unregister failures are printed and ignored,
            // and the receiver is cleared either way, so a second run does nothing.
            if (hotspotManager.statusReceiver != null && hotspotManager.context != null) {
               try {
                  Context ctx = hotspotManager.context;
                  ctx.unregisterReceiver(hotspotManager.statusReceiver);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               LogWriter.logDefault("HotSpotManager releaseHotSpotStateReceiver");
               hotspotManager.statusReceiver = null;
            }
            break;
         case 2:
            String[] permissions = ApPermissionActivity.locationPermissions;
            ((ApPermissionActivity)this.payload).checkAndProceed(false);
            break;
         // Kinds 3 through 14 pass the payload, cast to the type each expects, to a static method
         // of the matching com.inmobi.media class.
         case 3:
            D8_2.a((WeakReference) this.payload);
            break;
         case 4:
            G1_2.a((G1_2) this.payload);
            break;
         case 5:
            J4.a((J4) this.payload);
            break;
         case 6:
            T7_2.b((T7_2) this.payload);
            break;
         case 7:
             V8_2.z((V8_2) this.payload);
            break;
         case 8:
            Ya_2.b((JSONObject)this.payload);
            break;
         case 9:
            f0_2.a((ua.a_2) (com.inmobi.media.c_2) this.payload);
            break;
         case 10:
            kf.a((lf)this.payload);
            break;
         case 11:
            l9_2.b((l9_2)this.payload);
            break;
         case 12:
            m6.c((m6) this.payload);
            break;
         case 13:
            o6_2.A((o6_2)this.payload);
            break;
         case 14:
            t1_2.b((com.inmobi.media.k_2)this.payload);
            break;
         case 15:
            // Collapses only when the toolbar holds M_3 and that has an item; otherwise nothing
            // happens.
            Toolbar.f_2 act = ((Toolbar)this.payload).M_3;
            if (act != null) {
               expandedItem = act.b;
            }

            if (expandedItem != null) {
               expandedItem.collapseActionView();
            }
            break;
         case 16:
            y1_2 fv = (y1_2)this.payload;

            HashMap map;
            // Taking the map and replacing it under fv's lock means each entry is handled once,
            // and later additions land in the new map.
            synchronized(fv) {
               map = fv.g;
               fv.g = new HashMap();
            }

            // If fv.f is false or the context is null, the snapshot is dropped, since the map was
            // already replaced.
            if (fv.f) {
               Context fvContext = fv.e;
               if (fvContext != null) {
                  u0_2 fvUtil = fv.c;
                  u1_2 fvRequest = fv.d;
                  fvUtil.getClass();

                  // Per type, one record goes out for its own non-empty data, then one per state
                  // with non-empty data; a type with non-empty data and two states, one of them
                  // empty, yields two records.
                  for(Map.Entry e1 : (Set<Map.Entry>) map.entrySet()) {
                     T0_2 fvType = (T0_2) e1.getKey();
                     y1_2.a_2 viewTypeData = (y1_2.a_2) e1.getValue();
                     if (!viewTypeData.a.isEmpty()) {
                        u0_2.a_2 record = new u0_2.a_2(fvRequest, fvType, viewTypeData.a);
                        u0_2.c(record, fvContext);
                     }

                     for(Map.Entry e2 : (Set<Map.Entry>) viewTypeData.b.entrySet()) {
                        Q_2 fvState = (Q_2) e2.getKey();
                        y1_2.b_2 stateData = (y1_2.b_2) e2.getValue();
                        if (!stateData.a.isEmpty()) {
                           u0_2.a_2 record = new u0_2.a_2(fvRequest, fvType, fvState, stateData.a);
                           u0_2.c(record, fvContext);
                        }
                     }
                  }
               }
            }
            break;
         default:
            // Any kind outside 0 to 16 treats the payload as a DelayedRunner and runs its callback
            // only when one is set.
            ua.a_2<fa.k_2> listener = ((DelayedRunner)this.payload).callback;
            if (listener != null) {
               listener.invoke();
            }
      }
   }
}
