/*
 * Holds the mutable fields of a layout pass; toString prints every int field but leaves out the
 * three booleans.
 */
package unnamed;

public final class LayoutState {
    public boolean recycle;
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int startLine;
    public int endLine;
    public boolean stackFromEnd;
    public boolean infinite;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append("LayoutState{mAvailable=").append(this.available).append(", mCurrentPosition=").append(this.currentPosition).append(", mItemDirection=").append(this.itemDirection).append(", mLayoutDirection=").append(this.layoutDirection).append(", mStartLine=").append(this.startLine).append(", mEndLine=");
        // The builder ends with "mEndLine="; endLine and the closing '}' go to
        // ProtoUtil.appendAndBuild, and its result is returned.
        return ProtoUtil.appendAndBuild(sb, this.endLine, '}');
    }
}
