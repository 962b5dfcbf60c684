package com.calmerel.game.gridpuzzle.profile;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assume.assumeTrue;

/**
 * Points the game's saves at a temporary folder, so no test reads or writes the real
 * ~/gridpuzzle. ProfileManager writes External files, which LwjglFiles resolves under the user
 * home, so the folder is reached by a path relative to the home. The folder lives for the whole
 * test run (ProfileManager is a singleton) and is removed when the JVM ends.
 */
public class TempSaves {

	/**
	 * Set once for the whole JVM and shared by every test class that calls folder().
	 */
	private static File root;

	/** Gives ProfileManager empty records read from an empty temporary folder. */
	public static ProfileManager fresh() {
		// ProfileManager and the preferences proxy below both read Gdx.files.
		Gdx.files = new LwjglFiles();
		File saves = folder();
		// Deleting before the first getInstance means even a brand new singleton reads no files.
		deleteAll(new File(saves, "gridpuzzle"));
		ProfileManager pm = ProfileManager.getInstance();
		// The singleton keeps records from earlier tests in memory, so they are dropped and read
		// again from the now empty folder.
		pm.unloadProfile();
		pm.loadRecords();
		return pm;
	}

	/** The folder that holds gridpuzzle/profiles.json and gridpuzzle/best.json. */
	public static synchronized File folder() {
		// profileFolderPath is set only once, so later calls must return the same folder.
		if(root != null) return root;
		try {
			Path home = Paths.get(LwjglFiles.externalPath);
			// Skips the test instead of failing it when there is no home directory.
			assumeTrue("user home must exist to reach a temporary folder from it", Files.isDirectory(home));
			// Both sides are real paths, so a temp folder reached through a symlink still
			// relativizes correctly.
			final Path tmp = Files.createTempDirectory("gridpuzzle-saves").toRealPath();
			// For example, home /home/u and temp /tmp/gridpuzzle-saves1 give
			// "../../tmp/gridpuzzle-saves1/gridpuzzle/".
			ProfileManager.profileFolderPath = home.toRealPath().relativize(tmp) + "/gridpuzzle/";
			root = tmp.toFile();
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					deleteAll(tmp.toFile());
				}
			});
			// An Application that is already set is kept.
			if(Gdx.app == null) Gdx.app = appWithPreferencesIn(root);
			return root;
		} catch(IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** CareerEventsHandler reads Gdx.app.getPreferences; the rest of the app does nothing. */
	private static Application appWithPreferencesIn(final File dir) {
		return (Application)Proxy.newProxyInstance(TempSaves.class.getClassLoader(), new Class<?>[] { Application.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						if(method.getName().equals("getPreferences"))
							return new LwjglPreferences(Gdx.files.absolute(new File(dir, (String)args[0]).getPath()));
						// A proxy may not return null for a primitive type, so these get defaults.
						// Every other return type gets null.
						Class<?> r = method.getReturnType();
						if(r == boolean.class) return false;
						if(r == int.class) return 0;
						if(r == long.class) return 0L;
						return null;
					}
				});
	}

	private static void deleteAll(File f) {
		// listFiles gives null for plain files and missing paths, which ends the recursion there.
		File[] children = f.listFiles();
		if(children != null)
			for(File c : children)
				deleteAll(c);
		f.delete();
	}
}
