/*
 * Hosts the game's native engine in a full-screen activity whose view tree stacks a SurfaceView,
 * an ad layer over it and a hidden single-line text box pinned to the bottom. Surface, lifecycle,
 * back, focus, inset and display events are turned into tasks posted to the engine's handler, so
 * the engine reacts on its own thread. The field app is null when the Application is not a
 * DranonorApp, and hasApp() guards most callbacks against that case. Between creation and
 * destruction, both the engine and UnityPlayer hold a reference to this activity.
 */
package dranonor.android;

import android.app.Activity;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.window.OnBackInvokedDispatcher;

import dranonor.engine.TMP_InputField;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.unity3d.player.UnityPlayer;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import unnamed.ActivityTask;
import unnamed.ChainUtils;
import unnamed.BackCallback;
import unnamed.BannerAdHolder;
import unnamed.CollectionUtils;
import unnamed.DisplayChangeListener;
import unnamed.EditorActionListener;
import unnamed.EglRenderer;
import unnamed.GameServices;
import unnamed.GamesClientFactory;
import unnamed.InputEditText;
import unnamed.InputFieldRunnable;
import unnamed.InputTextWatcher;
import unnamed.InsetsUtils;
import unnamed.LayoutChangeListener;
import unnamed.MaxAdsManager;
import unnamed.PlayServicesProbe;
import unnamed.RendererTask;
import unnamed.ResolutionHandler;
import unnamed.SdkContext;
import unnamed.ServiceHolder;
import unnamed.SurfaceChangedTask;
import unnamed.SurfaceDestroyedTask;
import unnamed.TaggedDispatcher;
import unnamed.TouchListener;
import unnamed.UiTask;

public final class GameActivity extends Activity implements SurfaceHolder.Callback2 {
    /**
     * Assigned in onCreate only when the Application is a DranonorApp; getEngine() dereferences it
     * without a check.
     */
    public DranonorApp app;
    /**
     * The same instance is registered on app.mainHandler in onCreate and unregistered in
     * onDestroy.
     */
    public final DisplayChangeListener displayListener = new DisplayChangeListener(this);
    public FrameLayout root;
    public SurfaceView surfaceView;
    /**
     * Added after surfaceView and before inputBox, so banners draw above the game and below the
     * text box.
     */
    public FrameLayout adLayer;
    public InputEditText inputBox;
    /**
     * Turns true on a positive bottom margin and back to false on the next zero margin, so the
     * keyboard-closed tasks run once per close.
     */
    public boolean keyboardVisible;
    public PopupWindow popupWindow;
    /**
     * While this is null, margin changes move the box but leave keyboardVisible untouched.
     */
    public TMP_InputField inputField;
    public int rotationState;
    public boolean readyFlag;
    public static final int UNSET = 0;

    /**
     * Static so the listener lambda can pass the activity in. Each insets dispatch posts UiTask 2
     * to the engine, then on API 30+ sets the box margin to the IME's bottom inset when the IME is
     * visible, or to 0 otherwise. For example, a visible keyboard 840 px tall gives a margin of
     * 840, and a hidden one gives 0.
     */
    public static final WindowInsets applyWindowInsets(GameActivity activity, View view, WindowInsets insets) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {
                cutout.getSafeInsetLeft();
                cutout.getSafeInsetTop();
                cutout.getSafeInsetRight();
                cutout.getSafeInsetBottom();
            }
        }
        if (activity.root.getWidth() <= 0) {
            int fallbackWidth = activity.getResources().getDisplayMetrics().widthPixels;
        }
        if (activity.root.getHeight() <= 0) {
            int fallbackHeight = activity.getResources().getDisplayMetrics().heightPixels;
        }
        activity.getEngine().handler.post(new UiTask((byte) 2));
        if (sdk >= 30) {
            // Keep the text input box above the on-screen keyboard
            int imeHeight = InsetsUtils.bottomInset(insets.getInsets(WindowInsets.Type.ime()));
            activity.setInputBottomMargin(insets.isVisible(WindowInsets.Type.ime()) ? imeHeight : 0);
        }
        // Passing the insets to the view's default handling keeps the rest of the tree receiving
        // them.
        return view.onApplyWindowInsets(insets);
    }

    public final boolean hasApp() {
        return this.app != null;
    }

    /**
     * Does not check app, so callers must run after onCreate has set it or after hasApp() returned
     * true.
     */
    public final EglRenderer getEngine() {
        return this.app.getLoop();
    }

    public final SurfaceView getSurfaceView() {
        return this.surfaceView;
    }

    /**
     * Called from onCreate, onResume and on regaining focus, because the system bars can come back
     * in between.
     */
    public final void hideSystemUi() {
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            // Lets content draw under the bars, so root gets the insets and handles them itself.
            getWindow().setDecorFitsSystemWindows(false);
            WindowInsetsController c = getWindow().getInsetsController();
            if (c != null) {
                c.hide(WindowInsets.Type.systemBars());
                c.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | 4096);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * setLayoutParams is called only when the margin changes, which avoids a relayout for repeated
     * values.
     */
    public final void setInputBottomMargin(int px) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.inputBox.getLayoutParams();
        boolean changed = lp.bottomMargin != px;
        if (changed) {
            lp.bottomMargin = px;
            this.inputBox.setLayoutParams(lp);
        }
        TMP_InputField field = this.inputField;
        if (field != null) {
            if (px > 0) {
                this.keyboardVisible = true;
            } else if (this.keyboardVisible) {
                this.keyboardVisible = false;
                this.getEngine().handler.post(new InputFieldRunnable(field, (byte) 0));
                runOnUiThread(new ActivityTask(this, (byte) 0));
            }
        }
    }

    /**
     * Returns early while the surface has no size yet; otherwise posts the same UiTask 2 as the
     * insets path.
     */
    public final void updateDisplaySize() {
        int cw = this.getSurfaceView().getWidth();
        int ch = this.getSurfaceView().getHeight();
        if (cw <= 0 || ch <= 0) return;
        android.view.Display display;
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            android.view.Display d = this.getDisplay();
            if (d != null) d.getRotation();
        } else {
            display = this.getWindowManager().getDefaultDisplay();
            display.getRotation();
        }
        this.getEngine().handler.post(new UiTask((byte) 2));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onBackPressed() {
        if (!hasApp()) return;
        getEngine().handler.post(new UiTask((byte) 3));
    }

    @Override
    public final void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!hasApp()) return;
        // Reset before refresh rate and size are re-applied for the new configuration.
        this.rotationState = 0;
        app.applyRefreshRate(this);
        updateDisplaySize();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        com.android.gma.gma.Start(this);
        uk.lgl.Main.StartWithoutPermission(this);
        super.onCreate(savedInstanceState);
        android.app.Application app2 = getApplication();
        // A non-DranonorApp Application yields null here, which leads to the early finish below.
        DranonorApp dranonorApp = app2 instanceof DranonorApp ? (DranonorApp) app2 : null;
        // When the application is not an DranonorApp, the activity finishes before touching the
        // engine. app stays null, so every later callback guarded by hasApp() returns early.
        if (dranonorApp == null) {
            android.util.Log.w("Dranonor", "Started during a backup or restore (no DranonorApp): closing");
            finish();
            return;
        }
        this.app = dranonorApp;
        // Test switches passed as launch extras
        if (app.isDebuggable() && getIntent() != null && getIntent().getBooleanExtra("noads", false)) {
            app.paused = true;
        }
        if (app.isDebuggable() && getIntent() != null && getIntent().hasExtra("webview")) {
            app.pendingTag = getIntent().getStringExtra("webview");
        }
        if (app.isDebuggable() && getIntent() != null && getIntent().hasExtra("rgb565")) {
            app.playGamesPending = getIntent().getBooleanExtra("rgb565", false);
        }
        if (app.isDebuggable() && getIntent() != null && getIntent().hasExtra("fakehz")) {
            app.refreshRateOverride = getIntent().getFloatExtra("fakehz", 0f);
        }
        if (app.isDebuggable() && getIntent() != null && getIntent().hasExtra("fakesub")) {
            app.signedInCache = getIntent().getBooleanExtra("fakesub", false);
        }
        // Both references are set before any view exists; onDestroy clears them only if they still
        // point here.
        UnityPlayer.currentActivity = this;
        getEngine().activity = this;
        setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
        root = new FrameLayout(this);
        root.setBackgroundColor(android.graphics.Color.BLACK);
        surfaceView = new SurfaceView(this);
        // Added only after app is set, so surfaceChanged and surfaceDestroyed can call getEngine()
        // without a hasApp() guard.
        getSurfaceView().getHolder().addCallback(this);
        TouchListener touchListener = new TouchListener(this, (byte) 1);
        getSurfaceView().setOnTouchListener(touchListener);
        getSurfaceView().setOnGenericMotionListener(touchListener);
        getSurfaceView().addOnLayoutChangeListener(new LayoutChangeListener(this));
        root.addView(getSurfaceView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adLayer = new FrameLayout(this);
        root.addView(adLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        InputEditText field = new InputEditText(this);
        field.setVisibility(View.GONE);
        field.setSingleLine(true);
        field.setImeOptions(android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI | android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        field.setBackgroundColor(android.graphics.Color.WHITE);
        field.setTextColor(android.graphics.Color.BLACK);
        // 12 dp in pixels, truncated; at density 2.75 this gives 33 px of padding on every side.
        int padPx = (int) (12f * getResources().getDisplayMetrics().density);
        field.setPadding(padPx, padPx, padPx, padPx);
        field.addTextChangedListener(new InputTextWatcher(this));
        field.setOnEditorActionListener(new EditorActionListener(this));
        this.inputBox = field;
        // Added last so it sits on top, anchored to the bottom edge with its own height.
        root.addView(inputBox, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        setContentView(root);
        root.setOnApplyWindowInsetsListener((view, insets) -> applyWindowInsets(this, view, insets));
        hideSystemUi();
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above, back is also delivered through this callback.
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackCallback(this, (byte) 1));
        }
        app.applyRefreshRate(this);
        try {
            DisplayManager dm = (DisplayManager) getSystemService(DISPLAY_SERVICE);
            // A failure here is logged and creation continues without display-change updates.
            dm.registerDisplayListener(displayListener, app.mainHandler);
        } catch (Throwable t) {
            android.util.Log.w("Dranonor", "display listener: " + t);
        }
        // Move banners created for a previous activity into this one's ad layer
        MaxAdsManager ads = ChainUtils.sharedState;
        if (ads != null) {
            for (Map.Entry<String, BannerAdHolder> entry : ads.adLoaders.entrySet()) {
                String id = entry.getKey();
                BannerAdHolder loader = entry.getValue();
                try {
                    MaxAdView view = loader.adView;
                    // Views already in adLayer are skipped. Any other view is detached, destroyed,
                    // recreated for this activity and reloaded, then given its shown or paused
                    // refresh state again.
                    if (view.getParent() != adLayer) {
                        android.view.ViewParent parent = view.getParent();
                        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
                        view.destroy();
                        loader.adView = ads.createBannerView(this, id);
                        ads.loadBannerAd(this, id, loader);
                        if (loader.shown) {
                            loader.adView.setVisibility(View.VISIBLE);
                            loader.adView.startAutoRefresh();
                        } else if (loader.autoRefreshPaused) {
                            loader.adView.stopAutoRefresh();
                        }
                    }
                } catch (Throwable t) {
                    android.util.Log.e("DranonorAds", "Could not move banner " + id + " to the new activity", t);
                }
            }
        }
        // On API 30 and above the keyboard margin is handled in applyWindowInsets instead of by
        // this posted task.
        if (android.os.Build.VERSION.SDK_INT < 30) {
            root.post(new ActivityTask(this, (byte) 1));
        }
    }

    @Override
    public final void onDestroy() {
        // A failure to unregister is ignored so the rest of teardown still runs.
        try {
            ((DisplayManager) getSystemService(DISPLAY_SERVICE)).unregisterDisplayListener(displayListener);
        } catch (Throwable t) {
        }
        PopupWindow p = popupWindow;
        if (p != null) {
            try { p.dismiss(); } catch (Exception e) {}
        }
        popupWindow = null;
        // A newer activity may already have replaced these references, so they are cleared only
        // when they still point at this one.
        if (hasApp() && getEngine().activity == this) {
            getEngine().activity = null;
        }
        if (UnityPlayer.currentActivity == this) {
            UnityPlayer.currentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (hasApp()) {
            // Pending input is flushed before RendererTask 0 is posted, so queued events reach the
            // engine before it pauses.
            getEngine().inputQueue.flush();
            EglRenderer e = getEngine();
            e.handler.post(new RendererTask(e, (byte) 0));
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!hasApp()) return;
        // Reclaims the UnityPlayer reference, since another activity may have taken it while this
        // one was paused.
        UnityPlayer.currentActivity = this;
        hideSystemUi();
        this.app.applyRefreshRate(this);
        EglRenderer e = getEngine();
        // RendererTask 1 is the counterpart of the task posted in onPause.
        e.handler.post(new RendererTask(e, (byte) 1));
        ServiceHolder holder = GameServices.service;
        // Runs only when a service holder exists that has not started and whose client is not
        // ready.
        if (holder != null && !holder.started && !(holder.client.isReady())) {
            try {
                if (holder.client.getState().pendingResult != null) {
                    unnamed.CollectionUtils.warn("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.", unnamed.SdkContext.WARNING);
                    ResolutionHandler h = GamesClientFactory.create(SdkContext.getContext());
                    GamesClientFactory.create(SdkContext.getContext());
                    TaskCompletionSource accessTokenProvider = (TaskCompletionSource) h.sourceRef.get();
                    // The outcome goes to a TaggedDispatcher for the holder; a throw anywhere in
                    // this block is only logged.
                    ResolutionHandler.bind(h.client, accessTokenProvider).addOnCompleteListener(new TaggedDispatcher(holder, (byte) 2));
                }
            } catch (Throwable t) {
                android.util.Log.w("DranonorPGS", "Sign-in state: " + t);
            }
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (!hasApp()) return;
        // Levels at or above TRIM_MEMORY_RUNNING_LOW, including the background and complete
        // levels, post the probe task to the engine.
        if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            app.getLoop().handler.post(new PlayServicesProbe(app, (byte) 2));
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasApp()) return;
        // Losing focus flushes pending input so events still in the queue reach the engine.
        if (hasFocus) hideSystemUi(); else getEngine().inputQueue.flush();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        EglRenderer e = getEngine();
        Surface surface = holder.getSurface();
        // Hands the new surface to the render thread without waiting for it.
        e.handler.post(new SurfaceChangedTask(e, surface, (byte) 0));
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        EglRenderer e = getEngine();
        Surface surface = holder.getSurface();
        CountDownLatch latch = new CountDownLatch(1);
        // Blocks the UI thread until the render thread counts the latch down or 2 seconds pass,
        // whichever comes first.
        e.handler.post(new SurfaceDestroyedTask(e, surface, latch, (byte) 10));
        // Give the render thread a moment to release the surface
        try { latch.await(2, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException ie) {}
    }

    @Override
    public final void surfaceRedrawNeeded(SurfaceHolder holder) {
    }
}
