package com.calmerel.game.gridpuzzle;

import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.animation.tween.TweenController;

import org.junit.Test;

import sun.misc.Unsafe;

import static org.junit.Assert.assertTrue;

public class PuzzleGameTest {

	@Test
	public void quitWhileTheStartPopupWaitsTearsTheSceneDown() throws Exception {
		// PuzzleGame loads textures and platform services in its constructor, so it is allocated
		// without them; OK on the start popup has not built the board yet.
		java.lang.reflect.Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		PuzzleGame game = (PuzzleGame) ((Unsafe) theUnsafe.get(null)).allocateInstance(PuzzleGame.class);
		// allocateInstance leaves every field null, so fade is set by hand before destroyScene.
		game.fade = new FadeInOut();
		// The global "tween" field is put back as it was, or removed, whatever the test leaves in
		// it.
		Field oldTween = Field.getField("tween");
		TweenController tweens = new TweenController();
		try {
			game.destroyScene();
			tweens.getTweenManager().update(5);
			assertTrue(game.isDestroyed);
		} finally {
			if(oldTween != null)
				Field.addField("tween", oldTween);
			else
				Field.removeField("tween");
		}
	}
}
