/*
 * Wraps JOptionPane to show a message in a plain dialog placed over a given component.
 */
package brivotro;

import java.awt.Component;

import javax.swing.JOptionPane;

public class QI_D {

  public QI_D() {
  }

  static public void error(Component c,Object msg){
    JOptionPane.showMessageDialog(c,msg);
   }
}
