/*
 * Draws text from three glyph-sheet images (small, medium and large), which the static block loads
 * from resources when the class is initialised. drawString first sums the per-character advances
 * from charWidth to align the string. Then, for each character, it clips to one cell and shifts
 * the whole sheet so that the cell found by charIndex falls under the clip. The caller's clip is
 * saved and restored around the loop.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
{
  public static Image smallCharsImage, mediumCharsImage, largeCharsImage;
  /**
   * Cell sizes in pixels for each sheet; a glyph's cell is located by multiplying its column and
   * row by these values.
   */
  public static int smallCharWidth = 7, smallCharHeight = 7, mediumCharWidth = 10, mediumCharHeight = 9, largeCharWidth = 10, largeCharHeight = 10;
  
  // Chars size: 1 - small, 2 - medium, other - large
  // Orientation: 0 - left, 1 - center, other - right
  public static final void drawString(Graphics g, String s, int x, int y, int size, int orientation)
  {
    // Only an orientation of exactly 2 moves the anchor one pixel left; other right-aligned values
    // keep x.
    if (orientation == 2)
      x--;
      
    // The caller's clip is saved here because every glyph replaces it, and it is put back after
    // the loop.
    int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight(),
      stringW = 0, charW = 0, charIndex = 0;
    
    // Calculate string width
    int textX = x;
    for (int i = 0; i < s.length(); i++)
      textX += charWidth(s.charAt(i), size);
    // With size 1, "ab" gives 5 + 5, so stringW is 10; centred at x = 50, drawing starts at 45.
    stringW = textX - x;
    
    // Calculate text orientation
    if (orientation == 0)
      textX = x;
    else // Center and Right orientation
      if (orientation == 1)
        textX = x - stringW / 2;
      else
        textX = x - stringW;
    for (int i = 0; i < s.length(); i++)
    {
      charIndex = charIndex(s.charAt(i));
      charW = charWidth(s.charAt(i), size);
      
      // Sets clip to char width and height
      if (size == 1)
        g.setClip(textX, y, smallCharWidth, smallCharHeight);
      else
        if (size == 2)
          g.setClip(textX, y, mediumCharWidth, mediumCharHeight);
        else
          g.setClip(textX, y, largeCharWidth, largeCharHeight);
      
      // Shift the image so that the char's cell (10 chars per row) lies under the clip
      int row = charIndex / 10;
      // For 'M' (index 12, row 1, column 2) in the small size, the sheet is drawn at textX - 14, y
      // - 7, so cell (2, 1) lands under the clip.
      if (size == 1)
        g.drawImage(smallCharsImage, textX - (charIndex - 10 * row) * smallCharWidth,
          y - row * smallCharHeight, Graphics.LEFT | Graphics.TOP);
      else
        if (size == 2)
          g.drawImage(mediumCharsImage, textX - (charIndex - 10 * row) * mediumCharWidth,
            y - row * mediumCharHeight, Graphics.LEFT | Graphics.TOP);
        else
          g.drawImage(largeCharsImage, textX - (charIndex - 10 * row) * largeCharWidth,
            y - row * largeCharHeight, Graphics.LEFT | Graphics.TOP);
      // Advancing by the glyph's own width rather than the cell width gives proportional spacing.
      textX += charW;
    }
    g.setClip(clipX, clipY, clipWidth, clipHeight);
  }
  
  /**
   * Returns the horizontal advance for a character; each size checks its sets in order and returns
   * the first match, or a default width.
   */
  public static final int charWidth(char ch, int size)
  {
    // Small font
    final String small7Chars = "mMwW&*#";
    final String small6Chars = "qQrR4/-Ss";
    final String small3Chars = "1;.'";
    final String small4Chars = "()! ";
    
    if (size == 1)
    {
      if (small7Chars.indexOf(ch) != -1)
        return 7;
      if (small6Chars.indexOf(ch) != -1)
        return 6;
      if (small3Chars.indexOf(ch) != -1)
        return 3;
      if (small4Chars.indexOf(ch) != -1)
        return 4;
      if (ch == ',')
        return 2;
      // Any character not listed, such as 'a', takes 5 pixels in the small font.
      return 5;
    }
    
    // Medium font
    final String medium3Chars = "iI.!'";
    final String medium4Chars = "();,1";
    final String medium5Chars = "efEF5Jj/ ";
    final String medium6Chars = "346789Ll-?";
    final String medium8Chars = "aAnN0oOQq&";
    final String medium9Chars = "mMVv";
    final String medium10Chars = "wW";
    
    if (size == 2)
    {
      if (medium6Chars.indexOf(ch) != -1)
        return 6;
      if (medium8Chars.indexOf(ch) != -1)
        return 8;
      if (medium3Chars.indexOf(ch) != -1)
        return 3;
      if (medium4Chars.indexOf(ch) != -1)
        return 4;
      if (medium5Chars.indexOf(ch) != -1)
        return 5;
      if (medium9Chars.indexOf(ch) != -1)
        return 9;
      if (medium10Chars.indexOf(ch) != -1)
        return 10;
      return 7;
    }
    
    // Large font
    final String large9Chars = "rR#";
    final String large7Chars = "tT1";
    final String large6Chars = "()/";
    final String large10Chars = "mMqQwW&*";
    final String large4Chars = ";.!,' ";
    
    if (size == 3)
    {
      if (large4Chars.indexOf(ch) != -1)
        return 4;
      if (large10Chars.indexOf(ch) != -1)
        return 10;
      if (large9Chars.indexOf(ch) != -1)
        return 9;
      if (large7Chars.indexOf(ch) != -1)
        return 7;
      if (large6Chars.indexOf(ch) != -1)
        return 6;
      return 8;
    }
    // Any other size is drawn with the large font, so it takes the large widths.
    return charWidth(ch, 3);
  }
  
  /**
   * Maps a character to its cell in the sheets; an uppercase letter matches its lowercase entry,
   * giving the same index.
   */
  public static final int charIndex(char ch)
  {
    char[] allChars =
    {
      'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's','t',
      'u', 'v', 'w', 'x', 'y', 'z', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', ':', '-', '(', ')',
      '.', '/', '&', '"', ' ', '!', ',', '?', '*', '#'
    };
    
    // Apostrophe shares the double quote's glyph
    if (ch == '\'')
      return 43;
    // Letters match in both cases
    for (int i = 0; i < allChars.length; i++)
      if (ch == allChars[i] || ch == Character.toUpperCase(allChars[i]))
        return i;
    // Unlisted characters fall back to cell 44, the space entry, so nothing visible is drawn for
    // them.
    return 44;
  }
  
  // Loads images
  static
  {
    // Each sheet is assigned in turn; if one load throws, it and the ones after it are left
    // unassigned.
    try
    {
      smallCharsImage = Image.createImage("/Chars/SmallChars.png");
      mediumCharsImage = Image.createImage("/Chars/MediumChars.png");
      largeCharsImage = Image.createImage("/Chars/LargeChars.png");
    }
    catch (Exception ex) {}
  }
}
