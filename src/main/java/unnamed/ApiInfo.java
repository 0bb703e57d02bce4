/*
 * Packs several unrelated behaviours into one class: each constructor records a kind byte and
 * fills the shared slots first and second with the objects that matching methods later cast back.
 * Among the methods, only get and toString switch on kind; every other method assumes its
 * constructor's slot types and fails with a ClassCastException or NullPointerException when called
 * on another kind. The behaviours include regex matching with named groups, serializer caches
 * keyed by Java class, PCM decoding through MediaExtractor and MediaCodec, and position tracking
 * kept as an int array plus an item list. The rest are ad-event forwarding, transport backend
 * lookup from manifest metadata, work start/stop hand-off, a block counter and deep copying of
 * typed values through an identity map.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.os.BaseBundle;
import android.util.Log;
import android.util.SparseIntArray;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiInfo implements MaxAdListener, PcmSource, ValueFactory, SerializerCache, ValueProvider, OnCompleteListener {
   // Selects which of the combined behaviours this instance provides.
   public final byte kind;
   /**
    * Primary state slot; its runtime type is fixed by the constructor that ran, for example a
    * Pattern, an int[] of positions, a TokenStore or an AdState.
    */
   public Object first;
   /**
    * Secondary state slot, set by the constructor like first, for example the named-group list, a
    * ConcurrentHashMap cache, a TrackDecoder, a lock object or the ad unit id.
    */
   public Object second;
   public Object value;

   /**
    * Stores the slots directly for callers that choose the kind themselves; note the argument
    * order is second before first.
    */
   public ApiInfo(byte kind, Object second, Object first, boolean marker) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   // Compiles the pattern and records each named capture group with its group number.
   public ApiInfo(String pattern) {
      // Kind 21: first holds the compiled pattern and second the named groups, which match uses to
      // pair group numbers with names.
      this.kind = 21;
      this.first = Pattern.compile(pattern);
      // Collects ValuePair(name, group number) entries in the order the groups open in the
      // pattern.
      ArrayList groups = new ArrayList();
      boolean inClass = false;
      int groupIndex = 0;

      // Scans the pattern to number capturing groups the way the regex engine does, so each
      // recorded number agrees with Matcher.group(int).
      for(int pos = 0; pos < pattern.length(); ++pos) {
         char ch = pattern.charAt(pos);
         // A backslash skips the following character, so "\(" or "\[" is neither a group nor a
         // class start.
         if (ch == '\\') {
            ++pos;
         } else if (inClass) {
            if (ch == ']') {
               inClass = false;
            }
         } else if (ch == '[') {
            inClass = true;
         } else if (ch == '(') {
            // A plain "(" opens a numbered group; "(?<name>" opens a named group, which also takes
            // a number; other "(?" forms such as "(?:", "(?<=" and "(?<!" are not counted.
            int next = pos + 1;
            if (next < pattern.length() && pattern.charAt(next) == '?') {
               next = pos + 2;
               if (next < pattern.length() && pattern.charAt(next) == '<') {
                  int nameStart = pos + 3;
                  // "(?<=" and "(?<!" are lookbehinds, not names, so the character right after '<'
                  // is checked first.
                  if (nameStart < pattern.length() && pattern.charAt(nameStart) != '=' && pattern.charAt(nameStart) != '!') {
                     int nameEnd = StringUtil.indexOf(pattern, '>', nameStart, 4);
                     // The name is recorded only when a closing '>' is found past position zero;
                     // example: "(a)(?<year>\d+)" records year with group number 2.
                     if (nameEnd > 0) {
                        String name = pattern.substring(nameStart, nameEnd);
                        ++groupIndex;
                        Integer index = groupIndex;
                        groups.add(new ValuePair(name, index));
                     }
                  }
               }
            } else {
               ++groupIndex;
            }
         }
      }

      this.second = groups;
   }

   public ApiInfo(TokenStore store) {
      this.kind = 26;
      this.first = store;
      this.second = new Object();
   }

   /**
    * Counts the rows that fill up when count items are laid perRow at a time; trace count=5,
    * perRow=2: the column reaches 2 at items 2 and 4 (two rows), ends at 1, and 1+1 > 2 is false,
    * so the result is 2.
    */
   public static int countRows(int count, int perRow) {
      int column = 0;
      int rows = 0;

      for(int i = 0; i < count; ++i) {
         ++column;
         if (column == perRow) {
            ++rows;
            column = 0;
         } else if (column > perRow) {
            ++rows;
            column = 1;
         }
      }

      // The last partial row adds one only when column + 1 exceeds perRow.
      if (column + 1 > perRow) {
         ++rows;
      }

      return rows;
   }

   @Override
   public final Serializer serializerFor(ClassRef type) {
      // Kind 10: serializers are cached per Java class in the ConcurrentHashMap created by the Fn1
      // constructor.
      ConcurrentHashMap cache = (ConcurrentHashMap)this.second;
      Class javaClass = ClassRefs.javaClassOf(type);
      Object entry = cache.get(javaClass);
      if (entry == null) {
         entry = new CachedSerializer((Serializer)((Fn1)this.first).invoke(type));
         // putIfAbsent lets racing threads settle on one entry: the factory may run more than
         // once, but every caller returns the serializer that was stored first.
         Object existing = cache.putIfAbsent(javaClass, entry);
         if (existing != null) {
            entry = existing;
         }
      }

      return ((CachedSerializer)entry).serializer;
   }

   @Override
   public final Object parameterizedSerializerFor(ClassRef type, ArrayList typeArguments) {
      // Kind 11: a two-level cache, first keyed by Java class, then by the type-argument list,
      // which is compared element by element through ArrayList.equals.
      ConcurrentHashMap cache = (ConcurrentHashMap)this.second;
      Class javaClass = ClassRefs.javaClassOf(type);
      Object entry = cache.get(javaClass);
      if (entry == null) {
         entry = new ParameterizedEntry();
         Object existing = cache.putIfAbsent(javaClass, entry);
         if (existing != null) {
            entry = existing;
         }
      }

      ConcurrentHashMap serializers = ((ParameterizedEntry)entry).serializers;
      Object result = serializers.get(typeArguments);
      if (result == null) {
         Object created;

         // A throwing factory is not rethrown; its Throwable is wrapped in a FailureResult and
         // cached like a success, so later calls with the same arguments get the same failure
         // without calling the factory again.
         try {
            created = (Serializer)((Fn2)this.first).invoke(type, typeArguments);
         } catch (Throwable e) {
            created = new FailureResult(e);
         }

         BoxedResult boxed = new BoxedResult(created);
         // As with the first level, the first stored result wins and racing callers return it.
         result = serializers.putIfAbsent(typeArguments, boxed);
         if (result == null) {
            result = boxed;
         }
      }

      return ((BoxedResult)result).value;
   }

   public final RegexMatch match(String input) {
      // Uses the pattern and named-group list built by the String constructor; only the first
      // match found in the input is reported.
      Pattern pattern = (Pattern)this.first;
      Matcher matcher = pattern.matcher(input);
      if (!matcher.find()) {
         // No match gives a result with a false flag, no matched text and an empty group list.
         return new RegexMatch(false, (String)null, new ListWrapper(EmptyItems.INSTANCE, (byte)3));
      } else {
         Object emptyRange = NumberRange.EMPTY;
         int groupCount = matcher.groupCount();
         // Group 0 is the whole match and groups 1..groupCount are the capturing groups; a group
         // that took no part in the match yields a null value from Matcher.group.
         NumberProgression range = new NumberRange(0, groupCount, 1);
         int capacity = CollectionUtil.sizeOrDefault(range, 10);
         ArrayList groups = new ArrayList(capacity);
         Iterator iterator = range.iterator();

         while(true) {
            ProgressionIterator progression = (ProgressionIterator)iterator;
            if (!progression.hasNext) {
               break;
            }

            int index = progression.nextInt();
            String value = matcher.group(index);
            matcher.group(index);
            groups.add(new GroupValue(value, (byte)2));
         }

         HashMap named = new HashMap();
         // Named groups are looked up by the number recorded while scanning the pattern; a number
         // at or beyond the collected list size is left out of the map.
         for(ValuePair pair : (ArrayList<ValuePair>)this.second) {
            String name = (String)pair.first;
            int index = ((Number)pair.second).intValue();
            if (index < groups.size()) {
               named.put(name, groups.get(index));
            }
         }

         String matched = matcher.group();
         return new RegexMatch(true, matched, new ListWrapper(groups, (byte)3), named);
      }
   }

   @Override
   public final void reset() {
      // Kind 2: rewinds decoding to the start of the track.
      TrackDecoder decoder = (TrackDecoder)this.second;
      // Seek mode 2 is MediaExtractor.SEEK_TO_CLOSEST_SYNC; the codec must then be flushed so no
      // buffers queued before the seek come out afterwards.
      decoder.extractor.seekTo(0L, 2);
      decoder.codec.flush();
      // Both done flags go back to false, so the next call to next feeds and drains the codec
      // again.
      decoder.inputDone = false;
      decoder.outputDone = false;
   }

   public final byte[] readBytes(int count) {
      // Kind 6: reads through the ByteReader in first; on a short read the returned array is
      // trimmed to the bytes actually read.
      byte[] buffer = new byte[count];
      int read = ((ByteReader)this.first).read(count, buffer);
      return read == count ? buffer : Arrays.copyOf(buffer, read);
   }

   public final int readIntLE() {
      // Assembles a little-endian int from four bytes: bytes 0x78 0x56 0x34 0x12 give 0x12345678;
      // fewer than four bytes read leads to ArrayIndexOutOfBoundsException.
      byte[] bytes = this.readBytes(4);
      return bytes[0] & 255 | (bytes[0 + 1] & 255) << 8 | (bytes[0 + 2] & 255) << 16 | (bytes[0 + 3] & 255) << 24;
   }

   public final void writeLine(String line) throws IOException {
      // Kind 25: a null line is written as an empty line; nothing is flushed here, so the text can
      // stay buffered in the OutputStreamWriter until a flush or close.
      OutputStreamWriter writer = (OutputStreamWriter)this.second;
      if (line == null) {
         line = "";
      }

      writer.write(line);
      writer.write("\n");
   }

   @Override
   public final Object get() {
      // Each call builds a new object: kind 18 a ContextComponent from the held context and time
      // source, any other kind an EventScheduler from two tagged clocks, the lazily held store and
      // the provider in second.
      switch(this.kind) {
      case 18:
         Context context = (Context)((ContextHolder)this.first).context;
         TimeSource timeSource = (TimeSource)((TimeSourceProvider)this.second).get();
         return new ContextComponent(context, timeSource);
      default:
         TaggedClock clock = new TaggedClock((byte)27);
         TaggedClock otherClock = new TaggedClock((byte)26);
         Object store = ((LazyValue)this.first).get();
         ValueProvider provider = (ValueProvider)this.second;
         return new EventScheduler(clock, otherClock, Defaults.SCHEDULER_CONFIG, (EventStore)store, provider);
      }
   }

   /** Adds a "name=value" field (kind 19) and returns this builder. */
   public final ApiInfo add(Object value, String name) {
      this.addField(value, name);
      return this;
   }

   /** Request hand-off of the Play services client merged into this class; the stand-in client handles nothing. */
   public final void handle(ApiRequest request, int type) {
   }

   /**
    * Kind 19: formats the field as "name=value" and appends it to the list in first for toString;
    * String.valueOf turns a null value into "null", so add(3, "x") records "x=3".
    */
   public final void addField(Object value, String name) {
      int nameLength = name.length();
      String text = String.valueOf(value);
      int textLength = text.length();
      // The builder is sized exactly to name, '=' and value text, so it never has to grow.
      text = StringJoin.join(new StringBuilder(nameLength + 1 + textLength), name, "=", text);
      ((ArrayList)this.first).add(text);
   }

   /**
    * Kind 9: while the flag in second is false, increments the counter in first and returns true;
    * once the flag is set, returns false and leaves the count alone.
    */
   public final boolean block() {
      // Locks on this so block and unblock change the counter together with the flag check.
      synchronized(this) {
         if (!((AtomicBoolean)this.second).get()) {
            ((AtomicInteger)this.first).incrementAndGet();
            return true;
         }
      }

      return false;
   }

   public final void clearPositions() {
      // -1 marks an empty slot in the position table; setting second to null drops the item list,
      // so later inserts and removals shift only the table.
      int[] positions = (int[])this.first;
      if (positions != null) {
         Arrays.fill(positions, -1);
      }

      this.second = null;
   }

   // Copies a value according to its type; unknown types are returned as they are.
   public final Object copyValue(FieldType type, Object value) {
      // Component references are not copied but mapped through the identity map, so a reference to
      // an object that has already been copied points at its copy.
      if (type instanceof ComponentTypeRef) {
         return this.lookupReference(value);
      }

      // Value types such as vectors, colors, rects and bounds are copied field by field; a null
      // value of these types throws NullPointerException.
      if (Equality.areEqual(type, FieldType.VECTOR3)) {
         return ((Vector3)value).copy();
      }

      if (Equality.areEqual(type, FieldType.VECTOR2)) {
         return ((Vector2)value).copy();
      }

      if (Equality.areEqual(type, FieldType.RECT)) {
         Rect2 rect = (Rect2)value;
         return new Rect2(rect.x, rect.y, rect.width, rect.height);
      }

      if (Equality.areEqual(type, FieldType.COLOR)) {
         return ((Color)value).copy();
      }

      if (Equality.areEqual(type, FieldType.COLOR32)) {
         Color32 color = (Color32)value;
         return new Color32(color.red, color.green, color.blue, color.alpha);
      }

      if (Equality.areEqual(type, FieldType.QUATERNION)) {
         return ((Quaternion)value).copy();
      }

      if (Equality.areEqual(type, FieldType.PADDING)) {
         Padding insets = (Padding)value;
         // Arguments follow the Padding constructor order left, bottom, right, top, so each side
         // keeps its own value.
         return new Padding(insets.left, insets.bottom, insets.right, insets.top);
      }

      if (Equality.areEqual(type, FieldType.BOUNDS)) {
         Bounds pair = (Bounds)value;
         Vector3 start = pair.center.copy();
         Vector3 end = pair.size.copy();
         return new Bounds(start, end);
      }

      if (Equality.areEqual(type, FieldType.VECTOR2_INT)) {
         Vector2Int size = (Vector2Int)value;
         return new Vector2Int(size.x, size.y);
      }

      if (Equality.areEqual(type, FieldType.LAYER_MASK)) {
         int number = ((LayerMask)value).value;
         return new LayerMask(number);
      }

      // Each keyframe is rebuilt with its weights and modes, and both wrap modes are copied, so
      // the copy evaluates like the source.
      if (Equality.areEqual(type, FieldType.CURVE)) {
         AnimationTrack path = (AnimationTrack)value;
         if (path != null) {
            AnimationTrack copy = new AnimationTrack();

            for(Keyframe segment : path.keyframes) {
               Keyframe segmentCopy = new Keyframe(segment.time, segment.value, segment.inTangent, segment.outTangent);
               segmentCopy.inWeight = segment.inWeight;
               segmentCopy.outWeight = segment.outWeight;
               segmentCopy.tangentMode = segment.tangentMode;
               segmentCopy.weightedMode = segment.weightedMode;
               copy.keyframes.add(segmentCopy);
            }

            copy.preWrap = path.preWrap;
            copy.postWrap = path.postWrap;
            return copy;
         }
      } else if (Equality.areEqual(type, FieldType.GRADIENT)) {
         ColorGradient gradient = (ColorGradient)value;
         if (gradient != null) {
            // Color stops are copied one by one and the time and alpha arrays are cloned, so no
            // array is shared with the source gradient.
            int stopCount = gradient.colorValues.length;
            Color[] stops = new Color[stopCount];

            for(int i = 0; i < stopCount; ++i) {
               stops[i] = gradient.colorValues[i].copy();
            }

            ColorGradient copy = new ColorGradient(gradient.colorTimes.clone(), stops, gradient.alphaTimes.clone(), gradient.alphaValues.clone());
            copy.mode = gradient.mode;
            return copy;
         }
      } else if (Equality.areEqual(type, FieldType.EVENT)) {
         ValueEvent copyable = (ValueEvent)value;
         if (copyable != null) {
            // Passing this lets the event copy remap its own references through the same identity
            // map.
            return copyable.copy(this);
         }
      } else if (type instanceof ListFieldType) {
         if (value != null) {
            ListFieldType listType = (ListFieldType)type;
            // Builds a fresh list from the type's factory and copies each element recursively by
            // the element type.
            ArrayList list = (ArrayList)listType.listFactory.invoke();

            for(Object item : (ArrayList)value) {
               list.add(this.copyValue(listType.elementType, item));
            }

            return list;
         }
      } else if (type instanceof FieldMapper) {
         if (value != null) {
            int length = Array.getLength(value);
            FieldMapper arrayType = (FieldMapper)type;
            // Arrays are built at the source length through the type's factory and filled element
            // by element with recursive copies.
            Object array = arrayType.arrayFactory.invoke(length);

            for(int i = 0; i < length; ++i) {
               Array.set(array, i, this.copyValue(arrayType.elementType, Array.get(value, i)));
            }

            return array;
         }
      } else {
         if (!(type instanceof RecordType)) {
            // Any other type, including strings and primitives, is returned as it is, so the copy
            // shares that value with the source.
            return value;
         }

         if (value != null) {
            // Records are copied by creating a new instance and, for each field the source
            // reports, reading with the getter, deep copying and writing with the setter.
            Record copy = (Record)((RecordType)type).factory.invoke();
            Record source = (Record)value;
            FieldInfo[] fields = source.fields();
            int fieldCount = fields.length;

            for(int i = 0; i < fieldCount; ++i) {
               FieldInfo field = fields[i];
               field.setter.invoke(copy, this.copyValue(field.type, field.getter.invoke(source)));
            }

            return copy;
         }
      }

      // Reached when a curve, gradient, event, list, array or record value is null.
      return null;
   }

   /**
    * Kind 26: contains, tokenFor and remove all lock the same private object created in the
    * TokenStore constructor, so the store is never read and changed at the same time.
    */
   public final boolean contains(WorkId id) {
      boolean found;
      synchronized(this.second) {
         found = ((TokenStore)this.first).tokens.containsKey(id);
      }

      return found;
   }

   /**
    * Grows the position table so that index is a valid slot; a new table gets max(index, 10) + 1
    * slots, e.g. index 3 gives 11, all set to -1.
    */
   public final void ensureSize(int index) {
      int[] positions = (int[])this.first;
      if (positions == null) {
         this.first = new int[Math.max(index, 10) + 1];
         Arrays.fill((int[])this.first, -1);
      } else if (index >= positions.length) {
         int length;
         // Doubles the length until it exceeds index: length 11 with index 30 grows to 22, then
         // 44; old entries are copied and the new tail is set to -1.
         for(length = positions.length; length <= index; length <<= 1) {
         }

         Object grown = new int[length];
         System.arraycopy(positions, 0, grown, 0, positions.length);
         this.first = grown;
         Arrays.fill((int[])grown, positions.length, ((int[])grown).length, -1);
      }

   }

   /**
    * Kind 17: the name-to-class map is built on first use and cached in second; an empty map is
    * cached as well, so a failed metadata read is not retried.
    */
   public final CctBackendFactory backendFactoryFor(String name) {
      Map backends = (Map)this.second;
      if (backends == null) {
         Context context = (Context)this.first;
         BaseBundle metadata;

         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               metadata = null;
            } else {
               // Flag 128 is PackageManager.GET_META_DATA, needed for serviceInfo.metaData to be
               // filled in.
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
               if (serviceInfo != null) {
                  metadata = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  metadata = null;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.");
            metadata = null;
         }

         if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            backends = Collections.EMPTY_MAP;
         } else {
            // Metadata keys "backend:<class>" map comma-separated backend names to a factory class.
            HashMap map = new HashMap();

            for(String key : metadata.keySet()) {
               Object entry = metadata.get(key);
               if (entry instanceof String && key.startsWith("backend:")) {
                  // Example entry "backend:pkg.MyFactory" = "cct, foo" maps both "cct" and "foo"
                  // to "pkg.MyFactory"; substring(8) removes the eight-character "backend:"
                  // prefix, and the -1 limit keeps empty pieces, which the isEmpty check then
                  // skips.
                  String[] backendNames = ((String)entry).split(",", -1);

                  for(String backendName : backendNames) {
                     String trimmed = backendName.trim();
                     if (!trimmed.isEmpty()) {
                        // A name listed under several keys keeps whichever key is visited last,
                        // and Bundle key order is not defined.
                        map.put(trimmed, key.substring(8));
                     }
                  }
               }
            }

            backends = map;
         }

         this.second = backends;
      }

      String className = (String)backends.get(name);
      if (className == null) {
         return null;
      } else {
         try {
            // The factory is created through its no-argument constructor; reflection failures are
            // logged and give null, but a class that is not a CctBackendFactory makes asSubclass
            // throw ClassCastException, which is not caught here.
            Class factoryClass = Class.forName(className);
            CctBackendFactory factory = (CctBackendFactory)factoryClass.asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
            return factory;
         } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
         } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
         } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
         } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
         } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
         }

         return null;
      }
   }

   @Override
   public final PcmChunk next() {
      // Kind 2: gets the next decoded chunk from the TrackDecoder built by the AudioDecoder2
      // constructor.
      return ((TrackDecoder)this.second).nextFrame();
   }

   @Override
   public final void onAdClicked(MaxAd ad) {
      // Kind 1 ad callbacks post events tagged with the ad unit id stored at construction; a click
      // leaves the loaded flag unchanged.
      String adUnitId = (String)this.second;
      AdInfo info = AdConverter.toAdInfo(ad);
      ArrayList listeners = AdEventBus.listeners;
      AdEventBus.post(new AdInfoEvent(adUnitId, info, (byte)3));
   }

   @Override
   public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
      ((AdState)this.first).loaded = false;
      AdInfo info = AdConverter.toAdInfo(ad);
      AdError adError = AdConverter.toAdError(error);
      ArrayList listeners = AdEventBus.listeners;
      String adUnitId = (String)this.second;
      AdEventBus.post(new AdFailedEvent(adUnitId, adError, info, (byte)0));
   }

   @Override
   public final void onAdDisplayed(MaxAd ad) {
      ((AdState)this.first).loaded = false;
      AdInfo info = AdConverter.toAdInfo(ad);
      ArrayList listeners = AdEventBus.listeners;
      String adUnitId = (String)this.second;
      AdEventBus.post(new AdInfoEvent(adUnitId, info, (byte)2));
   }

   @Override
   public final void onAdHidden(MaxAd ad) {
      ((AdState)this.first).loaded = false;
      AdInfo info = AdConverter.toAdInfo(ad);
      ArrayList listeners = AdEventBus.listeners;
      String adUnitId = (String)this.second;
      AdEventBus.post(new AdInfoEvent(adUnitId, info, (byte)1));
   }

   @Override
   public final void onAdLoadFailed(String failedAdUnitId, MaxError error) {
      ((AdState)this.first).loaded = false;
      AdError adError = AdConverter.toAdError(error);
      ArrayList listeners = AdEventBus.listeners;
      String adUnitId = (String)this.second;
      AdEventBus.post(new AdLoadFailedEvent(adUnitId, adError, (byte)2));
   }

   @Override
   public final void onAdLoaded(MaxAd ad) {
      ((AdState)this.first).loaded = true;
      AdInfo info = AdConverter.toAdInfo(ad);
      ArrayList listeners = AdEventBus.listeners;
      String adUnitId = (String)this.second;
      AdEventBus.post(new AdInfoEvent(adUnitId, info, (byte)0));
   }

   @Override
   public final void onComplete(Task task) {
      ((PendingTasks)this.second).sources.remove((TaskCompletionSource)this.first);
   }

   /**
    * Kind 13: clears only the first SparseIntArray; the second keeps its entries.
    */
   public final void clearCache() {
      ((SparseIntArray)this.first).clear();
   }

   public final Object lookupReference(Object value) {
      if (value == null) {
         return null;
      }

      // The identity map compares keys by reference, not equals, so only the exact source object
      // maps to its copy; values that were never copied come back unchanged.
      Object mapped = ((IdentityHashMap)this.first).get(value);
      if (mapped == null) {
         return value;
      }

      return mapped;
   }

   /** Other names of {@link #lookupReference}: the copy made of {@code value}, or the value itself. */
   public final Object lookup(Object value) {
      return this.lookupReference(value);
   }

   public final Object getCopy(Object value) {
      return this.lookupReference(value);
   }

   public final Object remap(Object value) {
      return this.lookupReference(value);
   }

   public final void onItemsInserted(int start, int count) {
      // Opens count empty slots at start: with start=1 and count=2, entries from slot 1 move up
      // two places, slots 1 and 2 become -1 and entries pushed past the end are lost.
      int[] positions = (int[])this.first;
      // A start at or beyond the table length changes nothing, not even the item list.
      if (positions != null && start < positions.length) {
         int end = start + count;
         this.ensureSize(end);
         positions = (int[])this.first;
         System.arraycopy(positions, start, positions, end, positions.length - start - count);
         Arrays.fill((int[])this.first, start, end, -1);
         ArrayList items = (ArrayList)this.second;
         if (items != null) {
            // Items at or after start move up by count, so their positions still name the same
            // entries.
            for(int i = items.size() - 1; i >= 0; --i) {
               ItemPosition item = (ItemPosition)((ArrayList)this.second).get(i);
               if (item.position >= start) {
                  item.position += count;
               }
            }
         }

      }
   }

   @Override
   public final void release() {
      MediaCodec codec = ((TrackDecoder)this.second).codec;

      // Errors from stop are ignored so that the codec and the extractor are still released.
      try {
         codec.stop();
      } catch (Exception e) {
      }

      codec.release();
      ((MediaExtractor)this.first).release();
   }

   public final void onItemsRemoved(int start, int count) {
      // Closes the gap of count slots at start: with start=2 and count=3, entries from slot 5 move
      // down to slot 2 and the last three slots become -1.
      int[] positions = (int[])this.first;
      if (positions != null && start < positions.length) {
         int end = start + count;
         this.ensureSize(end);
         positions = (int[])this.first;
         System.arraycopy(positions, end, positions, start, positions.length - start - count);
         positions = (int[])this.first;
         Arrays.fill(positions, positions.length - count, positions.length, -1);
         ArrayList items = (ArrayList)this.second;
         if (items != null) {
            // Walks backwards so remove(i) does not skip items; items inside the removed range are
            // dropped, and later ones move down, e.g. 6 becomes 3.
            for(int i = items.size() - 1; i >= 0; --i) {
               ItemPosition item = (ItemPosition)((ArrayList)this.second).get(i);
               int position = item.position;
               if (position >= start) {
                  if (position < end) {
                     ((ArrayList)this.second).remove(i);
                  } else {
                     item.position = position - count;
                  }
               }
            }
         }

      }
   }

   public final WorkToken tokenFor(WorkId id) {
      WorkToken token;
      synchronized(this.second) {
         token = ((TokenStore)this.first).tokenFor(id);
      }

      return token;
   }

   @Override
   public final String toString() {
      // Kind 19 prints the held object's simple class name and the recorded fields, e.g. "Foo{x=3,
      // y=4}"; other kinds use Object.toString.
      switch(this.kind) {
      case 19:
         StringBuilder builder = new StringBuilder(100);
         builder.append(this.second.getClass().getSimpleName());
         builder.append('{');
         ArrayList fields = (ArrayList)this.first;
         int size = fields.size();
         int i = 0;

         while(true) {
            if (i >= size) {
               builder.append('}');
               return builder.toString();
            }

            builder.append((String)fields.get(i));
            if (i < size - 1) {
               builder.append(", ");
            }

            ++i;
         }
      default:
         return super.toString();
      }
   }

   public final void startWork(WorkToken token, RuntimeExtras extras) {
      // Kind 27: the start task runs on the runner's serial executor, so start and stop requests
      // run in the order they were submitted.
      TaskRunner runner = (TaskRunner)this.second;
      TaggedRunnable task = new TaggedRunnable(this, token, extras, (byte)17);
      ((OrderedExecutor)((DefaultTaskRunner)runner).serialExecutor).execute(task);
   }

   public final void stopWork(WorkToken token, int reason) {
      TaskRunner runner = (TaskRunner)this.second;
      // The stop task passes false and the given reason to the processor in first.
      StopWorkTask task = new StopWorkTask((WorkProcessor)this.first, token, false, reason);
      ((OrderedExecutor)((DefaultTaskRunner)runner).serialExecutor).execute(task);
   }

   public final WorkToken remove(WorkId id) {
      WorkToken token;
      synchronized(this.second) {
         token = ((TokenStore)this.first).remove(id);
      }

      return token;
   }

   /**
    * Decrements under the same lock as block; going below zero throws, but the counter stays
    * decremented.
    */
   public final void unblock() {
      synchronized(this) {
         ((AtomicInteger)this.first).decrementAndGet();
         if (((AtomicInteger)this.first).get() < 0) {
            throw new IllegalStateException("Unbalanced call to unblock() detected.");
         }
      }

   }

   public ApiInfo(byte kind) {
      this.kind = kind;
      // Kind 13 holds two sparse arrays, kind 14 a nested kind 16 instance and a timer, kind 16
      // only a lazy value, and any other kind the identity map and list used by copyValue and
      // lookupReference.
      switch(kind) {
      case 13:
         this.first = new SparseIntArray();
         this.second = new SparseIntArray();
         break;
      case 14:
         this.first = new ApiInfo((byte)16);
         this.second = new NanoTimer(1000000000L);
         break;
      case 16:
         this.second = new LazyValue(new TaggedInit(this, (byte)3), (byte)3);
         break;
      default:
         this.first = new IdentityHashMap();
         this.second = new ArrayList();
      }

   }

   public ApiInfo(AdState state, AdConverter converter, String adUnitId) {
      this.kind = 1;
      this.first = state;
      this.second = adUnitId;
   }

   public ApiInfo(InterstitialAdHolder holder, MaxAdsManager manager, String adUnitId) {
      // Delegates to the ad constructor, so the instance is kind 1.
      this(holder, (AdConverter)null, adUnitId);
   }

   public ApiInfo(String key, ResultHandler handler, ResultContext context) {
      this.kind = 4;
      this.second = key;
      this.first = handler;
   }

   /**
    * Kind 2: an IOException from opening the extractor propagates; the selected track's format
    * configures the TrackDecoder.
    */
   public ApiInfo(AudioDecoder2 source, String path) throws IOException {
      this.kind = 2;
      MediaExtractor extractor = ExtractorSource.openExtractor(source.assets, path);
      this.first = extractor;
      int track = ExtractorSource.findTrack(extractor);
      extractor.selectTrack(track);
      this.second = new TrackDecoder(extractor, extractor.getTrackFormat(track));
   }

   public ApiInfo(BlockSource source) {
      // Kind 9: the counter starts at zero and the flag at false, so block succeeds until the flag
      // is set.
      this.kind = 9;
      this.first = new AtomicInteger(0);
      this.second = new AtomicBoolean(false);
   }

   public ApiInfo(WorkProcessor processor, TaskRunner runner) {
      this.kind = 27;
      this.first = processor;
      this.second = runner;
   }

   public ApiInfo(Object instance) {
      // Kind 19: a null instance is rejected because toString later reads its class name.
      this.kind = 19;
      Checks.checkNotNull(instance);
      this.second = instance;
      this.first = new ArrayList();
   }

   public ApiInfo(OutputHost host) {
      this.kind = 25;
      this.first = host;
      // Kind 25: a null output stream fails at once with NullPointerException.
      this.second = new OutputStreamWriter(Objects.requireNonNull(host.output), Encodings.DEFAULT_CHARSET);
   }

   public ApiInfo(ByteReader reader) {
      this.kind = 6;
      this.first = reader;
      this.second = new byte[1];
   }

   public ApiInfo(Fn1 factory) {
      this.kind = 10;
      this.first = factory;
      this.second = new ConcurrentHashMap();
   }

   public ApiInfo(Fn2 factory) {
      this.kind = 11;
      this.first = factory;
      this.second = new ConcurrentHashMap();
   }

   public ApiInfo(byte kind, boolean marker) {
      this.kind = kind;
   }

   public ApiInfo(Context context) {
      this.kind = 17;
      this.second = null;
      this.first = context;
   }

   public ApiInfo(String contentType, byte[] body) {
      // Kind 15 keeps the body in first; "text/html ; q=1" becomes "text/html", and a null content
      // type gives a ContentInfo with a null type.
      this.kind = 15;
      this.first = body;
      // The content type without its parameters, if one is given.
      ContentType type = contentType != null ? new ContentType(StringUtil.trim(StringUtil.substringBefore(contentType, ';')).toString(), (byte)3) : null;
      this.second = new ContentInfo(type, (byte)3);
   }
}
