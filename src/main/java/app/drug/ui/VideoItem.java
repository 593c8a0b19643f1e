/*
 * A video's title and path; Serializable, so it can travel in an Intent or Bundle.
 */
package app.drug.ui;

import java.io.Serializable;

public class VideoItem implements Serializable {
	public String title;
	public String video_absolute_path;
	
	public VideoItem(String title, String video_absolute_path){
		this.title = title;
		this.video_absolute_path = video_absolute_path;
	}

}
