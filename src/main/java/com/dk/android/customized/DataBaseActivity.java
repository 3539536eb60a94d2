package com.dk.android.customized;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dk.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Base activity that opens the bundled qf.db instead of a database chosen by name.
 */
public class DataBaseActivity extends Activity {

	 final String DATABASE_FILENAME = "qf.db";
	   
	    /**
	     * The name, mode and factory arguments are ignored; the file is always qf.db under this
	     * package's databases folder.
	     */
	    public SQLiteDatabase openOrCreateDatabase(String name,int mode,SQLiteDatabase.CursorFactory factory){
	           SQLiteDatabase database=null;
	           try {
	            String DATABASES_PATH = "/data/data/"+getPackageName()+"/databases";
	               String databaseFilename =  DATABASES_PATH+ "/" + DATABASE_FILENAME;
	               File dir = new File(DATABASES_PATH);  
	               // Only the final folder is created; mkdir does not create missing parents.
	               if(!dir.exists()){//判断文件夹是否存在
	                    dir.mkdir();
	               }
	               // The raw resource is copied just once, on first open; an existing file is
	               // never replaced, so a newer bundled database does not reach installed copies.
	               // The copy is written beside it and renamed only when whole, so a copy that
	               // fails partway is made again on the next open.
	               if ((new File(databaseFilename)).exists() == false) {
	                   InputStream is = getResources().openRawResource(
	                          R.raw.qf);
	                   FileOutputStream fos = new FileOutputStream(databaseFilename + ".tmp");
	                   try {
	                    byte[] buffer = new byte[8192];
	                    int count = 0;
	                    while ((count = is.read(buffer)) > 0) {
	                           fos.write(buffer, 0, count);
	                    }
	                   } finally {
	                       fos.close();
	                       is.close();
	                   }
	                   new File(databaseFilename + ".tmp").renameTo(new File(databaseFilename));
	               }
	               // Any failure is only logged, and the method then returns null.
	               database= SQLiteDatabase.openOrCreateDatabase(databaseFilename,  null);
	           } catch (Exception e) {
	                //打开db文件异常
	               Log.i("open error", e.getMessage());
	           }
	           return database;
	    }
	
}
