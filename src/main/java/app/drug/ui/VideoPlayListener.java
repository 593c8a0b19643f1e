/*
 * Plays the video of the row it belongs to by starting EducationPlayVideo with the item's path.
 */
package app.drug.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.BundleBuilder;
import app.util.CommonUtils;
import com.jalnefen.drug.trans.EducationPlayVideo;

public class VideoPlayListener implements View.OnClickListener {
	
	public final VideoItemView itemView;

	
	public VideoPlayListener(VideoItemView itemView) {
		this.itemView = itemView;
	}

	public void onClick(View view) {
		
		CommonUtils.logInfo("EducationViedoListItemView", BundleBuilder.newBuilder("item.getVideoUri Called. ").append(itemView.item.video_absolute_path).toString());
		
		int slashIdx = itemView.item.video_absolute_path == null ? -1 : itemView.item.video_absolute_path.lastIndexOf("/");
		String Url = itemView.item.video_absolute_path;
		
		
		// A null path, or one with no '/', counts as missing: e.g. "intro" shows the toast, while
		// "v/intro.mp4" launches the player with the path under the extra key "STRING_VIDEO_ID".
		if(Url == null || Url.lastIndexOf("/")  <= -1){
			Toast.makeText(itemView.getContext(), "존재하지 않는 주소이거나 등록된 주소가 없습니다.", Toast.LENGTH_LONG).show();
		} else {
		
			Intent intent = new Intent(itemView.getContext(), EducationPlayVideo.class);
			String extraKey = EducationPlayVideo.extraVideoId;
			intent.putExtra("STRING_VIDEO_ID", itemView.item.video_absolute_path);
			itemView.getContext().startActivity(intent);
		}
	}

}
