/*
 * Contract for adding and removing named ad entries with their ParamPopulator.
 */
package unnamed;

public interface AdRegistry extends AdListener3, AdSource {

    void registerAd(String name, ParamPopulator populator);

    void unregisterAd(String name, ParamPopulator populator);
}
