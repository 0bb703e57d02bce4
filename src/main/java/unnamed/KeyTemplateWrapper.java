/*
 * Wraps a key template triple as parameters. It compares and hashes on all three parts and treats
 * the third part as the output prefix kind.
 */
package unnamed;

import java.util.Objects;

public final class KeyTemplateWrapper extends ParametersBase {
   public final AdRequest5 keyTemplate;

   public KeyTemplateWrapper(AdRequest5 keyTemplate) {
      this.keyTemplate = keyTemplate;
   }

   @Override
   public final boolean isNotRaw() {
      // True for any output prefix kind other than RAW.
      return (OutputPrefixKind) this.keyTemplate.third != OutputPrefixKind.RAW;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof KeyTemplateWrapper)) {
         return false;
      } else {
         AdRequest5 template = ((KeyTemplateWrapper) other).keyTemplate;
         // Compares the prefix kinds by reference first, then second and first with equals. An
         // object of another type is never equal.
         return this.keyTemplate.third != template.third ? false : (this.keyTemplate.second.equals(template.second) ? this.keyTemplate.first.equals(template.first) : false);
      }
   }

   @Override
   public final int hashCode() {
      Object[] objectArr = new Object[]{this.keyTemplate.second, this.keyTemplate.first, this.keyTemplate.third};
      // Hashes the same three parts that equals compares, so equal wrappers hash alike.
      return Objects.hash(objectArr);
   }

   @Override
   public final String toString() {
      // Prints second as the type URL along with the prefix kind; first is left out.
      return "(typeUrl=" + this.keyTemplate.second + ", outputPrefixType=" + (OutputPrefixKind) this.keyTemplate.third + ")";
   }
}
