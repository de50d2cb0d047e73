/*
 * Declares the contract for an audio playback engine: load a file or data source, start, pause,
 * seek, volume and session queries, plus a listener told when preparation and completion occur.
 */
package com.syrivex.videoplayer.Utils.musicplayer.service.playback;

public interface Player {
  boolean isInitialized();
   boolean openFile(String path);
   void setDataSource(String path);
  boolean isPlaying();
   boolean start();
   boolean pause();
  int getAudioSessionId();
   boolean setVolume(float volume);
   int skipTo(int milliseconds);
   int getPosition();
   int getDuration();
   void onPrepared();
   void setListener(PlayerListener listener);
  interface PlayerListener {
    void onPrepared();
    void onCompletion();
  }
}
