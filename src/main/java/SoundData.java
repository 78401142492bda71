/**
 * Builds the seven sound clips from hex strings into the static sounds array when constructed, so
 * an instance must be created before the array is read. The array index is the index later passed
 * to playSound and stopSound once SoundPlayer.loadSounds has received the array; menus play index
 * 0. If any conversion throws, a message is printed and sounds keeps its previous value, null if
 * it was never set.
 */
public final class SoundData {

    public static byte[][] sounds;
    public SoundData(){
        try {
            // Each string becomes a byte array in Nokia tone format, the format SoundPlayer.loadSounds
            // uses.
            byte[] sound0 = DataHandler.hexToBytes("024A3A5525B9D1C9BC0400F722CAEA290490A289C52428A2904908288C52428A270490828A412420A291490A289C12420A28C2304908289C12420A290490828A452428A270490828A452428A2304908289C52428A2304908289C524286E0420A2304908289B09D12420428A2304908289C124206E2428A2304908289C12420A270490A288C52428A26C49B890A289B126D8000");
            byte[] sound1 = DataHandler.hexToBytes("024A3A611D85B5953DD995C80400211ECAEA2B12702313112F02B12F13105918A8AA0000");
            byte[] sound2 = DataHandler.hexToBytes("024A3A5915B991A5B99C0400191ECAE6A84286A84286A84286A842869800");
            byte[] sound3 = DataHandler.hexToBytes("024A3A690921A5D14DA1A595B19004000B1CCAE5A06E0000");
            byte[] sound4 = DataHandler.hexToBytes("024A3A690921A5D10D85CDD1B19404000B1CCAE6A06A0000");
            byte[] sound5 = DataHandler.hexToBytes("024A3A653995E1D13195D995B00400331CCAEA2F0334374490828CD12428A2F0490A28CC0BC0AC12428A2AC000");
            byte[] sound6 = DataHandler.hexToBytes("024A3A793195D995B10DBDB5C1B195D1959004002D22CAEA26C2B0490A289B0AB0BC12428A2AC2F0490A28CB0BA000");
            sounds = new byte[][]{sound0,sound1,sound2,sound3,sound4,sound5,sound6};
        } catch(Exception e) {
            System.out.println("Sound not supported");
        }
    }
}
