/*
 * Input handler for a single primitive schema. It tags itself "primitive", reports zero items, and
 * returns its schema both from getPrimitive and when the "primitive" tag is requested.
 */
package unnamed;

public final class PrimitiveHandler extends fontSize {
   public final PrimitiveSchema primitiveSchema;

   public PrimitiveHandler(AbstractJsonCodec codec, PrimitiveSchema primitiveSchema) {
      super(codec);
      this.primitiveSchema = primitiveSchema;
      this.tags.add("primitive");
   }

   @Override
   public final int countItems(JsonNode node) {
      // A primitive has no child items, so the count is 0 whatever node is passed.
      return 0;
   }

   @Override
   public final JsonElement getChildByTag(String tag) {
      // Any other tag, including null, is logged as an error and yields null.
      if ("primitive".equals(tag)) {
         return this.primitiveSchema;
      } else {
         Logger3.error("This input can only handle primitives with 'primitive' tag");
         return null;
      }
   }

   @Override
   public final JsonElement getPrimitive() {
      return this.primitiveSchema;
   }
}
