// Stand-in for protobuf's GeneratedMessageLite.Builder: edits the message it holds.
package unnamed;

public class GeneratedBuilderBase {
    public Object instance;

    public GeneratedBuilderBase(wf4 message) {
        this.instance = message;
    }

    /**
     * Copies nothing here, unlike protobuf, whose builder copies a built message before editing
     * it.
     */
    public void copyOnWrite() {
    }

    public Object build() {
        return instance;
    }
}
