/*
 * Shows one video full-screen in landscape inside the YouTube player. The incoming intent supplies
 * a path-like string, and the text after its last slash becomes the video ID. Once the player view
 * finishes initializing with the key from the native library, the listener loads that ID from the
 * start.
 */
package com.jalnefen.drug.trans;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import app.util.CommonUtils;

public class EducationPlayVideo extends YouTubeBaseActivity {

    // 비디오 ID 인텐트 키
    public static String extraVideoId = "STRING_VIDEO_ID";
    public YouTubePlayerView playerView;
    public YouTubePlayer player;

    public String videoUrl = "";
    /**
     * Field initializers run at construction, after the static block below has loaded the native
     * library during class initialization, so the native method is already bound when this call
     * runs.
     */
    public String apiKey = getNativeKey();
    public String videoId = "";


    static {
        System.loadLibrary("keys");
    }

    public native String getNativeKey();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 가로 화면 고정
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // 레이아웃 연결
        setContentView(R.layout.notification_educational_video_playview);

        // intent 전달받음
        Intent intent = getIntent();

        CommonUtils.logInfo("EducationPlayVideo", "API_Key_1");

        String extra = intent.getStringExtra("STRING_VIDEO_ID");
        videoUrl = extra;

        // Example: "a/b/XYZ" yields videoId "XYZ"; with a null extra or no slash, videoUrl is
        // cleared and videoId keeps its empty default.
        if(extra!=null && extra.lastIndexOf("/") > -1) {
            // 마지막 / 이후 문자열을 비디오 ID로 사용
            videoId = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        } else {
            videoUrl = "";
        }

        //아이디값 프로퍼티 연결
        playerView = (YouTubePlayerView) findViewById(R.id.youtubeView);

        YouTubePlayer.OnInitializedListener listener = new YouTubePlayer.OnInitializedListener() {
            // 초기화 성공 시 비디오 로드
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {
                // Keeps the player handed back by the library so the activity holds a reference to
                // it after initialization.
                EducationPlayVideo.this.player = player;

                // Starts playback at position 0.
                // videoId값을 전달하여 비디오 재생
                player.loadVideo(videoId, 0);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            }
        };

        // 비디오 플레이어 초기화
        playerView.initialize(apiKey, listener);
    }
}
