/*
 * Builds the root element of the program. It creates a field named "gdx" with FSGdx as its
 * subscription line and subscribes itself to it. It installs one InputMultiplexer as the libGDX
 * input processor. Then it adds the asset, asset-group, touch and audio handlers as child
 * elements.
 */
package com.calmerel.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.calmerel.libgdx.asset.AssetHandler;
import com.calmerel.libgdx.assetGroup.AssetGroup;
import com.calmerel.libgdx.audio.AudioHandler;
import com.calmerel.libgdx.input.TouchHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

public class EGdx extends Element implements FSGdx {
   public static String PREF_NAME="PGS";
	InputMultiplexer inputMultiplexer;
	
   public EGdx() {
	   new Field("gdx"){@Override public void defineSubscriptionLines() {addSubscriptionLine(FSGdx.class);}};
	   // The lookup by name only works because the anonymous Field on the line above was
	   // constructed first.
	   Field.getField("gdx").subscribe(FSGdx.class, this);
	   
	   inputMultiplexer = new InputMultiplexer();
   	   // Any input processor must be added to this multiplexer to receive events, because it
   	   // replaces whatever processor was set before.
   	   Gdx.input.setInputProcessor(inputMultiplexer);
   	   
   	   addElement(new AssetHandler());
   	   addElement(new AssetGroup());
   	   addElement(new TouchHandler());
   	   addElement(new AudioHandler());
   }

	@Override
	public InputMultiplexer getInputMultiplexer() {
		return inputMultiplexer;
	}
   
   
   
}
