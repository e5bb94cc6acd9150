package brivotro;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import quettainstitute.Database;

/**
 * Area combo box
 */
public class AreaComboBox extends JComboBox<String>{

    /**
     * Loads later on the event thread, so the caller is not blocked and the list is filled where
     * Swing paints it, one load after another.
     */
    public void loadData(Database dbl, int regionID){
        SwingUtilities.invokeLater(new Runnable(){
            @Override
            public void run(){
                loadAreas(dbl, regionID);
            }
        });
    }
    
    private Vector<Integer> IDs = new Vector<>();
    /**
     * load areas of the given region
     * @param dbl datanbase connection
     */
    private void loadAreas(Database dbl, int regionID){
        try{
            // IDs and items are kept index-aligned, so both are cleared together before reloading.
            this.IDs.setSize(0);
            removeAllItems();
        }catch(Exception e){}
        // Index 0 is the placeholder with ID -1, which keeps row i of the result at combo index
        // i+1.
        this.IDs.add(-1);
        this.addItem("Select Area");
        Object[][] obj = dbl.getTable("SELECT ID,TITLE FROM AREA WHERE REGION_ID="+regionID+" AND DELETED=FALSE");
        try {
            for (int i = 0; i < obj.length; i++) {
                this.IDs.add((int) obj[i][0]);
                this.addItem(obj[i][1].toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * get Selected Param id
     *
     * @return id
     */
    public int getSelectedAreaID() {
        int tr = -1;
        // Index 0 (placeholder) and -1 (nothing selected) both give -1.
        if (this.getSelectedIndex() > 0) {
            tr = IDs.get(this.getSelectedIndex());
        }
        return tr;
    }
    public int selectedAreaID=-1;
}
