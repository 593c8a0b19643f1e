/*
 * Application subclass with a static helper turning a map into a URL-encoded query appended to a
 * base URL.
 */
package app.util;

import android.app.Application;

import java.net.URLEncoder;
import java.util.Map;

public class UrlApplication extends Application {
	
	public static String buildQueryUrl(String url, Map<String, String> args){
	
		String result = "?";
		int count = 0;		
		for (String key : args.keySet()) {
		    String value = args.get(key);
			try {
				// Counting only successful pairs means one whose encoding throws is skipped with
				// no stray ampersand.
				if(count > 0){
					result = result + "&";
					
				} 

				result = result + (URLEncoder.encode( key, "UTF-8" )+"="+URLEncoder.encode( value, "UTF-8" ));
				count++;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		    
		}
		
		if(count > 0){
			result = url + result;
		}else{
			result = url;
		}
		
		return result;	
	}

}
