/*
 * Shows one entry's HTML pages from the BT_Docs asset folder in a WebView, and plays or saves that
 * entry's audio. onCreate reads the intent extras, then runs initUI, initControl and initData in
 * that order: views and the call listener first, then click and seek listeners, then the page load
 * for the translation whose index came in the "position" extra. Horizontal flings cycle
 * GlobalValue.position through the entry's translations and reload the page. The scroll offset is
 * stored per entry id through PositionHtmlManager and reapplied in onPageFinished when
 * mHasToRestoreState is set. One MediaPlayer field is shared by the buttons, the seek bar, the 100
 * ms progress loop, the call-state listener and onCompletion, and it is null once released.
 */
package com.talbevo.sajjadiyah.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevo.sajjadiyah.BaseActivity;
import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.database.FavouritesManager;
import com.talbevo.sajjadiyah.database.PositionHtmlManager;
import com.talbevo.sajjadiyah.info.GlobalValue;
import com.talbevo.sajjadiyah.json.util.ParserUtility;
import com.talbevo.sajjadiyah.object.FavouritesInfo;
import com.talbevo.sajjadiyah.object.HtmlScreenInfo;
import com.talbevo.sajjadiyah.object.MediaInfo;
import com.talbevo.sajjadiyah.object.PositionHtmlInfo;
import com.talbevo.sajjadiyah.object.TranslateInfo;
import com.talbevo.sajjadiyah.utility.DialogUtility;
import com.talbevo.sajjadiyah.utility.FileUtility;
import com.talbevo.sajjadiyah.utility.SmartLog;
import com.talbevo.sajjadiyah.utility.Utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements the click, completion and seek-bar callbacks itself. onClick and the seek methods get
 * events from the views wired in initControl, and onCompletion gets them from the player set up in
 * playSong.
 */
public class HtmlPageActivity extends BaseActivity implements OnClickListener,
        OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    private WebView wbvHtmlPage;
    private TextView lblTitle;
    /**
     * Copied from intent extras in onCreate, and each stays null when its extra is missing.
     * position holds the translation index as text and is parsed in initData.
     */
    private String idHome, idHtml, name, description, position;
    public String textContent , textImage;
    public float yPos;
    private ImageView imgDownload;
    /**
     * Points at GlobalValue.listHtmlScreenInfo after initData, but onClickMedia, onClickDownload
     * and onClickShare replace it with a fresh parse of BT_config.txt. The fling handler walks
     * whichever list is current.
     */
    private ArrayList<HtmlScreenInfo> listHtmlScreenInfo;
    private ArrayList<TranslateInfo> listTranslateInfo;
    private ArrayList<PositionHtmlInfo> listPositionHtml;
    private ArrayList<FavouritesInfo> listFavourites;
    /**
     * Scratch holder used by savePosition and by the restore runnable, holding the row last read
     * for idHtml.
     */
    private PositionHtmlInfo positionHtmlInfo;
    private FavouritesInfo favouritesInfo;
    private RelativeLayout relativeLayout;
    /**
     * This flag is never read.
     */
    private boolean isCheck = true;
    private ImageView imgPlay, imgStart;
    /**
     * Set by a horizontal fling inside the gesture detector and read in the same touch callback,
     * so the WebView listener consumes that one event and then clears the flag.
     */
    private boolean onTouch;
    private FavouritesManager favouritesManager;
    private PositionHtmlManager positionHtmlManager;
    private SeekBar seekBar;
    /**
     * Built as a field of the activity, so it binds to the UI thread's looper and the progress
     * ticks run there.
     */
    private Handler mHandler = new Handler();
    private Utilities utils;
    private MediaInfo mediaInfo;
    /**
     * Only ever set to false in the shown code, so playSong always loads and starts the asset.
     */
    private boolean isshow = false;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    private ProgressDialog mProgressDialog;
    /**
     * Raised by initData and by each swipe when GlobalValue.data is non-null, and consumed by the
     * next onPageFinished.
     */
    private boolean mHasToRestoreState = false;
    private float mProgressToRestore;
    private PowerManager.WakeLock wakeLock;
	/**
	 * The single player behind asset playback, streaming, the seek bar and call handling. Release
	 * paths set it to null, and the null checks elsewhere rely on that.
	 */
	private MediaPlayer mp;
	/**
	 * Nothing in the app sets this to true, so call handling always takes the ringPhone ==
	 * false branches.
	 */
	private boolean ringPhone = false;
	/**
	 * Set when a call paused the player, so that only such a player restarts when the line goes
	 * idle.
	 */
	private boolean pausedByCall = false;
	/**
	 * Kept in a field so that onDestroy can unregister the same listener object that checkCall
	 * registered.
	 */
	private PhoneStateListener phoneStateListener;
    /**
     * This field is never read.
     */
    private int tranSlate = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initUI, whose findViewById calls would otherwise
        // return null.
        setContentView(R.layout.html_page_activity);
        positionHtmlManager = new PositionHtmlManager(self);
        GlobalValue.isSavePosition = false;
        if (getIntent().hasExtra("idHome"))
            idHome = getIntent().getStringExtra("idHome");

        if (getIntent().hasExtra("idHtml"))
            idHtml = getIntent().getStringExtra("idHtml");

        if (getIntent().hasExtra("name"))
            name = getIntent().getStringExtra("name");
        
        if (getIntent().hasExtra("description"))
            description = getIntent().getStringExtra("description");
        
        if (getIntent().hasExtra("position"))
            position = getIntent().getStringExtra("position");

        // The order matters: initUI finds the views and creates mp, initControl attaches listeners
        // to those views, and initData loads the page into the WebView that initUI found.
        initUI();
        isshow = false;
        initControl();
        initData();
    }

    /**
     * This field is unused.
     */
    private int index = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A screen left without back, as on rotation, stops its audio and call listener here.
        killMediaPlayer();
        // Passing LISTEN_NONE with the same listener object removes the registration made in
        // checkCall.
        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both scroll offsets. Example: a page scrolled 1200 px down stores {0, 1200} under
        // this key.
        int[] position = {
                wbvHtmlPage.getScrollX(), wbvHtmlPage.getScrollY()
        };
        outState.putIntArray("ARTICLE_SCROLL_POSITION", position);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final int[] position = savedInstanceState
                .getIntArray("ARTICLE_SCROLL_POSITION");
        if (position != null)
            wbvHtmlPage.post(new Runnable() {
                public void run() {
                    wbvHtmlPage.scrollTo(position[0], position[1]);
                }
            });

    }

    /* Functions */
    private void initUI() {
        // A player is created up front, so mp is non-null until some path releases it, even before
        // any audio has been chosen.
        mp = new MediaPlayer();
        utils = new Utilities();
        wbvHtmlPage = findViewById(R.id.wbvHtmlPage);
        lblTitle = findViewById(R.id.lblTitleHtml);
        // A TextView's marquee only scrolls while it is selected, so this lets a long title scroll
        // if the layout uses marquee ellipsizing.
        lblTitle.setSelected(true);
        imgDownload = findViewById(R.id.imgDownload);
        relativeLayout = findViewById(R.id.relativeLayout);
        seekBar = findViewById(R.id.seekBar1);
        favouritesManager = new FavouritesManager(self);
        listFavourites = favouritesManager.getAllFavourites();
        imgPlay = findViewById(R.id.imgPlay);
        imgStart = findViewById(R.id.imgStart);
        // Registers the call-state listener once for each onCreate. onDestroy unregisters it.
        checkCall();

    }

    /**
     * Wires the three buttons and the seek bar to this activity's own callbacks. It needs the
     * views that initUI found.
     */
    private void initControl() {
        seekBar.setOnSeekBarChangeListener(this);
        imgPlay.setOnClickListener(this);
        imgStart.setOnClickListener(this);
        imgDownload.setOnClickListener(this);
    }

    /**
     * Returns the scroll offset, less the view's top within its parent, as a fraction of the
     * content height. Example: top 0, scrollY 600 and content height 2400 give 0.25. With a
     * content height of 0, before layout, the float division yields infinity or NaN instead of
     * throwing.
     */
    private float calculateProgression(WebView content) {
        float positionTopView = content.getTop();
        float contentHeight = content.getContentHeight();
        float currentScrollPosition = content.getScrollY();
        float percentWebview = (currentScrollPosition - positionTopView)
                / (contentHeight);

        return percentWebview;
    }

    /**
     * Holder for the fraction that is handed across a configuration change.
     */
    private static final class OrientationChangeData {
        public float mProgress;
    }

    /**
     * Called by the framework while the activity is recreated for a configuration change. The
     * returned object is what getLastNonConfigurationInstance gives the new instance.
     */
    public Object onRetainNonConfigurationInstance() {
        final OrientationChangeData objectToSave = new OrientationChangeData();
        objectToSave.mProgress = calculateProgression(wbvHtmlPage);
        return objectToSave;
    }

    private void initData() {
        lblTitle.setText(name);
        
        try {
            // Relies on GlobalValue's list having been filled before this screen opens. If it is
            // null, the loop throws and the catch below leaves the page empty.
            listHtmlScreenInfo = GlobalValue.listHtmlScreenInfo;
            for (HtmlScreenInfo item : listHtmlScreenInfo) {
                // equals is called on the item's id, so a null idHtml matches nothing and also
                // leaves the page empty.
                if (item.getIdHtml().equals(idHtml)) {
                	SmartLog.log(TAG, "ListHtml=" + item.getListTranslate().size());
                	GlobalValue.isSwipes = true;
                	// JavaScript is turned on and the app cache off before loading. Each swipe
                	// reapplies the same settings.
                	wbvHtmlPage.getSettings().setJavaScriptEnabled(true);
                	wbvHtmlPage.getSettings().setAppCacheEnabled(false);
                	wbvHtmlPage.setWebChromeClient(new WebChromeClient());
                	wbvHtmlPage.setWebViewClient(new MyWebViewClient());
                	
                	// The detector feeds onFling, which may switch translations and set onTouch.
                	final GestureDetector gdt = new GestureDetector(new CustomeGestureDetector());
                	wbvHtmlPage.setOnTouchListener(new OnTouchListener() {
                		@Override
                		public boolean onTouch(View v, MotionEvent event) {
                			gdt.onTouchEvent(event);

                			// When a fling has just changed the page, returning true keeps this
                			// gesture from also reaching the WebView. Any other event passes
                			// through with false.
                			if (onTouch) {
                				onTouch = false;
                				return true;
                			}
                			return false;
                		}
                	});                	
                	// Integer.valueOf throws NumberFormatException for a null or non-numeric
                	// extra, and get throws for an index past the list. Both are caught below and
                	// the page is not loaded. Example: position "1" loads the second translation's
                	// file.
                	wbvHtmlPage.loadUrl("file:///android_asset/BT_Docs/"
                			+ item.getListTranslate().get(Integer.valueOf(position)).getFileName());
                	getResources().getIdentifier(item.getListTranslate().get(Integer.valueOf(position)).getIconFlag(), "drawable", getPackageName());
                	
                	// Restoring the scroll depends only on GlobalValue.data being non-null.
                	if(GlobalValue.data != null ){
                		mHasToRestoreState = true;
                	}
                	break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Hooks page completion so that a saved scroll offset can be applied once the new page is in
     * place.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            // The flag is cleared first, so later loads that did not ask for a restore keep the
            // WebView's default scroll.
            if (mHasToRestoreState) {
                mHasToRestoreState = false;
                // The scroll runs 100 ms after the finish callback, posted on the view so that it
                // executes on the UI thread.
                view.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                    	// The offset is keyed by idHtml only, so every translation of the entry
                    	// shares one stored offset. A missing row resets to the top, and
                    	// Integer.valueOf throws if the stored text is not a number.
                    	positionHtmlInfo = positionHtmlManager.getPositionHtmlById(idHtml);
                        if(positionHtmlInfo != null){
                        	wbvHtmlPage.scrollTo(0, Integer.valueOf(positionHtmlInfo.getPosition()));
                        }else{
                        	wbvHtmlPage.scrollTo(0, 0);
                        }
                    }
                }, 100);
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * Upserts the current vertical scroll for idHtml: it updates the row when one exists and
     * inserts a new one otherwise, storing the offset as text. Example: scrollY 850 is stored as
     * "850".
     */
    private void savePosition() {

            positionHtmlInfo = positionHtmlManager
                    .getPositionHtmlById(idHtml);
            if (positionHtmlInfo != null) {
                positionHtmlInfo.setPosition(String.valueOf(wbvHtmlPage.getScrollY()));
                positionHtmlManager.UpdatePositionHtml(positionHtmlInfo);
                SmartLog.log(TAG, "update=" + idHtml);
            } else {
                positionHtmlInfo = new PositionHtmlInfo();
                positionHtmlInfo.setIdHtml(idHtml);
                positionHtmlInfo.setPosition(String.valueOf(wbvHtmlPage.getScrollY()));
                positionHtmlManager.InsertPositionHtml(positionHtmlInfo);
                SmartLog.log(TAG, "insert=" + idHtml);
            }
        
    }

    @Override
    public void onBackPressed() {
        // The player is stopped and released before saving. The shared translation index is reset
        // to 0, so swipes and sharing in the next screen count from the first translation.
        super.onBackPressed();
        if (mp != null) {
			if (mp.isPlaying()) {
				mp.stop();
			}
			mp.release();
			mp = null;
		}
        GlobalValue.position = 0;
        // Finishing is not immediate, so the WebView still exists here and savePosition reads the
        // live offset.
        savePosition();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgStart:
                onClickMedia();
                break;

            case R.id.imgDownload:
                onClickDownload();
                break;
            case R.id.imgPlay:
                onClickAudio();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the shared player and flips the icon to show the next action: the pause icon while
     * playing, the play icon while paused.
     */
    private void onClickAudio() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.pause();
                imgPlay.setImageResource(R.drawable.img_btn_play);
            } else {
                mp.start();
                imgPlay.setImageResource(R.drawable.img_btn_pause);
            }
        }
    }

    /**
     * Re-reads BT_config.txt and looks up this entry's audio. A local asset file takes priority.
     * Otherwise an online URL is played from /sdcard/Music when a file with that name exists
     * there, or it is streamed. With neither, an alert is shown.
     */
    private void onClickMedia() {
    	
        String data = new FileUtility().readFileTextfromAsset(
                self, "BT_config.txt");
        try {
            // A JSONException from the parse skips everything and only prints the trace.
            listHtmlScreenInfo = ParserUtility
                    .parserHtmlScreenResponse(data);
            for(HtmlScreenInfo item : listHtmlScreenInfo){
            	if (item.getIdHtml().equals(idHtml)){
                        // An empty string means the entry has no local audio.
                        if(!item.getLocalAudio().equals("")){
                            mediaInfo = new MediaInfo();
                            mediaInfo.setNameMusic(item.getLocalAudio());
                            playSong(mediaInfo);
                            imgStart.setVisibility(View.GONE);
                            imgPlay.setVisibility(View.VISIBLE);
                            imgPlay.setImageResource(R.drawable.img_btn_pause);
                        }else{
                            if(!item.getOnlineAudio().equals("")){
                                try {
                                	String path = "/sdcard/Music/";
                                	// lastIndexOf keeps the slash in the substring. Example: a URL
                                	// ending in /audio/b.mp3 yields "/b.mp3", so File looks up
                                	// /sdcard/Music/b.mp3, the same name that DownloadFileAsync
                                	// writes.
                                	int nameMusic = item.getOnlineAudio().lastIndexOf("/");
                                    File f = new File(path,item.getOnlineAudio().substring(nameMusic, item.getOnlineAudio().length()));
                                    if(f.exists()){
                                    	DialogUtility.alert(self, R.string.alert_play_in_sdcard);
                                    	playAudio(path+item.getOnlineAudio().substring(nameMusic, item.getOnlineAudio().length()));
									}else{
										DialogUtility.alert(self, R.string.alert_play_online);
										// playAudio prepares in the background, so a remote URL
										// does not hold up the UI thread while it buffers.
										playAudio(item.getOnlineAudio());
									}
                                    // The buttons swap as soon as playAudio returns, before the
                                    // asynchronous prepare finishes, so the pause icon shows while
                                    // the stream is still buffering.
                                    imgStart.setVisibility(View.GONE);
                                    imgPlay.setVisibility(View.VISIBLE);
                                    imgPlay.setImageResource(R.drawable.img_btn_pause);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                DialogUtility.alert(self, R.string.alert_no_audio);
                            }

                        }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Pauses playback while the phone rings or a call is active. A player that the call paused
     * restarts when the line goes idle.
     */
    private void checkCall() {
    	
    	phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (ringPhone == false) {
                    	if (mp != null) {
                    		if (mp.isPlaying()) {
    							mp.pause();
    							pausedByCall = true;
    						}
    					}
                        // This leaves ringPhone false, so the idle branch below resumes a player
                        // that the call paused, and not one the user had paused by hand.
                        ringPhone = false;
                    }
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if (ringPhone == true) {
                    	if (mp != null) {
                    		if (mp.isPlaying()) {
                    			mp.pause();
							}
    					}
                    } else {
                    	if (mp != null) {
                    		// Resumes only if this listener paused the player and it is still
                    		// paused. The flag is cleared afterwards even when mp is null.
                    		if (pausedByCall && !mp.isPlaying()) {
                    			mp.start();
							}
    					}
                    	pausedByCall = false;
                    }
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    if (mp != null) {
                		if (mp.isPlaying()) {
                			mp.pause();
                			pausedByCall = true;
                		} 
					}
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // With a null manager no listener is registered, and calls never pause playback.
        if(mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
    
    /**
     * Copies an asset into Music on external storage, replacing any existing file with that name.
     * It returns false on any IOException, and the streams then stay open. The success toast runs
     * before out.close().
     */
    public static boolean storeMusictoSDcard(Context context, String filename) {
        // The folder is created under the external storage directory, while the copy target below
        // is built from the literal /sdcard/Music path.
        File folder = new File(Environment.getExternalStorageDirectory(),
                "/Music/");

        if (!folder.exists()) {
        	
            folder.mkdirs();
        }
        
        String path = "/sdcard/Music";
        // The asset name becomes the file name. Example: asset b.mp3 is written to
        // /sdcard/Music/b.mp3.
        File f = new File(path + "/", filename);

        if(f.exists()){
        	f.delete();
        }
        AssetManager assetManager = context.getAssets();
        try {
            // The asset is opened by the same name it is stored under. A missing asset throws
            // here, before FileOutputStream creates the target.
            InputStream istr = assetManager.open(filename);
            OutputStream out = new FileOutputStream(f);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, and until then the loop copies up to 1024
            // bytes per pass.
            while ((length = istr.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            Toast.makeText(context,"Download Success "+filename+" in SdCard", Toast.LENGTH_LONG).show();
            out.close();
            istr.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
    
    /**
     * Does the same lookup as onClickMedia, but saves the audio instead of playing it. Local asset
     * audio is copied synchronously on the UI thread by storeMusictoSDcard. Online audio is
     * downloaded in the background by a new DownloadFileAsync.
     */
    private void onClickDownload() {
        String data = new FileUtility().readFileTextfromAsset(
                self, "BT_config.txt");
        try {
            listHtmlScreenInfo = ParserUtility
                    .parserHtmlScreenResponse(data);
            for(HtmlScreenInfo item : listHtmlScreenInfo){
            	if (item.getIdHtml().equals(idHtml)){
                        if(!item.getLocalAudio().equals("")){
                            mediaInfo = new MediaInfo();
                            mediaInfo.setNameMusic(item.getLocalAudio());
                            storeMusictoSDcard(self, item.getLocalAudio());
                        }else{
                            if(!item.getOnlineAudio().equals("")){
                                try {
                                	// Each tap starts a separate task with its own dialog. That
                                	// dialog is modal and not cancelable, so it blocks further
                                	// taps until it closes.
                                	new DownloadFileAsync().execute(item.getOnlineAudio());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                DialogUtility.alert(self, R.string.alert_no_audio);
                            }

                        }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays an asset by name through the shared player, creating a new one if mp was released.
     * Playback restarts on completion, because this activity is the completion listener.
     */
    public void playSong(MediaInfo mediaInfo) {
        try {
            if (mp != null) {
                mp.reset();
            }else {
                mp = new MediaPlayer();
            }
            if (!isshow) {
                // reset puts the player into the idle state that setDataSource requires.
                mp.reset();
                mp.setOnCompletionListener(this);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // openFd works only for assets stored uncompressed in the package. A compressed
                // one throws an IOException, which is caught below, and nothing plays.
                AssetFileDescriptor afd = getAssets().openFd(mediaInfo.getNameMusic());
                // The offset and length select this asset's bytes inside the package file that the
                // descriptor points at.
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                // Local assets are prepared synchronously, while streamed URLs use prepareAsync in
                // playAudio.
                mp.prepare();
                mp.start();
            }
            // Updating progress bar
            seekBar.setProgress(0);
            // The bar runs from 0 to 100 because the progress loop feeds it a percentage.
            seekBar.setMax(100);
            updateProgressBar();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Always replaces the player with a new one. Only the listeners set here apply, so there is no
     * completion loop for streamed audio. Playback starts once the player has prepared.
     */
    private void playAudio(String url) throws Exception {  
        // Releasing first drops any player that is playing or preparing before a new one takes the
        // field.
        killMediaPlayer();   
  
        mp = new MediaPlayer();
        mp.setDataSource(url);        
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });
        // prepareAsync returns at once, and onPrepared then starts playback on the UI thread.
        mp.prepareAsync();
        // Updating progress bar
        seekBar.setProgress(0);
        seekBar.setMax(100);
        updateProgressBar();
    }

    /**
     * Releasing without stopping frees the native player. Nulling the field makes every null check
     * treat the player as gone and ends the progress loop.
     */
    private void killMediaPlayer() {
        if(mp!=null) {
            try {
                mp.release();
                mp = null;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shares the current translation's HTML as plain text. Each img tag is replaced by its alt
     * text, and title and style elements are removed first. Nothing in the app calls it.
     */
    private void onClickShare() {
        // Sharing picks the translation by GlobalValue.position, the swipe index, and not by the
        // "position" extra.
        String data = new FileUtility().readFileTextfromAsset(
                self, "BT_config.txt");
        try {
            listHtmlScreenInfo = ParserUtility
                    .parserHtmlScreenResponse(data);
            for(HtmlScreenInfo item : listHtmlScreenInfo){
            	if (item.getIdHtml().equals(idHtml)){
                        
                        // The file is read from the same BT_Docs asset folder that the WebView
                        // loads.
                        Document doc = Jsoup.parse(new FileUtility()
                                .readFileTextfromAsset(
                                        self,"BT_Docs/"
                                                + item.getListTranslate().get(GlobalValue.position).getFileName()));
                        Elements content = doc.select("img");
                        Elements styles = doc.select("style");
                        String htmlContent = doc.toString();
                        for(Element link : content){
                            String imageHtml = link.toString();
                            String alt = link.attr("alt");
                            // Each replacement matches the element's serialized HTML inside the
                            // whole document's serialized text. Example: an img whose alt is
                            // "Title" is replaced by the word Title.
                            htmlContent= htmlContent.replace(imageHtml, alt);
                            SmartLog.log(TAG, "Html="+Html.fromHtml(htmlContent));

                        }
                        Elements elements = doc.select("title");
                        for(Element element : elements){
                            String titleString = element.toString();
                            htmlContent = htmlContent.replace(titleString, "");
                        }
                        
                        for(Element element : styles){
                            String styleCss = element.toString();
                            htmlContent = htmlContent.replace(styleCss, "");
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);

                        shareIntent.setType("text/plain");
                        // Html.fromHtml turns the remaining markup into styled text, and
                        // concatenating it with a string keeps only its characters.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, ""+(Html.fromHtml(htmlContent)));
                        startActivity(Intent.createChooser(shareIntent, "Share via..."));
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns horizontal flings into translation changes and lets vertical flings through to the
     * WebView.
     */
    private class CustomeGestureDetector extends SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            try {
                if (e1 != null && e2 != null) {
                    // Multi-touch gestures such as a pinch zoom are never treated as swipes.
                    if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                        return false;
                    }

                    // A horizontal swipe needs more than 200 px of travel and more than 800 px/s
                    // of horizontal speed, while a vertical one needs 100 px. Example: 250 px to
                    // the left at 1000 px/s counts as a swipe, and 250 px at 600 px/s does not.
                    if (e1.getX() - e2.getX() > 200
                            && Math.abs(velocityX) > 800) {
                        // Right to Left swipe

                        savePosition();
                        // isSwipes is set true by initData once it finds the entry. When it is
                        // false, the fling is consumed with no page change, though the offset has
                        // already been saved.
                        if (GlobalValue.isSwipes) {
                            for (HtmlScreenInfo item : listHtmlScreenInfo) {
                                if (item.getIdHtml().equals(idHtml)) {
                                    if(item.getListTranslate().size()>1){
                                        // Advances with wrap-around. Example: with three
                                        // translations at index 2, the increment gives 3, which
                                        // exceeds 2 and resets to 0.
                                        GlobalValue.position++;
                                        if(GlobalValue.position>item.getListTranslate().size()-1){
                                        	GlobalValue.position = 0;
                                        	// Both branches reapply the WebView settings, install
                                        	// a fresh touch listener with a new detector, load the
                                        	// file at the new index and request a scroll restore.
                                        	wbvHtmlPage.getSettings().setJavaScriptEnabled(true);
                                            wbvHtmlPage.getSettings().setAppCacheEnabled(false);
                                        	final GestureDetector gdt = new GestureDetector(new CustomeGestureDetector());
                                            wbvHtmlPage.setOnTouchListener(new OnTouchListener() {
                                            	@Override
                                            	public boolean onTouch(View v, MotionEvent event) {
                                            		gdt.onTouchEvent(event);

                                            		if (onTouch) {
                                            			onTouch = false;
                                            			return true;
                                            		}
                                            		return false;
                                            	}
                                            });
                                        	wbvHtmlPage.loadUrl("file:///android_asset/BT_Docs/"
                                        			+ item.getListTranslate().get(GlobalValue.position).getFileName());
                                        	getResources().getIdentifier(item.getListTranslate().get(GlobalValue.position).getIconFlag(), "drawable", getPackageName());
                                        	// Offsets are keyed by idHtml, so the offset restored
                                        	// on the new page is the one saved just above for the
                                        	// page being left.
                                        	if(GlobalValue.data != null ){
                                        		mHasToRestoreState = true;
                                        		
                                        	}
                                        }else{
                                        	wbvHtmlPage.getSettings().setJavaScriptEnabled(true);
                                            wbvHtmlPage.getSettings().setAppCacheEnabled(false);
                                        	final GestureDetector gdt = new GestureDetector(new CustomeGestureDetector());
                                            wbvHtmlPage.setOnTouchListener(new OnTouchListener() {
                                            	@Override
                                            	public boolean onTouch(View v, MotionEvent event) {
                                            		gdt.onTouchEvent(event);

                                            		if (onTouch) {
                                            			onTouch = false;
                                            			return true;
                                            		}
                                            		return false;
                                            	}
                                            });
                                        	wbvHtmlPage.loadUrl("file:///android_asset/BT_Docs/"
                                        			+ item.getListTranslate().get(GlobalValue.position).getFileName());
                                        	getResources().getIdentifier(item.getListTranslate().get(GlobalValue.position).getIconFlag(), "drawable", getPackageName());
                                        	if(GlobalValue.data != null ){
                                        		mHasToRestoreState = true;
                                        		
                                        	}
                                        }

                                    }
                                    break;
                                }
                            }
                            // Setting onTouch here makes the enclosing touch listener consume the
                            // event that completed this fling.
                            onTouch = true;
                        } else {
                            return true;
                        }
                        return true;
                    }

                    else if (e2.getX() - e1.getX() > 200
                            && Math.abs(velocityX) > 800) {
                        // Left to Right swipe
                        savePosition();
                        if (GlobalValue.isSwipes) {
                            for (HtmlScreenInfo item : listHtmlScreenInfo) {
                                if (item.getIdHtml().equals(idHtml)) {
                                    if(item.getListTranslate().size()>1){

                                        // Moves back with wrap-around. Example: with three
                                        // translations, index 0 goes to index 2, and index 2 goes
                                        // to index 1.
                                        if(GlobalValue.position==0){
                                        	GlobalValue.position = item.getListTranslate().size()-1;
                                        	wbvHtmlPage.getSettings().setJavaScriptEnabled(true);
                                            wbvHtmlPage.getSettings().setAppCacheEnabled(false);
                                            final GestureDetector gdt = new GestureDetector(new CustomeGestureDetector());
                                            wbvHtmlPage.setOnTouchListener(new OnTouchListener() {
                                            	@Override
                                            	public boolean onTouch(View v, MotionEvent event) {
                                            		gdt.onTouchEvent(event);

                                            		if (onTouch) {
                                            			onTouch = false;
                                            			return true;
                                            		}
                                            		return false;
                                            	}
                                            });
                                        	wbvHtmlPage.loadUrl("file:///android_asset/BT_Docs/"
                                        			+ item.getListTranslate().get(GlobalValue.position).getFileName());
                                        	getResources().getIdentifier(item.getListTranslate().get(GlobalValue.position).getIconFlag(), "drawable", getPackageName());
                                        	if(GlobalValue.data != null ){
                                        		mHasToRestoreState = true;
                                        		
                                        	}
                                        }else{
                                        	GlobalValue.position--;
                                        	wbvHtmlPage.getSettings().setJavaScriptEnabled(true);
                                            wbvHtmlPage.getSettings().setAppCacheEnabled(false);
                                        	final GestureDetector gdt = new GestureDetector(new CustomeGestureDetector());
                                            wbvHtmlPage.setOnTouchListener(new OnTouchListener() {
                                            	@Override
                                            	public boolean onTouch(View v, MotionEvent event) {
                                            		gdt.onTouchEvent(event);

                                            		if (onTouch) {
                                            			onTouch = false;
                                            			return true;
                                            		}
                                            		return false;
                                            	}
                                            });
                                        	wbvHtmlPage.loadUrl("file:///android_asset/BT_Docs/"
                                        			+ item.getListTranslate().get(GlobalValue.position).getFileName());
                                        	getResources().getIdentifier(item.getListTranslate().get(GlobalValue.position).getIconFlag(), "drawable", getPackageName());
                                        	if(GlobalValue.data != null ){
                                        		mHasToRestoreState = true;
                                        		
                                        	}
                                        }
                                    }
                                }
                            }
                            onTouch = true;
                        } else {
                            return true;
                        }
                        return true;
                    } else if (e1.getY() - e2.getY() > 100
                            && Math.abs(velocityY) > 800) {
                        // Bottom to top swipe
                        onTouch = false;
                        // Vertical flings clear the flag and report the fling as handled to the
                        // detector. The touch listener then returns false, so the WebView still
                        // scrolls.
                        return true;
                    } else if (e2.getY() - e1.getY() > 100
                            && Math.abs(velocityY) > 800) {
                        // Top to bottom swipe
                        onTouch = false;
                        return true;
                    }
                }
            } catch (Exception e) {
            }
            // Anything else reports the fling as unhandled: a single-pointer fling under the
            // thresholds, a null start event, or an exception swallowed above.
            return false;
        }
    }

    /**
     * Restarts the finished player, so asset audio set up in playSong loops until it is paused or
     * released.
     */
    public void onCompletion(MediaPlayer mp) {
        mp.start();
    }

    /**
     * A JavaScript bridge object. It is never added to the WebView.
     */
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /** Show a toast from the web page */
        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the progress loop, whose first tick runs after 100 ms on the UI thread.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Background Runnable thread
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        private boolean isKilled = false;

        public void run() {
        	
            // wait execute when has stopped
            if(isKilled){
                return;
            }
            // The loop stops rescheduling once mp is null, which is how the release paths end it.
            if(mp!=null){
                try {
                    // Both values are in milliseconds from the player, and
                    // utils.getProgressPercentage turns them into the bar's 0 to 100 value.
                    long totalDuration = mp.getDuration();
                    long currentDuration = mp.getCurrentPosition();
                    // Updating progress bar
                    int progress = utils.getProgressPercentage(currentDuration,
                            totalDuration);
                    seekBar.setProgress(progress);

                    // Running this thread after 100 milliseconds
                    mHandler.postDelayed(this, 100);
                } catch (Exception e) {
                	// An exception from the player lands here before the repost, so the loop ends.
                	e.printStackTrace();
                }
            }
        }

        /**
         * Stop when finished activity
         */
        public void stop() {
            isKilled = true;
        }
    };

    /**
     * When user starts moving the progress handler
     * */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing the ticks keeps them from moving the thumb while the user drags it.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * When user stops moving the progress hanlder
     * */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
        // This assumes mp is non-null. The seek position is what utils.progressToTimer derives
        // from the released progress and the total duration.
        int totalDuration = mp.getDuration();
        int currentPosition = utils.progressToTimer(seekBar.getProgress(),
                totalDuration);

        // forward or backward to certain seconds
        mp.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }


    /**
     * Nothing happens during the drag; the seek is applied only when the touch ends.
     */
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * The running download, which Cancel stops.
     */
    private DownloadFileAsync task;

    /**
     * Downloads a URL to /sdcard/Music/ under its last path segment and shows a non-cancelable
     * progress dialog. A failed or cancelled download leaves no partial file; a failure is told.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        /**
         * The dialog and its views are built in onPreExecute and updated by onProgressUpdate, both
         * on the UI thread.
         */
        Dialog dialog;
        TextView tvLoading,tvPer;
        ProgressBar progressBar;
        Button btnCancel;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(HtmlPageActivity.this);
            // Not cancelable, so back or an outside tap can't close it. Only the Cancel button or
            // onPostExecute closes it.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.progressdialog);
            tvLoading = dialog.findViewById(R.id.tv1);
            tvPer = dialog.findViewById(R.id.tvper);
            progressBar = dialog.findViewById(R.id.progressBar1);
            btnCancel = dialog.findViewById(R.id.btncancel);
            btnCancel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // cancel(true) interrupts the background thread and marks the task cancelled,
                    // which the read loop checks. onPostExecute is then not called, so the dialog
                    // is dismissed here.
                    task = DownloadFileAsync.this;
                    task.cancel(true);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            File file = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                // Only the first URL argument is used.
                URL url = new URL(f_url[0]);

                URLConnection conection = url.openConnection();
                conection.connect();

                // This is -1 when the server sends no length. No percentage is shown then.
                int lenghtOfFile = conection.getContentLength();

                // The bytes come through a second connection that openStream opens, buffered 8 KB
                // at a time. The length above came from the first connection.
                input = new BufferedInputStream(url.openStream(),
                        8192);
                int nameMusic = url.toString().lastIndexOf("/");

                // Uses the URL's last segment together with its slash, as onClickMedia does.
                // Example: a URL ending in /b.mp3 writes /sdcard/Music/b.mp3. The Music folder is
                // not created here.
                file = new File("/sdcard/Music/"+url.toString().substring(nameMusic, url.toString().length()));
                output = new FileOutputStream(file);

                byte data[] = new byte[1024];

                long total = 0;

                // Example: 512000 of 1024000 bytes read gives 51200000 / 1024000 = 50. total is a
                // long, so total * 100 does not overflow for large files.
                while (!isCancelled() && (count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();
                // When a cancel stopped the loop early, the partial file is removed after both
                // streams close.
                if (isCancelled())
                    file.delete();
            } catch (Exception e) {
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException closing) {
                }
                if (file != null) file.delete();
                // A non-null result tells onPostExecute that the download failed; null means
                // success.
                return e.toString();
            }
            return null;

        }

        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            Log.d("ANDRO_ASYNC", progress[0]);
            // The percent arrives as text and is parsed back to an int for the bar.
            progressBar.setProgress(Integer.parseInt(progress[0]));
            tvLoading.setText("Loading...  " + progress[0] + " %");
            tvPer.setText(progress[0]+" %");

        }

        @Override
        protected void onPostExecute(String error) {
            // Runs only for a task that was not cancelled.
            dialog.dismiss();
            if (error != null)
                Toast.makeText(HtmlPageActivity.this, "Download failed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Rebuilds the screen on the UI thread behind a progress dialog. The background step only
     * posts work back to the UI thread. It is not started anywhere.
     */
    class LoadDataHtmlTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            closeProgressDialog();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // Repeats onCreate's setup sequence, in the same order, on the UI thread while the
            // dialog is shown.
            HtmlPageActivity.this.runOnUiThread(new Runnable() {
                public void run() {

                    initUI();
                    isshow = false;
                    initControl();
                    initData();
                }
            });
            return null;

        }
    }

}
