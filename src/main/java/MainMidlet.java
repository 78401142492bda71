/*
 * Holds the display, the menu, game and level screens, and static images shared across screens.
 * The constructor starts an 83 ms timer that, only while running is false, counts frames and
 * repaints the menu (state 1) or the level screen (states 22, 52, 40) every repaintInterval ticks.
 * setState sets those values and resets the counter. startApp runs the menu loader thread and
 * shows the menu, and destroyApp cancels the game's update timer and this one.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainMidlet extends MIDlet implements CommandListener {

	public Display display;
	public GameScreen levelScreen;
	public Game game;
    public boolean running = true;
	/**
	 * Other classes read these static sizes for layout.
	 */
	public static int screenWidth = 128, screenHeight = 128;
	public static Timer gameTimer;
	public Image loadingImage;
	public MenuCanvas menuScreen;
	public static Image groundImage, selectorImage, backImage,riverImage,crackImage;
	public static Image logoImage, flagImage, arrowImage;
	public int screenState;
	public static int frameCounter, repaintInterval;
	public HighScores saveData;

	public MainMidlet() {
		// Get the Display object for this MIDlet
		this.display = Display.getDisplay(this);

		//Create and init menu screen
		this.menuScreen = new MenuCanvas(this);
		
		
     // Try to load logo
	    try {
	        loadingImage = Image.createImage("/CompanyLogo.png");
	    } catch (IOException ioe) {
	        System.out.println("logo image not found\n" + ioe);
	    }

	    //Initiate timer that ticks every 83 ms
		gameTimer = new Timer();
		gameTimer.schedule(new TimerTask() {
	            	  private final MainMidlet midlet;

	            	  {
	            		  midlet = MainMidlet.this;
	            	  }

	              	public final void run() {
		            	  if(!this.midlet.running){
                            ++frameCounter;
			                // Wrapping at 1000 keeps the counter bounded; the modulo below needs a
			                // nonzero repaintInterval, which setState supplies.
			                if(frameCounter == 1000) {
			            	  frameCounter = 0;
			              }
			              // With repaintInterval 3, ticks 3, 6, 9 repaint, about every 249 ms.
			              if (this.midlet.screenState==1
					    && frameCounter % repaintInterval==0) {
			            	 this.midlet.menuScreen.repaint();
			            	 // serviceRepaints makes the paint finish on this timer thread before
			            	 // the tick ends.
			            	 this.midlet.menuScreen.serviceRepaints();
			              } else if ((this.midlet.screenState==22|| this.midlet.screenState==52||
                                  this.midlet.screenState==40)
					    && frameCounter % repaintInterval==0) {
                    this.midlet.levelScreen.repaint();
			            	 this.midlet.levelScreen.serviceRepaints();
			            }
		              }	  
	              	}
		}, 0, 83);
		
	}
		
      public final void startApp() throws MIDletStateChangeException {
    	// Start the menu screen's thread.
    	  menuScreen.loaderThread = new Thread(menuScreen);
    	  // The thread runs the menu canvas's run method while the menu is shown.
    	  menuScreen.loaderThread.start();
    	  display.setCurrent(menuScreen);
      }
    	  
    	  
      public final void pauseApp() {
	   }

   public final void destroyApp(boolean unconditional) {
  	 try {
		game.updateTimer.cancel();
		gameTimer.cancel();			
	 } catch (Exception e) {}
	 System.gc();
   }
	     
      
      public final void commandAction(Command c, Displayable s){
    	  
}
      
      
   /**
    * Game calls setState(false, 22, 1), so the timer repaints the level screen on every tick.
    */
   public final void setState(boolean run, int state, int speed) {
  	    running = run;
  	    screenState=state;
  	    frameCounter=0;
  	    repaintInterval=speed;
	}
  
}
