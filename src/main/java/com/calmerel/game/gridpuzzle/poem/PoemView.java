/*
 * Shows a poem as wrapped text that appears step by step over a box image that tweens in from one
 * side. The two constructors differ only in the text style name, font file, glyph size and a
 * horizontal font stretch. Both set up the text and then the box. Whether the box enters from the
 * left or the right depends on `game.quickPlay`. Each `step()` plays the "hide" sound on the first
 * call only and keeps the text positioned relative to the panel's current position.
 */
package com.calmerel.game.gridpuzzle.poem;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.base.Region;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Scroller;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class PoemView extends Character2D {

    float padText = 50;
    boolean firstTime = true;
    PuzzleGame game;
    TextWrapped tw;
    public Scroller scroller;

    public PoemView(PuzzleGame game, String words, int z, int mode) {
        // The panel is 573 by 450, with its x set to the full screen width and its y set just
        // below mid-screen.
        super(Helper.getScreenWidth(), Helper.getScreenHeight() / 2f - 200 - 15, 573, 450, z, null);
        this.game = game;
        System.out.println("Constructing poem view");
        this.z = z;
        System.err.println("POEM VIEW 1");
        // The text is laid out from the panel's left edge and top, wrapping at the panel width
        // less 40.
        tw = new TextWrapped(x + padText - 20, getTop() - 30, 40, 40, this.z + 2, "poem", "data/font/AGENCYR.TTF", words, true, (w - 40), false) {
            @Override
            public void init() {
                super.init();
            }
        };

        tw.setTextSteppingTime(40);
        tw.getColor().set(1, 1, 1, 1);
        addElement(tw);
        addScroller(this);
    }

    public PoemView(PuzzleGame game, String words, int z, int mode, float fontWidth, float fontHeight) {
        super(Helper.getScreenWidth(), Helper.getScreenHeight() / 2f - 200 - 15, 573, 450, z, null);
        this.z = z;
        this.game = game;
        System.err.println("POEM VIEW 2");
        tw = new TextWrapped(x + padText - 20, getTop() - 30, 60, 40, this.z + 2, "poemd", "data/font/AGENCYB.TTF", words, true, (w - 40), false) {
            @Override
            public void init() {
                super.init();
                // Stretches the glyphs to 1.25 times their width while keeping their height, and
                // only after `super.init()` has made the font available.
                getFont().setScale(1.25f, 1.00f);
            }
        };
        tw.getColor().set(1, 1, 1, 1);
        tw.setTextSteppingTime(40);
        addElement(tw);
        addScroller(this);
    }

    @Override
    public void step() {
        super.step();

        if (firstTime) {
            firstTime = false;
            Helper.getAudioHandler().playAudio("hide", 20f, true);
        }
        // Recomputed every frame so the text follows the panel if it moves; for example, with y
        // 100, height 450 and text height 40, the result is 100 + 225 + 10 + 70 = 405.
        tw.setY(getY() + getH() / 2 + tw.getH() / 4 + 70);
    }

    /**
     * The box is built on this panel but added to `owner`; both callers pass `this`.
     */
    void addScroller(Region owner) {
        scroller = new Scroller(this);
        scroller.setZ(3);
        scroller.setY(scroller.getY() + 20);
        scroller.setImagePath(ConstantAsset.getPathGridPuzzle() + "poembox.png");
        scroller.setFlipX(true);
        // Both scroll directions are turned off, so the scroller serves only as a sliding backdrop
        // image.
        scroller.setScrollHorizontal(false);
        scroller.setScrollVertical(false);
        // In quick play the box starts one width to the left of zero and tweens to x 80; otherwise
        // it starts at twice its width and tweens to 20 px short of the right screen edge (e.g.
        // screen 1280, width 400 gives 860), over 0.5.
        if (game.quickPlay) {
            scroller.setX(-scroller.getW());
        } else {
            scroller.setX(scroller.getW() * 2);
        }
        owner.addElement(scroller);

        if (game.quickPlay) {
            TweenPresetsCharacter2D.moveTo(scroller, 80, scroller.getY(), 0.5f);
        } else {
            TweenPresetsCharacter2D.moveTo(scroller, Helper.getScreenWidth() - scroller.getW() - 20, scroller.getY(), 0.5f);
        }
    }
}
