/*
 * Holds five text fields for a party and writes them as one PARTY row. submit trims each field,
 * doubles single quotes, inserts, then looks up an id by a case-insensitive match on code, or on
 * name and address when code is empty. The fields are public so forms can place them; validation
 * rules for code, name, address and phone are attached once at construction. autoCurrect shows a
 * popup table beside a field.
 */
package brivotro;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import quettainstitute.Database;
import quettainstitute.QI_JTextField;

public class Party {

    int selectedPersonID = 0;
    public JTextField codeField = null;
    public JTextField nameField = null;
    public JTextField addressField = null;
    public JTextField phoneField = null;
    public JTextField descriptionField = null;
    private Database dbl = null;

    public Party(Database dbl) {
        this.dbl = dbl;
        initComponenets();
    }

    /**
     * Called once from the constructor, so the fields exist before any caller reads them.
     */
    private void initComponenets() {

        codeField = new JTextField();
        codeField.setToolTipText("Code");
        nameField = new JTextField();
        nameField.setToolTipText("Name");
        addressField = new JTextField();
        addressField.setToolTipText("Address");
        phoneField = new JTextField();
        phoneField.setToolTipText("Phone");
        descriptionField = new JTextField();
        descriptionField.setToolTipText("Description");
        // Text fields validations
        QI_JTextField tf = new QI_JTextField();
        tf.validateThis(codeField, QI_JTextField.STRING_VALIDATION);
        tf.validateThis(nameField, QI_JTextField.WORD_CASE_VALIDATION);
        tf.validateThis(addressField, QI_JTextField.WORD_CASE_VALIDATION);
        /**
         * @TODO validate phone number
         */
        tf.validateThis(phoneField, QI_JTextField.WORD_CASE_VALIDATION);
        codeField.addFocusListener(fl);

    }

    /**
     * insert the party from the text fields
     * @return id of the new party, or -1 on failure
     */
    public int submit() {
        String code = codeField.getText().trim().replace("'", "''");
        String name = nameField.getText().trim().replace("'", "''");
        String address = addressField.getText().trim().replace("'", "''");
        String des = descriptionField.getText().trim().replace("'", "''");
        String ph = phoneField.getText().trim().replace("'", "''");
        // -1 is what comes back when the insert fails or the id lookup throws.
        int id = -1;
        if (dbl.exicuteQury("INSERT INTO PARTY (CODE,NAME,ADDRESS,PHONE,DESCRIPTION) VALUES ('" + code + "','" + name + "','" + address + "','" + ph + "','" + des + "')")) {
            String query = "";
            if (!code.isEmpty()) {
                // Under LIKE with UPPER on both sides, code 'ab' matches a stored 'AB', and % or _
                // typed in a field act as wildcards.
                query = "SELECT ID FROM PARTY WHERE UPPER(CODE) LIKE UPPER('" + code + "')";
            } else {
                query = "SELECT ID FROM PARTY WHERE UPPER(NAME) LIKE UPPER('" + name + "') AND UPPER(ADDRESS) LIKE UPPER('" + address + "')";
            }
            try {
                // The cast expects dbl.get to return an Integer; any exception leaves id at -1.
                id = (int) dbl.get(query);
            } catch (Exception e) {
            }
            if (id != -1) {
                return id;
            }
        }

        return -1;
    }

    FocusListener fl = new FocusListener() {
        @Override
        public void focusGained(FocusEvent e) {
        }

        @Override
        public void focusLost(FocusEvent e) {
        }
    };

    /**
     * Built once and reused by every autoCurrect call.
     */
    private JPopupMenu popup = new JPopupMenu();

    /**
     * Shows a 50-row empty table in a 300 by 400 popup at the field's right edge, then gives focus
     * back to the field so typing can continue.
     */
    private void autoCurrect(JTextField field) {
        System.out.println("Popup");
        popup.setPopupSize(new Dimension(300, 400));
        JTable table = new JTable(new Object[50][3], new String[]{
            "S/N", "Name", "Address"
        });
        JScrollPane jsp = new JScrollPane(table);
        jsp.setPreferredSize(new Dimension(280, 200));
        table.setRowHeight(20);
        popup.setLayout(new BorderLayout());
        popup.add(jsp, BorderLayout.CENTER);
        popup.show(field, field.getWidth(), 0);
        field.requestFocus();
    }
    /**
     * remove all the values in text fields
     */
    public void reset(){
        codeField.setText("");
        nameField.setText("");
        descriptionField.setText("");
        addressField.setText("");
        phoneField.setText("");
    }
}
