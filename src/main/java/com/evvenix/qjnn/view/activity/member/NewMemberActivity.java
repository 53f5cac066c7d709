/*
 * Member hub screen with three clickable entries. Buying a membership and activating a key both
 * need a logged-in user; without one, they open UserLoginActivity instead. Order check opens
 * without any login check. The screen has no presenter, because initInjector returns null.
 */
package com.evvenix.qjnn.view.activity.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;

public class NewMemberActivity extends BackActivity {
    @BindView(R.id.pay_member)
    LinearLayout payMemberll;
    @BindView(R.id.order_check)
    LinearLayout orderCheck;
    @BindView(R.id.member_active)
    LinearLayout memberActive;

    public NewMemberActivity() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NewMemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void bindView() {

        payMemberll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Users who are not logged in go to login first; otherwise they go on to pick a
                // membership tier.
                if (UserManager.uniqueInstance().getUser() == null) {
                    UserLoginActivity.start(NewMemberActivity.this);
                } else {
                    NewMemberTypeActivity.start(NewMemberActivity.this);
                }

            }
        });
        orderCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Order check opens for anyone, logged in or not.
                NewMemberOrderCheckActivity.start(NewMemberActivity.this);
            }
        });
        //设置成员激活监听
        memberActive.setOnClickListener(view -> {
            // Same login gate as buying, because activation sends the current user's id.
            if (UserManager.uniqueInstance().getUser() == null) {
                UserLoginActivity.start(this);
            } else {
                NewMemberActiveActivity.start(this);
            }
        });
    }


    protected String getDefaultTitle() {

        return "会员中心";
    }

    protected int getLayoutRes() {
        return R.layout.activity_member;
    }

    @Override
    protected void initData() {

    }

    /**
     * The screen only navigates, so no presenter is created.
     */
    protected IPresenter initInjector() {
        return null;
    }


}
