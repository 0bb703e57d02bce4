/*
 * The three defaults call down a chain, getFieldDescriptors to getFieldInfos to
 * getFieldDefinitions, so fields() sees an override of any one link; overriding none makes
 * fields() return null.
 */
package unnamed;

/**
 * A game data object that the text/JSON serializer can fill and read: it lists its field
 * descriptors. Game classes override one of the two names they use for the list; fields() reads
 * whichever they give.
 */
public interface FieldProvider extends Record {
    default FieldInfo[] getFieldDescriptors() {
        return getFieldInfos();
    }

    default FieldInfo[] getFieldInfos() {
        return getFieldDefinitions();
    }

    default FieldInfo[] getFieldDefinitions() {
        return null;
    }

    @Override
    default FieldInfo[] fields() {
        return getFieldDescriptors();
    }
}
