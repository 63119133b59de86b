// Stand-in for the pimsdk IM client library: the server's answer to a login, as parsed by PimClientOptions.parseLoginResponse.
package com.github.sunnysuperman.pimsdk;

public class LoginResponse {
    private int errorCode;

    /** 0 means logged in. */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    int getErrorCode() {
        return errorCode;
    }

    /** The stand-in framing sends no compressed messages, so the threshold is unused. */
    public void setCompressThreshold(int compressThreshold) {
    }
}
