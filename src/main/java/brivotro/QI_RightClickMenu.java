/*
 * Rebuilds a popup menu from an array of labels each time it is shown, then opens it at the given
 * point. Every item gets the same size and font, and the action listener passed to the
 * constructor. Each item's icon is loaded from a .png file named after its label in the
 * images\icons folder.
 */
package brivotro;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class QI_RightClickMenu extends JPopupMenu {

    ActionListener al=null;
    public QI_RightClickMenu(ActionListener al){
      this.al=al;
    }


    /**
     * enable must have at least as many entries as items, since enable[i] sets each item's state;
     * boldIndex -1 bolds nothing, and any other value must be a valid item index.
     */
    public void show(Component comp,String[] items,int x,int y,int boldIndex,boolean[] enable){
        this.removeAll();
        for(int i=0;i<items.length;i++){
            JMenuItem m=new JMenuItem(items[i]);
            m.setIcon(new ImageIcon("images\\icons\\"+items[i]+".png"));
            m.setPreferredSize(new Dimension(150,28));
            m.addActionListener(al);
            m.setFont(new Font("Arial", Font.PLAIN,15));
            m.setEnabled(enable[i]);
            add(m);
        }
        if(boldIndex!=-1){
        getComponent(boldIndex).setFont(new Font("",Font.BOLD,16));
    }
        show(comp, x, y);

    }


    /**
     * Builds the menu like the version above, but leaves every item enabled.
     */
    public void show(Component comp,String[] items,int x,int y,int boldIndex){
        this.removeAll();
        for(int i=0;i<items.length;i++){
            JMenuItem m=new JMenuItem(items[i]);
            m.setIcon(new ImageIcon("images\\icons\\"+items[i]+".png"));
            m.setPreferredSize(new Dimension(150,28));
            m.addActionListener(al);
            m.setFont(new Font("Arial", Font.PLAIN,15));
            add(m);
        }
        if(boldIndex!=-1){
        getComponent(boldIndex).setFont(new Font("",Font.BOLD,16));
    }
        show(comp, x, y);

    }

    /**
     * Builds the menu with every item enabled and none shown in bold.
     */
    public void show(Component comp,String[] items,int x,int y){
        this.removeAll();
        for(int i=0;i<items.length;i++){
            JMenuItem m=new JMenuItem(items[i]);
            m.setIcon(new ImageIcon("images\\icons\\"+items[i]+".png"));
            m.setPreferredSize(new Dimension(150,28));
            m.addActionListener(al);
            m.setFont(new Font("Arial", Font.PLAIN,15));
            add(m);
        }
        show(comp, x, y);

    }
}
