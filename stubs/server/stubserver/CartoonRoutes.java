/*
 * Part of the stand-in for the app's server (see StubServer): cartoons, their chapters and pages.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Cartoons from the seed's "cartoon.cartoons", kept in the table "cartoons" (the PPCartoon fields
 * plus "hot", the interaction count), each with a book of "chapters" chapters of PAGES pages. A
 * chapter's id is its book id * 100 + its number (from 1); its thumb and pages are pictures this
 * server serves, under "images/html/" for the books marked "html" (the app fetches those as bytes)
 * and "images/" otherwise. Lists, search and chapters are paged from 1.
 */
public class CartoonRoutes implements StubServer.Routes {
    static final String CARTOONS = "cartoons";
    static final int LIST_SIZE = 12;
    static final int CHAPTER_SIZE = 10;
    static final int PAGES = 3;
    private static final String[] FIELDS = {"id", "bookId", "title", "author", "description", "tag", "thumb", "hot"};

    @Override
    public void register(StubServer server) {
        StubState state = server.state();
        JSONObject seed = state.seed("cartoon");
        JSONObject books = new JSONObject();
        JSONArray cartoons = seed.getJSONArray("cartoons");
        for (int i = 0; i < cartoons.size(); i++) {
            JSONObject cartoon = cartoons.getJSONObject(i);
            JSONObject row = new JSONObject();
            for (String field : FIELDS) {
                row.put(field, cartoon.get(field));
            }
            state.table(CARTOONS).add(row);
            books.put(cartoon.getString("bookId"), cartoon);
        }

        server.get("cartoon/home", request -> {
            JSONObject home = new JSONObject();
            List<JSONObject> banner = new ArrayList<>();
            for (Object id : seed.getJSONArray("banner")) {
                banner.add(cartoon(state, id));
            }
            home.put("bannerPosts", banner);
            List<JSONObject> lists = new ArrayList<>();
            for (int type = 0; type < 2; type++) {
                JSONObject list = new JSONObject();
                list.put("tag", type == 0 ? "精品荟萃" : "人气推荐");
                list.put("list", StubServer.page(ofType(state, type), 0, 6));
                lists.add(list);
            }
            home.put("recPostLists", lists);
            return home;
        });

        server.get("cartoon/list", request ->
                items(StubServer.page(ofType(state, request.intParam("type")), request.intParam("page") - 1, LIST_SIZE)));

        server.get("cartoon/search", request -> {
            String keyword = request.param("keyword");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject cartoon : state.table(CARTOONS)) {
                if ((cartoon.getString("title") + cartoon.getString("author") + cartoon.getString("tag")).contains(keyword)) {
                    found.add(cartoon);
                }
            }
            return items(StubServer.page(found, request.intParam("page") - 1, LIST_SIZE));
        });

        server.post("cartoon/interact", request -> {
            if (request.intParam("type") != 1) {
                throw StubServer.fail(400, "不支持的互动类型");
            }
            JSONObject cartoon = cartoon(state, request.longParam("id"));
            cartoon.put("hot", cartoon.getIntValue("hot") + 1);
            return cartoon;
        });

        server.get("cartoon/chapters", request -> {
            long bookId = request.longParam("bookId");
            JSONObject book = book(books, bookId);
            List<JSONObject> chapters = new ArrayList<>();
            for (int n = 1; n <= book.getIntValue("chapters"); n++) {
                JSONObject chapter = chapter(server, book, bookId * 100 + n);
                chapter.remove("image");
                chapters.add(chapter);
            }
            return StubServer.page(chapters, request.intParam("page") - 1, CHAPTER_SIZE);
        });

        server.get("cartoon/chapter", request -> chapterOf(server, books, request.longParam("chapterId")));
        server.get("cartoon/chapter/path", request -> chapterOf(server, books, request.longParam("chapterId")));

        server.get("cartoon/chapter/next", request -> {
            long chapterId = request.longParam("chapterId");
            if (chapterId / 100 != request.longParam("bookId")) {
                throw StubServer.fail(404, "章节不存在");
            }
            JSONObject book = book(books, chapterId / 100);
            if (chapterId % 100 >= book.getIntValue("chapters")) {
                throw StubServer.fail(404, "已经是最后一章了");
            }
            return chapter(server, book, chapterId + 1);
        });
    }

    /** The cartoons of a list: 0 "精品荟萃" in the seed's order, 1 "人气推荐" by interaction count. */
    private static List<JSONObject> ofType(StubState state, int type) {
        List<JSONObject> list = new ArrayList<>(state.table(CARTOONS));
        if (type == 1) {
            list.sort(Comparator.comparingInt((JSONObject cartoon) -> cartoon.getIntValue("hot")).reversed());
        } else if (type != 0) {
            throw StubServer.fail(400, "没有这个列表");
        }
        return list;
    }

    private static JSONObject items(List<JSONObject> list) {
        JSONObject answer = new JSONObject();
        answer.put("items", list);
        return answer;
    }

    private static JSONObject cartoon(StubState state, Object id) {
        JSONObject cartoon = state.find(CARTOONS, "id", id);
        if (cartoon == null) {
            throw StubServer.fail(404, "漫画不存在");
        }
        return cartoon;
    }

    private static JSONObject book(JSONObject books, long bookId) {
        JSONObject book = books.getJSONObject(String.valueOf(bookId));
        if (book == null) {
            throw StubServer.fail(404, "漫画不存在");
        }
        return book;
    }

    private static JSONObject chapterOf(StubServer server, JSONObject books, long chapterId) {
        JSONObject book = books.getJSONObject(String.valueOf(chapterId / 100));
        if (book == null || chapterId % 100 < 1 || chapterId % 100 > book.getIntValue("chapters")) {
            throw StubServer.fail(404, "章节不存在");
        }
        return chapter(server, book, chapterId);
    }

    /** One chapter of the book with its page addresses. */
    private static JSONObject chapter(StubServer server, JSONObject book, long chapterId) {
        long bookId = chapterId / 100;
        String name = "cartoon-" + bookId + "-" + chapterId % 100;
        String pictures = server.url() + "images/" + (book.getBooleanValue("html") ? "html/" : "");
        JSONObject chapter = new JSONObject();
        chapter.put("id", chapterId);
        chapter.put("chapterId", chapterId);
        chapter.put("bookId", bookId);
        chapter.put("name", book.getString("title") + " 第" + chapterId % 100 + "话");
        chapter.put("thumb", pictures + name + ".png");
        List<String> pages = new ArrayList<>();
        for (int page = 1; page <= PAGES; page++) {
            pages.add(pictures + name + "-" + page + ".png");
        }
        chapter.put("image", pages);
        return chapter;
    }
}
