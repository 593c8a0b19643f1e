// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), not served by
// any registry: a view that initializes a player with a developer key. Nothing is streamed; the
// player keeps what it was asked to play, so a test can read it.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    /** The player this view hands out; it records the last load. */
    public static class Player implements YouTubePlayer {
        public String videoId;
        public int timeMillis;

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            this.videoId = videoId;
            this.timeMillis = timeMillis;
        }
    }

    public String developerKey;
    public Player player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the listener a player, or a failure when no developer key is given. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        if (developerKey == null || developerKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        player = new Player();
        listener.onInitializationSuccess(this, player, false);
    }
}
