/*
 * Part of the stand-in for the app's server (see StubServer): what it remembers while it runs.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed, read-only, and the tables of rows that the areas change (users, trades, orders…). A
 * table is made on first use, so an area adds its own without touching this class. The server
 * holds the lock on this object while a call runs.
 */
public class StubState {
    private final JSONObject seed;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();

    StubState(JSONObject seed) {
        this.seed = seed;
    }

    /** One area's part of the seed. */
    public JSONObject seed(String area) {
        return seed.getJSONObject(area);
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** Adds copies of the seed's rows to a table, so that changes never reach the seed. */
    public void load(String table, JSONArray rows) {
        for (int i = 0; i < rows.size(); i++) {
            table(table).add(JSON.parseObject(rows.getJSONObject(i).toJSONString()));
        }
    }

    /** The first row whose value under key equals value (compared as text), or null. */
    public JSONObject find(String table, String key, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** One more than the highest numeric id in the table. */
    public long nextId(String table) {
        long max = 0;
        for (JSONObject row : table(table)) {
            max = Math.max(max, row.getLongValue("id"));
        }
        return max + 1;
    }
}
