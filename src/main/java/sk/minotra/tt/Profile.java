/*
 * Saves and restores one game record and holds static flags that the rest of the program reads and
 * writes. save writes the fields in a fixed order: the first-game flag, the difficulty, the time,
 * then the three values of each of the 81 cells, then the win count and the music flag. loadGame
 * reads the fields back in that same order, so any change to one method must be mirrored in the
 * other. If the file cannot be opened, loadGame marks a first game and returns false.
 */
package sk.minotra.tt;

import simple.debug.DebugOutput;
import simple.output.File;
import simple.output.FileSystem;

import sk.minotra.game.Game;

public class Profile {

    static final String FILENAME = "rs:fr_profile";
    static Profile pInstance = new Profile();

    public static boolean bGameOver;

    public static boolean bGameComplete = false;
    public static boolean bFirstGame = false;
    public static boolean[] bShowTutorial = null;
    public static boolean bMusic;
    
    public static int iBestScore;
    public static int iBestScoreChallenge;

    
    static{
        // This runs after the null initializer above, because static initializers execute in
        // textual order. The 17 slots cover indices TUT_BASIC_1 (0) through TUT_FROG (16).
        bShowTutorial = new boolean[17];
        cleanTutorialBooleans();
    }
    
    public static final  int TUT_BASIC_1 = 0;
    public static final  int TUT_BASIC_2 = 1;
    public static final  int TUT_BASIC_3 = 2;
    public static final  int TUT_BASIC_4 = 3;
    public static final  int TUT_BASIC_WELL_DONE = 4;
    public static final  int TUT_SCREEN = 5;
    public static final  int TUT_SCREEN_WELL_DONE = 6;
    public static final  int TUT_STRAW = 7;
    public static final  int TUT_STRAW_WELL_DONE = 8;
    public static final  int TUT_FLOW = 9;
    public static final  int TUT_FLOW_WELL_DONE = 10;
    public static final  int TUT_GAME_OVER_ALL_LEVELS = 11;
    public static final  int TUT_GAME_OVER_ALL_STARS = 12;
    public static final  int TUT_GAME_OVER_ALL_DONE = 13;
    public static final  int TUT_HELP_START_2_LEVEL_1 = 14;
    public static final  int TUT_HELP_START_2_LEVEL_2 = 15;
    public static final  int TUT_FROG = 16;
    /**
     * This equals the number of tutorial slots, so it is not a valid index into bShowTutorial.
     */
    public static final  int TUT_ALL = 17;

    
    public static void cleanTutorialBooleans(){
        for ( int i = 0; i < bShowTutorial.length; i++  ){
            bShowTutorial[i] = false;
        }
        
    }

    public static void save(){
        DebugOutput.traceIn(100, "Profile", "save()");
        FileSystem pFileSystem = FileSystem.getSingleton();
        // Any previous file is removed first, so the record is written into a newly created file.
        pFileSystem.deleteFileAtPath(FILENAME);
        File pFile = pFileSystem.createFileAtPath(FILENAME);
        if ( pFile != null ){
            
            pFile.writeBool(bFirstGame);
            pFile.writeInt(Resources.iNewGameDifficult);
            pFile.writeLong(Resources.lTime);
            Game.printSudokuBooleans();
            
            // Cells are written row by row, 9 by 9, each as one int followed by two booleans, for
            // 81 cells in all.
            for( int i = 0; i < 9; i++ ){
                for( int j = 0; j < 9; j++ ){
                    pFile.writeInt(Game.aiSudoku[i][j]);
                    pFile.writeBool(Game.abSudoku[i][j]);
                    pFile.writeBool(Game.abSudokuFail[i][j]);
                } 
            } 
            
            pFile.writeInt(Game.iCountToWin);
            pFile.writeBool(bMusic);
            
            pFile.close();
        } else {
            DebugOutput.trace(100, "Profile", "pFile is NULL");
            // This path returns without the closing traceOut.
            return;
        }
        DebugOutput.traceOut(100, "Profile", "save()");
    }

    public static boolean loadGame(){
        DebugOutput.traceIn(100, "Profile", "loadGame()");
        FileSystem pFileSystem = FileSystem.getSingleton();
        File pFile = pFileSystem.openFileAtPath(FILENAME);
        if ( pFile != null ){
            
            bFirstGame = pFile.readBool();
            Resources.iNewGameDifficult = pFile.readInt();
            Resources.lTime = pFile.readLong();
            // The counter is reset here and incremented once per cell, so it ends at 81 after a
            // full load.
            Game.iErrBefore = 0;
            for( int i = 0; i < 9; i++ ){
                for( int j = 0; j < 9; j++ ){
                    Game.aiSudoku[i][j] = pFile.readInt();
                    Game.abSudoku[i][j] = pFile.readBool();
                    Game.abSudokuFail[i][j] = pFile.readBool();
                    Game.iErrBefore++;
                }
            }
           
            // These two fields follow the cell block, matching their order in save.
            Game.iCountToWin = pFile.readInt();
            bMusic = pFile.readBool();
            
            
            pFile.close();
            
            Game.printSudokuBooleans();
        } else {
            DebugOutput.trace(100, "Profile", "load game = first game true");
            DebugOutput.traceOut(100, "Profile", "load() - false");
            // A missing file is treated as a first game, so the caller gets false and nothing in
            // Game is touched.
            bFirstGame = true;
            return false;
        }
        DebugOutput.traceOut(100, "Profile", "loadGame()");
        return true;
    }

    
}
