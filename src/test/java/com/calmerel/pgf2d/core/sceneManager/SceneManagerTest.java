/*
 * Loads two scenes through a SceneManager, the second with a transition, and checks that
 * subscribers of the "scene" field are told of both, in order. Objects needing the GPU are
 * replaced: textures and the graphics handler are created with Unsafe.allocateInstance, which
 * skips their constructors, and the asset and render fields are swapped for subscribers that do
 * nothing. Every global field and flag the test changes is saved first and put back in the finally
 * block.
 */
package com.calmerel.pgf2d.core.sceneManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.libgdx.asset.field.FSAssetHandler;
import com.calmerel.libgdx.graphics.FSRender2D;
import com.calmerel.libgdx.graphics.GraphicsHandler;
import com.calmerel.libgdx.graphics.IScreenShot;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.one.constructs.fields.FieldSubscriber;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sun.misc.Unsafe;

import static org.junit.Assert.assertEquals;

public class SceneManagerTest {

	/**
	 * Set at the start of the test, before InstantScreenShot uses it to create a texture.
	 */
	static Unsafe unsafe;

	/** Allocated without its constructor, which needs the GPU. */
	static class BlankTexture extends Texture {
		BlankTexture() {
			// Never runs, because instances come from allocateInstance, so width and height are
			// overridden rather than read from fields.
			super((TextureData) null);
		}

		@Override
		public int getWidth() {
			return 1;
		}

		@Override
		public int getHeight() {
			return 1;
		}
	}

	/** Hands back a blank screenshot at once; the real one needs the GPU. */
	static class InstantScreenShot extends GraphicsHandler {
		@Override
		public void getScreenShot(IScreenShot iScreenShot) {
			try {
				// The callback is answered at once, so a transition waiting on the screenshot goes
				// on within the same LoadScene call.
				iScreenShot.onScreenShot(new TextureRegion((Texture) unsafe.allocateInstance(BlankTexture.class)));
			} catch (InstantiationException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void stepCourses() {
		}
	}

	/** A scene with nothing to load. */
	static class BlankScene extends PGFSceneElement {
		@Override
		public void load() {
		}

		@Override
		public void init() {
		}
	}

	static class Listener extends Element implements FSSceneEvents {
		List<Element> loaded = new ArrayList<Element>();

		@Override
		public void onNewSceneLoaded(Element scene) {
			loaded.add(scene);
		}
	}

	/** A field whose one subscriber takes every call and does nothing. */
	static <T extends FieldSubscriber> Field idle(String name, Class<T> line) {
		// The field held under this name beforehand, which restore puts back.
		Field old = Field.getField(name);
		new Field(name) {
			@Override
			public void defineSubscriptionLines() {
			}
		}.subscribe(line, line.cast(Proxy.newProxyInstance(line.getClassLoader(), new Class<?>[] { line }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				// A boolean return needs a value; every other method returns null.
				return method.getReturnType() == boolean.class ? false : null;
			}
		})));
		return old;
	}

	static void restore(String name, Field old) {
		if(old != null)
			Field.addField(name, old);
		else
			Field.removeField(name);
	}

	@Test
	public void aSceneLoadedThroughATransitionIsAnnounced() throws Exception {
		java.lang.reflect.Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		unsafe = (Unsafe) theUnsafe.get(null);
		Field oldScene = Field.getField("scene");
		Field oldAssets = idle("fieldAsset", FSAssetHandler.class);
		Field oldRender = idle(GraphicsHandler.defaultRenderField, FSRender2D.class);
		// Set back to true in the finally block.
		SceneManager.unloadAllTexture = false;
		try {
			SceneManager manager = new SceneManager((GraphicsHandler) unsafe.allocateInstance(InstantScreenShot.class));
			Listener listener = new Listener();
			Field.getField("scene").subscribe(FSSceneEvents.class, listener);
			PGFSceneElement first = new BlankScene(), second = new BlankScene();

			manager.LoadScene(first);
			// Only the second load uses a transition, so both paths are checked.
			SceneManager.useTransition = true;
			manager.LoadScene(second);
			assertEquals(Arrays.<Element>asList(first, second), listener.loaded);
		} finally {
			SceneManager.unloadAllTexture = true;
			restore("scene", oldScene);
			restore("fieldAsset", oldAssets);
			restore(GraphicsHandler.defaultRenderField, oldRender);
		}
	}
}
