/*
 * Contract for the per-mode high-score store that other code reaches through field subscription.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.one.constructs.fields.FieldSubscriber;

import java.util.ArrayList;

public interface FSDM extends FieldSubscriber {

    ArrayList<Float> loadStat();

    void saveScore(int i, float score);

    float getBsetScore(int mode);
}
