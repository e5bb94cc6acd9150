/*
 * Label holding a scrollable five-column table of ledgers, each with its account number and its
 * party's name, address and phone. The constructor sets up an empty model; loadData runs one join
 * query and swaps in the whole result, ordered by ledger id.
 */
package brivotro;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import quettainstitute.Database;
import quettainstitute.QI_Abstract_Class;

public class LedgerViewer extends JLabel{
    Database dbl = null;
    Properties st = null;
    QI_Abstract_Class qac = null;
    DefaultTableModel dtm = null;
    LedgerViewer(Database dbl, Properties st, QI_Abstract_Class qac){
        this.dbl = dbl;
        this.st = st;
        this.qac = qac;
        Dimension size = new Dimension(1000,800);
        setPreferredSize(size);
        // Model starts with no rows; loadData fills it.
        dtm = new DefaultTableModel(new Object[0][5],COLUMNS);
        JTable jTable = new JTable(dtm);
        setLayout(new BorderLayout());
        add(new JScrollPane(jTable), BorderLayout.CENTER);
    }
    private static final String[] COLUMNS = {"Ledger ID", "Account No", "Party Name", "Address", "Phone"};
    /**
     * Replaces the rows with one row per ledger and its party.
     */
    void loadData(Properties pr){
        // The inner join leaves out ledgers whose party row is not found; the result's columns
        // must come in the same order as COLUMNS.
        dtm.setDataVector(dbl.getTable("SELECT LEDGER.ID,LEDGER.ACCOUNT_NO,PARTY.NAME,PARTY.ADDRESS,PARTY.PHONE FROM LEDGER INNER JOIN PARTY ON LEDGER.PARTY=PARTY.ID ORDER BY LEDGER.ID"), COLUMNS);
    }
}
