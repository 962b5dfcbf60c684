/*
 * Hosts a scene2d Stage sized to the screen inside a scene element: the stage is advanced by the
 * frame delta in step, drawn in the local render pass and disposed together with the element.
 */
package com.calmerel.rnd.scene2D;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.FSGdx;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

/**
 * An element that wraps a scene2d Stage.
 */
public class StageElement extends PGFSceneElement{
    
    Stage stage;
    
    
    
    public Stage getStage() {
		return stage;
	}

	public StageElement() {
        super();
        setRenderLocal(true);
        stage = new Stage(Helper.getScreenWidth(), Helper.getScreenHeight(), true);
    }
    
    @Override
    public void init() {
        super.init();   
        // Adding the stage to the input multiplexer of the first gdx field subscriber lets its
        // actors receive input; that field must already exist when init runs.
        Field.<FSGdx>getFirstSubscriber("gdx", FSGdx.class).getInputMultiplexer().addProcessor(stage);
    }
	
    @Override
    public void render() {
        super.render();    
        renderDefault(1, this);
    }
    
    @Override
    public void renderLocal() {
        super.renderLocal();
        stage.draw();
    }
    
    @Override
    public void step() {
        super.step();
        
        stage.act(Gdx.graphics.getDeltaTime());
    }
    
    @Override
    public void dispose() {
        super.dispose();
        stage.dispose();
    }
    
  
    

    
}
