/*
 * Expands or collapses one FaqItemView on each tap by alternating on the item's toggleState
 * counter.
 */
package app.drug.ui;

import android.view.View;

import com.jalnefen.drug.trans.R;

public class FaqToggleClickListener implements View.OnClickListener {
    public final FaqItemView faqItemView;

    public FaqToggleClickListener(FaqItemView faqItemView) {
        this.faqItemView = faqItemView;
    }

    @Override
    public void onClick(View view) {
        int visible;
        // Starting from 0, the first tap shows the down arrow and sets the line and content to 0
        // (View.VISIBLE); the second tap shows the right arrow and sets them to 8 (View.GONE).
        int mod = this.faqItemView.toggleState % 2;
        if (mod == 0) {
            this.faqItemView.arrowImage.setImageResource(R.drawable.down_image);
            visible = 0;
        } else {
            this.faqItemView.arrowImage.setImageResource(R.drawable.right_image);
            visible = 8;
        }
        this.faqItemView.lineView.setVisibility(visible);
        this.faqItemView.contentLayout.setVisibility(visible);
        this.faqItemView.toggleState++;
    }
}
