// Back-end stand-in: one model/fun of the app's API. Returns the "result" of the envelope (a JsonElement,
// String, Boolean, Number, or anything Gson turns into JSON) or throws ApiError.
package standin;

@FunctionalInterface
public interface Endpoint {
    Object handle(Request req) throws ApiError;
}
