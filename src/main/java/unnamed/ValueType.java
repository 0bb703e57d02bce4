package unnamed;

/**
 * A value-type descriptor as the copier and the struct reader name it; every {@link FieldType} is one.
 */
public abstract class ValueType extends BaseTask {
}
