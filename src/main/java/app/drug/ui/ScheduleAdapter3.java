/*
 * Binds a growing list of DrugItem2 dose entries to DrugScheduleView2 rows in an adapter-backed
 * list. getCount, getItem and getItemId expose the items list by position, and getView reuses or
 * creates a row and fills it from the item at that position. Filling a row counts the drugs by
 * finding the first blank name among slots two to ten, loads one PNG per shown slot from the row's
 * imageFolder and hides the other slots. It then turns the item's hour-minute time into a morning
 * or afternoon label with 12-hour text, sets the checkbox from the row's own query, picks a header
 * image from the title and hour, and attaches new click listeners. appendItems adds rows and
 * replaces the date those listeners receive.
 */
package app.drug.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnefen.drug.trans.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Items are addressed only by list position: getCount, getItem and getView all read the same items
 * list, so every index passed in must be below items.size().
 */
public class ScheduleAdapter3 extends BaseAdapter {

    public boolean changed = false;

    /**
     * Backing list for every row; it only grows through appendItems and is public, so outside code
     * may also change it between binds.
     */
    public ArrayList<DrugItem2> items = new ArrayList<DrugItem2>();
    public TakingCheckFragment listener;
    /**
     * Used by getView to build a new DrugScheduleView2 when the list has no recycled view to hand
     * over.
     */
    public Context context;
    /**
     * Date handed to each row's checkbox click listener; it is replaced whenever appendItems runs,
     * so rows bound after that call carry the new date.
     */
    public String date;


    /**
     * Stores the context, fragment and starting date; the item list starts empty until appendItems
     * fills it.
     */
    public ScheduleAdapter3(Context context,
                            TakingCheckFragment listener,
                            String date) {
        this.context = context;
        this.listener = listener;
        this.date = date;
    }


    /**
     * Adds the new items after the existing ones in their given order, so earlier positions keep
     * their rows, and replaces the shared date with the one given. Duplicates are kept as separate
     * rows.
     */
    public void appendItems(ArrayList<DrugItem2> newItems,String date) {
        items.addAll(newItems);
        this.date = date;
    }



    @Override
    public int getCount() {
        // Row count is exactly the number of stored items; an empty list yields zero rows and
        // getView is not reached.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids are not stable: an item's id would change if items
        // were ever inserted ahead of it.
        return i;
    }


    /**
     * Fills one row in a fixed order: view reuse, visible drug slots and images, title and time
     * text, names and counts, checkbox state, header image, then listeners. A recycled row keeps
     * whatever was set on it for another item, so each step overwrites the state it controls.
     */
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        // Throws if pos is outside the items list, which getCount keeps from happening for
        // positions the list widget asks for.
        DrugItem2 curItem = (DrugItem2) items.get(pos);

        String imageName1 = curItem.getDrugImage1();

        DrugScheduleView2 itemView;
        // A recycled view is cast without a check, so every view this adapter hands out must be a
        // DrugScheduleView2 for reuse to work.
        if (convertView == null) {
            itemView = new DrugScheduleView2(context);
        } else {
            itemView = (DrugScheduleView2) convertView;
        }

        // Local copy of the adapter's date taken at bind time; it is what the checkbox listener
        // below receives, so a later appendItems does not change rows already bound.
        String date = this.date;

        int drugCount = 0;
        // The row keeps its bound item in its listener field, overwritten on every bind so a
        // recycled row never points at the previous item.
        itemView.listener = curItem;

        // The slot count comes from the first blank name, checking names two to ten in turn, and
        // name one is never checked. Names must therefore be filled without gaps: with names two
        // and three set and name four blank the count is 3, even if name six is filled.
        if (!curItem.getDrugName2().equals("")) {
            if (curItem.getDrugName3().equals("")) {
                // Each image path is imageFolder, a separator, the item's image name and ".png";
                // an image name "abc" gives imageFolder/abc.png.
                itemView.drugImage1.setImageURI(Uri.fromFile(new File(itemView.imageFolder + File.separator + curItem.getDrugImage1() + ".png")));
                itemView.drugImage2.setImageURI(Uri.fromFile(new File(itemView.imageFolder + File.separator + curItem.getDrugImage2() + ".png")));
                itemView.drugLayout1.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout2.setVisibility(android.view.View.VISIBLE);
                // Every branch sets all ten slot layouts, visible up to the count and gone after
                // it, so a recycled row that earlier showed more drugs does not keep extra slots
                // visible.
                itemView.drugLayout3.setVisibility(android.view.View.GONE);
                itemView.drugLayout4.setVisibility(android.view.View.GONE);
                itemView.drugLayout5.setVisibility(android.view.View.GONE);
                itemView.drugLayout6.setVisibility(android.view.View.GONE);
                itemView.drugLayout7.setVisibility(android.view.View.GONE);
                itemView.drugLayout8.setVisibility(android.view.View.GONE);
                itemView.drugLayout9.setVisibility(android.view.View.GONE);
                itemView.drugLayout10.setVisibility(android.view.View.GONE);
                drugCount = 2;
            } else if (curItem.getDrugName4().equals("")) {
                itemView.drugImage1.setImageURI(Uri.fromFile(new File(itemView.imageFolder + File.separator + curItem.getDrugImage1() + ".png")));
                itemView.drugImage2.setImageURI(Uri.fromFile(new File(itemView.imageFolder + File.separator + curItem.getDrugImage2() + ".png")));
                itemView.drugImage3.setImageURI(Uri.fromFile(new File(itemView.imageFolder + File.separator + curItem.getDrugImage3() + ".png")));
                itemView.drugLayout1.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout2.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout3.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout4.setVisibility(android.view.View.GONE);
                itemView.drugLayout5.setVisibility(android.view.View.GONE);
                itemView.drugLayout6.setVisibility(android.view.View.GONE);
                itemView.drugLayout7.setVisibility(android.view.View.GONE);
                itemView.drugLayout8.setVisibility(android.view.View.GONE);
                itemView.drugLayout9.setVisibility(android.view.View.GONE);
                itemView.drugLayout10.setVisibility(android.view.View.GONE);
                drugCount = 3;

            } else if (curItem.getDrugName5().equals("")) {
                itemView.drugImage1.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage1()+".png")));
                itemView.drugImage2.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage2()+".png")));
                itemView.drugImage3.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage3()+".png")));
                itemView.drugImage4.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage4()+".png")));
                itemView.drugLayout1.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout2.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout3.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout4.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout5.setVisibility(android.view.View.GONE);
                itemView.drugLayout6.setVisibility(android.view.View.GONE);
                itemView.drugLayout7.setVisibility(android.view.View.GONE);
                itemView.drugLayout8.setVisibility(android.view.View.GONE);
                itemView.drugLayout9.setVisibility(android.view.View.GONE);
                itemView.drugLayout10.setVisibility(android.view.View.GONE);
                drugCount = 4;
            } else if (curItem.getDrugName6().equals("")) {
                itemView.drugImage1.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage1()+".png")));
                itemView.drugImage2.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage2()+".png")));
                itemView.drugImage3.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage3()+".png")));
                itemView.drugImage4.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage4()+".png")));
                itemView.drugImage5.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage5()+".png")));
                itemView.drugLayout1.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout2.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout3.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout4.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout5.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout6.setVisibility(android.view.View.GONE);
                itemView.drugLayout7.setVisibility(android.view.View.GONE);
                itemView.drugLayout8.setVisibility(android.view.View.GONE);
                itemView.drugLayout9.setVisibility(android.view.View.GONE);
                itemView.drugLayout10.setVisibility(android.view.View.GONE);
                drugCount = 5;
            } else if (curItem.getDrugName7().equals("")) {
                itemView.drugImage1.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage1()+".png")));
                itemView.drugImage2.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage2()+".png")));
                itemView.drugImage3.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage3()+".png")));
                itemView.drugImage4.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage4()+".png")));
                itemView.drugImage5.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage5()+".png")));
                itemView.drugImage6.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage6()+".png")));
                itemView.drugLayout1.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout2.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout3.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout4.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout5.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout6.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout7.setVisibility(android.view.View.GONE);
                itemView.drugLayout8.setVisibility(android.view.View.GONE);
                itemView.drugLayout9.setVisibility(android.view.View.GONE);
                itemView.drugLayout10.setVisibility(android.view.View.GONE);
                drugCount = 6;
            } else if (curItem.getDrugName8().equals("")) {
                itemView.drugImage1.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage1()+".png")));
                itemView.drugImage2.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage2()+".png")));
                itemView.drugImage3.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage3()+".png")));
                itemView.drugImage4.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage4()+".png")));
                itemView.drugImage5.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage5()+".png")));
                itemView.drugImage6.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage6()+".png")));
                itemView.drugImage7.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage7()+".png")));
                itemView.drugLayout1.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout2.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout3.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout4.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout5.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout6.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout7.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout8.setVisibility(android.view.View.GONE);
                itemView.drugLayout9.setVisibility(android.view.View.GONE);
                itemView.drugLayout10.setVisibility(android.view.View.GONE);
                drugCount = 7;
            } else if (curItem.getDrugName9().equals("")) {
                itemView.drugImage1.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage1()+".png")));
                itemView.drugImage2.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage2()+".png")));
                itemView.drugImage3.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage3()+".png")));
                itemView.drugImage4.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage4()+".png")));
                itemView.drugImage5.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage5()+".png")));
                itemView.drugImage6.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage6()+".png")));
                itemView.drugImage7.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage7()+".png")));
                itemView.drugImage8.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage8()+".png")));
                itemView.drugLayout1.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout2.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout3.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout4.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout5.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout6.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout7.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout8.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout9.setVisibility(android.view.View.GONE);
                itemView.drugLayout10.setVisibility(android.view.View.GONE);
                drugCount = 8;
            } else if (curItem.getDrugName10().equals("")) {
                itemView.drugImage1.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage1()+".png")));
                itemView.drugImage2.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage2()+".png")));
                itemView.drugImage3.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage3()+".png")));
                itemView.drugImage4.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage4()+".png")));
                itemView.drugImage5.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage5()+".png")));
                itemView.drugImage6.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage6()+".png")));
                itemView.drugImage7.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage7()+".png")));
                itemView.drugImage8.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage8()+".png")));
                itemView.drugImage9.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage9()+".png")));
                itemView.drugLayout1.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout2.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout3.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout4.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout5.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout6.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout7.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout8.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout9.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout10.setVisibility(android.view.View.GONE);
                drugCount = 9;
            } else {
                itemView.drugImage1.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage1()+".png")));
                itemView.drugImage2.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage2()+".png")));
                itemView.drugImage3.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage3()+".png")));
                itemView.drugImage4.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage4()+".png")));
                itemView.drugImage5.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage5()+".png")));
                itemView.drugImage6.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage6()+".png")));
                itemView.drugImage7.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage7()+".png")));
                itemView.drugImage8.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage8()+".png")));
                itemView.drugImage9.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage9()+".png")));
                itemView.drugImage10.setImageURI(Uri.fromFile(new File(itemView.imageFolder+File.separator + curItem.getDrugImage10()+".png")));
                itemView.drugLayout1.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout2.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout3.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout4.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout5.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout6.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout7.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout8.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout9.setVisibility(android.view.View.VISIBLE);
                itemView.drugLayout10.setVisibility(android.view.View.VISIBLE);
                drugCount = 10;
            }
        } else {
            // Name two is blank, so only the first slot shows and the count is 1, whatever names
            // three to ten hold.
            itemView.drugImage1.setImageURI(Uri.fromFile(new File(itemView.imageFolder + File.separator + curItem.getDrugImage1() + ".png")));
            itemView.drugLayout1.setVisibility(android.view.View.VISIBLE);
            itemView.drugLayout2.setVisibility(android.view.View.GONE);
            itemView.drugLayout3.setVisibility(android.view.View.GONE);
            itemView.drugLayout4.setVisibility(android.view.View.GONE);
            itemView.drugLayout5.setVisibility(android.view.View.GONE);
            itemView.drugLayout6.setVisibility(android.view.View.GONE);
            itemView.drugLayout7.setVisibility(android.view.View.GONE);
            itemView.drugLayout8.setVisibility(android.view.View.GONE);
            itemView.drugLayout9.setVisibility(android.view.View.GONE);
            itemView.drugLayout10.setVisibility(android.view.View.GONE);
            drugCount = 1;
        }

        curItem.getTitle();

        // The title is shown as is and is also used below for the checkbox query and the header
        // image choice.
        itemView.dayTimeText.setText(curItem.getTitle());

//시간 파싱 부분: 12시 기준으로 오전/오후를 구분하여 텍스트 세팅
        String[] timeStr = curItem.getTime().split("-");

        // The time must be "HH-MM" with a numeric hour before the dash; without a dash timeStr[1]
        // throws, and a non-numeric hour makes the parseInt calls throw.
        itemView.drugCheckState = timeStr[0]; //시(hour) 문자열 저장
        int hour = Integer.parseInt(itemView.drugCheckState);
        String time = timeStr[0];
        String minute = timeStr[1];
        String timeFactor = ":";
        // Keeps the original 24-hour form with a colon on the row, so "14-30" stores "14:30" even
        // though the text shown becomes 02:30.
        itemView.day = time + timeFactor + minute;

        String hourStr = "";
        String minuteStr = minute;
        // Hours 0 to 11 get the morning label and the hour text exactly as stored, so "09-05"
        // shows 09:05 with any leading zero the data already has.
        if (hour < 12) {
            hourStr = time;
            itemView.subtimeText1.setText("오전");
        } else {
            itemView.subtimeText1.setText("오후");
            // Hour 12 stays 12 and hours 13 to 23 drop by 12: "14-30" gives hour 2, padded below
            // to "02", and is shown as 02:30 with the afternoon label.
            if(hour > 12) hour = hour - 12;
            if(hour < 10) hourStr = "0" + hour;
            else  hourStr=String.valueOf(hour);
        }

        // The minute part is shown exactly as stored, with no padding or range check.
        itemView.subtimeText2.setText(hourStr + ":" + minuteStr);
        // Shows the slot count worked out above followed by a Korean counter suffix, so three
        // drugs read "3개".
        itemView.drugCountText.setText(drugCount + "개");
        // All ten names and counts are set on every bind, including slots hidden above, so a
        // recycled row's hidden slots hold this item's values.
        itemView.drugText1.setText(curItem.getDrugName1());
        itemView.drugText2.setText(curItem.getDrugName2());
        itemView.drugText3.setText(curItem.getDrugName3());
        itemView.drugText4.setText(curItem.getDrugName4());
        itemView.drugText5.setText(curItem.getDrugName5());
        itemView.drugText6.setText(curItem.getDrugName6());
        itemView.drugText7.setText(curItem.getDrugName7());
        itemView.drugText8.setText(curItem.getDrugName8());
        itemView.drugText9.setText(curItem.getDrugName9());
        itemView.drugText10.setText(curItem.getDrugName10());
        // Dose counts are passed to setText exactly as the item returns them.
        itemView.drugCount1.setText(curItem.getDrugCount1());
        itemView.drugCount2.setText(curItem.getDrugCount2());
        itemView.drugCount3.setText(curItem.getDrugCount3());
        itemView.drugCount4.setText(curItem.getDrugCount4());
        itemView.drugCount5.setText(curItem.getDrugCount5());
        itemView.drugCount6.setText(curItem.getDrugCount6());
        itemView.drugCount7.setText(curItem.getDrugCount7());
        itemView.drugCount8.setText(curItem.getDrugCount8());
        itemView.drugCount9.setText(curItem.getDrugCount9());
        itemView.drugCount10.setText(curItem.getDrugCount10());
        // The row looks up its own checked state by the item's date and title; the result is a
        // string, not a boolean.
        itemView.label = itemView.queryDrugCheck(curItem.getDate(),curItem.getTitle()); //날짜와 제목을 넘겨 받은 값을 담음

        // Only the exact string "false" leaves the box unchecked; any other returned value checks
        // it, so the query must return "false" for the unchecked state.
        if(itemView.label.equals("false")){
            itemView.notificationCheckBox.setChecked(false);
        }
        else{
            itemView.notificationCheckBox.setChecked(true);
        }

        // Finds the two meal-related words (before meal and after meal) in the title; indexOf
        // gives -1 when a word is absent.
        int lunchBreakSubStringIndex = curItem.getTitle().indexOf("식전");
        int lunchBreakSubStringIndex1 = curItem.getTitle().indexOf("식후");

        // The indexes are turned into strings so absence can be tested against "-1"; a word at the
        // start of the title gives "0", which still counts as found.
        String afterCheckIndex = String.valueOf(lunchBreakSubStringIndex);
        String afterCheckIndex1 = String.valueOf(lunchBreakSubStringIndex1);

        // A title holding either meal word always gets the after-meal image, whatever the hour.
        if(!afterCheckIndex.equals("-1") || !afterCheckIndex1.equals("-1")){
            itemView.dayImage.setImageResource(R.drawable.dinner_after);
        }else{
            // The hour saved earlier in 24-hour form is parsed again, so 12-hour conversion above
            // does not affect this test: hours before 17 get the sun image, 17 and later the moon,
            // so "18-00" shows the moon.
            int beforeTime = Integer.parseInt(itemView.drugCheckState);
            if(beforeTime < 17) itemView.dayImage.setImageResource(R.drawable.sun_is_raise_up);
            else itemView.dayImage.setImageResource(R.drawable.night_moon_sleep);
        }

        // A new listener is built on each bind with this row and the bind-time date, and
        // setOnClickListener replaces the previous one, so a recycled checkbox acts only for its
        // current item.
        itemView.notificationCheckBox.setOnClickListener(new ScheduleClickListener2(itemView,date));

        // Also replaced on each bind so the layout's click handler always works with the row as
        // just filled.
        itemView.scheduleLayout1.setOnClickListener(new TimeCheckClickListener(itemView));

        // The same view that was reused or created is returned, so the list widget can offer it
        // back later as convertView.
        return itemView;

    }



}
