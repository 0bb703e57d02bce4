/*
 * Message type holding a repeated list of ItemRecordSearch1 entries, with one default instance
 * registered when the class loads. dynamicMethod answers requests by tag number, and addItem
 * appends to the list.
 */
package unnamed;

public final class ItemListMessage extends GeneratedMessage {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private IntList items = ObjectArrayList.EMPTY;
    public static final int VERSION = 1;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        GeneratedMessage.registerDefaultInstance(ItemListMessage.class, itemListMessage);
    }

    public static GeneratedMessageBuilder newBuilder() {
        return (GeneratedMessageBuilder) DEFAULT_INSTANCE.createBuilderInstance();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // Tag 2 gives message info naming the item class, 3 a new empty message and 4 a builder on
        // the default instance; any other tag gives null.
        int tagNumber = ProtoUtil.getTagNumber(i);
        if (tagNumber != 2) {
            if (tagNumber == 3) {
                return new ItemListMessage();
            }
            if (tagNumber != 4) {
                return null;
            }
            return new GeneratedMessageBuilder(DEFAULT_INSTANCE);
        }
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", ItemRecordSearch1.class});
    }

    public final void addItem(ItemRecordSearch1 value) {
        IntList intList = this.items;
        // The initial empty list is shared and not mutable, so the first add swaps in a mutable
        // copy of twice the size; for example, 3 elements give capacity 6.
        if (!((ProtoList) intList).mutable) {
            intList = intList.mutableCopyWithCapacity(intList.size() << 1);
            this.items = intList;
        }
        intList.add(value);
    }
}
