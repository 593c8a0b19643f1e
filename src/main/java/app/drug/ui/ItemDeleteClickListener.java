package app.drug.ui;

import android.view.View;
import android.widget.ListView;

import app.util.CommonUtils;

public class ItemDeleteClickListener implements View.OnClickListener {
	public final TimeItemView owner;

	public ItemDeleteClickListener(TimeItemView timeItemView) {
		owner = timeItemView;
	}

	@Override
	public void onClick(View view) {
		// 0 is View.VISIBLE. In delete mode, a tap toggles the checkbox when one is shown.
		// Otherwise it explains why the row cannot be deleted: defaultFlag 1 is the default time point, or
		// checked means alarms exist.
		if(owner.deleteSelectFrame.getVisibility() == 0){
			if(owner.deleteCheck.getVisibility() == 0){
				owner.deleteCheck.performClick();
			} else{
				if(owner.deleteImpossibleText.getVisibility() == 0){
					if(owner.schedule.defaultFlag == 1){
						CommonUtils.showToast(owner.context, "기본시점은 삭제 할 수 없습니다.");
					} else{
						if(owner.checked){
							CommonUtils.showToast(owner.context, "선택한 시점에 등록된 알림이 있습니다.\n알림을 먼저 삭제한 후, 시점을 삭제 해주세요.");
						}
					}
				}
			}
		} else{
			// Outside delete mode, the tap is forwarded as an item click. This assumes the view's
			// grandparent is the ListView.
			ListView listView = (ListView)((View)view.getParent()).getParent();
			listView.performItemClick(listView.getAdapter().getView(owner.position, null, null), owner.position, listView.getAdapter().getItemId(owner.position));
		}
	}
}
