/*
 * Static helpers shared across the program. They cover string conversion and parsing that spell
 * booleans "True"/"False" and print floats without a stray ".0", splitting and trimming driven by
 * per-character predicates, and number and date formatting, where formatValue builds on
 * toInvariantString, toBigDecimal and toLongValue. Next to these sit file, XML-parser and
 * StrictMode helpers, Kotlin-style cast and arity checks, and failure helpers for Google Play
 * services TaskCompletionSource objects. loadSceneObjects turns serialized records into
 * GameObjects, components and a Transform hierarchy in ordered passes. getSavedStateHandlesVM
 * fills creation extras under the static key objects that createSavedStateHandle2 later reads, so
 * both rely on the instances built once in the static initializer.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.Trace;
import android.util.Log;

import dranonor.engine.Animation;
import dranonor.engine.ArgumentNullException;
import dranonor.engine.AudioListener;
import dranonor.engine.AudioSource;
import dranonor.engine.Camera;
import dranonor.engine.Canvas;
import dranonor.engine.CanvasGroup;
import dranonor.engine.CanvasScaler;
import dranonor.engine.Component;
import dranonor.engine.EventSystem;
import dranonor.engine.EventTrigger;
import dranonor.engine.FormatException;
import dranonor.engine.GameObject;
import dranonor.engine.GraphicRaycaster;
import dranonor.engine.Image;
import dranonor.engine.LayoutElement;
import dranonor.engine.Light;
import dranonor.engine.Mask;
import dranonor.engine.MeshFilter;
import dranonor.engine.MeshRenderer;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Outline;
import dranonor.engine.OverflowException;
import dranonor.engine.ParticleSystem;
import dranonor.engine.ParticleSystemRenderer;
import dranonor.engine.RectMask2D;
import dranonor.engine.RectTransform;
import dranonor.engine.Shadow;
import dranonor.engine.StandaloneInputModule;
import dranonor.engine.TMP_InputField;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Transform;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.NoWhenBranchMatchedException;

import org.xmlpull.v1.XmlPullParser;

import sun.misc.Unsafe;

public abstract class SharedHelpers {
	/**
	 * trimWhitespace calls this with each boxed Character, and the Boolean it returns decides
	 * whether that character is stripped from an end of the string.
	 */
	public static final JsonConverter jsonConverter;
	/**
	 * Key object in creation-extras maps. getSavedStateHandlesVM stores the activity under it, and
	 * createSavedStateHandle2 reads it back as the owner whose registry must provide a
	 * SavedStateStore. When it is absent, the SAVED_STATE_REGISTRY_OWNER_KEY message is reported.
	 */
	public static final ProviderFactory stateMachine;
	/**
	 * Second extras key. getSavedStateHandlesVM also stores the activity here, and
	 * createSavedStateHandle2 reads it as the ModelStoreOwner whose StateHandlesModel caches
	 * handles; its absence gives the VIEW_MODEL_STORE_OWNER_KEY message.
	 */
	public static final ApiClientFactory uniqueIdGenerator;
	/**
	 * Optional extras key for the intent's extras Bundle. createSavedStateHandle2 passes whatever
	 * is stored here, possibly null, to DataSaverFiles.restoreHandle.
	 */
	public static final ApiClientFactory seedGenerator;
	public static final DefaultConverterProvider bytesConverter;
	public static final PathResolver pathResolver;
	public static final ListRequest mapCollector;
	public static volatile boolean reflectionReady = true;
	/**
	 * Reflection cache that isTraceEnabled fills on its first call below API 29, together with
	 * traceTagApp; once it is set, later calls skip the field and method lookup.
	 */
	public static Method isTagEnabledMethod;
	/**
	 * Value of Trace.TRACE_TAG_APP read by reflection. It is meaningful only once
	 * isTagEnabledMethod is set, since both are filled in the same step.
	 */
	public static long traceTagApp;
	public static Method traceBeginMethod;
	public static Method traceEndMethod;


	static {
		// Each shared object is built exactly once, when the class loads. The key fields must stay
		// the same instances, because the extras maps written in getSavedStateHandlesVM and read
		// in createSavedStateHandle2 are looked up with them.
		jsonConverter = new JsonConverter((byte) 6);
		stateMachine = new ProviderFactory((byte) 23);
		uniqueIdGenerator = new ApiClientFactory();
		seedGenerator = new ApiClientFactory();
		bytesConverter = new DefaultConverterProvider((byte) 16);
		pathResolver = new PathResolver((byte) 15);
		mapCollector = new ListRequest((byte) 7);
	}

	/**
	 * Picks a Dispatcher from the mode's ordinal, so the mapping follows the declaration order of
	 * DispatchMode: 0 wraps the thunk directly, 1 gives a ParallelDispatcher and 2 a
	 * SequentialDispatcher, the last two sharing JsonValues.DEFAULT as defaults. Reordering the
	 * enum constants silently changes which dispatcher each mode gets.
	 */
	public static Dispatcher createDispatcher(DispatchMode mode, Thunk thunk) {
		Dispatcher dispatcher;
		JsonValues defaults = JsonValues.DEFAULT;
		switch (mode.ordinal()) {
			case 0:
				dispatcher = new ThunkFunction(thunk);
				break;
			case 1: {
				ParallelDispatcher parallelDispatcher = new ParallelDispatcher();
				parallelDispatcher.body = thunk;
				parallelDispatcher.defaults = defaults;
				dispatcher = parallelDispatcher;
				break;
			}
			case 2: {
				SequentialDispatcher sequentialDispatcher = new SequentialDispatcher();
				sequentialDispatcher.body = thunk;
				sequentialDispatcher.defaults = defaults;
				dispatcher = sequentialDispatcher;
				break;
			}
			default:
				// Any ordinal other than 0, 1 or 2 ends here instead of returning a null
				// dispatcher.
				throw new NoWhenBranchMatchedException();
		}
		return dispatcher;
	}

	/**
	 * Gives the same result as createDispatcher with a mode of ordinal 0.
	 */
	public static ThunkFunction wrapFunction(Thunk thunk) {
		return new ThunkFunction(thunk);
	}

	/**
	 * Rewrites Java's Float/Double text. Without an 'E', a trailing ".0" is dropped, so "3.0"
	 * gives "3" and "2.5" stays. With an exponent, very small or very large magnitudes keep
	 * scientific form with an explicit sign and a two-character exponent, while the rest are
	 * expanded through BigDecimal into plain digits.
	 */
	public static final String toPlainNumberString(String s) {
		// Экспоненциальная запись: мантисса и порядок разбираются отдельно.
		int i = StringSearch.indexOfChar((CharSequence) s, 'E', 0, 6);
		// The exponent branch splits at the 'E'; for "1.0E-5" the mantissa is "1.0" and the
		// exponent text is "-5".
		if (i >= 0) {
			String substring = s.substring(0, i);
			String substring2 = s.substring(i + 1);
			// The mantissa loses ".0" only for the scientific results returned below; the
			// BigDecimal path parses the untouched s.
			if (StringExtensions.endsWith(substring, ".0", false)) {
				substring = StringSearch.dropLast(2, (CharSequence) substring);
			}
			boolean negative = StringExtensions.startsWith(substring2, "-", false);
			if (negative) {
				substring2 = substring2.substring(1);
			}
			int parseInt = Integer.parseInt(substring2);
			// Negative exponents of 5 or more and positive ones of 15 or more stay scientific:
			// "1.0E-5" becomes "1E-" plus "5" padded to width 2 by StringSearch.padLeft. "1.0E-4"
			// falls through and becomes "0.0001", and "1.5E10" becomes "15000000000".
			if (negative && parseInt >= 5) {
				return StringUtils.concatFour(substring, "E", "-", StringSearch.padLeft(2, (CharSequence) substring2));
			}
			if (!negative && parseInt >= 15) {
				return StringUtils.concatFour(substring, "E", "+", StringSearch.padLeft(2, (CharSequence) substring2));
			}
			// Небольшие порядки выводятся без экспоненты.
			BigDecimal bigDecimal = new BigDecimal(s);
			// A zero value is replaced by a scale-0 zero, so toPlainString yields "0". Non-zero
			// values drop trailing zeros first, turning 0.00010 into 0.0001.
			if (bigDecimal.signum() == 0) {
				bigDecimal = new BigDecimal(BigInteger.ZERO, 0);
			} else {
				bigDecimal = bigDecimal.stripTrailingZeros();
			}
			return bigDecimal.toPlainString();
		}
		// Text without an exponent only loses a final ".0", so "10.0" becomes "10" and "10.05" is
		// unchanged.
		return StringExtensions.endsWith(s, ".0", false) ? StringSearch.dropLast(2, (CharSequence) s) : s;
	}

	/**
	 * Parses a decimal int after trimming whitespace and removing one leading '+', so " +42 "
	 * returns 42. Null input throws ArgumentNullException. When parsing fails,
	 * NumberParser.parseOverflowOrNull on the trimmed text decides which exception is thrown: a
	 * non-null result selects OverflowException, otherwise FormatException.
	 */
	public static final int parseIntOrThrow(String s) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		String trimmed = StringSearch.trim(s).toString();
		Integer parsed = NumberParser.parseIntOrNull(10,
				StringExtensions.startsWith(trimmed, "+", false) ? trimmed.substring(1) : trimmed);
		if (parsed != null) {
			return parsed.intValue();
		} else if (NumberParser.parseOverflowOrNull(trimmed) != null) {
			// The overflow check sees the trimmed text with its '+' still attached, unlike the
			// first parse.
			throw new OverflowException("Value was either too large or too small for an Int32.");
		} else {
			throw new FormatException("Input string was not in a correct format.");
		}
	}

	/**
	 * Converts values to text for display and logging. Null gives "", strings pass through,
	 * booleans give "True" or "False", NaN and the infinities get fixed spellings, and finite
	 * floats and doubles go through toPlainNumberString, so 1.0f prints as "1". Any other object
	 * uses its own toString.
	 */
	public static final String toInvariantString(Object obj) {
		if (obj == null) {
			return "";
		}
		if (obj instanceof String) {
			return (String) obj;
		}
		if (obj instanceof Boolean) {
			return ((Boolean) obj).booleanValue() ? "True" : "False";
		}
		if (obj instanceof Float) {
			float floatValue = ((Number) obj).floatValue();
			if (Float.isNaN(floatValue)) {
				return "NaN";
			}
			if (floatValue == Float.POSITIVE_INFINITY) {
				return "Infinity";
			}
			if (floatValue == Float.NEGATIVE_INFINITY) {
				return "-Infinity";
			}
			// String.valueOf(float) uses the float's own shortest text, so 0.1f prints as "0.1"
			// and not as the longer decimal of its double value.
			return toPlainNumberString(String.valueOf(floatValue));
		}
		if (obj instanceof Double) {
			double doubleValue = ((Number) obj).doubleValue();
			if (Double.isNaN(doubleValue)) {
				return "NaN";
			}
			if (doubleValue == Double.POSITIVE_INFINITY) {
				return "Infinity";
			}
			if (doubleValue == Double.NEGATIVE_INFINITY) {
				return "-Infinity";
			}
			return toPlainNumberString(String.valueOf(doubleValue));
		}
		return obj.toString();
	}

	/**
	 * Null-aware identity comparison in which a destroyed asset counts as null. Two empty values
	 * are equal, an empty value and a live one are not, and two live assets are equal only when
	 * they are the same object.
	 */
	public static final boolean equalsNullable(Asset first, Asset second) {
		boolean firstEmpty = isNullOrFalseValue(first);
		boolean secondEmpty = isNullOrFalseValue(second);
		if (firstEmpty) {
			return secondEmpty;
		}
		return !secondEmpty && first == second;
	}

	/**
	 * Splits s where kv1, called with the index as an Integer, returns a positive delimiter
	 * length. Text between delimiters becomes an entry: SplitOptions.None keeps empty entries, any
	 * other option drops them. With a predicate returning 1 at each comma, "a,,b" gives [a, , b]
	 * under None and [a, b] under RemoveEmptyEntries; an empty s gives [""] or [].
	 */
	public static final String[] splitByPredicate(String s, UnaryFunction kv1, SplitOptions pt) {
		int i = 0;
		int i2 = 0;
		ArrayList arrayList = new ArrayList();
		// The bound includes s.length(), but at that index the predicate is not called and -1 is
		// used, so the loop only steps past the end.
		while (i <= s.length()) {
			// Предикат возвращает длину разделителя в позиции i или значение <= 0.
			int intValue = i < s.length() ? ((Number) kv1.invoke(Integer.valueOf(i))).intValue() : -1;
			if (intValue > 0) {
				String substring = s.substring(i2, i);
				if (pt == SplitOptions.None || substring.length() > 0) {
					arrayList.add(substring);
				}
				// Jumping over the whole delimiter length stops a multi-character separator from
				// matching again inside itself; the next entry starts right after it.
				i += intValue;
				i2 = i;
			} else {
				i++;
			}
		}
		// The text after the last delimiter is added here, so under None a trailing delimiter
		// yields a final empty entry.
		String substring2 = s.substring(i2);
		if (pt == SplitOptions.None || substring2.length() > 0) {
			arrayList.add(substring2);
		}
		return (String[]) arrayList.toArray(new String[0]);
	}

	/**
	 * Always throws. It builds a ClassCastException whose message names the runtime class (or
	 * "null") and the target type, hands it to CameraAccess.sanitizeTrace along with this class's
	 * name, then throws it.
	 */
	public static void throwClassCast(Object obj, String str) {
		String message = ProtoUtil.concatStrings(obj == null ? "null" : obj.getClass().getName(), " cannot be cast to ", str);
		ClassCastException exception = new ClassCastException(message);
		CameraAccess.sanitizeTrace(exception, SharedHelpers.class.getName());
		throw exception;
	}

	/**
	 * Caps text at 127 chars: a 200-char string keeps its first 127, and anything up to 127 is
	 * returned as is.
	 */
	public static String truncateToMaxLength(String str) {
		return str.length() <= 127 ? str : str.substring(0, 127);
	}

	/**
	 * Runs av.compute() with the calling thread's StrictMode policy widened to allow disk reads
	 * and writes. The new policy is built from the current one, so its other rules still apply.
	 */
	public static Object runWithDiskAccess(AsyncValue av) {
		StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
		try {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(
					threadPolicy).permitDiskReads().permitDiskWrites().build());
			return av.compute();
		} finally {
			// The policy is restored in finally, so the relaxed policy never outlives the call,
			// even when compute throws.
			StrictMode.setThreadPolicy(threadPolicy);
		}
	}

	/**
	 * Renders bytes as a C-style escaped string. Quote, apostrophe and backslash get a backslash;
	 * common control bytes get letter escapes such as \n and \t; printable ASCII from 32 to 126 is
	 * copied; every other byte becomes a backslash plus three octal digits.
	 */
	public static String escapeBytes(byte[] bArr) {
		StringBuilder sb = new StringBuilder(bArr.length);
		for (byte b : bArr) {
			if (b == 34) {
				sb.append("\\\"");
			} else if (b != 39) {
				if (b != 92) {
					switch (b) {
						case 7:
							sb.append("\\a");
							break;
						case 8:
							sb.append("\\b");
							break;
						case 9:
							sb.append("\\t");
							break;
						case 10:
							sb.append("\\n");
							break;
						case 11:
							sb.append("\\v");
							break;
						case 12:
							sb.append("\\f");
							break;
						case 13:
							sb.append("\\r");
							break;
						default:
							if (b < 32 || b > 126) {
								// Непечатаемый байт выводится восьмеричной escape-последовательностью.
								sb.append('\\');
								// Bytes are signed, so the shifts are masked to the low eight
								// bits: byte -1 (0xFF) gives digits 3, 7, 7 and prints as \377,
								// and byte 0 prints as \000.
								sb.append((char) (((b >>> 6) & 3) + 48));
								sb.append((char) (((b >>> 3) & 7) + 48));
								sb.append((char) ((b & 7) + 48));
								break;
							} else {
								sb.append((char) b);
								break;
							}
					}
				} else {
					sb.append("\\\\");
				}
			} else {
				sb.append("\\'");
			}
		}
		return sb.toString();
	}

	/**
	 * Puts the entries of the second MutabilityAwareMap into the first. An empty second returns
	 * the first object unchanged, and an immutable first is replaced by a mutable copy. A first
	 * map that is already mutable is modified in place, so anyone holding it sees the added
	 * entries.
	 */
	public static final MutabilityAwareMap mergeMaps(Object obj, Object obj2) {
		MutabilityAwareMap mutabilityAwareMap = (MutabilityAwareMap) obj;
		MutabilityAwareMap mutabilityAwareMap2 = (MutabilityAwareMap) obj2;
		if (mutabilityAwareMap2.isEmpty()) {
			return mutabilityAwareMap;
		}
		if (!mutabilityAwareMap.mutable) {
			mutabilityAwareMap = mutabilityAwareMap.mutableCopy();
		}
		mutabilityAwareMap.ensureMutable();
		if (!mutabilityAwareMap2.isEmpty()) {
			mutabilityAwareMap.putAll(mutabilityAwareMap2);
		}
		return mutabilityAwareMap;
	}

	/**
	 * Fails the task with an ApiException that carries status code 4 and the message
	 * DataSaverFiles gives for it. trySetException has no effect if the task has already
	 * completed.
	 */
	public static void failWithDefaultStatus(TaskCompletionSource taskCompletionSource) {
		taskCompletionSource.trySetException(new ApiException(new Status(4, DataSaverFiles.statusMessage(4), null, null)));
	}

	/**
	 * Walks the indexed time points of vn. For each index whose list at timeAt(i) is non-empty, it
	 * emits a RangeEvent covering that list from its time to the next time. With times 0, 100,
	 * 100, 250 and non-empty lists, it emits a range at 0 lasting 100 and one at 100 lasting 150,
	 * and skips the zero-length range at index 1.
	 */
	public static void dispatchRanges(RangeSource vn, RangeSink o) {
		for (int i = 0; i < vn.size(); i++) {
			long j = vn.timeAt(i);
			ArrayList listAt = vn.listAt(j);
			if (!listAt.isEmpty()) {
				// The last index has no following time, so no duration can be computed. A
				// non-empty list there calls Completion.signalEnd() and stops; an empty one lets
				// the loop end without signalling.
				if (i == vn.size() - 1) {
					Completion.signalEnd();
					return;
				} else {
					// Длительность диапазона до следующей отметки времени.
					long timeAt = vn.timeAt(i + 1) - vn.timeAt(i);
					if (timeAt > 0) {
						o.accept(new RangeEvent(listAt, j, timeAt));
					}
				}
			}
		}
	}

	/**
	 * Equal when both are the same object, or when lhsObj is a Map whose entry set equals
	 * rhsMap's, which compares key-value pairs regardless of map class or order. Anything that is
	 * not a Map is unequal.
	 */
	public static boolean mapsEqual(Object lhsObj, Map rhsMap) {
		if (rhsMap == lhsObj) {
			return true;
		}

		if (lhsObj instanceof Map) {
			Map other = (Map) lhsObj;
			return rhsMap.entrySet().equals(other.entrySet());
		}
		return false;
	}

	/**
	 * Checks the event type first, so getName is only compared on END_TAG events, where a tag name
	 * exists. Checked parser exceptions are rethrown unwrapped through sneakyThrow.
	 */
	public static boolean isEndTagNamed(XmlPullParser xmlPullParser, String str) {
		try {
			return xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getName().equals(str);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Formats a map as {k=v, k2=v2}, or {} when empty. The builder capacity guesses 8 chars per
	 * entry, computed in long and capped at 2^30 so a huge size cannot overflow the int; 3 entries
	 * reserve 24.
	 */
	public static String mapToString(Map map) {
		int size = map.size();
		BaseTask.checkNonNegative(size, "size");
		StringBuilder sb = new StringBuilder((int) Math.min(((long) size) * 8, 1073741824L));
		sb.append('{');
		boolean z = true;
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			if (!z) {
				sb.append(", ");
			}
			sb.append(entry.getKey());
			sb.append('=');
			sb.append(entry.getValue());
			z = false;
		}
		return sb.append('}').toString();
	}

	/**
	 * Builds DelegationApiParams with default flags and mode, this app's package name, the given
	 * argument and, when available, the app's version code as a decimal string. Each setter writes
	 * into uq.instance right after uq.copyOnWrite(); keep that pairing when adding fields.
	 */
	public static DelegationApiParams buildDelegationParams(Context context, String str) {
		ParamsBuilder uq = DelegationApiParams.newBuilder();
		uq.copyOnWrite();
		DelegationApiParams.setDefaultFlags((DelegationApiParams) uq.instance);
		uq.copyOnWrite();
		DelegationApiParams.setDefaultMode((DelegationApiParams) uq.instance);
		String packageName = context.getPackageName();
		uq.copyOnWrite();
		DelegationApiParams.setPackageName((DelegationApiParams) uq.instance, packageName);
		uq.copyOnWrite();
		DelegationApiParams.setArgument((DelegationApiParams) uq.instance, str);
		String str2 = null;
		try {
			str2 = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException unused) {
			// A missing package info is only logged: the version code stays unset and the build
			// continues.
			BillingUtils.logMessage("DelegationApiParamsBuilder", "No version code is found!");
		}
		if (str2 != null) {
			uq.copyOnWrite();
			DelegationApiParams.setVersionCode((DelegationApiParams) uq.instance, str2);
		}
		return (DelegationApiParams) uq.build();
	}

	/**
	 * Fails the task with an ApiException built from status code i. The switch maps listed codes
	 * to other codes, for example 1 to 8, 2 to 26502 and 500 to 26520; unlisted codes map to
	 * themselves and keep their original status.
	 */
	public static void failWithStatus(TaskCompletionSource taskCompletionSource, int i) {
		int i2;
		String statusText = CollectionUtils.getStatusText(i);
		Status status = new Status(i, statusText, null, null);
		// Общие коды статуса переводятся в коды ошибок сервиса.
		switch (i) {
			case 1:
				i2 = 8;
				break;
			case 2:
				i2 = 26502;
				break;
			case 3:
				i2 = 26503;
				break;
			case 4:
				i2 = 26504;
				break;
			case 5:
				i2 = 26505;
				break;
			case 6:
				i2 = 26506;
				break;
			case 7:
				i2 = 26507;
				break;
			case 8:
				i2 = 26508;
				break;
			case 9:
				i2 = 26509;
				break;
			case 500:
				i2 = 26520;
				break;
			case 1000:
				i2 = 26530;
				break;
			case 1001:
				i2 = 26531;
				break;
			case 1002:
				i2 = 26532;
				break;
			case 1003:
				i2 = 26533;
				break;
			case 1004:
				i2 = 26534;
				break;
			case 1005:
				i2 = 26535;
				break;
			case 1006:
				i2 = 26536;
				break;
			case 1500:
				i2 = 26540;
				break;
			case 1501:
				i2 = 26541;
				break;
			case 2000:
				i2 = 26550;
				break;
			case 2001:
				i2 = 26551;
				break;
			case 2002:
				i2 = 26552;
				break;
			case 3000:
				i2 = 26560;
				break;
			case 3001:
				i2 = 26561;
				break;
			case 3002:
				i2 = 26562;
				break;
			case 3003:
				i2 = 26563;
				break;
			case 4000:
				i2 = 26570;
				break;
			case 4001:
				i2 = 26571;
				break;
			case 4002:
				i2 = 26572;
				break;
			case 4003:
				i2 = 26573;
				break;
			case 4004:
				i2 = 26574;
				break;
			case 4005:
				i2 = 26575;
				break;
			case 4006:
				i2 = 26576;
				break;
			case 6000:
				i2 = 26580;
				break;
			case 6001:
				i2 = 26581;
				break;
			case 6002:
				i2 = 26582;
				break;
			case 6003:
				i2 = 26583;
				break;
			case 6004:
				i2 = 26584;
				break;
			case 6500:
				i2 = 26590;
				break;
			case 6501:
				i2 = 26591;
				break;
			case 6502:
				i2 = 26592;
				break;
			case 6503:
				i2 = 26593;
				break;
			case 6504:
				i2 = 26594;
				break;
			case 6505:
				i2 = 26595;
				break;
			case 6506:
				i2 = 26596;
				break;
			case 6507:
				i2 = 26597;
				break;
			case 7000:
				i2 = 26600;
				break;
			case 7001:
				i2 = 26601;
				break;
			case 7002:
				i2 = 26602;
				break;
			case 7003:
				i2 = 26603;
				break;
			case 7004:
				i2 = 26604;
				break;
			case 7005:
				i2 = 26605;
				break;
			case 7006:
				i2 = 26606;
				break;
			case 7007:
				i2 = 26607;
				break;
			case 8000:
				i2 = 26610;
				break;
			case 8001:
				i2 = 26611;
				break;
			case 8002:
				i2 = 26612;
				break;
			case 8003:
				i2 = 26613;
				break;
			case 9000:
				i2 = 26620;
				break;
			case 9001:
				i2 = 26621;
				break;
			case 9002:
				i2 = 26622;
				break;
			case 9003:
				i2 = 26623;
				break;
			case 9004:
				i2 = 26624;
				break;
			case 9006:
				i2 = 26625;
				break;
			case 9009:
				i2 = 26626;
				break;
			case 9010:
				i2 = 26627;
				break;
			case 9011:
				i2 = 26628;
				break;
			case 9012:
				i2 = 26629;
				break;
			case 9016:
				i2 = 26630;
				break;
			case 9017:
				i2 = 26631;
				break;
			case 9018:
				i2 = 26632;
				break;
			case 9200:
				i2 = 26650;
				break;
			case 9202:
				i2 = 26652;
				break;
			case 10000:
				i2 = 26700;
				break;
			case 10001:
				i2 = 26701;
				break;
			case 10002:
				i2 = 26702;
				break;
			case 10003:
				i2 = 26703;
				break;
			case 10004:
				i2 = 26704;
				break;
			// Unlisted codes keep i, which makes the check below skip remapping entirely.
			default:
				i2 = i;
				break;
		}
		// For a remapped code, when CollectionUtils.getStatusText(i) still equals the text
		// captured at the start, the status takes the new code and DataSaverFiles' message for it.
		// Otherwise codes 2 to 8 and 10 keep the original status, and the rest take the new code
		// with the original text.
		if (!(i2 == i)) {
			if (CollectionUtils.getStatusText(i).equals(statusText)) {
				status = new Status(i2, DataSaverFiles.statusMessage(i2), null, null);
			} else {
				switch (i) {
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 10:
						break;
					default:
						status = new Status(i2, statusText, null, null);
						break;
				}
			}
		}
		// CommonUtils.toApiException wraps whichever status was chosen above; a task that has
		// already completed is left as it is.
		taskCompletionSource.trySetException(CommonUtils.toApiException(status));
	}

	/**
	 * Mirror of isEndTagNamed for START_TAG events, with the same type check before the name
	 * comparison.
	 */
	public static boolean isStartTagNamed(XmlPullParser xmlPullParser, String str) {
		try {
			return xmlPullParser.getEventType() == XmlPullParser.START_TAG && xmlPullParser.getName().equals(str);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the value of the first attribute whose name equals str exactly, scanning in parser
	 * order, or null when none matches.
	 */
	public static String getAttributeValueByName(XmlPullParser xmlPullParser, String str) {
		int attributeCount = xmlPullParser.getAttributeCount();
		for (int i = 0; i < attributeCount; i++) {
			if (xmlPullParser.getAttributeName(i).equals(str)) {
				return xmlPullParser.getAttributeValue(i);
			}
		}
		return null;
	}

	public static final boolean startsWithOrdinal(String str, String str2) {
		return StringSearch.startsWithFlag(str, str2, false);
	}

	/**
	 * True only for a path that names an existing regular file; null, missing paths and
	 * directories give false.
	 */
	public static boolean isExistingFile(String str) {
		File file;
		return (str == null || (file = new File(str)) == null || !file.isFile()) ? false : true;
	}

	/**
	 * Reads a whole file into a byte array sized from file.length(). A null path throws
	 * NullPointerException and a missing file FileNotFoundException, both rethrown unchecked. If
	 * the file turns out shorter, the array is trimmed; if it has grown, the extra bytes are
	 * appended.
	 */
	public static byte[] readFileBytes(String str) {
		try {
			File file = new File(Objects.requireNonNull(str));
			if (!file.exists()) {
				throw new FileNotFoundException(str);
			}
			FileInputStream fileInputStream = new FileInputStream(file);
			byte[] bArr;
			try {
				long length = file.length();
				// Array indices are ints, so a file over Integer.MAX_VALUE bytes is refused with
				// OutOfMemoryError before any allocation.
				if (length > 2147483647L) {
					throw new OutOfMemoryError("File " + file + " is too big (" + length + " bytes) to fit in memory.");
				}
				int i = (int) length;
				bArr = new byte[i];
				int i2 = i;
				int i3 = 0;
				boolean endReached = false;
				// read may return fewer bytes than requested, so the loop advances offset i3 and
				// shrinks the remaining count i2 until the expected length is filled.
				while (i2 > 0) {
					int read = fileInputStream.read(bArr, i3, i2);
					if (read < 0) {
						// Файл оказался короче ожидаемого размера.
						bArr = Arrays.copyOf(bArr, i3);
						endReached = true;
						break;
					}
					i2 -= read;
					i3 += read;
				}
				// A one-byte probe detects data beyond the reported length; -1 means the array is
				// already complete.
				if (!endReached) {
					int read2 = fileInputStream.read();
					if (read2 != -1) {
						// Файл вырос во время чтения: остаток дочитывается через буфер.
						ExpandingBuffer gsVar = new ExpandingBuffer(8193);
						gsVar.write(read2);
						StreamUtils.copy(fileInputStream, gsVar);
						int size = gsVar.size() + i;
						// The combined length can pass Integer.MAX_VALUE and wrap to a negative
						// value, which is caught here.
						if (size < 0) {
							throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
						}
						byte[] extra = gsVar.internalBuffer();
						// The array grows to the combined size, and ArrayUtil.copyRange places the
						// buffered bytes, which start with the probe byte, using offset i.
						bArr = Arrays.copyOf(bArr, size);
						ArrayUtil.copyRange(extra, i, bArr, 0, gsVar.size());
					}
				}
			} catch (Throwable th) {
				// On any failure, the stream is closed with the error passed along for suppression
				// and the original error is rethrown; the success path closes the stream below.
				StreamCloser.closeSuppressed(fileInputStream, th);
				throw th;
			}
			fileInputStream.close();
			return bArr;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * A null replacement is passed on to StringExtensions.replaceText as the empty string.
	 */
	public static final String replaceString(String str, String str2, String str3) {
		if (str3 == null) {
			str3 = "";
		}
		return StringExtensions.replaceText(str, str2, str3);
	}

	/**
	 * Uses RemoveEmptyEntries, so empty pieces between adjacent separators are dropped;
	 * splitByChar below keeps them.
	 */
	public static final String[] splitByChars(String s, Character[] ch) {
		return splitByPredicate(s, new CharSetPredicate(ch, s, (byte) 4), SplitOptions.RemoveEmptyEntries);
	}

	/**
	 * Uses SplitOptions.None, so empty pieces between adjacent separators, or after a trailing
	 * one, stay in the result.
	 */
	public static String[] splitByChar(String str, char c) {
		return splitByPredicate(str, new CharSplitPredicate(str, c), SplitOptions.None);
	}

	/**
	 * Locale.ROOT keeps the result independent of the device language; with a Turkish default
	 * locale, for example, "I" would otherwise lower-case to a dotless i.
	 */
	public static final String toLowerInvariant(String s) {
		return s.toLowerCase(Locale.ROOT);
	}

	/**
	 * Unlike toUpperInvariant, this follows the device's default locale, so the output can differ
	 * between devices.
	 */
	public static final String toUpperCurrent(String s) {
		return s.toUpperCase(Locale.getDefault());
	}

	public static final String toUpperInvariant(String s) {
		return s.toUpperCase(Locale.ROOT);
	}

	/**
	 * Trims both ends, using jsonConverter as the per-character test. Phase one advances i past
	 * leading matches; the first non-match sets z, so later checks look at the end and move length
	 * back. With spaces matched, "  ab " gives i=2 and length=3, so the result is "ab". An empty
	 * or fully matched string returns "".
	 */
	public static final String trimWhitespace(String s) {
		int length = s.length() - 1;
		int i = 0;
		boolean z = false;
		while (i <= length) {
			boolean booleanValue = ((Boolean) jsonConverter.invoke(Character.valueOf(s.charAt(!z ? i : length)))).booleanValue();
			if (!z) {
				if (!booleanValue) {
					z = true;
				} else {
					i++;
				}
			} else if (!booleanValue) {
				break;
			} else {
				length--;
			}
		}
		return s.subSequence(i, length + 1).toString();
	}

	/**
	 * Converts numbers to exact BigDecimal values. Floats and doubles go through their shortest
	 * decimal text, so 0.1 becomes 0.1 rather than its binary expansion. Other Number types use
	 * longValue, unsigned wrappers are masked to their bit width (an UnsignedByte holding -1
	 * becomes 255), and anything else gives zero.
	 */
	public static final BigDecimal toBigDecimal(Object obj) {
		if (obj instanceof Float) {
			String valueOf = String.valueOf(((Number) obj).floatValue());
			return new BigDecimal(valueOf);
		} else if (obj instanceof Double) {
			String valueOf2 = String.valueOf(((Number) obj).doubleValue());
			return new BigDecimal(valueOf2);
		} else if (obj instanceof Number) {
			return new BigDecimal(((Number) obj).longValue());
		} else if (obj instanceof UnsignedByte) {
			return new BigDecimal(((UnsignedByte) obj).value & 255L);
		} else if (obj instanceof UnsignedInt) {
			return new BigDecimal(((long) ((UnsignedInt) obj).value) & 4294967295L);
		} else if (obj instanceof UnsignedShort) {
			return new BigDecimal(((UnsignedShort) obj).value & 65535L);
		} else if (obj instanceof UnsignedLong) {
			long value = ((UnsignedLong) obj).value;
			String digits;
			if (value == 0L) {
				digits = "0";
			} else if (value > 0L) {
				digits = Long.toString(value, 10);
			} else {
				// Отрицательный long трактуется как беззнаковое 64-битное число.
				char[] buffer = new char[64];
				// For a negative long holding an unsigned value, (value >>> 1) / 5 equals the
				// unsigned value divided by 10, and the subtraction gives the last digit. For -1,
				// the unsigned value is 18446744073709551615, the quotient is 1844674407370955161
				// and the last digit is 5; the loop then writes the quotient's digits leftwards.
				long quotient = (value >>> 1) / 5L;
				char lastDigit = Character.forDigit((int) (value - quotient * 10L), 10);
				int pos = 63;
				buffer[63] = lastDigit;
				for (; quotient > 0L; quotient /= 10L) {
					pos--;
					buffer[pos] = Character.forDigit((int) (quotient % 10L), 10);
				}
				digits = new String(buffer, pos, 64 - pos);
			}
			return new BigDecimal(digits);
		}
		return BigDecimal.ZERO;
	}

	/**
	 * Returns numbers as a long: Number types via longValue, unsigned byte, short and int wrappers
	 * masked to non-negative values, and anything else as 0.
	 */
	public static final long toLongValue(Object obj) {
		if (obj instanceof Number) {
			return ((Number) obj).longValue();
		}
		if (obj instanceof UnsignedByte) {
			return ((UnsignedByte) obj).value & 255L;
		}
		if (obj instanceof UnsignedInt) {
			return ((long) ((UnsignedInt) obj).value) & 4294967295L;
		}
		if (obj instanceof UnsignedShort) {
			return ((UnsignedShort) obj).value & 65535L;
		}
		if (obj instanceof UnsignedLong) {
			// The raw bits are returned, so an UnsignedLong at or above 2^63 comes back negative;
			// toBigDecimal gives its full value.
			return ((UnsignedLong) obj).value;
		}
		return 0;
	}

	/**
	 * Lets any list through unless it carries ReadOnlyMarker without MutableMarker; such a list is
	 * reported by throwClassCast as not castable to kotlin.collections.MutableList.
	 */
	public static List asMutableList(List list) {
		if ((list instanceof ReadOnlyMarker) && !(list instanceof MutableMarker)) {
			throwClassCast(list, "kotlin.collections.MutableList");
			throw null;
		}
		try {
			return list;
		} catch (ClassCastException e) {
			CameraAccess.sanitizeTrace(e, SharedHelpers.class.getName());
			throw e;
		}
	}

	/**
	 * Same rule for maps: a ReadOnlyMarker map fails, and every other HashMap is returned as is.
	 */
	public static Map asMutableMap(HashMap map) {
		if (map instanceof ReadOnlyMarker) {
			throwClassCast(map, "kotlin.collections.MutableMap");
			throw null;
		}
		return map;
	}

	/**
	 * Null passes. A non-null object must be a kotlin.Function whose arity, as computed by
	 * isFunctionOfArity, equals i; otherwise a ClassCastException naming
	 * kotlin.jvm.functions.Function plus i is thrown.
	 */
	public static void checkFunctionArity(int i, Object obj) {
		if (obj != null && !isFunctionOfArity(i, obj)) {
			throwClassCast(obj, "kotlin.jvm.functions.Function" + i);
			throw null;
		}
	}

	/**
	 * Builds a scene from map. Its "objects" list holds records with an "id", a type "t" and data
	 * "d", and "roots" lists the root ids. The passes run in a fixed order: index records by id,
	 * create GameObjects, attach components, link Transforms by child references and then by
	 * parent references, deserialize the other components, and collect the roots. When z is true,
	 * every root's GameObject is marked destroyed.
	 */
	public static ObjectPair loadSceneObjects(Map map, boolean z) {
		Object obj = map.get("objects");
		List list2 = (List) obj;
		// Both maps are presized to twice the record count to limit rehashing as they fill.
		int size = list2.size() << 1;
		final HashMap hashMap = new HashMap(size);
		int size2 = list2.size() << 1;
		HashMap hashMap2 = new HashMap(size2);
		// Индекс всех записей сцены по их id.
		Iterator it = list2.iterator();
		// hashMap2 maps every record id to its raw record, so component references resolve
		// whatever the record order; a later duplicate id replaces the earlier record.
		while (it.hasNext()) {
			Map map22 = (Map) it.next();
			Object obj2 = map22.get("id");
			hashMap2.put((String) obj2, map22);
		}
		Iterator it2 = list2.iterator();
		while (it2.hasNext()) {
			Map map10 = (Map) it2.next();
			// Only GameObject records create objects here, with defaults for missing fields: name
			// "", active unless m_IsActive is 0, and tag "Untagged".
			if (CameraAccess.isEqualValue(map10.get("t"), "GameObject")) {
				Map map12 = (Map) map10.get("d");
				String name = JsonValues.asString(map12.get("m_Name"), "");
				GameObject gameObject = new GameObject(name, 0);
				gameObject.activeSelf = JsonValues.asInt(1, map12.get("m_IsActive")) != 0;
				gameObject.tag = JsonValues.asString(map12.get("m_TagString"), "Untagged");
				JsonValues.asInt(0, map12.get("m_Layer"));
				Object obj5 = map10.get("id");
				// hashMap is keyed by record id and holds GameObjects now and components later, so
				// GameObject and component ids share one namespace; it is also the second half of
				// the returned pair.
				hashMap.put((String) obj5, gameObject);
			}
		}
		List emptyList = EmptyLists.INSTANCE;
		ArrayList arrayList2 = new ArrayList();
		for (Map map32 : (List<Map>) list2) {
			if (CameraAccess.isEqualValue(map32.get("t"), "GameObject")) {
				Object obj7 = map32.get("id");
				GameObject gameObject2 = (GameObject) hashMap.get((String) obj7);
				ArrayList components = gameObject2.components;
				Object obj9 = map32.get("d");
				Object obj10 = ((Map) obj9).get("m_Component");
				List list;
				if (obj10 instanceof List) {
					list = (List) obj10;
				} else {
					list = null;
				}
				// A missing or non-list m_Component gives no components instead of failing.
				if (list == null) {
					list = emptyList;
				}
				for (Object obj11 : list) {
					// Each entry must look like {"component": {"$": id}}; entries of any other
					// shape, and ids with no record, are skipped silently.
					Map entry = obj11 instanceof Map ? (Map) obj11 : null;
					Object obj12 = entry != null ? entry.get("component") : null;
					Map reference = obj12 instanceof Map ? (Map) obj12 : null;
					if (reference != null) {
						Object obj13 = reference.get("$");
						String str = obj13 instanceof String ? (String) obj13 : null;
						if (str != null) {
							Map map5 = (Map) hashMap2.get(str);
							if (map5 != null) {
								String type = (String) map5.get("t");
								Component component;
								// The record type "t" picks the component class; an unknown type
								// produces no component, and the reference is skipped.
								switch (type) {
									case "MeshFilter":
										component = new MeshFilter();
										break;
									case "ParticleSystem":
										component = new ParticleSystem();
										break;
									case "Transform":
										component = new Transform();
										break;
									case "Animation":
										component = new Animation();
										break;
									case "ParticleSystemRenderer":
										component = new ParticleSystemRenderer();
										break;
									case "MeshRenderer":
										component = new MeshRenderer();
										break;
									case "CanvasGroup":
										component = new CanvasGroup();
										break;
									case "Light":
										component = new Light();
										break;
									case "AudioListener":
										component = new AudioListener();
										break;
									// MonoBehaviour records choose their class from the "script"
									// field, with a missing script counting as "". Names in the
									// inner switch map to engine classes.
									case "MonoBehaviour": {
										Object obj15 = map5.get("script");
										String script = obj15 instanceof String ? (String) obj15 : null;
										if (script == null) {
											script = "";
										}
										switch (script) {
											case "Shadow":
												component = new Shadow();
												break;
											case "GraphicRaycaster":
												component = new GraphicRaycaster();
												break;
											case "LayoutElement":
												component = new LayoutElement();
												break;
											case "Mask":
												component = new Mask();
												break;
											case "EventTrigger":
												component = new EventTrigger();
												break;
											case "Image":
												component = new Image();
												break;
											case "StandaloneInputModule":
												component = new StandaloneInputModule();
												break;
											case "Outline":
												component = new Outline();
												break;
											case "TextMeshProUGUI":
												component = new TextMeshProUGUI();
												break;
											case "TMP_InputField":
												component = new TMP_InputField();
												break;
											case "EventSystem":
												component = new EventSystem();
												break;
											case "RectMask2D":
												component = new RectMask2D();
												break;
											case "CanvasScaler":
												component = new CanvasScaler();
												break;
											default:
												component = null;
												break;
										}
										if (component != null) {
											break;
										}
										// Пользовательские скрипты берутся из реестра, затем из запасной фабрики.
										Thunk factory = (Thunk) ScriptRegistry.factories.get(script);
										// A registered factory that returns null also falls back,
										// so fallbackFactory sees every script the registry could
										// not build.
										if (factory == null || (component = (MonoBehaviour) factory.invoke()) == null) {
											component = (MonoBehaviour) ScriptRegistry.fallbackFactory.invoke(script);
										}
										// When nothing can build the script, a warning goes to
										// ChainUtils.logSink and, if it is set, to
										// DebugLogHolder.handler; the record is then skipped.
										if (component == null) {
											String message = toInvariantString(ProtoUtil.concatStrings("No script registered for '", script, "'"));
											TwoArgFunction logSink = ChainUtils.logSink;
											LogLevel warning = LogLevel.Warning;
											logSink.invoke(warning, message);
											ActionCallback f = DebugLogHolder.handler;
											if (f != null) {
												f.report(message, "", warning);
											}
											component = null;
										}
										break;
									}
									case "RectTransform":
										component = new RectTransform();
										break;
									case "Camera":
										component = new Camera();
										break;
									case "Canvas":
										component = new Canvas();
										break;
									case "CanvasRenderer":
										// CanvasRenderer отдельным компонентом не создаётся.
										component = null;
										break;
									case "AudioSource":
										component = new AudioSource();
										break;
									default:
										component = null;
										break;
								}
								if (component != null) {
									// A Transform is inserted at index 0 and becomes
									// gameObject.transform, so it comes first in the component
									// list whatever the record order; other components are
									// appended.
									if (component instanceof Transform) {
										Transform transform = (Transform) component;
										transform.gameObject = gameObject2;
										gameObject2.transform = transform;
										components.add(0, transform);
									} else {
										component.gameObject = gameObject2;
										components.add(component);
									}
									// Registering the component under its own id lets the child,
									// parent and root references in later passes find it.
									hashMap.put(str, component);
									Object obj16 = map5.get("d");
									// Each created component is paired with its data map, and the
									// later passes walk this list in creation order.
									arrayList2.add(new ObjectPair(component, (Map) obj16));
								}
							}
						}
					}
				}
			}
		}
		// Связывание иерархии по спискам дочерних объектов.
		HashSet hashSet = new HashSet();
		Iterator it3 = arrayList2.iterator();
		while (it3.hasNext()) {
			ObjectPair yf = (ObjectPair) it3.next();
			Component component = (Component) yf.first;
			Map map6 = (Map) yf.second;
			// Transforms are deserialized here, before any parent link is made.
			if (component instanceof Transform) {
				if (component instanceof RectTransform) {
					RectTransform rectTransform = (RectTransform) component;
					rectTransform.deserialize(map6);
					// Missing RectTransform fields take defaults: anchors and pivot (0.5, 0.5),
					// position (0, 0) and size (100, 100). z is copied from localPosition.z after
					// deserialize has set it.
					rectTransform.anchorMin = JsonValues.asVector2(map6.get("m_AnchorMin"), new Vector2(0.5f, 0.5f));
					rectTransform.anchorMax = JsonValues.asVector2(map6.get("m_AnchorMax"), new Vector2(0.5f, 0.5f));
					rectTransform.anchoredPosition = JsonValues.asVector2(map6.get("m_AnchoredPosition"), new Vector2());
					rectTransform.sizeDelta = JsonValues.asVector2(map6.get("m_SizeDelta"), new Vector2(100.0f, 100.0f));
					rectTransform.pivot = JsonValues.asVector2(map6.get("m_Pivot"), new Vector2(0.5f, 0.5f));
					rectTransform.z = rectTransform.localPosition.z;
				} else {
					Transform transform = (Transform) component;
					transform.deserialize(map6);
				}
				Object obj17 = map6.get("m_Children");
				List children = obj17 instanceof List ? (List) obj17 : null;
				if (children == null) {
					children = emptyList;
				}
				for (Object obj18 : children) {
					Map childReference = obj18 instanceof Map ? (Map) obj18 : null;
					Object obj19 = childReference != null ? childReference.get("$") : null;
					String str = obj19 instanceof String ? (String) obj19 : null;
					if (str != null) {
						Object obj20 = hashMap.get(str);
						Transform child = obj20 instanceof Transform ? (Transform) obj20 : null;
						// A child that already has a parent is not moved, so when two records list
						// the same child, the first one processed keeps it. Adopted children are
						// recorded in hashSet.
						if (child != null && child.parent == null) {
							child.parent = (Transform) component;
							((Transform) component).children.add(child);
							hashSet.add(child);
						}
					}
				}
			}
		}
		// Оставшиеся объекты связываются по ссылке на родителя.
		Iterator it5 = arrayList2.iterator();
		while (it5.hasNext()) {
			ObjectPair yf2 = (ObjectPair) it5.next();
			Component component2 = (Component) yf2.first;
			Map map7 = (Map) yf2.second;
			// Transforms not adopted through m_Children get their parent from the m_Father
			// reference, again only while they are still parentless.
			if (component2 instanceof Transform && !hashSet.contains(component2)) {
				Object obj21 = map7.get("m_Father");
				Map fatherReference = obj21 instanceof Map ? (Map) obj21 : null;
				Object obj22 = fatherReference != null ? fatherReference.get("$") : null;
				String str = obj22 instanceof String ? (String) obj22 : null;
				if (str != null) {
					Object obj23 = hashMap.get(str);
					Transform father = obj23 instanceof Transform ? (Transform) obj23 : null;
					if (father != null) {
						Transform transform2 = (Transform) component2;
						if (transform2.parent == null) {
							transform2.parent = father;
							father.children.add(transform2);
						}
					}
				}
			}
		}

		// Non-Transform components are deserialized last, after every id is registered and the
		// hierarchy is complete; BaseTask2 wraps the id map for them.
		BaseTask2 baseTask2 = new BaseTask2(hashMap, (byte) 5);
		Iterator it6 = arrayList2.iterator();
		while (it6.hasNext()) {
			ObjectPair yf3 = (ObjectPair) it6.next();
			Component component3 = (Component) yf3.first;
			Map map8 = (Map) yf3.second;
			if (!(component3 instanceof Transform)) {
				try {
					// A failing component is logged as an error naming its class and GameObject,
					// and loading continues with the rest.
					component3.deserialize(map8, baseTask2);
				} catch (Throwable th) {
					String message2 = toInvariantString(StringFormatter
							.startMessage("Failed to load ", ClassRefs.of(component3.getClass()).getName(), " on ", component3.getGameObject().name, ": ")
							.append(th)
							.toString());
					TwoArgFunction logSink = ChainUtils.logSink;
					LogLevel error = LogLevel.Error;
					logSink.invoke(error, message2);
					ActionCallback f2 = DebugLogHolder.handler;
					if (f2 != null) {
						f2.report(message2, "", error);
					}
				}
			}
		}
		ArrayList arrayList3 = new ArrayList();
		Object obj24 = map.get("roots");
		// Only root ids that resolve to a Transform are returned; a missing "roots" entry gives an
		// empty list.
		List roots = obj24 instanceof List ? (List) obj24 : null;
		for (Object obj25 : roots != null ? roots : emptyList) {
			Object obj26 = hashMap.get((String) obj25);
			Transform root = obj26 instanceof Transform ? (Transform) obj26 : null;
			if (root != null) {
				arrayList3.add(root);
			}
		}
		if (z) {
			Iterator it7 = arrayList3.iterator();
			while (it7.hasNext()) {
				((Transform) it7.next()).getGameObject().destroyed = true;
			}
		}
		return new ObjectPair(arrayList3, hashMap);
	}

	/**
	 * Returns the StateHandle for the extras' VIEW_MODEL_KEY, creating it on the first request. It
	 * needs the owner under stateMachine, the store owner under uniqueIdGenerator, and the key.
	 * Missing entries are reported through Checks with a message naming the key, and the method
	 * then returns null. Handles are cached per key in the owner's StateHandlesModel, so repeated
	 * calls return the same handle.
	 */
	public static final StateHandle createSavedStateHandle2(ExtrasMap z) {
		StateHandle oo;
		LinkedHashMap linkedHashMap = (LinkedHashMap) z.entries;

		ViewModelStoreOwner0 vo = (ViewModelStoreOwner0) linkedHashMap.get(stateMachine);
		if (vo != null) {
			ModelStoreOwner u = (ModelStoreOwner) linkedHashMap.get(SharedHelpers.uniqueIdGenerator);
			if (u != null) {
				Bundle bundle = (Bundle) linkedHashMap.get(SharedHelpers.seedGenerator);
				String key = (String) linkedHashMap.get(JsonValues.VIEW_MODEL_KEY);
				if (key != null) {
					StoreContainer b = vo.getRegistry().getProvider();
					// The registry's provider must be a SavedStateStore; any other provider is
					// reported through Checks.failState.
					SavedStateStore po = b instanceof SavedStateStore ? (SavedStateStore) b : null;
					if (po != null) {
						LinkedHashMap d = getSavedStateHandlesVM(u).handles;
						oo = (StateHandle) d.get(key);
						if (oo == null) {
							Class[] clsArr = StateHandle.SUPPORTED_CLASSES;
							// ensureRestored runs before restoredState is read, so the lookup sees
							// the registry's restored data.
							po.ensureRestored();
							// Сохранённое состояние для ключа забирается из хранилища один раз.
							Bundle bundle2 = po.restoredState;
							Bundle bundle3 = bundle2 != null ? bundle2.getBundle(key) : null;
							Bundle bundle4 = po.restoredState;
							if (bundle4 != null) {
								bundle4.remove(key);
							}
							BaseBundle baseBundle = po.restoredState;
							// Once the last key has been taken, restoredState is set to null
							// instead of being kept as an empty bundle.
							if (baseBundle != null && baseBundle.isEmpty()) {
								po.restoredState = null;
							}
							// The restored bundle for the key, which may be null, and the optional
							// intent extras both go to DataSaverFiles.restoreHandle; the result is
							// cached before it is returned.
							oo = DataSaverFiles.restoreHandle(bundle3, bundle);
							d.put(key, oo);
							return oo;
						}
					} else {
						Checks.failState("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
						return null;
					}
				} else {
					Checks.failArgument("CreationExtras must have a value by `VIEW_MODEL_KEY`");
					return null;
				}
			} else {
				Checks.failArgument("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
				return null;
			}
		} else {
			Checks.failArgument("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
			return null;
		}
		return oo;
	}

	/**
	 * Formats obj with an optional format string taken from objArr. Date ticks and date-time
	 * offsets use date patterns. Numbers accept a letter code with an optional precision (D, N, P,
	 * R, X, F, G) or else a DecimalFormat pattern. Everything else, or a call without a format,
	 * goes to toInvariantString.
	 */
	public static final String formatValue(Object obj, Object... objArr) {
		String c2;
		String str = null;
		int length = objArr.length;
		int i = 0;
		// The last String in objArr becomes the format; non-string arguments are ignored.
		while (i < length) {
			Object obj2 = objArr[i];
			if (obj2 instanceof String) {
				str = (String) obj2;
			}
			i++;
		}
		if (obj instanceof DateTimeTicks) {
			DateTimeTicks qm1 = (DateTimeTicks) obj;
			if (str == null) {
				return qm1.toString();
			}
			// Тики по 100 нс от 0001-01-01; константа — их число на начало эпохи Unix.
			long j = qm1.ticks;
			String str2 = "";
			// "o" and "O" give a round-trip form with seven fractional digits: ticks
			// 621355968000000015 are 15 ticks past the epoch, so seconds 0 and nanos 1500 print as
			// "1970-01-01T00:00:00.0000015".
			if (str.equals("o") || str.equals("O")) {
				DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS");
				long j2 = j - 621355968000000000L;
				// floorDiv and floorMod keep the nanos non-negative before 1970, so one tick
				// before the epoch becomes second -1 plus 999999900 ns.
				c2 = ofPattern.format(LocalDateTime.ofEpochSecond(Math.floorDiv(j2, 10000000L), (int) (Math.floorMod(j2, 10000000L) * 100L), ZoneOffset.UTC));
				// The suffix follows the ordinal of kind: 1 appends "Z", 2 appends the current
				// system offset with "Z" rewritten as "+00:00", and any other value appends
				// nothing.
				int i2 = qm1.kind.ordinal();
				if (i2 == 1) {
					str2 = "Z";
				} else if (i2 == 2) {
					String id = ZonedDateTime.now().getOffset().getId();
					if (CameraAccess.isEqualValue(id, "Z")) {
						id = "+00:00";
					}
					str2 = id;
				}
				c2 = StringFormatter.joinTwo(c2, str2);
			} else {
				// Other patterns are converted by PatternConverter and formatted with Locale.US,
				// always in UTC and without a zone suffix.
				DateTimeFormatter ofPattern2 = DateTimeFormatter.ofPattern(PatternConverter.toJavaPattern(str), Locale.US);
				long j3 = j - 621355968000000000L;
				c2 = ofPattern2.format(LocalDateTime.ofEpochSecond(Math.floorDiv(j3, 10000000L), (int) (Math.floorMod(j3, 10000000L) * 100L), ZoneOffset.UTC));
			}
			return c2;
		} else if (obj instanceof DateTimeOffsetValue) {
			DateTimeOffsetValue sm1 = (DateTimeOffsetValue) obj;
			if (str == null) {
				return sm1.value.toString();
			}
			// Offsets format their own value, so the pattern may include zone fields.
			DateTimeFormatter ofPattern3 = DateTimeFormatter.ofPattern(PatternConverter.toJavaPattern(str), Locale.US);
			return ofPattern3.format(sm1.value);
		} else if (str == null || str.length() == 0 || (!(obj instanceof Number) && !(obj instanceof UnsignedByte) && !(obj instanceof UnsignedInt) && !(obj instanceof UnsignedLong) && !(obj instanceof UnsignedShort))) {
			return toInvariantString(obj);
		} else {
			// Стандартные числовые форматы: буква и необязательная точность.
			char charAt = str.charAt(0);
			Integer precision = NumberParser.parseIntOrNull(10, str.substring(1));
			// A letter counts as a standard code only on its own or followed by an integer. "N2"
			// qualifies, while "Nx" and "#,##0" fall through to DecimalFormat.
			if (Character.isLetter(charAt) && (str.length() == 1 || precision != null)) {
				RoundingMode roundingMode = RoundingMode.HALF_EVEN;
				RoundingMode roundingMode2 = RoundingMode.HALF_UP;
				char upperCase = Character.toUpperCase(charAt);
				if (upperCase == 'D') {
					long longValue = toLongValue(obj);
					String valueOf = String.valueOf(Math.abs(longValue));
					int intValue = precision != null ? precision.intValue() : 0;
					// D pads the absolute digits to the precision width with StringSearch.padLeft
					// and then restores the sign, so -42 with "D5" is "-" plus the padded "42".
					String b = StringSearch.padLeft(intValue, (CharSequence) valueOf);
					if (longValue < 0) {
						return StringUtils.concatTwo("-", b);
					}
					return b;
				} else if (upperCase == 'N') {
					// N rounds half-up to the precision, default 2, and groups the integer digits.
					// For 1234567.891 with "N2", rounding gives 1234567.89, and the loop inserts
					// commas where the remaining digit count is a multiple of three, giving
					// "1,234,567.89".
					BigDecimal scale = toBigDecimal(obj).setScale(precision != null ? precision.intValue() : 2, roundingMode2);
					String plainString = scale.abs().toPlainString();
					int indexOfChar = StringSearch.indexOfChar((CharSequence) plainString, '.', 0, 6);
					String substring = indexOfChar >= 0 ? plainString.substring(0, indexOfChar) : plainString;
					String substring2 = indexOfChar >= 0 ? plainString.substring(indexOfChar) : "";
					// Разделители групп разрядов в целой части.
					StringBuilder sb = new StringBuilder();
					int length2 = substring.length();
					int i3 = 0;
					while (i3 < length2) {
						if (i3 > 0 && (substring.length() - i3) % 3 == 0) {
							sb.append(',');
						}
						sb.append(substring.charAt(i3));
						i3++;
					}
					// The sign comes from the rounded value, so -0.001 with "N2" rounds to zero
					// and prints "0.00" without a minus.
					return ProtoUtil.concatStrings(scale.signum() < 0 ? "-" : "", sb.toString(), substring2);
				} else if (upperCase == 'P') {
					// P multiplies by 100 before rounding and appends " %"; 0.1234 with "P1" gives
					// 12.34, which rounds to "12.3 %".
					BigDecimal multiply = toBigDecimal(obj).multiply(new BigDecimal(100));
					int intValue2 = precision != null ? precision.intValue() : 2;
					BigDecimal scale2 = multiply.setScale(intValue2, roundingMode2);
					return StringFormatter.joinTwo(scale2.toPlainString(), " %");
				} else if (upperCase == 'R') {
					return toInvariantString(obj);
				} else if (upperCase == 'X') {
					String str4;
					if (obj instanceof UnsignedByte) {
						int i4 = ((UnsignedByte) obj).value & 255;
						CommonUtils.checkRadix(16);
						str4 = Integer.toString(i4, 16);
					} else if (obj instanceof Integer) {
						// Integer and Long print in two's complement, so -1 becomes ffffffff or
						// ffffffffffffffff; other types go through toLongValue.
						str4 = Integer.toHexString(((Number) obj).intValue());
					} else if (obj instanceof Long) {
						str4 = Long.toHexString(((Number) obj).longValue());
					} else {
						str4 = Long.toHexString(toLongValue(obj));
					}
					int intValue3 = precision != null ? precision.intValue() : 0;
					String b2 = StringSearch.padLeft(intValue3, (CharSequence) str4);
					// Only an upper-case 'X' upper-cases the digits; 'x' keeps them lower case.
					if (charAt == 'X') {
						return b2.toUpperCase(Locale.ROOT);
					}
					return b2;
				} else if (upperCase == 'F') {
					// F rounds half-up to the precision, default 2; because toBigDecimal uses
					// decimal text, 2.345 with "F2" gives "2.35".
					BigDecimal scale3 = toBigDecimal(obj).setScale(precision != null ? precision.intValue() : 2, roundingMode2);
					return scale3.toPlainString();
				} else if (upperCase == 'G') {
					return toInvariantString(obj);
				}
			}
			// Codes whose letter is not handled above, such as "E2", and all non-code formats are
			// used as DecimalFormat patterns with US symbols and half-up rounding.
			DecimalFormat decimalFormat = new DecimalFormat(str, new DecimalFormatSymbols(Locale.US));
			decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
			return decimalFormat.format(toBigDecimal(obj));
		}
	}

	/**
	 * Returns a PendingContinuation for qj1. Targets that are not a CompletionState get a new one
	 * built with 1. For a CompletionState, the state field is claimed with the pending marker. A
	 * continuation found there is reused, after being reset to a resumed state, when its result
	 * holds no ErrorHolder with a cause; otherwise it is disposed, and a new one built with 2 is
	 * returned.
	 */
	public static final PendingContinuation completeOrAwait(ResumeTarget qj1) {
		if (qj1 instanceof CompletionState) {
			CompletionState ip1 = (CompletionState) qj1;
			Object obj = ClientFactoryImpl.pendingMarker;
			// stateOffset addresses the state field for the Unsafe volatile reads, writes and
			// compare-and-swap below.
			long j = CompletionState.stateOffset;
			Unsafe unsafe;
			PendingContinuation ie1;
			PendingContinuation ie2;
			// Захват продолжения: состояние атомарно заменяется маркером.
			claim:
			while (true) {
				unsafe = UnsafeAccess.UNSAFE;
				Object objectVolatile = unsafe.getObjectVolatile(ip1, j);
				ie1 = null;
				// An empty state simply receives the marker, and nothing is reused.
				if (objectVolatile == null) {
					unsafe.putObjectVolatile(ip1, j, obj);
					ie2 = null;
					break;
				} else if (objectVolatile instanceof PendingContinuation) {
					do {
						unsafe = UnsafeAccess.UNSAFE;
						// The swap succeeds only while the field still holds the same
						// continuation. The inner loop retries as long as the field is unchanged,
						// and the outer loop rereads it if another value was written in between.
						if (unsafe.compareAndSwapObject(ip1, CompletionState.stateOffset, objectVolatile, obj)) {
							ie2 = (PendingContinuation) objectVolatile;
							break claim;
						}
					} while (unsafe.getObjectVolatile(ip1, j) == objectVolatile);
				} else if (objectVolatile != obj && !(objectVolatile instanceof Throwable)) {
					// Any state other than empty, a continuation, the marker or a Throwable is
					// reported through Failures.failIllegalState.
					Failures.failIllegalState(objectVolatile, "Inconsistent state ");
					return null;
				}
			}
			if (ie2 != null) {
				long j2 = PendingContinuation.resultOffset;
				Object objectVolatile2 = unsafe.getObjectVolatile(ie2, j2);
				if ((objectVolatile2 instanceof ErrorHolder) && ((ErrorHolder) objectVolatile2).cause != null) {
					ie2.dispose();
				} else {
					// A reused continuation gets a fixed state value and Markers.RESUMED as its
					// result before it is handed back.
					unsafe.putIntVolatile(ie2, PendingContinuation.stateField, 536870911);
					unsafe.putObjectVolatile(ie2, j2, Markers.RESUMED);
					ie1 = ie2;
				}
				if (ie1 != null) {
					return ie1;
				}
			}
			return new PendingContinuation(2, qj1);
		}
		return new PendingContinuation(1, qj1);
	}

	/**
	 * Fetches the StateHandlesModel stored under "androidx.lifecycle.internal.SavedStateHandlesVM"
	 * in the owner's ModelStore, creating and storing it on first use. For activity owners, the
	 * creation extras carry the application, the activity under both stateMachine and
	 * uniqueIdGenerator, and any intent extras under seedGenerator, which are the keys
	 * createSavedStateHandle2 reads.
	 */
	public static final StateHandlesModel getSavedStateHandlesVM(ModelStoreOwner u) {
		ModelStoreOwner u2 = u;
		ArrayList arrayList = new ArrayList();
		Class c = ClassRefs.of(StateHandlesModel.class).asJavaClass();
		arrayList.add(new ViewModelFactory(Objects.requireNonNull(c)));
		ViewModelFactory[] orVars = (ViewModelFactory[]) arrayList.toArray(new ViewModelFactory[0]);
		ViewModelFactory[] copyOf = Arrays.copyOf(orVars, orVars.length);
		// The factory is a TaggedHolder over a single ViewModelFactory for StateHandlesModel.
		TaggedHolder nx = new TaggedHolder(copyOf, (byte) 4);
		ModelStore dm1 = u2.getModelStore();
		ListenerHub lf;
		if (u2 instanceof ActivityOwner) {
			Activity activity = (HostActivity) (ActivityOwner) u2;
			lf = new ExtrasMap(EmptyCreationExtras.INSTANCE);
			Map b = (LinkedHashMap) lf.entries;
			if (activity.getApplication() != null) {
				ExtrasKeys j = ExtrasKeys.APPLICATION_KEY;
				Application a = activity.getApplication();
				b.put(j, a);
			}
			b.put(stateMachine, activity);
			b.put(SharedHelpers.uniqueIdGenerator, activity);
			Intent intent = activity.getIntent();
			Bundle bundle = intent != null ? intent.getExtras() : null;
			if (bundle != null) {
				b.put(SharedHelpers.seedGenerator, bundle);
			}
		} else {
			lf = EmptyCreationExtras.INSTANCE;
		}
		AdRequest5 se = new AdRequest5();
		se.store = dm1;
		se.factory = nx;
		se.extras = lf;
		FactoryProvider b7 = (FactoryProvider) se.factory;
		ModelStore dm2 = (ModelStore) se.store;
		Class<StateHandlesModel> cls = StateHandlesModel.class;
		LinkedHashMap linkedHashMap = dm2.models;
		BaseModel mm = (BaseModel) linkedHashMap.get("androidx.lifecycle.internal.SavedStateHandlesVM");
		// An existing model is reused. If the factory is SavedStateAware with a registry set,
		// LifecycleAttacher.attach first links the model to that registry and lifecycle.
		if (cls.isInstance(mm)) {
			SavedStateAware wo = b7 instanceof SavedStateAware ? (SavedStateAware) b7 : null;
			if (wo != null) {
				StateRegistry f = wo.registry;
				if (f != null) {
					LifecycleSource e = wo.lifecycle;
					LifecycleAttacher.attach(mm, e, f);
				}
			}
		} else {
			// Модели ещё нет в хранилище: создаём её через фабрику и сохраняем.
			ListenerHub lh = (ListenerHub) se.extras;
			// The creation extras are copied and given the store key as VIEW_MODEL_KEY before the
			// factory is called.
			ExtrasMap tc = new ExtrasMap(lh);
			((LinkedHashMap) tc.entries).put(JsonValues.VIEW_MODEL_KEY, "androidx.lifecycle.internal.SavedStateHandlesVM");
			try {
				mm = b7.create(StateHandlesModel.class, tc);
			} catch (AbstractMethodError unused) {
				// A factory without the two-argument create throws AbstractMethodError and is
				// called through the one-argument form instead.
				mm = b7.create(StateHandlesModel.class);
			}
			// A model replaced by this put is cleared.
			BaseModel output = (BaseModel) linkedHashMap.put("androidx.lifecycle.internal.SavedStateHandlesVM", mm);
			if (output != null) {
				output.clear();
			}
		}
		return (StateHandlesModel) mm;
	}

	/**
	 * Handles failures of the reflective Trace calls. Lookup and access errors are logged at
	 * verbose level under the tag "Trace" and swallowed. An InvocationTargetException is unwrapped
	 * and its cause rethrown: directly if it is a RuntimeException, otherwise through
	 * Failures.throwUnchecked.
	 */
	public static void logReflectionError(String methodName, Exception exception) {
		if (!(exception instanceof InvocationTargetException)) {
			Log.v("Trace", "Unable to call " + methodName + " via reflection", exception);
			return;
		}

		Throwable cause = ((InvocationTargetException) exception).getCause();
		if (cause instanceof RuntimeException) {
			throw (RuntimeException) cause;
		}

		Failures.throwUnchecked(cause);
	}

	/**
	 * True only for the three IgnoreCase members of StringComparison.
	 */
	public static final boolean isIgnoreCaseComparison(StringComparison lt) {
		if (lt == StringComparison.OrdinalIgnoreCase || lt == StringComparison.InvariantCultureIgnoreCase || lt == StringComparison.CurrentCultureIgnoreCase) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Возвращает, включена ли метка трассировки приложения.
	 *
	 * @return {@code true}, если метка трассировки включена.
	 */
	public static boolean isTraceEnabled() {
		boolean booleanValue;

		// API 29 and later read the flag directly through TraceApi29.
		if (Build.VERSION.SDK_INT >= 29) {
			return TraceApi29.isEnabled();
		}

		// На старых версиях метод доступен только через рефлексию.
		try {
			Method method = isTagEnabledMethod;
			// The field and method are looked up once and kept in the static cache; if a lookup
			// fails, isTagEnabledMethod stays null and the next call tries again.
			if (method == null) {
				traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
				Class[] cSArr = {long.class};
				method = Trace.class.getMethod("isTagEnabled", cSArr);
				isTagEnabledMethod = method;
			}

			booleanValue = (Boolean) method.invoke(null, traceTagApp);
		} catch (Exception e) {
			// A lookup or access failure is logged and reports false, while a RuntimeException
			// thrown inside isTagEnabled is rethrown by logReflectionError.
			logReflectionError("isTagEnabled", e);
			booleanValue = false;
		}

		return booleanValue;
	}

	public static boolean isFunctionOfArity(int i, Object obj) {
		// An explicit arity from FunctionBase (AritySource) wins over the implemented interface. Arity 5 has no
		// interface, so it matches only through FunctionBase.
		return obj instanceof kotlin.Function && (obj instanceof kotlin.jvm.internal.FunctionBase ? ((kotlin.jvm.internal.FunctionBase) obj).getArity()
				: obj instanceof Thunk ? 0
				: obj instanceof UnaryFunction ? 1
				: obj instanceof TwoArgFunction ? 2
				: obj instanceof ActionCallback ? 3
				: obj instanceof kotlin.jvm.functions.Function4 ? 4
				: obj instanceof kotlin.jvm.functions.Function6 ? 6 : -1) == i;
	}

	/**
	 * A destroyed Asset counts as null; any other non-null object counts as present.
	 */
	public static final boolean isNullOrFalseValue(Object obj) {
		return obj == null || ((obj instanceof Asset) && ((Asset) obj).destroyed);
	}

	/**
	 * Starts thunk on executor inside a StopWorkRunnable that also receives qq, str, a fresh
	 * CancelToken and the completer object, and returns the CompleterFuture tied to that
	 * completer.
	 */
	public static final ListenableResult runAsync(ProviderFactory qq, final String str, final Executor executor, final Thunk thunk) {
		UnitValue unit = UnitValue.INSTANCE;
		final CancelToken uc = new CancelToken(0);
		androidx.concurrent.futures.b b = new androidx.concurrent.futures.b();
		b.c = new CancellationFuture();
		CompleterFuture de1 = new CompleterFuture(b);
		b.b = de1;
		b.a = ProtoUtil.class;
		try {
			executor.execute(new StopWorkRunnable(qq, str, thunk, uc, b));
			b.a = unit;
		} catch (Exception e) {
			// If execute throws, for example on an executor that rejects the task, the future is
			// failed with that exception instead of the call throwing.
			de1.fail(e);
		}
		return de1;
	}

	/**
	 * Throws any Throwable, checked or not, without wrapping, since the unchecked generic cast is
	 * erased at runtime. The RuntimeException return type only lets callers write throw
	 * sneakyThrow(t); the method never returns.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/* Other names of the helpers above, as the callers name them. */

	public static String toStr(Object obj) {
		return toInvariantString(obj);
	}

	public static String str(Object obj) {
		return toInvariantString(obj);
	}

	public static String identity(Object obj) {
		return toInvariantString(obj);
	}

	public static String asString(Object obj) {
		return toInvariantString(obj);
	}

	public static String toLogString(Object obj) {
		return toInvariantString(obj);
	}

	/** The message as logged; it carries no tag of its own. */
	public static String tagMessage(String message) {
		return message;
	}

	public static String formatNumber(int value, Object culture) {
		// The culture argument is ignored; the boxed int goes through toInvariantString, so 1234
		// gives "1234" with no grouping.
		return toInvariantString(value);
	}

	public static int parseInt(String s) {
		return parseIntOrThrow(s);
	}

	public static String[] split(String s, char c) {
		// Keeps empty entries, as splitByChar does.
		return splitByChar(s, c);
	}

	public static String[] splitOnChar(String s, char c) {
		return splitByChar(s, c);
	}

	public static String[] splitOnChars(String s, Character[] chars) {
		// Drops empty entries, as splitByChars does.
		return splitByChars(s, chars);
	}

	public static String[] splitOnAny(String s, Character[] chars) {
		return splitByChars(s, chars);
	}

	public static String trim(String s) {
		return trimWhitespace(s);
	}

	public static String trimLine(String s) {
		return trimWhitespace(s);
	}

	public static String cleanText(String s) {
		return trimWhitespace(s);
	}

	/** Trims a possibly null string; null gives "". */
	public static String safeTrim(String s) {
		return s == null ? "" : trimWhitespace(s);
	}

	public static String normalize(String s) {
		// Upper-cases with Locale.ROOT and does nothing else, such as trimming.
		return toUpperInvariant(s);
	}

	public static String replace(String s, String oldValue, String newValue) {
		return replaceString(s, oldValue, newValue);
	}

	public static String concat(String a, String b, String c, String d) {
		// Plain concatenation, so a null argument appears as the text "null".
		return a + b + c + d;
	}

	public static boolean ignoresCase(StringComparison comparison) {
		return isIgnoreCaseComparison(comparison);
	}

	public static byte[] readAllBytes(String path) {
		return readFileBytes(path);
	}

	public static boolean isNull(Object obj) {
		return isNullOrFalseValue(obj);
	}

	public static boolean isNullOrDestroyed(Object obj) {
		return isNullOrFalseValue(obj);
	}

	/** Like equalsNullable for engine objects (destroyed counts as null); plain equality otherwise. */
	public static boolean objectEquals(Object first, Object second) {
		// Mixed inputs, such as an Asset and a String, fall through to Objects.equals.
		if ((first == null || first instanceof Asset) && (second == null || second instanceof Asset)) {
			return equalsNullable((Asset) first, (Asset) second);
		}
		return java.util.Objects.equals(first, second);
	}

	public static List wrapList(List list) {
		// Applies the read-only check of asMutableList and returns the same list.
		return asMutableList(list);
	}

	/** {@code base + (a - b) * t}: with base b, a blend from b towards a by t. */
	public static float blend(float a, float b, float t, float base) {
		return base + (a - b) * t;
	}
}
