/*
 * Supplies the game's on-screen texts in five languages, and measures, draws and wraps them with
 * one shared bitmap font. getString picks a text by one of the numeric ID constants. It reads the
 * current language from Texts.iLanguage and the input mode from Resources.bTouchActivated on every
 * call, so the result follows those settings at the moment it is called. The font is built once by
 * a static initializer when the class loads, and every measuring and drawing helper goes through
 * it. separateText uses the same width measure to split a string into lines, and a '\n' inside a
 * text forces a line break.
 */
package sk.minotra.tt;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import simple.video.BitmapFont;
import simple.video.Graphics;
import simple.video.Image;

/**
 * All members are static, so the texts and the font are shared by the whole program and are used
 * without creating an instance.
 */
public class TextsDescription
{
    /**
     * These are the keys that getString accepts. The value 6 has no constant and no case, so
     * getString(6) falls through every switch and returns the fallback text.
     */
    public static final int ID_NEXT_LEVEL = 0;
    public static final int ID_INSTRUCTION = 1;
    public static final int ID_CONTROLS = 2;
    public static final int ID_MENU_ITEM_DESCR = 3;
    public static final int ID_MENU = 4;
    public static final int ID_BACK = 5;
    public static final int ID_HELP_START = 7;
    public static final int ID_HELP_START_2 = 8;
    public static final int ID_HELP_ERASING = 9;
    public static final int ID_NEW_GAME_QUESTION = 10;
    
    
    /**
     * This is the glyph font behind getTextWidth, getCharsWidth, getFontHeight, drawTextAtPos and
     * separateText. The static block below assigns it.
     */
    public static BitmapFont pBitmapFont = null;
    public static Font pSystemFont = null;
    static
    {
        // The field initializer has already set the field to null when this block runs, so the
        // test passes at class load and the font is created once.
        if (pBitmapFont == null)
        {
            // The glyph sheet is loaded from a classpath resource. The character table, the
            // per-character widths and the gap between characters all come from FontDef.
            pBitmapFont = new BitmapFont(new Image("/fnt_2.png"), FontDef.caFontInstrChar, FontDef.iaFontInstrCharWidth, FontDef.iCharGapSmall);
        }
    }
        
    
    /**
     * Tests the five languages one after another. Inside the matching block, a switch returns the
     * text for iStrID. For ID_CONTROLS, ID_HELP_START and ID_HELP_ERASING, an inner test of
     * Resources.bTouchActivated picks the touch wording or the key wording. Every case returns, so
     * no case falls through into the next one. An ID with no case leaves the switch and can only
     * reach the final return.
     */
    public static String getString(int iStrID)
    {
        // Multi-line texts contain '\n' so that separateText starts a new line at those points,
        // whatever the available width.
        if (Texts.iLanguage == Texts.LANG_ENGLISH){
            switch(iStrID)
            {
                case ID_NEXT_LEVEL:
                    return "LOADING...";
                case ID_INSTRUCTION:
                    return "AIM:" + "\n" + "YOU HAVE TO FILL THE WHOLE GRID WITH THE NUMBERS FROM 1 TO 9 " +
                            "IN ORDER TO SOLVE THE SUDOKU PUZZLE. EVERY COLUMN, ROW AND 3X3 SUB-SQUARE " +
                            "MUST CONTAIN EACH OF THE 9 NUMBERS, WHICH CANNOT BE PLACED DUPLICATED. SOME NUMBERS ARE PRESENT " +
                            "FROM THE START TO HELP YOU. THESE CANNOT BE CHANGED. CHOOSE YOUR DIFFICULTY AND GOOD LUCK!" +
                            "\nTO BETTER SEE, WHICH SQUARES CAN BE REWRITTEN AND WHICH NUMBERS RESTRICT THE CURRENT POSITION, " +
                            "NOTICE THE HIGHLIGHTS WHILE MOVING AROUND.";
                case ID_CONTROLS:
                    // English and French test the negated flag first, while German, Spanish and
                    // Portuguese test it directly. In all five, true gives the touch text and
                    // false gives the key text.
                    if (!Resources.bTouchActivated)
                    {
                        return "CONTROLS:" + "\n" +
                                "NAVIGATION KEYS UP, DOWN, LEFT, RIGHT - MOVE CURSOR IN GAME, NAVIGATE IN MENU" + "\n" +
                                "NAVIGATION KEYS UP, DOWN, 2, 8 - NAVIGATE IN MENU" + "\n" +
                                "CENTRAL NAVIGATION KEY, 5 - SELECT IN MENU, USE RUBBER" + "\n" +
                                "1-9 - WRITE THE NUMBER UNDER THE PENCIL" + "\n" +
                                "LEFT SOFT KEY - CONFIRM, SWITCH TO RUBBER" + "\n" +
                                "RIGHT SOFT KEY - BACK, QUIT, ACCESS INGAME MENU";
                    }
                    else
                    {
                        return "CONTROLS:" + "\n" +
                                "TAP EMPTY FIELD AND THEN SELECT DESIRED NUMBER ON VIRTUAL KEYPAD ON THE TOP OF THE SCREEN." + "\n" +
                                "SWITCH TO RUBBER BY TAPPING ITS ICON AND THEN TAP NUMBER PLACED BY YOU TO ERASE IT." + "\n" +
                                "NAVIGATE THOROUGH MENU BY TAPPING ON MENU ITEMS.";
                    }
                case ID_MENU_ITEM_DESCR:
                    return "MENU ITEMS DESCRIPTION:" + "\n" +
                            "1. PLAY - BEGIN NEW OR CONTINUE PREVIOUSLY PAUSED GAME" + "\n" +
                            "2. INSTRUCTIONS - AIM OF THE GAME, CONTROLS, DESCRIPTION OF THE MAIN MENU ITEMS" + "\n" +
                            "3. ABOUT - GAME DEVELOPER AND VERSION" + "\n" +
                            "4. MUSIC - TURN ON / OFF SOUNDS" + "\n" +
                            "5. QUIT - EXIT GAME";
                case ID_MENU:
                    return "MENU";
                case ID_BACK:
                    return "BACK";
                case ID_HELP_START:
                    if (Resources.bTouchActivated)
                    {
                        return "BASIC CONTROLS: TAP EMPTY FIELD AND THEN SELECT DESIRED NUMBER ON VIRTUAL KEYPAD ON THE TOP.";
                    }
                    else
                    {
                        return "MOVE THE PENCIL AROUND SQUARES WITH NAVIGATION KEYS. PRESS DESIRED NUMBER ON THE KEYBOARD TO PLACE IT IN THE GIVEN SQUARE.";
                    }
                case ID_HELP_START_2:
                    return "GAME BASICS: A NUMBER CANNOT BE PLACED TWICE IN A ROW, COLUMN OR 3X3 SUB-SQUARE. " +
                            "CHECK A 3X3 SUB-SQUARE FOR UNUSED NUMBERS IN RANGE FROM 1 TO 9. THEN CHECK ROW AND COLUMN " +
                            "AND PLACE THE RIGHT, I.E. UNUSED NUMBER.";
                case ID_HELP_ERASING:
                    if (Resources.bTouchActivated)
                    {
                        return "ERASING: JUST SWITCH TO RUBBER BY TAPPING ITS ICON AND THEN TAP A NUMBER PLACED BY YOU TO ERASE IT.";
                    }
                    else
                    {
                        return "ERASING: JUST SWITCH TO RUBBER BY PRESSING LEFT SOFT KEY AND ERASE " +
                                "NUMBERS PLACED BY YOU BY PRESSING KEY 5.";
                    }
                case ID_NEW_GAME_QUESTION:
                    return "THIS WILL CLEAR YOUR PREVIOUSLY SAVED GAME." + "\n" + "ARE YOU SURE?";
            }
        }
        // Uses the same IDs and the same touch/key split as the English block. Only the wording
        // differs.
        if (Texts.iLanguage == Texts.LANG_FRANCAIS){
            switch(iStrID)
            {
                case ID_NEXT_LEVEL:
                    return "CHARGEMENT...";
                case ID_INSTRUCTION:
                    return "LE BUT :" + "\n" + "VOUS DEVEZ REMPLIR LA GRILLE AVEC DES CHIFFRES DE 1 À 9 DANS LE BON ORDRE AFIN DE TERMINER LA GRILLE. CHAQUE DES COLONNES, RANGÉES ET DES SOUS-GRILLES DE 3X3 DOIVENT CONTENIR TOUS LES NOMBRES. LA RÈGLE DE BASE - VOUS NE POUVEZ PAS PLACER LES NOMBRES EN DOUBLE. QUELQUES SYMBOLES SONT DÉJÀ DISPOSÉS DANS LA GRILLE POUR VOUS AIDER. CHOISISSEZ LA DIFFICULTÉ ET TESTEZ VOTRE CERVEAU !" + "\n" +
                            "POUR VOIR MIEUX, LESQUELLES CARRÉS PEUVENT ÊTRE RÉÉCRITES ET LEQUEL NOMBRE LIMITE LA POSITION ACTUELLE, NOTEZ LES HIGHLIGHTST EN SE DÉPLAÇANT.";
                case ID_CONTROLS:
                    if (!Resources.bTouchActivated)
                    {
                        return "CONTRÔLES :" + "\n" +
                                "TOUCHES DE NAVIGATION HAUTE, BASE, GAUCHE, DROITE - DÉPLACEMENT DU CURSEUR DANS LE JEU" + "\n" +
                                "TOUCHES DE NAVIGATION HAUTE, BASE, 2, 8 - NAVIGATION DANS LE MENU" + "\n" +
                                "TOUCHE DE NAVIGATION CENTRALE, 5 – SELECTION DANS LE MENU, UTILISATION DE LA GOMME" + "\n" +
                                "1-9 – ÉCRIVEZ LES NOMBRES AVEC LE CRAYON" + "\n" +
                                "TOUCHE DE FONCTION GAUCHE – CONFIRMER, CHANGER POUR LA GOMME" + "\n" +
                                "TOUCHE DE FONCTION DROITE – RETOUR, QUITTER, ACCÉDER LE MENU DANS LE JEU";
                    }
                    else
                    {
                        return "CONTRÔLES :" + "\n" +
                                "TOUCHEZ SUR LES CELLULES VIDES PUIS SÉLECTIONNEZ LES CHIFFRES DÉSIRÉS GRÂCE AU PAVÉ VIRTUEL SITUÉ AU SOMMET DE L'ÉCRAN. CHANGEZ POUR LA GOMME EN TOUCHANT SON ICÔNE ET TOUCHEZ SUR UN CHIFFRE MAL PLACÉE POUR L'EFFACER. NAVIGUEZ DANS LE MENU EN TOUCHANT LES OBJETS CORRESPONDANT. ";
                    }
                case ID_MENU_ITEM_DESCR:
                    return "DESCRIPTION DES OBJETS DU MENU :" + "\n" +
                            "1. JOUER - COMMENCER UN NOUVEAU JEU OU CONTINUER LE JEU EN PAUSE" + "\n" +
                            "2. INSTRUCTIONS - LE BUT DU JEU, CONTRÔLES, DESCRIPTION DES OBJETS DU MENU PRINCIPAL" + "\n" +
                            "3. À PROPOS - DÉVELOPPEUR DU JEU ET LA VERSION" + "\n" +
                            "4. MUSIC - SON ACTIVÉ / DÉSACTIVÉ" + "\n" +
                            "5. QUITTER - SORTIR DU JEU" + "\n";
                case ID_MENU:
                    return "MENU";
                case ID_BACK:
                    return "RETOUR";
                case ID_HELP_START:
                    if (Resources.bTouchActivated)
                    {
                        return "CONTRÔLE DE BASE : TOUCHEZ LES CELLULES VIDES PUIS INSÉREZ LE CHIFFRE DÉSIRÉ VIA LE CLAVIER SITUÉ AU SOMMET.";
                    }
                    else 
                    {
                        return "DÉPLACEZ LE CRAYON SUR LA GRILLE AVEC DES TOUCHES DE NAVIGATION. APPUYEZ SUR LE NUMÉRO SOUHAITÉ SUR LE CLAVIER POUR LE PLACER DANS LA PLACE DÉSIRÉE.";
                    }
                case ID_HELP_START_2:
                    return "LA BASE DU JEU : UN NOMBRE NE PEUVENT PAS ÊTRE PLACÉS DEUX FOIS DANS UNE LIGNE, UNE COLONNE OU DANS UN SOUS-CARRÉ 3X3. VÉRIFIEZ UNE SOUS-GRILLE POUR LES CHIFFRES INUTILISÉS DE 1 À 9. PUIS VÉRIFIEZ LA RANGÉE ET LA COLONNE ET PLACEZ LE BON CHIFFRE INUTILISÉ.";
                case ID_HELP_ERASING:
                    if (Resources.bTouchActivated)
                    {
                        return "EFFACEMENT : PRENEZ SIMPLEMENT LA GOMME EN TOUCHANT L'ICÔNE DE LA GOMME ET EFFACEZ LES CHIFFRES VOUS AVEZ PLACÉ EN LES TOUCHANT.";
                    }
                    else 
                    {
                        return "EFFACEMENT : PRENEZ SIMPLEMENT LA GOMME EN TOUCHANT LA TOUCHE DE FONCTION GAUCHE ET EFFACEZ LES CHIFFRES EN APPUYANT SUR LA TOUCHE 5.";
                    }
                case ID_NEW_GAME_QUESTION:
                    return "CECI EFFACERA LA GRILLE SAUVEGARDÉE." + "\n" + "ÊTES-VOUS SÛR? ";
            }
        }
        // Here the touch branch comes first, so the if and else are swapped compared with the
        // English block, but the mapping is the same.
        if (Texts.iLanguage == Texts.LANG_DEUTSCH) {
        	switch(iStrID) {
            case ID_NEXT_LEVEL:
                return "LADEN...";
            case ID_INSTRUCTION:
                return "ZIEL:\n" +
                    "DU MUSST DAS GANZE GITTER MIT DEN ZAHLEN VON 1 - 9 AUSFÜLLEN, UM DAS SUDOKURÄTSEL ZU LÖSEN." +
                    " JEDE SPALTE, ZEILE UND JEDES 3X3 UNTERQUADRAT ENTHÄLT ALLE ZAHLEN VON 1 BIS 9 JEWEILS GENAU EINMAL." +
                    " MANCHE ZAHLEN SIND BEREITS ZUR HILFE VORGEBEN. WÄHLE DIE SCHWIERIGKEIT UND DANN VIEL GLÜCK!\n" +
                    "UM EINFACHER ZU ERKENNEN, WELCHE POSITION ÜBERSCHRIEBEN WERDEN KANN UND WELCHE ZAHLEN DIE POSITION EINSCHRÄNKEN," +
                    " BEACHTE DIE HIGHLIGHTS BEI DER NAVIGATION IM GITTER.";
            case ID_CONTROLS:
                if (Resources.bTouchActivated)
                {
                    return "STEUERUNG:\n" +
                        "TIPPE DIE LEEREN FELDER AN UND DANN WÄHLE DIE GEWÜNSCHTE NUMMER AN DER VIRTUELLEN TASTATUR AM BILDSCHIRM." +
                        " TAUSCHE ZUM RADIERGUMMI BEIM DRÜCKEN DER IKONE UND DANN TIPPE DIE GEWÄHLTE NUMMER UM SIE ZU RADIEREN.\n" +
                        "NAVIGATION IM MENÜ BEI MENÜITEMS ANTIPPEN.";
                }
                else
                {
                    return "STEUERUNG:\n" +
                        "NAVIGATIONSTASTEN HOCH, RUNTER, LINKS, RECHTS - BEWEGE DEN CURSOR IM SPIEL" + "\n" +
                        "NAVIGATIONSTASTEN HOCH, RUNTER, 2, 8 - NAVIGATION IM MENÜ" + "\n" +
                        "MITTLERE NAVIGATIONSTASTE, 5 - WAHL IM MENÜ, RADIERGUMMI BENUTZEN" + "\n" +
                        "1-9 - SCHREIBE ZAHLEN UNTER DEM STIFT" + "\n" +
                        "LINKE FUNKTIONSTASTE - BESTÄTIGEN, ZUM RADIERGUMMI TAUSCHEN" + "\n" +
                        "RECHTE FUNKTIONSTASTE - ZURÜCK, ENDE, ZUTRITT INS INGAMEMENÜ";
                }
            case ID_MENU_ITEM_DESCR:
                return "MENÜITEMS BESCHREIBUNG:\n" +
                    "1. SPIEL - EIN NEUES SPIEL BEGINNEN, ODER IM ALTEN FORTSETZEN" + "\n" +
                    "2. ANLEITUNG - ZIEL DES SPIELS, STEUERUNG, BESCHREIBUNG DER ITEMS IM HAUPTMENÜ" + "\n" +
                    "3. ÜBER - SPIELENTWICKLER UND SPIELVERSION" + "\n" +
                    "4. MUSIK - TON EIN / AUSSCHALTEN" + "\n" +
                    "5. ENDE - SPIEL SCHLIEßEN";
            case ID_MENU:
                return "MENÜ";
            case ID_BACK:
                return "ZURÜCK";
            case ID_HELP_START:
                if (Resources.bTouchActivated)
                {
                    return "GRUNDSTEUERUNG: TIPPE DIE LEEREN FELDER AN, DANN WÄHLE DIE GEWÜNSCHTE NUMMER AN DER VIRTUELLEN TASTATUR AUF DER OBERSEITE.";
                }
                else
                {
                    return "BEWEGE DEN BLEISTIFT MIT DEN NAVIGATIONSTASTEN IM GITTER. DRÜCKE DIE ZAHL AUF DER TASTATUR, DIE DU BENUTZEN MÖCHTEST.";
                }
            case ID_HELP_START_2:
                return "GRUNDLAGEN DES SPIELS: EINE ZAHL KANN NICHT ZWEIMAL IN EINER REIHE, EINER SPALTE UND EINEM 3X3 UNTERQUADRAT BENUTZT WERDEN." +
                    " KONTROLLIERE DIE 3X3 UNTERQUADRATE FÜR UNBENUTZTE ZAHLEN DER 1 BIS 9 REIHE. DANN KONTROLLIERE ZEILEN UND SPALTEN UND PLATZIERE DIE RICHTIGE, D.H. UNBENUTZTE NUMMER.";
            case ID_HELP_ERASING:
                if (Resources.bTouchActivated)
                {
                    return "RADIEREN: TAUSCHE EINFACH ZUM RADIERGUMMI BEIM DRÜCKEN SEINER IKONE UND DANN TIPPE DIE BEI DIR PLATZIERTE ZAHL UM SIE ZU RADIEREN.";
                }
                else
                {
                    return "RADIEREN: TAUSCHE EINFACH ZUM RADIERGUMMI BEIM DRÜCKEN DER LINKEN FUNKTIONSTASTE UND RADIERE DIE BEI DIR PLATZIERTE ZAHLE, WOBEI DU DIE TASTE 5 DRÜCKST.";
                }
            case ID_NEW_GAME_QUESTION:
                return "DIES WIRD DEIN ZUVOR GESPEICHERTES SPIEL LÖSCHEN." + "\n" + "BIST DU SICHER?";
        	}
        }
        if (Texts.iLanguage == Texts.LANG_ESPANOL) {
        	switch(iStrID) {
            case ID_NEXT_LEVEL:
                return "CARGANDO...";
            case ID_INSTRUCTION:
                return "OBJETIVO:\n" +
                    "TIENES QUE LLENAR TODA LA CUADRÍCULA CON NÚMEROS DE 1 A 9 PARA RESOLVER EL ROMPECABEZAS DE SUDOKU.  " +
                    "CADA COLUMNA, LÍNEA Y CASILLA 3X3 DEBEN CONTENER CADA CIFRA DE 1 A 9 Y LAS CIFRAS NO SE PUEDEN DUPLICAR. " +
                    "ALGUNOS NÚMEROS APARECEN YA DESDE PRINCIPIO PARA AYUDARTE. ESTOS NÚMEROS NO PUEDES CAMBIAR. " +
                    "¡ELIGE EL NIVEL DE DIFICULTAD ADECUADO Y MUCHA SUERTE!\n" +
                    "PARA VER MEJOR CUALES CASILLAS PUEDEN VOLVER A ESCRIBIRSE Y CUALES CIFRAS LIMITAN LA POSICIÓN ACTUAL, " +
                    "FÍJATE EN LA MARCACIÓN DURANTE MOVIMIENTO.";
            case ID_CONTROLS:
                if (Resources.bTouchActivated)
                {
                    return "CONTROL:\n" +
                        "PULSANDO MARCA LA CASILLA  VACÍA Y SEGUIDAMENTE SELECCIONA EL NÚMERO REQUERIDO EN EL CUADRANTE VIRTUAL " +
                        "DE ARRIBA.\nPULSA EL ICONO DE GOMA Y BORRA EL NÚMERO POR EL OTRO CLICK.\nNAVEGA EN EL MENÚ HACIENDO EL CLICK " +
                        "EN LOS ÍTEMS.";
                }
                else
                {
                    return "CONTROL:" + "\n" +
                        "TECLAS DE NAVEGACIÓN HACIA ARRIBA, ABAJO, A LA IZQUIERDA Y A LA DERECHA - MOVIMIENTO " +
                        "DEL CURSOR EN EL JUEGO" + "\n" +
                        "TECLAS DE NAVEGACIÓN HACIA ARRIBA, ABAJO, 2, 8 - NAVEGACIÓN DEL MENÚ" + "\n" +
                        "TECLA CENTRAL DE NAVEGACIÓN, 5 - SELECCIÓN DEL MENÚ, UTILIZA GOMA" + "\n" +
                        "1-9 - ESCRIBE NÚMERO BAJO LÁPIZ\n" +
                        "TECLA IZQUIERDA DE SOFTWARE - CONFIRMA, PON LA GOMA\n" +
                        "TECLA DERECHA DE SOFTWARE - VOLVER, SALIR, ACCESO AL MENÚ DEL JUEGO";
                }
            case ID_MENU_ITEM_DESCR:
                return "DESCRIPCIÓN DE ÍTEMS EN EL MENÚ:" + "\n" +
                    "1. JUEGO - COMEÇAR UM JOGO NOVO OU CONTINUAR NUM JOGO PAUSADO\n" +
                    "2. INSTRUCCIONES - OBJETIVO DEL JUEGO, CONTROL, DESCRIPCIÓN DE ÍTEMS DEL MENÚ\n" +
                    "3. ACERCA DE - AUTOR DEL JUEGO Y LA VERSIÓN\n" +
                    "4. MÚSICA - APAGAR/ENCENDER EL SONIDO" + "\n5. SALIR - SALIR DE APLICACIÓN";
            case ID_MENU:
                return "MENÚ";
            case ID_BACK:
                return "ATRÁS";
            case ID_HELP_START:
                if (Resources.bTouchActivated)
                {
                    return "CONTROL BÁSICO: PULSANDO MARCA LA CASILLA  VACÍA Y SEGUIDAMENTE SELECCIONA EL NÚMERO " +
                        "REQUERIDO EN EL CUADRANTE VIRTUAL DE ARRIBA. ";
                }
                else
                {
                    return "MUÉVETE CON EL LÁPIZ EN LAS CASILLAS POR LAS TECLAS DE NAVEGACIÓN. PARA INSCRIBIR EL " +
                        "NÚMERO REQUERIDO EN LA CASILLA, PULSA EL NÚMERO DESEADO EN EL TECLADO.";
                }
            case ID_HELP_START_2:
                return "PRINCIPIOS DE JUEGO: NINGUNA CIFRA SE PUEDE REPETIR DOS VECES EN LA LÍNEA, COLUMNA O EN " +
                    "LA CASILLA 3X3. REVISA LOS CUADRADITOS 3X3 PARA LOS NÚMEROS DE 1 A 9 NO UTILIZADOS. A " +
                    "CONTINUACIÓN REVISA LA LÍNEA, LA COLUMNA Y COLOCA CORRECTAMENTE EL NÚMERO NO UTILIZADO. ";
            case ID_HELP_ERASING:
                if (Resources.bTouchActivated)
                {
                    return "ELIMINACIÓN: SIMPLEMENTE PULSA EL ICONO DE LA GOMA Y PULSANDO OTRA VEZ " +
                        "BORRAS EL NÚMERO.";
                }
                else
                {
                    return "ELIMINACIÓN: SIMPLEMENTE CON LA TECLA FUNCIONAL DE IZQUIERDA PONES LA " +
                        "GOMA Y BORRAS LOS NÚMEROS INTRODUCIDOS PULSANDO LA TECLA 5. ";
                }
            case ID_NEW_GAME_QUESTION:
                return "ESTO BORRARÁ EL JUEGO SALVADO PREVIAMENTE.\n¿ESTÁS SEGURO?";
        	}
        }
        if (Texts.iLanguage == Texts.LANG_PORTUGUES) {
        	switch(iStrID) {
            case ID_NEXT_LEVEL:
                return "A CARREGAR...";
            case ID_INSTRUCTION:
                return "OBJETIVO:\n" + 
                    "PRECISA PREENCHER TODA A GRADE COM OS NÚMEROS DE 1 A 9 PARA RESOLVER O SUDOKU. " + 
                    "CADA COLUNA, LINHA E SUB-QUADRADO 3X3 DEVE INCLUIR CADA UM DOS NOVE DÍGITOS QUE " + 
                    "NÃO PODEM ESTAR DUPLICADOS. ALGUNS NÚMEROS ESTÃO PRESENTES DESDE O COMEÇO PARA AJUDÁ-LO. " + 
                    "ESTES NÃO PODEM SER ALTERADOS. ESCOLHA A DIFICULDADE ADEQUADA E BOA SORTE!\n" + 
                    "PARA VER MELHOR QUAIS QUADRADOS PODEM SER SUBSTITUÍDOS E QUAIS NÚMEROS LIMITAM A POSIÇÃO " + 
                    "ATUAL, OBSERVA O DESTAQUE DURANTE O MOVIMENTO.";
            case ID_CONTROLS:
                if (Resources.bTouchActivated)
                {
                    return "COMANDO:\n" + 
                        "TOQUE E MARQUE UMA CAIXA VAZIA E, EM SEGUIDA, TOCANDO ESCOLHA O NÚMERO PRETENDIDO NO " + 
                        "MOSTRADOR VIRTUAL.\nTOQUE NO ÍCONE DE BORRACHA E COM OUTRO CLIQUE APAGUE O NÚMERO." + 
                        "\nNAVEGUE ATRAVÉS DO MENU TOCANDO NO MENU DE ITENS.";
                }
                else
                {
                    return "COMANDO:\n" + 
                        "TECLA DE NAVEGAÇÃO PARA CIMA, PARA BAIXO, ESQUERDA, DIREITA - MOVIMENTO DO CURSOR NO JOGO\n" + 
                        "TECLA DE NAVEGAÇÃO PARA CIMA, PARA BAIXO, 2, 8 - NAVEGAÇÃO NO MENU\n" + 
                        "TECLA DE NAVEGAÇÃO CENTRAL, 5 - SELEÇÃO NO MENU, USE A BORRACHA\n" + 
                        "1-9 - ENTRE OS NÚMEROS SOB A CANETa\n" + 
                        "TECLA ESQUERDA - CONFIRME, TROQUE PARA BORRACHA" + "\n" + 
                        "TECLA DIREITA - VOLTAR, DESLIGAR, ACESSO AO MENU NO JOGO";
                }
            case ID_MENU_ITEM_DESCR:
                return "DESCRIÇÃO DOS ITENS DE MENU:" + "\n" + "1. JOGA - COMEÇAR UM JOGO NOVO OU CONTINUAR NUM JOGO PAUSADO" + "\n" + 
                    "2. INSTRUÇÕES - OBJETIVO DO JOGO, COMANDO, DESCRIÇÃO DOS ITENS DO MENU" + "\n" + 
                    "3. SOBRE - O AUTOR, VERSÃO DO JOGO" + "\n" + 
                    "4. MÚSICA - LIGAR / DESLIGAR O SOM" + "\n" + 
                    "5. FIM - DESLIGAR O APLICATIVO";
            case ID_MENU:
                return "MENU";
            case ID_BACK:
                return "VOLTAR";
            case ID_HELP_START:
                if (Resources.bTouchActivated)
                {
                    return "CONTROLES BÁSICOS: TOQUE E MARQUE UMA CAIXA VAZIA E, EM SEGUIDA, TOCANDO ESCOLHA O NÚMERO " + 
                        "PRETENDIDO NO MOSTRADOR VIRTUAL EM CIMA.";
                }
                else
                {
                    return "MOVA O LÁPIS PELOS QUADRADOS USANDO AS TECLAS DE NAVEGAÇÃO. PRESSIONE O NÚMERO DESEJADO NO TECLADO " + 
                        "E INSIRA O DÍGITO NO RESPETIVO QUADRADO.";
                }
            case ID_HELP_START_2:
                return "FUNDAMENTOS DO JOGO: NENHUM DÍGITO PODE OCORRER DUAS VEZES EM UMA LINHA, COLUNA OU NUM " + 
                    "PEQUENO QUADRADO DE 3X3. VERIFIQUE OS PEQUENOS QUADRADOS 3X3 PARA " + 
                    "OS NÚMEROS NÃO UTILIZADOS DE 1 A 9. DEPOIS VERIFIQUE A LINHA E COLUNA " + 
                    "E POSICIONE O NÚMERO CORRETO/NÃO UTILIZADO.";
            case ID_HELP_ERASING:
                if (Resources.bTouchActivated)
                {
                    return "APAGAR: BASTA TOCAR NO ÍCONE DE BORRACHA E TOQUE DE NOVO PARA APAGAR O NÚMERO.";
                }
                else
                {
                    return "APAGAR: BASTA SELECIONAR A BORRACHA USANDO A TECLA DE FUNÇÃO ESQUERDA " + 
                            "E APAGUE OS NÚMEROS ENTRADOS PRESSIONANDO A TECLA 5.";
                }
            case ID_NEW_GAME_QUESTION:
                return "ISSO IRÁ APAGAR O SEU JOGO ANTERIOR. TEM CERTEZA DE QUE DESEJA CONTINUAR?";
        	}
        }
        // Reached when Texts.iLanguage matches none of the five constants, or when iStrID has no
        // case in the chosen language. A non-null marker is returned, so a caller such as
        // separateText can still call toCharArray on the result.
        return "NAN";
    }

    
    
    /**
     * Gives the width of the whole string as measured by the shared bitmap font.
     */
    public static final int getTextWidth(String sText)
    {
        return pBitmapFont.getTextWidth(sText);
    }
    
    
    
    /**
     * Measures only iLength characters starting at iOffset. This lets separateText test a
     * candidate line in place, without first building a String for it.
     */
    public static final int getCharsWidth(char[] acText, int iOffset, int iLength)
    {
        
        return pBitmapFont.getCharsWidth(acText, iOffset, iLength);
    }
    
    /**
     * Gives the line height of the shared bitmap font, for callers that stack the lines returned
     * by separateText.
     */
    public static final int getFontHeight()
    {
        return  pBitmapFont.getHeight();
    }
    
    /**
     * Draws the string with the shared bitmap font onto the given Graphics at the given position.
     */
    public static void drawTextAtPos(Graphics pGraphics, int iPosX, int iPosY, String sText)
    {
        pBitmapFont.drawTextAtPos(pGraphics, iPosX, iPosY, sText);
    }
    
    // Wraps the text into lines narrower than iWidth, breaking at spaces and newlines
    public static final Vector separateText(String strText, int iWidth)
    {
        // Works on a char array so that candidate lines can be measured by offset and length.
        // Strings are created only for lines that are emitted.
        char[] acText = strText.toCharArray();
        Vector vecResult = new Vector();
        // iStartIndex is where the current line begins. iLastOkIndex is the last space at which
        // the line so far still fits, and 0 means no such break yet. After a forced break, both
        // are set to the first character of the next line.
        int iStartIndex = 0, iLastOkIndex = 0, iLen = acText.length;
        // Only spaces and newlines are break candidates. Any other character is simply included in
        // the next width measurement.
        for (int i = 0; i < iLen; i++)
        {
            if (acText[i] == ' ' || acText[i] == '\n')
            {
                // Measures from the line start up to this separator, not including it. The test is
                // strict, so a line exactly iWidth wide counts as too wide.
                if (getCharsWidth(acText, iStartIndex, i - iStartIndex) < iWidth)
                {
                    // The text up to this newline fits, so it is emitted. The next line starts
                    // right after the newline, and the newline itself is dropped.
                    if (acText[i] == '\n')
                    {
                        vecResult.addElement(new String(acText, iStartIndex, i - iStartIndex));
                        iLastOkIndex = iStartIndex = i + 1;
                    }
                    else
                    {
                        // A space where the line still fits becomes the latest break point, and
                        // the line keeps growing past it.
                        iLastOkIndex = i;
                    }
                    continue;
                }
                // The line is too wide at this separator, but an earlier space fit, so the break
                // goes at that space instead.
                if (iLastOkIndex != 0)
                {
                    // Emits the text up to the remembered space, leaving the space out. Example
                    // with every character 10 wide and iWidth 60 on "AAA BBB CCC D". At index 3,
                    // "AAA" measures 30, so iLastOkIndex becomes 3. At 7, "AAA BBB" measures 70,
                    // so "AAA" is emitted, the line restarts at 4 and iLastOkIndex becomes 7. At
                    // 11, "BBB CCC" measures 70, so "BBB" is emitted and the line restarts at 8.
                    // After the loop, "CCC D" measures 50 and is added whole.
                    vecResult.addElement(new String(acText, iStartIndex, iLastOkIndex - iStartIndex));
                    if (acText[i] == '\n')
                    {
                        // Steps back so that the loop's i++ lands on this newline again. It is
                        // then measured from the new line start and can still force its own break.
                        i--;
                    }
                    // The next line begins just after the remembered space, which is dropped from
                    // the output.
                    iStartIndex = iLastOkIndex + 1;
                    // The current separator becomes the new break candidate without being measured
                    // against the new line start. At a newline, this is the character before it,
                    // because of the step back above.
                    iLastOkIndex = i;
                    continue;
                }
                // There is no earlier break on this line, so the text up to this separator is a
                // single word wider than iWidth. It is emitted as its own line rather than being
                // cut inside the word.
                vecResult.addElement(new String(acText, iStartIndex, i - iStartIndex));
                iLastOkIndex = iStartIndex = i + 1;
            }
        }
        
        // Handles the text after the last separator, which the loop never emits itself.
        if (iStartIndex < iLen)
        {
            // If the whole remainder fits within iWidth, it becomes the last line unchanged.
            if (getCharsWidth(acText, iStartIndex, acText.length - iStartIndex) < iWidth )
            {
                vecResult.addElement(new String(acText, iStartIndex, iLen - iStartIndex));
            }
            else
            {
                // Otherwise the remainder is split once at the last good space. For "AB CD EF"
                // with 10-wide characters and iWidth 60, iLastOkIndex ends at 5 and the tail
                // measures 80, so the result is "AB CD" then "EF". The second piece is added
                // without being measured again.
                vecResult.addElement(new String(acText, iStartIndex, iLastOkIndex - iStartIndex));
                vecResult.addElement(new String(acText, iLastOkIndex + 1, acText.length - iLastOkIndex - 1));                
            }
        }
        
        
        // Drops the local reference to the array. System.gc() only asks the VM to collect and does
        // not guarantee that a collection runs.
        acText = null;
        System.gc();
        // The Vector holds Strings in display order. An empty input returns an empty Vector,
        // because both the loop and the tail test are skipped.
        return vecResult;
    }
}
