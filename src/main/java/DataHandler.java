/**
 * Turns hex text into bytes with a static helper. Also holds an active flag and three sound
 * methods that take index, gain, count, loop and raw data arguments.
 */
public class DataHandler
{
 public boolean active = false;
 public void playSound(int customIndex,int gain,int soundCount,int loop) {}
 public void stopSound(int customIndex,int soundCount) {}
 public void loadSounds(byte[][] data) {}

 public static final byte[] hexToBytes(String src) throws Exception
   {
     // Two digits make each byte, so odd length throws. The '-' check is needed because parseInt
     // accepts a sign, so "-1" would otherwise parse.
     if (src.length()%2!=0)
        throw(new Exception("Must be an even number of hex digits"));
      byte[] data=new byte[src.length()/2];
     for (int i=0; i<data.length; i++)
     {
       String b=src.substring(i*2,i*2+2);
       if (b.charAt(0)=='-')
        throw(new Exception("Invalid hex digit: -"));
       try { data[i]=(byte)Integer.parseInt(b,16); }
       catch (NumberFormatException e)
       {
          throw(new Exception("Invalid hex digits: "+b));
       }
     }
     return(data);
   }
}
