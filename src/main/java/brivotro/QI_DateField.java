/*
 * A read-only date box that starts with the text QI_Cal gives for the dd-MM-yyyy pattern; a mouse
 * click opens QI_Cal's picker to replace that text.
 */
package brivotro;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

import quettainstitute.QI_Cal;

public class QI_DateField extends JTextField {

    public QI_DateField(){
    setEditable(false);
    setBackground(Color.white);
        setForeground(Color.black);
    setBorder(BorderFactory.createLineBorder(Color.gray));
    addMouseListener(new MouseListener() {
            
            public void mouseClicked(MouseEvent e) {
                chageValue();
            }
            
            public void mousePressed(MouseEvent e) {
 
            }
            
            public void mouseReleased(MouseEvent e) {
 
            }
            
            public void mouseEntered(MouseEvent e) {
 
            }
            
            public void mouseExited(MouseEvent e) {
 
            }
        });
    
    setText(new QI_Cal().dated("dd-MM-yyyy"));
    }
    

    QI_Cal calendar=new QI_Cal();
    /**
     * If the picker returns an empty string, the previous text is put back, so a click never
     * leaves the field blank.
     */
    private void chageValue(){
        String oldValue=getText();
        setText(calendar.datePicker());
        if(getText().isEmpty())
            setText(oldValue);

    }


    /**
     * Swaps every hyphen for a dot, so text in dd-MM-yyyy form comes back as dd.MM.yyyy.
     */
    public String getDateForDerbySql(){
        return getText().replaceAll("-",".");
    }

    /**
     * Restores the same starting text the constructor sets.
     */
    public void reset(){
        setText(new QI_Cal().dated("dd-MM-yyyy"));
    }

}
