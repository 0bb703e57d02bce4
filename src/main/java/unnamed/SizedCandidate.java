/*
 * Track candidate ranked by pixel area. compareTo orders candidates by width times height, and the
 * eligibility value is 1 when RendererSupport.isFormatSupported accepts the support bits and 0
 * otherwise.
 */
package unnamed;

public final class SizedCandidate extends TrackCandidate implements Comparable {

    public final int orientationFlag;

    public final int area;

    public SizedCandidate(int i, TrackGroup trackGroup, int i2, TrackSelectionParams params, int i3) {
        super(i, trackGroup, i2);
        this.orientationFlag = RendererSupport.isFormatSupported(i3, params.allowExceedingCapabilities) ? 1 : 0;
        // An unknown width or height (-1) gives an area of -1, so such formats sort below every
        // sized format; for example, 1280x720 gives 921600.
        int i4 = -1;
        int i5 = this.format.width;
        if (i5 != -1) {
            int i6 = this.format.height;
            if (i6 != -1) {
                i4 = i5 * i6;
            }
        }
        this.area = i4;
    }

    @Override
    public final int getEligibility() {
        return this.orientationFlag;
    }

    @Override
    public final int compareTo(Object obj) {
        SizedCandidate sizedCandidate = (SizedCandidate) obj;
        return Integer.compare(this.area, sizedCandidate.area);
    }
}
