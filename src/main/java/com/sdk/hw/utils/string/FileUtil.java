/*
 * Creates files and saves or loads single objects with Java serialization. Each save and read
 * method first calls a createFile overload, which creates an empty file when none exists. The
 * two-argument overload also makes missing parent directories. A read of a path that did not exist
 * therefore leaves an empty file behind and returns null. Errors are printed and swallowed:
 * createFile may return a File that was never created, a save then writes nothing, and a read
 * returns null. getRootFileDir picks external storage when isExistSdcard matches the storage state
 * against a StringFogDecoder value, and the app's private files directory otherwise.
 */
package com.sdk.hw.utils.string;

import android.content.Context;
import android.os.Environment;

import com.sdk.cn.StringFogDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtil {
    /**
     * 设置一个文件
     */
    public static File createFile(String dirPath, String fileName){
        File file = null;
        try {
            File parent = new File(dirPath);
            if(!parent.exists()){
                // The mkdirs result is not checked; if the directory still does not exist,
                // createNewFile below throws IOException, which is printed, and the File object is
                // returned anyway.
                parent.mkdirs();
            }
            file = new File(parent,fileName);
            if(!file.exists()){
                // Creating an empty file up front lets the save and read methods check exists()
                // before opening streams.
                file.createNewFile();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String getRootFileDir(Context ctx){
        File parent;
        if(isExistSdcard()){
            parent = Environment.getExternalStorageDirectory();
        }else {
            parent = ctx.getFilesDir();
        }
        return parent.getAbsolutePath();
    }

    public static boolean isExistSdcard() {
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(StringFogDecoder.decode(""))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将内容存入本地文件
     */
    public static void saveSerializableObject(Object dataObject,
                                              String filePathString, String fileNameString) {
        FileOutputStream fos = null;
        try {
            File saveFile = createFile(filePathString, fileNameString);
            // The object is written only when the file is present; otherwise the method returns
            // without saving anything and without reporting it.
            if(saveFile != null && saveFile.exists()){
                fos = new FileOutputStream(
                        saveFile);
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                        fos);
                objectOutputStream.writeObject(dataObject);
                // The flush pushes the buffered serialization data down to fos before finally
                // closes that underlying stream; the ObjectOutputStream itself is not closed.
                objectOutputStream.flush();
            }

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 将内容存入指定路径的本地文件
     */
    public static void saveSerializableObject(Object dataObject,
                                              String filePathString) {
        FileOutputStream fos = null;
        try {
            // Unlike the two-argument form, this path makes no parent directories, so the
            // directory of filePathString must already exist for the save to happen.
            File saveFile = createFile(filePathString);
            if(saveFile != null && saveFile.exists()){
                fos = new FileOutputStream(
                        filePathString);
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                        fos);
                objectOutputStream.writeObject(dataObject);
                objectOutputStream.flush();
            }

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    public static File createFile(String filePathString){
        File file = null;
        try {
            file = new File(filePathString);
            if(!file.exists()){
                file.createNewFile();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static Object readSerializableObject(String fileNmaString) {
        FileInputStream fis = null;
        Object dataObject = null;
        try {
            File file = createFile( fileNmaString);
            // A zero-length file, such as one just made by createFile, counts as nothing saved and
            // yields null instead of an EOFException from the ObjectInputStream constructor
            // reading its header.
            if(file != null && file.exists() && file.length() != 0){
                fis = new FileInputStream(fileNmaString);
                ObjectInputStream objectInputStream = new ObjectInputStream(
                        fis);
                dataObject = objectInputStream.readObject();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Callers cast the result to the type they saved; null covers a missing, empty or
        // unreadable file alike.
        return dataObject;
    }

    /**
     * 读取文件
     */
    public static Object readSerializableObject(String filePathString,
                                                String fileNameString) {
        FileInputStream fis = null;
        Object dataObject = null;
        try {
            File file = createFile(filePathString, fileNameString);
            // Same zero-length guard as the single-path reader, with the file located under
            // filePathString.
            if(file != null && file.exists() && file.length() != 0){
                fis = new FileInputStream(file);
                ObjectInputStream objectInputStream = new ObjectInputStream(
                        fis);
                dataObject = objectInputStream.readObject();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dataObject;
    }
}
