// Stand-in for the SDK class androidx.recyclerview.widget.RecyclerView: only what the app's code uses.
package androidx.recyclerview.widget;

import android.view.View;

public class RecyclerView {
    public String exceptionLabel() {
        return " " + super.toString();
    }

    /** Lays out the children; this stand-in holds none. */
    public abstract static class LayoutManager {
        public int getWidth() {
            return 0;
        }

        public int getPaddingLeft() {
            return 0;
        }

        public int getPaddingRight() {
            return 0;
        }

        public View getChildAt(int index) {
            return null;
        }

        /**
         * Ignores item decoration insets, unlike LayoutManager, which subtracts them from the
         * child's edge; the other three edges do the same.
         */
        public int getDecoratedLeft(View child) {
            return child.getLeft();
        }

        public int getDecoratedRight(View child) {
            return child.getRight();
        }

        public int getHeight() {
            return 0;
        }

        public int getPaddingTop() {
            return 0;
        }

        public int getPaddingBottom() {
            return 0;
        }

        public int getDecoratedTop(View child) {
            return child.getTop();
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom();
        }
    }
}
