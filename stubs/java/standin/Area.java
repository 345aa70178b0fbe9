// Back-end stand-in: one area of the API (system, base data, downloads, …). install() adds its endpoints
// with backend.endpoint(model, fun, …) and its files with backend.path(host, prefix, …).
package standin;

public interface Area {
    void install(Backend backend);
}
