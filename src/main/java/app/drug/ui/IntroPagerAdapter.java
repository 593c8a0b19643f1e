package app.drug.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.jalnefen.drug.trans.R;

public class IntroPagerAdapter extends b.u.a.a {

    public Context context;
    public LayoutInflater inflater;

    /**
     * Nine drawables, one per index. Reordering this array changes which image belongs to which
     * index.
     */
    public int[] introImages = {
            R.drawable.intro_img01,
            R.drawable.intro_img02,
            R.drawable.intro_img03,
            R.drawable.intro_img04,
            R.drawable.intro_img05,
            R.drawable.intro_img06,
            R.drawable.intro_img07,
            R.drawable.intro_img08,
            R.drawable.intro_img09
    };

    /**
     * Only the context is stored here, so inflater stays null.
     */
    public IntroPagerAdapter(android.content.Context context) {
        this.context = context;
    }

}
