/*
 * Binds each ScheduleItem in items to a DrugScheduleView row, which may be recycled. getView
 * counts how many of up to ten drug slots the item fills by finding the first empty name among
 * names two to ten. It shows exactly that many slot layouts with their images, then turns the
 * item's "hour-minute" time into a 오전/오후 label and a clock string. The raw hour is kept in the
 * row's lastValue and reused to pick the time-of-day icon. The alarm button is styled from the
 * row's queryAlarmCheck result, and every click listener on the row is replaced on each bind.
 */
package app.drug.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.util.CommonUtils;
import app.util.BundleBuilder;
import com.jalnefen.drug.trans.R;

import java.io.File;
import java.util.ArrayList;

public class ScheduleAdapter2 extends BaseAdapter {

	/**
	 * In getView this is used to construct a new row when no recycled view is offered.
	 */
	public Context context;
	/**
	 * The fragment copied into each row's scheduleFragment on every bind.
	 */
	public ScheduleFragment listener;
	public boolean enabled = false;

	/**
	 * Backing rows for the list; getCount, getItem and getView index straight into it, so a
	 * position outside its range throws IndexOutOfBoundsException from ArrayList.
	 */
	public ArrayList<ScheduleItem> items = new ArrayList<ScheduleItem>();

	public ScheduleAdapter2(Context context, ScheduleFragment fragment) {
		super();
		this.context = context;
		this.listener = fragment;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so an item's id changes whenever rows before it are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ScheduleItem item = items.get(position);

		String label = item.getTimeLabel();

		DrugScheduleView view;

		// Recycled views are cast without a check, so every view handed back to this adapter must
		// be a DrugScheduleView; any other type throws ClassCastException.
		if (convertView == null)
			view = new DrugScheduleView(context);
		else
			view = (DrugScheduleView) convertView;

		final ScheduleFragment fragment = listener;

		// The item is stored on the row first because every later step, and the row's listeners,
		// read the data through view.detailListener rather than the local item.
		view.detailListener = item;
		view.scheduleFragment = fragment;

		// New listener objects are attached on each bind and replace those left on a recycled row,
		// so clicks act on the item now shown.
		view.updateLayout.setOnClickListener(new ActionClickListener(view, item));

		view.updateButton.setOnClickListener(new ItemClickListener(view, item));

		// The count comes from the first empty name among names two to ten. If name2 is empty the
		// count is 1 whatever later names hold; otherwise name3 empty gives 2, name4 empty gives
		// 3, and so on, and 10 only when all of names two to ten are filled. For example, names
		// one to three set and name4 empty gives 3.
		int drugCount = 0;

		// Each branch sets all ten slot layouts, not just the shown ones, because a recycled row
		// may still show slots from the item it displayed before; slots past the count are hidden
		// but their images are left as they were.
		if (!view.detailListener.getDrugName2().equals("")) {

			if (view.detailListener.getDrugName3().equals("")) {

				drugCount = 2;

				// Image paths for slots one to four come from BundleBuilder helpers given a prefix
				// of imagePath plus the file separator and the ".png" suffix; slots five to ten
				// instead join imagePath, the separator, getDrugImageN and ".png" directly.
				view.drugImage1.setImageURI(Uri.fromFile(new File(
						BundleBuilder.firstImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage2.setImageURI(Uri.fromFile(new File(
						BundleBuilder.secondImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugLayout1.setVisibility(View.VISIBLE);
				view.drugLayout2.setVisibility(View.VISIBLE);
				view.drugLayout3.setVisibility(View.GONE);
				view.drugLayout4.setVisibility(View.GONE);
				view.drugLayout5.setVisibility(View.GONE);
				view.drugLayout6.setVisibility(View.GONE);
				view.drugLayout7.setVisibility(View.GONE);
				view.drugLayout8.setVisibility(View.GONE);
				view.drugLayout9.setVisibility(View.GONE);
				view.drugLayout10.setVisibility(View.GONE);

			} else if (view.detailListener.getDrugName4().equals("")) {

				drugCount = 3;

				view.drugImage1.setImageURI(Uri.fromFile(new File(
						BundleBuilder.firstImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage2.setImageURI(Uri.fromFile(new File(
						BundleBuilder.secondImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage3.setImageURI(Uri.fromFile(new File(
						BundleBuilder.thirdImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugLayout1.setVisibility(View.VISIBLE);
				view.drugLayout2.setVisibility(View.VISIBLE);
				view.drugLayout3.setVisibility(View.VISIBLE);
				view.drugLayout4.setVisibility(View.GONE);
				view.drugLayout5.setVisibility(View.GONE);
				view.drugLayout6.setVisibility(View.GONE);
				view.drugLayout7.setVisibility(View.GONE);
				view.drugLayout8.setVisibility(View.GONE);
				view.drugLayout9.setVisibility(View.GONE);
				view.drugLayout10.setVisibility(View.GONE);

			} else if (view.detailListener.getDrugName5().equals("")) {

				drugCount = 4;

				view.drugImage1.setImageURI(Uri.fromFile(new File(
						BundleBuilder.firstImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage2.setImageURI(Uri.fromFile(new File(
						BundleBuilder.secondImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage3.setImageURI(Uri.fromFile(new File(
						BundleBuilder.thirdImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage4.setImageURI(Uri.fromFile(new File(
						BundleBuilder.fourthImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugLayout1.setVisibility(View.VISIBLE);
				view.drugLayout2.setVisibility(View.VISIBLE);
				view.drugLayout3.setVisibility(View.VISIBLE);
				view.drugLayout4.setVisibility(View.VISIBLE);
				view.drugLayout5.setVisibility(View.GONE);
				view.drugLayout6.setVisibility(View.GONE);
				view.drugLayout7.setVisibility(View.GONE);
				view.drugLayout8.setVisibility(View.GONE);
				view.drugLayout9.setVisibility(View.GONE);
				view.drugLayout10.setVisibility(View.GONE);

			} else if (view.detailListener.getDrugName6().equals("")) {

				drugCount = 5;

				view.drugImage1.setImageURI(Uri.fromFile(new File(
						BundleBuilder.firstImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage2.setImageURI(Uri.fromFile(new File(
						BundleBuilder.secondImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage3.setImageURI(Uri.fromFile(new File(
						BundleBuilder.thirdImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage4.setImageURI(Uri.fromFile(new File(
						BundleBuilder.fourthImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				// For example, an imagePath of img and a drug image value of abc give img/abc.png
				// where the separator is /.
				view.drugImage5.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage5() + ".png")));

				view.drugLayout1.setVisibility(View.VISIBLE);
				view.drugLayout2.setVisibility(View.VISIBLE);
				view.drugLayout3.setVisibility(View.VISIBLE);
				view.drugLayout4.setVisibility(View.VISIBLE);
				view.drugLayout5.setVisibility(View.VISIBLE);
				view.drugLayout6.setVisibility(View.GONE);
				view.drugLayout7.setVisibility(View.GONE);
				view.drugLayout8.setVisibility(View.GONE);
				view.drugLayout9.setVisibility(View.GONE);
				view.drugLayout10.setVisibility(View.GONE);

			} else if (view.detailListener.getDrugName7().equals("")) {

				drugCount = 6;

				view.drugImage1.setImageURI(Uri.fromFile(new File(
						BundleBuilder.firstImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage2.setImageURI(Uri.fromFile(new File(
						BundleBuilder.secondImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage3.setImageURI(Uri.fromFile(new File(
						BundleBuilder.thirdImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage4.setImageURI(Uri.fromFile(new File(
						BundleBuilder.fourthImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage5.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage5() + ".png")));

				view.drugImage6.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage6() + ".png")));

				view.drugLayout1.setVisibility(View.VISIBLE);
				view.drugLayout2.setVisibility(View.VISIBLE);
				view.drugLayout3.setVisibility(View.VISIBLE);
				view.drugLayout4.setVisibility(View.VISIBLE);
				view.drugLayout5.setVisibility(View.VISIBLE);
				view.drugLayout6.setVisibility(View.VISIBLE);
				view.drugLayout7.setVisibility(View.GONE);
				view.drugLayout8.setVisibility(View.GONE);
				view.drugLayout9.setVisibility(View.GONE);
				view.drugLayout10.setVisibility(View.GONE);

			} else if (view.detailListener.getDrugName8().equals("")) {

				drugCount = 7;

				view.drugImage1.setImageURI(Uri.fromFile(new File(
						BundleBuilder.firstImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage2.setImageURI(Uri.fromFile(new File(
						BundleBuilder.secondImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage3.setImageURI(Uri.fromFile(new File(
						BundleBuilder.thirdImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage4.setImageURI(Uri.fromFile(new File(
						BundleBuilder.fourthImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage5.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage5() + ".png")));

				view.drugImage6.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage6() + ".png")));

				view.drugImage7.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage7() + ".png")));

				view.drugLayout1.setVisibility(View.VISIBLE);
				view.drugLayout2.setVisibility(View.VISIBLE);
				view.drugLayout3.setVisibility(View.VISIBLE);
				view.drugLayout4.setVisibility(View.VISIBLE);
				view.drugLayout5.setVisibility(View.VISIBLE);
				view.drugLayout6.setVisibility(View.VISIBLE);
				view.drugLayout7.setVisibility(View.VISIBLE);
				view.drugLayout8.setVisibility(View.GONE);
				view.drugLayout9.setVisibility(View.GONE);
				view.drugLayout10.setVisibility(View.GONE);

			} else if (view.detailListener.getDrugName9().equals("")) {

				drugCount = 8;

				view.drugImage1.setImageURI(Uri.fromFile(new File(
						BundleBuilder.firstImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage2.setImageURI(Uri.fromFile(new File(
						BundleBuilder.secondImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage3.setImageURI(Uri.fromFile(new File(
						BundleBuilder.thirdImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage4.setImageURI(Uri.fromFile(new File(
						BundleBuilder.fourthImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage5.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage5() + ".png")));

				view.drugImage6.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage6() + ".png")));

				view.drugImage7.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage7() + ".png")));

				view.drugImage8.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage8() + ".png")));

				view.drugLayout1.setVisibility(View.VISIBLE);
				view.drugLayout2.setVisibility(View.VISIBLE);
				view.drugLayout3.setVisibility(View.VISIBLE);
				view.drugLayout4.setVisibility(View.VISIBLE);
				view.drugLayout5.setVisibility(View.VISIBLE);
				view.drugLayout6.setVisibility(View.VISIBLE);
				view.drugLayout7.setVisibility(View.VISIBLE);
				view.drugLayout8.setVisibility(View.VISIBLE);
				view.drugLayout9.setVisibility(View.GONE);
				view.drugLayout10.setVisibility(View.GONE);

			} else if (view.detailListener.getDrugName10().equals("")) {

				drugCount = 9;

				view.drugImage1.setImageURI(Uri.fromFile(new File(
						BundleBuilder.firstImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage2.setImageURI(Uri.fromFile(new File(
						BundleBuilder.secondImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage3.setImageURI(Uri.fromFile(new File(
						BundleBuilder.thirdImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage4.setImageURI(Uri.fromFile(new File(
						BundleBuilder.fourthImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage5.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage5() + ".png")));

				view.drugImage6.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage6() + ".png")));

				view.drugImage7.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage7() + ".png")));

				view.drugImage8.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage8() + ".png")));

				view.drugImage9.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage9() + ".png")));

				view.drugLayout1.setVisibility(View.VISIBLE);
				view.drugLayout2.setVisibility(View.VISIBLE);
				view.drugLayout3.setVisibility(View.VISIBLE);
				view.drugLayout4.setVisibility(View.VISIBLE);
				view.drugLayout5.setVisibility(View.VISIBLE);
				view.drugLayout6.setVisibility(View.VISIBLE);
				view.drugLayout7.setVisibility(View.VISIBLE);
				view.drugLayout8.setVisibility(View.VISIBLE);
				view.drugLayout9.setVisibility(View.VISIBLE);
				view.drugLayout10.setVisibility(View.GONE);

			} else {

				// All of names two to ten are non-empty here, so every slot is shown.
				drugCount = 10;

				view.drugImage1.setImageURI(Uri.fromFile(new File(
						BundleBuilder.firstImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage2.setImageURI(Uri.fromFile(new File(
						BundleBuilder.secondImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage3.setImageURI(Uri.fromFile(new File(
						BundleBuilder.thirdImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage4.setImageURI(Uri.fromFile(new File(
						BundleBuilder.fourthImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

				view.drugImage5.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage5() + ".png")));

				view.drugImage6.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage6() + ".png")));

				view.drugImage7.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage7() + ".png")));

				view.drugImage8.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage8() + ".png")));

				view.drugImage9.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage9() + ".png")));

				view.drugImage10.setImageURI(Uri.fromFile(new File(view.imagePath + File.separator
						+ view.detailListener.getDrugImage10() + ".png")));

				view.drugLayout1.setVisibility(View.VISIBLE);
				view.drugLayout2.setVisibility(View.VISIBLE);
				view.drugLayout3.setVisibility(View.VISIBLE);
				view.drugLayout4.setVisibility(View.VISIBLE);
				view.drugLayout5.setVisibility(View.VISIBLE);
				view.drugLayout6.setVisibility(View.VISIBLE);
				view.drugLayout7.setVisibility(View.VISIBLE);
				view.drugLayout8.setVisibility(View.VISIBLE);
				view.drugLayout9.setVisibility(View.VISIBLE);
				view.drugLayout10.setVisibility(View.VISIBLE);
			}

		} else {

			// Reached whenever name2 is empty; only slot one is shown, even if later names are
			// set.
			drugCount = 1;

			view.drugImage1.setImageURI(Uri.fromFile(new File(
					BundleBuilder.firstImagePath(view.detailListener, new StringBuilder().append(view.imagePath).append(File.separator), ".png"))));

			view.drugLayout1.setVisibility(View.VISIBLE);
			view.drugLayout2.setVisibility(View.GONE);
			view.drugLayout3.setVisibility(View.GONE);
			view.drugLayout4.setVisibility(View.GONE);
			view.drugLayout5.setVisibility(View.GONE);
			view.drugLayout6.setVisibility(View.GONE);
			view.drugLayout7.setVisibility(View.GONE);
			view.drugLayout8.setVisibility(View.GONE);
			view.drugLayout9.setVisibility(View.GONE);
			view.drugLayout10.setVisibility(View.GONE);
		}


		// The same time label is reused below for the meal markers, selectedDrug and the alarm
		// lookup.
		view.dayTime.setText(view.detailListener.getTimeLabel());

		String dayTimes = view.detailListener.getTime();

		// getTime must hold a numeric hour and a minute joined by "-": a non-numeric hour throws
		// NumberFormatException at parseInt, and a string without "-" throws
		// ArrayIndexOutOfBoundsException at a1[1].
		String a1[] = dayTimes.split("-");

		String subTime1 = null;

		String subTime2 = null;

		String dayTime1 = a1[0];

		// The raw hour text is kept on the row because the icon choice near the end of getView
		// parses it again to compare against 17.
		view.lastValue = dayTime1;

		int valueOf1 = Integer.parseInt(dayTime1);

		String valueOf2 = a1[1];

		// Hours below 12 keep the hour text as written, so "08-30" shows as 08:30 under 오전; from
		// 12 up the label is 오후 and the hour is printed from the parsed int, which drops any
		// leading zero.
		if (valueOf1 < 12) {

			subTime1 = "오전";

			subTime2 = dayTime1 + ":" + valueOf2;

		} else {

			subTime1 = "오후";

			subTime2 = valueOf1 + ":" + valueOf2;

			// Hour 12 stays 12, while later hours are shifted down by 12: "22-10" gives 10:10, and
			// a result below 10, such as hour 15 giving 3, goes through BundleBuilder.padLeft with
			// a "0" padding instead of plain concatenation.
			if (valueOf1 > 12) {

				subTime2 = (valueOf1 - 12) + ":" + valueOf2;

				if (valueOf1 - 12 < 10) {

					subTime2 = BundleBuilder.padLeft(valueOf1 - 12, BundleBuilder.toPadding("0")) + ":" + valueOf2;
				}

			} else {

				subTime2 = valueOf1 + ":" + valueOf2;
			}
		}

		// Logs the formatted clock string under a fixed tag.
		CommonUtils.logDebug("ListScheduleDetailItemView", "hourStr:minuteStr = " + subTime2);

		view.subTime1.setText(subTime1);

		view.subTime2.setText(subTime2);

		// The label is the computed slot count followed by 개, as in 3개 for three drugs.
		view.drugCount.setText(drugCount + "개");

		// Names and counts are written into all ten slots whatever the computed count, so hidden
		// slots still carry the item's values.
		view.drugText1.setText(view.detailListener.getDrugName1());
		view.drugText2.setText(view.detailListener.getDrugName2());
		view.drugText3.setText(view.detailListener.getDrugName3());
		view.drugText4.setText(view.detailListener.getDrugName4());
		view.drugText5.setText(view.detailListener.getDrugName5());
		view.drugText6.setText(view.detailListener.getDrugName6());
		view.drugText7.setText(view.detailListener.getDrugName7());
		view.drugText8.setText(view.detailListener.getDrugName8());
		view.drugText9.setText(view.detailListener.getDrugName9());
		view.drugText10.setText(view.detailListener.getDrugName10());

		view.drugCount1.setText(view.detailListener.getDrugCount1());
		view.drugCount2.setText(view.detailListener.getDrugCount2());
		view.drugCount3.setText(view.detailListener.getDrugCount3());
		view.drugCount4.setText(view.detailListener.getDrugCount4());
		view.drugCount5.setText(view.detailListener.getDrugCount5());
		view.drugCount6.setText(view.detailListener.getDrugCount6());
		view.drugCount7.setText(view.detailListener.getDrugCount7());
		view.drugCount8.setText(view.detailListener.getDrugCount8());
		view.drugCount9.setText(view.detailListener.getDrugCount9());
		view.drugCount10.setText(view.detailListener.getDrugCount10());

		view.drugText1.setText(view.detailListener.getDrugName1());
		view.drugText2.setText(view.detailListener.getDrugName2());
		view.drugText3.setText(view.detailListener.getDrugName3());
		view.drugText4.setText(view.detailListener.getDrugName4());
		view.drugText5.setText(view.detailListener.getDrugName5());
		view.drugText6.setText(view.detailListener.getDrugName6());
		view.drugText7.setText(view.detailListener.getDrugName7());
		view.drugText8.setText(view.detailListener.getDrugName8());
		view.drugText9.setText(view.detailListener.getDrugName9());
		view.drugText10.setText(view.detailListener.getDrugName10());

		view.drugCount1.setText(view.detailListener.getDrugCount1());
		view.drugCount2.setText(view.detailListener.getDrugCount2());
		view.drugCount3.setText(view.detailListener.getDrugCount3());
		view.drugCount4.setText(view.detailListener.getDrugCount4());
		view.drugCount5.setText(view.detailListener.getDrugCount5());
		view.drugCount6.setText(view.detailListener.getDrugCount6());
		view.drugCount7.setText(view.detailListener.getDrugCount7());
		view.drugCount8.setText(view.detailListener.getDrugCount8());
		view.drugCount9.setText(view.detailListener.getDrugCount9());
		view.drugCount10.setText(view.detailListener.getDrugCount10());

		// Each slot layout gets its own listener class built around the row; slots set to GONE
		// keep their listener but cannot be tapped while hidden.
		view.drugLayout1.setOnClickListener(new InfoLookupClickListener(view));

		view.drugLayout2.setOnClickListener(new InfoLookupSecondClickListener(view));

		view.drugLayout3.setOnClickListener(new DrugInfoClickListener2(view));

		view.drugLayout4.setOnClickListener(new DrugDetailClickListener(view));

		view.drugLayout5.setOnClickListener(new DrugInfoClickListener3(view));

		view.drugLayout6.setOnClickListener(new DrugDetailClickListener2(view));

		view.drugLayout7.setOnClickListener(new SearchClickListener(view));

		view.drugLayout8.setOnClickListener(new InfoSearchClickListener(view));

		view.drugLayout9.setOnClickListener(new DetailInfoClickListener(view));

		view.drugLayout10.setOnClickListener(new DrugInfoSearchListener(view));

		view.scheduleLayout1.setOnClickListener(new ScheduleToggleListener(view));

		// 1-01.스케줄 리스트 아침 점심 저녁 이미저 아이콘
		String value1 = view.detailListener.getTimeLabel();

		// indexOf returns -1 when the marker is absent from the label.
		int test1 = value1.indexOf("식전");

		int test2 = value1.indexOf("식후");

		// Either marker anywhere in the time label picks the dinner_after icon regardless of hour;
		// only when both are absent does the saved hour decide.
		if (!String.valueOf(test1).equals("-1") || !String.valueOf(test2).equals("-1")) {

			view.dayImage.setImageResource(R.drawable.dinner_after);

		} else {
			// 밤 저녁 낮 아침 처리
			if (Integer.parseInt(view.lastValue) < 17) {

				// Hours below 17, such as "08" or "16", select the sun icon; "17" and later fall
				// through to the moon.
				view.dayImage.setImageResource(R.drawable.sun_is_raise_up);

			} else {

				view.dayImage.setImageResource(R.drawable.night_moon_sleep);
			}
		}

		// Set to the time label, the same key passed to queryAlarmCheck on the next step.
		view.selectedDrug = view.detailListener.getTimeLabel();

		// 1-02.쿼리 : 해당 스케줄 리스트 아침 점심 저녁 알람 on off
		view.selectedTime = view.queryAlarmCheck(view.detailListener.getTimeLabel());

		// The result is compared as text: only the exact string "true" turns the button on, any
		// other value shows it off, and a null result throws NullPointerException here.
		if (view.selectedTime.equals("true")) {

			// Background, text and text colour are all set in both branches, so a recycled row
			// never keeps the previous item's alarm look.
			view.alarmButton.setBackgroundResource(R.drawable.on_border);
			view.alarmButton.setText("on");
			view.alarmButton.setTextColor(Color.WHITE);

		} else {
			view.alarmButton.setBackgroundResource(R.drawable.off_border);
			view.alarmButton.setText("off");
			view.alarmButton.setTextColor(Color.BLACK);
		}

		// Both the surrounding alarm layout and the button itself get listeners, each built around
		// the row.
		view.alarmLayout.setOnClickListener(new ScheduleSwitchListener(view));

		view.alarmButton.setOnClickListener(new AlarmToggleListener(view));

		// The bound view is returned whether it was newly created or recycled.
		return view;
	}
}
