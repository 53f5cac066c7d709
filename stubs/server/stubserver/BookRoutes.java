/*
 * Part of the stand-in for the app's server (see StubServer): the book catalogue.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The seed's "books": its list is the table "books" (each row its id, the BookInfoBean fields, and
 * kind, words, state, lastChapter and its readers "hot"); its sources name their find kinds in
 * ruleFindUrl ("名称::地址" joined by "&&"), and a kind's books are the source's books (tag) of
 * that kind. Lists go by page from 0: recommend mode 1 "精品荟萃" in catalogue order, mode 2
 * "人气推荐" most read first; the home page shows the seed's banners and the first page of each.
 */
public class BookRoutes implements StubServer.Routes {
    static final String BOOKS = "books";
    static final int PAGE_SIZE = 6;
    static final int TRENDS = 8;

    @Override
    public void register(StubServer server) {
        StubState state = server.state();
        JSONObject seed = state.seed(BOOKS);
        state.load(BOOKS, seed.getJSONArray("list"));
        JSONArray sources = seed.getJSONArray("sources");

        server.get("book/home", request -> {
            List<JSONObject> banners = new ArrayList<>();
            for (Object id : seed.getJSONArray("banners")) {
                JSONObject book = state.find(BOOKS, "id", id);
                if (book != null) {
                    banners.add(book);
                }
            }
            JSONObject home = new JSONObject();
            home.put("banners", banners);
            home.put("recList", Arrays.asList(section("精品荟萃", state, 1), section("人气推荐", state, 2)));
            return home;
        });

        server.get("book/recommend", request ->
                StubServer.page(recommend(state, request.intParam("mode")), request.intParam("page"), PAGE_SIZE));

        server.get("book/trend", request -> {
            List<JSONObject> trends = new ArrayList<>();
            for (JSONObject book : StubServer.page(recommend(state, 2), 0, TRENDS)) {
                JSONObject trend = new JSONObject();
                trend.put("name", book.getString("name"));
                trends.add(trend);
            }
            return trends;
        });

        server.get("book/sources", request -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < sources.size(); i++) {
                JSONObject source = (JSONObject) sources.getJSONObject(i).clone();
                source.put("serialNumber", i);
                list.add(source);
            }
            return list;
        });

        server.get("book/kind", request -> {
            String tag = request.param("tag");
            String kind = kindName(sources, tag, request.param("url"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject book : state.table(BOOKS)) {
                if (tag.equals(book.getString("tag")) && kind.equals(book.getString("kind"))) {
                    found.add(searchBook(book));
                }
            }
            return StubServer.page(found, request.intParam("page"), PAGE_SIZE);
        });

        server.get("book/search", request -> {
            String key = request.param("key").trim();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject book : state.table(BOOKS)) {
                if (book.getString("name").contains(key) || book.getString("author").contains(key)) {
                    found.add(searchBook(book));
                }
            }
            return StubServer.page(found, request.intParam("page"), PAGE_SIZE);
        });

        server.get("book/detail", request -> {
            JSONObject book = state.find(BOOKS, "noteUrl", request.param("noteUrl"));
            if (book == null) {
                throw StubServer.fail(404, "书籍不存在");
            }
            return book;
        });
    }

    /** Mode 1: the catalogue's order; mode 2: the most read first. */
    static List<JSONObject> recommend(StubState state, int mode) {
        List<JSONObject> books = new ArrayList<>(state.table(BOOKS));
        if (mode == 2) {
            books.sort((a, b) -> Long.compare(b.getLongValue("hot"), a.getLongValue("hot")));
        } else if (mode != 1) {
            throw StubServer.fail(400, "没有这个推荐列表");
        }
        return books;
    }

    private static JSONObject section(String tags, StubState state, int mode) {
        JSONObject section = new JSONObject();
        section.put("tags", tags);
        section.put("items", StubServer.page(recommend(state, mode), 0, PAGE_SIZE));
        return section;
    }

    /** The kind of the source's ruleFindUrl entry at that address. */
    private static String kindName(JSONArray sources, String tag, String url) {
        for (int i = 0; i < sources.size(); i++) {
            JSONObject source = sources.getJSONObject(i);
            if (tag.equals(source.getString("bookSourceUrl"))) {
                for (String entry : source.getString("ruleFindUrl").split("&&")) {
                    String[] parts = entry.split("::");
                    if (parts.length == 2 && parts[1].trim().equals(url)) {
                        return parts[0].trim();
                    }
                }
            }
        }
        throw StubServer.fail(404, "分类不存在");
    }

    /** The book as a search result: its kind text joins kind, words and state. */
    private static JSONObject searchBook(JSONObject book) {
        JSONObject found = (JSONObject) book.clone();
        found.put("kind", book.getString("kind") + "," + book.getString("words") + "," + book.getString("state"));
        return found;
    }
}
