/*
 * Application subclass that exposes itself through a static instance set in onCreate, installs
 * MultiDex before the base context is used, and at startup reads the status bar height, creates an
 * AppOpenManager and initializes GreedyGame ads with AdMob enabled. The portrait width is computed
 * on first request and then cached.
 */
package com.syrivex.videoplayer.Utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.syrivex.videoplayer.Utils.display.StatusBarUtils;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.display.DisplaySize;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AppOpenManager;

public class App extends Application {

  /**
   * -1 means not yet computed; getPortraitWidth replaces it with the real width.
   */
  private int portraitWidth = -1;
  /**
   * Null until onCreate runs.
   */
  private static App instance;

  public  static App getInstance() {
    return instance;
  }


  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(base);
  }

  /**
   * 获取竖屏布局的宽度（屏幕较短的一边）
   * @return 屏幕的宽度
   */
  public int getPortraitWidth() {
    if (portraitWidth == -1) {
      synchronized (this) {
        if (portraitWidth == -1) {
          int width =  DisplaySize.getScreenWidth(this);
          // In landscape the reported width is the long side, so the smaller of width and height
          // is kept; for example 1920 by 1080 yields 1080.
          if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            int height = DisplaySize.getScreenHeight(this);
            // keep the shorter side as the width
            if (width > height) {
              width = width ^ height;
              height = width ^ height;
              width = width ^ height;
            }
          }
          portraitWidth = width;
        }
      }
    }
    return portraitWidth;
  }

  private int statusBarHeight;

  public int getStatusBarHeight() {
    return statusBarHeight;
  }


  @Override
  public void onCreate() {
    super.onCreate();

    instance = this;

    // Read once at startup; getStatusBarHeight returns 0 if called before onCreate.
    statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
    new AppOpenManager(this);

    GreedyGameAds.initWith(new AppConfig
            .Builder(this)
                    .withAppId(AdLoader.placeholderId)
                    .enableAdmobAds(true)
                    .build(),
            null);
  }
}
