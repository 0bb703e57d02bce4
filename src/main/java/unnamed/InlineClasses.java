/*
 * Treats a descriptor as an inline class only when it reports itself inline and is one of the four
 * unsigned-number serializer descriptors in inlineTypes.
 */
package unnamed;

import java.util.Set;

public abstract class InlineClasses {
  public static final Set inlineTypes = ArrayUtil.toSet(
        new TypeDescriptor[]{UnsignedIntSerializer.descriptor, UnsignedLongSerializer.descriptor, UnsignedByteSerializer.descriptor, UnsignedShortSerializer.descriptor});

  public static final boolean isInlineClassType(TypeDescriptor descriptor) {
    return descriptor.isInline() && inlineTypes.contains(descriptor);
  }
}
