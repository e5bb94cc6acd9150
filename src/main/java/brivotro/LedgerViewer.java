package brivotro;

import java.awt.Dimension;
import java.util.Properties;

import javax.swing.JLabel;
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
        // Model has zero rows and no column names.
        dtm = new DefaultTableModel(new Object[0][5],new String[]{});
        JTable jTable = new JTable(dtm);
    }
    void loadData(Properties pr){
        
    }
}
