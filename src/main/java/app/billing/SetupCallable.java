/*
 * Runs one of two background jobs chosen by kind. Kind 0 probes a billing service for the highest
 * API levels it supports for subscriptions and in-app purchases, stores the results and the
 * connection state on the client, logs a status or failure event and delivers a setup result. Any
 * other kind deletes an initialization marker file and returns whether that worked. The target
 * must match the kind; the connection lock is held only for the disconnection check, not during
 * probing.
 */
package app.billing;

import B0.MixedTaskDispatcher;
import Ia.FileNamePair;
import V6.InitMarkerHolder;
import a7.FileDirectory;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzab;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;

import java.io.File;
import java.util.concurrent.Callable;

public final class SetupCallable implements Callable {
    /**
     * Selects the job in call: 0 runs the billing setup, and every other value runs the marker
     * deletion.
     */
    public final int kind;
    public final Object target;

    public SetupCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {

        switch (this.kind) {
            case 0: {
                BillingConnection billingConnection = (BillingConnection) this.target;
                Object object = billingConnection.lock;
                synchronized (object) {
                    if (billingConnection.disconnected) {
                        // A connection already marked disconnected gets no probing and no setup
                        // result.
                        return null;
                    }
                }
                // The bundle exists only when the account name is non-empty, and its presence
                // picks the zzc overload over zzy for every probe.
                Bundle bundle = null;
                String accountName = null;
                if (!TextUtils.isEmpty(accountName)) {
                    bundle = new Bundle();
                    bundle.putString("accountName", accountName);
                }

                String debugMessage;
                int devLevel;
                // Starts as a non-zero code so that an exception thrown before any probe returns
                // still leads to the failure path.
                int errCode = 3;

                try {
                    String packageName = billingConnection.client.context.getPackageName();
                    int allLevel;
                    int inAppLevel;
                    inAppLevel = allLevel = 22;
                    // Probe subscription support from the highest API level downwards.
                    while (true) {
                        // Levels 22 down to 3 are tried, and allLevel becomes 0 when none answers
                        // 0; a device answering 0 first at level 5 leaves allLevel at 5 and
                        // devLevel at 1.
                        if (allLevel < 3) {
                            allLevel = 0;
                            break;
                        }

                        if (bundle == null) {
                            errCode = billingConnection.client.service.zzy(allLevel, packageName, "subs");
                        } else {
                            errCode = billingConnection.client.service.zzc(allLevel, packageName, "subs", bundle);
                        }
                        if (errCode == 0) {
                            zzb.zzj("BillingClient", "highestLevelSupportedForSubs: " + allLevel);
                            break;
                        }
                        allLevel--;
                    }
                    if (allLevel < 3) {
                        zzb.zzj("BillingClient", "In-app billing API does not support subscription on this device.");
                        devLevel = 9;
                    } else {
                        devLevel = 1;
                    }

                    // The in-app probe runs after the subscription probe and overwrites errCode,
                    // so only the in-app result decides success below; if no level answers 0,
                    // highestInAppLevel keeps its previous value.
                    for (; inAppLevel >= 3; inAppLevel--) {
                        if (bundle == null) {
                            errCode = billingConnection.client.service.zzy(inAppLevel, packageName, "inapp");
                        } else {
                            errCode = billingConnection.client.service.zzc(inAppLevel, packageName, "inapp", bundle);
                        }
                        if (errCode == 0) {
                            billingConnection.client.highestInAppLevel = inAppLevel;
                            zzb.zzj("BillingClient", "mHighestLevelSupportedForInApp: " + inAppLevel);
                            break;
                        }
                    }
                    BillingClientImpl billingClientImpl = billingConnection.client;
                    int highestLevel = billingClientImpl.highestInAppLevel;
                    // For example, an in-app answer at level 19 gives supportsLevel21 false,
                    // supportsLevel19 true and supportsLevel9 true.
                    billingClientImpl.supportsLevel21 = highestLevel >= 21;
                    billingClientImpl.supportsLevel19 = highestLevel >= 19;
                    billingClientImpl.supportsLevel9 = highestLevel >= 9;

                    // This value replaces the subscription code 9 or 1 chosen above.
                    if (highestLevel < 3) {
                        zzb.zzk("BillingClient", "In-app billing API version 3 is not supported on this device.");
                        devLevel = 36;
                    }

                    if (errCode == 0) {
                        billingConnection.client.connectionState = 2;
                        if (billingConnection.client.connectionListener != null) {
                            billingConnection.client.connectionListener.onSetupComplete(billingConnection.client.supportsLevel21);
                        }
                    } else {
                        // On failure the state returns to 0 and the service reference is dropped,
                        // the same reset the catch block performs.
                        billingConnection.client.connectionState = 0;
                        billingConnection.client.service = null;
                    }
                    debugMessage = null;

                } catch (Exception e) {
                    zzb.zzl("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                    // DeadObjectException is tested before RemoteException because it is a
                    // subclass and would otherwise get 100.
                    if (e instanceof DeadObjectException) {
                        devLevel = 101;
                    } else if (e instanceof RemoteException) {
                        devLevel = 100;
                    } else if (e instanceof SecurityException) {
                        devLevel = 102;
                    } else {
                        devLevel = 42;
                    }
                    // Only unclassified exceptions carry a message, built as class name, colon and
                    // exception message, then cut to 70 characters, so a 90-character text keeps
                    // its first 70.
                    if (devLevel == 42) {
                        debugMessage = MixedTaskDispatcher.plusThreeStrings(e.getClass().getSimpleName(), ": ", zzab.zzb(e.getMessage()));

                        if (debugMessage.length() > 70) {
                            debugMessage = debugMessage.substring(0, 70);
                        }
                    } else {
                        debugMessage = null;
                    }
                    billingConnection.client.connectionState = 0;
                    billingConnection.client.service = null;
                }

                // errCode holds the last value a probe returned, or 3 when none returned, so this
                // branch follows that value even after an exception.
                if (errCode == 0) {
                    billingConnection.client.logStatusEvent(LogPayloads.buildStatusPayload(6));
                    billingConnection.deliverSetupResult(com.android.billingclient.api.b_2.f);
                } else {
                    BillingClientImpl client = billingConnection.client;
                    com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.a;
                    // Reading this field forces LogPayloads to be initialized.
                    int noLevel = LogPayloads.NO_LEVEL;
                    zzga payload;
                    // The failure payload is built like LogPayloads.buildEventPayload with outer
                    // value 6 and devLevel as the third status value, adding the debug message
                    // only when one exists; a build exception yields a null payload that is still
                    // passed to logBillingEvent.
                    try {
                        zzgg newBuilder = zzgk.zzy();
                        newBuilder.zzn(result.a);
                        newBuilder.zzm(result.b);
                        newBuilder.zzo(devLevel);
                        if (debugMessage != null) {
                            newBuilder.zzl(debugMessage);
                        }
                        zzfz zze = zzga.zzy();
                        zze.zzl(newBuilder);
                        zze.zzn(6);
                        payload = (zzga) zze.zzf();
                    } catch (Exception e) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                        payload = null;
                    }
                    client.logBillingEvent(payload);
                    billingConnection.deliverSetupResult(com.android.billingclient.api.b_2.a);
                }
                return null;
            }
            default: {
                // The target holds the marker file as a name paired with a directory.
                InitMarkerHolder initMarkerHolder = (InitMarkerHolder) this.target;

                Boolean bool;
                try {
                    FileNamePair fileNamePair = initMarkerHolder.markerFile;
                    String string = (String) fileNamePair.first;
                    FileDirectory fileDirectory = (FileDirectory) fileNamePair.second;
                    bool = new File(fileDirectory.directory, string).delete();
                    // File.delete returns false both when deletion fails and when the file does
                    // not exist, so a missing marker also logs this warning.
                    if (!bool) {
                        Log.w("FirebaseCrashlytics", "Initialization marker file was not properly removed.", null);
                    }
                } catch (Exception exception) {
                    Log.e("FirebaseCrashlytics", "Problem encountered deleting Crashlytics initialization marker.", exception);
                    // An exception during deletion is reported as false instead of being thrown to
                    // the caller.
                    bool = false;
                }

                return bool;
            }
        }
    }
}
