/*
 * A single FAQ row built by inflating its layout directly into this LinearLayout and caching the
 * title, content, divider line, content container and arrow views in public fields.
 * FaqToggleClickListener uses these fields to flip the divider and content visibility and to swap
 * the arrow image.
 */
package app.drug.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

public class FaqItemView extends LinearLayout {
    public ImageView arrowImage;
    public LinearLayout contentLayout;
    public TextView contentView;
    public Context context;
    public TextView lineView;
    public LinearLayout mainLayout;
    public ScheduleItem2 listener = null;
    /**
     * Tap counter read by FaqToggleClickListener: an even value means the next tap expands the
     * answer, and an odd value means it collapses it.
     */
    public int toggleState = 0;
    public TextView titleView;

    public FaqItemView(Context context) {
        super(context);
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notification_my_page_faq_listview, this, true);
        this.titleView = (TextView) findViewById(R.id.faq_title);
        this.contentView = (TextView) findViewById(R.id.faq_content);
        this.lineView = (TextView) findViewById(R.id.faq_line);
        this.contentLayout = (LinearLayout) findViewById(R.id.content_linear_layout);
        this.mainLayout = (LinearLayout) findViewById(R.id.faq_main_linear_layout);
        this.arrowImage = (ImageView) findViewById(R.id.down_imageview);
    }
}
