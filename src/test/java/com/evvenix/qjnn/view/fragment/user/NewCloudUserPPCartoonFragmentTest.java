/*
 * A Robolectric test of the list of cartoons a user has favoured. It logs in as user 1 and favours
 * cartoon 3 on its chapter screen. It then goes from the main screen's fifth tab through the
 * favourites screen to the favoured-cartoon list, building each activity from the intent the one
 * before it started. It checks that the list holds just that cartoon, that a load-more pull adds
 * nothing, and that a tap opens the chapter screen with book id 103.
 */
package com.evvenix.qjnn.view.fragment.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.view.activity.NewMainActivity;
import com.evvenix.qjnn.view.activity.cartoon.CartoonTestBase;
import com.evvenix.qjnn.view.activity.cartoon.PPCartoonChapterActivity;
import com.evvenix.qjnn.view.activity.user.NewCloudUserPPCartoonActivity;
import com.evvenix.qjnn.view.activity.user.UserFavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 收藏 → 我的剧情漫画: the cartoons the user favoured on their chapter screens. */
@RunWith(RobolectricTestRunner.class)
public class NewCloudUserPPCartoonFragmentTest extends CartoonTestBase {

    @Test
    public void favouredCartoonsAreListedAndOpenTheirChapters() throws Exception {
        // The login must come before the fav tap, because the favourite is stored for the current
        // user; the 收藏成功 toast confirms it was taken.
        login(1);
        // The cast picks putExtra's Parcelable overload, which matches getParcelableExtra on the
        // reading side.
        Intent chapters = new Intent(MApplication.getInstance(), PPCartoonChapterActivity.class)
                .putExtra("cimoc.intent.extra.EXTRA_IS_CARTOON", (Parcelable) cartoon(3));
        Robolectric.buildActivity(PPCartoonChapterActivity.class, chapters).setup().get().findViewById(R.id.fav).performClick();
        waitFor(() -> ShadowToast.showedToast("收藏成功"));

        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ntb_horizontal)).getChildAt(4).performClick();
        waitFor(() -> true);
        // Fragment index 4 is expected to be the tab just opened; its view must already exist for
        // ll_user_fav to be found.
        main.getSupportFragmentManager().getFragments().get(4).getView().findViewById(R.id.ll_user_fav).performClick();
        // Robolectric only records started activities, so each next screen is built from the
        // intent that opened() takes from the screen before it.
        Activity favs = Robolectric.buildActivity(UserFavActivity.class, opened(main, UserFavActivity.class)).setup().get();
        favs.findViewById(R.id.user_pp_cartoon).performClick();
        Activity mine = Robolectric.buildActivity(NewCloudUserPPCartoonActivity.class,
                opened(favs, NewCloudUserPPCartoonActivity.class)).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view_content);
        // Exactly one row is expected: the cartoon favoured above.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("剑与樱花", ((TextView) row(list, 0).findViewById(R.id.title)).getText());
        // A load-more pull must leave the single row, so the next page is empty.
        pull(mine.findViewById(R.id.refreshLayout), -1);
        waitFor(() -> !((com.scwang.smartrefresh.layout.SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).isLoading());
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        PPCartoon opened = opened(mine, PPCartoonChapterActivity.class).getParcelableExtra("cimoc.intent.extra.EXTRA_IS_CARTOON");
        // The cartoon favoured above is expected to carry book id 103 through to the chapter
        // screen.
        assertEquals(103, opened.getBookId());
    }
}
