/*
 * A single-method contract that callers use to fetch the current user-agent line.
 */
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
    /**
     * Returns space-separated "name/version" pairs, as DefaultUserAgentPublisher builds them.
     */
    String getUserAgent();
}
