/*
 * Collects static helpers used across the engine: copying game assets, string comparison and
 * formatting, argument and index checks, parsing of durations, varints and framed messages, HTTP
 * header validation, and reflective lookup of a ProtoSerializer for a class. The logging methods
 * funnel into log(level, message, tag), which writes to the shared logSink and then to any
 * DebugLogHolder callback. Several checks report a bad argument through Logger3 and then return a
 * placeholder such as null or 0. The class also holds shared settings as public static fields, and
 * each instance supplies onFailure and formatLines.
 */
package unnamed;

import android.content.Context;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Material;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ChainUtils {
    /**
     * Every log call writes here first; being public and non-final, it can be replaced to redirect
     * log output.
     */
    public static TwoArgFunction logSink = new DefaultTwoArgFunction((byte) 7);

    /**
     * A null original is reported through Logger3.failArgument and null is returned.
     */
    public static Asset copyObject(Asset original) {
        ArrayList list = GameLoop.rootObjects;
        if (original != null) {
            if (original instanceof GameObject) {
                GameObject obj = (GameObject) original;
                ApiInfo map = new ApiInfo((byte) 8);
                // The map collects original-to-clone pairs while the hierarchy is copied, and
                // finishClone is given the filled map only after the whole hierarchy exists.
                GameObject clone = GameLoop.cloneHierarchy(obj, null, map);
                GameLoop.finishClone(clone, map);
                return clone;
            }
            if (original instanceof Component) {
                ApiInfo map2 = new ApiInfo((byte) 8);
                // A component is not copied alone: its whole owning GameObject hierarchy is
                // cloned, and the clone of this component is then found in the map.
                GameObject root = GameLoop.cloneHierarchy(((Component) original).getGameObject(), null, map2);
                GameLoop.finishClone(root, map2);
                return (Asset) map2.lookup(original);
            }
            if (original instanceof Material) {
                return ((Material) original).copy();
            }
            // Any other asset type is returned as is, so the caller gets the same object, not a
            // copy.
            return original;
        }
        Logger3.failArgument("The Object you want to instantiate is null.");
        return null;
    }

    public abstract void onFailure(String reason);

    public abstract List formatLines(List lines, String prefix);

    public static final gb3 defaultFormatter = new gb3((byte) 5);

    public static int screenWidth = 1080;

    public static int screenHeight = 2400;

    public static float screenDensity = 420f;

    public static double frameRate = 60.0;

    public static int maxRetries = 50;

    public static EngineConfig defaultConfig;

    public static boolean enabled;

    public static int logLevel = 1;

    public static int bufferSize = 8192;

    public static ThreadPoolExecutor executor;

    public static final NamedSymbol stateNone = new NamedSymbol("NONE", (byte) 5);

    public static final NamedSymbol statePending = new NamedSymbol("PENDING", (byte) 5);

    public static int minPoolSize = 10;

    public static int maxPoolSize = 10;

    public static int queueCapacity = 10;

    public static boolean debugMode;
    public static boolean strictMode = true;

    public static MaxAdsManager sharedState;

    public static final CodecHandler defaultCodec = new CodecHandler((byte) 6);

    public static final OptionsHandler defaultOptions = new OptionsHandler((byte) 17);

    /**
     * Null and the empty string count as blank; a non-breaking space (U+00A0) is treated as blank
     * along with whatever CommonUtils.isSpaceOrWhitespace accepts.
     */
    public static boolean isBlank(String str) {
        if (str == null) return true;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!(CommonUtils.isSpaceOrWhitespace(c) || c == '\u00A0')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null sorts before any string, so (null, "a") gives -1 and (null, null) gives 0. The ordinal
     * modes return String.compareTo's raw difference, while the collator modes are clamped to -1,
     * 0 or 1.
     */
    public static int compareStrings(String first, String second, StringComparison comparison) {
        if (first == null) {
            if (second == null) {
                return 0;
            }
            return -1;
        }
        if (second == null) {
            return 1;
        }
        if (comparison == StringComparison.Ordinal) {
            return first.compareTo(second);
        }
        if (comparison == StringComparison.OrdinalIgnoreCase) {
            // Both sides are upper-cased with the root locale so the result does not depend on the
            // device language; e.g. "abc" against "ABD" compares "ABC" with "ABD" and gives a
            // negative result.
            Locale locale = Locale.ROOT;
            String upperFirst = first.toUpperCase(locale);
            String upperSecond = second.toUpperCase(locale);
            return upperFirst.compareTo(upperSecond);
        }
        // Invariant comparisons use the root locale, the others the default one
        Collator collator = Collator.getInstance(comparison != StringComparison.InvariantCulture
                && comparison != StringComparison.InvariantCultureIgnoreCase
                ? Locale.getDefault() : Locale.ROOT);
        // SECONDARY strength ignores case differences but still tells accents apart; TERTIARY also
        // tells case apart.
        collator.setStrength(SharedHelpers.ignoresCase(comparison) ? Collator.SECONDARY : Collator.TERTIARY);
        return MathHelpers.clamp(collator.compare(first, second), -1, 1);
    }

    /**
     * Expands "{index}" and "{index:format}" placeholders from params, with "{{" and "}}" as
     * literal braces; e.g. "a{0}b{{" with "x" gives "axb{". A lone '}' is copied as is.
     */
    public static String formatBraces(String template, Object... params) {
        StringBuilder sb = new StringBuilder();
        int i = 0;

        while (i < template.length()) {
            char c = template.charAt(i);

            if (c == '{') {
                if (i + 1 < template.length() && template.charAt(i + 1) == '{') {
                    sb.append('{');
                    i += 2;
                } else {
                    // Finds the closing brace after the opening one; the text between them is the
                    // placeholder body.
                    int endIndex = StringSearch.indexOf(template, '}', i, 4);
                    String contents = template.substring(i + 1, endIndex);

                    int colonIndex = StringSearch.indexOf(contents, ':', 0, 6);
                    String index = colonIndex >= 0 ? contents.substring(0, colonIndex) : contents;
                    String format = colonIndex >= 0 ? contents.substring(colonIndex + 1) : null;

                    // Whitespace around the index is trimmed, so "{ 1 }" selects params[1]; a
                    // non-numeric index makes parseInt throw NumberFormatException, and an index
                    // past the end throws ArrayIndexOutOfBoundsException.
                    int argIndex = Integer.parseInt(StringSearch.trim(index).toString());
                    Object arg = params[argIndex];
                    // A format part after the colon goes to SharedHelpers.formatValue; without one
                    // the argument is converted with toInvariantString.
                    sb.append(format != null ? SharedHelpers.formatValue(arg, format) : SharedHelpers.toInvariantString(arg));

                    // Scanning resumes right after the closing brace.
                    i = endIndex + 1;
                }
            } else {
                if (c == '}') {
                    if (i + 1 < template.length() && template.charAt(i + 1) == '}') {
                        sb.append('}');
                        i += 2;
                        continue;
                    }
                }
                sb.append(c);
                i++;
            }
        }

        return sb.toString();
    }

    /**
     * Input must end in "%"; the number before it is divided by 100, so "50%" gives 0.5 and
     * "12.5%" gives 0.125.
     */
    public static float parsePercent(String text) {
        if (!text.endsWith("%")) {
            throw new NumberFormatException("Percentages must end with %");
        }
        float value = Float.parseFloat(text.substring(0, text.length() - 1));
        return  value / 100.0f;
    }

    /**
     * Writes to logSink first, then passes message, tag and level to the DebugLogHolder callback
     * when one is set.
     */
    public static void log(LogLevel level, String message, String tag) {
        logSink.invoke(level, message);

        // The callback is read once into a local, so the null check and the call use the same
        // object.
        ActionCallback callback = DebugLogHolder.callback;
        if (callback != null) {
            callback.onLog(message, tag, level);
        }
    }

    /** Debug.Log(message). */
    public static void log(String message) {
        logInfo(message);
    }

    /**
     * logInfo, logWarning and logError differ only in level; each passes the message through
     * toInvariantString and always uses an empty tag.
     */
    public static void logInfo(String message) {
        String msg = SharedHelpers.toInvariantString(message);
        log(LogLevel.Log, msg, "");
    }

    public static void logWarning(String message) {
        String msg = SharedHelpers.toInvariantString(message);
        log(LogLevel.Warning, msg, "");
    }

    public static void logError(String message) {
        String msg = SharedHelpers.toInvariantString(message);
        log(LogLevel.Error, msg, "");
    }

    /**
     * Every argument is rendered with lenientToString, so a null argument prints as "null" and a
     * throwing toString does not abort the formatting.
     */
    public static String formatLenient(String template, Object... args) {
        int argCount = args.length;
        int length = template.length();
        // The builder is presized to the template length plus 16 characters per argument.
        StringBuilder builder = new StringBuilder(length + (argCount << 4));
        int pos = 0;
        int i = 0;
        while (i < args.length) {
            int placeholder = template.indexOf("", pos);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, pos, placeholder);
            builder.append(lenientToString(args[i]));
            pos = placeholder + 2;
            i++;
        }
        // The rest of the template after the last substitution is copied unchanged.
        builder.append(template, pos, template.length());
        String sep = " [";

        // Arguments without a placeholder are appended in brackets
        for (int j = i; j < args.length; j++) {
            builder.append(sep);
            builder.append(lenientToString(args[j]));
            sep = ", ";
        }

        // The closing bracket is added only when the bracketed list was opened.
        if (i < args.length) {
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Never lets an exception from toString escape: it logs a warning with the exception and
     * returns a marker such as "<my.pkg.Foo@1b6d3586 threw java.lang.IllegalStateException>"
     * instead.
     */
    public static String lenientToString(Object o) {
        if (o == null) return "null";
        try {
            return o.toString();
        } catch (Exception e) {
            String className = o.getClass().getName();
            String hash = Integer.toHexString(System.identityHashCode(o));
            String which = MiscHelpers.concat3(className, "@", hash);
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(which), e);
            String exceptionType = e.getClass().getName();
            return TextJoin.concat("<", which, " threw ", exceptionType, ">");
        }
    }

    /**
     * Builds the message for a failed position check: a negative index is reported first, a
     * negative size goes to Logger3.failArgument, otherwise the index is described as exceeding
     * size; e.g. (5, 3, "index") yields "index (5) must not be greater than size (3)".
     */
    public static String outOfBoundsMessage(int index, int size, String desc) {
        if (index < 0) {
            return BillingFeature.format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            Logger3.failArgument(StringUtils.concatIntAndString(size, "negative size: "));
        } else {
            return BillingFeature.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        return null;
    }

    /**
     * Valid element indexes run from 0 to size - 1; e.g. index 3 with size 3 throws "index (3)
     * must be less than size (3)". The size is only checked once the index is already out of
     * range.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = BillingFeature.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size < 0) {
                Logger3.failArgument(StringUtils.concatIntAndString(size, "negative size: "));
                return;
            } else {
                message = BillingFeature.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Position indexes may equal size, so index 3 with size 3 passes; the message comes from
     * outOfBoundsMessage and is handed to IndexChecks.outOfBounds.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            String msg = outOfBoundsMessage(index, size, "index");

            IndexChecks.outOfBounds(msg);
        }
    }

    /**
     * Accepts 0 <= fromIndex <= toIndex <= size. The message names the start index if it is out of
     * range, else the end index, else the reversed order; e.g. (4, 2, 10) yields "end index (2)
     * must not be less than start index (4)".
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
            throw new IndexOutOfBoundsException
                    (fromIndex >= 0 && fromIndex <= size
                    ? toIndex >= 0 && toIndex <= size
                    ? BillingFeature.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(toIndex), Integer.valueOf(fromIndex))
                    : outOfBoundsMessage(toIndex, size, "end index")
                    : outOfBoundsMessage(fromIndex, size, "start index"));
        }
    }

    /**
     * Reads colon-separated fields, each multiplying the running total by 60, plus an optional
     * three-digit fraction after the first dot. Trace for "1:02.500": 1, then 1*60+2 = 62, times
     * 1000 is 62000, plus 500 is 62500, and the return multiplies by 1000 again to give 62500000.
     */
    public static long parseDuration(String text) {
        String constant = ParserConstants.value;
        long millis = 0;
        // Limit 2 keeps any later dots inside the fraction, so "1.2.3" keeps "2.3" as the
        // fraction, which then fails parseLong.
        String[] timeAndFraction = text.split("\\.", 2);

        // Limit -1 keeps empty fields, so "1::2" yields an empty field and parseLong throws
        // NumberFormatException rather than skipping it.
        String[] units = timeAndFraction[0].split(":", -1);
        for (String unit : units) {
            millis = millis * 60 + Long.parseLong(unit);
        }
        millis *= 1000; // Convert seconds to milliseconds

        if (timeAndFraction.length == 2) {
            String fraction = timeAndFraction[1].trim();
            // Exactly three digits are required, so ".5" is rejected rather than read as 5.
            if (fraction.length() != 3) {
                Logger3.failArgument("Expected 3 decimal places, got: ".concat(fraction));
                return 0;
            }

            millis += Long.parseLong(fraction);
        }

        return millis * 1000;
    }

    /**
     * Decodes a little-endian base-128 varint: each byte contributes its low 7 bits, and a clear
     * high bit ends the value. E.g. bytes 0xAC 0x02 give 0x2C | (0x02 << 7) = 300. At most 8 bytes
     * are read, and an exhausted buffer makes get throw BufferUnderflowException.
     */
    public static int readVarint(ByteBuffer buffer) {
        int result = 0;
        for (int i = 0; i < 8; i++) {
            byte b = buffer.get();
            result |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return result;
    }

    /**
     * Splits a buffer into MessagePart records without moving the caller's buffer, since all reads
     * go through a read-only copy. On truncated data it returns the parts read so far instead of
     * throwing.
     */
    public static ArrayList parseMessages(ByteBuffer msgList) {
        ByteBuffer dup = msgList.asReadOnlyBuffer();
        ArrayList list = new ArrayList();
        while (dup.hasRemaining()) {
            try {
                ByteBuffer header = dup.duplicate();

                int headerByte = dup.get();
                // Bits 3 and up of the header hold the field number; only its low four bits are
                // kept for MessagePart.
                int fieldByte = headerByte >> 3;

                if (((headerByte >> 2) & 1) != 0) {
                    // optional extra header byte, skipped
                    dup.get();
                }
                // Bit 1 marks a varint length prefix; without it the body runs to the end of the
                // buffer.
                boolean identByte = ((headerByte >> 1) & 1) != 0;
                int dataLen = identByte ? readVarint(dup) : dup.remaining();

                // A length that would run past the limit means truncated input, so parsing stops
                // and the earlier parts are returned.
                if (dup.position() + dataLen > dup.limit()) {
                    return list;
                }

                ((Buffer)header).limit(dup.position());
                // The body is a view limited to dataLen bytes that shares content with the input;
                // the cursor then skips past it to the next header.
                ByteBuffer msgBody = dup.duplicate();
                ((Buffer)msgBody).limit(dup.position() + dataLen);
                list.add(new MessagePart(msgBody, fieldByte & 0xF));
                ((Buffer)dup).position(dup.position() + dataLen);
            } catch (BufferUnderflowException e) {
                return list;
            }
        }
        return list;
    }

    /**
     * Parallelism levels start at 1; 0 or a negative value is reported with the received number in
     * the message.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            Logger3.failRequirement(StringUtils.concatIntAndString(parallelism, "Expected positive parallelism level, but got "));
        }
    }

    /**
     * Picks the NamedChain variant from the JVM name, 0 for a VM named Dalvik and 1 otherwise,
     * both keyed by the class's simple name.
     */
    public static ChainUtils forClass(Class cls) {
        boolean isAndroid = System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik");
        if (isAndroid) {
            return new NamedChain(cls.getSimpleName(), (byte) 0);
        } else {
            return new NamedChain(cls.getSimpleName(), (byte) 1);
        }
    }

    /**
     * Throws IllegalStateException wrapping a GeneralSecurityException when FipsMode reports FIPS
     * mode; the local catch only turns the checked exception into an unchecked one.
     */
    public static void checkFipsCompatible() {
        try {
            if (FipsMode.isEnabled()) {
                throw new GeneralSecurityException("Cannot use non-FIPS-compliant AeadConfigurationV1 in FIPS mode");
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Blocks the calling thread up to 5 seconds for a result on the request's queue. A timeout, an
     * interrupt or a null result all return ResultRequest.fallback() instead.
     */
    public static ClientBuilder loadClientInfo(Context context, String token, String extra) {
        ResultRequest task = new ResultRequest(context, token, extra);
        ClientBuilder result = null;
        try {
            result = (ClientBuilder) ((LinkedBlockingQueue) task.queue).poll(5000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // interrupted: the fallback below is used
        }
        if (result == null) {
            return ResultRequest.fallback();
        }
        return result;
    }

    /**
     * Takes alternating names and values, e.g. ("Accept", " text/html ") becomes name "Accept"
     * with value "text/html". An odd count or any null entry is reported through
     * Logger3.failArgument and null is returned.
     */
    public static HeaderList headersOf(String... namesAndValues) {
        if (namesAndValues.length % 2 != 0) {
            Logger3.failArgument("Expected alternating header names and values");
            return null;
        }

        // Works on a clone so trimming does not change the caller's array.
        String[] namesAndValuesClone = namesAndValues.clone();
        for (int i = 0, length = namesAndValuesClone.length; i < length; i++) {
            if (namesAndValuesClone[i] == null) {
                Logger3.failArgument("Headers cannot be null");
                return null;
            }
            namesAndValuesClone[i] = StringSearch.trim(namesAndValuesClone[i]).toString();
        }

        // Steps by two, checking each name with its value as a pair; the value check needs the
        // name for its message.
        for (int i = 0, size = namesAndValuesClone.length; i <= size - 2; i += 2) {
            String name = namesAndValuesClone[i];
            String value = namesAndValuesClone[i + 1];
            checkHeaderName(name);
            checkHeaderValue(value, name);
        }

        return new HeaderList(namesAndValuesClone);
    }

    /**
     * Names must be non-empty and made only of visible ASCII, '!' (0x21) to '~' (0x7E); only the
     * first bad character is reported, with its hex code and position.
     */
    public static void checkHeaderName(String name) {
        if (name.length() <= 0) {
            Logger3.failArgument("name is empty");
            return;
        }
        for (int i = 0, length = name.length(); i < length; i++) {
            char c = name.charAt(i);
            if ('!' > c || c >= 127) {
                Logger3.failRequirement(HttpHelpers.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
                break;
            }
        }
    }

    /**
     * Values allow tab and printable ASCII from space to '~'. The message includes the value
     * itself unless HttpHelpers.isSensitiveHeader flags the name.
     */
    public static void checkHeaderValue(String value, String name) {
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            if (c != '\t' && (' ' > c || c >= 127)) {
                String message = HttpHelpers.format("Unexpected char %#04x at %d in %s value", (int) c, i, name);
                Logger3.failRequirement(CameraAccess.concat(HttpHelpers.isSensitiveHeader(name) ? "" : CameraAccess.concat(value, ": "), message));
                return;
            }
        }
    }

    /**
     * Rethrows any throwable without declaring it: the cast to T is erased, so checked exceptions
     * pass through unchanged. The RuntimeException return type only lets callers write "throw
     * sneakyThrow(t)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Tries in turn a plain enum, an interface, a Companion object's serializer method, a
     * singleton INSTANCE's serializer(), a nested "$serializer" class, and last the polymorphic
     * annotations. Returns null when none applies; any throwable from the reflection is rethrown
     * unchanged through sneakyThrow.
     */
    public static final ProtoSerializer lookupSerializer(final kotlin.reflect.KClass cls, final ProtoSerializer... args) {
        try {
            Class javaClass = ClassHandleUtils.toJavaClass(cls);
            ProtoSerializer[] originalArgs = Arrays.copyOf(args, args.length);
            // Enums get an EnumProtoSerializer built from their constants and canonical name,
            // unless either annotation is present.
            if (javaClass.isEnum() && javaClass.getAnnotation(SerializableWith.class) == null && javaClass.getAnnotation(PolymorphicMarker.class) == null) {
                Object[] values = javaClass.getEnumConstants();  // Get all the constants from the Enum
                String name = javaClass.getCanonicalName();      // Get the canonical name of the Enum class
                return new EnumProtoSerializer(name, (Enum[]) values);
            }

            ProtoSerializer serializer;
            if (javaClass.isInterface()) {
                serializer = null;
                SerializableWith annotation = (SerializableWith) javaClass.getAnnotation(SerializableWith.class);
                // An interface becomes polymorphic unless its SerializableWith names some other
                // serializer; in that case the lookup goes on to the companion step.
                if (annotation == null || ClassHandles.of(annotation.with()).equals(ClassHandles.of(PolymorphicProtoSerializer.class))) {
                    ClassHandleImpl kClass = ClassHandles.of(javaClass);
                    serializer = new PolymorphicProtoSerializer(kClass);
                }
                if (serializer != null) {
                    return serializer;
                }
            }

            ProtoSerializer[] argsCopy = Arrays.copyOf(originalArgs, originalArgs.length);
            Object companionObj = null;
            try {
                // A missing or unreadable Companion field just leaves companionObj null.
                Field f = javaClass.getDeclaredField("Companion");
                f.setAccessible(true);
                companionObj = f.get(null);
            } catch (Throwable ex) {
                companionObj = null;
            }

            serializer = null;
            if (companionObj != null) {
                try {
                    Class[] paramTypes;
                    if (argsCopy.length == 0) {
                        paramTypes = new Class[0];
                    } else {
                        // The companion's serializer method is looked up with one ProtoSerializer
                        // parameter per argument, e.g. two args match serializer(ProtoSerializer,
                        // ProtoSerializer).
                        paramTypes = new Class[argsCopy.length];
                        for (int i = 0; i < paramTypes.length; i++) {
                            paramTypes[i] = ProtoSerializer.class;
                        }
                    }
                    Method method = companionObj.getClass().getDeclaredMethod("serializer", Arrays.copyOf(paramTypes, paramTypes.length));
                    Object[] invokeArgs = Arrays.copyOf(argsCopy, argsCopy.length);
                    Object result = method.invoke(companionObj, invokeArgs);
                    if (result instanceof ProtoSerializer) {
                        serializer = (ProtoSerializer) result;
                    } else {
                        serializer = null;
                    }
                } catch (NoSuchMethodException noMethod) {
                    serializer = null;
                } catch (InvocationTargetException invocationError) {
                    // Errors thrown inside serializer are rewrapped with the cause's message, or
                    // with the wrapper's when the cause has none.
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        String msg = cause.getMessage();
                        if (msg == null) {
                            msg = invocationError.getMessage();
                        }
                        throw new InvocationTargetException(cause, msg);
                    }
                    throw invocationError;
                }
            }

            if (serializer == null) {
                Field[] fields = javaClass.getDeclaredFields();

                // the single static INSTANCE field of the class' own type, if any
                Field targetField = null;
                int matchCount = 0;
                // Exactly one static field named INSTANCE of the class's own type must exist; a
                // second match resets targetField to null and the step is skipped.
                for (Field f : fields) {
                    boolean b = CameraAccess.objectsEqual(f.getName(), "INSTANCE");

                    if (b
                            && CameraAccess.objectsEqual(f.getType(), javaClass)
                            && Modifier.isStatic(f.getModifiers())) {
                        if (targetField == null) {
                            targetField = f;
                        }
                        if (++matchCount > 1) {
                            targetField = null;
                            break;
                        }
                    }
                }

                if (targetField != null) {
                    Object businessObject = targetField.get(null);
                    Method[] publicMethods = javaClass.getMethods();

                    Method targetMethod = null;
                    matchCount = 0;
                    // Likewise only a single public no-argument serializer() returning
                    // ProtoSerializer is accepted; two matches count as none.
                    for (Method člass : publicMethods) {
                        boolean b = CameraAccess.objectsEqual(člass.getName(), "serializer");
                        if (b) {
                            Class[] parameterTypes = člass.getParameterTypes();
                            if (parameterTypes.length == 0 && CameraAccess.objectsEqual(člass.getReturnType(), ProtoSerializer.class)) {
                                if (targetMethod == null) {
                                    targetMethod = člass;
                                }
                                if (++matchCount > 1) {
                                    targetMethod = null;
                                    break;
                                }
                            }
                        }
                    }

                    if (targetMethod != null) {
                        Object invokeResult = targetMethod.invoke(businessObject);
                        if (invokeResult instanceof ProtoSerializer) {
                            serializer = (ProtoSerializer) invokeResult;
                        } else {
                            serializer = null;
                        }
                    } else {
                        serializer = null;
                    }
                } else {
                    serializer = null;
                }

                if (serializer == null) {
                    Object result1 = null;
                    try {
                        // the single nested class named $serializer, if any
                        Class innerClass = null;
                        Class[] declClasses = javaClass.getDeclaredClasses();
                        matchCount = 0;
                        for (Class ciz : declClasses) {
                            boolean matchesFilter = ciz.getSimpleName().equals("$serializer");

                            if (matchesFilter) {
                                if (innerClass == null) {
                                    innerClass = ciz;
                                }
                                if (++matchCount > 1) {
                                    innerClass = null;
                                    break;
                                }
                            }
                        }
                        if (innerClass != null) {
                            // getField throws NoSuchFieldException when the nested class has no
                            // public INSTANCE field, and the catch below turns that into no
                            // result.
                            Field instanceField = innerClass.getField("INSTANCE");
                            if (instanceField != null) {
                                Object instanceObject = instanceField.get(null);
                                result1 = instanceObject;
                            }
                        }
                        if (result1 instanceof ProtoSerializer) {
                            serializer = (ProtoSerializer) result1;
                        } else {
                            serializer = null;
                        }
                    } catch (NoSuchFieldException noField) {
                        serializer = null;
                    }
                    if (serializer == null) {
                        // PolymorphicMarker, or a SerializableWith naming
                        // PolymorphicProtoSerializer, gives a polymorphic serializer; anything
                        // else yields null.
                        if (javaClass.getAnnotation(PolymorphicMarker.class) != null) {
                            ClassHandleImpl kClass = ClassHandles.of(javaClass);
                            serializer = new PolymorphicProtoSerializer(kClass);
                        } else {
                            SerializableWith annotation = (SerializableWith) javaClass.getAnnotation(SerializableWith.class);
                            if (annotation == null || !ClassHandles.of(annotation.with()).equals(ClassHandles.of(PolymorphicProtoSerializer.class))) {
                                return null;
                            }
                            ClassHandleImpl kClass = ClassHandles.of(javaClass);
                            serializer = new PolymorphicProtoSerializer(kClass);
                        }
                    }
                }
            }

            return serializer;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
}
