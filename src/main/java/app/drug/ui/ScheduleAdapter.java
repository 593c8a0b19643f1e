/*
 * Binds a list of schedule entries to reusable row views. getView takes the entry at a position,
 * reuses or creates a ScheduleItemView2, and fills in up to ten drug slots, the dose time, a day,
 * night or meal icon and an alarm on/off button. The number of slots shown depends on the first
 * empty drug name among names two to ten. The visibility, texts and click listeners of all ten
 * slots are set again on every call, because a recycled row still holds whatever the previous
 * entry put there. The private helpers at the end build each slot's image path from the view's
 * image directory and the entry's image names.
 */
package app.drug.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnefen.drug.trans.R;

import app.util.BundleBuilder;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;

public class ScheduleAdapter extends BaseAdapter {

	public boolean selected = false;
	
	/**
	 * Backing list that getCount, getItem and getView read directly. It is public and changed from
	 * outside, so the list view only shows changes once the adapter is told its data set changed.
	 */
	public ArrayList<ScheduleItem> items = new ArrayList<ScheduleItem>();

	/**
	 * Used only to create a new row view when the list view supplies no recycled one.
	 */
	public Context context;
	/**
	 * Passed to every row view so that its click listeners can reach the fragment; for example,
	 * the slot-three listener calls openDrugDetail on it.
	 */
	public ScheduleFragment dataHelper;

	public ScheduleAdapter (Context context, ScheduleFragment listener) {
	    this.context = context;
	    this.dataHelper = listener;
	}

    @Override
    public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position is also the id, so an entry's id changes when entries before it are
		// inserted or removed.
		return index;
	}

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    // The list view only asks for positions below getCount, so this lookup stays in range
	    // while items is unchanged.
	    ScheduleItem item = items.get(position);

	    String name = item.getTimeLabel();

	    ScheduleItemView2 scheduleView;
	    // A recycled convertView can be cast to ScheduleItemView2 because this adapter only ever
	    // returns that type.
	    if (convertView == null) {
	      scheduleView = new ScheduleItemView2(context);
	    } else {
	      scheduleView = (ScheduleItemView2) convertView;
	    }
	    // The entry and fragment are attached first because the image-path helpers and every slot
	    // listener read them back through scheduleView.
	    scheduleView.scheduleItem = item;
	    scheduleView.dataHelper = dataHelper;
	    
	    int drgCount = 0;

	    // Show one drug slot per filled-in drug name; the first empty name ends the list.
	    if(item.getDrugName2().equals("")) {
	    	// Only drug name one is filled, so slot 1 shows and slots 2 to 10 are hidden. Drug
	    	// name one itself is never tested, so every row shows at least one slot.
	    	scheduleView.drugImage1.setImageURI(Uri.fromFile(new File(drgImageFileNames(scheduleView))));
			scheduleView.drugLayout1.setVisibility(View.VISIBLE);
			scheduleView.drugLayout2.setVisibility(View.GONE);
			scheduleView.drugLayout3.setVisibility(View.GONE);
			scheduleView.drugLayout4.setVisibility(View.GONE);
			scheduleView.drugLayout5.setVisibility(View.GONE);
			scheduleView.drugLayout6.setVisibility(View.GONE);
			scheduleView.drugLayout7.setVisibility(View.GONE);
			scheduleView.drugLayout8.setVisibility(View.GONE);
			scheduleView.drugLayout9.setVisibility(View.GONE);
			scheduleView.drugLayout10.setVisibility(View.GONE);
			drgCount = 1;
	    } else if(scheduleView.scheduleItem.getDrugName3().equals("")) {
	    	scheduleView.drugImage1.setImageURI(Uri.fromFile(new File(drgImageFileNames(scheduleView))));
	    	scheduleView.drugImage2.setImageURI(Uri.fromFile(new File(drgImageNames(scheduleView))));
			scheduleView.drugLayout1.setVisibility(View.VISIBLE);
			scheduleView.drugLayout2.setVisibility(View.VISIBLE);
			scheduleView.drugLayout3.setVisibility(View.GONE);
			scheduleView.drugLayout4.setVisibility(View.GONE);
			scheduleView.drugLayout5.setVisibility(View.GONE);
			scheduleView.drugLayout6.setVisibility(View.GONE);
			scheduleView.drugLayout7.setVisibility(View.GONE);
			scheduleView.drugLayout8.setVisibility(View.GONE);
			scheduleView.drugLayout9.setVisibility(View.GONE);
			scheduleView.drugLayout10.setVisibility(View.GONE);
			drgCount = 2;
	    } else if(scheduleView.scheduleItem.getDrugName4().equals("")) {
	    	// Example: names one to three are filled and name four is empty. The name-two and
	    	// name-three tests fail, so this branch runs, showing slots 1 to 3 and counting 3.
	    	scheduleView.drugImage1.setImageURI(Uri.fromFile(new File(drgImageFileNames(scheduleView))));
	    	scheduleView.drugImage2.setImageURI(Uri.fromFile(new File(drgImageNames(scheduleView))));
	    	scheduleView.drugImage3.setImageURI(Uri.fromFile(new File(drgImageNames2(scheduleView))));
			scheduleView.drugLayout1.setVisibility(View.VISIBLE);
			scheduleView.drugLayout2.setVisibility(View.VISIBLE);
			scheduleView.drugLayout3.setVisibility(View.VISIBLE);
			scheduleView.drugLayout4.setVisibility(View.GONE);
			scheduleView.drugLayout5.setVisibility(View.GONE);
			scheduleView.drugLayout6.setVisibility(View.GONE);
			scheduleView.drugLayout7.setVisibility(View.GONE);
			scheduleView.drugLayout8.setVisibility(View.GONE);
			scheduleView.drugLayout9.setVisibility(View.GONE);
			scheduleView.drugLayout10.setVisibility(View.GONE);
			drgCount = 3;
	    } else if(scheduleView.scheduleItem.getDrugName5().equals("")) {
	    	scheduleView.drugImage1.setImageURI(Uri.fromFile(new File(drgImageFileNames(scheduleView))));
	    	scheduleView.drugImage2.setImageURI(Uri.fromFile(new File(drgImageNames(scheduleView))));
	    	scheduleView.drugImage3.setImageURI(Uri.fromFile(new File(drgImageNames2(scheduleView))));
	    	scheduleView.drugImage4.setImageURI(Uri.fromFile(new File(drgImageNames3(scheduleView))));
			scheduleView.drugLayout1.setVisibility(View.VISIBLE);
			scheduleView.drugLayout2.setVisibility(View.VISIBLE);
			scheduleView.drugLayout3.setVisibility(View.VISIBLE);
			scheduleView.drugLayout4.setVisibility(View.VISIBLE);
			scheduleView.drugLayout5.setVisibility(View.GONE);
			scheduleView.drugLayout6.setVisibility(View.GONE);
			scheduleView.drugLayout7.setVisibility(View.GONE);
			scheduleView.drugLayout8.setVisibility(View.GONE);
			scheduleView.drugLayout9.setVisibility(View.GONE);
			scheduleView.drugLayout10.setVisibility(View.GONE);
			drgCount = 4;
	    } else if(scheduleView.scheduleItem.getDrugName6().equals("")) {
	    	scheduleView.drugImage1.setImageURI(Uri.fromFile(new File(drgImageFileNames(scheduleView))));
	    	scheduleView.drugImage2.setImageURI(Uri.fromFile(new File(drgImageNames(scheduleView))));
	    	scheduleView.drugImage3.setImageURI(Uri.fromFile(new File(drgImageNames2(scheduleView))));
	    	scheduleView.drugImage4.setImageURI(Uri.fromFile(new File(drgImageNames3(scheduleView))));
	    	// From slot five on, the path helper returns only the directory plus the stored image
	    	// name, so ".png" is appended here. Slots one to four instead pass ".png" into
	    	// BundleBuilder.
	    	scheduleView.drugImage5.setImageURI(Uri.fromFile(new File(drgImageNames4(scheduleView) + ".png")));
			scheduleView.drugLayout1.setVisibility(View.VISIBLE);
			scheduleView.drugLayout2.setVisibility(View.VISIBLE);
			scheduleView.drugLayout3.setVisibility(View.VISIBLE);
			scheduleView.drugLayout4.setVisibility(View.VISIBLE);
			scheduleView.drugLayout5.setVisibility(View.VISIBLE);
			scheduleView.drugLayout6.setVisibility(View.GONE);
			scheduleView.drugLayout7.setVisibility(View.GONE);
			scheduleView.drugLayout8.setVisibility(View.GONE);
			scheduleView.drugLayout9.setVisibility(View.GONE);
			scheduleView.drugLayout10.setVisibility(View.GONE);
			drgCount = 5;
	    } else if(scheduleView.scheduleItem.getDrugName7().equals("")) {
	    	scheduleView.drugImage1.setImageURI(Uri.fromFile(new File(drgImageFileNames(scheduleView))));
	    	scheduleView.drugImage2.setImageURI(Uri.fromFile(new File(drgImageNames(scheduleView))));
	    	scheduleView.drugImage3.setImageURI(Uri.fromFile(new File(drgImageNames2(scheduleView))));
	    	scheduleView.drugImage4.setImageURI(Uri.fromFile(new File(drgImageNames3(scheduleView))));
	    	scheduleView.drugImage5.setImageURI(Uri.fromFile(new File(drgImageNames4(scheduleView) + ".png")));
	    	scheduleView.drugImage6.setImageURI(Uri.fromFile(new File(drgImageNames5(scheduleView) + ".png")));
			scheduleView.drugLayout1.setVisibility(View.VISIBLE);
			scheduleView.drugLayout2.setVisibility(View.VISIBLE);
			scheduleView.drugLayout3.setVisibility(View.VISIBLE);
			scheduleView.drugLayout4.setVisibility(View.VISIBLE);
			scheduleView.drugLayout5.setVisibility(View.VISIBLE);
			scheduleView.drugLayout6.setVisibility(View.VISIBLE);
			scheduleView.drugLayout7.setVisibility(View.GONE);
			scheduleView.drugLayout8.setVisibility(View.GONE);
			scheduleView.drugLayout9.setVisibility(View.GONE);
			scheduleView.drugLayout10.setVisibility(View.GONE);
			drgCount = 6;
	    } else if(scheduleView.scheduleItem.getDrugName8().equals("")) {
	    	scheduleView.drugImage1.setImageURI(Uri.fromFile(new File(drgImageFileNames(scheduleView))));
	    	scheduleView.drugImage2.setImageURI(Uri.fromFile(new File(drgImageNames(scheduleView))));
	    	scheduleView.drugImage3.setImageURI(Uri.fromFile(new File(drgImageNames2(scheduleView))));
	    	scheduleView.drugImage4.setImageURI(Uri.fromFile(new File(drgImageNames3(scheduleView))));
	    	scheduleView.drugImage5.setImageURI(Uri.fromFile(new File(drgImageNames4(scheduleView) + ".png")));
	    	scheduleView.drugImage6.setImageURI(Uri.fromFile(new File(drgImageNames5(scheduleView) + ".png")));
	    	scheduleView.drugImage7.setImageURI(Uri.fromFile(new File(drgImageNames6(scheduleView) + ".png")));
			scheduleView.drugLayout1.setVisibility(View.VISIBLE);
			scheduleView.drugLayout2.setVisibility(View.VISIBLE);
			scheduleView.drugLayout3.setVisibility(View.VISIBLE);
			scheduleView.drugLayout4.setVisibility(View.VISIBLE);
			scheduleView.drugLayout5.setVisibility(View.VISIBLE);
			scheduleView.drugLayout6.setVisibility(View.VISIBLE);
			scheduleView.drugLayout7.setVisibility(View.VISIBLE);
			scheduleView.drugLayout8.setVisibility(View.GONE);
			scheduleView.drugLayout9.setVisibility(View.GONE);
			scheduleView.drugLayout10.setVisibility(View.GONE);
			drgCount = 7;
	    } else if(scheduleView.scheduleItem.getDrugName9().equals("")) {
	    	scheduleView.drugImage1.setImageURI(Uri.fromFile(new File(drgImageFileNames(scheduleView))));
	    	scheduleView.drugImage2.setImageURI(Uri.fromFile(new File(drgImageNames(scheduleView))));
	    	scheduleView.drugImage3.setImageURI(Uri.fromFile(new File(drgImageNames2(scheduleView))));
	    	scheduleView.drugImage4.setImageURI(Uri.fromFile(new File(drgImageNames3(scheduleView))));
	    	scheduleView.drugImage5.setImageURI(Uri.fromFile(new File(drgImageNames4(scheduleView) + ".png")));
	    	scheduleView.drugImage6.setImageURI(Uri.fromFile(new File(drgImageNames5(scheduleView) + ".png")));
	    	scheduleView.drugImage7.setImageURI(Uri.fromFile(new File(drgImageNames6(scheduleView) + ".png")));
	    	scheduleView.drugImage8.setImageURI(Uri.fromFile(new File(drgImageNames7(scheduleView) + ".png")));
			scheduleView.drugLayout1.setVisibility(View.VISIBLE);
			scheduleView.drugLayout2.setVisibility(View.VISIBLE);
			scheduleView.drugLayout3.setVisibility(View.VISIBLE);
			scheduleView.drugLayout4.setVisibility(View.VISIBLE);
			scheduleView.drugLayout5.setVisibility(View.VISIBLE);
			scheduleView.drugLayout6.setVisibility(View.VISIBLE);
			scheduleView.drugLayout7.setVisibility(View.VISIBLE);
			scheduleView.drugLayout8.setVisibility(View.VISIBLE);
			scheduleView.drugLayout9.setVisibility(View.GONE);
			scheduleView.drugLayout10.setVisibility(View.GONE);
			drgCount = 8;
	    } else if(scheduleView.scheduleItem.getDrugName10().equals("")) {
	    	scheduleView.drugImage1.setImageURI(Uri.fromFile(new File(drgImageFileNames(scheduleView))));
	    	scheduleView.drugImage2.setImageURI(Uri.fromFile(new File(drgImageNames(scheduleView))));
	    	scheduleView.drugImage3.setImageURI(Uri.fromFile(new File(drgImageNames2(scheduleView))));
	    	scheduleView.drugImage4.setImageURI(Uri.fromFile(new File(drgImageNames3(scheduleView))));
	    	scheduleView.drugImage5.setImageURI(Uri.fromFile(new File(drgImageNames4(scheduleView) + ".png")));
	    	scheduleView.drugImage6.setImageURI(Uri.fromFile(new File(drgImageNames5(scheduleView) + ".png")));
	    	scheduleView.drugImage7.setImageURI(Uri.fromFile(new File(drgImageNames6(scheduleView) + ".png")));
	    	scheduleView.drugImage8.setImageURI(Uri.fromFile(new File(drgImageNames7(scheduleView) + ".png")));
	    	scheduleView.drugImage9.setImageURI(Uri.fromFile(new File(drgImageNames8(scheduleView) + ".png")));
			scheduleView.drugLayout1.setVisibility(View.VISIBLE);
			scheduleView.drugLayout2.setVisibility(View.VISIBLE);
			scheduleView.drugLayout3.setVisibility(View.VISIBLE);
			scheduleView.drugLayout4.setVisibility(View.VISIBLE);
			scheduleView.drugLayout5.setVisibility(View.VISIBLE);
			scheduleView.drugLayout6.setVisibility(View.VISIBLE);
			scheduleView.drugLayout7.setVisibility(View.VISIBLE);
			scheduleView.drugLayout8.setVisibility(View.VISIBLE);
			scheduleView.drugLayout9.setVisibility(View.VISIBLE);
			scheduleView.drugLayout10.setVisibility(View.GONE);
			drgCount = 9;
	    } else {
	    	// Reached only when names two to ten are all non-empty, so all ten slots show. The
	    	// content of name ten is not examined.
	    	scheduleView.drugImage1.setImageURI(Uri.fromFile(new File(drgImageFileNames(scheduleView))));
	    	scheduleView.drugImage2.setImageURI(Uri.fromFile(new File(drgImageNames(scheduleView))));
	    	scheduleView.drugImage3.setImageURI(Uri.fromFile(new File(drgImageNames2(scheduleView))));
	    	scheduleView.drugImage4.setImageURI(Uri.fromFile(new File(drgImageNames3(scheduleView))));
	    	scheduleView.drugImage5.setImageURI(Uri.fromFile(new File(drgImageNames4(scheduleView) + ".png")));
	    	scheduleView.drugImage6.setImageURI(Uri.fromFile(new File(drgImageNames5(scheduleView) + ".png")));
	    	scheduleView.drugImage7.setImageURI(Uri.fromFile(new File(drgImageNames6(scheduleView) + ".png")));
	    	scheduleView.drugImage8.setImageURI(Uri.fromFile(new File(drgImageNames7(scheduleView) + ".png")));
	    	scheduleView.drugImage9.setImageURI(Uri.fromFile(new File(drgImageNames8(scheduleView) + ".png")));
	    	scheduleView.drugImage10.setImageURI(Uri.fromFile(new File(drgImageNames9(scheduleView) + ".png")));
			scheduleView.drugLayout1.setVisibility(View.VISIBLE);
			scheduleView.drugLayout2.setVisibility(View.VISIBLE);
			scheduleView.drugLayout3.setVisibility(View.VISIBLE);
			scheduleView.drugLayout4.setVisibility(View.VISIBLE);
			scheduleView.drugLayout5.setVisibility(View.VISIBLE);
			scheduleView.drugLayout6.setVisibility(View.VISIBLE);
			scheduleView.drugLayout7.setVisibility(View.VISIBLE);
			scheduleView.drugLayout8.setVisibility(View.VISIBLE);
			scheduleView.drugLayout9.setVisibility(View.VISIBLE);
			scheduleView.drugLayout10.setVisibility(View.VISIBLE);
			drgCount = 10;
	    }
		
		// New listeners wrapping this row view are attached to all ten slots on every bind, hidden
		// ones included. They reach the current entry through scheduleView.scheduleItem; for
		// example, the slot-three listener reads drug name three.
		scheduleView.drugLayout1.setOnClickListener(new FirstDrugSearchListener(scheduleView));
		scheduleView.drugLayout2.setOnClickListener(new SecondDrugSearchListener(scheduleView));
		scheduleView.drugLayout3.setOnClickListener(new ScheduleInfoClickListener(scheduleView));
		scheduleView.drugLayout4.setOnClickListener(new InfoClickListener(scheduleView));
		scheduleView.drugLayout5.setOnClickListener(new SecondInfoSearchClickListener(scheduleView));
		scheduleView.drugLayout6.setOnClickListener(new SecondDetailInfoClickListener(scheduleView));
		scheduleView.drugLayout7.setOnClickListener(new DrugInfoSearchListener2(scheduleView));
		scheduleView.drugLayout8.setOnClickListener(new DrugInfoSearchListener3(scheduleView));
		scheduleView.drugLayout9.setOnClickListener(new DrugInfoSearchListener4(scheduleView));
		scheduleView.drugLayout10.setOnClickListener(new DrugInfoClickListener(scheduleView));
		scheduleView.dayTime = item.getTimeLabel();
		scheduleView.dayTimeText.setText(item.getTimeLabel());
		// The time is stored as hour-dash-minute, for example "14-30". Without a dash, time[1]
		// throws ArrayIndexOutOfBoundsException, and a non-numeric hour makes parseInt throw
		// NumberFormatException.
		String timeStr = item.getTime();
		String[] time = timeStr.split("-");
		String hourStr = time[0];
		CommonUtils.logDebug("ListScheduleItemView", "hourStr = " + hourStr);
		// alarmState keeps the raw 24-hour text from before the conversion below, because the icon
		// choice further down parses it again.
		scheduleView.alarmState = hourStr;
		int intAlarm = Integer.parseInt(hourStr);
		String minuteStr = time[1];

		// Hours below 12 are labelled 오전 (morning) and keep their stored text, so "09-15" shows
		// 09:15. Hours from 12 up are labelled 오후 (afternoon) and converted to a 12-hour value.
		if (intAlarm < 12) {
			scheduleView.subtimeText1.setText("오전");
		} else {
			scheduleView.subtimeText1.setText("오후");
			// 12 stays 12, while 13 to 23 drop by 12, so 14 becomes 2.
			if (intAlarm > 12) {
				intAlarm = intAlarm - 12;
			}
			// A single-digit result is built from a "0" seed and the number through BundleBuilder.
			// Two-digit results (10, 11, 12) are used as plain text, so "12-05" shows 12:05.
			if (intAlarm < 10) {
				String localString = "0";
				hourStr = BundleBuilder.appendAndBuild(intAlarm, BundleBuilder.newBuilder(localString));
			} else {
				hourStr = String.valueOf(intAlarm);
			}
		}
		
		CommonUtils.logDebug("ListScheduleItemView", "hourStr:minuteStr = " + hourStr + ":" + minuteStr);
		scheduleView.subtimeText2.setText(hourStr + ":" + minuteStr);
		
		// Shows the slot count with the Korean counter 개, for example "3개" for three drugs.
		scheduleView.drugCountText.setText(drgCount + "개");
		// All ten names and counts are set even for hidden slots, which overwrites anything a
		// recycled row still showed.
		scheduleView.drugText1.setText(item.getDrugName1());
		scheduleView.drugText2.setText(item.getDrugName2());
		scheduleView.drugText3.setText(item.getDrugName3());
		scheduleView.drugText4.setText(item.getDrugName4());
		scheduleView.drugText5.setText(item.getDrugName5());
		scheduleView.drugText6.setText(item.getDrugName6());
		scheduleView.drugText7.setText(item.getDrugName7());
		scheduleView.drugText8.setText(item.getDrugName8());
		scheduleView.drugText9.setText(item.getDrugName9());
		scheduleView.drugText10.setText(item.getDrugName10());
		scheduleView.drugCount1.setText(item.getDrugCount1());
		scheduleView.drugCount2.setText(item.getDrugCount2());
		scheduleView.drugCount3.setText(item.getDrugCount3());
		scheduleView.drugCount4.setText(item.getDrugCount4());
		scheduleView.drugCount5.setText(item.getDrugCount5());
		scheduleView.drugCount6.setText(item.getDrugCount6());
		scheduleView.drugCount7.setText(item.getDrugCount7());
		scheduleView.drugCount8.setText(item.getDrugCount8());
		scheduleView.drugCount9.setText(item.getDrugCount9());
		scheduleView.drugCount10.setText(item.getDrugCount10());
		
		// Row-level tap handler; like the slot listeners, it is replaced on each bind.
		scheduleView.scheduleLayout.setOnClickListener(new ToggleClickListener(scheduleView));
		// indexOf returns -1 when the label lacks 식전 (before meal) or 식후 (after meal), and the
		// string comparison with "-1" below tests the same thing.
		int nPos1 = item.getTimeLabel().indexOf("식전");
		int nPos2 = item.getTimeLabel().indexOf("식후");
		if(String.valueOf(nPos1).equals("-1") && String.valueOf(nPos2).equals("-1")) {
			// With neither meal word in the label, the raw hour picks the icon: below 17 gives the
			// sun image and 17 or later the moon, so "14-30" gets the sun and "18-00" the moon. A
			// label that mentions a meal gets the meal image whatever the hour.
			if(Integer.parseInt(scheduleView.alarmState) < 17) {
				scheduleView.dayImage.setImageResource(R.drawable.sun_is_raise_up);
			} else {
				scheduleView.dayImage.setImageResource(R.drawable.night_moon_sleep);
			}
		} else {
			scheduleView.dayImage.setImageResource(R.drawable.dinner_after); 
		}
		// The button follows the string stored in dayLabel for this time label. Exactly "true"
		// gives the on style with white text; any other value gives the off style with black text.
		scheduleView.dayLabel = scheduleView.queryAlarmCheck(item.getTimeLabel());
		if(scheduleView.dayLabel.equals("true")) {
			scheduleView.alarmButton.setBackgroundResource(R.drawable.on_border);
			scheduleView.alarmButton.setText("on");
			scheduleView.alarmButton.setTextColor(Color.WHITE);
		} else {
			scheduleView.alarmButton.setBackgroundResource(R.drawable.off_border);
			scheduleView.alarmButton.setText("off");
			scheduleView.alarmButton.setTextColor(Color.BLACK);
		}
		// The alarm area and the button itself get separate handlers, both rebuilt on every bind.
		scheduleView.alarmLayout.setOnClickListener(new ToggleClickListener2(scheduleView));
		scheduleView.alarmButton.setOnClickListener(new ToggleClickListener3(scheduleView));
		// The two update handlers are the only ones that receive the entry object directly as well
		// as the view.
		scheduleView.updateLayout.setOnClickListener(new ItemActionListener(scheduleView, item));
		scheduleView.updateButton.setOnClickListener(new ItemSelectListener(scheduleView, item));
	    return scheduleView;
	  }
	
	/**
	 * Path for slot one: the view's image directory and the platform separator, followed by
	 * whatever BundleBuilder.appendDrugImage1 adds for this entry with the ".png" suffix.
	 */
	private String drgImageFileNames(ScheduleItemView2 view) {
		StringBuilder builder = new StringBuilder().append(view.imgPath).append(File.separator);
		return BundleBuilder.appendDrugImage1(view.scheduleItem, builder, ".png");
	}
	
	/**
	 * Same as the slot-one helper but for slot two, through appendDrugImage2.
	 */
	private String drgImageNames(ScheduleItemView2 view) {
		StringBuilder builder = new StringBuilder().append(view.imgPath).append(File.separator);
		return BundleBuilder.appendDrugImage2(view.scheduleItem, builder, ".png");
	}
	
	/**
	 * Slot three's path, built through appendDrugImage3 with the ".png" suffix.
	 */
	private String drgImageNames2(ScheduleItemView2 view) {
		StringBuilder builder = new StringBuilder().append(view.imgPath).append(File.separator);
		return BundleBuilder.appendDrugImage3(view.scheduleItem, builder, ".png");
	}
	
	/**
	 * Slot four's path, built through appendDrugImage4 with the ".png" suffix.
	 */
	private String drgImageNames3(ScheduleItemView2 view) {
		StringBuilder builder = new StringBuilder().append(view.imgPath).append(File.separator);
		return BundleBuilder.appendDrugImage4(view.scheduleItem, builder, ".png");
	}
	
	/**
	 * Slots five to ten join the directory, the separator and the stored image name with no
	 * suffix, so getView appends ".png" to each result.
	 */
	private String drgImageNames4(ScheduleItemView2 view) {
		return view.imgPath + File.separator + view.scheduleItem.getDrugImage5();
	}
	
	private String drgImageNames5(ScheduleItemView2 view) {
		return view.imgPath + File.separator + view.scheduleItem.getDrugImage6();
	}
	
	private String drgImageNames6(ScheduleItemView2 view) {
		return view.imgPath + File.separator + view.scheduleItem.getDrugImage7();
	}
	
	private String drgImageNames7(ScheduleItemView2 view) {
		return view.imgPath + File.separator + view.scheduleItem.getDrugImage8();
	}
	
	private String drgImageNames8(ScheduleItemView2 view) {
		return view.imgPath + File.separator + view.scheduleItem.getDrugImage9();
	}
	
	/**
	 * Slot ten's path, used only when drug names two to nine are all filled.
	 */
	private String drgImageNames9(ScheduleItemView2 view) {
		return view.imgPath + File.separator + view.scheduleItem.getDrugImage10();
	}
}
