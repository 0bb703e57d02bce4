// Stand-in for WorkManager's ConstraintsState: whether a work constraint is met.
package unnamed;

public abstract class ConstraintState {
}
