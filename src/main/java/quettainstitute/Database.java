package quettainstitute;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * One connection to a Derby network server; failures are printed, not thrown.
 */
public class Database {

    private Connection connection = null;

    public void connectToRemoteDatabase(String host, int port, String database, String user, String password) {
        try {
            connection = DriverManager.getConnection("jdbc:derby://" + host + ":" + port + "/" + database, user, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * rows and columns of a query
     * @return an empty array when the query fails
     */
    public synchronized Object[][] getTable(String sql) {
        // The methods are synchronized because every statement goes through the one shared
        // Connection.
        ArrayList<Object[]> rows = new ArrayList<>();
        // The statement and result set are closed even when reading fails part way.
        try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) {
                    // JDBC columns start at 1, array slots at 0.
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rows already read are dropped, so a failed query can't be told apart from one that
            // returns no rows.
            return new Object[0][0];
        }
        return rows.toArray(new Object[0][]);
    }

    /**
     * runs an insert or update
     * @return whether it worked
     */
    public synchronized boolean exicuteQury(String sql) {
        try (Statement st = connection.createStatement()) {
            st.executeUpdate(sql);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * first column of the first row
     * @return null when there is no row or the query fails
     */
    public Object get(String sql) {
        Object[][] table = getTable(sql);
        return table.length > 0 ? table[0][0] : null;
    }
}
