// Stand-in for a renamed saved-data service interface: list, lookup, read and write, each answering a callback.
package unnamed;

public interface StorageApi {
    void list(BiAction callback);

    void lookup(String name, FieldWriter callback);

    void read(ActionFunction source, FieldWriter callback);

    void write(ActionFunction target, WriteOptions options, byte[] data, ResultWriter callback);
}
