/*
 * Holds app-wide static settings and helpers: storage paths derived from appDir, shared
 * SimpleDateFormat patterns, date conversions, a passcode flag and value kept in the private
 * user_information SharedPreferences, and toast and logging wrappers. The passcode value passes
 * through AesCipher.encryptQuietly before storage. Everything is static, so callers share the same
 * path strings and formatter objects.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import app.db.AesCipher;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    // 配置信息
    public static String appDir = "/com.jalnefen.drug.trans";
    /**
     * Built only from appDir, so unlike imageDir and updateDir it has no external-storage prefix;
     * appDir must stay above it because static fields initialise in textual order.
     */
    public static String dbPath = appDir+File.separator+".db"+File.separator+"drug.db";
    public static String imageDir = "";
    public static String updateDir = "";

    public static String updateTempDir = appDir+File.separator+".update"+File.separator;

    public static boolean debugMode = false;


    /**
     * Shared instances: SimpleDateFormat holds mutable state while formatting or parsing, so none
     * of these may be used by two threads at once.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmm");
    public static SimpleDateFormat timeStampFormatMilisecond = new SimpleDateFormat("yyyyMMddHHmmss");
    public static SimpleDateFormat timeStampFormatMilisecond2 = new SimpleDateFormat("yyyyMMdd_HHmmss");
    public static SimpleDateFormat dateTimestampFormatMilisecond = new SimpleDateFormat("yyyy-MM-dd HHmmss");
    public static SimpleDateFormat dateTimestampFormatMilisecond2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat usDateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat timeFormat2 = new SimpleDateFormat("HHmm");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    public static SimpleDateFormat yyyymmddFormat = new SimpleDateFormat("yyyyMMdd");
    
    /**
     * MMM takes its month abbreviation from the default locale, so output varies by device;
     * dateFormat4 pins English (US) instead.
     */
    public static SimpleDateFormat dateFormat3 = new SimpleDateFormat("yy-MMM-dd");

    
    public static boolean initialized = false;
    public static SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd-MMM-yy", new Locale("en", "US"));
    
    static {
    	// Runs once at class load, after appDir is set because it sits below that field, so the
    	// first use of CommonUtils queries Environment.
    	imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appDir + File.separator + ".img" + File.separator;
    	updateDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appDir + File.separator + ".update" + File.separator;
    }
    
    
    // 한국 지역화 날짜	 
    public static SimpleDateFormat timeStampFormatMilisecond4 = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분");
    public static SimpleDateFormat timeStampFormatMilisecond5 = new SimpleDateFormat("yyyy년 MM월 dd일");
    public static SimpleDateFormat timeStampFormatYear = new SimpleDateFormat("yy");
    public static SimpleDateFormat utcDatestampFormat = new SimpleDateFormat("yyyy-MM-dd");       
    
    public static String formatCurrentTime(String format) {
        long time = System.currentTimeMillis();
        // A fresh formatter per call sidesteps the shared instances; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat dayTime = new SimpleDateFormat(format);
        return dayTime.format(new Date(time));
    }

    public static String formatTimestamp(long time) {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Timestamp extends Date, so format takes it directly, rendering epoch milliseconds in the
        // default time zone.
        return timeStampFormat.format(new Timestamp(time));
    }

    public static int dateToIntYmd(Date date) {
        SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyyMMdd");
        // A four-digit year gives eight digits, which fit in an int, and ordering the ints orders
        // the days.
        return Integer.parseInt(ymdFormat.format(date));
    }

    public static String formatDate(Date date) {
        SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
        return ymdFormat.format(date);
    }

    public static boolean isPasscodeEnabled(Context context) {
        SharedPreferences settings = context.getSharedPreferences("user_information", Context.MODE_PRIVATE);
        // A missing key reads as false, so the passcode starts disabled.
        return settings.getBoolean("passcodeEnabled", false);
    }

    public static void setPasscode(Context context, String passcode) {
        SharedPreferences settings = context.getSharedPreferences("user_information", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Only values of at most four characters after trimming are encrypted, though the
        // untrimmed string is what gets encrypted; longer values are stored as passed. A failed
        // encryption stores the plaintext, and a null passcode throws at trim.
        if (passcode.trim().length() <= 4) {
            passcode = AesCipher.encryptQuietly(passcode);
        }
        editor.putString("passcode", passcode);
        // commit writes synchronously and returns success, which is dropped here.
        editor.commit();
    }

    public static void setPasscodeEnabled(Context context, boolean curState) {
        SharedPreferences settings = context.getSharedPreferences("user_information", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("passcodeEnabled", curState);
        editor.commit();
    }
    
    public static void showActivityToast(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void logInfo(String tag, String str) {
    }

    public static void logError(String tag, String str, Exception e) {
    }

    public static void logDebug(String tag, String str) {
    }

    public static void writeLog(String str){
    	String logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"/com.jalnefen.drug.trans" + File.separator + ".db" + File.separator + "log.txt";

		File logs = new File(logFilePath);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.KOREA );
		String dateString = sdf.format(new Date());

		String logString = "[" + dateString + "] " + str ;
    }
}
