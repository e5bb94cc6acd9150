/*
 * Fills a combo box with the titles of REGION rows not marked deleted, after a "Select Region"
 * placeholder. A parallel list of IDs maps the selected index back to a region ID.
 */
package brivotro;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import quettainstitute.Database;

public class RegionComboBox extends JComboBox<String> {

    public RegionComboBox() {

    }

    /**
     * The query runs later on the event thread, so the items may not be there yet when this returns.
     */
    public void loadData(Database dbl) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                loadRegions(dbl);

            }
        });
    }

    private Vector<Integer> IDs = new Vector<>();

    /**
     * Clearing first lets loadData run again without duplicating entries; the placeholder's ID -1
     * keeps IDs.get(i) aligned with item i.
     */
    private void loadRegions(Database dbl) {
        try {
            IDs.setSize(0);
            removeAllItems();
        } catch (Exception e) {
        }
        IDs.add(-1);
        addItem("Select Region");
        Object[][] obj = dbl.getTable("SELECT ID,TITLE FROM REGION WHERE DELETED=FALSE");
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
     * Returns -1 for the placeholder (index 0) and for no selection (index -1); index 2, for
     * example, gives the ID of the second region row.
     */
    public int getSelectedRegionID() {
        int tr = -1;
        if (getSelectedIndex() > 0) {
            tr = IDs.get(getSelectedIndex());
        }
        return tr;
    }
    
    public int selectedRegionID=-1;
    
    
}
