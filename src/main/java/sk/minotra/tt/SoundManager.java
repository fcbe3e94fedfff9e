/*
 * Plays sound effects through MIDP Player objects on a single channel. LoadPlayList stores
 * parallel arrays of file names, types and flags, indexed by effect id. Play builds and realizes a
 * new Player only when the requested id differs from the last one played on the channel; otherwise
 * it rewinds and restarts the existing player. Stop closes and drops the player, so the next Play
 * rebuilds it. The on/off switch and the volume level both gate Play and can stop playback.
 */
package sk.minotra.tt;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundManager {
    
    // constatns
    public static final byte  KSTMIDI = 0x00;
    public static final byte  KSTWAV = 0x01;
    
    /**
     * Indexed by KSTMIDI and KSTWAV, so a type byte must be 0 or 1.
     */
    private static final String[] KMIMETypes = { "audio/midi",
                                                "audio/x-wav" };
    // flags
    public static final byte KSfxFlgPlayIn2ndChannel = 0x01;
    public static final byte KSfxFlgPlayIn3rdChannel = 0x02;    
    public static final byte KSfxFlgResumeAfterInterrupt = 0x04;   
    
    
    /**
     * The channel count actually used; every per-channel array has this size.
     */
    private static final int iChannelCnt = 1;
        
    // properites
    private byte[] iSfxFlagList;
    private String[] iSfxNameList;
    private byte[] iSfxTypeList;
    private boolean iIsSoundOn = true;
    private boolean iIsInitialized;
    public static final int KDefVolume = 100;

    
    
    /**
     * Per-channel state. iLastPlayed holds the effect id loaded in that channel's player, or -1
     * when there is none.
     */
    private int[] iVolume;
    private Player[] iPlayer;
    private int[] iLastPlayed;
    
    public SoundManager(int aChannelCnt) {
        // the requested channel count is ignored, only one channel is used
        aChannelCnt = iChannelCnt;
        iVolume = new int[aChannelCnt];; 
        iPlayer = new Player[aChannelCnt];
        iLastPlayed = new int[aChannelCnt];
        // Counts down from the size to zero, filling in the default volume and the empty marker
        // for each channel.
        while( aChannelCnt-- != 0 ) {
            iVolume[aChannelCnt] = KDefVolume;
            iLastPlayed[aChannelCnt] = -1;    
        }
    }
    
    /**
     * Returns a realized player for the resource, or null if creating or realizing it throws; any
     * player held at that point is closed.
     */
    private Player InitializePlayer( Player aPlayer, String aFileName, int aType ) {
        try {
            aPlayer = Manager.createPlayer( getClass().getResourceAsStream( aFileName ), KMIMETypes[aType] );
            aPlayer.realize();
            return aPlayer;
        }
        catch(Throwable th) {
            if ( aPlayer != null )
                aPlayer.close();
            return null;
        }
    }

    /**
     * Only records the name and type; no player exists until Play.
     */
    private boolean InitializeSfx( int aSfxId, String aFileName, int aType ) {
        iSfxNameList[aSfxId] = aFileName;
        iSfxTypeList[aSfxId] = (byte)aType;
        return true;
    }
    
    /**
     * Only channel 0 is checked. If it holds this effect, its player is stopped and closed.
     */
    private void ReleaseSfx( int aSfxId ) {
        int i = 0;
        if ( iLastPlayed[i] == aSfxId ) {
            iLastPlayed[i] = -1;
            Stop( i );
        }
    }
    
    /**
     * Does nothing before a playlist is loaded; afterwards it releases every effect and drops the
     * flags.
     */
    public void Release() {
        
        if ( !iIsInitialized )
            return;
        
        for ( int i = 0; i < iSfxFlagList.length; i++ )
            ReleaseSfx( i );
        
        iSfxFlagList = null;
        
        iIsInitialized = false;
    }
    
    /**
     * Keeps the caller's array references, so later changes to those arrays change the playlist.
     */
    public boolean LoadPlayList( String[] aFileNames, byte[] aTypes, byte[] aFlags ) {

        Release();
        
        iSfxFlagList = aFlags;
        iSfxNameList = aFileNames;
        iSfxTypeList = aTypes;
        
        iIsInitialized = true;
        
        return true;
    
    }

    /**
     * Returns false before LoadPlayList. Otherwise the old effect is unloaded first, so the next
     * Play builds a player for the new file.
     */
    public boolean ChangeSfxInPlayList( int aSfxId, String aFileName, byte aType, byte aFlags ) {
        if ( !iIsInitialized )
            return false;
        ReleaseSfx( aSfxId );
        iSfxFlagList[aSfxId] = aFlags;
        return InitializeSfx( aSfxId, aFileName, aType );
    }

    
    /**
     * Effects flagged KSfxFlgPlayIn2ndChannel map to channel 1 and all others to 0; the
     * third-channel flag is not read here.
     */
    public int getChannel(int aSfxId) {
        
        return ( iSfxFlagList[aSfxId] & KSfxFlgPlayIn2ndChannel ) == 0 ? 0 : 1;
        
    }
    
    /**
     * Returns true when sound is off or nothing is loaded, and false only when the player cannot
     * be created or started.
     */
    public boolean Play( int aSfxId, int aRepeat ) {
        if ( iIsSoundOn == false || !iIsInitialized )
            return true;

        int iChannel = getChannel(aSfxId); 

        // Only channel 0 plays; effects on channel 1 are skipped and still report success.
        if ( iChannel != 0 )
            return true;
        
        if ( iVolume[iChannel] == 0 )
            return true;
        
        // If the last played audio is different that what we launch, we need to stop the sound playing
        if ( iLastPlayed[iChannel] != aSfxId  ) {
            Stop( iChannel );
            iPlayer[iChannel] = InitializePlayer( iPlayer[iChannel], iSfxNameList[aSfxId], iSfxTypeList[aSfxId] );
        } 
        else {
            // Same effect again: the existing player is stopped and rewound. Errors are ignored,
            // and the player is still restarted below.
            try {
                iPlayer[iChannel].stop();
                // reset play position when player is reused 
                iPlayer[iChannel].setMediaTime(-1);
            }
            catch(Throwable th) {
                
            }
        }
        
        // We can return here if the creation of the new player failed
        if ( iPlayer[iChannel] == null ) {
            return false;
        }
        
        // aRepeat goes straight to setLoopCount, where -1 means loop indefinitely.
        iPlayer[iChannel].setLoopCount(aRepeat);

        
        try {
            iPlayer[iChannel].prefetch(); 
            iPlayer[iChannel].start();
        }
        catch (Throwable th ){
             // Clearing the id makes the next Play rebuild the player.
             iLastPlayed[iChannel] = -1;
            return false;            
        }
        
        // Volume is applied after start because SetVolume only touches a STARTED player.
        SetVolume( iChannel, iVolume[iChannel] );
        iLastPlayed[iChannel] = aSfxId;

        return true;

    }
    
    
    public void Stop() {
        for (int i = 0; i < iChannelCnt; i++)
          Stop(i);
    }

    
    
    /**
     * Stops a prefetched or started player, then always closes it and clears the channel. State
     * errors are ignored so the close still runs.
     */
    public void Stop(int aChannelId) {
       if (iPlayer[aChannelId] == null)   
           return;
       
       try {
            int iState = iPlayer[aChannelId].getState();
             if ( iState == Player.PREFETCHED || iState == Player.STARTED )            
               iPlayer[aChannelId].stop();
       }
       catch(Throwable th) {
           
       } 
       iPlayer[aChannelId].close();
       iPlayer[aChannelId] = null;
       iLastPlayed[aChannelId] = -1;
       
    }
    
    /**
     * Turning sound off stops every channel; turning it on starts nothing.
     */
    public void SetSoundOn(boolean aOn) {
        iIsSoundOn = aOn;
        if ( !iIsSoundOn )
            Stop();    
    }

    public boolean IsSoundOn() {
        return iIsSoundOn;
    }

    /**
     * Clamps the level to 0..100, so 150 becomes 100. The level is stored even with no player and
     * applied when the next effect starts.
     */
    public void SetVolume(int aChannelId, int aLevel) {
        if (aLevel < 0)
            aLevel = 0;
        else if (aLevel > KDefVolume) 
            aLevel = KDefVolume;
        iVolume[aChannelId] = aLevel;
        
        Player pPlayer = iPlayer[aChannelId];
        if (pPlayer != null && pPlayer.getState() == Player.STARTED ) {

            if (aLevel != 0) {
                VolumeControl volCtrl; 
                if ( (volCtrl = (VolumeControl) pPlayer.getControl("VolumeControl") ) != null )
                    volCtrl.setLevel( iVolume[aChannelId] );
            }
            else {
               // Setting volume to zero on a playing channel stops and closes its player.
               Stop(aChannelId); 
            }
        }
    }

    public int GetVolume(int aChannel) {
        return iVolume[aChannel];
    }

    
}
