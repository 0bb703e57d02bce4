/*
 * Writes values as JSON text through a JsonWriter, with one encoder per structure mode. The mode's
 * kind, from ProtoUtil.kindOf, decides how beginElement separates elements and when writingKey is
 * set. While writingKey is set, primitives go through encodeString instead of the writer's literal
 * or numeric output. beginStructure writes the opening character and returns this encoder, a
 * cached encoder of the new kind, or a new one. Null and default handling follow explicitNulls and
 * encodeDefaults in the codec's JsonConfig.
 */
package unnamed;

import java.util.Objects;

public final class StreamingJsonEncoder extends BaseEncoder implements JsonEncoder {
   public final JsonWriter writer;
   public final AbstractJsonCodec json;
   public final int mode;
   /**
    * Indexed by the kind of a mode; the constructor fills it and beginStructure reads it.
    */
   public final JsonEncoder[] modeReuseCache;
   public final ApiClientFactory serializersModule;
   public final JsonConfig configuration;
   /**
    * Set by beginElement when the next value is a key; primitives then go through encodeString.
    */
   public boolean writingKey;

   public StreamingJsonEncoder(JsonWriter writer, AbstractJsonCodec json, int mode, JsonEncoder[] modeReuseCache) {
      super((byte)6);
      // A mode of 0 is rejected with a NullPointerException before any field is set.
      if (mode != 0) {
         this.writer = writer;
         this.json = json;
         this.mode = mode;
         this.modeReuseCache = modeReuseCache;
         this.serializersModule = json.registry;
         this.configuration = json.options;
         int ordinal = ProtoUtil.kindOf(mode);
         if (modeReuseCache != null) {
            JsonEncoder current = modeReuseCache[ordinal];
            if (current == null && current == this) {
               return;
            }

            // Registers this encoder as the cached one for its kind, replacing any earlier entry.
            modeReuseCache[ordinal] = this;
         }

      } else {
         throw null;
      }
   }

   @Override
   public final ApiClientFactory getSerializersModule() {
      return this.serializersModule;
   }

   @Override
   public final void encodeBoolean(boolean value) {
      // In key position the value is passed on as its string form, e.g. true becomes the String
      // "true".
      if (this.writingKey) {
         this.encodeString(String.valueOf(value));
      } else {
         ByteInput output = (ByteInput)this.writer.output;
         output.write(String.valueOf(value));
      }
   }

   @Override
   public final void encodeByte(byte value) {
      if (this.writingKey) {
         this.encodeString(String.valueOf(value));
      } else {
         this.writer.writeByte(value);
      }
   }

   @Override
   public final void encodeChar(char value) {
      // Chars are written as one-character strings, whether or not in key position.
      this.encodeString(String.valueOf(value));
   }

   @Override
   public final void encodeDouble(double value) {
      ByteInput output = (ByteInput)this.writer.output;
      if (this.writingKey) {
         this.encodeString(String.valueOf(value));
      } else {
         output.write(String.valueOf(value));
      }

      // The text is written before the check, so a NaN or infinite value is already in the output
      // when the exception is built from output.toString().
      if (Double.isInfinite(value) || Double.isNaN(value)) {
         throw BaseTask.nonFinite(value, output.toString());
      }
   }

   @Override
   public final void encodeElement(SerialDescriptor descriptor, int index, ProtoSerializer serializer, Object value) {
      Objects.requireNonNull(descriptor);
      // Null values are left out entirely unless explicitNulls is set.
      if (value != null || this.configuration.explicitNulls) {
         super.encodeElement(descriptor, index, serializer, value);
      }

   }

   @Override
   public final void encodeEnumValue(SerialDescriptor descriptor, int index) {
      Objects.requireNonNull(descriptor);
      // Enums are written by their element name from the descriptor, not by ordinal.
      this.encodeString(descriptor.getElementName(index));
   }

   @Override
   public final void encodeFloat(float value) {
      ByteInput output = (ByteInput)this.writer.output;
      if (this.writingKey) {
         this.encodeString(String.valueOf(value));
      } else {
         output.write(String.valueOf(value));
      }

      if (Float.isInfinite(value) || Float.isNaN(value)) {
         throw BaseTask.nonFinite(value, output.toString());
      }
   }

   @Override
   public final void encodeInt(int value) {
      if (this.writingKey) {
         this.encodeString(String.valueOf(value));
      } else {
         this.writer.writeInt(value);
      }
   }

   @Override
   public final void encodeLong(long value) {
      if (this.writingKey) {
         this.encodeString(String.valueOf(value));
      } else {
         this.writer.writeLong(value);
      }
   }

   /**
    * Writes the literal directly, even when writingKey is set.
    */
   @Override
   public final void encodeNull() {
      ((ByteInput)this.writer.output).write("null");
   }

   @Override
   public final void encodeSerializableValue(JsonNode element) {
      Objects.requireNonNull(element);
      this.encodeSerializableWith(Serializers.DEFAULT, element);
   }

   @Override
   public final void encodeShort(short value) {
      if (this.writingKey) {
         this.encodeString(String.valueOf(value));
      } else {
         this.writer.writeShort(value);
      }
   }

   @Override
   public final void encodeString(String value) {
      Objects.requireNonNull(value);
      this.writer.writeString(value);
   }

   @Override
   public final AbstractJsonCodec getJson() {
      return this.json;
   }

   /**
    * Kind 1 writes a comma unless the writer is compact, then indents. Kind 2 in non-compact
    * output alternates: index 0 writes ',' and indents as a key, index 1 writes ':' and a newline
    * as a value, and index 2 is a key again. In compact output every kind 2 element is marked as a
    * key. Kind 3 marks index 0 as a key; at index 1 it writes ',' and a newline and clears the
    * flag. Any other kind writes a comma unless compact, indents, then writes the element name,
    * ':' and a newline.
    */
   @Override
   public final void beginElement(SerialDescriptor descriptor, int index) {
      Objects.requireNonNull(descriptor);
      int kind = ProtoUtil.kindOf(this.mode);
      JsonWriter writer = this.writer;
      if (kind != 1) {
         if (kind != 2) {
            if (kind != 3) {
               if (!writer.compact) {
                  writer.writeChar(',');
               }

               writer.indent();
               this.encodeString(descriptor.getElementName(index));
               writer.writeChar(':');
               writer.newline();
            } else {
               if (index == 0) {
                  this.writingKey = true;
               }

               if (index == 1) {
                  writer.writeChar(',');
                  writer.newline();
                  this.writingKey = false;
               }
            }
         } else {
            boolean nextIsKey;
            if (writer.compact) {
               this.writingKey = true;
               writer.indent();
            } else {
               if (index % 2 == 0) {
                  writer.writeChar(',');
                  writer.indent();
                  nextIsKey = true;
               } else {
                  writer.writeChar(':');
                  writer.newline();
                  nextIsKey = false;
               }

               this.writingKey = nextIsKey;
            }
         }
      } else {
         if (!writer.compact) {
            writer.writeChar(',');
         }

         writer.indent();
      }

   }

   /**
    * Starts a block, indents and writes the closing character that StringFormatter.closingChar
    * gives for this encoder's mode.
    */
   @Override
   public final void beginEncodingStructure(SerialDescriptor descriptor) {
      Objects.requireNonNull(descriptor);
      int mode = this.mode;
      StringFormatter.closingChar(mode);
      this.writer.startBlock();
      this.writer.indent();
      this.writer.writeChar(StringFormatter.closingChar(mode));
   }

   @Override
   public final boolean shouldEncodeElementDefault(SerialDescriptor descriptor) {
      Objects.requireNonNull(descriptor);
      // Whether default-valued elements are written depends only on encodeDefaults.
      return this.configuration.encodeDefaults;
   }

   @Override
   public final void encodeSerializableWith(ProtoSerializer serializer, Object value) {
      Objects.requireNonNull(serializer);
      if (!(serializer instanceof PolymorphicBaseSerializer)) {
         serializer.serialize(this, value);
      } else {
         PolymorphicBaseSerializer polymorphic = (PolymorphicBaseSerializer)serializer;
         SerialDescriptor descriptor = polymorphic.getDescriptor();
         StreamCloser.validate(this.json, descriptor);
         Objects.requireNonNull(value);
         MapBase.serializeTo(polymorphic, this, value);
         throw null;
      }
   }

   @Override
   public final ElementEncoder beginStructure(SerialDescriptor descriptor) {
      Objects.requireNonNull(descriptor);
      AbstractJsonCodec json = this.json;
      int newMode = BaseTask.resolve(json, descriptor);
      char opening = StringFormatter.openingChar(newMode);
      JsonWriter writer = this.writer;
      writer.writeChar(opening);
      // Reuse order: the same mode returns this, then a cached encoder of the new kind is tried,
      // and otherwise a new encoder is built, which adds itself to the cache.
      writer.reset();
      if (this.mode == newMode) {
         return this;
      } else {
         JsonEncoder[] cache = this.modeReuseCache;
         if (cache != null) {
            JsonEncoder cached = cache[ProtoUtil.kindOf(newMode)];
            if (cached != null) {
               return cached;
            }
         }

         return new StreamingJsonEncoder(writer, json, newMode, cache);
      }
   }

   @Override
   public final Encoder encodeInlineDescriptor(SerialDescriptor descriptor) {
      Objects.requireNonNull(descriptor);
      // Inline class values get an encoder on an IndentedJsonWriter that shares the output and the
      // current writingKey. That encoder has no cache, so it neither registers itself nor reuses
      // cached encoders.
      if (InlineClasses.isInlineClassType(descriptor)) {
         JsonWriter writer = this.writer;
         if (!(writer instanceof IndentedJsonWriter)) {
            writer = new IndentedJsonWriter((ByteInput)writer.output, this.writingKey);
         }

         return new StreamingJsonEncoder(writer, this.json, this.mode, null);
      } else {
         return this;
      }
   }
}
