/*
 * Lists the names of one area's sales officers, joined from SALES_OFFICER to PARTY and skipping
 * deleted officers, after a "Select Sales Officer" placeholder. A parallel ID list maps each item
 * back to its officer ID.
 */
package brivotro;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import quettainstitute.Database;

public class SalesOfficerComboBox extends JComboBox<String> {

    public SalesOfficerComboBox() {

    }

    /**
     * The area ID goes straight into the query text. Loading runs later on the event thread.
     */
    public void loadData(Database dbl, int areaID) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                loadSalesOfficers(dbl, areaID);

            }
        });
    }

    private Vector<Integer> IDs = new Vector<>();

    /**
     * Each load replaces the old items, so calling loadData with another area switches the list;
     * the -1 placeholder ID keeps the indexes aligned.
     */
    private void loadSalesOfficers(Database dbl, int areaID) {
        try {
            IDs.setSize(0);
            removeAllItems();
        } catch (Exception e) {
        }
        IDs.add(-1);
        addItem("Select Sales Officer");
        Object[][] obj = dbl.getTable("SELECT SO.ID,PARTY.NAME FROM SALES_OFFICER AS SO INNER JOIN PARTY ON SO.PARTY_ID=PARTY.ID WHERE SO.AREA_ID=" + areaID + " AND SO.DELETED=FALSE");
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
     * Index 0 (the placeholder) and -1 (nothing selected) both give -1; index 1 gives the ID of
     * the first officer row.
     */
    public int getSelectedSalesOfficerID() {
        int tr = -1;
        if (getSelectedIndex() > 0) {
            tr = IDs.get(getSelectedIndex());
        }
        return tr;
    }

    public int selectedSalesOfficerID = -1;

}
