/*
 * List adapter that shows each Drug as a row with its name and an image loaded from a PNG file in
 * an app folder on storage. The items list is public, and getCount, getItem and getView read it
 * directly, so callers fill it in place.
 */
package app.drug.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.BundleBuilder;

import com.jalnefen.drug.trans.R;

import java.io.File;
import java.util.ArrayList;

public class ImageListAdapter extends BaseAdapter {
    public ArrayList<Drug> items = new ArrayList<>();
    public String imageRoot;

    public ImageListAdapter() {
        StringBuilder sb = new StringBuilder();
        BundleBuilder.appendStoragePath(sb, "/com.jalnefen.drug.trans");
        // imageRoot is fixed once here: the storage path joined with the app folder and the hidden
        // .img folder.
        this.imageRoot = BundleBuilder.build(sb, File.separator, ".img");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        // A recycled row is reused as is; only a null convertView inflates a new one.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notification_list_add_drug_listview2, viewGroup, false);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.listview_image1);
        TextView textView = (TextView) view.findViewById(R.id.listview_text2);
        Drug drugItem = this.items.get(i);

        textView.setText(drugItem.name);
        // The file path is imageRoot, a separator, the drug's image field and ".png", so an image
        // value of "a1" gives <imageRoot>/a1.png.
        imageView.setImageURI(Uri.fromFile(new File(BundleBuilder.build(new StringBuilder().append(this.imageRoot).append(File.separator), drugItem.image, ".png"))));
        return view;
    }
}
