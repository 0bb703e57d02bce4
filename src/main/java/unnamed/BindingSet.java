package unnamed;

/** The set CustomAnimationBindings.bindingSet holds; FieldSetter3 reads it and stores one. */
public final class BindingSet {
}
