/*
 * Dispatches each ActionEvent by comparing its source, by reference, with the applet's three
 * button fields and calling the matching handler; events from any other source do nothing.
 */
package brivofen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Reparte las pulsaciones de los botones según su origen
public class Accion implements ActionListener {
  BrivofenApplet parent;

  public Accion(BrivofenApplet padre) {
    parent=padre;
  }

  public void actionPerformed(ActionEvent e) {
    Object fuente = e.getSource();
    if(fuente == parent.btnEmpieza) parent.btnEmpieza_actionPerformed(e);
    else if(fuente == parent.btnPausa) parent.btnPausa_actionPerformed(e);
    else if(fuente == parent.btnPaso) parent.btnPaso_actionPerformed(e);
  }
}
