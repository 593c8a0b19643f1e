/*
 * Handles a tap on a time-list row. In delete mode it forwards the tap to a visible delete check
 * box, or else shows a toast for a default row or a checked one. Otherwise it turns the tap into
 * the ListView's own item click.
 */
package app.drug.ui;

import android.view.View;
import android.widget.ListView;

import app.util.CommonUtils;

public class TimeItemClickListener implements View.OnClickListener {
    public final NotifyTimeItemView holder;

    public TimeItemClickListener(NotifyTimeItemView holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.deleteSelectFrame.getVisibility() == View.VISIBLE) {
            CommonUtils.logInfo("TimeUpdateListItemView", "1");

            if (this.holder.deleteCheck.getVisibility() == View.VISIBLE) {
                this.holder.deleteCheck.performClick();
            } else if (this.holder.deleteImpossibleText.getVisibility() == View.VISIBLE) {
                if (this.holder.item.defaultFlag == 1) {
                    CommonUtils.showToast(this.holder.context, "기본시점은 삭제 할 수 없습니다.");
                } else if (this.holder.checked) {
                    CommonUtils.showToast(this.holder.context, "선택한 시점에 등록된 알림이 있습니다.\n알림을 먼저 삭제한 후, 시점을 삭제 해주세요.");
                }
            }
        } else {
            CommonUtils.logInfo("TimeUpdateListItemView", "2");

            // This assumes the tapped view's grandparent is the ListView. The adapter builds a
            // fresh row view for performItemClick, so the list's item click listener gets the
            // holder's position and id.
            ListView listView = (ListView) ((View) view.getParent()).getParent();

            listView.performItemClick(
                    listView.getAdapter().getView(this.holder.position, null, null),
                    this.holder.position,
                    listView.getAdapter().getItemId(this.holder.position)
            );
        }
    }
}
