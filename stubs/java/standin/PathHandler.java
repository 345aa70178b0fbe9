// Back-end stand-in: a handler for plain HTTP paths (download files, the version file, images, payment gateways).
package standin;

import java.io.IOException;

@FunctionalInterface
public interface PathHandler {
    void handle(HttpCall call) throws IOException;
}
