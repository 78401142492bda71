import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Game extends FullCanvas {

	public Timer updateTimer;
	private int tickPeriod = 83;

	// Owning MIDlet
	public MainMidlet midlet;
	public static boolean paused;

	// Root sprite list
	public static FireballManager world;

	// Data manager for gamesounds
	public static DataHandler sound;
	// Random number generator
	public Random random = new Random();

	// Menu item states
	public int menuOpen, menuCursor, levelPhase, launchDx, launchDy;

	// General mathematical values
	public int rowHeight = 16;

	// Displayable values
	public static int score, level, timeTicks, topBar, bottomBar, winTimer;
	public static int levelWon = 0;
	public static boolean gameOver, redrawHud;

    // Menu texts and list positions
	public String[] menuItems;
	public int[] xOffsets;

	// Sprite declarations
	public static EnemySprite topSlider;
	public static HeroSprite bottomSlider;
	public static Fireball ball;

	// Buffered graphics that holds the pre-drawn screen.
	public Graphics bufferGraphics;
	public Image bufferImage;

	public Game(MainMidlet parent) {
		// Reference to parent
		midlet = parent;

		// Menu texts
		menuItems = new String[]{"Main Menu", "Sound Off", "Exit Game"};
		xOffsets = new int[]{ 0, 0, 0 };

	}

	public final void paint(Graphics g) {

		g.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
		g.drawImage(bufferImage, 0, 29, 0);
		try {
			if (MainMidlet.backImage == null)
				MainMidlet.backImage = Image.createImage("/Back" + ((level+1)/2) + ".png");
		} catch (Exception e) {
		}

		// With redrawHud set, the whole 35-pixel HUD strip is repainted. Otherwise only rows 29 to
		// 33 are redrawn, which is just the seam where the buffer image (drawn at y 29) meets the
		// top background.
		if (redrawHud)
			g.setClip(0, 0, MainMidlet.screenWidth, 35);
		else
			g.setClip(0, 29, MainMidlet.screenWidth, 5);
		g.drawImage(MainMidlet.backImage, 0, 0, Graphics.LEFT | Graphics.TOP);

		if (!gameOver) {
			// pause mode while game is starting
			if (levelPhase == 0) {
				// At 83 ms per tick, each intro word shows for 10 ticks, about 0.8 s. The ball
				// launches from tick 33, and only while it is still stationary.
				if (timeTicks < 10)
					BitmapFont.drawString(g , "LEVEL" + level,
							(MainMidlet.screenWidth / 2), MainMidlet.screenHeight / 2 - 4,
							3, 1);
				else if (timeTicks < 20)
					BitmapFont.drawString(g,"READY", MainMidlet.screenWidth / 2,
							MainMidlet.screenHeight / 2 - 4, 3, 1);
				else if (timeTicks < 30)
					BitmapFont.drawString(g,"GO!!!", MainMidlet.screenWidth / 2,
							MainMidlet.screenHeight / 2 - 4, 3, 1);
				// start the ball
				else if ((timeTicks >= 33 && ball.dy == 0 && ball.dx == 0)) {
                    // The remainder takes the sign of nextInt(), so abs maps it to 0..3.
                    int switchCase = Math.abs(random.nextInt() % 4);
                    switch(switchCase){
                        case 0:
                            // ball's Velocity will depend on level
                            launchDx = (((level + 2)/ 3) + 3);
                            launchDy = launchDx;
                            break;
                        case 1:
                            // one of 4 gradients
                            launchDx = -(((level + 2)/ 3) + 3);
                            launchDy = -launchDx;
                            break;
                        case 2:
                            launchDx = -(((level + 2)/ 3) + 3);
                            launchDy = launchDx;
                            break;
                        case 3:
                            launchDx = (((level + 2)/ 3) + 3);
                            launchDy = -launchDx;
                            break;
                    }
					ball.setVelocity(launchDx, launchDy);
					// Phase 1 blocks a second launch, since the launch branch needs phase 0. It
					// also enables the movement keys in keyPressed.
					levelPhase = 1; //change level state
				}
			}
			// Update game elements
			if (!paused && timeTicks > 33 && levelWon == 0)
				ball.show();
			else
				ball.hide();

			// Draw cracks only if the top slider has lost its health
			if (redrawHud) {
				// Bar values of 70, 40 and 10 or below show one, two and three cracks.
				if (topBar <= 70)
					g.drawImage(MainMidlet.crackImage, xOffsets[0], 15,
								Graphics.LEFT | Graphics.TOP);
				if (topBar <= 40)
					g.drawImage(MainMidlet.crackImage, xOffsets[1], 10,
								Graphics.LEFT | Graphics.TOP);
				if (topBar <= 10)
					g.drawImage(MainMidlet.crackImage, xOffsets[2], 18,
								Graphics.LEFT | Graphics.TOP);
			}

			// Paint sprites
			world.paintAll(g);			
			
			// Draw bottom background
			g.setClip(0, (MainMidlet.screenHeight - 25), MainMidlet.screenWidth, 25);
			g.drawImage(MainMidlet.backImage, 0, MainMidlet.screenHeight - 59,
					Graphics.LEFT | Graphics.TOP);

			// If redrawHud, update hud elements
			if (redrawHud) {
				// Draw level and score text
				BitmapFont.drawString(g , "Level", 18, 3, 1, 1);
				BitmapFont.drawString(g ,String.valueOf(level), 18, 12, 1, 1);
				BitmapFont.drawString(g , "Score", MainMidlet.screenWidth - 18, 3, 1, 1);
				BitmapFont.drawString(g , String.valueOf(score), MainMidlet.screenWidth - 18, 12, 1, 1);
				g.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
				// Draw top bar
				g.setColor(255, 255 - (255 / ((topBar / 10) + 1)), 0);
				// The bar is half its value wide, so 100 gives 50 pixels starting 25 left of
				// centre.
				g.fillRect(MainMidlet.screenWidth / 2 - 25, 6, topBar / 2, 3);
				redrawHud = false;
			}

			g.setColor(255, 255 - (255 / ((bottomBar / 10) + 1)), 0);
			g.fillRect(MainMidlet.screenWidth / 2 - 25, MainMidlet.screenHeight - 10, bottomBar / 2, 3);

			// Update sliders if game has not been paused
			if (!paused && timeTicks > 33) {
				g.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
				// The hero moves by its velocity once per paint, not per timer tick. Its on-screen
				// speed therefore follows the repaint rate.
				bottomSlider.setPosition(bottomSlider.x + bottomSlider.dx, bottomSlider.y + bottomSlider.dy);
				
				////////////////////////////////////////////
				// Check win and lose conditions of levels
				////////////////////////////////////////////
				
				// Check win status
				if (topBar == 0 && bottomBar != 0 && levelWon == 0) {
					// game won
					score += (10 + ((bottomBar / 10) * 5));
					levelPhase = 2;
					bottomSlider.frameIndex = 4;
					topSlider.frameIndex = 2;

					// Save new level and score data
					midlet.saveData.saveSettings(level + 1, 100, 100, score);

					// if it is not your final level
					if (level < 10) {
						levelWon = 1;
						sound.playSound(6, 50, 1, 1);
					} else {
						sound.playSound(2, 50, 1, 1);
						midlet.saveData.saveSettings(1, 100, 100, 0);
						gameOver = true;
						timeTicks = 0;
					}
				}

				// display end level sequence and information
				if (levelWon == 1) {
					// winTimer is advanced by the update timer while levelWon is 1, so the splash
					// lasts 30 ticks, about 2.5 s.
					if (winTimer < 30) {
						// stall at place while showing level won display
						ball.setVelocity(0, 0);
						ball.setPosition(80, 80);
						BitmapFont.drawString(g ,"You have won",
								(MainMidlet.screenWidth / 2), MainMidlet.screenHeight / 2 - 8, 2, 1);
						BitmapFont.drawString(g ,"Level " + level,
								(MainMidlet.screenWidth / 2), MainMidlet.screenHeight / 2 + 8, 3, 1);
					} else if (level % 2 == 0) {
						// show the level screen and continue to next level
						level++;
						// Save game data
						midlet.saveData.saveSettings(level, topBar, bottomBar,score);
						// every second level switches to screen 22
						midlet.setState(false, 22, 1);

						// Null current resources
						MainMidlet.groundImage = null;
						MainMidlet.riverImage = null;
						// backImage is cleared so paint reloads it for the new level on the next
						// call.
						MainMidlet.backImage = null;
						midlet.levelScreen.showScreen(22);
						// Boolean toggles
						midlet.levelScreen.gameStarted = true;
						midlet.display.setCurrent(midlet.levelScreen);
						// Pausing stops the update timer from advancing the game while the level
						// screen is current.
						paused = true;
					} else {
						// reset and begin next level
						level++;
						resetRound();

					}
				}
			}
			if (paused && menuOpen == 0)
				BitmapFont.drawString(g ,"Pause", MainMidlet.screenWidth / 2,
						MainMidlet.screenHeight / 2, 3, 1);

		} else // game over has been displayed
		{
			bottomSlider.hide();
			topSlider.hide();
			ball.hide();

			world.paintAll(g);

			g.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
			// Draw top bar
			g.setColor(255, 255 - (255 / ((topBar / 10) + 1)), 0);
			g.fillRect(MainMidlet.screenWidth / 2 - 25, 6, topBar / 2, 3);

			// Draw bottom background
			g.setClip(0, (MainMidlet.screenHeight - 25), MainMidlet.screenWidth, 25);
			g.drawImage(MainMidlet.backImage, 0, MainMidlet.screenHeight - 59,
					Graphics.LEFT | Graphics.TOP);

			// display gameover or win screen
			if (bottomBar <= 0) {
				bottomSlider.frameIndex = 2;
				topSlider.frameIndex = 4;
				BitmapFont.drawString(g ,"Game Over!!!", MainMidlet.screenWidth / 2 - 1,
						MainMidlet.screenHeight / 2 - 10, 3, 1);
				BitmapFont.drawString(g ,"You have lose.", MainMidlet.screenWidth / 2 - 1,
						MainMidlet.screenHeight / 2 + 8, 2, 1);
				// This runs on every game-over paint, so the save stays at a fresh game.
				midlet.saveData.saveSettings(1, 100, 100, 0);
				BitmapFont.drawString(g ,"Level " + level + " Score " + score, MainMidlet.screenWidth / 2 ,
						MainMidlet.screenHeight / 2 + 25, 1, 1);
			} else {
				// Big win splash display
				BitmapFont.drawString(g ,"Congratulations", MainMidlet.screenWidth / 2,
						MainMidlet.screenHeight / 2 - 40, 3, 1);
				BitmapFont.drawString(g ,"You have defeated", MainMidlet.screenWidth / 2,
								MainMidlet.screenHeight / 2 - 16, 2, 1);
				BitmapFont.drawString(g ,"the Kingdom", MainMidlet.screenWidth / 2,
						MainMidlet.screenHeight / 2 , 2, 1);
				BitmapFont.drawString(g ,"of Nazaroth", MainMidlet.screenWidth / 2,
						MainMidlet.screenHeight / 2 + 16, 2, 1);
			}

			// draw end-game sequence, nullifying used objects.
			if (timeTicks > 20) {
				MainMidlet.groundImage = null;
				MainMidlet.riverImage = null;
				MainMidlet.backImage = null;
				if (midlet.saveData.isHighScore(score)) {
					midlet.levelScreen.showScreen(40);
				} else {
					midlet.levelScreen.showScreen(11);
				}
				midlet.display.setCurrent(midlet.levelScreen);
				midlet.menuScreen.selectedIndex=0;
				midlet.saveData.saveSettings(1, 100, 100, 0);
				paused = true;
			}
		}
		// draw the menu if it is open
		if (menuOpen == 1) {
			g.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
			g.setColor(244, 214, 214);
			g.fillRect(MainMidlet.screenWidth / 2 - 50, MainMidlet.screenHeight / 2 - 30, 100, 74);
			g.setColor(113, 15, 15);
			g.drawRect(MainMidlet.screenWidth / 2 - 50, MainMidlet.screenHeight / 2 - 30, 99, 73);
			g.drawRect(MainMidlet.screenWidth / 2 - 49, MainMidlet.screenHeight / 2 - 29, 97, 71);
			g.drawRect(MainMidlet.screenWidth / 2 - 46, MainMidlet.screenHeight / 2 - 26, 91, 65);

			// The clip limits the selector image to a 10x8 cell. Its 15-pixel row step matches the
			// item spacing used below.
			g.setClip(MainMidlet.screenWidth / 2 - 40, MainMidlet.screenHeight / 2
					- 12 + menuCursor * 15, 10, 8);
			g.drawImage(MainMidlet.selectorImage, MainMidlet.screenWidth / 2 - 40,
					MainMidlet.screenHeight / 2 - 12 + menuCursor * 15,
					Graphics.LEFT | Graphics.TOP);
			for (int n = 0; n < menuItems.length; n++)
				BitmapFont.drawString(g ,menuItems[n],
						(MainMidlet.screenWidth / 2 - 25), (MainMidlet.screenHeight / 2 - 13) + n * 15,
						2, 0);
		}

		// Draw texts
		if (paused == false)
			BitmapFont.drawString(g ,"?", 3, MainMidlet.screenHeight - 11, 1, 0);
		else if (menuOpen > 0){
			BitmapFont.drawString(g ,"Cancel", MainMidlet.screenWidth - 34,
					MainMidlet.screenHeight - 11, 1, 0);
			BitmapFont.drawString(g ,"Select", 3, MainMidlet.screenHeight - 11,
							1, 0);
		}

		// outline border
		g.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
		g.setColor(0, 0, 0);
		g.drawRect(0, 0, MainMidlet.screenWidth - 1, MainMidlet.screenHeight - 1);

	}

	/**
	 * Starts the current level again with full bars, keeping level and score. It relies on
	 * startGame having already created the sprites and bufferGraphics.
	 */
	public final void resetRound() {
		// Reset menu selections and redraw values
		redrawHud = true;
		menuOpen = 0;
		menuCursor = 0;

		// Time values
		timeTicks = 0;

		// border values
		paused = false;
		levelPhase = 0;
		topBar = 100;
		bottomBar = 100;
		levelWon = 0;
		winTimer = 0;
		ball.setVelocity(0, 0);

		// set sliders to initial state
		bottomSlider.frameIndex = 0;
		topSlider.loadVariant(level);
		topSlider.frameIndex = 0;

		// Assign random values for on-screen crack decals
		for(int i = 0; i < 3; i++) {
			// The offset falls in 0..screenWidth-16, which is 0..112 on a 128-pixel screen.
			xOffsets[i] = Math.abs(random.nextInt() %  (MainMidlet.screenWidth - 15));
		}
        try {
			// Nullify previous ground image
			MainMidlet.groundImage = null;
			MainMidlet.riverImage = null;
			MainMidlet.backImage = null;

	       // the ground image for the level and the river image
	       MainMidlet.groundImage = Image.createImage("/Ground" + ((level+1)/2) + ".png");
	       MainMidlet.riverImage = Image.createImage("/River.png");
		} catch (Exception e) {
		}

		// Draw ground to image
		for (int n = 0; n < 5; n++) {
			for (int m = 0; m < 6; m++) {
			   bufferGraphics.setClip(m * 22, n * 22, 22, 22);
			   bufferGraphics.drawImage(MainMidlet.groundImage, m * 22, n * 22,Graphics.LEFT | Graphics.TOP);
			}
		}

		// Release ground image
		MainMidlet.groundImage = null;

		try {MainMidlet.backImage = Image.createImage("/Back" + ((level+1)/2)
							+ ".png");
		} catch (Exception e) {
		}

		// Paint background river
		bufferGraphics.setClip(0, 0, 180, 150);
		// In buffer coordinates this is screenHeight/2-25. Because the buffer is drawn at y 29,
		// the river lands at screenHeight/2+4 on screen, which is 68 on a 128-pixel display.
		bufferGraphics.drawImage(MainMidlet.riverImage, 0, MainMidlet.screenHeight / 2
				- 25, Graphics.LEFT | Graphics.TOP);
		
		sound.playSound(5, 50, 1, 1);
		// Position sprites
		topSlider.setPosition(MainMidlet.screenWidth / 2 - topSlider.width / 2,
				40);

		bottomSlider.setPosition(MainMidlet.screenWidth / 2 - bottomSlider.width / 2,
						MainMidlet.screenHeight - rowHeight * 3);

		// The start x is in 0..screenWidth-13, which is 0..115 at 128 pixels.
		int ballX = Math.abs(random.nextInt() % (MainMidlet.screenWidth - 12));
		ball.setPosition(ballX ,(MainMidlet.screenHeight / 2) - 6);
		midlet.saveData.saveSettings(level, topBar, bottomBar, score);
		System.gc();

	}
	
	/**
	 * Sound is set up first, so it exists even if an image load fails. An image failure stops the
	 * remaining image loaders.
	 */
	public final void loadResources() {
		sound = createSound();
		SoundData soundData = new SoundData();
		try {sound.loadSounds(soundData.sounds);
		} catch (Exception e){}
		try {
			EnemySprite.loadEnemyImage();
			HeroSprite.loadHeroImage();
			Fireball.loadImage();
			HitSprite.loadHitImage();
		} catch (IOException e) {
			System.err.println("Failed loading images!");
			return;
		}
	}

	public final void showNotify() {
		// Request screen redraw.
		repaint();
	}

	public final void hideNotify() {
		// pause game if app goes into background
        paused = true;
        // Request repaint
	    repaint();
    }

    /**
     * Key -6 opens the menu only while it is closed. Menu keys are handled only while paused with
     * the menu open. Movement keys work only in phase 1 with no menu.
     */
    public final void keyPressed(int keyCode) {
        int gameAction = getGameAction(keyCode);
        // Menu state logic control
        // left soft key
        if (keyCode == -6 && menuOpen < 1) {
            menuOpen = 1;
            paused = true;
        }
        // navigate the menu
        else if (paused != false && menuOpen > 0) {

            if (menuOpen > 0) {
                // up
                if ((gameAction == UP || keyCode == KEY_NUM2)) {
                    menuCursor--;
                    if (this.menuCursor < 0)
                        menuCursor = menuItems.length - 1;
                }
                // down
                else if ((gameAction == DOWN || keyCode == KEY_NUM8)) {
                    menuCursor++;
                    if (menuCursor > menuItems.length - 1)
                        menuCursor = 0;
                }
                // left soft key or /fire/
                else if ((keyCode == -6 || gameAction == FIRE || keyCode == KEY_NUM5)) {
				//Main menu
                    if (menuCursor == 0) {
                        midlet.saveData.saveSettings(level, topBar, bottomBar, score);
                        midlet.menuScreen.selectedIndex = 0;
                        midlet.menuScreen.loadResources();
                        midlet.display.setCurrent(midlet.menuScreen);
                }
                //Sound toggle
                else if (menuCursor == 1) {
                        
                    try {
                        // All three menus switch their labels to show the action the next
                        // selection will take.
                        if (sound.active) {
                            sound.stopSound(0, 0);
                            sound.active = false;
                            midlet.menuScreen.items[2] = "Sound On";
                            midlet.menuScreen.itemsWithContinue[3] = "Sound On";
                            midlet.game.menuItems[1] = "Sound On";
                        } else if (sound.active == false) {
                            sound.active = true;
                            midlet.menuScreen.items[2] = "Sound Off";
                            midlet.menuScreen.itemsWithContinue[3] = "Sound Off";
                            midlet.game.menuItems[1] = "Sound Off";
                        }
                    } catch (Exception e) {
                    }

                }
                // Exit game
                else {
                  MainMidlet.groundImage = null;
                  MainMidlet.backImage = null;
                  midlet.saveData.saveSettings(level, topBar, bottomBar, score);
                  midlet.levelScreen.showScreen(0);
                  midlet.levelScreen.repaint();
                  midlet.levelScreen.serviceRepaints();
                  midlet.display.setCurrent(midlet.levelScreen);
              }

          }
                // right soft key closes the menu
                else if ((keyCode == -7 && paused
                              && menuOpen > 0)) {
                          menuOpen = 0;
                          paused = false;
                          menuCursor = 0;
                  }
          } 

      }
      // navigate the game
      // if the level is not won
     else if(!gameOver && menuOpen == 0 && levelPhase == 1) {
          //left
          if (gameAction == LEFT || keyCode == KEY_NUM4)
             bottomSlider.setVelocity(-3, 0);
          // right
         else if (gameAction == RIGHT || keyCode == KEY_NUM6)
              bottomSlider.setVelocity(3, 0);
         // up
         else if (gameAction == UP || keyCode == KEY_NUM2)
           bottomSlider.setVelocity(0, -3);
         // down
         else if (gameAction == DOWN || keyCode == KEY_NUM8)
             bottomSlider.setVelocity(0, 3);
      }

      repaint();

     }

     /**
      * Any key release, including menu keys, stops the hero and resets its frame.
      */
     public final void keyReleased(int keyCode) {
          bottomSlider.setVelocity(0, 0);
          bottomSlider.frameIndex = 1;
     }


	
	/**
	 * Type 0 starts a new game at level 1. Any other type restores level, score and bars from
	 * saveData. Type 2 also skips creating the sprites and loading images.
	 */
	public final void startGame(int type) {
        
		//Root fireball list
		world = new FireballManager(new Point(MainMidlet.screenWidth, MainMidlet.screenHeight));
		levelPhase = 0;

		// Reset redraw flag
		redrawHud = true;
		menuOpen = 0;
		menuCursor = 0;

		// Time values
		timeTicks = 0;
		paused = false;
		gameOver = false;
		levelWon = 0;
		winTimer = 0;

		// Initialize image and bufferGraphics
   	    if (bufferGraphics == null){
           // The 180x150 buffer is created once and reused across games.
           bufferImage = Image.createImage(180, 150);
           bufferGraphics = bufferImage.getGraphics();
 	   }

      if (type == 0) {
        level = 1;
        score = 0;
        topBar = 100;
        bottomBar = 100;
      } else {
          level = midlet.saveData.level;
          score = midlet.saveData.score;
          topBar = midlet.saveData.topBar;
          bottomBar = midlet.saveData.bottomBar;
      }

    if (type != 2) {
          // Assign random values for on-screen crack decals
          for(int i = 0; i < 3; i++) {
              xOffsets[i] = Math.abs(random.nextInt()
                      % (MainMidlet.screenWidth - 15));
          }

            // Initialize sprites
            int ballX = Math.abs(random.nextInt() % (MainMidlet.screenWidth - 12));
            ball = new Fireball(ballX , (MainMidlet.screenHeight / 2) - 6,
                    MainMidlet.screenWidth, MainMidlet.screenHeight - rowHeight * 2, 12,
                    30, rowHeight, 0, 0);

            topSlider = new EnemySprite(MainMidlet.screenWidth / 2 - 12,
                    40, MainMidlet.screenWidth, MainMidlet.screenHeight / 2 - 4 - rowHeight - 6,
                    7, 20, 26);

            topSlider.frameIndex = 1;

            bottomSlider = new HeroSprite(MainMidlet.screenWidth / 2 - 12, MainMidlet.screenHeight - rowHeight * 3,MainMidlet.screenWidth,
                            MainMidlet.screenHeight / 2 - rowHeight, 7, 40, MainMidlet.screenHeight / 2 + 4);

            bottomSlider.frameIndex = 1;

            // Add sprites to root list
            world.insertSorted(ball);
            world.insertSorted(bottomSlider);
            world.insertSorted(topSlider);

            // Set up ground level
            try {
                // Nullify previous ground image
                MainMidlet.groundImage = null;
                MainMidlet.groundImage = Image.createImage("/Ground"
                        + ((level+1)/2) + ".png");
                topSlider.loadVariant(level);
                MainMidlet.crackImage = Image.createImage("/Crack.png");
                MainMidlet.riverImage = Image.createImage("/River.png");
	    } catch (Exception e) {
            }

            sound.playSound(5, 50, 1, 1);

        }

        // Fill ground background
        for (int n = 0; n < 5; n++) {
	    for (int m = 0; m < 6; m++) {
	         bufferGraphics.setClip(m * 22, n * 22, 22, 22);
	         bufferGraphics.drawImage(MainMidlet.groundImage, m * 22, n * 22,
		    Graphics.LEFT | Graphics.TOP);
            }
	}

	// Release ground image
	MainMidlet.groundImage = null;

	// Paint river image
	bufferGraphics.setClip(0, 0, 180, 150);
	bufferGraphics.drawImage(MainMidlet.riverImage, 0, (MainMidlet.screenHeight / 2) - 25,
              Graphics.LEFT | Graphics.TOP);

	// Nullify
	MainMidlet.riverImage  = null;
	System.gc();

	// Load background
	try {
		MainMidlet.backImage = Image.createImage("/Back" + ((level+1)/2) + ".png");
	} catch (Exception e) {
    }

	// Start timer to update the game at a constant rate
	if (updateTimer == null) {
		updateTimer = new Timer();
		updateTimer.schedule(new TimerTask() {

		  private final Game game;

		  {
			  game = Game.this;
		  }

        public final void run() {
			if (!paused) {
				// Update time value
				timeTicks++;
                // Wrap timeTicks
				if (timeTicks == 1200)
					timeTicks = 34;

				// Start a win timer to display victory splash screen.
				if (levelWon == 1)
					winTimer++;

				// Update sprites
				world.updateAll();

				// Re-sort the sprites when the ball's depth has changed
				if (ball.depth != ball.lastDepth)
					world.sortByDepth();
				// Request repaint
				game.repaint();
			}
		}

	   }, 0, this.tickPeriod);
	}
	
	}

	
	/**
	 * Reflection keeps SoundPlayer from loading unless com.nokia.mid.sound.Sound exists. Any
	 * failure falls back to the base DataHandler.
	 */
	private static DataHandler createSound()
	  {
	    DataHandler result = null;
        Class soundClass;
	    try
	    {
	      // This will fail on phones that don't support Sound API.
	       Class.forName("com.nokia.mid.sound.Sound");
           soundClass = Class.forName("SoundPlayer");
	       result = (DataHandler)soundClass.newInstance();
	    }
	    catch (Exception e)
	    {
	    }

	    // Use a default implementation if the phone does not support Sound API.
	    if (result == null)
	    {
	      result = new DataHandler();
	    }

	    return result;
	  }

}
