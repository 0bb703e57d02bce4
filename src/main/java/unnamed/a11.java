/*
 * Interface exposing a View by index, two View-to-int queries and two int getters.
 */
package unnamed;

import android.view.View;

public interface a11
{
    int e(final View view);
    
    int k();
    
    int n();
    
    View p(final int index);
    
    int q(final View view);
}
