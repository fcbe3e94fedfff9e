/*
 * Supplies the game's interface strings in five languages and a bitmap font that measures and
 * draws them. Callers look strings up by shared numeric IDs, and the static iLanguage picks which
 * language's table answers. Loading the class first runs the initial resource load and then builds
 * the font, so every width, height and drawing call goes through that single font. separateText
 * builds on the width calls to wrap a text into lines that fit a given pixel width.
 */
package sk.minotra.tt;

import java.util.Vector;

import simple.video.BitmapFont;
import simple.video.Graphics;

public class Texts {

  /**
   * Holds one of the LANG_* values; any other value makes getString return "NAN" for every ID.
   */
  public static int iLanguage = 0;
  public static final int LANG_ENGLISH = 0;
  public static final int LANG_FRANCAIS = 1;
  public static final int LANG_DEUTSCH = 2;
  public static final int LANG_ESPANOL = 3;
  public static final int LANG_PORTUGUES = 4;
  
  /**
   * These IDs serve as case labels in getString, so each value must stay unique, or the switches
   * will not compile.
   */
  public static final int ID_LOADING = 0;
  public static final int ID_ENABLE = 1;
  public static final int ID_SOUNDS = 7;
  public static final int ID_PLAY = 2;
  public static final int ID_INSTRUCTIONS = 3;
  public static final int ID_QUIT = 4;
  public static final int ID_MENU = 5;
  public static final int ID_ABOUT = 6;
  
  public static final int ID_GAME_OVER = 8;
  public static final int ID_GRATULATIONS = 9;
  public static final int ID_MAIN_MENU_QUESTION = 10;
  public static final int ID_RESTART = 11;
  
  /**
   * These five IDs name languages and are answered by getLang, not getString, which returns "NAN"
   * for them.
   */
  public static final int ID_ENGLISH = 12;
  public static final int ID_FRANC = 13;
  public static final int ID_DEUTCH = 14;
  public static final int ID_ESPANA = 15;
  public static final int ID_PORT = 16;
  public static final int ID_ROUND = 17;
  public static final int ID_SCORE = 18;
  public static final int ID_TIME = 19;
  public static final int ID_SOUND = 28;
  public static final int ID_SOUND_OFF = 29;
  public static final int ID_SOUND_ON = 30;
  public static final int ID_CONTINUE = 54;
  public static final int ID_NEW_GAME = 55;
  public static final int ID_EASY = 56;
  public static final int ID_MEDIUM = 57;
  public static final int ID_HARD = 58;
  
  public static BitmapFont pBitmapFont = null;

  static {
    // Runs before the font is built, because the font is constructed from Resources.pImgMenuFont.
    Resources.loadInitialResources();
    pBitmapFont = new BitmapFont(Resources.pImgMenuFont, FontDef.caFontMenuChar, FontDef.iaFontMenuCharWidth, FontDef.iCharGap);
  }

  /** Vrati meno jazyka pre dane identifikacne cislo.
  * @param iStrID identifikacne cislo jazyka
  * @return retazec s menom jazyka
  */
  public static String getLang(int iStrID) {
    // Ignores iLanguage and always returns the name in that language's own spelling.
    switch (iStrID) {
      case ID_ENGLISH:
        return "ENGLISH";
      case ID_DEUTCH:
        return "DEUTSCH";
      case ID_FRANC:
        return "FRANÇAIS";
      case ID_ESPANA:
        return "ESPAÑOL";
      case ID_PORT:
        return "PORTUGUÊS";
    }
    // Any other argument, including the LANG_* values 0 to 4, ends here; for example,
    // getLang(LANG_ENGLISH) gives "NAN" because 0 is not ID_ENGLISH.
    return "NAN";
  }

  /** Vrati pre dane identifikacne cislo textu, jeho obsah v aktualnom
  * jazyku.
  * @param iStrID identifikacne cislo textu
  * @return retazec s textom
  */
  public static String getString(int iStrID) {
    // Each language is a separate if and switch; a matching case returns at once, and an unmatched
    // ID drops through the remaining false conditions to "NAN". For example, with iLanguage 2 and
    // ID_HARD (58), only the German block matches, giving "SCHWER".
    if (iLanguage == LANG_ENGLISH) switch (iStrID) {
      case ID_LOADING:
        return "LOADING...";
      case ID_ENABLE:
    	return "ENABLE";
      case ID_SOUNDS:
    	return "SOUNDS?";
      case ID_PLAY:
        return "PLAY";
      case ID_INSTRUCTIONS:
        return "INSTRUCTIONS";
      case ID_QUIT:
        return "QUIT?";
      case ID_MENU:
        return "MENU";
      case ID_ABOUT:
        return "ABOUT";
      case ID_MAIN_MENU_QUESTION:
        return "MAIN MENU?";
      case ID_RESTART:
        return "RESTART";
      case ID_GRATULATIONS:
        return "Excellent! You have solved the puzzle!";
      case ID_SOUND:
        return "SOUND ";
      case ID_SOUND_OFF:
        return "OFF";
      case ID_SOUND_ON:
        return "ON";
      case ID_CONTINUE:
        return "CONTINUE"; 
      case ID_NEW_GAME:
        return "NEW GAME";
      case ID_EASY:
        return "EASY";
      case ID_MEDIUM:
        return "MEDIUM";
      case ID_HARD:
        return "HARD";
    }
    if (iLanguage == LANG_FRANCAIS) switch (iStrID) {
      case ID_LOADING:
        return "CHARGEMENT...";
      case ID_ENABLE:
    	return "ALLUMER";
      case ID_SOUNDS:
      	return "LA MUSIQUE?";
      case ID_PLAY:
        return "JOUER";
      case ID_INSTRUCTIONS:
        return "INSTRUCTIONS";
      case ID_QUIT:
        return "ARRÊTER?";
      case ID_MENU:
        return "MENU";
      case ID_ABOUT:
        return "A PROPOS";
      case ID_MAIN_MENU_QUESTION:
        return "MENU PRINCIPAL?";
      case ID_RESTART:
        return "RECOMMENCER";
      case ID_GRATULATIONS:
        return "Excellent! Vous avez résolu le puzzle!";
      case ID_SOUND:
        return "SON ";
      case ID_SOUND_OFF:
        return "OFF";
      case ID_SOUND_ON:
        return "ON";
      case ID_CONTINUE:
        return "CONTINUER"; 
      case ID_NEW_GAME:
        return "UNE PARTIE";
      case ID_EASY:
        return "FACILE";
      case ID_MEDIUM:
        return "MOYEN";
      case ID_HARD:
        return "DUR";
    }
    if (iLanguage == LANG_DEUTSCH) switch (iStrID) {
      case ID_LOADING:
          return "LADEN...";
      case ID_ENABLE:
      	return "MUSIK";
      case ID_SOUNDS:
        return "EINSCHALTEN?";
      case ID_PLAY:
        return "SPIEL";
      case ID_INSTRUCTIONS:
        return "ANLEITUNG";
      case ID_QUIT:
        return "ENDE?";
      case ID_MENU:
        return "MENÜ";
      case ID_ABOUT:
        return "ÜBER SPIEL";
      case ID_MAIN_MENU_QUESTION:
        return "HAUPTMENÜ?";
      case ID_RESTART:
        return "NEUSTART";
      case ID_GRATULATIONS:
        return "Wunderbar! Du hast das Rätsel gelöst!";
      case ID_SOUND:
        return "TON ";
      case ID_SOUND_OFF:
        return "AUS";
      case ID_SOUND_ON:
        return "AN";
      case ID_CONTINUE:
        return "WEITER"; 
      case ID_NEW_GAME:
        return "NEUES SPIEL";
      case ID_EASY:
        return "LEICHT";
      case ID_MEDIUM:
        return "MITTEL";
      case ID_HARD:
        return "SCHWER";
    }
    if (iLanguage == LANG_ESPANOL) switch (iStrID) {
      case ID_LOADING:
        return "CARGANDO...";
      case ID_ENABLE:
      	return "¿SONIDOS?";
      case ID_SOUNDS:
      	return "";
      case ID_PLAY:
        return "JUEGO";
      case ID_INSTRUCTIONS:
        return "INSTRUCCIONES";
      case ID_QUIT:
        return "¿FIN?";
      case ID_MENU:
        return "MENÚ";
      case ID_ABOUT:
        return "ACERCA DE";
      case ID_MAIN_MENU_QUESTION:
        return "¿LISTA PRINCIPAL?";
      case ID_RESTART:
        return "REINICIAR";
      case ID_GRATULATIONS:
        return "¡Excelente! Has solucionado el rompecabezas!";
      case ID_SOUND:
        return "SONIDO ";
      case ID_SOUND_OFF:
        return "OFF";
      case ID_SOUND_ON:
        return "ON";
      case ID_CONTINUE:
        return "CONTINUAR"; 
      case ID_NEW_GAME:
        return "NUEVO JUEGO";
      case ID_EASY:
        return "FACIL";
      case ID_MEDIUM:
        return "MEDIO";
      case ID_HARD:
        return "DURO";
    }
    if (iLanguage == LANG_PORTUGUES) switch (iStrID) {
      case ID_LOADING:
        return "A CARREGAR...";
      case ID_ENABLE:
      	return "LIGAR";
      case ID_SOUNDS:
      	return "SONS?";
      case ID_PLAY:
        return "JOGA";
      case ID_INSTRUCTIONS:
        return "INSTRUÇÕES";
      case ID_QUIT:
        return "FIM?";
      case ID_MENU:
        return "MENU";
      case ID_ABOUT:
        return "SOBRE";
      case ID_MAIN_MENU_QUESTION:
        return "MENU PRINCIPAL?";
      case ID_RESTART:
        return "REINICIE";
      case ID_GRATULATIONS:
        return "Excelente! Resolveu o quebra-cabeça!";
      case ID_SOUND:
        return "SOM ";
      case ID_SOUND_OFF:
        return "DESLIGAR";
      case ID_SOUND_ON:
        return "LIGAR";
      case ID_CONTINUE:
        return "CONTINUAR"; 
      case ID_NEW_GAME:
        return "NOVO JOGO";
      case ID_EASY:
        return "FÁCIL";
      case ID_MEDIUM:
        return "MÉDIO";
      case ID_HARD:
        return "DIFÍCIL";
    }
    return "NAN";
  }
  
  /** Metoda vrati sirku retazca.
   */
  public static final int getTextWidth(String sText) {
    // Width comes from the menu bitmap font in the units that font measures in.
    return pBitmapFont.getTextWidth(sText);
  }

  /** Metoda vrati sirku pola znakov.
   */
  public static final int getCharsWidth(char[] acText, int iOffset, int iLength) {
    // Measures iLength characters starting at iOffset without building a String; separateText
    // relies on this to test candidate lines inside its one character array.
    return pBitmapFont.getCharsWidth(acText, iOffset, iLength);
  }

  /** Metoda vrati vysku pisma.
   */
  public static final int getFontHeight() {
	  System.out.println("ta dostal som sa tu nejako");
    // Falls back to a height of 20 when no font has been created.
    if (pBitmapFont != null) return pBitmapFont.getHeight();
    return 20;
  }

  /** Metoda vypise text na obrazovku.
   */
  public static void drawTextAtPos(Graphics pGraphics, int iPosX, int iPosY, String sText) {
    pBitmapFont.drawTextAtPos(pGraphics, iPosX, iPosY, sText);
  }

  /**
   * Wraps text into lines narrower than iWidth, breaking only at spaces and newlines. At each
   * separator it measures the text from iStartIndex up to that separator; if it fits, a space
   * becomes the last break candidate, or a newline ends a line. If it is too wide, the line is cut
   * at the last candidate. For example, if "AB CD" fits but "AB CD EF" does not, candidates land
   * at 2 and 5, and the tail step yields "AB CD" and "EF".
   */
  public static final Vector separateText(String strText, int iWidth) {
    char acText[] = strText.toCharArray();
    Vector vecResult = new Vector();
    int i;
    int iLen = acText.length;
    int iStartIndex = 0;
    int iLastOkIndex = 0;
    for (i = 0; i < iLen; i++) if (acText[i] == ' ' || acText[i] == '\n') {
      // The test is strictly less than, so a segment exactly iWidth wide counts as too wide.
      if (Texts.getCharsWidth(acText, iStartIndex, i - iStartIndex) < iWidth) {
        if (acText[i] == '\n') {
          vecResult.addElement(new String(acText, iStartIndex, i - iStartIndex));
          iStartIndex = i + 1;
          iLastOkIndex = iStartIndex;
        } else iLastOkIndex = i;
      } else {
        // Zero, the initial value, means no space has been accepted yet, so the over-wide segment
        // is emitted whole instead of being cut.
        if (iLastOkIndex != 0) {
          vecResult.addElement(new String(acText, iStartIndex, iLastOkIndex - iStartIndex));
          // When a newline caused the overflow, stepping back makes the loop see that newline
          // again, so it still ends a line after the wrapped part.
          if (acText[i] == '\n') i--;
          iStartIndex = iLastOkIndex + 1;
          // For a space, the separator that overflowed becomes the break candidate for the new
          // line.
          iLastOkIndex = i;
        } else {
          vecResult.addElement(new String(acText, iStartIndex, i - iStartIndex));
          iStartIndex = i + 1;
          iLastOkIndex = iStartIndex;
        }
      }
    }
    // Handles the text after the last separator, which the loop never emits itself.
    if (iStartIndex < iLen) {
      if (Texts.getCharsWidth(acText, iStartIndex, acText.length - iStartIndex) < iWidth) {
        vecResult.addElement(new String(acText, iStartIndex, iLen - iStartIndex));
      } else {
        // An over-wide tail is split once at the last candidate; the text after it becomes the
        // final line.
        vecResult.addElement(new String(acText, iStartIndex, iLastOkIndex - iStartIndex));
        vecResult.addElement(new String(acText, iLastOkIndex + 1, acText.length - iLastOkIndex - 1));
      }
    }
    acText = null;
    System.gc();

    return vecResult;
  }

}
