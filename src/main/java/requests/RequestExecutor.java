/*
 * Turns a pending request into the Response that execute returns.
 */
package requests;

import responses.Response;

public interface RequestExecutor {
    Response execute(PendingRequest request);
}
