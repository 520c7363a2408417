// Stand-in for the applet viewer (or a browser's Java plug-in) that hosts brivofen.BrivofenApplet,
// doing the host's part only: the NAME=VALUE arguments answer getParameter as an applet tag's
// attributes would, the applet goes in a window at the size its init set, init() and start() are
// called, and closing the window ends the program.
// Run: java -cp target/classes stubs/AppletViewer.java WIDTH=600 HEIGHT=450
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("removal")
public class AppletViewer {
  public static void main(String[] args) {
    Map<String, String> parametros = new HashMap<>();
    for (String arg : args) {
      String[] par = arg.split("=", 2);
      parametros.put(par[0].toUpperCase(), par[1]);
    }
    Applet applet = new brivofen.BrivofenApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      // Gives null here, unlike a real applet host, which returns the page's URL, as it does for
      // the code base.
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) { return parametros.get(nombre.toUpperCase()); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) { }
    });
    applet.init();
    Frame ventana = new Frame("brivofen");
    applet.setPreferredSize(applet.getSize());
    ventana.add(applet);
    ventana.pack();
    ventana.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { System.exit(0); }
    });
    applet.start();
    ventana.setVisible(true);
  }
}
