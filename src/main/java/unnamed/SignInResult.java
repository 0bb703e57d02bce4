/*
 * The three possible outcomes of a Play Games sign-in attempt.
 */
package unnamed;

/**
 * Outcome of a Play Games sign-in.
 */
public enum SignInResult {
    Success, Canceled, Failed
}
