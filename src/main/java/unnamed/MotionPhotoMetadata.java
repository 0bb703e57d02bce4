/*
 * Value object that holds start positions and sizes for a photo and a video, plus a photo
 * presentation timestamp. equals requires the exact class and all five longs to match. hashCode
 * folds the same five longs in the same order. toString sizes its buffer in advance from the digit
 * counts of the values.
 */
package unnamed;

public final class MotionPhotoMetadata implements sn1 {

    public final long photoStartPosition;

    public final long photoSize;

    public final long photoPresentationTimestampUs;

    public final long videoStartPosition;

    public final long videoSize;

    public MotionPhotoMetadata(
            long photoStartPosition,
            long photoSize,
            long photoPresentationTimestampUs,
            long videoStartPosition,
            long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null) {
            Class<?> oc = obj.getClass();
            // Exact class check, so null and subclasses or other types fall through to false.
            if (MotionPhotoMetadata.class == oc) {
                MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
                return this.photoStartPosition == other.photoStartPosition
                        && this.photoSize == other.photoSize
                        && this.photoPresentationTimestampUs == other.photoPresentationTimestampUs
                        && this.videoStartPosition == other.videoStartPosition
                        && this.videoSize == other.videoSize;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.photoStartPosition);
        // 527 is 17 * 31, so the fold starts from the usual seed of 17. With all fields 0, each
        // Long.hashCode is 0 and the result is 17 * 31^5 = 486695567.
        result = 31 * (527 + result) + Long.hashCode(this.photoSize);
        result = 31 * result + Long.hashCode(this.photoPresentationTimestampUs);
        result = 31 * result + Long.hashCode(this.videoStartPosition);
        return 31 * result + Long.hashCode(this.videoSize);
    }

    @Override
    public final String toString() {
        long photoStartPosition = this.photoStartPosition;
        long photoSize = this.photoSize;
        long photoPresentationTimestampUs = this.photoPresentationTimestampUs;
        long videoStartPosition = this.videoStartPosition;
        long videoSize = this.videoSize;
        // Capacity is the length of each value's string, minus sign included, plus 54 + 31 + 21 +
        // 12 = 118 characters of fixed labels. The buffer therefore never has to grow.
        StringBuilder sb =
                new StringBuilder(
                        String.valueOf(photoStartPosition).length()
                                + 54
                                + String.valueOf(photoSize).length()
                                + 31
                                + String.valueOf(photoPresentationTimestampUs).length()
                                + 21
                                + String.valueOf(videoStartPosition).length()
                                + 12
                                + String.valueOf(videoSize).length());
        // Labels and values are appended in field order. The final helper appends the video size
        // and returns the finished string.
        StringUtils.appendWithLong(sb, "Motion photo metadata: photoStartPosition=", photoStartPosition, ", photoSize=");
        sb.append(photoSize);
        StringUtils.appendWithLong(sb, ", photoPresentationTimestampUs=", photoPresentationTimestampUs, ", videoStartPosition=");
        return StringFormatter.appendLongAndBuild(sb.append(videoStartPosition), ", videoSize=", videoSize);
    }
}
