package unnamed;

public abstract class DefaultFlags {
   public static final int FLAG_NONE;

   static {
      // FLAG_NONE is 0, meaning no flag bits are set.
      FLAG_NONE = 0;
      // Reading the field makes sure CoreFlags is initialized.
      int coreNone = CoreFlags.NONE;
   }
}
