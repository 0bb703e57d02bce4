/*
 * Abstract subtype of BaseTask2 that adds no members of its own.
 */
package unnamed;

public abstract class BaseTask3 extends BaseTask2
{
}
