/*
 * Part of the stand-in for the app's server (see StubServer): picture albums.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture albums from the seed's "albums.list" (type "图片" or "动图"): the albums of a type, and the
 * pictures of one album, each by page from 0.
 */
public class AlbumRoutes implements StubServer.Routes {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        JSONArray albums = server.state().seed("albums").getJSONArray("list");

        server.get("album/list", request -> {
            String type = request.param("type");
            List<JSONObject> ofType = new ArrayList<>();
            for (int i = 0; i < albums.size(); i++) {
                JSONObject album = albums.getJSONObject(i);
                if (type.equals(album.getString("type"))) {
                    JSONObject entry = (JSONObject) album.clone();
                    entry.remove("pictures");
                    ofType.add(entry);
                }
            }
            return StubServer.page(ofType, request.intParam("page"), PAGE_SIZE);
        });

        server.get("album/detail", request -> {
            long id = request.longParam("albumId");
            for (int i = 0; i < albums.size(); i++) {
                JSONObject album = albums.getJSONObject(i);
                if (album.getLongValue("id") == id) {
                    List<JSONObject> items = new ArrayList<>();
                    for (Object url : album.getJSONArray("pictures")) {
                        JSONObject item = new JSONObject();
                        item.put("url", url);
                        items.add(item);
                    }
                    return StubServer.page(items, request.intParam("page"), PAGE_SIZE);
                }
            }
            throw StubServer.fail(404, "图集不存在");
        });
    }
}
