/*
 * Supplies a ViewPager with one ImageView page per intro slide drawable, in array order. Pages are
 * built on demand in instantiateItem and removed in destroyItem. The page view itself is returned
 * as the page key, which is why isViewFromObject compares by identity.
 */
package app.drug.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalnefen.drug.trans.R;

public class IntroPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;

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

    public IntroPagerAdapter(android.content.Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the array, so adding a drawable to introImages adds a page with
        // no other change.
        return introImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Each page is one ImageView showing the slide at that index.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The position comes from the pager and stays within getCount, so the array index is in
        // range.
        imageView.setImageResource(introImages[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast is sound because instantiateItem returned the ImageView itself as the key.
        container.removeView((View) object);
    }

}
