/*
 * Carries the data for creating an account: the binding type, the binding value and a password
 * hash held as a vector of boxed characters. The no-argument constructor defaults to email binding
 * and an empty hash, and leaves bindingData null until it is set.
 */
package com.quaratec.pois.request;

import com.quaratec.pois.utils.EAccountBindingType;

import java.util.Vector;

public class RequestNewUser implements Request {
	private EAccountBindingType bindingType;
	private String bindingData;
	/**
	 * The setter and the three-argument constructor store the caller's vector itself, so later
	 * changes the caller makes to that vector show here.
	 */
	private Vector<Character> passwordHash;

	public RequestNewUser()
	{
		bindingType = EAccountBindingType.EMAIL_BINDING;
		passwordHash= new Vector<Character>();
	}
	
	public RequestNewUser(EAccountBindingType bindingType, String bindingData, Vector<Character> passwordHash) {
		super();
		this.bindingType = bindingType;
		this.bindingData = bindingData;
		this.passwordHash = passwordHash;
	}
	
	public EAccountBindingType getBindingType() {
		return bindingType;
	}
	public void setBindingType(EAccountBindingType bindingType) {
		this.bindingType = bindingType;
	}
	public String getBindingData() {
		return bindingData;
	}
	public void setBindingData(String bindingData) {
		this.bindingData = bindingData;
	}
	public Vector<Character> getPasswordHash() {
		return passwordHash;
	}
	public void setPasswordHash(Vector<Character> passwordHash) {
		this.passwordHash = passwordHash;
	}
	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_NEWUSER;
	}

	@Override
	public String toString() {
		return (this.getClass().getName());
	}

	

}
