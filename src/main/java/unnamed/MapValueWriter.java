/*
 * Builds a map node from nodes that arrive in alternating key and value order. A scalar's content
 * becomes the key, and the next node is stored under it in the insertion-ordered values map, which
 * currentNode wraps.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;

public final class MapValueWriter extends JsonTreeWriter {
    // Set while the next node is taken as the key of the following entry
    public boolean expectingKey = true;
    public String pendingTag;

    @Override
    public final void putNode(JsonNode element, String key) {
        boolean keyExpected = this.expectingKey;
        if (keyExpected) {
            // Only scalars can be keys; a map or list node in key position raises a key-kind
            // error.
            if (element instanceof JsonScalar) {
                this.pendingTag = ((JsonScalar) element).content();
                this.expectingKey = false;
                return;
            } else if (element instanceof JsonMapNode) {
                throw BaseTask.keyKindError(MapNodeSerializer.descriptor);
            } else {
                if (!(element instanceof JsonListNode)) {
                    throw new NoWhenBranchMatchedException();
                }
                throw BaseTask.keyKindError(ListNodeSerializer.descriptor);
            }
        }
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.values;
        String str = this.pendingTag;
        if (str == null) {
            CameraAccess.throwUninitialized("tag");
            throw null;
        }
        // A repeated key replaces the earlier value, and LinkedHashMap keeps its first position;
        // keys a, b, a leave the order a, b.
        linkedHashMap.put(str, element);
        this.expectingKey = true;
    }

    @Override
    public final JsonNode currentNode() {
        return new JsonMapNode((LinkedHashMap) this.values);
    }

    public MapValueWriter(JsonFormat format, NodeConsumer consumer, byte kind) {
        super(format, consumer, kind);
    }
}
