/*
 * Holds the metadata of one cached response: key, etag, dates, TTL, expiry and headers. An
 * instance comes either from a RawCacheEntry or from a serialized record read by readFromStream,
 * which reads the fields in a fixed order with DiskCache helpers. Both paths end in the field
 * constructor.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheHeader {
   public final String key;
   public final String etag;
   public final long serverDate;
   public final long lastModified;
   public final long ttl;
   public final long expiry;
   public final List responseHeaders;
   public long softTtl;

   public CacheHeader(String key, RawCacheEntry entry) {
      // Uses the entry's header list when it is non-null; only otherwise are headers rebuilt from
      // headerMap.
      this(key, entry.etag, entry.serverDate, entry.lastModified, entry.ttl, entry.expiry, entry.headers != null ? entry.headers : headerList(entry.headerMap));
   }

   /**
    * Makes one HttpHeader per map entry, in the map's iteration order; an empty map yields an
    * empty list.
    */
   private static List headerList(Map headerMap) {
      ArrayList list = new ArrayList(headerMap.size());
      for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
         HttpHeader header = new HttpHeader((String)entry.getKey(), (String)entry.getValue());
         list.add(header);
      }

      return list;
   }

   public static CacheHeader readFromStream(CacheInputStream stream) throws IOException {
      // A leading int other than this constant throws IOException before any field is read.
      if (DiskCache.readInt(stream) != 538247942) {
         throw new IOException();
      } else {
         String key = DiskCache.readString(stream);
         String etag = DiskCache.readString(stream);
         long serverDate = DiskCache.readLong(stream);
         long lastModified = DiskCache.readLong(stream);
         long ttl = DiskCache.readLong(stream);
         long expiry = DiskCache.readLong(stream);
         int headerCount = DiskCache.readInt(stream);
         // A negative header count is logged and yields null. A count of zero uses the shared
         // empty list, which the loop then never adds to.
         if (headerCount >= 0) {
            List headers = headerCount == 0 ? Collections.EMPTY_LIST : new ArrayList();

            for (int i = 0; i < headerCount; ++i) {
               // Names and values are interned, so equal strings read from different records share
               // one instance.
               String name = DiskCache.readString(stream).intern();
               String value = DiskCache.readString(stream).intern();
               HttpHeader header = new HttpHeader(name, value);
               headers.add(header);
            }

            return new CacheHeader(key, etag, serverDate, lastModified, ttl, expiry, headers);
         } else {
            int length = String.valueOf(headerCount).length();
            AdLogger.log(StringFormatter.buildMessage(headerCount, "readHeaderList size=", new StringBuilder(length + 20)));
            return null;
         }
      }
   }

   public CacheHeader(String key, String etag, long serverDate, long lastModified, long ttl, long expiry, List responseHeaders) {
      this.key = key;
      // An empty etag is stored as null.
      if ("".equals(etag)) {
         etag = null;
      }

      this.etag = etag;
      this.serverDate = serverDate;
      this.lastModified = lastModified;
      this.ttl = ttl;
      this.expiry = expiry;
      this.responseHeaders = responseHeaders;
   }
}
