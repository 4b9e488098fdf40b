/*
 * A reply with no data that only reports RESPONSE_NEW_USER; the package-private constructor limits
 * creation to this package.
 */
package com.quaratec.pois.response;

public class ResponseNewUser implements Response {

    ResponseNewUser(){

    }
    @Override
    public ResponseTypes getType() {
        return ResponseTypes.RESPONSE_NEW_USER;
    }

    @Override
    public String toString() {
        return ResponseNewUser.class.getSimpleName();
    }
}
