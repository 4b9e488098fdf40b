/*
 * Rating reply tagged RESPONSE_GETRATING that keeps the rate as ResponseParamInt's value. toString
 * gives the fully qualified class name rather than the simple one.
 */
package com.quaratec.pois.response;

public class ResponsePoiRate extends ResponseParamInt {

    public ResponsePoiRate(int rate) {
		super(rate);
	}
    
    public int getRate() {
	    return getVal();
    }
    
    public void setRate(int rate){
    	setVal(rate);
    }
    
    @Override
    public ResponseTypes getType() {
    	return ResponseTypes.RESPONSE_GETRATING;
    }

    @Override
    public String toString() {
    	return ResponsePoiRate.class.getName();
    }
}
