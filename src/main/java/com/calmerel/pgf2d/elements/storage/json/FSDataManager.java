/*
 * Contract for the JSON store that DataManager implements and that the "data" field carries as its
 * subscription line. Callers fetch the subscriber from that field and use the save, load, presence
 * and delete methods by class name or file name; in DataManager, setType and setPrefix affect only
 * the overloads without a path argument.
 */
package com.calmerel.pgf2d.elements.storage.json;

import com.badlogic.gdx.Files;
import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSDataManager extends FieldSubscriber
{
	public Object loadObjectFromAssets(String fileName,Class<?> classType, String path);
	public Object loadObjectFromAssets(Class<?> classType, String path);
	public void saveObject(Object obj);
	public void saveObject(Object obj, String path);
	public Object loadObject(Class<?> classType);
	public Object loadObject(Class<?> classType, String path);
	public Object loadObject(String fileName,Class<?> classType, String path);
	public  boolean isPresent(Class<?> classType);
	public void saveObject(String fileName ,Object obj, String path);
	public  void delete(Class<?> classType);
	public  void setType(Files.FileType type);
	public void setPrefix(String prefix);
	public boolean isPresent(String fileName,Class<?> classType, String path);
	public boolean isPresentAtAssets(String fileName,Class<?> classType, String path);
	public  boolean isPresent(Class<?> classType, String path);
	public  boolean isPresentAtAssets(Class<?> classType, String path);
}
