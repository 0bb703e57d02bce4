// Stand-in for a GMA protobuf message: a report with its image entries.
package unnamed;

import java.util.ArrayList;

public final class ReportMessage extends wf4 {
    public final ArrayList<ImageMessage> images = new ArrayList<>();

    public void addImage(ImageMessage image) {
        images.add(image);
    }
}
