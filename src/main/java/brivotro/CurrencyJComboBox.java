/*
 * Combo box of currencies whose item at index i lines up with IDs and rate at the same index;
 * index 0 is the placeholder with id -1 and rate 0.0. loadData queues loadCurrency on the event
 * thread, which clears all three lists, adds the placeholder and then one entry per undeleted row.
 * The getters return -1 or 0.0 while the placeholder or nothing is selected.
 */
package brivotro;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import quettainstitute.Database;

/**
 * Currency combo box
 */
public class CurrencyJComboBox extends JComboBox<String>{

    public void loadData(Database dbl){
        SwingUtilities.invokeLater(new Runnable(){
            @Override
            public void run(){
                loadCurrency(dbl);
            }
        });
    }
    
    private Vector<Integer> IDs = new Vector<>();
    private Vector<Double> rate = new Vector<>();
    /**
     * load currency
     * @param dbl datanbase connection
     */
    private void loadCurrency(Database dbl){
        try{
            this.IDs.setSize(0);
            this.rate.setSize(0);
            removeAllItems();
        }catch(Exception e){}
        this.IDs.add(-1);
        this.rate.add(0.0);
        this.addItem("Select currency");
        Object[][] obj = dbl.getTable("SELECT ID,SIGN,CURRENT_RATE FROM CURRENCY WHERE DELETED=FALSE");
        try {
            for (int i = 0; i < obj.length; i++) {
                this.IDs.add((int) obj[i][0]);
                // If a row's values cannot be cast, the loop stops at that row and later rows are
                // not added.
                this.rate.add((double) obj[i][2]);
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
    public int getSelectedCurrencyID() {
        int tr = -1;
        // getSelectedIndex is -1 with no selection and 0 on the placeholder, so both give -1.
        if (this.getSelectedIndex() > 0) {
            tr = IDs.get(this.getSelectedIndex());
        }
        return tr;
    }
    public double getSelectedCurrencyRate(){
        double tr=0.0;
        if(this.getSelectedIndex()>0){
            tr=rate.get(this.getSelectedIndex());
        }
        return tr;
    }
    public int selectedCurrencyID=-1;
}
