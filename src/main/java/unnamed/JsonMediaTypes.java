/*
 * Holds one shared OkHttp MediaType for UTF-8 JSON; it is parsed once when the class loads and
 * returned unchanged by the getter.
 */
package unnamed;

import okhttp3.MediaType;

public abstract class JsonMediaTypes {
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public static final MediaType getJsonMediaType() {
        return jsonMediaType;
    }
}
