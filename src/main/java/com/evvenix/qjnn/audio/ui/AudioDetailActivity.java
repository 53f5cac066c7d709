/*
 * Shows one audio album passed in through start: its title, host and cover, a list of episodes
 * loaded by the presenter, a favourite button and a play bar. Every handler reads mAudio, which
 * only initData sets from the intent extra. Tapping an episode asks the presenter for its play
 * url, and onFetchEpisodeUrl then hands a Music to the shared AudioPlayer, books a trade and
 * raises a play counter. The row menu can save an episode to the music folder instead. The play
 * bar's ControlPanel listens to AudioPlayer from the end of bindView until onDestroy.
 */
package com.evvenix.qjnn.audio.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.audio.service.AudioPlayer;
import com.evvenix.qjnn.audio.service.QuitTimer;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.bean.AudioItem;
import com.evvenix.qjnn.bean.Music;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.bean.UserFavInteractResult;
import com.evvenix.qjnn.constant.UserFavTypeEnum;
import com.evvenix.qjnn.help.permission.PermissionsCompat;
import com.evvenix.qjnn.log.RsLogger;
import com.evvenix.qjnn.log.RsLoggerManager;
import com.evvenix.qjnn.manager.TradeManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.AudioDetailPresenter;
import com.evvenix.qjnn.presenter.contract.AudioDetailContract;
import com.evvenix.qjnn.utils.AudioUtils;
import com.evvenix.qjnn.utils.FileUtils;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.activity.RewardVideoActivity;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.evvenix.qjnn.view.adapter.audio.AudioEpisodeListAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.FileIOUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

public class AudioDetailActivity extends BackActivity<AudioDetailContract.Presenter> implements AudioDetailContract.View, BaseAdapter.OnItemClickListener {
    private static final int DIALOG_REQUEST_NOTICE = 0;
    private RsLogger rsLogger = RsLoggerManager.getLogger();
    /**
     * These view fields are filled by AudioDetailActivity_ViewBinding from the layout ids and set
     * back to null on unbind.
     */
    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_cover)
    CoverImageView mCover;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.author)
    TextView mAuthor;
    @BindView(R.id.fav)
    TextView mFav;
    @BindView(R.id.fl_play_bar)
    FrameLayout flPlayBar;
    private LinearLayoutManager mLayoutManager;
    private AudioEpisodeListAdapter mResultAdapter;
    /**
     * The album this screen shows, read from the intent in initData. If the extra is missing,
     * initData finishes the screen.
     */
    private Audio mAudio;
    /**
     * Built in bindView and registered with AudioPlayer. onDestroy unregisters this same instance,
     * so it must not be replaced in between.
     */
    private ControlPanel controlPanel;


    /**
     * The album goes under the same key that initData reads. Changing one side without the other
     * leaves initData with null, and the screen closes.
     */
    public static void start(Context context, Audio audio) {
        Intent starter = new Intent(context, AudioDetailActivity.class);
        Bundle args = new Bundle();
        args.putParcelable("reader.intent.extra.EXTRA_IS_STREAM", audio);
        starter.putExtras(args);
        context.startActivity(starter);
    }

    @Override
    protected AudioDetailContract.Presenter initInjector() {
        return new AudioDetailPresenter();
    }

    /**
     * Reads mAudio, which initData fills from the intent; a screen that initData closed for want
     * of an album draws nothing.
     */
    @Override
    protected void bindView() {
        super.bindView();
        if (isFinishing()) {
            return;
        }
        mTitle.setText(mAudio.getTitle());
        mAuthor.setText("主播：" + mAudio.getAuthor());
        // RESOURCE caches the decoded, cropped image on disk. The default cover shows until the
        // load ends, and dontAnimate turns off the transition into the cover view.
        Glide.with(this).load(mAudio.getCover()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.img_cover_default).into(mCover);
        mLayoutManager = new LinearLayoutManager(this);
        // Starts empty and is filled by onLoadEpisodesSuccess once the presenter answers.
        mResultAdapter = new AudioEpisodeListAdapter(this, new ArrayList<>());
        mResultAdapter.setOnItemClickListener(this);
        // The per-row menu ignores positions outside the adapter, and only AudioItem rows get a
        // menu.
        mResultAdapter.setOnMoreClickListener(new OnMoreClickListener() {
            @Override
            public void onMoreClick(int position) {
                if (position < mResultAdapter.getItemCount() && position >= 0) {
                    final Object item = mResultAdapter.getItem(position);
                    if (item instanceof AudioItem) {
                        AudioItem audioItem = (AudioItem) item;
                        AlertDialog.Builder builder = new AlertDialog.Builder(AudioDetailActivity.this);
                        builder.setTitle(audioItem.getTitle());
                        // This is the same path download writes to, so an existing file means the
                        // episode was saved. Two episodes with the same title map to one file.
                        String fileName = FileUtils.getMusicDir() + StringUtils.getMD5(audioItem.getTitle());
                        boolean isDownload = new File(fileName).exists();
                        // Which item array is shown depends on whether the file exists. The
                        // handler below acts on the index alone: 0 shows a notice and 1 starts
                        // download. Other indexes do nothing.
                        int resId = isDownload ? R.array.online_music_dialog_without_download : R.array.online_music_dialog;
                        builder.setItems(resId, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                switch (which) {
                                    case 0:  //播放
                                        HintUtils.showToast(AudioDetailActivity.this, "暫未開放");
                                        break;
                                    case 1:  //下载
                                        download(audioItem);
                                        break;
                                }
                            }
                        });
                        builder.show();
                    }
                }
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
        mRecyclerView.setAdapter(mResultAdapter);
        mRecyclerView.setFocusableInTouchMode(false);
        // Runs after the views are bound, because the listeners use mFav, flPlayBar and mAudio.
        initListeners();

        // Registered last, after the list is set up. onDestroy removes this same listener from the
        // player.
        controlPanel = new ControlPanel(flPlayBar);
        AudioPlayer.get().addOnPlayEventListener(controlPanel);
    }

    /**
     * Favouriting needs a logged-in user. Without one, a toast shows, the login screen opens and
     * nothing is sent.
     */
    private void initListeners() {
        mFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User user = UserManager.uniqueInstance().getUser();
                if (user == null) {
                    HintUtils.showToast(AudioDetailActivity.this, "请先登录");
                    UserLoginActivity.start(AudioDetailActivity.this);
                } else {
                    // Builds the favourite record from the audio type, the user id and the album
                    // id. It sends the record and also calls updateAudioIteract with 1 for this
                    // album. The button is hidden at once, so it cannot be pressed again on this
                    // screen. onOperateSuccess later shows the server's message.
                    UserFav userFav = new UserFav();
                    userFav.setType(UserFavTypeEnum.AUDIO.getIndex());
                    userFav.setUserId(UserManager.uniqueInstance().getUser().getId());
                    userFav.setTypeId(mAudio.getId());
                    mPresenter.interact(userFav);
                    mPresenter.updateAudioIteract(1, mAudio.getId());
                    mFav.setVisibility(View.GONE);
                }

            }
        });
        // The full player opens only after both storage permissions are granted. The callback
        // returns Unit because the builder takes a Kotlin function.
        flPlayBar.setOnClickListener(view -> {
            new PermissionsCompat.Builder(this)
                    .addPermissions("android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                    .rationale(R.string.bg_image_per)
                    .onGranted(permissionsId -> {
                        AudioPlayActivity.start(this);
                        return Unit.INSTANCE;
                    })
                    .request();
        });
    }

    /**
     * The progress dialog appears first; onLoadEpisodesSuccess or onLoadFail hides it. With no
     * album extra, the screen finishes and no request is made.
     */
    @Override
    protected void initData() {
        showProgressDialog();
        mAudio = getIntent().getParcelableExtra("reader.intent.extra.EXTRA_IS_STREAM");
        if (mAudio == null) {
            finish();
            return;
        }
        mPresenter.getItems(mAudio.getId());

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_audio_detail;
    }

    /**
     * A tapped episode must pass three gates: the position is in range, the user qualifies, and
     * the player is not already preparing a track. Only then is the url requested, and the result
     * arrives in onFetchEpisodeUrl. A user who fails the check is sent to the reward video only
     * when the point balance is below zero, for example -5. With 0 or a null balance nothing
     * happens.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position < mResultAdapter.getItemCount() && position >= 0) {
            if (UserManager.uniqueInstance().checkUserQualification(this)) {
                if (AudioPlayer.get().isPreparing()) {
                    HintUtils.showToast(this, "正在准备播放，请稍后");
                    return;
                }

                final Object item = mResultAdapter.getItem(position);
                if (item instanceof AudioItem) {
                    AudioItem audioItem = (AudioItem) item;
                    mPresenter.fetchEpisodeUrl(audioItem.getId());
                }
            } else {
                User user = UserManager.uniqueInstance().getUser();
                if (user != null && user.getPoint() != null && user.getPoint() < 0) {
                    RewardVideoActivity.start(this);
                }
            }
        }
    }

    /**
     * Appends to whatever the adapter already holds, then redraws the whole list.
     */
    @Override
    public void onLoadEpisodesSuccess(List<AudioItem> datas) {
        hideProgressDialog();
        mResultAdapter.addAll(datas);
        mResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFail() {
        hideProgressDialog();
        HintUtils.showToast(AudioDetailActivity.this, "解析失败，请重试");
    }

    /**
     * Does nothing for a null item or a blank url. Otherwise the episode becomes a Music tagged
     * with this album, and the shared player adds and plays it. The trade uses the stored cost,
     * which is 0 when unset. Any exception from the trade is caught, so the counter and the toast
     * still run.
     */
    @Override
    public void onFetchEpisodeUrl(AudioItem audioItem) {
        if (audioItem != null && !StringUtils.isEmpty(audioItem.getUrl())) {
            Music music = AudioUtils.convert2Music(audioItem, mAudio);
            AudioPlayer.get().addAndPlay(music);
            try {
                Long cost = mPreference.getLong("PREF_AUDIO_PLAY_COST", 0L);
                Long trackId = audioItem.getId();
                TradeManager.uniqueInstance().sendAudioTrade(trackId, cost);
            } catch (Exception e) {
            }

            // The play counter lives in preferences and starts from 0. After three successful
            // fetches it reads 3.
            int count = mPreference.getInt("PREF_AUDIO_PLAY_COUNT", 0);
            mPreference.putInt("PREF_AUDIO_PLAY_COUNT", count + 1);

            HintUtils.showToast(AudioDetailActivity.this, "请稍后，正在为您播放<<" + audioItem.getTitle() + ">>");
        }
    }

    @Override
    public void onOperateSuccess(UserFavInteractResult result) {
        HintUtils.showToast(AudioDetailActivity.this, result.getMessage());
    }

    @Override
    protected String getDefaultTitle() {
        return "详情";
    }

    /**
     * Unregisters the play bar from the player and clears the quit timer's listener before the
     * base class tears down.
     */
    @Override
    protected void onDestroy() {
        AudioPlayer.get().removeOnPlayEventListener(controlPanel);
        QuitTimer.get().setOnTimerListener(null);
        super.onDestroy();
    }


    /**
     * Saves the episode where the menu looks for it: the music folder, under the MD5 of its title.
     * The play url comes from the server first, then its file. It stands behind the same points
     * check as a play, and a saved file books the same trade.
     */
    private void download(AudioItem audioItem) {
        if (!UserManager.uniqueInstance().checkUserQualification(this)) {
            User user = UserManager.uniqueInstance().getUser();
            if (user != null && user.getPoint() != null && user.getPoint() < 0) {
                RewardVideoActivity.start(this);
            }
            return;
        }
        File file = new File(FileUtils.getMusicDir() + StringUtils.getMD5(audioItem.getTitle()));
        // Two requests run in a row: first the episode's url, then its body. The body is written
        // to the file on the AsyncTask pool. The write's true or false result reaches onSuccess on
        // the main thread.
        RestClientFactory.createApi().getAudioItemUrl(audioItem.getId())
                .flatMap(item -> RestClientFactory.createApi().downloadAudio(item.getUrl()))
                .map(body -> FileIOUtils.writeFileFromIS(file, body.byteStream()))
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Boolean saved) {
                        // A false result from the write books no trade and shows a failure toast.
                        if (saved) {
                            TradeManager.uniqueInstance().sendAudioTrade(audioItem.getId(), mPreference.getLong("PREF_AUDIO_PLAY_COST", 0L));
                        }
                        HintUtils.showToast(AudioDetailActivity.this, saved ? "已下载<<" + audioItem.getTitle() + ">>" : "下载失败");
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        HintUtils.showToast(AudioDetailActivity.this, "下载失败：" + e.getMessage());
                    }
                });
    }

}
