/*
 * Callback interface that receives the selected ItemView and its position.
 */
package unnamed;

public interface ItemSelectListener
{
    void onItemSelected(final ItemView itemView, final int position);
}
