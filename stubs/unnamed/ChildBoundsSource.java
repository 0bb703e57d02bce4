// Stand-in for RecyclerView's ViewBoundsCheck.Callback: child and parent edges.
package unnamed;

import android.view.View;

public interface ChildBoundsSource {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
