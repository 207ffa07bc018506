/*
 * Plays one audio entry from a list with ExoPlayer and moves through that list on next, previous
 * and track end. onCreate reads the entry from the intent extras, picks the list it belongs to,
 * builds the player and its state listener, requests audio focus and calls startPlaySong.
 * startPlaySong turns the entry into a progressive media source, from a web URL or an asset path,
 * and prepares it. It then calls UpdateSeekBar, which restores the saved position and starts a
 * once-a-second UI loop, and checkConfiguration, which refreshes favorite state, play count and
 * history. The current entry and the player live in static fields, so releaseExoPlayer can save
 * the position and free the player, and onDestroy calls it along with the focus and loop cleanup.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.galtario.ceramahzainudinmzterbaruofflinev3.AdNetwork.AdManager;
import com.galtario.ceramahzainudinmzterbaruofflinev3.Fragments.FavoriteFragment;
import com.galtario.ceramahzainudinmzterbaruofflinev3.Fragments.PlaylistFragment;
import com.galtario.ceramahzainudinmzterbaruofflinev3.R;
import com.makeramen.roundedimageview.RoundedImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import storage.DatabaseHelper;
import storage.PrefManager;
import model.MusicItem;
import com.google.android.exoplayer2.metadata.Metadata;

/**
 * The static fields for the current entry, the indexes and the player are shared with the static
 * methods and outlive any one instance, and every new instance overwrites them in onCreate.
 */
public class PlayerActivity extends AppCompatActivity {

    /**
     * Set by the play button and the end-of-list stop, read by the focus callbacks and cleared by
     * releaseExoPlayer.
     */
    static boolean isPlay;
    /**
     * Index chosen by the last shuffle, next, previous or auto-advance step. A shuffle sets it
     * without updating positionPlay.
     */
    public static int position;
    /**
     * Index that sequential stepping counts from. It starts at the POSITION extra, which defaults
     * to 0.
     */
    public static int positionPlay;
    /**
     * The most recently created instance, used as the Context by the static methods such as
     * releaseExoPlayer and onFavoriteClick's callers.
     */
    public static Activity activity;
    ImageButton btnPlay, btnPrevious, btn_next, btnFavorite, btnRepeat;
    /**
     * music_id is the file, either a web URL or an asset path. When it is set from the list,
     * music_image receives the item's type field.
     */
    public static String music_id, music_name, music_description, music_image;
    TextView titleLabel, titleToolbar, elapsedTimeLabel, remainingTimeLabel;
    /**
     * Null until onCreate builds it, and null again after releaseExoPlayer. The seek bar loop
     * stops when it finds it null.
     */
    public static ExoPlayer exoPlayer;
    /**
     * Replaced in onCreate by one of three sources. Shuffle, next, previous and auto-advance all
     * index into it.
     */
    public List<MusicItem> mItemList = new ArrayList<MusicItem>();
    DatabaseHelper db;
    Handler handler;
    AppCompatSeekBar seekBar;
    RelativeLayout progressBar;
    RoundedImageView img_toolbar;
    /**
     * isFavorite mirrors the database for the current entry and is set by checkConfiguration. The
     * repeat button cycle and the startup restore never leave isRepeat and isShuffle both true.
     */
    boolean isFavorite = false, isShuffle, isRepeat;
    /**
     * Used only by the next and previous buttons; auto-advance on track end creates its own
     * Random.
     */
    Random mRandom = new Random();
    LinearLayoutCompat btnReport;
    /**
     * Both are rebuilt on every startPlaySong call.
     */
    MediaSource mediaSource;
    DataSource.Factory dataSourceFactory;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Must be assigned before the AdManager and PrefManager calls below, which receive it as
        // their context.
        activity = this;
        btnPlay = findViewById(R.id.btnPlay);
        btnRepeat = findViewById(R.id.btnRepeat);
        btnReport = findViewById(R.id.btnReport);
        btnFavorite = findViewById(R.id.btnFavorite);
        btnPrevious = findViewById(R.id.btnPrevious);
        btn_next = findViewById(R.id.btn_next);
        titleLabel = findViewById(R.id.tv_title);
        seekBar = findViewById(R.id.seekBar);
        progressBar = findViewById(R.id.progressBar);
        elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel);
        remainingTimeLabel = findViewById(R.id.remainingTimeLabel);
        titleToolbar = findViewById(R.id.titleToolbar);
        img_toolbar = findViewById(R.id.img_toolbar);
        AdManager.loadBannerAdTop(activity);
        AdManager.loadBannerAd(activity);
        db = new DatabaseHelper(this);
        // A TextView only runs a marquee ellipsize while it is selected, so this lets a long title
        // scroll if the layout asks for marquee.
        titleLabel.setSelected(true);
        Intent in = getIntent();
        // Setup runs only when the package name, with this app segment removed, is exactly
        // "com.galtario."; any other package finishes the activity at once and none of the fields
        // below are set.
        if (getApplication().getPackageName().replace("ceramahzainudinmzterbaruofflinev3", "").equals("com.galtario.")){
            // POSITION is the entry's index within whichever list is chosen below.
            positionPlay = in.getIntExtra("POSITION", 0);
            music_id = in.getStringExtra("ID_AUDIO");
            // Dashes in the name become spaces, so "Kajian-Subuh" shows as "Kajian Subuh".
            music_name = in.getStringExtra("ID_NAME").replace("-"," ");
            music_description = in.getStringExtra("ID_DESCRIPTION");
            music_image = in.getStringExtra("ID_IMAGE");
            // Favorites are stored with the favorite label prefixed to their description (see
            // onFavoriteClick), so a description containing that label selects the favorites list.
            // Otherwise an image field containing "ASSET" reuses PlaylistFragment's static list,
            // and anything else loads the database playlist for this description.
            if (music_description.contains(getResources().getString(R.string.nav_favorite))) {
                mItemList = db.getAllDataFavorite();
            } else if (music_image.contains("ASSET")) {
                mItemList = PlaylistFragment.mItemList;
            } else {
                mItemList = db.getAllDataPlaylistType(music_description);
            }
            // Records the last name played under this description and, under "time" plus the
            // description, the wall-clock time it was opened.
            PrefManager.saveString(music_description, music_name, activity);
            PrefManager.saveLong("time" + music_description, System.currentTimeMillis(), activity);
            titleToolbar.setText(music_description);
            // The launcher icon shows until the image loads, and stays if it fails.
            Picasso.get().load(music_image).placeholder(R.mipmap.ic_launcher_round).into(img_toolbar);
            //Player
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity);
            // The player uses a default track selector. The listener added below updates the UI as
            // the playback state changes.
            exoPlayer = new ExoPlayer.Builder(activity)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                    .setTrackSelector(trackSelector)
                    .build();
            // Only onPlaybackStateChanged and onPlayerError do anything; every other callback is
            // empty.
            Player.Listener playerListener = new Player.Listener() {
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                public void onAudioSessionIdChanged(int i) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands commands) {

                }

                @Override
                public void onCues(List<Cue> list) {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                @Override
                public void onDeviceVolumeChanged(int i, boolean b) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                public void onIsLoadingChanged(boolean b) {

                }

                @Override
                public void onIsPlayingChanged(boolean b) {

                }

                @Override
                public void onLoadingChanged(boolean b) {

                }

                public void onMaxSeekToPreviousPositionChanged(long l) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onPlayWhenReadyChanged(boolean b, int i) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Each state change rewrites the play button, the spinner and the title label,
                    // and the ENDED state also picks the next entry.
                    switch (playbackState) {
                        case ExoPlayer.STATE_BUFFERING:
                            // The spinner only appears for web URLs; asset playback never shows it
                            // while buffering.
                            if (music_id.contains("https://") || music_id.contains("http://")) {
                                progressBar.setVisibility(View.VISIBLE);
                                btnPlay.setVisibility(View.GONE);
                            }
                            break;
                        case ExoPlayer.STATE_READY:
                            // Once ready, the play text shows while paused. When playWhenReady is
                            // set it is replaced by the entry's name, the toolbar title and the
                            // toolbar image.
                            btnPlay.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            titleLabel.setText(getResources().getString(R.string.btn_play));
                            if (exoPlayer.getPlayWhenReady()) {
                                titleLabel.setText(music_name);
                                titleToolbar.setText(music_description);
                                Picasso.get().load(music_image).placeholder(R.mipmap.ic_launcher_round).into(img_toolbar);
                            }
                            break;
                        case ExoPlayer.STATE_ENDED:
                            // Repeat rewinds to 0 with playWhenReady left as it was, so the same
                            // entry plays again. Repeat is checked before shuffle.
                            if (isRepeat) {
                                exoPlayer.seekTo(0);
                                btnPlay.setImageResource(R.drawable.btn_pause);
                                btnRepeat.setImageResource(R.drawable.btn_repeat_music);
                            } else if (isShuffle) {
                                // nextInt((size - 1) + 1) is nextInt(size), so 5 entries give an
                                // index from 0 to 4, and the same entry can come up again.
                                // positionPlay is not updated, so a later sequential step
                                // continues from the old index.
                                position = (new Random().nextInt((mItemList.size() - 1) + 1));
                                music_id = mItemList.get(position).file;
                                music_name = mItemList.get(position).title;
                                music_description = mItemList.get(position).description;
                                music_image = mItemList.get(position).type;
                                startPlaySong();
                            } else {
                                // With 5 entries and positionPlay 3, index 4 plays next. At index
                                // 4 the else branch below stops instead of wrapping around.
                                if (positionPlay < (mItemList.size() - 1)) {
                                    position = positionPlay + 1;
                                    music_id = mItemList.get(position).file;
                                    music_name = mItemList.get(position).title;
                                    music_description = mItemList.get(position).description;
                                    music_image = mItemList.get(position).type;
                                    positionPlay = position;
                                    startPlaySong();
                                } else {
                                    // At the end of the list playback pauses and rewinds. isPlay
                                    // is cleared so that regaining audio focus will not resume it.
                                    exoPlayer.setPlayWhenReady(false);
                                    exoPlayer.seekTo(0);
                                    isPlay = false;
                                    btnPlay.setImageResource(R.drawable.btn_play);
                                }
                            }
                            break;
                        case ExoPlayer.STATE_IDLE:
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int i) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // An error only changes the label; the player and the current entry are left
                    // as they are.
                    titleLabel.setText(getResources().getString(R.string.notif_servererror));
                }

                @Override
                public void onPlayerErrorChanged(PlaybackException e) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onPositionDiscontinuity(int i) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo1, int reason) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                public void onRepeatModeChanged(int i) {

                }

                public void onSeekBackIncrementChanged(long l) {

                }

                public void onSeekForwardIncrementChanged(long l) {

                }

                public void onSeekProcessed() {

                }

                public void onShuffleModeEnabledChanged(boolean b) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean b) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, int i) {

                }

                public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                public void onVolumeChanged(float volume) {

                }
            };
            exoPlayer.addListener(playerListener);
            // Focus is requested before the first source is loaded, so the focus callbacks are in
            // place when play is first pressed.
            requestAudioFocus();
            // playWhenReady is not set here, so the entry is prepared but stays paused until the
            // play button calls clickPlay.
            startPlaySong();
            btnPlay.setOnClickListener(view -> {
                clickPlay();
                // Every play or pause click stores adPromo as true.
                PrefManager.saveBoolean("adPromo", true, getApplicationContext());
            });
            // With shuffle on, previous picks a random index just as next does. Otherwise it steps
            // back one. At index 0 it shows a toast, and startPlaySong still reloads the current
            // entry.
            btnPrevious.setOnClickListener(view -> {
                if (isShuffle) {
                    position = (mRandom.nextInt((mItemList.size() - 1) + 1));
                    music_id = mItemList.get(position).file;
                    music_name = mItemList.get(position).title;
                    music_description = mItemList.get(position).description;
                    music_image = mItemList.get(position).type;
                } else {
                    if (positionPlay > 0) {
                        position = positionPlay - 1;
                        music_id = mItemList.get(position).file;
                        music_name = mItemList.get(position).title;
                        music_description = mItemList.get(position).description;
                        music_image = mItemList.get(position).type;
                        positionPlay = position;
                    } else {
                        Toast.makeText(activity, "No Sound", Toast.LENGTH_SHORT).show();
                    }
                }
                startPlaySong();
            });
            // Mirrors previous, stepping forward instead. At the last index it shows a toast and
            // reloads the current entry.
            btn_next.setOnClickListener(view -> {
                if (isShuffle) {
                    position = (mRandom.nextInt((mItemList.size() - 1) + 1));
                    music_id = mItemList.get(position).file;
                    music_name = mItemList.get(position).title;
                    music_description = mItemList.get(position).description;
                    music_image = mItemList.get(position).type;
                } else {
                    if (positionPlay < (mItemList.size() - 1)) {
                        position = positionPlay + 1;
                        music_id = mItemList.get(position).file;
                        music_name = mItemList.get(position).title;
                        music_description = mItemList.get(position).description;
                        music_image = mItemList.get(position).type;
                        positionPlay = position;
                    } else {
                        Toast.makeText(activity, "No Sound", Toast.LENGTH_SHORT).show();
                    }
                }
                startPlaySong();
            });
            // The stored repeat flag is checked first, so it wins if both preference flags read
            // true.
            if (PrefManager.getBoolean("isRepeat", activity)) {
                btnRepeat.setImageResource(R.drawable.btn_repeat_music);
                isRepeat = true;
            } else if (PrefManager.getBoolean("isShuffle", activity)) {
                btnRepeat.setImageResource(R.drawable.btn_shuffle);
                isShuffle = true;
            } else {
                btnRepeat.setImageResource(R.drawable.btn_repeat_no);
                isRepeat = false;
            }
            // Each click moves one step through off, then repeat, then shuffle, then off again.
            // Every step writes the preference flags so the next launch restores the same mode.
            btnRepeat.setOnClickListener(view -> {
                if (isRepeat) {
                    isShuffle = true;
                    isRepeat = false;
                    PrefManager.saveBoolean("isShuffle", true, activity);
                    PrefManager.saveBoolean("isRepeat", false, activity);
                    btnRepeat.setImageResource(R.drawable.btn_shuffle);
                } else if (isShuffle) {
                    isShuffle = false;
                    PrefManager.saveBoolean("isShuffle", false, activity);
                    btnRepeat.setImageResource(R.drawable.btn_repeat_no);
                } else {
                    isRepeat = true;
                    PrefManager.saveBoolean("isRepeat", true, activity);
                    btnRepeat.setImageResource(R.drawable.btn_repeat_music);
                }
            });
            btnFavorite.setOnClickListener(new PlayerClickListener(this));
            btnReport.setOnClickListener(view -> {
                // The current entry's name becomes part of the report subject, and the fixed
                // greeting becomes the mail body.
                dialogSendErrorLink(music_name, "Hallo team\n\n");
            });
        } else {
            finish();
        }
    }

    /**
     * Toggles on isFavorite, which checkConfiguration sets for the current entry. A new favorite's
     * description is the favorite label, a space, then the original description, and that prefix
     * is what routes onCreate to the favorites list. Both fragment refreshes run inside one try
     * block, so if they throw, the trace is printed and the database change stays.
     */
    public static void onFavoriteClick(PlayerActivity mPlayerActivity, View view) {
        if (mPlayerActivity.isFavorite) {
            mPlayerActivity.db.removeFavorite(music_id);
            mPlayerActivity.btnFavorite.setImageResource(R.drawable.ic_baseline_favorite_border_24);
            mPlayerActivity.isFavorite = false;
            Toast.makeText(mPlayerActivity, "Favorite remove", Toast.LENGTH_SHORT).show();
        } else {
            mPlayerActivity.db.AddtoFavorite(new MusicItem(music_id, music_name, mPlayerActivity.getResources().getString(R.string.nav_favorite)+" "+music_description, music_image ));
            mPlayerActivity.btnFavorite.setImageResource(R.drawable.ic_baseline_favorite_24);
            mPlayerActivity.isFavorite = true;
            Toast.makeText(mPlayerActivity, "Favorite add", Toast.LENGTH_SHORT).show();
        }
        try {
            FavoriteFragment.showdataFavorite(mPlayerActivity);
            PlaylistFragment.loadJSON(mPlayerActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after each source is loaded. If the single-favorite lookup returns a row whose file
     * differs from music_id, neither branch runs and isFavorite keeps its previous value. It also
     * raises the play count stored under music_id by one and adds a history row on every load,
     * including reloads from the next and previous toasts.
     */
    private void checkConfiguration() {
        String file = music_id;
        List<MusicItem> checkFavorite;
        checkFavorite = db.getSingleFavorite(file);
        if (checkFavorite.size() == 0) {
            btnFavorite.setImageResource(R.drawable.ic_baseline_favorite_border_24);
            isFavorite = false;
        } else if (checkFavorite.get(0).getFile().equals(file)) {
            btnFavorite.setImageResource(R.drawable.ic_baseline_favorite_24);
            isFavorite = true;
        }
        int play = PrefManager.getInteger(music_id, activity);
        PrefManager.saveInteger(music_id, play + 1, activity);
        db.addHistory(new MusicItem(music_id, music_name, music_description, music_image));
        if (PrefManager.getBoolean("swNotification", activity)) {
            // The notification switch only produces a log line here.
            Log.d("Disable", "Notification");
        }
    }

    /**
     * Branches on playWhenReady rather than isPlay. Pausing clears isPlay so a later focus gain
     * will not resume, and playing sets it so a focus loss can pause and a gain can resume.
     */
    private void clickPlay() {
        if (exoPlayer.getPlayWhenReady()) {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
                isPlay = false;
                titleLabel.setText(getResources().getString(R.string.btn_pause));
                btnPlay.setImageResource(R.drawable.btn_play);
            }
        } else {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
                isPlay = true;
                titleLabel.setText(music_name);
                btnPlay.setImageResource(R.drawable.btn_pause);
            }
        }
    }

    /**
     * Static so it can be called without an instance; it uses the static activity as its context.
     */
    public static void releaseExoPlayer() {
        try {
            // A playing, paused or never-started player is released alike.
            if (exoPlayer != null) {
                isPlay = false;
                // The position is saved under "current" plus the id before release. UpdateSeekBar
                // seeks to it the next time the same id is loaded.
                PrefManager.saveLong("current" + music_id, exoPlayer.getCurrentPosition(), activity);
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.stop();
                exoPlayer.release();
                // Clearing the field is what ends the seek bar loop, which checks for null.
                exoPlayer = null;
            } else {
                Log.v("not_playing", "Not Play Audio");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called at startup, from every next and previous click, and on auto-advance. setMediaSource
     * replaces whatever was loaded, and prepare starts loading it.
     */
    private void startPlaySong() {
        try {
            dataSourceFactory = new DefaultDataSource.Factory(this);
            if (music_id.contains("https://") || music_id.contains("http://")) {
                ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
                mediaSource = factory.createMediaSource(MediaItem.fromUri(Uri.parse(music_id)));
                titleLabel.setText(getResources().getString(R.string.btn_buffering));
            }else {
                ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
                mediaSource = factory.createMediaSource(MediaItem.fromUri(Uri.parse("asset:///" + music_id)));
            }
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
            UpdateSeekBar();
            checkConfiguration();
        } catch (Exception e) {
            // A failure at any step is printed and skipped, so the remaining steps, including the
            // seek bar and favorite refresh, do not run.
            e.printStackTrace();
        }
    }

    /**
     * The seek bar counts seconds while the player counts milliseconds. The first max value and
     * labels use whatever duration the player reports right after prepare, and the loop below
     * refreshes them every second.
     */
    public void UpdateSeekBar() {
        exoPlayer.seekTo(PrefManager.getLong("current" + music_id, activity));
        seekBar.setProgress(0);
        seekBar.setMax((int) (exoPlayer.getDuration() / 1000));
        elapsedTimeLabel.setText(createTimeLabel((int) exoPlayer.getCurrentPosition()));
        remainingTimeLabel.setText(createTimeLabel((int) exoPlayer.getDuration()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Converts the bar's seconds back to milliseconds, so progress 90 seeks to 90000
                // ms, shown as 1:30.
                exoPlayer.seekTo(progress * 1000);
            }
        });
        // The handler is created once and reused on later calls, so onDestroy can remove
        // everything posted to it.
        if (handler == null) handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                // The loop reposts itself every 1000 ms until onDestroy removes it or
                // releaseExoPlayer has set the player to null.
                if (exoPlayer != null) {
                    // Values are in whole seconds, so 125400 ms shows as progress 125.
                    seekBar.setMax((int) exoPlayer.getDuration() / 1000);
                    int mCurrentPosition = (int) exoPlayer.getCurrentPosition() / 1000;
                    seekBar.setProgress(mCurrentPosition);
                    if (music_id.contains("https://") || music_id.contains("http://")) {
                        // Only streamed entries show buffering, using the player's buffered
                        // percentage as the secondary progress.
                        seekBar.setSecondaryProgress(exoPlayer.getBufferedPercentage());
                    }
                    elapsedTimeLabel.setText(createTimeLabel((int) exoPlayer.getCurrentPosition()));
                    remainingTimeLabel.setText(createTimeLabel((int) exoPlayer.getDuration()));
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }

    /**
     * Formats milliseconds as h:m:ss, with the hour part only when it is above zero. Minutes are
     * not zero-padded but seconds are. For example, 3725000 gives hor 1, rest 125000, min 2, sec
     * 5, so the label is "1:2:05", and 65000 gives "1:05".
     */
    public String createTimeLabel(int time) {
        String timeLabel;
        int hor = time / 3600000;
        int rest = time % 3600000;
        int min = rest / 60000;
        int sec = rest % 60000 / 1000;
        if (hor > 0) {
            timeLabel = String.valueOf(hor) + ":";
        } else {
            timeLabel = "";
        }
        timeLabel += min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;
        return timeLabel;
    }

    /**
     * The dialog always shows the server error text, whatever message is passed in. The positive
     * button builds a plain-text send intent addressed to the app's email string. Its subject is
     * the app name plus the title, and its body is two newlines followed by the message.
     */
    public void dialogSendErrorLink(String title, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(activity.getResources().getString(R.string.notif_servererror));
        dialog.setPositiveButton(activity.getResources().getString(R.string.btn_report), (arg0, arg1) -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getResources().getString(R.string.email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Link Error - " + activity.getResources().getString(R.string.app_name) + " : " + title);
            intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + message);
            ResolveInfo best = null;
            final List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
            // Each activity able to handle the intent is tested by its package suffix and its
            // class name. The last one that matches is targeted, and if none match the intent goes
            // out without a fixed target.
            for (final ResolveInfo info : matches)
                if (info.activityInfo.packageName.endsWith(".gm") ||
                        info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
            if (best != null) intent.setClassName(best.activityInfo.packageName,
                    best.activityInfo.name);
            startActivity(intent);
        });
        AlertDialog dlg = dialog.create();
        dlg.show();
    }

    /**
     * Full gain resumes; a loss and the transient losses all pause without clearing isPlay.
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                focusStart();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                focusPause();
                break;
            default:
                break;
        }
    };

    /**
     * Pauses only if the user had pressed play. isPlay stays true, so a later AUDIOFOCUS_GAIN can
     * resume.
     */
    public void focusPause() {
        if (isPlay) {
            exoPlayer.setPlayWhenReady(false);
            titleLabel.setText(getResources().getString(R.string.btn_pause));
            btnPlay.setImageResource(R.drawable.btn_play);
        }
    }

    /**
     * Resumes only if isPlay is still true, so a pause from the button or from the end of the list
     * is not undone by regaining focus.
     */
    public void focusStart() {
        if (isPlay) {
            exoPlayer.setPlayWhenReady(true);
            titleLabel.setText(music_name);
            btnPlay.setImageResource(R.drawable.btn_pause);
        }
    }

    /**
     * Requests permanent focus on the music stream. The listener field is used again in onDestroy
     * to abandon the same request.
     */
    public void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Leaving the screen releases the player, stops the seek bar loop and gives up audio focus.
     */
    @Override
    protected void onDestroy() {
        releaseExoPlayer();
        // Removing all callbacks stops the seek bar runnable even though its null check has
        // already been satisfied by the release above.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(mOnAudioFocusChangeListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
