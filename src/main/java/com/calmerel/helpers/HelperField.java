/*
 * Creates a Field under the given name whose subscription lines are the given subscriber classes,
 * added in argument order; the new Field is not stored here.
 */
package com.calmerel.helpers;

import com.calmerel.one.constructs.fields.Field;
import com.calmerel.one.constructs.fields.FieldSubscriber;

public class HelperField {

	public static void createField(String field_name, Class<? extends FieldSubscriber>... lines){
		new Field(field_name) {
			
			@Override
			public void defineSubscriptionLines() {
				for (int i = 0; i < lines.length; i++) {
					addSubscriptionLine(lines[i]);
				}				
			}
		};
	}
}
