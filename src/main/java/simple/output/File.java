/*
 * Stores typed binary data in the first record of a MIDP record store, or reads it from a resource
 * bundled with the application. Callers go through FileSystem, which builds a File and then calls
 * create, open or openForReadingOnly. Each of these calls close first. Writes collect in an
 * in-memory buffer, and close writes the whole buffer back as record 1. Reads come from a
 * DataInputStream over the bytes of record 1, or over the resource. The read and write methods
 * never throw: they print the exception and return a default value.
 */
package simple.output;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import javax.microedition.rms.RecordStore;

import simple.core.Application;
import simple.debug.DebugOutput;

public class File
{
    /**
     * Record store holding the data, from create or open until close. openForReadingOnly closes
     * the store right after reading, but keeps this reference until close.
     */
    private RecordStore rsFile = null;
    /**
     * Holds the whole file content in memory. Nothing reaches the record store until close copies
     * these bytes into record 1.
     */
    private ByteArrayOutputStream pDataArray = null;
    private DataOutputStream pDataOutputStream = null;
    private DataInputStream pDataInputStream = null;
    /**
     * Bytes of record 1 as they were when the file was opened. They feed both the input stream
     * and, in open, the start of the output buffer.
     */
    byte[] aRecord = null;

    /**
     * Package-private, so instances come only from FileSystem, which then calls one of the opening
     * methods below.
     */
    File(FileSystem pFileSystem)
    {
    }

    protected void finalize() throws Throwable
    {
        // Saves any buffered writes through close if the object is finalized while still open.
        close();
    }

    /**
     * Creates a store only for names with a record-store prefix. It opens the store with
     * createIfNecessary true and starts an empty buffer, so close adds or replaces record 1 with
     * only the data written since. No input stream is created, so reads on this file return
     * defaults.
     */
    boolean create(String sFileName)
    {
        System.out.println("> File.create(" + sFileName + ")");
        // Releases and saves any store or stream already held, so one File can be reused for
        // another name.
        close();

        if (FileSystem.isRecordStore(sFileName) == false)
        {
            System.out.println(
                "simple.output.File.create(\"" + sFileName +
                "\") : you can only create rstore files");

            System.out.println(
                "< File.create(" + sFileName + ") = FALSE");
            return false;
        }

        sFileName = FileSystem.getRecordStoreName(sFileName);
        boolean bRetVal = true;

        try
        {
            rsFile = RecordStore.openRecordStore(sFileName, true);
            pDataArray = new ByteArrayOutputStream();
            pDataOutputStream = new DataOutputStream(pDataArray);
        }
        catch (Exception e)
        {
            bRetVal = false;
            e.printStackTrace();
        }

        System.out.println("  pDataOutputStream = " + pDataOutputStream);
        System.out.println("  pDataInputStream = " + pDataInputStream);

        System.out.println(
            "< File.create(" + sFileName + ") = " + ((bRetVal == true) ? "TRUE" : "FALSE"));

        return bRetVal;
    }

    /**
     * Opens an existing record store for reading and appending. The input stream reads record 1
     * from its start, while the output buffer is preloaded with the same bytes. Writes therefore
     * land after the old content. For example, a 10-byte record plus writeInt gives 14 bytes in
     * record 1 after close. With createIfNecessary false, a missing store throws, and the method
     * returns false.
     */
    boolean open(String sFileName)
    {
        System.out.println("> File.open(" + sFileName + ")");
        close();

        if (FileSystem.isRecordStore(sFileName) == false)
        {
            System.out.println(
                "simple.output.File.open(\"" + sFileName +
                "\") : archieved files can be only opened in read only mode");

            System.out.println(
                "< File.create(" + sFileName + ") = FALSE");
            return false;
        }

        sFileName = FileSystem.getRecordStoreName(sFileName);
        boolean bRetVal = true;

        try
        {
            // open the existing RecordStore
            rsFile = RecordStore.openRecordStore(sFileName, false);
            pDataArray = new ByteArrayOutputStream();

            // if there are records get the very first record
            if (rsFile.getNumRecords() > 0)
            {
                // MIDP record IDs start at 1, so this is the first record ever added.
                aRecord = rsFile.getRecord(1);

                // create a memory stream from the record
                pDataInputStream =
                    new DataInputStream(
                        new ByteArrayInputStream(aRecord));
            }

            // init the output stream
            pDataOutputStream = new DataOutputStream(pDataArray);

            // copy the very first record to ouput stream
            if (aRecord != null)
            {
                pDataOutputStream.write(aRecord, 0, aRecord.length);
            }
        }
        catch (Exception e)
        {
            bRetVal = false;
            e.printStackTrace();
        }

        System.out.println("  pDataOutputStream = " + pDataOutputStream);
        System.out.println("  pDataInputStream = " + pDataInputStream);

        System.out.println(
            "< File.open(" + sFileName + ") = " +
                ((bRetVal == true) ? "TRUE" : "FALSE"));

        return bRetVal;
    }

    /**
     * Opens for reading only, with no output stream, so close never writes back. Names without a
     * record-store prefix are looked up as resources through the application class. Prefixed names
     * read record 1 into memory.
     */
    boolean openForReadingOnly(String sFileName)
    {
        System.out.println("> File.openForReadingOnly(" + sFileName + ")");
        close();

        boolean bRetVal = true;
        InputStream pInputStream = null;

        try
        {
            if (FileSystem.isRecordStore(sFileName) == false)
            {
                pInputStream =Application.getSingleton().getClass().getResourceAsStream(sFileName);
                pDataInputStream = new DataInputStream(pInputStream);
            }
            else
            {
                sFileName = FileSystem.getRecordStoreName(sFileName);
                rsFile = RecordStore.openRecordStore(sFileName, false);

                if (rsFile.getNumRecords() > 0)
                {
                    // get the record
                    aRecord = rsFile.getRecord(1);

                    // create the inputstream
                    pDataInputStream =
                        new DataInputStream(
                            new ByteArrayInputStream(aRecord));
                }

                // the record is read: close the store, so that it can be deleted
                rsFile.closeRecordStore();
            }
        }
        catch (Exception e)
        {
            bRetVal = false;
            e.printStackTrace();
        }

        System.out.println("  pInputStream = " + pInputStream);
        System.out.println("  pDataInputStream = " + pDataInputStream);

        // Only a trace. If no input stream was created, the resulting exception is caught and
        // printed here.
        try
        {
            System.out.println(
                "  pDataInputStream.available() = " +
                    pDataInputStream.available());
        }
        catch (Exception e)
        {
            System.out.println("Exception : " + e.getMessage());
            System.out.println("Exception : " + e.toString());
        }

        System.out.println(
            "< File.openForReadingOnly(" + sFileName + ") = " +
                ((bRetVal == true) ? "TRUE" : "FALSE"));

        return bRetVal;
    }

    /**
     * Does not consult the stream and returns false in every state. Reading past the end instead
     * shows up as printed EOF exceptions and default return values.
     */
    public boolean endOfFile()
    {
        return false;
    }

    public void close()
    {
        // Nothing to release: neither a store nor an input stream is held.
        if (rsFile == null && pDataInputStream == null)
        {
            return;
        }

        System.out.println("> File.close()");

        // Only create and open set an output stream, so only those modes persist data here.
        if (pDataOutputStream != null)
        {
            try
            {
                // flush the remaining data
                System.out.println("  pDataOutputStream.flush();");
                pDataOutputStream.flush();

                // write data to the file
                System.out.println(
                    "  rsFile.getNumRecords() = " + rsFile.getNumRecords());

                // A store with no records gets record 1 added. Otherwise record 1 is overwritten
                // with the full buffer, which in open mode already holds the old bytes.
                if (rsFile.getNumRecords() == 0)
                {
                    // add the very first recored
                    rsFile.addRecord(
                        pDataArray.toByteArray(),
                        0,
                        pDataArray.toByteArray().length);
                }
                else
                {
                    // update the very first record
                    rsFile.setRecord(
                        1,
                        pDataArray.toByteArray(),
                        0,
                        pDataArray.toByteArray().length);
                }

                // close the record store
                rsFile.closeRecordStore();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Cleared even if saving failed, so a later close does not try to write again.
            pDataOutputStream = null;
        }

        if (pDataInputStream != null)
        {
            try
            {
                pDataInputStream.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            pDataInputStream = null;
        }

        // rsFile and aRecord are reset together, so the early-return check above sees a fully
        // closed object.
        rsFile = null;
        aRecord = null;

        System.out.println("< File.close()");
    }

    /**
     * Advances only the input position. The output buffer is unaffected.
     */
    public void skip(long lBytes)
    {
        if (pDataInputStream == null)
            return;

        try
        {
            pDataInputStream.skip(lBytes);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void writeByte(byte bVal)
    {
        if (pDataOutputStream == null)
            return;

        try
        {
            pDataOutputStream.writeByte(bVal);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * DataOutputStream writes two bytes, high byte first.
     */
    public void writeChar(char cVal)
    {
        if (pDataOutputStream == null)
            return;

        try
        {
            pDataOutputStream.writeChar(cVal);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void writeInt(int iVal)
    {
        if (pDataOutputStream == null)
            return;

        try
        {
            // Big-endian four bytes, for example 258 becomes 00 00 01 02. readInt reverses this.
            pDataOutputStream.writeInt(iVal);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void writeShort(short sVal)
    {
        if (pDataOutputStream == null)
            return;

        try
        {
            pDataOutputStream.writeShort(sVal);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void writeLong(long lVal)
    {
        if (pDataOutputStream == null)
            return;

        try
        {
            pDataOutputStream.writeLong(lVal);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void writeBool(boolean bVal)
    {
        if (pDataOutputStream == null)
            return;

        try
        {
            pDataOutputStream.writeBoolean(bVal);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void writeString(String sVal)
    {
        if (pDataOutputStream == null)
            return;

        try
        {
            // Writes a two-byte length followed by modified UTF-8 bytes. readString must be used
            // to read the value back.
            pDataOutputStream.writeUTF(sVal);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when there is no input stream or the read fails, for example at end of data. The
     * caller cannot tell this apart from a stored 0.
     */
    public byte readByte()
    {
        if (pDataInputStream == null)
            return 0;

        byte bRetVal = 0;

        try
        {
            bRetVal = pDataInputStream.readByte();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return bRetVal;
    }

    public char readChar()
    {
        if (pDataInputStream == null)
            return 0;

        char cRetVal = 0;

        try
        {
            cRetVal = pDataInputStream.readChar();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return cRetVal;
    }

    /**
     * Like the other readers, except that it also traces when no input stream exists.
     */
    public int readInt()
    {
    	if( pDataInputStream == null )
    	{
    		DebugOutput.traceNoIndent(100, "File", "pDatainputStream = null" );
    		return 0;
    	}
    	
        int iRetVal = 0;

        try
        {
            iRetVal = pDataInputStream.readInt();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return iRetVal;
    }

    public short readShort()
    {
        if (pDataInputStream == null)
            return 0;

        short siRetVal = 0;

        try
        {
            siRetVal = pDataInputStream.readShort();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return siRetVal;
    }

    public long readLong()
    {
        if (pDataInputStream == null)
            return 0;

        long lRetVal = 0;

        try
        {
            lRetVal = pDataInputStream.readLong();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return lRetVal;
    }

    public boolean readBool()
    {
        if (pDataInputStream == null)
            return false;

        boolean bRetVal = false;

        try
        {
            bRetVal = pDataInputStream.readBoolean();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return bRetVal;
    }

    /**
     * Returns an empty string when there is no input, or when the stored length prefix cannot be
     * read or decoded.
     */
    public String readString()
    {
        if (pDataInputStream == null)
            return "";

        String sRetVal = "";

        try
        {
            sRetVal = pDataInputStream.readUTF();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return sRetVal;
    }
}
