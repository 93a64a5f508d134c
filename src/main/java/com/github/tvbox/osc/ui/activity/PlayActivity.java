package com.github.tvbox.osc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.RoomDataManger;
import com.github.tvbox.osc.player.controller.BaseController;
import com.github.tvbox.osc.ui.fragment.PlayFragment;
import com.kingja.loadsir.core.LoadSir;
import com.lorretec.ApiConfig;
import com.lorretec.AppUtils2;
import com.lorretec.AudioFocusManager;
import com.lorretec.MiscUtils;
import com.lorretec.EventMessage;
import com.lorretec.MessageHandler;
import com.lorretec.AliMediaPlayer;
import com.lorretec.ProgressHudView;
import com.lorretec.ReloadListener;
import com.lorretec.SearchManager;
import com.lorretec.SubtitleEngine;
import com.lorretec.WebViewHolder;
import com.lorretec.WebViewReleaser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The player screen: plays episode `index` of the item in extra `vodInfo` in DKPlayer's VideoView and
 * saves the item in the watch history as its play starts and when a change of site replaces it.
 * An http address that names no media file is first loaded in a web view to sniff the media
 * address from the page's requests; setting "play_type" 1 picks the Aliyun player. A failed play
 * goes to the change manager (SearchManager), whose events 21-23 replay with another parse, flag or site.
 */
public class PlayActivity extends BaseActivity {
    /**
     * A media extension followed by the end, a query or a fragment. E.g. "a/b.m3u8?t=1" matches,
     * while "a/b.m3u8x" and "a/play.php" don't. It is case-sensitive, so ".MP4" doesn't match.
     */
    static final Pattern MEDIA = Pattern.compile("\\.(m3u8|mp4|mkv|flv|avi|mov|ts|mp3)(\\?|#|$)");
    /**
     * 20 seconds, in milliseconds, before an unfinished sniff is ended by message 100.
     */
    static final long SNIFF_TIMEOUT = 20000;

    /**
     * MessageHandler kind 2 on the main looper. It receives the sniff timeout, message 100.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageHandler(this, 2));
    public VodInfo vodInfo;
    public VideoView videoView;
    public BaseController controller;
    public AudioFocusManager audioFocus;
    public SubtitleEngine subtitleEngine;
    public WebViewHolder webViewHolder = new WebViewHolder();
    public TextView tipView;
    public ProgressHudView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        LoadSir.getDefault().register(findViewById(R.id.playRoot), new ReloadListener());
        tipView = findViewById(R.id.tipView);
        loadingView = new ProgressHudView(this, 0);
        loadingView.setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.tipBox)).addView(loadingView);
        vodInfo = (VodInfo) getIntent().getSerializableExtra("vodInfo");
        // Shared through App so the change of source reads the item playing. Event 23 replaces it
        // again.
        App.getInstance().vodInfo = vodInfo;
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Play starts from the fragment through startPlay(), not here, since the VideoView lives
        // in its view.
        getSupportFragmentManager().beginTransaction().replace(R.id.playFragment, new PlayFragment()).commit();
    }

    /** Sets the player up in the fragment's view and plays the episode (PlayFragment's lazy load). */
    public void startPlay(View root) {
        videoView = root.findViewById(R.id.videoView);
        controller = new BaseController(this);
        videoView.setVideoController(controller);
        // Audio focus is the app's AudioFocusManager's, not the VideoView's own.
        videoView.setEnableAudioFocus(false);
        videoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_ERROR) {
                    // Posted, not called, so the change starts after this state callback returns.
                    handler.post(() -> SearchManager.getInstance().autoChange());
                }
            }
        });
        // Any other play_type keeps VideoView's default player.
        if (AppUtils2.getIntConfig(0, "play_type") == 1) {
            videoView.setPlayerFactory(new PlayerFactory<AliMediaPlayer>() {
                @Override
                public AliMediaPlayer createPlayer(Context context) {
                    return new AliMediaPlayer();
                }
            });
        }
        audioFocus = new AudioFocusManager(videoView);
        TextView subtitleView = root.findViewById(R.id.subtitleView);
        subtitleView.setTextSize(MiscUtils.subtitleTextSize(this));
        subtitleEngine = new SubtitleEngine(videoView, subtitleView);
        if (vodInfo.subtitle != null) {
            subtitleEngine.load(vodInfo.subtitle, this);
        }
        // Saved before play starts, so an item whose play fails is still in history.
        RoomDataManger.saveRecord(vodInfo.sourceKey, vodInfo);
        // index defaults to 0. An index past the list throws.
        play(vodInfo.playUrls.get(getIntent().getIntExtra("index", 0)));
    }

    public void play(String url) {
        // Only http or https addresses without a media extension are sniffed. Others, e.g. rtmp or
        // local paths, play as given.
        if (url.startsWith("http") && !MEDIA.matcher(url).find()) {
            startSniff(url);
            return;
        }
        tipView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // Released first, so the earlier address stops before the new one is set.
        videoView.release();
        videoView.setUrl(url);
        videoView.start();
        audioFocus.requestFocus();
    }

    /** Loads the page in a web view and plays the first media address it requests; message 100 ends it after the timeout. */
    void startSniff(String url) {
        showTip("正在嗅探播放地址", true);
        WebView webView = new WebView(this);
        // The holder marks the current sniff, and the check below ignores hits from any other web
        // view.
        webViewHolder.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String found) {
                // Called off the UI thread for each request the page makes. Any media match is
                // handed to the UI thread.
                if (MEDIA.matcher(found).find()) {
                    runOnUiThread(() -> {
                        // Checked on the UI thread, so only a hit from the holder's current web
                        // view plays.
                        if (webViewHolder.webView == view) {
                            stopSniff();
                            play(found);
                        }
                    });
                }
                // null lets the web view load each request as usual.
                return null;
            }
        });
        webView.loadUrl(url);
        // The timeout is armed once loading starts. stopSniff removes it.
        handler.sendEmptyMessageDelayed(100, SNIFF_TIMEOUT);
    }

    /** Replays the episode after a change of source: with that parse (21), that play flag (22) or that site's item (23). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(EventMessage event) {
        if (event.type == 21) {
            // The parse's address is prefixed to the episode address.
            replay(((ParseBean) event.obj).getUrl());
        } else if (event.type == 22) {
            vodInfo.playFlag = (String) event.obj;
            // An unknown flag gives null playUrls, and replay then moves on to the next change.
            vodInfo.playUrls = vodInfo.flagUrls.get(vodInfo.playFlag);
            replay("");
        } else if (event.type == 23) {
            // The new site's item replaces the old one here, in App and in history.
            vodInfo = siteItem((Movie.Video) event.obj);
            App.getInstance().vodInfo = vodInfo;
            RoomDataManger.saveRecord(vodInfo.sourceKey, vodInfo);
            replay("");
        }
    }

    /** Plays the episode again after the prefix (a parse's address); an item without it fails on to the next change. */
    void replay(String prefix) {
        // The episode number stays the intent's across changes, so the same episode plays on the
        // new source.
        int index = getIntent().getIntExtra("index", 0);
        // A source with too few episodes can't play this one, so the next change is tried.
        if (vodInfo.playUrls == null || index >= vodInfo.playUrls.size()) {
            handler.post(() -> SearchManager.getInstance().autoChange());
            return;
        }
        play(prefix + vodInfo.playUrls.get(index));
    }

    /** A site's video as the item to play: each flag's episode addresses ("name$url" joined by '#'), its first flag playing. */
    public static VodInfo siteItem(Movie.Video video) {
        VodInfo info = new VodInfo();
        info.id = video.id;
        info.name = video.name;
        info.sourceKey = video.sourceKey;
        info.sourceName = ApiConfig.get().getSource(video.sourceKey).getName();
        info.flagUrls = new LinkedHashMap<>();
        // A video without urlBean or infoList gives an item with no flags and null playUrls.
        for (Movie.UrlInfo flag : video.urlBean != null && video.urlBean.infoList != null ? video.urlBean.infoList : new ArrayList<Movie.UrlInfo>()) {
            ArrayList<String> urls = new ArrayList<>();
            // String.valueOf turns null urls into "null", giving one episode "null" instead of an
            // exception. E.g. "e1$u1#e2$u2" gives [u1, u2].
            for (String episode : String.valueOf(flag.urls).split("#")) {
                // Keeps everything after the first '$'. With no '$', indexOf gives -1 and -1 + 1 =
                // 0, so the whole entry is the address.
                urls.add(episode.substring(episode.indexOf('$') + 1));
            }
            // A repeated flag overwrites the earlier list but keeps its first place in the map's
            // order.
            info.flagUrls.put(flag.flag, urls);
            // The first flag is the one playing.
            if (info.playFlag == null) {
                info.playFlag = flag.flag;
                info.playUrls = urls;
            }
        }
        return info;
    }

    public void stopSniff() {
        // Cancels the pending timeout before the web view is released.
        handler.removeMessages(100);
        new WebViewReleaser(1, webViewHolder, true).run();
    }

    public void showTip(String text, boolean loading) {
        tipView.setText(text);
        tipView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no change event arrives during teardown.
        EventBus.getDefault().unregister(this);
        // A change search still running is cancelled along with the screen.
        if (SearchManager.instance != null) {
            SearchManager.instance.cancelSearch();
        }
        // Also ends a sniff in progress.
        stopSniff();
        // These null checks cover a screen closed before startPlay ran.
        if (subtitleEngine != null) {
            subtitleEngine.stop();
        }
        if (videoView != null) {
            videoView.release();
        }
    }
}
