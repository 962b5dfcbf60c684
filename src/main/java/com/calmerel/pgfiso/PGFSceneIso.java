/*
 * Demo scene that loads an isometric world, a 10 by 10 grass tile grid, one eight-faced element
 * and a 2D character. It then steps the element's face clockwise at a fixed interval.
 */
package com.calmerel.pgfiso;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.asset.field.FSAssetHandler;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class PGFSceneIso extends PGFSceneElement {
    ISOElement[] ie= new ISOElement[1];
    TextureRegion[] images= new TextureRegion[8];
    long accum= 0;
    int c= 0;
    @Override
    public void load() {
        super.load();
        addElement(new ISOWorld());
        addGrass();
        addIsoElement();
        add2DCharacters();
    }

    private void add2DCharacters() {
        addElement(new Character2D(0,0,100,100,1, "data/iso/grass.png"));
    }

    protected void addGrass(){
        for(int i= 0; i<10; i++)
            for(int j=0; j<10; j++)
                addElement(new ISOTile(i, j, 1.0f, 1.0f, 1, "data/iso/grass.png"));
    }

    protected void addIsoElement(){
        Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).
                registerAsset(this, "isowoman", "data/iso/woman.png", Texture.class);
        Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).
                loadRegisteredAssets(this);
        // The sheet is split into 51 by 92 cells, and column 0 of rows 0 to 7 is taken. So the
        // sheet must hold at least eight rows, matching the eight faces ISOElement expects.
        TextureRegion[][] splitImages= new TextureRegion(Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).
                getRegisteredAsset("isowoman", Texture.class, this)).split(51,92);
        for(int j= 0; j< images.length; j++)
            images[j]= splitImages[j][0];
        for(int i= 0; i<ie.length; i++){
            ie[i]= new ISOElement(0.0f,0.0f, 1,2,2, images);
            addElement(ie[i]);
        }


    }

    @Override
    public void step() {
        super.step();
        accum+= Helper.getStepTime();
        // Step time accumulates here. With steps of 16, accum reaches 304 after 19 steps, the face
        // advances one index, and the sum restarts from zero.
        if(accum> 300) {
            ie[0].rotateFace(true);
            if(c!= 0){
            }
            c++;
            accum=0;
        }
    }
}
