/*
 * Builds an applet with a MiCanvas drawing in the center and, below it, a radius scrollbar with a
 * read-only text field and three buttons. jbInit sizes the applet from its WIDTH and HEIGHT
 * parameters, creates the Hilo worker and the canvas, wires all three buttons to one Accion
 * listener, then starts the worker. Button handlers send numbered messages through hilo.putMsg and
 * keep bPausa in step with the Pausa/Continua label. Empieza first passes the radius text to
 * canvas.setNuevo.
 */
package brivofen;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class BrivofenApplet extends Applet {
  Panel Panel1 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel5 = new Panel();
  Label label2 = new Label();
  TextField textRadio = new TextField();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while the run is unpaused (after Empieza or Continua), false after Pausa or Paso, so the
   * next Pausa click knows whether to send 0 or 2.
   */
  boolean bPausa = false;
  Scrollbar sbRadio = new Scrollbar();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();


  public BrivofenApplet() {
  }

  //Inicializacion
  public void init() {
    try  {
      jbInit();
      
    }
    catch(Exception e) {
      // A failure is only printed and init returns, so any components not yet added stay missing.
      e.printStackTrace();
    }
  }

  //Se llama desde init()
  private void jbInit() throws Exception {
	  int ancho, alto;
      // parseInt throws if the parameter is absent or not an integer; init catches it.
      ancho = Integer.parseInt(getParameter("WIDTH"));
      alto =Integer.parseInt(getParameter("HEIGHT"));
	  
      this.setSize(new Dimension(ancho, alto));
      this.hilo=new Hilo(this);
      canvas=new MiCanvas(this);
      Panel1.setBackground(Color.lightGray);
      Panel1.setLayout(borderLayout4);
      Accion accion=new Accion(this);
      btnEmpieza.setLabel("Empieza");
      btnEmpieza.addActionListener(accion);
      btnPausa.setLabel("  Pausa  ");
      btnPausa.addActionListener(accion);
      btnPaso.setLabel("Paso");
      bevelPanel2.setBackground(Color.gray);
      btnPaso.addActionListener(accion);
      bevelPanel1.setLayout(borderLayout2);
      bevelPanel2.setLayout(flowLayout1);
      bevelPanel5.setLayout(flowLayout4);
      label2.setText("Radio (10-20) m");
      textRadio.setText("15.0");
      flowLayout4.setAlignment(FlowLayout.RIGHT);
      flowLayout4.setVgap(1);
      // The default AWT Scrollbar range lets the value reach 0 to 90, and 45 matches the initial
      // text 15.0 under the mapping in sbRadio_adjustmentValueChanged.
      sbRadio.setValue(45);
      sbRadio.setOrientation(Scrollbar.HORIZONTAL);
      flowLayout1.setVgap(10);
      textRadio.setEditable(false);
      textRadio.setColumns(4);
      sbRadio.addAdjustmentListener(new AdjustmentListener() {
        public void adjustmentValueChanged(AdjustmentEvent e) {
          sbRadio_adjustmentValueChanged(e);
        }
      });
      this.setLayout(borderLayout3);
      this.add(Panel1, BorderLayout.SOUTH);
      this.add(canvas, BorderLayout.CENTER);
      Panel1.add(bevelPanel1, BorderLayout.WEST);
      bevelPanel1.add(bevelPanel5, BorderLayout.CENTER);
      bevelPanel5.add(label2, null);
      bevelPanel5.add(textRadio, null);
      bevelPanel1.add(sbRadio, BorderLayout.SOUTH);
      Panel1.add(bevelPanel2, BorderLayout.CENTER);
      bevelPanel2.add(btnEmpieza, null);
      bevelPanel2.add(btnPausa, null);
      bevelPanel2.add(btnPaso, null);
      // Pausa and Paso stay disabled until Empieza has initialised the canvas.
      btnPausa.setEnabled(false);
      btnPaso.setEnabled(false);
      // The worker starts at load time, before any Empieza click.
      hilo.start();
    
  }


  void btnEmpieza_actionPerformed(ActionEvent e) {
  	//Comienza
  	btnPausa.setEnabled(true);
  	btnPaso.setEnabled(true);
  	//textRadio
    double radio = Double.valueOf(textRadio.getText()).doubleValue();
    canvas.setNuevo(radio);
    bPausa=true;
    btnPausa.setLabel("  Pausa  ");
    // Empieza always leaves the run unpaused, whatever state it was in before.
    hilo.putMsg(2);
  }
  void btnPausa_actionPerformed(ActionEvent e) {
  	//Pausa
  	if(bPausa){
  		hilo.putMsg(0);
  		btnPausa.setLabel("Continua");
  		bPausa=false;
  	}else{
  		btnPausa.setLabel("  Pausa  ");
  		hilo.putMsg(2);
  		bPausa=true;
  	}
  }
  
  void btnPaso_actionPerformed(ActionEvent e) {
  	//Paso
  	hilo.putMsg(1);
  	// Paso leaves the run paused, so the next Pausa click sends 2 to resume.
  	btnPausa.setLabel("Continua");
  	bPausa=false;
  }

  //Informacion del Applet
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Instituto Ejemplo";
  }

  void sbRadio_adjustmentValueChanged(AdjustmentEvent e) {
	  int valor = sbRadio.getValue();
	  // 45-> 15
	  // 90-> 20
	  // 0 -> 10
	  textRadio.setText(String.valueOf((double) Math.round((10.0+10.0*valor/90) * 10) / 10)); 
  }

}
