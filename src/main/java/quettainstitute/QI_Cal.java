package quettainstitute;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Today's date and a date picker dialog.
 */
public class QI_Cal {

    /**
     * today's date in the given format, such as dd-MM-yyyy
     */
    public String dated(String format) {
        // A new formatter is made on each call, so no formatter is shared between callers.
        return new SimpleDateFormat(format).format(new Date());
    }

    /**
     * Opens a modal dialog to pick a date.
     * @return the date as dd-MM-yyyy, or "" when the user cancels
     */
    public String datePicker() {
        JSpinner spinner = new JSpinner(new SpinnerDateModel());
        spinner.setEditor(new JSpinner.DateEditor(spinner, "dd-MM-yyyy"));
        // Closing the window counts as cancelling, the same as pressing Cancel.
        if (JOptionPane.showConfirmDialog(null, spinner, "Pick a date", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return "";
        }
        try {
            // keeps a date that was typed into the spinner and not yet committed
            spinner.commitEdit();
        } catch (ParseException e) {
        }
        // If commitEdit failed, the spinner's last valid date is formatted.
        return new SimpleDateFormat("dd-MM-yyyy").format(spinner.getValue());
    }
}
