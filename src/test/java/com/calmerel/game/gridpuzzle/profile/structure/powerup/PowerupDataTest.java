package com.calmerel.game.gridpuzzle.profile.structure.powerup;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class PowerupDataTest {

    /**
     * The array order matches the columns of expected.
     */
    private static int[] states(PowerupData data) {
        return new int[] {data.fixedBlock.getState(), data.undo.getState(), data.freeze.getState(),
                data.reveal.getState(), data.shuffle.getState()};
    }

    /**
     * States in the order fixedBlock, undo, freeze, reveal, shuffle after levelUP(level) for levels
     * 1 to 12 in turn: levels 2, 4, 6 and 10 each start one item refilling, the others change
     * nothing, and the shuffle is never unlocked here.
     */
    @Test
    public void levelUpUnlocksPeekUndoFreezeAndRevealAtLevels2_4_6_10() {
        // Row i is the state after levelUP(i + 1), with every earlier level already applied.
        int[][] expected = {
                {0, 0, 0, 0, 0},
                {2, 0, 0, 0, 0},
                {2, 0, 0, 0, 0},
                {2, 2, 0, 0, 0},
                {2, 2, 0, 0, 0},
                {2, 2, 2, 0, 0},
                {2, 2, 2, 0, 0},
                {2, 2, 2, 0, 0},
                {2, 2, 2, 0, 0},
                {2, 2, 2, 2, 0},
                {2, 2, 2, 2, 0},
                {2, 2, 2, 2, 0}};
        PowerupData data = new PowerupData();
        // The calls go in order on one object, because each level changes only what it unlocks and
        // the states carry over.
        for (int level = 1; level <= expected.length; level++) {
            data.levelUP(level);
            assertArrayEquals("level " + level, expected[level - 1], states(data));
        }
    }
}
