/*
 * Lists membership types and sends a tap on one of them to a payment screen. initData shows a
 * progress bar and asks the presenter for the types; on success they are appended to the adapter,
 * and either outcome hides the bar. The route is decided by two integer preferences read once in
 * bindView: a pay type of 1 opens the item's URL in a web view, and otherwise the member switch
 * picks a dialog or a specific payment activity, with NewMemberPayActivity as the fallback.
 */
package com.evvenix.qjnn.view.activity.member;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.MemberTypeBean;
import com.evvenix.qjnn.presenter.NewMemberTypePresenter;
import com.evvenix.qjnn.presenter.contract.NewMemberContract;
import com.evvenix.qjnn.view.activity.X5WebViewActivity;
import com.evvenix.qjnn.view.adapter.MemberTypeListAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewMemberTypeActivity extends BackActivity<NewMemberContract.Presenter> implements NewMemberContract.View {


    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.intro)
    TextView tvIntro;

    private MemberTypeListAdapter mResultAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected NewMemberContract.Presenter initInjector() {
        return new NewMemberTypePresenter();
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, NewMemberTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getDefaultTitle() {
        return "会员充值";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_member_type;
    }


    @Override
    protected void bindView() {
        mLayoutManager = new LinearLayoutManager(this);
        // The adapter starts empty and is filled by onGetMemberTypeSuccess.
        mResultAdapter = new MemberTypeListAdapter(this, new ArrayList<MemberTypeBean>());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
        mRecyclerView.setAdapter(mResultAdapter);
        // Both values are read once when the view is bound, so a preference changed later does not
        // affect taps on this screen. The default of 0 for each leads to NewMemberPayActivity.
        final int memberSwitch = mPreference.getInt("PREF_MEMBER_SWITCH", 0);
        final int payType = mPreference.getInt("PREF_MEMBER_PAY_TYPE", 0);
        mResultAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final MemberTypeBean item = (MemberTypeBean) mResultAdapter.getItem(position);
                // payType is checked first, so payType 1 with memberSwitch 4 still opens the web
                // view. payType 0 with memberSwitch 2 matches no branch and falls to
                // NewMemberPayActivity.
                if ( payType == 1){
                    X5WebViewActivity.start(NewMemberTypeActivity.this, item.getUrl());
                } else if (memberSwitch == 3) {
                    showPayDialog("请选择支付方式", item);
                } else if (memberSwitch == 4) {
                    NewWechatPayActivity.start(NewMemberTypeActivity.this, item);
                } else if (memberSwitch == 5) {
                    NewWechatAppPayActivity.start(NewMemberTypeActivity.this, item);
                } else if (memberSwitch == 6) {
                    NewAliAppPayActivity.start(NewMemberTypeActivity.this, item);
                } else if (memberSwitch == 7) {
                    showAppPayDialog("请选择支付方式", item);
                } else {
                    NewMemberPayActivity.start(NewMemberTypeActivity.this, item);
                }
            }
        });
    }

    /**
     * Used for memberSwitch 3. The positive button opens NewWechatPayActivity, the negative one
     * opens NewMemberPayActivity, and touching outside dismisses the dialog without opening
     * anything.
     */
    private void showPayDialog(String content, final MemberTypeBean item) {
        final AlertDialog.Builder aLertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        aLertDialog.setTitle("支付提示");
        aLertDialog.setMessage(content);
        aLertDialog.setPositiveButton("微信支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NewWechatPayActivity.start(NewMemberTypeActivity.this, item);
                dialog.dismiss();
            }
        });
        aLertDialog.setNegativeButton("支付宝支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NewMemberPayActivity.start(NewMemberTypeActivity.this, item);
                dialog.dismiss();
            }
        });
        Dialog dialog = aLertDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Used for memberSwitch 7, with the same layout as showPayDialog but routing to
     * NewWechatAppPayActivity and NewAliAppPayActivity.
     */
    private void showAppPayDialog(String content, final MemberTypeBean item) {
        final AlertDialog.Builder aLertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        aLertDialog.setTitle("支付提示");
        aLertDialog.setMessage(content);
        aLertDialog.setPositiveButton("微信支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NewWechatAppPayActivity.start(NewMemberTypeActivity.this, item);
                dialog.dismiss();
            }
        });
        aLertDialog.setNegativeButton("支付宝支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NewAliAppPayActivity.start(NewMemberTypeActivity.this, item);
                dialog.dismiss();
            }
        });
        Dialog dialog = aLertDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void initData() {
        showProgressBar();
        mPresenter.getAppMemberTypes();
    }

    @Override
    public void onGetMemberTypeSuccess(List<MemberTypeBean> memberTypeList) {
        // Each call appends to the existing items rather than replacing them, and then redraws the
        // whole list.
        mResultAdapter.addAll(memberTypeList);
        mResultAdapter.notifyDataSetChanged();
        hideProgressBar();
    }

    @Override
    public void onGetMemberTypeFail() {
        // On failure the bar is hidden and the list simply stays empty, with no message shown.
        hideProgressBar();
    }
}
