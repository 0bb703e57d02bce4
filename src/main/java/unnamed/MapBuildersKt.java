/*
 * Provides static helpers for building, copying and querying maps. They return a shared empty map
 * for zero entries, an immutable singleton map for one entry from a list or copy, and an
 * insertion-ordered LinkedHashMap otherwise. mapCapacity sizes those LinkedHashMaps so the
 * expected entries fit without resizing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapBuildersKt extends MapBase {
   /**
    * A null result alone is ambiguous, so containsKey tells a key mapped to null, which is
    * returned, from an absent key, which throws NoSuchElementException.
    */
   public static Object getOrFail(Object key, Map map) {
      if (map instanceof MapWithDefault) {
         return ((MapWithDefault)map).getOrImplicitDefault(key);
      } else {
         Object value = map.get(key);
         if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
         } else {
            return value;
         }
      }
   }

   /**
    * Divides by the 0.75 load factor so the map need not resize. For example, 10 gives 10/0.75+1 =
    * 14.33, truncated to 14. Sizes 0–2 just add one, and sizes from 2^30 up clamp to
    * Integer.MAX_VALUE. A negative size is returned unchanged, so the LinkedHashMap constructor
    * rejects it.
    */
   public static int mapCapacity(int expectedSize) {
      if (expectedSize < 0) {
         return expectedSize;
      } else if (expectedSize < 3) {
         return expectedSize + 1;
      } else {
         return expectedSize < 1073741824 ? (int)((float)expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
      }
   }

   /**
    * If keys repeat, the later pair's value overwrites the earlier one while keeping the first
    * insertion position.
    */
   public static Map mapOfPairs(ObjectPair... pairs) {
      Map result;
      if (pairs.length > 0) {
         result = new LinkedHashMap(mapCapacity(pairs.length));
         for (ObjectPair pair : pairs) {
            result.put(pair.first, pair.second);
         }
      } else {
         result = EmptyMap.INSTANCE;
      }

      return result;
   }

   /**
    * Every element must be an ObjectPair, or the cast throws. The one-element result is immutable.
    */
   public static Map listToMap(ArrayList list) {
      int size = list.size();
      if (size == 0) {
         return EmptyMap.INSTANCE;
      }
      if (size == 1) {
         ObjectPair pair = (ObjectPair)list.get(0);
         return Collections.singletonMap(pair.first, pair.second);
      }
      Map result = new LinkedHashMap(mapCapacity(list.size()));
      for (ObjectPair pair : (ArrayList<ObjectPair>)list) {
         result.put(pair.first, pair.second);
      }
      return result;
   }

   /**
    * Zero- and one-entry results are immutable, so only copies of two or more entries can be
    * modified.
    */
   public static Map copyMap(Map map) {
      int size = map.size();
      if (size == 0) {
         return EmptyMap.INSTANCE;
      }
      if (size == 1) {
         Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
         return Collections.singletonMap(entry.getKey(), entry.getValue());
      }
      return new LinkedHashMap(map);
   }
}
