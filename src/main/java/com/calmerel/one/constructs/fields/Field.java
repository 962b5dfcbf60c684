package com.calmerel.one.constructs.fields;

import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.element.Subscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Base for named fields. Each instance registers itself in the global mapFields on construction,
 * so a later Field with the same name replaces the earlier one in the lookup.
 */
public abstract class Field {
	
	// Repository of all Fields in the system
	// key is field's name, while data is field itself
	public static HashMap<String, Field> mapFields = new HashMap<>();//String - FieldName : Field
	//Sub Repository of all subscription lines of current Field
	//key is a field's subscription line name, while data is Field Subscribers for this line
	protected HashMap<String, ArrayList<FieldSubscriber>> mapSubscribers;//String - FieldSubscriptionLine : Field Subscribers
	
	ArrayList<FieldSubscriber> tempList;

	/**
	 * 	Mandatory Constructor
	 * @param fieldName
	 */
	public Field(String fieldName)
	{
		mapSubscribers = new HashMap<>();
		// Publishes this before defineSubscriptionLines runs, so getField can return a field whose
		// lines are not yet defined.
		addField(fieldName, this);	//this is being added to mapFields repository

		// Runs before the subclass constructor body, so subclass fields are not yet initialized
		// when defineSubscriptionLines executes.
		defineSubscriptionLines();	//method to be defined by developer to establish main Subscription line, 
									//i.e. empty lines for particular subscribers (Subscriber types)
	};
	
	/**
	 * This method should be overridden by developer to create and initialize
	 * all lines for Field particular subscribers (Subscriber types)
	 */
	public abstract void defineSubscriptionLines();

	/**
	 * Adding subscription line (empty Subscriber list) for particular subscriber type
	 * @param lineType
	 */
	public <T extends FieldSubscriber> void addSubscriptionLine(Class<T> lineType)
	{
		// Lines are keyed by simple class name, so two subscriber interfaces with the same simple
		// name in different packages share one line.
		if (!mapSubscribers.containsKey(lineType.getSimpleName()))	//if not yet inside subscribers mapSubscribers map
		{
			mapSubscribers.put(lineType.getSimpleName(), new ArrayList<FieldSubscriber>());
		};
	};
	
	/**
	 * Removing subscription line (empty Subscriber list) for particular subscriber type
	 * @param lineType
	 */
	public <T extends FieldSubscriber> void removeSubscriptionLine(Class<T> lineType)
	{
		if (mapSubscribers.containsKey(lineType.getSimpleName()))	//if still inside mapSubscribers map
		{
			// Drops the whole line with its subscribers; the subscribers are not told, so their
			// own records of this field remain.
			mapSubscribers.keySet().remove(lineType.getSimpleName());
		};
	};

	/**
	 * Adds without notifying the subscriber and without a duplicate check; does nothing if the
	 * line was never defined.
	 */
	public void activateLine(Class<? extends FieldSubscriber> lineType, Element subscriber)
	{
		if (mapSubscribers.containsKey(lineType.getSimpleName()))	//if still inside mapSubscribers map
		{
			mapSubscribers.get(lineType.getSimpleName()).add(subscriber);
		};
	};
	
	public void deactivateLine(Class<? extends FieldSubscriber> lineType, Element subscriber)
	{
		if (mapSubscribers.containsKey(lineType.getSimpleName()))	//if still inside mapSubscribers map
		{
			mapSubscribers.get(lineType.getSimpleName()).remove(subscriber);
		};
	};
	
	public void activateLine(Class<? extends FieldSubscriber> lineType, com.calmerel.one.constructs.element.Subscriber subscriber)
	{
		if (mapSubscribers.containsKey(lineType.getSimpleName()))	//if still inside mapSubscribers map
		{
			mapSubscribers.get(lineType.getSimpleName()).add(subscriber);
		};
	};
	
	public void deactivateLine(Class<? extends FieldSubscriber> lineType, com.calmerel.one.constructs.element.Subscriber subscriber)
	{
		if (mapSubscribers.containsKey(lineType.getSimpleName()))	//if still inside mapSubscribers map
		{
			mapSubscribers.get(lineType.getSimpleName()).remove(subscriber);
		};
	};

	/**
	 * Used by Field subscribers as a sort of callback method from subscriber to field
	 * to add new Field subscriber
	 * @param lineType
	 * @param subscriber
	 */
	public <T extends FieldSubscriber> void subscribe(Class<T> lineType, T subscriber)
	{
		// Subscribing twice adds the subscriber twice, and it will then be served twice by
		// getSubscribers.
		if (mapSubscribers.containsKey(lineType.getSimpleName()))
		{
			mapSubscribers.get(lineType.getSimpleName()).add(subscriber);

			subscriber.addFieldSubscribed(this, lineType);
		} 
		else {
			// An unknown line is created on demand, so subscribe works even if
			// defineSubscriptionLines did not declare it.
			addSubscriptionLine(lineType);
			
			mapSubscribers.get(lineType.getSimpleName()).add(subscriber);
			
			subscriber.addFieldSubscribed(this, lineType);
		}
	};

	public <T extends FieldSubscriber> void unsubscribe(Class<T> lineType, T subscriber)
	{
		if (mapSubscribers.containsKey(lineType.getSimpleName()))
		{
			// Removes only the first occurrence, so a subscriber added twice stays once.
			mapSubscribers.get(lineType.getSimpleName()).remove(subscriber);

			subscriber.removeFieldSubscribed(this, lineType);
		} 
	};

	/**
	 * Returns all Field subscribers for a particular subscriber type
	 * @param lineType
	 * @return
	 */
	public <T extends FieldSubscriber> ArrayList<T> getSubscribers(Class<T> lineType)
	{
		if (mapSubscribers.containsKey(lineType.getSimpleName()))
		{
		// Returns the live list, not a copy; callers that modify it change this field's line.
		return (ArrayList<T>) (ArrayList) mapSubscribers.get(lineType.getSimpleName());
		}
		else {
			return null;
		}
	};

	public <T extends FieldSubscriber> T getFirstSubscriber(Class<T> lineType)
	{
		if (mapSubscribers.containsKey(lineType.getSimpleName()))
		{
		// Throws IndexOutOfBoundsException when the line exists but is empty; returns null only
		// when the line is missing.
		return (T) (mapSubscribers.get(lineType.getSimpleName()).get(0));
		}
		else {
			return null;
		}
	};
	
	/**
	 * Returns collection of ArrayLists containing all Field's subscription lines
	 * @return
	 */
	public Collection<ArrayList<FieldSubscriber>> getSubscriptionLines()
	{
		// Live view of the map values; changes to lines show through.
		return mapSubscribers.values();
	}

	/**
	 * Print all subscribers for this instance of an Field
	 */
	public void printSubscribers()
	{
		System.out.println("\n" + getClass().getSimpleName() + " ==> Subscribers:");
		for (String key : mapSubscribers.keySet()) {
			ArrayList<FieldSubscriber> subscribers = mapSubscribers.get(key);
			System.out.println("Subscription line: " + key);
			for (FieldSubscriber subscriber : subscribers) {
				System.out.println("   ==> " + subscriber.getClass().getSimpleName());
			}
		}
	}

	/**
	 * Static methods represents here some helper methods to deal with all existing fields in the system.
	 */
	
	/**
	 * Returns Field according to Field's name
	 * @param fieldName
	 * @return
	 */
	public static Field getField(String fieldName)
	 {
		return mapFields.get(fieldName);
	 }

	public static <T extends FieldSubscriber> ArrayList<T> getFieldSubscribers(String fieldName, Class<T> lineType)
	{
		// Throws NullPointerException if no field is registered under fieldName.
		return mapFields.get(fieldName).getSubscribers(lineType);
	};
	
	public static <T extends FieldSubscriber> T getFirstSubscriber(String fieldName, Class<T> lineType)
	{
		return mapFields.get(fieldName).getFirstSubscriber(lineType);
	};

	public static void addField(String fieldName, Field field)
    {
		mapFields.put(fieldName, field);
    }

	public static void removeField(String fieldName)
    {
		// Only unregisters the name; subscribers keep their references to the field.
		mapFields.remove(fieldName);
    }

}
