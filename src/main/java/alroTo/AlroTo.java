/*
 * Builds a test scene with a plain background, a splash panel drawn through a separate render
 * tree, a horizontal ribbon of five test characters, and three buttons that work the ribbon. The
 * ribbon field is shared between init and the button handlers: the left and right buttons call
 * focusItemPrev and focusItemNext, and the center one removes the item at the focused index. init
 * keeps a fixed order, creating the ribbon before the buttons whose handlers use it.
 */
package alroTo;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;

import alroTo.ribbon.Ribbon;

public class AlroTo extends PGFSceneElement {
    @Override
    public void init() {
        super.init();

        com.calmerel.pgf2d.elements.character2D.Character2D back = new Character2D();
        back.setZ(0);
        back.setImagePath(null);
        addElement(back);

        // Runs before the ribbon is created, so the render tree and splash are added after the
        // background and ahead of the ribbon and buttons.
        checkRenderTree();

        ribbon = new Ribbon(Ribbon.RibbonMode.HORIZONTAL, -200, 0, 200, Helper.getScreenWidth(), 500, 1);
        addElement(ribbon);

        ribbon.setPanEnabled(true);

        // Pushes five characters, labelled TEXT0 through TEXT4.
        for (int i = 0; i < 5; i++) {
            pushTestCharacter(ribbon, i);
        }

        addFocusRight();
        addFocusLeft();
        addFocusCenter();
    }

    protected void checkRenderTree() {
        renderElementTree = new RenderElementTree(1);
        addElement(renderElementTree);

        Character2D bgSplash = new Character2D(10, 300, 100, 100,0);
        bgSplash.setImagePath(ConstantAsset.BG_SPLASH);
        addElement(bgSplash);

        ButtonGlowRed goal = new ButtonGlowRed(30, 300, 325, 81, 1, ConstantAsset.GRID_COMMON_BUTTON) {
            @Override
            public void init() {
                super.init();
                txt.fw = 20f;
                txt.setText("Focus");
            }
        };
        bgSplash.addElement(goal);
        // Hands the splash, with the button added to it, to the render tree, which tags it with
        // its own render manager's field name.
        renderElementTree.renderMe(bgSplash);
    }

    /**
     * Kept so later code can reach the tree that draws the splash.
     */
    RenderElementTree renderElementTree;

    protected void addFocusCenter() {
        ButtonGlowRed r = new ButtonGlowRed(400, 0, 325, 81, 1, ConstantAsset.LEVEL_BOX) {
            @Override
            public void init() {
                super.init();
                txt.fw = 20f;
                txt.setText("Focus");
            }
            @Override
            public void onHit() {
                super.onHit();
                // Passes the current focused index straight to removeItem, so each hit removes
                // whichever item is focused at that moment.
                ribbon.removeItem(ribbon.getFocusedItemIndex(), true, true, true);
            }
        };
        addElement(r);
    }

    protected void addFocusLeft() {
        ButtonGlowRed r = new ButtonGlowRed(0, 0, 325, 81, 1, ConstantAsset.GRID_COMMON_BUTTON) {
            @Override
            public void init() {
                super.init();
                txt.fw = 20f;
                txt.setText("Focus");
            }
            @Override
            public void onHit() {
                super.onHit();
                ribbon.focusItemPrev();
            }
        };
        addElement(r);
    }
    protected void addFocusRight() {
        ButtonGlowRed r = new ButtonGlowRed(800, 0, 325, 81, 1, ConstantAsset.GRID_COMMON_BUTTON) {
            @Override
            public void init() {
                super.init();
                txt.fw = 20f;
                txt.setText("Focus");
            }
            @Override
            public void onHit() {
                super.onHit();
                ribbon.focusItemNext();
            }
        };
        addElement(r);
    }

    /**
     * Each character carries two red texts with the same label, e.g. i = 2 gives TEXT2 twice, at
     * different offsets and both turned by setAngle(200).
     */
    protected void pushTestCharacter(Ribbon ribbon, int i) {
        Character2D test = new Character2D(0, 0, 200, 200,2, ConstantAsset.BG_COMMON);


        Text txt = new Text(100, 50, 20, 20, "glowRedeGameText",  ConstantAsset.BUTTON_FONT_PATH, "TEXT" + i, 3);
        txt.setColor(Color.RED);
        test.addElement(txt);
        txt.setAngle(200);

        Text txt2 = new Text(10, 150, 20, 20, "glowRedeGameText",  ConstantAsset.BUTTON_FONT_PATH, "TEXT" + i, 3);
        txt2.setColor(Color.RED);
        test.addElement(txt2);
        txt2.setAngle(200);

        ribbon.push(test);
    }


    /**
     * Read by the button handlers, so it must be set in init before any button is hit.
     */
    Ribbon ribbon;
}
