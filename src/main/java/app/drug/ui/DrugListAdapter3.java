/*
 * Binds each DrugItem2 in items to a ScheduleDetailView row of a list. getView reuses or creates
 * the row view, attaches the item and the TakingCheckFragment to it, and uses the first empty drug
 * name to decide how many of the ten image and text slots to show. It also turns the stored
 * "HH-mm" time into a morning or afternoon label plus 12-hour text. It sets a click listener on
 * every slot, on the schedule layout and on the check box, sets the check state from the view's
 * getDrugCheck result, and picks a sun, moon or meal icon. The context, fragment and image
 * directory are fixed at construction.
 */
package app.drug.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnefen.drug.trans.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for drug list
 */
public class DrugListAdapter3 extends BaseAdapter {

    public boolean selectionMode = false;
    /**
     * Rows of the list, in display order; the adapter only reads this list, so whatever is placed
     * in it from outside decides the rows.
     */
    public ArrayList<DrugItem2> items = new ArrayList<>();
    /**
     * Used only to build a new ScheduleDetailView when getView has no recycled view to reuse.
     */
    public Context context;
    /**
     * Set as every row view's listener; DetailClickListener later calls openDetail on it, so it
     * must be non-null for slot-10 clicks to work.
     */
    public TakingCheckFragment callback;
    /**
     * Passed only to each row's TakingCheckClickListener; slot images are loaded from the view's
     * own imageDir field, not from this one.
     */
    public String imageDir;

    /**
     * Stores the three values as given; items starts empty, so getCount returns 0 until rows are
     * added to it.
     */
    public DrugListAdapter3(Context context, TakingCheckFragment callback, String imageDir) {

        this.context = context;
        this.callback = callback;
        this.imageDir = imageDir;
    }

    /**
     *
     * @return count
     */
    @Override
    public int getCount() {

        // The row count follows items directly, so the list shows exactly one row per DrugItem2.
        return items.size();
    }

    /**
     * @param position position
     * @return drug
     */
    @Override
    public Object getItem(int position) {

        // Returns the DrugItem2 at that index; an index outside the list makes ArrayList throw
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    /**
     * @param position position
     * @return item id
     */
    @Override
    public long getItemId(int position) {

        // The position serves as the id, so an id marks a place in the list, not a particular
        // item, and it changes when items move.
        return position;
    }

    /**
     * Binds a schedule row: shows one image/text slot per registered drug,
     * the time, the taken check state and the time-of-day icon.
     * @param position position
     * @param convertView recycled view
     * @param parent parent
     * @return schedule view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read first because every later step formats or shows its fields.
        DrugItem2 item = this.items.get(position);
        ScheduleDetailView view;
        // A new view is built only when none is offered for reuse. A reused view keeps whatever an
        // earlier row set on it, which is why each slot's visibility, text, listener and the icon
        // are all set again below.
        if (convertView == null) {
            Context context = this.context;
            view = new ScheduleDetailView(context);
        } else {
            // The cast holds because this adapter creates only ScheduleDetailView rows, so any
            // view handed back for reuse is of that type.
            view = (ScheduleDetailView) convertView;
        }
        TakingCheckFragment callback = this.callback;
        String imageDir = this.imageDir;
        // drug and listener are put on the view before the listeners are made, because
        // DetailClickListener on slot 10 reads owner.drug and owner.listener at click time.
        view.drug = item;
        view.listener = callback;
        // The time must be "HH-mm" with a numeric hour: "08-30" gives hour 8 and minute "30". A
        // value without "-" makes the [1] index throw, and a non-numeric hour makes parseInt throw
        // NumberFormatException.
        String[] timeParts = item.getTime().split("-");
        int hour = Integer.parseInt(timeParts[0]);
        String minute = timeParts[1];
        // memo holds the raw hour text, such as "08". It is set again to the same text further
        // down and later parsed to choose the sun or moon icon.
        view.memo = timeParts[0];
        int hourOfHalfDay = hour % 12;
        StringBuilder builder;
        if (hour / 12 == 0) {
            if (hour >= 10) {
                String.valueOf(hour);
            } else {
                builder = new StringBuilder();
                String.valueOf(builder.append("0").append(hour).toString());
            }
        } else {
            hour -= 12;
            if (hour >= 10) {
                String.valueOf(hour);
            } else {
                builder = new StringBuilder();
                String.valueOf(builder.append("0").append(hour).toString());
            }
        }
        // number of drugs in this schedule = slots before the first empty name
        int drugCount = 8;
        // Names 2 to 10 are tested in order, and the first empty one ends the row, so any names
        // after it are ignored: names "A", "B", "", "D" show two slots. Name 1 is never tested, so
        // a row always shows at least slot 1. Each branch loads images 1 to n and hides slots n+1
        // to 10.
        if (view.drug.getDrugName2().equals("")) {
            // The image file is imageDir, a separator, the stored image name and ".png": image
            // name "abc" under directory "/x" gives "/x/abc.png".
            view.drugImage1.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage1() + ".png")));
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
            // drugCount feeds the count text set further down, here "1개".
            drugCount = 1;
        } else if (view.drug.getDrugName3().equals("")) {
            // Name 3 empty: slots 1 and 2 show and slots 3 to 10 hide, giving a count of 2.
            view.drugImage1.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage1() + ".png")));
            view.drugImage2.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage2() + ".png")));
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
            drugCount = 2;
        } else if (view.drug.getDrugName4().equals("")) {
            // Name 4 empty: slots 1 to 3 show and slots 4 to 10 hide, giving a count of 3.
            view.drugImage1.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage1() + ".png")));
            view.drugImage2.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage2() + ".png")));
            view.drugImage3.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage3() + ".png")));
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
            drugCount = 3;
        } else if (view.drug.getDrugName5().equals("")) {
            // Name 5 empty: slots 1 to 4 show and slots 5 to 10 hide, giving a count of 4.
            view.drugImage1.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage1() + ".png")));
            view.drugImage2.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage2() + ".png")));
            view.drugImage3.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage3() + ".png")));
            view.drugImage4.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage4() + ".png")));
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
            drugCount = 4;
        } else if (view.drug.getDrugName6().equals("")) {
            // Name 6 empty: slots 1 to 5 show and slots 6 to 10 hide, giving a count of 5.
            view.drugImage1.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage1() + ".png")));
            view.drugImage2.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage2() + ".png")));
            view.drugImage3.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage3() + ".png")));
            view.drugImage4.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage4() + ".png")));
            view.drugImage5.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage5() + ".png")));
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
            drugCount = 5;
        } else if (view.drug.getDrugName7().equals("")) {
            // Name 7 empty: slots 1 to 6 show and slots 7 to 10 hide, giving a count of 6.
            view.drugImage1.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage1() + ".png")));
            view.drugImage2.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage2() + ".png")));
            view.drugImage3.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage3() + ".png")));
            view.drugImage4.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage4() + ".png")));
            view.drugImage5.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage5() + ".png")));
            view.drugImage6.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage6() + ".png")));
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
            drugCount = 6;
        } else if (view.drug.getDrugName8().equals("")) {
            // Name 8 empty: slots 1 to 7 show and slots 8 to 10 hide, giving a count of 7.
            view.drugImage1.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage1() + ".png")));
            view.drugImage2.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage2() + ".png")));
            view.drugImage3.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage3() + ".png")));
            view.drugImage4.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage4() + ".png")));
            view.drugImage5.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage5() + ".png")));
            view.drugImage6.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage6() + ".png")));
            view.drugImage7.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage7() + ".png")));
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
            drugCount = 7;
        } else if (view.drug.getDrugName9().equals("")) {
            // Name 9 empty: slots 1 to 8 show. This branch does not assign drugCount, so the count
            // text uses its starting value of 8, which matches the eight slots shown.
            view.drugImage1.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage1() + ".png")));
            view.drugImage2.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage2() + ".png")));
            view.drugImage3.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage3() + ".png")));
            view.drugImage4.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage4() + ".png")));
            view.drugImage5.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage5() + ".png")));
            view.drugImage6.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage6() + ".png")));
            view.drugImage7.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage7() + ".png")));
            view.drugImage8.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage8() + ".png")));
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
        } else if (view.drug.getDrugName10().equals("")) {
            // Name 10 empty: slots 1 to 9 show and only slot 10 hides, giving a count of 9.
            view.drugImage1.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage1() + ".png")));
            view.drugImage2.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage2() + ".png")));
            view.drugImage3.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage3() + ".png")));
            view.drugImage4.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage4() + ".png")));
            view.drugImage5.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage5() + ".png")));
            view.drugImage6.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage6() + ".png")));
            view.drugImage7.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage7() + ".png")));
            view.drugImage8.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage8() + ".png")));
            view.drugImage9.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage9() + ".png")));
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
            drugCount = 9;
        } else {
            // All of names 2 to 10 are non-empty, so all ten slots show with their images and the
            // count is 10.
            view.drugImage1.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage1() + ".png")));
            view.drugImage2.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage2() + ".png")));
            view.drugImage3.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage3() + ".png")));
            view.drugImage4.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage4() + ".png")));
            view.drugImage5.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage5() + ".png")));
            view.drugImage6.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage6() + ".png")));
            view.drugImage7.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage7() + ".png")));
            view.drugImage8.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage8() + ".png")));
            view.drugImage9.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage9() + ".png")));
            view.drugImage10.setImageURI(Uri.fromFile(new File(view.imageDir + File.separator + view.drug.getDrugImage10() + ".png")));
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
            drugCount = 10;
        }
        // New listeners are made on every bind, each built with this row view. On a reused view
        // they replace the ones from the earlier row, so a click always acts on the item bound
        // now. Slots keep their listener even while hidden.
        view.drugLayout1.setOnClickListener(new DeleteClickListener(view));
        view.drugLayout2.setOnClickListener(new SaveClickListener(view));
        view.drugLayout3.setOnClickListener(new DetailSaveClickListener(view));
        view.drugLayout4.setOnClickListener(new DrugRelatedClickListener(view));
        view.drugLayout5.setOnClickListener(new DrugSaveClickListener(view));
        view.drugLayout6.setOnClickListener(new DrugSearchClickListener(view));
        view.drugLayout7.setOnClickListener(new MyPageClickListener(view));
        view.drugLayout8.setOnClickListener(new ScheduleSettingClickListener(view));
        view.drugLayout9.setOnClickListener(new ScheduleClickListener(view));
        // Slot 10's listener looks up the category of drug name 10 for the view's transplant type
        // and asks the fragment to open its detail.
        view.drugLayout10.setOnClickListener(new DetailClickListener(view));
        // The title is shown as the day-time label. It is also the key for the check lookup and
        // decides the meal icon below.
        view.dayTime.setText(view.drug.getTitle());
        // The time is split again here and re-sets view.memo to the raw hour text.
        String[] hourMinute = view.drug.getTime().split("-");
        String hourText = hourMinute[0];
        view.memo = hourText;
        int hourValue = Integer.parseInt(hourText);
        String minuteText = hourMinute[1];
        // view.drugCheck keeps the 24-hour form, for example "18:05", whatever the display shows.
        view.drugCheck = hourText + ":" + minuteText;
        // Hours below 12 keep the stored hour text unchanged, so "09" stays "09". From 12 on, 12
        // stays 12 and larger hours drop by 12 and are padded to two digits: "18-05" gives "오후"
        // and "06:05". "오전" and "오후" are the morning and afternoon labels.
        if (hourValue < 12) {
            view.subTime1.setText("오전");
        } else {
            view.subTime1.setText("오후");
            if (hourValue > 12) {
                hourValue -= 12;
            }
            if (hourValue < 10) {
                hourText = "0" + hourValue;
            } else {
                hourText = String.valueOf(hourValue);
            }
        }
        view.subTime2.setText(hourText + ":" + minuteText);
        // The count is shown with the counter word appended, so three drugs show as "3개".
        view.drugCount.setText(drugCount + "개");
        // All ten names are written even for hidden slots, so a slot that a reused view shows
        // again never keeps text from an earlier row.
        view.drugText1.setText(view.drug.getDrugName1());
        view.drugText2.setText(view.drug.getDrugName2());
        view.drugText3.setText(view.drug.getDrugName3());
        view.drugText4.setText(view.drug.getDrugName4());
        view.drugText5.setText(view.drug.getDrugName5());
        view.drugText6.setText(view.drug.getDrugName6());
        view.drugText7.setText(view.drug.getDrugName7());
        view.drugText8.setText(view.drug.getDrugName8());
        view.drugText9.setText(view.drug.getDrugName9());
        view.drugText10.setText(view.drug.getDrugName10());
        // Counts are written the same way for all ten slots, one count per drug name.
        view.drugCount1.setText(view.drug.getDrugCount1());
        view.drugCount2.setText(view.drug.getDrugCount2());
        view.drugCount3.setText(view.drug.getDrugCount3());
        view.drugCount4.setText(view.drug.getDrugCount4());
        view.drugCount5.setText(view.drug.getDrugCount5());
        view.drugCount6.setText(view.drug.getDrugCount6());
        view.drugCount7.setText(view.drug.getDrugCount7());
        view.drugCount8.setText(view.drug.getDrugCount8());
        view.drugCount9.setText(view.drug.getDrugCount9());
        view.drugCount10.setText(view.drug.getDrugCount10());
        view.scheduleLayout1.setOnClickListener(new ScheduleClickListener(view));
        // scheduleType keeps the getDrugCheck result for the item's date and title. Only the exact
        // string "false" leaves the box unchecked; any other value checks it.
        if ((view.scheduleType = view.getDrugCheck(view.drug.getDate(), view.drug.getTitle())).equals("false")) {
            view.checkBox.setChecked(false);
        } else {
            view.checkBox.setChecked(true);
        }
        // "식전" = before meal, "식후" = after meal
        int beforeMealIndex = view.drug.getTitle().indexOf("식전");
        int afterMealIndex = view.drug.getTitle().indexOf("식후");
        ImageView iconView;
        int iconRes;
        // Each indexOf result is turned into text and compared with "-1", which is the same as
        // testing that neither meal word appears. A title holding either word gets the
        // dinner_after icon at any hour.
        if (String.valueOf(beforeMealIndex).equals("-1") && String.valueOf(afterMealIndex).equals("-1")) {
            // view.memo is the raw 24-hour text, so "17" and later pick the moon icon.
            if (Integer.parseInt(view.memo) < 17) {
                // Hours 0 to 16 pick the sun icon; "17" through "23" pick the moon.
                iconView = view.dayImage;
                iconRes = R.drawable.sun_is_raise_up;
            } else {
                iconView = view.dayImage;
                iconRes = R.drawable.night_moon_sleep;
            }
        } else {
            // Both "식전" and "식후" titles share this one icon.
            iconView = view.dayImage;
            iconRes = R.drawable.dinner_after;
        }
        // Exactly one icon is set on every bind, so a reused row never keeps the previous row's
        // icon.
        iconView.setImageResource(iconRes);
        // The check box listener gets the row view together with the adapter's imageDir.
        view.checkBox.setOnClickListener(new TakingCheckClickListener(view, imageDir));
        view.scheduleLayout1.setOnClickListener(new ToggleVisibilityClickListener(view));
        // The same view object is returned whether it was newly built or reused.
        return view;
    }
}
