/*
 * A reply with no data, identified only by its RESPONSE_POST_POI type and simple class name.
 */
package com.quaratec.pois.response;

public class ResponsePostPoi implements Response {
    @Override
    public ResponseTypes getType() {
        return ResponseTypes.RESPONSE_POST_POI;
    }

    @Override
    public String toString() {
        return ResponsePostPoi.class.getSimpleName();
    }
}
