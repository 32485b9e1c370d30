/*
 * Hashing and object-persistence helpers. md5OfFile streams a file through MD5 and md5 hashes a
 * string's UTF-8 bytes, both yielding 32 lowercase hex digits. saveObject serialises an object to
 * a temporary file and renames it to the final name only when the write produced bytes; loadObject
 * reads such a file back. Failures are logged and turned into a null result or a no-op, except in
 * md5, which passes its checked exceptions to the caller.
 */
package com.solnotec.util;

import com.ubix.util.ULog;
import com.solnotec.util.log.ErrorLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {
    public static String md5OfFile(File file) {
        MessageDigest messagedigest = null;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsae) {
            ULog.e("-------FileUtil", "Exception while getting digest " + nsae);
            return null;
        }
      FileInputStream  is = null;
        try {
            is = new FileInputStream(file);
        } catch (Exception fnfe) {
            ULog.e("-------FileUtil", "Exception while getting FileInputStream " + fnfe);
            // A missing or unreadable file gives null rather than an exception.
            return null;
        }

        byte[] buffer = new byte[8192];
        int read = 0;
        try {
            // Reads in 8 KB chunks until read returns -1 at end of stream.
            while ((read = is.read(buffer)) > 0) {
                messagedigest.update(buffer, 0, read);
            }
            byte[] md5sum = messagedigest.digest();
            // Signum 1 makes the digest a non-negative number, so toString(16) never carries a
            // minus sign, but it drops leading zero nibbles.
            BigInteger bigInt = new BigInteger(1, md5sum);
            String output = bigInt.toString(16);
            // Left-pads to 32 characters with '0', e.g. a digest printed as 31 hex digits gets one
            // leading zero.
            output = String.format("%32s", output).replace(' ', '0');
            return output;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                ULog.e("-------FileUtil", "Exception on closing MD5 input stream " + e);
            }
        }
        // Reached only when reading or digesting threw.
        return null;
    }

    public static String md5(String string) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(string.getBytes("UTF-8"));
        StringBuilder hash = new StringBuilder();
        for (byte b : bytes) {
            // For byte 0x0A, masking and OR-ing with 0xFFFFFF00 gives "ffffff0a"; substring(6)
            // keeps "0a", so every byte adds exactly two hex characters including its leading
            // zero.
            hash.append(Integer.toHexString((b & 0x000000FF) | 0xFFFFFF00).substring(6));
        }
        return hash.toString();
    }

    /**
     * 保存对象
     *
     * @param path
     * @param name
     * @param ser
     */

    public static void saveObject(String path, String name, Object ser) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            if (!new File(path).exists()) {
                new File(path).mkdirs();
            }
            // Writing to name + ".tmp" first keeps a partial write from taking the final name.
            String unCompletedFilePath = path + File.separator + name + ".tmp";
            fos = new FileOutputStream(unCompletedFilePath);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            File unCompletedFile = new File(unCompletedFilePath);
            // The size comes from the open channel, so it counts bytes already written through to
            // the file.
            long unCompletedFileSize = fos.getChannel().size();
            if (unCompletedFile.exists() && unCompletedFileSize > 0) {
                File realFile = new File(path + File.separator + name);
                // On Android's Linux file system a rename replaces any existing file with that
                // name in one step.
                unCompletedFile.renameTo(realFile);
            } else {
                if (unCompletedFile.exists()) {
                    unCompletedFile.delete();
                }
            }
        } catch (FileNotFoundException fnfe) {
            ErrorLogger.log("-------FileUtil",ErrorLogger.stackTraceOf(fnfe));
        } catch (Exception ex) {
            ErrorLogger.log("-------FileUtil",ErrorLogger.stackTraceOf(ex));
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException ioe) {
                ErrorLogger.log("-------FileUtil",ErrorLogger.stackTraceOf(ioe));
            }
        }
    }

    /**
     * @param path
     * @return
     * @Dsec 读取对象
     */

    public static Object loadObject(String path) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            // path is the full file path, i.e. the directory and name joined as saveObject does.
            fis = new FileInputStream(path);
            ois = new ObjectInputStream(fis);
            return ois.readObject();
        } catch (FileNotFoundException fnfe) {
            ErrorLogger.log("-------FileUtil",ErrorLogger.stackTraceOf(fnfe));
        } catch (IOException ie) {
            ErrorLogger.log("-------FileUtil",ErrorLogger.stackTraceOf(ie));
        } catch (Exception ex) {
            ErrorLogger.log("-------FileUtil",ErrorLogger.stackTraceOf(ex));
        } finally {
            try {
                if (fis != null)
                    fis.close();
                if (ois != null)
                    ois.close();
            } catch (IOException ioe) {
                ErrorLogger.log("-------FileUtil",ErrorLogger.stackTraceOf(ioe));
            }
        }
        // null covers a missing file, a corrupt stream and an unknown class alike.
        return null;
    }
}
