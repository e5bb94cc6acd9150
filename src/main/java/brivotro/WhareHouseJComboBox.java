/*
 * Fills a combo box with the title of every row in the WHAREHOSUE table, after a "Select
 * Warehouse" placeholder. A parallel ID list maps a selected index back to a warehouse ID.
 */
package brivotro;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import quettainstitute.Database;

public class WhareHouseJComboBox extends JComboBox<String> {
    
    /**
     * Loads the list later on the event thread; the items show up after this returns.
     */
    public void loadData(Database dbl) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                loadWhareHouses(dbl);

            }
        });
    }

    public WhareHouseJComboBox() {
        
       
    }

    private Vector<Integer> IDs = new Vector<>();

    /**
     * Clearing first means a repeated loadData replaces the items instead of appending; if a row's
     * ID cannot be cast to int, loading stops there and the rows before it stay.
     */
    private void loadWhareHouses(Database dbl) {
        try {
            IDs.setSize(0);
            removeAllItems();
        } catch (Exception e) {
        }
        // Placeholder at index 0; its ID -1 keeps the indexes aligned.
        IDs.add(-1);
        addItem("Select Warehouse");
        Object[][] obj = dbl.getTable("SELECT ID,TITLE FROM WHAREHOSUE");
        try {
            for (int i = 0; i < obj.length; i++) {
                IDs.add((int) obj[i][0]);
                addItem(obj[i][1].toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives -1 for the placeholder or for no selection, otherwise the ID stored at the same index
     * as the item.
     */
    public int getSelectedWhareHouseID() {
        int tr = -1;
        if (getSelectedIndex() > 0) {
            tr = IDs.get(getSelectedIndex());
        }
        return tr;
    }

}
