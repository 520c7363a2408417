/*
 * Drives the applet through its own listeners and animation thread from the test thread: a stub
 * supplies the size parameters, events are delivered by calling the registered listeners directly,
 * and timing checks sleep or poll while the thread runs. Each test builds its own applet, and the
 * last one steps the canvas by hand with the thread paused.
 */
package brivofen;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.Test;

//Prueba cada tarea del applet tal como la une el propio programa (necesita pantalla: xvfb-run)
@SuppressWarnings("removal")
public class BrivofenAppletTest {

  static BrivofenApplet applet(String alto) {
    BrivofenApplet applet = new BrivofenApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      // Only WIDTH and HEIGHT are answered; any other name yields null, and passing null for alto
      // leaves the height missing.
      public String getParameter(String nombre) { return nombre.equals("WIDTH") ? "600" : nombre.equals("HEIGHT") ? alto : null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) { }
    });
    applet.init();
    return applet;
  }

  static void pulsa(Button boton) {
    // Listeners run synchronously on the calling thread instead of through the AWT event queue, so
    // their effects are visible to the next assertion.
    for (ActionListener l : boton.getActionListeners())
      l.actionPerformed(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
  }

  static void mueveRadio(BrivofenApplet applet, int valor) {
    // Setting the value from code fires no AdjustmentEvent, so the listeners are called by hand
    // with the same value.
    applet.sbRadio.setValue(valor);
    for (AdjustmentListener l : applet.sbRadio.getAdjustmentListeners())
      l.adjustmentValueChanged(new AdjustmentEvent(applet.sbRadio, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, valor));
  }

  static void espera(BooleanSupplier condicion) throws InterruptedException {
    // Polls every 10 ms and fails the test once 60 seconds pass without the condition holding.
    long fin = System.currentTimeMillis() + 60000;
    while (!condicion.getAsBoolean()) {
      assertTrue("tiempo agotado", System.currentTimeMillis() < fin);
      Thread.sleep(10);
    }
  }

  //Deja pasar unos pasos del hilo y devuelve t, que no debe cambiar más
  static double quieto(MiCanvas canvas) throws InterruptedException {
    // The first sleep lets a step already under way finish, and only then is t sampled and
    // required to stay fixed.
    Thread.sleep(100);
    double t = canvas.t;
    Thread.sleep(300);
    assertEquals(t, canvas.t, 0);
    return t;
  }

  @Test
  public void arrancaEnPausaYSinAltoNoConstruyeNada() throws Exception {
    BrivofenApplet applet = applet("450");
    assertEquals(600, applet.getWidth());
    assertEquals(450, applet.getHeight());
    assertEquals(2, applet.getComponentCount());
    assertTrue(applet.btnEmpieza.isEnabled());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
    assertTrue(applet.hilo.isAlive());
    // The thread is alive yet t stays 0, because it starts paused and waits for a message.
    assertEquals(0, quieto(applet.canvas), 0);

    PrintStream err = System.err;
    ByteArrayOutputStream traza = new ByteArrayOutputStream();
    System.setErr(new PrintStream(traza));
    try {
      applet = applet(null);
    } finally {
      System.setErr(err);
    }
    assertTrue(traza.toString().contains("NumberFormatException"));
    // With HEIGHT null the number parse fails, and init leaves no components and no thread.
    assertEquals(0, applet.getComponentCount());
    assertNull(applet.hilo);
  }

  @Test
  public void laBarraFijaElRadio() {
    BrivofenApplet applet = applet("450");
    mueveRadio(applet, 0);
    assertEquals("10.0", applet.textRadio.getText());
    mueveRadio(applet, 90);
    assertEquals("20.0", applet.textRadio.getText());
  }

  @Test
  public void empiezaConElRadioYSeParaEnLaBase() throws Exception {
    BrivofenApplet applet = applet("450");
    MiCanvas canvas = applet.canvas;
    // Scrollbar value 18 gives radius 12.0, while 0 and 90 give 10.0 and 20.0 in the previous
    // test.
    mueveRadio(applet, 18);
    pulsa(applet.btnEmpieza);
    assertEquals(12.0, canvas.radio, 0);
    assertTrue(applet.btnPausa.isEnabled());
    assertTrue(applet.btnPaso.isEnabled());
    // Once y exceeds radio times cos(anguloLimite) the motion must be parabolic, and quieto then
    // shows the thread has stopped by itself.
    espera(() -> canvas.y > canvas.radio * Math.cos(canvas.anguloLimite));
    assertEquals(MiCanvas.MOV_PARABOLICO, canvas.tipo);
    quieto(canvas);
  }

  @Test
  public void pausaYContinua() throws Exception {
    BrivofenApplet applet = applet("450");
    MiCanvas canvas = applet.canvas;
    pulsa(applet.btnEmpieza);
    espera(() -> canvas.t > 0.1);
    pulsa(applet.btnPausa);
    // Pausing relabels the button "Continua"; a second press restores "  Pausa  " with its padding
    // and lets t grow again.
    assertEquals("Continua", applet.btnPausa.getLabel());
    double t = quieto(canvas);
    pulsa(applet.btnPausa);
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    espera(() -> canvas.t > t);
  }

  @Test
  public void pasoAvanzaUnPasoYQuedaEnPausa() throws Exception {
    BrivofenApplet applet = applet("450");
    MiCanvas canvas = applet.canvas;
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    double t = quieto(canvas);
    pulsa(applet.btnPaso);
    assertEquals("Continua", applet.btnPausa.getLabel());
    // One step advances t by exactly dt and the thread pauses again, leaving the label at
    // "Continua".
    assertEquals(t + canvas.dt, quieto(canvas), 1e-9);
  }

  //Reglas del movimiento, paso a paso con el hilo en pausa, en dos recorridos seguidos
  @Test
  public void seConservaLaEnergiaYDespegaEnElAnguloLimite() {
    MiCanvas canvas = applet("450").canvas;
    for (int vez = 0; vez < 2; vez++) {
      canvas.setNuevo(15.0);
      // For radius 15 the total is 9.8 × 15 = 147, and kinetic plus potential must equal it after
      // every step.
      double eTotal = 9.8 * 15.0;
      while (canvas.tipo == MiCanvas.MOV_CIRCULAR) {
        assertTrue(canvas.angulo < canvas.anguloLimite);
        canvas.mover();
        assertEquals(eTotal, canvas.eCinetica + canvas.ePotencial, 1e-6);
      }
      // At takeoff t, x and y are reset to 0, so the parabolic phase starts its own clock and
      // coordinates.
      assertTrue(canvas.angulo >= canvas.anguloLimite);
      assertEquals(0, canvas.t, 0);
      assertEquals(0, canvas.x, 0);
      assertEquals(0, canvas.y, 0);
      while (canvas.y <= 15.0 * Math.cos(canvas.anguloLimite)) {
        canvas.mover();
        assertEquals(eTotal, canvas.eCinetica + canvas.ePotencial, 1e-9);
      }
    }
  }
}
