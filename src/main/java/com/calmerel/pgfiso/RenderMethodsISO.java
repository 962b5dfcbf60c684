/*
 * Draws elements queued for the isometric pass with a shared SpriteBatch, which must be set before
 * rendering. Each element is dispatched by type. When clipping is enabled, it is drawn inside
 * scissors computed from the ISO camera.
 */
package com.calmerel.pgfiso;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;

public class RenderMethodsISO {

    protected SpriteBatch batch;

    public SpriteBatch getBatch() {
        return batch;
    }

    public void setBatch(SpriteBatch batch) {
        this.batch = batch;
    }

    public void render(Element renderable){
        if(renderable instanceof PGFSceneElement) {
            if( ((PGFSceneElement) renderable).isClipEnabled() ) {
                // Flushing first keeps draws already batched from being clipped by the new
                // scissors.
                batch.flush();
                ScissorStack.calculateScissors(Helper.getCameraISO(), 0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), batch.getTransformMatrix(),
                        ((PGFSceneElement) renderable).getClipBounds(), ((PGFSceneElement) renderable).getScissors());
                ScissorStack.pushScissors(((PGFSceneElement)renderable).getScissors());
            }
        }
        if(renderable instanceof Text)
            render((Text)renderable);
        else if(renderable instanceof ISOElement)
            render((ISOElement)renderable);
        else if(renderable instanceof Character2D)
            render((Character2D)renderable);

        if(renderable instanceof PGFSceneElement) {
            if(((PGFSceneElement) renderable).isClipEnabled() ) {
                // Flushing before the pop submits this element's draws while its scissors are
                // still active.
                batch.flush();
                ScissorStack.popScissors();
            }
        }
    }

    public void render(ISOElement isoElement){
        Helper.printDebug("Rendering isoX: "+isoElement.sprite.getX(), 2L);
        Helper.printDebug("Rendering isoY: "+isoElement.sprite.getY(), 2L);
        Helper.printDebug("Rendering isoW: "+isoElement.sprite.getWidth(), 2L);
        Helper.printDebug("Rendering isoH: "+isoElement.sprite.getHeight(), 2L);
        // The sprite already carries the position, size, origin and rotation set when its face was
        // chosen, so no ratio scaling is applied here.
        isoElement.sprite.draw(batch);
    }

    public void render(Character2D character){
        batch.setColor(character.getColor());
        // World values are scaled by the per-axis screen ratios. The colour is reset to white
        // afterwards so later draws are not tinted.
        batch.draw(character.getImage(), character.getX()*Helper.getRatioX(), character.getY()*Helper.getRatioY(),
                character.getOriginX() * Helper.getRatioX(), character.getOriginY()*Helper.getRatioY(),
                character.getW() * Helper.getRatioX(), character.getH()* Helper.getRatioY(),
                1, 1, character.getAngle());
        batch.setColor(Color.WHITE);
    }

    public void render(Text text){
        text.getFont().setColor(text.getColor());
        text.getFont().draw(batch, text.getText(), text.getX(), text.getY());
    }
}
