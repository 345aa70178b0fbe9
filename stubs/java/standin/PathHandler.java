// Back-end stand-in: a handler for HTTP paths (download files, the version file, images, the API, payment gateways).
package standin;

import java.io.IOException;

@FunctionalInterface
public interface PathHandler {
    void handle(HttpCall call) throws IOException;
}
