/*
 * Builds a home screen that shows the user's name and three header images (days since the
 * transplant day, a countdown to the stored visit day, and today's date), plus a list of reminder
 * entries read from the schedule table. onCreateView reads the user's saved values from
 * SharedPreferences, creates both list adapters, and then calls loadSchedules, which fills those
 * adapters. Rows that sit next to each other and share a code are merged into one ScheduleItem,
 * and formatDayCount builds each amount-plus-unit label. The profile picture flows from openCamera
 * or openGallery through onActivityResult to startCrop, which writes c_user_image.png; the next
 * onCreateView loads that file. handleBack and the handler together make a second back press
 * within two seconds go to the home screen.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;
import com.jalnefen.drug.trans.TakingDrugDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Its host must be a MainActivity, because onAttach casts the activity to register this fragment
 * as its back-press listener.
 */
public class ScheduleFragment extends Fragment implements MainActivity.BackPressedListener {
    /**
     * Host activity seen as ScheduleCallbacks; it stays null when the host does not implement the
     * interface, so every use is null-checked.
     */
    public ScheduleCallbacks callback;
    /**
     * True for two seconds after the first back press; handleBack sets it and a message to the
     * handler clears it.
     */
    public boolean exitPending = false;
    public String userId = "";
    public String transplantDay = "";
    public String scheduleDay = "";
    public String transplantType = "";
    public LinearLayout layoutFragment1;
    public LinearLayout layoutFragment4;
    public ListView scheduleList;
    public ListView scheduleDetailList;
    public ArrayList<ScheduleItem> schedules;
    public ArrayList<DrugInfo> rows;
    public CardView listCard;
    public CardView mainCard;
    public ScheduleAdapter scheduleAdapter;
    public ScheduleAdapter2 detailAdapter;
    public Button leftTabButton;
    public Button rightTabButton;
    public Fragment childFragment;
    public FloatingActionButton addButton;

    public TextView checkText;

    /**
     * Captured once when the fragment is created, so year, month, dayOfMonth and dayOfWeek reflect
     * that moment rather than each redraw.
     */
    public Calendar calendar = new GregorianCalendar();
    public int year;
    public int month;
    public int dayOfMonth;
    public int dayOfWeek;
    public String weekdayName = "";
    /**
     * These three strings are built in onCreateView and passed together to callback.onSelect;
     * visitText stays null when no schedule day is stored.
     */
    public String userIdCopy;
    public String dDayText;
    public String visitText;

    public TextView nickNameView;
    public TextView scheduleCountText;
    public ImageView todayImage;
    public ImageView transplantDayImage;
    public ImageView scheduleDayImage;
    public CircleImageView userIcon;

    public LinearLayout settingButton;
    public RelativeLayout layoutFragment2;

    /**
     * photoUri is the image being cropped (the camera's temp file or the picked gallery item), and
     * cropUri is the crop output; both are kept across the activity-result round trip.
     */
    public Uri photoUri;
    public Uri cropUri;
    public String imageDirPath;
    /**
     * The camera writes to tempImageName, which is deleted after cropping; the crop writes
     * imageName, the file onCreateView loads as the portrait.
     */
    public String tempImageName = "c_user_image_temp.png";
    public String imageName = "c_user_image.png";

    public ScheduleFragment() {
        // This path must match the fileRoot strings built in onCreateView, the default-image
        // handler and startCrop, since they name the same folder independently.
        imageDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + PACKAGE_NAME + File.separator + ".userImage" + File.separator;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing ScheduleCallbacks receives onSelect, onError and
        // onBackupResult; otherwise a log line is written and callback stays null.
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
        } else {
            CommonUtils.logInfo("ListFragment", "Activity is not FragmentCallback.");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host is not a MainActivity; registering here
        // lets MainActivity route back presses to handleBack.
        super.onAttach(activity);
        ((MainActivity) activity).backListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.notification_list_fragment, container, false);
        CommonUtils.logInfo("ListFragment", "ListFragment Called.");
        TextView toolbarText = layout.findViewById(R.id.toolbar_text);
        layoutFragment1 = layout.findViewById(R.id.fragment_layout1);
        listCard = layout.findViewById(R.id.list_cardview);
        layoutFragment4 = layout.findViewById(R.id.fragment_layout4);
        layoutFragment2 = layout.findViewById(R.id.fragment_layout2);

        settingButton = layout.findViewById(R.id.setting_btn1);
        mainCard = layout.findViewById(R.id.mainCardView);

        nickNameView = layout.findViewById(R.id.nickNameText);
        scheduleCountText = layout.findViewById(R.id.schedule_count);

        leftTabButton = layout.findViewById(R.id.notification_btn1);
        rightTabButton = layout.findViewById(R.id.notification_btn2);
        scheduleList = layout.findViewById(R.id.schedule_list);
        scheduleDetailList = layout.findViewById(R.id.schedule_list_detail);

        // These two fragments are created but are not attached by any code in this method.
        NotificationSimpleFragment listSimpleFragment = new NotificationSimpleFragment();
        ListDetailFragment listDetailFragment = new ListDetailFragment();

        transplantDayImage = layout.findViewById(R.id.transplantDayImageView);
        scheduleDayImage = layout.findViewById(R.id.scheduleDayImageView);
        todayImage = layout.findViewById(R.id.todayImageView);
        checkText = layout.findViewById(R.id.checkText);
        userIcon = layout.findViewById(R.id.user_icon_cicle_image_view);

        year = calendar.get(Calendar.YEAR) ;
        month = calendar.get(Calendar.MONTH) ;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH) ;
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // A missing transplant_day falls back to the text "null", and the split and parseInt below
        // then throw; the stored value must be year-month-day with numeric parts.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("user_information",0);
        transplantType = sharedPreferences.getString("transplant_type", "null");
        userId = sharedPreferences.getString("user_id", "null");
        transplantDay = sharedPreferences.getString("transplant_day", "null");

        String[] transplantDayArr = transplantDay.split("-");
        scheduleDay = sharedPreferences.getString("schedule_day", "");
        String[] scheduleDayArr = scheduleDay.split("-");

        transplantType.equals("\ud3d0 \uc774\uc2dd");
        layoutFragment1.setVisibility(View.VISIBLE);
        layoutFragment2.setVisibility(View.GONE);
        listCard.setVisibility(View.VISIBLE);

        Calendar cal_today = Calendar.getInstance();
        Calendar cal_screening = Calendar.getInstance();
        Calendar cal_transplant = Calendar.getInstance();

        // Both calendars come from getInstance and keep the current time of day, so their
        // difference is a whole number of days; for example, a transplant 400 days back gives diff
        // of 400 × 86,400,000 ms and day 400.
        cal_transplant.set(year,month,dayOfMonth);
        long today_str = cal_transplant.getTime().getTime();

        // The stored month is one-based while Calendar.MONTH is zero-based, hence the minus one.
        cal_today.set(Integer.parseInt(transplantDayArr[0]), Integer.parseInt(transplantDayArr[1])-1, Integer.parseInt(transplantDayArr[2]));
        long enddateInMil = cal_today.getTime().getTime();
        CommonUtils.formatTimestamp(enddateInMil);
        long diff = today_str - enddateInMil;
        // Days since the transplant day
        int day = (int)(diff / (60 * 60 * 24 * 1000));
        userIdCopy = userId;
        dDayText = transplantType + " " + day + "\uc77c \uc9f8";
        // A visit countdown is drawn only when schedule_day is non-empty; otherwise
        // scheduleDayImage keeps its layout image and visitText stays null.
        if(scheduleDay!= "" && !scheduleDay.equals("")){
            // The text of checkText selects the size: "1" uses 15 dp and anything else 17 dp, and
            // the same choice repeats for every header image below.
            if(checkText.getText().toString().equals("1")) {
                cal_screening.set(Integer.parseInt(scheduleDayArr[0]), Integer.parseInt(scheduleDayArr[1])-1, Integer.parseInt(scheduleDayArr[2]));
                long secondDate = cal_screening.getTime().getTime();
                CommonUtils.formatTimestamp(secondDate);
                // The division truncates toward zero, so a visit 3 days ahead gives 3, shown as
                // D-3, and one 2 days past gives -2, flipped to D+2.
                long screenDay = (int)((secondDate - today_str) / (60 * 60 * 24 * 1000));

                int screen = (int) screenDay;
                String dayStr = "";
                if(screen< 0){
                    screen = -screen;
                    dayStr = "D+"+screen;
                }else{
                    dayStr = "D-"+screen;
                }
                visitText = "\uc678\ub798 \uc9c4\ub8cc "+ dayStr;
                userIdCopy = userId;
                dDayText = transplantType + " " + day + "\uc77c \uc9f8";

                // The label built from dayStr is wrapped in a Drawable and shown in
                // scheduleDayImage.
                c.a.a.a.b_2 dateList = new c.a.a.a.b_2(null);
                dateList.a_4 = 2;
                dateList.f = -16035679;
                dateList.e = dpToPx(15.0F);
                dateList.c_4 = dayStr;
                Drawable dateList_UI = new c.a.a.a(dateList, null);
                scheduleDayImage.setImageDrawable(dateList_UI);
            }else {
                // Same countdown as the branch above, differing only in the 17 dp size.
                cal_screening.set(Integer.parseInt(scheduleDayArr[0]), Integer.parseInt(scheduleDayArr[1])-1, Integer.parseInt(scheduleDayArr[2]));
                long secondDate = cal_screening.getTime().getTime();
                long screenDay = (int)((secondDate - today_str) / (60 * 60 * 24 * 1000));

                int screen = (int) screenDay;
                String dayStr2 = "";
                if(screen< 0){
                    screen = -screen;
                    dayStr2 = "D+"+screen;
                }else{
                    dayStr2 = "D-"+screen;
                }
                visitText = "\uc678\ub798 \uc9c4\ub8cc "+ dayStr2;
                userIdCopy = userId;
                dDayText = transplantType + " " + day + "\uc77c \uc9f8";

                c.a.a.a.b_2 dateList = new c.a.a.a.b_2(null);
                dateList.a_4 = 2;
                dateList.f = -16035679;
                dateList.e = dpToPx(17.0F);
                dateList.c_4 = dayStr2;
                Drawable dateList_UI = new c.a.a.a(dateList, null);
                scheduleDayImage.setImageDrawable(dateList_UI);
            }

        }

        nickNameView.setText(userId + "\ub2d8");

        Drawable transplant_image;
        // From 365 days the count is split into whole years and remaining days, e.g. 400 days
        // gives year 1 and 35 days; these locals shadow the year and month fields only inside this
        // block.
        if (day>364){
            int year = day/365;
            int month = day%365;
            if(checkText.getText().toString().equals("1")) {
                c.a.a.a.b_2 dateList = new c.a.a.a.b_2(null);
                dateList.a_4 = 8;
                dateList.f = -16035679;
                dateList.e = dpToPx(15.0F);
                dateList.c_4 = year + "\ub144";
                dateList.d = " " + month + "\uc77c";
                transplant_image = new c.a.a.a(dateList, null);
            }else {
                c.a.a.a.b_2 dateList = new c.a.a.a.b_2(null);
                dateList.a_4 = 8;
                dateList.f = -16035679;
                dateList.e = dpToPx(17.0F);
                dateList.c_4 = year + "\ub144";
                dateList.d = " " + month + "\uc77c";
                transplant_image = new c.a.a.a(dateList, null);
            }
        } else {
            // Below 365 days only the plain day count is shown, e.g. day 120 gives the label 120
            // followed by the day suffix.
            if (checkText.getText().toString().equals("1")){
                c.a.a.a.b_2 dateList = new c.a.a.a.b_2(null);
                dateList.a_4 = 2;
                dateList.f = -16035679;
                dateList.e = dpToPx(15.0F);
                dateList.c_4 = day + "\uc77c";
                transplant_image = new c.a.a.a(dateList, null);
            } else {
                c.a.a.a.b_2 dateList = new c.a.a.a.b_2(null);
                dateList.a_4 = 2;
                dateList.f = -16035679;
                dateList.e = dpToPx(17.0F);
                dateList.c_4 = day + "\uc77c";
                transplant_image = new c.a.a.a(dateList, null);
            }
        }
        transplantDayImage.setImageDrawable(transplant_image);

        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers weekdays from SUNDAY = 1 through SATURDAY = 7, and each value picks its
        // own weekday label.
        if (dayOfWeek == 1){
            weekdayName = "\uc77c\uc694\uc77c";
        }else if(dayOfWeek == 2){
            weekdayName = "\uc6d4\uc694\uc77c";
        }else if(dayOfWeek == 3){
            weekdayName = "\ud654\uc694\uc77c";
        }else if(dayOfWeek == 4){
            weekdayName = "\uc218\uc694\uc77c";
        }else if(dayOfWeek == 5){
            weekdayName = "\ubaa9\uc694\uc77c";
        }else if(dayOfWeek == 6){
            weekdayName = "\uae08\uc694\uc77c";
        }else if(dayOfWeek == 7){
            weekdayName = "\ud1a0\uc694\uc77c";
        }

        Drawable todayDrawable;
        if (checkText.getText().toString().equals("1")){
            // month is zero-based, so it is shifted by one for display; the year and month fields
            // are used here, as the shadowing locals above are out of scope.
            String todayText = year + "\ub144 " + (month + 1) + "\uc6d4 " + dayOfMonth + "\uc77c " + weekdayName;
            c.a.a.a.b_2 today = new c.a.a.a.b_2(null);
            today.a_4 = 2;
            today.e = dpToPx(15.0F);
            today.f = -16035679;
            today.c_4 = todayText;
            todayDrawable = new c.a.a.a(today, null);
        }else {
            String todayText = year + "\ub144 " + (month + 1) + "\uc6d4 " + dayOfMonth + "\uc77c " + weekdayName;
            c.a.a.a.b_2 today = new c.a.a.a.b_2(null);
            today.a_4 = 2;
            today.e = dpToPx(17.0F);
            today.f = -16035679;
            today.c_4 = todayText;
            todayDrawable = new c.a.a.a(today, null);
        }
        todayImage.setImageDrawable(todayDrawable);

        // Any arguments bundle forces the list layout visible and the second layout hidden, the
        // same state set earlier.
        if (getArguments() != null) {
            layoutFragment2.setVisibility(View.GONE);
            layoutFragment1.setVisibility(View.VISIBLE);
            listCard.setVisibility(View.VISIBLE);
        }

        addButton = layout.findViewById(R.id.fab);
        // Hides the add button and replaces the whole container with ListAddFragment, so this
        // fragment's view is removed.
        addButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View view) {
                childFragment =  new ListAddFragment();
                addButton.setVisibility(View.GONE);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
                fragmentTransaction2.replace(R.id.container, ScheduleFragment.this.childFragment);
                fragmentTransaction2.commit();
            }
        });
        mainCard.setVisibility(View.VISIBLE);
        // Tab Button Click Listener
        leftTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scheduleAdapter.notifyDataSetChanged();
                detailAdapter.notifyDataSetChanged();
                listCard.setVisibility(View.VISIBLE);
                layoutFragment4.setVisibility(View.GONE);
                leftTabButton.setBackgroundResource(R.drawable.selected_pill_button_left);
                leftTabButton.setTextColor(Color.rgb(255,255,255));
                rightTabButton.setBackgroundResource(R.drawable.basic_pill_button_right);
                rightTabButton.setTextColor(Color.rgb(0,0,0));
            }
        });

        // Mirror of the left tab: hides the list card, shows the detail layout and swaps the
        // selected pill styling.
        rightTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scheduleAdapter.notifyDataSetChanged();
                detailAdapter.notifyDataSetChanged();
                listCard.setVisibility(View.GONE);
                layoutFragment4.setVisibility(View.VISIBLE);
                rightTabButton.setBackgroundResource(R.drawable.selected_pill_button_right);
                rightTabButton.setTextColor(Color.rgb(255,255,255));
                leftTabButton.setBackgroundResource(R.drawable.basic_pill_button_left);
                leftTabButton.setTextColor(Color.rgb(0,0,0));
            }
        });

        // Removes this fragment, then opens UserInfoFragment with data "1" in the container, and
        // passes a title string to the host through onError.
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putString("data", "1");
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(ScheduleFragment.this);
                fragmentTransaction.commit();

                Fragment userInfoFragmentFragment = new UserInfoFragment();
                userInfoFragmentFragment.setArguments(args);
                FragmentTransaction fragmentTransaction3 = fragmentManager.beginTransaction();
                fragmentTransaction3.replace(R.id.container, userInfoFragmentFragment);
                fragmentTransaction3.commit();
                if(callback != null) {
                    callback.onError("\uc124 \uc815");
                }
            }
        });

        // Both adapters must exist before loadSchedules, which writes straight into their items
        // lists; reversing these steps would throw a NullPointerException.
        scheduleAdapter = new ScheduleAdapter(getContext(), ScheduleFragment.this);
        scheduleList.setAdapter(scheduleAdapter);

        detailAdapter = new ScheduleAdapter2(getContext(), ScheduleFragment.this);
        scheduleDetailList.setAdapter(detailAdapter);

        transplantType.equals("\ud3d0 \uc774\uc2dd");
        loadSchedules();

        // schedules is only assigned inside loadSchedules, so this count must come after that
        // call; it counts merged items, not database rows.
        scheduleCountText.setText(schedules.size()+"\uac74");

        listCard.invalidate();

        String btnText = userIdCopy;
        String btnText1 = dDayText;
        String btnText2 = visitText;
        // Sends the user id, the transplant-day text and the visit text to the host, which can
        // show them outside this fragment.
        if(callback != null) {
            callback.onSelect(btnText, btnText1, btnText2);
        }

        // Tapping the portrait offers four choices by index: 0 starts the camera, 1 the gallery, 2
        // resets to the default image, and any other index only dismisses.
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items = {"\uc0ac\uc9c4\ucd2c\uc601", "\uc568\ubc94\uc120\ud0dd",
                        "\uae30\ubcf8\uc774\ubbf8\uc9c0", "\ucde8\uc18c"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setTitle("\uc5c5\ub85c\ub4dc\ud560 \uc774\ubbf8\uc9c0 \uc120\ud0dd");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (id == 0) {
                            openCamera(ScheduleFragment.this);
                        } else if (id == 1) {
                            openGallery(ScheduleFragment.this);
                        } else {
                            if (id == 2) {
                                // Default image: remove the saved portrait and show the organ icon
                                String fileRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PACKAGE_NAME + File.separator +".userImage"+ File.separator;
                                // Deleting the portrait makes the next onCreateView fall back to the organ
                                // icon. An unknown transplant type leaves the current image.
                                File portraits = new File(fileRoot + "c_user_image.png");
                                Log.e("1", "File Check:"+portraits.exists());
                                if(portraits.exists()) {
                                    portraits.delete();
                                }

                                SharedPreferences sharedPreferences = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
                                String transplant_type = sharedPreferences.getString("transplant_type", "");

                                if(transplant_type.equals("\ud3d0 \uc774\uc2dd")) {
                                    userIcon.setImageResource(R.drawable.lung_100);
                                } else if(transplant_type.equals("\uac04 \uc774\uc2dd")) {
                                    userIcon.setImageResource(R.drawable.liver_100);
                                } else if(transplant_type.equals("\uc2e0\uc7a5 \uc774\uc2dd")) {
                                    userIcon.setImageResource(R.drawable.kidney_100);
                                } else if(transplant_type.equals("\ucdcc\uc7a5 \uc774\uc2dd")) {
                                    userIcon.setImageResource((R.drawable.pancreas_100));
                                }

                                // onBackupResult receives the literal "basic_image" for a reset,
                                // and receives the crop URI string when a new portrait is saved.
                                if (callback != null) {
                                    callback.onBackupResult("basic_image");
                                }
                            }
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();

            }
        });

        // When the portrait file exists it is decoded and reduced to a 128×128 center-cropped
        // thumbnail for the icon; otherwise the organ icon for the transplant type is used.
        String fileRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PACKAGE_NAME + File.separator +".userImage"+ File.separator;
        String filefullPath = fileRoot + "c_user_image.png";

        File portraits = new File(filefullPath);
        Log.e("1", "File Check:"+portraits.exists());
        if(portraits.exists()) {
            try {
                // decodeFile returns null for an unreadable file, and the resulting exception is
                // swallowed, so the icon keeps its layout image.
                Bitmap bitmap = BitmapFactory.decodeFile(filefullPath, new BitmapFactory.Options());
                int width = bitmap.getWidth();
                int height =  bitmap.getHeight();

                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 128, 128);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 0, baos);
                userIcon.setImageBitmap(thumbnail);
            } catch (Exception e) {
                e.toString();
            }
        }
        else {
            // A transplant type matching none of the four values leaves the icon as the layout set
            // it.
            if(transplantType.equals("\ud3d0 \uc774\uc2dd")) {
                userIcon.setImageResource(R.drawable.lung_100);
            } else if(transplantType.equals("\uac04 \uc774\uc2dd")) {
                userIcon.setImageResource(R.drawable.liver_100);
            } else if(transplantType.equals("\uc2e0\uc7a5 \uc774\uc2dd")) {
                userIcon.setImageResource(R.drawable.kidney_100);
            } else if(transplantType.equals("\ucdcc\uc7a5 \uc774\uc2dd")) {
                userIcon.setImageResource((R.drawable.pancreas_100));
            }
        }
        return layout;
    }

    /**
     * Rebuilds schedules from the whole schedule table on each call, replacing earlier contents,
     * and pushes the result into both adapters.
     */
    @SuppressLint("LongLogTag")
    public final void loadSchedules() {
        schedules = new ArrayList<>();
        rows = new ArrayList<>();

        ReminderDatabase db = ReminderDatabase.getInstance(getContext());
        // Rows come back ordered by schedule_time; merging below only joins rows that are next to
        // each other in this order.
        String sql = "select* from " + ReminderDatabase.scheduleTable
                + " order by schedule_time";

        // Any failure while querying or reading is swallowed, and rows keeps what was read before
        // the failure.
        try {
            Cursor c = db.query(sql);

            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();

                int _id = c.getInt(0);
                String schedule_code = c.getString(1);
                String schedule_name = c.getString(2);
                String schedule_category = c.getString(3);
                String schedule_dosage = c.getString(4);
                String schedule_frequency = c.getString(5);
                String schedule_unit = c.getString(6);
                // Columns 7 to 10 are stored encrypted and decrypted here through
                // AesCipher.decryptQuietly; the other columns are read as stored.
                String start_time = AesCipher.decryptQuietly(c.getString(7));
                String end_time = AesCipher.decryptQuietly(c.getString(8));
                String schedule_note = AesCipher.decryptQuietly(c.getString(9));
                String schedule_memo = AesCipher.decryptQuietly(c.getString(10));
                String schedule_extra = c.getString(11);
                String schedule_date = c.getString(12);

                DrugInfo info = new DrugInfo(_id, schedule_code, schedule_name, schedule_category, schedule_dosage,
                                     schedule_frequency, schedule_unit, start_time, end_time,
                                     schedule_note, schedule_memo, schedule_extra, schedule_date);
                rows.add(info);
            }

            c.close();

        } catch (Exception e) {
            e.getMessage();
        }
        // With no rows nothing is built, and the adapters are left unchanged rather than cleared.
        int lastPosition = rows.size()-1;
        if (rows.size() != 0) {
            // The first row seeds the current item: its time field is the code used for merging,
            // and drug, count and image give the item's main entry.
            String drugCode = rows.get(0).time;
            String drugName = rows.get(0).scheduleTime;
            String drugCategory = rows.get(0).noStartDay;
            String drugDosage = rows.get(0).noEndDay;
            String drugFrequency = rows.get(0).startDay;
            String drugUnit = rows.get(0).endDay;
            String drugMemo= rows.get(0).cycle;

            String drugExtra = rows.get(0).vibrationCheck;
            String drugDate = rows.get(0).scheduleMusic;
            String drugStartTime = rows.get(0).drug;
            String drugEndTime = rows.get(0).count;
            String drugNote = rows.get(0).image;
            String drugCount = formatDayCount(drugEndTime, drugStartTime);
            String drugTime1 = "", drugCount1 = "", drugNote1 = "";
            String drugTime2 = "", drugCount2 = "", drugNote2 = "";
            String drugTime3 = "", drugCount3 = "", drugNote3 = "";
            String drugTime4 = "", drugCount4 = "", drugNote4 = "";
            String drugTime5 = "", drugCount5 = "", drugNote5 = "";
            String drugTime6 = "", drugCount6 = "", drugNote6 = "";
            String drugTime7 = "", drugCount7 = "", drugNote7 = "";
            String drugTime8 = "", drugCount8 = "", drugNote8 = "";
            String drugTime9 = "", drugCount9 = "", drugNote9 = "";

            // Consecutive rows with the same drug code become one item with up to nine extra times
            for (int i = 0; i < rows.size(); i++) {
                // Example with codes A, A, B: at i = 1 the second A fills slot 1; at i = 2, B
                // differs, so item A is added and B starts; as i = 2 is the last index, B is added
                // too, giving two items.
                if (i != 0) {
                    if (rows.get(i-1).time.equals(rows.get(i).time)) {
                        // The shared fields are overwritten by each row in a run, so the last
                        // row's values win for name, category and the rest.
                        drugCode = rows.get(i).time;
                        drugName = rows.get(i).scheduleTime;
                        drugCategory = rows.get(i).noStartDay;
                        drugDosage = rows.get(i).noEndDay;
                        drugFrequency = rows.get(i).startDay;
                        drugUnit = rows.get(i).endDay;
                        drugMemo = rows.get(i).cycle;
                        drugExtra = rows.get(i).vibrationCheck;
                        drugDate = rows.get(i).scheduleMusic;

                        // The first empty slot of the nine takes this row; once all nine are full,
                        // more rows in the run only overwrite the shared fields and their times
                        // are dropped.
                        if (drugTime1.equals("")) {
                            drugTime1 = rows.get(i).drug;
                            drugEndTime = rows.get(i).count;
                            drugNote1 = rows.get(i).image;
                            drugCount1 = formatDayCount(drugEndTime, drugTime1);
                        } else if (drugTime2.equals("")) {
                            drugTime2 = rows.get(i).drug;
                            drugEndTime = rows.get(i).count;
                            drugNote2 = rows.get(i).image;
                            drugCount2 = formatDayCount(drugEndTime, drugTime2);
                        } else if (drugTime3.equals("")) {
                            drugTime3 = rows.get(i).drug;
                            drugEndTime = rows.get(i).count;
                            drugNote3 = rows.get(i).image;
                            drugCount3 = formatDayCount(drugEndTime, drugTime3);
                        } else if (drugTime4.equals("")) {
                            drugTime4 = rows.get(i).drug;
                            drugEndTime = rows.get(i).count;
                            drugNote4 = rows.get(i).image;
                            drugCount4 = formatDayCount(drugEndTime, drugTime4);
                        } else if (drugTime5.equals("")) {
                            drugTime5 = rows.get(i).drug;
                            drugEndTime = rows.get(i).count;
                            drugNote5 = rows.get(i).image;
                            drugCount5 = formatDayCount(drugEndTime, drugTime5);
                        } else if (drugTime6.equals("")) {
                            drugTime6 = rows.get(i).drug;
                            drugEndTime = rows.get(i).count;
                            drugNote6 = rows.get(i).image;
                            drugCount6 = formatDayCount(drugEndTime, drugTime6);
                        } else if (drugTime7.equals("")) {
                            drugTime7 = rows.get(i).drug;
                            drugEndTime = rows.get(i).count;
                            drugNote7 = rows.get(i).image;
                            drugCount7 = formatDayCount(drugEndTime, drugTime7);
                        } else if (drugTime8.equals("")) {
                            drugTime8 = rows.get(i).drug;
                            drugEndTime = rows.get(i).count;
                            drugNote8 = rows.get(i).image;
                            drugCount8 = formatDayCount(drugEndTime, drugTime8);
                        } else if (drugTime9.equals("")) {
                            drugTime9 = rows.get(i).drug;
                            drugEndTime = rows.get(i).count;
                            drugNote9 = rows.get(i).image;
                            drugCount9 = formatDayCount(drugEndTime, drugTime9);
                        }
                    } else {
                        // A code change closes the running item, and then every slot is reset so
                        // the new code starts with its own main entry and no extra times.
                        schedules.add(new ScheduleItem(drugCode, drugName, drugCategory, drugDosage,
                                drugFrequency, drugUnit, drugMemo, drugExtra, drugDate,
                                drugStartTime, drugCount, drugNote,
                                drugTime1, drugCount1, drugNote1,
                                drugTime2, drugCount2, drugNote2,
                                drugTime3, drugCount3, drugNote3,
                                drugTime4, drugCount4, drugNote4,
                                drugTime5, drugCount5, drugNote5,
                                drugTime6, drugCount6, drugNote6,
                                drugTime7, drugCount7, drugNote7,
                                drugTime8, drugCount8, drugNote8,
                                drugTime9, drugCount9, drugNote9));

                        drugCode = rows.get(i).time;
                        drugName = rows.get(i).scheduleTime;
                        drugCategory = rows.get(i).noStartDay;
                        drugDosage = rows.get(i).noEndDay;
                        drugFrequency = rows.get(i).startDay;
                        drugUnit = rows.get(i).endDay;
                        drugMemo = rows.get(i).cycle;
                        drugExtra = rows.get(i).vibrationCheck;
                        drugDate = rows.get(i).scheduleMusic;

                        drugStartTime = rows.get(i).drug;
                        drugEndTime = rows.get(i).count;
                        drugNote = rows.get(i).image;
                        drugCount = formatDayCount(drugEndTime, drugStartTime);

                        drugTime1 = ""; drugCount1 = ""; drugNote1 = "";
                        drugTime2 = ""; drugCount2 = ""; drugNote2 = "";
                        drugTime3 = ""; drugCount3 = ""; drugNote3 = "";
                        drugTime4 = ""; drugCount4 = ""; drugNote4 = "";
                        drugTime5 = ""; drugCount5 = ""; drugNote5 = "";
                        drugTime6 = ""; drugCount6 = ""; drugNote6 = "";
                        drugTime7 = ""; drugCount7 = ""; drugNote7 = "";
                        drugTime8 = ""; drugCount8 = ""; drugNote8 = "";
                        drugTime9 = ""; drugCount9 = ""; drugNote9 = "";
                    }

                    // The final row has no later row to close it, so the running item is added
                    // here whether it was merged or newly started.
                    if (i == lastPosition) {
                        schedules.add(new ScheduleItem(drugCode, drugName, drugCategory, drugDosage,
                                drugFrequency, drugUnit, drugMemo, drugExtra, drugDate,
                                drugStartTime, drugCount, drugNote,
                                drugTime1, drugCount1, drugNote1,
                                drugTime2, drugCount2, drugNote2,
                                drugTime3, drugCount3, drugNote3,
                                drugTime4, drugCount4, drugNote4,
                                drugTime5, drugCount5, drugNote5,
                                drugTime6, drugCount6, drugNote6,
                                drugTime7, drugCount7, drugNote7,
                                drugTime8, drugCount8, drugNote8,
                                drugTime9, drugCount9, drugNote9));
                    }
                } else {
                    // A table with one row never reaches the i != 0 branch, so its single item is
                    // added here.
                    if (rows.size() == 1) {
                        schedules.add(new ScheduleItem(drugCode, drugName, drugCategory, drugDosage,
                                drugFrequency, drugUnit, drugMemo, drugExtra, drugDate,
                                drugStartTime, drugCount, drugNote,
                                drugTime1, drugCount1, drugNote1,
                                drugTime2, drugCount2, drugNote2,
                                drugTime3, drugCount3, drugNote3,
                                drugTime4, drugCount4, drugNote4,
                                drugTime5, drugCount5, drugNote5,
                                drugTime6, drugCount6, drugNote6,
                                drugTime7, drugCount7, drugNote7,
                                drugTime8, drugCount8, drugNote8,
                                drugTime9, drugCount9, drugNote9));
                    }
                }

            }

            // Both adapters hold their own copy of the same merged list and are refreshed
            // together.
            scheduleAdapter.items.clear();
            scheduleAdapter.items.addAll(schedules);
            scheduleAdapter.notifyDataSetChanged();
            detailAdapter.items.clear();
            detailAdapter.items.addAll(schedules);
            detailAdapter.notifyDataSetChanged();
        }
    }

    // Count plus unit: a trailing unit character is kept, otherwise the UNIT is looked up
    // in the drug table of the transplant type
    public String formatDayCount(String drugEndTime, String drugStartTime) {
        // drugEndTime must be non-empty, and it must be digits optionally followed by one of four
        // unit characters; otherwise charAt or parseInt throws, and the caller has no handler for
        // it.
        String text = String.valueOf(drugEndTime.charAt(drugEndTime.length()-1));
        String dayCount = "";
        int listCount = 0;

        // With a trailing unit character, e.g. "2" followed by one of these, the digits are parsed
        // to 2 and that character becomes the unit.
        if (text.equals("\uc54c") || text.equals("\ud3ec") || text.equals("\uac1c") || text.equals("\uc815")) {
            dayCount = text;
            String substr = drugEndTime.substring(0, drugEndTime.length() - 1);
            CommonUtils.logInfo("ListFragment", "listCount = " + substr);
            listCount = Integer.parseInt(substr);
        } else {
            // Without a unit character the whole text is the count, and the unit comes from the
            // UNIT column of the drug table chosen by transplantType; two types share
            // kidneyDrugTable.
            listCount = Integer.parseInt(drugEndTime);
            String tableName = "";
            if (transplantType.equals("\uac04 \uc774\uc2dd")) {
                tableName = ReminderDatabase.liverDrugTable;
            } else if (transplantType.equals("\uc2e0\uc7a5 \uc774\uc2dd") || transplantType.equals("\ucdcc\uc7a5 \uc774\uc2dd")) {
                tableName = ReminderDatabase.kidneyDrugTable;
            } else if (transplantType.equals("\ud3d0 \uc774\uc2dd")) {
                tableName = ReminderDatabase.lungDrugTable;
            }
            ReminderDatabase db = ReminderDatabase.getInstance(getContext());

            // The name is matched exactly after doubling single quotes; if several rows match, the
            // last one's UNIT is kept.
            String sql = "select UNIT from "+tableName+" where name = '"+String.valueOf(drugStartTime).replace("'", "''")+"'";
            try {
                Cursor drugInfo = db.query(sql);

                for (int i = 0; i < drugInfo.getCount(); i++) {
                    drugInfo.moveToNext();
                    dayCount = drugInfo.getString(0);
                }

                drugInfo.close();

            } catch (Exception e) {
                e.getMessage();
            }
        }

        // Parsing and re-printing drops leading zeros, so "05" with unit u yields "5u".
        dayCount = String.valueOf(listCount)+dayCount;

        return dayCount;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the first navigation menu item as checked whenever this fragment's activity is
        // created; the host layout must contain nav_view.
        final NavigationView navigationView = (NavigationView) getActivity().findViewById(R.id.nav_view);

        Menu menu = navigationView.getMenu();

        MenuItem item = menu.getItem(0);
        item.setChecked(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(callback != null) {
            // Clearing the reference stops later dialog or activity-result callbacks from reaching
            // a detached host.
            callback = null;
        }
    }

    /**
     * Message 0, sent with a delay by handleBack, ends the two-second window for the second back
     * press.
     */
    public Handler handler= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0) exitPending = false;
        }
    };

    @Override
    public void handleBack() {
        // The first press shows a toast and opens a 2000 ms window; a second press inside it
        // starts the HOME intent, which shows the launcher instead of finishing the activity.
        if(exitPending==false) {
            CommonUtils.showActivityToast(getActivity(),"'\ub4a4\ub85c'\ubc84\ud2bc\uc744 \ud55c\ubc88 \ub354 \ub204\ub974\uc2dc\uba74 \uc885\ub8cc\ub429\ub2c8\ub2e4.");
            exitPending = true;
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        else {
            Intent launcherIntent = new Intent();
            launcherIntent.setAction(Intent.ACTION_MAIN);
            launcherIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(launcherIntent);
        }
    }

    /**
     * Swaps this fragment for ListAddUpdateFragment, passing key under "data" and the item as a
     * Parcelable under "key"; the host receives a title through onError.
     */
    public void openNotificationEdit(String key, ScheduleItem item) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("data", key);
        bundle1.putParcelable("key", item);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(ScheduleFragment.this);
        fragmentTransaction.commit();

        Fragment sf = new ListAddUpdateFragment();
        sf.setArguments(bundle1);
        FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
        fragmentTransaction2.replace(R.id.container, sf);
        fragmentTransaction2.commit();

        if (callback != null)
            callback.onError("\ubcf5\uc6a9\uc54c\ub9bc \uc218\uc815");
    }

    public int dpToPx(float pixel)
    {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        // Convert the dps to pixels, based on density scale
        return (int) (pixel * scale + 0.5f);
    }


    /**
     * The drug name is passed as the "drugName" extra to TakingDrugDetailActivity.
     */
    public void openDrugDetail(final String drugName) {
        Intent intent = new Intent(getContext(), TakingDrugDetailActivity.class);
        intent.putExtra("drugName", drugName);
        startActivity(intent);
    }

    /**
     * Creates the folder if needed and an empty temp file for the camera to fill; if the file
     * already exists, createNewFile leaves it as it is.
     */
    public final File createTempImageFile() throws IOException {
        File imageDir = new File(imageDirPath);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        File tempFile = new File(imageDir.toString(), tempImageName);
        tempFile.createNewFile();
        CommonUtils.logInfo("ListFragment", "tempImage called. " + tempFile);
        return tempFile;
    }

    /**
     * If the temp file cannot be created a toast is shown and the camera is not started; otherwise
     * photoUri is set before launch, and onActivityResult depends on it.
     */
    public static void openCamera(ScheduleFragment fragment) {
        Intent intent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;

        try {
            photoFile = fragment.createTempImageFile();
        } catch (IOException e) {
            Toast.makeText(fragment.getContext(), "\uc774\ubbf8\uc9c0 \ucc98\ub9ac \uc624\ub958! \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
        }
        if (photoFile != null) {
            // PACKAGE_NAME serves as the FileProvider authority here, so it must match the
            // provider declared for the app.
            fragment.photoUri = FileProvider.getUriForFile(fragment.getContext(), PACKAGE_NAME, photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.photoUri);
            fragment.startActivityForResult(intent, ACTION_PHOTO_CODE);
        }
    }


    /**
     * The picked image URI arrives in onActivityResult under ACTION_GALLERY_CODE.
     */
    public static void openGallery(ScheduleFragment fragment) {
        Intent intent =new Intent(Intent.ACTION_PICK);
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
        fragment.startActivityForResult(intent, ACTION_GALLERY_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CommonUtils.logInfo("ListFragment", "onActivityResult called.");
        File pictureFile;
        Context context = getContext();
        switch (requestCode) {
            case ACTION_PHOTO_CODE:
                // -1 is Activity.RESULT_OK; any other result shows a toast and deletes the temp
                // file the camera may have left.
                if(resultCode== -1) {
                    Uri InputFileUri = photoUri;
                    String outImagePath = imageDirPath + tempImageName;

                    int cont_rotate = 0;
                    try {
                        android.content.ContentResolver cr = context.getContentResolver();
                        cr.notifyChange(InputFileUri, null);
                        File df_file = new File(outImagePath);
                        // EXIF is read from the temp file on disk, which is the file that photoUri
                        // points to.
                        ExifInterface exif = new ExifInterface(df_file.getAbsolutePath());

                        // Rotate the captured photo upright according to its EXIF orientation
                        switch(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                            case ExifInterface.ORIENTATION_ROTATE_90: cont_rotate = 90; break;
                            case ExifInterface.ORIENTATION_ROTATE_180: cont_rotate = 180; break;
                            case ExifInterface.ORIENTATION_ROTATE_270: cont_rotate = 270; break;
                        }

                        // Only 90, 180 and 270 degree tags cause a rewrite; the rotated image
                        // replaces the temp file as JPEG at quality 85, and failures are logged
                        // while cropping still goes ahead.
                        if (cont_rotate!=0) {
                            Bitmap bitmap = BitmapFactory.decodeFile(df_file.getAbsolutePath());
                            Bitmap bmp1 = null;
                            Matrix mx1 = new Matrix();
                            mx1.postRotate(cont_rotate);
                            bmp1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mx1, true);
                            FileOutputStream fos1 = new FileOutputStream(df_file);
                            bmp1.compress(Bitmap.CompressFormat.JPEG, 85, fos1);
                            fos1.flush();
                            fos1.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Cropping starts from photoUri, the camera file, whether or not the rotation
                    // above succeeded.
                    startCrop();
                    MediaScannerConnection.scanFile(getContext(), new String[]{photoUri.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) { }
                    });
                } else {
                    Toast.makeText(context, "\uce74\uba54\ub77c\uac00 \uc885\ub8cc \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
                    File f = new File(imageDirPath + tempImageName);
                    if(f.exists()) {
                        f.delete();
                    }
                }
                break;
            case ACTION_GALLERY_CODE:
                // Only a null intent ends the gallery path; the result code is not checked.
                if (data == null) {
                    return;
                }
                // The picked item's URI replaces photoUri, so startCrop crops it directly without
                // copying it.
                photoUri = data.getData();
                String B = "PICK FROM ALBUM photoUri : "+ photoUri;
                startCrop();
                break;
            case ACTION_CROP_CODE:
                // The crop app wrote to cropUri, which is the c_user_image.png that onCreateView loads on the
                // next start. The temp camera file is deleted whether or not cropping succeeded.
                if(resultCode == -1) {
                    try {
                        // The cropped image is read back from cropUri, shrunk to a 128×128
                        // thumbnail and shown; any failure is only logged.
                        Bitmap img = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), cropUri);
                        img = ThumbnailUtils.extractThumbnail(img, 128, 128);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                        userIcon.setImageBitmap(img);

                        String portrait = String.valueOf(cropUri);

                        if(callback != null) {
                            callback.onBackupResult(portrait);
                        }
                    } catch (Exception e) {
                        Log.e("ERROR", e.getMessage().toString());
                    }
                } else {
                    Toast.makeText(getContext(), "\uc774\ubbf8\uc9c0\ub97c \uc790\ub974\ub294 \uacfc\uc815\uc5d0\uc11c \uc885\ub8cc \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
                }
                pictureFile = new File(imageDirPath + tempImageName);
                if (pictureFile.exists()) {
                    pictureFile.delete();
                }
                break;
        }
    }


    /**
     * The crop is sent to the first activity that answers the crop action; if none does, a toast
     * is shown and no portrait is saved.
     */
    public void startCrop(){
        Context c = getContext();
        getActivity().grantUriPermission("com.android.camera", photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent cropIntent = new Intent("com.android.camera.action.CROP");

        cropIntent.setDataAndType(photoUri, "image/*");
        final List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(cropIntent, 0);
        if(list.size()==0) {
            Toast.makeText(c, "\uc774\ubbf8\uc9c0\ub97c \uc790\ub97c \uc218 \uc788\ub294 \uc5b4\ud50c\ub9ac\ucf00\uc774\uc158\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uc568\ubc94\uc120\ud0dd\uc744 \ud1b5\ud574 \ud504\ub85c\ud544 \uc0ac\uc9c4\uc744 \uc124\uc815\ud574\uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
        } else {
            // The chosen crop app needs read and write grants on both the source image and the
            // output file, because it runs in another process.
            getActivity().grantUriPermission(list.get(0).activityInfo.packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Toast.makeText(c, "\uc6a9\ub7c9\uc774 \ud070 \uc0ac\uc9c4\uc758 \uacbd\uc6b0 \uc2dc\uac04\uc774 \uc624\ub798 \uac78\ub9b4 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();

            // This is the same folder as imageDirPath, so the crop output becomes the
            // c_user_image.png that onCreateView loads.
            String fileRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PACKAGE_NAME + File.separator +".userImage"+ File.separator;
            File rootPath =  new File(fileRoot);
            if (!rootPath.exists()) rootPath.mkdirs();
            File cropfile = new File(rootPath.toString(), imageName);

            cropUri = FileProvider.getUriForFile(c, PACKAGE_NAME, cropfile);

            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // These extras ask for a square (1:1) scaled crop written to cropUri rather than
            // returned in the result intent.
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

            getActivity().grantUriPermission(list.get(0).activityInfo.packageName, cropUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // An explicit component fixes the target to the app granted the URI permissions above.
            cropIntent.setComponent(new ComponentName(list.get(0).activityInfo.packageName, list.get(0).activityInfo.name));
            startActivityForResult(cropIntent, ACTION_CROP_CODE);
        }
    }

    /**
     * These request codes tell results apart in onActivityResult and must stay distinct.
     */
    public static final int ACTION_PHOTO_CODE = 0;
    public static final int ACTION_GALLERY_CODE = 1;
    public static final int ACTION_CROP_CODE = 2;
    /**
     * Used both as the folder name under external storage and as the FileProvider authority, so
     * changing it moves the portrait folder and breaks the URIs unless the provider changes too.
     */
    public static final String PACKAGE_NAME = "com.jalnefen.drug.trans";
}
