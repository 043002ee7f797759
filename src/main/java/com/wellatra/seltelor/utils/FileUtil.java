/*
 * Static helpers for storage work: resolving the app data directory, creating and deleting files
 * and folders, reading and writing text, streams, serialized objects and bitmaps, and extracting
 * zip archives. Most methods catch their own exceptions and report failure through the return
 * value (0, -1, false or null) instead of throwing. getInputStream uses getDataPath to prefer a
 * copy on storage and falls back to the bundled asset. Both unzip variants run each entry's target
 * path through isInsideDir, so entries that resolve outside the destination folder are skipped.
 */
package com.wellatra.seltelor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件工具类
 */
@SuppressLint({ "SdCardPath" })
public class FileUtil {

    public static InputStream getInputStream(Context context, String path,
            String fileName) throws IOException {
        // The path is joined by plain concatenation, so path must end with a separator: path
        // "img/" and fileName "a.png" give <dataPath>img/a.png. The asset fallback opens fileName
        // alone, without path.
        File file = new File(getDataPath() + path + fileName);
        if (file.exists()) {
            return new FileInputStream(file);
        } else {
            return context.getAssets().open(fileName);
        }
    }

    //数据目录，SD卡不可用时使用应用私有目录
    public static String getDataPath(){
    	// Both branches end with "/", so callers can append relative names directly.
    	return MemorySpaceCheckUtil.checkSDCard() ? 
    			Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + VKConstants.PACKAGE_NAME + "/" : "/data/data/" + VKConstants.PACKAGE_NAME + "/";
    }
    
    /**
     * 描述：获取Directory对象.
     *
     * @param path the path
     * @return the directory
     */
    public static File getDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // The result of mkdirs is ignored, so the returned File may not exist if creation
            // failed.
            file.mkdirs();
        }
        return file;
    }

    /**
     * 删除目录及目录下的文件.
     *
     * @param dir 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Plain files go through deleteFile and everything else recurses as a directory. The first
        // failure stops the loop and leaves the remaining entries and this directory in place.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag){
                    break;
                }
            } else { // 删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag){
                    break;
                }
            }
        }
        // The directory itself is deleted only after its children, because File.delete fails on a
        // non-empty directory.
        if (!flag) {
            return false;
        }
        // 删除当前目录
        return dirFile.delete();
    }

    /**
     * 描述：创建文件夹
     *
     * @param path 文件夹路径及名称
     * @return int
     *     0：已存在
     *     1：创建成功
     *     -1：创建失败
     */
    public static int createFloder(String path) {
        File file = new File(path);
        // Any existing path returns 0, even a regular file with that name.
        if(file.exists()){
            return 0;
        }else{
            boolean bFlag = file.mkdirs();
            if(bFlag){
                return 1;//创建成功
            }else{
                return -1;//创建失败
            }
        }
    }

    /**
     * 描述：删除文件
     *
     * @param filePath
     * @return boolean
     */
    public static boolean deleteFile(String filePath) {
        boolean bFlag = false;
        File file = new File(filePath);
        // True only means the path was an existing regular file when checked. Directories and
        // missing paths return false.
        if (file.isFile() && file.exists()) {
            file.delete();
            bFlag = true;
        }
        return bFlag;
    }

    /**
     * 描述：从文件中读取
     *
     * @param fielPath the fiel path
     * @return String
     */
    public static String readerFile(String fielPath) {
        StringBuffer stringBuffer = new StringBuffer();
        String stringData = null;
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            // Decodes as UTF-8 and appends one char at a time. Any exception, including a missing
            // file, makes the method return null, while an empty file gives "".
            fileInputStream = new FileInputStream(fielPath);
            inputStreamReader = new InputStreamReader(fileInputStream, "utf-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            int c = -1;
            while ((c = bufferedReader.read()) > -1) {
                stringBuffer.append((char) c);
            }
            bufferedReader.close();
            stringData = stringBuffer.toString();
        } catch (Exception e) {
        }
        return stringData;
    }

    /**
     * 描述：将数据写入到文件.
     *
     * @param strFielPath the str fiel path
     * @param writerData the writer data
     * @return int
     *     0：失败
     *     1：成功
     */
    public static int writeFile(String strFielPath, String writerData) {
        int result = 0;
        try {
            File file = new File(strFielPath);
            // An existing file is deleted first so createNewFile can succeed. If createNewFile
            // still returns false, nothing is written and 0 is returned.
            if (file.exists()) {
                file.delete();
            }
            if (file.createNewFile()) {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // getBytes uses the platform default charset (UTF-8 on Android), which matches the
                // UTF-8 decoding in readerFile.
                fileOutputStream.write(writerData.getBytes());
                fileOutputStream.close();
                result = 1;
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 描述：将数据写入到文件.
     *
     * @param strFielPath the str fiel path
     * @param inputStream the inputStream
     * @return int
     *     0：失败
     *     1：成功
     */
    public static int writeFile(String strFielPath, InputStream inputStream) {
        int result = 0;
        // A null stream returns 0 without touching the file.
        if(inputStream!=null)
        {
            try {
                File file = new File(strFielPath);
                if (file.exists()) {
                    file.delete();
                }
                if (file.createNewFile()) {
                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] buffer=new byte[1024];
                    int len=0;                    
                    // Copies in 1024-byte chunks until end of stream. The input stream is closed
                    // on success, so the caller hands over ownership of it.
                    while((len=inputStream.read(buffer))!=-1){                        
                        fos.write(buffer, 0, len);                        
                        fos.flush();                        
                    } 
                    fos.close();                    
                    inputStream.close();
                    result = 1;
                }
            } catch (Exception e) {
            }
        }
        return result;
    }


    // Returns 1 once the copy reaches end of stream and 0 on an IOException. The finally block
    // closes both streams either way.
    public static int copyStream(InputStream in, OutputStream out) {  
        int result=0;
        try{  
            byte[] buffer=new byte[1024];  
            int readLen=0;  
            while((readLen=in.read(buffer, 0, buffer.length))!=-1){  
                out.write(buffer, 0, readLen);  
            }
            result=1;
        }catch(IOException e){
        	
        }finally{  
        	try{            		
        		in.close();  
                out.close();    
        	}catch(IOException e){
        	}             	
        }
        return result;
    }  
    
    

    /**
     * 描述：在文件中读取Object.
     *
     * @param strFielPath the str fiel path
     * @return Object
     */
    public static Object readerObject(String strFielPath) {
        Object data = null;
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            fileInputStream = new FileInputStream(strFielPath);
            objectInputStream = new ObjectInputStream(fileInputStream);
            // Returns the deserialized object, or null on any failure such as a missing file or an
            // unknown class. The caller must cast the result.
            data = objectInputStream.readObject();
            objectInputStream.close();
            fileInputStream.close();
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * 描述：将数据写入到文件.
     *
     * @param strFielPath the str fiel path
     * @param writerData the writer data
     * @return int
     */
    public static int writeObject(String strFielPath, Object writerData) {
        int result = 0;
        try {
            File file = new File(strFielPath);
            if (file.exists()) {
                file.delete();
            }
            // Uses the same delete-then-create sequence as writeFile. Java serialization throws on
            // a non-Serializable object, which is caught and yields 0, but the new file has
            // already been created by then.
            if (file.createNewFile()) {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                        fileOutputStream);
                objectOutputStream.writeObject(writerData);
                objectOutputStream.close();
                fileOutputStream.close();
                result = 1;
            }
        } catch (Exception e) {
        }
        return result;
    }

    
    // Keeps only the second "/"-separated segment of each entry name, which flattens one top-level
    // folder: entry "pkg/a.png" is written to path + "a.png". A failure in one entry is logged and
    // the loop moves on to the next entry.
    public static void unzip(String path, File zipFile) {

        try {
            BufferedOutputStream dest = null;
            FileInputStream fis = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                try {
                    int count;
                    int BUFFER = 4096;
                    byte data[] = new byte[BUFFER];

                    String[] datas = entry.getName().split("/");
                    //如果是单独文件，给移动这只有1个文件的文件夹下
                    File unizptemp = new File(path + datas[1]);
                    // An entry such as "pkg/../x" yields the segment "..", which resolves to the
                    // parent of path and is skipped.
                    if (!isInsideDir(path, unizptemp)) {
                        continue;
                    }
                    File path11 = new File(unizptemp.getParent());
                    if (!path11.exists()) {
                        path11.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(unizptemp);
                    dest = new BufferedOutputStream(fos, BUFFER);
                    // read returns -1 at the end of the current entry, not the end of the archive,
                    // so each output file receives only its own entry's bytes.
                    while ((count = zis.read(data, 0, BUFFER)) != -1) {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                    dest.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 解压zip文件
     */
    public static void unzip(String path, InputStream is) {
        int BUFFER = 2048;
        try {
            // path must end with a separator because entry names are appended to it. mkdir creates
            // only one level, so the parent of path must already exist.
            File file = new File(path);
            // 创建目标目录
            file.mkdir();
            //如果是资源文件夹的话需要特殊处理
            File file1 = new File(path + "resource/");
            file1.mkdir();
            ZipEntry entry; //每个zip条目的实例
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is, BUFFER));
            while ((entry = zis.getNextEntry()) != null) {
                decompression(entry, path, zis);
            }
            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /*
     * 解压缩（文件或文件夹）
     */
    private static void decompression(ZipEntry entry, String path, ZipInputStream zis) throws IOException {
        int BUFFER = 2048;
        // Directory entries end with "/", so their last character is dropped to form the folder
        // name.
        if (!entry.isDirectory()) {
            // File entries keep their full relative name, and no parent directories are created
            // here. createNewFile throws if the parent is missing, and that exception reaches
            // unzip's catch and ends the whole extraction, so directory entries must come before
            // their files.
            File file = new File(path + entry.getName());
            if (!isInsideDir(path, file)) {
                return;
            }

            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file), BUFFER);
            int b;
            // Reads single bytes from the entry and relies on BufferedOutputStream to batch the
            // writes.
            while ((b = zis.read()) != -1) {
                fos.write(b);
            }
            fos.close();
        } else {
            File folder = new File(path + entry.getName().substring(0, entry.getName().length() - 1));
            if (!isInsideDir(path, folder)) {
                return;
            }
            folder.mkdir();
        }
    }

    private static boolean isInsideDir(String baseDir, File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links. A separator is appended to base so that
        // a sibling such as "/x/app2" does not match base "/x/app". The target equal to base is
        // accepted.
        String base = new File(baseDir).getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }
    
	  
	/**  
	 * 将Bitmap转化为Bytes
	 * @param bm  
	 * @return  
	 */    
    public static byte[] Bitmap2Bytes(Bitmap bm) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            return baos.toByteArray();
    }
    
    
    /**
     * 保存Bitmap图片
     *
     * @param file
     * @param bm
     * @return
     */
    public static boolean saveBitmap(String file, Bitmap bm) {
    	// A null file or bitmap returns false without touching storage.
    	if(file != null && bm != null){
            return saveBitmap(file, bm, Bitmap.CompressFormat.PNG, 100);            	
    	}else{
    		return false;
    	}
    }

    /**
     * 保存Bitmap图片
     *
     * @param file
     * @param bm
     * @return
     */
    public static boolean saveBitmap(String file, Bitmap bm, Bitmap.CompressFormat format, int quality) {

        boolean bRet = false;
        try {
            File fileTmp = new File(file);
            if (fileTmp.exists()) {
            	fileTmp.delete();
            }
            try {
            	// A failure here is only logged. FileOutputStream then creates the file itself,
            	// and any later exception returns false.
            	fileTmp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fos = new FileOutputStream(fileTmp);
            bm.compress(format, quality, fos);
            fos.flush();
            fos.close();
            bRet = true;
        } catch (Exception e) {
            e.printStackTrace();
            bRet = false;
        }

        return bRet;
    }
    
    /** 
     * 获得字符串扩展名 
     *  
     * @param file 
     * @return 
     */  
    public static String getExtensionName(String file) {  
        if (file != null && file.length() > 0) {  
            // Returns the text after the last dot, so "a.tar.gz" gives "gz". With no dot, a
            // trailing dot, or a null or empty input, the input is returned unchanged, so "readme"
            // gives "readme".
            int i = file.lastIndexOf('.');  
  
            if (i > -1 && i < file.length() - 1) {  
                return file.substring(i + 1);  
            }  
        }  
        return file;  
    }      
    
}
