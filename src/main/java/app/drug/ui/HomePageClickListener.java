package app.drug.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnefen.drug.trans.R;

/**
 * Opens the education home page (R.string.education_home_page_url) in a browser from the video
 * list.
 */
public class HomePageClickListener implements View.OnClickListener {
    public final EducationVideoFragment fragment;

    public HomePageClickListener(EducationVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.education_home_page_url)));
        fragment.startActivity(intent);
    }
}
