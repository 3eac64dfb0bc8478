package hotspot;

import app.ui.CampaignPrefs;
import app.ui.ComponentDelegate;
import app.ui.MediaTypes;
import app.ui.PeerListener;
import app.ui.WorkerComponent;

import app.billing.BillingConnection;
import app.billing.LogPayloads;

import app.wifi.hotspot.ConnectListener;
import app.wifi.hotspot.ConnectTask;
import app.wifi.hotspot.WifiJoinController;

import broadcast.BroadcastHelper;
import dialog.AppDialog;
import strings.StringDecoder;
import threading.AppExecutors;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzfj;
import com.google.android.gms.measurement.internal.zzfw;
import com.google.android.gms.measurement.internal.zzgm;
import com.google.android.gms.measurement.internal.zzgq;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzhc;
import com.google.android.gms.measurement.internal.zzhj;
import com.google.android.gms.measurement.internal.zziv;
import com.google.android.gms.measurement.internal.zzmc;
import com.google.android.gms.measurement.internal.zzmw;
import com.google.android.gms.measurement.internal.zznc;
import com.google.android.gms.measurement.internal.zznm;
import com.google.android.gms.measurement.internal.zzr;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

// Runs one of several deferred tasks, selected by kind, against the target object.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HotspotController controller = (HotspotController) this.target;
                controller.handler.removeCallbacksAndMessages(null);
                BroadcastHelper.getInstance(controller.activity.getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), 11));
                return;
            case 1:
                zzr tracker = ((zziv) this.target).q;
                zzhj measurement = tracker.a;
                zzhc worker = measurement.j;
                zzhj.c(worker);
                worker.j();
                if (tracker.b()) {
                    boolean emitIntentCampaign = tracker.c();
                    zziv analytics = measurement.p;
                    CampaignPrefs prefs = measurement.h;
                    if (emitIntentCampaign) {
                        zzhj.d(prefs);
                        prefs.referrer.b(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        zzhj.b(analytics);
                        analytics.O("auto", "_cmpx", bundle);
                    } else {
                        zzhj.d(prefs);
                        String referrer = prefs.referrer.a();
                        if (TextUtils.isEmpty(referrer)) {
                            zzfw logger = measurement.i;
                            zzhj.c(logger);
                            logger.h.b("Cache still valid but referrer not found");
                        } else {
                            zzhj.d(prefs);
                            long j = ((prefs.referrerTime.a() / 3600000L) - 1L) * 3600000L;
                            Uri parse = Uri.parse(referrer);
                            BaseBundle bundle2 = new Bundle();
                            Pair pair = new Pair(parse.getPath(), bundle2);
                            for (String str : parse.getQueryParameterNames()) {
                                bundle2.putString(str, parse.getQueryParameter(str));
                            }
                            ((Bundle) pair.second).putLong("_cc", j);
                            Object first = pair.first;
                            String str2 = first == null ? "app" : (String) first;
                            zzhj.b(analytics);
                            analytics.O(str2, "_cmp", (Bundle) pair.second);
                        }
                        zzhj.d(prefs);
                        prefs.referrer.b(null);
                    }
                    zzhj.d(prefs);
                    prefs.referrerTime.b(0L);
                }
                return;
            case 2:
                zznc service = (zznc) this.target;
                service.zzl().j();
                service.k = new zzgq(service);
                PeerListener peerListener = new PeerListener(service);
                peerListener.o();
                service.c = peerListener;
                zzag config = service.N();
                zzgt source = service.a;
                Preconditions.i(source);
                config.e = source;
                zzmc timeState = new zzmc(service);
                timeState.o();
                service.i = timeState;
                MediaTypes mediaTypes = new MediaTypes(service);
                mediaTypes.o();
                service.f = mediaTypes;
                WorkerComponent workerComponent = new WorkerComponent(service);
                workerComponent.o();
                service.h = workerComponent;
                zzmw auxComponent = new zzmw(service);
                auxComponent.o();
                service.e = auxComponent;
                service.d = new ComponentDelegate(service);
                if (service.r != service.s) {
                    zzfw logger = service.zzj();
                    Integer valueOf = Integer.valueOf(service.r);
                    Integer valueOf2 = Integer.valueOf(service.s);
                    logger.g.a(valueOf, "Not all upload components initialized", valueOf2);
                }
                service.m = true;
                service.zzl().j();
                PeerListener peerListener2 = service.c;
                zznc.i(peerListener2);
                peerListener2.prepare();
                PeerListener peerListener3 = service.c;
                zznc.i(peerListener3);
                peerListener3.j();
                peerListener3.n();
                if (peerListener3.isDatabaseReady()) {
                    zzfj<Long> staleAge = zzbf.g0;
                    if (staleAge.a(null).longValue() != 0L) {
                        SQLiteDatabase database = peerListener3.getDatabase();
                        zzhj owner = (zzhj) peerListener3.b;
                        owner.n.getClass();
                        int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(staleAge.a(null))});
                        if (delete > 0) {
                            zzfw logger2 = peerListener3.zzj();
                            Integer valueOf3 = Integer.valueOf(delete);
                            logger2.o.c("Deleted stale trigger uris. rowsDeleted", valueOf3);
                        }
                    }
                }
                if (service.i.h.a() == 0L) {
                    zzgm timestamp = service.i.h;
                    ((DefaultClock) service.zzb()).getClass();
                    timestamp.b(System.currentTimeMillis());
                }
                service.B();
                return;
            case 3:
                ExecutorService executorService = AppExecutors.executor;
                AppExecutors appExecutors = AppExecutors.MainHandlerHolder.INSTANCE;
                appExecutors.handler.removeCallbacksAndMessages(null);
                WifiJoinController wifiJoinController = (WifiJoinController) this.target;
                WifiInfo connectionInfo = wifiJoinController.wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    String currentSsid = connectionInfo.getSSID();
                    if (currentSsid != null && (currentSsid.equals(wifiJoinController.ssid) || currentSsid.equals("\"" + wifiJoinController.ssid + "\""))) {
                        wifiJoinController.connecting = false;
                        for (ConnectListener listener : (ArrayList<ConnectListener>) wifiJoinController.listeners) {
                            listener.onSuccess();
                        }
                        return;
                    }
                }
                String str3 = wifiJoinController.password;
                String str4 = wifiJoinController.ssid;
                wifiJoinController.password = str3;
                wifiJoinController.ssid = str4;
                wifiJoinController.connecting = true;
                appExecutors.execute(new ConnectTask(wifiJoinController, str3, str4, false));
                return;
            case 4:
                BillingConnection billingConnection = (BillingConnection) this.target;
                billingConnection.client.a = 0;
                billingConnection.client.g = null;
                com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.h;
                billingConnection.client.e(LogPayloads.buildEventPayload(24, 6, result));
                billingConnection.notifyResult(result);
                return;
            default:
                AppDialog dialog = (AppDialog) this.target;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
        }
    }

    public TaskRunnable(zznc service, zznm zznm) {
        this.kind = 2;
        this.target = service;
    }
}
