/*
 * Drives Swing controls on the real event thread: the date field and its picker, the FX date
 * field, the right-click menu, the error dialog and the word-wrap table renderer. Anything that
 * opens a modal dialog is started with invokeLater, so the test thread stays free to find the
 * dialog, set it and click its buttons. Results are read back through the components' own getters.
 */
package brivotro;

import static brivotro.TestDerby.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.junit.Test;

public class ControlsTest {

    @Test
    public void dateFieldStartsTodayAndTakesThePickedDate() throws Exception {
        QI_DateField field = new QI_DateField();
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals(today, field.getText());

        // A single click at (5,5) inside the field, click count 1.
        MouseEvent click = new MouseEvent(field, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false);
        // The picker is modal, so dispatching on the event thread later keeps this thread from
        // blocking.
        SwingUtilities.invokeLater(() -> field.dispatchEvent(click));
        JDialog picker = dialog();
        JSpinner spinner = find(picker.getContentPane(), JSpinner.class);
        // The picker's spinner is set to 5 March 2024; the field must show 05-03-2024 and give
        // 05.03.2024 for Derby.
        onEdt(() -> spinner.setValue(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime()));
        click(picker, UIManager.getString("OptionPane.okButtonText"));
        waitFor(() -> field.getText().equals("05-03-2024"));
        assertEquals("05.03.2024", field.getDateForDerbySql());

        SwingUtilities.invokeLater(() -> field.dispatchEvent(click));
        JDialog cancelled = dialog();
        click(cancelled, UIManager.getString("OptionPane.cancelButtonText"));
        // After the cancelled dialog closes, the empty onEdt flushes pending events, so any text
        // change caused by the cancel would land before the assert.
        waitFor(() -> !cancelled.isShowing());
        onEdt(() -> { });
        assertEquals("05-03-2024", field.getText());
        // reset puts the field back to today's date.
        field.reset();
        assertEquals(today, field.getText());
    }

    @Test
    public void fxDateFieldSetsAndGivesTheDate() throws Exception {
        FXQI_DateFieldFX field = new FXQI_DateFieldFX();
        field.setDate("05/03/2024");
        assertEquals("2024-03-05", field.getDate());
        // Unparseable text must leave the earlier date in place, as the next assert expects.
        field.setDate("5th of March");
        assertEquals("2024-03-05", field.getDate());
    }

    @Test
    public void rightClickMenuShowsItsItemsInEachForm() throws Exception {
        List<String> clicked = new ArrayList<>();
        QI_RightClickMenu menu = new QI_RightClickMenu(e -> clicked.add(e.getActionCommand()));
        JFrame frame = new JFrame();
        frame.setBounds(0, 0, 300, 300);
        onEdt(() -> frame.setVisible(true));
        String[] items = {"Edit", "Delete", "Print"};

        // With index 1 and the flags {true,false,true}, item 1 is bold and disabled, and the
        // others stay enabled.
        onEdt(() -> menu.show(frame, items, 10, 10, 1, new boolean[] {true, false, true}));
        assertTrue(menu.isShowing());
        assertEquals(List.of("Edit", "Delete", "Print"), texts(menu));
        assertTrue(menu.getComponent(1).getFont().isBold());
        assertFalse(menu.getComponent(0).getFont().isBold());
        assertFalse(menu.getComponent(1).isEnabled());
        assertTrue(menu.getComponent(2).isEnabled());

        // Without a flag array every item is enabled; index 0 is the bold one here.
        onEdt(() -> menu.show(frame, new String[] {"Open", "Close"}, 10, 10, 0));
        assertEquals(List.of("Open", "Close"), texts(menu));
        assertTrue(menu.getComponent(0).getFont().isBold());
        assertTrue(menu.getComponent(1).isEnabled());

        // The four-argument form bolds nothing. The same menu reuses its items, so the list must
        // equal exactly the three new texts.
        onEdt(() -> menu.show(frame, items, 10, 10));
        assertEquals(List.of("Edit", "Delete", "Print"), texts(menu));
        assertFalse(menu.getComponent(0).getFont().isBold());
        // The click is queued, so the listener's record of the action command "Print" is waited
        // for.
        click(menu, "Print");
        waitFor(() -> clicked.equals(List.of("Print")));
        onEdt(frame::dispose);
    }

    /**
     * Each menu child is cast to JMenuItem, so a separator in the menu would break this helper.
     */
    private static List<String> texts(QI_RightClickMenu menu) {
        List<String> texts = new ArrayList<>();
        for (Component c : menu.getComponents()) {
            texts.add(((JMenuItem) c).getText());
        }
        return texts;
    }

    @Test
    public void errorShowsTheMessageInADialog() throws Exception {
        // Started later on the event thread because the message dialog is modal.
        SwingUtilities.invokeLater(() -> QI_D.error(null, "Stock is short"));
        JDialog shown = dialog();
        assertEquals("Stock is short", find(shown.getContentPane(), JOptionPane.class).getMessage());
        onEdt(shown::dispose);
    }

    @Test
    public void wordWrapRendererWrapsAndGrowsTheRow() throws Exception {
        JTable table = new JTable(new Object[][] {{"a long note about the cheque that came back from the bank", "x"}}, new String[] {"Note", "Mark"});
        table.setDefaultRenderer(Object.class, new BrivoTro.WordWrapCellRenderer());
        table.setSize(160, 100);
        table.doLayout();
        int line = table.getRowHeight();
        JTextArea cell = (JTextArea) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
        // The table is 160 wide with two columns, so column 0 is 160 / 2 = 80 wide.
        assertEquals(80, cell.getWidth());
        int grown = cell.getPreferredSize().height;
        // At 80 pixels the long note wraps to at least four lines.
        assertTrue(grown >= 4 * line);
        assertEquals(grown, table.getRowHeight(0));
        // the short cell beside it keeps the row's height
        table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);
        assertEquals(grown, table.getRowHeight(0));
    }
}
