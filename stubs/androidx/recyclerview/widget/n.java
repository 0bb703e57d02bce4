// Stand-in for androidx.recyclerview.widget.RecyclerView's view holder (obfuscated as n): only what the app's code calls.
package androidx.recyclerview.widget;

import android.view.View;

public class n {
    public View itemView;
}
