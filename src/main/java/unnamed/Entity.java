package unnamed;

/** A persisted entity type (a Room @Entity class); its simple name is its table name. */
public interface Entity {
}
