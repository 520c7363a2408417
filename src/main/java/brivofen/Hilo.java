package brivofen;

//Hilo de la animación. Mensajes: 2 mueve sin parar, 0 pausa, 1 un solo paso y pausa
public class Hilo extends Thread {
  BrivofenApplet parent;
  int msg = 0; //Empieza en pausa

  public Hilo(BrivofenApplet padre) {
    parent=padre;
    setDaemon(true); //No mantiene vivo el programa al cerrar la ventana
  }

  synchronized void putMsg(int msg) {
    this.msg=msg;
    notify();
  }

  public void run() {
    try {
      while(true) {
        synchronized(this) {
          while(msg == 0) wait();
          // A single step clears the message here, so the next turn waits again after exactly one
          // mover().
          if(msg == 1) msg=0;
        }
        //Fuera del bloque: mover() puede llamar a putMsg(0)
        parent.canvas.mover();
        sleep(10);
      }
    }
    catch(InterruptedException e) {
    }
  }
}
