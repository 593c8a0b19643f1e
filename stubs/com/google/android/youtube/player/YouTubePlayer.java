// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), not served by
// any registry: the player handed to an OnInitializedListener.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    /** Loads the video and plays it from timeMillis. */
    void loadVideo(String videoId, int timeMillis);

    /** What initializes players (YouTubePlayerView). */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
