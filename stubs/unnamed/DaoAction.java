// Stand-in for WorkManager's renamed DAO write block (kind 10: insert a preference).
package unnamed;

public class DaoAction implements UnaryFunction {
    public final KeyValueDao dao;
    public final StoredValue value;
    public final byte kind;

    public DaoAction(KeyValueDao dao, StoredValue value, byte kind) {
        this.dao = dao;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        dao.insert(value);
        return kotlin.Unit.INSTANCE;
    }
}
