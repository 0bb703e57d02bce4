// Stand-in for Room's renamed DBUtil.performBlocking: runs the block on the calling thread.
package unnamed;

public final class RoomCalls {
    private RoomCalls() {
    }

    /**
     * Ignores readOnly and inTransaction and opens no connection or transaction, unlike Room's
     * performBlocking.
     */
    public static Object execute(Object database, boolean readOnly, boolean inTransaction, UnaryFunction block) {
        return block.invoke(database);
    }
}
