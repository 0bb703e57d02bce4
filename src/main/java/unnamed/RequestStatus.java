/*
 * Three-state outcome, where None means the request has not finished yet.
 */
package unnamed;

/**
 * State of an asset or web request: not finished, succeeded or failed.
 */
public enum RequestStatus {
    None, Succeeded, Failed
}
