/*
 * Installs a process-wide handler for uncaught exceptions. On a crash it builds a report holding
 * the time, the package name and version, every static Build field, and the stack trace. It
 * appends that report to a log file on external storage, then kills the process. setup must run
 * before any crash, because the report reads the stored context.
 */
package com.elvifen.FC00270.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;

/**  
 * 异常处理类  
 *  
 */  
final class CrashHandler implements Thread.UncaughtExceptionHandler {  
  
	/**
	 * Stored at construction but not read by the handler.
	 */
	final GlobalApplication application;
	
    /** The application context */  
    private Context context;  
    
    CrashHandler(GlobalApplication application) {
    	this.application = application;
    }
    
    /**  * attach the exception handler to the current context*/  
    public final void setup(Context context) {  
        // This replaces the default handler without keeping the old one, so after logging the
        // platform's own crash handling is not run.
        this.context = context;  
        // the default exception handler will be attached  
        Thread.setDefaultUncaughtExceptionHandler(this);  
    } 
  
    public final void uncaughtException(Thread th, Throwable ex) {  
		// 使用StringBuilder保存错误信息。  
    	StringBuilder sb = new StringBuilder();   
        PackageManager pm = context.getPackageManager();  
        try {  
            // 应用信息  
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);  
            sb.append("************************************\n");  
            sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\n");  
            sb.append("App Name = " + pi.packageName + "\n");  
            sb.append("App Version = " + pi.versionName + "\n");  
            // 硬件信息  
            sb.append("\nHardware Infomation:\n");  
            // Reads every static Build field by reflection; a null value is written as "null".
            Field[] fields = Build.class.getDeclaredFields();  
            for (int i = 0; i < fields.length; ++i) {  
                // Only static fields can be read with get(null), so instance fields are skipped.
                if (!Modifier.isStatic(fields[i].getModifiers())) continue;
                // setAccessible allows reading non-public static fields too.
                fields[i].setAccessible(true);  
                sb.append(fields[i].getName() + " = ");  
                sb.append(fields[i].get(null));  
                sb.append("\n");  
            }  
            // 错误信息  
            sb.append("\nError Infomation:\n");  
            StringWriter sw = new StringWriter();  
            PrintWriter pw = new PrintWriter(sw);  
            ex.printStackTrace(pw);  
            sb.append(sw.toString());  
            sb.append("******************end***************\n");  
            //需要记录的信息转换成字符串。  
            String errorlog = sb.toString();  
            // 将错误信息输出至日志文件  
            try {  
                // The directory is created on demand. If mkdirs fails, creating the file throws
                // IOException, which is printed and the write is skipped.
                String pathName = Environment.getExternalStorageDirectory().getPath() + "/Openpad_Demo/LOG/";  
                File dir = new File(pathName);  
                if (!dir.exists() || !dir.isDirectory()) {  
                    dir.mkdirs();  
                }  
                File file = new File(dir, "opdlog.txt");  
                
                //如果log大于1k重新记录。  
                if(!file.exists()){  
                    file.createNewFile();    
                }else{  
                    // The log is cleared only when it already holds more than 1024 bytes. For
                    // example, a 1,500-byte log is replaced by this report alone, while an
                    // 800-byte log gets the report appended and can grow past the limit.
                    if(file.length() > 1024){  
                        file.delete();  
                        file.createNewFile();  
                    }  
                }                
                // The writer opens in append mode (true), so earlier reports under the size limit
                // are kept.
                FileWriter fw = new FileWriter(file, true);  
                PrintWriter pwfw = new PrintWriter(fw);  
                pwfw.print(errorlog);
                pwfw.close();
                fw.close();
            } catch (FileNotFoundException ex2) {  
            	ex2.printStackTrace();  
            } catch (IOException ex2) {  
                ex2.printStackTrace();  
            }  
        } catch (Exception ex3) {  
            ex3.printStackTrace();  
        }  
        // The process is always killed here, whether or not the report was written, so the crashed
        // app does not keep running.
        android.os.Process.killProcess(android.os.Process.myPid());  
    }  
}
