/*
 * Part of the stand-in for the app's server (see StubServer): audio books.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Audio albums from the seed's "audio.albums", kept in the table "audios" (id, title, author,
 * cover, the category types, and the counts of plays and favourites), and their episodes, whose
 * addresses are short WAV files this server makes. Type 2 ("人气推荐") is every album, most played
 * first; the other types are the albums listed under them. Each address asked for counts as a play
 * of its album. Lists go by page from 1; a non-member (the optional userId) who reaches past the
 * seed's "freeItems" items is refused.
 */
public class AudioRoutes implements StubServer.Routes {
    static final String AUDIOS = "audios";
    static final String EPISODES = "audio_episodes";
    static final int PAGE_SIZE = 4;

    @Override
    public void register(StubServer server) {
        StubState state = server.state();
        JSONObject seed = state.seed("audio");
        int free = seed.getIntValue("freeItems");
        JSONArray albums = seed.getJSONArray("albums");
        for (int i = 0; i < albums.size(); i++) {
            JSONObject album = JSON.parseObject(albums.getJSONObject(i).toJSONString());
            JSONArray titles = (JSONArray) album.remove("episodes");
            album.put("plays", 0);
            album.put("favs", 0);
            state.table(AUDIOS).add(album);
            for (int j = 0; j < titles.size(); j++) {
                JSONObject episode = new JSONObject();
                episode.put("id", album.getLongValue("id") * 100 + j + 1);
                episode.put("audioId", album.getLong("id"));
                episode.put("title", titles.getString(j));
                state.table(EPISODES).add(episode);
            }
        }

        server.get("audio/home", request -> {
            List<JSONObject> banners = new ArrayList<>();
            for (Object id : seed.getJSONArray("banners")) {
                banners.add(audio(album(state, id)));
            }
            JSONObject home = new JSONObject();
            home.put("banners", banners);
            home.put("recLists", Arrays.asList(recList("精品荟萃", ofType(state, 1)), recList("人气推荐", ofType(state, 2))));
            return home;
        });

        server.get("audio/list", request -> page(state, request, ofType(state, request.intParam("type")), free));

        server.get("audio/list/author", request -> {
            String author = request.param("author");
            return page(state, request, albums(state, album -> author.equals(album.getString("author"))), free);
        });

        server.get("audio/authors", request -> {
            Set<String> names = new LinkedHashSet<>();
            for (JSONObject album : state.table(AUDIOS)) {
                names.add(album.getString("author"));
            }
            List<JSONObject> anchors = new ArrayList<>();
            for (String name : names) {
                JSONObject anchor = new JSONObject();
                anchor.put("author", name);
                anchors.add(anchor);
            }
            limit(state, request, anchors.size(), free);
            return anchors;
        });

        server.get("audio/search", request -> {
            String keyword = request.param("keyword");
            List<JSONObject> found = albums(state, album -> album.getString("title").contains(keyword)
                    || album.getString("author").contains(keyword));
            return audios(StubServer.page(found, request.intParam("page") - 1, PAGE_SIZE));
        });

        server.get("audio/episodes", request -> {
            Long audioId = album(state, request.longParam("audioId")).getLong("id");
            List<JSONObject> episodes = new ArrayList<>();
            for (JSONObject episode : state.table(EPISODES)) {
                if (audioId.equals(episode.getLong("audioId"))) {
                    episodes.add(episode);
                }
            }
            return episodes;
        });

        server.get("audio/episode", request -> {
            JSONObject episode = (JSONObject) episode(state, request.longParam("episodeId")).clone();
            JSONObject album = album(state, episode.get("audioId"));
            album.put("plays", album.getIntValue("plays") + 1);
            episode.put("url", server.url() + "audio/file?episodeId=" + episode.get("id"));
            return episode;
        });

        server.get("audio/file", request -> wav(episode(state, request.longParam("episodeId")).getLongValue("id")));

        server.post("audio/interact", request -> {
            JSONObject album = album(state, request.longParam("id"));
            if (request.intParam("type") != 1) {
                throw StubServer.fail(400, "未知的互动类型");
            }
            album.put("favs", album.getIntValue("favs") + 1);
            return album.getIntValue("favs");
        });
    }

    static JSONObject album(StubState state, Object id) {
        JSONObject album = state.find(AUDIOS, "id", id);
        if (album == null) {
            throw StubServer.fail(404, "有声书不存在");
        }
        return album;
    }

    private static JSONObject episode(StubState state, long id) {
        JSONObject episode = state.find(EPISODES, "id", id);
        if (episode == null) {
            throw StubServer.fail(404, "章节不存在");
        }
        return episode;
    }

    private static List<JSONObject> albums(StubState state, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject album : state.table(AUDIOS)) {
            if (test.test(album)) {
                found.add(album);
            }
        }
        return found;
    }

    private static List<JSONObject> ofType(StubState state, int type) {
        if (type == 2) {
            List<JSONObject> all = new ArrayList<>(state.table(AUDIOS));
            all.sort((a, b) -> b.getIntValue("plays") - a.getIntValue("plays"));
            return all;
        }
        return albums(state, album -> album.getJSONArray("types").contains(type));
    }

    /** The album as the app reads it (Audio); new objects, as the answer may hold an album twice. */
    private static JSONObject audio(JSONObject album) {
        JSONObject audio = new JSONObject();
        for (String key : new String[]{"id", "title", "author", "cover"}) {
            audio.put(key, album.get(key));
        }
        return audio;
    }

    private static List<JSONObject> audios(List<JSONObject> albums) {
        List<JSONObject> audios = new ArrayList<>();
        for (JSONObject album : albums) {
            audios.add(audio(album));
        }
        return audios;
    }

    private static JSONObject recList(String tag, List<JSONObject> list) {
        JSONObject recList = new JSONObject();
        recList.put("tag", tag);
        recList.put("list", audios(list.subList(0, Math.min(6, list.size()))));
        return recList;
    }

    /** One page (from 1) of the list, refused to a non-member when it reaches past the free items. */
    private static List<JSONObject> page(StubState state, StubServer.Request request, List<JSONObject> list, int free) {
        int page = request.intParam("page");
        List<JSONObject> part = StubServer.page(list, page - 1, PAGE_SIZE);
        limit(state, request, (page - 1) * PAGE_SIZE + part.size(), free);
        return audios(part);
    }

    private static void limit(StubState state, StubServer.Request request, int reach, int free) {
        if (reach > free && !isMember(state, request)) {
            throw StubServer.fail(403, "非会员只能查看前" + free + "项，加入会员查看更多");
        }
    }

    /** Whether the caller's userId names a user whose membership runs; no userId is no member. */
    private static boolean isMember(StubState state, StubServer.Request request) {
        try {
            JSONObject user = AccountRoutes.user(state, request.longParam("userId"));
            return AccountRoutes.publicUser(user).getIntValue("member_type") > 0;
        } catch (StubServer.StubError noUser) {
            return false;
        }
    }

    /** A quarter second of 8 kHz 8-bit mono WAV: a square tone whose pitch follows the episode. */
    private static byte[] wav(long episodeId) {
        int samples = 2000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes());
        wav.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000);
        wav.putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        int half = 4 + (int) (episodeId % 16);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) ((i / half) % 2 == 0 ? 0xa0 : 0x60));
        }
        return wav.array();
    }
}
