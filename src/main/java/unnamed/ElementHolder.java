/*
 * Holds one DOM Element in a final field so it can be passed around as a value.
 */
package unnamed;

import org.w3c.dom.Element;

public final class ElementHolder {
   public final Element element;

   public ElementHolder(Element element) {
      this.element = element;
   }
}
