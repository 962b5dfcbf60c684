package com.calmerel.one.constructs.fields;

/**
 * Fields's sort of part of Calmerel One. Fields represents some kind
 * of membranes within Sandbox. FieldSusbcribers are then objects, 
 * that are "deployed" under Fields.
 * 
 * Element can subscribe for Field(s).
 * Field defines its Subscription Lines for particular FieldSubscriber types.
 * 
 * Each FieldSubscriber must implement particular method(s) defined by each Field
 */

public interface FieldSubscriber  {
	
	/**
	 * Called by Field after the subscriber has been added to the line, so the subscriber can
	 * record the field.
	 */
	public <T extends FieldSubscriber> void addFieldSubscribed(Field field, Class<T> lineType);	//addition of subscription by Field
	public <T extends FieldSubscriber> void removeFieldSubscribed(Field field, Class<T> lineType);	//removal of subscription by Field

}
