package unnamed;

/** A background task without a value (C#'s Task). */
public class ActionResult extends ResultBase {
}
