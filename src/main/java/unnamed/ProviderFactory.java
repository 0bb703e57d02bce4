/*
 * Gathers several unrelated callbacks in one class whose behaviour partly depends on a type byte.
 * It finds the OpenSSL socket class for reflection and matches sockets by class name, encodes
 * protocol lists as length-prefixed strings, builds ad request parcels, and logs profile-install
 * results. It also supplies either a single-thread executor or a priority scheduling config. Only
 * now and get read the type byte: 26 and 16 select their special branches, and the shared TYPE_
 * constants carry types 0 to 7.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocket;

public final class ProviderFactory
        implements SocketAdapterFactory,
        InstallResultCallback,
        DiagnosticCallback,
        Supplier3,
        SocketMatcher {

    /**
     * Shared instances, one per type byte. The byte changes only what now and get return.
     */
    public static final ProviderFactory TYPE_0 = new ProviderFactory((byte) 0);
    public static final ProviderFactory TYPE_1 = new ProviderFactory((byte) 1);
    public static final ProviderFactory TYPE_2 = new ProviderFactory((byte) 2);
    public static final ProviderFactory TYPE_3 = new ProviderFactory((byte) 3);
    public static final ProviderFactory TYPE_4 = new ProviderFactory((byte) 4);

    public static final ProviderFactory TYPE_5 = new ProviderFactory((byte) 5);
    public static final ProviderFactory TYPE_6 = new ProviderFactory((byte) 6);
    public static final ProviderFactory TYPE_7 = new ProviderFactory((byte) 7);

    public final byte type;

    public ProviderFactory(byte type) {
        this.type = type;
    }

    /**
     * Drops every HTTP_1_0 entry and maps each remaining Protocol to its string field a, keeping
     * the list order. For example, [HTTP_1_0, HTTP_1_1, HTTP_2] yields two strings.
     */
    public static ArrayList toProtocolStrings(List list) {
        Iterable iterable = (Iterable) list;

        ArrayList filtered = new ArrayList();
        for (Object element : iterable) {
            Object it = element;
            if ((Protocol) it != Protocol.HTTP_1_0) {
                filtered.add(element);
            }
        }

        ArrayList mapped = new ArrayList(CollectionUtil.capacityOf(filtered, 10));
        for (Protocol protocol : (ArrayList<Protocol>) filtered) {
            mapped.add(((Protocol) protocol).a);
        }

        return mapped;
    }

    /**
     * Each surviving protocol is written as its length through writeVarint, followed by its
     * characters. readByteArray with the full size then takes every byte written.
     */
    public static byte[] encodeProtocols(List list) {
        Buffer2 buffer = new Buffer2();
        for (String protocol : (ArrayList<String>) toProtocolStrings(list)) {
            buffer.writeVarint(protocol.length());
            buffer.writeString(protocol);
        }
        return buffer.readByteArray(buffer.size);
    }

    /**
     * Returns true only when the java.vm.name property equals exactly "Dalvik"; a missing property
     * gives false.
     */
    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /** Another name for {@link #buildAdRequestParcel}. */
    public static AdRequestParcel buildRequestParcel(Context context, AdRequestInfo requestInfo) {
        return buildAdRequestParcel(context, requestInfo);
    }

    /**
     * An empty keyword set becomes null rather than an empty list. The device counts as a test
     * device when its ID is in either the request's test IDs or the global test configuration.
     */
    public static AdRequestParcel buildAdRequestParcel(Context context, AdRequestInfo requestInfo) {
        String adUnitId = requestInfo.adUnitId;
        Bundle extras = requestInfo.extras;
        Set keywords = requestInfo.keywords;
        List keywordList = !keywords.isEmpty() ? Collections.unmodifiableList(new ArrayList<>(keywords)) : null;
        InitializationState testConfig = AdsSettings.getInstance().testConfig;
        AdUtils adUtils = MobileAdsHolder.INSTANCE.adUtils;
        Set requestTestDeviceIds = requestInfo.testDeviceIds;
        String deviceId = AdUtils.getDeviceId(context);
        boolean listedInRequest = requestTestDeviceIds.contains(deviceId);
        int index = 0;
        boolean isTestDevice = listedInRequest || new ArrayList<>(testConfig.testDeviceIds).contains(deviceId);
        // Extras stored under the AdMob adapter's class name; null when the request has none.
        Bundle adMobExtras = extras.getBundle(AdMobAdapter.class.getName());
        String requestAgent = requestInfo.requestAgent;
        Context applicationContext = context.getApplicationContext();
        String callerClassName;
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // find the class that called loadAd on one of the SDK's ad classes
            while (true) {
                // Stops one frame early so that stackTrace[next] stays in range. If frame 3 is a
                // loadAd call on one of the five listed classes, frame 4's class name becomes the
                // caller. With no such frame, the caller is null.
                int next = index + 1;
                if (next >= stackTrace.length) {
                    callerClassName = null;
                    break;
                }
                StackTraceElement element = stackTrace[index];
                String className = element.getClassName();
                if ("loadAd".equalsIgnoreCase(element.getMethodName())
                        && (AdUtils.AD_LOADER_CLASS.equalsIgnoreCase(className)
                        || AdUtils.AD_VIEW_CLASS.equalsIgnoreCase(className)
                        || AdUtils.INTERSTITIAL_AD_CLASS.equalsIgnoreCase(className)
                        || AdUtils.REWARDED_AD_CLASS.equalsIgnoreCase(className)
                        || AdUtils.APP_OPEN_AD_CLASS.equalsIgnoreCase(className))) {
                    callerClassName = stackTrace[next].getClassName();
                    break;
                }
                index = next;
            }
            if (packageName != null) {
                // keep at most the first three parts of the package name
                StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
                StringBuilder builder = new StringBuilder();
                if (tokenizer.hasMoreElements()) {
                    builder.append(tokenizer.nextToken());
                    for (int remaining = 2; remaining > 0 && tokenizer.hasMoreElements(); remaining--) {
                        builder.append(".");
                        builder.append(tokenizer.nextToken());
                    }
                    packageName = builder.toString();
                }
                // The caller is dropped when it lies inside the app's own shortened package, so
                // only callers from outside that prefix are reported.
                if (callerClassName == null || callerClassName.contains(packageName)) {
                    callerClassName = null;
                }
            } else {
                callerClassName = null;
            }
        } else {
            callerClassName = null;
        }
        boolean isRestrictedAd = requestInfo.isRestrictedAd;
        AdsSettings.getInstance();
        // Any rating below -1 is clamped up to -1.
        int maxAdContentRating = Math.max(requestInfo.maxAdContentRating, -1);
        String contentRating = (String) Collections.max(
                Arrays.asList(new String[]{null, ""}), StringComparators.STRING_ORDER);
        // The copy keeps the parcel's list apart from later changes to the request's list.
        ArrayList neighboringContentUrls = new ArrayList<>(requestInfo.neighboringContentUrls);
        return new AdRequestParcel(
                8,
                -1L,
                adMobExtras,
                -1,
                keywordList,
                isTestDevice,
                maxAdContentRating,
                false,
                requestAgent,
                null,
                null,
                adUnitId,
                extras,
                requestInfo.childParticipation,
                Collections.unmodifiableList(
                        new ArrayList<>(requestInfo.categoryExclusions)),
                requestInfo.requestOrigin,
                callerClassName,
                isRestrictedAd,
                null,
                -1,
                contentRating,
                neighboringContentUrls,
                60000,
                requestInfo.nextLoaderBundle,
                0,
                requestInfo.customTargeting,
                0L,
                -1);
    }

    @Override
    public void onResult(int resultCode, Serializable value) {
        String profileInstallResultCode;
        switch (resultCode) {
            case 1:
                profileInstallResultCode = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                profileInstallResultCode = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                profileInstallResultCode = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                profileInstallResultCode = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                profileInstallResultCode = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                profileInstallResultCode = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                profileInstallResultCode = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                profileInstallResultCode = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                profileInstallResultCode = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                profileInstallResultCode = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                profileInstallResultCode = "";
                break;
        }

        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", profileInstallResultCode);
            return;
        }
        Log.e("ProfileInstaller", profileInstallResultCode, (Throwable) value);
    }

    @Override
    public SocketAdapter create(SSLSocket sslSocket) throws NoSuchMethodException {
        Class<?> socketType;
        Class<?> originalSocketType = sslSocket.getClass();

        socketType = originalSocketType;
        while (true) {
            if (socketType.getSimpleName()
                    .equals("OpenSSLSocketImpl")) {
                break;
            } else {
                socketType = socketType.getSuperclass();
                if (socketType == null) {
                    Errors.report(StringUtil.concat(
                            originalSocketType, "No OpenSSLSocketImpl superclass of socket of type "));
                    return null;
                }
            }
        }
        return new ReflectiveSocketAdapter(socketType);
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Type 26 uses elapsed realtime since boot, which is unaffected by wall-clock changes; every
     * other type uses currentTimeMillis.
     */
    public long now() {
        byte b = this.type;
        switch (b) {
            case 26:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    @Override
    public Object get() {
        byte b = this.type;
        switch (b) {
            case 16:
                ExecutorService executors;

                executors = Executors.newSingleThreadExecutor();
                WrappedExecutor executor = new WrappedExecutor(executors, (byte) 0);

                return executor;
            default:
                ProviderFactory factory = new ProviderFactory((byte) 27);
                HashMap mutableMap = new HashMap();

                PriorityConfig config = null;
                Set uploadAllowedNetworks = Collections.EMPTY_SET;
                long defaultDeadline = 30000L;
                if (uploadAllowedNetworks == null) {
                    Logs.warn("Null flags");
                    return null;
                }

                // Rules for DEFAULT (30000, 86400000) and HIGHEST (1000, 86400000) carry an empty
                // network set. VERY_LOW (86400000, 86400000) requires DEVICE_IDLE.
                PriorityRule priorityRule_1 =
                        new PriorityRule(defaultDeadline, 86400000L, uploadAllowedNetworks);
                mutableMap.put(Priority.DEFAULT, priorityRule_1);

                if (uploadAllowedNetworks == null) {
                    Logs.warn("Null flags");
                    return null;
                }

                PriorityRule priorityRule_2 =
                        new PriorityRule(1000L, 86400000L, uploadAllowedNetworks);
                mutableMap.put(Priority.HIGHEST, priorityRule_2);
                if (uploadAllowedNetworks == null) {
                    Logs.warn("Null flags");
                    return null;
                }

                Constraint[] arr = new Constraint[]{Constraint.DEVICE_IDLE};
                Set set = Collections.unmodifiableSet(new HashSet(Arrays.asList(arr)));
                if (set == null) {
                    Logs.warn("Null flags");
                    return null;
                }

                PriorityRule priorityRule_3 =
                        new PriorityRule(86400000L, 86400000L, set);
                mutableMap.put(Priority.VERY_LOW, priorityRule_3);

                // Three rules are put, so if Priority has more than three values, get warns and
                // returns null instead of a config.
                int actualPriorityCount = (mutableMap.keySet()).size();
                float min = actualPriorityCount;

                Priority[] priorityVals = Priority.values();
                float expectedPriorityCount = priorityVals.length;

                if (min < expectedPriorityCount) {
                    Errors.warn("Not all priorities have been configured");
                    return null;
                }

                config = new PriorityConfig(factory, mutableMap);
                return config;
        }
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        String socketClassName = sslSocket.getClass().getName();
        String prefix = StringUtil.concat(".", "com.google.android.gms.org.conscrypt");
        boolean res =
                StringChecks.contains(socketClassName, prefix, false);
        return res;
    }
}
