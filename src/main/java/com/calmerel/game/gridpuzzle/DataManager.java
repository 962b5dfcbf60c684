/*
 * Keeps the five best scores for each of four game modes in four libGDX preference stores named
 * easy, normal, timed and quick, and serves them through the FSDM subscriber contract. The
 * constructor registers the instance on a field named "dm". It then runs initpref, which writes
 * zero-filled slots on first run and copies the stored values into in-memory arrays. saveScore
 * ranks a new score against those arrays, shifts lower entries down and writes all five slots back
 * with a flush. loadStat and getBsetScore read the preference stores directly. The three integer
 * modes put higher scores first, while the float quick mode puts lower scores first.
 */
package com.calmerel.game.gridpuzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

import java.util.ArrayList;

public class DataManager extends Element implements FSDM {


    //EASY, NORMAL, TIMED, QUICK, 5 highscores each

    Preferences easyMode;
    Preferences normalMode;
    Preferences timedMode;
    Preferences quickTestMode;

    //the key use to create preferences - CAN'T CHANGE OR U WILL LOST ALL YOUR PLAYER'S DATA
    String easyKey1;
    String easyKey2;
    String easyKey3;
    String easyKey4;
    String easyKey5;

    String normalKey1;
    String normalKey2;
    String normalKey3;
    String normalKey4;
    String normalKey5;

    String timedKey1;
    String timedKey2;
    String timedKey3;
    String timedKey4;
    String timedKey5;

    String quickKey1;
    String quickKey2;
    String quickKey3;
    String quickKey4;
    String quickKey5;

    /**
     * In-memory copies of the five ranked slots per mode, index 0 being the best. Only initpref
     * fills them from storage; after that, saveScore ranks against them and keeps them in step
     * with what it writes.
     */
    int [] easyScores;
    int [] normalScores;
    int [] timedScores;
    float [] quickScores;

    /**
     * Marker key set to true the first time a store is seeded; getBoolean returns false for an
     * absent key, so a fresh install takes the seeding branch.
     */
    private final static String CREATED = "created";


    /**
     * The key fields and score arrays stay null until initpref runs, so getBsetScore and saveScore
     * rely on this constructor having completed.
     */
    public DataManager(){
        loadField();
        initpref();
    }

    private void initpref(){

        //the key values used to get data from preference

        easyKey1 = "e1";
        easyKey2 = "e2";
        easyKey3 = "e3";
        easyKey4 = "e4";
        easyKey5 = "e5";

        normalKey1 = "n1";
        normalKey2 = "n2";
        normalKey3 = "n3";
        normalKey4 = "n4";
        normalKey5 = "n5";

        timedKey1 = "t1";
        timedKey2 = "t2";
        timedKey3 = "t3";
        timedKey4 = "t4";
        timedKey5 = "t5";

        quickKey1 = "q1";
        quickKey2 = "q2";
        quickKey3 = "q3";
        quickKey4 = "q4";
        quickKey5 = "q5";

        //the stats values used in main code
        easyScores = new int[5];
        normalScores = new int[5];
        timedScores = new int[5];
        quickScores = new float[5];

        //Easy
        easyMode = Gdx.app.getPreferences("easy");
        boolean easyCreated = easyMode.getBoolean(CREATED);
        if(!easyCreated){
            //first time set the preference
            easyMode.putBoolean(CREATED, true);
            easyMode.putInteger(easyKey1, 0);
            easyMode.putInteger(easyKey2, 0);
            easyMode.putInteger(easyKey3, 0);
            easyMode.putInteger(easyKey4, 0);
            easyMode.putInteger(easyKey5, 0);
            // Without flush the seeded values and the created marker would not be persisted, and
            // seeding would repeat on the next start.
            easyMode.flush(); // flush to the file
        }

        String prefix = "e";
        // Slots 1 to 5 in storage map to array indices 0 to 4.
        for(int i = 1; i < 6; i++){
            String temp = prefix + i;
            easyScores[i-1]  = easyMode.getInteger(temp);
        }

        //Normal
        normalMode = Gdx.app.getPreferences("normal");
        boolean normalCreated = normalMode.getBoolean(CREATED);
        if(!normalCreated){
            normalMode.putBoolean(CREATED, true);
            normalMode.putInteger(normalKey1, 0);
            normalMode.putInteger(normalKey2, 0);
            normalMode.putInteger(normalKey3, 0);
            normalMode.putInteger(normalKey4, 0);
            normalMode.putInteger(normalKey5, 0);
            normalMode.flush(); // flush to the file
        }
        prefix = "n";
        for(int i = 1; i < 6; i++){
            String temp = prefix + i;
            normalScores[i-1]  = normalMode.getInteger(temp);
        }

        //TIMED
        timedMode = Gdx.app.getPreferences("timed");
        boolean timedCreated = timedMode.getBoolean(CREATED);
        if(!timedCreated){
            timedMode.putBoolean(CREATED, true);
            timedMode.putInteger(timedKey1, 0);
            timedMode.putInteger(timedKey2, 0);
            timedMode.putInteger(timedKey3, 0);
            timedMode.putInteger(timedKey4, 0);
            timedMode.putInteger(timedKey5, 0);
            timedMode.flush(); // flush to the file
        }
        prefix = "t";
        for(int i = 1; i < 6; i++){
            String temp = prefix + i;
            timedScores[i-1]  = timedMode.getInteger(temp);
        }

        //QUICKTEST
        quickTestMode = Gdx.app.getPreferences("quick");
        boolean quickCreated = quickTestMode.getBoolean(CREATED);
        if(!quickCreated){
            quickTestMode.putBoolean(CREATED, true);
            // Quick slots are seeded with putFloat because this mode is read and written as floats
            // everywhere else.
            quickTestMode.putFloat(quickKey1, 0);
            quickTestMode.putFloat(quickKey2, 0);
            quickTestMode.putFloat(quickKey3, 0);
            quickTestMode.putFloat(quickKey4, 0);
            quickTestMode.putFloat(quickKey5, 0);
            quickTestMode.flush(); // flush to the file
        }
        prefix = "q";
        for(int i = 1; i < 6; i++){
            String temp = prefix + i;
            quickScores[i-1]  = quickTestMode.getFloat(temp);
        }

    }

    private void loadField(){
        // Anonymous Field subclass named "dm" that declares a subscription line for FSDM; the next
        // line looks that field up by name and subscribes this instance on that line.
        new Field("dm") {
            @Override
            public void defineSubscriptionLines() {
                addSubscriptionLine(FSDM.class);
            }
        };
        Field.getField("dm").subscribe(FSDM.class, this);
    }

    @Override
    public ArrayList<Float> loadStat(){
        ArrayList<Float> temp_list = new ArrayList<Float>();



        //Easy
        easyMode = Gdx.app.getPreferences("easy");
        String prefix = "e";
        for(int i = 1; i < 6; i++){
            String temp = prefix + i;
            temp_list.add((float) easyMode.getInteger(temp));
        }

        //Normal
        normalMode = Gdx.app.getPreferences("normal");
        prefix = "n";
        for(int i = 1; i < 6; i++){
            String temp = prefix + i;
            temp_list.add((float) normalMode.getInteger(temp));
        }

        //TIMED
        timedMode = Gdx.app.getPreferences("timed");
        prefix = "t";
        for(int i = 1; i < 6; i++){
            String temp = prefix + i;
            temp_list.add((float) timedMode.getInteger(temp));
        }

        //QUICKTEST
        quickTestMode = Gdx.app.getPreferences("quick");
        prefix = "q";
        for(int i = 1; i < 6; i++){
            String temp = prefix + i;
            temp_list.add(quickTestMode.getFloat(temp));
        }

        return temp_list;
    }


    @Override
    public float getBsetScore(int mode){
        if(mode == 0){
            easyMode = Gdx.app.getPreferences("easy");
            return easyMode.getInteger(easyKey1);
        }else if(mode == 1){
            normalMode = Gdx.app.getPreferences("normal");
            return normalMode.getInteger(normalKey1);
        }else if(mode == 2){
            timedMode = Gdx.app.getPreferences("timed");
            return timedMode.getInteger(timedKey1);
        }else if(mode == 3){
            quickTestMode = Gdx.app.getPreferences("quick");
            return quickTestMode.getFloat(quickKey1);
        }else{
            return -1;
        }
    }

    @Override
    public void step(){
        super.step();
    }

    @Override
    public void saveScore(int mode, float score) {
        boolean flag = false;
        if(mode == 0){
            for(int i = 0; i < 5; i++){
                // The comparison is strict, so a score equal to an existing entry is placed below
                // it, and a score of 0 never enters a list of zeros.
                if(score > easyScores[i]){
                    // The copy runs from the bottom up so that each entry is moved before it is
                    // overwritten.
                    for(int j = 4; j >= i+1; j--){
                        easyScores[j] = easyScores[j-1];
                    }
                    // The float score is truncated for the integer modes, e.g. 35.9 is stored as
                    // 35.
                    easyScores[i]  = (int)score;
                    flag = true;
                    break;
                }
            }
            // The store is rewritten and flushed only when the score actually entered the list.
            if(flag){
                easyMode = Gdx.app.getPreferences("easy");
                easyMode.putInteger(easyKey1, easyScores[0]);
                easyMode.putInteger(easyKey2, easyScores[1]);
                easyMode.putInteger(easyKey3, easyScores[2]);
                easyMode.putInteger(easyKey4, easyScores[3]);
                easyMode.putInteger(easyKey5, easyScores[4]);
                easyMode.flush(); // flush to the file
            }
        }else if(mode == 1){
            for(int i = 0; i < 5; i++){
                if(score > normalScores[i]){
                    for(int j = 4; j >= i+1; j--){
                        normalScores[j] = normalScores[j-1];
                    }
                    normalScores[i]  = (int)score;
                    flag = true;
                    break;
                }
            }
            if(flag){
                normalMode = Gdx.app.getPreferences("normal");
                normalMode.putInteger(normalKey1, normalScores[0]);
                normalMode.putInteger(normalKey2, normalScores[1]);
                normalMode.putInteger(normalKey3, normalScores[2]);
                normalMode.putInteger(normalKey4, normalScores[3]);
                normalMode.putInteger(normalKey5, normalScores[4]);
                normalMode.flush(); // flush to the file
            }
        }else if(mode == 2){
            for(int i = 0; i < 5; i++){
                if(score > timedScores[i]){
                    for(int j = 4; j >= i+1; j--){
                        timedScores[j] = timedScores[j-1];
                    }
                    timedScores[i]  = (int)score;
                    flag = true;
                    break;
                }
            }
            if(flag){
                timedMode = Gdx.app.getPreferences("timed");
                timedMode.putInteger(timedKey1, timedScores[0]);
                timedMode.putInteger(timedKey2, timedScores[1]);
                timedMode.putInteger(timedKey3, timedScores[2]);
                timedMode.putInteger(timedKey4, timedScores[3]);
                timedMode.putInteger(timedKey5, timedScores[4]);
                timedMode.flush(); // flush to the file
            }

        }else if(mode == 3){
            for(int i = 0; i < 5; i++){
                // In quick mode a zero slot counts as empty, and lower values rank higher.
                // Example: {12.5,0,0,0,0} with score 20 fails at i=0 and takes i=1, giving
                // {12.5,20,0,0,0}; a score of 10 would take i=0 instead.
                if(quickScores[i] == 0 || score < quickScores[i]){
                    for(int j = 4; j >= i+1; j--){
                        quickScores[j] = quickScores[j-1];
                    }
                    quickScores[i]  = score;
                    flag = true;
                    break;
                }
            }
            if(flag){
                quickTestMode = Gdx.app.getPreferences("quick");
                quickTestMode.putFloat(quickKey1, quickScores[0]);
                quickTestMode.putFloat(quickKey2, quickScores[1]);
                quickTestMode.putFloat(quickKey3, quickScores[2]);
                quickTestMode.putFloat(quickKey4, quickScores[3]);
                quickTestMode.putFloat(quickKey5, quickScores[4]);
                quickTestMode.flush(); // flush to the file
            }
        }
    }

}
