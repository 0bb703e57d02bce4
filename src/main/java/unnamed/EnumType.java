/*
 * An enum field type whose typeName is "enum"; fromValue turns the stored int back into the enum
 * constant.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Field type of an enum stored as its int value; {@code fromValue} maps the int to the constant.
 */
public class EnumType extends FieldType {
    public final Function1 fromValue;

    public EnumType(Function1 fromValue) {
        super("enum");
        this.fromValue = fromValue;
    }
}
