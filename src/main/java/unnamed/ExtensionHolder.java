/*
 * Extension holder that checks its required defaults before keeping only the value.
 */
package unnamed;

public final class ExtensionHolder extends ExtensionLite {
	public final Object value;

	public ExtensionHolder(MessageLite containingDefault, Object value, MessageLite messageDefault, FieldDescriptor descriptor) {
		super();
		if(containingDefault == null) {
			Logger3.error("Null containingTypeDefaultInstance");
			// The error is logged first, then throw null raises a NullPointerException.
			throw null;
		}

		// A message default is required only for message-typed fields.
		if(descriptor.type == FieldType.MESSAGE && messageDefault == null) {
			Logger3.error("Null messageDefaultInstance");
			throw null;
		}

		this.value = value;
	}
}
