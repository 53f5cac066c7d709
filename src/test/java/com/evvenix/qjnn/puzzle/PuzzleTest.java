/*
 * Drives the puzzle feature under Robolectric against the test server from AppTestBase. openGame
 * walks from the main screen's fourth tab through the list of types into a game, then waits until
 * the board holds nine laid-out pieces. The tests change level, mode and image, then solve the
 * board by swaps and check the toast, the points held by UserManager and by the server, and that
 * only one trade is recorded. cells() maps each child to its grid place from where it was laid
 * out, so it has to be read again after frame() before a move can be seen.
 */
package com.evvenix.qjnn.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.puzzle.game.PuzzleLayout;
import com.evvenix.qjnn.puzzle.module.ImagePiece;
import com.evvenix.qjnn.view.activity.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 发现 → 拼图: the types, the game's controls and image choice, and a solved board's points.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest extends AppTestBase {

    /** Opens the game of the first type from the main screen, its first picture cut into pieces. */
    private PuzzleGameActivity openGame() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ntb_horizontal)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_puzzle).performClick();
        PuzzleChooseActivity choose = Robolectric.buildActivity(PuzzleChooseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView types = choose.findViewById(R.id.recycler_view_content);
        // The types list is filled asynchronously, so the test polls until both rows exist before
        // it reads the first row's price.
        waitFor(() -> types.getChildCount() == 2);
        assertEquals("+5积分", ((TextView) types.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());

        types.getChildAt(0).findViewById(R.id.member_item).performClick();
        Intent intent = shadowOf(choose).getNextStartedActivity();
        PuzzleGameActivity game = Robolectric.buildActivity(PuzzleGameActivity.class, intent).setup().get();
        PuzzleLayout board = game.findViewById(R.id.game);
        // A width above zero is awaited as well as nine children, because cells() divides by the
        // first child's width and would fail on a board that has not been laid out yet.
        waitFor(() -> board.getChildCount() == 9 && board.getChildAt(0).getWidth() > 0);
        return game;
    }

    @Test
    public void theStartWithAnIdOpensTheTypes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PuzzleChooseActivity.start(host, 1L);
        assertEquals(PuzzleChooseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTypeOpensItsGameWhoseLevelModeAndImageChange() throws Exception {
        // The board starts at 3 x 3.
        PuzzleGameActivity game = openGame();
        PuzzleLayout board = game.findViewById(R.id.game);
        TextView level = game.findViewById(R.id.tv_level);
        assertEquals("3 x 3", level.getText().toString());

        game.findViewById(R.id.add_level).performClick();
        assertEquals("4 x 4", level.getText().toString());
        assertEquals(16, board.getChildCount());
        // Two reductions from 4 x 4 go to 3 and then stay there, so 3 is the lowest level: the
        // label reads "3 x 3" again and the board has 9 pieces.
        game.findViewById(R.id.reduce_level).performClick();
        game.findViewById(R.id.reduce_level).performClick();
        assertEquals("3 x 3", level.getText().toString());
        assertEquals(9, board.getChildCount());

        Button mode = game.findViewById(R.id.change_mode);
        // One tap switches to exchange mode, and the button's label changes to the text asserted
        // below.
        mode.performClick();
        assertEquals(PuzzleLayout.GAME_MODE_EXCHANGE, board.getGameMode());
        assertEquals("滑动模式", mode.getText().toString());

        game.findViewById(R.id.change_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The image chooser is a DialogFragment added under the tag "tag"; its list offers three
        // images.
        DialogFragment chooser = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("tag");
        RecyclerView images = chooser.getView().findViewById(R.id.list);
        assertEquals(3, images.getAdapter().getItemCount());
        View first = board.getChildAt(0);
        images.getChildAt(2).performClick();
        // The old first child is kept, so the wait ends only when the dialog is gone and the board
        // has been rebuilt with new piece views for the chosen image.
        waitFor(() -> chooser.getDialog() == null && board.getChildCount() == 9 && board.getChildAt(0) != first);
    }

    @Test
    public void solvingTheBoardEarnsTheTypesPointsOnce() throws Exception {
        // Logs in as server user 1. The later check for 105 points after a 5-point award means
        // this row starts at 100.
        UserManager.uniqueInstance().setUser(JSON.parseObject(server.state().find("users", "id", 1).toJSONString(), User.class));
        PuzzleGameActivity game = openGame();
        PuzzleLayout board = game.findViewById(R.id.game);

        // Sliding mode: a piece that is not beside the empty cell does not move.
        View[] cells = cells(board);
        int empty = 0;
        // The piece whose type is 1 is the one the test treats as the empty cell.
        while (((ImagePiece) cells[empty].getTag()).getType() != 1) {
            empty++;
        }
        // 8 - empty mirrors the empty cell through the centre, which always lands two rows or two
        // columns away. For example, empty 1 gives 7 and empty 3 gives 5. The centre 4 would
        // mirror onto itself, so corner 0 is used instead, which only touches it diagonally.
        int far = empty == 4 ? 0 : 8 - empty;
        cells[far].performClick();
        frame();
        // The same view still holds that place after a frame, so the tap moved nothing.
        assertSame(cells[far], cells(board)[far]);

        // Exchange mode: put each piece in its place with swaps; only the last one solves the board.
        game.findViewById(R.id.change_mode).performClick();
        frame();
        cells = cells(board);
        // Selection sort by swaps: earlier places are already right, so the search for the piece
        // that belongs here starts at the current place. Tapping two pieces swaps them, and the
        // local array is swapped to match rather than read again, because no frame runs between
        // the taps.
        for (int place = 0; place < 9; place++) {
            int from = place;
            while (((ImagePiece) cells[from].getTag()).getIndex() != place) {
                from++;
            }
            if (from != place) {
                cells[place].performClick();
                cells[from].performClick();
                View moved = cells[from];
                cells[from] = cells[place];
                cells[place] = moved;
            }
        }
        assertEquals("拼图成功！获得5积分", ShadowToast.getTextOfLatestToast());
        waitFor(() -> UserManager.uniqueInstance().getUser().getPoint() == 105);
        assertEquals(105, server.state().find("users", "id", 1).getLongValue("point"));

        // A solved board takes no more moves, and so earns nothing more.
        cells[0].performClick();
        cells[1].performClick();
        frame();
        assertSame(cells[0], cells(board)[0]);
        // A single trade row shows the award was made once, even though the solved board was
        // tapped again.
        assertEquals(1, server.state().table("trades").size());
    }

    /** Runs the main looper past the next frame, so the board is laid out anew. */
    private static void frame() {
        // Advancing the clock by 100 ms runs the work posted after a tap, such as the board's new
        // layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The board's cells by place, row by row, as laid out. */
    private static View[] cells(PuzzleLayout board) {
        View[] cells = new View[board.getChildCount()];
        // Pieces are taken as square, with the first child's width as the cell size.
        int size = board.getChildAt(0).getWidth();
        for (int i = 0; i < cells.length; i++) {
            View cell = board.getChildAt(i);
            // Row is top / size and column is left / size, and the stride of 3 fits only a 3 x 3
            // board. For example, left 2·size and top size gives 1·3 + 2 = 5.
            cells[cell.getTop() / size * 3 + cell.getLeft() / size] = cell;
        }
        return cells;
    }
}
