/*
 * A hint button that, when hit, opens a confirmation tooltip. Accepting it reveals the puzzle's
 * solution cells, marks the hint as used, disables the check and x buttons, pauses the timer and
 * asks the game to declare the result. The solution comes from game.combgen.getGrid() while the
 * cells changed are in game.grids, so both must share row and column indices.
 */
package com.calmerel.game.gridpuzzle.hint;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.powerupUI.PowerToolTip;
import com.calmerel.helpers.Helper;
import com.calmerel.platforms.PlatformGridPuzzle;

import java.util.Random;

public class Hint extends ButtonGlowRed {
    static final float imageScale = 90;
    boolean hintToolTipVisible = false;
    PuzzleGame game;
    Random rand;

    public Hint(PuzzleGame g) {
        // The x position works out to screen width + 327 and y to screen height − 102.5.
        super(500 + (Helper.getScreenWidth() - 153f + 45 - 65),
                10 + (Helper.getScreenHeight() - 157.5f + 45), imageScale, imageScale, 3,
                ConstantAsset.HINT);
        this.game = g;
        rand = new Random();
    }

    @Override
    protected void initGlowColor() {
        this.glowColor = new Color(1, 1, 0.2f, 0.6f);
    }

    @Override
    public void onHit() {
        super.onHit();
        // The flag stops a second tooltip from stacking while one is open, and no tooltip opens
        // while a power-up tooltip is showing.
        if (!hintToolTipVisible && !PowerToolTip.isON) {
            hintToolTipVisible = true;
            HintToolTip htt = new HintToolTip(getX(), getY(), 10) {
                @Override
                public void cancelPressed() {

                }

                @Override
                public void acceptPressed() {
                    PlatformGridPuzzle.getInstance().osSpecificFunctions
                            .testFlightPassCheckPoint("Surrender");
                    Helper.getAudioHandler().playAudio("surrenderSound", 1, false);
                    // Every cell is hidden first, so afterwards only the cells that exposeHint
                    // picks are revealed.
                    for (int i = 0; i < game.grids.length; i++) {
                        for (int j = 0; j < game.grids[i].length; j++) {
                            game.grids[i][j].unreveal(false, false, true);
                        }
                    }
                    exposeHint(100, 0);
                    game.usedHint = true;
                    game.checkButton.deactivate();
                    game.xButton.deactivate();
                    game.timeCounter.pause();
                    // The result is checked last, after the board shows the solution and the timer
                    // is paused.
                    game.checkAndDeclareResult();
                }

                @Override
                public void die() {
                    super.die();
                    // Clearing the flag when the tooltip dies lets the hint be opened again.
                    hintToolTipVisible = false;
                }
            };
            addElement(htt);
        }
    }

    /**
     * Picks a random row and reveals that row's first solution cell that is still hidden,
     * repeating until numHint cells are revealed. Meeting an already revealed cell triggers a full
     * check, which ends the loop once every solution cell is shown.
     */
    public void exposeHint(int numHint, float delay) {
        boolean[][] s = game.combgen.getGrid();
        int hintLeft = numHint;
        while (hintLeft != 0) {
            int r = rand.nextInt(s.length);
            for (int i = 0; i < s[r].length; i++) {
                if (s[r][i]) {
                    System.out.println("Checking grid(" + r + ", " + i + ") - " + s[r][i]);
                    if (game.grids[r][i].isRevealed()) {
                        if (checkIfAllExposed()) {
                            hintLeft = 0;
                            break;
                        }
                    } else {
                        game.grids[r][i].reveal(false, true, delay, true);
                        hintLeft--;
                        break;
                    }
                }
            }
        }
    }

    public boolean checkIfAllExposed() {
        for (int i = 0; i < game.combgen.getGrid().length; i++) {
            for (int j = 0; j < game.combgen.getGrid().length; j++) {
                if (game.combgen.getGrid()[i][j]) {
                    if (!game.grids[i][j].isRevealed()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void reset() {
        game.usedHint = false;
    }
}
