/*
 * Keeps the logged-in user's uid, uname and token in a private SharedPreferences file named
 * "SylatorSDK" and rebuilds them as a SylatorLoginRespondBean on request. The public methods are
 * static and synchronized on the class, so reads and writes of the three keys do not interleave.
 * Private helpers write an object with Java serialization to a file, either in the app's files
 * directory or in a given directory path, and read it back. In both directions they close the
 * streams themselves and return null or do nothing on failure.
 */
package com.sylator.global_data_cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.toolutils.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * <p>Eagamebox平台SDK各种信息缓存：数据会存储到硬盘上</p>
 */
public final class GlobalDataCacheForNeedSaveToDisk {

    /**
     * Log tag passed to DebugLog when opening a file for deserialization fails.
     */
    private static final String TAG = GlobalDataCacheForNeedSaveToDisk.class.getSimpleName();

    /**
     * Fetched during class initialization, so SylatorSDK.getInstance must already hold an
     * application the first time any member of this class is used.
     */
    private static final SharedPreferences sharedPreferences = SylatorSDK.getInstance.getApplication().getSharedPreferences("SylatorSDK", Context.MODE_PRIVATE);
    /**
     * 存储到硬盘上缓存数据的全部Key名称
     */
    private static enum CacheDataNameForSaveToDisk {
        kSylatorIsNotFirstStartApp,
        kSylatorIsNeedAutologin,
        /**
         * Each key is stored under the constant's name() string, so renaming one of these
         * constants leaves values saved under the old name unreadable.
         */
        kSylator_SylatorLoginRespondBean_uid,
        kSylator_SylatorLoginRespondBean_uname,
        kSylator_SylatorLoginRespondBean_token,
    }

    /**
     * 私有化构造器，该类所有成员都为静态成员
     */
    private GlobalDataCacheForNeedSaveToDisk(){

    }

    public static synchronized void readAppConfingInfo(){
    }

    public static synchronized void writeAppConfigInfo(){
    }

    public static synchronized SylatorLoginRespondBean getUserLoginInfo(){
        String uid = sharedPreferences.getString(CacheDataNameForSaveToDisk.kSylator_SylatorLoginRespondBean_uid.name(), "");
        String uname = sharedPreferences.getString(CacheDataNameForSaveToDisk.kSylator_SylatorLoginRespondBean_uname.name(), "");
        String token = sharedPreferences.getString(CacheDataNameForSaveToDisk.kSylator_SylatorLoginRespondBean_token.name(), "");

        SylatorLoginRespondBean sylatorLoginRespondBean = null;
        // A bean is built only when all three values are non-empty; for example uid "42", uname
        // "a" and a missing token (read back as "") give null rather than a partial bean.
        if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uname) && !TextUtils.isEmpty(token)){
            sylatorLoginRespondBean = new SylatorLoginRespondBean(uid, uname, token);
        }

        return sylatorLoginRespondBean;
    }

    /**
     * Passing null clears all three keys, after which getUserLoginInfo returns null. commit()
     * writes synchronously, so a read right after this call sees the new values.
     */
    public static synchronized void setUserLoginInfo(SylatorLoginRespondBean sylatorLoginRespondBean){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(sylatorLoginRespondBean == null){
            editor.remove(CacheDataNameForSaveToDisk.kSylator_SylatorLoginRespondBean_uid.name());
            editor.remove(CacheDataNameForSaveToDisk.kSylator_SylatorLoginRespondBean_uname.name());
            editor.remove(CacheDataNameForSaveToDisk.kSylator_SylatorLoginRespondBean_token.name());
        }else {
            editor.putString(CacheDataNameForSaveToDisk.kSylator_SylatorLoginRespondBean_uid.name(), sylatorLoginRespondBean.getUid());
            editor.putString(CacheDataNameForSaveToDisk.kSylator_SylatorLoginRespondBean_uname.name(), sylatorLoginRespondBean.getUname());
            editor.putString(CacheDataNameForSaveToDisk.kSylator_SylatorLoginRespondBean_token.name(), sylatorLoginRespondBean.getToken());
        }
        editor.commit();
    }

    private static void serializeObjectToSDCard(String fileName, String dirPath, Object object){
        // The path is formed by joining dirPath and fileName with "/", so dirPath should not end
        // with a separator of its own.
        File destFile = new File(dirPath + "/" + fileName);
        if(destFile.exists()){
            destFile.delete();
        }

        FileOutputStream out;
        try {
            out = new FileOutputStream(destFile);
            // serializeObjectToFile closes out, so it is not closed here; if opening fails, the
            // stack trace is printed and nothing is written.
            serializeObjectToFile(object, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void serializeObjectToDeviceFileSystem(String fileName, Object object){
        // An empty name or a null object returns without touching any existing file.
        if(TextUtils.isEmpty(fileName) || (object == null)){
            return;
        }

        File destFile = new File(SylatorSDK.getInstance.getApplication().getFilesDir() + "/" + fileName);
        if(destFile.exists()){
            destFile.delete();
        }

        FileOutputStream out;
        try {
            /**
             * Context#openFileOutput：FileNotFoundException - if the file can not be opened for writing
             * 如果文件不存在，这个方法可以帮助我们创建它 */
            out = SylatorSDK.getInstance.getApplication().openFileOutput(fileName, Context.MODE_PRIVATE);
            serializeObjectToFile(object, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void serializeObjectToFile(Object object, FileOutputStream fileOutputStream){
        ObjectOutputStream outputStream = null;
        try {
            // With a null stream or object nothing is written, but the finally block still closes
            // whatever stream was passed in.
            if((fileOutputStream != null) && (object != null)){
                outputStream = new ObjectOutputStream(fileOutputStream);
                outputStream.writeObject(object);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(outputStream != null){
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Closing the ObjectOutputStream already closes this stream; closing it again is
            // harmless and covers the case where the wrapper was never created.
            if(fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 反序列化对象
     * @return 返回被序列化后的对象
     */
    private static Object deserializeObjectFromDeviceFileSystem(String fileName){
        // Returns null when the name is empty, the file does not exist, opening fails or reading
        // fails.
        Object object = null;
        if(!TextUtils.isEmpty(fileName)) {
            File destFile = new File(SylatorSDK.getInstance.getApplication().getFilesDir() + "/" + fileName);
            if (destFile.exists()) {
                FileInputStream fis;
                try {
                    fis = SylatorSDK.getInstance.getApplication().openFileInput(fileName);
                    object = deserializeObjectFromFile(fis);
                } catch (FileNotFoundException e) {
                    DebugLog.e(TAG, "deserializeObjectFromDeviceFileSystem-->openFileInput失败, 失败原因="+e.getLocalizedMessage());
                }
            }
        }
        return object;
    }

    private static Object deserializeObjectFromSDCard(String fileName, String dirPath){
        Object object = null;
        FileInputStream fis;
        try {
            // There is no existence check here: a missing file raises FileNotFoundException, which
            // is printed, and null is returned.
            fis = new FileInputStream(new File(dirPath + "/" + fileName));
            object = deserializeObjectFromFile(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return object;
    }

    private static Object deserializeObjectFromFile(FileInputStream fileInputStream){
        ObjectInputStream inputStream = null;
        Object object = null;
        try{
            // Reading the stream header or the object can fail on a corrupt file or an unknown
            // class; any such exception is printed and null is returned.
            inputStream = new ObjectInputStream(fileInputStream);
            object = inputStream.readObject();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The input stream is closed even when the ObjectInputStream could not be created, so
            // the caller's file handle is never left open.
            if(fileInputStream != null){
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return object;
    }
}
