/*
 * Hosts a PuzzleLayout and feeds it pictures that PuzzleGamePresenter loads for the type passed to
 * start. firstRequest asks for the list, onSuccess keeps it in mImages and plays its first
 * picture, and the change-image dialog swaps in any other entry. The level and mode buttons only
 * call into the board, which reports back through onLevelChanged and onPuzzleDone. Points taken
 * from the cost extra are sent through TradeManager only when a user is logged in.
 */
package com.evvenix.qjnn.puzzle;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.PictureAlbumItem;
import com.evvenix.qjnn.manager.TradeManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.PuzzleGamePresenter;
import com.evvenix.qjnn.presenter.contract.PuzzleGameContract;
import com.evvenix.qjnn.puzzle.dialog.SelectImageDialog;
import com.evvenix.qjnn.puzzle.game.PuzzleLayout;
import com.evvenix.qjnn.utils.HintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图游戏：载入所选拼图类型的图片，玩第一张，可换图、调难度、换模式。拼好一局，登录用户按该类型
 * 奖励积分（TradeManager.sendPuzzleGameTrade）。
 */
public class PuzzleGameActivity extends BackActivity<PuzzleGameContract.Presenter> implements PuzzleGameContract.View, PuzzleLayout.OnGameListener {

    /**
     * Intent extra keys shared by start and initData.
     */
    private static final String EXTRA_TYPE = "puzzle_type";
    private static final String EXTRA_COST = "puzzle_cost";

    private PuzzleLayout mGame;
    private TextView mTvLevel;
    private Button mBtnMode;

    private int mType;
    private int mCost;
    private final List<PictureAlbumItem> mImages = new ArrayList<>();

    /**
     * Puts the type and cost into the intent that initData reads back; initData defaults both to 0
     * when they are missing.
     */
    public static void start(Context context, int type, int cost) {
        Intent intent = new Intent(context, PuzzleGameActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_COST, cost);
        context.startActivity(intent);
    }

    @Override
    protected PuzzleGameContract.Presenter initInjector() {
        return new PuzzleGamePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_puzzle_game;
    }

    @Override
    protected String getDefaultTitle() {
        return "拼图游戏";
    }

    @Override
    protected void initData() {
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        mCost = getIntent().getIntExtra(EXTRA_COST, 0);
    }

    @Override
    protected void bindView() {
        mGame = findViewById(R.id.game);
        mTvLevel = findViewById(R.id.tv_level);
        mBtnMode = findViewById(R.id.change_mode);
        mGame.setOnGameListener(this);
        // Shows the board's starting level once; later changes arrive through the listener.
        onLevelChanged(mGame.getLevel());
        // The board ignores steps outside MIN_LEVEL to MAX_LEVEL, so these buttons need no bounds
        // check.
        findViewById(R.id.add_level).setOnClickListener(v -> mGame.addLevel());
        findViewById(R.id.reduce_level).setOnClickListener(v -> mGame.reduceLevel());
        mBtnMode.setOnClickListener(v -> {
            // Toggles between the two modes. The new label names the other mode, the one a next
            // tap would switch to.
            boolean normal = PuzzleLayout.GAME_MODE_NORMAL.equals(mGame.getGameMode());
            mGame.changeMode(normal ? PuzzleLayout.GAME_MODE_EXCHANGE : PuzzleLayout.GAME_MODE_NORMAL);
            mBtnMode.setText(normal ? "滑动模式" : "交换模式");
        });
        findViewById(R.id.change_image).setOnClickListener(v -> showImageDialog());
    }

    @Override
    protected void firstRequest() {
        // The dialog is hidden again in onSuccess or onFailed.
        showProgressDialog();
        mPresenter.fetchList(mType);
    }

    private void showImageDialog() {
        // The empty list is caught here so the dialog never opens with nothing to choose.
        if (mImages.isEmpty()) {
            HintUtils.showToast(this, "暂无图片");
            return;
        }
        final SelectImageDialog dialog = new SelectImageDialog();
        dialog.setImageList(mImages);
        dialog.addItemClickListener((view, position) -> {
            // Loading the picked picture restarts the board with a fresh shuffle.
            mGame.changeWebImage(mImages.get(position).getUrl());
            dialog.dismiss();
        });
        dialog.showDialog(getSupportFragmentManager(), null, 0);
    }

    @Override
    public void onSuccess(List<PictureAlbumItem> lists) {
        hideProgressDialog();
        // The list is cleared first so a second load replaces it rather than appending; a null
        // list counts as empty.
        mImages.clear();
        if (lists != null) {
            mImages.addAll(lists);
        }
        if (mImages.isEmpty()) {
            HintUtils.showToast(this, "暂无图片");
        } else {
            // The first picture plays by default.
            mGame.changeWebImage(mImages.get(0).getUrl());
        }
    }

    @Override
    public void onFailed() {
        hideProgressDialog();
        HintUtils.showToast(this, "加载失败");
    }

    @Override
    public void onPuzzleDone(int level) {
        // Without a user the win is only announced and no trade is sent.
        if (UserManager.uniqueInstance().getUser() == null) {
            HintUtils.showToast(this, "拼图成功！登录后可获得积分");
            return;
        }
        // The award is mCost whatever level the board was played at; the level argument is not
        // used.
        TradeManager.uniqueInstance().sendPuzzleGameTrade(mType, mCost);
        HintUtils.showToast(this, "拼图成功！获得" + mCost + "积分");
    }

    @Override
    public void onLevelChanged(int level) {
        // Example: level 4 shows "4 x 4".
        mTvLevel.setText(level + " x " + level);
    }
}
