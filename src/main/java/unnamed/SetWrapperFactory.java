/*
 * A Supplier3 whose create picks the class to instantiate by the type byte fixed at construction.
 * It passes that class the set obtained from the SetProvider. The provider is queried on every
 * create call and a new object is returned each time. Only types 2 and 10 adjust the object after
 * construction.
 */
package unnamed;

import java.util.Set;

public final class SetWrapperFactory implements Supplier3 {

    @Override
    public final Object create() {
        // Every branch asks the provider for its set only once the type is known.
        final SetProvider setProvider = this.source;
        // Most types map to a numbered SetWrapper class. The exceptions are 6 EventSubscriber, 7
        // BundleStore, 8 SetWrapperImpl, 9 EventDispatcher, 16 ClearableSet and 22 ErrorForwarder.
        switch (this.type) {
            case 0: {
                Set set = setProvider.get();
                return new SetWrapper0(set);
            }

            case 1: {
                Set set = setProvider.get();
                return new SetWrapper1(set);
            }

            case 2: {
                Set set = setProvider.get();
                SetWrapper2 result = new SetWrapper2(set);
                // Set after construction, so this object is always returned with enabled false,
                // whatever its constructor assigns.
                result.enabled = false;
                return result;
            }

            case 3: {
                Set set = setProvider.get();
                return new SetWrapper3(set);
            }

            case 4: {
                Set set = setProvider.get();
                return new SetWrapper4(set);
            }

            case 5: {
                Set set = setProvider.get();
                return new SetWrapper5(set);
            }

            case 6: {
                Set set = setProvider.get();
                return new EventSubscriber(set);
            }

            case 7: {
                Set set = setProvider.get();
                return new BundleStore(set);
            }

            case 8: {
                Set set = setProvider.get();
                return new SetWrapperImpl(set);
            }

            case 9: {
                Set set = setProvider.get();
                return new EventDispatcher(set);
            }

            case 10: {
                Set set = setProvider.get();
                SetWrapper10 result = new SetWrapper10(set);
                // Same as type 2: the SetWrapper10 is returned with enabled cleared.
                result.enabled = false;
                return result;
            }

            case 11: {
                Set set = setProvider.get();
                return new SetWrapper11(set);
            }

            case 12: {
                Set set = setProvider.get();
                return new SetWrapper12(set);
            }

            case 13: {
                Set set = setProvider.get();
                return new SetWrapper13(set);
            }

            case 14: {
                Set set = setProvider.get();
                return new SetWrapper14(set);
            }

            case 15: {
                Set set = setProvider.get();
                return new SetWrapper15(set);
            }

            case 16: {
                Set set = setProvider.get();
                return new ClearableSet(set);
            }

            case 17: {
                Set set = setProvider.get();
                return new SetWrapper17(set);
            }

            case 18: {
                Set set = setProvider.get();
                return new SetWrapper18(set);
            }

            case 19: {
                Set set = setProvider.get();
                return new SetWrapper19(set);
            }

            case 20: {
                Set set = setProvider.get();
                return new SetWrapper20(set);
            }

            case 21: {
                Set set = setProvider.get();
                return new SetWrapper21(set);
            }

            case 22: {
                Set set = setProvider.get();
                return new ErrorForwarder(set);
            }

            case 23: {
                Set set = setProvider.get();
                return new SetWrapper23(set);
            }

            case 24: {
                Set set = setProvider.get();
                return new SetWrapper24(set);
            }

            // Catches every byte outside 0 to 24. That includes negative values, since type is a
            // signed byte.
            default: {
                Set set = setProvider.get();
                return new SetWrapperDefault(set);
            }
        }
    }

    /**
     * Fixed at construction; decides which branch create takes on every call.
     */
    public final byte type;
    public final SetProvider source;

    /**
     * One factory class serves all the wrapper kinds. The caller fixes which kind this instance
     * produces by passing its type.
     */
    public SetWrapperFactory(SetProvider source, byte type) {
        this.type = type;
        this.source = source;
    }

}
