/*
 * Form for a new ledger: a fixed 480 by 380 label that places captions beside a Party's five text
 * fields at absolute positions. submit first inserts the party and, if that gives an id, inserts a
 * ledger row linking to it with the party code as the account number. It returns true only when
 * both inserts succeed.
 */
package brivotro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import quettainstitute.Database;

public class NewLeadgerForm extends JLabel{
    Database dbl = null;
    Properties st =null;
    Party party = null;
    public NewLeadgerForm(Database dbl, Properties st){
        this.dbl = dbl;
        Font font = new Font("Arial", Font.ITALIC, 17);
        // With no layout manager, each child keeps the bounds set on it below; the preferred size
        // gives the parent container a size to lay out.
        this.setLayout(null);
        this.setSize(480,380);
        this.setPreferredSize(new Dimension(480,380));
        this.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        JLabel ncode = new JLabel("Code");
        JLabel nname = new JLabel("Name");
        JLabel nphone = new JLabel("Phone");
        JLabel naddress = new JLabel("Address");
        JLabel ndescription = new JLabel("Description");
        party = new Party(dbl);
        this.add(ncode).setBounds(30,50,70,30);
        this.add(nname).setBounds(30,100,70,30);
        this.add(nphone).setBounds(30,150,70,30);
        this.add(naddress).setBounds(30,200,70,30);
        this.add(ndescription).setBounds(20,250,100,30);
        ncode.setFont(font);
        nname.setFont(font);
        nphone.setFont(font);
        naddress.setFont(font);
        ndescription.setFont(font);
        // The party's own fields are shown.
        this.add(party.codeField).setBounds(150,50,180,27);
        this.add(party.nameField).setBounds(150,100,180,27);
        this.add(party.phoneField).setBounds(150,150,180,27);
        this.add(party.addressField).setBounds(150,200,180,27);
        this.add(party.descriptionField).setBounds(150,250,180,27);
    }
    public boolean submit(){
        int party_id = party.submit();
        if(party_id > -1){
            // The code is read again from the field and its quotes doubled, since Party.submit
            // escapes only its own local copy.
            String accountNo = party.codeField.getText().replace("'", "''");
            return  dbl.exicuteQury("INSERT INTO LEDGER (PARTY,ACCOUNT_NO) VALUES ("+party_id+",'"+accountNo+"')");
        }
        return false;
    }
    
}
