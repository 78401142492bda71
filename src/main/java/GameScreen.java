/*
 * A full-screen canvas that shows every screen other than play, chosen by an integer screen id:
 * story, stage briefing over a map with blinking flags, instructions, high-score table, erase
 * warning, name entry and closing credits. showScreen sets the id, line spacing and text, loads
 * images into static MainMidlet fields and calls setState. paint draws from that state, and
 * handleKey changes it and then repaints at once. Leaving is deferred: a key sets exit, and the
 * next paint does the switch to the menu or to the game. On the credits screen a second thread
 * sleeps and then ends the midlet.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends FullCanvas implements Runnable
{
 /**
  * scrollOffset is zero or negative. Each page down subtracts visibleLines*lineHeight pixels and
  * each page up adds them back, so -scrollOffset divided by the line step is the first line drawn.
  */
 public int screenId,scrollOffset, visibleLines,lineHeight;
 /**
  * Index into nameLetters on the name-entry screen. LEFT and RIGHT keep it within 0..5.
  */
 public int cursorPos=0;
 public MainMidlet midlet;
 /**
  * Created once, on the first credits paint. The null check stops later paints from starting more
  * threads.
  */
 public Thread quitThread;
 /**
  * nameLetters starts as six single letters. A blank name on Ok replaces it with ten cells: six
  * letters then four empty strings.
  */
 public String[] textLines,nameLetters;
 /**
  * Set by key handling and consumed by the next paint, which performs the screen change and clears
  * it.
  */
 public boolean exit=false;
 /**
  * Separates the first exit from screen 22, which calls startGame(0), from later ones, which call
  * resetRound. showScreen clears it.
  */
 public boolean gameStarted=false;

 public GameScreen(MainMidlet midlet)
 {
  // Placeholders only: showScreen always overwrites both before anything is drawn.
  visibleLines=10;
  lineHeight=12;
  this.midlet = midlet;
  nameLetters=new String[]{ "P","L","A","Y","E","R" };
 }

 public final void showScreen(int screenId)
 {
  this.screenId = screenId;
  if (screenId==21||screenId==22||screenId==52)
  {
   visibleLines=4;
   lineHeight=8;
  }
  else
  {
   visibleLines=7;
   lineHeight=12;
  }
  if (screenId!=22&&screenId!=52)
   loadText(screenId);
  else
  {
   // Screen 52 restores Game.level from the saved level before the briefing text is picked,
   // so the flags drawn on the map match the save.
   if (screenId==52)
   {
    Game.level=midlet.saveData.level;
   }
   loadText(Game.level);
  }

  // A reused canvas must start at the top of its text, with no pending exit and the cursor on the
  // first letter.
  cursorPos=0;
  scrollOffset=0;
  exit=false;
  gameStarted=false;
  try
  {
   // Drops the old background reference before the new image is decoded.
   MainMidlet.backImage=null;
   MainMidlet.flagImage = Image.createImage("/Flag.png");
   if (screenId==21||screenId==22||screenId==52)
    MainMidlet.backImage = Image.createImage("/GameMap.png");
   else
    MainMidlet.backImage = Image.createImage("/InfoBack.png");
  }
  catch (Exception e){ }
  // Screens 40, 22 and 52 pass their own id to setState; every other screen passes 100.
  if ((this.screenId == 40)||(this.screenId == 22)||(this.screenId == 52))
  {
   midlet.setState(false,this.screenId,1);
  }
  else
  {
   midlet.setState(true,100,1);
  }
 }

 public final void paint(Graphics g)
 {
  g.setClip(0,0,MainMidlet.screenWidth,MainMidlet.screenHeight);
  if (MainMidlet.backImage!=null)
      g.drawImage(MainMidlet.backImage, MainMidlet.screenWidth/2, 0,Graphics.TOP | Graphics.HCENTER);
  // Only the first paint after showScreen or a scroll key draws the background. Later paints, such
  // as flag blink frames, skip it.
  MainMidlet.backImage=null;
  System.gc();
  // The three pink rectangles sit inset by 0, 1 and 4 px. The final black frame later covers the
  // outermost one.
  if (screenId!=21&&screenId!=22&&screenId!=52)
  {
   g.setColor(244,214,214);
   g.drawRect(0,0,MainMidlet.screenWidth-1,MainMidlet.screenHeight-1);
   g.drawRect(1,1,MainMidlet.screenWidth-3,MainMidlet.screenHeight-3);
   g.drawRect(4,4,MainMidlet.screenWidth-9,MainMidlet.screenHeight-9);
  }
  // Map flags blink with a period of four frames. In each half, flags for stages already passed
  // (level above 2, 4, 6, 8) and for stages still ahead are drawn at different source offsets
  // within the same 10x11 clip boxes, so each point shows a different frame of the flag strip.
  if (screenId==22||screenId==52)
  {
   // Frames 0 and 1 of each group of four take this branch, and frames 2 and 3 take the else
   // branch.
   if (MainMidlet.frameCounter%4<2)
   {
    // The strip column shown is clip x minus draw x: 24-(-8) gives column 32 in this box. The same
    // rule gives 21 for the (73,56) box below.
    g.setClip(24, 48,10,11);
    g.drawImage(MainMidlet.flagImage, -8, 48,Graphics.TOP | Graphics.LEFT);
    if (Game.level>2)
    {
     g.setClip(73, 56,10,11);
     g.drawImage(MainMidlet.flagImage, 52, 56,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level>4)
    {
     g.setClip(41, 20,10,11);
     g.drawImage(MainMidlet.flagImage, 19, 20,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level>6)
    {
     g.setClip(93, 30,10,11);
     g.drawImage(MainMidlet.flagImage, 72, 30,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level>8)
    {
     g.setClip(81, 10,10,11);
     g.drawImage(MainMidlet.flagImage, 60, 10,Graphics.TOP | Graphics.LEFT);
    }
    // When the draw x equals the clip x, the box shows strip columns 0..9.
    if (Game.level<=2)
    {
     g.setClip(73, 56,10,11);
     g.drawImage(MainMidlet.flagImage, 73, 56,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level<=4)
    {
     g.setClip(41, 20,10,11);
     g.drawImage(MainMidlet.flagImage, 41, 20,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level<=6)
    {
     g.setClip(93, 30,10,11);
     g.drawImage(MainMidlet.flagImage, 93, 30,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level<=8)
    {
     g.setClip(81, 10,10,11);
     g.drawImage(MainMidlet.flagImage, 81, 10,Graphics.TOP | Graphics.LEFT);
    }
   }
   else
   {
    // In this half the (24,48) point shows column 21 for level above 2 and column 0 otherwise.
    if (Game.level>2)
    {
     g.setClip(24, 48,10,11);
     g.drawImage(MainMidlet.flagImage, 3, 48,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level>4)
    {
     g.setClip(73, 56,10,11);
     g.drawImage(MainMidlet.flagImage, 41, 56,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level>6)
    {
     g.setClip(41, 20,10,11);
     g.drawImage(MainMidlet.flagImage, 8, 20,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level>8)
    {
     g.setClip(93, 30,10,11);
     g.drawImage(MainMidlet.flagImage, 61, 30,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level<=2)
    {
     g.setClip(24, 48,10,11);
     g.drawImage(MainMidlet.flagImage, 24, 48,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level<=4)
    {
     g.setClip(73, 56,10,11);
     g.drawImage(MainMidlet.flagImage, 62, 56,Graphics.TOP | Graphics.LEFT);
    }
    if (Game.level<=6)
    {
     g.setClip(41, 20,10,11);
     g.drawImage(MainMidlet.flagImage, 30, 20,Graphics.TOP | Graphics.LEFT);
    }
    // Here the (81,10) point is drawn only while level is 8 or less, so above 8 it shows only in
    // the first half.
    if (Game.level<=8)
    {
     g.setClip(93, 30,10,11);
     g.drawImage(MainMidlet.flagImage, 82, 30,Graphics.TOP | Graphics.LEFT);
     g.setClip(81, 10,10,11);
     g.drawImage(MainMidlet.flagImage, 70, 10,Graphics.TOP | Graphics.LEFT);
    }
   }
  }

  if (exit==true)
  {
   midlet.setState(true,100,1);
   exit=false;
   // Instructions, high scores and the erase warning return to the menu, which reloads its
   // resources before it is shown.
   if (screenId==11||screenId==30||screenId==20)
   {
    midlet.menuScreen.loadResources();
    midlet.display.setCurrent(midlet.menuScreen);
    midlet.menuScreen.serviceRepaints();
   }
   else if (screenId==22||screenId==52)
   {
    // The whole screen is cleared to white before control passes to the game canvas.
    g.setClip(0,0,MainMidlet.screenWidth,MainMidlet.screenHeight);
    g.setColor(255,255,255);
    g.fillRect(0,0,MainMidlet.screenWidth,MainMidlet.screenHeight);
    // Screen 52 resumes in mode 1. The first exit from screen 22 sets gameStarted and uses mode 0.
    // Any later exit from 22 resets the round instead.
    if (screenId==52)
    {
     midlet.game.startGame(1);
    }
    else if (screenId==22&&gameStarted==false)
    {
     gameStarted=true;
     midlet.game.startGame(0);
    }
    else
    {
     midlet.game.resetRound();
    }
    midlet.display.setCurrent(midlet.game);
    midlet.game.repaint();
    midlet.game.serviceRepaints();
   }
  }
  else if (screenId==0) // closing credits, then quit
  {
   // Sound channels 0 and 1 are stopped on every credits paint, before the quit thread is started.
   Game.sound.stopSound(0,0);
   Game.sound.stopSound(1,0);
   if (quitThread==null)
   {
    quitThread=new Thread(this);
    quitThread.start();
   }
   BitmapFont.drawString(g,"Thanks for playing",MainMidlet.screenWidth/2-1,MainMidlet.screenHeight/2-35,2,Graphics.HCENTER);
   BitmapFont.drawString(g,"Battle Of",MainMidlet.screenWidth/2-1,MainMidlet.screenHeight/2-16,3,Graphics.HCENTER);
   BitmapFont.drawString(g,"Knights",MainMidlet.screenWidth/2-1,MainMidlet.screenHeight/2,3,Graphics.HCENTER);
   BitmapFont.drawString(g,"Powered by Novagate",MainMidlet.screenWidth/2,MainMidlet.screenHeight/2+21,1,Graphics.HCENTER);
   BitmapFont.drawString(g,"www.novagate.example",MainMidlet.screenWidth/2,MainMidlet.screenHeight/2+34,2,Graphics.HCENTER);
  }
  else if (screenId == 11)
  {
   BitmapFont.drawString(g,"Hall Of Knights",MainMidlet.screenWidth/2,MainMidlet.screenHeight/2-45,3,Graphics.HCENTER);
   // Draws one row per saved name, 13 px apart. scores must have at least as many entries as
   // names.
   for (int i=0; i<midlet.saveData.names.length; i++)
   {
    BitmapFont.drawString(g,midlet.saveData.names[i]+"   "+midlet.saveData.scores[i],MainMidlet.screenWidth/2,MainMidlet.screenHeight/2-20+i*13,2,Graphics.HCENTER);
   }
   BitmapFont.drawString(g,"Back",MainMidlet.screenWidth-7,MainMidlet.screenHeight-14,1,2);
  }
  else if (screenId == 20)
  {
   g.setClip(0,0,MainMidlet.screenWidth,MainMidlet.screenHeight);
   BitmapFont.drawString(g,"PREVIOUS DATA",MainMidlet.screenWidth/2,MainMidlet.screenHeight/2-25,3,Graphics.HCENTER);
   BitmapFont.drawString(g,"WILL BE ERASED.",MainMidlet.screenWidth/2,MainMidlet.screenHeight/2-5,3,Graphics.HCENTER);
   BitmapFont.drawString(g,"Continue?",MainMidlet.screenWidth/2,MainMidlet.screenHeight/2+20,2,Graphics.HCENTER);
   BitmapFont.drawString(g,"Yes",7,MainMidlet.screenHeight-14,1,0);
   BitmapFont.drawString(g,"No",MainMidlet.screenWidth-7,MainMidlet.screenHeight-14,1,2);
  }
  else if (screenId == 21||screenId == 51)
  {
   int lastLine;
   lastLine = -scrollOffset / 8 + visibleLines;

   if (lastLine > textLines.length)
       lastLine = textLines.length;

   for (int i = -scrollOffset / 8; i < lastLine; i++)
   {
    // A line that follows an empty one is raised by 1 px. The i != 0 test keeps index -1 out.
    if (( i != 0) && (textLines[i-1].equals("")))
    {
     BitmapFont.drawString(g,textLines[i], MainMidlet.screenWidth / 2, 85 + lineHeight * i + scrollOffset-1, 1, Graphics.HCENTER);
    }
   else
    {
     BitmapFont.drawString(g,textLines[i], MainMidlet.screenWidth / 2, 85 + lineHeight * i + scrollOffset, 1, Graphics.HCENTER);
    }
   }
   if (scrollOffset < 0)
   {
    // The arrow is chosen from the strip by clip x minus draw x: up is column 20, here
    // (W-18)-(W-38).
    g.setClip(MainMidlet.screenWidth-4-14, 117, 7, 7);
    g.drawImage(MainMidlet.arrowImage, MainMidlet.screenWidth-20-4-14, 117, Graphics.TOP|Graphics.LEFT);
   }
   // Story, page 1: 4-0 = 4 < 8, so the down arrow shows. Page 2: 4+4 = 8, so it does not.
   if (visibleLines - scrollOffset / lineHeight < textLines.length)
   {
    g.setClip(MainMidlet.screenWidth-4-12, 117, 7, 7);
    // Column 27, here (W-16)-(W-43), is the down arrow.
    g.drawImage(MainMidlet.arrowImage, MainMidlet.screenWidth-12-4-27, 117, Graphics.TOP|Graphics.LEFT);
   }
   BitmapFont.drawString(g,"Next",7,MainMidlet.screenHeight-11,1,0);
  }
  else if (screenId == 22||screenId == 52)
  {
   int lastLine;
   lastLine = -scrollOffset / 8 + visibleLines;
   if (lastLine > textLines.length)
      lastLine = textLines.length;
   for (int i = -scrollOffset / 8; i < lastLine; i++)
   {
    if (( i != 0) && (textLines[i-1].equals("")))
    {
     BitmapFont.drawString(g,textLines[i], MainMidlet.screenWidth / 2, 85 + lineHeight * i + scrollOffset-1, 1, Graphics.HCENTER);
    }
    else
    {
     BitmapFont.drawString(g,textLines[i], MainMidlet.screenWidth / 2, 85 + lineHeight * i + scrollOffset, 1, Graphics.HCENTER);
    }
   }
   if (scrollOffset < 0)
   {
    // On map screens the up arrow uses the same box as the down arrow, x W-16, with strip column
    // 20.
    g.setClip(MainMidlet.screenWidth-4-12, 117, 7, 7);
    g.drawImage(MainMidlet.arrowImage, MainMidlet.screenWidth-20-4-12, 117, Graphics.TOP|Graphics.LEFT);
   }
   if (visibleLines - scrollOffset / lineHeight < textLines.length)
   {
    g.setClip(MainMidlet.screenWidth-4-12, 117, 7, 7);
    g.drawImage(MainMidlet.arrowImage, MainMidlet.screenWidth-12-4-27, 117, Graphics.TOP|Graphics.LEFT);
   }
   BitmapFont.drawString(g,"Next",7,MainMidlet.screenHeight-11,1,0);
  }
  else if (screenId == 30)
  {
   BitmapFont.drawString(g,"Instructions",MainMidlet.screenWidth/2,10,3,Graphics.HCENTER);
   int lastLine;
   lastLine = -scrollOffset / 12 + visibleLines;

   if (lastLine > textLines.length)
       lastLine = textLines.length;

   for (int i = -scrollOffset / 12; i < lastLine; i++)
   {
    if (( i != 0) && (textLines[i-1].equals("")))
    {
     BitmapFont.drawString(g,textLines[i], MainMidlet.screenWidth / 2, 23 + lineHeight * i + scrollOffset-1, 1, Graphics.HCENTER);
    }
    else
    {
     BitmapFont.drawString(g,textLines[i], MainMidlet.screenWidth / 2, 23 + lineHeight * i + scrollOffset, 1, Graphics.HCENTER);
    }
   }
   if (scrollOffset < 0)
   {
    // Up arrow sits at the top centre and down arrow near the bottom, using strip columns 20 and
    // 27 as on the other screens.
    g.setClip(MainMidlet.screenWidth / 2 - 4, 80, 7, 7);
    g.drawImage(MainMidlet.arrowImage, MainMidlet.screenWidth / 2 - 4-20, 80, Graphics.TOP|Graphics.LEFT);
   }
   // Taking one from both sides gives the same test as the DOWN key: page 1 gives 6 < 11, page 2
   // gives 13, which is not less than 11.
   if (visibleLines - 1 - scrollOffset / lineHeight < textLines.length-1)
   {
    g.setClip(MainMidlet.screenWidth / 2 - 4, MainMidlet.screenHeight - 25, 7, 7);
    g.drawImage(MainMidlet.arrowImage, MainMidlet.screenWidth / 2 - 4-27, MainMidlet.screenHeight - 25, Graphics.TOP |Graphics.LEFT);
   }
   BitmapFont.drawString(g,"Back",MainMidlet.screenWidth-7,MainMidlet.screenHeight-14,1,2);
  }
  else if (screenId == 40)
  {
   BitmapFont.drawString(g,"Congratulations",MainMidlet.screenWidth/2-1,MainMidlet.screenHeight/2-55,3,Graphics.HCENTER);
   BitmapFont.drawString(g,"You have earn your",MainMidlet.screenWidth/2-1,MainMidlet.screenHeight/2-42,1,Graphics.HCENTER);
   BitmapFont.drawString(g,"place in the Hall",MainMidlet.screenWidth/2-1,MainMidlet.screenHeight/2-31,1,Graphics.HCENTER);
   BitmapFont.drawString(g,"of Knights",MainMidlet.screenWidth/2-1,MainMidlet.screenHeight/2-20,1,Graphics.HCENTER);
   BitmapFont.drawString(g,"Please enter your name",MainMidlet.screenWidth/2-1,MainMidlet.screenHeight/2-9,1,Graphics.HCENTER);
   BitmapFont.drawString(g,"Rise Sir....",MainMidlet.screenWidth/2-1,MainMidlet.screenHeight/2,3,Graphics.HCENTER);
   BitmapFont.drawString(g,"(Press Ok to accept)",MainMidlet.screenWidth/2,MainMidlet.screenHeight/2+13,1,Graphics.HCENTER);

   g.setClip(0,0,MainMidlet.screenWidth,MainMidlet.screenHeight);

   // Selection Box
   if (MainMidlet.frameCounter%10<5)
   {
    g.setColor(255,0,0);
    g.fillRect(MainMidlet.screenWidth/2-46+cursorPos*15,MainMidlet.screenHeight/2+25,15,15);
   }
 
   // Draw Letters
   for (int i=0;i<nameLetters.length;i++)
   {
    BitmapFont.drawString(g,nameLetters[i],MainMidlet.screenWidth/2-45+i*15,MainMidlet.screenHeight/2+26,3,0);
   }
   BitmapFont.drawString(g,"Ok",7,MainMidlet.screenHeight-14,1,0);
  }

  // The closing black one-pixel frame is drawn on every screen, over whatever the branch drew.
  g.setClip(0,0,MainMidlet.screenWidth,MainMidlet.screenHeight);
  g.setColor(0,0,0);
  g.drawRect(0,0,MainMidlet.screenWidth-1,MainMidlet.screenHeight-1);
  System.gc();
 }


 public final void keyPressed(int k)
 {
  handleKey(k);
 }

 public final void handleKey(int k)
 {
  // Game actions are used only for the arrow keys. Soft keys (-6 left, -7 right) and keypad digits
  // are matched on the raw code.
  int action = getGameAction(k);
  if (k==-7) // right soft key
  {
   // Story and briefing screens ignore the right soft key. Any other screen sets exit for paint to
   // handle.
   if (!(screenId==21||screenId==22||screenId==51||screenId==52))
    exit=true;
  }
  else if (k==-6) // left soft key
  {
   if (screenId==20) // yes
   {
    visibleLines=5;
    screenId=21;
    showScreen(21);
   }
   else if (screenId==21) // story
   {
    visibleLines=4;
    midlet.setState(false,22,1);
    screenId=22;
    // A new game starts at level 1 before the briefing text is chosen, so the first briefing
    // and the first flag state are shown.
    Game.level=1;
    showScreen(22);
   }
   else if (screenId==22||screenId==52) // start the level
   {
    // The repaint at the end runs paint at once, and its exit branch then starts or resumes the
    // game.
    exit=true;
   }
   else if (screenId==40) // Ok
   {
    // Moves straight to the high-score screen without showScreen, so scroll, line settings and
    // cursor are kept.
    try
    {
     MainMidlet.backImage = Image.createImage("/InfoBack.png");
    }
    catch (Exception e){ }
    midlet.setState(true,100,1);
    screenId=11;
    // The name is blank only if every cell is "" or " ". Then the default is used and getName
    // yields "PLAYER".
    boolean blank=true;
    for (int i=0;i<nameLetters.length;i++)
    {
     if (!(nameLetters[i].equals("")||nameLetters[i].equals(" ")))
     {
      blank=false;
      break;
     }
    }
    if (blank)
    {
     nameLetters=new String[]{ "P","L","A","Y","E","R","","","","" };
    }
    // Called after screenId becomes 11, so the repaint at the end draws the high-score table.
    midlet.saveData.addHighScore(Game.score,getName());
   }
  }
  else if (!(screenId == 21||screenId == 30||screenId == 22||screenId == 52))
  {
   // Only name entry acts in this branch. Other ids, for example 11, 20 and 0, just repaint.
   if (screenId == 40)
   {
    // Each digit cycles its letters in turn, as on a phone keypad: with "P" in the cell, 7 gives
    // Q, then R, S, then P again. A letter from another key restarts at the key's first letter,
    // and 0 writes a space.
    switch (k)
    {
    case Canvas.KEY_NUM0:
     nameLetters[cursorPos]=" ";
     break;
    case Canvas.KEY_NUM2:
     if (nameLetters[cursorPos].equals("A"))
      nameLetters[cursorPos]="B";
     else if (nameLetters[cursorPos].equals("B"))
      nameLetters[cursorPos]="C";
     else
      nameLetters[cursorPos]="A";
     break;
    case Canvas.KEY_NUM3:
     if (nameLetters[cursorPos].equals("D"))
      nameLetters[cursorPos]="E";
     else if (nameLetters[cursorPos].equals("E"))
      nameLetters[cursorPos]="F";
     else
      nameLetters[cursorPos]="D";
     break;
    case Canvas.KEY_NUM4:
     if (nameLetters[cursorPos].equals("G"))
      nameLetters[cursorPos]="H";
     else if (nameLetters[cursorPos].equals("H"))
      nameLetters[cursorPos]="I";
     else
      nameLetters[cursorPos]="G";
     break;
    case Canvas.KEY_NUM5:
     if (nameLetters[cursorPos].equals("J"))
      nameLetters[cursorPos]="K";
     else if (nameLetters[cursorPos].equals("K"))
      nameLetters[cursorPos]="L";
     else
      nameLetters[cursorPos]="J";
     break;
    case Canvas.KEY_NUM6:
     if (nameLetters[cursorPos].equals("M"))
      nameLetters[cursorPos]="N";
     else if (nameLetters[cursorPos].equals("N"))
      nameLetters[cursorPos]="O";
     else
      nameLetters[cursorPos]="M";
     break;
    case Canvas.KEY_NUM7:
     if (nameLetters[cursorPos].equals("P"))
      nameLetters[cursorPos]="Q";
     else if (nameLetters[cursorPos].equals("Q"))
      nameLetters[cursorPos]="R";
     else if (nameLetters[cursorPos].equals("R"))
      nameLetters[cursorPos]="S";
     else
      nameLetters[cursorPos]="P";
     break;
    case Canvas.KEY_NUM8:
     if (nameLetters[cursorPos].equals("T"))
      nameLetters[cursorPos]="U";
     else if (nameLetters[cursorPos].equals("U"))
      nameLetters[cursorPos]="V";
     else
      nameLetters[cursorPos]="T";
     break;
    case Canvas.KEY_NUM9:
     if (nameLetters[cursorPos].equals("W"))
      nameLetters[cursorPos]="X";
     else if (nameLetters[cursorPos].equals("X"))
      nameLetters[cursorPos]="Y";
     else if (nameLetters[cursorPos].equals("Y"))
      nameLetters[cursorPos]="Z";
     else
      nameLetters[cursorPos]="W";
     break;
    default:
     // only keys that are not letter keys move the cursor
     switch (action)
     {
     case Canvas.LEFT:
      if (cursorPos>0)
       cursorPos--;
      break;
     case Canvas.RIGHT:
      // Capped at index 5, so only the first six cells can be edited, even when nameLetters has
      // ten.
      if (cursorPos<5)
       cursorPos++;
      break;
     }
     break;
    }
   }
  }
  else
  {
   // Scrolling serves story, instructions and briefing screens. The background is reloaded because
   // paint clears it after each draw, so a page turn redraws it under the new text.
   switch (action)
   {
   case Canvas.UP:
    if (scrollOffset <0)
    {
     try
     {
      MainMidlet.backImage=null;
      if (screenId==21||screenId==22||screenId==52)
       MainMidlet.backImage = Image.createImage("/GameMap.png");
      else
       MainMidlet.backImage = Image.createImage("/InfoBack.png");
     }
     catch (Exception ex) { }
     scrollOffset += visibleLines * lineHeight;
    }
    break;
   case Canvas.DOWN:
    // Same test as the down arrow, so DOWN acts only when that arrow is shown.
    if (visibleLines - scrollOffset / lineHeight < textLines.length)
    {
     try
     {
      MainMidlet.backImage=null;
      if (screenId==21||screenId==22||screenId==52)
       MainMidlet.backImage = Image.createImage("/GameMap.png");
      else
       MainMidlet.backImage = Image.createImage("/InfoBack.png");
     }
     catch (Exception ex) { }
     scrollOffset -= visibleLines * lineHeight;
    }
    break;
   }
  }

  // serviceRepaints makes paint run before this returns, so an exit flag set above is acted on
  // right away.
  repaint();
  serviceRepaints();
 }

 /**
  * Runs on quitThread after the credits first appear.
  */
 public final void run()
 {
  try
  {
   // The sleep is what gives the credits their two seconds.
   Thread.sleep(2000);
  }
  catch (Exception ex){}
  // destroyApp(false) runs first, then notifyDestroyed tells the platform the midlet has ended.
  midlet.destroyApp(false);
  midlet.notifyDestroyed();
 }

 /**
  * The level argument is used only for screens 22 and 52, which pick the briefing for level
  * bands up to 2, 4, 6, 8 and 10. Above 10, textLines keeps its previous value.
  */
 public final void loadText(int level)
 {
  // The text is chosen by the screenId field, not the argument, so the id must be set before the
  // call, as showScreen does. Ids with no branch, such as 11, 40 and 51, leave textLines as it
  // was.
  if (screenId==21)
  {
   textLines=new String[]{ "The Kingdom of Nazaroth","has declared war on the","Kingdom of Heliconia.","The King of Heliconia has","requested help from his","allies and you have been","sent by your king, King","John IV to aid Heliconia." };
  }
  else if (screenId==30)
  {
   textLines=new String[]{ "Try to destroy your", "opponent's drawbridge", "and at the same time", "defend yours.", "Use your magic shield","to deflect the", "fireball back to", "your opponent's", "drawbridge.", "Press 2(up), 4(left),", "6(right) or 8(down)", "to move your knight." };
  }
  else if (screenId==22||screenId==52)
  {
   // Both branches give the same text for each level band.
   if (screenId==52)
   {
    if (level<=2)
     textLines=new String[]{ "The good people of","Heliconia are starving.","Food supplies to","Heliconia has been","cut off by the evil","Knight Sir Grimli." };
    else if (level<=4)
     textLines=new String[]{ "Reinforcements has","been sent by one of","Nazaroth nation's","ally. However, the","reinforcements has","been held up." };
    else if (level<=6)
     textLines=new String[]{ "Sir Francix of","Nazaroth is","preparing his army","for a siege on","Heliconia. Defeat","him before he can","launch the assault." };
    else if (level<=8)
     textLines=new String[]{ "Sir Killalot is a","knight of many","skills. Defeat him","and turn him into","an ally, thus turning","the tide of the war." };
    else if (level<=10)
     textLines=new String[]{ "The final duel.","Force Nazaroth to","surrender and end","the war by winning","this battle." };
   }
   else
   {
    if (level<=2)
     textLines=new String[]{ "The good people of","Heliconia are starving.","Food supplies to","Heliconia has been","cut off by the evil","Knight Sir Grimli." };
    else if (level<=4)
     textLines=new String[]{ "Reinforcements has","been sent by one of","Nazaroth nation's","ally. However, the","reinforcements has","been held up." };
    else if (level<=6)
     textLines=new String[]{ "Sir Francix of","Nazaroth is","preparing his army","for a siege on","Heliconia. Defeat","him before he can","launch the assault." };
    else if (level<=8)
     textLines=new String[]{ "Sir Killalot is a","knight of many","skills. Defeat him","and turn him into","an ally, thus turning","the tide of the war." };
    else if (level<=10)
     textLines=new String[]{ "The final duel.","Force Nazaroth to","surrender and end","the war by winning","this battle." };
   }
  }
 }

 /**
  * Joins the cells in order: empty strings add nothing and spaces are kept, so the ten-cell
  * default gives "PLAYER".
  */
 public final String getName()
 {
  StringBuffer name=new StringBuffer();
  for (int i=0;i<nameLetters.length;i++)
  {
    name.append(nameLetters[i]);
  }
  return name.toString();
 }
}
