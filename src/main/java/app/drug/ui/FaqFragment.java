/*
 * Shows the FAQ entries that match the user's transplant type and returns to MyPageFragment when
 * closed. onCreateView maps the transplant_type preference to a faq_type number, reads the
 * matching rows of the FAQ table into ScheduleItem2 objects and hands them to a
 * ScheduleListAdapter. The close button and the back key share one path: onAttach(Activity)
 * registers this fragment as MainActivity's backListener and handleBack clicks the close button. A
 * ScheduleCallbacks host, if present, is told about the switch and dropped again on detach.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.db.ReminderDatabase;
import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import java.util.ArrayList;

public class FaqFragment extends Fragment implements MainActivity.BackPressedListener {
    public ArrayList<ScheduleItem2> faqItems;
    public ListView faqListView;
    public Button closeButton;

    public ScheduleListAdapter faqAdapter;
    public ScheduleCallbacks callback;

    @Override
    public void onAttach(Activity activity) {
        // The cast below throws ClassCastException if the host activity is not a MainActivity.
        super.onAttach(activity);

        // 엑티비티에 백버튼이 눌렸음을 알리기 위해 콜백 함수를 설정
        MainActivity a = (MainActivity)activity;
        a.backListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedlnstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.notification_my_page_faq_fragment, container, false);

        closeButton = (Button) rootView.findViewById(R.id.mypage_close_btn2);
        faqListView = (ListView) rootView.findViewById(R.id.faq_listview);

        faqAdapter = new ScheduleListAdapter(getContext());
        faqListView.setAdapter(faqAdapter);
        // Starts at 0, so a missing preference (read as "null") or any unlisted type falls back to
        // the same FAQ set as 간 이식.
        int faq_state = 0;


        String transplant_type = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE).getString("transplant_type", "null");
        if(transplant_type.equals("간 이식")){
            faq_state = 0;
        }else if(transplant_type.equals("신장 이식")){
            faq_state = 1;
        }else if(transplant_type.equals("췌장 이식")){
            faq_state = 2;
        }else if(transplant_type.equals("폐 이식")){
            faq_state = 3;
        }

        faqItems = new ArrayList<>();
        ReminderDatabase db = ReminderDatabase.getInstance(getContext());
        // faq_state is an int, so the query is, for example, "... where faq_type = 1" for 신장 이식.
        String Query = "select * from " + ReminderDatabase.faqTable + " where faq_type = " + faq_state;
        try {
            Cursor cursor = db.query(Query);
            // The loop steps count times with moveToNext and reads columns by position, so it
            // depends on the table's column order: id, title, label, notice title, notice content.
            for(int i = 0; i < cursor.getCount(); ++i) {
                cursor.moveToNext();
                int faq_id = cursor.getInt(0);
                String title = cursor.getString(1);
                String label = cursor.getString(2);
                String notice_title = cursor.getString(3);
                String notice_content = cursor.getString(4);
                faqItems.add(new ScheduleItem2(faq_id, title, label, notice_title, notice_content));
            }
            cursor.close();
        }
        catch (Exception e){
            // Query errors are logged and shown to the user, and the list then shows whatever rows were read,
            // possibly none.
            Log.e("FaqFragment", "FAQ load failed", e);
            Toast.makeText(getContext(), "FAQ를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
        }

        // The adapter's list is replaced in full, so reopening the screen does not duplicate
        // entries.
        faqAdapter.items.clear();
        faqAdapter.items.addAll(faqItems);
        faqAdapter.notifyDataSetChanged();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("data", "1");

                // Removing this fragment and putting MyPageFragment into R.id.container happen in
                // two separate commits; args carries "data" = "1" to the new fragment.
                FragmentManager manager = FaqFragment.this.getActivity().getSupportFragmentManager();

                FragmentTransaction transaction1 = manager.beginTransaction();
                transaction1.remove(FaqFragment.this);
                transaction1.commit();

                Fragment fragment = new MyPageFragment();
                fragment.setArguments(args);

                FragmentTransaction transaction2 = manager.beginTransaction();
                int roomResourceId = R.id.container;
                transaction2.replace(roomResourceId, fragment);
                transaction2.commit();

                // The callback is only set when the host implements ScheduleCallbacks, so without
                // one the screen still switches and only the notification is skipped.
                if (callback != null) {
                    callback.onError("더 보기");
                }
            }
        });
        faqListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the reference on detach keeps a later close click from calling into the old
        // host.
        if (callback != null) {
            callback = null;
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement ScheduleCallbacks leaves callback null.
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
        }
    }

    @Override
    public void handleBack() {
        // Relies on onCreateView having run; before that closeButton is null and this call throws.
        closeButton.performClick();
    }
}
