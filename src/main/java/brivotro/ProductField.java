/*
 * Turns a text field into a product search box: each caret change reruns a description search
 * against the PRODUCT table and lists up to ten active, non-deleted matches in a combo box laid
 * out under the field. The columns of each row are kept in parallel vectors whose indexes match
 * the combo items. Choosing an item, through the arrow keys, a combo action, or leaving the field
 * with one match, copies that row into the public product fields. Two flags gate the listeners, so
 * filling the list or writing the chosen description back into the field does not trigger a
 * selection or a fresh search.
 */
package brivotro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import quettainstitute.Database;

/**
 *
 * Text field that looks up products by description and offers the matches in a drop-down list.
 */
public class ProductField extends JTextField {

    private Database dbl = null;
    private JComboBox<String> jcb = null;

    public ProductField(Database dbl) {
        this.dbl = dbl;
        this.setPreferredSize(new Dimension(300, 25));
        jcb = new JComboBox<>();
        jcb.setEnabled(false);
        jcb.setBackground(new Color(255, 255, 230));
        jcb.setBorder(null);
        this.setLayout(null);
        this.add(jcb);
        // Zero height with the top at the field's preferred height puts the combo just below the
        // text area, so showPopup later opens its list from there.
        jcb.setSize(new Dimension(this.getPreferredSize().width, 0));
        jcb.setLocation(0, this.getPreferredSize().height);
        this.addFocusListener(fl);
        this.addKeyListener(kl);
        this.addCaretListener(cl);
        jcb.addActionListener(al);

    }

    /**
     * Every caret move, including those caused by typing, calls loadData unless setValue has
     * switched activeCL off while it writes the chosen text.
     */
    CaretListener cl = new CaretListener() {

        @Override
        public void caretUpdate(CaretEvent e) {
            if (!activeCL) {
                return;
            }
            loadData();
        }

    };
    /**
     * These are parallel lists: entry i of each belongs to combo item i, so they must be filled
     * and cleared together with the combo.
     */
    private Vector<Integer> IDs = new Vector<>();
    private Vector<String> code = new Vector<>();
    private Vector<Double> availableQty = new Vector<>();
    private Vector<String> packing = new Vector<>();
    private Vector<Double> packingLitters = new Vector<>();
    private Vector<Double> packingUnits = new Vector<>();
    private Vector<Double> salePrice = new Vector<>();
    private Vector<Double> discount = new Vector<>();
    private Vector<Double> scheme = new Vector<>();

    /**
     * Clears the matches, the combo and the keyboard selection counter, and returns every public
     * product field to its empty value, with ID -1 meaning no product.
     */
    public void reset() {
        jcbSelection = -1;
        IDs.setSize(0);
        code.setSize(0);
        availableQty.setSize(0);
        packing.setSize(0);
        packingLitters.setSize(0);
        packingUnits.setSize(0);
        salePrice.setSize(0);
        discount.setSize(0);
        scheme.setSize(0);
        jcb.removeAllItems();
        jcb.hidePopup();
        productID = -1;
        productCode = "";
        productAvailableQty = 0;
        productSalePrice = 0;
        productDiscount = 0;
        productScheme = 0;
        productPacking = "";
        productLittersInPacking = 0;
        productUnitsInPacking = 0;

    }

    /**
     * Last searched or chosen text, so caret moves that leave the text unchanged do not query again.
     */
    String oldVal = "";

    private void loadData() {
        String v=this.getText();
        // The trimmed text is compared with the last searched or chosen text, ignoring case, so
        // typing "oil" and then moving the caret does not query again.
        if(v.trim().equalsIgnoreCase(oldVal))
            return;   
        
        oldVal=v;
        // activeAL stays off while items are added, because adding the first item to an empty
        // combo selects it and fires an action event that would otherwise pick that product
        // through setValue.
        activeAL = false;
        this.reset();
        // An empty field leaves everything reset and runs no query.
        if (this.getText().isEmpty()) {
            return;
        }

        // quotes are doubled so the typed text stays inside the SQL string literal
        Object[][] td = dbl.getTable("SELECT ID,CODE,DESCRIPTION,AVAILABLE_QTY,PACKING,PACKING_LITTERS,SALE_PRICE,DISCOUNT,PACKING_UNITS FROM PRODUCT WHERE DELETED=FALSE AND ACTIVE=TRUE AND (UPPER(DESCRIPTION) LIKE UPPER('%" + this.getText().replace("'", "''") + "%')) OFFSET 0 ROWS FETCH NEXT 10 ROWS ONLY");

        // Each column is read in its own try, so a null or wrongly typed value falls back to a
        // default (0, 0.0, an empty string, or "?" for packing) instead of dropping the row; the
        // description in column 2 has no fallback.
        for (int i = 0; i < td.length; i++) {
            try {
                IDs.add((int) td[i][0]);
            } catch (Exception e) {
                IDs.add(0);
            }
            try {
                code.add(td[i][1].toString());
            } catch (Exception e) {
                code.add("");
            }
            try {
                availableQty.add((double) td[i][3]);
            } catch (Exception e) {
                availableQty.add(0.0);
            }
            try {
                packing.add(td[i][4].toString());
            } catch (Exception e) {
                packing.add("?");
            }
            try {
                packingLitters.add((double) td[i][5]);
            } catch (Exception e) {
                packingLitters.add(0.0);
            }
            try {
                salePrice.add((double) td[i][6]);
            } catch (Exception e) {
                salePrice.add(0.0);
            }
            try {
                discount.add((double) td[i][7]);
            } catch (Exception e) {
                discount.add(0.0);
            }
            try {
                packingUnits.add((double) td[i][8]);
            } catch (Exception e) {
                packingUnits.add(0.0);
            }
            jcb.addItem(td[i][2].toString());

        }
        jcb.showPopup();
        activeAL = true;
    }

    /**
     * Holds the chosen product, filled by setValue from the row at the selected combo index;
     * productID -1 means no product is chosen.
     */
    public int productID = -1;
    public String productCode = "";
    public double productAvailableQty = 0;
    public double productSalePrice = 0;
    public double productDiscount = 0;
    public double productScheme = 0;
    public String productPacking = "";
    public double productLittersInPacking = 0;
    public double productUnitsInPacking = 0;

    FocusListener fl = new FocusListener() {

        @Override
        public void focusGained(FocusEvent e) {

        }

        @Override
        public void focusLost(FocusEvent e) {
            // Leaving the field with exactly one match takes that match; with several matches or
            // none, nothing new is chosen and only the list closes.
            if (jcb.getItemCount() == 1) {
                setValue();
            }
            jcb.hidePopup();
        }
    };

    KeyListener kl = new KeyListener() {

        @Override
        public void keyTyped(KeyEvent e) {

        }

        @Override
        public void keyPressed(KeyEvent e) {
            // Key presses are passed on for list navigation, while typed characters still reach
            // the field and trigger the caret listener.
            int kc = e.getKeyCode();
            dropDownKey(kc);
        }

        @Override
        public void keyReleased(KeyEvent e) {

        }
    };

    private boolean activeCL = true;
    private boolean activeAL = false;
    private int jcbSelection = -1;

    /**
     * Moves the combo selection and wraps at both ends; each setSelectedIndex fires the combo's
     * action event, which calls setValue once activeAL is on. With 3 items, Down from index 2 goes
     * to 3, past the last index, and wraps to 0; Up from the reset value -1 goes to -2 and wraps
     * to 2.
     */
    void dropDownKey(int kc) {
        switch (kc) {
            // Enter only closes the list, because the selection was already applied when it
            // changed.
            case KeyEvent.VK_ENTER:
                jcb.hidePopup();
                break;
            case KeyEvent.VK_UP:
                --jcbSelection;
                int all = jcb.getItemCount();
                if (jcbSelection < 0) {
                    jcbSelection = all - 1;
                }
                jcb.setSelectedIndex(jcbSelection);
                break;
            case KeyEvent.VK_DOWN:
                ++jcbSelection;
                int all2 = jcb.getItemCount();
                // With no items, Down sets index 0, which the combo rejects; the exception below
                // is swallowed.
                if (jcbSelection > all2 - 1) {
                    jcbSelection = 0;
                }
                try {
                    jcb.setSelectedIndex(jcbSelection);
                } catch (Exception e) {

                }

                break;
        }
    }

    ActionListener al = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (!activeAL) {
                return;
            }
            setValue();
        }
    };

    /**
     * Copies the selected row from the parallel vectors into the public fields; if nothing is
     * selected, getSelectedItem yields null, the exception is printed, and the previous values
     * stay.
     */
    public void setValue() {
        if (this.jcb.getItemCount() > 0) {
            // Stops the caret listener so showing the description does not start a new search and
            // reset the selection; oldVal takes the description so later caret moves don't either.
            activeCL = false;
            try {
                this.setText(jcb.getSelectedItem().toString());
                oldVal = this.getText();
                productID = IDs.get(jcb.getSelectedIndex());
                productCode = code.get(jcb.getSelectedIndex());
                productAvailableQty = availableQty.get(jcb.getSelectedIndex());
                productSalePrice = salePrice.get(jcb.getSelectedIndex());
                productDiscount = discount.get(jcb.getSelectedIndex());
                productPacking = packing.get(jcb.getSelectedIndex());
                productLittersInPacking = packingLitters.get(jcb.getSelectedIndex());
                productUnitsInPacking = packingUnits.get(jcb.getSelectedIndex());

            } catch (Exception e) {
                e.printStackTrace();
            }
            activeCL = true;
        }
    }

}
