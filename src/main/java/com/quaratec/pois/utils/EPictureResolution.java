/*
 * Pairs low and high picture resolution with codes 0 and 1. getType scans the values and throws
 * RuntimeException for any unmatched code.
 */
package com.quaratec.pois.utils;

public enum EPictureResolution {
	PIC_LOW_DPI(0),
	PIC_HIGH_DPI(1);

	private int typeValue;

	private EPictureResolution(int typeValue) {
		this.typeValue = typeValue;
	}
	
	public static EPictureResolution getType(int value){
		for (EPictureResolution type : EPictureResolution.values()) {
			if (type.getTypeValue() == value){
				return type;
			}
		}
		throw new RuntimeException("unknown type");
	}

	public int getTypeValue() {
		return typeValue;
	}
}
