package brivofen;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
	  // PROPIEDADES
	  BrivofenApplet parent;
	  int wAncho, wAlto;
	  int cAlto, cAncho;
	  int orgX, orgY; //Origen de coordenadas y escalas
	  int orgXP, orgYP;//Origen del movimiento parabólico (punto de despegue)
	  double  escala;// Escala en pixeles por unidad de longitud
	  double radio = 15.0;   //Radio de la superficie esférica (m)
	  final double radioMaximo = 20.0; //Radio máximo de la superficie esférica (m)
	  /**
	   * Contact is lost where g·cosθ = v²/R with v² = 2gR(1−cosθ), so cosθ = 2/3, about 48.2° from
	   * the vertical.
	   */
	  final double anguloLimite = Math.acos(2.0/3.0);

	  double angulo = 0.020;      //Angulo inicial
	  double vAngular = 0.0;  //Velocidad angular inicial
	  double x, y, v0; // x e y, posición en el tiro parabólico; v0, velocidad de despegue
	  double t = 0.0;      //Tiempo
	  double dt = 0.01;    //Incremento de tiempo
	  static final int MOV_CIRCULAR=0; //El disco se mueve en la circunferencia
	  static final int MOV_PARABOLICO=1; //El disco realiza un tiro parabólico
	  int tipo = MOV_CIRCULAR; //Por defecto
	  double ePotencial, eCinetica; //Energías
	  // Objetos que sirven para crear la imagen fuera de pantalla
	  Image imag;
	  Graphics gBuffer;
	  Dimension dim;

	  public MiCanvas(BrivofenApplet padre) {
	    parent=padre;
	    setBackground(Color.white);
	  }
	  void origenEscalas(Graphics g) {
	    //Obtenemos el ancho y alto del Canvas
	    wAncho = getSize().width;
	    wAlto = getSize().height;
	    //Obtenemos el ancho y alto de un caracter
	    cAlto =g.getFontMetrics().getHeight();
	    cAncho =g.getFontMetrics().stringWidth("0");
	    // radioMaximo spans the height minus two text lines; height 400 and cAlto 15 give 18.5
	    // px/m.
	    escala=(wAlto-2*cAlto)/radioMaximo;
	    orgX=wAncho/2 - 5*cAlto;
	    orgY=wAlto - cAlto;
	  }
	  void setNuevo(double radio) {
	    this.radio = radio; //Radio de la superficie esférica
	    // This is the disc centre at anguloLimite, half a disc outside the surface, using orgX,
	    // escala and cAncho from the last paint.
	    orgXP=orgX + (int)((radio*escala+cAncho/2)*Math.sin(anguloLimite));
	    orgYP=orgY - (int)((radio*escala+cAncho/2)*Math.cos(anguloLimite));
	    t=0;
	    x=0; y=0; //El tiro parabólico parte del punto de despegue
	    // Velocidad de despegue (m/s)
	    v0=Math.sqrt(radio*9.8*2/3);
	    // At exactly 0, f is 0 and nothing moves. ω matches sliding from rest at the top to this
	    // angle: 2·sqrt(g/R)·sin(θ/2).
	    angulo=0.020;
	    vAngular=Math.sqrt(9.8/radio) *2*Math.sin(angulo/2);
	    tipo=MOV_CIRCULAR;
	    repaint();
	  }
	  void dibujaRegla(Graphics g) { //Regla de ángulos en movimiento circular
	    int i, j, x1, y1, x2, y2, radioDisco;
	    double ang;
	    String texto;
	    //Disco grande
	    g.setColor(Color.lightGray);
	    radioDisco = (int)(radio*escala);
	    g.fillArc(orgX-radioDisco, orgY-radioDisco, radioDisco*2, radioDisco*2,
	    			0, 180);
	    //Arco azul (regla de ángulos)
	    g.setColor(Color.blue);
	    // Angles are measured from the vertical, so x uses sin and y cos; the break stops minor
	    // ticks past 90°.
	    for(i=0; i<=90; i+=10){
	      //LINEA RADIAL CON INDICACIÓN
	      ang = i*Math.PI/180;
	      x1 = orgX + (int)(escala*radio*Math.sin(ang));
	      y1 = orgY - (int)(escala*radio*Math.cos(ang));
	      x2 = orgX + (int)((escala*radio-cAncho)*Math.sin(ang));
	      y2 = orgY - (int)((escala*radio-cAncho)*Math.cos(ang));
	      g.drawLine(x1, y1, x2, y2);
	      x2 = orgX + (int)((escala*radio-2*cAncho)*Math.sin(ang));
	      y2 = orgY - (int)((escala*radio-2*cAncho)*Math.cos(ang));
	      g.drawString(String.valueOf(i), x2-cAncho, y2+cAlto/2);
	      if(i == 90) break;
	      for(j=2; j<10; j+=2){
	        ang =(i+j)*Math.PI/180;
	        x1 = orgX + (int)(escala*radio*Math.sin(ang));
	        y1 = orgY - (int)(escala*radio*Math.cos(ang));
	        x2 = orgX + (int)((escala*radio-cAncho/2)*Math.sin(ang));
	        y2 = orgY - (int)((escala*radio-cAncho/2)*Math.cos(ang));
	        g.drawLine(x1, y1, x2, y2);
	      }
	    }
	    // Recta horizontal hacia la derecha
	    g.setColor(Color.black);
	    g.drawLine(orgX, orgY, wAncho, orgY);
	    g.drawString("m", wAncho-cAncho, orgY);
	    //Marcas de la recta horizontal
	    for(i=0; i<=30; i+=10){
	      x1 = orgX + (int)(i*escala);
	      g.drawLine(x1, orgY+cAncho, x1, orgY);
	      texto=String.valueOf(i);
	      g.drawString(texto, x1-g.getFontMetrics().stringWidth(texto)/2, orgY+cAlto);
	      for(j=1; j<10; j++){
	        x1 = orgX + (int)((i+j)*escala);
	        g.drawLine(x1, orgY+cAncho/2, x1, orgY);
	      }
	    }
	  }

	  void movimientoCircular(Graphics g) {
	    int x1, y1, longitud;
	    x1 = orgX + (int)((radio*escala+cAncho / 2)*Math.sin(angulo));
	    y1 = orgY - (int)((radio*escala+cAncho /2)*Math.cos(angulo));
	    //Dibujamos el disco
	    g.setColor(Color.red);
	    g.fillOval(x1-cAncho / 2, y1-cAncho /2, cAncho, cAncho);
	    //Peso mg
	    longitud = 3*cAlto;
	    dibujaFlecha(g, 3 * Math.PI/2, x1, y1, longitud, Color.red);
	    //Normal por unidad de masa: g*cos(θ) - ω²R
	    double normal = 9.8*Math.cos(angulo) - vAngular*vAngular*radio;
	    // 9.8 m/s² maps to 3·cAlto like the weight, and the arrow shrinks to 0 at anguloLimite.
	    longitud = (int)(normal * 3*cAlto/9.8);
	    // dibujaFlecha angles run counterclockwise from +x, so this is the outward radius.
	    dibujaFlecha(g, Math.PI/2 - angulo, x1, y1, longitud, Color.blue);
	  }
	  void movimientoParabolico(Graphics g) {
	    int x1, y1, longitud;
	    x1 = orgXP + (int)(x*escala);
	    // x and y are metres from the launch point, with y downward like the screen.
	    y1 = orgYP + (int)(y*escala);
	    //Dibujamos el disco
	    g.setColor(Color.red);
	    g.fillOval(x1-cAncho / 2, y1-cAncho /2, cAncho, cAncho);
	    // Escribimos el tiempo
	      g.setColor(Color.black);
	      
	      //Poner la fuente en grande
	      Font oldFont=getFont();//Guardamos la fuente antigua
	      Font fuente=new Font("Times",Font.BOLD,16);
	      g.setFont(fuente);  //La ponemos grande
	      
	      String texto="tiempo (s): " + (double) Math.round(t * 100) / 100;
	      int alto=g.getFontMetrics().getHeight();
	      g.drawString(texto, 4*cAncho,  orgY-2*alto    );
	      g.setFont(oldFont);  //La ponemos a su tamaño original
	      
	      
	    //Peso mg
	    longitud = 3*cAlto;
	    dibujaFlecha(g, 3 * Math.PI/2, x1, y1, longitud, Color.red);
	  }

	  void mover() { // Método Runge-Kutta
	    t+=dt;
	    switch(tipo) {
	      case MOV_CIRCULAR:
	        double k1, k2, k3, k4;
	        double l1, l2, l3, l4;
	        // Runge-Kutta 4 on θ' = ω, ω' = f(θ), with k terms for the angle and l terms for ω.
	        k1 = dt * vAngular;
	        l1 =dt * f(angulo);
	        k2 = dt * (vAngular + l1/2);
	        l2 = dt * f(angulo + k1/2);
	        k3 = dt * (vAngular + l2/2);
	        l3 =dt * f(angulo + k2/2);
	        k4 = dt * (vAngular + l3);
	        l4 =dt * f(angulo + k3);
	        angulo += (k1 + 2*k2 + 2*k3 + k4)/6;
	        vAngular += (l1 + 2*l2 + 2*l3 + l4)/6;
	        //Cálculo de las energías
	        eCinetica = vAngular*vAngular*radio*radio/2;
	        ePotencial = 9.8*radio*Math.cos(angulo);
	        // The angle may overshoot here; the parabola starts from the fixed launch point and
	        // v0, and t restarts at launch.
	        if(angulo >= anguloLimite) { //Movimiento parabólico
	          t = 0.0;
	          tipo = MOV_PARABOLICO;
	        }
	        break;
	      case MOV_PARABOLICO:
	        //x=v0*cos(θ)t   y=v0*sin(θ)t+g/2·t^2
	        x = v0*Math.cos(anguloLimite)*t;
	        // The launch velocity is tangent to the circle at anguloLimite.
	        y = v0*Math.sin(anguloLimite)*t + 4.9*t*t;
	        double vx = v0*Math.cos(anguloLimite);
	        double vy = v0*Math.sin(anguloLimite) + 9.8*t;
	        eCinetica = (vx*vx + vy*vy)/2;
	        ePotencial = 9.8*(radio*Math.cos(anguloLimite) - y);
	        // The launch point is R·cos(anguloLimite) above the base line, so this stops the
	        // thread once the disc reaches it.
	        if(y > radio*Math.cos(anguloLimite)){
	        	parent.hilo.putMsg(0);//Stop en M.Parabólico
	        }
	        break;
	    }
	    repaint();
	  }

	  //Aceleración angular en la superficie esférica
	  double f(double ang) {
		return 9.8 * Math.sin(ang) / radio;
	  }

	  void dibujaDispositivo(Graphics g) {
	    dibujaRegla(g);
	    switch(tipo) {
	      case MOV_CIRCULAR:
	        movimientoCircular(g);
	        break;
	      case MOV_PARABOLICO:
	        movimientoParabolico(g);
	    }
	    dibujaEnergia(g);
	  }
	  
	 
	  void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color) {
	    //Flecha desde (x1,y1) con dirección fi y la longitud dada
	    int cap =g.getFontMetrics().stringWidth("0");
	    int x2 = x1+(int)(longitud*Math.cos(fi));
	    int y2 = y1-(int)(longitud*Math.sin(fi));
	    g.setColor(color);
	    g.fillOval(x1-2, y1-2, 4, 4);
	    if(longitud == 0) return;
	    g.drawLine(x1, y1, x2, y2);
	    int x3 = x2 - (int)(cap * Math.cos(fi - Math.PI/6));
	    int y3 = y2 + (int)(cap * Math.sin(fi - Math.PI/6));
	    g.drawLine(x2, y2, x3, y3);
	    x3 = x2 - (int)(cap * Math.sin(-fi + Math.PI/3));
	    y3 = y2 + (int)(cap * Math.cos(-fi + Math.PI/3));
	    g.drawLine(x2, y2, x3, y3);
	  }
	  //Diagrama de las energías cinética y potencial
	  void dibujaEnergia(Graphics g) {
	    int rEnergia, angEnergia;
	    int orgXEnergia, orgYEnergia;
	    orgXEnergia = 8*cAncho;
	    orgYEnergia = 6*cAlto;
	    double eTotal = 9.8*radio;
	    // The energy at radioMaximo gets radius 8·cAncho; R = 15 gives three quarters of it.
	    rEnergia = (int)(eTotal*orgXEnergia/(9.8*radioMaximo));
	    g.setColor(Color.red);
	    //recuadro rojo
	    g.fillRect(0, orgYEnergia+rEnergia+cAncho, cAlto, cAncho);
	    //recuadro azul
	    g.setColor(Color.blue);
	    g.fillRect(0, orgYEnergia+rEnergia+cAlto+cAncho, cAlto, cAncho);
	    g.setColor(Color.black);
	    g.drawString("Energía potencial", cAlto+cAncho,orgYEnergia+rEnergia+3*cAlto/2+cAncho);
	    g.drawString("Energía cinética", cAlto+cAncho, orgYEnergia+rEnergia+cAlto/2+cAncho);
	    //E=(9.8)R
	    //Diagrama circular: sectores rojo y azul
	    if(0 < eTotal) {
	      //Círculo rojo de fondo (energía cinética)
	      g.setColor(Color.red);
	      g.fillOval(orgXEnergia-rEnergia, orgYEnergia-rEnergia, 2*rEnergia, 2*rEnergia);
	      //Sector azul (energía potencial)
	      angEnergia = (int)(360*ePotencial/eTotal);
	      g.setColor(Color.blue);
	      if(0 < angEnergia)
	        g.fillArc(orgXEnergia-rEnergia, orgYEnergia-rEnergia,2*rEnergia, 2*rEnergia,
	                  0, angEnergia);
	    }
	  }

	  public void paint(Graphics g){ //Dibuja la imagen
	    // Only paint recomputes origin and scale, and update reuses the last values.
	    origenEscalas(g);// Si cambiado el tamaño
	    dibujaDispositivo(g);
	  }
	  
	  public void update(Graphics g){ // Actualiza
	    Dimension d=getSize();
	    // Si no existe el Buffer o cambia el tamaño
	    if((gBuffer == null)||(d.width != dim.width)||(d.height != dim.height)){
	      dim =d;
	      imag =createImage(d.width, d.height);
	      gBuffer =imag.getGraphics();
	    }
	    gBuffer.setColor(getBackground());
	    gBuffer.fillRect(0,0, d.width, d.height);
	    dibujaDispositivo(gBuffer);
	    //Vuelca la imagen fuera de pantalla a la pantalla
	    g.drawImage(imag, 0, 0, null);
	  }

	}
