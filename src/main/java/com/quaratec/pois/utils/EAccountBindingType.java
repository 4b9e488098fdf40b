/*
 * Maps account binding kinds to the integer codes 0 and 1. getType does the reverse lookup by
 * linear scan and throws RuntimeException for any other code, such as 2.
 */
package com.quaratec.pois.utils;

public enum EAccountBindingType {
	EMAIL_BINDING(0),
	PHONE_BINDING(1);

	private int typeValue;

	private EAccountBindingType(int typeValue) {
		this.typeValue = typeValue;
	}
	
	public static EAccountBindingType getType(int value){
		for (EAccountBindingType type : EAccountBindingType.values()) {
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
