/*
 * Launch screen that shows an optional locally stored ad image, then opens the main or login
 * screen. onCreate sets up immersive fullscreen and starts services and checks, and initData
 * decides whether an ad exists. With an ad, CountdownRunnable posts a tick each second to
 * SplashHandler, which counts down and navigates at zero. Without one, NavigateRunnable navigates
 * after one second. navigateToMain cancels pending ticks, and onDestroy clears the shared handler.
 */
package com.dalrinor.splash.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.common.version.update.UpdateManager;
import com.dalrinor.im2.push.IMPushManager;
import com.dalrinor.splash.interfaces.SplashCallback;
import com.dalrinor.starconfig.StarManager;
import com.dalrinor.starconfig.prefs.StarPrefs;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.LoginActivity;
import com.taobao.sophix.SophixManager;

import java.io.File;
import java.lang.ref.WeakReference;

public class SplashActivity extends AppCompatActivity implements SplashCallback {
    private final int splashDuration = 2000;
    ImageView adImage;
    TextView skipButton;

    private boolean hasAd = true;

    /**
     * Seconds shown on the skip button. Starting from 3, the ticks at 1 s, 2 s and 3 s give 2, 1
     * and then 0, which navigates.
     */
    private int countdown = 3;

    SplashHandler handler = new SplashHandler(this);

    private Runnable countdownTask = new CountdownRunnable(this) ;

    /**
     * 广告展示动画
     */
    private void startAdAnimation() {
        // Fades the ad from 10% to full opacity over two seconds, whether or not an image loaded.
        AlphaAnimation alphaAnimation = new AlphaAnimation (0.1f,1.0f);
        alphaAnimation .setDuration(2000);
        adImage.startAnimation(alphaAnimation);
    }

    /**
     * 从服务端查询并加载补丁包
     */
    private void loadPatch() {
        SophixManager.getInstance().queryAndLoadNewPatch();
    }
    private void startPhonyServiceIfNeeded() {
        if (!com.dalrinor.telephone.service.PhonyService.isRunning(this))
            com.dalrinor.telephone.service.PhonyService.start(this);
    }
    private void initData() {
        String picPath = "";
        // The stored ad path is read only when a user is signed in; otherwise no ad is shown.
        if (StarPrefs.currentUser() != null)
            picPath = StarPrefs.getLocalUrl();
        // An ad counts only if the path is non-empty and the file exists, so a stale path falls
        // back to the no-ad flow.
        if (TextUtils.isEmpty(picPath) || !new File(picPath).exists()){
            hasAd = false;
        } else {
            hasAd = true;
            DrawableTypeRequest urlRequest =  Glide.with(getApplicationContext()).load(picPath);
            DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.SOURCE;
            urlRequest.diskCacheStrategy(diskCacheStrategy);
            urlRequest.into(adImage);
        }
        startAdAnimation();
        skipButton.setOnClickListener(new SkipClickListener(this));
    }

    private void initView() {
        skipButton = (TextView) findViewById(R.id.tv_skip);
        adImage = (ImageView) findViewById(R.id.img_advertising );
    }

    final void navigateToMain(){
        // Stops the ticks first so that no queued message acts after this screen is left.
        cancelCountdown();
        // Signed-in users go to Main2Activity and others to LoginActivity; finish() drops the
        // splash from the back stack.
        Intent intent = UserManager.getInstance().isLogin() ?
                new Intent(SplashActivity.this, Main2Activity.class) :
                new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    class SplashHandler extends Handler {
        private WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Each message 0 lowers the count, and at zero it navigates; otherwise it refreshes
            // the skip label with the seconds left.
            countdown--;
            if (countdown <= 0) {
                navigateToMain();
            }else {
                skipButton.setText(String.format("跳过 %s",countdown));
            }
        }
    };


    private void scheduleCountdown(){
        handler.postDelayed(countdownTask,1000);
    }
    private void cancelCountdown(){
        handler.removeCallbacks(countdownTask);
        // Removes both the repeating runnable and any message 0 already queued, so the countdown
        // fully stops.
        handler.removeMessages(0);
    }

    @Override
    public void loadImageChanged(String picPath) {
        // Called through SplashCallback with a new ad path. It reloads the image only if the file
        // exists, and leaves hasAd and the skip button unchanged.
        if (!TextUtils.isEmpty(picPath) && new File(picPath).exists()){
            DrawableTypeRequest urlRequest =  Glide.with(getApplicationContext()).load(picPath);
            DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.SOURCE;
            urlRequest.diskCacheStrategy(diskCacheStrategy);
            urlRequest.into(adImage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);   //隐藏状态栏

        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        startPhonyServiceIfNeeded();
        // When the launch only brought an existing task to the front, this instance closes before
        // any UI or registration, though the service check above has already run.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);

        StarManager.getInstance().register(this);
        UpdateManager.getInstance().checkUpdate();

        initView();
        initData();
        // Fetches star config after countdown*1000+3000 ms, which is 6000 ms with the initial 3.
        new Handler().postDelayed(() -> StarManager.getInstance().fetchStarConfig(), countdown * 1000 + 3000);

        // hasAd is set by initData, so initView and initData must run before this branch.
        if (hasAd){
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setText(String.format("跳过 %s",countdown));
            scheduleCountdown();
        }else{
            skipButton.setVisibility(View.GONE);
            handler.postDelayed(new NavigateRunnable(this), 1000);
        }
        loadPatch();
        IMPushManager.initPushSDK(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the ticks and the
        // no-ad navigation.
        handler.removeCallbacksAndMessages(null);
        StarManager.getInstance().unregister(this);
    }

}
