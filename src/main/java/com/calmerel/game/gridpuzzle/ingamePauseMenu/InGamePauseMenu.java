/*
 * Full-screen pause overlay with a GAME PAUSED title and four stacked buttons: resume, sound
 * toggle, music toggle and menu. The menu button leaves the game for a scene chosen by
 * game.quickPlay. Resume only calls resumePressed, which does nothing here, so any resume
 * behaviour has to come from an override of it.
 */
package com.calmerel.game.gridpuzzle.ingamePauseMenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.menu.MainMenuGP;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.menu.difficulty.SelectModeScene;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileScene;
import com.calmerel.game.gridpuzzle.sound.SoundManger;
import com.calmerel.game.gridpuzzle.soundMusicButton.MusicButton;
import com.calmerel.game.gridpuzzle.soundMusicButton.SoundButton;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;

public class InGamePauseMenu extends Character2D {
    PuzzleGame game;

    public InGamePauseMenu(int z, PuzzleGame game) {
        super(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), z,
                "data/gridpuzzle/black_bg.png");
        this.game = game;
        Button bg = new Button(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), z,
                "data/gridpuzzle/black_bg.png");
        addElement(bg);
        // A second full-screen background, tinted to half alpha, is layered over the first at the
        // same z.
        Button bg1 = new Button(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), z,
                "data/gridpuzzle/black_bg.png");
        addElement(bg1);
        bg1.setColor(1, 1, 1, 0.5f);
        enableTouch(true);
        addButtons();
    }

    private void addButtons() {
        float buttonTop = 500;
        float buttonGap = 150;
        // Centres the 500-wide buttons. Using buttonTop − n × buttonGap, the rows sit at 500
        // (resume), 350, 200 and 50.
        float x = Helper.getScreenWidth() / 2f - 250;
        // The title spans the full screen width at y 750, so centre alignment puts it in the
        // middle of the screen.
        TextWrapped tw = new TextWrapped(0, 750, 55, 55, getZ() + 1, "pausemenutitle",
                ConstantAsset.BUTTON_FONT_PATH, "GAME PAUSED", true, Helper.getScreenWidth(), false);
        tw.setColor(Color.WHITE);
        tw.setAlignment(BitmapFont.HAlignment.CENTER);
        addElement(tw);
        addElement("Sound on off", new SoundButton(x, buttonTop - 1 * buttonGap, getZ() + 1));
        addElement("Music on off", new MusicButton(x, buttonTop - 2 * buttonGap, getZ() + 1));
        addElement("To main menu",
                new ButtonGlowRed(x, buttonTop - 3 * buttonGap, 500, 100, getZ() + 1,
                        ConstantAsset.GRID_COMMON_BUTTON) {
            @Override
            public void init() {
                super.init();
                // Reuses the label made by super.init, only changing its text and nudging it up 5.
                txt.setText("Menu");
                txt.setY(txt.getY() + 5);
            }

            @Override
            public void onHit() {
                super.onHit();
                // MainMenuGP is loaded first, then a second scene straight after it:
                // SelectModeScene in quick play, otherwise ProfileScene.
                Helper.LoadScene(new MainMenuGP());
                if(InGamePauseMenu.this.game.quickPlay) {
                    Helper.LoadScene(new SelectModeScene());
                }
                else {
                    Helper.LoadScene(new ProfileScene(false,false,false));
                }
                PlatformGridPuzzle.getInstance().osSpecificFunctions
                        .testFlightPassCheckPoint("BACK_USED");
                SoundManger.getInstance().playMenu();
            }
        });
        addElement("resume",
                new ButtonGlowRed(x, buttonTop, 500, 130, getZ() + 1,
                        ConstantAsset.GRID_COMMON_BUTTON) {
            @Override
            public void init() {
                super.init();
                // The default label is killed and replaced with a larger 55-size one, which is
                // then raised 25 beyond its 60 offset.
                txt.die();
                txt = new TextWrapped(getX(), getY() + 60, 55, 55, getZ() + 1, "glowRedeGameTextasd",
                        ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false);
                txt.setColor(Color.WHITE);
                addElement(txt);
                txt.setAlignment(BitmapFont.HAlignment.CENTER);
                txt.setText("RESUME");
                txt.setY(txt.getY() + 25);
            }

            @Override
            public void onHit() {
                super.onHit();
                // Goes through the outer menu's resumePressed, so an override of that method
                // decides what resume does.
                InGamePauseMenu.this.resumePressed();
            }
        });
    }

    /**
     * Empty here, so pressing resume has no effect beyond the button's own onHit.
     */
    public void resumePressed() {

    }
}
