/*
 * Runs the first-launch slide tour: a ViewPager shows the pages from IntroPagerAdapter while a row
 * of dot images, one per entry in its introImages array, marks the current page. Tapping the skip
 * button stores the integer 1 under "checkse" in the "user_information" preferences and opens
 * MainActivity, and on later launches the same flag sends the user straight to MainActivity. The
 * page listener and the button listener both read shared fields, so slideCount, dots and
 * skipButton are filled before either listener is attached.
 */
package com.jalnefen.drug.trans;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.drug.ui.IntroPagerAdapter;

public class IntroActivity extends AppCompatActivity {

    // Variables
    public ViewPager viewPager;
    public IntroPagerAdapter slideAdapter;
    public LinearLayout dotsLayout;
    public int slideCount;
    public ImageView[] dots;
    public Button skipButton;
    public int currentPage;

    //공유저장소 변수 선언
    public SharedPreferences prefs;
    //공유저장소 안에 수정할수 있는 려비터 선언
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate your view
        setContentView(R.layout.activity_intro);

        // Locate your ViewPager and LinearLayout id
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dotsLayout = (LinearLayout) findViewById(R.id.slidedots);
        skipButton = findViewById(R.id.skip_button);

        // view Pager Adapter Class
        slideAdapter = new IntroPagerAdapter(this);

        //어댑티브 넣어줌
        viewPager.setAdapter(slideAdapter);

        // Set slide count!
        slideCount = slideAdapter.introImages.length;

        System.out.println("slideAdapter + getCount() 개수 : "+slideAdapter.introImages.length);

        // Create dots according to slide count!
        dots = new ImageView[slideCount];

        /* Create Dots! */
        for(int i=0; i< slideCount; i++){
            dots[i] = new ImageView(this);

            //처음이기 때문에 기본색상으로
            dots[i].setImageDrawable(ContextCompat.getDrawable(
                    getApplicationContext(),
                    R.drawable.nonseleted_dots));
            //가로 세로 WRAP_CONTENT
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Margins are in pixels: 8 on the left and right and none on the top and bottom, which
            // spaces the dots apart in the row.
            layoutParams.setMargins(8,0,8,0);
            dotsLayout.addView(dots[i], layoutParams);
        }


        //화면에서는 첫번쨰 인덱스에 있기 때문에 selected 색상으로
        dots[0].setImageDrawable(ContextCompat.getDrawable(
                getApplicationContext(),
                R.drawable.seleted_dots));


        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            //위치값 가져옴
            public void onPageSelected(int i) {

                // Clears every dot first and then highlights only the selected one, so exactly one
                // dot is marked after each page change.
                for(int i2=0; i2<slideCount; i2++){
                    dots[i2].setImageDrawable(ContextCompat.getDrawable(
                        getApplicationContext(),
                        R.drawable.nonseleted_dots));
                }
                dots[i].setImageDrawable(ContextCompat.getDrawable(
                        getApplicationContext(),
                        R.drawable.seleted_dots));

                // 현재 페이지
                currentPage = i;

                // On the last page (index slideCount - 1) the same button reads as a start button;
                // on every other page it reads as skip, and both labels run the same click
                // handler.
                if(i == dots.length-1){
                    skipButton.setText("시작하기 >");
                }
                else
                    skipButton.setText("건너뛰기 >");
            }
        };

        viewPager.addOnPageChangeListener(pageChangeListener);

        /* 공유 저장소 생성 */
        //스킵 버튼 한 번 누르면 다시는 처음에 시작하는 화면으로 안넘어가기 위한 공유 저장소 생성
        prefs = getSharedPreferences("user_information", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        System.out.println("skip_button : " + prefs.getInt("checkse", 0));

        //다음 버튼 눌렀을때
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("클릭발생");

                prefs = getSharedPreferences("user_information", MODE_PRIVATE);
                prefsEditor = prefs.edit();

                prefsEditor.putInt("checkse", 1);
                // commit writes synchronously, so the flag is stored before MainActivity starts
                // and this activity finishes.
                prefsEditor.commit();

                System.out.println("skip_button : " + prefs.getInt("checkse", 0));

                //버튼 한번 누르면 자동으로 메인화면으로 넘어감.
                Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        });

        // 이미 스킵한 경우 바로 메인화면으로 이동
        if( prefs.getInt("checkse", 0) == 1){
            // This check runs after the layout and listeners are built, so the intro is still
            // inflated when it is skipped; finish removes it from the back stack, so back does not
            // return here.
            startActivity(new Intent(this, MainActivity.class));

            finish();
        }
    }
}
