/*
 * Builds a test window: the constructor opens a database connection, creates a frame with a
 * FlowLayout, adds a product field and the party entry fields with a Submit button, then shows the
 * frame. The connection in dbl is handed to the components that query, so it is set before
 * anything else is built. Pressing Submit inserts a party through Party.submit and shows the
 * returned id in a dialog, -1 when it fails. The nested renderer wraps cell text in a text area
 * and grows row heights to fit.
 */
package brivotro;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

import quettainstitute.Database;

public class BrivoTro {
    JFrame frame = null;
    Database dbl= null;
    Properties st = null;
    /**
     * Order matters here: the connection is made first because ProductField and Party both receive
     * dbl when they are constructed.
     */
    BrivoTro(){
        dbl = new Database();
        dbl.connectToRemoteDatabase("localhost",7520,"GLM_Database","db_user","YOUR_DB_PASSWORD");
        frame = new JFrame();
        frame.setBounds(200,100,500,400);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLayout(new FlowLayout());
        frame.add(new ProductField(dbl));
        partyFields();
        // Shown once every component is added, so the layout covers them all.
        frame.setVisible(true);
    }
    /**
     * Adds a 10 by 6 table of empty cells inside a 500 by 400 scroll pane, with every row 80
     * pixels high.
     */
    void table(){
        // The JTable array constructor sizes columns from the names, so each row holds six cells.
        JTable table = new JTable(new String[10][6], new String[]{
        "S/N", "Name", "Qty", "Price", "Total", "Yes"
    });
    JScrollPane jsp = new JScrollPane(table);
    frame.add(jsp);
    jsp.setPreferredSize(new Dimension(500,400));
    jsp.setSize(new Dimension(500,400));
    table.setRowHeight(80);
    table.updateUI();
    }
    /**
     * Builds one Party, places its five text fields on the frame and wires the Submit button to
     * it; the listener reads the fields when clicked, not when built.
     */
    void partyFields(){
        
        Party party = new Party(dbl);
        frame.add(party.codeField);
        frame.add(party.nameField);
        frame.add(party.addressField);
        frame.add(party.phoneField);
        frame.add(party.descriptionField);
        // The frame's FlowLayout places the fields at their preferred size.
        party.codeField.setPreferredSize(new Dimension(150,25));
        party.nameField.setPreferredSize(new Dimension(150,25));
        party.addressField.setPreferredSize(new Dimension(150,25));
        party.phoneField.setPreferredSize(new Dimension(150,25));
        party.descriptionField.setPreferredSize(new Dimension(150,25));
        JButton button = new JButton("Submit");
        frame.add(button);
        button.setBounds(100,220,100,25);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The dialog shows the number as is, so a failed insert appears as -1.
                int id = party.submit();
                JOptionPane.showMessageDialog(null, id);
            }
        });
        frame.add(button);
    }
    public static void main(String[] args) {
        new BrivoTro();
    }

    /**
     * One renderer instance is reused for every cell it paints, showing the text wrapped at word
     * boundaries.
     */
    static class WordWrapCellRenderer extends JTextArea implements TableCellRenderer {

        WordWrapCellRenderer() {
            setLineWrap(true);
            setWrapStyleWord(true);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            setText(value.toString());
            // Width is fixed to the column first so that getPreferredSize returns the wrapped
            // height for that width.
            setSize(table.getColumnModel().getColumn(column).getWidth(), getPreferredSize().height);
            // Only growing the row lets a shorter cell in the same row keep the taller one's
            // height, and avoids a re-layout loop, since setRowHeight triggers another render.
            if (table.getRowHeight(row) < getPreferredSize().height) {
                table.setRowHeight(row, getPreferredSize().height);
            }
            return this;
        }
    }
}
