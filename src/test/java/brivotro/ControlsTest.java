package brivotro;

import static brivotro.TestDerby.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class ControlsTest {

    @Test
    public void dateFieldStartsTodayAndTakesThePickedDate() throws Exception {
        QI_DateField field = new QI_DateField();
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals(today, field.getText());

        MouseEvent click = new MouseEvent(field, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false);
        SwingUtilities.invokeLater(() -> field.dispatchEvent(click));
        JDialog picker = dialog();
        JSpinner spinner = find(picker.getContentPane(), JSpinner.class);
        onEdt(() -> spinner.setValue(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime()));
        click(picker, UIManager.getString("OptionPane.okButtonText"));
        waitFor(() -> field.getText().equals("05-03-2024"));
        assertEquals("05.03.2024", field.getDateForDerbySql());

        SwingUtilities.invokeLater(() -> field.dispatchEvent(click));
        JDialog cancelled = dialog();
        click(cancelled, UIManager.getString("OptionPane.cancelButtonText"));
        waitFor(() -> !cancelled.isShowing());
        onEdt(() -> { });
        assertEquals("05-03-2024", field.getText());
        field.reset();
        assertEquals(today, field.getText());
    }
}
