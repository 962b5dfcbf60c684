/*
 * Builds a panel with no image that holds two horizontally centred buttons. One is a red-glow load
 * button that runs its normal hit handling and then loads the profile selection scene. The other
 * is a quit button added under the name "quit game".
 */
package com.calmerel.game.gridpuzzle.profile.unused;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.ButtonQuit;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileSelectionUI;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;

public class UIProfile extends Character2D{
    private Object[] profileNames;
    Button loadBtn;
    public UIProfile() {
        setImagePath(null);
        addButtons();

    }

    private void addButtons() {
        addLoadButton();
        addQuitButton();
    }

    private void addQuitButton() {
        // The x offset 183.5 is half of the 367 width, which centres the button horizontally.
        addElement("quit game",new ButtonQuit(Helper.getScreenWidth()/ 2 - 183.5f, Helper.getScreenHeight() / 2 - 34.5f - 50, 367, 69, 1, ConstantAsset.BUTTON_QUITGAME));
    }

    private void addLoadButton() {
        loadBtn = new ButtonGlowRed(300, 500, 367, 69, this.getZ() + 1, ConstantAsset.BUTTON_STARTGAME) {
            @Override
            public void onHit() {
                super.onHit();
                Helper.LoadScene(new ProfileSelectionUI());
            }
        };
        addElement(loadBtn);

// This replaces the 300, 500 given to the constructor. On a 1280×720 screen the 367×69 button
// lands at x 456.5, y 424.5, which is 149 more in y than the quit button's 275.5.
loadBtn.setX(Helper.getScreenWidth()/ 2 - loadBtn.getW()/2);
loadBtn.setY(Helper.getScreenHeight()/ 2 +loadBtn.getH()/2 +30);
    }
}
