package com.calmerel.game.gridpuzzle.powerupUI;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.Grid;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.powerup.PowerUP;
import com.calmerel.game.gridpuzzle.profile.structure.powerup.PowerupData;
import com.calmerel.game.gridpuzzle.tutorial.IPowerupEvents;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

import java.util.ArrayList;
import java.util.Random;

/**
 * The power-up bar of a career or tutorial board. Its children are the item buttons, each bound to
 * the current profile's power-up data, so activating, deactivating, pausing or resuming the bar
 * reaches every item.
 */
public class PowerupUI extends PGFSceneElement {

    /**
     * Length of a time freeze in the milliseconds of Helper.getStepTime.
     */
    static final float FREEZE_PERIOD = 5000;

    PuzzleGame game;
    public Power fixedBlock, undo, reveil, freeze, shuffle;
    /**
     * True from an accepted undo until the next tap on a revealed cell, which Grid then only
     * records as game.lastRevealed.
     */
    public boolean isUndoActive = false;
    /**
     * Each listener is told after the matching effect; for undo, only once step has actually taken
     * a symbol back.
     */
    ArrayList<IPowerupEvents> listeners = new ArrayList<IPowerupEvents>();
    Random rand = new Random();
    /**
     * Milliseconds of freeze left; at 0 or below the freeze no longer holds the timer.
     */
    float freezeLeft = 0;

    public PowerupUI(PuzzleGame g) {
        this.game = g;
        PowerupData data = ProfileManager.getInstance().getCurrentProfile().powerupData;
        // PuzzleGame tweens four of the items into their slots; undo is not moved there, so its
        // order of 10 leaves it left of that row, at x = 527 on a 1280 wide screen.
        fixedBlock = new Item(1, ConstantAsset.POWER_FIXED_BLOCK, data.fixedBlock,
                "Use PEEK?\nOne symbol will be placed in its correct position.") {
            @Override
            void effect() {
                Helper.getAudioHandler().playAudio("itemUsePeek", 1, false);
                game.hint.exposeHint(1, 0);
                for (IPowerupEvents listener : listeners)
                    listener.onFixedBlockUsed();
            }
        };
        shuffle = new Item(2, ConstantAsset.POWER_SHUFFLE, data.shuffle,
                "Use RANDOMIZE?\nA new board will show as many correct symbols as you have placed.") {
            @Override
            void effect() {
                randomize();
                for (IPowerupEvents listener : listeners)
                    listener.onRandomizerUsed();
            }
        };
        freeze = new Item(3, ConstantAsset.POWER_TIME_FREEZE, data.freeze,
                "Use TIME FREEZE?\nThe timer will stop for 5 seconds.") {
            @Override
            void effect() {
                game.timeCounter.pause();
                // A second freeze while one runs restarts the full 5000 ms instead of adding to
                // what is left.
                freezeLeft = FREEZE_PERIOD;
                for (IPowerupEvents listener : listeners)
                    listener.onFreezeUsed();
            }
        };
        reveil = new Item(4, ConstantAsset.POWER_REVEIL, data.reveal,
                "Use REVEAL?\nThe symbols of a random row or column will be revealed.") {
            @Override
            void effect() {
                revealLine();
                for (IPowerupEvents listener : listeners)
                    listener.onRevealUsed();
            }
        };
        undo = new Item(10, ConstantAsset.POWER_UNDO, data.undo,
                "Use UNDO?\nThe next symbol you tap will be removed without a penalty.") {
            @Override
            void effect() {
                // Only a tap made from now on counts, so an older record is dropped.
                game.lastRevealed = null;
                isUndoActive = true;
            }
        };
    }

    public void addEventListener(IPowerupEvents listener) {
        listeners.add(listener);
    }

    @Override
    public void step() {
        super.step();
        if (isUndoActive && game.lastRevealed != null) {
            // Not a touch, so PuzzleGame counts no mistake for the removed symbol.
            game.lastRevealed.unreveal(false, true, false);
            isUndoActive = false;
            for (IPowerupEvents listener : listeners)
                listener.onUndoUsed();
        }
        if (freezeLeft > 0) {
            // At 50 frames a second a step is 20 ms, so the timer resumes on the 250th step: 250 x
            // 20 = 5000.
            freezeLeft -= Helper.getStepTime();
            // Tested with <= 0, so a step that overshoots still resumes once; afterwards
            // freezeLeft stays at or below 0 and is not counted down again.
            if (freezeLeft <= 0)
                game.timeCounter.resume();
        }
    }

    /**
     * Picks a random row or column and reveals its hidden solution cells. A line with none left
     * triggers a new pick, and nothing happens once every solution cell is shown.
     */
    void revealLine() {
        // The solution is square: s.length bounds both the line picked and the cells walked along
        // it.
        boolean[][] s = game.combgen.getGrid();
        int revealed = 0;
        while (revealed == 0 && !game.hint.checkIfAllExposed()) {
            int line = rand.nextInt(s.length);
            boolean isRow = rand.nextBoolean();
            for (int i = 0; i < s.length; i++) {
                int r = isRow ? line : i;
                int c = isRow ? i : line;
                if (s[r][c] && !game.grids[r][c].isRevealed()) {
                    game.grids[r][c].reveal(false, true, 0, true);
                    revealed++;
                }
            }
        }
    }

    /**
     * Hands the correctly placed cells to PuzzleGame.randomize, which exposes as many cells of the
     * new puzzle. The board is cleared first so that only those are shown on it.
     */
    void randomize() {
        ArrayList<Grid> correct = new ArrayList<Grid>();
        for (int i = 0; i < game.grids.length; i++) {
            for (int j = 0; j < game.grids[i].length; j++) {
                if (game.grids[i][j].isRevealed()) {
                    // A wrongly placed symbol is hidden too but not handed over: two right and one
                    // wrong give a list of two.
                    if (game.combgen.getGrid()[i][j])
                        correct.add(game.grids[i][j]);
                    // onTouch is false, as in undo, so clearing counts no mistake.
                    game.grids[i][j].unreveal(false, false, false);
                }
            }
        }
        game.randomize(correct);
    }

    /**
     * An item of the bar: a tap asks for confirmation, and accept consumes the charge, which
     * starts the refill, and then effect does what the item is for.
     */
    abstract class Item extends Power {

        Item(int order, String imagePath, PowerUP powerData, String powerInfo) {
            super(order, imagePath, powerData, powerInfo);
            PowerupUI.this.addElement(this);
        }

        abstract void effect();

        @Override
        public void onHit() {
            super.onHit();
            // One confirmation at a time, as for the hint.
            if (!PowerToolTip.isON) {
                PowerupUI.this.addElement(new PowerToolTip(getX(), getY(), 10, powerInfo) {
                    @Override
                    public void acceptPressed() {
                        // Consumed before effect, so a listener called from effect already sees
                        // the item refilling.
                        powerData.consume();
                        effect();
                    }

                    @Override
                    public void cancelPressed() {

                    }
                });
            }
        }
    }
}
