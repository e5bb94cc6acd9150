package brivotro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.derby.drda.NetworkServerControl;
import org.apache.derby.tools.ij;

import quettainstitute.Database;

/**
 * Starts a Derby network server on localhost:7520 with a new GLM_Database and the shipped schema,
 * once per test run, and holds the helpers that the tests share.
 */
class TestDerby {

    static final Database dbl = new Database();
    private static Connection connection;

    static {
        try {
            // A new temporary Derby home means each run starts with an empty GLM_Database.
            System.setProperty("derby.system.home", Files.createTempDirectory("derby").toString());
            // The port is fixed. If another server is already on it, the schema step below fails.
            NetworkServerControl server = new NetworkServerControl(InetAddress.getByName("localhost"), 7520);
            server.start(null);
            // start returns before the server is listening, so this pings until it answers or 20
            // seconds pass.
            waitFor(() -> {
                try {
                    server.ping();
                    return true;
                } catch (Exception e) {
                    return false;
                }
            });
            // This connection is separate from dbl's. The test rows go in with JDBC's default
            // auto-commit, so the code under test can see them.
            connection = DriverManager.getConnection("jdbc:derby://localhost:7520/GLM_Database;create=true", "db_user", "db_user");
            // runScript gives the number of errors, so any nonzero result means the schema did not
            // fully load.
            if (ij.runScript(connection, TestDerby.class.getResourceAsStream("/schema.sql"), "UTF-8", OutputStream.nullOutputStream(), "UTF-8") != 0) {
                throw new IllegalStateException("schema.sql failed; is another Derby server on port 7520?");
            }
            dbl.connectToRemoteDatabase("localhost", 7520, "GLM_Database", "db_user", "db_user");
        } catch (Exception e) {
            // After this error the class can't be used, and every later test that touches it fails
            // too.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** runs an insert with parameters and gives the generated ID */
    static int insert(String sql, Object... params) throws Exception {
        // Only the first generated key is read. An insert that generates no key makes getInt
        // throw.
        try (PreparedStatement ps = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ps.executeUpdate();
            ResultSet rs = ps.getGeneratedKeys();
            rs.next();
            return rs.getInt(1);
        }
    }

    /** first column of every row of a query with parameters */
    static List<Object> column(String sql, Object... params) throws Exception {
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            List<Object> values = new ArrayList<>();
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                values.add(rs.getObject(1));
            }
            return values;
        }
    }

    static void waitFor(BooleanSupplier condition) {
        // The limit is 20 seconds, with a check every 50 milliseconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void onEdt(Runnable r) throws Exception {
        // This blocks until r has run. It must not be called from the event thread itself.
        SwingUtilities.invokeAndWait(r);
    }

    /** types the text key by key, as the keyboard does */
    static void type(JTextComponent field, String text) throws Exception {
        for (char c : text.toCharArray()) {
            // Each character gets its own event-thread call, so document filters see
            // single-character inserts, as they do from a keyboard.
            onEdt(() -> field.replaceSelection(String.valueOf(c)));
        }
    }

    /** the items of a combo once the given one is listed */
    static List<String> itemsWhenListed(JComboBox<String> combo, String item) throws Exception {
        // loads already posted to the event thread finish first, so a poll never lands between two
        onEdt(() -> {});
        List<String> items = new ArrayList<>();
        waitFor(() -> {
            // The list is rebuilt on every poll, so items from an earlier, partial load don't mix
            // with later ones.
            items.clear();
            for (int i = 0; i < combo.getItemCount(); i++) {
                items.add(combo.getItemAt(i));
            }
            return items.contains(item);
        });
        return items;
    }

    /** the dialog that the code under test opens */
    static JDialog dialog() {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            // The first showing JDialog is returned. If several are showing, the choice depends on
            // the order of Window.getWindows.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    found[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * This is a depth-first search. It gives the first match, or null if there is none.
     */
    static <T> T find(Container parent, Class<T> type) {
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T t = find((Container) c, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** clicks the button later on the event thread, so a dialog that it opens does not block */
    static boolean click(Container parent, String text) {
        for (Component c : parent.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                // The click runs later, so the caller must wait for its effect.
                SwingUtilities.invokeLater(((AbstractButton) c)::doClick);
                return true;
            }
            if (c instanceof Container && click((Container) c, text)) {
                return true;
            }
        }
        return false;
    }
}
