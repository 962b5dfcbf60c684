/*
 * Saves and loads objects as strict JSON through one shared libGDX Json instance, and subscribes
 * itself to a new "data" field so other code can reach it there. Files are named after a given
 * file name or the class's simple name plus ".json". Overloads without a path build prefix+name
 * and use the settable file type, overloads with a path build path+"/"+name on local storage, and
 * the assets overloads use that path scheme on internal storage. Loads check existence first and
 * return null for a missing file.
 */
package com.calmerel.pgf2d.elements.storage.json;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

public class DataManager extends Element implements FSDataManager
{
	/**
	 * Only the overloads without a path argument use this; delete acts only while it is Local.
	 */
	Files.FileType type = Files.FileType.Local;
	
	// used as a prefix of the file as a directory. 
	String prefix = "";
	Json json;
	public DataManager()
	{
		 json = new Json();
		 loadFields();
	}
	private  void loadFields()
	{
		new Field("data")
		{
			@Override
			public void defineSubscriptionLines() 
			{
				addSubscriptionLine(FSDataManager.class);
			}
		};
		Field.getField("data").subscribe(FSDataManager.class, this);
	}
	
	@Override
	public void saveObject(Object obj) 
	{
		// Uses the runtime class, so a subclass instance is saved as e.g. Player.json and
		// loadObject(Character.class) will not find it; the prefix is joined with no separator, so
		// "saves/" gives "saves/Player.json" but "saves" gives "savesPlayer.json".
		String path = prefix+obj.getClass().getSimpleName()+".json";
		
		// write strict json output. 
		json.setOutputType(JsonWriter.OutputType.json);
		// Internal handles are read-only in libGDX, so saving while the type is Internal fails.
		json.toJson(obj, Gdx.files.getFileHandle(path,type));
	}
	
	@Override
	public void saveObject(Object obj, String path)
	{
		// Path "slot1" gives "slot1/Player.json"; the file type is always Local here, whatever
		// setType chose.
		path = path+"/"+obj.getClass().getSimpleName()+".json";
		System.out.println(" save path is : "+ path);
		// write strict json output. 
		json.setOutputType(JsonWriter.OutputType.json);
		json.toJson(obj, Gdx.files.getFileHandle(path,Files.FileType.Local));
	}
	@Override
	public void saveObject(String fileName ,Object obj, String path)
	{
		// The given file name replaces the class name, so several objects of one class can be
		// stored side by side.
		path = path+"/"+fileName+".json";
		System.out.println(" save path is : "+ path);
		// write strict json output. 
		json.setOutputType(JsonWriter.OutputType.json);
		json.toJson(obj, Gdx.files.getFileHandle(path,Files.FileType.Local));
	}
	
	@Override
	public Object loadObject(Class<?> classType) 
	{
		Object loaded;
		String path = prefix+classType.getSimpleName()+".json";
		// Returns null when the file is absent. The check uses the configured storage type.
		if(isPresent(classType)) loaded = json.fromJson(classType, Gdx.files.getFileHandle(path,type));
		else  loaded = null;
		return loaded;
	}
	@Override
	public Object loadObject(Class<?> classType, String path)
	{
		Object loaded;
		// The existence check builds the same path itself, which is why path is only extended
		// after it.
		if(isPresent(classType,path))
		{
			path = path+"/"+classType.getSimpleName()+".json";
			loaded = json.fromJson(classType, Gdx.files.getFileHandle(path,Files.FileType.Local));
		}
		else loaded = null;
		return loaded;
	}
	@Override
	public Object loadObject(String fileName,Class<?> classType, String path)
	{
		Object loaded;
		if(isPresent(fileName,classType,path))
		{
			path = path+"/"+fileName+".json";
			System.out.println(" loading from : "+ path);
			loaded = json.fromJson(classType, Gdx.files.getFileHandle(path,Files.FileType.Local));
		}
		else loaded = null;
		return loaded;
	}
	
	@Override
	public  boolean isPresent(Class<?> classType)
	{
		String path = prefix+classType.getSimpleName()+".json";
		return Gdx.files.getFileHandle(path,type).exists();
	}
	
	@Override
	public boolean isPresent(String fileName,Class<?> classType, String path)
	{
		path= path+"/"+fileName+".json";
		return Gdx.files.local(path).exists();
	}
	@Override
	public  boolean isPresent(Class<?> classType, String path)
	{
		path= path+"/"+classType.getSimpleName()+".json";
		return Gdx.files.local(path).exists();
	}
	@Override
	public  void delete(Class<?> classType)
	{
		String path = prefix+classType.getSimpleName()+".json";
		// The type check stops this from deleting a local file when isPresent found the file under
		// a different file type.
		if(isPresent(classType)&&type == Files.FileType.Local) 
			Gdx.files.local(path).delete();	
	}

	@Override
	public  void setType(Files.FileType type) 
	{
		this.type = type;
	}

	@Override
	public void setPrefix(String prefix) 
	{
		this.prefix = prefix;
		
	}

	@Override
	public Object loadObjectFromAssets(Class<?> classType, String path)
	{
		Object loaded;
		if(isPresentAtAssets(classType,path))
		{
			path = path+"/"+classType.getSimpleName()+".json";
			// Internal storage holds the bundled assets, which are read-only, so there is no
			// matching save for this location.
			loaded = json.fromJson(classType, Gdx.files.getFileHandle(path,Files.FileType.Internal));
		}
		else loaded = null;
		return loaded;
	}
	
	@Override
	public Object loadObjectFromAssets(String fileName,Class<?> classType, String path)
	{
		Object loaded;
		if(isPresentAtAssets(fileName,classType,path))
		{
			path = path+"/"+fileName+".json";
			loaded = json.fromJson(classType, Gdx.files.getFileHandle(path,Files.FileType.Internal));
		}
		else loaded = null;
		return loaded;
	}
	@Override
	public  boolean isPresentAtAssets(Class<?> classType, String path)
	{
		path= path+"/"+classType.getSimpleName()+".json";
		return Gdx.files.internal(path).exists();
	}
	@Override
	public boolean isPresentAtAssets(String fileName,Class<?> classType, String path)
	{
		path= path+"/"+fileName+".json";
		return Gdx.files.internal(path).exists();
	}
	
}
