/*
 * Provides static helpers for bounds checks with index messages, URL percent-encoding and
 * decoding, HTML escaping and UTF-16 checks, date parsing into tick counts, browser and Custom
 * Tabs lookup on Android, regex-based ad unit rules, a small HTTP fetch with manual redirects, a
 * coroutine bridge for futures and a class loader read from a dedicated thread. Dates flow from
 * parseDateTime or parseLooseDateTime, through tryParseWithPattern or the fallback parsers, into
 * toDateTime, which applies the style bits and counts 100-nanosecond ticks with toTicks.
 * findEffectiveAdUnitId relies on matchesAnyRegex for its include and exclude lists. The only
 * mutable statics are three caches: the Custom Tabs package, and the loader thread with its class
 * loader, which getDynamiteClassLoader reads and writes under the class lock.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import dranonor.engine.FormatException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import kotlin.KotlinNullPointerException;

import kotlinx.serialization.MissingFieldException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CommonUtils implements UtilityMarker {
    /**
     * Caches the context class loader read by getDynamiteClassLoader. A null value counts as not
     * found, so the next call looks again.
     */
    public static ClassLoader cachedClassLoader;
    /**
     * The loader thread found or started by getDynamiteClassLoader, kept so later calls skip
     * enumerating thread groups.
     */
    public static Thread dynamiteLoaderThread;
    /**
     * Used throughout this class as the integer 0.
     */
    public static final int zero = 0;
    /**
     * Cached result of getCustomTabsPackageName. Only a non-null value short-circuits later calls,
     * so a null result is worked out again on every call.
     */
    public static String customTabsPackage;
    public static final NamedSymbol REMOVED_TASK;
    public static final NamedSymbol CLOSED_EMPTY;
    public static final Object SENTINEL;
    public static final DefaultHandler DEFAULT_HANDLER;
    public static final DefaultPolicy DEFAULT_POLICY;
    public static final DefaultProvider DEFAULT_PROVIDER;

    static {
        REMOVED_TASK = new NamedSymbol("REMOVED_TASK", (byte) 5);
        CLOSED_EMPTY = new NamedSymbol("CLOSED_EMPTY", (byte) 5);
        SENTINEL = new Object();
        DEFAULT_HANDLER = new DefaultHandler((byte) 13);
        DEFAULT_POLICY = new DefaultPolicy((byte) 20);
        DEFAULT_PROVIDER = new DefaultProvider((byte) 16);
    }

    /**
     * Throws unless 0 <= i < i2. The checks run in order: a negative index first, then a negative
     * size, which goes to ArgumentErrors.raise instead of an index message, then an index that is
     * too large. Example: (3, 3) gives "index (3) must be less than size (3)", and (-1, 3) gives
     * "index (-1) must not be negative".
     */
    public static void checkElementIndex(int i, int i2) {
        String m;
        if (i < 0 || i >= i2) {
            if (i < 0) {
                m = MessageFormatting.lenientFormat("%s (%s) must not be negative", "index", i);
            } else if (i2 < 0) {
                // The capacity is the digit count of the size plus 15, the length of the "negative
                // size: " prefix.
                int capacity = String.valueOf(i2).length() + 15;
                ArgumentErrors.raise(StringConcat.withInt(i2, "negative size: ", new StringBuilder(capacity)));
                return;
            } else {
                m = MessageFormatting.lenientFormat("%s (%s) must be less than size (%s)", "index", i, i2);
            }
            throw new IndexOutOfBoundsException(m);
        }
    }

    public static void writeBytes(File file, byte[] bArr) throws IOException {
        int mode = FileDefaults.MODE;
        OptionSet options = WriteOptions.DEFAULT;
        // Writes the whole array in one call, and try-with-resources closes the stream even when
        // the write fails. Whether the file is appended to or truncated depends on whether
        // WriteOptions.DEFAULT contains WriteMode.APPEND.
        try (OutputStream newOutputStream = new FileOutputStream(file, options.contains(WriteMode.APPEND))) {
            newOutputStream.write(bArr);
        }
    }

    public static boolean isValidUtf16(String str) {
        int length = str.length();
        int i = zero;
        while (i != length) {
            char ch = str.charAt(i);
            int next = i + 1;
            if (Character.isSurrogate(ch)) {
                // A high surrogate must be followed by a low surrogate; the pair is skipped as a whole.
                if (!Character.isLowSurrogate(ch) && next != length && Character.isLowSurrogate(str.charAt(next))) {
                    i += 2;
                    continue;
                }
                return false;
            }
            i = next;
        }
        return true;
    }

    /**
     * Converts the current configuration's screen height from dp to pixels through dipToPixels, so
     * the result follows the activity's present configuration.
     */
    public static int screenHeightPx(Activity activity) {
        return dipToPixels(activity, activity.getResources().getConfiguration().screenHeightDp);
    }

    public static ParsedJson parseJsonElement(String str) throws IOException {
        try {
            JsonTextReader reader = new JsonTextReader(new StringReader(str));
            return JsonParsing.parse(reader);
        } catch (NumberFormatException e) {
            throw new IOException(e);
        }
    }

    public static void ensureParentDirectory(File file) throws IOException {
        // Canonicalizing first resolves "." and ".." segments, so a relative path such as "x.txt"
        // still yields its real parent. A file at the root has no parent, and then nothing is
        // done.
        File parentFile = file.getCanonicalFile().getParentFile();
        if (parentFile != null) {
            // The result of mkdirs is ignored because it is also false when the directories
            // already exist. isDirectory decides success instead.
            parentFile.mkdirs();
            if (parentFile.isDirectory()) {
                return;
            }
            IoErrors.fail("Unable to create parent directories of ".concat(file.toString()));
        }
    }

    /**
     * Returns true when any pattern in the array matches a prefix of str (lookingAt, not a full
     * match), so the pattern "abc" matches "abcdef". A null array or a null str gives false. Each
     * pattern is compiled on every call, with flag 2 (Pattern.CASE_INSENSITIVE) when the
     * REGEX_CASE_INSENSITIVE flag reads true. A pattern that fails to compile is reported and
     * skipped, so later patterns still get a chance.
     */
    public static boolean matchesAnyRegex(JSONArray jSONArray, String str) {
        Pattern compile;
        if (jSONArray != null && str != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                String optString = jSONArray.optString(i);
                try {
                    FlagKey flagKey = AdFlags.REGEX_CASE_INSENSITIVE;
                    if (((Boolean) AdConfig2.instance.flags.read(flagKey)).booleanValue()) {
                        compile = Pattern.compile(optString, 2);
                    } else {
                        compile = Pattern.compile(optString);
                    }
                    if (compile.matcher(str).lookingAt()) {
                        return true;
                    }
                } catch (PatternSyntaxException e) {
                    AdServiceHub.instance.errorLog.report("RtbAdapterMap.hasAtleastOneRegexMatch", e);
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Adds every activity matching the intent to arrayList. It returns the system's resolved
     * choice only when that choice's activity name also appears in the list, and null otherwise.
     * Flag 65536 is PackageManager.MATCH_DEFAULT_ONLY. When the system resolves to its chooser
     * rather than a real handler, that name is absent from the list and the result is null. Only
     * activity names are compared, not packages.
     */
    public static final ResolveInfo getDefaultBrowserResolveInfo(Intent intent, ArrayList arrayList, Context context) {
        ResolveInfo defaultInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 65536);
            ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 65536);
            if (queryIntentActivities != null && resolveActivity != null) {
                for (int i = 0; i < queryIntentActivities.size(); i++) {
                    ResolveInfo resolveInfo = queryIntentActivities.get(i);
                    if (resolveActivity.activityInfo.name.equals(resolveInfo.activityInfo.name)) {
                        defaultInfo = resolveActivity;
                        break;
                    }
                }
            }
            arrayList.addAll(queryIntentActivities);
            return defaultInfo;
        } catch (Throwable th) {
            AdServiceHub.instance.errorLog.report("OpenSystemBrowserHandler.getDefaultBrowserResolverForIntent", th);
            return defaultInfo;
        }
    }

    /**
     * Throws unless 0 <= i <= i2 <= i3. The start is judged first, then the end against the size,
     * and only then their order. Example: (5, 3, 10) gives "end index (3) must not be less than
     * start index (5)", and (2, 12, 10) gives "end index (12) must not be greater than size (10)".
     */
    public static void checkFromToIndex(int i, int i2, int i3) {
        String y;
        if (i < 0 || i2 < i || i2 > i3) {
            if (i >= 0 && i <= i3) {
                if (i2 >= 0 && i2 <= i3) {
                    y = MessageFormatting.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
                } else {
                    y = outOfBoundsMessage(i2, i3, "end index");
                }
            } else {
                y = outOfBoundsMessage(i, i3, "start index");
            }
            throw new IndexOutOfBoundsException(y);
        }
    }

    /**
     * Copies the intent and pins the copy to the resolved activity's package and class, so it
     * launches that activity without resolving again. The caller's intent is left unchanged.
     */
    public static final Intent toExplicitIntent(Intent intent, ResolveInfo resolveInfo) {
        Intent intent2 = new Intent(intent);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        intent2.setClassName(activityInfo.packageName, activityInfo.name);
        return intent2;
    }

    /**
     * Builds the message for a position outside [0, i2]. A negative position is reported first. A
     * negative size is then handed to ArgumentErrors.raise, and null is returned if that call
     * returns.
     */
    public static String outOfBoundsMessage(int i, int i2, String str) {
        if (i < 0) {
            return MessageFormatting.lenientFormat("%s (%s) must not be negative", str, i);
        }
        if (i2 < 0) {
            int capacity = String.valueOf(i2).length() + 15;
            ArgumentErrors.raise(StringConcat.withInt(i2, "negative size: ", new StringBuilder(capacity)));
            return null;
        }
        return MessageFormatting.lenientFormat("%s (%s) must not be greater than size (%s)", str, i, i2);
    }

    /**
     * Parses against the single pattern "o", mapped to a Java pattern by FormatPatterns. Any
     * failure becomes a FormatException that quotes the input.
     */
    public static DateTimeTicks parseDateTime(String str, ParseStyles styles) {
        ParseHandlers parseHandlers = new ParseHandlers(null, null, new DateTimeTicks(), (byte) 5);
        if (tryParseWithPattern(str, "o", styles, parseHandlers)) {
            return (DateTimeTicks) parseHandlers.value();
        }
        throw new FormatException(ProtoUtil.concat("String '", str, "' was not recognized as a valid DateTime."));
    }

    /**
     * Tries the seven parsers in list order and keeps the first result that toDateTime accepts;
     * their exceptions are swallowed. Only when all of them fail, and localeInfo.name is
     * non-empty, does it fall back to the numeric regex below. Every failing path, including null
     * input, stores an empty DateTimeTicks in parseHandlers and returns false.
     */
    public static boolean parseLooseDateTime(String str, LocaleInfo localeInfo, ParseStyles styles, ParseHandlers parseHandlers) {
        if (str == null) {
            parseHandlers.setValue(new DateTimeTicks());
            return false;
        }
        String obj = StringSearch.trim(str).toString();
        Function[] functionArr = new Function[7];
        functionArr[zero] = new FieldSelector((byte) 25);
        functionArr[1] = new FieldSelector((byte) 26);
        functionArr[2] = new FieldSelector((byte) 27);
        functionArr[3] = new FieldSelector((byte) 28);
        functionArr[4] = new FieldSelector((byte) 29);
        functionArr[5] = new FallbackParser((byte) 0);
        functionArr[6] = new FallbackParser((byte) 1);
        for (Function function : (List<Function>) ArrayHelpers.listOf(functionArr)) {
            try {
                parseHandlers.setValue(toDateTime((TemporalAccessor) function.invoke(obj), styles));
                return true;
            } catch (Exception unused) {
            }
        }
        if (localeInfo.name.length() != 0) {
            Regex regex = DateTimeTicks.DATE_TIME_PATTERN;
            Matcher matcher = regex.pattern.matcher(obj);
            // Only the first match in the trimmed text is used. No match means no fallback value.
            MatchResultImpl matchResultImpl = !matcher.find(zero) ? null : new MatchResultImpl(matcher, obj);
            LocalDateTime of;
            if (matchResultImpl != null) {
                MatchGroups matchGroups = matchResultImpl.groups;
                // Groups 1 to 3 hold the three numeric date parts, and groups 4 to 6 hold the
                // hour, minute and second.
                int parseInt = Integer.parseInt((String) ((GroupValueList) matchResultImpl.getGroupValues()).get(1));
                int parseInt2 = Integer.parseInt((String) ((GroupValueList) matchResultImpl.getGroupValues()).get(2));
                int parseInt3 = Integer.parseInt((String) ((GroupValueList) matchResultImpl.getGroupValues()).get(3));
                // A first part that is not four digits long and is at most 31 is taken as a day or
                // month, with the year last, and a year of one or two digits gets 2000 added:
                // "25/03/24" gives year 2024. Otherwise the first part is the year, and the third
                // part is swapped into its place: "2024-03-25" gives year 2024, with 25 and 3 left
                // to sort.
                if (((String) ((GroupValueList) matchResultImpl.getGroupValues()).get(1)).length() != 4 && parseInt <= 31) {
                    if (((String) ((GroupValueList) matchResultImpl.getGroupValues()).get(3)).length() <= 2) {
                        parseInt3 += 2000;
                    }
                } else {
                    int swap = parseInt3;
                    parseInt3 = parseInt;
                    parseInt = swap;
                }
                int day;
                // Day-first is the default. Month-first is assumed only when the second part
                // cannot be a month and the first part can. "03/25/2024" gives day 25 and month 3,
                // and "05/03/2024" gives day 5 and month 3.
                if (parseInt2 > 12 && parseInt <= 12) {
                    day = parseInt2;
                } else {
                    day = parseInt;
                    parseInt = parseInt2;
                }
                // Buddhist-era years are shifted by 543 to the Gregorian calendar.
                int parseInt5 = (2400 <= parseInt3 && parseInt3 < 2701) ? parseInt3 - 543 : parseInt3;
                String str2 = (String) ((GroupValueList) matchResultImpl.getGroupValues()).get(4);
                // A null from yt0.X leaves the hour at zero, and minutes and seconds below get the
                // same default.
                Integer num = yt0.X(10, str2);
                int intValue;
                if (num != null) {
                    intValue = num;
                } else {
                    intValue = zero;
                }
                String str3 = (String) ((GroupValueList) matchResultImpl.getGroupValues()).get(5);
                Integer num2 = yt0.X(10, str3);
                int intValue2 = num2 != null ? num2.intValue() : 0;
                String str4 = (String) ((GroupValueList) matchResultImpl.getGroupValues()).get(6);
                Integer num3 = yt0.X(10, str4);
                int intValue3 = num3 != null ? num3.intValue() : 0;
                // The AM/PM check runs only when an hour was captured. It searches the text
                // between the date and the hour, plus everything after the seconds, or after the
                // minutes when no seconds group matched. range.last is inclusive, hence the +1.
                if (((CharSequence) ((GroupValueList) matchResultImpl.getGroupValues()).get(4)).length() > 0) {
                    MatchGroup matchGroup = matchGroups.getGroup(3);
                    int i = matchGroup.range.last + 1;
                    MatchGroup matchGroup2 = matchGroups.getGroup(4);
                    String substring = obj.substring(i, matchGroup2.range.first);
                    MatchGroup group = matchGroups.getGroup(6);
                    if (group == null) {
                        group = matchGroups.getGroup(5);
                    }
                    String lowerCase = ProtoUtil.concat(substring, " ", obj.substring(group.range.last + 1)).toLowerCase(Locale.ROOT);
                    boolean z = false;
                    // An hour below 12 with a PM marker gains 12, so "3:05 pm" becomes 15:05. An
                    // hour of exactly 12 with an AM marker and no PM marker becomes 0, so "12:30
                    // am" becomes 00:30.
                    if (intValue < 12) {
                        String[] strArr = DateTimeTicks.PM_MARKERS;
                        for (String str5 : strArr) {
                            if (StringSearch.contains(lowerCase, str5, false)) {
                                z = true;
                                break;
                            }
                        }
                        if (z) {
                            intValue += 12;
                        }
                    }
                    if (!z && intValue == 12) {
                        String[] strArr2 = DateTimeTicks.AM_MARKERS;
                        boolean z2 = false;
                        for (String str6 : strArr2) {
                            if (StringSearch.contains(lowerCase, str6, false)) {
                                z2 = true;
                                break;
                            }
                        }
                        if (z2) {
                            intValue = zero;
                        }
                    }
                }
                try {
                    // Out-of-range parts, such as month 13 or 31 February, make LocalDateTime.of
                    // throw, and that is treated as no match.
                    of = LocalDateTime.of(parseInt5, parseInt, day, intValue, intValue2, intValue3);
                } catch (Exception unused2) {
                    of = null;
                }
            } else {
                of = null;
            }
            if (of != null) {
                try {
                    // The fallback value goes through the same toDateTime styles handling as the
                    // parser results.
                    parseHandlers.setValue(toDateTime(of, styles));
                    return true;
                } catch (Exception unused3) {
                }
            }
        }
        parseHandlers.setValue(new DateTimeTicks());
        return false;
    }

    /**
     * Parses with str2 converted to a Java pattern under Locale.US. parseBest tries the three
     * DateQuery conversions in order and returns the first that fits. Null input, a parse error
     * and a toDateTime failure all store an empty DateTimeTicks and return false.
     */
    public static boolean tryParseWithPattern(String str, String str2, ParseStyles styles, ParseHandlers parseHandlers) {
        if (str != null) {
            try {
                TemporalAccessor parseBest = DateTimeFormatter.ofPattern(FormatPatterns.toJavaPattern(str2), Locale.US).parseBest(str, new DateQuery((byte) 0), new DateQuery((byte) 1), new DateQuery((byte) 2));
                parseHandlers.setValue(toDateTime(parseBest, styles));
                return true;
            } catch (Exception unused) {
                parseHandlers.setValue(new DateTimeTicks());
                return false;
            }
        }
        parseHandlers.setValue(new DateTimeTicks());
        return false;
    }

    /**
     * A future that is already done is unwrapped at once. Its value is returned, an
     * ExecutionException is replaced by its cause, and a missing cause becomes a
     * KotlinNullPointerException passed to CameraAccess.sanitizeStackTrace. Otherwise the
     * continuation is intercepted and wrapped. A DispatchRunnable listener is added with
     * InlineExecutor.INSTANCE as its executor, a CancelFutureHandler is handed to u, and the
     * wrapper's r() result is returned. Everything thrown leaves through rethrowUnchecked.
     */
    public static final Object awaitFuture(ByteString2 future, Resumable continuation) {
        try {
            if (future.isDone()) {
                try {
                    return FutureValues.getDone(future);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    KotlinNullPointerException nullCause = new KotlinNullPointerException();
                    CameraAccess.sanitizeStackTrace(nullCause, CameraAccess.class.getName());
                    throw nullCause;
                }
            }
            ie cancellableContinuation = new ie(1, CoroutineUtils.intercepted(continuation));
            future.addListener(new DispatchRunnable(future, cancellableContinuation, (byte) 7), InlineExecutor.INSTANCE);
            cancellableContinuation.u(new CancelFutureHandler(future, (byte) 2));
            return cancellableContinuation.r();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Accepts a radix from 2 to 36 inclusive. A radix of 1 or 37 throws IllegalArgumentException.
     */
    public static void checkRadix(int i) {
        if (2 > i || i >= 37) {
            throw new IllegalArgumentException(StringUtils.newBuilderWithInt(i, "radix ", " was not in valid range ").append(new p20(2, 36, 1)).toString());
        }
    }

    /** An int written as text in the given culture (.NET Int32.ToString(IFormatProvider)). */
    public static String format(int value, Culture culture) {
        return String.valueOf(value);
    }

    /**
     * A date written as text (.NET DateTime.ToString(format, provider)); an empty format is the
     * general "G" form of the invariant culture, MM/dd/yyyy HH:mm:ss.
     */
    public static String format(DateTimeHolder value, String format, Culture culture) {
        String pattern = format == null || format.length() == 0 ? "MM/dd/yyyy HH:mm:ss" : FormatPatterns.toJavaPattern(format);
        return java.time.format.DateTimeFormatter.ofPattern(pattern, culture.locale).format(value.value);
    }

    /**
     * Turns %XX escapes into raw bytes and everything else into its af.a bytes, then decodes the
     * whole buffer once with af.a. That way, multi-byte sequences split over several escapes
     * rejoin. A string with no '%' is returned as the same instance. A '%' not followed by two hex
     * digits, such as "%zz" or a trailing "%4", is kept literally. Example: "a%20b" gives "a b".
     */
    public static String urlDecode(String str) {
        if (StringSearch.indexOf(str, '%', zero, 6) < 0) {
            return str;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length());
        int i = zero;
        // i2 marks the start of the literal run not yet copied to the buffer.
        int i2 = 0;
        while (i < str.length()) {
            if (str.charAt(i) == '%') {
                int i3 = i + 2;
                if (i3 < str.length()) {
                    int i4 = i + 1;
                    if (hexDigitValue(str.charAt(i4)) >= 0 && hexDigitValue(str.charAt(i3)) >= 0) {
                        if (i > i2) {
                            String substring = str.substring(i2, i);
                            byte[] bytes = substring.getBytes(af.a);
                            byteArrayOutputStream.write(bytes, zero, bytes.length);
                        }
                        // The high nibble comes from the first digit and the low nibble from the
                        // second: "%4A" gives 4 * 16 + 10 = 74.
                        byteArrayOutputStream.write((hexDigitValue(str.charAt(i4)) << 4) + hexDigitValue(str.charAt(i3)));
                        i += 3;
                        i2 = i;
                        continue;
                    }
                }
            }
            i++;
        }
        // Copies the literal run left after the last escape.
        int length = str.length();
        if (length > i2) {
            String substring2 = str.substring(i2, length);
            byte[] bytes2 = substring2.getBytes(af.a);
            byteArrayOutputStream.write(bytes2, zero, bytes2.length);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return new String(byteArray, af.a);
    }

    /**
     * Returns the same instance when every char is unreserved. Otherwise each byte of the af.a
     * encoding is kept if it is an unreserved ASCII char, and written as %XX in uppercase hex if
     * not, so "a b" gives "a%20b". The builder reserves three chars per input char, which is
     * enough when every char becomes one escape.
     */
    public static String urlEncode(String str) {
        int length = str.length();
        for (int i = zero; i < length; i++) {
            if (!isUnreservedUrlChar(str.charAt(i))) {
                StringBuilder sb = new StringBuilder(str.length() * 3);
                byte[] bytes = str.getBytes(af.a);
                for (byte b : bytes) {
                    int i2 = b & 255;
                    char charAt;
                    // Bytes of 128 and above are never kept, so every byte of a multi-byte char is
                    // escaped.
                    if (i2 < 128 && isUnreservedUrlChar(charAt = (char) i2)) {
                        sb.append(charAt);
                    } else {
                        sb.append('%');
                        sb.append("0123456789ABCDEF".charAt(i2 >> 4));
                        sb.append("0123456789ABCDEF".charAt(b & 15));
                    }
                }
                return sb.toString();
            }
        }
        return str;
    }

    /**
     * With the flag off, only identical chars are equal. With it on, chars also match when their
     * uppercase forms agree or, failing that, when the lowercase forms of those uppercase forms
     * agree. The second test covers characters whose uppercase forms differ but fold to one
     * lowercase char.
     */
    public static final boolean charsEqualIgnoreCase(char c, char c2, boolean z) {
        if (c == c2) {
            return true;
        }
        if (!z) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    /**
     * Returns the same instance when none of " < > & ' occur. Each char is mapped once, so the '&'
     * of a produced entity is never escaped again: "a<b" gives "a&lt;b".
     */
    public static String escapeHtml(String str) {
        int i = zero;
        while (true) {
            if (i >= str.length()) {
                return str;
            }
            char charAt = str.charAt(i);
            if (charAt == '\"' || charAt == '<' || charAt == '>' || charAt == '&' || charAt == '\'') {
                // Sized for the input plus 16 spare chars, which leaves room for a few entities
                // before the builder grows.
                StringBuilder sb = new StringBuilder(str.length() + 16);
                int length = str.length();
                for (int i2 = zero; i2 < length; i2++) {
                    char charAt2 = str.charAt(i2);
                    if (charAt2 != '\"') {
                        if (charAt2 != '<') {
                            if (charAt2 != '>') {
                                if (charAt2 != '&') {
                                    if (charAt2 != '\'') {
                                        sb.append(charAt2);
                                    } else {
                                        sb.append("&apos;");
                                    }
                                } else {
                                    sb.append("&amp;");
                                }
                            } else {
                                sb.append("&gt;");
                            }
                        } else {
                            sb.append("&lt;");
                        }
                    } else {
                        sb.append("&quot;");
                    }
                }
                return sb.toString();
            }
            i++;
        }
    }

    public static DateTimeTicks instantToDateTime(Instant instant) {
        // The instant's UTC wall-clock time becomes ticks tagged Utc.
        return new DateTimeTicks(toTicks(LocalDateTime.ofInstant(instant, ZoneOffset.UTC)), DateTimeKind.Utc);
    }

    // 100-nanosecond ticks counted from 0001-01-01T00:00.
    public static long toTicks(LocalDateTime localDateTime) {
        DateTimeTicks dateTimeTicks = DateTimeTicks.ZERO;
        // The constant moves the origin from the 1970 epoch of toEpochSecond to 0001-01-01, and
        // any nanoseconds below 100 are dropped. Example: 1970-01-01T00:00:00.000000250 gives 0 *
        // 10000000 + 621355968000000000 + 2 = 621355968000000002.
        return (localDateTime.toEpochSecond(ZoneOffset.UTC) * 10000000) + 621355968000000000L + (localDateTime.getNano() / 100);
    }

    /**
     * Converts a parsed value to ticks plus a kind, using the bit flags in styles. An offset value
     * becomes Utc when bit 16 is set, or when bit 128 is set and its offset is UTC. Otherwise it
     * is moved to the system zone and tagged Local.
     */
    public static DateTimeTicks toDateTime(TemporalAccessor temporalAccessor, ParseStyles styles) {
        int i = styles.flags;
        if (temporalAccessor instanceof OffsetDateTime) {
            if ((i & 16) == 0 && ((i & 128) == 0 || !CameraAccess.areEqual(((OffsetDateTime) temporalAccessor).getOffset(), ZoneOffset.UTC))) {
                LocalDateTime atZone = LocalDateTime.ofInstant(((OffsetDateTime) temporalAccessor).toInstant(), ZoneId.systemDefault());
                return new DateTimeTicks(toTicks(atZone), DateTimeKind.Local);
            }
            return instantToDateTime(((OffsetDateTime) temporalAccessor).toInstant());
        }
        // Any accessor that is not an OffsetDateTime must be a LocalDateTime, or this cast throws
        // ClassCastException.
        LocalDateTime localDateTime = (LocalDateTime) temporalAccessor;
        // Bit 64 reads the value as UTC and wins over bit 32, which reads it as local time. Bit 16
        // then makes either reading Utc: a UTC reading is kept as is, and a local reading is
        // converted through the system zone. Without bit 16, a UTC reading is shifted to local
        // time. With neither bit 64 nor bit 32, the value stays Unspecified.
        if ((i & 64) != 0) {
            if ((i & 16) != 0) {
                return new DateTimeTicks(toTicks(localDateTime), DateTimeKind.Utc);
            }
            LocalDateTime atZone = LocalDateTime.ofInstant(localDateTime.toInstant(ZoneOffset.UTC), ZoneId.systemDefault());
            return new DateTimeTicks(toTicks(atZone), DateTimeKind.Local);
        }
        if ((i & 32) != 0) {
            if ((i & 16) != 0) {
                LocalDateTime ofInstant = LocalDateTime.ofInstant(localDateTime.atZone(ZoneId.systemDefault()).toInstant(), ZoneOffset.UTC);
                return new DateTimeTicks(toTicks(ofInstant), DateTimeKind.Utc);
            }
            return new DateTimeTicks(toTicks(localDateTime), DateTimeKind.Local);
        }
        return new DateTimeTicks(toTicks(localDateTime), DateTimeKind.Unspecified);
    }

    public static ApiException toApiException(Status status) {
        // When status.c is non-null the result is a ResolvableApiException, otherwise a plain
        // ApiException. Both wrap the same status.
        if (status.c != null) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }

    public static yx0 fetchUrl(int i, String str, Map map) throws IOException, URISyntaxException {
        // Percent-encodes the URL byte by byte. Bytes outside printable ASCII 33 to 126, and the
        // chars " < > \ ^ ` { | }, become %XX, so a space becomes %20. '%' itself is kept, so
        // existing escapes pass through.
        StringBuilder sb = new StringBuilder(str.length() + 16);
        byte[] bytes = str.getBytes(af.a);
        for (byte b : bytes) {
            int i2 = b & 255;
            if (33 <= i2 && i2 < 127 && !StringSearch.containsChar("\"<>\\^`{|}", (char) i2)) {
                sb.append((char) i2);
            } else {
                sb.append('%');
                Object[] objArr = {Integer.valueOf(i2)};
                sb.append(String.format("%02X", Arrays.copyOf(objArr, objArr.length)));
            }
        }
        URL url = new URI(sb.toString()).toURL();
        int i4 = zero;
        HttpURLConnection httpURLConnection;
        int responseCode;
        while (true) {
            URLConnection openConnection = url.openConnection();
            httpURLConnection = (HttpURLConnection) openConnection;
            // Each attempt sets the same connect and read timeout i, in milliseconds, and sends
            // every header whose value is non-empty.
            httpURLConnection.setConnectTimeout(i);
            httpURLConnection.setReadTimeout(i);
            httpURLConnection.setInstanceFollowRedirects(true);
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String str2 = (String) entry.getKey();
                String str3 = (String) entry.getValue();
                if (str3.length() > 0) {
                    httpURLConnection.setRequestProperty(str2, str3);
                }
            }
            responseCode = httpURLConnection.getResponseCode();
            // HttpURLConnection follows same-protocol redirects itself. A 3xx that still arrives
            // here, such as one that switches between http and https, is followed by hand.
            if (300 > responseCode || responseCode >= 400) {
                break;
            }
            // Follows at most five redirects by hand.
            int i5 = i4 + 1;
            // i4 counts the redirects followed so far. Counts 0 to 4 move on to the Location
            // target, so the sixth 3xx in a row is returned as it is. A 3xx without a Location
            // header is also returned.
            if (i4 >= 5) {
                break;
            }
            String headerField = httpURLConnection.getHeaderField("Location");
            if (headerField == null) {
                break;
            }
            // Location is resolved against the current URL, so relative targets such as "/next"
            // work.
            url = url.toURI().resolve(headerField).toURL();
            i4 = i5;
        }
        InputStream inputStream;
        // For status 400 and above the body comes from the error stream. A null stream yields an
        // empty array.
        if (responseCode >= 400) {
            inputStream = httpURLConnection.getErrorStream();
        } else {
            inputStream = httpURLConnection.getInputStream();
        }
        byte[] body = inputStream != null ? StreamUtils.readAll(inputStream) : new byte[0];
        return new yx0(Integer.valueOf(responseCode), body, httpURLConnection.getContentType());
    }

    public static DateTimeTicks nowLocalDateTime() {
        // Uses the system zone's wall-clock time tagged Local. nowUtcDateTime gives the same
        // moment as UTC wall-clock time.
        LocalDateTime now = LocalDateTime.now();
        return new DateTimeTicks(toTicks(now), DateTimeKind.Local);
    }

    public static DateTimeTicks nowUtcDateTime() {
        return instantToDateTime(Instant.now());
    }

    /**
     * Returns 0 to 15 for a hex digit in either case, and -1 otherwise. The upper bounds are the
     * chars just after '9', 'f' and 'F'. Subtracting 'W' (87) maps 'a' (97) to 10, and subtracting
     * '7' (55) maps 'A' (65) to 10.
     */
    public static int hexDigitValue(char c) {
        if ('0' <= c && c < ':') {
            return c - '0';
        }
        if ('a' <= c && c < 'g') {
            return c - 'W';
        }
        if ('A' <= c && c < 'G') {
            return c - '7';
        }
        return -1;
    }

    public static boolean isSpaceOrWhitespace(char c) {
        // The union also accepts no-break spaces, which isSpaceChar treats as space and
        // isWhitespace does not.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** A routine that is already an iterator runs as it is. */
    public static <T> java.util.Iterator<T> createFromFactory(java.util.Iterator<T> routine) {
        return routine;
    }

    public static CoroutineHandle2 createFromFactory(TwoArgFunction twoArgFunction) {
        CoroutineHandle2 coroutineHandle2 = new CoroutineHandle2();
        // The handle exists before create runs, so it can be passed as both arguments, and
        // create's result then becomes its delegate. The function must be an ra, or the cast
        // throws.
        coroutineHandle2.delegate = ((ra) twoArgFunction).create(coroutineHandle2, coroutineHandle2);
        return coroutineHandle2;
    }

    /**
     * i is the mask of fields seen and i2 the mask required. Each missing bit's index is passed to
     * serialDescriptor.g and collected, low bits first. A MissingFieldException is always thrown,
     * even when no bit is missing. Example: seen 0b101 and required 0b111 give missing 0b010, so
     * only index 1 is collected.
     */
    public static final void throwMissingFields(int i, int i2, xp0 serialDescriptor) {
        ArrayList arrayList = new ArrayList();
        // Bits set in the required mask but not in the seen mask mark missing fields.
        int missing = i2 & (~i);
        for (int i3 = zero; i3 < 32; i3++) {
            if ((missing & 1) != 0) {
                arrayList.add(serialDescriptor.g(i3));
            }
            missing >>>= 1;
        }
        throw new MissingFieldException(serialDescriptor.a(), arrayList);
    }

    public static boolean isUnreservedUrlChar(char c) {
        // The RFC 3986 unreserved set: ASCII letters, digits and - _ . ~. '[', '{' and ':' are the
        // chars just after 'Z', 'z' and '9'.
        return ('A' <= c && c < '[') || ('a' <= c && c < '{') || (('0' <= c && c < ':') || c == '-' || c == '_' || c == '.' || c == '~');
    }

    public static int dipToPixels(Activity activity, int i) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel: 10 dp at density 2.625 gives 26.25 + 0.5, truncated to 26.
        return (int) ((i * activity.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Being static synchronized, every call holds the class lock while the two cache fields
     * change. The method looks for a "dynamiteLoader" thread group under the main thread's group
     * and a "GmsDynamite" thread inside it, creating and starting either one when absent. It then
     * returns that thread's context class loader. A newly created LoaderThread starts with a null
     * context loader, and a null result is cached as null, so later calls read the thread's loader
     * again.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        ClassLoader classLoader = cachedClassLoader;
        if (classLoader == null) {
            Thread thread = dynamiteLoaderThread;
            classLoader = null;
            if (thread == null) {
                ThreadGroup threadGroup2 = Looper.getMainLooper().getThread().getThreadGroup();
                if (threadGroup2 != null) {
                    // Enumeration and creation also hold the Void.class monitor, which serializes
                    // them with any other code that locks it.
                    synchronized (Void.class) {
                        try {
                            int activeGroupCount = threadGroup2.activeGroupCount();
                            ThreadGroup[] threadGroupArr = new ThreadGroup[activeGroupCount];
                            threadGroup2.enumerate(threadGroupArr);
                            ThreadGroup threadGroup;
                            int i = 0;
                            while (true) {
                                if (i >= activeGroupCount) {
                                    threadGroup = null;
                                    break;
                                }
                                threadGroup = threadGroupArr[i];
                                if ("dynamiteLoader".equals(threadGroup.getName())) {
                                    break;
                                }
                                i++;
                            }
                            if (threadGroup == null) {
                                threadGroup = new ThreadGroup(threadGroup2, "dynamiteLoader");
                            }
                            int activeCount = threadGroup.activeCount();
                            Thread[] threadArr = new Thread[activeCount];
                            threadGroup.enumerate(threadArr);
                            int i2 = 0;
                            while (true) {
                                if (i2 >= activeCount) {
                                    thread = null;
                                    break;
                                }
                                thread = threadArr[i2];
                                if ("GmsDynamite".equals(thread.getName())) {
                                    break;
                                }
                                i2++;
                            }
                            if (thread == null) {
                                thread = new LoaderThread(threadGroup, "GmsDynamite");
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            // A SecurityException leaves thread as found so far, possibly null,
                            // and that value is still stored below.
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                        }
                    }
                }
                dynamiteLoaderThread = thread;
            }
            if (thread != null) {
                // The loader is read from the field set above, under the thread's own monitor.
                synchronized (thread) {
                    try {
                        classLoader = dynamiteLoaderThread.getContextClassLoader();
                    } catch (SecurityException e3) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e3.getMessage());
                    }
                }
            }
            cachedClassLoader = classLoader;
        }
        return classLoader;
    }

    /**
     * Queries every activity for a VIEW intent on an https URL and keeps the packages that also
     * offer a service for the Custom Tabs action. It then picks as follows: none gives null, and
     * one gives that package. Several give the default browser when it qualifies, else the first
     * present of Chrome stable, beta and dev, else null.
     */
    public static String getCustomTabsPackageName(Context context) {
        String str;
        String str2 = customTabsPackage;
        if (str2 != null) {
            return str2;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.example.com"));
        // The default handler's package, or null when nothing resolves.
        ResolveInfo resolveActivity = packageManager.resolveActivity(intent, zero);
        if (resolveActivity != null) {
            str = resolveActivity.activityInfo.packageName;
        } else {
            str = null;
        }
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, zero);
        ArrayList arrayList = new ArrayList();
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            Intent intent2 = new Intent();
            intent2.setAction("android.support.customtabs.action.CustomTabsService");
            intent2.setPackage(resolveInfo.activityInfo.packageName);
            if (packageManager.resolveService(intent2, zero) != null) {
                arrayList.add(resolveInfo.activityInfo.packageName);
            }
        }
        if (arrayList.isEmpty()) {
            customTabsPackage = null;
        } else if (arrayList.size() == 1) {
            customTabsPackage = (String) arrayList.get(zero);
        } else {
            if (!TextUtils.isEmpty(str)) {
                // The default browser is only preferred when no app claims specific data URLs.
                boolean hasSpecializedHandler = false;
                try {
                    // Flag 64 is PackageManager.GET_RESOLVED_FILTER, which is needed so that
                    // handler.filter is filled in. An app whose filter names both a data authority
                    // and a data path counts as specialized, and it stops the default browser from
                    // being chosen.
                    List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 64);
                    if (handlers != null && handlers.size() != 0) {
                        for (ResolveInfo handler : handlers) {
                            IntentFilter filter = handler.filter;
                            if (filter != null && filter.countDataAuthorities() != 0
                                    && filter.countDataPaths() != 0 && handler.activityInfo != null) {
                                hasSpecializedHandler = true;
                                break;
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    // A failed query is logged and treated as if there were no specialized
                    // handler.
                    Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                }
                if (!hasSpecializedHandler && arrayList.contains(str)) {
                    customTabsPackage = str;
                    return customTabsPackage;
                }
            }
            if (arrayList.contains("com.android.chrome")) {
                customTabsPackage = "com.android.chrome";
            } else if (arrayList.contains("com.chrome.beta")) {
                customTabsPackage = "com.chrome.beta";
            } else if (arrayList.contains("com.chrome.dev")) {
                customTabsPackage = "com.chrome.dev";
            }
        }
        return customTabsPackage;
    }

    /**
     * Looks up the array at key str2 and returns the effective_ad_unit_id of the first entry whose
     * "including" patterns match a prefix of str and whose "excluding" patterns do not. An entry
     * without "including" never matches, because matchesAnyRegex gives false for a null array,
     * while a missing "excluding" excludes nothing. No match, a null object or a missing array all
     * give "".
     */
    public static String findEffectiveAdUnitId(JSONObject jSONObject, String str, String str2) {
        if (jSONObject != null) {
            JSONArray optJSONArray = jSONObject.optJSONArray(str2);
            if (optJSONArray != null) {
                for (int i = zero; i < optJSONArray.length(); i++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        JSONArray optJSONArray2 = optJSONObject.optJSONArray("including");
                        JSONArray optJSONArray3 = optJSONObject.optJSONArray("excluding");
                        if (matchesAnyRegex(optJSONArray2, str) && !matchesAnyRegex(optJSONArray3, str)) {
                            // A matching entry without the key yields "" instead of going on to
                            // later entries.
                            return optJSONObject.optString("effective_ad_unit_id", "");
                        }
                    }
                }
            }
        }
        return "";
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so checked throwables pass through without being
        // declared. The RuntimeException return type only lets call sites write throw
        // rethrowUnchecked(...) as a statement that ends the path.
        throw (T) thrown;
    }
}
