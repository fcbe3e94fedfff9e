package sk.minotra.tt;

/**
 * The characters of the two bitmap fonts and their widths: the menu font
 * (fnt_c.png, Texts) and the instructions font (fnt_2.png, TextsDescription)
 * hold the same characters, the letters of the five languages, side by side.
 */
public class FontDef {

	static final String FONT_CHARS = " !',-./0123456789:?ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
			+ "¡¿ÀÁÂÃÄÇÈÉÊÍÑÓÔÕÖÚÛÜßäçéö–";

	// narrow characters take less than half of the others
	static final String NARROW_CHARS = " !',.:1Iijl¡";

	public static char[] caFontMenuChar = null;
	public static int[] iaFontMenuCharWidth = null;
	public static int iCharGap = 1;

	public static char[] caFontInstrChar = null;
	public static int[] iaFontInstrCharWidth = null;
	public static int iCharGapSmall = 1;

	public static void loadFonts() {
		caFontMenuChar = FONT_CHARS.toCharArray();
		caFontInstrChar = caFontMenuChar;
		iaFontMenuCharWidth = getCharWidths(3, 7);
		iaFontInstrCharWidth = getCharWidths(2, 5);
	}

	private static int[] getCharWidths(int iNarrow, int iWide) {
		int[] aiWidths = new int[FONT_CHARS.length()];
		for (int i = 0; i < aiWidths.length; i++) {
			aiWidths[i] = NARROW_CHARS.indexOf(FONT_CHARS.charAt(i)) >= 0 ? iNarrow : iWide;
		}
		return aiWidths;
	}
}
