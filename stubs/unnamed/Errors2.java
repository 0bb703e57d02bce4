// Stand-in for the saved-data error codes: they are the OperationStatus values.
package unnamed;

public final class Errors2 {
    public static final OperationStatus BadInputError = OperationStatus.BadInputError;
}
