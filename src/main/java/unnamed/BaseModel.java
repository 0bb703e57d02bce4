/*
 * Declares an abstract model type that adds no members of its own to ModelBase.
 */
package unnamed;

public abstract class BaseModel extends ModelBase {}
