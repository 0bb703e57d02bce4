package unnamed;

import java.util.ArrayList;

/**
 * A plain list of objects (C# List).
 */
public final class ObjectList extends ArrayList<Object> {
}
