package brivotro;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import quettainstitute.Database;

/**
 * Bank account combo box
 */
public class BankAccountComboBox extends JComboBox<String>{

    /**
     * Runs the load later on the event thread, so the items may still be empty right after this
     * returns.
     */
    public void loadData(Database dbl){
        SwingUtilities.invokeLater(new Runnable(){
            @Override
            public void run(){
                loadBankAccounts(dbl);
            }
        });
    }
    
    private Vector<Integer> IDs = new Vector<>();
    /**
     * load bank accounts
     * @param dbl datanbase connection
     */
    private void loadBankAccounts(Database dbl){
        try{
            this.IDs.setSize(0);
            removeAllItems();
        }catch(Exception e){}
        // Placeholder at index 0 keeps IDs aligned with the items; its ID is -1.
        this.IDs.add(-1);
        this.addItem("Select Bank Account");
        Object[][] obj = dbl.getTable("SELECT ID,ACCOUNT_NO,ACCOUNT_TITLE,BANK_NAME,COUNTRY FROM CURRENCY WHERE DELETED=FALSE");
        try {
            for (int i = 0; i < obj.length; i++) {
                this.IDs.add((int) obj[i][0]);
                // Shown text is the account number and title joined with no separator.
                this.addItem(obj[i][1].toString()+obj[i][2].toString());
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
    public int getSelectedBankAccountID() {
        int tr = -1;
        // Placeholder or no selection returns -1.
        if (this.getSelectedIndex() > 0) {
            tr = IDs.get(this.getSelectedIndex());
        }
        return tr;
    }

}
