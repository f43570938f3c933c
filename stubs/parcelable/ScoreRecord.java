// Stand-in for a library internal: the AdMob SDK singleton that holds its JSON converter.
package parcelable;

import org.json.JSONObject;

public final class ScoreRecord {
    public static final ScoreRecord instance = new ScoreRecord();
    public final Converter converter = new Converter();

    public static class Converter {
        /** The JSON form of a map, collection, array or plain value (JSONObject.wrap). */
        public Object toJson(Object value) {
            return JSONObject.wrap(value);
        }
    }
}
