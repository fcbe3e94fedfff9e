/*
 * Numbers each game sound with a consecutive index starting at 0, and describes each sound through
 * three parallel arrays: a resource path, a playback type and a playback flag. The same index
 * reads the matching entry from every array. The two MIDI tracks are marked to resume after an
 * interruption, and the WAV effects are flagged to play in a second channel.
 */
package sk.minotra.tt;

public class Sounds {

  /**
   * Each index is derived as the previous one plus one, so inserting a constant here shifts every
   * later index, and all three arrays must shift with it.
   */
  public static int SOUND_MENU = 0;
  public static int SOUND_GAME = SOUND_MENU + 1;
  public static int SOUND_ACHIEVEMNTS = SOUND_GAME + 1;
  public static int SOUND_GAME_OVER = SOUND_ACHIEVEMNTS + 1;
  public static int SOUND_MOVE_BACK_FULL = SOUND_GAME_OVER + 1;
  public static int SOUND_MOVE_BACK_USE = SOUND_MOVE_BACK_FULL + 1;
  public static int SOUND_LEVEL_COMPLETE = SOUND_MOVE_BACK_USE + 1;
  public static int SOUND_COINS = SOUND_LEVEL_COMPLETE + 1;
  public static int SOUND_NINJA = SOUND_COINS + 1;
  public static int SOUND_THIEF_MOVING = SOUND_NINJA + 1;
  public static int SOUND_ANIMAL_PUT = SOUND_THIEF_MOVING + 1;
  public static int SOUND_ATTENDANT_USE = SOUND_ANIMAL_PUT + 1;
  public static int SOUND_TRIPPLE = SOUND_ATTENDANT_USE + 1;
  public static int SOUND_THIEF_CATCH = SOUND_TRIPPLE + 1;
  public static int SOUND_LEVEL_1 = SOUND_THIEF_CATCH + 1;
  public static int SOUND_LEVEL_2 = SOUND_LEVEL_1 + 1;
  public static int SOUND_LEVEL_3 = SOUND_LEVEL_2 + 1;
  public static int SOUND_LEVEL_4 = SOUND_LEVEL_3 + 1;
  
  /**
   * Array position must match the index constants; for example, SOUND_COINS works out to 7, which
   * selects "/mesec1.wav".
   */
  public static final String[] GAME_SOUND_FILES = {
    "/menu.mid",
    "/game.mid",
    "/achievement1.wav",
    "/gameOver1.wav",
    "/krokZpetDosazeni1.wav",
    "/krokZpetPouziti1.wav",
    "/levelCompleted1.wav",
    "/mesec1.wav",
    "/ninja1.wav",
    "/pohybZlodeje1.wav",
    "/polozeniZviratka1.wav",
    "/pouzitiZrizence1.wav",
    "/spojeni3zviratek1.wav",
    "/uvezneniZlodeje1.wav",
  };
  
  /**
   * Same length and order as GAME_SOUND_FILES, so each type matches the extension at its index:
   * MIDI for the two .mid paths and WAV for the rest.
   */
  public static final byte GAME_SOUND_TYPES[] = {
    SoundManager.KSTMIDI,
    SoundManager.KSTMIDI,
    SoundManager.KSTWAV,
    SoundManager.KSTWAV,
    SoundManager.KSTWAV,
    SoundManager.KSTWAV,
    SoundManager.KSTWAV,
    SoundManager.KSTWAV,
    SoundManager.KSTWAV,
    SoundManager.KSTWAV,
    SoundManager.KSTWAV,
    SoundManager.KSTWAV,
    SoundManager.KSTWAV,
    SoundManager.KSTWAV,
    
  };
  
  /**
   * Indexed in parallel with the other two arrays, giving each sound its own playback flag.
   */
  public static final byte GAME_SOUND_FLAGS[] = {
    SoundManager.KSfxFlgResumeAfterInterrupt,
    SoundManager.KSfxFlgResumeAfterInterrupt,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    SoundManager.KSfxFlgPlayIn2ndChannel,
    
  };
  
  
}
