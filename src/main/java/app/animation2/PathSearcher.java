/*
 * Bundles several unrelated callbacks behind two untyped fields whose meaning is fixed by the
 * constructor used: a BitMatrix for line measuring and pattern search, a reused FrameInfo for
 * animated values, a crash task with its executor, a receive screen with its file, or a context
 * with a consent holder. The methods cast owner and grid back to the types their matching
 * constructor stores, so using one on an instance built another way throws ClassCastException. On
 * the matrix path, findLargestSquare scans rows around a point, while scoreBetween derives a size
 * from two points through measureCornerLength and measureLine.
 */
package app.animation2;

import app.callbacks.SwitchAdapter;

import consent2.FormError;
import consent2.LoadFailureListener;

import app.anim.AnimatedValue;

import app.scan.Dispatcher;
import app.scan.PointCallback;

import app.tasks.ConnectionManager;

import app.crash.CrashController;
import app.crash.CrashReportTask;

import app.functions.ValueConsumer;

import app.settings.AppSettings;

import android.content.Context;
import android.util.Log;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;

import app.systembar2.ConsentCallbackHolder;

import app.transfer.share.TransferFile;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.pattern.ItemOwner;
import app.pattern.PatternFinder;
import app.pattern.PatternMark;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import app.bitmatrix.BitMatrix;

public class PathSearcher implements SuccessContinuation, ValueConsumer, LoadFailureListener {
    /**
     * Not final; the BitMatrix constructor leaves it null, and findLargestSquare hands it on as
     * the PointCallback.
     */
    public Object owner;
    public final Object grid;

    public PathSearcher(AnimatedValue animatedValue) {
        this.owner = animatedValue;
        this.grid = new FrameInfo<>();
    }

    public PathSearcher(BitMatrix bitMatrix) {
        this.grid = bitMatrix;
    }

    public PathSearcher(CrashReportTask crashReportTask, ExecutorService executorService, String string) {
        this.owner = crashReportTask;
        this.grid = executorService;
    }

    public PathSearcher(ReceiveActivity receiveActivity, TransferFile transferFile) {
        this.owner = receiveActivity;
        this.grid = transferFile;
    }

    public PathSearcher(Context context, ConsentCallbackHolder consentCallbackHolder) {
        this.grid = context;
        this.owner = consentCallbackHolder;
    }

    /**
     * Measures toward (n3, n4), then from the same start in the mirrored direction. A mirrored end
     * outside the matrix is pulled back along the line to the edge: for start (4, 10) and target
     * (20, 10) the mirror x is -12, so f2 = 4 / 16 = 0.25 lands it on x = 0.
     */
    public float measureCornerLength(int n, int n2, int n3, int n4) {
        float f = this.measureLine(n, n2, n3, n4);
        int n5 = n - (n3 - n);
        BitMatrix bitMatrix = (BitMatrix)this.grid;
        int n6 = 0;
        float f2;
        if (n5 < 0) {
            f2 = (float)n / (float)(n - n5);
            n5 = 0;
        } else if (n5 >= bitMatrix.width) {
            f2 = (float)(bitMatrix.width - 1 - n) / (float)(n5 - n);
            n5 = bitMatrix.width - 1;
        } else {
            f2 = 1.0f;
        }
        float f3 = n2;
        // y gets the same scale; if it still leaves the matrix, f4 also shortens the x offset,
        // keeping the end on the original line.
        int n7 = (int)(f3 - (float)(n4 - n2) * f2);
        float f4;
        if (n7 < 0) {
            f4 = f3 / (float)(n2 - n7);
        } else if (n7 >= bitMatrix.height) {
            f4 = (float)(bitMatrix.height - 1 - n2) / (float)(n7 - n2);
            n6 = bitMatrix.height - 1;
        } else {
            n6 = n7;
            f4 = 1.0f;
        }
        // Subtract 1 because the start pixel lies in both measured runs.
        return this.measureLine(n, n2, (int)((float)(n5 - n) * f4 + (float)n), n6) + f - 1.0f;
    }

    // Walks the line from (n, n2) towards (n3, n4) and measures the black-white-black run along it; NaN if none.
    public float measureLine(int n, int n2, int n3, int n4) {
        // Bresenham walk: for a steep line y becomes the main axis, so n5..n6 runs along the
        // longer axis and n..n3 along the shorter.
        boolean bl = Math.abs(n4 - n2) > Math.abs(n3 - n);
        int n5;
        int n6;
        if (bl) {
            n5 = n2;
            n6 = n4;
        } else {
            n5 = n;
            n = n2;
            n6 = n3;
            n3 = n4;
        }
        int n7 = Math.abs(n6 - n5);
        int n8 = n3 - n;
        int n9 = Math.abs(n8);
        // The error starts at minus half the main length and gains the minor length each step;
        // once positive, the minor coordinate moves, unless it is already at its end, which stops
        // the walk.
        int n10 = -n7 / 2;
        int n11 = -1;
        int n12 = n5 < n6 ? 1 : -1;
        if (n < n3) {
            n11 = 1;
        }
        int n13 = n6 + n12;
        int n14 = n;
        int n15 = 0;
        for (int n16 = n5; n16 != n13; n16 += n12) {
            int n17 = bl ? n14 : n16;
            int n18 = bl ? n16 : n14;
            // State 0 waits for an unset pixel, state 1 for a set one, state 2 for an unset one.
            // On a row (0,0) to (10,0) with x 0-2 and 5-6 set, x=3 gives state 1, x=5 gives state
            // 2, and x=7 returns 7.
            boolean bl2 = n15 == 1;
            if (bl2 == ((BitMatrix)this.grid).get(n17, n18)) {
                if (n15 == 2) {
                    int n19 = n16 - n5;
                    int n20 = n14 - n;
                    return (float)Math.sqrt(n20 * n20 + n19 * n19);
                }
                ++n15;
            }
            n10 += n9;
            if (n10 > 0) {
                if (n14 == n3) break;
                n14 += n11;
                n10 -= n7;
            }
        }
        // Ending the walk in state 2 counts the run as reaching one step past the end point along
        // the main axis.
        if (n15 == 2) {
            int n16 = n13 - n5;
            return (float)Math.sqrt(n8 * n8 + n16 * n16);
        }
        return Float.NaN;
    }

    @Override
    public void accept(Object object) {
        object = (Boolean)object;
        ((ReceiveActivity)this.owner).onFileAdded((TransferFile)this.grid);
    }

    public Object buildResult(FrameInfo frameInfo) {
        return (AnimatedValue)this.owner;
    }

    /**
     * With null settings it logs a warning and returns Tasks.e(null); otherwise the controller's
     * report task and the send task run on the stored executor go to Tasks.f as a list.
     */
    @Override
    public Task then(Object object) {
        ConnectionManager connectionManager;
        if ((AppSettings)object == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            connectionManager = Tasks.e(null);
        } else {
            CrashController controller = ((CrashReportTask)this.owner).controller;
            connectionManager = Tasks.f(Arrays.asList(new Task[]{CrashController.createReportTask(controller), controller.reporter.sendReports((ExecutorService)this.grid, null)}));
        }
        return connectionManager;
    }

    /**
     * Overwrites the one FrameInfo held in grid on every call, so a caller keeping it sees later
     * values.
     */
    public Object resolveValue(float f, float f2, Object object, Object object2, float f3, float f4, float f5) {
        FrameInfo frameInfo = (FrameInfo)this.grid;
        frameInfo.startFrame = f;
        frameInfo.endFrame = f2;
        frameInfo.startValue = object;
        frameInfo.endValue = object2;
        frameInfo.linearProgress = f3;
        frameInfo.interpolatedProgress = f4;
        frameInfo.overallProgress = f5;
        return this.buildResult(frameInfo);
    }

    public PathSearcher() {
        this.grid = new FrameInfo<>();
        this.owner = null;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        String string = formError != null ? "ConsentManager onConsentFormLoadFailure:" + formError.message : "ConsentManager onConsentFormLoadFailure";
        SwitchAdapter.logMessage(string);
        ((ConsentCallbackHolder)this.owner).onFormLoadFailed(string);
    }

    /**
     * One length over 7 when the other is NaN, else both summed over 14: lengths 21 and 28 give 49
     * / 14 = 3.5; both NaN gives NaN.
     */
    public float scoreBetween(ItemOwner itemOwner, ItemOwner itemOwner2) {
        int n = (int)itemOwner.x;
        int n2 = (int)itemOwner.y;
        int n3 = (int)itemOwner2.x;
        int n4 = (int)itemOwner2.y;
        float f = this.measureCornerLength(n, n2, n3, n4);
        float f2 = this.measureCornerLength((int)itemOwner2.x, n4, (int)itemOwner.x, n2);
        if (Float.isNaN(f)) {
            return f2 / 7.0f;
        }
        if (Float.isNaN(f2)) {
            return f / 7.0f;
        }
        return (f + f2) / 14.0f;
    }

    /**
     * Searches a window of half-size (int)(f2 * f) around (n, n2), clipped to the matrix, and
     * throws Dispatcher.INSTANCE if either side is under 3 * f. A candidate accepted during the
     * row scan returns at once; otherwise the first entry in the finder's candidates is returned,
     * or the same exception is thrown if that list is empty.
     */
    public PatternMark findLargestSquare(float f, float f2, int n, int n2) throws Dispatcher {
        int n3 = (int)(f2 * f);
        int n4 = Math.max(0, n - n3);
        BitMatrix bitMatrix = (BitMatrix)this.grid;
        int n5 = Math.min(bitMatrix.width - 1, n + n3) - n4;
        float f3 = 3.0f * f;
        if ((float)n5 < f3) {
            throw Dispatcher.INSTANCE;
        }
        int n6 = Math.max(0, n2 - n3);
        int n7 = Math.min(bitMatrix.height - 1, n2 + n3) - n6;
        if ((float)n7 < f3) {
            throw Dispatcher.INSTANCE;
        }
        PatternFinder patternFinder = new PatternFinder((BitMatrix)this.grid, n4, n6, n5, n7, f, (PointCallback)this.owner);
        int n8 = patternFinder.startX;
        int n9 = patternFinder.width + n8;
        int n10 = patternFinder.height;
        int n11 = n10 / 2 + patternFinder.startY;
        int[] nArray = new int[3];
        PatternMark patternMark;
        for (int n12 = 0; n12 < n10; ++n12) {
            // Rows go outward from the middle: offsets 0, -1, +1, -2, +2 and so on.
            int n13 = ((n12 & 1) == 0 ? (n12 + 1) / 2 : -((n12 + 1) / 2)) + n11;
            nArray[0] = 0;
            nArray[1] = 0;
            nArray[2] = 0;
            int n14 = n8;
            BitMatrix matrix;
            while (true) {
                matrix = patternFinder.matrix;
                if (n14 >= n9 || matrix.get(n14, n13)) {
                    break;
                }
                ++n14;
            }
            int n15 = 0;
            // Slot 1 counts a set run, slots 0 and 2 the unset runs beside it. A set pixel after
            // slot 2 tests the triple, then shifts it: set, set, unset, set gives [0,1,0],
            // [0,2,0], [0,2,1], then tests [0,2,1] and continues with [1,1,0].
            for (; n14 < n9; ++n14) {
                if (matrix.get(n14, n13)) {
                    if (n15 == 1) {
                        nArray[1]++;
                    } else if (n15 == 2) {
                        if (patternFinder.matchesRatio(nArray)) {
                            patternMark = patternFinder.checkCandidate(nArray, n13, n14);
                            if (patternMark != null) {
                                return patternMark;
                            }
                        }
                        nArray[0] = nArray[2];
                        nArray[1] = 1;
                        nArray[2] = 0;
                        n15 = 1;
                    } else {
                        ++n15;
                        nArray[n15]++;
                    }
                } else {
                    if (n15 == 1) {
                        ++n15;
                    }
                    nArray[n15]++;
                }
            }
            // The run still open at the right edge is tested too, with n9 as its end column.
            if (patternFinder.matchesRatio(nArray)) {
                patternMark = patternFinder.checkCandidate(nArray, n13, n9);
                if (patternMark != null) {
                    return patternMark;
                }
            }
        }
        ArrayList candidates = patternFinder.candidates;
        if (candidates.isEmpty()) {
            throw Dispatcher.INSTANCE;
        }
        patternMark = (PatternMark)candidates.get(0);
        return patternMark;
    }
}
