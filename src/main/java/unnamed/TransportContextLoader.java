/*
 * Database function that lists every transport context referenced by at least one event. It also
 * offers static helpers that return platform constants or build and throw exceptions with composed
 * messages. apply runs a join query on the SQLiteDatabase it is given and turns each row into an
 * event with a backend name, a mapped priority and Base64-decoded extras. It closes the cursor
 * even when reading fails. The throw helpers never return normally; two of them pass checked
 * exceptions through sneakyThrow so they need no throws clause.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.WindowInsets;

import java.io.EOFException;
import java.io.IOException;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;

public final class TransportContextLoader implements DatabaseFunction {
   /**
    * Unchecked cast: a value of any other type raises ClassCastException here.
    */
   public static TopicsManager asTopicsManager(Object value) {
      return (TopicsManager) value;
   }

   public static WindowInsets consumedInsets() {
      return WindowInsets.CONSUMED;
   }

   public static StandardCopyOption replaceExisting() {
      return StandardCopyOption.REPLACE_EXISTING;
   }

   public static StandardOpenOption readOption() {
      return StandardOpenOption.READ;
   }

   public static void throwClassCast() {
      throw new ClassCastException();
   }

   /**
    * The IOException is thrown and caught at once so that it can leave through sneakyThrow
    * unchecked. For example, arguments (10, 12) give "Content-Length (12) and stream length (10)
    * disagree".
    */
   public static void throwLengthMismatch(int streamLength, long contentLength) {
      try {
         throw new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree");
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The message is the prefix followed by the number, so prefix "bad: " and 7 give "bad: 7".
    */
   public static void throwIllegalStateWithInt(int value, String prefix) {
      throw new IllegalStateException((new StringBuilder(prefix)).append(value).toString());
   }

   public static void throwIllegalArgumentWithLong(long value, String prefix) {
      throw new IllegalArgumentException((new StringBuilder(prefix)).append(value).toString());
   }

   /**
    * The source string escapes the backslash, so the message starts with a literal backslash and
    * n. For example, limit 5 and content "ab" give \n not found: limit=5 content=ab.
    */
   public static void throwNewlineNotFound(Object content, long limit) {
      try {
         String message = "\\n not found: limit=" + limit + " content=" + content + "";
         throw new EOFException(message);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The three parts are joined with no separators, and cause becomes the exception's cause.
    */
   public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
      throw new IllegalStateException((new StringBuilder()).append(first).append(second).append(third).toString(), cause);
   }

   public static void throwIoExceptionWithValue(Object value, String prefix) throws IOException {
      throw new IOException((new StringBuilder(prefix)).append(value).toString());
   }

   /**
    * The message is prefix and channel, then the package id and cause after fixed labels. error
    * becomes the cause of the thrown exception.
    */
   public static void throwGeckoException(String prefix, Object channel, long packageId, Object cause, Throwable error) {
      String message = new StringBuilder(prefix).append(channel).append(", pkg id:").append(packageId)
            .append(", caused by:").append(cause).toString();
      throw new com.bykv.vk.openvk.preload.geckox.b.b(message, error);
   }

   /**
    * Produces prefix + first + " and " + second, so "x: ", 1 and 2 give "x: 1 and 2".
    */
   public static void throwIllegalArgumentPair(String prefix, Object first, Object second) {
      StringBuilder message = (new StringBuilder(prefix)).append(first);
      message.append(" and ");
      message.append(second);
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwIoExceptionTriple(String prefix, Object first, Object second, Object third) throws IOException {
      StringBuilder message = (new StringBuilder(prefix)).append(first);
      message.append(second);
      message.append(third);
      throw new IOException(message.toString());
   }

   /**
    * character is narrowed to a char and appended last, so 65 appends 'A'. Values above 65535 lose
    * their high bits.
    */
   public static void throwIllegalArgumentWithChar(String prefix, Object first, Object second, Object third, int character) {
      char suffix = (char)character;
      throw new IllegalArgumentException((new StringBuilder(prefix)).append(first).append(second).append(third).append(suffix).toString());
   }

   /**
    * The three parts follow the prefix with no separators, and cause is kept as the IOException's
    * cause.
    */
   public static void throwIoExceptionWithCause(String prefix, Object first, Object second, Object third, Throwable cause) throws IOException {
      throw new IOException((new StringBuilder(prefix)).append(first).append(second).append(third).toString(), cause);
   }

   public static void throwRuntimeWithCause(String prefix, Object value, Throwable cause) {
      throw new RuntimeException(new StringBuilder(prefix).append(value).toString(), cause);
   }

   public static Class topicsManagerClass() {
      return TopicsManager.class;
   }

   public static void throwIllegalArgument() {
      throw new IllegalArgumentException();
   }

   public static void throwIllegalStatePair(String prefix, Object first, Object second) {
      StringBuilder message = (new StringBuilder(prefix)).append(first);
      message.append(second);
      throw new IllegalStateException(message.toString());
   }

   public static StandardOpenOption createNewOption() {
      return StandardOpenOption.CREATE_NEW;
   }

   @Override
   public final Object apply(Object database) {
      // The join on e.context_id keeps only contexts that have events. distinct removes the
      // repeats that appear when one context has several events.
      Cursor cursor = ((SQLiteDatabase)database).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
      ArrayList list;
      try {
         list = new ArrayList<>();
         // Each row produces one event from a fresh builder: column 1 is the backend name, column
         // 2 is mapped through PriorityMapper, and column 3 holds the extras.
         while (cursor.moveToNext()) {
            EventBuilder builder = EventFactory.newBuilder();
            builder.setBackendName(cursor.getString(1));
            builder.priority = PriorityMapper.fromValue(cursor.getInt(2));
            String extras = cursor.getString(3);
            // Null extras stay null. Other values are decoded with Base64 flag 0, the default
            // decoding mode.
            builder.extras = extras == null ? null : Base64.decode(extras, 0);
            list.add(builder.build());
         }
      } finally {
         // Runs whether the loop finishes or a decode or build step throws, so the cursor is
         // closed on every path out of apply.
         cursor.close();
      }
      return list;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original exception propagates unchanged. The
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
