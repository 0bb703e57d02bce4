/*
 * Result codes passed to the saved-game callbacks of PlayGamesClient.
 */
package unnamed;

/**
 * Status of a Play Games saved-game operation.
 */
public enum OperationStatus {
    Success, InternalError, AuthenticationError, TimeoutError, BadInputError, NotFound
}
