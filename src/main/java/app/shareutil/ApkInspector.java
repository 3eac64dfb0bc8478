package app.shareutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.Build;

import app.event.PackageScanEvent;
import app.core.AppContextHolder;
import strings.StringDecoder;
import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Decides whether a local .apk file can be installed on this device.
 * <p>
 * The minimum SDK version, the version and signature of an already installed
 * package and the native library ABIs are checked.
 */
public final class ApkInspector {

    public static ConcurrentHashMap<String, Boolean> resultCache;
    public static ExecutorService executor;

    /**
     * Checks in the background whether an APK can be installed.
     * The result is cached and a PackageScanEvent is posted to the event bus.
     *
     * @param apkPath Absolute filesystem path to the .apk file.
     * @return the cached result if known, otherwise true.
     */
    public static boolean scheduleCheck(String apkPath) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (resultCache == null) {
            resultCache = new ConcurrentHashMap<String, Boolean>();
        }

        Boolean cached = resultCache.get(apkPath);
        if (cached != null) {
            return cached.booleanValue();
        }

        executor.submit(new Runnable() {

            @Override
            public final void run() {
                if (resultCache.containsKey(apkPath)) {
                    return;
                }

                PackageManager pm;
                Context context = AppContextHolder.context;
                if (context != null)
                    pm = context.getPackageManager();
                else
                    pm = null;

                PackageInfo pkg;
                if (pm != null)
                    pkg = pm.getPackageArchiveInfo(apkPath, 64);
                else
                    pkg = null;
                boolean allowed = false;
                check:
                {
                    if (pkg != null) {
                        int sdkVersion;

                        if (Build.VERSION.SDK_INT >= 24) {
                            sdkVersion = pkg.applicationInfo.minSdkVersion;
                        } else {
                            sdkVersion = getMinSdkVersion(apkPath);
                        }

                        if (Build.VERSION.SDK_INT < sdkVersion) {
                            break check;
                        }

                        String packageName = pkg.packageName;
                        int versionCode = pkg.versionCode;

                        PackageInfo installedPackage = null;

                        try {
                            installedPackage = pm.getPackageInfo(packageName, 64);
                        }
                        catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        if (installedPackage != null) {
                            if (versionCode < installedPackage.versionCode) {
                                break check;
                            }

                            int downloadedHash = -1;

                            if (pkg.signatures != null && pkg.signatures.length > 0) {
                                downloadedHash = pkg.signatures[0].hashCode();
                            }

                            int installedHash = -1;

                            if (installedPackage.signatures != null && installedPackage.signatures.length > 0) {
                                installedHash = installedPackage.signatures[0].hashCode();
                            }

                            if (installedHash != -1 && downloadedHash != -1 && downloadedHash != installedHash) {
                                break check;
                            }
                        }
                    }
                    else if (Build.VERSION.SDK_INT >= 24) {
                        break check;
                    }
                    else {
                        int minSdkVersion = getMinSdkVersion(apkPath);

                        if (minSdkVersion == -1 || Build.VERSION.SDK_INT < minSdkVersion) {
                            break check;
                        }
                    }

                    HashSet<String> supportedAbis = new HashSet<String>(5);

                    if (Build.SUPPORTED_ABIS != null) {
                        supportedAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
                    }

                    // allowed when a native library matches a supported ABI, or no library targets a known ABI
                    boolean hasLib = false;
                    boolean abiSupported = false;
                    ZipInputStream zis = null;

                    try {
                        zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(apkPath)));
                        ZipEntry ze = null;

                        do {
                            if ((ze = zis.getNextEntry()) == null) {
                                break;
                            }

                            String entryName = ze.getName();

                            if (entryName == null || !entryName.startsWith(StringDecoder.decode("", ""))) {
                                continue;
                            }

                            String abi = null;

                            if (entryName.startsWith(StringDecoder.decode("", ""), 4)) {
                                abi = StringDecoder.decode("", "");
                            }
                            else if (entryName.startsWith(StringDecoder.decode("", ""), 4)) {
                                abi = StringDecoder.decode("", "");
                            }
                            else if (entryName.startsWith(StringDecoder.decode("", ""), 4)) {
                                abi = StringDecoder.decode("", "");
                            }
                            else if (entryName.startsWith(StringDecoder.decode("", ""), 4)) {
                                abi = StringDecoder.decode("", "");
                            }
                            else if (entryName.startsWith(StringDecoder.decode("", ""), 4)) {
                                abi = StringDecoder.decode("", "");
                            }

                            if (abi == null) {
                                continue;
                            }

                            if (supportedAbis.contains(abi)) {
                                try {
                                    zis.close();
                                }
                                catch (IOException e) {
                                    e.printStackTrace();
                                }

                                abiSupported = true;
                                break;
                            }

                            hasLib = true;
                        }
                        while (true);
                    }
                    catch (Throwable e) {

                    }

                    allowed = abiSupported || !hasLib;
                }
                resultCache.put(apkPath, Boolean.valueOf(allowed));
                PackageScanEvent event = new PackageScanEvent();
                event.path = apkPath;
                EventBus.getDefault().post(event);
            }
        });
        return true;
    }

    public static String getPackageName(String apkPath) {
        String s = "";
        try {
            PackageInfo packageInfo = AppContextHolder.context.getPackageManager().getPackageArchiveInfo(apkPath, 16384);
            if (packageInfo != null)
                s = packageInfo.packageName;
        } catch (Exception | OutOfMemoryError e) {

        }
        return s;
    }

    public static int getMinSdkVersion(String apkPath) {
        try {
            AssetManager assetManager = (AssetManager) Class.forName(StringDecoder.decode("", "")).newInstance();
            int cookie = (Integer) assetManager.getClass().getMethod(StringDecoder.decode("", ""), String.class).invoke(assetManager, apkPath);
            XmlResourceParser xmlResourceParser = assetManager.openXmlResourceParser(cookie, StringDecoder.decode("", ""));

            while (xmlResourceParser.next() != XmlPullParser.END_DOCUMENT) {
                if (xmlResourceParser.getEventType() == XmlPullParser.START_TAG && xmlResourceParser.getName().equals(StringDecoder.decode("", ""))) {
                    for (int i = 0; i < xmlResourceParser.getAttributeCount(); i++) {
                        if (xmlResourceParser.getAttributeNameResource(i) == android.R.attr.minSdkVersion) {
                            return xmlResourceParser.getAttributeIntValue(i, -1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getAppLabel(String apkPath) {
        try {
            PackageManager pm = AppContextHolder.context.getPackageManager();
            PackageInfo pkg = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

            if (pkg == null) return null;

            ApplicationInfo appInfo = pkg.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;

            return appInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
