import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite list kept in ascending order of depth, the order in which they are drawn.
 */
public class SpriteList extends Vector{
  public Point origin;
  
  public SpriteList(Point origin){
    super(20, 5);
    this.origin = origin;
  }
  
  public final void paintAll(Graphics g) {
    origin.resetColor(g);
    for(int i = 0; i < size(); i++){  
            try{
            Sprite s = (Sprite)elementAt(i);
            // An error from one sprite is swallowed so the sprites after it are still drawn.
            s.draw(g);
            } catch (Exception e) {
            
            }
    }
  }
  
  /**
   * Binary search for the insert point; a sprite with the same depth as an existing one goes after
   * the element it matches, and the index used is returned.
   */
  public final int insertSorted(Sprite sprite){
    final int dc = sprite.depth;
    int c = dc + 1;
    int freeIdx = 0;
    int minIdx = 0 , maxIdx = size() ;
    
    while (maxIdx > minIdx) {
      freeIdx = (maxIdx + minIdx) / 2;
      c = ((Sprite)elementAt(freeIdx)).depth;

      if (dc < c) {
        maxIdx = freeIdx;
      } else {
        minIdx = freeIdx + 1;
      }
      
      if (dc == c) // break the loop
        break;
    }

    if (dc >= c)
      freeIdx++;

    insertElementAt(sprite, freeIdx);
    return freeIdx;
  }
  
  /**
   * Insertion sort by depth; elements with equal depth keep their relative order.
   */
  public final void sortByDepth(){
    int           first  = 0;
    int           count  = size();
    for (int next = (first + 1); next < count; ++next) {

      // Do we move this element lower than its current location
      int prevDepth         = ((Sprite)elementAt(next - 1)).depth;
      int thisDepth      = ((Sprite)elementAt(next)).depth;
      if (thisDepth <= prevDepth) {
        Sprite thisVal  = (Sprite)elementAt(next);
        int      j = next - 1;

        // Yes, now make room for it in the storage array
        for (; (j >= first) && (((Sprite)elementAt(j)).depth > thisDepth); --j) {
          setElementAt(elementAt(j), j + 1);
        }

        setElementAt(thisVal, j + 1);
      }
    }
  }
  
}
