/*
 * Maps path names to either MIDP record stores or resources packaged with the application. A name
 * counts as a record store when it starts with rs:, rstore: or recordstore:, in any letter case;
 * the prefix is stripped to get the store name. The factory methods check existence with
 * fileExistsAtPath, then build a File and call its matching opening method. Each constructor call
 * replaces the static singleton, so getSingleton returns the most recently built instance, or null
 * before any exists.
 */
package simple.output;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

import simple.core.Application;
import simple.core.Device;
import simple.debug.DebugOutput;
import simple.events.Event;

public class FileSystem
{
    private static FileSystem pSingleton = null;
    Device pDevice = null;

    public FileSystem(Device pDevice)
    {
        DebugOutput.traceIn (2, "SIMPLE", "FileSystem.FileSystem()");
        this.pDevice = pDevice;
        pSingleton = this;
        DebugOutput.traceOut(2, "SIMPLE", "FileSystem.FileSystem()");
    }

    protected void finalize() throws Throwable
    {
    }

    public String getCurrentDirectory()
    {
        return "";
    }

    public boolean setCurrentDirectory(String sDirectoryPath)
    {
        return true;
    }

    public String getApplicationRoot()
    {
        return "";
    }

    /**
     * Matching on the lowercased name makes prefixes case-insensitive: "RS:Scores" and "rstore:x"
     * both count.
     */
    static boolean isRecordStore(String sFileName)
    {
        sFileName = sFileName.toLowerCase();

        if (sFileName.startsWith("rs:") == true)
        {
            return true;
        }
        
        if (sFileName.startsWith("rstore:") == true)
        {
            return true;
        }
        
        if (sFileName.startsWith("recordstore:") == true)
        {
            return true;
        }

        return false;
    }

    /**
     * The checks run in sequence on the already-shortened name. "RStore:save" loses 7 characters
     * and becomes "save", and "rs:rstore:x" becomes "x". Case is kept in the returned name.
     */
    static String getRecordStoreName(String sFileName)
    {
        if (sFileName.toLowerCase().startsWith("rs:") == true)
        {
            sFileName = sFileName.substring(3);
        }
        
        if (sFileName.toLowerCase().startsWith("rstore:") == true)
        {
            sFileName = sFileName.substring(7);
        }
        
        if (sFileName.toLowerCase().startsWith("recordstore:") == true)
        {
            sFileName = sFileName.substring(12);
        }

        return sFileName;
    }

    public boolean fileExistsAtPath(String sPath)
    {
        boolean bRetVal = false;

        if (isRecordStore(sPath) == true)
        {
            sPath = getRecordStoreName(sPath);
            RecordStore rsTmp = null;

            try
            {
                // With createIfNecessary false, a missing store throws, which gives false below.
                rsTmp = RecordStore.openRecordStore(sPath, false);
                bRetVal = true;
            }
            catch (Exception ex)
            {
                bRetVal = false;
            }

            if (rsTmp != null)
            {
                try
                {
                    // Record stores count their opens, so this probe must be balanced by a close.
                    // Otherwise a later delete would fail.
                    rsTmp.closeRecordStore();
                }
                catch (Exception ex)
                {
                }
            }

            rsTmp = null;
            System.gc();
        }
        else
        {
            try
            {
                // getResourceAsStream returns null for a missing resource, so a non-null stream
                // means the resource exists.
                InputStream pInputStream = Application.getSingleton().getClass().getResourceAsStream(sPath);
                bRetVal = (pInputStream != null);
                if (bRetVal == true)
                {
                    pInputStream.close();
                }
                pInputStream = null;
            }
            catch (Exception ex)
            {
                bRetVal = false;
            }
        }

        DebugOutput.traceNoIndent(2, "FileSystem", "fileExistsAtPath(" + sPath + ") = " + ((bRetVal == true) ? "TRUE" : "FALSE"));

        return bRetVal;
    }

    public File createFileAtPath(String sPath)
    {
        DebugOutput.trace(2, "FileSystem", "createFileAtPath(" + sPath + ")");

        // Refuses an existing name, so this method never overwrites. openFileAtPath handles
        // existing files.
        if (fileExistsAtPath(sPath) == true)
        {
            return null;
        }

        File pFile = new File(this);
        if (pFile.create(sPath) == false)
        {
            return null;
        }

        return pFile;
    }

    public File openFileAtPath(String sPath)
    {
        DebugOutput.trace(2, "FileSystem", "openFileAtPath(" + sPath + ")");

        if (fileExistsAtPath(sPath) == false)
        {
            return null;
        }

        File pFile = new File(this);
        // The boolean from open is not checked. A File whose streams were not set up then returns
        // defaults on reads and ignores writes.
        pFile.open(sPath);

        return pFile;
    }

    public File openFileAtPathForReadingOnly(String sPath)
    {
        DebugOutput.traceNoIndent(2, "FileSystem", "openFileAtPathForReadingOnly(" + sPath + ")");

        if (fileExistsAtPath(sPath) == false)
        {
            return null;
        }

        File pFile = new File(this);
        pFile.openForReadingOnly(sPath);

        return pFile;
    }

    public boolean deleteFileAtPath(String sPath)
    {
        boolean bRetVal = false;

        if (isRecordStore(sPath) == true)
        {
            sPath = getRecordStoreName(sPath);

            try
            {
                // MIDP refuses to delete a store that is still open. This is why
                // openForReadingOnly closes its store as soon as the record is read.
                RecordStore.deleteRecordStore(sPath);
                bRetVal = true;
            }
            catch (Exception ex)
            {
                bRetVal = false;
            }
        }
        else
        {
            System.out.println("You can ony delete recordstore files");
        }

        DebugOutput.trace(2, "FileSystem", "deleteFileAtPath(" + sPath + ") = " + ((bRetVal == true) ? "TRUE" : "FALSE"));

        return bRetVal;
    }

    public static FileSystem getSingleton()
    {
        return pSingleton;
    }

    public static boolean isEventSender(Event event)
    {
        DebugOutput.trace(2, "SIMPLE", "FileSystem.isEventSender()");

        // An event counts as coming from this class when its module name exactly equals the fully
        // qualified class name.
        return (event.getModuleName().compareTo("simple.output.FileSystem") == 0);
    }

    /**
     * all file system related event ids
     * the can be used with the event mechanism
     * to catch a cerzin event
     */
    public static final int EVENT_FILE_CREATION_FAILED = 1200;
    public static final int EVENT_FILE_OPEN_FAILED = 1201;
    public static final int EVENT_FILE_DELETE_FAILED = 1202;
    public static final int EVENT_DIR_SET_FAILED = 1203;
}
