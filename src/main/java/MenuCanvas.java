/*
 * Shows a loading screen and then the title menu. run(), on a separate thread, loads the images,
 * builds Game, GameScreen and HighScores, and only then sets screenState to 1. paint draws the
 * loading view while screenState is 0, and otherwise the logo with either a blinking prompt (stage
 * 1) or one menu item framed by two swords (stage 2). The first key press moves from stage 1 to
 * stage 2. After that, left and right cycle selectedIndex and fire acts on the chosen item,
 * switching the display to levelScreen.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends FullCanvas implements Runnable {

    public MainMidlet midlet;
    /**
     * 0 while loading, 1 once run() has finished; key presses are ignored while it is 0.
     */
    public int screenState = 0;
    /**
     * 0 until the first menu paint. After that it is 1 for the five-item list or 2 for the list
     * that starts with Continue Game.
     */
    public int menuMode = 0;
    public int selectedIndex = 0;
    /**
     * 1 shows the "Press Any Key" prompt, 2 shows the menu.
     */
    public int stage = 1;
    public Thread loaderThread;

    public String[] items;
    public String[] itemsWithContinue;
    
    public MenuCanvas(MainMidlet midlet) {
        this.midlet = midlet;
        screenState = 0;

        items = new String[]{
            "New Game",
            "Hall Of Knights",
            "Sound Off",
            "Instructions",
            "Exit Game"
        };
        itemsWithContinue = new String[]{
            "Continue Game",
            "New Game",
            "Hall Of Knights",
            "Sound Off",
            "Instructions",
            "Exit Game"
        };
    }

    /**
     * Drops the logo and back-image references before reloading the logo and calling gc, so both
     * old images can be collected first. It then restarts sound 0.
     */
    public final void loadResources() {
        midlet.setState(false, 1, 2);
        try {
            MainMidlet.logoImage = null;
            MainMidlet.backImage = null;
            MainMidlet.logoImage = Image.createImage("/MainLogo.png");
            System.gc();
        } catch (Exception e) {}
        Game.sound.playSound(0, 50, 1, 1);
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
        if (screenState == 0) {
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, getWidth(), getHeight());
            
            if (midlet.loadingImage != null) {
                g.drawImage(midlet.loadingImage, 
                    MainMidlet.screenWidth / 2, 
                    MainMidlet.screenHeight / 2 + midlet.loadingImage.getHeight() / 2, 
                    Graphics.HCENTER | Graphics.BOTTOM);
            }
            BitmapFont.drawString(g, "Loading ...", MainMidlet.screenWidth - 3, MainMidlet.screenHeight - 10, 1, 2);
            // The loading image is cleared after its first draw, so later paints during loading
            // show only the text.
            midlet.loadingImage = null;
            System.gc();
        } else {
            if (MainMidlet.logoImage != null) {
                g.drawImage(MainMidlet.logoImage, MainMidlet.screenWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
            }
            
            // This is recomputed on every paint, so saving or clearing a game switches which list
            // selectedIndex indexes.
            if (midlet.saveData.isDefault()) menuMode = 1;
            else menuMode = 2;
            
            int blink = MainMidlet.frameCounter % 10;
            
            if (stage == 1) {
                g.setClip(MainMidlet.screenWidth / 2 - blink, MainMidlet.screenHeight - 49, 7, 7);
                
                // blink runs 0 to 9, so the prompt is shown for half of each 10-frame cycle.
                if (blink < 5) {
                    BitmapFont.drawString(g, "Press Any Key", MainMidlet.screenWidth / 2, MainMidlet.screenHeight - 23, 2, 1);
                }
            }
            if (stage == 2) {
                // bob runs 0 to 2 and pushes both swords outward. Each clip cuts a 10x8 piece of
                // selectorImage: the left sword shows image columns 0 to 9, and the right one is
                // drawn 10 pixels left of its clip, so columns 10 to 19 show.
                int bob = MainMidlet.frameCounter % 3;
                
                g.setClip(MainMidlet.screenWidth / 2 - 60 - bob, MainMidlet.screenHeight - 23, 10, 8);
                g.drawImage(MainMidlet.selectorImage, MainMidlet.screenWidth / 2 - 60 - bob, MainMidlet.screenHeight - 23, Graphics.TOP | Graphics.LEFT);
                g.setClip(MainMidlet.screenWidth / 2 + 60 - 10 + bob, MainMidlet.screenHeight - 23, 10, 8);
                g.drawImage(MainMidlet.selectorImage, MainMidlet.screenWidth / 2 + 60 - 20 + bob, MainMidlet.screenHeight - 23, Graphics.TOP | Graphics.LEFT);
                
                if (menuMode == 1) {
                    BitmapFont.drawString(g, items[selectedIndex], MainMidlet.screenWidth / 2 - 1, MainMidlet.screenHeight - 23, 2, 1);
                } else if (menuMode == 2) {
                    BitmapFont.drawString(g, itemsWithContinue[selectedIndex], MainMidlet.screenWidth / 2 - 1, MainMidlet.screenHeight - 23, 2, 1);
                }
            }
        }
        // The clip is reset here so the full-screen border is not cut by the sword clip.
        g.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
        g.setColor(0x000000);
        g.drawRect(0, 0, MainMidlet.screenWidth - 1, MainMidlet.screenHeight - 1);
    }

    public final void keyPressed(int keyCode) {
        if (screenState == 1) {
            // handleKey runs before stage changes, so the first press in stage 1 only reveals the
            // menu without acting on it.
            handleKey(keyCode);
            stage = 2;
        }
    }

    public final void handleKey(int keyCode) {
        int gameAction = getGameAction(keyCode);
        
        if (stage == 2 && screenState == 1 && menuMode > 0) {
            // -3 and 4 step left, and -4 and 6 step right.
            if (keyCode == -3 || keyCode == Canvas.KEY_NUM4) {
                selectedIndex--;
                
                if (selectedIndex < 0) {
                    // Wraps to the last item: index 4 in mode 1, index 5 in mode 2.
                    selectedIndex = (menuMode == 1) ? items.length - 1 : itemsWithContinue.length - 1;
                }
            } else if (keyCode == -4 || keyCode == Canvas.KEY_NUM6) {
                selectedIndex++;
                
                if (selectedIndex > ((menuMode == 1) ? items.length - 1 : itemsWithContinue.length - 1)) {
                    selectedIndex = 0;
                }
            } else if (gameAction == Canvas.FIRE || keyCode == Canvas.KEY_NUM5 || keyCode == -6) {
                // In mode 2 Continue Game takes index 0, so each later action sits one index
                // higher than in mode 1.
                if (menuMode == 2 && selectedIndex == 0) {
                    midlet.setState(false, 52, 1);
                    midlet.levelScreen.showScreen(52);
                    midlet.display.setCurrent(midlet.levelScreen);
                    selectedIndex = 0;
                } else if ((menuMode == 1 && selectedIndex == 0) || (menuMode == 2 && selectedIndex == 1)) { //new game
                    midlet.setState(true, 1, 2);
                    // The screen number depends on whether saved data exists: 20 when it does, 21
                    // when it does not.
                    if (!midlet.saveData.isDefault()) {
                        midlet.levelScreen.showScreen(20);
                    } else {
                        midlet.levelScreen.showScreen(21);
                    }
                    midlet.display.setCurrent(midlet.levelScreen);
                } else if ((menuMode == 1 && selectedIndex == 1) || (menuMode == 2 && selectedIndex == 2)) { //high scores
                    midlet.setState(true, 1, 2);
                    midlet.levelScreen.showScreen(11);
                    midlet.display.setCurrent(midlet.levelScreen);
                } else if ((menuMode == 1 && selectedIndex == 2) || (menuMode == 2 && selectedIndex == 3)) { 
                    try {
                        // The sound flag is kept on the shared player, and the toggle also
                        // relabels the item in both menu lists and in game.menuItems[1], so they stay
                        // in step.
                        if (Game.sound.active) {
                            Game.sound.stopSound(0, 0);
                            Game.sound.active = false;
                            midlet.menuScreen.items[2] = "Sound On";
                            midlet.menuScreen.itemsWithContinue[3] = "Sound On";
                            midlet.game.menuItems[1] = "Sound On";
                        } else if (!Game.sound.active) {
                            Game.sound.active = true;
                            midlet.menuScreen.items[2] = "Sound Off";
                            midlet.menuScreen.itemsWithContinue[3] = "Sound Off";
                            midlet.game.menuItems[1] = "Sound Off";
                        }
                    } catch (Exception e) {
                    }
                } else if ((menuMode == 1 && selectedIndex == 3) || (menuMode == 2 && selectedIndex == 4)) { //instr
                    midlet.setState(true, 1, 2);
                    midlet.levelScreen.showScreen(30);
                    midlet.display.setCurrent(midlet.levelScreen);
                } else { //exit game
                    midlet.setState(true, 1, 2);
                    midlet.levelScreen.showScreen(0);
                    midlet.display.setCurrent(midlet.levelScreen);
                }
            }
        }
        // Repaints after every key, including keys that are ignored while loading.
        repaint();
    }

    public final void run() {
        // Painting first makes the loading screen appear before the slow image and object loading
        // starts.
        repaint();
        serviceRepaints();

        screenState = 0;
        menuMode = 0;
        selectedIndex = 0;

        try {
            MainMidlet.logoImage = Image.createImage("/MainLogo.png");
            MainMidlet.selectorImage = Image.createImage("/Sword.png");
            MainMidlet.arrowImage = Image.createImage("/Arrow.png");
        } catch (Exception e) {
            // A failed image load is only printed and loading goes on. paint checks logoImage for
            // null but draws selectorImage without a check.
            System.out.println("Image not found\n" + e);
        }
        // Game, GameScreen and HighScores must exist before screenState becomes 1, because paint()
        // and handleKey then use saveData and levelScreen.
        midlet.game = new Game(midlet);
        midlet.game.loadResources();
        midlet.levelScreen = new GameScreen(midlet);
        midlet.saveData = new HighScores();

        try {
            // Keeps the loading screen up for at least one more second once everything is built.
            Thread.sleep(1000);
        } catch (Exception e) {
        }

        Game.sound.playSound(0, 50, 1, 1);

        midlet.setState(false, 1, 2);
        screenState = 1;
        repaint();
        serviceRepaints();
    }
}
