/*
 * A fragment that shows three drug images and three ON/OFF toggle buttons. Tapping any image swaps
 * this fragment out for a DrugDetailFragment in R.id.container and, if the host activity
 * implements ScheduleCallbacks, reports a screen label through it. Each button keeps its own click
 * counter, and the counter's parity decides which look the next tap applies. The host reference is
 * set in onAttach and cleared in onDetach, so every use of it is null-checked.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.jalnefen.drug.trans.R;

import app.util.BundleBuilder;
import app.util.CommonUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ListDetailFragment extends Fragment {

    /**
     * Host activity, set only when it implements ScheduleCallbacks; otherwise it stays null and
     * image taps skip the callback.
     */
    public ScheduleCallbacks callback;

    public Button detailButton1;
    public Button detailButton2;
    public Button detailButton3;

    public ImageView drugImage1;
    public ImageView drugImage2;
    public ImageView drugImage3;

    /**
     * Per-button tap counters: an even value makes the next tap show OFF with the off border, and
     * an odd value shows ON with the on border.
     */
    public int clickCount1 = 0;
    /**
     * Button 2 starts at 1, so its first tap shows ON, while buttons 1 and 3 show OFF on their
     * first tap.
     */
    public int clickCount2 = 1;
    public int clickCount3 = 0;

    /**
     * Drops the host reference so that a later image tap skips the title update.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (callback != null) {
            callback = null;
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is only logged, not rejected, so the
        // fragment still works without the callback.
        if (context instanceof ScheduleCallbacks) {
            callback = (ScheduleCallbacks) context;
        } else {
            CommonUtils.logInfo("ListDetailFragment", "Activity is not FragmentCallback.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup view = (ViewGroup) inflater.inflate(
                R.layout.notification_list_detail_fragment, container, false);

        detailButton1 = view.findViewById(R.id.notification_detail_btn1);
        detailButton2 = view.findViewById(R.id.notification_detail_btn2);
        detailButton3 = view.findViewById(R.id.notification_detail_btn3);

        drugImage1 = view.findViewById(R.id.drug_image1);
        drugImage2 = view.findViewById(R.id.drug_image2);
        drugImage3 = view.findViewById(R.id.drug_image3);

        // Both border drawables are loaded once here and captured by all three button listeners,
        // so every ON button shares one Drawable instance and every OFF button shares another.
        Resources resources = getResources();
        Drawable offBorder = resources.getDrawable(R.drawable.off_border);
        Drawable onBorder = resources.getDrawable(R.drawable.on_border);

        drugImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image 1 passes a "data" argument of "1", while images 2 and 3 pass a serialized
                // "list" value of "a"; apart from this, the three image handlers are the same.
                Bundle data = ((BundleBuilder) null).createBundle("data", "1");
                Fragment fragment;

                // getActivity() is called at tap time, so the fragment must still be attached when
                // the image is tapped.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentManager fragmentTransaction = fragmentManager;
                if (fragmentTransaction == null) {
                    throw null;
                }
                // Two separate transactions run on the same manager. The one for this fragment is
                // committed before the new DrugDetailFragment is placed in R.id.container.
                FragmentTransaction fragmentTransaction1 = fragmentTransaction.beginTransaction();

                // replace only clears fragments held in R.id.container, so this explicit remove
                // takes this fragment off wherever it was added.
                fragmentTransaction1.remove(ListDetailFragment.this);
                fragmentTransaction1.commit();

                fragment = new DrugDetailFragment();
                // The arguments are set before the fragment's transaction commits, because a
                // fragment's arguments must be set before it is added.
                fragment.setArguments(data);

                FragmentTransaction fragmentTransaction2 = fragmentTransaction.beginTransaction();

                fragmentTransaction2.replace(R.id.container, fragment);
                fragmentTransaction2.commit();

                // The field is read into a local and null-checked because onDetach sets it to
                // null, and a host without ScheduleCallbacks never sets it.
                ScheduleCallbacks fragmentCallbacks = callback;
                if (fragmentCallbacks != null) {
                    // Passes the label string for the drug detail screen to the host.
                    fragmentCallbacks.onError("약제 안내 - 약품 상세");
                }
            }
        });

        // Same remove-then-replace flow as image 1, differing only in the argument bundle.
        drugImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                data.putSerializable("list", "a");
                Fragment fragment;

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentManager fragmentTransaction = fragmentManager;
                if (fragmentTransaction == null) {
                    throw null;
                }
                FragmentTransaction fragmentTransaction1 = fragmentTransaction.beginTransaction();

                fragmentTransaction1.remove(ListDetailFragment.this);
                fragmentTransaction1.commit();

                fragment = new DrugDetailFragment();
                fragment.setArguments(data);

                FragmentTransaction fragmentTransaction2 = fragmentTransaction.beginTransaction();

                fragmentTransaction2.replace(R.id.container, fragment);
                fragmentTransaction2.commit();

                ScheduleCallbacks fragmentCallbacks = callback;
                if (fragmentCallbacks != null) {
                    fragmentCallbacks.onError("약제 안내 - 약품 상세");
                }
            }
        });

        // Identical to the image 2 handler, including its "list" argument.
        drugImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                data.putSerializable("list", "a");
                Fragment fragment;

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentManager fragmentTransaction = fragmentManager;
                if (fragmentTransaction == null) {
                    throw null;
                }
                FragmentTransaction fragmentTransaction1 = fragmentTransaction.beginTransaction();

                fragmentTransaction1.remove(ListDetailFragment.this);
                fragmentTransaction1.commit();

                fragment = new DrugDetailFragment();
                fragment.setArguments(data);

                FragmentTransaction fragmentTransaction2 = fragmentTransaction.beginTransaction();

                fragmentTransaction2.replace(R.id.container, fragment);
                fragmentTransaction2.commit();

                ScheduleCallbacks fragmentCallbacks = callback;
                if (fragmentCallbacks != null) {
                    fragmentCallbacks.onError("약제 안내 - 약품 상세");
                }
            }
        });


        detailButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked example for button 1: a counter of 0 gives OFF (black text, off border),
                // then 1 gives ON (white text, on border), then 2 gives OFF again.
                int mod = clickCount1 % 2;
                if (mod == 0) {
                    detailButton1.setTextColor(Color.rgb(0, 0, 0));
                    detailButton1.setText("OFF");
                    detailButton1.setBackground(offBorder);
                } else {
                    detailButton1.setTextColor(Color.rgb(255, 255, 255));
                    detailButton1.setText("ON");
                    detailButton1.setBackground(onBorder);
                }
                clickCount1++;
            }
        });

        detailButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because this counter starts at 1, the sequence here is ON, OFF, ON, the reverse
                // of buttons 1 and 3.
                int mod = clickCount2 % 2;
                if (mod == 0) {
                    detailButton2.setTextColor(Color.rgb(0, 0, 0));
                    detailButton2.setText("OFF");
                    detailButton2.setBackground(offBorder);
                } else {
                    detailButton2.setTextColor(Color.rgb(255, 255, 255));
                    detailButton2.setText("ON");
                    detailButton2.setBackground(onBorder);
                }
                clickCount2++;
            }
        });

        detailButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This counter starts at 0 like button 1, so the first tap shows OFF.
                int mod = clickCount3 % 2;
                if (mod == 0) {
                    detailButton3.setTextColor(Color.rgb(0, 0, 0));
                    detailButton3.setText("OFF");
                    detailButton3.setBackground(offBorder);
                } else {
                    detailButton3.setTextColor(Color.rgb(255, 255, 255));
                    detailButton3.setText("ON");
                    detailButton3.setBackground(onBorder);
                }
                clickCount3++;
            }
        });
        return view;
    }
}
