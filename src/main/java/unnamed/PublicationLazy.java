package unnamed;

/**
 * Singleton primitive element that the codec sends to its primitive decoder, like a literal.
 * Loading the class registers a publication-mode dispatcher.
 */
public final class PublicationLazy extends PrimitiveElement {

    public static final PublicationLazy instance = new PublicationLazy();

    static {
        SharedHelpers.createDispatcher(LazyThreadMode.PUBLICATION, LazyInitializers.elementSerializer);
    }

}
