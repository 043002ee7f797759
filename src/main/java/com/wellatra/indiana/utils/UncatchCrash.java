package com.wellatra.indiana.utils;

import android.content.Context;

import com.wellatra.indiana.config.Constants;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;

/**
 * Process-wide default handler that writes one text file per uncaught exception.
 */
public class UncatchCrash implements Thread.UncaughtExceptionHandler {

    private Context mContext;

    private static UncatchCrash uncatchCrash;

    public static UncatchCrash getInstance(){
        if(uncatchCrash == null){
            synchronized (UncatchCrash.class){
                if(uncatchCrash == null){
                    uncatchCrash = new UncatchCrash();
                }
            }
        }
        return uncatchCrash;
    }

    public void init(Context context){
        mContext = context;
        // Replaces the default handler for every thread. The previous handler is not kept.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File parent = FileUtil.getDirectory(Constants.CACHE_ERROR);
            // The file is named by epoch millis. Append mode only matters if two crashes land in
            // the same millisecond.
            File file = new File(parent, System.currentTimeMillis()+".txt");
            FileWriter fw = new FileWriter(file, true);
            fw.write(new Date() + "\n");
            // A null message is written as "null".
            fw.write(ex.getMessage()+"\n");

            // fall back to the exception itself when it has no cause
            Throwable source = ex.getCause() != null ? ex.getCause() : ex;
            // Only the frames of the direct cause, or of ex itself, are written, not the rest of
            // the chain.
            for (StackTraceElement ste : source.getStackTrace()){
                fw.write("file:"+ste.getFileName()+" class:"+ste.getClassName()+" method:"+ste.getMethodName()+" line:"+ste.getLineNumber()+"\n");
            }
            fw.write("\n");
            fw.close();
            // Ends the process with status 1 once the report is written. If writing throws, the
            // catch prints the error and ends the process the same way.
            System.exit(1);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
