/*
 * Runs the PowerupUI items on a 5x5 board of Cell squares that only keep their revealed state,
 * with PuzzleGame allocated bare and given just the fields the items read. Class setup replaces
 * Gdx.graphics with a proxy reporting 50 frames a second and the audio field with a proxy that
 * records the names of played sounds; both are put back afterwards. Before each test the profile's
 * power-up data is replaced by full charges, the open-confirmation flag is cleared and a listener
 * records item events. accept taps an item, presses apply on the confirmation it opened and checks
 * the charge was spent; tests then compare cells, sounds and events.
 */
package com.calmerel.game.gridpuzzle.powerupUI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.calmerel.game.gridpuzzle.CombinationGenerator;
import com.calmerel.game.gridpuzzle.Grid;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.TimeCounter;
import com.calmerel.game.gridpuzzle.hint.Hint;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.powerup.PowerupData;
import com.calmerel.game.gridpuzzle.tutorial.IPowerupEvents;
import com.calmerel.libgdx.audio.field.FSAudioHandler;
import com.calmerel.libgdx.audio.field.FieldAudioHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import sun.misc.Unsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The items' effects on a board whose cells keep only their revealed state. Grid and PuzzleGame
 * load textures and platform services in their constructors, so both are allocated without them.
 */
public class PowerupUITest {

    /**
     * Solution of the test board; row 1 and column 1 have no symbol.
     */
    static final boolean[][] SOLUTION = {
            {true, false, false, true, false},
            {false, false, false, false, false},
            {true, false, true, false, true},
            {false, false, false, false, true},
            {true, false, false, false, true}};

    /**
     * Used to allocate PuzzleGame and Cell without running their constructors.
     */
    static Unsafe unsafe;
    static Graphics oldGraphics;
    static Field oldAudio;
    /**
     * Static because the audio proxy installed once per class fills it; board() clears it for each
     * test.
     */
    static List<String> sounds = new ArrayList<String>();

    PuzzleGame game;
    PowerupUI ui;
    /**
     * Names of the listener calls in order, starting empty for every test because JUnit builds a
     * new instance per test.
     */
    List<String> events = new ArrayList<String>();

    /**
     * A board cell that keeps its revealed state and whether its last hide came from a touch, the
     * case PuzzleGame counts as a mistake.
     */
    static class Cell extends Grid {
        /**
         * The onTouch flag of the last unreveal: false for hides done by undo or randomize, true
         * when a tap hides the cell.
         */
        boolean hiddenByTouch;

        Cell() {
            // Never run, because board() allocates cells with Unsafe; it only satisfies Grid's
            // constructor.
            super(null, 0, 0, 0, 0, 0, 0);
        }

        void tap() {
            // Goes through Grid's own tap handling. Normally that hides a revealed cell as a
            // touch, but while an undo is active it leaves the cell for the bar to take back.
            onGridTapped();
        }

        @Override
        public void reveal(boolean onTouch, boolean animate, float animDelay, boolean glow) {
            // Animation, delay and glow are ignored; only the flag changes.
            setRevealed(true);
        }

        @Override
        public void unreveal(boolean onTouch, boolean animate, boolean glow) {
            setRevealed(false);
            hiddenByTouch = onTouch;
        }
    }

    @BeforeClass
    public static void services() throws Exception {
        java.lang.reflect.Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        unsafe = (Unsafe) theUnsafe.get(null);

        if (Gdx.files == null)
            Gdx.files = new LwjglFiles();
        // 50 frames a second make every step 20 ms long.
        oldGraphics = Gdx.graphics;
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
                new Class<?>[] {Graphics.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // All other Graphics methods answer null.
                        return method.getName().equals("getFramesPerSecond") ? 50 : null;
                    }
                });
        // Kept so that restore can put the earlier audio field back, or remove the test's one if
        // there was none.
        oldAudio = Field.getField("fieldAudio");
        // With this handler, a sound an item plays, such as itemUsePeek, ends up in sounds.
        new FieldAudioHandler("fieldAudio").subscribe(FSAudioHandler.class,
                (FSAudioHandler) Proxy.newProxyInstance(FSAudioHandler.class.getClassLoader(),
                        new Class<?>[] {FSAudioHandler.class}, new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) {
                                if (method.getName().equals("playAudio"))
                                    sounds.add((String) args[0]);
                                return null;
                            }
                        }));
        // PowerupUI reads the current profile's powerupData, so a profile has to be loaded first;
        // board() replaces that data for each test.
        ProfileManager.getInstance().loadTempProfile("powerupUITest");
    }

    @AfterClass
    public static void restore() {
        Gdx.graphics = oldGraphics;
        if (oldAudio != null)
            Field.addField("fieldAudio", oldAudio);
        else
            Field.removeField("fieldAudio");
    }

    @Before
    public void board() throws Exception {
        game = (PuzzleGame) unsafe.allocateInstance(PuzzleGame.class);
        game.combgen = new CombinationGenerator(5, 0);
        game.grids = new Grid[5][5];
        // Grid's private game field is set by reflection, because the constructor that would set
        // it never runs.
        java.lang.reflect.Field gridGame = Grid.class.getDeclaredField("game");
        gridGame.setAccessible(true);
        for (int r = 0; r < 5; r++) {
            for (int c = 0; c < 5; c++) {
                // The solution is written straight into the array that getGrid returns, which
                // revealLine and randomize read.
                game.combgen.getGrid()[r][c] = SOLUTION[r][c];
                Cell cell = (Cell) unsafe.allocateInstance(Cell.class);
                cell.r = r;
                cell.c = c;
                gridGame.set(cell, game);
                game.grids[r][c] = cell;
            }
        }
        // PEEK's exposeHint and revealLine's checkIfAllExposed both go through this Hint on the
        // test board.
        game.hint = new Hint(game);
        game.rowTexts = new PuzzleGame.RowTextC2D[0];
        game.columnTexts = new PuzzleGame.ColumnTextC2D[0];

        PowerupData data = new PowerupData();
        // Each item starts charged, in state 1, as the cancel test checks; accepting moves it to
        // state 2 at 0%.
        data.fixedBlock.refillFull();
        data.undo.refillFull();
        data.freeze.refillFull();
        data.reveal.refillFull();
        data.shuffle.refillFull();
        ProfileManager.getInstance().getCurrentProfile().powerupData = data;
        // isON is static, so a confirmation left open by an earlier test would block every tap
        // here.
        PowerToolTip.isON = false;
        sounds.clear();

        // Built after the data is set, because the constructor binds each item to the profile's
        // data.
        ui = new PowerupUI(game);
        // PuzzleGame.randomize turns the bar off through this field.
        game.powerupUI = ui;
        ui.addEventListener(new IPowerupEvents() {
            public void onUndoUsed() {
                events.add("undo");
            }

            public void onFreezeUsed() {
                events.add("freeze");
            }

            public void onRandomizerUsed() {
                events.add("randomizer");
            }

            public void onRevealUsed() {
                events.add("reveal");
            }

            public void onFixedBlockUsed() {
                events.add("fixedBlock");
            }
        });
    }

    /**
     * Taps the item and returns the confirmation it opened.
     */
    private PowerToolTip tap(Power item) {
        item.onHit();
        ArrayList<Element> children = ui.getElements();
        // The confirmation is added to the bar last, so it is the final child.
        return (PowerToolTip) children.get(children.size() - 1);
    }

    private void accept(Power item) {
        // apply runs acceptPressed, which consumes the charge and then runs the item's effect.
        tap(item).apply.onHit();
        // Accepting consumes the charge, so the item starts refilling from empty.
        assertEquals(2, item.powerData.getState());
        assertEquals(0f, item.powerData.getPercentage(), 0);
    }

    private List<Cell> revealedCells() {
        List<Cell> cells = new ArrayList<Cell>();
        for (Grid[] row : game.grids)
            for (Grid cell : row)
                if (cell.isRevealed())
                    cells.add((Cell) cell);
        return cells;
    }

    private Cell cell(int r, int c) {
        return (Cell) game.grids[r][c];
    }

    @Test
    public void aTapOnlyAsksAndCancelLeavesTheItemReady() {
        int children = ui.getElements().size();
        PowerToolTip tip = tap(ui.fixedBlock);
        assertTrue(PowerToolTip.isON);
        assertEquals(children + 1, ui.getElements().size());

        // While one confirmation is open another item opens none.
        ui.reveil.onHit();
        assertEquals(children + 1, ui.getElements().size());

        // cancelPressed does nothing, so the charge stays in state 1 and no cell, event or sound
        // appears.
        tip.cancel.onHit();
        assertFalse(PowerToolTip.isON);
        assertEquals(1, ui.fixedBlock.powerData.getState());
        assertTrue(revealedCells().isEmpty());
        assertTrue(events.isEmpty());
        assertTrue(sounds.isEmpty());
    }

    @Test
    public void peekPlacesExactlyOneCorrectSymbol() {
        // One correct cell is already shown, so two revealed solution cells afterwards mean PEEK
        // added exactly one.
        cell(0, 0).setRevealed(true);
        accept(ui.fixedBlock);

        List<Cell> revealed = revealedCells();
        assertEquals(2, revealed.size());
        for (Cell cell : revealed)
            assertTrue(SOLUTION[cell.r][cell.c]);
        assertEquals("[itemUsePeek]", sounds.toString());
        assertEquals("[fixedBlock]", events.toString());
    }

    @Test
    public void revealShowsTheSymbolsOfOneWholeRowOrColumn() {
        // The pick is random, so it is repeated on a cleared board; the empty row 1 and column 1
        // must never be the result.
        for (int run = 0; run < 40; run++) {
            // The board is cleared and recharged on each run so that only the chosen line is
            // revealed; accept spends the charge every time.
            for (Cell cell : revealedCells())
                cell.setRevealed(false);
            ui.reveil.powerData.refillFull();
            accept(ui.reveil);

            List<Cell> revealed = revealedCells();
            assertFalse(revealed.isEmpty());
            Cell first = revealed.get(0);
            boolean sameRow = true, sameColumn = true;
            for (Cell cell : revealed) {
                assertTrue(SOLUTION[cell.r][cell.c]);
                sameRow &= cell.r == first.r;
                sameColumn &= cell.c == first.c;
            }
            // The revealed set must be the whole of the first cell's row or column. For example,
            // column 0 gives (0,0), (2,0) and (4,0), so inColumn is 3.
            int inRow = 0, inColumn = 0;
            for (int i = 0; i < 5; i++) {
                inRow += SOLUTION[first.r][i] ? 1 : 0;
                inColumn += SOLUTION[i][first.c] ? 1 : 0;
            }
            assertTrue(sameRow && revealed.size() == inRow || sameColumn && revealed.size() == inColumn);
        }
        // Each of the 40 accepts fired exactly one reveal event.
        assertEquals(40, events.size());

        // With every symbol shown there is nothing left to reveal.
        for (int r = 0; r < 5; r++)
            for (int c = 0; c < 5; c++)
                cell(r, c).setRevealed(SOLUTION[r][c]);
        // The board holds 8 symbols: 2 in row 0, 3 in row 2, 1 in row 3 and 2 in row 4. With all
        // of them shown, checkIfAllExposed stops the loop before any pick, so the count stays 8.
        ui.reveil.powerData.refillFull();
        accept(ui.reveil);
        assertEquals(8, revealedCells().size());
    }

    @Test
    public void undoTakesBackTheNextTappedSymbolWithoutAMistake() {
        cell(0, 0).setRevealed(true);
        cell(1, 1).setRevealed(true);
        // A revealed cell tapped before the undo was accepted is not taken back.
        game.lastRevealed = cell(1, 1);
        // The effect nulls lastRevealed, so the step below finds nothing to take back and cell
        // (1,1) stays shown.
        accept(ui.undo);
        assertTrue(ui.isUndoActive);
        ui.step();
        assertTrue(cell(1, 1).isRevealed());
        assertTrue(events.isEmpty());

        // While the undo is active, tapping a revealed cell leaves it shown; the next step hides
        // it with onTouch false and ends the undo.
        cell(0, 0).tap();
        assertTrue(cell(0, 0).isRevealed());
        ui.step();
        assertFalse(cell(0, 0).isRevealed());
        assertFalse(cell(0, 0).hiddenByTouch);
        assertFalse(ui.isUndoActive);
        assertEquals("[undo]", events.toString());

        // Afterwards a tap hides a symbol as a touch again.
        cell(1, 1).tap();
        assertFalse(cell(1, 1).isRevealed());
        assertTrue(cell(1, 1).hiddenByTouch);
    }

    @Test
    public void freezeStopsTheTimerForFiveSeconds() {
        game.timeCounter = new TimeCounter(40, 40, 5, 0, false, null, 0);
        accept(ui.freeze);
        assertTrue(game.timeCounter.isPaused());
        assertEquals("[freeze]", events.toString());

        // Each step takes 20 ms off 5000, so the freeze runs for 250 steps. After 245 steps, 100
        // ms are left; within the next 10 it reaches zero and the timer resumes.
        for (int i = 0; i < 245; i++)
            ui.step();
        assertTrue(game.timeCounter.isPaused());
        for (int i = 0; i < 10; i++)
            ui.step();
        assertFalse(game.timeCounter.isPaused());
    }

    @Test
    public void randomizeClearsTheBoardAndHandsOverTheCorrectSymbols() throws Exception {
        // (0,0) and (2,2) are solution cells and (1,1) is not. All three are hidden without a
        // touch, and only the two correct ones are handed to PuzzleGame.randomize.
        cell(0, 0).setRevealed(true);
        cell(2, 2).setRevealed(true);
        cell(1, 1).setRevealed(true);
        accept(ui.shuffle);

        assertTrue(revealedCells().isEmpty());
        assertFalse(cell(0, 0).hiddenByTouch);
        // PuzzleGame.randomize has begun: it turns the bar off and keeps the count of correct
        // cells to expose on the new puzzle.
        assertFalse(ui.isActive());
        // ShuffleAmount is private, so it is read by reflection.
        java.lang.reflect.Field shuffleAmount = PuzzleGame.class.getDeclaredField("ShuffleAmount");
        shuffleAmount.setAccessible(true);
        assertEquals(2, shuffleAmount.getInt(game));
        assertEquals("[randomizer]", events.toString());
    }
}
