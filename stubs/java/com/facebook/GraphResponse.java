// Stand-in for the Facebook Graph API's response: no request reaches Facebook here.
package com.facebook;

public final class GraphResponse {

    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "GraphResponse{error=" + error.getMessage() + "}";
    }
}
