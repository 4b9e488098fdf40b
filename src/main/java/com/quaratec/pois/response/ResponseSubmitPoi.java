/*
 * A reply with no data, identified by the RESPONSE_SETRATING type and its simple class name.
 */
package com.quaratec.pois.response;

public class ResponseSubmitPoi implements Response {
    @Override
    public ResponseTypes getType() {
	    return ResponseTypes.RESPONSE_SETRATING;
    }

    @Override
    public String toString() {
        return ResponseSubmitPoi.class.getSimpleName();
    }
}
