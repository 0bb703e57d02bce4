// Stand-in for a GMA protobuf message: one image entry of a report.
package unnamed;

public final class ImageMessage extends wf4 {
    public Bytes data;
    public String mimeType;
    public int type;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new ImageMessage());
    }

    public void setData(Bytes data) {
        this.data = data;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
