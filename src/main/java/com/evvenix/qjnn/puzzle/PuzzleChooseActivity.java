/*
 * Shows a vertical list of puzzle types loaded by PuzzleChoosePresenter. initInjector builds the
 * presenter and attaches this view, initData gives the RecyclerView an empty adapter, and
 * firstRequest starts the load and opens a progress dialog. The presenter replies through
 * onSuccess, which fills the adapter, or onFailed; both close that dialog. firstRequest needs
 * initInjector to have run, and onSuccess needs initData to have run.
 */
package com.evvenix.qjnn.puzzle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.PuzzleType;
import com.evvenix.qjnn.presenter.PuzzleChoosePresenter;
import com.evvenix.qjnn.presenter.contract.PuzzleChooseContract;
import com.evvenix.qjnn.view.adapter.PuzzleChooseAdapter;

import java.util.ArrayList;
import java.util.List;

public class PuzzleChooseActivity extends BackActivity<PuzzleChooseContract.Presenter> implements PuzzleChooseContract.View {

    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;

    /**
     * The same object that initInjector returns; it stays null until initInjector runs, so calls
     * made through it depend on that order.
     */
    private PuzzleChoosePresenter mPresenter;
    private PuzzleChooseAdapter mResultAdapter;

    /**
     * putLong takes a primitive long, so a null isLong throws NullPointerException while unboxing,
     * before any activity starts.
     */
    public static void start(Context context, Long isLong) {
        Intent intent = new Intent(context, PuzzleChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("reader.intent.extra.EXTRA_IS_LONG", isLong);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PuzzleChooseActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected String getDefaultTitle() {
        return "拼图类型";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_puzzle_choose;
    }

    @Override
    protected PuzzleChooseContract.Presenter initInjector() {
        mPresenter = new PuzzleChoosePresenter();
        // Attaching before returning means results from fetchList have a view to reach.
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected void initData() {
        mLayoutManager = new LinearLayoutManager(this);
        // Starts with no rows; they arrive in onSuccess.
        mResultAdapter = new PuzzleChooseAdapter(this, new ArrayList<>());

        // Lets RecyclerView skip measuring itself again when the adapter's contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
        mRecyclerView.setAdapter(mResultAdapter);

    }

    @Override
    protected void firstRequest() {
        // The dialog opened here is hidden by onSuccess or onFailed.
        mPresenter.fetchList();
        showProgressDialog();
    }

    @Override
    public void onSuccess(List<PuzzleType> list) {
        mResultAdapter.addAll(list);
        // A full refresh, since the adapter is not told which positions changed.
        mResultAdapter.notifyDataSetChanged();
        hideProgressDialog();
    }

    @Override
    public void onFailed() {
        // A failure only closes the dialog; the list keeps whatever it already showed.
        hideProgressDialog();

    }

}
