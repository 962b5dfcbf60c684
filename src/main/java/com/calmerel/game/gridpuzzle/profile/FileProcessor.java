/*
 * Saves any object as JSON to a libGDX file handle, and reads it back into a given class,
 * returning null when no file exists for that path and location type.
 */
package com.calmerel.game.gridpuzzle.profile;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

/** 
 * This class is helper class for saving or loading file. It is using Json format.
 * */
public class FileProcessor
{	
	public static void saveObject( Object obj, String path, FileType fileType )
	{
		Json json = new Json();
		json.toJson( obj, Gdx.files.getFileHandle( path, fileType ) );
	}
	
	public static Object loadObject( Class<?> loadObjectClass, String path, FileType fileType )
	{		
		Object obj = null;
		if( isPresent( path, fileType ) )
		{
			Json json = new Json();
			// Keys in the file with no matching field are skipped instead of failing the load.
			json.setIgnoreUnknownFields(true);
			obj = json.fromJson( loadObjectClass, Gdx.files.getFileHandle( path, fileType ) );
		}
		return obj;
	}
	
	private static boolean isPresent( String path, FileType fileType )
	{
		if ( fileType == FileType.External ) 
		{
			return Gdx.files.external( path ).exists();
		}
		else if( fileType == FileType.Internal )
		{
			return Gdx.files.internal( path ).exists();
		}
		else if( fileType == FileType.Local )
		{
			return Gdx.files.local( path ).exists();
		}
		// Classpath and Absolute types are not checked here, so loadObject returns null for them.
		return false;
	}

}
