/*
 * Called with the Response that a request produced.
 */
package results;

import responses.Response;

public interface ResultCallback {
    void onResult(Response response);
}
