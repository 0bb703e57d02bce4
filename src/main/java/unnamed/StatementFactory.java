/*
 * Wraps one SqlConnection and creates a statement object for each SQL string, picking the kind
 * from the first three characters of the trimmed text. Text beginning with PRA, SEL or WIT in any
 * letter case becomes a QueryStatement; shorter or other text becomes a GenericStatement. close
 * closes the wrapped connection.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public final class StatementFactory implements AutoCloseable {
    public final SqlConnection connection;

    public StatementFactory(SqlConnection connection) {
        this.connection = connection;
    }

    public final Cursor2 createStatement(String sql) {
        SqlConnection conn = connection;
        CharSequence normalized = StringSearch.trim(sql);
        String text = normalized.toString();
        // Text shorter than three characters after trimming, such as " ab ", never reaches the
        // prefix check.
        boolean create = text.length() >= 3;
        Cursor2 statement;
        if (create) {
            String token = text.substring(0, 3);
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps the upper-casing independent of the device locale, so "with" still
            // becomes "WIT" under a Turkish locale.
            token = token.toUpperCase(locale);
            String prefix = token;
            // Each case still compares with equals, since different strings can share a hash code.
            switch (prefix.hashCode()) {
                default:
                    create = false;
                    break;
                case 79487:
                    if (prefix.equals("PRA")) {
                        create = true;
                        break;
                    }
                    create = false;
                    break;
                case 81978:
                    if (prefix.equals("SEL")) {
                        create = true;
                        break;
                    }
                    create = false;
                    break;
                case 85954:
                    if (prefix.equals("WIT")) {
                        create = true;
                        break;
                    }
                    create = false;
                    break;
            }
            // Statements starting with PRA, SEL or WIT get empty bind arrays
            if (create) {
                // The untrimmed sql is passed on; trimming is used only for the prefix test.
                QueryStatement query = new QueryStatement(conn, sql);
                query.bindTypes = new int[0];
                query.longBindings = new long[0];
                query.doubleBindings = new double[0];
                query.stringBindings = new String[0];
                query.blobBindings = new byte[0][];
                statement = query;
            } else {
                statement = new GenericStatement(conn, sql);
            }
        } else {
            statement = new GenericStatement(conn, sql);
        }
        return statement;
    }

    public final Cursor2 prepareStatement(String sql) {
        return createStatement(sql);
    }

    @Override
    public final void close() throws IOException {
        SqlConnection conn = connection;
        conn.close();
    }
}
