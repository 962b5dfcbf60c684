/*
 * A grid-square button that shows a glow overlay while selected and draws its day label centred on
 * it. A tap toggles selection only when picking is enabled and the press produced fewer than four
 * drag events, so a drag that starts on the box does not toggle it.
 */
package com.calmerel.game.gridpuzzle;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class DateBox extends Button {
    String day = "";

    Character2D glow;

    boolean selected = false;

    /**
     * When false, taps never change the selection, but selectMe and deselectMe still work when
     * called directly.
     */
    boolean enablePick;

    /**
     * touched marks a press that began on this box; dragCount counts the drag events since that
     * press.
     */
    int dragCount = 0;
    boolean touched = false;
    public DateBox(String day, float x, float y, float w, float h, int z) {
        super(x, y, w, h, z, ConstantAsset.GRID_SQUARE_BLANK);
        enablePick = true;

        glow = new Character2D(x, y, w, h, z, ConstantAsset.GRID_GLOW);
        addElement(glow);
        glow.deactivate();
        setColor(1.0f, 1.0f, 1.0f, 0.8f);
        this.day = day;

        // Label offset and size are fixed here, 40 on y and 35 by 35, whatever the box height.
        TextWrapped t = new TextWrapped(x, y + 40, 35, 35, z + 1, "dayText", ConstantAsset.BUTTON_FONT_PATH, day, true, w, false);
        t.setAlignment(BitmapFont.HAlignment.CENTER);
        addElement(t);
    }

    public DateBox(String day, float x, float y, float w, float h, int z, boolean enablePick) {
        super(x, y, w, h, z, ConstantAsset.GRID_SQUARE_BLANK);
        this.enablePick = enablePick;

        glow = new Character2D(x, y, w, h, z, ConstantAsset.GRID_GLOW);
        addElement(glow);
        glow.deactivate();
        setColor(1.0f, 1.0f, 1.0f, 0.8f);
        this.day = day;

        // Label offset and size scale with height; e.g. h = 60 gives y + 40 and 30 by 30.
        TextWrapped t = new TextWrapped(x, y + h / 1.5f, h / 2, h / 2, z + 1, "dayText", ConstantAsset.BUTTON_FONT_PATH, day, true, w, false);
        t.setAlignment(BitmapFont.HAlignment.CENTER);
        addElement(t);
    }

    @Override
    public void activate() {
        super.activate();
        // Syncs the glow with the selected state after the base activation, so the overlay shows
        // only for a selected box.
        if(selected){
            glow.activate();
        } else{
            glow.deactivate();
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (checkHit(screenX, screenY)) {
            dragCount = 0;
            touched = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        if(touched) {
            dragCount++;
        }
        // Returns false so the drag is not consumed and can still reach other handlers.
        return false;
        
    }

    @Override
    public void onHit() {
        super.onHit();
        touched = false;
        // Three drag events still toggle the selection; four or more mean the press was a drag and
        // leave it unchanged.
        if(dragCount < 4)
            toggleSelection();
    }

    private void toggleSelection(){
        if(enablePick) {
            if (selected) {
                deselectMe();
            } else {
                selectMe();
            }
        }
    }

    public void selectMe(){
        selected = true;
        glow.activate();
    }

    public void deselectMe(){
        selected = false;
        glow.deactivate();
    }
}
