/*
 * Turns values into JSON text and back, and decodes element trees that are already parsed, all
 * sharing one options object and one registry. readElement picks a tree decoder by the element's
 * runtime kind. fromJsonString runs a streaming decoder over a string lexer and then checks for
 * end of input. toJsonString borrows a char array from a shared pool, writes through a plain or
 * pretty composer chosen by options.prettyPrint, and calls release() on the writer in a finally
 * block.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public abstract class AbstractJsonCodec {

   public static final DefaultJsonCodec DEFAULT_CODEC = new DefaultJsonCodec(new JsonCodecOptions(false, false, false, false, true, "    ", "type", true), BaseTask2.emptyModule);
   public final JsonCodecOptions options;
   public final ApiClientFactory registry;
   public final SchemaCache buffer;

   public AbstractJsonCodec(JsonCodecOptions options, ApiClientFactory registry) {
      this.options = options;
      this.registry = registry;
      this.buffer = new SchemaCache((byte) 0);
   }

   public final Object readElement(ProtoSerializer deserializationStrategy, TreeElement element) {
      AbstractTreeDecoder reader;
      if (element instanceof ObjectElement) {
         reader = new ObjectTreeDecoder(this, (ObjectElement) element);
      } else if (element instanceof ArrayElement) {
         reader = new ArrayTreeDecoder(this, (ArrayElement) element);
      } else {
         // A literal or the PublicationLazy singleton both go to the primitive decoder. Any other
         // element kind throws NoWhenBranchMatchedException.
         if (!(element instanceof LiteralElement) && !element.equals(PublicationLazy.instance)) {
            throw new NoWhenBranchMatchedException();
         }
         reader = new PrimitiveTreeDecoder(this, (PrimitiveElement) element);
      }
      return StreamCloser.decodeWith(reader, deserializationStrategy);
   }

   public final Object fromJsonString(ProtoSerializer deserializer, String value) {
      AbstractLexer input = new StringLexer(value);
      Object result = new StreamingDecoder(this, 1, input, deserializer.getDescriptor()).decodeSerializableValue(deserializer);
      // Runs only after a value has decoded, and the result is returned only if this end-of-input
      // check completes without throwing.
      input.expectEof();
      return result;
   }

   public final String toJsonString(ProtoSerializer serializer, Object value) {
      CharBufferWriter output = new CharBufferWriter((byte) 1);
      // Reuse a pooled char buffer when one is available
      char[] pooled;
      // The pool is shared, so taking the last array and subtracting its length from charsTotal
      // happen together under the lock. When the pool is empty, a fresh 128-char array is used
      // instead.
      synchronized (CharArrayPool.lock) {
         ObjectDeque arrays = CharArrayPool.arrays;
         boolean empty = arrays.isEmpty();
         pooled = null;
         char[] last = (char[]) (empty ? null : arrays.removeLast());
         if (last != null) {
            CharArrayPool.charsTotal -= last.length;
            pooled = last;
         }
      }
      output.buffer = pooled == null ? new char[128] : pooled;
      try {
         int[] modes = new int[4];
         // Copies the shared four-entry mode table so this encoding gets its own array. The
         // encoders array is sized to match and starts with every slot null.
         System.arraycopy(ModeTable.modes, 0, modes, 0, 4);
         ModeEncoder[] encoders = new ModeEncoder[modes.length];
         OutputComposer encoder = options.prettyPrint ? new PrettyOutputComposer(output, this) : new OutputComposer(output);
         new StreamingEncoder(encoder, this, 1, encoders).encodeSerializableValue(serializer, value);
         return output.toString();
      } finally {
         // Runs whether encoding returns or throws, so the writer is released in both cases.
         output.release();
      }
   }

}
