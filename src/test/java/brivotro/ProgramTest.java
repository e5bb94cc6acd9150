/*
 * Starts the whole BrivoTro window on the event thread and drives it as a user would. One test
 * types into the product search field and picks a suggestion with the arrow keys. The other fills
 * the five party fields and presses Submit, then reads the new ID from the dialog that follows.
 * Products and parties are checked against rows read back directly from the test database.
 */
package brivotro;

import static brivotro.TestDerby.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class ProgramTest {

    @SuppressWarnings("unchecked")
    @Test
    public void productFieldListsActiveProductsAndFillsTheChosenOne() throws Exception {
        String sql = "INSERT INTO PRODUCT (CODE,DESCRIPTION,AVAILABLE_QTY,PACKING,PACKING_LITTERS,SALE_PRICE,DISCOUNT,PACKING_UNITS,ACTIVE,DELETED) VALUES (?,?,?,?,?,?,?,?,?,?)";
        // Only Engine Oil 4L and Gear Oil 1L are active, not deleted and contain "oil". E-2 is
        // inactive, E-3 is deleted and B-1 has no "oil".
        insert(sql, "E-1", "Engine Oil 4L", 12.0, "Can", 4.0, 2500.0, 5.0, 1.0, true, false);
        int gear = insert(sql, "G-1", "Gear Oil 1L", 30.0, "Bottle", 1.0, 900.0, 2.0, 12.0, true, false);
        insert(sql, "E-2", "Engine Oil Old", 1.0, "Can", 4.0, 2000.0, 0.0, 1.0, false, false);
        insert(sql, "E-3", "Engine Oil Gone", 1.0, "Can", 4.0, 2000.0, 0.0, 1.0, true, true);
        insert(sql, "B-1", "Brake Fluid", 3.0, "Can", 1.0, 700.0, 0.0, 1.0, true, false);

        BrivoTro[] program = new BrivoTro[1];
        onEdt(() -> program[0] = new BrivoTro());
        assertTrue(program[0].frame.isShowing());
        ProductField field = find(program[0].frame.getContentPane(), ProductField.class);
        assertTrue(field.isShowing());
        type(field, "oil");
        // The suggestion combo is the field's first child component.
        JComboBox<String> list = (JComboBox<String>) field.getComponent(0);
        assertEquals(List.of("Engine Oil 4L", "Gear Oil 1L"), itemsWhenListed(list, "Gear Oil 1L"));

        KeyEvent down = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        // After two Down presses the field holds the second listed product, and every product
        // field is filled from that row.
        onEdt(() -> field.dispatchEvent(down));
        onEdt(() -> field.dispatchEvent(down));
        assertEquals("Gear Oil 1L", field.getText());
        assertEquals(gear, field.productID);
        assertEquals("G-1", field.productCode);
        assertEquals(30.0, field.productAvailableQty, 0);
        assertEquals(900.0, field.productSalePrice, 0);
        assertEquals(2.0, field.productDiscount, 0);
        assertEquals("Bottle", field.productPacking);
        assertEquals(1.0, field.productLittersInPacking, 0);
        assertEquals(12.0, field.productUnitsInPacking, 0);
        // Moving the caret alone must not clear the chosen product.
        onEdt(() -> field.setCaretPosition(0));
        assertEquals(gear, field.productID);

        // Clearing the text resets productID to -1 and empties the suggestions.
        onEdt(() -> field.setText(""));
        assertEquals(-1, field.productID);
        assertEquals(0, list.getItemCount());
        // Text that matches no product leaves the list empty.
        type(field, "zzz");
        assertEquals(0, list.getItemCount());
    }

    @Test
    public void submitInTheWindowInsertsTheTypedParty() throws Exception {
        BrivoTro[] program = new BrivoTro[1];
        onEdt(() -> program[0] = new BrivoTro());
        Container pane = program[0].frame.getContentPane();
        String[] typed = {"W-5", "zahid traders", "shop 5, market", "0300 1234567", "Wholesale"};
        for (int i = 0; i < typed.length; i++) {
            // The five text fields are content-pane components 1 to 5, each laid out 150 wide.
            JTextField field = (JTextField) pane.getComponent(i + 1);
            assertTrue(field.isShowing());
            assertEquals(150, field.getWidth());
            type(field, typed[i]);
        }
        // The click is queued so the dialog it opens does not block. That dialog's message is the
        // new party ID.
        click(pane, "Submit");
        JDialog shown = dialog();
        Object id = find(shown.getContentPane(), JOptionPane.class).getMessage();
        assertEquals(List.of(id), column("SELECT ID FROM PARTY WHERE CODE=? AND NAME=? AND ADDRESS=? AND PHONE=? AND DESCRIPTION=?",
                "W-5", "Zahid Traders", "Shop 5, Market", "0300 1234567", "Wholesale"));
        onEdt(shown::dispose);
        onEdt(program[0]::table);
        // After table() is called, row 9 has no value in column 5.
        assertNull(find(pane, JTable.class).getValueAt(9, 5));
    }
}
